/*
 * Follows one journal entry through DBLogger. log_beg writes a dtJournal row with the user's name
 * and id, the operation code and a start time, and returns that row's id. log_end, given the id,
 * fills in the comment and the end time.
 */
package com.telsaria.datatrans.log.db;

import static org.junit.Assert.*;

import com.telsaria.datatrans.DbTestCase;
import com.telsaria.datatrans.IDataObject;
import com.telsaria.datatrans.resource.db.DBHandler;
import com.telsaria.datatrans.user.DTUser;

import org.junit.Test;

public class DBLoggerTest extends DbTestCase {

	@Test
	public void journalsAnOperationFromBeginToEnd() {
		DTUser user = new DTUser();
		user.setId("U1");
		user.setName("tom");

		// The returned id is the key for reading the row back and for closing it with log_end.
		String id = DBLogger.log_beg(user, DBLogger.OperateCode.ftpLogon, "logging on");
		IDataObject row = DBHandler.getDataObjectFromDB("select * from dtJournal where J_Id = '" + id + "'");
		assertEquals("tom", row.getStringByFieldName("J_UserName"));
		assertEquals("U1", row.getStringByFieldName("J_UserId"));
		assertEquals("ftpLogon", row.getStringByFieldName("J_OperateCode"));
		assertNotNull(row.getDateByFieldName("J_BegTime"));
		// The end time stays null until log_end runs.
		assertNull(row.getDateByFieldName("J_EndTime"));

		DBLogger.log_end(id, "done");
		row = DBHandler.getDataObjectFromDB("select * from dtJournal where J_Id = '" + id + "'");
		assertEquals("done", row.getStringByFieldName("J_Comment"));
		assertNotNull(row.getDateByFieldName("J_EndTime"));
	}
}
