/*
 * Lets the user pick a destination folder for one disk file and then moves the file there through
 * the server. pathList is a breadcrumb trail whose last entry is the folder on screen. Tapping a
 * folder pushes an entry, while tapping an earlier crumb or pressing back pops entries, and each
 * change relists folders through handleMessage2 action 0. Action 1 creates a folder inside the
 * current one and action 2 performs the move; onSuccess2 applies each action's reply by action
 * code. movingFile has to be read from the intent before initRecyclerViews runs, because the root
 * crumb and every request use its bucket id.
 */
package com.gartero.chat.activity.contact;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartero.chat.adapter.DiskFileAdapter;
import com.gartero.chat.adapter.DiskFileNavAdapter;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.entity.UserInfo;
import com.gartero.chat.entity.event.DiskFileEvent;
import com.gartero.chat.utils.LogUtils;
import com.gartero.chat.utils.StringUtils;
import com.gartero.chat.widget.RecycleViewDivider;
import com.gartero.chat.widget.pop.PopFileCreateFolder;
import com.gartero.chat.widget.pop.PopPublicCheck;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.gartero.chat.R;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager;

import app.clinic.FileRecord;

import api.ApiUrls;
import json.JsonUtils;
import network.HttpClient;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupDiskMoveActivity extends BaseCommonActivity {
    @BindView(com.gartero.chat.R.id.tv_title)
    TextView tvTitle;
    @BindView(com.gartero.chat.R.id.rv_file)
    RecyclerView rvFile;
    @BindView(R.id.rv_recycle)
    RecyclerView rvRecycle;
    @BindView(com.gartero.chat.R.id.btn_save)
    Button btnSave;

    /**
     * File being moved, read from the "entity" extra; its bucket id scopes every request and its
     * path is the move source.
     */
    public FileRecord movingFile;
    public DiskFileNavAdapter pathAdapter;
    public DiskFileAdapter diskAdapter;
    public PopFileCreateFolder createFolderPop;
    public PopPublicCheck confirmPop;
    /**
     * Breadcrumb trail from the root entry to the shown folder; nothing removes the root entry, so
     * get(size() - 1) always has an element.
     */
    public List<FileRecord> pathList = new ArrayList<>();

    /**
     * The record travels as a serializable extra under "entity", the key initView2 reads back with
     * getSerializableExtra.
     */
    public static Intent newIntent(Context mContext, FileRecord file) {
        Intent intent = new Intent(mContext, GroupDiskMoveActivity.class);
        intent.putExtra("entity", file);
        return intent;
    }

    public final void initRecyclerViews() {
        //path
        rvFile.setLayoutManager(new CustomLinearLayoutManager(this, CustomLinearLayoutManager.HORIZONTAL, false));
        // The root crumb has no server record; its path is the bucket id, so listing the root
        // sends the bucket id as "parent".
        FileRecord rootFile = new FileRecord();
        rootFile.setOrgialName("我的资源");
        rootFile.setFilePath(movingFile.getBucketId());
        pathList.add(rootFile);

        // Requests the root's subfolders; the reply is applied in onSuccess2 to diskAdapter, which
        // is created further down.
        handleMessage2(0);
        pathAdapter = new DiskFileNavAdapter(pathList, this);
        pathAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Tapping the last (current) crumb does nothing. For crumbs [root, A, B, C], tapping
            // position 1 gives differ = 3 - 1 = 2, so B and C are removed and A becomes current
            // and is relisted.
            if (position < pathList.size() - 1) {
                // 返回上级文件夹
                int differ = (pathList.size() - 1) - position;// 差异数据长度
                if (pathList.size() > position + 1) {
                    pathList.subList(position + 1, pathList.size()).clear();
                }
                pathAdapter.notifyItemRangeRemoved(position + 1, differ);
                // The new last crumb is redrawn now that it ends the trail.
                pathAdapter.notifyItemChanged(position);
                // 刷新
                handleMessage2(0);
            }
        });
        rvFile.setAdapter(pathAdapter);
        //list
        rvRecycle.setLayoutManager(new CustomLinearLayoutManager(this));
        RecycleViewDivider divider = new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 1, androidx.core.content.ContextCompat.getColor(this, com.gartero.chat.R.color.gray_f5));
        rvRecycle.addItemDecoration(divider);

        // Empty until the first listing reply sets its data.
        diskAdapter = new DiskFileAdapter(null, this, 0);
        diskAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Entering a folder pushes it onto the trail, redraws both the new and the previous
            // last crumb, scrolls the trail to the end and lists the folder's subfolders.
            pathList.add(diskAdapter.getData().get(position));
            pathAdapter.notifyItemInserted(pathList.size() - 1);
            pathAdapter.notifyItemChanged(pathList.size() - 2);
            rvFile.scrollToPosition(pathList.size() - 1);
            handleMessage2(0);
        });
        rvRecycle.setAdapter(diskAdapter);
    }

    /**
     * Back pops one crumb while the trail is deeper than the root and relists the parent; at the
     * root it falls through to the superclass handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 返回键回到上级文件夹
        if (keyCode == KeyEvent.KEYCODE_BACK && pathList.size() > 1) {
            FileRecord lastFile = pathList.get(pathList.size() - 1);
            pathList.remove(lastFile);
            pathAdapter.remove(lastFile);
            pathAdapter.notifyItemChanged(pathList.size() - 1);
            handleMessage2(0);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The popup and its callback are built once and reused; only the title, naming the current
     * folder, is refreshed on each show.
     */
    public final void showMoveConfirm() {
        if (confirmPop == null) {
            confirmPop = new PopPublicCheck(this, null);
            confirmPop.setTextAndCallBack(null, null, null, (action, data, args) -> onMoveConfirmed(action, data, args));
        }
        confirmPop.setTitle("是否移动到\"" + pathList.get(pathList.size() - 1).getOrgialName() + "\"文件夹?");
        confirmPop.show();
    }

    private void onMoveConfirmed(int action, Object data, String[] args) {
        // The target is the current folder path plus the last segment of the source path,
        // separator included: current "/b/docs" and source "/b/old/a.txt" give "/b/docs/a.txt". A
        // source path with no separator makes lastIndexOf return -1 and substring throw.
        handleMessage2(2, pathList.get(pathList.size() - 1).getFilePath() + movingFile.getFilePath().substring(movingFile.getFilePath().lastIndexOf(File.separator))); // 新的path
    }

    /**
     * Built once; the popup's args go to action 1, which reads args[0] as the new folder's name.
     */
    public final void showCreateFolder() {
        if (createFolderPop == null) {
            createFolderPop = new PopFileCreateFolder(this, (action, data, args) -> onCreateFolderConfirmed(action, data, args));
        }
        createFolderPop.show();
    }

    private void onCreateFolderConfirmed(int action, Object data, String[] args) {
        handleMessage2(1, args);
    }

    @Override
    public boolean isBackEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return com.gartero.chat.R.layout.activity_group_disk_move;
    }

    /**
     * Builds one POST per action against the last crumb: 0 lists only directories (isDirectory 1)
     * under it, 1 creates a folder under it, and 2 moves the file to args[0]. dataMap and
     * cachedString are inherited fields and are rebuilt on every call.
     */
    @Override
    public void handleMessage2(int action, String... args) {
        dataMap = new HashMap<>();
        FileRecord currentFile = pathList.get(pathList.size() - 1);
        if (action == 0) {
            cachedString = ApiUrls.selectFilesUrl;
            dataMap.put("parent", currentFile.getFilePath());
            dataMap.put("orgialName", null);
            dataMap.put("bucketId", movingFile.getBucketId());
            dataMap.put("isDirectory", 1);
        } else if (action == 1) {
            cachedString = ApiUrls.createDirUrl;
            dataMap.put("filePath", currentFile.getFilePath() + "/" + args[0]);
            dataMap.put("bucketId", movingFile.getBucketId());
            dataMap.put("orgialName", args[0]);
        } else if (action == 2) {
            cachedString = ApiUrls.moveFileUrl;
            dataMap.put("srcPath", movingFile.getFilePath());
            dataMap.put("tragetPath", args[0]);
        }
        showLoading();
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
                // args are passed on so that action 2's reply can reuse the computed target path.
                handleResponseString(action, response.body(), args);
            }
        });
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        tvTitle.setText("选择移动位置");
        // Must come before initRecyclerViews, which reads the bucket id for the root crumb.
        movingFile = (FileRecord) getIntent().getSerializableExtra("entity");
        initRecyclerViews();
    }

    @Override
    public void onSuccess2(int action, JSONObject jsonObject, String dues, String... args) throws JSONException {
        // Action 0 replaces the whole list with data.fileList.
        if (action == 0) {
            String jsArray = jsonObject.getJSONObject("data").getString("fileList");
            List<FileRecord> mlist = JsonUtils.fromJsonList(jsArray, FileRecord.class);
            diskAdapter.setList(mlist);
        } else if (action == 1) {
            ToastUtil.toastShortMessage(dues);
            String nbObj = jsonObject.getJSONObject("data").getString("bucketFile");
            FileRecord record = JsonUtils.fromJson(nbObj, FileRecord.class);
            record.setNickName(UserInfo.getInstance().getNickName());
            record.setAddTimeS(StringUtils.formatTime(record.getAddTime() * 1000L, null));
            diskAdapter.addData(0, record);
            rvRecycle.smoothScrollToPosition(0);
            org.greenrobot.eventbus.EventBus.getDefault().post(new DiskFileEvent(4, record));
        } else if (action == 2) {
            ToastUtil.toastShortMessage(dues);
            movingFile.setFilePath(args[0]);
            movingFile.setParent(pathList.get(pathList.size() - 1).getFilePath());
            org.greenrobot.eventbus.EventBus.getDefault().post(new DiskFileEvent(3, movingFile));
            finish();
        }
    }

    @OnClick({com.gartero.chat.R.id.iv_back, com.gartero.chat.R.id.btn_save, com.gartero.chat.R.id.btn_add_folder})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.gartero.chat.R.id.iv_back:
                this.finish();
                break;
            case com.gartero.chat.R.id.btn_save:
                // Saving into the folder that already holds the file is refused. At the root, the
                // crumb path is the bucket id, so a file there matches only if its parent equals
                // that id.
                if (TextUtils.equals(movingFile.getParent(), pathList.get(pathList.size() - 1).getFilePath())) {
                    ToastUtil.toastShortMessage("请移动文件位置!");
                    return;
                }
                showMoveConfirm();
                break;
            case com.gartero.chat.R.id.btn_add_folder:
                showCreateFolder();
                break;
        }
    }
}
