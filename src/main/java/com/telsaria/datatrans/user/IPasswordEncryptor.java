/*
 * Contract for one-way password handling; UserManager.authenticate passes the clear-text login
 * password and the stored value to matches.
 */
package com.telsaria.datatrans.user;

public interface IPasswordEncryptor {

	/**
	 * Encrypt password
	 * @param password The password as plain text
	 * @return The encrypted password
	 */
	String encrypt(String password);

	/**
	 * Check if the passwords are equal.
	 * @param passwordToCheck Password to check as clear text
	 * @param storedPassword Password stored in encrypted format
	 * @return If passwords are equal return true, otherwise false.
	 */
	boolean matches(String passwordToCheck, String storedPassword);
}
