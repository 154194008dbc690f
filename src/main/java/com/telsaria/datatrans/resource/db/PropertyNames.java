/*
 * Keeps an ordered list of lowercased field names, where a name's position is its slot in a row's
 * value array; null names are skipped and duplicates are kept.
 */
package com.telsaria.datatrans.resource.db;

import com.telsaria.datatrans.IFieldNames;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class PropertyNames implements IFieldNames {

	private static final long serialVersionUID = -2180550057213807007L;
	private List<String> names = new LinkedList<String>();

	/**
	 * Exact, case-sensitive match, so callers lowercase first; -1 when absent, first position when
	 * duplicated.
	 */
	public int indexOf(String fieldName) {
		return names.indexOf(fieldName);
	}

	public int getFieldCount() {
		return names.size();
	}

	public void add(String fieldName) {
		if (fieldName != null){
			names.add(fieldName.toLowerCase());
		}
	}

	public Iterator<String> iterator() {
		return names.iterator();
	}

	/**
	 * Throws IndexOutOfBoundsException outside 0 to getFieldCount()-1.
	 */
	public String getNameByIndex(int index) {
		return names.get(index);
	}

}
