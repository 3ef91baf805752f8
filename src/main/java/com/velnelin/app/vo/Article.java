/*
 * Carries one article as the server sends it, for every type in Type. Which fields are filled
 * depends on the type, and a field absent from the answer keeps its default. Because it is
 * Serializable, the images list and the user must also be serializable at runtime, or writing an
 * Article out fails.
 */
package com.velnelin.app.vo;

import java.io.Serializable;
import java.util.List;

/**
 * An article of any type. The counters and the detection flags are boxed, so a value missing
 * from the JSON stays null; the binding classes unbox them safely.
 */
public class Article implements Serializable {

	/**
	 * The list adapters map view types to these ordinals, so the order is fixed.
	 */
	public enum Type {
		/**
		 * New constants belong at the end; inserting one earlier shifts every later ordinal and so
		 * every view type mapped from it.
		 */
		VIDEO, QUESTION, PICTURE, COLUMN, LIVE, DETECTION, INSTRUMENT
	}

	private Long id;

	private Type type;

	private String title;

	private String content;

	private User user;

	private List<String> images;

	private String cover;

	private String video;

	/**
	 * Kept as the text the server sends; nothing here parses it into a time.
	 */
	private String duration;

	private String source;

	/**
	 * May be null; any caller that unboxes it directly, in arithmetic or as an int argument,
	 * throws a NullPointerException.
	 */
	private Integer viewNumber;

	private Integer commentNumber;

	private Integer praiseNumber;

	/**
	 * Primitive, unlike the counters, so a missing value reads as false rather than null.
	 */
	private boolean favorite;

	private boolean praised;

	private String state;

	private String area;

	/**
	 * Null when the answer omits it, so Boolean.TRUE.equals on the value tells true apart without
	 * unboxing.
	 */
	private Boolean complete;

	private Boolean expired;

	private String contactNumber;

	private String model;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Type getType() {
		return type;
	}

	public void setType(Type type) {
		this.type = type;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public List<String> getImages() {
		return images;
	}

	public void setImages(List<String> images) {
		this.images = images;
	}

	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public String getVideo() {
		return video;
	}

	public void setVideo(String video) {
		this.video = video;
	}

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public Integer getViewNumber() {
		return viewNumber;
	}

	public void setViewNumber(Integer viewNumber) {
		this.viewNumber = viewNumber;
	}

	public Integer getCommentNumber() {
		return commentNumber;
	}

	public void setCommentNumber(Integer commentNumber) {
		this.commentNumber = commentNumber;
	}

	public Integer getPraiseNumber() {
		return praiseNumber;
	}

	public void setPraiseNumber(Integer praiseNumber) {
		this.praiseNumber = praiseNumber;
	}

	public boolean getFavorite() {
		return favorite;
	}

	public void setFavorite(boolean favorite) {
		this.favorite = favorite;
	}

	public boolean getPraised() {
		return praised;
	}

	public void setPraised(boolean praised) {
		this.praised = praised;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public Boolean getComplete() {
		return complete;
	}

	public void setComplete(Boolean complete) {
		this.complete = complete;
	}

	public Boolean getExpired() {
		return expired;
	}

	public void setExpired(Boolean expired) {
		this.expired = expired;
	}

	public String getContactNumber() {
		return contactNumber;
	}

	public void setContactNumber(String contactNumber) {
		this.contactNumber = contactNumber;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}
}
