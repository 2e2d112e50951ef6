/*
 * Encrypts and decrypts short strings with DES in ECB mode with PKCS5 padding, deriving the key
 * from a string's bytes. encrypt uses the class key and returns lowercase hex via toHex, while
 * decryptBase64 takes the key as a parameter and expects Base64 ciphertext, so the two are not
 * direct inverses. Cipher failures are caught: encrypt yields null and decryptBase64 an empty
 * string.
 */
package com.jallano.users.common.util;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class DesCipher {
    public static final String TRANSFORMATION = "DES/ECB/PKCS5Padding";

    private static String DES_KEY = "YOUR_DES_KEY";

    // 转换成16进制数据
    public static String toHex(byte[] buf) {
        if (buf == null)
            return "";
        StringBuffer result = new StringBuffer(2 * buf.length);

        for (int i = 0; i < buf.length; i++) {
            appendHexByte(result, buf[i]);
        }
        return result.toString();
    }

    // 将一个字节以两位十六进制字符追加到缓冲区
    private static void appendHexByte(StringBuffer buf, byte b) {
        String hexChar = "0123456789abcdef";
        // Masking with 0x0f discards the sign bits that >> carries in, so byte -1 gives index 15
        // twice and appends ff.
        buf.append(hexChar.charAt((b >> 4) & 0x0f)).append(
                hexChar.charAt(b & 0x0f));
    }

    // 将十六进制字符串转换成byte数组
    public static byte[] hexToBytes(String hexString) {

        // Each pair of hex digits becomes one byte, wrapping values above 127, so ff gives -1; an
        // odd trailing digit is ignored.
        byte[] result = new byte[hexString.length() / 2];
        for (int i = 0; i < result.length; i++) {
            result[i] = Integer.valueOf(
                    hexString.substring(2 * i, 2 * i + 2), 16).byteValue();

        }
        return result;
    }

    public static String hexToString(String hexString){
        // Decodes the bytes with the platform default charset.
        return new String(hexToBytes(hexString));
    }

    private static byte[] decryptBytes(String key, byte[] src) throws Exception {
        try {
            // DESKeySpec uses the first 8 bytes of the key and throws if there are fewer.
            DESKeySpec dks = new DESKeySpec(key.getBytes());

            // 创建一个密匙工厂，然后用它把DESKeySpec转换成
            // 一个SecretKey对象
            SecretKeyFactory keyFactory = SecretKeyFactory
                    .getInstance("DES");
            SecretKey securekey = keyFactory.generateSecret(dks);

            // Cipher对象实际完成解密操作
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);

            cipher.init(Cipher.DECRYPT_MODE, securekey);
            // 真正开始解密操作

            return cipher.doFinal(src);
        } catch (Exception e) {
            throw new Exception(e);
        }
    }

    public static String decryptBase64(String key, String data){
        String result = "";
        try {

            byte[] rawData = null;
            if (System.getProperty("os.name") != null && (System.getProperty("os.name").equalsIgnoreCase("sunos") || System.getProperty("os.name").equalsIgnoreCase("linux"))){
                rawData = decryptBytes(key, Base64.decode(data, Base64.DEFAULT));
            } else {
                rawData = decryptBytes(key, Base64.decode(data, Base64.DEFAULT));
            }
            // Bytes become text in the default charset; a wrong key or corrupt input typically
            // fails at padding removal and yields the empty result.
            result = new String(rawData);
        } catch (Exception e) {
            return result;
        }
        return result;
    }

    public static String encrypt(String originStr){
        return encryptBytes(DES_KEY, originStr.getBytes());
    }

    private static String encryptBytes(String key, byte[] src) {
        try {
            // 从原始密匙数据创建DESKeySpec对象
            DESKeySpec dks = new DESKeySpec(key.getBytes());

            // 创建一个密匙工厂，然后用它把DESKeySpec对象转换成
            // 一个SecretKey对象
            SecretKeyFactory keyFactory = SecretKeyFactory
                    .getInstance("DES");
            SecretKey securekey = keyFactory.generateSecret(dks);

            // Cipher对象实际完成加密操作
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            // 用密匙初始化Cipher对象
            cipher.init(Cipher.ENCRYPT_MODE, securekey);

            // 正式执行加密操作
            byte[] buf = cipher.doFinal(src);

           return  toHex(buf);

        } catch (Exception e) {
            return null;
        }
    }
}
