package com.velnelin.app.vo;

import java.io.Serializable;

/**
 * A third-party account bound to the user: the platform and the id it knows the user by.
 */
public class UserOpenAuth implements Serializable {

	public enum Platform {
		QQ, WECHAT, WEIBO
	}

	private Long id;

	private Platform platform;

	private String openId;

	public UserOpenAuth() {
	}

	public UserOpenAuth(Platform platform, String openId) {
		this.platform = platform;
		this.openId = openId;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Platform getPlatform() {
		return platform;
	}

	public void setPlatform(Platform platform) {
		this.platform = platform;
	}

	public String getOpenId() {
		return openId;
	}

	public void setOpenId(String openId) {
		this.openId = openId;
	}

}
