/*
 * Checks PassportManager's registry of issued passports. The registry is static, so earlier tests
 * may already have filled it. The test covers allocation up to a configured maximum, lookup of the
 * user name and user, listing, and deletion.
 */
package com.telsaria.datatrans.dtserver;

import static org.junit.Assert.*;

import com.telsaria.datatrans.DbTestCase;
import com.telsaria.datatrans.config.DTConfiger;
import com.telsaria.datatrans.user.DTUser;
import com.telsaria.datatrans.user.UserManager;

import org.junit.Test;

public class PassportManagerTest extends DbTestCase {

	@Test
	public void issuesPassportsUpToTheMaximum() {
		DTUser carl = new DTUser();
		carl.setName("carl");
		UserManager.getInstance().save(carl);
		// Setting the limit to two more than are already issued makes the third allocation below
		// fail, whatever earlier tests left behind.
		DTConfiger.setMaxPassPortCount(PassportManager.getPassPortList().size() + 2);
		try {
			String first = PassportManager.allocatePassport("carl");
			// A name with no saved user still gets a passport; only getUser returns null for it.
			String second = PassportManager.allocatePassport("ghost");
			assertNull(PassportManager.allocatePassport("carl"));

			assertEquals("carl", PassportManager.getUserNameByPassPort(first));
			assertEquals("carl", new PassportManager().getUser(first).getName());
			assertNull(new PassportManager().getUser(second));
			assertNull(new PassportManager().getUser("unknown"));
			assertEquals("ghost", PassportManager.getPassPortList().get(second));

			PassportManager.deletePassPort(first);
			assertFalse(PassportManager.passPortExist(first));
			assertTrue(PassportManager.passPortExist(second));
			// Deleting the first passport frees a slot, so allocation succeeds again.
			assertNotNull(PassportManager.allocatePassport("carl"));
		} finally {
			// The default limit is restored even when an assertion fails, so later tests are not
			// held to this one's limit.
			DTConfiger.setMaxPassPortCount(50);
		}
	}
}
