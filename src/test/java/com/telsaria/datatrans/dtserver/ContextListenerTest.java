/*
 * Runs the context listener's start and stop hooks and checks their effects. A virtual table
 * seeded in the database becomes readable through VTableContainer. The dictionary load and the
 * server start are both logged, and stopping logs the server stop.
 */
package com.telsaria.datatrans.dtserver;

import static org.junit.Assert.*;

import com.telsaria.datatrans.DbTestCase;
import com.telsaria.datatrans.vtable.VTable;
import com.telsaria.datatrans.vtable.VTableContainer;

import java.io.StringWriter;

import org.junit.Test;

public class ContextListenerTest extends DbTestCase {

	@Test
	public void startLoadsContainersAndStopStopsServer() {
		// Field rows are deleted before their tables, and the table row is inserted before its
		// field so the field's Fd_VTId has something to point at.
		exec("delete from dtFieldDef", "delete from dtVTable",
				"insert into dtVTable (VT_Id, VT_Name, VT_TableName) values ('L1', 'listenerTable', 'dtPeriod')",
				"insert into dtFieldDef (Fd_Id, Fd_VTId, Fd_FieldName, Fd_No) values ('LF1', 'L1', 'Pd_Name', 1)");
		StringWriter log = captureLog("com.telsaria.datatrans");
		ContextListener listener = new ContextListener();

		listener.contextInitialized(null);
		VTable vtable = VTableContainer.getVTable("listenerTable");
		assertEquals("dtPeriod", vtable.getTableName());
		assertEquals("Pd_Name", vtable.getFieldDefinationByIndex(0).getFieldName());
		assertTrue(log.toString().contains("DictionaryContainer begin load from DB"));
		assertTrue(log.toString().contains("dtServer has been started"));

		listener.contextDestroyed(null);
		assertTrue(log.toString().contains("dtServer has been stopped"));
	}
}
