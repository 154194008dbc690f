/*
 * Loads the dtDictionary table into DictionaryGroup objects keyed by group code, one group per run
 * of equal codes, and registers one instance with DataContainerManager when the class is
 * initialized. The constructor fills propNames before load runs, because load maps those names to
 * result-set columns.
 */
package com.telsaria.datatrans.dictionary;

import com.telsaria.datatrans.datacontainer.DataContainer;
import com.telsaria.datatrans.datacontainer.DataContainerManager;
import com.telsaria.datatrans.resource.db.DBHandler;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;

public class DictionaryContainer extends DataContainer<DictionaryGroup>
{
	public static final String name = "DictionaryContainer";
	
	public DictionaryContainer()
	{
		initPropNames();
	}
	
	@Override
	public void load()
	{
		logger.info("DictionaryContainer begin load from DB");
		
		Connection conn = null;
		Statement stmt = null;
		ResultSet rslt = null;
		String sql = "select * from dtDictionary order by Dt_GroupCode";
		
		try
		{
			conn = DBHandler.getConnection();
			if (conn != null)
			{
				stmt = conn.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
				rslt = stmt.executeQuery(sql);
				
				ResultSetMetaData metaData = rslt.getMetaData();
				int fieldCnt = metaData.getColumnCount();
				// Stays -1 if no column is named Dt_GroupCode, ignoring letter case.
				int idxGroupCode = -1;
				for(int i = 1; i <= fieldCnt; i ++)
				{
					if(metaData.getColumnName(i).equalsIgnoreCase("Dt_GroupCode"))
					{
						idxGroupCode = i;
						break;
					}
				}
				
				// nameMapping[i] holds the column index for propNames[i], so slot 0 reads the code
				// column and slot 1 the value column, in the order set by initPropNames.
				int propFieldCount = propNames.length;
				int[] nameMapping = new int[propFieldCount];
				for(int idx = 0; idx < propFieldCount; idx ++)
					nameMapping[idx] = getFieldIndex(propNames[idx], metaData);
				
				// rows are ordered by group code, so a new group starts whenever the code changes
				String groupCode = "";
				// Holds the previous row's group code; its starting value only serves as what the
				// first row is compared against.
				String priorGroupCode = "%%##&&123";
				DictionaryGroup dictGroup = null;
				String code = null;
				String value = null;
				while(rslt.next())
				{
					groupCode = rslt.getString(idxGroupCode);
					// A null code never matches, so every row with a null group code starts its
					// own group.
					if (groupCode == null || !groupCode.equals(priorGroupCode))
					{
						dictGroup = new DictionaryGroup();
						this.addData(groupCode, dictGroup);
					}
					
					code = rslt.getString(nameMapping[0]);
					value = rslt.getString(nameMapping[1]);
					dictGroup.addItem(code, value);
					
					priorGroupCode = groupCode;
				}
			}
		}
		catch (SQLException e)
		{
			// The error is only printed, and any groups added before the failure stay in the
			// container.
			e.printStackTrace();
		}finally
		{
			// Closed in reverse order of opening; close failures are ignored so the later closes
			// still run.
			if (rslt != null) try {rslt.close(); rslt = null;} catch (SQLException e){}
			if (stmt != null) try {stmt.close(); stmt = null;} catch (SQLException e){}
			if (conn != null) try {conn.close(); conn = null;} catch (SQLException e){}
		}
	}
	
	private void initPropNames()
	{
		propNames = new String[2];
		propNames[0] = "code";
		propNames[1] = "value";
	}
	
	static
	{
		DataContainerManager.regDataContainer(name, new DictionaryContainer());
	}
}
