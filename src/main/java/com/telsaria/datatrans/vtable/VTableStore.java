/*
 * Keeps a fixed set of table definitions in memory and writes them into the definition tables.
 * syncVTables stamps one fresh batch id on every table row and field row it touches, inserting
 * rows that don't exist yet. Afterwards it deletes any table or field row whose version differs
 * from that batch. Field rows come from the column names the database reports for each table's
 * select, so the stored fields follow the live table layout. main sets debug database settings and
 * runs the sync.
 */
package com.telsaria.datatrans.vtable;

import com.telsaria.datatrans.IDataSet;
import com.telsaria.datatrans.IFieldNames;
import com.telsaria.datatrans.config.DTConfiger;
import com.telsaria.datatrans.resource.db.DBHandler;
import com.telsaria.datatrans.util.Util;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class VTableStore
{
	/**
	 * Keyed by the logical table name; each entry carries only its database table name.
	 */
	private static Map<String, VTable> vtables = new HashMap<String, VTable>();
	
	static
	{
		initVTables();
	}
	
	public static VTable getVTable(String name)
	{
		return vtables.get(name);
	}
	
	private static void initVTables()
	{
		VTable do_userGroup = new VTable("userGroup");
		do_userGroup.setTableName("dtUserGroup");
		vtables.put("userGroup", do_userGroup);
		
		VTable do_user = new VTable("user");
		do_user.setTableName("dtUser");
		vtables.put("user", do_user);
		
		VTable do_periodType = new VTable("periodType");
		do_periodType.setTableName("dtPeriodType");
		vtables.put("periodType", do_periodType);
		
		VTable do_period = new VTable("period");
		do_period.setTableName("dtPeriod");
		vtables.put("period", do_period);
		
		VTable do_display = new VTable("display");
		do_display.setTableName("dtDisplay");
		vtables.put("display", do_display);
		
		VTable do_displayItem = new VTable("displayItem");
		do_displayItem.setTableName("dtDisplayItem");
		vtables.put("displayItem", do_displayItem);		
		
		VTable do_dictionary = new VTable("dictionary");
		do_dictionary.setTableName("dtDictionary");
		vtables.put("dictionary", do_dictionary);
		
		VTable do_sysParam = new VTable("sysParam");
		do_sysParam.setTableName("dtsysParam");
		vtables.put("sysParam", do_sysParam);		
		
		VTable do_journal = new VTable("journal");
		do_journal.setTableName("dtJournal");
		vtables.put("journal", do_journal);		
	}
	
	public static void main(String[] args)
	{
		DTConfiger.setDebug(true);
		DTConfiger.setDebugDBType(DTConfiger.DBType.oracle);
		// The URL comes from the dtcs.url system property, with a built-in default when the
		// property is unset.
		DTConfiger.setDebugDataSourceURL(System.getProperty("dtcs.url", "jdbc:oracle:thin:@192.168.18.5:1521:sampledb;"));
		
		// The static initializer has already filled the map; this repeats the same puts and
		// replaces each entry with a fresh object.
		VTableStore.initVTables();
		VTableStore.syncVTables();
	}
	
	public static void syncVTables()
	{
		String batchId = Util.newShortGUID();
		
		Set<String> vtableNames = vtables.keySet();
		
		for(String vtableName : vtableNames)
		{
			VTable vtable = vtables.get(vtableName);
			String vtableId = VTableStore.syncVTableMain(batchId, vtableName, vtable.getTableName(), vtable.getSql());
			VTableStore.syncFieldDefs(batchId, vtableId, vtableName);
		}
		
		// Must run last: any row not stamped with this batch id by the loop above counts as stale
		// and is removed.
		VTableStore.deleteOldDisplay(batchId);
	}
	
	private static String syncVTableMain(String verId, String vtableName, String tableName, String tableSql)
	{
		String sql = "select VT_Id from dtVTable where VT_Name =" + Util.quotedStr(vtableName);
		// An unknown name gives null or empty, which leads to an insert with a new id. A known
		// name keeps its id and only gets the new version.
		String vtableId = DBHandler.getStringFromDB(sql, "VT_Id");
		if(vtableId == null || vtableId.isEmpty())
		{
			vtableId = Util.newShortGUID();
			sql = "insert into dtVTable (" +
					"VT_Id, VT_Name, VT_TableName, VT_Ver" +
					") values(" + 
					Util.quotedStr(vtableId) + "," + 
					Util.quotedStr(vtableName) + "," + 
					Util.quotedStr(tableName) + "," + 
					Util.quotedStr(verId) + 
					")";
			DBHandler.execSQL(sql);
		}
		else
		{
			sql = "update dtVTable set VT_Ver =" + Util.quotedStr(verId) +
					" where VT_Id =" + Util.quotedStr(vtableId);
			DBHandler.execSQL(sql);
		}
		
		return vtableId;
	}
	
	private static void syncFieldDefs(String batchId, String vtableId, String vtableName)
	{
		VTable vtable = vtables.get(vtableName);
		// The always-false condition makes the query return no rows while the data set still
		// reports its column names. The select text must end in a condition that "and" can follow.
		String sql = vtable.getSelectSql() + " and 1 <> 1"; 
		
		IDataSet dbObj = DBHandler.getDataSetFromDB(sql);
		IFieldNames propNames = dbObj.getFieldNames();
		for(String propName : propNames)
		{
			syncFieldDef(batchId, vtableId, propName);
		}
	}
	
	private static void syncFieldDef(String verId, String vtableId, String fieldName)
	{
		//将指定展示的指定属性的值更新未更新批号，以便最后删除那些未更新批号的属性
		String sql = "update dtFieldDef set Fd_Ver =" + Util.quotedStr(verId) + 
				" where Fd_VTId =" + Util.quotedStr(vtableId) +
				" and Fd_FieldName =" + Util.quotedStr(fieldName);
		// Zero updated rows means the field is new, so it is inserted with its name as caption and
		// visible set to "T". A field seen in an earlier run updates one row and skips the insert.
		if(DBHandler.execSQL(sql) == 0)
		{
			sql = "insert into dtFieldDef (" + 
					"Fd_Id, Fd_VTId, Fd_FieldName, Fd_Caption, Fd_Visible, Fd_Ver" +
					") values (" + 
					Util.quotedStr(Util.newShortGUID()) + "," + 
					Util.quotedStr(vtableId) + "," + 
					Util.quotedStr(fieldName) + "," + 
					Util.quotedStr(fieldName) + "," + 
					Util.quotedStr("T") + "," + 
					Util.quotedStr(verId) + 
					")";
			DBHandler.execSQL(sql);
		}
	}
	
	private static void deleteOldDisplay(String batchId)
	{
		// Under SQL, rows whose version is NULL compare as unknown, so these statements do not
		// delete them.
		String sql = "delete dtVTable where VT_Ver <>" + Util.quotedStr(batchId);
		DBHandler.execSQL(sql);
		
		sql = "delete dtFieldDef where Fd_Ver <>" + Util.quotedStr(batchId);
		DBHandler.execSQL(sql);
	}
}
