// Stand-in for EasyPay (not served; a real payment goes through Alipay/WeChat Pay). No payment service is
// reached: every pay() answers UNPAID through callback.failed(...), unless a test has chosen another
// outcome with setTestResult. Main code never sets it.
package com.xgr.easypay;

import android.app.Activity;

import com.xgr.easypay.base.IPayInfo;
import com.xgr.easypay.base.IPayStrategy;
import com.xgr.easypay.callback.IPayCallback;

public final class EasyPay {

    /** Outcome that pay() reports. Only tests change it. */
    public enum TestResult {
        UNPAID,
        PAID,
        CANCELLED
    }

    private static volatile TestResult testResult = TestResult.UNPAID;

    private EasyPay() {
    }

    /** For tests only: the outcome of the following pay() calls (null means UNPAID). */
    public static void setTestResult(TestResult result) {
        testResult = result == null ? TestResult.UNPAID : result;
    }

    public static <T extends IPayInfo> void pay(IPayStrategy<T> payWay, Activity activity, T payInfo,
                                                IPayCallback callback) {
        if (callback == null) {
            return;
        }
        if (payWay == null || activity == null || payInfo == null) {
            callback.failed(-1, "支付信息有误");
            return;
        }
        // No payment app is opened in this stub, so the outcome comes from testResult, while
        // EasyPay hands the order to Alipay or WeChat Pay.
        switch (testResult) {
            case PAID:
                callback.success();
                break;
            case CANCELLED:
                callback.cancel();
                break;
            default:
                callback.failed(-1, "支付未完成");
                break;
        }
    }
}
