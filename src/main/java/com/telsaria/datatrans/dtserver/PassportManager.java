/*
 * Issues passports, which are new short GUIDs mapped to user names, up to a configured maximum
 * count. Every static method reads or changes the shared map only while holding the one lock, so
 * allocation, lookup and removal do not interleave.
 */
package com.telsaria.datatrans.dtserver;

import com.telsaria.datatrans.config.DTConfiger;
import com.telsaria.datatrans.exception.UserNotFindException;
import com.telsaria.datatrans.user.DTUser;
import com.telsaria.datatrans.user.UserManager;
import com.telsaria.datatrans.util.Util;

import java.util.HashMap;
import java.util.Set;

public class PassportManager 
{
	//key: passport	value: user name
	private static HashMap<String, String> passPortList = new HashMap<String, String>();
	private static Object lock = new Object();  
	
	public static String allocatePassport(String userName) 
	{   
		synchronized(lock)   
		{
			String result = null;
			// With a maximum of 100 and 100 passports held, nothing is added and null is returned.
			if (passPortList.size() < DTConfiger.getMaxPassPortCount()){
				result = Util.newShortGUID();
				passPortList.put(result, userName);
			}
			
			return result;
		}
	}
	
	/**
	 * Returns null both for an unknown passport and for a user name that UserManager cannot find.
	 */
	public DTUser getUser(String passPort){
		String userName = getUserNameByPassPort(passPort);
		if (userName == null) {
			return null;
		}
		try {
			return UserManager.getInstance().getUserByName(userName, false);
		} catch (UserNotFindException e) {
			return null;
		}
	}
	
	public static void deletePassPort(String passPort) {
		synchronized(lock) {
			passPortList.remove(passPort);
		}
	}
	
	public static boolean passPortExist(String passPort) {
		synchronized(lock) {
			return passPortList.containsKey(passPort);
		}
	}
	
	public static String getUserNameByPassPort(String passPort){
		synchronized(lock) {
			return passPortList.get(passPort);
		}
	}
	
	/**
	 * Returns a copy built under the lock, so callers can iterate it while other threads allocate
	 * or delete passports.
	 */
	public static HashMap<String, String> getPassPortList(){
		synchronized(lock)   
		{
			HashMap<String, String> result = new HashMap<String, String>();
			Set<String> passportSet = passPortList.keySet();
			for(String passport:passportSet){
				result.put(passport, passPortList.get(passport));
			}
			
			return result;
		}
	}
}
