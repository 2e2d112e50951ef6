/*
 * Shows a shop's introduction as HTML and its pictures in a four-column grid, where a tap opens a
 * full-screen preview. The host supplies data through setShop at any time. initListener acts as
 * the bind step and does nothing until both a shop and the views exist. initView calls it at the
 * end to show a shop set earlier, and setShop calls it when the view is already built. Pictures
 * come from the shop's image string, parsed by Img.fromJson into images, and the preview reads the
 * same list.
 */
package personal.fragments;

import android.content.pm.ActivityInfo;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.shop.R;
import com.example.user.shop.beans.Img;
import com.example.user.shop.beans.ShopMap;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.jallano.users.common.base.BaseFragment;
import com.jallano.users.common.base.BasePresenter;
import com.jallano.users.common.util.GlideEngine;
import com.jallano.users.common.util.ListUtils;

import app.adapter.ImageListAdapter;

import java.util.ArrayList;
import java.util.List;

public class ShopInfoFragment extends BaseFragment<Object, BasePresenter<Object>> {

    private TextView introText, secondaryText;
    private ImageView imageLeft, imageMidLeft, imageMidRight, imageRight;
    private List<ImageView> imageViews = new ArrayList<>();
    private RecyclerView imageList;
    private ImageListAdapter imageAdapter;
    /**
     * Parsed pictures. The tap handler builds the preview from this list, so it holds the same
     * entries the adapter was given.
     */
    private List<Img> images = new ArrayList<>();
    private ShopMap shop;

    @Override
    public void initListener(View view) {
        // All three checks keep this a no-op until both the shop and the views are ready.
        if (shop != null && introText != null && imageAdapter != null) {
            // An empty introduction leaves any earlier text in place.
            if (!TextUtils.isEmpty(shop.getShop_introduction())) {
                introText.setText(Html.fromHtml(shop.getShop_introduction()));
            }
            String shopImg = shop.getShop_img();
            if (!TextUtils.isEmpty(shopImg)) {
                // The adapter is updated only when parsing yields at least one picture.
                images.clear();
                images.addAll(Img.fromJson(shopImg));
                if (ListUtils.isNotEmpty(images)) {
                    imageAdapter.setData(images);
                }
            }
        }
    }

    @Override
    public void initView(View view) {
        introText = findView(R.id.tvDes);
        imageLeft = findView(R.id.iv0);
        imageMidLeft = findView(R.id.iv1);
        imageMidRight = findView(R.id.iv2);
        imageRight = findView(R.id.iv3);
        secondaryText = findView(R.id.tv1);
        imageViews.add(imageLeft);
        imageViews.add(imageMidLeft);
        imageViews.add(imageMidRight);
        imageViews.add(imageRight);

        imageList = findView(R.id.images);
        // Four columns. Nested scrolling is off, so the grid does not scroll separately inside its
        // parent.
        imageList.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        imageList.setNestedScrollingEnabled(false);
        imageAdapter = new ImageListAdapter(getActivity());
        imageList.setAdapter(imageAdapter);
        imageAdapter.setOnItemClickListener(new ImageListAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // Builds the preview list from every stored picture path, so the viewer can page
                // through all of them starting at the tapped one.
                List<LocalMedia> br = new ArrayList<>();
                for (int i = 0; i < images.size(); ++i) {
                    LocalMedia bean = new LocalMedia();
                    bean.setPath(images.get(i).getImg());
                    br.add(bean);
                }
                // The preview loads through Glide and has its download option turned off.
                PictureSelector.create(getActivity())
                        .themeStyle(com.jallano.users.news.R.style.picture_default_style)
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                        .isNotPreviewDownload(true)
                        .imageEngine(GlideEngine.getInstance())
                        .openExternalPreview(position, br);
            }
        });
        // Binds any shop that was passed in before the view existed.
        initListener(view);
    }

    @Override
    public void initData(View view) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dian_info;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onFailure() {
    }

    public void setShop(ShopMap shopMap) {
        this.shop = shopMap;

        // imageAdapter is created in initView. Before that, the shop is only stored and is bound
        // later by initView.
        if (null != imageAdapter) {
            initListener(rootView);
        }
    }
}
