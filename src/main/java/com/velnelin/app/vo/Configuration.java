/*
 * Carries app settings read from JSON by Jackson, with hyphenated JSON keys mapped onto camel-case
 * fields.
 */
package com.velnelin.app.vo;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class Configuration implements Serializable {
	
	/**
	 * Jackson binds this field to the JSON key above, not to the field name, so renaming the field
	 * does not change the mapping.
	 */
	@JsonProperty("android-app-latest-version")
	private String latestVersion;
	
	@JsonProperty("app-boot-image")
	private String bootImage;

	public String getLatestVersion() {
		return latestVersion;
	}

	public void setLatestVersion(String latestVersion) {
		this.latestVersion = latestVersion;
	}

	public String getBootImage() {
		return bootImage;
	}

	public void setBootImage(String bootImage) {
		this.bootImage = bootImage;
	}
	
}
