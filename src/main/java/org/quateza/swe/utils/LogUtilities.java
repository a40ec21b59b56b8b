/*
 * Logging wrappers that, while the encode flag is set, replace each message with RSA ciphertext
 * before passing it to android.util.Log. A message goes from a private_* method to
 * transformIfNecessary, then to encrypt, which takes the cached public key from getEncodeKey and
 * encrypts the bytes chunk by chunk in blockCipher. bytesToString then wraps the result in a text
 * marker. Any failure along the way leaves an empty string as the logged text.
 */
package org.quateza.swe.utils;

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

    private static final String algorithm = "RSA";
    private static final String algorithm_cipher = "RSA/ECB/OAEPWithSHA-256AndMGF1Padding";
    /**
     * Plaintext bytes per RSA call; OAEP with SHA-256 accepts at most the modulus length minus 66
     * bytes per call, so a larger value makes doFinal throw and nothing is logged.
     */
    private static final int encrypt_block_size = 60;
    private static final int decrypt_block_size = 128;
    private static boolean encode = true;

    /**
     * Built lazily by initKeys and stays null if key construction fails, so the next call retries.
     */
    private static PublicKey sEncodeKey = null;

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
     * Returns the empty string for null or empty input and whenever encryption yields nothing, so
     * a failed encryption still logs, just with no text.
     */
    public static String transformIfNecessary(String content) {
        String cipherString = "";
        if (content != null && content.length() != 0) {
            if (encode) {
                byte[] cipherbytes = encrypt(content);
                if (cipherbytes != null && cipherbytes.length > 0) {
                    cipherString = bytesToString(cipherbytes);
                }
            } else {
                cipherString = content;
            }
        }
        return cipherString;
    }

    private static byte[] encrypt(String content) {
        byte[] cipherbytes = null;
        Key encodeKey = getEncodeKey();
        if (encodeKey != null && content != null && content.length() != 0) {
            try {
                Cipher cipher = Cipher.getInstance(algorithm_cipher);
                if (cipher != null) {
                    cipher.init(Cipher.ENCRYPT_MODE, encodeKey);
                    // getBytes uses the platform default charset, UTF-8 on Android, so a
                    // multi-byte character can be split across two chunks that are encrypted
                    // independently.
                    cipherbytes = blockCipher(content.getBytes(), cipher, Cipher.ENCRYPT_MODE);
                }

            } catch (Exception ex) {
                Log.e(LOG_TAG, "unable to encrypt content");
                ex.printStackTrace();
            }
        }
        return cipherbytes;
    }

    /**
     * Builds the key from a hardcoded modulus and the common exponent 65537; on failure it prints
     * the exception and leaves sEncodeKey null.
     */
    private static void initKeys() {
        try {
            BigInteger m  = new BigInteger("142787920091781115485128604325378109599189848119881536730216152175561676332027649010414908821756014804611058697198665115687433818590477364313380687189691327556808468531590287545383098924038757275274054854566802240657671866975951337384490053289743011388569046515343096814266905058895960938693106817259486102649");

            BigInteger e  = new BigInteger("65537");
            RSAPublicKeySpec publicKeySpec = new RSAPublicKeySpec (m,e);
            KeyFactory keyFactory = KeyFactory.getInstance(algorithm);
            sEncodeKey = keyFactory.generatePublic(publicKeySpec);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeySpecException e) {
            e.printStackTrace();
        }
    }

    /**
     * Not synchronized, so concurrent first calls may each run initKeys and each build an
     * equivalent key.
     */
    private static Key getEncodeKey() {
        if (sEncodeKey == null) {
            initKeys();
        }
        return sEncodeKey;
    }

    private static String bytesToString(byte[] bytes) {
        // Arrays.toString prints signed decimal bytes, so {1, -2} becomes +++{[1, -2]}+++.
        return (bytes != null ? ("+++{" + Arrays.toString(bytes) + "}+++") : "");
    }

    private static final byte[] getKeyBytes() {
        return "browser_".getBytes();
    }

    private static byte[] StringToBytes(String data) {
        String[] byteValues = data.substring(1, data.length() - 1).split(",");
        int length = byteValues == null ? 0 : byteValues.length;
        byte[] result = new byte[length];
        for (int i = 0; i < length; i ++) {
            result[i] = Byte.parseByte(byteValues[i].trim());
        }
        return result;
    }

    /**
     * Concatenates one doFinal output per piece; a 150-byte message in encrypt mode gives pieces
     * of 60, 60 and 150 - 120 = 30 bytes, so three RSA blocks.
     */
    private static byte[] blockCipher(byte[] data, Cipher cipher, int mode)
        throws IllegalBlockSizeException, BadPaddingException {
        byte[] result = null;
        try {
            int blockSize;
            if (mode == Cipher.ENCRYPT_MODE) {
                blockSize = encrypt_block_size;
            } else {
                blockSize = decrypt_block_size;
            }

            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for(int i=0; i< data.length; i+=blockSize) {
                int thisBlockSize = ((data.length - i) <= blockSize ? (data.length - i) : blockSize);
                out.write(cipher.doFinal(data,i,thisBlockSize));
            }
            out.close();
            // Output of 102400 bytes or more is dropped, which leaves result null so the caller
            // logs an empty string.
            if (out.size() < 1024 * 100) {
                result = out.toByteArray();
            }
        } catch (Exception e) {
            // Every exception, including the two declared ones, is caught here, so callers get
            // null instead of a throw.
            Log.e(LOG_TAG, "unable to blockCipher: " + e.toString());
            e.printStackTrace();
        }
        return result;
    }
}
