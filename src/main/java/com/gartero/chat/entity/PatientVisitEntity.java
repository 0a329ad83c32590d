/*
 * Carries one schedule entry as a mutable bean, where each getter returns the stored value or
 * reference and each setter replaces it, with no checks or derived values. Dates and times appear
 * in several forms side by side: a long addTime, a java.util.Date, and Strings such as startTime,
 * endTime, formatDate, month and weekDay. The class never keeps these forms in step. Both boolean
 * flags start false and every reference field starts null.
 */
package com.gartero.chat.entity;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Serializing an instance succeeds only if the lists it holds, and the elements and maps inside
 * them, are serializable at run time. The List<?> fields can hold any element type.
 */
public class PatientVisitEntity implements Serializable {
	private long addTime;
	/**
	 * java.util.Date is mutable, and the getter and setter pass the same object. Changing a
	 * returned Date therefore changes this entity too.
	 */
	private Date date;
	private String departmentId;
	private String dept;
	private String endTime;
	/**
	 * The String fields named one to seven are set independently. No method here reads or fills
	 * them as a set.
	 */
	private String five;
	private String fixedInner;
	/**
	 * The wildcard lets the setter accept a list of any element type. Code reading through the
	 * getter only sees Object elements and cannot add anything except null.
	 */
	private List<?> fixedTimeList;
	private String formatDate;
	private String four;
	private String hosp;
	private String hospitalId;
	private String id;
	/**
	 * Typed as a list of HashMap rather than Map, so callers must supply HashMap instances. The
	 * list is stored by reference, so later edits by the caller show through here.
	 */
	private List<HashMap<String, String>> intervalInner;
	private List<?> intervalTimeList;
	private String longVisit;
	private String month;
	private String monthDay;
	private String one;
	private String onlyId;
	private String outpatientAddress;
	private String outpatientType;

	/**
	 * Held as text, so any numeric use needs a parse, which fails on null or non-numeric content.
	 */
	private String registrationFee;

	private String seven;
	private String six;
	private String startTime;
	private String status;
	private String three;
	private String two;
	private String userAuthType;
	private String uuid;
	private String visitType;
	private String week;
	private String weekDay;
	/**
	 * The fields are named isOver and isToday, and their accessors are isOver()/setOver and
	 * isToday()/setToday. Under the JavaBeans boolean rule, introspection sees properties named
	 * over and today. Field-based serialization sees isOver and isToday instead.
	 */
	private boolean isOver = false;
	private boolean isToday = false;

	public long getAddTime() {
		return this.addTime;
	}

	public Date getDate() {
		return this.date;
	}

	public String getDepartmentId() {
		return this.departmentId;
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

	public String getFixedInner() {
		return this.fixedInner;
	}

	public List<?> getFixedTimeList() {
		return this.fixedTimeList;
	}

	public String getFormatDate() {
		return this.formatDate;
	}

	public String getFour() {
		return this.four;
	}

	public String getHosp() {
		return this.hosp;
	}

	public String getHospitalId() {
		return this.hospitalId;
	}

	public String getId() {
		return this.id;
	}

	public List<HashMap<String, String>> getIntervalInner() {
		return this.intervalInner;
	}

	public List<?> getIntervalTimeList() {
		return this.intervalTimeList;
	}

	public String getLongVisit() {
		return this.longVisit;
	}

	public String getMonth() {
		return this.month;
	}

	public String getMonthDay() {
		return this.monthDay;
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

	public String getUserAuthType() {
		return this.userAuthType;
	}

	public String getUuid() {
		return this.uuid;
	}

	public String getVisitType() {
		return this.visitType;
	}

	public String getWeek() {
		return this.week;
	}

	public String getWeekDay() {
		return this.weekDay;
	}

	public boolean isOver() {
		return this.isOver;
	}

	public boolean isToday() {
		return this.isToday;
	}

	public void setAddTime(long addTime) {
		this.addTime = addTime;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public void setDepartmentId(String departmentId) {
		this.departmentId = departmentId;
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

	public void setFixedInner(String fixedInner) {
		this.fixedInner = fixedInner;
	}

	public void setFixedTimeList(List<?> fixedTimeList) {
		this.fixedTimeList = fixedTimeList;
	}

	public void setFormatDate(String formatDate) {
		this.formatDate = formatDate;
	}

	public void setFour(String four) {
		this.four = four;
	}

	public void setHosp(String hosp) {
		this.hosp = hosp;
	}

	public void setHospitalId(String hospitalId) {
		this.hospitalId = hospitalId;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIntervalInner(List<HashMap<String, String>> intervalInner) {
		this.intervalInner = intervalInner;
	}

	public void setIntervalTimeList(List<?> intervalTimeList) {
		this.intervalTimeList = intervalTimeList;
	}

	public void setLongVisit(String longVisit) {
		this.longVisit = longVisit;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public void setMonthDay(String monthDay) {
		this.monthDay = monthDay;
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

	public void setOver(boolean isOver) {
		this.isOver = isOver;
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

	public void setToday(boolean isToday) {
		this.isToday = isToday;
	}

	public void setTwo(String two) {
		this.two = two;
	}

	public void setUserAuthType(String userAuthType) {
		this.userAuthType = userAuthType;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public void setVisitType(String visitType) {
		this.visitType = visitType;
	}

	public void setWeek(String week) {
		this.week = week;
	}

	public void setWeekDay(String weekDay) {
		this.weekDay = weekDay;
	}
}
