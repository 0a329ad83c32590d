// Stand-in for the Tencent IM SDK: what searchGroups looks for (keywords in group id, group name).
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMGroupSearchParam {
    List<String> keywordList = new ArrayList<>();
    boolean searchGroupID = true;
    boolean searchGroupName = true;

    public void setKeywordList(List<String> keywordList) { this.keywordList = keywordList; }

    public void setSearchGroupID(boolean searchGroupID) { this.searchGroupID = searchGroupID; }

    public void setSearchGroupName(boolean searchGroupName) { this.searchGroupName = searchGroupName; }
}
