/*
 * Base checked exception for the package. The cause-only constructor copies the cause's message,
 * and getRootCause returns only the direct cause, not the deepest one.
 */
package com.telsaria.datatrans.exception;

public class DtException extends Exception {

	private static final long serialVersionUID = -1328383839915898987L;

	public DtException() {
		super();
	}

	public DtException(String msg) {
		super(msg);
	}

	public DtException(Throwable th) {
		super(th.getMessage(), th);
	}

	public DtException(String msg, Throwable th) {
		super(msg, th);
	}

	public Throwable getRootCause() {
		return getCause();
	}
}
