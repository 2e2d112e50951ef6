/*
 * Holds seven fixed remote image addresses as public static final strings. They are compile-time
 * constants, so they are copied into any class that reads them, and changing one requires
 * recompiling those classes.
 */
package app.images;

public class ImageUrls {
    /**
     * Each value is a complete https address that an image loader such as Glide can fetch as it
     * is; the query parameters are part of the address and must stay intact.
     */
    public static final String SAMPLE_IMAGE_1 =
            "https://gimg2.baidu.com/image_search/src=http%3A%2F%2Fimg.135q.com%2F2016-08%2F21%2F147177560900010.jpg&refer=http%3A%2F%2Fimg.135q.com&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1612951340&t=c6bc03dfef7cbe8a22daff15a04f530c";
    public static final String SAMPLE_IMAGE_2 =
            "https://ss1.bdstatic.com/70cFvXSh_Q1YnxGkpoWK1HF6hhy/it/u=1042448694,1647670849&fm=26&gp=0.jpg";
    public static final String SAMPLE_IMAGE_3 =
            "https://ss2.bdstatic.com/70cFvnSh_Q1YnxGkpoWK1HF6hhy/it/u=1928470806,125055680&fm=26&gp=0.jpg";
    public static final String SAMPLE_IMAGE_4 =
            "https://ss0.bdstatic.com/70cFuHSh_Q1YnxGkpoWK1HF6hhy/it/u=152602897,598993089&fm=15&gp=0.jpg";
    public static final String SAMPLE_IMAGE_5 =
            "https://ss3.baidu.com/-fo3dSag_xI4khGko9WTAnF6hhy/baike/pic/item/377adab44aed2e734d4a8f8a8901a18b86d6faf1.jpg";
    public static final String SAMPLE_IMAGE_6 =
            "https://ss0.bdstatic.com/70cFvHSh_Q1YnxGkpoWK1HF6hhy/it/u=2803777633,3701062911&fm=26&gp=0.jpg";
    public static final String SAMPLE_IMAGE_7 =
        "https://gimg2.baidu.com/image_search/src=http%3A%2F%2F1861.img.pp.sohu.com.cn%2Fimages%2Fblog%2F2011%2F10%2F11%2F13%2F0%2Fu182123959_133ae91b945g214.jpg&refer=http%3A%2F%2F1861.img.pp.sohu.com.cn&app=2002&size=f9999,10000&q=a80&n=0&g=0n&fmt=jpeg?sec=1613101079&t=7e42bfff4d5bfceb75f1df230ad922d1";
}
