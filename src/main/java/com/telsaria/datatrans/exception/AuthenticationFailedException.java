/*
 * Checked DtException subtype; its cause-only constructor reaches DtException(Throwable), which
 * takes the message from the cause.
 */
package com.telsaria.datatrans.exception;

/**
 * 身份信息验证失败
 */
public class AuthenticationFailedException extends DtException{

	private static final long serialVersionUID = -1328383839915898987L;
	
	public AuthenticationFailedException(){
		super();
	}
	
	public AuthenticationFailedException(String msg){
		super(msg);
	}
	
	public AuthenticationFailedException(Throwable th) {  
        super(th);
    }
	
	public AuthenticationFailedException(String msg,Throwable th) {
		super(msg,th);
    }
}
