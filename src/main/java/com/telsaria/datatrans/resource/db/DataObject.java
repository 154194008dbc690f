/*
 * Holds one row of values in an Object array addressed by field index, with names turned into
 * indexes through an IFieldNames lookup. That lookup is given directly, taken from a DataSet, or
 * built up as fields are set when dynamic fields are on. Each typed getter goes through
 * getObjectByFieldName or getStringByFieldName when names are present, falls back to the DataSet's
 * current record when only a set is known, and otherwise logs an error. Names are lowercased
 * before lookup. Booleans are written as "T" or "F" and read as true for "T" or "Y"; numbers are
 * parsed from the string form.
 */
package com.telsaria.datatrans.resource.db;

import com.telsaria.datatrans.IDataObject;
import com.telsaria.datatrans.IDataSet;
import com.telsaria.datatrans.IFieldNames;

import java.util.Date;
import java.util.Iterator;

import org.apache.log4j.Logger;

public class DataObject implements IDataObject {
	private static Logger logger = Logger.getLogger("com.telsaria.datatrans.resource");
	private String vtableName;
	private IDataSet dataSet;
	/**
	 * Maps each name to its slot in data; when this is null, reads fall back to dataSet.
	 */
	private IFieldNames propertyNames;
	/**
	 * Number of declared fields; index checks use this rather than data.length, since dynamic
	 * growth can leave data longer than the field list.
	 */
	private int fieldCount;
	private Object[] data;
	/**
	 * When true, every setObjectByFieldName call also registers the name and grows the array as
	 * needed.
	 */
	private boolean dynamicFields = false;

	/**
	 * The names come from the set, but the values live in this row's own array, sized to the set's
	 * field count at construction.
	 */
	public DataObject(IDataSet dataSet) {
		this.dataSet = dataSet;
		this.propertyNames = dataSet.getFieldNames();
		this.fieldCount = propertyNames.getFieldCount();
		this.data = new Object[fieldCount];
	}

	public DataObject(IFieldNames propertyNames) {
		this.fieldCount = propertyNames.getFieldCount();
		this.data = new Object[fieldCount];
		this.propertyNames = propertyNames;
	}

	/**
	 * Leaves names and data null, so setPropertyNames or dynamic fields must supply them before
	 * values can be stored.
	 */
	public DataObject() {

	}

	public IFieldNames getPropertyNames() {
		return propertyNames;
	}

	public void setPropertyNames(IFieldNames propertyNames) {
		// Accepted only once, while no array exists; later calls log and keep the old names, so
		// the array size and the name list stay in step.
		if (data == null) {
			this.propertyNames = propertyNames;
			this.data = new Object[propertyNames.getFieldCount()];
			this.fieldCount = propertyNames.getFieldCount();
		} else {
			logger.error("DataLine has been inialized");
		}
	}

	/**
	 * Any exception from the one-argument form becomes the default, including the
	 * NullPointerException raised when the field is missing or holds null.
	 */
	public boolean getBooleanByFieldName(String fieldName, boolean defaultValue) {
		try {
			return getBooleanByFieldName(fieldName);
		} catch (Exception e) {
			return defaultValue;
		}
	}

	public boolean getBooleanByFieldName(String fieldName) {
		String result = null;
		if (propertyNames != null) {
			result = getStringByFieldName(fieldName);
		} else if (dataSet != null) {
			result = dataSet.getStringByFieldName(fieldName);
		} else {
			logger.error("dataObject must be assigned fieldNames or dataSet");
		}
		// Case-insensitive: "y" and "T" give true, while "N", "1" or "yes" give false; a null
		// result throws here.
		if (result.equalsIgnoreCase("T") || result.equalsIgnoreCase("Y")) {
			return true;
		} else {
			return false;
		}
	}

	public IDataSet getDataSet() {
		return dataSet;
	}

	public Date getDateByFieldName(String fieldName, Date defaultValue) {
		try {
			return getDateByFieldName(fieldName);
		} catch (Exception e) {
			return defaultValue;
		}
	}

