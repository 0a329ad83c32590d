// Stand-in for TUIKit TUIContact: one contact (friend, group or entry) in an indexed list.
package com.tencent.qcloud.tuikit.tuicontact.bean;

import android.text.TextUtils;

import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.qcloud.tuikit.tuicontact.component.indexlib.IndexBar.bean.BaseIndexPinyinBean;

public class ContactItemBean extends BaseIndexPinyinBean {
    private String id;
    private boolean isTop = false;
    private boolean isSelected;
    private boolean isBlackList;
    private String remark;
    private String nickName;
    private String nameCard;
    private String avatarUrl;
    private boolean isGroup;
    private String groupType;
    private String groupIntroduction;
    private boolean isFriend = true;
    private boolean isEnable = true;

    public ContactItemBean() { }

    public ContactItemBean(String nickName) {
        this.nickName = nickName;
    }

    /** Remark, else nickname, else id. */
    @Override
    public String getTarget() {
        if (!TextUtils.isEmpty(remark)) return remark;
        if (!TextUtils.isEmpty(nickName)) return nickName;
        return id;
    }

    @Override
    public boolean isNeedToPinyin() { return !isTop; }

    @Override
    public boolean isShowSuspension() { return !isTop; }

    public String getId() { return id; }

    public void setId(String id) { this.id = id; }

    public boolean isTop() { return isTop; }

    public ContactItemBean setTop(boolean top) {
        isTop = top;
        return this;
    }

    public boolean isChecked() { return isSelected; }

    public void setChecked(boolean checked) { isSelected = checked; }

    public boolean isSelected() { return isSelected; }

    public void setSelected(boolean selected) { isSelected = selected; }

    public boolean isBlackList() { return isBlackList; }

    public void setBlackList(boolean blackList) { isBlackList = blackList; }

    public String getRemark() { return remark; }

    public void setRemark(String remark) { this.remark = remark; }

    public String getNickName() { return nickName; }

    public void setNickName(String nickName) { this.nickName = nickName; }

    public void setNickname(String nickName) { this.nickName = nickName; }

    public String getNameCard() { return nameCard; }

    public void setNameCard(String nameCard) { this.nameCard = nameCard; }

    public String getAvatarUrl() { return avatarUrl; }

    public void setAvatarUrl(String avatarUrl) { this.avatarUrl = avatarUrl; }

    public boolean isGroup() { return isGroup; }

    public void setGroup(boolean group) { isGroup = group; }

    public String getGroupType() { return groupType; }

    public void setGroupType(String groupType) { this.groupType = groupType; }

    public String getGroupIntroduction() { return groupIntroduction; }

    public void setGroupIntroduction(String groupIntroduction) { this.groupIntroduction = groupIntroduction; }

    public boolean isFriend() { return isFriend; }

    public void setFriend(boolean friend) { isFriend = friend; }

    public boolean isEnable() { return isEnable; }

    public void setEnable(boolean enable) { isEnable = enable; }

    public ContactItemBean covertTIMFriend(V2TIMFriendInfo friendInfo) {
        if (friendInfo == null) return this;
        setId(friendInfo.getUserID());
        setRemark(friendInfo.getFriendRemark());
        V2TIMUserFullInfo profile = friendInfo.getUserProfile();
        if (profile != null) {
            setNickName(profile.getNickName());
            setAvatarUrl(profile.getFaceUrl());
        }
        return this;
    }

    public ContactItemBean covertTIMGroupBaseInfo(V2TIMGroupInfo group) {
        if (group == null) return this;
        setId(group.getGroupID());
        setRemark(group.getGroupName());
        setAvatarUrl(group.getFaceUrl());
        setGroupType(group.getGroupType());
        setGroupIntroduction(group.getIntroduction());
        setGroup(true);
        return this;
    }
}
