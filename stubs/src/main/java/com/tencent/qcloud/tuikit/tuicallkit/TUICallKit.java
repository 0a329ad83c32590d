// Stand-in for TUICallKit (audio/video calls): a plain stand-in; there is no call engine here, so a call ends at once.
package com.tencent.qcloud.tuikit.tuicallkit;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.tencent.qcloud.tuikit.tuicallengine.TUICallDefine;

import java.util.List;

public class TUICallKit {
    private static TUICallKit instance;
    private final Context context;

    private TUICallKit(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized TUICallKit createInstance(Context context) {
        if (instance == null) instance = new TUICallKit(context);
        return instance;
    }

    public void call(String userId, TUICallDefine.MediaType mediaType) {
        unavailable("call " + userId + " " + mediaType);
    }

    public void groupCall(String groupId, List<String> userIdList, TUICallDefine.MediaType mediaType) {
        unavailable("group call " + groupId + " " + userIdList + " " + mediaType);
    }

    /**
     * In this stub, call and groupCall start no call and only log and show a toast, whereas
     * TUICallKit starts the call.
     */
    private void unavailable(String what) {
        Log.w("TUICallKit", "calls are not available: " + what);
        Toast.makeText(context, "通话不可用", Toast.LENGTH_SHORT).show();
    }
}
