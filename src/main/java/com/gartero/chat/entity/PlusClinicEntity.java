/*
 * A plain serializable bean for one clinic schedule record, with mostly String fields and two
 * longs. Each field is read by a getter and replaced by a setter, with no validation. Parallel
 * fixed and interval sets (id, outpatient quota, status, week) sit beside the top-level id, status
 * and week. The class never copies values among these, so callers decide which set applies. The
 * visit moment is kept both as visitDate text and as the visitTime long, and these are not kept in
 * step either.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Any field change
 * alters it and stops older serialized copies from loading.
 */
public class PlusClinicEntity implements Serializable {
	private long addTime;
	private String dept;
	private String endTime;
	private String five;
	/**
	 * Setting one field of the fixed set leaves its siblings untouched. A half-filled set
	 * therefore reads as null for the remaining fields.
	 */
	private String fixedId;
	/**
	 * Both quotas are text, so any count check must parse them first and handle null.
	 */
	private String fixedOutpatientQuota;
	private String fixedStatus;
	private String fixedWeek;
	private String four;
	private String hosp;
	private String id;
	/**
	 * The interval set mirrors the fixed set field for field. Both can be filled on one instance,
	 * since nothing here clears the other.
	 */
	private String intervalId;
	private String intervalOutpatientQuota;
	private String intervalStatus;
	private String intervalWeek;
	private String longVisit;
	/**
	 * The fields named one to seven are independent Strings. No method reads or fills them
	 * together.
	 */
	private String one;
	private String onlyId;
	private String outpatientAddress;
	private String outpatientType;

	/**
	 * Held as text, so any arithmetic on the fee needs a parse first.
	 */
	private String registrationFee;
	private String seven;
	private String six;
	private String startTime;
	private String status;
	private String three;
	private String two;
	private String uuid;
	private String visitDate;
	/**
	 * An unset visitTime reads as 0 rather than failing, while an unset visitDate reads as null.
	 */
	private long visitTime;
	private String visitType;
	private String week;

	/**
	 * Getters return the stored values directly and apply no fallback for null Strings.
	 */
	public long getAddTime() {
		return this.addTime;
	}

	public String getDept() {
		return this.dept;
	}

	public String getEndTime() {
		return this.endTime;
	}

	public String getFive() {
		return this.five;
	}

	public String getFixedId() {
		return this.fixedId;
	}

	public String getFixedOutpatientQuota() {
		return this.fixedOutpatientQuota;
	}

	public String getFixedStatus() {
		return this.fixedStatus;
	}

	public String getFixedWeek() {
		return this.fixedWeek;
	}

	public String getFour() {
		return this.four;
	}

	public String getHosp() {
		return this.hosp;
	}

	public String getId() {
		return this.id;
	}

	public String getIntervalId() {
		return this.intervalId;
	}

	public String getIntervalOutpatientQuota() {
		return this.intervalOutpatientQuota;
	}

	public String getIntervalStatus() {
		return this.intervalStatus;
	}

	public String getIntervalWeek() {
		return this.intervalWeek;
	}

	public String getLongVisit() {
		return this.longVisit;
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

	public String getOutpatientType() {
		return this.outpatientType;
	}

	public String getRegistrationFee() {
		return this.registrationFee;
	}

	public String getSeven() {
		return this.seven;
	}

	public String getSix() {
		return this.six;
	}

	public String getStartTime() {
		return this.startTime;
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

	public String getUuid() {
		return this.uuid;
	}

	public String getVisitDate() {
		return this.visitDate;
	}

	public long getVisitTime() {
		return this.visitTime;
	}

	public String getVisitType() {
		return this.visitType;
	}

	public String getWeek() {
		return this.week;
	}

	public void setAddTime(long addTime) {
		this.addTime = addTime;
	}

	public void setDept(String dept) {
		this.dept = dept;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setFive(String five) {
		this.five = five;
	}

	public void setFixedId(String fixedId) {
		this.fixedId = fixedId;
	}

	public void setFixedOutpatientQuota(String fixedOutpatientQuota) {
		this.fixedOutpatientQuota = fixedOutpatientQuota;
	}

	public void setFixedStatus(String fixedStatus) {
		this.fixedStatus = fixedStatus;
	}

	public void setFixedWeek(String fixedWeek) {
		this.fixedWeek = fixedWeek;
	}

	public void setFour(String four) {
		this.four = four;
	}

	public void setHosp(String hosp) {
		this.hosp = hosp;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIntervalId(String intervalId) {
		this.intervalId = intervalId;
	}

	public void setIntervalOutpatientQuota(String intervalOutpatientQuota) {
		this.intervalOutpatientQuota = intervalOutpatientQuota;
	}

	public void setIntervalStatus(String intervalStatus) {
		this.intervalStatus = intervalStatus;
	}

	public void setIntervalWeek(String intervalWeek) {
		this.intervalWeek = intervalWeek;
	}

	public void setLongVisit(String longVisit) {
		this.longVisit = longVisit;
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

	public void setOutpatientType(String outpatientType) {
		this.outpatientType = outpatientType;
	}

	public void setRegistrationFee(String registrationFee) {
		this.registrationFee = registrationFee;
	}

	public void setSeven(String seven) {
		this.seven = seven;
	}

	public void setSix(String six) {
		this.six = six;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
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

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public void setVisitDate(String visitDate) {
		this.visitDate = visitDate;
	}

	public void setVisitTime(long visitTime) {
		this.visitTime = visitTime;
	}

	public void setVisitType(String visitType) {
		this.visitType = visitType;
	}

	public void setWeek(String week) {
		this.week = week;
	}
}
