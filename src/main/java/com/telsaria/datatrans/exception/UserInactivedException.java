/*
 * DtException subtype limited to no-argument and message constructors, so it has no cause.
 */
package com.telsaria.datatrans.exception;

public class UserInactivedException extends DtException{

	private static final long serialVersionUID = -443212990286837103L;
	
	public UserInactivedException(){
		super();
	}
	
	public UserInactivedException(String msg){
		super(msg);
	}
}
