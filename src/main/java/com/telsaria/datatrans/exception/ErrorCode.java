/*
 * Integer result codes grouped by operation in nested classes. 0 means success and -1 an unknown
 * error, and each operation uses its own tens range: 10s for LogIn, 20s for LogOut, 30s for
 * CheckPlanFamily and 40s for DownLoadPlanFamily. Because the ranges differ, a name that repeats
 * across groups, such as INVALIDPASSPORT as 20, 30 and 40, still maps to a distinct number.
 */
package com.telsaria.datatrans.exception;

public class ErrorCode {
	
	public static final int OK = 0;
	public static final int UNKNOWERROR = -1;
	
	public static final class LogIn{
		public static final int USERNOTEXIST = 10;
		public static final int INVALIDPASSWORD = 11;
		public static final int USERINACTIVED = 12;
		public static final int USERHASREGISTERED = 13;
		public static final int PASSPORTUSEUP = 14;
	}
	
	public static final class LogOut{
		public static final int INVALIDPASSPORT = 20;
		public static final int USERNOTREGISTERED = 21;
	}
	
	public static final class CheckPlanFamily{
		public static final int INVALIDPASSPORT = 30;
		public static final int INVAlIDPGFAMILYVER = 31;
	}
	
	public static final class DownLoadPlanFamily{
		public static final int INVALIDPASSPORT = 40;
		public static final int INVAlIDPGFAMILYVER = 41;
		
		public static final int MASTERDATAISEMPTY_PERIOD = 42;
		public static final int MASTERDATAISEMPTY_PERIODTYPE = 43;
		public static final int MASTERDATAISEMPTY_METHODATT= 44;
		public static final int MASTERDATAISEMPTY_PLANFAMILY= 45;
	}
}
