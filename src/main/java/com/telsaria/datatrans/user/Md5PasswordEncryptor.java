/*
 * Turns a password into the lower-case hex text of its MD5 digest. A given password is checked by
 * digesting it the same way and comparing that text with the stored one.
 */
package com.telsaria.datatrans.user;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Stores passwords as the hex form of their MD5 digest.
 */
public class Md5PasswordEncryptor implements IPasswordEncryptor {

	public String encrypt(String password) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(password.getBytes(StandardCharsets.UTF_8));
			StringBuilder result = new StringBuilder();
			for (byte b : digest) {
				// %02x writes each signed byte as exactly two hex digits, so -1 becomes ff and 10
				// becomes 0a, giving 32 characters for the 16-byte digest.
				result.append(String.format("%02x", b));
			}
			return result.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	public boolean matches(String passwordToCheck, String storedPassword) {
		// Comparing while ignoring case lets a stored digest written in upper-case hex still
		// match.
		return encrypt(passwordToCheck).equalsIgnoreCase(storedPassword);
	}
}
