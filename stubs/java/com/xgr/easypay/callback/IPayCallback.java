// Stand-in for EasyPay's result callback (EasyPay is not served; it talks to Alipay/WeChat Pay).
package com.xgr.easypay.callback;

public interface IPayCallback {
    void success();

    void failed(int code, String msg);

    void cancel();
}
