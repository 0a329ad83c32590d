/*
 * Turns advertisement entries into navigation. loadBanner fetches the ads for a slot and fills a
 * banner, a tap goes through openAd, and buildAdIntent maps each ad's linkPage and mark codes to a
 * screen intent. Building an intent first reports the ad as read with a POST whose result is
 * ignored. Ads open only when a user uuid is present. An ad whose codes match no route yields a
 * null intent, so nothing starts.
 */
package app.main;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.gartero.chat.R;
import com.gartero.chat.activity.common.MyWebViewActivity;
import com.gartero.chat.activity.comp.CompListActivity;
import com.gartero.chat.activity.find.CircleDetailActivity;
import com.gartero.chat.activity.find.NewsDetailActivity;
import com.gartero.chat.activity.find.ZzDetailV2Activity;
import com.gartero.chat.activity.friend.DynamicDetailActivity;
import com.gartero.chat.activity.guide.ClinicalGuideActivity;
import com.gartero.chat.activity.guide.GuideSummaryActivity;
import com.gartero.chat.activity.lctest.LcTestDetailActivity;
import com.gartero.chat.activity.lctest.LcTestListActivity;
import com.gartero.chat.activity.mcase.FenraLiaCompDetailActivity;
import com.gartero.chat.activity.mcase.MyFenraLiaActivity;
import com.gartero.chat.activity.vip.VipCenterActivity;
import com.gartero.chat.activity.work.InviteExpertV2Activity;
import com.gartero.chat.entity.AdEntity;
import com.gartero.chat.entity.UserInfo;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import api.ApiUrls;
import json.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

import network.HttpClient;

public class AdJumper {
    /**
     * Passes a null listener, so the response and any failure are ignored.
     */
    public static void reportAdClick(final Activity activity, final AdEntity item) {
        //记录广告已读
        String url = ApiUrls.adviceReadUrl;
        Map<String, Object> params = new HashMap<>();
        params.put("id", item.getId());
        HttpClient.post(activity, url, params, null);
    }

    /**
     * Does nothing, without any message, for a null item, an empty uuid, or an ad that maps to no
     * screen.
     */
    public static void openAd(Activity activity, AdEntity item) {
        if (item == null)
            return;
        if (TextUtils.isEmpty(UserInfo.getInstance().getUuid()))
            return;
        Intent intent = buildAdIntent(activity, item, true);
        if (intent != null)
            activity.startActivity(intent);
    }

