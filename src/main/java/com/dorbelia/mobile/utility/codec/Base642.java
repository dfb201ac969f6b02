/*
 * Converts between raw bytes and standard Base64 text, where '=' pads the last group. Both
 * directions are stateless and share only the static tables built at class load: encode indexes
 * alphabet with 6-bit groups, and decode maps each char back through decodeTable.
 */
package com.dorbelia.mobile.utility.codec;

/**
 * A Base64 Encoder/Decoder.
 */
public class Base642 {

    /**
     * Mapping table from 6-bit nibbles to Base64 characters; index 64 is the padding '='.
     */
    private static char[] alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/="
            .toCharArray();

    /**
     * Mapping table from Base64 characters to 6-bit nibbles.
     */
    private static byte decodeTable[] = new byte[256];

    static {
        // Every slot starts at -1, so decode skips any byte outside the 64-character alphabet,
        // including '=' and whitespace.
        for (int i = 0; i < decodeTable.length; i++) {
            decodeTable[i] = -1;
        }
        for (int i = 'A'; i <= 'Z'; i++) {
            decodeTable[i] = (byte) (i - 'A');
        }
        for (int i = 'a'; i <= 'z'; i++) {
            decodeTable[i] = (byte) (i + 26 - 'a');
        }
        for (int i = '0'; i <= '9'; i++) {
            decodeTable[i] = (byte) (i + 52 - '0');
        }
        decodeTable['+'] = 62;
        decodeTable['/'] = 63;
    }


    /**
     * Encodes a raw byte array into BASE64 characters, padded with '='.
     *
     * @param sArr The bytes to convert.
     * @return A BASE64 encoded array.
     */
    public static char[] encode(byte[] sArr) {
        // Each group of up to three input bytes yields four chars. So 1 to 3 bytes give 4 chars, 4
        // bytes give 8, and an empty array gives an empty result.
        char[] dArr = new char[(sArr.length + 2) / 3 * 4];

        for (int s = 0, d = 0; s < sArr.length; s += 3, d += 4) {
            boolean hasSecond = false;
            boolean hasThird = false;

            // Pack up to three bytes into the low 24 bits
            int i = (sArr[s] & 0xff) << 8;
            if (s + 1 < sArr.length) {
                i |= sArr[s + 1] & 0xff;
                hasSecond = true;
            }
            i <<= 8;
            if (s + 2 < sArr.length) {
                i |= sArr[s + 2] & 0xff;
                hasThird = true;
            }

            // Missing bytes are written as the padding character
            dArr[d + 3] = alphabet[hasThird ? (i & 0x3f) : 64];
            i >>= 6;
            dArr[d + 2] = alphabet[hasSecond ? (i & 0x3f) : 64];
            i >>= 6;
            // Trace for the single byte 0x4D: i becomes 0x4D0000, and positions 3 and 2 take '='.
            // After two shifts i is 0x4D0, which gives index 16 'Q' here and 19 'T' below, so the
            // output is "TQ==".
            dArr[d + 1] = alphabet[i & 0x3f];
            dArr[d] = alphabet[(i >> 6) & 0x3f];
        }
        return dArr;
    }


    /**
     * Decodes a BASE64 encoded char array. Characters outside the alphabet,
     * including '=', are skipped.
     *
     * @param sArr The source array.
     * @return The decoded array of bytes, or <code>null</code> if the number of decoded
     * bytes does not match the length expected from the input.
     */
    public static byte[] decode(char[] sArr) {
        // For "TWE=" the expected length is 7/4*3 = 3, minus 1 for the trailing '=', so 2.
        int len = (sArr.length + 3) / 4 * 3;
        if (sArr.length > 0 && sArr[sArr.length - 1] == '=') {
            len--;
        }
        if (sArr.length > 1 && sArr[sArr.length - 2] == '=') {
            len--;
        }
        byte[] dArr = new byte[len];

        int d = 0;
        int bits = 0;
        int accum = 0;
        for (int s = 0; s < sArr.length; s++) {
            int c = decodeTable[sArr[s] & 0xff];
            if (c >= 0) {
                bits += 6;
                accum = accum << 6 | c;
                // Emit a byte once at least eight bits are collected
                if (bits >= 8) {
                    bits -= 8;
                    // After the subtraction, bits is 0, 2 or 4, so the byte written is the eight
                    // bits just above the leftover ones. Older bits pushed out of accum's high end
                    // are never read.
                    dArr[d] = (byte) ((accum >> bits) & 0xff);
                    d++;
                }
            }
        }

        // Skipped characters still count toward len, so line breaks, other non-alphabet chars, or
        // an unpadded length that is not a multiple of 4 (for example "TQ") return null here.
        if (d != dArr.length) {
            return null;
        }
        return dArr;
    }
}
