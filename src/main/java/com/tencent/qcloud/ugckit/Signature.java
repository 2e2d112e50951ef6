package com.tencent.qcloud.ugckit;

/**
 * The Tencent Cloud VOD client-upload signature. The app server signs it with the cloud secret
 * key, which stays on the server, and hands it over in its answer to TCUserMgr.getVodSig; this
 * keeps the latest one for the upload.
 */
public class Signature {
    private static volatile String signature;

    private Signature() {
    }

    /** Kept from the app server's get_vod_sign answer. */
    public static void setSignature(String serverSignature) {
        signature = serverSignature;
    }

    public static String getSignature() {
        return signature;
    }
}
