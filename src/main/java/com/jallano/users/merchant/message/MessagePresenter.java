/*
 * Fetches the message page for the current AppConfig.userId with one POST and hands the result to
 * a MessageView. Every outcome ends the view's refresh. Only a response whose code is "200" with
 * non-null data fills the page, calling setUserInfo, setNoticeList and showBanner in that order.
 */
package com.jallano.users.merchant.message;

import com.jallano.users.Bean.MessageBean;
import com.jallano.users.common.AppConfig;
import com.jallano.users.common.http2.HttpClient;
import com.jallano.users.common.http2.HttpCallback;
import com.jallano.users.common.util.LogUtils2;
import com.jallano.users.common.util.ResourceUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class MessagePresenter {
    /**
     * The MessageView supplied at construction; every callback below reports to it.
     */
    private final MessageView view;

    HttpClient http = HttpClient.getInstance();




    public MessagePresenter(MessageView view){
        this.view=view;
    }

    public void loadMessages(){
        Map<String, String> paramsMap=new HashMap<>();
        paramsMap.put("user_id",AppConfig.userId);
        LogUtils2.error("userID:"+AppConfig.userId);
        http.post("http://app.service.example/App_Web/userIndex_getUser_notice.do",paramsMap,new HttpCallback<MessageBean>(){
            @Override
            public void onRequestBefore(Request request){}

            @Override
            public void onFailure(Request request, IOException e){
                // OkHttp calls onFailure on its own thread; the refresh view must be touched on the main thread.
                ResourceUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        view.stopRefresh();
                    }
                });
                LogUtils2.error("请求数据 --- onFailure");
            }

            @Override
            public void onSuccess(Response response, MessageBean messageBean) {
                // Stopping the refresh comes first, so the spinner ends even when the code is not
                // "200" or the data is null.
                view.stopRefresh();
                LogUtils2.error("请求数据 --- 成功");
                LogUtils2.error("请求数据 --- 成功code："+messageBean.getCode());

                // Any code other than "200" is only logged, and the page keeps its previous
                // content.
                if (messageBean.getCode().equals("200")){
                    if (messageBean.getData()!=null){
                        LogUtils2.error("请求数据 --- 成功getData != null");
                        view.setUserInfo(messageBean.getData().getUserMap());
                        view.setNoticeList(messageBean.getData().getNoticeList());
                        view.showBanner(messageBean.getData().getCarouselList());
                    }else {
                        LogUtils2.error("请求数据 --- 成功getData != null");
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e){
                // A response with an error status also ends the refresh; the page content is left
                // as it was.
                view.stopRefresh();
                LogUtils2.error("请求数据 --- onError："+code);
            }
        });
    }
}
