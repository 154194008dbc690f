/*
 * Runs SQL text against one shared pooled DataSource and turns the results into the program's own
 * data types, plain values, or text for a client. The static initializer picks the DataSource
 * once: in debug mode it loads a JDBC driver and builds a pool from a configured URL, otherwise it
 * looks one up through JNDI. Every query method borrows a connection, uses a read-only
 * scroll-insensitive statement, and closes result set, statement and connection in a finally
 * block, so no JDBC object outlives a call. SQL errors are printed rather than thrown, and callers
 * see null, zero, a default or partial output instead.
 */
package com.telsaria.datatrans.resource.db;

import com.telsaria.datatrans.IDataObject;
import com.telsaria.datatrans.IDataSet;
import com.telsaria.datatrans.IFieldNames;
import com.telsaria.datatrans.config.DTConfiger;
import com.telsaria.datatrans.util.Util;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.LinkedList;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.sql.DataSource;

import org.apache.commons.dbcp.ConnectionFactory;
import org.apache.commons.dbcp.DriverManagerConnectionFactory;
import org.apache.commons.dbcp.PoolableConnectionFactory;
import org.apache.commons.dbcp.PoolingDataSource;
import org.apache.commons.pool.ObjectPool;
import org.apache.commons.pool.impl.GenericObjectPool;
import org.apache.log4j.Logger;

public class DBHandler {
	/**
	 * Set once by the static initializer and shared by every method; it stays null if that setup
	 * throws.
	 */
	private static DataSource dataSource;
	protected static Logger logger = Logger.getLogger("com.telsaria.datatrans.resource.db");
	static {
		// Runs once when the class loads, before any query method can be used.
		try
        {
			// The debug branch registers the driver for the configured database type and then
			// builds a local pool from the debug URL.
			if(DTConfiger.isDebug()){
				if(DTConfiger.getDebugDBType()==DTConfiger.DBType.oracle)
					Class.forName("oracle.jdbc.driver.OracleDriver");
				else if(DTConfiger.getDebugDBType()==DTConfiger.DBType.sqlServer)
					Class.forName("com.microsoft.sqlserver.jdbc.SQLServerDriver");
				dataSource = setupDataSource(DTConfiger.getDebugDataSourceURL());
			}
			else{
				// Outside debug mode the container supplies the pool, found under the component
				// environment context.
				Context initContext = new InitialContext();
				Context envContext = (Context) initContext.lookup("java:/comp/env");
				dataSource= (DataSource)envContext.lookup("jdbc/pool-for-dtcs");
			}
        }catch(Exception e)
        {
            // Any setup failure is only printed, so the class still loads, without a DataSource.
            e.printStackTrace();
        }
    }
	/**
	 * Hands out a raw pooled connection that the caller must close; it returns null when the pool
	 * raises SQLException.
	 */
	public static Connection getConnection(){
		try {
			return dataSource.getConnection();
		} catch (SQLException e) {
			e.printStackTrace();
			return null;
		}
	}
	/**
	 * 获取DataSet
	 * 
	 * @param sql
	 *            sql语句
	 * @return
	 */
	public static IDataSet getDataSetFromDB(String sql) {
		Connection conn = null;
		ResultSet rslt = null;
		Statement stmt = null;
		DataSet dataSet = null;

		try
		{
			// Returns null when no connection is obtained or the query fails before the DataSet is
			// built.
			conn = dataSource.getConnection();
			if (conn != null)
			{
				stmt = conn.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE,
						ResultSet.CONCUR_READ_ONLY);
				rslt = stmt.executeQuery(sql);

				ResultSetMetaData metaData = rslt.getMetaData();
				int fieldCnt = metaData.getColumnCount();
				// Field names are lower-cased, so callers look up columns in lower case whatever
				// case the database reports.
				IFieldNames fieldNames = new PropertyNames();
				for (int i = 1; i <= fieldCnt; i++)
				{
					fieldNames.add(metaData.getColumnName(i).toLowerCase());
				}

				dataSet = new DataSet(fieldNames);
				while (rslt.next())
				{
					IDataObject dataLine = dataSet.addRow();
					for (int i = 1; i <= fieldCnt; i++)
					{
						// JDBC columns are 1-based while the row's slots are 0-based, so column i
						// fills slot i - 1.
						dataLine.setObjectByIndex(i - 1, rslt.getObject(i));
					}
				}

				// Called only after every row is added; if an SQLException is raised mid-read, a
				// partly filled DataSet is returned without this call.
				dataSet.doAfterOpen();
			}
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		finally
		{
			// Each close has its own try so that a failure closing one object still lets the
			// others close.
			try
			{
				if (rslt != null)
					rslt.close();
				rslt = null;
			}
			catch (SQLException e)
			{
			}

			try
			{
				if (stmt != null)
					stmt.close();
				stmt = null;
			}
			catch (SQLException e)
			{
			}

			try
			{
				if (conn != null)
					conn.close();
				conn = null;
			}
			catch (SQLException e)
			{
			}
		}

		return dataSet;
	}
	
