/*
 * Unit tests for the in-memory DataSet and DataObject, with no database. They cover cursor moves
 * and their limits at both ends, field lookup in any case, and rows whose fields grow as new names
 * are set. They also check boolean round-trips and typed getters that fall back to a supplied
 * default.
 */
package com.telsaria.datatrans.resource.db;

import static org.junit.Assert.*;

import com.telsaria.datatrans.IDataObject;

import java.util.Date;

import org.junit.Test;

public class DataSetTest {

	/**
	 * Builds a two-row set. Row 1 sets only Id, by index, and row 2 sets both fields by name in
	 * differing case. doAfterOpen runs before any cursor call.
	 */
	private static DataSet twoRows() {
		PropertyNames names = new PropertyNames();
		names.add("Id");
		names.add("Flag");
		DataSet dataSet = new DataSet(names);
		dataSet.addRow().setObjectByIndex(0, "1");
		IDataObject second = dataSet.addRow();
		second.setObjectByFieldName("id", "2");
		second.setObjectByFieldName("FLAG", "y");
		dataSet.doAfterOpen();
		return dataSet;
	}

	@Test
	public void cursorStopsAtTheEnds() {
		DataSet dataSet = twoRows();
		// prior on the first row stays on row 1.
		dataSet.prior();
		assertEquals(1, dataSet.getIntByFieldName("ID"));
		dataSet.next();
		dataSet.next();
		// eof turns true on the step past the last row, yet reads still return row 2.
		assertTrue(dataSet.eof());
		assertEquals("2", dataSet.getStringByFieldName("id"));
		dataSet.next();
		dataSet.last();
		// last moves back from past the end and clears eof.
		assertFalse(dataSet.eof());
		// Row 2's Flag of 'y' reads as true.
		assertTrue(dataSet.getBooleanByFieldName("flag"));
		dataSet.first();
		// Row 1 has no Flag, so the default is returned: false for the boolean read and 4 for the
		// int read.
		assertFalse(dataSet.getBooleanByFieldName("flag", false));
		assertEquals(4, dataSet.getIntByFieldName("flag", 4));

		// An empty set is at eof, and reads by index give null.
		DataSet empty = new DataSet(new PropertyNames());
		empty.doAfterOpen();
		empty.next();
		assertTrue(empty.isEmpty());
		assertTrue(empty.eof());
		assertNull(empty.getObjectByIndex(0));
	}

	@Test
	public void dynamicFieldsGrowTheRow() {
		DataObject row = new DataObject();
		row.setDynamicFields(true);
		// Nine names set on a row with no fixed names.
		for (int i = 0; i < 9; i++) {
			row.setObjectByFieldName("F" + i, i);
		}
		assertEquals(9, row.getFieldCount());
		// The row's storage holds 16 slots for 9 fields, so the array grows ahead of the field
		// count.
		assertEquals(16, row.getDatas().length);
		assertEquals(8, row.getIntByFieldName("f8"));
		assertEquals(0, row.getIntByFieldName("F0"));
		// Names are stored lower-cased: F8 is read back as f8.
		assertEquals("f8", row.getPropertyNames().getNameByIndex(8));

		PropertyNames names = new PropertyNames();
		names.add("id");
		DataObject named = new DataObject(names);
		// Dynamic fields also extend a row that was built from fixed names.
		named.setDynamicFields(true);
		named.setObjectByFieldName("extra", "x");
		assertEquals("x", named.getStringByFieldName("extra"));
	}

	@Test
	public void booleansReadBackAsWritten() {
		DataSet dataSet = twoRows();
		dataSet.last();
		dataSet.setBooleanByFieldName("flag", false);
		assertFalse(dataSet.getBooleanByFieldName("flag", true));
		dataSet.first();
		dataSet.setBooleanByFieldName("flag", true);
		assertTrue(dataSet.getBooleanByFieldName("flag"));
		// A true value is stored as the string T.
		assertEquals("T", dataSet.getStringByFieldName("flag"));

		DataObject fixed = new DataObject(dataSet.getFieldNames());
		DataObject dynamic = new DataObject();
		dynamic.setDynamicFields(true);
		// A fixed-name row and a dynamic row each round-trip both boolean values.
		for (DataObject row : new DataObject[] { fixed, dynamic }) {
			row.setBooleanByFieldName("flag", true);
			assertTrue(row.getBooleanByFieldName("flag"));
			row.setBooleanByFieldName("flag", false);
			assertFalse(row.getBooleanByFieldName("flag", true));
		}
	}

	@Test
	public void typedReadsFallBackToDefaults() {
		PropertyNames names = new PropertyNames();
		names.add("amount");
		names.add("day");
		DataObject row = new DataObject(names);
		Date day = new Date();
		row.setObjectByFieldName("day", day);
		row.setObjectByFieldName("amount", "2.5");
		// The string 2.5 is parsed for the double read, but the int read of it falls back to 7.
		assertEquals(2.5, row.getDoubleByFieldName("amount"), 0);
		assertEquals(7, row.getIntByFieldName("amount", 7));
		assertEquals("x", row.getStringByFieldName("missing", "x"));
		assertEquals(day, row.getDateByFiledName("day"));
		// A value that is not a date returns the supplied default object itself.
		assertSame(day, row.getDateByFieldName("amount", day));
		assertNull(row.getObjectByIndex(2));
		// indexOf does not fold the case of its argument, so Amount is not found, while the
		// getters above match names in any case.
		assertEquals(-1, names.indexOf("Amount"));
	}
}
