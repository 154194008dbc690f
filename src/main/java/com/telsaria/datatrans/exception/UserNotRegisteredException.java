/*
 * DtException subtype with no-argument and message constructors only, so it carries no cause.
 */
package com.telsaria.datatrans.exception;

public class UserNotRegisteredException extends DtException {

	private static final long serialVersionUID = 1246600023359377903L;

	public UserNotRegisteredException(){
		super();
	}
	
	public UserNotRegisteredException(String msg){
		super(msg);
	}
}