	/**
	 * 获取dataSet，字段按fieldNameSortingArray的顺序排列，
	 *  获取按前台的分页方法得到所要甜MRC显示的数据和字段
	 * @param sql  sql语句
	 * @param begin 记录的初始位置
	 * @param count 个数
	 * @param fieldNameSortingArray 字段的集合
	 * @return
	 */
	
	public static IDataSet getDataSetFromDB(String sql,int begin,int count,String[] fieldNameSortingArray) {
		Connection conn = null;
		ResultSet rslt = null;
		Statement stmt = null;
		DataSet dataSet = null;

		try
		{
			conn = dataSource.getConnection();
			if (conn != null)
			{
				stmt = conn.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE,
						ResultSet.CONCUR_READ_ONLY);
				rslt = stmt.executeQuery(sql);
				// Lower-cases the caller's array in place, so the caller sees its own entries
				// changed after the call.
				for(int i=0; i<fieldNameSortingArray.length; i++)
				{
					fieldNameSortingArray[i] = fieldNameSortingArray[i].toLowerCase();
				}
				ResultSetMetaData metaData = rslt.getMetaData();
				int fieldCnt = metaData.getColumnCount();
				LinkedList<String> rsltFieldNames = new LinkedList<String>();
				String[] sortedFieldNames = new String[fieldCnt];
				int[] idxOfFields = new int[fieldCnt];
				for (int i = 1; i <= fieldCnt; i++)
				{
					rsltFieldNames.add(metaData.getColumnName(i).toLowerCase());
				}
				// Requested names found in the result come first in requested order, then the rest
				// in query order. Example: columns ID, NAME, AGE with the array {"age","id"} give
				// names age, id, name and idxOfFields 2, 0, 1. Requested names missing from the
				// result are skipped.
				int pos = 0;
				for(String name: fieldNameSortingArray)
				{
					if(rsltFieldNames.contains(name))
					{
						sortedFieldNames[pos] = name;
						idxOfFields[pos] = rsltFieldNames.indexOf(name);
						// Nulling the slot instead of removing it keeps every other name at its
						// original index, so the indexOf calls below still return the real column
						// position.
						rsltFieldNames.set(idxOfFields[pos], null);
						pos++;
					}
				}
				// Only columns not yet claimed are still non-null here, and they are appended in
				// query order.
				for(String name: rsltFieldNames)
				{
					if(name != null)
					{
						sortedFieldNames[pos] = name;
						idxOfFields[pos] = rsltFieldNames.indexOf(name);
						pos++;
					}
				}
				IFieldNames fieldNames = new PropertyNames();
				for(int i=0; i<fieldCnt; i++)
				{
					fieldNames.add(sortedFieldNames[i]);
				}
				dataSet = new DataSet(fieldNames);
				int rowNo = 0;
				// rowNo counts from 1, and rows are kept while begin <= rowNo < begin + count;
				// begin 11 with count 10 keeps rows 11 through 20. The remaining rows are still
				// read but not stored.
				int end = begin + count;
				while (rslt.next())
				{
					rowNo ++;
					if(rowNo < begin) continue;
					if(rowNo < end){
						IDataObject dataLine = dataSet.addRow();
						for (int i = 1; i <= fieldCnt; i++)
						{
							// Slot i - 1 takes its value from the original column
							// idxOfFields[i-1], converted back to a 1-based JDBC index.
							dataLine.setObjectByIndex(i - 1, rslt.getObject(idxOfFields[i-1] + 1));
						}
					}
				}

				dataSet.doAfterOpen();
			}
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		finally
		{
			try
			{
				if (rslt != null)
					rslt.close();
				rslt = null;
			}
			catch (SQLException e)
			{
			}

			try
			{
				if (stmt != null)
					stmt.close();
				stmt = null;
			}
			catch (SQLException e)
			{
			}

			try
			{
				if (conn != null)
					conn.close();
				conn = null;
			}
			catch (SQLException e)
			{
			}
		}

		return dataSet;
	}

