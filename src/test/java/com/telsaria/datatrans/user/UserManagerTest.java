/*
 * Runs the UserManager singleton against dtUser. It covers saving new and changed users, loading
 * by name with or without a forced reread, listing names, the admin check, authentication and
 * deletion. Before each test, dtUser is emptied and ann is saved with her password already passed
 * through the manager's encryptor, so authenticate compares a plain password against the stored
 * digest.
 */
package com.telsaria.datatrans.user;

import static org.junit.Assert.*;

import com.telsaria.datatrans.DbTestCase;
import com.telsaria.datatrans.IUser;
import com.telsaria.datatrans.exception.AuthenticationFailedException;
import com.telsaria.datatrans.exception.UserNotFindException;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;

public class UserManagerTest extends DbTestCase {

	/**
	 * The same manager serves every test, so whatever it holds between calls carries over from one
	 * test to the next.
	 */
	private UserManager manager = UserManager.getInstance();

	/**
	 * Builds an unsaved user whose password is kept exactly as given, whether plain or already
	 * encrypted.
	 */
	private static DTUser login(String name, String password) {
		DTUser user = new DTUser();
		user.setName(name);
		user.setPassword(password);
		return user;
	}

	@Before
	public void saveAnn() {
		exec("delete from dtUser");
		DTUser ann = login("ann", manager.getPasswordEncryptor().encrypt("secret"));
		ann.setEnabled(true);
		ann.setProtocal(DTUser.Protocal.ftp);
		manager.save(ann);
	}

	@Test
	public void savesLoadsListsAuthenticatesAndDeletesUsers() throws Exception {
		manager.save(login("bob", "x"));
		DTUser ann = manager.getUserByName("ann", false);
		// Saving a new user gives it a 32-character id.
		assertEquals(32, ann.getId().length());
		assertTrue(ann.isEnabled());
		assertEquals(DTUser.Protocal.ftp, ann.getProtocal());
		assertTrue(manager.doesExist("bob"));
		// Names come back in the order ann, bob.
		assertEquals(Arrays.asList("ann", "bob"), Arrays.asList(manager.getAllUserNames()));
		// admin counts as an admin even though dtUser holds only ann and bob.
		assertTrue(manager.isAdmin("admin"));
		assertFalse(manager.isAdmin("ann"));

		IUser authenticated = manager.authenticate(login("ann", "secret"));
		// authenticate returns the stored user, identified here by id.
		assertEquals(ann.getId(), ((DTUser) authenticated).getId());

		ann.setUserCaption("Ann");
		manager.save(ann);
		assertEquals("Ann", manager.getUserByName("ann", false).getUserCaption());
		// Saving ann again updates her row instead of adding a third.
		assertEquals(2, manager.getAllUserNames().length);

		manager.delete("bob");
		assertFalse(manager.doesExist("bob"));
	}

	@Test(expected = UserNotFindException.class)
	public void unknownUserIsNotFound() throws Exception {
		manager.getUserByName("nobody", false);
	}

	@Test
	public void authenticationFailsForWrongPasswordOrUnknownUser() {
		// A wrong password and an unknown name both end in AuthenticationFailedException.
		for (DTUser given : Arrays.asList(login("ann", "wrong"), login("nobody", "secret"))) {
			try {
				manager.authenticate(given);
				fail(given.getName());
			} catch (AuthenticationFailedException e) {
			}
		}
	}

	@Test
	public void forcedRefreshSeesChangedRow() throws Exception {
		assertNull(manager.getUserByName("ann", false).getUserCaption());
		exec("update dtUser set DTU_Caption = 'changed' where DTU_Name = 'ann'");
		// Without a forced reread the manager keeps the caption it already had, even after the row
		// changed.
		assertNull(manager.getUserByName("ann", false).getUserCaption());
		// Passing true rereads the row, and later plain reads then see the new caption.
		assertEquals("changed", manager.getUserByName("ann", true).getUserCaption());
		assertEquals("changed", manager.getUserByName("ann", false).getUserCaption());
	}
}
