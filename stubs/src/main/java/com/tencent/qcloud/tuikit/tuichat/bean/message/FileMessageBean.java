// Stand-in for TUIKit TUIChat: a file message.
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.tencent.imsdk.v2.V2TIMFileElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;

public class FileMessageBean extends TUIMessageBean {
    private String fileName;
    private String dataPath;
    private long fileSize;

    public String getFileName() { return fileName; }

    public String getDataPath() { return dataPath; }

    public long getFileSize() { return fileSize; }

    @Override
    public String onGetDisplayString() { return getExtra(); }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        V2TIMFileElem elem = v2TIMMessage.getFileElem();
        if (elem != null) {
            fileName = elem.getFileName();
            dataPath = elem.getPath();
            fileSize = elem.getFileSize();
        }
        setExtra("[文件]" + (fileName == null ? "" : fileName));
    }
}
