/*
 * Holds one record of mutable properties as a plain bean, with a private field per property, a
 * getter that returns it and a setter that overwrites it. There is no validation, no derived value
 * and no link between fields. An instance comes from the implicit no-argument constructor, so
 * every int and double starts at 0 and every String at null until a setter runs. Because the class
 * is Serializable, its fields are written and read together, and the field list forms part of its
 * serialized shape.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing or
 * retyping a field changes it, and instances serialized before the change can no longer be read.
 */
public class PatientUserEntity implements Serializable {
	/**
	 * Held as an int, unlike the long addTime of the visit and clinic entities. Copying a value
	 * from those needs an explicit narrowing cast, which drops the high bits.
	 */
	private int addTime;

	/**
	 * Each service kind here is a group of separate fields, for example appointmentTelFreeTimes,
	 * appointmentTelPrice and appointmentTelStatus. Nothing keeps a group consistent, so a caller
	 * must set every field of any group it uses.
	 */
	private int appointmentTelFreeTimes;

	/**
	 * Prices are doubles while fees is an int. The class neither rounds nor converts between them,
	 * so any money arithmetic or formatting happens in the caller.
	 */
	private double appointmentTelPrice;

	/**
	 * Status values are stored exactly as given, with no set of allowed codes enforced. 0 is both
	 * the unset default and whatever 0 means to the caller, so the two cannot be told apart.
	 */
	private int appointmentTelStatus;

	private int authId;

	/**
	 * authType is text while authId is an int. Setting one never updates the other.
	 */
	private String authType;

	private String compName;

	private int cycleId;

	private int deptId;

	private String deptName;

	private int fees;

	private int free;

	private int freeClinicLimit;

	private int freeClinicOrderCount;

	private double freeClinicPrice;

	private int freeClinicStatus;

	/**
	 * Stored as a String, unlike the int serviceTimes, and serviceTimes2 is also a String. Moving
	 * a value between these fields needs parsing or formatting.
	 */
	private String freeserviceTimes;

	private String hospGradeName;

	private String hospTitleName;

	private String hpl;

	private String hpnum;

	/**
	 * An unset id reads as 0, so 0 cannot be told apart from a missing value.
	 */
	private int id;

	private String imgUrl;

	private String label;

	private String phone;

	private String professional;

	private int quickTelFreeTimes;

	private double quickTelPrice;

	private String quickTelSlot;

	private int quickTelStatus;

	private String realName;

	private int responseTime;

	/**
	 * Kept as text, so any numeric comparison or sort needs a parse, which fails on null or
	 * non-numeric content.
	 */
	private String score;

	private int serviceTimes;

	private String serviceTimes2;

	private String sign;

	private int starBeanDeduction;

	/**
	 * The tw fields follow the same free-times, price and status layout as the appointmentTel and
	 * quickTel groups. They are independent of those groups.
	 */
	private int twFreeTimes;

	private double twPrice;

	private int twStatus;

	private String uuid;

	private double videoPrice;

	private int videoStatus;

	private String workType;

	/**
	 * Getters return fields directly with no fallback. A String getter returns null when its
	 * setter has never run, so callers must check before using the value.
	 */
	public int getAddTime() {
		return this.addTime;
	}

	public int getAppointmentTelFreeTimes() {
		return this.appointmentTelFreeTimes;
	}

	public double getAppointmentTelPrice() {
		return this.appointmentTelPrice;
	}

	public int getAppointmentTelStatus() {
		return this.appointmentTelStatus;
	}

	public int getAuthId() {
		return this.authId;
	}

	public String getAuthType() {
		return this.authType;
	}

	public String getCompName() {
		return this.compName;
	}

	public int getCycleId() {
		return this.cycleId;
	}

	public int getDeptId() {
		return this.deptId;
	}

	public String getDeptName() {
		return this.deptName;
	}

	public int getFees() {
		return this.fees;
	}

	public int getFree() {
		return this.free;
	}

	public int getFreeClinicLimit() {
		return this.freeClinicLimit;
	}

	public int getFreeClinicOrderCount() {
		return this.freeClinicOrderCount;
	}

	public double getFreeClinicPrice() {
		return this.freeClinicPrice;
	}

	public int getFreeClinicStatus() {
		return this.freeClinicStatus;
	}

	public String getFreeserviceTimes() {
		return this.freeserviceTimes;
	}

	public String getHospGradeName() {
		return this.hospGradeName;
	}

	public String getHospTitleName() {
		return this.hospTitleName;
	}

	public String getHpl() {
		return this.hpl;
	}

	public String getHpnum() {
		return this.hpnum;
	}

	public int getId() {
		return this.id;
	}

	public String getImgUrl() {
		return this.imgUrl;
	}

	public String getLabel() {
		return this.label;
	}

	public String getPhone() {
		return this.phone;
	}

	public String getProfessional() {
		return this.professional;
	}

