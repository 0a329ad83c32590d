// Stand-in for TUICallEngine: call definitions.
package com.tencent.qcloud.tuikit.tuicallengine;

public class TUICallDefine {
    public enum MediaType { Unknown, Audio, Video }

    public enum Role { None, Caller, Called }

    public enum Status { None, Waiting, Accept }
}
