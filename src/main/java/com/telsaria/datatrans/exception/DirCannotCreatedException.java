/*
 * DtException subtype with only no-argument and message constructors, so it never carries a cause.
 */
package com.telsaria.datatrans.exception;

public class DirCannotCreatedException extends DtException{

	private static final long serialVersionUID = 1992654413266996775L;
	
	public DirCannotCreatedException(){
		super();
	}
	
	public DirCannotCreatedException(String msg){
		super(msg);
	}
}
