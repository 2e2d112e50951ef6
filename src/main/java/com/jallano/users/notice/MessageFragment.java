/*
 * Lists the notices of one notice type in a pull-to-refresh list and routes a tapped notice to the
 * screen it refers to. The type comes from the arguments and is passed to NoticePresenter when the
 * presenter is created. initListener asks the presenter for the first load, and each result comes
 * back through showNotices, which fills NoticeAdapter. A tap in onClick picks a destination from
 * the notice's data_type and, for refund notices, its title. It then asks the presenter to mark
 * the notice read and reloads the list when the presenter reports that it is done.
 */
package com.jallano.users.notice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.example.user.shop.activity.ShouTouXianZhiDetailsActivity;
import com.jallano.users.R;
import com.jallano.users.activity.noticeInform.NoticeInformActivity;
import com.jallano.users.common.base.BaseFragment;
import com.jallano.users.common.http.SubscriptionManager;
import com.jallano.users.common.util.LogUtils2;
import com.jallano.users.common.util.RouteNavigator;
import com.jallano.users.news.activity.LingHuoZhaoPinDetailsActivity;
import com.jallano.users.news.activity.NewsDetailsAndPingLunActivity;
import com.jallano.users.news.activity.videoPlayer.VideoPlayerActivity;
import com.jallano.users.news.beans.NoticeBean;
import com.jallano.users.news.beans.SuiShouPaiBean;
import com.jallano.users.news.contract.NewsContract.SuiShouPaiView;

import java.util.ArrayList;
import java.util.List;

