// Stand-in for the Tencent IM SDK: what searchFriends looks for (keywords in user id, nickname, remark).
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMFriendSearchParam {
    List<String> keywordList = new ArrayList<>();
    boolean searchUserID = true;
    boolean searchNickName = true;
    boolean searchRemark = true;

    public void setKeywordList(List<String> keywordList) { this.keywordList = keywordList; }

    public void setSearchUserID(boolean searchUserID) { this.searchUserID = searchUserID; }

    public void setSearchNickName(boolean searchNickName) { this.searchNickName = searchNickName; }

    public void setSearchRemark(boolean searchRemark) { this.searchRemark = searchRemark; }
}
