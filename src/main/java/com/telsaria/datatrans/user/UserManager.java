/*
 * Single shared user service: loads DTUser records from the dtUser table through
 * SqlCollector_user, caches up to 300 of them in UserPool, and checks passwords with the
 * configured encryptor. Writes go to the database first and then drop the cached copy, so the next
 * getUserByName reloads fresh data.
 */
package com.telsaria.datatrans.user;

import com.telsaria.datatrans.Authentication;
import com.telsaria.datatrans.IDataObject;
import com.telsaria.datatrans.IUser;
import com.telsaria.datatrans.IUserManager;
import com.telsaria.datatrans.exception.AuthenticationFailedException;
import com.telsaria.datatrans.exception.UserNotFindException;
import com.telsaria.datatrans.util.Util;

import java.util.Hashtable;
import java.util.LinkedList;

/**
 * Manages users. Users are loaded from the database and cached in a
 * bounded pool.
 */
public class UserManager implements IUserManager {
	
	private IPasswordEncryptor passwordEncryptor;
	
	private String adminName;
	
	/**
	 * Cache keyed by name; userNames keeps first-insertion order, so the oldest entry is evicted
	 * when the pool is full.
	 */
	private class UserPool{
		private Hashtable<String, DTUser> userList;
		private LinkedList<String> userNames;
		
		private int poolSize=300;
		
		public UserPool() {
			this.userList = new Hashtable<String, DTUser>();
			this.userNames = new LinkedList<String>();
		}
		public DTUser getUserByName(String name){
			DTUser result =null;
			if (userList.containsKey(name)) {
				result = userList.get(name);
			}
			return result;
		}
		/**
		 * A re-added name keeps its original place in the eviction order. With 300 cached names,
		 * adding a 301st drops the earliest-added user first.
		 */
		public void addUser(DTUser user) {
			synchronized (this) {
				if (!userList.containsKey(user.getName())) {
					if (userList.size() >= poolSize) { 
						removeFirstUser();
					}
					userNames.add(user.getName());
				}
				// a refreshed user replaces the cached one
				userList.put(user.getName(), user);
			}
		}
		public void removeUser(String name) {
			synchronized (this) {
				userList.remove(name);
				userNames.remove(name);
			}
		}
		// evicts the oldest cached user
		private void removeFirstUser() {
			String name = userNames.getFirst();
			userList.remove(name);
			userNames.removeFirst();
		}

	}
	
	private UserPool userPool;
	private static UserManager instance;

	/**
	 * Also sets the static instance, so the latest constructed manager becomes the shared one.
	 */
	private UserManager(IPasswordEncryptor passwordEncryptor,String adminName) {
		this.passwordEncryptor = passwordEncryptor;
		this.adminName = adminName;   
		this.userPool = new UserPool();
		instance = this;
	}
	
	/**
	 * 整个系统的唯一实例访问点
	 * @return
	 */
	public static synchronized UserManager getInstance(){
		if (instance == null) {
			// Created lazily with an Md5PasswordEncryptor and admin name "admin"; because the
			// method is synchronized, two callers cannot each create one.
			instance = new UserManager(new Md5PasswordEncryptor(),"admin");
		}
		return instance;
	}

	public void delete(String username) {
		SqlCollector_user.deleteUser(username);
		userPool.removeUser(username);
	}

	public void save(IUser user) {
		DTUser dtUser = (DTUser) user;
		// A user without an id gets a new short GUID before the first write.
		if (Util.isEmptyStr(dtUser.getId())) {
			dtUser.setId(Util.newShortGUID());
		}
		SqlCollector_user.saveUser(dtUser);
		// Dropping the cache entry rather than updating it forces the next lookup to read the
		// saved row.
		userPool.removeUser(dtUser.getName());
	}

	public String[] getAllUserNames() {
		LinkedList<String> result = new LinkedList<String>();
		// Always queries the database, not the pool; the order comes from the SQL's order by.
		for (IDataObject user : SqlCollector_user.getAllUserNames()) {
			result.add(user.getStringByFieldName(SqlCollector_user.FieldName_Name));
		}
		return result.toArray(new String[result.size()]);
	}

	/**
	 * Load user data, from the pool unless a refresh is forced
	 */

	public DTUser getUserByName(String username,boolean forceRefresh) throws UserNotFindException{
		DTUser user=null;
		// forceRefresh skips the pool, but the reloaded user is still added and replaces the
		// cached one.
		if (!forceRefresh){
			user = userPool.getUserByName(username);
		}
		if(user==null){
			user = new DTUser();
			IDataObject userMeta = SqlCollector_user.getUserbyName(username);
			if (userMeta==null){
				throw new UserNotFindException("user "+username+" not exists");
			}else{
				user.setId(userMeta.getStringByFieldName(SqlCollector_user.FieldName_Id));
				user.setGroupId(userMeta.getStringByFieldName(SqlCollector_user.FieldName_GroupId));
				user.setName(userMeta.getStringByFieldName(SqlCollector_user.FieldName_Name));
				user.setPassword(userMeta.getStringByFieldName(SqlCollector_user.FieldName_Password));
				user.setUserCaption(userMeta.getStringByFieldName(SqlCollector_user.FieldName_caption));
				// Enabled uses false as the given default; unknown invoke type or protocol text
				// becomes the unknown enum value.
				user.setEnabled(userMeta.getBooleanByFieldName(SqlCollector_user.FieldName_Enabled,false));
				user.setInvokeType(userMeta.getStringByFieldName(SqlCollector_user.FieldName_InvokeType));
				user.setProtocal(userMeta.getStringByFieldName(SqlCollector_user.FieldName_ProtocalCode));
				userPool.addUser(user);
			}
		}
		return user;
	}

	public boolean doesExist(String username) {
		try {
			// Side effect: an existing user is loaded into the pool.
			getUserByName(username, false);
			return true;
		} catch (UserNotFindException e) {
			return false;
		}
	}

	
	/**
	 * Get the admin name
	 */
	public String getAdminName() {
		return this.adminName;
	}

	public boolean isAdmin(String username) {
		return this.adminName.equals(username);
	}

	
	public IUser authenticate(Authentication authentication) throws AuthenticationFailedException {
		// The given object must be a DTUser carrying the clear-text password; the returned user is
		// the stored one, not this argument.
		DTUser given = (DTUser) authentication;
		DTUser user;
		try {
			user = getUserByName(given.getName(), false);
		} catch (UserNotFindException e) {
			throw new AuthenticationFailedException(e);
		}
		if (!passwordEncryptor.matches(given.getPassword(), user.getPassword())) {
			throw new AuthenticationFailedException("invalid password for user " + given.getName());
		}
		return user;
	}

	
	public IPasswordEncryptor getPasswordEncryptor() {
		return this.passwordEncryptor;
	}

}
