/*
 * Shows one group's cloud-disk folder as a list with a breadcrumb bar, and runs browse, search,
 * sort, upload, create-folder, rename, delete, favorite, move and share actions against the
 * server. Every server call goes through onExtraData, which picks an endpoint from a numeric
 * request type and fills the shared params map; onResponseSuccess takes the same type and
 * arguments to patch the list. pathStack holds the breadcrumb folders with the root at index 0,
 * and its last entry is the parent path for loads, new folders and uploads. currentPosition marks
 * the row that a popup, dialog or EventBus event acts on.
 */
package com.gartero.chat.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gartero.chat.activity.common.ImageGalleryActivity;
import com.gartero.chat.activity.common.ShareSelectFriendsActivity;
import com.gartero.chat.activity.common.ShareSelectGroupsActivity;
import com.gartero.chat.activity.contact.FriendSelectActivity;
import com.gartero.chat.activity.contact.GroupDiskFileActivity;
import com.gartero.chat.activity.contact.GroupDiskMoveActivity;
import com.gartero.chat.activity.contact.GroupSelectActivity;
import com.gartero.chat.adapter.DiskFileAdapter;
import com.gartero.chat.adapter.DiskFileNavAdapter;
import com.gartero.chat.app.BaseFragment2;
import com.gartero.chat.entity.UserInfo;
import com.gartero.chat.entity.event.DiskFileEvent;
import com.gartero.chat.event.DiskFileSelectEvent;
import com.gartero.chat.utils.ChatUiUtils;
import com.gartero.chat.utils.LogUtils;
import com.gartero.chat.utils.PictureUtils;
import com.gartero.chat.utils.StringUtils;
import com.gartero.chat.utils.ToastUtils;
import com.gartero.chat.utils.UriPathUtils;
import com.gartero.chat.widget.RecycleViewDivider;
import com.gartero.chat.widget.pop.PopDiskSort;
import com.gartero.chat.widget.pop.PopFileCreateFolder;
import com.gartero.chat.widget.pop.PopFileOperate;
import com.gartero.chat.widget.pop.PopFileRename;
import com.gartero.chat.widget.pop.PopFileShare;
import com.gartero.chat.widget.pop.PopFileUploading;
import com.gartero.chat.widget.pop.PopPublicCheck;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.gartero.chat.R;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import api.ApiUrls;
import app.main.PermissionHelper2;
import app.main.ShareMessageBuilder;
import json.JsonUtils;
import app.clinic.FileRecord;
import network.HttpClient;
import oss.OssService;
import callback.PermissionCallback;

/**
 * 我的资源
 */

public class GroupDiskFileFragment extends BaseFragment2  {

    /**
     * pathAdapter draws pathStack as the breadcrumb bar; fileAdapter holds the rows of the folder
     * now shown, which currentPosition indexes.
     */
    public DiskFileNavAdapter pathAdapter;
    public DiskFileAdapter fileAdapter;

    @BindView(com.gartero.chat.R.id.rv_file)
    RecyclerView rvFile;
    @BindView(com.gartero.chat.R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.rv_recycle)
    RecyclerView rvRecycle;

    /**
     * Popups are built lazily on first use and then reused, so each one keeps the callback it was
     * given at construction.
     */
    public PopDiskSort sortPopup;
    public PopFileOperate operatePopup;
    public PopFileCreateFolder createFolderPopup;
    public PopFileRename renamePopup;
    public PopFileShare sharePopup;
    public PopFileUploading uploadingPopup;
    public PopPublicCheck deleteConfirmPopup;
    public FolderChangeListener folderChangeListener;

    /**
     * Set only by a folder click; it is non-null between that click and its load response, which
     * either pushes it onto pathStack on success or clears it on error.
     */
    public FileRecord currentFolder;  // 当前进入的文件夹
    // 路径导航栈（仅存储路径文件夹）
    public List<FileRecord> pathStack = new ArrayList<>();

    /**
     * The tens digit picks the field (name, time, size, type) and each descending code is its
     * ascending code plus one; the chosen value is sent as orderby.
     */
    public static final int ORDER_BY_NAME = 10;
    public static final int ORDER_BY_NAME_DESC = 11;
    public static final int ORDER_BY_TIME = 20;
    public static final int ORDER_BY_TIME_DESC = 21;
    public static final int ORDER_BY_SIZE = 30;
    public static final int ORDER_BY_SIZE_DESC = 31;
    public static final int ORDER_BY_TYPE = 40;
    public static final int ORDER_BY_TYPE_DESC = 41;

    public int sortOrder = GroupDiskFileFragment.ORDER_BY_TIME;  // 默认按修改时间排序
    public String groupId;  // 初始根目录ID（群ID）
    public int mode;  // 模式（1 为选择模式）
    /**
     * -1 means no row is selected; delete, rename, share, favorite, move and the EventBus handler
     * all read the row at this index.
     */
    public int currentPosition = -1;  // 当前操作的文件下标
    public String filterName;  // 搜索过滤名称
    /**
     * Filled from share-picker results just before a share is sent; request types 7 and 8 read
     * selectedFriendIds.
     */
    public List<String> selectedFriendIds;  // 选中的好友ID列表
    public List<String> selectedGroupIds;  // 选中的群ID列表
    public List<String> selectedGroupNames;  // 选中的群名称列表
    public BottomSheetDialog shareMenu;

