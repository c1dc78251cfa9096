/*
 * Converts between byte arrays and standard padded Base64 text, using two lookup tables filled
 * once in the static initializer. encode packs each 3 input bytes into 4 alphabet characters and
 * pads a short final group with '='. decode strips whitespace, rejects input whose length is not a
 * multiple of 4 or that holds characters outside the alphabet, and trims the output when the last
 * group is padded. Both methods return null for null input, and decode returns null for malformed
 * input rather than throwing.
 */
package cn.gov.garlenor.crypto;

public final class Base64Codec {
    private static char PAD_CHAR = '=';
    /**
     * Maps a character code below 128 to its 6-bit value 0..63, or to -1 for characters outside
     * the alphabet, the pad character included; callers must check that the code is below 128
     * before indexing.
     */
    private static byte[] DECODE_TABLE = new byte[128];
    /**
     * The inverse of DECODE_TABLE: the index is a 6-bit value and the entry is its character, in
     * the order A-Z, a-z, 0-9, '+', '/'.
     */
    private static char[] ENCODE_TABLE = new char[64];

    static {
        int i;
        // Every entry starts invalid, so only the ranges filled below decode to a value.
        for(i = 0; i < DECODE_TABLE.length; ++i) {
            DECODE_TABLE[i] = -1;
        }

        for(i = 65; i <= 90; ++i) {
            DECODE_TABLE[i] = (byte)(i - 65);
        }

        for(i = 97; i <= 122; ++i) {
            DECODE_TABLE[i] = (byte)(i - 97 + 26);
        }

        for(i = 48; i <= 57; ++i) {
            DECODE_TABLE[i] = (byte)(i - 48 + 52);
        }

        DECODE_TABLE[43] = 62;
        DECODE_TABLE[47] = 63;

        int j;
        for(i = 0; i <= 25; ++i) {
            ENCODE_TABLE[i] = (char)(65 + i);
        }

        for(i = 26, j = 0; i <= 51; ++i, ++j) {
            ENCODE_TABLE[i] = (char)(j + 97);
        }

        for(i = 52, j = 0; i <= 61; ++i, ++j) {
            ENCODE_TABLE[i] = (char)(48 + j);
        }

        ENCODE_TABLE[62] = 43;
        ENCODE_TABLE[63] = 47;
    }

    /**
     * Returns null for null input and an empty string for an empty array; the output has 4
     * characters per started 3-byte group, e.g. 4 bytes = 32 bits give l = 1 and left = 8, so 8
     * characters, the last two being padding.
     */
    public static String encode(byte[] string) {
        String result;
        if(string == null) {
            result = null;
        }else {
            int bits = string.length * 8;
            byte _byte1;
            byte _byte2;
            byte _byte3;
            byte _char1Pos2Bits;
            byte _char2Pos4Bits;
            byte _char2Pos2Bits;
            byte _char3Pos6Bits;
            byte _char3Pos4Bits;
            if(bits == 0) {
                result = "";
            }else {
                // left is 0, 8 or 16, the bits of a trailing group of 0, 1 or 2 bytes.
                int left = bits % 24;
                int l = bits / 24;
                char[] base64 = new char[(left != 0 ? l + 1 : l) * 4];
                int i = 0;

                for(int j = 0; j < l; ++j) {
                    _byte1 = string[i++];
                    _byte2 = string[i++];
                    _byte3 = string[i++];
                    _char1Pos2Bits = (byte)(_byte2 & 15);
                    _char2Pos4Bits = (byte)(_byte1 & 3);
                    // Java bytes are signed and >> sign-extends, so for a negative byte the XOR
                    // clears the copied-in sign bits; e.g. byte -1 >> 2 is -1, and XOR 192 then
                    // the byte cast gives 63, the top six bits of 0xFF.
                    _char2Pos2Bits = (byte)((_byte1 & -128) == 0 ? _byte1 >> 2 : (_byte1 >> 2) ^ 192);
                    _char3Pos6Bits = (byte)((_byte2 & -128) == 0 ? _byte2 >> 4 : (_byte2 >> 4) ^ 240);
                    _char3Pos4Bits = (byte)((_byte3 & -128) == 0 ? _byte3 >> 6 : (_byte3 >> 6) ^ 252);
                    // The four characters take byte1's top 6 bits, byte1's low 2 bits with byte2's
                    // top 4, byte2's low 4 bits with byte3's top 2, and byte3's low 6 bits.
                    base64[(j * 4)] = ENCODE_TABLE[_char2Pos2Bits];
                    base64[(j * 4 + 1)] = ENCODE_TABLE[(_char3Pos6Bits | (_char2Pos4Bits << 4))];
                    base64[(j * 4 + 2)] = ENCODE_TABLE[(_char3Pos4Bits | (_char1Pos2Bits << 2))];
                    base64[(j * 4 + 3)] = ENCODE_TABLE[_byte3 & 63];
                }

                // One leftover byte gives two characters, the second holding its low 2 bits
                // shifted to the top of 6, followed by two pad characters.
                if(left == 8) {
                    _byte1 = string[i++];
                    _byte2 = (byte)(_byte1 & 3);
                    _byte3 = (byte)((_byte1 & -128) == 0 ? _byte1 >> 2 : (_byte1 >> 2) ^ 192);
                    base64[(l * 4)] = ENCODE_TABLE[_byte3];
                    base64[(l * 4 + 1)] = ENCODE_TABLE[(_byte2 << 4)];
                    base64[(l * 4 + 2)] = PAD_CHAR;
                    base64[(l * 4 + 3)] = PAD_CHAR;
                }else if(left == 16) {
                    _byte1 = string[i++];
                    _byte2 = string[i++];
                    _char1Pos2Bits = (byte)(_byte2 & 15);
                    _byte3 = (byte)(_byte1 & 3);
                    _char2Pos4Bits = (byte)((_byte1 & -128) == 0 ? _byte1 >> 2 : (_byte1 >> 2) ^ 192);
                    _char2Pos2Bits = (byte)((_byte2 & -128) == 0 ? _byte2 >> 4 : (_byte2 >> 4) ^ 240);
                    base64[(l * 4)] = ENCODE_TABLE[_char2Pos4Bits];
                    base64[(l * 4 + 1)] = ENCODE_TABLE[(_char2Pos2Bits | (_byte3 << 4))];
                    base64[(l * 4 + 2)] = ENCODE_TABLE[_char1Pos2Bits << 2];
                    base64[(l * 4 + 3)] = PAD_CHAR;
                }

                result = new String(base64);
            }
        }

        return result;
    }

