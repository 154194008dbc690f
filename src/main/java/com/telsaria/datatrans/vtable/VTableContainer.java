/*
 * Loads table definitions and their field definitions from the database into a registered
 * container keyed by name. load runs one joined query ordered by table id and then field number,
 * so each table's rows arrive together. It opens a new VTable whenever the id changes and fills in
 * field definitions row by row. Column positions are worked out first, from the result metadata
 * and from propNames, which initPropNames fills in the constructor. getVTable reads through the
 * static instance, which holds whichever container was constructed last.
 */
package com.telsaria.datatrans.vtable;

import com.telsaria.datatrans.datacontainer.DataContainer;
import com.telsaria.datatrans.datacontainer.DataContainerManager;
import com.telsaria.datatrans.resource.db.DBHandler;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.LinkedList;

public class VTableContainer extends DataContainer<VTable>
{
	public final static String name = "VTableContainer";
	
	/**
	 * Set by the constructor, so the static lookup uses the most recently created container,
	 * normally the one registered in the static block below.
	 */
	public static VTableContainer instance; 

	static
	{
		DataContainerManager.regDataContainer(name, new VTableContainer());
	}
	
	public VTableContainer()
	{
		instance = this;
		
		initPropNames();
	}
	
	public void load()
	{
		logger.info("VTableContainer begin load from DB");

		Connection conn = null;
	    Statement stmt = null;
	    ResultSet rslt = null;
	    
	    String sql = "select * from dtFieldDef left join dtVTable on Fd_VTId = VT_Id order by Fd_VTId, Fd_No";
	    
	    try
		{
	    	conn = DBHandler.getConnection();
			if (conn == null) //TODO提示没有正常连接
				return;

		    stmt = conn.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
			rslt = stmt.executeQuery(sql);
			ResultSetMetaData metaData = rslt.getMetaData();
			
		    int fieldCnt = metaData.getColumnCount();
		    // Each index stays -1 if its column is absent from the result.
		    int idxId = -1, idxVTName = -1, idxTName = -1, idxOrderBy = -1, idxWhere = -1;
		    for(int i = 1;i <= fieldCnt;i++)
		    {
		    	if(metaData.getColumnName(i).equalsIgnoreCase("VT_Id"))
		    		idxId = i;
		    	else if(metaData.getColumnName(i).equalsIgnoreCase("VT_Name"))
		    		idxVTName = i;
		    	else if(metaData.getColumnName(i).equalsIgnoreCase("VT_TableName"))
		    		idxTName = i;
		    	else if(metaData.getColumnName(i).equalsIgnoreCase("VT_OrderBy"))
		    		idxOrderBy = i;
		    	else if(metaData.getColumnName(i).equalsIgnoreCase("VT_Where"))
		    		idxWhere = i;
		    }
		    
		    // Slot i holds the result column for propNames[i], so the numbered reads below depend
		    // on the order set in initPropNames.
		    int[] nameMapping = new int[propNames.length];
		    for (int i = 0; i < propNames.length; i++)
			{
				nameMapping[i] = this.getFieldIndex(propNames[i], metaData);
			}
		    
		    String priorId = "", currId = "";
		    VTable vtable = null;
		    String vtableName = null, tableName = null, orderBy = null, where = null;
		    LinkedList<FieldDefination> fieldMetaList = new LinkedList<FieldDefination>();
		    while (rslt.next())
		    {
		    	currId = rslt.getString(idxId);
		    	logger.debug("begin to load vtable Id = " + currId);
		    	vtableName = rslt.getString(idxVTName);
		    	tableName = rslt.getString(idxTName);
		    	orderBy = rslt.getString(idxOrderBy);
		    	where = rslt.getString(idxWhere);
		    	
		    	// A field row with no matching table in the left join has a null table id and is
		    	// skipped.
		    	if(currId == null)
		    		continue;
		    	
		    	// Rows are sorted by table id, so a change of id means the previous table's fields
		    	// are complete. For example, ids A, A, B hand two fields to A when the first B row
		    	// arrives.
		    	if (!priorId.equals(currId))
		    	{
		    		if (vtable != null)
		    		{
		    			vtable.setFieldDefinations(fieldMetaList);
		    			fieldMetaList.clear();
		    		}
		    		vtable = new VTable(vtableName);
		    		vtable.setTableName(tableName);
		    		vtable.setOrderBy(orderBy);
		    		vtable.setWhere(where);
		    		
		    		// The table is registered under its name before its fields are attached.
		    		addData(vtableName, vtable);
		    		
		    		priorId = currId;
		    	}
		    	
		    	FieldDefination fieldDef = new FieldDefination();
		    	fieldMetaList.add(fieldDef);

		    	String caption = rslt.getString(nameMapping[0]);
				String ctrlType = rslt.getString(nameMapping[1]);
				String defaultValue = rslt.getString(nameMapping[2]);
				String dictGroupCode = rslt.getString(nameMapping[3]);
				String fd_fieldName = rslt.getString(nameMapping[4]);
				String fd_lookupVTable = rslt.getString(nameMapping[5]);
				String id = rslt.getString(nameMapping[6]);
				String visible = rslt.getString(nameMapping[7]);
				// getInt yields 0 for SQL NULL, so a missing number or length reads as 0.
				int no = rslt.getInt(nameMapping[8]);
				int length = rslt.getInt(nameMapping[9]);
				String fieldType = rslt.getString(nameMapping[10]);
				String list = rslt.getString(nameMapping[11]);
				String iv = rslt.getString(nameMapping[12]);
				String bv = rslt.getString(nameMapping[13]);
				String ev = rslt.getString(nameMapping[14]);
				fieldDef.setCaption(caption);
				fieldDef.setCtrlType(ctrlType);
				fieldDef.setDefaultValue(defaultValue);
				fieldDef.setDictGroupCode(dictGroupCode);
				fieldDef.setFieldName(fd_fieldName);
				fieldDef.setLookupVTable(fd_lookupVTable);
				fieldDef.setVisible(visible);
				fieldDef.setLength(length);
				fieldDef.setNo(no);
				fieldDef.setFieldType(fieldType);
				fieldDef.setLookupList(list);
				// Only "T", in any case, sets the flag; null or any other text gives false.
				fieldDef.setInterzoneValue("T".equalsIgnoreCase(iv));
				fieldDef.setBeginValue(bv);
				fieldDef.setEndValue(ev);
				
				// Field names are registered in lowercase, each mapped to the field's id.
				vtable.addFieldName(fd_fieldName.toLowerCase(), id);
		    }
		    
		    // The last table never sees an id change, so its fields are attached here.
		    if (vtable != null)
		    {
			    vtable.setFieldDefinations(fieldMetaList);
		    }
		}
	    catch (SQLException e)
		{
			// On a database error, the tables already added stay in the container.
			e.printStackTrace();
		}
	    finally
		{
	    	// Each close has its own try, so a failure on one resource still lets the others
	    	// close, in reverse order of opening.
	    	try
			{
	    		if (rslt != null)
				{
					rslt.close();
					rslt = null;
				}
			}
			catch (SQLException e)
			{
			}
	   		try
			{
	   			if (stmt != null)
				{
					stmt.close();
					stmt = null;
				}
			}
			catch (SQLException e)
			{
			}
	   		try
			{
	   			if (conn != null)
				{
					conn.close();
					conn = null;
				}
			}
			catch (SQLException e)
			{
			}
		}
	}
	
	public static VTable getVTable(String name)
	{
		// Requires a container to have been constructed, which the static initializer does.
		return instance.getData(name);
	}
	
	/**
	 * The order here fixes the slot each property takes in nameMapping in load, so reordering
	 * requires matching changes to the numbered reads there.
	 */
	private void initPropNames()
	{
		propNames = new String[15];
		propNames[0] = "caption";
		propNames[1] = "ctrlType";
		propNames[2] = "defaultValue";
		propNames[3] = "dictGroupCode";
		propNames[4] = "fieldName";
		propNames[5] = "lookupVTable";
		propNames[6] = "id";
		propNames[7] = "visible";
		propNames[8] = "no";
		propNames[9] = "length";
		propNames[10] = "fieldType";
		propNames[11] = "lookupList";
		propNames[12] = "interzoneValue";
		propNames[13] = "beginValue";
		propNames[14] = "endValue";
	}
}
