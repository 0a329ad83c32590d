/*
 * Holds a question with its status, a refuse reason, an answer count and its answers. answerCount
 * and answersList are set independently, so the count is not recomputed from the list and the two
 * can differ; a list never set is null, not empty. answerItem is a String-to-String map kept as
 * passed in.
 */
package com.gartero.chat.entity;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * A patient's question; status 0 waits for review, 1 passed, otherwise refused (refuse says why).
 */
public class QaEntity implements Serializable {
    private String id;
    private String question;
    private String disease;
    private String refuse;
    /**
     * Defaults to 0 when absent, the waiting value named above, so a missing status reads as
     * waiting.
     */
    private int status;
    private int answerCount;
    private long addTime;
    /**
     * Getter and setter share this Map reference, so changing the returned map changes this
     * entity; serialization also needs the map implementation to be serializable.
     */
    private Map<String,String> answerItem;
    private List<QaAnswerEntity> answersList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getDisease() {
        return disease;
    }

    public void setDisease(String disease) {
        this.disease = disease;
    }

    public String getRefuse() {
        return refuse;
    }

    public void setRefuse(String refuse) {
        this.refuse = refuse;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getAnswerCount() {
        return answerCount;
    }

    public void setAnswerCount(int answerCount) {
        this.answerCount = answerCount;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public Map<String,String> getAnswerItem() {
        return answerItem;
    }

    public void setAnswerItem(Map<String,String> answerItem) {
        this.answerItem = answerItem;
    }

    public List<QaAnswerEntity> getAnswersList() {
        return answersList;
    }

    public void setAnswersList(List<QaAnswerEntity> answersList) {
        this.answersList = answersList;
    }
}
