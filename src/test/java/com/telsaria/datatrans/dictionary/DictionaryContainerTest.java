/*
 * Seeds dtDictionary with rows of two groups in mixed order and checks that load builds one lookup
 * per group code. Each lookup maps codes to values.
 */
package com.telsaria.datatrans.dictionary;

import static org.junit.Assert.*;

import com.telsaria.datatrans.DbTestCase;

import org.junit.Test;

public class DictionaryContainerTest extends DbTestCase {

	@Test
	public void groupsRowsByGroupCode() {
		exec("delete from dtDictionary",
				"insert into dtDictionary values ('sex', 'M', 'male')",
				"insert into dtDictionary values ('color', 'R', 'red')",
				"insert into dtDictionary values ('sex', 'F', 'female')");
		DictionaryContainer container = new DictionaryContainer();

		container.load();

		assertEquals("male", container.getData("sex").getValue("M"));
		assertEquals("female", container.getData("sex").getValue("F"));
		assertEquals("red", container.getData("color").getValue("R"));
		// A code that belongs to the sex group is not found in the color lookup.
		assertNull(container.getData("color").getValue("M"));
	}
}
