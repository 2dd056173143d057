/*
 * Callers get the key text from getKey and pass it to encrypt and decrypt, which build their
 * Cipher through one helper. decrypt reads back exactly the layout encrypt writes: a 12-byte IV
 * followed by the sealed bytes.
 */
package crypto;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.common.framework.app.ApplicationBase;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-GCM for values kept on the device. The key is random, made once per installation and kept
 * in the app's private storage; text is Base64 of IV and cipher text.
 */
public class CryptoUtils {

    /** The installation's key, Base64. */
    public static synchronized String getKey() {
        SharedPreferences prefs = ApplicationBase.getInstance().getSharedPreferences("crypto", Context.MODE_PRIVATE);
        String key = prefs.getString("key", null);
        // On the first call no key is stored, so 16 random bytes (an AES-128 key) are made and
        // saved. synchronized keeps two threads from each saving a different key.
        if (key == null) {
            byte[] bytes = new byte[16];
            new SecureRandom().nextBytes(bytes);
            key = Base64.encodeToString(bytes, Base64.NO_WRAP);
            prefs.edit().putString("key", key).apply();
        }
        return key;
    }

    public static String encrypt(String key, String value) throws Exception {
        byte[] iv = new byte[12];
        // A new IV is made for every call, as GCM needs a unique IV for each encryption under one
        // key.
        new SecureRandom().nextBytes(iv);
        // GCM appends its 16-byte tag, so 3 bytes of text give 19 sealed bytes and 31 bytes before
        // Base64.
        byte[] sealed = cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(value.getBytes(StandardCharsets.UTF_8));
        byte[] out = new byte[iv.length + sealed.length];
        System.arraycopy(iv, 0, out, 0, iv.length);
        System.arraycopy(sealed, 0, out, iv.length, sealed.length);
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    public static String decrypt(String key, String text) throws Exception {
        byte[] in = Base64.decode(text, Base64.NO_WRAP);
        Cipher cipher = cipher(Cipher.DECRYPT_MODE, key, java.util.Arrays.copyOf(in, 12));
        // doFinal throws when the tag does not match, for example under another key or after the
        // text was altered.
        return new String(cipher.doFinal(in, 12, in.length - 12), StandardCharsets.UTF_8);
    }

    private static Cipher cipher(int mode, String key, byte[] iv) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        // The key text must decode to 16, 24 or 32 bytes, and the tag is 128 bits.
        cipher.init(mode, new SecretKeySpec(Base64.decode(key, Base64.NO_WRAP), "AES"), new GCMParameterSpec(128, iv));
        return cipher;
    }
}
