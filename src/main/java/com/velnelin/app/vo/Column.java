/*
 * Defines the feed columns: a fixed list of built-in columns plus a serializable bean for
 * user-defined ones. The static block fills SYSTEM_COLUMNS once at class load through the private
 * constructor. The public no-arg constructor makes columns of type "COLUMN". Every column starts
 * as a favorite.
 */
package com.velnelin.app.vo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Column implements Serializable {
	
	/**
	 * Holds seven entries in insertion order. Their ids stay null because the private constructor
	 * never sets one.
	 */
	public static final List<Column> SYSTEM_COLUMNS = new ArrayList<Column>();
	
	static {
		// The first entry has a null type, so code comparing column types must handle null.
		SYSTEM_COLUMNS.add(new Column(null, "推荐"));
		SYSTEM_COLUMNS.add(new Column("VIDEO", "视频教学"));
		SYSTEM_COLUMNS.add(new Column("LIVE", "小视频"));
		SYSTEM_COLUMNS.add(new Column("DETECTION", "测漏信息"));
		SYSTEM_COLUMNS.add(new Column("QUESTION", "问答"));
		SYSTEM_COLUMNS.add(new Column("PICTURE", "图片"));
		SYSTEM_COLUMNS.add(new Column("INSTRUMENT", "微商城"));
	}

	private String type;
	
	private Long id;
	
	private String name;
	
	private boolean favorite;
	
	/**
	 * Sets the type to "COLUMN" and favorite to true, but leaves id and name null until their
	 * setters are called.
	 */
	public Column() {
		this.type = "COLUMN";
		this.favorite = true;
	}
	
	private Column(String type, String name) {
		this.type = type;
		this.name = name;
		this.favorite = true;
	}
	
	public String getType() {
		return type;
	}
	
	public void setType(String type) {
		this.type = type;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isFavorite() {
		return favorite;
	}

	public void setFavorite(boolean favorite) {
		this.favorite = favorite;
	}

}
