/*
 * Carries out the wallet requests by posting JSON bodies through the shared HttpClient and handing
 * results to a ResultCallback. Every method follows one pattern. It builds the body, either from
 * the inherited buildUserJson or by hand, then calls post2 with a TypedCallback typed to the
 * expected SubmitResultBean envelope. It then forwards onError unchanged and onSuccess either
 * unwrapped or whole. Exceptions thrown while building or sending the request become an ApiError
 * through buildExceptionError and take the same onError path, and a null callback is accepted
 * everywhere and simply receives nothing.
 */
package com.jallano.users.person.wallet;

import android.content.Context;

import com.jallano.users.common.AppConfig;
import com.jallano.users.common.http3.ApiError;
import com.jallano.users.common.http3.HttpClient;
import com.jallano.users.common.http3.RequestBase;
import com.jallano.users.common.http3.ResultCallback;
import com.jallano.users.common.http3.SubmitResultBean;
import com.jallano.users.common.util.DesCipher;
import com.jallano.users.person.beans.BillDetailBean;
import com.jallano.users.person.beans.BillDetailListBean;
import com.jallano.users.person.beans.BillRecordDetailBean;
import com.jallano.users.person.beans.IsBindWxBean;
import com.jallano.users.person.beans.WithdrawalDataBean;
import com.jallano.users.person.beans.WithdrawalRecordBean;
import com.jallano.users.person.beans.WithdrawalRecordListBean;

import java.util.List;

import org.json.JSONObject;

/**
 * Extends RequestBase for buildUserJson and buildExceptionError. It holds no fields, so one
 * instance can serve any number of calls.
 */
public class WalletServiceImpl extends RequestBase implements WalletService {

    //获取提现数据
    @Override
    public void getWithdrawalData(Context context, final ResultCallback<WithdrawalDataBean> callback) {
        try {
            // The body comes entirely from buildUserJson(context); this endpoint is sent no other
            // parameters.
            String json = buildUserJson(context);
            HttpClient.getInstance().post2("https://app.service.example/App_Web/getWithdrawalData.do", json, new HttpClient.TypedCallback<SubmitResultBean<WithdrawalDataBean>>() {
                @Override
                public void onError(ApiError error) {
                    // Each handler checks for null first, so callers that don't need the outcome
                    // may pass null.
                    if (callback == null) return;
                    callback.onError(error);
                }

                @Override
                public void onSuccess(SubmitResultBean<WithdrawalDataBean> result, String msg) {
                    if (callback == null) return;
                    // Only the data payload is passed on; the envelope and the msg argument are
                    // dropped.
                    callback.onSuccess(result.getData());
                }
            });
        } catch (Exception e) {
            if (callback == null) return;
            // Covers failures raised before or during the post2 call, so the caller receives an
            // ApiError instead of an exception.
            callback.onError(buildExceptionError(e));
        }
    }

    //微信解除绑定
    @Override
    public void unbindWx(Context context, final ResultCallback<SubmitResultBean> callback) {
        try {
            String json = buildUserJson(context);
            HttpClient.getInstance().post2("https://app.service.example/App_Web/unbindWx.do", json, new HttpClient.TypedCallback<SubmitResultBean>() {
                @Override
                public void onError(ApiError error) {
                    if (callback == null) return;
                    callback.onError(error);
                }

                @Override
                public void onSuccess(SubmitResultBean result, String msg) {
                    if (callback == null) return;
                    // The whole envelope is passed on, so the caller reads the outcome from the
                    // SubmitResultBean itself.
                    callback.onSuccess(result);
                }
            });
        } catch (Exception e) {
            if (callback == null) return;
            callback.onError(buildExceptionError(e));
        }
    }

    //获取账单明细
    @Override
    public void getBillRecords(Context context, final ResultCallback<BillDetailBean> callback) {
        try {
            String json = buildUserJson(context);
            // The response is parsed as a BillDetailListBean wrapper while the callback takes a
            // BillDetailBean; onSuccess bridges them by calling getRecords() on the data.
            HttpClient.getInstance().post2("https://app.service.example/App_Web/getBillRecords.do", json, new HttpClient.TypedCallback<SubmitResultBean<BillDetailListBean>>() {
                @Override
                public void onError(ApiError error) {
                    if (callback == null) return;
                    callback.onError(error);
                }

                @Override
                public void onSuccess(SubmitResultBean<BillDetailListBean> result, String msg) {
                    if (callback == null) return;
                    callback.onSuccess(result.getData().getRecords());
                }
            });
        } catch (Exception e) {
            if (callback == null) return;
            callback.onError(buildExceptionError(e));
        }
    }

