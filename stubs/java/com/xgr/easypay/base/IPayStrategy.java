// Stand-in for EasyPay's payment-channel marker (EasyPay is not served): ties a channel to its parameter type.
package com.xgr.easypay.base;

public interface IPayStrategy<T extends IPayInfo> {
}
