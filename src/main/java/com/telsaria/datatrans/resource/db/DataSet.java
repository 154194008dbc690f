/*
 * Keeps a list of row objects that share one IFieldNames, along with a cursor recNo over them, and
 * reads and writes the row under that cursor. Rows are added with addRow, then doAfterOpen must
 * run to record the count and place the cursor on the first row. Until doAfterOpen runs,
 * recordCount stays 0, so reads return null or the default and writes log an error. Access by name
 * lowercases the name, turns it into an index, and goes to the current row. That row is clamped to
 * the last one when the cursor has moved past the end.
 */
package com.telsaria.datatrans.resource.db;

import com.telsaria.datatrans.IDataObject;
import com.telsaria.datatrans.IDataSet;
import com.telsaria.datatrans.IFieldNames;

import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;

public class DataSet implements IDataSet {
	private static Logger logger = Logger.getLogger("com.telsaria.datatrans.resource");
	private String vtableName;
	private int fieldCount = 0;
	private List<IDataObject> dataList;
	private IFieldNames fieldNames;
	/**
	 * -1 means no current row; a value equal to recordCount means one past the last row, which eof
	 * treats as the end.
	 */
	private int recNo = -1;
	/**
	 * Cached count: addRow does not update it, only doAfterOpen does.
	 */
	private int recordCount = 0;

	public DataSet(IFieldNames fieldNames) {
		dataList = new LinkedList<IDataObject>();
		this.fieldNames = fieldNames;
		this.fieldCount = fieldNames.getFieldCount();
	}

	public void first() {
		if (recordCount > 0) {
			recNo = 0;
		}
	}

	public void next() {
		// Can step to recordCount, one past the last row; with 3 rows the cursor goes 0, 1, 2, 3
		// and then stays at 3.
		if (recordCount > 0 && recNo < recordCount) {
			recNo++;
		}
	}

	public void prior() {
		if (recordCount > 0 && recNo > 0) {
			recNo--;
		}

	}

	public void last() {
		if (recordCount > 0) {
			recNo = recordCount - 1;
		}

	}

	public boolean isEmpty() {
		if (recordCount == 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * True when there are no rows or the cursor has moved one past the last row.
	 */
	public boolean eof() {
		if (recordCount > 0 && recNo < recordCount) {
			return false;
		} else {
			return true;
		}
	}

	public int getFieldCount() {
		return fieldCount;
	}

	public IFieldNames getFieldNames() {
		return fieldNames;
	}

	public List<IDataObject> getDataList() {
		return dataList;
	}

	public Object getObjectByFieldName(String fieldName) {
		fieldName = fieldName.toLowerCase();
		int fieldIndex = fieldNames.indexOf(fieldName);
		return getObjectByIndex(fieldIndex);
	}

	public String getStringByFieldName(String fieldName) {
		String result = null;
		Object obj = getObjectByFieldName(fieldName);
		if (obj != null) {
			result = String.valueOf(obj);
		} else {
			result = null;
		}
		return result;
	}

	public String getStringByFieldName(String fieldName, String defaultValue) {
		String result = getStringByFieldName(fieldName);
		if (result == null) {
			result = defaultValue;
		}
		return result;
	}

	/**
	 * A non-Date value throws ClassCastException; a missing field or a null value gives null.
	 */
	public Date getDateByFieldName(String fieldName) {
		Object result = getObjectByFieldName(fieldName);
		return (Date) result;
	}

	/**
	 * Unlike the other defaulted getters, this prints the stack trace, and a stored null is
	 * returned as null rather than as the default.
	 */
	public Date getDateByFieldName(String fieldName, Date defaultValue) {
		Date result = defaultValue;
		try {
			result = getDateByFieldName(fieldName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public boolean getBooleanByFieldName(String fieldName) {
		boolean result = false;
		String str = getStringByFieldName(fieldName);
		// A null string, from a missing field or null value, throws here; the two-argument
		// overload turns that into its default.
		if (str.equalsIgnoreCase("T") || str.equalsIgnoreCase("Y")) {
			result = true;
		}
		return result;
	}

	public boolean getBooleanByFieldName(String fieldName, boolean defaultValue) {
		try {
			return getBooleanByFieldName(fieldName);
		} catch (Exception e) {
			return defaultValue;
		}
	}

	public int getIntByFieldName(String fieldName) {
		String str = getStringByFieldName(fieldName);
		return Integer.parseInt(str);
	}

	public int getIntByFieldName(String fieldName, int defaultValue) {
		try {
			return getIntByFieldName(fieldName);
		} catch (Exception e) {
			return defaultValue;
		}
	}

	public int getRecordCount() {
		return recordCount;
	}

	/**
	 * Must run after rows are added so that the count and the cursor reflect the list; it always
	 * moves the cursor back to the first row.
	 */
	public void doAfterOpen() {
		recordCount = dataList.size();
		initRecNo();

	}

	protected void initRecNo() {
		if (recordCount > 0) {
			recNo = 0;
		} else {
			recNo = -1;
		}
	}

	public Iterator<IDataObject> iterator() {
		return dataList.iterator();
	}

	/**
	 * The new row gets its own array sized to the field count and a link back to this set; it is
	 * not counted until doAfterOpen runs again.
	 */
	public IDataObject addRow() {
		IDataObject dataLine = new DataObject(this);
		dataList.add(dataLine);
		return dataLine;
	}

	public double getDoubleByFieldName(String fieldName, double defaultValue) {
		try {
			return getDoubleByFieldName(fieldName);
		} catch (Exception e) {
			return defaultValue;
		}
	}

	public double getDoubleByFieldName(String fieldName) {
		String str = getStringByFieldName(fieldName);
		return Double.parseDouble(str);
	}

	public Object getObjectByIndex(int index) {
		Object result = null;
		if (!isEmpty()) {
			// Clamps a cursor past the end to the last row, so with 3 rows and recNo 3, row 2 is
			// read.
			int lRecNo = recNo;
			if (lRecNo >= recordCount) {
				lRecNo = recordCount - 1;
			}
			// The -1 index produced by an unknown name fails this check and gives null.
			if (index >= 0 && index <= fieldCount) {
				IDataObject dataLine = dataList.get(lRecNo);
				result = dataLine.getObjectByIndex(index);
			}
		}
		return result;
	}

	public void setBooleanByFieldName(String fieldName, boolean value) {
		setObjectByFieldName(fieldName, value ? "T" : "F");

	}

	public void setDoubleByFieldName(String fieldName, double value) {
		setObjectByFieldName(fieldName, value);

	}

	public void setIntByFieldName(String fieldName, int value) {
		setObjectByFieldName(fieldName, value);
	}

	public void setObjectByFieldName(String fieldName, Object value) {
		if (fieldName != null) {
			fieldName = fieldName.toLowerCase();
		}
		// An unknown name gives -1, which the row's setObjectByIndex logs and ignores.
		int index = fieldNames.indexOf(fieldName);
		setObjectByIndex(index, value);

	}

	/**
	 * Writes to the clamped current row, the same one getObjectByIndex would read.
	 */
	public void setObjectByIndex(int index, Object value) {
		if (!isEmpty()) {
			int lRecNo = recNo;
			if (lRecNo >= recordCount) {
				lRecNo = recordCount - 1;
			}
			IDataObject dataLine = dataList.get(lRecNo);
			dataLine.setObjectByIndex(index, value);
		} else {
			logger.error("can not set data to empty dataSet");
		}

	}

	public void setVTableName(String name) {
		this.vtableName = name;
	}

	public String getVTableName() {
		return vtableName;
	}

	public String toString() {
		return dataList.toString();
	}

}
