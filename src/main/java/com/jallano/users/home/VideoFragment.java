/*
 * One tile in the home video carousel. It shows a video's cover and view count and, when tapped,
 * opens VideoPlayerActivity at this tile's position with request code 1. initData reads the bean
 * and position back from the arguments. initView finds the views and hides the embedded VideoView,
 * which the lifecycle overrides pause, resume and release along with the fragment.
 */
package com.jallano.users.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dueeeke.videoplayer.player.VideoView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.jallano.users.R;
import com.jallano.users.common.base.BaseFragment;
import com.jallano.users.common.base.BasePresenter;
import com.jallano.users.common.util.LogUtils2;
import com.jallano.users.common.util.ResourceUtils;
import com.jallano.users.news.activity.videoPlayer.VideoPlayerActivity;
import com.jallano.users.news.beans.JallaNoShiBean;

public class VideoFragment extends BaseFragment {
    private JallaNoShiBean.DataBean videoBean;
    /**
     * This tile's index in the carousel, sent to the player screen as its start position.
     */
    private int position;

    private RelativeLayout container;
    private TextView playNum;
    private QMUIRadiusImageView cover;

    private VideoView player;

    /**
     * For the system, which re-creates the fragment with its saved arguments.
     */
    public VideoFragment() {
    }

    /**
     * The bean and position arrive through the constructor and are kept in the arguments.
     */
    public VideoFragment(JallaNoShiBean.DataBean bean, int position) {
        Bundle args = new Bundle();
        args.putSerializable("videoBean", bean);
        args.putInt("position", position);
        setArguments(args);
    }


    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.frag_video_list;
    }

    @Override
    public void initData(View view) {
        videoBean = (JallaNoShiBean.DataBean) getArguments().getSerializable("videoBean");
        position = getArguments().getInt("position");
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 跳转到播放详情页
                Intent intent = new Intent(getActivity(), VideoPlayerActivity.class);
                intent.putExtra("entrance", "HOME");    // 首页
                intent.putExtra("videoList", "");
                intent.putExtra("videoPlayerPositon", position);
                intent.putExtra("videoContainPage", 0);
                // Fragment.startActivityForResult delivers the result to this fragment, tagged
                // with request code 1.
                startActivityForResult(intent, 1);
                LogUtils2.error("startActivityForResult - requestCode：1");
            }
        });
    }

    @Override
    public void initListener(View view) {
        // Needs initData to have read videoBean first, or this throws NullPointerException.
        Glide.with(ResourceUtils.getContext()).load(videoBean.getAffairs_logo()).into(cover);
        playNum.setText(String.valueOf(videoBean.getAffairs_looks()));
    }

    @Override
    public void onDestroy() {
        // The player is released here even though initView keeps it hidden.
        super.onDestroy();

        // 退出时销毁播放器
        player.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        player.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        player.resume();
    }

    public void onVisible() {
    }

    public void onInvisible() {
    }

    @Override
    public void onFailure() {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void initView(View view) {
        container = (RelativeLayout) view.findViewById(R.id.rl_video);
        playNum = (TextView) view.findViewById(R.id.tv_play_num);
        cover = (QMUIRadiusImageView) view.findViewById(R.id.iv_video);
        player = (VideoView) view.findViewById(R.id.videoView);
        // Hidden from the start, so the tile shows only the cover image; onPause, onResume and
        // onDestroy still drive the player.
        player.setVisibility(View.GONE);
    }

    // 刷新播放量
    public void setBrowseNum(int browseNum) {
        // Lets other code replace the count shown. It needs initView to have run, otherwise
        // playNum is null.
        LogUtils2.error("--------onRefreshBrowseNum--------");
        playNum.setText(String.valueOf(browseNum));
    }
}