	public int getQuickTelFreeTimes() {
		return this.quickTelFreeTimes;
	}

	public double getQuickTelPrice() {
		return this.quickTelPrice;
	}

	public String getQuickTelSlot() {
		return this.quickTelSlot;
	}

	public int getQuickTelStatus() {
		return this.quickTelStatus;
	}

	public String getRealName() {
		return this.realName;
	}

	public int getResponseTime() {
		return this.responseTime;
	}

	public String getScore() {
		return this.score;
	}

	public int getServiceTimes() {
		return this.serviceTimes;
	}

	public String getServiceTimes2() {
		return this.serviceTimes2;
	}

	public String getSign() {
		return this.sign;
	}

	public int getStarBeanDeduction() {
		return this.starBeanDeduction;
	}

	public int getTwFreeTimes() {
		return this.twFreeTimes;
	}

	public double getTwPrice() {
		return this.twPrice;
	}

	public int getTwStatus() {
		return this.twStatus;
	}

	public String getUuid() {
		return this.uuid;
	}

	public double getVideoPrice() {
		return this.videoPrice;
	}

	public int getVideoStatus() {
		return this.videoStatus;
	}

	public String getWorkType() {
		return this.workType;
	}

	/**
	 * Setters overwrite with no checks and no side effects. Negative counts, negative prices and
	 * null Strings are all accepted as given.
	 */
	public void setAddTime(int addTime) {
		this.addTime = addTime;
	}

	public void setAppointmentTelFreeTimes(int appointmentTelFreeTimes) {
		this.appointmentTelFreeTimes = appointmentTelFreeTimes;
	}

	public void setAppointmentTelPrice(double appointmentTelPrice) {
		this.appointmentTelPrice = appointmentTelPrice;
	}

	public void setAppointmentTelStatus(int appointmentTelStatus) {
		this.appointmentTelStatus = appointmentTelStatus;
	}

	public void setAuthId(int authId) {
		this.authId = authId;
	}

	public void setAuthType(String authType) {
		this.authType = authType;
	}

	public void setCompName(String compName) {
		this.compName = compName;
	}

	public void setCycleId(int cycleId) {
		this.cycleId = cycleId;
	}

	public void setDeptId(int deptId) {
		this.deptId = deptId;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	public void setFees(int fees) {
		this.fees = fees;
	}

	public void setFree(int free) {
		this.free = free;
	}

	public void setFreeClinicLimit(int freeClinicLimit) {
		this.freeClinicLimit = freeClinicLimit;
	}

	public void setFreeClinicOrderCount(int freeClinicOrderCount) {
		this.freeClinicOrderCount = freeClinicOrderCount;
	}

	public void setFreeClinicPrice(double freeClinicPrice) {
		this.freeClinicPrice = freeClinicPrice;
	}

	public void setFreeClinicStatus(int freeClinicStatus) {
		this.freeClinicStatus = freeClinicStatus;
	}

	public void setFreeserviceTimes(String freeserviceTimes) {
		this.freeserviceTimes = freeserviceTimes;
	}

	public void setHospGradeName(String hospGradeName) {
		this.hospGradeName = hospGradeName;
	}

	public void setHospTitleName(String hospTitleName) {
		this.hospTitleName = hospTitleName;
	}

	public void setHpl(String hpl) {
		this.hpl = hpl;
	}

	public void setHpnum(String hpnum) {
		this.hpnum = hpnum;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setProfessional(String professional) {
		this.professional = professional;
	}

	public void setQuickTelFreeTimes(int quickTelFreeTimes) {
		this.quickTelFreeTimes = quickTelFreeTimes;
	}

	public void setQuickTelPrice(double quickTelPrice) {
		this.quickTelPrice = quickTelPrice;
	}

	public void setQuickTelSlot(String quickTelSlot) {
		this.quickTelSlot = quickTelSlot;
	}

	public void setQuickTelStatus(int quickTelStatus) {
		this.quickTelStatus = quickTelStatus;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public void setResponseTime(int responseTime) {
		this.responseTime = responseTime;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public void setServiceTimes(int serviceTimes) {
		this.serviceTimes = serviceTimes;
	}

	public void setServiceTimes2(String serviceTimes2) {
		this.serviceTimes2 = serviceTimes2;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public void setStarBeanDeduction(int starBeanDeduction) {
		this.starBeanDeduction = starBeanDeduction;
	}

	public void setTwFreeTimes(int twFreeTimes) {
		this.twFreeTimes = twFreeTimes;
	}

	public void setTwPrice(double twPrice) {
		this.twPrice = twPrice;
	}

	public void setTwStatus(int twStatus) {
		this.twStatus = twStatus;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public void setVideoPrice(double videoPrice) {
		this.videoPrice = videoPrice;
	}

	public void setVideoStatus(int videoStatus) {
		this.videoStatus = videoStatus;
	}

	public void setWorkType(String workType) {
		this.workType = workType;
	}
}
