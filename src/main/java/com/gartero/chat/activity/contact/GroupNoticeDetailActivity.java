/*
 * Shows one group notice and tells the server it has been read. The screen starts either from a
 * notice object in the intent extra "info" or from an id in "noticeId". With an object, the views
 * are filled at once and a mark-read request (type 1) is sent. With an id, a detail request (type
 * 2) runs first; its success parses the notice, fills the views and then sends the same read
 * request. Responses go to handleResponseString tagged with their type, and the numbers 1 and 2
 * choose the branch in onSuccess2.
 */
package com.gartero.chat.activity.contact;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.common.widget.CircleImageView;
import com.gartero.chat.entity.JkhNoticeEntity;
import com.gartero.chat.event.NoticeSetReadEvent;
import com.gartero.chat.utils.DateUtils2;
import com.gartero.chat.utils.LogUtils;
import com.gartero.chat.utils.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.gartero.chat.R;

import java.util.HashMap;

import api.ApiUrls;
import org.greenrobot.eventbus.EventBus;
import json.JsonUtils;
import network.HttpClient;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupNoticeDetailActivity extends BaseCommonActivity {

    @BindView(com.gartero.chat.R.id.tv_title)
    TextView tvTitle;
    @BindView(com.gartero.chat.R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(com.gartero.chat.R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(com.gartero.chat.R.id.tv_title_tag)
    TextView tvTitleTag;
    @BindView(com.gartero.chat.R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    public JkhNoticeEntity notice;
    public String noticeId;

    @Override
    public boolean isBackEnabled() {
        return false;
    }
    @Override
    public void initView2(Bundle bundle) {
        tvTitle.setText("公告详情");
        // This is null when the caller passed only an id, and then the notice must be fetched
        // before anything can be shown.
        notice = (JkhNoticeEntity) getIntent().getSerializableExtra("info");
        if (notice != null) {
            populateViews();
            handleMessage2(1);
        } else {
            noticeId = getIntent().getStringExtra("noticeId");
            // The id is sent unchanged; if neither extra was set, it is null.
            handleMessage2(2, noticeId);
        }
    }

    @Override
    public int getLayoutId() {
        return com.gartero.chat.R.layout.activity_group_notice_detail;
    }

    @Override
    public void handleMessage2(int type, String... args) {
        // A new map is built for each request because dataMap and cachedString are inherited
        // fields that every call reuses.
        dataMap = new HashMap<>();
        // Type 1 needs notice to be set already, since it reads its id. Type 2 reads the id from
        // args[0]. Any other type leaves cachedString as it was and posts an empty map.
        if (type == 1) {
            cachedString = ApiUrls.cpublicReadUrl;
            dataMap.put("id", notice.getId());
        } else if (type == 2) {
            cachedString = ApiUrls.cpublicDetailUrl;
            dataMap.put("id", args[0]);
        }
        HttpClient.postRaw(this, cachedString, dataMap, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.log(simpleName, "onSuccess:" + response.body());
                // The captured type sends the body back to the branch that matches the request
                // that produced it.
                handleResponseString(type, response.body());
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtils.log(simpleName, "onError:" + response.body());
                showNetworkError();
            }
        });
    }

    @Override
    public void onSuccess2(int type, JSONObject json, String message, String... info) throws JSONException {
        if (type == 1) {
            EventBus.getDefault().post(new NoticeSetReadEvent(1));
        } else if (type == 2) {
            // The notice is parsed from the "data" object, shown, and then marked read, so a start
            // by id always runs request 2 followed by request 1.
            notice = JsonUtils.fromJson(json.getJSONObject("data").toString(), JkhNoticeEntity.class);
            populateViews();
            handleMessage2(1);
        }
    }

    @Override
    public void onErrorCode(int type, int code) {
        // Code 2 only closes the screen. Code 1 treats the notice as deleted: it still posts the
        // read event, shows a toast and then closes. Any other code is ignored here.
        if (code == 2) {
            finish();
        } else if (code == 1) {
            EventBus.getDefault().post(new NoticeSetReadEvent(1));
            ToastUtils.show(this, "公告已删除");
            finish();
        }
    }

    @Override
    public void onSuccessObject(int type, Object json, String message, String... info) {

    }

    public final void populateViews() {
        // The image path is made absolute with ApiUrls.getFullUrl, and the headimg drawable is
        // shown until the image loads.
        Glide.with(this).load(ApiUrls.getFullUrl(notice.getImgUrl())).placeholder(com.gartero.chat.R.drawable.headimg).into(ivAvatar);
        // Concatenating with "" turns the add time into a string before the formatter gets it.
        tvTime.setText(DateUtils2.formatSmartTimestampNoWeek("" + notice.getAddTime()));
        tvName.setText(notice.getNickName());
        tvContent.setText(notice.getInfo());
    }

    /**
     * Both ids are bound, but only R.id.iv_back closes the screen. A click on the other one does
     * nothing here.
     */
    @OnClick({R.id.iv_back, R.id.btn_submit})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        }
    }
}
