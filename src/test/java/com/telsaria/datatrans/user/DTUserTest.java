/*
 * Unit tests for DTUser, with no database. They cover authorization through a list of authorities,
 * the idle time-out, and conversion between protocol or invoke-type names and enums. They also
 * check the home directory built from the user name.
 */
package com.telsaria.datatrans.user;

import static org.junit.Assert.*;

import com.telsaria.datatrans.AuthorizationRequest;
import com.telsaria.datatrans.IAuthority;

import java.util.Arrays;
import java.util.Date;

import org.junit.Test;

public class DTUserTest {

	/**
	 * An empty request; the tests only check which object comes back.
	 */
	private static final AuthorizationRequest REQUEST = new AuthorizationRequest() {
	};

	/**
	 * Accepts every request and returns it unchanged.
	 */
	private static class Passing implements IAuthority {
		public boolean canAuthorize(AuthorizationRequest request) {
			return true;
		}

		public AuthorizationRequest authorize(AuthorizationRequest request) {
			return request;
		}
	}

	/**
	 * Takes part but answers with null, which is a refusal.
	 */
	private static class Rejecting extends Passing {
		@Override
		public AuthorizationRequest authorize(AuthorizationRequest request) {
			return null;
		}
	}

	/**
	 * Declines every request, so the user passes over it.
	 */
	private static class Unable extends Passing {
		@Override
		public boolean canAuthorize(AuthorizationRequest request) {
			return false;
		}
	}

	@Test
	public void authorisesThroughItsAuthorities() {
		DTUser user = new DTUser();
		// Unable cannot authorize and is skipped, and Passing returns the request itself.
		user.setAuthorities(Arrays.<IAuthority> asList(new Unable(), new Passing()));
		assertSame(REQUEST, user.authorize(REQUEST));
		// The result is 1 even though Unable extends Passing, so lookup by class matches the exact
		// class.
		assertEquals(1, user.getAuthorities(Passing.class).size());

		user.setAuthorities(Arrays.<IAuthority> asList(new Passing(), new Rejecting(), new Passing()));
		// One refusal makes the whole result null, even with passing authorities on both sides of
		// it.
		assertNull(user.authorize(REQUEST));

		user.setAuthorities(Arrays.<IAuthority> asList(new Unable()));
		// When no authority can take the request, the result is also null.
		assertNull(user.authorize(REQUEST));
	}

	@Test
	public void timesOutAfterMaxIdleSeconds() {
		DTUser user = new DTUser();
		// Five minutes idle counts as timed out and one minute does not, so the limit lies between
		// them.
		user.setLastVisitTime(new Date(System.currentTimeMillis() - 5 * 60 * 1000));
		assertTrue(user.isTimeOut());
		user.setLastVisitTime(new Date(System.currentTimeMillis() - 60 * 1000));
		assertFalse(user.isTimeOut());
	}

	@Test
	public void convertsCodesAndNamesItsHome() {
		DTUser user = new DTUser();
		user.setName("ann");
		// The protocol name matches in any case: FTP gives ftp.
		user.setProtocal("FTP");
		user.setInvokeType("clientInvoke");
		assertEquals(DTUser.Protocal.ftp, user.getProtocal());
		assertEquals("clientInvoke", user.invokeTypeToStr(user.getInvokeType()));
		assertEquals(DTUser.InvokeType.unknown, user.strToInvokeType("other"));
		// A null protocol converts to unknown.
		assertEquals("unknown", user.protocalToStr(null));
		assertTrue(user.getHomeDirectory().endsWith("/ftp/ann/"));
	}
}