public class MessageFragment extends BaseFragment<SuiShouPaiView, NoticePresenter>
        implements SuiShouPaiView, NoticeAdapter.OnItemClickListener, NoticeCallback {

    private RecyclerView recyclerView;
    private SwipeRefreshLayout refreshLayout;
    private NoticeAdapter adapter;
    /**
     * The same object that createPresenter returns, kept with its concrete type so the refresh
     * listener and the click handler can call loadNotices and markRead on it.
     */
    private NoticePresenter presenter3;

    /**
     * Holds the latest list passed to showNotices. onClick indexes into it by adapter position;
     * rows only exist after a first result, so it is set before any tap.
     */
    private List<NoticeBean.DataBean> notices;
    /**
     * Read from the arguments in createPresenter. onClick compares it with 0 and 12, and the
     * refresh listener passes it to the host activity.
     */
    private String noticeType;

    /**
     * For the system, which re-creates the fragment with its saved arguments.
     */
    public MessageFragment() {
    }

    /**
     * The type is fixed here, kept in the arguments, and handed to the presenter in
     * createPresenter.
     */
    public MessageFragment(String noticeType) {
        Bundle args = new Bundle();
        args.putString("noticeType", noticeType);
        setArguments(args);
    }

    @Override
    protected NoticePresenter createPresenter() {
        // The arguments must carry noticeType, as the one-argument constructor stores it. onClick
        // calls equals on this value, so it may not be null.
        noticeType = getArguments().getString("noticeType");
        presenter3 = new NoticePresenter(getActivity(), this);
        presenter3.setNoticeType(noticeType);
        return presenter3;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment__platform_message;
    }

    @Override
    public void initView(View v) {
        refreshLayout = v.findViewById(R.id.swipe_refresh_layout);
        recyclerView = v.findViewById(R.id.recyclerView);
        recyclerView = v.findViewById(R.id.recyclerView);

        // A vertical list with the divider drawable drawn between rows.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.divider));
        recyclerView.addItemDecoration(itemDecoration);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The host must be a NoticeInformActivity because of this cast. It refreshes its
                // unread count for this type before the list is reloaded.
                final NoticeInformActivity activity = (NoticeInformActivity) getActivity();
                activity.refreshUnreadCount(noticeType);
                presenter3.loadNotices(true);
            }
        });
    }

    @Override
    public void initListener(View v) {
        // The first load happens here; the refresh listener and the markRead callback repeat the
        // same call with true.
        presenter3.loadNotices(true);
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void initData(View v) {

    }

    @Override
    public void onFailure() {

    }

    @Override
    public void showSuiShouPaiList(List<SuiShouPaiBean> videoList) {

    }

    @Override
    public void showNotices(List<NoticeBean.DataBean> messageBeans) {
        LogUtils2.error("展示数据 ：" + messageBeans.size());
        // Stops the refresh spinner whichever load produced this result.
        refreshLayout.setRefreshing(false);
        notices = messageBeans;

        // The adapter is built on the first result and wired to this fragment's onClick. Later
        // results only call notifyDataSetChanged on it.
        if (adapter == null) {
            adapter = new NoticeAdapter(notices);
            recyclerView.setAdapter(adapter);
            adapter.setOnItemClickListener(this);

        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public SubscriptionManager getLoader() {
        // Exposes the rxManager from BaseFragment through the view contract.
        return rxManager;
    }

    @Override
    public void openVideoPlayer(ArrayList<SuiShouPaiBean> videoList, int containPage, int currentIndex) {
        // The LIST entrance passes the whole list, the containing page and the index to start
        // from.
        Intent intent = new Intent(getActivity(), VideoPlayerActivity.class);
        intent.putExtra("entrance", "LIST");
        intent.putExtra("videoList", videoList);
        intent.putExtra("videoPlayerPositon", currentIndex);
        intent.putExtra("videoContainPage", containPage);
        startActivity(intent);
    }


    /**
     * item的点击事件
     *
     * @param position
     */
    @Override
    public void onClick(final int position) {
        LogUtils2.error("消息点击-mAllMessageList.size()：" + notices.size());
        LogUtils2.error("消息点击-noticeType：" + noticeType);
        // Fetched before the type check because the markRead call at the end uses it for every
        // notice, including type 0 ones that open nothing.
        NoticeBean.DataBean messageBean = notices.get(position);
        if (!noticeType.equals("0")) { // type=0 是平台消息，点击不跳转
            Intent intent = new Intent();
            String data_type = messageBean.getData_type();
            // A missing data_type is treated as 0, which matches no case below.
            if (data_type == null) {
                data_type = "0";
            }
            // Maps data_type to a branch: 1 gives 0, 2 gives 1, 4 gives 2, and 5 gives 3. Any
            // other value, such as 3, leaves t at -1, so no screen opens but the notice is still
            // marked read.
            int t = -1;
            switch (data_type) {
                case "1":
                    t = 0;
                    break;
                case "2":
                    t = 1;
                    break;
                case "4":
                    t = 2;
                    break;
                case "5":
                    t = 3;
                    break;
            }
            switch (t) {
                case 0:
                    // Within data_type 1, notice type 12 is routed by its title; every other
                    // notice type opens the video player on the item.
                    if (noticeType.equals("12")) {
                        // 退款消息 根据类型跳转对应的退款列表
                        int x = -1;
                        switch (messageBean.getNotice_title()) {
                            case "订单已退款":
                                x = 2;
                                break;
                            case "申请退款通知":
                                x = 13;
                                break;
                            case "同意退款申诉":
                                x = 12;
                                break;
                            case "拒绝申诉驳回":
                                x = 7;
                                break;
                            case "商家同意退款":
                                x = 8;
                                break;

                            case "商家拒绝退款":
                                x = 9;
                                break;
                            case "平台同意退款":
                                x = 10;
                                break;
                            case "平台拒绝退款":
                                x = 11;
                                break;
                            case "同意退款":
                                x = 5;
                                break;
                            case "拒绝退款":
                                x = 6;
                                break;
                            case "退款申请驳回":
                                x = 14;
                                break;
                            case "订单确认收货":
                                x = 4;
                                break;
                            case "订单发货":
                                x = 1;
                                break;
                            case "订单付款成功":
                                x = 0;
                                break;
                            case "订单评论成功":
                                x = 3;
                                break;
                        }
                        // x values 2, 5 to 11 and 14 all open the order list with 4, and 1 opens
                        // it with 2. Values 0 and 13 always open the seller screen. Values 4 and
                        // 12 open the seller screen only when user_type is 1, and otherwise open
                        // the order list with 3 and 4 respectively.
                        switch (x) {
                            //订单已退款
                            case 2:
                                RouteNavigator.openOrderList(4);
                                break;
                            case 4:
                                LogUtils2.error("消息-messageBean.getUser_type()：" + messageBean.getUser_type());
                                if (messageBean.getUser_type() == 1) {
                                    RouteNavigator.openSellerCommodityManage(0);
                                } else {
                                    RouteNavigator.openOrderList(3);
                                }
                                break;
                            case 5: //同意退款
                                RouteNavigator.openOrderList(4);
                                break;
                            case 6: //拒绝退款
                                RouteNavigator.openOrderList(4);
                                break;
                            case 7: //拒绝申诉驳回
                                RouteNavigator.openOrderList(4);
                                break;
                            case 8:
                                RouteNavigator.openOrderList(4);
                                break;
                            case 9:
                                RouteNavigator.openOrderList(4);
                                break;
                            case 10: //平台同意退款
                                RouteNavigator.openOrderList(4);
                                break;
                            case 11: //平台拒绝退款
                                RouteNavigator.openOrderList(4);
                                break;
                            case 12: //同意退款申诉
                                if (messageBean.getUser_type() == 1) {
                                    RouteNavigator.openSellerCommodityManage(1);
                                } else {
                                    RouteNavigator.openOrderList(4);
                                }

                                break;
                            case 13: //申请退款通知
                                RouteNavigator.openSellerCommodityManage(1);
                                break;
                            case 14: //退款申请驳回
                                RouteNavigator.openOrderList(4);
                                break;
                            case 1:
                                RouteNavigator.openOrderList(2);
                                break;
                            case 0:
                                RouteNavigator.openSellerCommodityManage(0);
                                break;
                        }
                    } else {
                        // The PUBLISH entrance opens a single item by takes_id, so the list extra
                        // is an empty string and both positions are 0.
                        intent.setClass(getActivity(), VideoPlayerActivity.class);
                        intent.putExtra("entrance", "PUBLISH");
                        intent.putExtra("videoList", "");
                        intent.putExtra("videoPlayerPositon", 0);
                        intent.putExtra("videoContainPage", 0);
                        intent.putExtra("takes_id", String.valueOf(messageBean.getData_id()));
                        startActivity(intent);
                    }

                    break;
                case 1: //资讯详情
                    // The detail screen gets a fixed type of 5 here, not a value taken from the
                    // notice.
                    intent.setClass(getActivity(), NewsDetailsAndPingLunActivity.class);
                    intent.putExtra("id", String.valueOf(messageBean.getData_id()));
                    intent.putExtra("type", "5");
                    startActivity(intent);
                    break;
                case 2:
                    // data_type 4 opens this detail screen with the notice's data_id converted to
                    // a String.
                    intent.setClass(getActivity(), ShouTouXianZhiDetailsActivity.class);
                    intent.putExtra("id", String.valueOf(messageBean.getData_id()));
                    startActivity(intent);
                    break;

                case 3: // 招聘
                    intent.setClass(getActivity(), LingHuoZhaoPinDetailsActivity.class);
                    intent.putExtra("id", String.valueOf(messageBean.getData_id()));
                    startActivity(intent);
                default:
                    break;
            }
        }
        // Runs for every tapped notice, whichever branch above ran. The id becomes a String by
        // concatenation. The list is reloaded only after the presenter reports the notice marked
        // read, so the row's read flag updates from fresh data.
        presenter3.markRead(messageBean.getNotice_id() + "", new NoticePresenter.ReadCallback() {
            @Override
            public void onMarkedRead() {
                // 更新消息列表
                presenter3.loadNotices(true);
            }
        });

    }


}
