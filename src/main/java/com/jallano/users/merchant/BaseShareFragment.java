/*
 * Gives fragments a WeChat share flow built on the Umeng share SDK. initShare builds a share board
 * offering WeChat and WeChat Moments, plus a listener that reports the outcome as a toast.
 * requestShareUrl fetches the current user's invite link, stores it in shareUrl and only then
 * opens the board. Picking a platform shares a web card for that link with a fixed title,
 * description and logo thumbnail. initShare must run before requestShareUrl, because the response
 * handler opens shareAction. The remaining lifecycle overrides are empty defaults that subclasses
 * replace.
 */
package com.jallano.users.merchant;

import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.LogUtils;
import com.jallano.users.R;
import com.jallano.users.common.AppConfig;
import com.jallano.users.common.base.BaseFragment;
import com.jallano.users.common.base.BasePresenter;
import com.jallano.users.common.rxhttp.LoadingObserver;
import com.jallano.users.common.util.ApiResponseUtils;
import com.jallano.users.person.UserApi;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BaseShareFragment extends BaseFragment {
    /**
     * Reports each share outcome as a short toast that names the platform; onStart does nothing.
     */
    private class ShareResultListener implements UMShareListener {

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Toast.makeText(getActivity(), share_media + " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            // On failure the error message is also logged before the toast.
            LogUtils.v("失败:" + throwable.getMessage());
            Toast.makeText(getActivity(), share_media + " 分享失败啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(getActivity(), share_media + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Created in initShare and read only when a platform is clicked on the board.
     */
    protected UMShareListener shareListener;
    /**
     * Filled by requestShareUrl from the "data" field of the response and used as the link of
     * every share.
     */
    protected String shareUrl;
    /**
     * Not read here; MineFragment fills it from the locally stored user.
     */
    protected String phone;
    /**
     * The share board built in initShare; requestShareUrl opens it once a link has arrived.
     */
    protected ShareAction shareAction;

    @Override
    public void onComplete() {

    }

    @Override
    public void onFailure() {

    }

    @Override
    public int getLayoutId() {
        // A layout id of 0 and a null presenter are placeholders; MineFragment returns its own
        // layout.
        return 0;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initData(View view) {

    }

    @Override
    public void initListener(View view) {

    }

    /**
     * 友盟分享
     */
    protected void initShare() {
        // The board only picks the platform; each click builds a new ShareAction for the chosen
        // platform and shares with it.
        shareAction = new ShareAction(getActivity()).setDisplayList(SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.WEIXIN_CIRCLE).setShareboardclickCallback(new ShareBoardlistener() {
            @Override
            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                // The web card is built at click time, so it uses whatever link requestShareUrl
                // stored last.
                UMWeb web = new UMWeb(shareUrl);
                web.setTitle("我在身边，1元抢好礼、免费开店、找工作、拍视频");//标题
                web.setDescription("身边APP助力乡村振兴，实现农村信息化，足不出户发现身边更多美好，身边人，都在这。");//描述
                UMImage image = new UMImage(getActivity(), R.mipmap.logo);//缩略图
                web.setThumb(image);
                new ShareAction(getActivity()).withMedia(web).setPlatform(share_media)
                        .setCallback(shareListener).share();
            }
        });
        // Assigned after the board is built, which still works because the click callback reads
        // this field only when a platform is picked.
        shareListener = new ShareResultListener();
    }

    protected void requestShareUrl() {

        Map<String, Object> param = new HashMap<>();
        param.put("user_id", AppConfig.loadUserId(getActivity()));

        UserApi.getInviteUrl(param).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadingObserver<String>() {
                    @Override
                    public void onNext(@NonNull String datas) {
                        // Only a success response is parsed; its JSON "data" string becomes the
                        // link. Any exception from parsing is caught, and the board then stays
                        // closed.
                        if (ApiResponseUtils.isSuccess(datas)) {
                            try {
                                JSONObject object = new JSONObject(datas);
                                shareUrl = object.getString("data");
                                // Opening the board only after the link is stored means a platform
                                // click never builds a card before a link exists.
                                shareAction.open();
                            } catch (Exception e) {

                            }
                        }
                    }
                });
    }
}
