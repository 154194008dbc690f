/*
 * Builds and runs the dtUser table statements through DBHandler. The FieldName constants are the
 * column names UserManager reads back from the returned data objects.
 */
package com.telsaria.datatrans.user;

import com.telsaria.datatrans.IDataObject;
import com.telsaria.datatrans.IDataSet;
import com.telsaria.datatrans.resource.db.DBHandler;
import com.telsaria.datatrans.util.Util;

/*********************************************************
 * 作用: 数据库数据收集--dtuser
 * 概要: 系统运行时，相关user数据的sql语句生成，提交，数据放在DataObject里
 *********************************************************/
public class SqlCollector_user {
	public static String FieldName_Id = "DTU_ID"; 
	public static String FieldName_Name = "DTU_Name";
	public static String FieldName_Password = "DTU_Pwd";
	public static String FieldName_caption = "DTU_Caption";
	public static String FieldName_GroupId = "DTU_UGID";
	public static String FieldName_Enabled = "DTU_Authorized";
	public static String FieldName_InvokeType = "DTU_InvokeType";
	public static String FieldName_ProtocalCode = "DTU_ProtocalCode";
	public static String FieldName_MaxLoginNum = "DTU_MaxLoginNum";
	public static String FieldName_MaxLoginNumPerIP = "DTU_MaxLoginNumPerIP";
	
	public static IDataObject getUserbyName(String userName){
		// The name is inlined through Util.quotedStr; UserManager treats a null result as an
		// unknown user.
		String sql = "select * from dtUser where DTU_Name ="+Util.quotedStr(userName);
		return DBHandler.getDataObjectFromDB(sql);
	}

	public static IDataSet getAllUserNames(){
		return DBHandler.getDataSetFromDB("select DTU_Name from dtUser order by DTU_Name");
	}

	/**
	 * Updates the user's row by name, or inserts it when there is none.
	 */
	public static void saveUser(DTUser user){
		// One array serves both statements, so its order must match the placeholders of each:
		// DTU_Name comes last as the update's key and as the insert's last column. Enabled is
		// stored as "T" or "F", and the enums as their English text.
		String[] params = {user.getId(), user.getPassword(), user.getUserCaption(), user.getGroupId(),
				user.isEnabled() ? "T" : "F", user.invokeTypeToStr(user.getInvokeType()),
				user.protocalToStr(user.getProtocal()), user.getName()};
		String sql = "update dtUser set DTU_ID = ?, DTU_Pwd = ?, DTU_Caption = ?, DTU_UGID = ?, DTU_Authorized = ?,"
				+ " DTU_InvokeType = ?, DTU_ProtocalCode = ? where DTU_Name = ?";
		// Zero updated rows means no row has this name, so the same values are inserted instead.
		if (DBHandler.execUpdate(sql, params) == 0) {
			sql = "insert into dtUser (DTU_ID, DTU_Pwd, DTU_Caption, DTU_UGID, DTU_Authorized,"
					+ " DTU_InvokeType, DTU_ProtocalCode, DTU_Name) values (?, ?, ?, ?, ?, ?, ?, ?)";
			DBHandler.execUpdate(sql, params);
		}
	}

	public static void deleteUser(String userName){
		DBHandler.execUpdate("delete from dtUser where DTU_Name = ?", userName);
	}

	
	
}
