/*
 * Holds one course as listed to the user, with plain getters and setters and no logic. Most
 * values, including score and personNumber, are kept as Strings, so any arithmetic or sorting on
 * them needs parsing by the caller.
 */
package com.gartero.chat.entity;

import java.io.Serializable;
import java.util.Map;

public class CourseEntity implements Serializable {
    private String id;
    /**
     * Kept apart from id; this class never derives one from the other.
     */
    private String chaptersHistoryId;
    private String name;
    private String description;
    private String disease;
    private String img;
    /**
     * Text, not a number: "4.5" stays "4.5", and no rounding or range check happens here.
     */
    private String score;
    private String personNumber;
    /**
     * Primitive long, so an unset value reads 0, not null.
     */
    private long addTime;
    /**
     * Free-form string pairs with no fixed keys in this class. Serializing the course also
     * serializes the map, so its implementation must be serializable, and the getter returns the
     * stored map itself.
     */
    private Map<String,String> appDoctorCourseEvaluation;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChaptersHistoryId() {
        return chaptersHistoryId;
    }

    public void setChaptersHistoryId(String chaptersHistoryId) {
        this.chaptersHistoryId = chaptersHistoryId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDisease() {
        return disease;
    }

    public void setDisease(String disease) {
        this.disease = disease;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getPersonNumber() {
        return personNumber;
    }

    public void setPersonNumber(String personNumber) {
        this.personNumber = personNumber;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public Map<String,String> getAppDoctorCourseEvaluation() {
        return appDoctorCourseEvaluation;
    }

    public void setAppDoctorCourseEvaluation(Map<String,String> appDoctorCourseEvaluation) {
        this.appDoctorCourseEvaluation = appDoctorCourseEvaluation;
    }
}
