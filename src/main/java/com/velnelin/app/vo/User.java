/*
 * Holds a user's profile, counters and relationship flags as one serializable bean. All fields
 * have plain getters and setters. The counters are primitive longs that default to 0 and the flags
 * are booleans that default to false, so an unset value cannot be told from a real zero or false.
 * Only the id and the strings can be null.
 */
package com.velnelin.app.vo;

import java.io.Serializable;

public class User implements Serializable {

	private Long id;
	
	private String mobile;
	
	private String nickname;
	
	private String portrait;
	
	/**
	 * The password and verificationCode strings travel inside the same bean as the public profile
	 * fields, so anything that serializes a User carries them too.
	 */
	private String password;
	
	private boolean vip;
	
	private long pointNumber;
	
	private long followNumber;
	
	private long fanNumber;
	
	private long messageNumber;
	
	private long newMessageNumber;
	
	private String verificationCode;
	
	private boolean checkedIn;
	
	/**
	 * These two flags are independent of each other, so both can be true at once.
	 */
	private boolean followed;
	
	private boolean beFollowed;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	
	public String getPortrait() {
		return portrait;
	}
	
	/**
	 * Falls back to the relative path "user/portrait/default.png" only when portrait is null; an
	 * empty string is returned unchanged. getPortrait still returns the raw value, null included.
	 */
	public String optPortrait() {
		return this.portrait == null ? "user/portrait/default.png" : this.portrait;
	}
	
	public void setPortrait(String portrait) {
		this.portrait = portrait;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}
	
	/**
	 * The boolean getters in this class use the "get" prefix instead of "is". JavaBeans
	 * introspection still reads them as the properties vip, checkedIn, followed and beFollowed.
	 */
	public boolean getVip() {
		return vip;
	}
	
	public void setVip(boolean vip) {
		this.vip = vip;
	}

	public long getPointNumber() {
		return pointNumber;
	}

	public void setPointNumber(long pointNumber) {
		this.pointNumber = pointNumber;
	}
	
	public long getFollowNumber() {
		return followNumber;
	}

	public void setFollowNumber(long followNumber) {
		this.followNumber = followNumber;
	}

	public long getFanNumber() {
		return fanNumber;
	}

	public void setFanNumber(long fanNumber) {
		this.fanNumber = fanNumber;
	}

	public long getMessageNumber() {
		return messageNumber;
	}

	public void setMessageNumber(long messageNumber) {
		this.messageNumber = messageNumber;
	}

	public long getNewMessageNumber() {
		return newMessageNumber;
	}

	public void setNewMessageNumber(long newMessageNumber) {
		this.newMessageNumber = newMessageNumber;
	}

	public String getVerificationCode() {
		return verificationCode;
	}

	public void setVerificationCode(String verificationCode) {
		this.verificationCode = verificationCode;
	}
	
	public boolean getCheckedIn() {
		return checkedIn;
	}

	public void setCheckedIn(boolean checkedIn) {
		this.checkedIn = checkedIn;
	}
	
	public boolean getFollowed() {
		return followed;
	}

	public void setFollowed(boolean followed) {
		this.followed = followed;
	}
	
	public boolean getBeFollowed() {
		return beFollowed;
	}

	public void setBeFollowed(boolean beFollowed) {
		this.beFollowed = beFollowed;
	}

}
