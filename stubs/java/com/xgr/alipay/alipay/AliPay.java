// Stand-in for EasyPay's Alipay channel (EasyPay is not served): only identifies the channel; EasyPay.pay decides.
package com.xgr.alipay.alipay;

import com.xgr.easypay.base.IPayStrategy;

public class AliPay implements IPayStrategy<AlipayInfoImpli> {
    public AliPay() {
    }
}