    //获取提现记录
    @Override
    public void getWithdrawalRecords(Context context, final ResultCallback<List<WithdrawalRecordBean>> callback) {
        try {
            String json = buildUserJson(context);
            HttpClient.getInstance().post2("https://app.service.example/App_Web/getWithdrawalRecords.do", json, new HttpClient.TypedCallback<SubmitResultBean<WithdrawalRecordListBean>>() {
                @Override
                public void onError(ApiError error) {
                    if (callback == null) return;
                    callback.onError(error);
                }

                @Override
                public void onSuccess(SubmitResultBean<WithdrawalRecordListBean> result, String msg) {
                    if (callback == null) return;
                    // Unwraps two levels, data and then records, so the caller receives the List
                    // of WithdrawalRecordBean directly.
                    callback.onSuccess(result.getData().getRecords());
                }
            });
        } catch (Exception e) {
            if (callback == null) return;
            callback.onError(buildExceptionError(e));
        }
    }

    //是否绑定微信
    @Override
    public void isBindWx(Context context, final ResultCallback<IsBindWxBean> callback) {
        try {
            String json = buildUserJson(context);
            HttpClient.getInstance().post2("https://app.service.example/App_Web/isBindWx.do", json, new HttpClient.TypedCallback<SubmitResultBean<IsBindWxBean>>() {
                @Override
                public void onError(ApiError error) {
                    if (callback == null) return;
                    callback.onError(error);
                }

                @Override
                public void onSuccess(SubmitResultBean<IsBindWxBean> result, String msg) {
                    if (callback == null) return;
                    callback.onSuccess(result.getData());
                }
            });
        } catch (Exception e) {
            if (callback == null) return;
            callback.onError(buildExceptionError(e));
        }
    }

    //获取账单明细详情
    @Override
    public void getBillRecordDetail(Context context, String billId, final ResultCallback<BillRecordDetailBean> callback) {
        try {
            // Built by hand because this request needs record_id beside the user id.
            // JSONObject.put can throw JSONException, which the catch below reports through
            // onError.
            JSONObject root = new JSONObject();
            root.put("user_id", AppConfig.loadUserId(context));
            root.put("record_id", billId);
            HttpClient.getInstance().post2("https://app.service.example/App_Web/getBillRecordDetail.do", root.toString(), new HttpClient.TypedCallback<SubmitResultBean<BillRecordDetailBean>>() {
                @Override
                public void onError(ApiError error) {
                    if (callback == null) return;
                    callback.onError(error);
                }

                @Override
                public void onSuccess(SubmitResultBean<BillRecordDetailBean> result, String msg) {
                    if (callback == null) return;
                    callback.onSuccess(result.getData());
                }
            });
        } catch (Exception e) {
            if (callback == null) return;
            callback.onError(buildExceptionError(e));
        }
    }

    //发起提现
    @Override
    public void opWithdrawal(Context context, String amount, final ResultCallback<SubmitResultBean> callback) {
        try {
            JSONObject root = new JSONObject();
            root.put("user_id", AppConfig.loadUserId(context));
            // The amount goes out as the result of DesCipher.encrypt rather than as given. Any
            // exception from the cipher lands in the catch and reaches onError.
            root.put("amount", DesCipher.encrypt(amount));
            HttpClient.getInstance().post2("https://app.service.example/App_Web/opWithdrawal.do", root.toString(), new HttpClient.TypedCallback<SubmitResultBean>() {
                @Override
                public void onError(ApiError error) {
                    if (callback == null) return;
                    callback.onError(error);
                }

                @Override
                public void onSuccess(SubmitResultBean result, String msg) {
                    if (callback == null) return;
                    // As with unbindWx, the raw envelope is returned, so the caller decides from
                    // it whether the withdrawal was accepted.
                    callback.onSuccess(result);
                }
            });
        } catch (Exception e) {
            if (callback == null) return;
            callback.onError(buildExceptionError(e));
        }
    }
}
