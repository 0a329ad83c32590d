// Stand-in for TRTC (real-time audio/video): the room parameters the app keeps; there is no TRTC engine here.
package com.tencent.trtc;

public class TRTCCloudDef {
    public static class TRTCParams {
        public int sdkAppId;
        public String userId;
        public String userSig;
        public int roomId;
    }
}
