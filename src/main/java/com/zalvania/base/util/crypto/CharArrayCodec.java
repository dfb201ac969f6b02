/*
 * Turns the characters into a String and Base64-decodes it with the default flags; malformed input
 * throws IllegalArgumentException.
 */
package com.zalvania.base.util.crypto;

import android.util.Base64;

/**
 * Base64 decoding of the stored (DES-encrypted) text.
 */
public class CharArrayCodec {

    public static byte[] decode(char[] data) {
        return Base64.decode(new String(data), Base64.DEFAULT);
    }
}
