/*
 * Each call builds a fresh signature from the current time in seconds and a new random number. It
 * returns null if HmacSHA1 cannot be obtained or initialised.
 */
package com.tencent.qcloud.ugckit;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Random;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Builds the Tencent Cloud VOD client-upload signature: the plain text
 * "secretId=..&currentTimeStamp=..&expireTime=..&random=.." is signed with HMAC-SHA1 under the
 * secret key, and the signature is Base64(hmac bytes + plain text bytes). Valid for two days.
 */
public class Signature {
    private static final String SECRET_ID = "YOUR_SECRET_ID";
    private static final String SECRET_KEY = "YOUR_SECRET_KEY";
    /**
     * Two days in seconds: 2 * 24 * 3600 = 172800. This is added to the current time to form
     * expireTime.
     */
    private static final long VALID_SECONDS = 2 * 24 * 3600;

    private Signature() {
    }

    public static String getSignature() {
        // Converts milliseconds to seconds: 1000000000123 ms becomes 1000000000.
        long now = System.currentTimeMillis() / 1000;
        String plain = "secretId=" + SECRET_ID
                + "&currentTimeStamp=" + now
                + "&expireTime=" + (now + VALID_SECONDS)
                + "&random=" + new Random().nextInt(Integer.MAX_VALUE);
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(SECRET_KEY.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            byte[] hash = mac.doFinal(plain.getBytes(StandardCharsets.UTF_8));
            byte[] text = plain.getBytes(StandardCharsets.UTF_8);
            // An HMAC-SHA1 digest is 20 bytes, so the decoded signature is those 20 bytes followed
            // by the text bytes.
            byte[] all = new byte[hash.length + text.length];
            System.arraycopy(hash, 0, all, 0, hash.length);
            System.arraycopy(text, 0, all, hash.length, text.length);
            // NO_WRAP keeps the encoded result on a single line, with no line breaks.
            return Base64.encodeToString(all, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            return null;
        }
    }
}
