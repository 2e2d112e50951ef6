/*
 * Loads a user's notices page by page for one notice type and hands the growing list to a
 * NoticeCallback, marks a single notice read on the server, and, when a notice is picked, pages
 * through the short-video list until it finds the item that notice points to. selectNotice reads
 * the data id from the notices list, so loadNotices must have filled that list first. Notice
 * paging uses currentPage, while the video search uses pageNo and collects results in
 * suiShouPaiList across pages. Once the match is found, the player is opened at the matched index.
 */
package com.jallano.users.notice;

import android.content.Context;

import com.blankj.utilcode.util.LogUtils;
import com.jallano.users.common.AppConfig;
import com.jallano.users.common.dao.BaseResponse;
import com.jallano.users.common.base.BasePresenter;
import com.jallano.users.common.http2.HttpCallback;
import com.jallano.users.common.http2.HttpClient;
import com.jallano.users.common.http.ApiSubscriber;
import com.jallano.users.common.http.ResultListener;
import com.jallano.users.common.util.LogUtils2;
import com.jallano.users.common.util.SafeLog;
import com.jallano.users.news.beans.NoticeBean;
import com.jallano.users.news.beans.SuiShouPaiBean;
import com.jallano.users.news.beans.result.SuiShouPaiBeanResult;
import com.jallano.users.news.contract.NewsContract.SuiShouPaiPresenter;
import com.jallano.users.news.contract.NewsContract.SuiShouPaiView;
import com.jallano.users.news.model.NewsRepositoryImpl;
import com.tencent.qcloud.ugckit.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

import rx.Observable;
import rx.Subscription;

