/*
 * Encrypts a string with DES in CBC mode with PKCS5 padding and returns the cipher bytes as Base64
 * text; decrypt reverses the steps. Both methods build the key and the IV from the same key
 * string, so a value decrypts only with the key that encrypted it.
 */
package com.dorbelia.mobile.utility.codec;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class DesCipher {

    public static String encrypt(String password, String key) throws Exception {

        // 创建一个基于DES标准的Cipher对象
        // 通过getInstance方法来创建, 需要指定Cipher的算法名称/操作模式/填充方式的组合,
        // 这里用DES算法, CBC模式, PKCS5填充
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");

        DESKeySpec keySpec = new DESKeySpec(key.getBytes("UTF-8"));
        // obtain secret keySpec
        SecretKeyFactory secretKeyFactory = SecretKeyFactory.getInstance("DES");
        // The whole key string also becomes the IV, and DES CBC needs an 8-byte IV. So only keys
        // of exactly 8 bytes get past cipher.init; DESKeySpec already throws for keys under 8
        // bytes.
        SecretKey secretKey = secretKeyFactory.generateSecret(keySpec);
        // the key bytes also serve as the IV
        IvParameterSpec iv = new IvParameterSpec(key.getBytes());
        //initialize this cipher instance in encrypt mode
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, iv);
        //encrypt the plain password and get the cipher byte[]
        byte[] cipherData = cipher.doFinal(password.getBytes("UTF-8"));

        String cipherStr = new String(Base642.encode(cipherData));
        return cipherStr;
    }

    /**
     * str 加密的字符串 key 加密时相同密码
     *
     * @throws Exception
     */
    public static String decrypt(String str, String key) throws Exception {
        IvParameterSpec zeroIv = new IvParameterSpec(key.getBytes());
        SecretKeySpec key2 = new SecretKeySpec(key.getBytes(), "DES");

        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key2, zeroIv);

        String result = "";
        // A failed Base64 decode (null input to doFinal), a wrong key or bad padding is caught
        // here and yields an empty string. Errors from getInstance or init propagate to the
        // caller.
        try {
            byte[] encryptedData = Base642.decode(str.toCharArray());
            byte[] plainText = cipher.doFinal(encryptedData);
            result = new String(plainText);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
