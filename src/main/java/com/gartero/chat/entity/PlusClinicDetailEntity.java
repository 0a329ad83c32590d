/*
 * A plain serializable bean for one detail record, in which every field is a String except the
 * long addTime. Each field is read by a getter and replaced by a setter, with no validation or
 * derived values. Strings start null and addTime starts at 0 until set.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

/**
 * With no declared serialVersionUID, the serialized form depends on the exact field list. Changing
 * a field breaks the reading of earlier serialized instances.
 */
public class PlusClinicDetailEntity implements Serializable {
	private long addTime;
	private String arrivalMode;
	private String arrivalTime;
	/**
	 * The fields named one to seven, like the rest, are stored independently. No method here reads
	 * them as a group.
	 */
	private String five;
	private String four;
	private String id;
	private String one;
	private String onlyId;
	private String outpatientAddress;
	/**
	 * Kept as text, so comparing it with a count means parsing, which fails on null or non-numeric
	 * content.
	 */
	private String outpatientQuota;
	private String seven;
	private String six;
	private String status;
	private String three;
	private String two;

	public long getAddTime() {
		return this.addTime;
	}

	public String getArrivalMode() {
		return this.arrivalMode;
	}

	public String getArrivalTime() {
		return this.arrivalTime;
	}

	public String getFive() {
		return this.five;
	}

	public String getFour() {
		return this.four;
	}

	public String getId() {
		return this.id;
	}

	public String getOne() {
		return this.one;
	}

	public String getOnlyId() {
		return this.onlyId;
	}

	public String getOutpatientAddress() {
		return this.outpatientAddress;
	}

	public String getOutpatientQuota() {
		return this.outpatientQuota;
	}

	public String getSeven() {
		return this.seven;
	}

	public String getSix() {
		return this.six;
	}

	public String getStatus() {
		return this.status;
	}

	public String getThree() {
		return this.three;
	}

	public String getTwo() {
		return this.two;
	}

	public void setAddTime(long addTime) {
		this.addTime = addTime;
	}

	public void setArrivalMode(String arrivalMode) {
		this.arrivalMode = arrivalMode;
	}

	public void setArrivalTime(String arrivalTime) {
		this.arrivalTime = arrivalTime;
	}

	public void setFive(String five) {
		this.five = five;
	}

	public void setFour(String four) {
		this.four = four;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setOne(String one) {
		this.one = one;
	}

	public void setOnlyId(String onlyId) {
		this.onlyId = onlyId;
	}

	public void setOutpatientAddress(String outpatientAddress) {
		this.outpatientAddress = outpatientAddress;
	}

	public void setOutpatientQuota(String outpatientQuota) {
		this.outpatientQuota = outpatientQuota;
	}

	public void setSeven(String seven) {
		this.seven = seven;
	}

	public void setSix(String six) {
		this.six = six;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setThree(String three) {
		this.three = three;
	}

	public void setTwo(String two) {
		this.two = two;
	}
}
