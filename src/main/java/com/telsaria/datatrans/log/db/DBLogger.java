/*
 * Writes journal start and end entries through SqlCollector. log_beg turns the user and
 * OperateCode into strings and returns the journal id that log_end needs to close the same row.
 */
package com.telsaria.datatrans.log.db;

import com.telsaria.datatrans.user.DTUser;

public class DBLogger {

	public static enum OperateCode {
		ftpLogon, eaiLogon, webSLogon
	};

	public static String log_beg(DTUser user, OperateCode operCode, String comment) {
		String operCodeStr = OperateCodeToStr(operCode);
		return SqlCollector.log_beg(user.getId(), user.getName(), operCodeStr, comment);
	}
	
	public static void log_end(String operId, String comment) {
		SqlCollector.log_end(operId, comment);
		
	}
	
	/**
	 * Maps each constant to its own name; any other input, which can only be null, yields
	 * "unknown".
	 */
	private static String OperateCodeToStr(OperateCode operCode) {
		if (operCode == OperateCode.ftpLogon) {
			return "ftpLogon";
		} else if (operCode == OperateCode.eaiLogon) {
			return "eaiLogon";
		} else if (operCode == OperateCode.webSLogon) {
			return "webSLogon";
		} else {
			return "unknown";
		}
	}
}
