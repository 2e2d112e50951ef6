// Stand-in for Umeng push's UTrack (push AAR is native and fails to load on the JVM): only its result callback type.
package com.umeng.message;

public class UTrack {
    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }
}