	/**
	 * 获取DataObject
	 * 
	 * @param sql
	 * @return
	 */
	public static IDataObject getDataObjectFromDB(String sql)
	{
		Connection conn = null;
		ResultSet rslt = null;
		Statement stmt = null;
		DataObject dataObject = null;

		try
		{
			conn = dataSource.getConnection();
			if (conn != null)
			{
				stmt = conn.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE,
						ResultSet.CONCUR_READ_ONLY);
				rslt = stmt.executeQuery(sql);
				// Only the first row is used; an empty result leaves dataObject null.
				if (rslt.next())
				{
					// Column names are read only once a row exists, and are lower-cased as in
					// getDataSetFromDB.
					ResultSetMetaData metaData = rslt.getMetaData();
					int fieldCnt = metaData.getColumnCount();
					IFieldNames propertyNames = new PropertyNames();
					for (int i = 1; i <= fieldCnt; i++)
					{
						propertyNames.add(metaData.getColumnName(i).toLowerCase());
					}
					dataObject = new DataObject(propertyNames);
					for (int i = 1; i <= fieldCnt; i++)
					{
						dataObject.setObjectByIndex(i - 1, rslt.getObject(i));
					}
				}
				
			}
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		finally
		{
			try
			{
				if (rslt != null)
					rslt.close();
				rslt = null;
			}
			catch (SQLException e)
			{
			}

			try
			{
				if (stmt != null)
					stmt.close();
				stmt = null;
			}
			catch (SQLException e)
			{
			}

			try
			{
				if (conn != null)
					conn.close();
				conn = null;
			}
			catch (SQLException e)
			{
			}
		}
		return dataObject;
	}

	/**
	 * 
	 * @param sql
	 *            sql
	 * @param resultFieldName
	 *            结果字段
	 * @return 结果
	 */
	public static Object getObjectFromDB(String sql, String resultFieldName)
	{
		Connection conn = null;
		ResultSet rslt = null;
		Statement stmt = null;
		Object result = null;
		try
		{
			conn = dataSource.getConnection();
			if (conn != null)
			{
				stmt = conn.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE,
						ResultSet.CONCUR_READ_ONLY);
				rslt = stmt.executeQuery(sql);
			
				// Reads the first row only: the named column if resultFieldName is given,
				// otherwise column 1. With no row the result stays null.
				if (rslt.next())
				{
					if (resultFieldName != null)
						result = rslt.getObject(resultFieldName);
					else
						result = rslt.getObject(1);
				}
				// Closing and nulling here on success means the finally block closes things only
				// after an exception.
				rslt.close();
				rslt = null;
				stmt.close();
				stmt = null;
				conn.close();
				conn = null;
			}
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		finally
		{
			if (rslt != null) try {rslt.close();} catch (SQLException e){}
			if (stmt != null) try {stmt.close();} catch (SQLException e){}
			if (conn != null) try {conn.close();} catch (SQLException e){}
		}

		return result;
	}
 
