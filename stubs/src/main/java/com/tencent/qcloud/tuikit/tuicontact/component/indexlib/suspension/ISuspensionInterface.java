// Stand-in for TUIKit TUIContact: an item that may show a floating section header.
package com.tencent.qcloud.tuikit.tuicontact.component.indexlib.suspension;

public interface ISuspensionInterface {
    boolean isShowSuspension();

    String getSuspensionTag();
}