    /**
     * These are onExtraData request types, not activity request codes: 99 adds the selected file
     * to favorites, 7 looks up friend marks and 8 sends the batch share message.
     */
    public final int defaultRequestCode = 99;
    public final int shareFriendsRequestCode = 7;
    public final int shareGroupsRequestCode = 8;

    /**
     * 文件夹变更监听器
     */
    public interface FolderChangeListener {
        /**
         * Receives the name of the folder being entered, or null when the user jumps back to the
         * root through the breadcrumb bar.
         */
        void onFolderChanged(String folderName);
    }

    /**
     * 创建实例
     *
     * @param rootId          根目录ID（群ID）
     * @param folderChangeListener 文件夹变更监听
     * @param mode            模式（1 为选择模式）
     * @return Fragment实例
     */
    public static GroupDiskFileFragment newInstance(String rootId, FolderChangeListener folderChangeListener, int mode) {
        GroupDiskFileFragment fragment = new GroupDiskFileFragment();
        Bundle arg = new Bundle();
        arg.putString("groupID", rootId);
        arg.putInt("mode", mode);
        fragment.setArguments(arg);
        // The listener is kept on the instance, not in the arguments Bundle, which carries only
        // the root ID and mode.
        fragment.folderChangeListener = folderChangeListener;
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return com.gartero.chat.R.layout.fragment_group_disk_file;
    }

    @Override
    public boolean needLoadData() {
        return false;
    }

    /**
     * 设置文件名过滤（搜索功能）
     *
     * @param filterName 搜索关键词
     */
    public void setFilterName(String filterName) {
        // A null and an empty keyword count as the same, so clearing an already empty filter (null
        // to "") sends no request.
        if (TextUtils.isEmpty(filterName) && TextUtils.isEmpty(this.filterName)) {
            return;
        }
        if (TextUtils.equals(filterName, this.filterName)) {
            return;
        }
        // Reloads the folder at the top of pathStack; the keyword then travels as orgialName in
        // every later list request until it changes.
        this.filterName = filterName;
        onExtraData(0);
    }

    @Override
    public void initViews(@Nullable Bundle savedInstanceState) {
        // Arguments are read before view setup because initViews() seeds the root folder from
        // groupId and builds the file adapter with mode.
        if (getArguments() != null) {
            // 从参数获取初始根目录ID和模式
            groupId = getArguments().getString("groupID");
            mode = getArguments().getInt("mode", 0);
        }
        initViews();
        // Paired with the unregister in onDestroyView; events arrive in onDefaultAuthSet.
        EventBus.getDefault().register(this);
    }

