/*
 * Carries an article's id, type, url and point cost through the VIP status request. For a VIP it
 * opens the article; otherwise it shows the points dialog with an OpenNewsCallback that continues
 * the flow. The fields are public so OpenNewsCallback can read them.
 */
package app.main;

import android.content.Context;

import network.HttpClient;
import com.gartero.chat.utils.ChatUiUtils;

import androidx.annotation.NonNull;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 校验 VIP 后打开文章的回调，非 VIP 时弹出积分确认
 */
public class VipGateCallback implements HttpClient.Listener {

    public final Context context;
    public final String newsId;
    public final String newsType;
    public final String url;
    public final int points;

    public VipGateCallback(Context context, String newsId, String newsType, String url, int points) {
        this.context = context;
        this.newsId = newsId;
        this.newsType = newsType;
        this.url = url;
        this.points = points;

    }

    @Override
    public void onSuccess(@NonNull JSONObject jsonObject, @NonNull String msg, Map<String, Object> map) throws JSONException {
        // Uses the same rule as fetchVipStatus: status "0" and an expireTime that is positive and
        // later than the server's nowTime.
        boolean isVip = false;
        if (jsonObject.has("data") && !jsonObject.isNull("data")) {
            JSONObject data = jsonObject.getJSONObject("data");
            if (data.length() > 0 && data.has("status") && data.has("expireTime") && data.has("nowTime")) {
                String status = data.getString("status");
                long expireTime = data.getLong("expireTime");
                long nowTime = data.getLong("nowTime");
                if (status.equals("0") && expireTime > 0 && expireTime > nowTime) {
                    isVip = true;
                }
            }
        }
        if (isVip) {
            AppJumpHelper.openNewsArticle(context, newsId, newsType, url);
        } else {
            // points is passed as text, so 5 becomes "5". The dialog gets this same callback
            // instance to carry on with.
            ChatUiUtils.showArticlePointDialog(context, String.valueOf(points), newsId, new OpenNewsCallback(this));
        }


    }

    @Override
    public void onFailure(String error) {

    }

}
