/*
 * DES in CBC mode with PKCS5 padding, with ciphertext carried as Base64 text. The string overloads
 * convert through the platform default charset and Base64Util, while the byte overloads do the
 * cipher work. Failures never reach the caller: encrypt returns an empty string, byte decrypt
 * returns null, and string decrypt returns an empty string.
 */
package app.pay.util;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

import util.log.LogUtil;

public class DesCipher {
	public static String encrypt(String data) {
		return encrypt("", data.getBytes());
	}

	public static String encrypt(String key, byte[] data) {
		try {
			DESKeySpec dks = new DESKeySpec(key.getBytes());

			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
			SecretKey secretKey = keyFactory.generateSecret(dks);
			Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
			cipher.init(Cipher.ENCRYPT_MODE, secretKey, new IvParameterSpec(
					"".getBytes()));

			byte[] bt = cipher.doFinal(data);
			// Output goes through Base64Util.encode, so long ciphertexts contain a space every 60
			// characters, which Base64Util.decode skips.
			return Base64Util.encode(bt);
		} catch (Exception e) {

			e.printStackTrace();
			LogUtil.logInfo("encode Exception : " + e.toString());

		}

		return "";
	}

	public static String decrypt(String data) {
		String r = "";
		try {
			byte[] btSrc;

			if ((System.getProperty("os.name") != null)
					&& ((System.getProperty("os.name")
							.equalsIgnoreCase("sunos")) || (System
							.getProperty("os.name").equalsIgnoreCase("linux")))) {
				btSrc = Base64Util.decode(data);
			} else {
				btSrc = Base64Util.decode(data);
			}

			// If the byte overload fails it returns null, new String(null) then throws, and the
			// empty catch below turns that into an empty result; bad Base64 characters end the
			// same way.
			byte[] btDest = decrypt("", btSrc);
			r = new String(btDest);
		} catch (Exception e) {
		}
		return r;
	}

	public static byte[] decrypt(String key, byte[] data) {
		try {
			SecureRandom sr = new SecureRandom();
			DESKeySpec dks = new DESKeySpec(key.getBytes());

			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
			SecretKey secretKey = keyFactory.generateSecret(dks);
			Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, secretKey, new IvParameterSpec(
					"".getBytes()));

			return cipher.doFinal(data);
		} catch (Exception e) {
			e.printStackTrace();
			LogUtil.logInfo("decode Exception : " + e.toString());
		}
		return null;
	}

}
