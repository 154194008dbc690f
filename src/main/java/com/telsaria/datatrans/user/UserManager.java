package com.telsaria.datatrans.user;

import com.telsaria.datatrans.Authentication;
import com.telsaria.datatrans.IDataObject;
import com.telsaria.datatrans.IUser;
import com.telsaria.datatrans.IUserManager;
import com.telsaria.datatrans.exception.AuthenticationFailedException;
import com.telsaria.datatrans.exception.UserNotFindException;

import java.util.Hashtable;
import java.util.LinkedList;

/**
 * Manages users. Users are loaded from the database and cached in a
 * bounded pool.
 */
public class UserManager implements IUserManager {
	
	private IPasswordEncryptor passwordEncryptor;
	
	private String adminName;
	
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
		public void addUser(DTUser user) {
			synchronized (this) {
				if (!userList.containsKey(user.getName())) {
					if (userList.size() >= poolSize) { 
						removeFirstUser();
					}
					userList.put(user.getName(), user); 
					userNames.add(user.getName());
				}
			}
		}
		// evicts the oldest cached user
		private void removeFirstUser() {
			String name;

			name = userNames.getFirst();
			userList.remove(name);
			userNames.removeFirst();
		}

	}
	
	private UserPool userPool;
	private static UserManager instance;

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
	public static UserManager getInstance(){
		if (instance == null) {
			instance = new UserManager(new Md5PasswordEncryptor(),"admin");
		}
		return instance;
	}

	public void delete(String username) {
	}

	public void save(IUser user) {
	}

	public String[] getAllUserNames() {
		return null;
	}

	/**
	 * Load user data, from the pool unless a refresh is forced
	 */

	public DTUser getUserByName(String username,boolean forceRefresh) throws UserNotFindException{
		DTUser user=null;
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
				user.setEnabled(userMeta.getBooleanByFieldName(SqlCollector_user.FieldName_Enabled,false));
				user.setInvokeType(userMeta.getStringByFieldName(SqlCollector_user.FieldName_InvokeType));
				user.setProtocal(userMeta.getStringByFieldName(SqlCollector_user.FieldName_ProtocalCode));
				userPool.addUser(user);
			}
		}
		return user;
	}

	public boolean doesExist(String username) {
		return false;
	}

	
	/**
	 * Get the admin name
	 */
	public String getAdminName() {
		return this.adminName;
	}

	public boolean isAdmin(String username) {
		return false;
	}

	
	public IUser authenticate(Authentication authentication) throws AuthenticationFailedException {
		return null;
	}

	
	public IPasswordEncryptor getPasswordEncryptor() {
		return this.passwordEncryptor;
	}

}
