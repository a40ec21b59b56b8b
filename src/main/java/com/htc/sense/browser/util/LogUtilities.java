/*
 * Logging wrappers that encrypt each message with an RSA public key before it reaches
 * android.util.Log. The text's bytes are split into 60-byte chunks, each chunk is encrypted on its
 * own with OAEP padding, and the joined ciphertext is written as a decimal byte list between
 * "+++{" and "}+++" markers. The key is built from a fixed modulus and exponent on first use and
 * kept in a static field. Any failure along the way makes the logged message an empty string.
 */
package com.htc.sense.browser.util;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.Key;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.RSAPublicKeySpec;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;

public class LogUtilities {
    private static final String LOG_TAG = "LogUtilities";

    public LogUtilities() {
    }

    /**
     * The five private_* methods differ only in log level; each logs the output of
     * transformIfNecessary, so while encode is set the log gets either the marked ciphertext or an
     * empty string.
     */
    public static void private_v(String tag, String log) {
        Log.v(tag, transformIfNecessary(log));
    }

    public static void private_d(String tag, String log) {
        Log.d(tag, transformIfNecessary(log));
    }

    public static void private_i(String tag, String log) {
        Log.i(tag, transformIfNecessary(log));
    }

    public static void private_w(String tag, String log) {
        Log.w(tag, transformIfNecessary(log));
    }

    public static void private_e(String tag, String log) {
        Log.e(tag, transformIfNecessary(log));
    }

    /**
     * Null or empty content returns "" without touching the cipher; with encode false the content
     * is returned unchanged.
     */
    public static String transformIfNecessary(String content) {
        String cipherString = "";
        if (content != null && content.length() != 0) {
            if (encode) {
                byte[] cipherbytes = encrypt(content);
                // encrypt returns null when the key is missing or the cipher fails, and the
                // message then becomes "".
                if (cipherbytes != null && cipherbytes.length > 0) {
                    cipherString = bytesToString(cipherbytes);
                } else {
                    cipherString = "";
                }
            } else {
                cipherString = content;
            }
        }
        return cipherString;
    }

    /**
     * The text is turned into bytes with the platform default charset before the block-wise RSA
     * encryption; any exception is logged and yields null.
     */
    private static byte[] encrypt(String content) {
        Key encodeKey = getEncodeKey();
        byte[] bs;
        if (encodeKey != null && content != null && content.length() != 0) {
            bs = null;
            try {
                Cipher cipher = Cipher.getInstance(algorithm_cipher);
                if (cipher != null) {
                    // The cipher is initialised for each message, so no cipher state carries over
                    // between calls.
                    cipher.init(Cipher.ENCRYPT_MODE, encodeKey);
                    bs = blockCipher(content.getBytes(), cipher,
                            Cipher.ENCRYPT_MODE);
                }
            } catch (Exception ex) {
                Log.e(LOG_TAG, "unable to encrypt content");
                ex.printStackTrace();
                bs = null;
            }
        } else {
            bs = null;
        }
        return bs;
    }

    /**
     * If key construction throws, the stack trace is printed and sEncodeKey stays null, so
     * getEncodeKey tries again on the next call.
     */
    private static void initKeys() {
        try {
            BigInteger m = new BigInteger("142787920091781115485128604325378109599189848119881536730216152175561676332027649010414908821756014804611058697198665115687433818590477364313380687189691327556808468531590287545383098924038757275274054854566802240657671866975951337384490053289743011388569046515343096814266905058895960938693106817259486102649");

            BigInteger e = new BigInteger("65537");

            // The modulus and public exponent together form the public key spec; no private key is
            // built here.
            RSAPublicKeySpec publicKeySpec = new RSAPublicKeySpec(m, e);

            KeyFactory keyFactory = KeyFactory.getInstance(algorithm);

            sEncodeKey = keyFactory.generatePublic(publicKeySpec);

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the key lazily on first use and returns the cached instance afterwards.
     */
    private static Key getEncodeKey() {
        if (sEncodeKey == null) {
            initKeys();
        }

        return sEncodeKey;
    }

    /**
     * Example: bytes {1, -2} become "+++{[1, -2]}+++".
     */
    private static String bytesToString(byte[] bytes) {
        if (bytes != null)
            return "+++{" + Arrays.toString(bytes) + "}+++";
        else
            return "";
    }

    private static final byte[] getKeyBytes() {
        return "browser_".getBytes();
    }

    private static byte[] StringToBytes(String data) {
        byte[] ret = null;
        String[] byteValues = data.substring(1, data.length() - 1).split(",");
        int length = byteValues == null ? 0 : byteValues.length;
        ret = new byte[length];
        for(int i = 0 ; i < length ; i++) {
            ret[i] =  Byte.parseByte(byteValues[i].trim());
        }
        return ret;
    }

    private static byte[] blockCipher(byte[] data, Cipher cipher, int opmode)
            throws IllegalBlockSizeException, BadPaddingException {
        byte[] result = null;
        try {
            // Example in encrypt mode: a 130-byte message is cut into 60, 60 and 10 bytes, giving
            // three doFinal calls whose outputs are appended in order.
            int blockSize = opmode == Cipher.ENCRYPT_MODE ? encrypt_block_size
                    : decrypt_block_size;

            ByteArrayOutputStream out = new ByteArrayOutputStream();

            for (int i = 0; i < data.length; i += blockSize) {
                int thisBlockSize = (data.length - i) <= blockSize ? data.length
                        - i
                        : blockSize;
                out.write(cipher.doFinal(data, i, thisBlockSize));
            }

            out.close();
            // Output of 100 * 1024 = 102400 bytes or more leaves result null, which the caller
            // logs as "".
            if(out.size() < 100 * 1024)
                result = out.toByteArray();
        } catch (Exception e) {
            Log.e(LOG_TAG,"unable to blockCipher: " + e.toString());
            e.printStackTrace();
            return null;
        }

        return result;
    }

    //general
    private static final int encrypt_block_size = 60;
    /**
     * The block sizes apply per doFinal call; the encrypt size limits how many plaintext bytes go
     * into one RSA operation.
     */
    private static final int decrypt_block_size = 128;

    //RSA
    private static final String algorithm = "RSA";
    /**
     * OAEP padding is randomised, so the same message gives different ciphertext on each call.
     */
    private static final String algorithm_cipher = "RSA/ECB/OAEPWithSHA-256AndMGF1Padding";
    /**
     * Master switch read by transformIfNecessary; when false, messages are logged as plain text.
     */
    private static boolean encode = true;

    private static PublicKey sEncodeKey = null;
}