public class NoticePresenter extends BasePresenter<SuiShouPaiView>
        implements SuiShouPaiPresenter {
    /**
     * Receives the notice list and the request to open the video player.
     */
    private final NoticeCallback view4;
    /**
     * Page of the video list being searched for currentDataId; selectNotice resets it to 0, and it
     * advances each time a page ends without a match.
     */
    private int pageNo=0;
    /**
     * Notices from every page loaded since the last clearing load.
     */
    private List<NoticeBean.DataBean> notices=new ArrayList<>();
    private String noticeType;
    private ArrayList<SuiShouPaiBean> suiShouPaiList=new ArrayList<>();
    private NewsRepositoryImpl repository;
    private int selectedIndex=0;
    private int currentPage=0;
    /**
     * Data id of the selected notice, matched against each video item's id.
     */
    private int currentDataId;

    private final Context context;
    HttpClient http = HttpClient.getInstance();

    public NoticePresenter(Context context, NoticeCallback view) {
        this.view4 = view;
        this.context = context;
        repository = new NewsRepositoryImpl();
    }

    public void setNoticeType(String noticeType) {
        this.noticeType = noticeType;
    }

    /**
     * clearList true restarts at page 0 and replaces the list; false asks for the next page and
     * appends. currentPage changes before the request is sent.
     */
    public void  loadNotices(boolean clearList){
        if (clearList){
            currentPage=0;
        }else{
            currentPage++;
        }
        Map<String, String> paramsMap=new HashMap<>();
        paramsMap.put("user_id",AppConfig.userId);
        paramsMap.put("notice_type",noticeType);
        paramsMap.put("page",String.valueOf(currentPage));
        LogUtils2.error("userID:"+AppConfig.userId);
        http.post("http://app.service.example/App_Web/userIndex_getUser_noticeTypeList.do",paramsMap,new HttpCallback<NoticeBean>(){
            @Override
            public void onRequestBefore(Request request){}

            @Override
            public void onFailure(Request request, IOException e){
                LogUtils2.error("请求数据 --- onFailure");
            }

            @Override
            public void onSuccess(Response response, NoticeBean noticeBean){

                // Only code "200" with non-null data changes the list; other codes leave it as it
                // was.
                if (noticeBean.getCode().equals("200")){
                    if (noticeBean.getData()!=null){
                        if (clearList){
                            notices.clear();
                        }
                        notices.addAll(noticeBean.getData());
                        // The whole accumulated list is passed on, not just the new page.
                        view4.showNotices(notices);
                    }else {
                        LogUtils2.error("请求数据 --- 成功getData != null");
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e){
                LogUtils2.error("请求数据 --- onError："+code);
            }
        });
    }

    public void markRead(String noticeId, ReadCallback callback){
        Map<String,String> params = new HashMap<>();
        params.put("user_id", AppConfig.userId);
        params.put("notice_id",noticeId);
        http.post("http://app.service.example/App_Web/modify_userNotice.do", params,new HttpCallback<BaseResponse>() {
            @Override
            public void onRequestBefore(Request request) {

            }

            @Override
            public void onFailure(Request request, IOException exception) {
                ToastUtil.toastShortMessage("标志已读失败"+exception);

            }

            @Override
            public void onSuccess(Response response, BaseResponse myInformationBean) {
                // The code is compared as text, and the callback runs only on "200"; any other
                // code shows the server's info in a toast instead.
                if ("200".equals(String.valueOf(myInformationBean.getCode()))){
                    if (callback!=null){
                        callback.onMarkedRead();
                    }
                }else {
                    ToastUtil.toastShortMessage("标志已读失败"+myInformationBean.getInfo());
                }
            }

            @Override
            public void onError(Response response, int stateCode, Exception e) {
                ToastUtil.toastShortMessage("标志已读失败"+e);
            }
        });
    }


    @Override
    public void loadSuiShouPai(String pageNo, String sljdIds, String fxIds) {
        Observable observable = repository.getSuiShouPaiList("6",pageNo,AppConfig.cityCode,AppConfig.districtCode,AppConfig.userId);
        Subscription d = observable.subscribe(new ApiSubscriber(context,true,false,new ResultListener<SuiShouPaiBeanResult>(){
            @Override
            public void onNext(SuiShouPaiBeanResult result) {

                SafeLog.debug("index_getSuiShouPaiTypeList_onNext",result.toString());

                LogUtils.i("code:",result.getCode());
                if ("200".equals(String.valueOf(result.getCode()))){
                    // pageNo here is the string parameter, which hides the int field. Only a "0"
                    // request clears earlier results, so later pages are appended to them.
                    if (pageNo.equals("0")){
                        suiShouPaiList.clear();
                    }
                    suiShouPaiList.addAll(result.getSuiShouPaiBeanList());
                    // Each pass scans all accumulated items from the start. Example: page 0 holds
                    // 10 items with no match, and page 1 has the match third, so the second pass
                    // finds it at index 12, with the field pageNo now 1.
                    for (int i=0;i<suiShouPaiList.size();i++){
                        if (suiShouPaiList.get(i).getId()==currentDataId){
                            getView().onComplete();
                            selectedIndex=i;
                            view4.openVideoPlayer(suiShouPaiList,NoticePresenter.this.pageNo,selectedIndex);
                            return;
                        }

                        // Reaching the last item with no match requests the next page, which
                        // re-enters this method. An empty list skips the loop, so the search ends
                        // without opening the player.
                        if (i==suiShouPaiList.size()-1){  //本地集合（内存中）已经找完了，还没找到
                            NoticePresenter.this.pageNo++;
                            loadSuiShouPai(String.valueOf(NoticePresenter.this.pageNo),"","");  //分页加载 page+1页数据
                        }
                    }
                }
            }

            @Override
            public void onError(int errorCode) {
            }
        }));

        getView().getLoader().add(d);

    }

    /**
     * Starts a fresh search from page 0 for the video that the notice at this position refers to.
     */
    public void selectNotice(int position){
        pageNo=0;
        currentDataId=notices.get(position).getData_id();
        loadSuiShouPai("0","","");

    }

    @Override
    public void resetFilter(String sljdIds, String fxIds) {

    }

    public interface ReadCallback{
        void onMarkedRead();
    }

}
