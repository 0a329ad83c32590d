/*
 * Describes one entry of a file listing, which may be a file or a directory, as a serializable
 * mutable bean. It holds identity, path and url, size, ownership, audit and tree-position fields.
 * Size is kept three ways, a long and two display strings, and add time twice, as a long and as
 * text. This class never derives one form from another, so each must be set separately and they
 * can disagree. params and children are typed Object, so their shape depends on the producer, and
 * every setter stores its argument as given.
 */
package app.clinic;

import java.io.Serializable;

public class FileRecord implements Serializable {
    /**
     * addTime is a primitive long defaulting to 0, while addTimeS holds a separate text form.
     * Updating one leaves the other unchanged.
     */
    private long addTime;

    private String addTimeS;

    /**
     * ancestors and parent are plain strings; nothing here parses them or checks them against
     * parentName, so tree position is only as consistent as the producer made it.
     */
    private String ancestors;

    private String bucketId;

    private String createBy;

    private String createTime;

    private String createUser;

    private String downUrl;

    private String filePath;

    private String groupId;

    /**
     * id is a primitive int, so an unset record reads 0 and cannot be told apart from a real id of
     * 0.
     */
    private int    id;

    /**
     * isDirectory is an int rather than a boolean. Java cannot use an int as a condition, so
     * callers compare it against the specific value the source uses.
     */
    private int    isDirectory;

    private String myType;

    private String nickName;

    private String orderNum;

    private String orgialName;

    /**
     * params is Object, so its runtime type depends on whoever filled it. Casting without an
     * instanceof check throws ClassCastException when the stored type differs.
     */
    private Object params;

    private String parent;

    private String parentName;

    private String remark;

    private String searchValue;

    /**
     * size defaults to 0. sizeShow and sizeStr are not recomputed when setSize is called, so all
     * three must be set together to stay in step.
     */
    private long   size;

    private String sizeShow;

    private String sizeStr;

    /**
     * status is a primitive int defaulting to 0, so an unset status reads the same as a real 0.
     */
    private int    status;

    private String type;

    private String updateBy;

    private String updateTime;

    /**
     * children is typed Object rather than a list, so callers must check its runtime type before
     * iterating; it is null until set.
     */
    private Object children;

    /**
     * checked defaults to false and is independent of every data field.
     */
    private boolean checked;

    public long getAddTime() {
        return addTime;
    }

    public String getAddTimeS() {
        return addTimeS;
    }

    public String getAncestors() {
        return ancestors;
    }

    public String getBucketId() {
        return bucketId;
    }

    public Object getChildren() {
        return children;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateUser() {
        return createUser;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getGroupId() {
        return groupId;
    }

    public int getId() {
        return id;
    }

    public int getIsDirectory() {
        return isDirectory;
    }

    public String getMyType() {
        return myType;
    }

    public String getNickName() {
        return nickName;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getOrgialName() {
        return orgialName;
    }

    public Object getParams() {
        return params;
    }

    public String getParent() {
        return parent;
    }

    public String getParentName() {
        return parentName;
    }

    public String getRemark() {
        return remark;
    }

    public String getSearchValue() {
        return searchValue;
    }

    public long getSize() {
        return size;
    }

    public String getSizeShow() {
        return sizeShow;
    }

    public String getSizeStr() {
        return sizeStr;
    }

    public int getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public void setAddTimeS(String addTimeS) {
        this.addTimeS = addTimeS;
    }

    public void setAncestors(String ancestors) {
        this.ancestors = ancestors;
    }

    public void setBucketId(String bucketId) {
        this.bucketId = bucketId;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Accepts any object, including null, without checking, and stores the reference rather than a
     * copy.
     */
    public void setChildren(Object children) {
        this.children = children;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsDirectory(int isDirectory) {
        this.isDirectory = isDirectory;
    }

    public void setMyType(String myType) {
        this.myType = myType;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public void setOrgialName(String orgialName) {
        this.orgialName = orgialName;
    }

    public void setParams(Object params) {
        this.params = params;
    }

    public void setParent(String parent) {
        this.parent = parent;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setSizeShow(String sizeShow) {
        this.sizeShow = sizeShow;
    }

    public void setSizeStr(String sizeStr) {
        this.sizeStr = sizeStr;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

}
