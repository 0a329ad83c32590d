/*
 * Shows one cloud-disk file's name, size and type icon, and drives its actions: open, download,
 * share to friends or groups, move, rename and delete. Server calls go through handleMessage2,
 * which picks an endpoint by action code (2 delete, 4 rename, 9 batch share) and posts dataMap,
 * and onSuccess2 applies the results for actions 2 and 4. fileEntity is read from the starting
 * intent and is the state the actions share; a rename or a DiskFileEvent of type 3 edits it in
 * place. Delete and rename announce the change by posting DiskFileEvent on the EventBus. Opening a
 * file tries a local copy first, then OSS, then a plain http download.
 */
package com.gartero.chat.activity.contact;

import json.AppUtils;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import androidx.annotation.Nullable;

import api.ApiUrls;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import butterknife.BindView;
import butterknife.OnClick;

import app.clinic.FileRecord;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.gartero.chat.R;
import com.gartero.chat.activity.common.ShareSelectFriendsActivity;
import com.gartero.chat.activity.common.ShareSelectGroupsActivity;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.entity.AndroidInfo;
import com.gartero.chat.entity.ApnsInfo;
import com.gartero.chat.entity.ContactItemChildBean;
import com.gartero.chat.entity.MsgBody;
import com.gartero.chat.entity.MsgContentCustom;
import com.gartero.chat.entity.MsgContentCustomDataBody;
import com.gartero.chat.entity.MsgContentCustomExtBody;
import com.gartero.chat.entity.OfflinePushInfo;
import com.gartero.chat.entity.UserInfo;
import com.gartero.chat.entity.event.DiskFileEvent;
import com.gartero.chat.utils.ChatUiUtils;
import com.gartero.chat.utils.LogUtils;
import com.gartero.chat.utils.StringUtils;
import com.gartero.chat.utils.ToastUtils;
import com.gartero.chat.widget.pop.PopFileOperate;
import com.gartero.chat.widget.pop.PopFileRename;
import com.gartero.chat.widget.pop.PopFileShare;
import com.gartero.chat.widget.pop.PopPublicCheck;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.qcloud.tuicore.util.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import json.JsonUtils;

import app.main.PermissionHelper2;
import app.main.ShareMessageBuilder;

import network.HttpClient;

import oss.OssService;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import callback.PermissionCallback;

/**
 *    团队文件管理
 **/
public class GroupDiskFileActivity extends BaseCommonActivity {


