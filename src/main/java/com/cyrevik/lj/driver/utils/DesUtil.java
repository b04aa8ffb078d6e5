package com.cyrevik.lj.driver.utils;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * The protocol's cipher: DES/ECB/PKCS5Padding over UTF-8 text, ciphertext in Base64.
 * The key is the first 8 bytes of the key string; the one-argument forms use {@link #KEY}.
 */
public class DesUtil {

	public static final String KEY = "DES_KEY_PLACEHOLDER";

	public static String encrypt(String text) {
		byte[] out = run(Cipher.ENCRYPT_MODE, KEY, text.getBytes(StandardCharsets.UTF_8));
		return Base64.getEncoder().encodeToString(out);
	}

	public static String decrypt(String text) {
		return decrypt(text, KEY);
	}

	/** Returns null when the text is not a ciphertext of that key (a network error text, say). */
	public static String decrypt(String text, String key) {
		try {
			byte[] in = Base64.getMimeDecoder().decode(text.trim());
			return new String(run(Cipher.DECRYPT_MODE, key, in), StandardCharsets.UTF_8);
		} catch (RuntimeException e) {
			return null;
		}
	}

	private static byte[] run(int mode, String key, byte[] data) {
		try {
			DESKeySpec spec = new DESKeySpec(key.getBytes(StandardCharsets.UTF_8));
			Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
			cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(spec));
			return cipher.doFinal(data);
		} catch (java.security.GeneralSecurityException e) {
			throw new IllegalArgumentException(e);
		}
	}
}