    /**
     * With showError true the null and uuid checks are skipped, since openAd has already made
     * them. The click is reported before routing, so even ads that map to no screen are marked
     * read. Returns null for any unmatched linkPage or mark.
     */
    public static Intent buildAdIntent(Activity activity, AdEntity item, boolean showError) {
        if (!showError) {//为true时调用方已做过校验
            if (item == null)
                return null;
            if (TextUtils.isEmpty(UserInfo.getInstance().getUuid()))
                return null;
        }
        reportAdClick(activity, item);
        Intent intent = null;
        // linkPage 3 opens the link in the web view and returns null if the link is empty. An
        // event-detail link gets the uuid appended: ".../activity/event_details/eventDetails?id=5"
        // becomes ".../eventDetails?id=5&uuid=" followed by the uuid.
        if (TextUtils.equals("3", item.getLinkPage())) {
            String url = item.getLinkUrl();
            if (TextUtils.isEmpty(url)) {
                return null;
            }
            if (!TextUtils.isEmpty(url) && url.contains("activity/event_details/eventDetails")) {
                String addStr = "&uuid=";
                addStr += UserInfo.getInstance().getUuid();
                url += addStr;
            }

            intent = new Intent(activity, MyWebViewActivity.class)
                    .putExtra("url", url)
                    .putExtra("imgUrl", item.getImgUrl())
                    .putExtra("title", item.getTitle())
            ;
        } else if (TextUtils.equals("2", item.getLinkPage())) {
            // linkPage 2: mark 20 opens a news detail and mark 30 a dynamic detail, both under the
            // "newsId" extra; any other mark gives null.
            if (TextUtils.isEmpty(item.getMark())) {
                return null;
            }
            if (TextUtils.equals("20", item.getMark())) {
                intent = new Intent(activity, NewsDetailActivity.class)
                        .putExtra("newsId", item.getLinkId());
            } else if (TextUtils.equals("30", item.getMark())) {
                intent = new Intent(activity, DynamicDetailActivity.class)
                        .putExtra("newsId", item.getLinkId());
            }
        } else if (TextUtils.equals("1", item.getLinkPage())) {
            // linkPage 1: mark 1 opens a circle. Marks 2, 3, 6 and 7 share one detail screen,
            // which also receives the mark to tell them apart. Both routes pass linkId as
            // "cycleId".
            if (TextUtils.isEmpty(item.getMark())) {
                return null;
            }
            switch (item.getMark()) {
                case "1":
                    intent = new Intent(activity, CircleDetailActivity.class)
                            .putExtra("cycleId", item.getLinkId());
                    break;

                case "6":
                case "7":
                case "3":
                case "2":
                    intent = new Intent(activity, ZzDetailV2Activity.class)
                            .putExtra("cycleId", item.getLinkId())
                            .putExtra("mark", item.getMark())
                    ;
                    break;
            }
        } else if (TextUtils.equals("4", item.getLinkPage())) {
            // linkPage 4: mark 9 opens a match detail. Mark 10 opens the guide list when linkId is
            // empty, or else that guide's summary.
            if (TextUtils.isEmpty(item.getMark())) {
                return null;
            }
            if (TextUtils.equals("9", item.getMark())) {
                intent = new Intent(activity, FenraLiaCompDetailActivity.class)
                        .putExtra("matchId", item.getLinkId())
                        .putExtra("mark", item.getMark());
            } else if (TextUtils.equals("10", item.getMark())) {
                if (TextUtils.isEmpty(item.getLinkId())) {
                    intent = new Intent(activity, ClinicalGuideActivity.class);
                } else {
                    intent = new Intent(activity, GuideSummaryActivity.class)
                            .putExtra("cgpfId", item.getLinkId());
                }
            }
        } else if (TextUtils.equals("27", item.getLinkPage())) {//临床试验
            // linkPage 27 with mark 27 opens one trial by "ctraId", or the trial list when linkId
            // is empty.
            if (TextUtils.isEmpty(item.getMark())) {
                return null;
            }
            if (TextUtils.equals("27", item.getMark())) {
                if (!TextUtils.isEmpty(item.getLinkId())) {
                    intent = new Intent(activity, LcTestDetailActivity.class)
                            .putExtra("ctraId", item.getLinkId());
                } else {
                    intent = new Intent(activity, LcTestListActivity.class);
                }
            }
        } else if (TextUtils.equals("28", item.getLinkPage())) {
            if (TextUtils.isEmpty(item.getMark())) {
                return null;
            }
            if (TextUtils.equals("28", item.getMark())) {
                intent = new Intent(activity, MyFenraLiaActivity.class);
            }
        } else if (TextUtils.equals("40", item.getLinkPage())) {//vip开通页面
            intent = new Intent(activity, VipCenterActivity.class);
        } else if (TextUtils.equals("60", item.getLinkPage())) {//专家邀请
            intent = new Intent(activity, InviteExpertV2Activity.class);
        } else if (TextUtils.equals("62", item.getLinkPage())) {
            //该类型不跳转
        } else if (TextUtils.equals("61", item.getLinkPage())) {
            // Unlike the other mark-based pages this has no empty-mark early return;
            // TextUtils.equals treats a null mark as unequal, so the result is just null.
            if (TextUtils.equals("61", item.getMark())) {
                intent = new Intent(activity, CompListActivity.class);
            }
        }
        return intent;
    }

    /**
     * type is always sent, while mark is sent only when non-empty, so a null or empty mark asks
     * for every ad of that type.
     */
    public static void loadBanner(final Activity activity, int type, String mark, final CardView bannerLayout, final ConvenientBanner banner) {
        String url = ApiUrls.adviceListUrl;
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        if (!TextUtils.isEmpty(mark))
            params.put("mark", mark);
        HttpClient.post(activity, url, params, new HttpClient.Listener() {
            @Override
            public void onSuccess(@NonNull JSONObject response, @NonNull String msg, Map<String, Object> params) throws JSONException {
                String data = response.getJSONObject("data").getJSONArray("list").toString();
                final List<AdEntity> list = JsonUtils.fromJsonList(data, AdEntity.class);
                // An empty or missing list hides the banner card. A failed request changes
                // nothing, so the card keeps its previous visibility.
                if (list == null || list.size() < 1) {
                    bannerLayout.setVisibility(View.GONE);
                    return;
                }
                bannerLayout.setVisibility(View.VISIBLE);
                banner.setPages(
                        () -> new MyFenraLiaActivity.BannerImageHolder(), list);
                // The listener captures this same list, so a click position indexes the entry its
                // page was built from.
                banner.setOnItemClickListener(position -> AdJumper.openAd(activity, list.get(position)));
                // The indicator, auto-turning every 4000 ms and looping are turned on only for two
                // or more ads; a single ad is shown without looping.
                if (list.size() > 1) {
                    banner.setPageIndicator(new int[]{R.drawable.indicator_point_select, R.drawable.indicator_point_nomal});
                    banner.startTurning(4000);
                    banner.setCanLoop(true);
                } else
                    banner.setCanLoop(false);
            }

            @Override
            public void onFailure(String msg) {

            }
        });
    }
}
