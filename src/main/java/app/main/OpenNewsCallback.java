/*
 * Continues the article flow after the points dialog confirms. onSuccess runs the server points
 * check with the news id it receives plus the VipGateCallback's type and url.
 */
package app.main;

import com.gartero.chat.callback.ArticlePointCallback;

import org.json.JSONObject;

/**
 * 积分确认后打开文章的回调
 */
public class OpenNewsCallback implements ArticlePointCallback {

    private final VipGateCallback callback;

    public OpenNewsCallback(VipGateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(int point, JSONObject jsonObject, String newsUuid) {
        AppJumpHelper.openNewsPointsGated(callback.context, newsUuid, callback.newsType, callback.url);
    }

    @Override
    public void onFailure(String error, String newsId) {

    }
}
