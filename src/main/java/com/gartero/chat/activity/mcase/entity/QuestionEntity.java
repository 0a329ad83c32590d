/*
 * Holds one vote question: ids, a note, an overall chooseTotal, and a list of options, each with
 * its own id, name, chooseId, vote count and checked flag. The question total and the option
 * counts are separate fields set independently. Nothing here adds the option counts into the
 * total, so they agree only if whoever fills the object makes them agree. Both ints read 0 until
 * set.
 */
package com.gartero.chat.activity.mcase.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A vote question of a shared case, with each option's vote count.
 */
public class QuestionEntity implements Serializable {
    private String id;
    private String uuid;
    private String noteInfo;
    private int chooseTotal;
    private List<QuesListBean> quesList;

    /**
     * Refer to it as QuestionEntity.QuesListBean, because MedicalEntity declares a nested class
     * with the same simple name and fewer fields.
     */
    public static class QuesListBean implements Serializable {
        private String id;
        private String name;
        /**
         * A String kept apart from the option's own id; no code here compares or links the two.
         */
        private String chooseId;
        private int chooseTotal;
        private boolean ischeck;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getChooseId() {
            return chooseId;
        }

        public void setChooseId(String chooseId) {
            this.chooseId = chooseId;
        }

        public int getChooseTotal() {
            return chooseTotal;
        }

        public void setChooseTotal(int chooseTotal) {
            this.chooseTotal = chooseTotal;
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

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getNoteInfo() {
        return noteInfo;
    }

    public void setNoteInfo(String noteInfo) {
        this.noteInfo = noteInfo;
    }

    public int getChooseTotal() {
        return chooseTotal;
    }

    public void setChooseTotal(int chooseTotal) {
        this.chooseTotal = chooseTotal;
    }

    public List<QuesListBean> getQuesList() {
        return quesList;
    }

    /**
     * Stores the given list itself rather than a copy, so later changes to it show through
     * getQuesList. Passing null leaves the question with no options list at all.
     */
    public void setQuesList(List<QuesListBean> quesList) {
        this.quesList = quesList;
    }
}
