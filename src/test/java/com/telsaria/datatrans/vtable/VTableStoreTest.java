/*
 * Checks VTableStore.syncVTables, which writes built-in virtual table definitions into dtVTable
 * and dtFieldDef. Starting from empty tables it creates nine tables, period among them with its
 * two fields. A second run keeps every existing id and removes a field row that it did not write.
 */
package com.telsaria.datatrans.vtable;

import static org.junit.Assert.*;

import com.telsaria.datatrans.DbTestCase;
import com.telsaria.datatrans.resource.db.DBHandler;

import org.junit.Test;

public class VTableStoreTest extends DbTestCase {

	private static String ids(String sql) {
		// The comma list of id values comes before the first caret, so that part alone lists every
		// id in order.
		return DBHandler.getXMLFromDBEx(sql, "id").split("\\^")[0];
	}

	@Test
	public void syncKeepsIdsAndDeletesStaleRows() {
		exec("delete from dtFieldDef", "delete from dtVTable");
		VTableStore.syncVTables();
		assertEquals(9, DBHandler.getIntFromDB("select count(*) from dtVTable", null));
		assertEquals(2, DBHandler.getIntFromDB("select count(*) from dtFieldDef join dtVTable on Fd_VTId = VT_Id"
				+ " where VT_Name = 'period' and Fd_FieldName in ('pd_id', 'pd_name')", null));
		String vtableIds = ids("select VT_Id as id from dtVTable order by VT_Id");
		String fieldIds = ids("select Fd_Id as id from dtFieldDef order by Fd_Id");
		// Adds an old-version field row under the user table, which the next sync is expected to
		// remove.
		exec("insert into dtFieldDef (Fd_Id, Fd_VTId, Fd_FieldName, Fd_Ver) select 'STALE', VT_Id, 'gone', 'old'"
				+ " from dtVTable where VT_Name = 'user'");

		VTableStore.syncVTables();

		assertEquals(vtableIds, ids("select VT_Id as id from dtVTable order by VT_Id"));
		assertEquals(fieldIds, ids("select Fd_Id as id from dtFieldDef order by Fd_Id"));
	}
}
