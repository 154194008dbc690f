/*
 * A navigable collection of IDataObject rows: first, next, prior and last move through it, isEmpty
 * and eof report its state, and addRow returns an IDataObject for a new row. It carries the same
 * typed field getters and setters as IDataObject, each getter also with a fallback form, plus
 * field names and a field count. Its name property is spelled setVTableName and getVTableName,
 * which differs from IDataObject's Vtable spelling.
 */
package com.telsaria.datatrans;

import java.util.Date;

public interface IDataSet extends Iterable<IDataObject> {

	public void first();

	public void next();

	public void prior();

	public void last();

	public boolean isEmpty();

	public boolean eof();

	public IDataObject addRow();

	public int getFieldCount();

	public IFieldNames getFieldNames();

	public Object getObjectByIndex(int i);

	public Object getObjectByFieldName(String propName);

	public String getStringByFieldName(String propName);

	public String getStringByFieldName(String propName, String defaultValue);

	public Date getDateByFieldName(String propName);

	public Date getDateByFieldName(String propName, Date defaultValue);

	public boolean getBooleanByFieldName(String propName);

	public boolean getBooleanByFieldName(String propName, boolean defaultValue);

	public int getIntByFieldName(String propName);

	public int getIntByFieldName(String propName, int defaultValue);

	public double getDoubleByFieldName(String propName);

	public double getDoubleByFieldName(String propName, double defaultValue);

	public void setObjectByIndex(int i, Object value);

	public void setObjectByFieldName(String propName, Object value);

	public void setBooleanByFieldName(String propName, boolean value);

	public void setIntByFieldName(String propName, int value);

	public void setDoubleByFieldName(String propName, double value);

	public void setVTableName(String VTableName);

	public String getVTableName();
}
