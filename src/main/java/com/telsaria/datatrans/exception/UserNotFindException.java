/*
 * DtException subtype that PassportManager.getUser catches and turns into a null user.
 */
package com.telsaria.datatrans.exception;

public class UserNotFindException extends DtException {

	private static final long serialVersionUID = 7110857815696049547L;
	
	public UserNotFindException(){
		super();
	}
	
	public UserNotFindException(String msg){
		super(msg);
	}
	
}