    /**
     * Builds and posts one server request chosen by requestType, using the varargs params as
     * request-specific arguments, and on success hands the body plus the same params to
     * handleJsonResponse. this.params and requestTag are fields rebuilt on every call.
     */
    @Override
    public void onExtraData(int requestType, String... params) {
        this.params = new HashMap<>();
        FileRecord targetFolder;  // 目标文件夹（当前父路径）

        // 1. 确定目标文件夹
        if (requestType == 0) {
            // Type 0 with any argument is a forward load into currentFolder, which is not yet on
            // pathStack; every other call uses the stack's last folder, which initViews guarantees
            // exists.
            if (params.length >= 1) {
                // 加载新文件夹时，使用当前进入的文件夹作为目标
                targetFolder = currentFolder;
            } else {
                // 普通加载：使用路径栈中最后一个文件夹作为父路径
                targetFolder = pathStack.get(pathStack.size() - 1);
            }
        } else {
            // 其他操作（新建/删除等）均基于路径栈中最后一个文件夹
            targetFolder = pathStack.get(pathStack.size() - 1);
        }

        // 2. 构建请求参数
        if (requestType == 0) {
            // filterName may be null; sortOrder goes as its numeric code.
            requestTag = ApiUrls.selectFilesUrl;
            this.params.put("parent", targetFolder.getFilePath());  // 父路径
            this.params.put("orgialName", filterName);  // 过滤名称
            this.params.put("bucketId", groupId);  // 始终以初始群 ID 为桶 ID
            this.params.put("orderby", sortOrder);  // 排序方式
        } else if (requestType == 1) {
            requestTag = ApiUrls.createDirUrl;
            // The new folder path is the parent path, a slash and the name, e.g. parent "grp/docs"
            // with name "new" gives "grp/docs/new".
            this.params.put("filePath", targetFolder.getFilePath() + "/" + params[0]);
            this.params.put("bucketId", groupId);  // 始终以初始群 ID 为桶 ID
            this.params.put("orgialName", params[0]);  // 新建文件夹名称
        } else if (requestType == 2) {
            // The endpoint depends on whether the selected row is a folder, so currentPosition
            // must still point at the row whose path is in params[0].
            boolean isFolder = fileAdapter.getItem(currentPosition).getIsDirectory() == 1;
            requestTag = isFolder ? ApiUrls.delDirUrl : ApiUrls.delFileUrl;
            this.params.put("filePath", params[0]);
        } else if (requestType == 3) {  // 上传文件
            requestTag = ApiUrls.uploadFileUrl;
            // params are destination path, file name and size in bytes as text, in that order, as
            // uploadLocalFile passes them.
            this.params.put("filePath", params[0]);
            this.params.put("orgialName", params[1]);
            this.params.put("size", params[2]);
            this.params.put("bucketId", groupId);  // 始终以初始群 ID 为桶 ID
        } else if (requestType == 4) {  // 重命名
            FileRecord currentFile = fileAdapter.getItem(currentPosition);
            // Folders are turned away here with a toast, before any loading indicator or request.
            if (currentFile.getIsDirectory() == 1) {
                ToastUtil.toastShortMessage("暂不能修改文件夹名称");
                return;
            }
            requestTag = ApiUrls.updateFileNameUrl;
            this.params.put("filePath", params[0]);
            this.params.put("orgialName", params[1]);
        } else if (requestType == defaultRequestCode) {
            requestTag = ApiUrls.cookieAddUrl;
            this.params.put("id", params[0]);
        } else if (requestType == shareFriendsRequestCode) {
            requestTag = ApiUrls.getFriendMarkUrl;
            this.params.put("uuids", selectedFriendIds);
        } else if (requestType == shareGroupsRequestCode) {
            requestTag = ApiUrls.batchSendMsgUrl;
            try {
                // The builder's map replaces the whole params map; it is built from
                // selectedFriendIds and the selected row.
                this.params = ShareMessageBuilder.buildCloudFileShare(selectedFriendIds, fileAdapter.getItem(currentPosition));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // 3. 发送请求
        String tip = requestType == 3 ? "上传中..." : "";
        // Only uploads show a caption, but every type shows the loading indicator, which the
        // success callback hides.
        loading(tip);
        HttpClient.postRaw(this, requestTag, this.params, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.log(className, "onSuccess:" + response.body());
                hideLoading();
                // params here is this call's varargs array, not the field, so response handling
                // sees the original arguments.
                handleJsonResponse(requestType, response.body(), params);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtils.log(className, "onError:" + response.body());
                // A failed forward load clears currentFolder so it is never pushed; pathStack
                // stays as it was.
                onSystemError();
                if (requestType == 0) {
                    currentFolder = null;  // 加载失败时重置当前文件夹
                }
            }
        });
    }

    @Override
    public void onResponseSuccess(int requestType, JSONObject json, String msg, String... params) throws JSONException {
        if (requestType == 0) {  // 加载文件列表
            JSONObject data = json.getJSONObject("data");
            List<FileRecord> fileList = JsonUtils.fromJsonList(data.getString("fileList"), FileRecord.class);
            fileAdapter.setList(fileList);  // 更新列表

            // 加载新文件夹时，推入路径栈
            if (params.length >= 1 && currentFolder != null) {
                // Example: with pathStack [root] and a forward load of folder A, A lands at index
                // 1, index 1 is announced as inserted and index 0 is refreshed as the old tail;
                // the bar is then shown and scrolled to A.
                pathStack.add(currentFolder);  // 推入新路径
                pathAdapter.notifyItemInserted(pathStack.size() - 1);
                pathAdapter.notifyItemChanged(pathStack.size() - 2);  // 更新旧路径样式
                rvFile.scrollToPosition(pathStack.size() - 1);  // 滚动到最新路径
                rvFile.setVisibility(View.VISIBLE);
                currentFolder = null;
            }
        } else if (requestType == 1 || requestType == 3) {  // 新建文件夹/上传文件
            ToastUtil.toastShortMessage(msg);
            FileRecord newFile = JsonUtils.fromJson(json.getJSONObject("data").getString("bucketFile"), FileRecord.class);
            newFile.setNickName(UserInfo.getInstance().getNickName());  // 设置操作人
            // addTime is in seconds, so it is multiplied by 1000 to get milliseconds before
            // formatting.
            newFile.setAddTimeS(StringUtils.formatTime(newFile.getAddTime() * 1000L, null));  // 格式化时间
            fileAdapter.addData(0, newFile);  // 添加到列表头部
            rvRecycle.smoothScrollToPosition(0);

            if (requestType == 3) {
                // Only uploads broadcast an event (type 5); folder creation posts nothing.
                EventBus.getDefault().post(new DiskFileEvent(5, newFile));
            }
        } else if (requestType == 2) {  // 删除文件/文件夹
            ToastUtil.toastShortMessage(msg);
            FileRecord deletedFile = fileAdapter.getItem(currentPosition);
            fileAdapter.removeAt(currentPosition);
            // currentPosition is reset before the type 2 event is posted, so this fragment's own
            // subscriber stops at its -1 check and does not remove a second row.
            currentPosition = -1;
            EventBus.getDefault().post(new DiskFileEvent(2, deletedFile));
        } else if (requestType == 4) {  // 重命名
            ToastUtil.toastShortMessage(msg);
            // params[1] is the new name passed to onExtraData(4, path, name).
            fileAdapter.getItem(currentPosition).setOrgialName(params[1]);  // 更新名称
            fileAdapter.notifyItemChanged(currentPosition);
        } else if (requestType == defaultRequestCode) {
            ToastUtil.toastShortMessage("已收藏");
        }
    }

