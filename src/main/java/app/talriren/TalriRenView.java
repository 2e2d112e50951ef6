package app.talriren;

import com.example.user.shop.activity.self_support.TalriRenBean;

import java.util.List;

public interface TalriRenView {

    /**
     * Called after a refresh with all three sections; showPagedProducts only replaces the bottom
     * one.
     */
    void showProducts(List<TalriRenBean.DataBean.ProListBean> recommendList
            ,List<TalriRenBean.DataBean.ProListBean> topGoodsList
            ,List<TalriRenBean.DataBean.ProListBean> bottomGoodsList);

    void showPagedProducts(List<TalriRenBean.DataBean.ProListBean> products);

    /** A request failed; lets the view clear its load-more flag. */
    void onFailure();
}
