/*
 * Holds two NewLabelEntity lists, patient and doctor, in a Serializable bean; each is null until
 * its setter runs.
 */
package com.gartero.chat.entity;

import java.io.Serializable;
import java.util.List;

public class GroupLabelEntity implements Serializable {

    private List<NewLabelEntity> patient;
    private List<NewLabelEntity> doctor;

    /**
     * Returns the stored list itself, so changes made through it are seen by every holder of this
     * object.
     */
    public List<NewLabelEntity> getPatient() {
        return patient;
    }

    public List<NewLabelEntity> getDoctor() {
        return doctor;
    }

    public void setPatient(List<NewLabelEntity> patient) {
        this.patient = patient;
    }

    public void setDoctor(List<NewLabelEntity> doctor) {
        this.doctor = doctor;
    }

}
