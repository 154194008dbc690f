/*
 * Holds one user account: identity and credentials read from the dtUser table, session timestamps,
 * the idle limit, the protocol and invoke type, and a chain of IAuthority objects that authorize
 * requests. The enums are stored as text through protocalToStr and invokeTypeToStr and read back
 * through strToProtocal and strToInvokeType. The protocol also picks the home directory segment.
 */
package com.telsaria.datatrans.user;

import com.telsaria.datatrans.Authentication;
import com.telsaria.datatrans.AuthorizationRequest;
import com.telsaria.datatrans.IAuthority;
import com.telsaria.datatrans.IUser;
import com.telsaria.datatrans.config.DTConfiger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class DTUser  implements IUser, Authentication{
	
	public static enum InvokeType{
		unknown,		//(未知方式)
		serverInvoke, 	//(由服务器启动)
		clientInvoke 	//(由客户端启动)
	}
	 
	public static enum Protocal{
		unknown,	//(未知编码)
		ftp,  		//(用户Program/Data数据按照ftp协议传输)
		webService, //(用户Program/Data数据按照WebService协议传输)
		eai
	}
	
	 
	private String name;			//用户名称
	private String password;		//用户密码
	private String passPort;
	private Date logInTime;			//登录时间
	private Date lastVisitTime;		//最后访问时间
	private  String groupId;		//用户组号
	private  String id;				//用戶ID
	private  String userCaption;	//用戶说明
	private  boolean enabled;		//是否有效
	private  int maxIdleTime;		//用戶空閒最大時間
	private  Protocal protocal;     //访问服务器端时的协议
	private  InvokeType invokeType;     //连接请求方式
	
	/**
	 * Stays a modifiable empty list until setAuthorities replaces it with a read-only view or
	 * null.
	 */
	private List<IAuthority> authorities = null;
	private String journalId = null;
	
	
	public DTUser() {
		this.authorities = new ArrayList<IAuthority>();
		this.maxIdleTime = DTConfiger.getTimeOutSecond(); // default from configuration
	}
	
	/**
	 * Compares elapsed seconds, fractions included, with maxIdleTime. With a limit of 60, a last
	 * visit 59.5 s ago is not timed out and one exactly 60 s ago is. lastVisitTime must be set
	 * first.
	 */
	public boolean isTimeOut(){
		Date currTime = new Date();
		double diffSecond = (currTime.getTime()-lastVisitTime.getTime())/1000.00;
		if (diffSecond>=maxIdleTime){
			return true;
		}
		return false;
	}
	
	public String getName() {
		return name;
	}

	public void setName(String userName) {
		this.name = userName;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String pw) {
		this.password = pw;
	}

	public String getPassPort() {
		return passPort;
	}

	public void setPassPort(String passPort) {
		this.passPort = passPort;
	}

	public Date getLogInTime() {
		return logInTime;
	}

	public void setLogInTime(Date logInTime) {
		this.logInTime = logInTime;
	}

	public Date getLastVisitTime() {
		return lastVisitTime;
	}

	public void setLastVisitTime(Date lastVisitTime) {
		this.lastVisitTime = lastVisitTime;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getId() {
		return id;
	}

	public void setId(String userID) {
		id = userID;
	}

	public String getUserCaption() {
		return userCaption;
	}

	public void setUserCaption(String userCaption) {
		this.userCaption = userCaption;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public int getMaxIdleTime() {
		return maxIdleTime;
	}

	public void setMaxIdleTime(int maxIdleTime) {
		this.maxIdleTime = maxIdleTime;
	}

	public List<IAuthority> getAuthorities() {
		return authorities;
	}

	/**
	 * Matches the exact runtime class, so subclasses of clazz are not selected; always returns a
	 * new list.
	 */
	public List<IAuthority> getAuthorities(Class<? extends IAuthority> clazz) {
		List<IAuthority> selected = new ArrayList<IAuthority>();
		for (IAuthority authority : this.authorities) {
			if (authority.getClass().equals(clazz)) {
				selected.add(authority);
			}
		}
		return selected;
	}

	/**
	 * Stores the given authorities as an unmodifiable list.
	 */
	public void setAuthorities(List<IAuthority> authorities) {
		// The stored view cannot be changed through getAuthorities, yet later changes the caller
		// makes to the original list still show. Passing null makes authorize always return null.
		if (authorities != null) {
			this.authorities = Collections.unmodifiableList(authorities);
		} else {
			this.authorities = null;
		}
	}

	/**
	 * Runs the request through every authority that accepts it, each getting the previous one's
	 * output. With A unable, B returning r1 and C returning r2, the result is r2. If B returns
	 * null, C is skipped and null is returned, and if none accepts, the result is also null.
	 */
	public AuthorizationRequest authorize(AuthorizationRequest request) {

		// do we have authorities
		if (this.authorities == null) {
			return null;
		}

		// iterate through all authorities
		boolean someoneCouldAuthorize = false;
		for (IAuthority authority : this.authorities) {

			// check whether the authority could authorize the request
			if (authority.canAuthorize(request)) {

				someoneCouldAuthorize = true;

				// authorize request, the result is passed to the next authority
				request = authority.authorize(request);

				// a rejecting authority ends the authorization
				if (request == null) {
					break;
				}
			}
		}

		// if someone could authorize the request we return not null
		if (someoneCouldAuthorize) {
			return request;
		}

		return null;
	}

	/**
	 * 得到当前授权用户的主目录
	 * @return
	 */
	public String getHomeDirectory() {
		// For name bob and protocal ftp this gives <repository>/ftp/bob/; an unset protocal gives
		// the unknown segment.
		return DTConfiger.Path.getRespority_package()+"/"+protocalToStr(this.protocal)+"/"+name+"/";
	}
	
	/**
	 * 访问服务器端时通信协议编码 转换为 英文表述
	 * @param protocal
	 * @return
	 */
	public String protocalToStr(Protocal protocal){
		// A null protocal falls through to "unknown". The strings match those strToProtocal
		// accepts, so values survive a save and reload.
		if (protocal == DTUser.Protocal.ftp){
			return "ftp";
		}else if (protocal == DTUser.Protocal.webService){
			return "webService";
		}else if (protocal == DTUser.Protocal.eai){
			return "eai";
		}else{
			return "unknown";
		}
	}
	
	/**
	 * 连接请求方式编码 转换为 英文表述
	 * @param invokeType
	 * @return
	 */
	public String invokeTypeToStr(InvokeType invokeType){
		if (invokeType == InvokeType.serverInvoke){
			return "serverInvoke";
		}else if (invokeType == InvokeType.clientInvoke){
			return "clientInvoke";
		}else{
			return "unknown";
		}
	}
	public Protocal strToProtocal(String protocalCode){
		// Matching ignores case, so "WEBSERVICE" yields webService. Unrecognised text yields
		// unknown, and a null code throws NullPointerException.
		if (protocalCode.equalsIgnoreCase("ftp")){
			return DTUser.Protocal.ftp;
		}else if (protocalCode.equalsIgnoreCase("webService")){
			return DTUser.Protocal.webService;
		}else if (protocalCode.equalsIgnoreCase("eai")){
			return DTUser.Protocal.eai;
		}else{
			return DTUser.Protocal.unknown;
		}
	}
	public InvokeType strToInvokeType(String invokeTypeCode){
		// Same rules as strToProtocal: matching ignores case, anything else maps to unknown, and
		// null is not accepted.
		if (invokeTypeCode.equalsIgnoreCase("serverInvoke")){
			return DTUser.InvokeType.serverInvoke;
		}else if (invokeTypeCode.equalsIgnoreCase("clientInvoke")){
			return DTUser.InvokeType.clientInvoke;
		}else{
			return DTUser.InvokeType.unknown;
		}
	}
	
	
	/**
	 * 访问服务器端时的协议
	 * @return
	 */
	public Protocal getProtocal() {
		return protocal;
	}
	public void setProtocal(Protocal protocal) {
		this.protocal = protocal;
	}
	/**
	 * String form used when a user is loaded from its stored protocol code.
	 */
	public void setProtocal(String protocalCode) {
		this.protocal = strToProtocal(protocalCode);
	}
	
	public InvokeType getInvokeType() {
		return invokeType;
	}

	public void setInvokeType(InvokeType invokeType) {
		this.invokeType = invokeType;
	}
	
	/**
	 * String form used when a user is loaded from its stored invoke-type code.
	 */
	public void setInvokeType(String invokeTypeCode) {
		this.invokeType = strToInvokeType(invokeTypeCode);
	}
	
	public String getJournalId() {
		return journalId;
	}
	public void setJournalId(String journalId) {
		this.journalId = journalId;
	}
	
	
}
