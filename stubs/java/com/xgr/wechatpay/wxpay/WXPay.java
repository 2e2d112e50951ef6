// Stand-in for EasyPay's WeChat Pay channel (EasyPay is not served): a shared instance that only identifies
// the channel; EasyPay.pay decides.
package com.xgr.wechatpay.wxpay;

import com.xgr.easypay.base.IPayStrategy;

public class WXPay implements IPayStrategy<WXPayInfoImpli> {
    private static final WXPay INSTANCE = new WXPay();

    private WXPay() {
    }

    public static WXPay getInstance() {
        return INSTANCE;
    }
}