	public Date getDateByFieldName(String fieldName) {
		Object obj = null;
		if (propertyNames != null) {
			obj = getObjectByFieldName(fieldName);
		} else if (dataSet != null) {
			obj = dataSet.getObjectByFieldName(fieldName);
		} else {
			logger.error("dataRow must be assigned fieldNames or dataSet");
		}
		// A stored value that is not a Date throws ClassCastException; a null value or a missing
		// field returns null.
		return (Date) obj;
	}

	public double getDoubleByFieldName(String fieldName, double defaultValue) {
		try {
			return getDoubleByFieldName(fieldName);
		} catch (Exception e) {
			return defaultValue;
		}

	}

	public double getDoubleByFieldName(String fieldName) {
		String result = null;
		if (propertyNames != null) {
			result = getStringByFieldName(fieldName);
		} else if (dataSet != null) {
			result = dataSet.getStringByFieldName(fieldName);
		} else {
			logger.error("dataRow must be assigned fieldNames or dataSet");
		}
		// Parses the string form, so a stored Double 3.5 becomes "3.5" and reads back as 3.5; null
		// or non-numeric text throws.
		return Double.parseDouble(result);
	}

	/**
	 * Counts declared names rather than array slots, since under dynamic fields the array may hold
	 * spare slots.
	 */
	public int getFieldCount() {
		int result = 0;
		if (propertyNames != null) {
			result = propertyNames.getFieldCount();
		} else if (dataSet != null) {
			result = dataSet.getFieldCount();
		} else {
			logger.error("dataRow must be assigned fieldNames or dataSet");
		}
		return result;
	}

	public int getIntByFieldName(String fieldName, int defaultValue) {
		try {
			return getIntByFieldName(fieldName);
		} catch (Exception e) {
			return defaultValue;
		}

	}

	public int getIntByFieldName(String fieldName) {
		String result = null;
		if (propertyNames != null) {
			result = getStringByFieldName(fieldName);
		} else if (dataSet != null) {
			result = dataSet.getStringByFieldName(fieldName);
		} else {
			logger.error("dataRow must be assigned fieldNames or dataSet");
		}
		// "12" gives 12, but a value stored as a Double such as 12.0 reads as "12.0" and throws
		// NumberFormatException.
		return Integer.parseInt(result);
	}

	public Object getObjectByFieldName(String fieldName) {
		Object result = null;
		if (propertyNames != null) {
			// 始终以小写的列名为主
			fieldName = fieldName.toLowerCase();
			// An unknown name yields -1 and leaves the result null, so a missing field reads the
			// same as a stored null.
			int fieldIndex = propertyNames.indexOf(fieldName);
			if (fieldIndex >= 0) {
				result = data[fieldIndex];
			}
		} else if (dataSet != null) {
			result = dataSet.getObjectByFieldName(fieldName);
		} else {
			logger.error("dataRow must be assigned fieldNames or dataSet");
		}
		return result;
	}

	/**
	 * The default replaces both a missing field and a stored null.
	 */
	public String getStringByFieldName(String fieldName, String defaultValue) {
		String result = null;
		if (propertyNames != null) {
			Object obj = getObjectByFieldName(fieldName);
			if (obj != null) {
				result = String.valueOf(obj);
			}
		} else if (dataSet != null) {
			result = dataSet.getStringByFieldName(fieldName);
		} else {
			logger.error("dataRow must be assigned fieldNames or dataSet");
		}
		if (result == null) {
			result = defaultValue;
		}
		return result;
	}

	public String getStringByFieldName(String fieldName) {

		String result = null;
		if (propertyNames != null) {
			Object obj = getObjectByFieldName(fieldName);
			if (obj != null) {
				result = String.valueOf(obj);
			}
		} else if (dataSet != null) {
			result = dataSet.getStringByFieldName(fieldName);
		} else {
			logger.error("dataRow must be assigned fieldNames or dataSet");
		}
		return result;
	}

	public Iterator<Object> iterator() {
		return new DataLineIterator();
	}

	public void setBooleanByFieldName(String fieldName, boolean value) {
		// Stored as the strings "T"/"F" so that getBooleanByFieldName reads the value back.
		setObjectByFieldName(fieldName, value ? "T" : "F");

	}

