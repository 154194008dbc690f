/*
 * Ordered, iterable list of field names, mapping each name to an index and back.
 */
package com.telsaria.datatrans;

public interface IFieldNames extends Iterable<String> {

	public int indexOf(String name);

	public int getFieldCount();

	public void add(String name);

	public String getNameByIndex(int i);
}
