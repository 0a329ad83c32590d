/*
 * Flat record for one user: location (province, city, cityId), hospital and department ids,
 * subject, realName and many per-category counts, each reached through its own getter and setter,
 * with nothing computed. Only addTime, cityId, id and subjectId are ints; every other field is a
 * String. When unset, those four read 0 and the rest read null. The class keeps no links between
 * fields, so related values can disagree.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, changing any field or non-private method changes the derived
 * id, and earlier serialized instances then fail to load.
 */
public class StarNewIndex implements Serializable {

    /**
     * Stored as a 32-bit int, so it cannot hold values above 2,147,483,647, and a long source must
     * be narrowed explicitly.
     */
    private int addTime;
    /**
     * The article counts are text. Joining "3" and "4" with + yields "34", not 7, so each must be
     * parsed before arithmetic.
     */
    private String articleDzCount;
    private String articleJxCount;
    private String articlePlCount;
    private String articleScCount;
    private String articleYdCount;
    /**
     * city and cityId are independent. Changing one never updates the other.
     */
    private String city;
    private int cityId;
    /**
     * Free text with no format check. Any ordering or date logic must parse it first.
     */
    private String currentDates;
    private String currentYear;
    private String departmentId;
    private String followCount;
    private String freeClinicCount;
    private String freeClinicNumber;
    private String hospName;
    /**
     * hospitalId and departmentId are Strings while cityId and subjectId are ints. Compare the
     * String ids with equals, because == compares references.
     */
    private String hospitalId;
    private String hyJfCount;
    private String hyNumber;
    /**
     * An id that was never set reads 0, the same as an explicit 0.
     */
    private int id;
    private String province;
    private String realName;
    private String scienceNumber;
    /**
     * serviceNumber is its own stored field, and nothing here computes it from the service*Count
     * values.
     */
    private String serviceFwHpCount;
    private String serviceHzBdCount;
    private String serviceJtYsCount;
    private String serviceKfCount;
    private String serviceLtMzCount;
    private String serviceNumber;
    private String serviceNxLwCount;
    private String serviceZxCount;
    private int subjectId;
    private String subjectName;
    /**
     * Stored as given, not derived from any other number in this class.
     */
    private String synthesizeNumber;
    private String userAuthType;
    private String uuid;
    private String voteNumber;

    public int getAddTime() {
        return addTime;
    }

    public String getArticleDzCount() {
        return articleDzCount;
    }

    public String getArticleJxCount() {
        return articleJxCount;
    }

    public String getArticlePlCount() {
        return articlePlCount;
    }

    public String getArticleScCount() {
        return articleScCount;
    }

    public String getArticleYdCount() {
        return articleYdCount;
    }

    public String getCity() {
        return city;
    }

    public int getCityId() {
        return cityId;
    }

    public String getCurrentDates() {
        return currentDates;
    }

    public String getCurrentYear() {
        return currentYear;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public String getFollowCount() {
        return followCount;
    }

    public String getFreeClinicCount() {
        return freeClinicCount;
    }

    public String getFreeClinicNumber() {
        return freeClinicNumber;
    }

    public String getHospName() {
        return hospName;
    }

    public String getHospitalId() {
        return hospitalId;
    }

    public String getHyJfCount() {
        return hyJfCount;
    }

    public String getHyNumber() {
        return hyNumber;
    }

    public int getId() {
        return id;
    }

    public String getProvince() {
        return province;
    }

    public String getRealName() {
        return realName;
    }

    public String getScienceNumber() {
        return scienceNumber;
    }

    public String getServiceFwHpCount() {
        return serviceFwHpCount;
    }

    public String getServiceHzBdCount() {
        return serviceHzBdCount;
    }

    public String getServiceJtYsCount() {
        return serviceJtYsCount;
    }

    public String getServiceKfCount() {
        return serviceKfCount;
    }

    public String getServiceLtMzCount() {
        return serviceLtMzCount;
    }

    public String getServiceNumber() {
        return serviceNumber;
    }

    public String getServiceNxLwCount() {
        return serviceNxLwCount;
    }

    public String getServiceZxCount() {
        return serviceZxCount;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getSynthesizeNumber() {
        return synthesizeNumber;
    }

    public String getUserAuthType() {
        return userAuthType;
    }

    public String getUuid() {
        return uuid;
    }

    public String getVoteNumber() {
        return voteNumber;
    }

    public void setAddTime(int addTime) {
        this.addTime = addTime;
    }

    public void setArticleDzCount(String articleDzCount) {
        this.articleDzCount = articleDzCount;
    }

    public void setArticleJxCount(String articleJxCount) {
        this.articleJxCount = articleJxCount;
    }

    public void setArticlePlCount(String articlePlCount) {
        this.articlePlCount = articlePlCount;
    }

    public void setArticleScCount(String articleScCount) {
        this.articleScCount = articleScCount;
    }

    public void setArticleYdCount(String articleYdCount) {
        this.articleYdCount = articleYdCount;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public void setCurrentDates(String currentDates) {
        this.currentDates = currentDates;
    }

    public void setCurrentYear(String currentYear) {
        this.currentYear = currentYear;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public void setFollowCount(String followCount) {
        this.followCount = followCount;
    }

    public void setFreeClinicCount(String freeClinicCount) {
        this.freeClinicCount = freeClinicCount;
    }

    public void setFreeClinicNumber(String freeClinicNumber) {
        this.freeClinicNumber = freeClinicNumber;
    }

    public void setHospName(String hospName) {
        this.hospName = hospName;
    }

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }

    public void setHyJfCount(String hyJfCount) {
        this.hyJfCount = hyJfCount;
    }

    public void setHyNumber(String hyNumber) {
        this.hyNumber = hyNumber;
    }

    /**
     * Accepts any int, including 0 and negatives, without checking.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setScienceNumber(String scienceNumber) {
        this.scienceNumber = scienceNumber;
    }

    public void setServiceFwHpCount(String serviceFwHpCount) {
        this.serviceFwHpCount = serviceFwHpCount;
    }

    public void setServiceHzBdCount(String serviceHzBdCount) {
        this.serviceHzBdCount = serviceHzBdCount;
    }

    public void setServiceJtYsCount(String serviceJtYsCount) {
        this.serviceJtYsCount = serviceJtYsCount;
    }

    public void setServiceKfCount(String serviceKfCount) {
        this.serviceKfCount = serviceKfCount;
    }

    public void setServiceLtMzCount(String serviceLtMzCount) {
        this.serviceLtMzCount = serviceLtMzCount;
    }

    public void setServiceNumber(String serviceNumber) {
        this.serviceNumber = serviceNumber;
    }

    public void setServiceNxLwCount(String serviceNxLwCount) {
        this.serviceNxLwCount = serviceNxLwCount;
    }

    public void setServiceZxCount(String serviceZxCount) {
        this.serviceZxCount = serviceZxCount;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public void setSynthesizeNumber(String synthesizeNumber) {
        this.synthesizeNumber = synthesizeNumber;
    }

    public void setUserAuthType(String userAuthType) {
        this.userAuthType = userAuthType;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Like every setter here, it stores the reference as passed, so null clears the value.
     */
    public void setVoteNumber(String voteNumber) {
        this.voteNumber = voteNumber;
    }
}
