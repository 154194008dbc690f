/*
 * Paging state: page size, page number, record count, page count and an action string. The five
 * constants hold the action words first, prior, next, last and current. Only getPageCount has no
 * setter, so it is expected to follow from the other values.
 */
package com.telsaria.datatrans;

public interface IPage {

    public static final String FIRST = "first";

    public static final String PRIOR = "prior";

    public static final String NEXT = "next";

    public static final String LAST = "last";

    public static final String CURRENT = "current";

    public int getPageSize();

    public void setPageSize(int pageSize);

    public int getNo();

    public void setNo(int inNo);

    public int getRecordCount();

    public void setRecordCount(int inRecordCount);

    public int getPageCount();

    public String getAction();

    public void setAction(String aAction);
}
