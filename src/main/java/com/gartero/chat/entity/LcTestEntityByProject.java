/*
 * Holds one trial's ids, title and status together with the list of its enrolled patients, for
 * passing as a serializable value.
 */
package com.gartero.chat.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A clinical trial with the patients enrolled in it.
 */
public class LcTestEntityByProject implements Serializable {
    private String id;
    private String ctraId;
    private String title;
    private String status;
    /**
     * patCount is stored on its own and is never computed from patList, so a list of 3 patients
     * with patCount 5 keeps both values as given.
     */
    private int patCount;
    private List<LcTestPatientsEntity> patList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCtraId() {
        return ctraId;
    }

    public void setCtraId(String ctraId) {
        this.ctraId = ctraId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getPatCount() {
        return patCount;
    }

    public void setPatCount(int patCount) {
        this.patCount = patCount;
    }

    /**
     * Returns the stored list itself, so a caller's changes to it show in this object; it is null
     * until setPatList is called.
     */
    public List<LcTestPatientsEntity> getPatList() {
        return patList;
    }

    public void setPatList(List<LcTestPatientsEntity> patList) {
        this.patList = patList;
    }
}
