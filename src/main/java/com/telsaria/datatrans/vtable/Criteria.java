/*
 * Query criteria held as a data object with dynamic fields on; its own getFilterStr always returns
 * null.
 */
package com.telsaria.datatrans.vtable;

import com.telsaria.datatrans.ICriteria;
import com.telsaria.datatrans.resource.db.DataObject;

public class Criteria extends DataObject implements ICriteria {

	public Criteria() {
		super();
		setDynamicFields(true);
	}

	@Override
	public String getFilterStr() {
		return null;
	}

}
