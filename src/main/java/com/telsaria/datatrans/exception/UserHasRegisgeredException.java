/*
 * DtException subtype; both constructors delegate to DtException and carry no cause.
 */
package com.telsaria.datatrans.exception;

public class UserHasRegisgeredException extends DtException{

	private static final long serialVersionUID = 1992654413266996774L;
	
	public UserHasRegisgeredException(){
		super();
	}
	
	public UserHasRegisgeredException(String msg){
		super(msg);
	}
}
