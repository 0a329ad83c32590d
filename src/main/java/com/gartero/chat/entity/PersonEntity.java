/*
 * A plain mutable record that implements MultiItem by answering getItemType with its adapterType
 * field. Every other field is only stored and returned through its getter and setter, with no
 * checks.
 */
package com.gartero.chat.entity;

import app.item.MultiItem;

public class PersonEntity implements MultiItem {
	private int adapterType;
	private AuthInfoEntity authinfo;
	private String authType;
	private int hotValue;
	private int likeCount;
	private String logo;
	private String mani;
	/**
	 * isLike is a String, not a boolean, so callers compare its text. It stays null until set.
	 */
	private String isLike;
	private int pm;
	private String title;
	private int topicCount;
	private String uuid;

	/**
	 * The no-argument constructor leaves adapterType at 0, so getItemType returns 0 until
	 * setAdapterType is called.
	 */
	public PersonEntity(){

	}

	public PersonEntity(int adapterType){
		this.adapterType = adapterType;
	}
	public int getAdapterType() {
		return adapterType;
	}

	public String getAuthType() {
		return this.authType;
	}

	public AuthInfoEntity getAuthinfo() {
		return this.authinfo;
	}

	public int getHotValue() {
		return this.hotValue;
	}

	public String getIsLike() {
		return isLike;
	}

	@Override
	public int getItemType() {
		return adapterType;
	}

	public int getLikeCount() {
		return this.likeCount;
	}

	public String getLogo() {
		return this.logo;
	}

	public String getMani() {
		return this.mani;
	}

	public int getPm() {
		return this.pm;
	}

	public String getTitle() {
		return this.title;
	}

	public int getTopicCount() {
		return this.topicCount;
	}

	public String getUuid() {
		return this.uuid;
	}

	public void setAdapterType(int adapterType) {
		this.adapterType = adapterType;
	}

	public void setAuthType(String authType) {
		this.authType = authType;
	}

	public void setAuthinfo(AuthInfoEntity authinfo) {
		this.authinfo = authinfo;
	}

	public void setHotValue(int hotValue) {
		this.hotValue = hotValue;
	}

	public void setIsLike(String isLike) {
		this.isLike = isLike;
	}

	public void setLikeCount(int likeCount) {
		this.likeCount = likeCount;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public void setMani(String mani) {
		this.mani = mani;
	}

	public void setPm(int pm) {
		this.pm = pm;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTopicCount(int topicCount) {
		this.topicCount = topicCount;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

}
