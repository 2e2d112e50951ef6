// Stand-in for Umeng push's registration callback (push AAR is native and fails to load on the JVM):
// told the device token the push service gave this install, or why it could not register.
package com.umeng.message;

public interface IUmengRegisterCallback {

    void onSuccess(String deviceToken);

    void onFailure(String code, String message);
}
