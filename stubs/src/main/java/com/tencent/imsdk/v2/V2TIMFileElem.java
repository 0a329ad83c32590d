// Stand-in for the Tencent IM SDK: file element.
package com.tencent.imsdk.v2;

import java.io.Serializable;

public class V2TIMFileElem implements Serializable {
    String path;
    String fileName;
    String uuid;
    int fileSize;

    public String getPath() { return path; }

    public String getFileName() { return fileName; }

    public String getUUID() { return uuid; }

    public int getFileSize() { return fileSize; }
}
