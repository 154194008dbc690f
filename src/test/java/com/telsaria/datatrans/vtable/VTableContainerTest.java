/*
 * Defines a virtual table, goods, over a real goods table of five rows and loads the definitions
 * through VTableContainer. It then reads through the resulting VTable: one row by criteria, a last
 * page with its counters, filters built from _start and _end criteria, and iteration over the
 * field definitions.
 */
package com.telsaria.datatrans.vtable;

import static org.junit.Assert.*;

import com.telsaria.datatrans.DbTestCase;
import com.telsaria.datatrans.IDataObject;
import com.telsaria.datatrans.IDataSet;
import com.telsaria.datatrans.IDisplayItem;
import com.telsaria.datatrans.IPage;

import org.junit.Before;
import org.junit.Test;

public class VTableContainerTest extends DbTestCase {

	private VTable goods;

	@Before
	public void loadGoods() {
		// Definitions are cleared fields first, and the field rows are inserted out of Fd_No
		// order, so ordering by Fd_No is really tested.
		exec("create table if not exists goods (G_Id varchar2(10), G_Price number(10,2), G_Day date)",
				"delete from goods", "delete from dtFieldDef", "delete from dtVTable",
				"insert into dtVTable (VT_Id, VT_Name, VT_TableName, VT_OrderBy) values ('V1', 'goods', 'goods', 'G_Id')",
				"insert into dtFieldDef (Fd_Id, Fd_VTId, Fd_FieldName, Fd_No, Fd_FieldType) values ('F1', 'V1', 'G_Id', 1, 'string')",
				"insert into dtFieldDef (Fd_Id, Fd_VTId, Fd_FieldName, Fd_No, Fd_FieldType) values ('F3', 'V1', 'G_Day', 3, 'datetime')",
				"insert into dtFieldDef (Fd_Id, Fd_VTId, Fd_FieldName, Fd_No, Fd_FieldType) values ('F2', 'V1', 'G_Price', 2, 'number')");
		for (int i = 1; i <= 5; i++) {
			// Row i gets id gi, price 10 times i, and day i of the month.
			exec("insert into goods values ('g" + i + "', " + i * 10 + ", date '2026-01-0" + i + "')");
		}
		// load rereads the definitions just written, so getVTable returns this test's table.
		VTableContainer.instance.load();
		goods = VTableContainer.getVTable("goods");
	}

	@Test
	public void readsRowsAndPagesOfAVirtualTable() {
		Criteria criteria = new Criteria();
		criteria.setObjectByFieldName("G_Id", "g3");
		assertEquals(30, goods.getDataObject(criteria).getIntByFieldName("g_price"));

		Page page = new Page();
		page.setPageSize(2);
		// The last page of 5 rows in pages of 2 is page 3, which holds only g5. The page also
		// records the counts and resets its action to current.
		page.setAction(IPage.LAST);
		IDataSet rows = goods.getDataSet(new Criteria(), page);
		assertEquals(5, page.getRecordCount());
		assertEquals(3, page.getPageCount());
		assertEquals(3, page.getNo());
		assertEquals("current", page.getAction());
		assertEquals("g5", rows.getStringByFieldName("g_id"));
		rows.next();
		assertTrue(rows.eof());
		// the page's fields follow the definitions' order
		assertEquals("g_price", rows.getFieldNames().getNameByIndex(1));
	}

	@Test
	public void criteriaFilterByFieldTypeAndRange() {
		Criteria criteria = new Criteria();
		// Price from 20 up to 50 and day from the third leave only g3 and g4. g5, priced exactly
		// 50, falls outside the end bound.
		criteria.setObjectByFieldName("G_Price_start", "20");
		criteria.setObjectByFieldName("G_Price_end", "50");
		criteria.setObjectByFieldName("G_Day_start", "2026/01/03");
		// G_Weight has no field definition, yet the query still returns rows.
		criteria.setObjectByFieldName("G_Weight_start", "1");
		IDataSet rows = goods.getDataSet(criteria, new Page());
		assertEquals("g3", rows.getStringByFieldName("g_id"));
		rows.next();
		assertEquals("g4", rows.getStringByFieldName("g_id"));
		rows.next();
		assertTrue(rows.eof());
	}

	@Test
	public void iteratesAndFindsFieldDefinitions() {
		StringBuilder names = new StringBuilder();
		// VTable iterates over its field definitions in Fd_No order.
		for (IDisplayItem item : goods) {
			names.append(item.getFieldName()).append(' ');
		}
		assertEquals("G_Id G_Price G_Day ", names.toString());
		assertEquals(IDisplayItem.FIELDTYPE_NUMBER, goods.getFieldDefinationByIndex(1).getFieldType());
		// Index 3 is past the three definitions, so the result is null.
		assertNull(goods.getFieldDefinationByIndex(3));
		// F3 has Fd_No 3 and sits at index 2.
		assertEquals(Integer.valueOf(2), goods.getFieldDefinationIndexById("F3"));
		// Converting the control type to a string and back gives the same value.
		assertEquals(IDisplayItem.CtrlType.lookupCombobox, FieldDefination.strToCtrlType(
				FieldDefination.ctrlTypeToStr(IDisplayItem.CtrlType.lookupCombobox)));
	}
}
