/*
 * Encrypts and decrypts strings with AES in CBC mode, producing and accepting Base64 text without
 * line breaks. Both directions hash the shared static key with MD5 to get the AES key and use the
 * same fixed IV. So setKey must run before either call, and both sides must use the same key
 * string.
 */
package ad.util;

import android.util.Base64;

import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public abstract class AesCipher {

    /**
     * Raw bytes of the key string in the platform default charset.
     */
    public static byte[] key;

    public static void setKey(String key) {
        AesCipher.key = key.getBytes();
    }

    public static String encrypt(String info) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // MD5 always yields 16 bytes, so a key string of any length becomes an AES-128 key.
            byte[] thedigest = md.digest(key);
            SecretKeySpec skc = new SecretKeySpec(thedigest, "AES");

            byte[] iv = new byte[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15};
            IvParameterSpec ivSpec = new IvParameterSpec(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

            cipher.init(Cipher.ENCRYPT_MODE, skc, ivSpec);

            byte[] bytes = info.getBytes();

            return Base64.encodeToString(cipher.doFinal(bytes, 0, bytes.length), Base64.NO_WRAP);

        } catch (Exception e1) {
            e1.printStackTrace();
        }

        // Reached only when an exception was caught above, so callers get null rather than an
        // exception.
        return null;
    }


    public static String decrypt(String infoEncryptedStr) {
        try {

            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] thedigest = md.digest(key);
            SecretKeySpec skc = new SecretKeySpec(thedigest, "AES");

            byte[] iv = new byte[] { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15 };
            IvParameterSpec ivSpec = new IvParameterSpec(iv);

            Cipher dcipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            dcipher.init(Cipher.DECRYPT_MODE, skc, ivSpec);

            // Input must be encrypt's NO_WRAP Base64 output; a wrong key or altered text typically
            // fails the padding check and ends in null.
            byte[] decodedValue = Base64.decode(infoEncryptedStr, Base64.NO_WRAP);
            byte[] byteDecryptedOutput = dcipher.doFinal(decodedValue, 0, decodedValue.length);

            return new String(byteDecryptedOutput);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static String encryptOrEmpty(String info) {
        try {
            return encrypt(info);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    public static String decryptOrEmpty(String info) {
        try {
            return decrypt(info);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

}
