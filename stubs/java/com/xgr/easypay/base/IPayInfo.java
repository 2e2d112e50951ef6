// Stand-in for EasyPay's payment-parameters marker (EasyPay is not served).
package com.xgr.easypay.base;

public interface IPayInfo {
}
