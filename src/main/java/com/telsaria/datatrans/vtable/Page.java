/*
 * Paging state for a virtual table query, kept as five named properties of a DataObject rather
 * than plain fields. The caller sets an action (first, prior, next, last, current) and a page
 * number, then setRecordCount applies that action once the row count is known. VTable.getDataSet
 * calls setRecordCount after its count query and only then reads getNo and getPageSize to choose
 * the row window.
 */
package com.telsaria.datatrans.vtable;

import com.telsaria.datatrans.IFieldNames;
import com.telsaria.datatrans.IPage;
import com.telsaria.datatrans.config.DTConfiger;
import com.telsaria.datatrans.resource.db.DataObject;
import com.telsaria.datatrans.resource.db.PropertyNames;

public class Page extends DataObject implements IPage {
	private static final String propName_recordCount = "recordCount";
	private static final String propName_pageSize = "pageSize";
	private static final String propName_no = "no";
	private static final String propName_pageCount = "pageCount";
	private static final String propName_action = "action";

	public Page() {
		super();
		IFieldNames propertyNames = new PropertyNames();
		propertyNames.add(propName_recordCount);
		propertyNames.add(propName_pageSize);
		propertyNames.add(propName_no);
		propertyNames.add(propName_pageCount);
		propertyNames.add(propName_action);
		setPropertyNames(propertyNames);
		setPageSize(DTConfiger.getPageSize());
	}

	@Override
	public int getPageSize() {
		// Falls back to the configured page size when the property is unset.
		return getIntByFieldName(propName_pageSize, DTConfiger.getPageSize());
	}

	@Override
	public void setPageSize(int size) {
		// Zero or negative sizes are replaced by the configured default, keeping the page count
		// division below from dividing by zero.
		if (size <= 0)
			size = DTConfiger.getPageSize();
		setIntByFieldName(propName_pageSize, size);
	}

	@Override
	public int getNo() {
		// An unset page number reads as 1.
		return getIntByFieldName(propName_no, 1);
	}

	@Override
	public void setNo(int no) {
		setIntByFieldName(propName_no, no);
	}

	@Override
	public int getRecordCount() {
		return getIntByFieldName(propName_recordCount, 0);
	}

	@Override
	public void setRecordCount(int recordCount) {
		setIntByFieldName(propName_recordCount, recordCount);
		// Rounds up so a partial last page counts, e.g. 101 records at size 20 gives ceil(5.05) =
		// 6 pages; 0 records gives 0.
		int pageCount = (int) Math.ceil((double) recordCount / getPageSize());
		setIntByFieldName(propName_pageCount, pageCount);

		String act = getAction();
		int no = getNo();
		// Each action keeps the page within 1..pageCount: NEXT on page 6 of 6 stays 6, PRIOR on
		// page 1 stays 1. An unrecognised action leaves the number as it was, unclamped.
		if (pageCount > 0) {
			if (FIRST.equals(act)) {
				no = 1;
			} else if (PRIOR.equals(act)) {
				no = Math.max(1, no - 1);
			} else if (NEXT.equals(act)) {
				no = Math.min(pageCount, no + 1);
			} else if (LAST.equals(act)) {
				no = pageCount;
			} else if (CURRENT.equals(act)) {
				if (no > pageCount)
					no = pageCount;
				if (no < 1)
					no = 1;
			}
			// recovery Action to current
			setAction(CURRENT);
		} else {
			// Page 0 marks an empty result; the action is not reset here, so a pending NEXT is
			// still pending on the next count.
			no = 0;
		}
		setNo(no);
	}

	@Override
	public int getPageCount() {
		return getIntByFieldName(propName_pageCount, 0);
	}

	@Override
	public String getAction() {
		return getStringByFieldName(propName_action, CURRENT);
	}

	@Override
	public void setAction(String aAction) {
		setObjectByFieldName(propName_action, aAction);
	}

}