	public void setDoubleByFieldName(String fieldName, double value) {
		// Autoboxed to Double; the typed getters later read it back through its String.valueOf
		// form.
		setObjectByFieldName(fieldName, value);

	}

	public void setIntByFieldName(String fieldName, int value) {
		setObjectByFieldName(fieldName, value);

	}

	/**
	 * With dynamic fields on, the name is appended before the lookup. An array too short is then
	 * enlarged to the smallest multiple of 8 at or above the field count, keeping existing values:
	 * 9 fields give 16 slots, 17 give 24.
	 */
	public void setObjectByFieldName(String fieldName, Object value) {
        // Each call appends the name even if it is already listed; indexOf then finds the first
        // copy, so the value goes to the earlier slot while the field count still rises.
        if( dynamicFields ){
			// PropertyNames stores names lowercased, which matches the lowercase lookup further
			// down.
			if(propertyNames==null)propertyNames = new PropertyNames();
			propertyNames.add(fieldName);
			if(data==null)data = new Object[8];
			fieldCount = propertyNames.getFieldCount();
			int length = 8;
			// Grows only when the array is too short, copying old values to the front of the new
			// array.
			if ( data.length < fieldCount ){
				 // grow the storage in steps of 8 slots
				 while (length<fieldCount){
				 	length +=8;
				 }
				Object[] oldData = data;
				data = new Object[length];
				for (int i = 0; i <oldData.length ; i++) {
					data[i] = oldData[i];
				}
			}
		}
		if (propertyNames != null) {
			if (fieldName != null) {
				fieldName = fieldName.toLowerCase();
				int index = propertyNames.indexOf(fieldName);
				// Names that are still not found after the optional append are logged and the
				// value is dropped.
				if (index >= 0 && index <= fieldCount) {
					data[index] = value;
				} else {
					logger.error("field " + fieldName
							+ " does not exist in dataLine");
				}
			}
		} else {
			logger.error("dataRow must be assigned fieldNames or dataSet");
		}
	}

	/**
	 * Bounded by fieldCount, so spare slots of a grown array cannot be reached by index.
	 */
	public Object getObjectByIndex(int index) {
		Object result = null;
		if (index >= 0 && index < fieldCount) {
			result = data[index];
		} else {
			logger.error("fieldIndex " + index + " is out of range 0~"
					+ fieldCount);
		}
		return result;
	}

	public void setObjectByIndex(int index, Object value) {
		if (index >= 0 && index < fieldCount) {
			data[index] = value;
		} else {
			logger.error("fieldIndex " + index + " is out of range 0~"
					+ fieldCount);
		}
	}

	/**
	 * Returns the live array, not a copy, so writes into it change the row; after dynamic growth
	 * it can end in spare null slots.
	 */
	public Object[] getDatas() {
		return data;
	}

	public void setVtableName(String name) {
		this.vtableName = name;
	}

	public String getVtableName() {
		return vtableName;
	}

	/**
	 * Prints every array slot, including any spare ones left by dynamic growth.
	 */
	public String toString() {
		return java.util.Arrays.toString(data);
	}

	/**
	 * Walks the whole backing array, spare slots included, rather than stopping at fieldCount.
	 */
	private class DataLineIterator implements Iterator<Object> {
		private int index = 0;

		public DataLineIterator() {

		}

		public boolean hasNext() {
			if (index < data.length) {
				return true;
			} else {
				return false;
			}
		}

		public Object next() {
			return data[index++];
		}

		/**
		 * Clears the slot last returned by next to null instead of shortening the row; it is
		 * meaningful only after next has been called.
		 */
		public void remove() {
			data[index - 1] = null;
		}

	}

    /**
     * Interface method that delegates to getDateByFieldName, with the same lookup and cast.
     */
    @Override
    public Date getDateByFiledName(String fieldName) {
        return getDateByFieldName(fieldName);
    }

	public boolean isDynamicFields() {
		return dynamicFields;
	}

	/**
	 * Must be set before the first setObjectByFieldName call for names to be registered
	 * automatically.
	 */
	public void setDynamicFields(boolean dynamicFields) {
		this.dynamicFields = dynamicFields;
	}
}
