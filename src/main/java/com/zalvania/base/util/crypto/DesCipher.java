/*
 * Decrypts text produced with DES in CBC mode with PKCS5 padding: CharArrayCodec turns the
 * string's characters into cipher bytes, the cipher decrypts them, and the plain bytes become a
 * String in the platform default charset.
 */
package com.zalvania.base.util.crypto;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * desc : DES/CBC/PKCS5Padding 解密
 */

public class DesCipher {

    /**
     * 对字符串数据进行解密
     *
     * @param data 要解密的字符串
     * @param key  密钥，长度不能小于8位
     * @return 解密后的字符串
     * @throws Exception 异常
     */
    public static String decrypt(String data, String key) throws Exception {
        IvParameterSpec iv = new IvParameterSpec(key.getBytes());
        SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(), "DES");
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
        String decryptedStr = "";
        // Errors from building or initialising the cipher propagate to the caller, but decoding or
        // decryption failures are only printed and give an empty string.
        try {
            byte[] decoded = CharArrayCodec.decode(data.toCharArray());
            decryptedStr = new String(cipher.doFinal(decoded));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return decryptedStr;
    }
}
