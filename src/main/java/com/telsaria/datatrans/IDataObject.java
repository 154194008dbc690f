/*
 * One record of fields, readable and writable by position or by field name, and iterable over its
 * values. getPropertyNames gives the IFieldNames behind the name lookups, and getFieldCount their
 * number. Each typed getter, for string, date, boolean, int and double, comes in two forms, one
 * taking a fallback value. getDatas hands back all values as an array, and getDataSet returns the
 * related IDataSet. The vtable name property is spelled setVtableName here, unlike IDataSet's
 * setVTableName.
 */
package com.telsaria.datatrans;

import java.util.Date;

public interface IDataObject extends Iterable<Object> {

	public IDataSet getDataSet();

	public int getFieldCount();

	public IFieldNames getPropertyNames();

	public Object getObjectByIndex(final int i);

	public Object getObjectByFieldName(final String propName);

	public String getStringByFieldName(final String propName);

	public String getStringByFieldName(final String propName, final String defaultValue);

	public Date getDateByFieldName(final String propName);

	public Date getDateByFieldName(final String propName, final Date defaultValue);

	public boolean getBooleanByFieldName(final String propName);

	public boolean getBooleanByFieldName(final String propName, final boolean defaultValue);

	public int getIntByFieldName(final String propName);

	public int getIntByFieldName(final String propName, final int defaultValue);

	public double getDoubleByFieldName(final String propName);

	public double getDoubleByFieldName(final String propName, final double defaultValue);

	public Date getDateByFiledName(String propName);

	public Object[] getDatas();

	public void setObjectByIndex(int i, Object value);

	public void setObjectByFieldName(String propName, Object value);

	public void setBooleanByFieldName(String propName, boolean value);

	public void setIntByFieldName(String propName, int value);

	public void setDoubleByFieldName(String propName, double value);

	public void setVtableName(String vtableName);

	public String getVtableName();
}
