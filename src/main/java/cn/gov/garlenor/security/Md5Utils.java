/*
 * Turns a string into its MD5 digest as lowercase hex text. A separator is placed after each byte.
 */
package cn.gov.garlenor.security;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Utils
{

    public static String hashMd5(String str, String separator)
    {
        try
        {
            // getBytes() uses the platform default charset. Non-ASCII input hashes differently if
            // that charset differs.
            byte[] bytes = str.getBytes();
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.reset();
            md5.update(bytes);
            byte[] output = md5.digest();
            StringBuilder sb = new StringBuilder();
            for (byte out : output)
            {
                // Masking with 0xFF turns a signed byte into 0 to 255 before formatting, so byte
                // -1 prints as "ff". The separator follows every byte, including the last. An
                // empty separator gives 32 characters; ":" gives 16 pairs, each followed by ":".
                sb.append(
                        String.format("%02x", new Object[] { out & 0xFF }))
                        .append(separator);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e)
        {
            // A missing MD5 provider becomes an unchecked exception, so callers need no checked
            // handling.
            throw new RuntimeException(e);
        }
    }

}
