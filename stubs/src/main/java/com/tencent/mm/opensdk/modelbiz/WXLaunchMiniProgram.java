// Stands in for WeChat OpenSDK WXLaunchMiniProgram (opens a mini program in WeChat).
package com.tencent.mm.opensdk.modelbiz;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public class WXLaunchMiniProgram {
    public static class Req extends BaseReq {
        public static final int MINIPTOGRAM_TYPE_RELEASE = 0;
        public static final int MINIPROGRAM_TYPE_TEST = 1;
        public static final int MINIPROGRAM_TYPE_PREVIEW = 2;

        public String userName;
        public String path;
        public int miniprogramType = MINIPTOGRAM_TYPE_RELEASE;

        @Override
        public int getType() {
            return 19;
        }
    }
}
