/*
 * Exercises DBHandler's static query helpers against the in-memory database. These cover whole and
 * paged result sets, single rows and scalar values, update counts, XML export and its id-list
 * form, and caption patches. dtPeriod is reseeded with three rows before every test. Failing
 * statements give 0 or null instead of throwing.
 */
package com.telsaria.datatrans.resource.db;

import static org.junit.Assert.*;

import com.telsaria.datatrans.DbTestCase;
import com.telsaria.datatrans.IDataSet;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.Before;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class DBHandlerTest extends DbTestCase {

	@Before
	public void writePeriods() {
		// Runs before each test, so updates made by one test do not carry into the next.
		exec("delete from dtPeriod", "insert into dtPeriod values ('1', 'month')",
				"insert into dtPeriod values ('2', 'day')", "insert into dtPeriod values ('3', 'week')");
	}

	@Test
	public void readsSetsPagesRowsAndValues() {
		IDataSet all = DBHandler.getDataSetFromDB("select * from dtPeriod order by Pd_Id");
		all.last();
		// Field names match whatever their case, so pd_name finds the Pd_Name column.
		assertEquals("week", all.getStringByFieldName("pd_name"));

		// The two numbers pick a one-row page holding the second row by Pd_Id. The requested
		// column comes first with a lower-cased name, and that row's Pd_Id follows at index 1.
		IDataSet page = DBHandler.getDataSetFromDB("select * from dtPeriod order by Pd_Id", 2, 1,
				new String[] { "Pd_Name" });
		assertEquals("pd_name", page.getFieldNames().getNameByIndex(0));
		assertEquals("day", page.getObjectByIndex(0));
		assertEquals("2", page.getObjectByIndex(1));
		page.next();
		assertTrue(page.eof());

		assertEquals("month", DBHandler.getDataObjectFromDB("select * from dtPeriod where Pd_Id = '1'")
				.getStringByFieldName("PD_NAME"));
		assertEquals("day", DBHandler.getStringFromDB("select Pd_Name from dtPeriod where Pd_Id = '2'", "Pd_Name"));
		assertEquals(3, DBHandler.getIntFromDB("select count(*) from dtPeriod", null));
		// A query that returns no row gives 0 rather than failing.
		assertEquals(0, DBHandler.getIntFromDB("select 1 from dtPeriod where Pd_Id = 'none'", null));
		assertEquals(2.5, DBHandler.getDoubleFromDB("select 2.5 from dual", null), 0);
		// Asking for a field the result does not have returns the given default, 7.
		assertEquals(7, DBHandler.getIntFromDB("select Pd_Id from dtPeriod", "nothing", 7));
		// The update count is 2 because ids '2' and '3' compare above '1' as strings.
		assertEquals(2, DBHandler.execSQL("update dtPeriod set Pd_Name = 'x' where Pd_Id > '1'"));
		assertEquals(0, DBHandler.execSQL("update missingTable set a = 1"));
	}

	@Test
	public void failedStatementsGiveBackTheirConnections() {
		// H2 lists each open connection in information_schema.sessions. An unchanged count after
		// the two failures below shows that both gave their connections back.
		String countSessions = "select count(*) from information_schema.sessions";
		int sessions = DBHandler.getIntFromDB(countSessions, null);
		assertEquals(0, DBHandler.execSQL("update missingTable set a = 1"));
		assertNull(DBHandler.getObjectFromDB("select Pd_Id from dtPeriod", "nothing"));
		assertEquals(sessions, DBHandler.getIntFromDB(countSessions, null));
	}

	@Test
	public void exportsXmlPacketAndIdList() throws Exception {
		exec("delete from dtJournal",
				"insert into dtJournal (J_Id, J_UserName, J_BegTime) values ('J1', 'tom & \"jr\" <x>', date '2026-12-16')");
		String xml = DBHandler.getXMLFromDB("select J_Id, J_BegTime, J_UserName from dtJournal");
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
		// FIELD elements follow the select list, so item 1 is J_BegTime. Attribute names are
		// upper-cased and this column is marked read-only.
		Element begTime = (Element) doc.getElementsByTagName("FIELD").item(1);
		assertEquals("J_BEGTIME", begTime.getAttribute("attrname"));
		assertEquals("true", begTime.getAttribute("readonly"));
		Element row = (Element) doc.getElementsByTagName("ROW").item(0);
		assertEquals("J1", row.getAttribute("J_ID"));
		assertEquals("tom & \"jr\" <x>", row.getAttribute("J_USERNAME"));

		// The result is the named column's values joined by commas, followed by one
		// caret-separated section per row of NAME=value pairs with upper-case names.
		assertEquals("1,2,3^PD_ID=1,PD_NAME=month^PD_ID=2,PD_NAME=day^PD_ID=3,PD_NAME=week",
				DBHandler.getXMLFromDBEx("select * from dtPeriod order by Pd_Id", "pd_id"));
	}

	@Test
	public void patchesCaptions() {
		exec("delete from dtbaseInfo", "delete from dtplanfamily",
				"insert into dtbaseInfo values ('1B36DBD45B324985AA7E99C057A57379', 'old')",
				"insert into dtplanfamily values ('57061C0E64B1459E8C0BD2A1D3D35E8C', 'old')");

		// The seeded ids are the rows these patches rewrite. dtPeriod row 1 is renamed too, while
		// row 3 keeps week.
		DBHandler.updateChinese();
		DBHandler.updateChinese2();
		DBHandler.updateChinese3();

		assertEquals("ActiveAddress", DBHandler.getStringFromDB("select BI_Caption from dtbaseInfo", null));
		assertEquals("一级经销商传输方案", DBHandler.getStringFromDB("select PF_Name from dtplanfamily", null));
		assertEquals("一级经销商月报", DBHandler.getStringFromDB("select Pd_Name from dtPeriod where Pd_Id = '1'", null));
		assertEquals("week", DBHandler.getStringFromDB("select Pd_Name from dtPeriod where Pd_Id = '3'", null));
	}
}
