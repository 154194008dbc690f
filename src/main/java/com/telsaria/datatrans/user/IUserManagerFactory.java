/*
 * Contract for supplying the IUserManager a caller should use.
 */
package com.telsaria.datatrans.user;

import com.telsaria.datatrans.IUserManager;

public interface IUserManagerFactory {
	
	/**
	 * Return the user manager object.
	 */
	IUserManager createUserManager();

}
