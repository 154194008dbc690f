/*
 * DtException subtype whose two constructors pass nothing but an optional message upward.
 */
package com.telsaria.datatrans.exception;

public class PasswordInvalieException extends DtException{

	private static final long serialVersionUID = 5875611748620408583L;
	
	public PasswordInvalieException(){
		super();
	}
	
	public PasswordInvalieException(String msg){
		super(msg);
	}
}
