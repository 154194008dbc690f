/*
 * Holds one group's code-to-value pairs in a hash map; adding an existing code replaces its value,
 * and unknown codes read as null.
 */
package com.telsaria.datatrans.dictionary;

import java.util.HashMap;
import java.util.Map;

public class DictionaryGroup 
{
	private Map<String, String> items;
	
	public DictionaryGroup()
	{
		items = new HashMap<String, String>();
	}
	
	public void addItem(String code, String value){
		items.put(code, value);
	}
	
	public String getValue(String code){
		return items.get(code);
	}
}
