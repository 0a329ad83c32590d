/*
 * Holds one consultation-style record as a mutable, serializable bean: twenty-four String fields,
 * one int count and a checked flag, each with a plain getter and setter. No method validates,
 * copies or converts its argument, so null and empty strings are stored and returned unchanged. No
 * serialVersionUID is declared, so Java computes one from the class shape. Adding, removing or
 * retyping a field therefore changes that id, and instances serialized before the change can no
 * longer be deserialized.
 */
package app.clinic;

import java.io.Serializable;

public class ConsultRecord implements Serializable {
    /**
     * addTime is kept as raw text; nothing in this class parses it or converts it to a date, so
     * its format is whatever the producer wrote.
     */
    private String addTime;
    private String audio;
    private String compDeptName;
    private String compName;
    private String content;
    /**
     * count is the only primitive numeric field, so a new record reads 0 rather than null, and a
     * caller cannot tell a real zero from a value never set.
     */
    private int count;
    private String cycleId;
    private String deptId;
    private String file;
    private String hospId;
    private String id;
    /**
     * isTop is a String, not a boolean, so code that tests it must compare text against the value
     * the source uses. Nothing here ties it to topTime.
     */
    private String isTop;
    private String newsId;
    private String patNo;
    private String picture;
    private String realName;
    private String status;
    private String subject;
    private String subjectName;
    private String title;
    private String topTime;
    private String txwj;
    private String uuid;
    private String video;
    private String voice;
    public String getAddTime() {
        return addTime;
    }

    public String getAudio() {
        return audio;
    }

    public String getCompDeptName() {
        return compDeptName;
    }

    public String getCompName() {
        return compName;
    }

    public String getContent() {
        return content;
    }

    public int getCount() {
        return count;
    }

    public String getCycleId() {
        return cycleId;
    }

    public String getDeptId() {
        return deptId;
    }

    public String getFile() {
        return file;
    }

    public String getHospId() {
        return hospId;
    }

    public String getId() {
        return id;
    }

    public String getIsTop() {
        return isTop;
    }

    public String getNewsId() {
        return newsId;
    }

    public String getPatNo() {
        return patNo;
    }

    public String getPicture() {
        return picture;
    }

    public String getRealName() {
        return realName;
    }

    public String getStatus() {
        return status;
    }

    public String getSubject() {
        return subject;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getTitle() {
        return title;
    }

    public String getTopTime() {
        return topTime;
    }

    public String getTxwj() {
        return txwj;
    }

    public String getUuid() {
        return uuid;
    }

    public String getVideo() {
        return video;
    }

    public String getVoice() {
        return voice;
    }

    /**
     * Reads the checked field declared at the end of the class. Its initializer runs during
     * construction regardless of where the field sits, so a new record starts unchecked.
     */
    public boolean isChecked() {
        return checked;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    /**
     * Changes only the selection flag, which is independent of every data field and does not
     * affect any getter other than isChecked.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setCompDeptName(String compDeptName) {
        this.compDeptName = compDeptName;
    }

    public void setCompName(String compName) {
        this.compName = compName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCycleId(String cycleId) {
        this.cycleId = cycleId;
    }

    public void setDeptId(String deptId) {
        this.deptId = deptId;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public void setHospId(String hospId) {
        this.hospId = hospId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsTop(String isTop) {
        this.isTop = isTop;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public void setPatNo(String patNo) {
        this.patNo = patNo;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopTime(String topTime) {
        this.topTime = topTime;
    }

    public void setTxwj(String txwj) {
        this.txwj = txwj;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }
    /**
     * On deserialization this non-transient flag takes its stored value rather than this
     * initializer, so a record saved while checked comes back checked.
     */
    private boolean checked = false;

}
