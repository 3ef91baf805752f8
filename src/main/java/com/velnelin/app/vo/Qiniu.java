package com.velnelin.app.vo;

import java.io.Serializable;

/**
 * The upload token the server hands out for one storage path.
 */
public class Qiniu implements Serializable {

	private String token;

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

}
