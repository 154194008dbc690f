/*
 * Ordered, iterable set of IDisplayItem field definitions over an IVTable, able to fetch an
 * IDataSet for criteria and a page.
 */
package com.telsaria.datatrans;

public interface IDisplay extends Iterable<IDisplayItem> {

    IVTable getVTable();

    public int getFieldCount();

    IDataSet getDataSet(ICriteria criteria, IPage page);

    IDisplayItem getFieldDefinationByIndex(int idx);

    Integer getFieldDefinationIndexById(String fieldDefinationId);
}
