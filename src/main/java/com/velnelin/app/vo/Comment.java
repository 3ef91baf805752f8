/*
 * Holds the text of one comment; the one-argument constructor builds the body posted for a new
 * comment.
 */
package com.velnelin.app.vo;

import java.io.Serializable;

public class Comment implements Serializable {

	private String content;

	public Comment() {
	}

	public Comment(String content) {
		this.content = content;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

}
