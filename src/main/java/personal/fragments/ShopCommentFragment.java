/*
 * Shows a shop's score, rating stars, review count and comment list. Data arrives only through
 * setShopComments, which may be called before or after the view exists. It stores the shop and a
 * copy of the comments, and redraws at once only when the adapter has been created. initView ends
 * with the same redraw, so data set earlier still appears.
 */
package personal.fragments;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.shop.R;
import com.example.user.shop.beans.CommentList;
import com.example.user.shop.beans.ShopMap;
import com.jallano.users.common.base.BaseFragment;
import com.jallano.users.common.base.BasePresenter;

import app.adapter.CommentAdapter2;

import java.util.ArrayList;
import java.util.List;

public class ShopCommentFragment extends BaseFragment {

    private View topView;
    private RecyclerView commentList;
    private TextView scoreText, evaluateNumText, headerText;
    private RatingBar ratingBar;
    private CommentAdapter2 adapter;

    /**
     * Own list filled by setShopComments. It starts empty and is never replaced, so the adapter
     * always receives a non-null list.
     */
    private List<CommentList> comments = new ArrayList<>();
    private ShopMap shop;

    /**
     * Pushes the stored comments to the adapter. When a shop is set, it also shows the score as
     * text and as a rating, plus the review count. Requires the views bound in initView.
     */
    private void refreshShopView() {
        adapter.setData(comments);
        if (shop != null) {
            scoreText.setText(shop.getShop_score() + "");
            ratingBar.setRating((float) shop.getShop_score());
            evaluateNumText.setText(shop.getShop_evaluate_num() + "");
        }
    }

    @Override
    public void initListener(View view) {
    }

    @Override
    public void initView(View view) {
        topView = view.findViewById(R.id.vTop);
        scoreText = view.findViewById(R.id.tvScore);
        ratingBar = view.findViewById(R.id.ratingBar);
        evaluateNumText = view.findViewById(R.id.txt_evaluate_num);
        headerText = view.findViewById(R.id.tv0);
        commentList = view.findViewById(R.id.rv_comments);
        commentList.setLayoutManager(new LinearLayoutManager(getContext()));
        commentList.setAdapter(adapter = new CommentAdapter2(getContext()));

        refreshShopView();
    }

    @Override
    public void initData(View view) {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dian_comments;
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


    /**
     * 跟随shop一起更新的评论列表
     */
    public void setShopComments(ShopMap shop, List<CommentList> comments) {
        this.shop = shop;
        // Clears and refills this fragment's own list rather than keeping the caller's, so later
        // changes to the caller's list do not reach the adapter. comments must not be null.
        this.comments.clear();
        this.comments.addAll(comments);

        // adapter is created in initView, so its presence shows the views are ready to redraw.
        if (null != adapter) {
            refreshShopView();
        }
    }

}
