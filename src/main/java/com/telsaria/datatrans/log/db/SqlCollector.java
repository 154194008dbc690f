/*
 * Writes dtJournal rows. log_beg inserts a row keyed by a new short GUID with the current time as
 * its begin time and returns that key, and the log_end variants stamp the end time on the row with
 * that key.
 */
package com.telsaria.datatrans.log.db;

import com.telsaria.datatrans.resource.db.DBHandler;
import com.telsaria.datatrans.util.Util;

public class SqlCollector 
{
	public static String log_beg(String userId, String userName, String operCode, String comment) {
		String result = Util.newShortGUID();
		StringBuffer sql = new StringBuffer();
		sql.append("insert into dtJournal");
		sql.append(" (J_Id, J_UserName, J_UserId, J_OperateCode, J_BegTime, J_Comment)");
		sql.append(" values(");
		sql.append("?,");
		sql.append("?,");
		sql.append("?,");
		sql.append("?,");
		// The begin time is inlined as SQL text, so six columns take five placeholders, bound in
		// order as id, userName, userId, operCode and comment.
		sql.append(Util.newOracleDateStr() + ",");
		sql.append("?");
		sql.append(")");
		
		DBHandler.execUpdate(sql.toString(), result, userName, userId, operCode, comment);
		
		return result;
	}

	public static void log_end(String journalId, String comment) {
		String sql = "update dtJournal set J_EndTime ="+Util.newOracleDateStr()+" ,J_Comment = ? where J_Id = ?";
		// Arguments follow the placeholder order: the comment for J_Comment first, then the id for
		// the where clause.
		DBHandler.execUpdate(sql, comment, journalId);
	}
	
	public static void log_end(String journalId) {
		String sql = "update dtJournal set J_EndTime ="+Util.newOracleDateStr()+" where J_Id = ?";
		DBHandler.execUpdate(sql, journalId);
	}
}
