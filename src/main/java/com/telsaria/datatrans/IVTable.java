/*
 * Named table view that returns one IDataObject, or an IDataSet for a page, for given criteria.
 */
package com.telsaria.datatrans;

public interface IVTable {

	public String getName();

	public String getTableName();

	public IDataObject getDataObject(ICriteria criteria);

	public IDataSet getDataSet(ICriteria criteria, IPage page);
}