    /**
     * Applies DiskFileEvents to the list. Every type is ignored while no row is selected; types 1,
     * 2 and 4 also require the event's parent to equal the current folder path, and types 1 to 3
     * act only when the selected row has the event's ID. Type 5 and any other type fall through
     * with no effect.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDefaultAuthSet(DiskFileEvent msg) {
        if (currentPosition == -1) {
            return;
        }
        switch (msg.getType()) {
            case 1:  // 名称变更
                if (TextUtils.equals(msg.getEntity().getParent(), pathStack.get(pathStack.size() - 1).getFilePath())) {
                    if (fileAdapter.getItem(currentPosition).getId() == msg.getEntity().getId()) {
                        fileAdapter.getItem(currentPosition).setOrgialName(msg.getEntity().getOrgialName());
                        fileAdapter.notifyItemChanged(currentPosition);
                    }
                }
                break;
            case 2:  // 删除文件/文件夹
                if (TextUtils.equals(msg.getEntity().getParent(), pathStack.get(pathStack.size() - 1).getFilePath())) {
                    if (fileAdapter.getItem(currentPosition).getId() == msg.getEntity().getId()) {
                        fileAdapter.removeAt(currentPosition);
                        currentPosition = -1;
                    }
                }
                break;
            case 3:  // 移动文件
                if (fileAdapter.getItem(currentPosition).getId() == msg.getEntity().getId()) {
                    fileAdapter.removeAt(currentPosition);
                    currentPosition = -1;
                }
                break;
            case 4:  // 添加文件
                if (TextUtils.equals(msg.getEntity().getParent(), pathStack.get(pathStack.size() - 1).getFilePath())) {
                    fileAdapter.addData(0, msg.getEntity());
                    rvRecycle.smoothScrollToPosition(0);
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Besides unregistering, this clears and nulls the static contact selection kept on
        // FriendSelectActivity.
        EventBus.getDefault().unregister(this);
        if (FriendSelectActivity.selectedContacts != null) {
            FriendSelectActivity.selectedContacts.clear();
            FriendSelectActivity.selectedContacts = null;
        }
        super.onDestroyView();
    }

    @OnClick({com.gartero.chat.R.id.tv_order})
    public void onViewClicked(View view) {
        if (view.getId() == com.gartero.chat.R.id.tv_order) {  // 排序按钮点击
            showSortPopup();
        }
    }

    /// 功能弹框

    /**
     * 显示排序弹框
     */
    public final void showSortPopup() {
        if (sortPopup == null) {
            sortPopup = new PopDiskSort(mActivity, (requestType, params, extras) -> onSortSelected(requestType, params, extras));
        }
        sortPopup.show();
    }

    /**
     * 显示文件操作弹框
     *
     * @param isFile 是否为文件（文件夹不显示分享）
     */
    public final void showFileOperate(boolean isFile) {
        if (operatePopup == null) {
            operatePopup = new PopFileOperate(mActivity, (requestType, params, extras) -> onFileOperateResult(requestType, params, extras));
        }
        // Set on every show, because the same popup serves files (share shown) and folders (share
        // hidden).
        operatePopup.setShareActionVisible(isFile);  // 文件显示分享按钮
        operatePopup.show();
    }

    /**
     * 显示重命名弹框
     */
    public final void showRename() {
        if (renamePopup == null) {
            renamePopup = new PopFileRename(mActivity, (requestType, params, extras) -> onRenameConfirmed(requestType, params, extras));
        }
        // Prefills the dialog with the selected row's name and folder flag, so currentPosition
        // must be a valid row.
        FileRecord currentFile = fileAdapter.getItem(currentPosition);
        renamePopup.setName(currentFile.getOrgialName(), currentFile.getIsDirectory());
        renamePopup.show();
    }

    /**
     * 显示分享弹框
     */
    public final void showShare() {
        if (sharePopup == null) {
            sharePopup = new PopFileShare(mActivity, (requestType, params, extras) -> onShareResult(requestType, params, extras));
        }
        sharePopup.show();
    }

    /**
     * 显示上传弹框
     */
    public void showUploading() {
        if (uploadingPopup == null) {
            uploadingPopup = new PopFileUploading(mActivity, (requestType, params, extras) -> onUploadingAction(requestType, params, extras));
        }
        uploadingPopup.show();
    }

    /**
     * 显示删除确认弹框
     */
    public final void showDeleteConfirm() {
        if (deleteConfirmPopup == null) {
            deleteConfirmPopup = new PopPublicCheck(mActivity, null);
            deleteConfirmPopup.setTextAndCallBack("是否要删除此文件", null, "确认删除", (requestType, params, extras) -> onDeleteConfirmed(requestType, params, extras));
        }
        deleteConfirmPopup.show();
    }

