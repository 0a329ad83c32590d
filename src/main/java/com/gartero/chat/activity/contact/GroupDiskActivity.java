/*
 * Shows one group's cloud-disk screen: a header with the group name, file count and a storage bar,
 * above a GroupDiskFileFragment that lists the files. initView2 reads the mode, group id and chat
 * name from the Intent, adds the fragment, and then requests the group's root info through
 * handleMessage2(0), whose reply fills the header in onSuccess2. EventBus events re-request that
 * info when a matching file event arrives, and enable or disable the send button as files are
 * checked. In mode 1 the screen acts as a picker: the add icon is hidden and the send button
 * returns the checked files to the caller.
 */
package com.gartero.chat.activity.contact;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.gartero.chat.R;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.entity.DiskGroupEntity;
import com.gartero.chat.entity.event.DiskFileEvent;
import com.gartero.chat.event.DiskFileSelectEvent;
import com.gartero.chat.fragment.GroupDiskFileFragment;
import com.gartero.chat.utils.LogUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import api.ApiUrls;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import json.JsonUtils;
import network.HttpClient;

import java.io.Serializable;
import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupDiskActivity extends BaseCommonActivity {

    @BindView(com.gartero.chat.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_group_name)
    TextView tvGroupName;
    @BindView(R.id.pb_bar)
    ProgressBar pbBar;
    @BindView(R.id.tv_occupy)
    TextView tvOccupy;
    @BindView(R.id.tv_num_disk)
    TextView tvNum;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.cl_one)
    ConstraintLayout clOne;
    @BindView(R.id.btn_send)
    Button btn_send;

    /**
     * Read from the Intent's "mode" extra; 1 switches to the picker layout, and the value is
     * passed on to the fragment.
     */
    public int mode;
    public String groupId;
    /**
     * Set in addFileFragment during initView2; the back key and the send click rely on it being
     * set by then.
     */
    public GroupDiskFileFragment diskFileFragment;

    @Override
    public boolean isBackEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_disk;
    }

    @Override
    public void handleMessage2(int what, String... param) {
        // Each call starts a fresh request map; what 0 posts linkedId=groupId to the root-info
        // URL, and cachedString and dataMap are base-class fields reused for each request.
        dataMap = new HashMap<>();
        switch (what) {
            case 0:
                cachedString = ApiUrls.getRootInfoUrl;
                dataMap.put("linkedId", groupId);
                break;
        }
        showLoading();
        HttpClient.postRaw(this, cachedString, dataMap, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.log(simpleName, "onSuccess:" + response.body());
                dismissLoading();
                // The body goes to handleResponseString with the same what and params, so the
                // reply stays tied to the request that made it.
                handleResponseString(what, response.body(), param);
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
    public void initStatusBar(int color, boolean darkFont) {
        // Both arguments are ignored: the status bar always uses dark icons, and the window
        // resizes when the soft keyboard opens.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .keyboardEnable(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .init();
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        tvTitle.setText("云盘");
        mode = getIntent().getIntExtra("mode", 0);
        groupId = getIntent().getStringExtra("groupID");
        String name = getIntent().getStringExtra("chatName");
        if (!TextUtils.isEmpty(name))
            tvGroupName.setText(name);
        // Mode 1 is the picker layout, with send shown and the add icon hidden; any other mode
        // keeps the layout's defaults.
        if (1 == mode) {
            btn_send.setVisibility(View.VISIBLE);
            ivAdd.setVisibility(View.GONE);
        }
        // The fragment is added after groupId and mode are read, since newInstance takes both, and
        // before the header request is sent.
        this.addFileFragment();
        handleMessage2(0);
        etSearch.setOnEditorActionListener((v, actionId, event) -> onSearchAction(v, actionId, event));
        // Paired with unregister in onDestroy; until then the two @Subscribe methods receive
        // events on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onSuccess2(int what, JSONObject response, String userData, String... param) throws JSONException {
        if (what == 0) {
            // linkedId is read twice: as a string parsed into DiskGroupEntity for the sizes, and
            // as an object for its name; a missing key throws JSONException to the caller.
            DiskGroupEntity entity = JsonUtils.fromJson(response.getJSONObject("data").getString("linkedId"), DiskGroupEntity.class);
            int num = response.getJSONObject("data").getInt("filenum");
            String nameGroup = response.getJSONObject("data").getJSONObject("linkedId").getString("name");
            tvNum.setText(num + "个文件");
            if (!TextUtils.isEmpty(nameGroup))
                tvGroupName.setText(nameGroup);
            if (entity != null) {
                tvOccupy.setText(entity.getBalSizeShow() + "/" + entity.getSizeShow());
                // The product is taken before dividing, so the used share rounds down: size 200
                // with balSize 50 gives 150*100/200 = 75, while size 1000 with balSize 995 gives
                // 0, which the next step raises to 1. A zero size shows 0 instead of dividing.
                int value = entity.getSize() == 0 ? 0 : (int) ((entity.getSize() - entity.getBalSize()) * 100L / entity.getSize());
                // Show at least 1% as soon as any space is used
                if (value == 0 && entity.getSize() > entity.getBalSize()) {
                    value = 1;
                }
                pbBar.setProgress(value);
            }
        }
    }

    @Override
    public void onSuccessObject(int what, Object response, String userData, String... param) {

    }

    /**
     * An action without a KeyEvent (the soft keyboard's search key) applies the filter at once.
     * With a KeyEvent both key down and up are consumed, but the filter is applied once, on
     * ACTION_UP. The trimmed text is passed as the filter.
     */
    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        // IME_NULL covers the Enter key on a hardware keyboard or a field without a search action.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL) {
            if (event == null || event.getAction() == KeyEvent.ACTION_UP) {
                if (diskFileFragment != null)
                    diskFileFragment.setFilterName(etSearch.getText().toString().trim());
            }
            return true;
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDefaultAuthSet(DiskFileEvent event) {
        int type = event.getType();
        // Only types 2 and 5 whose entity bucket id equals this group's id reload the header; all
        // other events are ignored.
        if (type == 2 || type == 5) {
            if (TextUtils.equals(event.getEntity().getBucketId(), groupId))
                handleMessage2(0);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFileSelect(DiskFileSelectEvent event) {
        if (diskFileFragment != null) {
            // The send button is enabled exactly while the fragment reports at least one checked
            // file.
            btn_send.setEnabled(diskFileFragment.getCheckedFiles().size() > 0);
        }
    }

    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                // Back goes first to the fragment; if it does not consume the key and updateTitle
                // has hidden the header, the header is restored and the key consumed; otherwise
                // the activity handles back normally.
                if (diskFileFragment.handleBack()) {
                    return true;
                } else {
                    if (clOne.getVisibility() == View.GONE) {
                        clOne.setVisibility(View.VISIBLE);
                        return true;
                    }
                }
            }
            break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.iv_back, R.id.btn_send, R.id.iv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_send: {
                // The checked-file list is cast to Serializable and returned under the "list"
                // extra with RESULT_OK.
                setResult(RESULT_OK, new Intent().putExtra("list", (Serializable) diskFileFragment.getCheckedFiles()));
                finish();
            }
            break;
            case R.id.iv_add: {
                if (diskFileFragment != null)
                    diskFileFragment.showUploading();
            }
        }
    }

    /**
     * Called back by the fragment: a null or empty title restores the header and the default
     * title, while any other title hides the header and is shown instead.
     */
    private void updateTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            clOne.setVisibility(View.VISIBLE);
            tvTitle.setText("群云盘");
        } else {
            clOne.setVisibility(View.GONE);
            tvTitle.setText(title);
        }
    }

    public final void addFileFragment() {
        diskFileFragment = GroupDiskFileFragment.newInstance(groupId,
                (title) -> updateTitle(title), mode);
        // Replacing into fl_container means a second call swaps in a fresh fragment and drops the
        // old one's state.
        replaceFragment(R.id.fl_container, diskFileFragment);
    }
}
