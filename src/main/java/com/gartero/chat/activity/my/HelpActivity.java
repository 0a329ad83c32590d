/*
 * Help and feedback screen. On open it loads a list of help topics into a RecyclerView. Tapping a
 * topic requests it again by id and opens MyWebViewActivity with its title and HTML. Row c1 opens
 * a bottom dialog whose confirm button submits a title and feedback text, and c2 opens the phone
 * dialer. Each request goes through handleMessage2 with submitType, listType or detailType, and
 * onSuccess2 handles the parsed reply by the same code. helpItems holds the raw topic objects,
 * shared by the adapter and the click handler.
 */
package com.gartero.chat.activity.my;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiUrls;

import butterknife.OnClick;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.gartero.chat.R;
import com.gartero.chat.activity.common.MyWebViewActivity;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.utils.LogUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.qcloud.tuicore.util.ToastUtil;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import network.HttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HelpActivity extends BaseCommonActivity {
    public TextView titleView;
    /**
     * Set only by showFeedbackDialog to the current dialog's fields. submitType reads them, so a
     * submit must come from that dialog.
     */
    public EditText feedbackEdit, titleEdit;
    public RecyclerView listView;

    public final int submitType = 1;
    public final int listType = 2;
    public final int detailType = 3;

    /**
     * Replaced by a new dialog each time showFeedbackDialog runs. submitType's success handler
     * dismisses whichever one is current.
     */
    public Dialog feedbackDialog = null;
    /**
     * The adapter is built over this list. Later changes are shown with notifyDataSetChanged
     * rather than by passing in a new list.
     */
    public List<JSONObject> helpItems = new ArrayList<>();

    public HelpListAdapter adapter;

    @Override
    public boolean isBackEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_help;
    }

    @Override
    public void handleMessage2(int type, String... messages) {
        dataMap = new HashMap<>();
        // The title and feedback text are read at send time from the dialog's edit fields.
        if (type == submitType) {
            showLoading();
            cachedString = ApiUrls.infoBackAddUrl;
            dataMap.put("info", feedbackEdit.getText().toString());
            dataMap.put("title", titleEdit.getText().toString());
        } else if (type == listType) {
            cachedString = ApiUrls.helpListUrl;
        }
        // A detail request uses the same list endpoint plus an id. Its reply is read as a
        // helpList, and onSuccess2 takes only its first entry.
        if (type == detailType) {
            cachedString = ApiUrls.helpListUrl;
            dataMap.put("id", messages[0]);
        }
        HttpClient.postRaw(this, cachedString, dataMap, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtils.log(simpleName, "onError:" + response.body());
                showNetworkError();
            }

            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.log(simpleName, "onSuccess:" + response.body());
                dismissLoading();
                handleResponseString(type, response.body());
            }
        });
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        titleView = findViewById(com.gartero.chat.R.id.tv_title);
        listView = findViewById(R.id.listView);
        titleView.setText("帮助和反馈");
        // Loads the topic list as soon as the views are found.
        handleMessage2(listType);
    }

    @OnClick({R.id.back, R.id.c1, R.id.c2, R.id.c3})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.c1:
                showFeedbackDialog();
                break;
            case R.id.c2:
                Intent call = new Intent(Intent.ACTION_DIAL);
                call.setData(Uri.parse("tel:" + "10000000000"));
                // The dialer is started only when some app can handle ACTION_DIAL, so the tap does
                // nothing on devices without one.
                if (call.resolveActivity(getPackageManager()) != null) {
                    startActivity(call);
                }
                break;
            case R.id.c3:
                break;
        }
    }

    @Override
    public void onSuccess2(int type, JSONObject data, String message, String... messages) throws JSONException {
        if (type == submitType) {
            // Only the dialog's confirm button sends submitType, so feedbackDialog is set by the
            // time this reply arrives.
            feedbackDialog.dismiss();
            ToastUtil.toastLongMessage("反馈提交成功");
        } else if (type == listType) {
            JSONArray dataArray = data.getJSONObject("data").getJSONArray("helpList");
            // Each topic object is appended to helpItems as it is, without copying.
            for (int i = 0; i < dataArray.length(); i++) {
                helpItems.add(dataArray.getJSONObject(i));
            }
            refreshHelpList();
        }
        if (type == detailType) {
            // getJSONObject(0) throws JSONException if the returned helpList is empty.
            JSONObject jsonObject = data.getJSONObject("data").getJSONArray("helpList").getJSONObject(0);
            Intent intent = new Intent(this, MyWebViewActivity.class);
            intent.putExtra("title", jsonObject.getString("title"));
            intent.putExtra("htmlStr", jsonObject.getString("info"));
            startActivity(intent);
        }
    }

    public final void refreshHelpList() {
        // The layout manager, divider and adapter are set up once. Later calls only notify the
        // adapter.
        if (adapter == null) {
            listView.setLayoutManager(new LinearLayoutManager(this));

            //添加分割线
            DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
            Drawable drawable= ContextCompat.getDrawable(this,R.drawable.custom_divider);
            // A missing divider drawable fails here with a NullPointerException instead of being
            // set as null.
            Objects.requireNonNull(drawable);
            divider.setDrawable(drawable);
            listView.addItemDecoration(divider);
            adapter = new HelpListAdapter(helpItems, activity);
            adapter.setOnItemClickListener((adapter1, view, position) -> openHelpDetail(adapter1, view, position));
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Binds each topic's title string into an item_title_list row.
     */
    public class HelpListAdapter extends BaseQuickAdapter<JSONObject, BaseViewHolder> {
        public Context context;

        public HelpListAdapter(@Nullable List<JSONObject> data, Context context) {
            super(R.layout.item_title_list, data);
            this.context = context;
        }

        @Override
        public void convert(@NotNull BaseViewHolder helper, JSONObject item) {
            // A topic without a title is caught here, so one bad entry does not stop the list from
            // binding.
            try {
                int position = helper.getLayoutPosition();
                helper.setText(R.id.title, item.getString("title"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Builds a new full-width dialog anchored at the bottom on each call, shows it, and then wires
     * its close and confirm buttons.
     */
    public final void showFeedbackDialog() {
        feedbackDialog = new Dialog(this, R.style.BottomDialog2);
        View inflate = View.inflate(this, R.layout.dialog_help_fk, null);
        feedbackDialog.setContentView(inflate);
        Window dialogWindow = feedbackDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.BottomDialog_Animation2);
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        feedbackDialog.show();

        feedbackDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                feedbackDialog.dismiss();
            }
        });
        // Points the shared fields at this dialog's edits so that handleMessage2(submitType) reads
        // what the user just typed.
        feedbackEdit = feedbackDialog.findViewById(R.id.fket);
        titleEdit = feedbackDialog.findViewById(R.id.title);
        feedbackDialog.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the feedback text is required; an empty title is still sent.
                if (feedbackEdit.getText().toString().equals("")) {
                    ToastUtil.toastLongMessage("填写反馈信息");
                    return;
                }
                handleMessage2(submitType);
            }
        });
        feedbackDialog.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                feedbackDialog.dismiss();
            }
        });
    }

    private void openHelpDetail(@NotNull BaseQuickAdapter<?, ?> adapter, @NotNull View view, int position) {
        try {
            // The topic id is read as a long and sent as a decimal string. A missing or
            // non-numeric id is caught, and no request is made.
            handleMessage2(detailType, helpItems.get(position).getLong("id") + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
