/*
 * Encrypts a string with AES-GCM under a key hashed from a seed, and reverses it. encrypt and
 * decrypt share one layout: a 12-byte IV, then ciphertext and a 16-byte tag, all in Base64 without
 * line breaks. Both methods must keep IV_LENGTH and TAG_BITS in step.
 */
package com.jalrorio.CrossPopup;

import android.util.Base64;

import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * seed 로부터 만든 AES 키로 문자열을 암호화/복호화한다.<br>
 * 결과 형식: Base64( IV(12바이트) + 암호문 ). 잘못된 seed 나 손상된 문자열은 복호화 시 Exception.
 */
public class DataCrypto {

	private static final int IV_LENGTH = 12;
	private static final int TAG_BITS = 128;

	private DataCrypto() {
	}

	// 암호화
	public static String encrypt(String seed, String cleartext) throws Exception {
		// A fresh random IV on every call means equal inputs give different outputs.
		byte[] iv = new byte[IV_LENGTH];
		new SecureRandom().nextBytes(iv);

		Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
		cipher.init(Cipher.ENCRYPT_MODE, getKey(seed), new GCMParameterSpec(TAG_BITS, iv));
		byte[] encrypted = cipher.doFinal(cleartext.getBytes("UTF-8"));

		// Five UTF-8 bytes give 12 + 5 + 16 = 33 bytes, which Base64 turns into 44 characters.
		byte[] result = new byte[IV_LENGTH + encrypted.length];
		System.arraycopy(iv, 0, result, 0, IV_LENGTH);
		System.arraycopy(encrypted, 0, result, IV_LENGTH, encrypted.length);
		return Base64.encodeToString(result, Base64.NO_WRAP);
	}

	// 복호화
	public static String decrypt(String seed, String encrypted) throws Exception {
		byte[] data = Base64.decode(encrypted, Base64.NO_WRAP);

		Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
		// The IV is read back from the first 12 bytes. A wrong seed fails the tag check in doFinal
		// and throws.
		cipher.init(Cipher.DECRYPT_MODE, getKey(seed), new GCMParameterSpec(TAG_BITS, data, 0, IV_LENGTH));
		return new String(cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH), "UTF-8");
	}

	// seed 의 SHA-256 값을 AES 키로 사용
	private static SecretKeySpec getKey(String seed) throws Exception {
		// The 32-byte digest makes this an AES-256 key.
		byte[] key = MessageDigest.getInstance("SHA-256").digest(seed.getBytes("UTF-8"));
		return new SecretKeySpec(key, "AES");
	}
}