	/**
	 * Returns null both when no row comes back and when the value itself is SQL NULL; anything
	 * else goes through String.valueOf.
	 */
	public static String getStringFromDB(String sql, String resultFieldName)
	{
		Object obj = getObjectFromDB(sql,resultFieldName);
		if(obj!=null)
			return String.valueOf(obj);
		else return null;
		
	}
	
	/**
	 * The value must be a Number; no row or a null value gives 0, so 0 cannot be told apart from
	 * an absent result.
	 */
	public static int getIntFromDB(String sql, String resultFieldName)
	{
		Object obj = getObjectFromDB(sql,resultFieldName);
		if(obj!=null)
			return ((Number)obj).intValue();
		else return 0;
	}
	
	public static int getIntFromDB(String sql, String resultFieldName ,int defaultValue)
	{
		try
		{
			Object obj = getObjectFromDB(sql,resultFieldName);
			// Parses the value's text form, so a null result (text "null") or a value like 3.0
			// fails to parse and defaultValue is returned, while 3 gives 3.
			return Integer.valueOf(String.valueOf(obj));
		}
		catch(Exception e)
		{
			return defaultValue;
		}
	}
	
	/**
	 * Same contract as the two-argument getIntFromDB, giving 0 for no row or a null value.
	 */
	public static double getDoubleFromDB(String sql, String resultFieldName)
	{
		Object obj = getObjectFromDB(sql,resultFieldName);
		if(obj!=null)
			return ((Number)obj).doubleValue();
		else return 0;
	}
	