    private static boolean isPadChar(char c) {
        return c == PAD_CHAR;
    }

    /**
     * Returns null for a stripped length that is not a multiple of 4, for any non-alphabet
     * character, or for padding outside the last group; empty or whitespace-only input gives an
     * empty array.
     */
    public static byte[] decode(String string) {
        byte[] result;
        if(string == null) {
            result = null;
        }else {
            char[] base64 = string.toCharArray();
            int len = 0;
            int i;
            int b;
            if(base64 == null) {
                b = 0;
            }else {
                i = 0;

                // Compacts the array in place by dropping spaces, CR, LF and tabs; b ends as the
                // count of kept characters, and the tail past b is never read.
                for(b = 0; i < base64.length; ++i) {
                    if(base64[i] != 32 && base64[i] != 13 && base64[i] != 10 && base64[i] != 9) {
                        base64[b++] = base64[i];
                    }
                }
            }

            if(b % 4 != 0) {
                result = null;
            }else {
                len = b / 4;
                if(len == 0) {
                    result = new byte[0];
                }else {
                    // Sized for full groups, then replaced below by a shorter copy when the last
                    // group is padded.
                    result = new byte[len * 3];
                    i = 0;
                    int j;
                    char e1;
                    char e2;
                    char e3;
                    // Every group but the last must be four alphabet characters, so '=' there
                    // returns null.
                    for(j = 0; j < len - 1; ++j) {
                        e1 = base64[i++];
                        if(!isBase64Char(e1)) {
                            return null;
                        }

                        e2 = base64[i++];
                        if(!isBase64Char(e2)) {
                            return null;
                        }

                        e3 = base64[i++];
                        if(!isBase64Char(e3)) {
                            return null;
                        }

                        char e4 = base64[i++];
                        if(!isBase64Char(e4)) {
                            return null;
                        }

                        byte b1 = DECODE_TABLE[e1];
                        byte b2 = DECODE_TABLE[e2];
                        byte b3 = DECODE_TABLE[e3];
                        byte b4 = DECODE_TABLE[e4];
                        // Rebuilds three bytes from four 6-bit values; the casts keep only the low
                        // 8 bits of each shifted value.
                        result[(j * 3)] = (byte)(b1 << 2 | b2 >> 4);
                        result[(j * 3 + 1)] = (byte)((b2 & 15) << 4 | b3 >> 2 & 15);
                        result[(j * 3 + 2)] = (byte)(b3 << 6 | b4);
                    }

                    e1 = base64[i++];
                    if(!isBase64Char(e1)) {
                        return null;
                    }

                    e2 = base64[i++];
                    if(!isBase64Char(e2)) {
                        return null;
                    }

                    byte b1 = DECODE_TABLE[e1];
                    byte b2 = DECODE_TABLE[e2];
                    e3 = base64[i++];
                    char e4 = base64[i++];
                    byte b3;
                    byte b4;
                    byte[] tmp;
                    if(isBase64Char(e3) && isBase64Char(e4)) {
                        b3 = DECODE_TABLE[e3];
                        b4 = DECODE_TABLE[e4];
                        result[(j * 3)] = (byte)(b1 << 2 | b2 >> 4);
                        result[(j * 3 + 1)] = (byte)((b2 & 15) << 4 | b3 >> 2 & 15);
                        result[(j * 3 + 2)] = (byte)(b4 | b3 << 6);
                    }else if(isPadChar(e3) && isPadChar(e4)) {
                        if((b2 & 15) != 0) {
                            return null;
                        }

                        tmp = new byte[j * 3 + 1];
                        System.arraycopy(result, 0, tmp, 0, j * 3);
                        tmp[(j * 3)] = (byte)(b1 << 2 | b2 >> 4);
                        result = tmp;
                    }else if(isBase64Char(e3) && isPadChar(e4)) {
                        b3 = DECODE_TABLE[e3];
                        if((b3 & 3) != 0) {
                            return null;
                        }

                        tmp = new byte[j * 3 + 2];
                        System.arraycopy(result, 0, tmp, 0, j * 3);
                        tmp[(j * 3)] = (byte)(b1 << 2 | b2 >> 4);
                        tmp[(j * 3 + 1)] = (byte)((b2 & 15) << 4 | b3 >> 2 & 15);
                        result = tmp;
                    }else {
                        result = null;
                    }
                }
            }
        }

        return result;
    }

    private static boolean isBase64Char(char c) {
        // Codes at or above 128 fall outside DECODE_TABLE, so they are rejected before indexing.
        return c >= 128 ? false : DECODE_TABLE[c] != -1;
    }
}