    /**
     * 显示新建文件夹弹框
     */
    public final void showCreateFolder() {
        if (createFolderPopup == null) {
            createFolderPopup = new PopFileCreateFolder(mActivity, (requestType, params, extras) -> onCreateFolderResult(requestType, params, extras));
        }
        createFolderPopup.show();
    }

    /**
     * 显示分享菜单（好友/群）
     */
    public final void showShareMenu() {
        // A new sheet is built each time; the field keeps it so the two click handlers can dismiss
        // it after starting a picker.
        shareMenu = new BottomSheetDialog(mActivity, com.gartero.chat.R.style.BottomSheetDialog);
        View view = LayoutInflater.from(getActivity()).inflate(com.gartero.chat.R.layout.view_inner_share_menu, null);
        shareMenu.setContentView(view);
        view.findViewById(com.gartero.chat.R.id.tv_friends).setOnClickListener(clicked -> onShareFriendsClick(clicked));
        view.findViewById(com.gartero.chat.R.id.tv_groups).setOnClickListener(clicked -> onShareGroupsClick(clicked));
        shareMenu.show();
    }

    private void onShareFriendsClick(View view) {
        Intent intent = new Intent(mActivity, ShareSelectFriendsActivity.class);
        intent.putExtra("groupId", groupId);
        // onActivityResult handles 4177 by reading the chosen friend IDs from the "data" extra.
        startActivityForResult(intent, 4177);
        shareMenu.dismiss();
    }

    private void onShareGroupsClick(View view) {
        Intent intent = new Intent(mActivity, ShareSelectGroupsActivity.class);
        intent.putExtra("groupId", groupId);
        // 4178 results carry group IDs in "data" and group names in "names".
        startActivityForResult(intent, 4178);
        shareMenu.dismiss();
    }

    /// 功能实现

    /**
     * 文件下载（已存在时直接回调本地路径）
     */
    public final void downloadFile(FileRecord file, OssService.TransferCallback callback) {
        // Resolves a local target from the record's parent and name, and fails at once through the
        // callback if that path has a ".." segment. If the local file already exists, onSuccess
        // gets its path at once with no loading indicator; otherwise loading is shown and the
        // callback is left to hide it when the transfer ends.
        OssService mOssService = OssService.INSTANCE;
        String relativePath = file.getParent() + "/" + file.getOrgialName();
        if (hasParentSegment(relativePath)) {
            callback.onFailure("文件路径无效");
            return;
        }
        File downFile = mOssService.getDownDirs(relativePath);
        if (downFile.exists()) {
            callback.onSuccess(downFile.getPath());
        } else {
            loading();
            mOssService.downLoadFile(file.getFilePath(), downFile, callback);
        }
    }

