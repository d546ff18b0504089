/*
 * Plain data holder for one advertisement: an id, title, image and link URLs, a display duration
 * and a version. Each field has a getter and setter with no validation.
 */
package com.app.sportsocial.model.adver;

public class AdverBean {
	
	private String id;
	private String advTitle;
	private String advImageUrl;
	/**
	 * A whole number of seconds. It is 0 until set, and no range is enforced.
	 */
	private int advPlaySeconds;
	private String advUrl;
	/**
	 * Stored and returned as given. Nothing here compares or increments it.
	 */
	private int version;
	
	public String getId() {
		return id;
	}
	
	public void setId(String id) {
		this.id = id;
	}
	
	public String getAdvTitle() {
		return advTitle;
	}
	
	public void setAdvTitle(String advTitle) {
		this.advTitle = advTitle;
	}
	
	public String getAdvImageUrl() {
		return advImageUrl;
	}
	
	public void setAdvImageUrl(String advImageUrl) {
		this.advImageUrl = advImageUrl;
	}
	
	public int getAdvPlaySeconds() {
		return advPlaySeconds;
	}
	
	public void setAdvPlaySeconds(int advPlaySeconds) {
		this.advPlaySeconds = advPlaySeconds;
	}
	
	public String getAdvUrl() {
		return advUrl;
	}
	
	public void setAdvUrl(String advUrl) {
		this.advUrl = advUrl;
	}
	
	public int getVersion() {
		return version;
	}
	
	public void setVersion(int version) {
		this.version = version;
	}
	
}
