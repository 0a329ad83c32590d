/*
 * Holds one prescription's ids, patient details, drug text, a creation time string, a docIsRead
 * flag, an IM group id and an int status, each stored and returned unchanged. Most field names use
 * snake case, and the accessors keep that form (getOrder_id, getPat_name), so code that maps this
 * class by property name must use the same spelling. Nothing here ties status to docIsRead; each
 * changes only through its own setter.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

/**
 * A prescription issued to a patient; status 0 waits for payment. docIsRead "0" marks it unread.
 */
public class PrescriptionRecordEntity implements Serializable {
    private String id;
    private String order_id;
    private String pat_name;
    private String pat_sex;
    private String pat_age;
    private String d_name;
    /**
     * One String; any structure inside it is not parsed here.
     */
    private String drug_info;
    private String create_time;
    /**
     * Text, so "0".equals(getDocIsRead()) is the unread test, and it is false when the field is
     * null.
     */
    private String docIsRead;
    private String imGroupId;
    private int status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getPat_name() {
        return pat_name;
    }

    public void setPat_name(String pat_name) {
        this.pat_name = pat_name;
    }

    public String getPat_sex() {
        return pat_sex;
    }

    public void setPat_sex(String pat_sex) {
        this.pat_sex = pat_sex;
    }

    public String getPat_age() {
        return pat_age;
    }

    public void setPat_age(String pat_age) {
        this.pat_age = pat_age;
    }

    public String getD_name() {
        return d_name;
    }

    public void setD_name(String d_name) {
        this.d_name = d_name;
    }

    public String getDrug_info() {
        return drug_info;
    }

    public void setDrug_info(String drug_info) {
        this.drug_info = drug_info;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getDocIsRead() {
        return docIsRead;
    }

    public void setDocIsRead(String docIsRead) {
        this.docIsRead = docIsRead;
    }

    public String getImGroupId() {
        return imGroupId;
    }

    public void setImGroupId(String imGroupId) {
        this.imGroupId = imGroupId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
