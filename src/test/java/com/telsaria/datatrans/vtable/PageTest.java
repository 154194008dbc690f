/*
 * Unit tests of Page navigation with a page size of 10. Given a page number, an action and a
 * record count, the page moves, stays within range, and works out its page count.
 */
package com.telsaria.datatrans.vtable;

import static org.junit.Assert.*;

import com.telsaria.datatrans.IPage;

import org.junit.Test;

public class PageTest {

	private static Page pageAfter(int no, String action, int recordCount) {
		Page page = new Page();
		page.setPageSize(10);
		page.setNo(no);
		page.setAction(action);
		page.setRecordCount(recordCount);
		return page;
	}

	@Test
	public void actionsStopAtTheEdges() {
		assertEquals(1, pageAfter(1, IPage.PRIOR, 25).getNo());
		assertEquals(3, pageAfter(3, IPage.NEXT, 25).getNo());
		// 25 records in pages of 10 make 3 pages, so NEXT from 2 gives 3 and NEXT from 3 stays at
		// 3.
		assertEquals(3, pageAfter(2, IPage.NEXT, 25).getNo());
		assertEquals(1, pageAfter(3, IPage.FIRST, 25).getNo());
		assertEquals(3, pageAfter(9, IPage.CURRENT, 25).getNo());
		// A current number above or below the range is pulled back to 3 or 1.
		assertEquals(1, pageAfter(-2, IPage.CURRENT, 25).getNo());
		// 21 records need 3 pages, while exactly 20 need only 2.
		assertEquals(3, pageAfter(1, IPage.LAST, 21).getPageCount());
		assertEquals(2, pageAfter(1, IPage.LAST, 20).getPageCount());
	}

	@Test
	public void emptyResultHasNoPage() {
		Page page = pageAfter(2, IPage.NEXT, 0);
		// With no records, both the page number and the page count are 0.
		assertEquals(0, page.getNo());
		assertEquals(0, page.getPageCount());
	}

	@Test
	public void nonPositivePageSizeFallsBackToDefault() {
		Page page = new Page();
		page.setPageSize(0);
		// A page size of 0 becomes 10.
		assertEquals(10, page.getPageSize());
	}
}