	/**
	 * 执行sql语句
	 * @param sql
	 * @return 影响的行数
	 */
	public static int execSQL(String sql) {
		// Logged at debug level before running, so failed statements can still be found in the
		// log.
		logger.debug(sql);
		Connection conn = null;
		Statement stmt=null;
		int result = 0;
		try {
			conn = dataSource.getConnection();
				
				
			if (conn != null) {
				stmt = conn.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE,
							ResultSet.CONCUR_READ_ONLY);
				result = stmt.executeUpdate(sql);
				// Commits on the same connection right after the update, before it is handed back
				// to the pool.
				conn.commit();
				stmt.close();
				stmt = null;
				conn.close();
				conn = null;
				}
		} catch (SQLException e) {
			// On failure the connection is rolled back if one was obtained, and 0 is returned as
			// the row count.
			try {
				if (conn != null)
					conn.rollback();
			} catch (SQLException e1) {
				e1.printStackTrace();
			}
			e.printStackTrace();
		} finally {
			if (stmt != null) try {stmt.close();} catch (SQLException e){}
			if (conn != null) try {conn.close();} catch (SQLException e){}
		}
		return result;
	}

	/**
	 * Binds params 1-based in the given order. With no connection, nothing is written and no error
	 * is reported.
	 * @return 影响的行数
	 */
	public static int execUpdate(String sql, String... params) {
		Connection conn = null;
		PreparedStatement stmt = null;
		int result = 0;
		try {
			conn = DBHandler.getConnection();
			if (conn != null) {
				// Every parameter is bound with setString, so numeric or date columns receive text
				// for the driver to convert. No commit is issued here.
				stmt = conn.prepareStatement(sql);
				for (int i = 0; i < params.length; i++)
					stmt.setString(i + 1, params[i]);
				result = stmt.executeUpdate();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		} finally {
			if (stmt != null) try {stmt.close();} catch (SQLException e){}
			if (conn != null) try {conn.close();} catch (SQLException e){}
		}
		return result;
	}

	/**
	 * 读出数据，通过XML
	 * @param sql
	 * @return
	 */
	public static String getXMLFromDB(String sql)
	{
		Connection conn = null;
		ResultSet rslt = null;
		Statement stmt = null;
		StringBuilder result = new StringBuilder();
		// The header goes first and the footer is always added in finally, so without a connection
		// the result is only header plus footer.
		result.append(XMLHelper.Header);
		try
		{
			conn = dataSource.getConnection();
			if (conn != null)
			{
				stmt = conn.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE,
						ResultSet.CONCUR_READ_ONLY);
				rslt = stmt.executeQuery(sql);

				ResultSetMetaData metaData = rslt.getMetaData();
				int fieldCnt = metaData.getColumnCount();
				String[] fieldNames = new String[fieldCnt];
				
				//属性
				result.append(XMLHelper.MetaDataHeader);
				result.append(XMLHelper.FieldHeader);
				for (int i = 1; i <= fieldCnt; i++)
				{
					// Field names are upper-cased and used both in the FIELD list and as the
					// attribute names on each ROW.
					fieldNames[i-1] = metaData.getColumnName(i).toUpperCase();
					result.append("<FIELD attrname=\"" + fieldNames[i-1]);
					int columnType = metaData.getColumnType(i);
					int columnSize = metaData.getColumnDisplaySize(i);
					// TypeToString returns the closing quote of fieldtype plus any extra
					// attributes, and this line then closes the FIELD element.
					result.append("\" fieldtype=\"" + XMLHelper.TypeToString(columnType,columnSize) + "/>");
				}
				result.append(XMLHelper.FieldFooter);
				result.append(XMLHelper.EmptyParams);
				result.append(XMLHelper.MetaDataFooter);
				
				//记录
				result.append(XMLHelper.RowDataHeader);
				while (rslt.next())
				{
					result.append("<ROW ");
					for (int i = 1; i <= fieldCnt; i++)
					{
						// Null values are left out of the row entirely; other values have &, < and
						// double quotes escaped so they are valid inside an attribute.
						Object data = rslt.getObject(i);
						if(data != null)
							result.append(fieldNames[i-1] + "=\"" + data.toString().replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;") + "\" ");
					}
					result.append("/>");
				}
				result.append(XMLHelper.RowDataFooter);
			}
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		finally
		{
			// Appended in finally, so the footer is present even if reading failed after the
			// header.
			result.append(XMLHelper.Footer);
			try
			{
				if (rslt != null)
					rslt.close();
				rslt = null;
			}
			catch (SQLException e)
			{
			}

			try
			{
				if (stmt != null)
					stmt.close();
				stmt = null;
			}
			catch (SQLException e)
			{
			}

			try
			{
				if (conn != null)
					conn.close();
				conn = null;
			}
			catch (SQLException e)
			{
			}
		}

		return result.toString();
	}
	
	//读出数据2：先是逗号分隔的id，每条记录以^开头，字段为name=value，以逗号分隔。
	public static String getXMLFromDBEx(String sql,String idName)
	{
		Connection conn = null;
		ResultSet rslt = null;
		Statement stmt = null;
		StringBuilder result = new StringBuilder();
		try
		{
			conn = dataSource.getConnection();
			if (conn != null)
			{
				stmt = conn.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE,
						ResultSet.CONCUR_READ_ONLY);
				rslt = stmt.executeQuery(sql);

				ResultSetMetaData metaData = rslt.getMetaData();
				int fieldCnt = metaData.getColumnCount();
				String[] fieldNames = new String[fieldCnt];
				
				//属性
				int indexOfId = -1;
				// Names keep the case the database reports, and idName is matched ignoring case;
				// if several columns match, the last one sets indexOfId.
				for (int i = 1; i <= fieldCnt; i++)
				{
					fieldNames[i-1] = metaData.getColumnName(i);
					if (fieldNames[i - 1].equalsIgnoreCase(idName)){
						indexOfId = i;
					}
				}
				
				//记录
				String ids = "";
				while (rslt.next())
				{	
					if(ids.equals("")){
						ids = rslt.getString(indexOfId);
					} else{
						ids = ids + "," + rslt.getString(indexOfId);
					}
					result.append("^");
					// Marks where this record's fields begin, so a comma is written only between
					// fields and never right after the ^.
					int recordStart = result.length();
					for (int i = 1; i <= fieldCnt; i++)
					{
						String value = rslt.getString(i);
						// Null and empty values are skipped, so a record lists only the fields
						// that have content.
						if(value != null && !value.equals(""))
							{
								if(result.length()>recordStart)result.append(",");
								result.append(fieldNames[i-1] + "=" + value);
							}
					}
				}
				// The id list is put in front only after all rows are read; rows id 1 name a and
				// id 2 name empty give "1,2^ID=1,NAME=a^ID=2".
				result.insert(0, ids);
			}
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		finally
		{
			try
			{
				if (rslt != null)
					rslt.close();
				rslt = null;
			}
			catch (SQLException e)
			{
			}

			try
			{
				if (stmt != null)
					stmt.close();
				stmt = null;
			}
			catch (SQLException e)
			{
			}

			try
			{
				if (conn != null)
					conn.close();
				conn = null;
			}
			catch (SQLException e)
			{
			}
		}

		return result.toString();
	}
	
	/**
	 * Holds the fixed tags of the data-packet XML that getXMLFromDB writes, together with the
	 * mapping from JDBC types to field types.
	 */
	private static class XMLHelper
	{
		public static String Header = "<?xml version=\"1.0\" standalone=\"yes\"?><DATAPACKET Version=\"2.0\">";
		public static String Footer = "</DATAPACKET>";
		public static String MetaDataHeader = "<METADATA>";
		public static String MetaDataFooter = "</METADATA>";
		public static String FieldHeader = "<FIELDS>";
		public static String FieldFooter = "</FIELDS>";
		public static String EmptyParams = "<PARAMS/>";
		public static String RowDataHeader = "<ROWDATA>";
		public static String RowDataFooter = "</ROWDATA>";

		/**
		 * Maps a java.sql.Types code to the text that follows fieldtype=" and includes that
		 * attribute's closing quote. INTEGER gives i4" and VARCHAR with width 20 gives string"
		 * WIDTH="20". Unlisted types fall back to string.
		 */
		public static String TypeToString(int type, int width)
		{
			String result = "string";
			if (type == Types.BIT)
			{
				result = "boolean\"";
			}
			else if (type == Types.BIGINT)
			{
				result = "i8\"";
			}
			else if (type == Types.CHAR)
			{
				result = "string";
			}
			else if (type == Types.DATE)
			{
				result = "dateTime\"";
			}
			else if (type == Types.DECIMAL)
			{
				result = "fixed\" WIDTH=\"18\"";
			}
			else if (type == Types.DECIMAL)
			{
				result = "fixed\"";
			}
			else if (type == Types.FLOAT)
			{
				result = "r8\"";
			}
			else if (type == Types.INTEGER)
			{
				result = "i4\"";
			}
			else if (type == Types.NUMERIC)
			{
				result = "fixed\" WIDTH=\"18\"";
			}
			else if (type == Types.SMALLINT)
			{
				result = "i2\"";
			}
			else if (type == Types.TIME)
			{
				result = "dateTime\"";
			}
			else if (type == Types.TIMESTAMP)
			{
				result = "bin.hex\" readonly=\"true\"";
			}
			else if (type == Types.VARCHAR)
			{
				result = "string";
			}
			else if (type == Types.BLOB)
			{
				result = "bin.hex\" SUBTYPE=\"Binary\"";
			}
			else if (type == Types.CLOB)
			{
				result = "bin.hex\" SUBTYPE=\"Text\"";
			}
			else if (type == Types.LONGVARBINARY)
			{
				result = "bin.hex\" SUBTYPE=\"Binary\"";
			}

			// Only string types are given their display width, which also supplies the closing
			// quote that the other branches write themselves.
			if (result.equals("string"))
			{
				result = result + "\" WIDTH=\"" + width + "\"";
			}

			return result;
		}
	}

	private static DataSource setupDataSource(String connectURI) {
		// The pool starts with no factory; the PoolableConnectionFactory made below attaches
		// itself to it.
		ObjectPool connectionPool = new GenericObjectPool(null);
		// Connections come from DriverManager using the URL alone, with no extra properties.
		ConnectionFactory connectionFactory = new DriverManagerConnectionFactory(connectURI,null);
		// the constructor registers itself as the pool's object factory
		new PoolableConnectionFactory(connectionFactory,connectionPool,null,null,false,true);
		return new PoolingDataSource(connectionPool);
	}

	/**
	 * Runs one XML export against the dtUser table and discards the text.
	 */
	public static void main(String[] args){
		getXMLFromDB("select * from dtUser");
	}
	
	/**
	 * Writes fixed captions into dtbaseInfo, pairing values[i] with ids[i] by index.
	 */
	public static void updateChinese(){
		String sql = null;
		String[] values = new String[15];
		String[] ids = new String[15];
		values[0]="ActiveAddress";
		values[1]="服务器地址";
		values[2]="轮询时间（分钟）";
		values[3]="断网等待（秒）";
		values[4]="数据备份目录";
		values[5]="尝试连接次数";
		values[6]="远程服务名";
		values[7]="用户英文名";
		values[8]="服务启动时";
		values[9]="数据包大小（Byte）";
		values[10]="服务停止时";
		values[11]="运行模式";
		values[12]="数据中转目录";
		values[13]="密码";
		values[14]="文件采集路径";
		ids[0]="1B36DBD45B324985AA7E99C057A57379";
		ids[1]="1CB59BC8F4864056B4E103A9F0F0670C";
		ids[2]="2E512CA0699247FC888B7CD60D7DFD27";
		ids[3]="32A366A118714DACA7552B2967210D14";
		ids[4]="3D7EBFCB0153401EB1B6DF16F83845A4";
		ids[5]="4C56C796BC5B47B0A53BBD8E8643B155";
		ids[6]="6133C02F8C6A46258982C916AA97930A";
		ids[7]="697636F3D38C41D8AD6916E556EE5BEC";
		ids[8]="910F867AED964B52ADB6CAB54372B15A";
		ids[9]="93243FADA6144FF9ADDE7ADDC3122FC0";
		ids[10]="972BF5BD0EEB4D7DB9D04A8AD764BB7E";
		ids[11]="A69E6C2802A04D5887C78E4C48BBD364";
		ids[12]="AB7EA598010347D3B758753370EC7903";
		ids[13]="DC26EC7DD64148708E00C2EAC53D7E85";
		ids[14]="FA0D51800B6A40E1BDC63B2A76495FC2";
		for(int i =0; i < 15; i ++){
			// Each statement goes through execSQL separately, so each update commits or fails
			// alone and earlier updates stay in place.
			sql="update dtbaseInfo set BI_Caption ="+Util.quotedStr(values[i])+" where BI_Id ="+Util.quotedStr(ids[i]);
			execSQL(sql);
		}		
	}
	
	/**
	 * Same pattern as updateChinese, setting PF_Name in dtplanfamily for the listed ids.
	 */
	public static void updateChinese2(){
		String sql = null;
		String[] values = new String[4];
		String[] ids = new String[4];
		values[0]="库存销售采购报";
		values[1]="一级经销商传输方案";
		values[2]="";
		values[3]="文件导入数";
		ids[0]="33A1A3DC1D1C41F385CC8D9627D5DC30";
		ids[1]="57061C0E64B1459E8C0BD2A1D3D35E8C";
		ids[2]="A2BB68A35547419492C15F31AD408986";
		ids[3]="A8698FAC656945D99E98A6F5125A1FC6";
		for(int i =0; i < 4; i ++){
			sql="update dtplanfamily set PF_Name ="+Util.quotedStr(values[i])+" where PF_Id ="+Util.quotedStr(ids[i]);
			execSQL(sql);
		}		
	}
	
	/**
	 * Same pattern again for Pd_Name in dtPeriod; the loop runs only over the first three index
	 * pairs.
	 */
	public static void updateChinese3(){
		String sql = null;
		String[] values = new String[4];
		String[] ids = new String[4];
		values[0]="一级经销商月报";
		values[1]="一级经销商日报表";
		values[2]="一级经销实时商报";
		ids[0]="1";
		ids[1]="2";
		ids[2]="7B800D4C589F4EE8AD8BB3393A8F70F0";
		for(int i =0; i < 3; i ++){
			sql="update dtPeriod set Pd_Name ="+Util.quotedStr(values[i])+" where Pd_Id ="+Util.quotedStr(ids[i]);
			execSQL(sql);
		}		
	}
}
