/*
 * Describes a work group chat entry: its IDs, category, department and hospital, name,
 * description, background image and priority. It also carries nested group data in groupInfo and
 * the current user's role data in roleInGroup. isMember is the only logic and reads roleInGroup;
 * everything else is plain storage.
 */
package com.gartero.chat.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class WorkGroupChatEntity extends BaseEntity implements Serializable {
    private long addTime;//创建时间
    private String categoryId;
    private String departmentId;
    private String desc;
    private String groupId;
    private WorkGroupInfoBase groupInfo;
    private String hospitalId;
    private String id;
    private String imgUrl;//背景图像
    private String name;
    /**
     * Kept as a string, so ordering by it compares text unless it is parsed; for example "10"
     * sorts before "9".
     */
    private String priority;//优先值
    private RoleInGroupBase roleInGroup;
    private String userAuthType;
    private String uuid;


    public long getAddTime() {
        return addTime;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getDepartmentId() {
        return departmentId;
    }

    public String getDesc() {
        return desc;
    }

    public String getGroupId() {
        return groupId;
    }

    public WorkGroupInfoBase getGroupInfo() {
        return groupInfo;
    }

    public String getHospitalId() {
        return hospitalId;
    }

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getName() {
        return name;
    }

    public String getPriority() {
        return priority;
    }

    public RoleInGroupBase getRoleInGroup() {
        return roleInGroup;
    }

    public String getUserAuthType() {
        return userAuthType;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * True only when roleInGroup exists, its user list is non-empty, and the first entry's role is
     * not "NotMember"; later entries are never checked. A null roleInGroup or an empty list gives
     * false, and a first role of "NotMember" gives false. A first role of "Owner" gives true, and
     * so does a null role, since TextUtils.equals treats null and "NotMember" as different.
     */
    public boolean isMember() {
        // Reads the list once, guarded against a null roleInGroup, so the check below does not
        // call the getter again.
        List<GroupMem> userIdList = roleInGroup != null ? roleInGroup.getUserIdList() : null;
        return roleInGroup != null && userIdList != null && !userIdList.isEmpty() && !TextUtils.equals("NotMember", userIdList.get(0).getRole());
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setDepartmentId(String departmentId) {
        this.departmentId = departmentId;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setGroupInfo(WorkGroupInfoBase groupInfo) {
        this.groupInfo = groupInfo;
    }

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public void setRoleInGroup(RoleInGroupBase roleInGroup) {
        this.roleInGroup = roleInGroup;
    }

    public void setUserAuthType(String userAuthType) {
        this.userAuthType = userAuthType;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
