/*
 * Shows two posts, a top one and a bottom one, that arrive in the fragment arguments, and turns
 * taps on them into navigation. initView binds the twelve views. initListener reads the two beans
 * and fills in their text and images. initData attaches the click handlers, which read the bean
 * fields set in initListener, so a tap on a row whose bean is missing does nothing. The fragment
 * has no presenter and loads nothing of its own.
 */
package com.jallano.users.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.jallano.users.R;
import com.jallano.users.common.base.BaseFragment;
import com.jallano.users.common.base.BasePresenter;
import com.jallano.users.common.util.GlideEngine;
import com.jallano.users.common.util.ResourceUtils;
import com.jallano.users.common.util.RouteNavigator;
import com.jallano.users.news.activity.NewsDetailsAndPingLunActivity;
import com.jallano.users.news.beans.JallaNoShiBean;

public class AroundThingsFragment extends BaseFragment {

    /**
     * Each post row has six views: a clickable container, content text, avatar, nickname, view
     * count and picture.
     */
    private LinearLayout topLayout;
    private TextView topContent;
    private QMUIRadiusImageView topAvatar;
    private TextView topName;
    private TextView topCommentNum;
    private ImageView topPic;
    /**
     * The bottom post uses the same six views as the top post, bound from the *_bottom ids.
     */
    private LinearLayout bottomLayout;
    private TextView bottomContent;
    private QMUIRadiusImageView bottomAvatar;
    private TextView bottomName;
    private TextView bottomCommentNum;
    private ImageView bottomPic;

    /**
     * Set in initListener from the argument keys aTTopBean and aTBottomBean. Each stays null when
     * its key is absent, and every click handler checks for that before use.
     */
    private JallaNoShiBean.DataBean topBean;
    private JallaNoShiBean.DataBean bottomBean;


    @Override
    protected BasePresenter createPresenter() {
        // There is no presenter because the fragment only renders data it receives in its
        // arguments.
        return null;
    }

    @Override
    public int getLayoutId() {
        // The layout must contain all twelve ids looked up in initView.
        return R.layout.frag_around_things_zd;
    }

    @Override
    public void initView(View v) {
        topLayout=v.findViewById(R.id.ll_top);
        topContent=v.findViewById(R.id.tv_content_top);
        topAvatar=v.findViewById(R.id.civ_user_top);
        topName=v.findViewById(R.id.tv_user_name_top);
        topCommentNum=v.findViewById(R.id.tv_comment_num_top);
        topPic=v.findViewById(R.id.iv_pic_top);
        bottomLayout=v.findViewById(R.id.ll_bottom);
        bottomContent=v.findViewById(R.id.tv_content_bottom);
        bottomAvatar=v.findViewById(R.id.civ_user_bottom);
        bottomName=v.findViewById(R.id.tv_user_name_bottom);
        bottomCommentNum=v.findViewById(R.id.tv_comment_num_bottom);
        bottomPic=v.findViewById(R.id.iv_pic_bottom);
    }

    @Override
    public void initListener(View v) {
        // getArguments must be non-null here, so the fragment has to be created with an arguments
        // bundle. The cast expects the stored value to be a JallaNoShiBean.DataBean.
        topBean = (JallaNoShiBean.DataBean) getArguments().get("aTTopBean");
        bottomBean = (JallaNoShiBean.DataBean) getArguments().get("aTBottomBean");
        // Both beans are required: if either one is missing, neither row is filled and the layout
        // keeps its default content.
        if (topBean != null && bottomBean != null) {
            topContent.setText(topBean.getAffairs_content());
            GlideEngine.getInstance().loadImage(ResourceUtils.getContext(), topBean.getUser_img(), topAvatar);
            topName.setText(topBean.getUser_nickname());
            // The view count is shown with 浏览 appended, so a count of 12 reads 12浏览.
            topCommentNum.setText(topBean.getAffairs_looks()+"浏览");
            // A null or empty logo makes the picture INVISIBLE rather than GONE, so it keeps its
            // space and the row does not reflow. Otherwise the picture is shown and loaded through
            // GlideEngine.
            if (TextUtils.isEmpty(topBean.getAffairs_logo())){
                topPic.setVisibility(View.INVISIBLE);
            }else {
                topPic.setVisibility(View.VISIBLE);
                GlideEngine.getInstance().loadImage(ResourceUtils.getContext(), topBean.getAffairs_logo(), topPic);
            }

            // Same filling steps as the top row, applied to the bottom bean and its views.
            bottomContent.setText(bottomBean.getAffairs_content());
            GlideEngine.getInstance().loadImage(ResourceUtils.getContext(), bottomBean.getUser_img(), bottomAvatar);
            bottomName.setText(bottomBean.getUser_nickname());
            bottomCommentNum.setText(bottomBean.getAffairs_looks()+"浏览");
            if (TextUtils.isEmpty(bottomBean.getAffairs_logo())){
                bottomPic.setVisibility(View.INVISIBLE);
            }else {
                bottomPic.setVisibility(View.VISIBLE);
                GlideEngine.getInstance().loadImage(ResourceUtils.getContext(), bottomBean.getAffairs_logo(), bottomPic);
            }
        }
    }

    @Override
    public void initData(View view) {
        // Tapping a row opens NewsDetailsAndPingLunActivity with the post id converted to a String
        // under id and the bean's own type under type.
        topLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (topBean==null){
                    return;
                }
                Intent intent = new Intent(getActivity(), NewsDetailsAndPingLunActivity.class);
                intent.putExtra("id",String.valueOf(topBean.getId()));
                intent.putExtra("type",topBean.getType());
                startActivity(intent);
            }
        });

        bottomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomBean==null){
                    return;
                }
                Intent intent = new Intent(getActivity(), NewsDetailsAndPingLunActivity.class);
                intent.putExtra("id",String.valueOf(bottomBean.getId()));
                intent.putExtra("type",bottomBean.getType());
                startActivity(intent);
            }
        });

        // A row's avatar and its name both open the poster's personal homepage with the same
        // arguments, so either tap target behaves alike. The second argument is the constant 2 in
        // all four handlers.
        topAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (topBean==null){
                    return;
                }
                RouteNavigator.openPersonalHomepage(topBean.getUser_id(),2);
            }
        });

        topName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (topBean==null){
                    return;
                }
                RouteNavigator.openPersonalHomepage(topBean.getUser_id(),2);
            }
        });

        bottomAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomBean==null){
                    return;
                }
                RouteNavigator.openPersonalHomepage(bottomBean.getUser_id(),2);
            }
        });

        bottomName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomBean==null){
                    return;
                }
                RouteNavigator.openPersonalHomepage(bottomBean.getUser_id(),2);
            }
        });
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onFailure() {

    }

}
