/*
 * Models one questionnaire: an id, a note and a list of QuesListBean answers, each a name, a value
 * and a checked flag. The list is held by reference: setQuesList keeps the caller's list and
 * getQuesList hands that same list back, so edits made through either side are seen by the other.
 * It stays null until set.
 */
package com.gartero.chat.activity.mcase.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A questionnaire of a medical case: its note and the options to answer.
 */
public class MedicalEntity implements Serializable {
    private String id;
    private String noteInfo;
    private List<QuesListBean> quesList;

    /**
     * Static, so it serializes without dragging an outer MedicalEntity along. QuestionEntity has
     * its own nested class of the same name, so imports must name the right one.
     */
    public static class QuesListBean implements Serializable {
        private String name;
        private String value;
        private boolean ischeck;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public boolean isIscheck() {
            return ischeck;
        }

        public void setIscheck(boolean ischeck) {
            this.ischeck = ischeck;
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNoteInfo() {
        return noteInfo;
    }

    public void setNoteInfo(String noteInfo) {
        this.noteInfo = noteInfo;
    }

    public List<QuesListBean> getQuesList() {
        return quesList;
    }

    public void setQuesList(List<QuesListBean> quesList) {
        this.quesList = quesList;
    }
}
