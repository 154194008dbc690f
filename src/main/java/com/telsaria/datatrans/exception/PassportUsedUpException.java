/*
 * DtException subtype offering only no-argument and message constructors, with no cause.
 */
package com.telsaria.datatrans.exception;

public class PassportUsedUpException extends DtException {
	
	private static final long serialVersionUID = 1L;

	public PassportUsedUpException() {
		super();
	}

	public PassportUsedUpException(String msg) {
		super(msg);
	}
}