    /**
     * Splits on both slash and backslash and matches whole segments only, e.g. "docs/../x" gives
     * true while "docs/a..b" gives false.
     */
    private static boolean hasParentSegment(String path) {
        for (String segment : path.split("[/\\\\]")) {
            if ("..".equals(segment)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 显示重命名对话框
     */
    public final void showSaveDialog() {
        // Renaming from the operate menu goes through this dialog; the record is captured now for
        // its path, while the type 4 request still checks and updates the row at currentPosition.
        FileRecord file = fileAdapter.getItem(currentPosition);
        ChatUiUtils.showFileRenameDialog(mActivity, file.getOrgialName(), file.getIsDirectory(), (requestType, params) -> {
            onSaveToPathSelected(file, requestType, params);
        });
    }

    /**
     * 选择文件上传
     */
    public void requestPermissionAndPick() {
        // Once media permissions are granted, opens the system picker for any openable file type
        // under request code 2457; a refusal does nothing.
        PermissionHelper2.requestMediaPermissions(mActivity, new PermissionCallback() {
            @Override
            public void onAllGranted() {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");  // 支持所有类型文件
                startActivityForResult(intent, 2457);
            }

            @Override
            public void onAllRefused() {
            }
        });
    }

    /**
     * 选择文件后上传
     */
    public final void handleFilePicked(Intent intent) {
        // Loading is shown before the URI is resolved; a resolution error hides it and toasts the
        // exception message, and an empty path is handled inside uploadLocalFile.
        if (intent == null) {
            return;
        }
        Uri uri = intent.getData();

        try {
            loading("上传中...");
            String srcPath = UriPathUtils.getPathFromUri(mActivity, uri);
            uploadLocalFile(srcPath);
        } catch (Exception e) {
            hideLoading();
            e.printStackTrace();
            ToastUtils.show(mActivity, e.getMessage());
        }
    }

    /**
     * 打开视频预览
     */
    public final void openVideo(FileRecord file) {
        // Keeps DownloadCallback's failure toast but replaces the success toast with opening the
        // video preview on the local file, passed as both path arguments.
        downloadFile(file, new DownloadCallback(this) {
            @Override
            public void onSuccess(String filePath) {
                LogUtils.log(className, Thread.currentThread().getName());
                LogUtils.log(className, filePath);
                ChatUiUtils.openVideoPreview(getActivity(), filePath, filePath);
                hideLoading();
            }
        });
    }

    /// 初始化列表

    public final void initViews() {
        // 初始化路径导航列表
        rvFile.setLayoutManager(new CustomLinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
        // 初始化根路径（群ID）
        FileRecord rootFolder = new FileRecord();
        // The root crumb uses groupId as its file path, so the root load sends the group ID as
        // parent.
        rootFolder.setOrgialName("我的资源");
        rootFolder.setFilePath(groupId);
        // pathStack starts with exactly this root, and handleBack and onPathItemClick never shrink
        // it below one entry, so pathStack.get(size - 1) is always valid.
        pathStack.add(rootFolder);
        onExtraData(0);  // 加载根目录文件

        // 路径导航适配器
        pathAdapter = new DiskFileNavAdapter(pathStack, mActivity);
        pathAdapter.setOnItemClickListener((adapter, view, position) -> onPathItemClick(adapter, view, position));
        rvFile.setAdapter(pathAdapter);
        // With change animations off, notifyItemChanged on a breadcrumb item restyles it without a
        // cross-fade.
        if (rvFile.getItemAnimator() != null) {
            ((SimpleItemAnimator) rvFile.getItemAnimator()).setSupportsChangeAnimations(false);
        }

        // 文件列表适配器
        rvRecycle.setLayoutManager(new CustomLinearLayoutManager(getContext()));
        rvRecycle.addItemDecoration(new RecycleViewDivider(getContext(), 0, 1, ContextCompat.getColor(mActivity, com.gartero.chat.R.color.gray_f5)));
        fileAdapter = new DiskFileAdapter(null, getContext(), mode);
        // Only the operate icon is a child-click target; taps on it go to onFileChildClick, while
        // taps elsewhere on a row go to onFileItemClick.
        fileAdapter.addChildClickViewIds(com.gartero.chat.R.id.iv_operate);
        fileAdapter.setOnItemChildClickListener((adapter, view, position) -> onFileChildClick(adapter, view, position));
        fileAdapter.setOnItemClickListener((adapter, view, position) -> onFileItemClick(adapter, view, position));
        rvRecycle.setAdapter(fileAdapter);

        // 初始化加载更多（加载时即关闭加载更多）
        com.github.nukc.LoadMoreWrapper.LoadMoreWrapper.with(fileAdapter)
                .setShowNoMoreEnabled(true)
                .setListener(loadMoreWrapper -> disableLoadMore(loadMoreWrapper))
                .into(rvRecycle);
    }

    /**
     * Turns load-more off as soon as it triggers, so each folder shows only what one list request
     * returns.
     */
    public static void disableLoadMore(com.github.nukc.LoadMoreWrapper.LoadMoreAdapter.Enabled fileAdapter) {
        fileAdapter.setLoadMoreEnabled(false);
    }

    /**
     * Reading arguments, building the views and registering with EventBus all happen here, once
     * the host activity exists.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews(savedInstanceState);
    }

    /**
     * Only RESULT_OK results are handled; a cancelled picker or share screen leaves everything
     * unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // 处理图片选择返回
        if (requestCode == PictureConfig.CHOOSE_REQUEST) {
            // One loading indicator covers the whole batch; each selected item is uploaded on its
            // own, using the compressed copy when there is one.
            List<LocalMedia> selectImages = PictureSelector.obtainSelectorList(data);
            if (selectImages.size() > 0) {
                loading("上传中...");
                for (LocalMedia result : selectImages) {
                    String filePath = result.isCompressed() ? result.getCompressPath() : result.getRealPath();
                    uploadLocalFile(filePath);
                }
            }
        }
        // 处理系统文件返回
        else if (requestCode == 2457) {
            handleFilePicked(data);
        }
        // 分享给好友
        else if (requestCode == 4177) {
            if (data == null) {
                return;
            }
            // The chosen friend IDs feed request type 8, which builds the cloud-file share for the
            // selected row.
            selectedFriendIds = data.getStringArrayListExtra("data");
            if (selectedFriendIds == null || selectedFriendIds.size() <= 0) {
                return;
            }
            onExtraData(shareGroupsRequestCode);
        }
        // 分享给群
        else if (requestCode == 4178) {
            if (data == null) {
                return;
            }
            selectedGroupIds = data.getStringArrayListExtra("data");
            selectedGroupNames = data.getStringArrayListExtra("names");
            // Sends the selected row straight through ShareMessageBuilder; no onExtraData request
            // is made for groups.
            ShareMessageBuilder.sendCloudFileShare(selectedGroupIds, selectedGroupNames, fileAdapter.getItem(currentPosition));
        }
        // 选择群
        else if (requestCode == 10241) {
            if (data == null) {
                return;
            }
            data.getStringArrayListExtra("groupIds");
        }
    }

    /**
     * 返回上一级目录
     *
     * @return 是否已处理返回
     */
    public boolean handleBack() {
        // 1. 路径栈未到根目录：返回上一级
        if (pathStack.size() > 1) {
            // Example: pathStack [root, A, B] drops B, announces index 2 as removed, refreshes
            // index 1 (A) as the new tail and reloads A's contents. At the root the bar is hidden
            // and false lets the caller handle back itself.
            FileRecord lastPath = pathStack.get(pathStack.size() - 1);
            pathStack.remove(lastPath);
            pathAdapter.notifyItemRemoved(pathStack.size());
            pathAdapter.notifyItemChanged(pathStack.size() - 1);
            onExtraData(0);
            return true;
        }
        // 2. 已到根目录：隐藏路径列表
        rvFile.setVisibility(View.GONE);
        return false;
    }

    /**
     * 获取选中的文件列表
     */
    public List<FileRecord> getCheckedFiles() {
        // Collects, in list order, the rows whose checked flag was toggled in selection mode; the
        // list is empty when none are checked.
        List<FileRecord> checkedFiles = new ArrayList<>();
        for (FileRecord item : fileAdapter.getData()) {
            if (item.isChecked()) {
                checkedFiles.add(item);
            }
        }
        return checkedFiles;
    }

    /// 文件夹列表相关操作

    private void onPathItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Clicking the last crumb does nothing. Example: with four crumbs, clicking index 1 gives
        // removeCount 2, clears indices 2 and 3 and reloads the folder at index 1; clicking index
        // 0 also hides the bar and passes null to the listener.
        if (position < pathStack.size() - 1) {
            // 移除选中路径之后的所有路径
            int removeCount = pathStack.size() - 1 - position;
            if (pathStack.size() > position + 1) {
                pathStack.subList(position + 1, pathStack.size()).clear();
            }

            // 刷新路径列表
            pathAdapter.notifyItemRangeRemoved(position + 1, removeCount);
            pathAdapter.notifyItemChanged(position);

            // 隐藏路径列表
            if (position == 0) {
                rvFile.setVisibility(View.GONE);
            }

            // 加载新路径下的文件
            onExtraData(0);

            // 通知文件夹变更
            if (folderChangeListener != null) {
                // 切换到根目录时，传递 null
                String folderName = position == 0 ? null : pathStack.get(position).getOrgialName();
                folderChangeListener.onFolderChanged(folderName);
            }
        }
    }

    private void onFileChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Stored first so popup actions and the EventBus handler target this row; in selection
        // mode each toggle also posts DiskFileSelectEvent(0).
        currentPosition = position;
        if (mode == 1) {  // 选择模式（选中文件）
            fileAdapter.getItem(position).setChecked(!fileAdapter.getItem(position).isChecked());
            fileAdapter.notifyItemChanged(position);
            EventBus.getDefault().post(new DiskFileSelectEvent(0));
        } else {  // 浏览模式（操作文件）
            boolean isFile = fileAdapter.getItem(position).getIsDirectory() != 1;
            showFileOperate(isFile);
        }
    }

    private void onFileItemClick(BaseQuickAdapter adapter, View view, int position) {
        FileRecord clickedFile = fileAdapter.getItem(position);
        // Folder clicks leave pathStack alone for now: the "forward" argument makes the load
        // target currentFolder, and the push happens only when the list arrives. The listener gets
        // the new name right away, before the load finishes.
        if (clickedFile.getIsDirectory() == 1) {  // 点击文件夹：进入下一级
            currentFolder = clickedFile;  // 设置当前进入的文件夹
            onExtraData(0, "forward");  // 标记为"前进加载"
            if (folderChangeListener != null) {
                folderChangeListener.onFolderChanged(clickedFile.getOrgialName());
            }
        } else if ("img".equals(clickedFile.getMyType())) {  // 点击图片：预览
            // 1. 提取当前列表中所有图片的 URL
            ArrayList<String> images = new ArrayList<>();
            // Example: rows [img A, doc, img B] with B clicked give images [A, B] and position 1;
            // the index is that of the first image with the same download URL.
            for (int i = 0; i < fileAdapter.getData().size(); i++) {
                FileRecord item = fileAdapter.getData().get(i);
                if ("img".equals(item.getMyType())) {
                    images.add(item.getDownUrl());
                }
            }

            // 2. 找到当前点击图片的索引
            int index = images.indexOf(clickedFile.getDownUrl());

            // 3. 启动图片预览界面（传递图片列表和当前索引）
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("list", images);
            bundle.putInt("position", index);
            openActivity(mActivity, ImageGalleryActivity.class, bundle);
        } else if ("video".equals(clickedFile.getMyType())) {  // 点击视频
            openVideo(clickedFile);
        } else {  // 其他文件：预览
            // The row is remembered so later DiskFileEvents for this file can match it in
            // onDefaultAuthSet.
            currentPosition = position;
            Intent intent = new Intent(mActivity, GroupDiskFileActivity.class);
            intent.putExtra("entity", clickedFile);
            intent.putExtra("drive", 1);
            startActivity(intent);
        }
    }

    /// 排序和操作

    private void onSortSelected(int requestType, Object params, String[] extras) {
        // Only the four ascending codes change sortOrder and the label; any other code leaves both
        // as they were, yet the list is still reloaded.
        switch (requestType) {
            case ORDER_BY_NAME: // 按文件名排序
                sortOrder = ORDER_BY_NAME;
                tvOrder.setText("按文件名");
                break;
            case ORDER_BY_TIME:     // 按修改时间排序
                sortOrder = ORDER_BY_TIME;
                tvOrder.setText("按修改时间");
                break;
            case ORDER_BY_TYPE:     // 按文件类型排序
                sortOrder = ORDER_BY_TYPE;
                tvOrder.setText("按文件类型");
                break;
            case ORDER_BY_SIZE:     // 按文件大小排序
                sortOrder = ORDER_BY_SIZE;
                tvOrder.setText("按文件大小");
                break;
        }
        onExtraData(0);  // 重新加载数据
    }

    private void onFileOperateResult(int requestType, Object params, String[] extras) {
        // Codes from the operate popup: 0 share, 1 favorite, 2 move, 3 download, 4 rename, 5
        // delete, all applying to the row at currentPosition.
        switch (requestType) {
            case 0:  // 分享
                showShareMenu();
                break;
            case 1:  // 收藏
                onExtraData(defaultRequestCode, String.valueOf(fileAdapter.getItem(currentPosition).getId()));
                break;
            case 2:  // 移动
                if (fileAdapter.getItem(currentPosition).getIsDirectory() == 1) {
                    ToastUtil.toastLongMessage("文件夹暂不能移动");
                } else {
                    startActivity(GroupDiskMoveActivity.newIntent(mActivity, fileAdapter.getItem(currentPosition)));
                }
                break;
            case 3:  // 下载
                // The plain callback only toasts the local path on success and hides loading.
                downloadFile(fileAdapter.getItem(currentPosition), new DownloadCallback(this));
                break;
            case 4:  // 重命名
                showSaveDialog();
                break;
            case 5:  // 删除
                showDeleteConfirm();
                break;
        }
    }

    private void onRenameConfirmed(int requestType, Object params, String[] extras) {
        // extras[0] is the new name typed in the popup; request type 4 turns folders away.
        onExtraData(4, fileAdapter.getItem(currentPosition).getFilePath(), extras[0]);
    }

    private void onShareResult(int requestType, Object params, String[] extras) {
        if (requestType == 0) {  // 好友
            Intent intent = FriendSelectActivity.createIntent(mActivity, null, 10, 1);
            startActivityForResult(intent, 4132);
        } else {  // 群
            Intent intent = new Intent(mActivity, GroupSelectActivity.class);
            intent.putExtra("type", 30);
            startActivityForResult(intent, 10241);
        }
    }

    private void onUploadingAction(int requestType, Object params, String[] extras) {
        switch (requestType) {
            case 0:  // 新建文件夹
                showCreateFolder();
                break;
            case 1:  // 从相册选图
                PictureUtils.openGallery(this, new ArrayList<>(), 5);
                break;
            case 2:  // 拍照/视频
                PictureUtils.openCamera(this);
                break;
            case 3:  // 选择本地文件
                requestPermissionAndPick();
                break;
        }
    }

    private void onDeleteConfirmed(int requestType, Object params, String[] extras) {
        // Sends the selected row's path; onExtraData picks the file or folder endpoint from that
        // same row.
        onExtraData(2, fileAdapter.getItem(currentPosition).getFilePath());
    }

    private void onCreateFolderResult(int requestType, Object params, String[] extras) {
        // The popup's extras array becomes the varargs, so extras[0] is the new folder name.
        onExtraData(1, extras);  // 新建文件夹
    }

    /**
     * Uploads the local file to object storage under the current folder, then registers it with
     * the server as request type 3. A loading indicator is expected to be showing already, and
     * each failure branch hides it.
     */
    public final void uploadLocalFile(String srcPath) {
        if (TextUtils.isEmpty(srcPath)) {
            hideLoading();
            ToastUtils.show(mActivity, "本地文件读取异常..");
            return;
        }

        OssService mOssService = OssService.INSTANCE;
        // The destination key is derived from the source path and the path of the folder at the
        // top of pathStack at the moment the upload starts.
        String destPath = mOssService.getUpdateName(srcPath, pathStack.get(pathStack.size() - 1).getFilePath());
        mOssService.uploadFile(destPath, srcPath, new OssService.TransferCallback() {
            @Override
            public void onSuccess(String url) {
                File file = new File(srcPath);
                if (file.exists() && file.isFile()) {
                    // The registered name has all spaces removed, e.g. "my photo.jpg" becomes
                    // "myphoto.jpg", and the size is the local file length in bytes; if the source
                    // file is gone by now, loading is just hidden.
                    long fileSize = file.length();
                    // 上传成功后，调用loadData上传文件接口
                    onExtraData(3, destPath, file.getName().replace(" ", ""), String.valueOf(fileSize));
                } else {
                    hideLoading();
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                ToastUtil.toastShortMessage(errorMsg);
                hideLoading();
            }

            @Override
            public void onProgress(long currentSize, long totalSize) {
            }
        });
    }

    /**
     * Only result type 1 from the dialog triggers the rename; any other result sends nothing.
     */
    private void onSaveToPathSelected(FileRecord file, int requestType, String params) {
        if (requestType == 1) {
            onExtraData(4, file.getFilePath(), params);
        }
    }
}