    /**
     * Bound by GroupDiskFileActivity_ViewBinding, which also routes its click to onViewClicked. It
     * is visible only for a saved file (id > 0) opened with drive type 1.
     */
    @BindView(R.id.iv_more)
    ImageButton ivMore;
    @BindView(com.gartero.chat.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(com.gartero.chat.R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.btn_open)
    Button btnOpen;


    /**
     * Read from the 'entity' extra in initView2, which dereferences it at once. Rename and type 3
     * DiskFileEvents change it in place, so later actions use the updated name, path and parent.
     */
    public FileRecord fileEntity;
    /**
     * Each popup is created on its first show and then reused, so the callback it gets at creation
     * stays for the life of the screen.
     */
    public PopFileOperate operatePop;
    public PopFileShare sharePop;
    public PopFileRename renamePop;
    public PopPublicCheck deletePop;
    /**
     * Read from the 'drive' extra, which defaults to 0. Only the value 1 makes the more menu
     * visible, and then only for id > 0.
     */
    public int driveType = 0;


    @Override
    public int getLayoutId() {
        return R.layout.activity_group_disk_file;
    }

    @Override
    public boolean isBackEnabled() {
        return false;
    }


    /**
     * Chooses the endpoint into cachedString and fills dataMap by action, then posts the request.
     * params is passed through to handleResponseString unchanged, so the success handling can
     * reuse it: rename is called as (filePath, newName), and onSuccess2 reads params[1] as the new
     * name.
     */
    @Override
    public void handleMessage2(int action, String... params) {
        // A fresh map on each call, so fields from an earlier action are not carried into this
        // request.
        dataMap = new HashMap<>();
        //删除文件
        if (action == 2) {
            cachedString = ApiUrls.delFileUrl;
            dataMap.put("filePath", params[0]);
        }
        //修改文件名
        else if (action == 4) {
            cachedString = ApiUrls.updateFileNameUrl;
            dataMap.put("filePath", params[0]);
            dataMap.put("orgialName", params[1]);
        }
        //批量转发消息
        else if (action == 9) {
            showLoading();
            cachedString = ApiUrls.batchSendMsgUrl;
            try {
                // For sharing, the whole body is replaced by the map ShareMessageBuilder builds
                // from selectedFriendIds. onActivityResult fills that list before it calls action
                // 9.
                dataMap = ShareMessageBuilder.buildCloudFileShare(selectedFriendIds, fileEntity);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        showLoading();
        // postRaw is asynchronous, so the loading view shown above is dismissed inside onSuccess
        // rather than after this call returns.
        HttpClient.postRaw(this, cachedString, dataMap, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.log(simpleName, "onSuccess:" + response.body());
                dismissLoading();
                handleResponseString(action, response.body(), params);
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
    public void initView2(Bundle savedInstanceState) {

        tvTitle.setText("文件");
        // driveType falls back to 0 when the extra is absent.
        driveType = getIntent().getIntExtra("drive", 0);
        fileEntity = (FileRecord) getIntent().getSerializableExtra("entity");
        tvName.setText(fileEntity.getOrgialName());
        if (fileEntity.getId() > 0 && driveType == 1) {
            ivMore.setVisibility(View.VISIBLE);
        } else {
            ivMore.setVisibility(View.GONE);
        }
        // The size text has three sources. For saved files (id > 0), a zero byte count shows the
        // sizeShow text and any other count is formatted. For other entries, sizeStr is preferred,
        // then sizeShow, then the formatted count. For example, id 5 with size 2048 shows
        // AppUtils.formatFileSize(2048).
        if (fileEntity.getId() > 0) {
            if (fileEntity.getSize() == 0) {
                tvTime.setText("文件大小: " + fileEntity.getSizeShow());
            }
            else {
                tvTime.setText("文件大小: " + AppUtils.formatFileSize(fileEntity.getSize()));
            }
        } else {
            if (!TextUtils.isEmpty(fileEntity.getSizeStr())) {
                tvTime.setText("文件大小: " + fileEntity.getSizeStr());
            } else if (!TextUtils.isEmpty(fileEntity.getSizeShow())) {
                tvTime.setText("文件大小: " + fileEntity.getSizeShow());
            } else {
                tvTime.setText("文件大小: " + AppUtils.formatFileSize(fileEntity.getSize()));
            }
        }

        // The icon is chosen by the code ChatUiUtils.getFileTypeCode returns for the name. Codes
        // 68 and 69 share the media icon, and any other code leaves the layout's default image.
        switch (ChatUiUtils.getFileTypeCode(fileEntity.getOrgialName())) {
            //通用文件
            case 60:
                Glide.with(this).load(R.drawable.ic_doc_common).into(ivLogo);
                break;
            //图片类型
            case 67:
                Glide.with(this).load(R.drawable.ic_doc_img).into(ivLogo);
                break;
            //文档文件
            case 65:
                Glide.with(this).load(R.drawable.ic_doc_pdf).into(ivLogo);
                break;
            case 63:
                Glide.with(this).load(R.drawable.ic_doc_xls).into(ivLogo);
                break;
            case 64:
                Glide.with(this).load(R.drawable.ic_doc_ppt).into(ivLogo);
                break;
            case 66:
                Glide.with(this).load(R.drawable.ic_doc_txt).into(ivLogo);
                break;
            case 61:
                Glide.with(this).load(R.drawable.ic_doc_zip).into(ivLogo);
                break;
            case 62:
                Glide.with(this).load(R.drawable.ic_doc_doc).into(ivLogo);
                break;
            //媒体文档
            case 68:
            case 69:
                Glide.with(this).load(R.drawable.ic_doc_play_media).into(ivLogo);
                break;
            //其他
            default:
                break;
        }


        // Registered after fileEntity is set, because onDefaultAuthSet dereferences it; onDestroy
        // unregisters to match.
        EventBus.getDefault().register(this);
    }




    @Override
    public void initStatusBar(int color, boolean darkFont) {
        // Ignores both arguments: it always uses dark status-bar icons and resizes the window for
        // the soft keyboard.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .keyboardEnable(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .init();
    }



    /**
     * Only actions 2 and 4 act on success; action 9 and any other action do nothing here.
     */
    @Override
    public void onSuccess2(int action, JSONObject jsonObject, String msg, String... params) throws JSONException {
        //删除文件
        if (action == 2) {
            ToastUtil.toastShortMessage(msg);
            // The type 2 event carries the deleted entity, and then the screen closes because the
            // file it shows is gone.
            EventBus.getDefault().post(new DiskFileEvent(2, fileEntity));
            finish();
          //修改文件名
        } else if (action == 4) {
            ToastUtil.toastShortMessage(msg);
            // params[1] is the new name from handleMessage2(4, path, name). The local copy changes
            // only after the server accepts the rename, and is then announced as a type 1 event.
            fileEntity.setOrgialName(params[1]);
            tvName.setText(fileEntity.getOrgialName());
            EventBus.getDefault().post(new DiskFileEvent(1, fileEntity));
        }
    }

    @Override
    public void onSuccessObject(int action, Object object, String msg, String... params) {

    }


    //文件重命名
    public final void showDirectoryPicker() {
        // Only position 1 from the dialog sends the rename request, with the current filePath and
        // the typed name; any other position does nothing.
        ChatUiUtils.showFileRenameDialog(this, fileEntity.getOrgialName(), fileEntity.getIsDirectory(), (position, name) -> {
            if (position == 1) {
                handleMessage2(4, fileEntity.getFilePath(), name);
            }
        });
    }

    //重命名回调
    private void onRenameConfirm(int position, Object ret, String... name) {
        // Callback for PopFileRename, where name[0] is the new name. It sends the same request as
        // showDirectoryPicker.
        handleMessage2(4, fileEntity.getFilePath(), name[0]);
    }




    //展示重命名
    public final void showRenamePop() {
        if (renamePop == null) {
            // After the first call, only the name and directory flag are refreshed before the
            // popup is shown.
            renamePop = new PopFileRename(this, this::onRenameConfirm);
        }
        renamePop.setName(fileEntity.getOrgialName(), fileEntity.getIsDirectory());
        renamePop.show();
    }



    /**********************详情操作**************************/


    //分享列表
    public final void showSharePop() {
        if (sharePop == null) {
            sharePop = new PopFileShare(this, (position, ret, name) -> {
                onShareMenuClick(position, ret, name);
            });
        }
        sharePop.show();
    }


    //分享文件
    private void shareToFriends(View view) {
        // Both share-sheet rows open a picker and then close the sheet; the picker's result comes
        // back through onActivityResult.
        openFriendPicker();
        shareMenuDialog.dismiss();
    }

    private void shareToGroups(View view) {
        openGroupPicker();
        shareMenuDialog.dismiss();
    }

    /**
     * Position 0 opens the friend picker; any other position opens the group picker.
     */
    private void onShareMenuClick(int position, Object ret, String... name) {
        if (position == 0) {
            openFriendPicker();
        } else {
            openGroupPicker();
        }
    }


    /**
     * Filled from picker results in onActivityResult. selectedFriendIds feeds action 9 in
     * handleMessage2.
     */
    public BottomSheetDialog shareMenuDialog;
    public List<String> selectedFriendIds;
    public List<String> selectedGroupIds;
    public List<String> selectedGroupNames;

    //打开好友分享列表
    public final void openFriendPicker() {
        // The bucket id is passed under the key 'groupId'. Request code 4132 routes the result to
        // the friend branch of onActivityResult.
        Intent intent = new Intent(this, ShareSelectFriendsActivity.class);
        intent.putExtra("groupId", fileEntity.getBucketId());
        startActivityForResult(intent, 4132);
    }


    //打开群组分享列表
    public final void openGroupPicker() {
        // Request code 10241 routes the result to the group branch of onActivityResult.
        Intent intent = new Intent(this, ShareSelectGroupsActivity.class);
        intent.putExtra("groupId", fileEntity.getBucketId());
        startActivityForResult(intent, 10241);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A picker closed with any result other than RESULT_OK is ignored.
        if (resultCode == Activity.RESULT_OK) {

            if (requestCode == 4132) {
                // Friends are shared in one server request (action 9), and only when at least one
                // id came back.
                selectedFriendIds = data.getStringArrayListExtra("data");
                if (selectedFriendIds != null && selectedFriendIds.size() > 0) {
                    handleMessage2(9);
                }
            } else if (requestCode == 10241) {
                if (data == null) return;
                selectedGroupIds = data.getStringArrayListExtra("data");
                selectedGroupNames = data.getStringArrayListExtra("names");
                // Groups are shared through ShareMessageBuilder directly, not through
                // handleMessage2.
                ShareMessageBuilder.sendCloudFileShare(selectedGroupIds, selectedGroupNames, fileEntity);

            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDefaultAuthSet(DiskFileEvent event) {

        // Only type 3 events for this same file id apply. They copy the new filePath and parent,
        // which later open, download and delete calls use; the name and other fields stay as they
        // are.
        if (event.getType() == 3 && fileEntity.getId() == event.getEntity().getId()) {
            fileEntity.setFilePath(event.getEntity().getFilePath());
            fileEntity.setParent(event.getEntity().getParent());
        }

    }


    /********************删除文件****************************/


    //删除文件
    private void deleteFile(int position, Object ret, String... name) {
        // The delete request sends filePath, so it uses any path that onDefaultAuthSet has
        // applied.
        handleMessage2(2, fileEntity.getFilePath());
    }




    public final void showDeleteConfirm() {
        if (deletePop == null) {
            // Built once, with its text and a confirm callback that sends the delete; a successful
            // delete then closes this screen.
            deletePop = new PopPublicCheck(this, null);
            deletePop.setTextAndCallBack("是否要删除此文件", null, "确认删除", (position, ret, name) -> deleteFile(position, ret, name));
        }
        deletePop.show();
    }



    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);

        // selectedContacts is a static list that buildShareParams reads. Clearing and nulling it
        // here means the next use starts without this screen's selection.
        if (FriendSelectActivity.selectedContacts != null) {
            FriendSelectActivity.selectedContacts.clear();
            FriendSelectActivity.selectedContacts = null;
        }
        super.onDestroy();
    }




    /******************************点击事件*******************************/


    @OnClick({R.id.iv_back, R.id.iv_more, R.id.btn_open})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_more:
                showOperateMenu();
                break;
            case R.id.btn_open:
                // Open checks storage in this order: a local copy under parent/name, then OSS when
                // filePath is set, then a direct http URL saved under the name in a folder named
                // from the URL.
                PermissionHelper2.requestMediaPermissions(this, new PermissionCallback() {
                    // Runs only after media permissions are granted; a refusal does nothing.
                    @Override
                    public void onAllGranted() {
                        //已经下载的文件
                        final File file = new File(ChatUiUtils.getDownloadDirectory(GroupDiskFileActivity.this),
                                GroupDiskFileActivity.this.fileEntity.getParent() + "/" + GroupDiskFileActivity.this.fileEntity.getOrgialName());
                        // The local path is parent/name under the download directory. The check
                        // rejects any path that resolves outside that directory before it is read
                        // or written; for example, a parent of '../x' climbs above the base.
                        if (!GroupDiskFileActivity.this.isInsideDownloadDirectory(file)) {
                            ToastUtils.show(getApplicationContext(), "文件名无效");
                            return;
                        }
                        if (file.exists()) {
                            GroupDiskFileActivity.this.openFileFor(file);
                            //OSS存储
                        } else if (GroupDiskFileActivity.this.fileEntity.getFilePath() != null) {

                            GroupDiskFileActivity.this.showLoading();
                            // OSS writes the download straight to the path checked above, so a
                            // later tap finds the file there and opens it locally.
                            OssService.INSTANCE.downLoadFile(GroupDiskFileActivity.this.fileEntity.getFilePath(), file, new OssService.TransferCallback() {

                                @Override
                                public void onProgress(long progress, long total) {

                                }

                                @Override
                                public void onSuccess(String url) {
                                    GroupDiskFileActivity.this.dismissLoading();
                                    ToastUtils.show(getApplicationContext(), "已下载到: " + file.getPath());
                                    GroupDiskFileActivity.this.openFileFor(file);
                                }

                                @Override
                                public void onFailure(String message) {
                                    GroupDiskFileActivity.this.dismissLoading();
                                    ToastUtils.show(getApplicationContext(), message);
                                }
                            });

                            //服务器存储
                        } else if (true == GroupDiskFileActivity.this.fileEntity.getDownUrl().startsWith("http")) {
                            // Reached only when filePath is null and downUrl starts with http;
                            // otherwise the tap does nothing. The folder here is derived from the
                            // URL, the same containment check applies, and an existing copy opens
                            // through ChatUiUtils.openFile.
                            final File localFile = new File(ChatUiUtils.getDownloadDirectory(GroupDiskFileActivity.this, GroupDiskFileActivity.this.fileEntity.getDownUrl()), File.separator + GroupDiskFileActivity.this.fileEntity.getOrgialName());
                            if (!GroupDiskFileActivity.this.isInsideDownloadDirectory(localFile)) {
                                ToastUtils.show(getApplicationContext(), "文件名无效");
                                return;
                            }
                            if (localFile.exists()) {
                                ChatUiUtils.openFile(GroupDiskFileActivity.this, localFile);
                            } else {
                                GroupDiskFileActivity.this.startDownload();
                            }
                        }
                    }

                    @Override
                    public void onAllRefused() {
                    }
                });
                break;

        }
    }


    /**
     * Compares canonical paths, which resolve '..' and links, against the base plus a trailing
     * separator. This keeps a sibling from passing as inside: with base /a/dl the prefix is
     * /a/dl/, so /a/dl2/f is rejected. Any IOException counts as outside.
     */
    private boolean isInsideDownloadDirectory(File file) {
        try {
            String basePath = new File(ChatUiUtils.getDownloadDirectory(this), ".").getCanonicalPath();
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return file.getCanonicalPath().startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    public final void startDownload() {
        // Checks the same folder and name that downloadFile writes under the download directory.
        if (!isInsideDownloadDirectory(new File(ChatUiUtils.getDownloadDirectory(this, this.fileEntity.getDownUrl()), this.fileEntity.getOrgialName()))) {
            ToastUtils.show(getApplicationContext(), "文件名无效");
            return;
        }
        // The download is asynchronous. dismissLoading runs in success, error and finish, so the
        // loading view clears however the download ends.
        this.showLoading();
        HttpClient.downloadFile(this, this.fileEntity.getDownUrl(), ChatUiUtils.getDownloadDirectory(this, this.fileEntity.getDownUrl()), this.fileEntity.getOrgialName(), new FileCallback() {
            @Override
            public void onSuccess(Response<File> response) {
                GroupDiskFileActivity.this.dismissLoading();
                // response.body() is the file OkGo wrote to the directory and name passed above.
                ChatUiUtils.openFile(GroupDiskFileActivity.this, response.body());
            }

            @Override
            public void onError(Response<File> response) {
                GroupDiskFileActivity.this.dismissLoading();
                super.onError(response);
            }

            @Override
            public void onFinish() {
                GroupDiskFileActivity.this.dismissLoading();
                super.onFinish();
            }
        });
    }

    public final void openFileFor(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = Uri.fromFile(file);
        String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The read grant lets the receiving app open the content URI.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            uri = FileProvider.getUriForFile(this, "com.gartero.chat.fileprovider", file);
        }
        intent.setDataAndType(uri, mimeType);
        try {
            this.startActivity(intent);
        } catch (Exception e) {
            ToastUtil.toastShortMessage("第三方应用打开失败");
        }
    }


    //展示操作列表
    public final void showOperateMenu() {
        // Created once and reused on later calls.
        if (operatePop == null) {
            operatePop = new PopFileOperate(this, (position, ret, name) -> {
                onFileOperate(position, ret, name);
            });
        }
        operatePop.show();
    }


    //点击操作列表
    private void onFileOperate(int position, Object ret, String... name) {
        // Menu positions: 0 opens the share sheet, 2 moves the file, 3 downloads from OSS after
        // permissions, 4 renames and 5 deletes. Any other position, including 1, does nothing.
        switch (position) {
            case 0:
                showShareMenu();
                break;
            case 2://移动文件
                Intent intent = GroupDiskMoveActivity.newIntent(this, fileEntity);
                startActivity(intent);
                break;
            case 3://文件下载
                // PermissionDownloadHandler keeps this activity and downloads its fileEntity once
                // permissions are granted.
                PermissionHelper2.requestMediaPermissions(GroupDiskFileActivity.this, new PermissionDownloadHandler(this));
                break;

            case 4://文件重命名
                showDirectoryPicker();
                break;

            case 5://删除文件
                showDeleteConfirm();
                break;
        }
    }


    public final void showShareMenu() {
        if (shareMenuDialog == null) {
            // The sheet is built on the first call; each of its rows dismisses it after opening a
            // picker.
            shareMenuDialog = new BottomSheetDialog(this, R.style.BottomSheetDialog);
            View contentView = LayoutInflater.from(this).inflate(R.layout.view_inner_share_menu, null);
            shareMenuDialog.setContentView(contentView);

            contentView.findViewById(R.id.tv_friends).setOnClickListener(v -> shareToFriends(v));
            contentView.findViewById(R.id.tv_groups).setOnClickListener(v -> shareToGroups(v));
        }
        shareMenuDialog.show();
    }


    /**
     * Builds a batch-send body. Checked contacts from FriendSelectActivity.selectedContacts become
     * To_Account, and the file name is the text, the description and the push description. When
     * that list is null, To_Account is an empty list.
     */
    public final HashMap<String, Object> buildShareParams() throws JSONException {

        HashMap<String, Object> params = new HashMap<>();


        List<String> receivers = new ArrayList<>();
        if (FriendSelectActivity.selectedContacts != null) {
            for (ContactItemChildBean bean : FriendSelectActivity.selectedContacts) {
                if (bean.isChecked())
                    receivers.add(bean.getId());
            }
        }

        String title = fileEntity.getOrgialName();
        String nickname = UserInfo.getInstance().getNickName();


        MsgContentCustomDataBody dataBody = new MsgContentCustomDataBody();
        dataBody.setTitle("这是data_title");

        MsgContentCustomExtBody custom = new MsgContentCustomExtBody();
        custom.setContent(title);
        custom.setAction(1);
        custom.setVersion(4);
        // The send time is in seconds: for example, 5,123 ms becomes 5 after integer division.
        custom.setSendTime(System.currentTimeMillis() / 1000);
        custom.setSender(UserInfo.getInstance().getUuid());

        MsgContentCustom repBody = new MsgContentCustom();
        repBody.setDesc(title);
        repBody.setData(JsonUtils.toJson(dataBody));
        repBody.setExt(JsonUtils.toJson(custom));


        // A single element of type TIMCustomElem, wrapped as a one-item JSON array under MsgBody.
        MsgBody<MsgContentCustom> messageContent = new MsgBody<>("TIMCustomElem", repBody);

        JSONArray msgbody = new JSONArray();
        msgbody.put(new JSONObject(JsonUtils.toJson(messageContent)));

        OfflinePushInfo pushInfo = new OfflinePushInfo();

        pushInfo.setPushFlag(0);
        pushInfo.setTitle(nickname + " 分享云文件");
        pushInfo.setDesc(title);
        // The message and the offline push carry the same ext JSON built from custom.
        pushInfo.setExt(JsonUtils.toJson(custom));


        AndroidInfo androidInfo = new AndroidInfo();

        androidInfo.setHuaWeiCategory("IM");
        androidInfo.setVIVOCategory("IM");
        androidInfo.setOPPOChannelID("tuikit");

        pushInfo.setAndroidInfo(androidInfo);

        ApnsInfo apnsInfo = new ApnsInfo();
        apnsInfo.setBadgeMode(1);
        apnsInfo.setTitle(nickname + " 分享云文件");

        pushInfo.setApnsInfo(apnsInfo);

        params.put("From_Account", UserInfo.getInstance().getUuid());
        params.put("MsgBody", msgbody);
        params.put("SyncOtherMachine", 1);
        params.put("To_Account", receivers);
        params.put("OfflinePushInfo", new JSONObject(JsonUtils.toJson(pushInfo)));

        return params;
    }


}
