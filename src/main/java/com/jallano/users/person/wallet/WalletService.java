/*
 * Declares the wallet operations the app can request: withdrawal data and records, bill records
 * and bill detail, the isBindWx status, unbinding and starting a withdrawal. Every method returns
 * void and reports its outcome later through the given ResultCallback. Each takes a Context, which
 * WalletServiceImpl uses to look up the user. Only getBillRecordDetail and opWithdrawal take a
 * further argument.
 */
package com.jallano.users.person.wallet;

import android.content.Context;

import com.jallano.users.common.http3.ResultCallback;
import com.jallano.users.common.http3.SubmitResultBean;
import com.jallano.users.person.beans.BillDetailBean;
import com.jallano.users.person.beans.BillRecordDetailBean;
import com.jallano.users.person.beans.IsBindWxBean;
import com.jallano.users.person.beans.WithdrawalDataBean;
import com.jallano.users.person.beans.WithdrawalRecordBean;

import java.util.List;

public interface WalletService {

    //获取提现数据
    void getWithdrawalData(Context context, ResultCallback<WithdrawalDataBean> callback);

    //微信解除绑定
    void unbindWx(Context context, ResultCallback<SubmitResultBean> callback);

    //获取账单明细
    void getBillRecords(Context context, ResultCallback<BillDetailBean> callback);

    //获取提现记录
    void getWithdrawalRecords(Context context, ResultCallback<List<WithdrawalRecordBean>> callback);

    //是否绑定微信
    void isBindWx(Context context, ResultCallback<IsBindWxBean> callback);

    //获取账单明细详情
    void getBillRecordDetail(Context context, String billId, ResultCallback<BillRecordDetailBean> callback);

    //发起提现
    void opWithdrawal(Context context, String amount, ResultCallback<SubmitResultBean> callback);
}
