/*
 * Creates a new friend-group label, or edits or deletes an existing one, depending on whether a
 * labelName extra was passed. Members are chosen in FriendSelectActivity and exchanged through its
 * static selectedContacts list. In edit mode this activity fills that list with every friend, with
 * current members checked, and after selection it copies the checked entries into members. Saving
 * either creates the group in one call or runs a chain of IM calls: add new members, remove
 * dropped ones, then rename. Each step starts the next from its success callback. Any successful
 * save or delete sets RESULT_OK and finishes, which makes LabelListActivity reload.
 */
package com.gartero.chat.activity.contact;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartero.chat.R;
import com.gartero.chat.adapter.ContactMemberAdapter;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.entity.ContactItemChildBean;
import com.gartero.chat.utils.LogUtils;
import com.gartero.chat.widget.CustomDialog;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMFriendOperationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.util.BackgroundTasks;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager;
import com.tencent.qcloud.tuikit.tuicontact.component.indexlib.IndexBar.widget.IndexBar;
import com.tencent.qcloud.tuikit.tuicontact.component.indexlib.suspension.SuspensionDecoration;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 新建标签或编辑标签
 */
public class LabelNewActivity extends BaseCommonActivity {
    @BindView(R.id.ctrl_title)
    ConstraintLayout ctrlTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.tv_add_label)
    TextView tvAddLabel;
    @BindView(R.id.rv_recycle)
    RecyclerView rvRecycle;
    @BindView(R.id.tv_side_bar_hint)
    TextView tvSideBarHint;
    @BindView(R.id.index_bar)
    IndexBar indexBar;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.btn_delete)
    Button btnDelete;

    // 联系人
    public List<ContactItemChildBean> members = new ArrayList<>();
    /**
     * Null until showSelectedMembers first has members to show. Later calls refresh it instead of
     * recreating it.
     */
    public ContactMemberAdapter memberAdapter;

    //要修改的标签名称、关联的联系人id数据
    public String originalName;
    /**
     * The member IDs the label had when opened; null in create mode. It is used to pre-check
     * friends in populateFriendList and as the baseline for computing additions and removals.
     */
    public List<String> originalMemberIds;

    @Override
    public int getLayoutId() {
        return R.layout.activity_label_new;
    }

    @Override
    public boolean isBackEnabled() {
        return false;
    }

    @Override
    public void initStatusBar(int color, boolean darkFont) {
        super.initStatusBar(R.color.gray_10, true);
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        // A non-empty name is the only signal for edit mode. originalName also chooses between
        // create and update in saveLabel and guards deletion.
        originalName = getIntent().getStringExtra("labelName");
        if (!TextUtils.isEmpty(originalName)) {
            //修改标签
            tvTitle.setText("设置标签");
            // Read before loadFriendList starts, so its callback can mark the existing members as
            // checked.
            originalMemberIds = getIntent().getStringArrayListExtra("idList");
            etTitle.setText(originalName);
            //加载好友列表
            loadFriendList();
            //显示删除标签按钮
            btnDelete.setVisibility(View.VISIBLE);
        } else {
            //新建分组
            tvTitle.setText("新建标签");
        }
        etTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty trimmed name always disables saving. A non-empty name enables it only
                // when members exist, so this watcher never turns the button on with no members.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    btnSave.setEnabled(false);
                } else {
                    //标签名称有值，那么如果标签成员不为空将保存按钮置为可点击
                    if (!members.isEmpty()) {
                        btnSave.setEnabled(true);
                    }
                }
            }
        });
    }


    @Override
    public void handleMessage2(int eventType, String... vals) {

    }

    @Override
    public void onSuccess2(int responseType, JSONObject jsonData, String msg, String... vals) throws JSONException {

    }

    @Override
    public void onSuccessObject(int responseType, Object object, String method, String... vals) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // Must match the request code used when starting FriendSelectActivity in
            // onViewClicked. Passing true lets the new selection enable saving.
            case 4132:
                //显示已选择的标签成员
                showSelectedMembers(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // selectedContacts is static and outlives this activity. It is cleared here so a later
        // editor does not start from this label's selection.
        if (FriendSelectActivity.selectedContacts != null) {
            FriendSelectActivity.selectedContacts.clear();
            FriendSelectActivity.selectedContacts = null;
        }
        super.onDestroy();
    }

    @OnClick({R.id.iv_back, R.id.btn_save, R.id.tv_add_label, R.id.btn_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_delete:
                confirmDeleteLabel();
                break;
            case R.id.btn_save:
                saveLabel();
                break;
            case R.id.tv_add_label:
                // The chosen set comes back through FriendSelectActivity.selectedContacts, not
                // through the result Intent, which onActivityResult ignores.
                Intent intent = FriendSelectActivity.newIntent(this, members);
                startActivityForResult(intent, 4132);
                break;
            default:
                break;
        }
    }

    /**
     * 删除标签确认
     */
    public final void confirmDeleteLabel() {
        // Deletion needs the original group name. In create mode that name is empty, so only a
        // toast is shown.
        if (TextUtils.isEmpty(originalName)) {
            ToastUtil.toastShortMessage("系统开小差了，请稍候再试");
            return;
        }
        // The group is deleted only after the positive button; the negative button just closes the
        // dialog.
        CustomDialog dialog = new CustomDialog(this);
        dialog.setMessage("确定删除该标签分组?");
        dialog.setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                dialog.dismiss();
                //显示转圈
                showLoading();
                // The delete call takes a list of group names, and this list holds only the label
                // being edited.
                List<String> list = new ArrayList<>();
                list.add(originalName);
                //删除标签
                V2TIMManager.getFriendshipManager().deleteFriendGroup(list, new V2TIMCallback() {
                    @Override
                    public void onSuccess() {
                        // onLabelSaved also dismisses the loading indicator and returns RESULT_OK,
                        // so the list screen reloads.
                        onLabelSaved();
                    }

                    @Override
                    public void onError(int code, String desc) {
                        dismissLoading();
                        ToastUtil.toastShortMessage("deleteFriendGroup error code = " + code + ", desc = " + desc);
                        LogUtils.log(simpleName, "deleteFriendGroup err code:" + code + ", desc:" + desc);
                    }

                });
            }

            @Override
            public void onNegtiveClick() {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 保存标签
     */
    public final void saveLabel() {
        // The name is trimmed, so a name made only of spaces counts as empty.
        String labelName = etTitle.getText().toString().trim();
        if (TextUtils.isEmpty(labelName)) {
            ToastUtil.toastShortMessage("请填写标签名称!!");
            return;
        }
        if (null == members || members.isEmpty()) {
            ToastUtil.toastShortMessage("成员不能为空!!");
            return;
        }
        // The mode comes from originalName in the launching Intent, not from the edited name, so
        // renaming an existing label still goes through the update path.
        if (TextUtils.isEmpty(originalName)) {
            //新建标签
            createLabel(labelName);
        } else {
            //修改标签
            updateLabelMembers(labelName);
        }
    }

    /**
     * 创建标签
     *
     * @param labelName 标签分组名称
     */
    public final void createLabel(final String labelName) {
        // Creation sends the name and all member IDs in one call, skipping the add, remove and
        // rename chain used for edits.
        List<String> idList = new ArrayList<>();
        for (ContactItemChildBean member : members) {
            idList.add(member.getId());
        }
        //显示转圈
        showLoading();
        //创建IM标签
        V2TIMManager.getFriendshipManager().createFriendGroup(labelName, idList, new V2TIMValueCallback<List<V2TIMFriendOperationResult>>() {
            @Override
            public void onSuccess(List<V2TIMFriendOperationResult> v2TIMFriendOperationResults) {
                onLabelSaved();
            }

            @Override
            public void onError(int code, String desc) {
                dismissLoading();
                //如果是标签名已存在
                if ("Err_SNS_GroupAdd_Group_Already_Exist".equals(desc)) {
                    ToastUtil.toastShortMessage("该标签名已存在!");
                } else {
                    ToastUtil.toastShortMessage("createFriendGroup error code = " + code + ", desc = " + desc);
                }
                LogUtils.log(simpleName, "createFriendGroupAsync err code:" + code + ", desc:" + desc);
            }

        });
    }

    /**
     * 对标签的修改操作
     *
     * @param labelName 标签修改后的名称
     */
    public final void updateLabelMembers(final String labelName) {
        //修改后保留的成员
        List<String> idList = new ArrayList<>();
        for (ContactItemChildBean member : members) {
            idList.add(member.getId());
        }
        //新添加的成员、被踢出该标签的成员
        List<String> addList = null, reList = null;
        // Example: original [a, b] and current members [b, c] give addList [c] and reList [a].
        // With no original IDs, reList stays null and every current ID counts as an addition.
        if (originalMemberIds != null && !originalMemberIds.isEmpty()) {
            reList = new ArrayList<>();
            //原始标签成员数据中没有的就属于标签中新添加的成员
            addList = new ArrayList<>();
            for (String item : idList) {
                if (!originalMemberIds.contains(item)) {
                    addList.add(item);
                }
            }
            //原始标签成员中有而修改后没有的就属于标签中移除的成员
            for (String item : originalMemberIds) {
                if (!idList.contains(item)) {
                    reList.add(item);
                }
            }
        } else {
            //如果原始成员数据为空，那么全部都属于新添加的标签成员
            addList = idList;
        }
        //检查标签名称是否是修改后的名称
        boolean isNameChanged = !TextUtils.equals(labelName, originalName);
        //检查标签中删除的成员是否为空
        boolean isReEmpty = reList == null || reList.isEmpty();
        //检查新添加的标签成员数据集合是否为空
        boolean isAddEmpty = addList.isEmpty();
        //标签名称未被修改，且没有移除和新添加的标签成员数据
        if (!isNameChanged && isReEmpty && isAddEmpty) {
            // Reached, for example, with original [a, b], members [b, a] and the same name.
            // Nothing is sent, and saving stays disabled until the name or the members change
            // again.
            ToastUtil.toastShortMessage("无修改!");
            btnSave.setEnabled(false);
            return;
        }
        //步骤:添加标签中新增的成员->踢出被从该标签中移除的成员->修改标签名->修改成功设置完成结果给标签列表界面再关闭页面
        addMembersToLabel(addList, reList, labelName);
    }

    /**
     * 将联系人添加到标签中
     *
     * @param addList   新添加的标签成员数据集合
     * @param reList    被移除的标签成员数据集合
     * @param labelName 标签新名称
     */
    public final void addMembersToLabel(List<String> addList, final List<String> reList, final String labelName) {
        // With nothing to add, the chain goes straight to removal. Each later step likewise passes
        // on when it has nothing to do.
        if (addList == null || addList.isEmpty()) {
            //直接踢出标签成员
            removeMembersFromLabel(reList, labelName);
            return;
        }
        //显示转圈
        showLoading();
        //向标签中添加成员
        V2TIMManager.getFriendshipManager().addFriendsToFriendGroup(originalName, addList, new V2TIMValueCallback<List<V2TIMFriendOperationResult>>() {
            @Override
            public void onSuccess(List<V2TIMFriendOperationResult> v2TIMFriendOperationResults) {
                // Removal starts only after the additions succeed. On any error the chain stops
                // with a toast, and the activity stays open.
                removeMembersFromLabel(reList, labelName);
            }

            @Override
            public void onError(int code, String desc) {
                dismissLoading();
                ToastUtil.toastShortMessage("addFriendsToFriendGroup error code = " + code + ", desc = " + desc);
                LogUtils.log(simpleName, "addFriendsToFriendGroup err code:" + code + ", desc:" + desc);
            }
        });
    }

    /**
     * 将联系人从标签中踢出
     *
     * @param reList    被踢出标签的联系人id数据集合
     * @param labelName 标签新名称
     */
    public final void removeMembersFromLabel(List<String> reList, final String labelName) {
        if (reList == null || reList.isEmpty()) {
            renameLabel(labelName);
            return;
        }
        //踢出好友标签
        showLoading();
        // Uses originalName because renaming comes last in the chain; until then the group still
        // has its old name.
        V2TIMManager.getFriendshipManager().deleteFriendsFromFriendGroup(originalName, reList, new V2TIMValueCallback<List<V2TIMFriendOperationResult>>() {
            @Override
            public void onSuccess(List<V2TIMFriendOperationResult> v2TIMFriendOperationResults) {
                renameLabel(labelName);
            }

            @Override
            public void onError(int code, String desc) {
                dismissLoading();
                ToastUtil.toastShortMessage("deleteFriendsFromFriendGroup error code = " + code + ", desc = " + desc);
                LogUtils.log(simpleName, "deleteFriendsFromFriendGroup err code:" + code + ", desc:" + desc);
            }
        });
    }

    /**
     * 重置标签名称
     *
     * @param labelName 标签新名称
     */
    public final void renameLabel(final String labelName) {
        //检查标签名称是否被修改
        boolean isNameChanged = !TextUtils.equals(labelName, originalName);
        // An unchanged name ends the chain directly. The loading indicator shown by an earlier
        // step is dismissed in onLabelSaved.
        if (!isNameChanged) {
            //无修改直接完成
            onLabelSaved();
        } else {
            //显示转圈
            showLoading();
            //重命名好友标签
            V2TIMManager.getFriendshipManager().renameFriendGroup(originalName, labelName, new V2TIMCallback() {
                @Override
                public void onSuccess() {
                    onLabelSaved();
                }

                @Override
                public void onError(int code, String desc) {
                    dismissLoading();
                    ToastUtil.toastShortMessage("renameFriendGroup error code = " + code + ", desc = " + desc);
                    LogUtils.log(simpleName, "renameFriendGroup err code:" + code + ", desc:" + desc);
                }
            });
        }
    }

    /**
     * 标签操作完成
     */
    public final void onLabelSaved() {
        // The single success exit for create, update and delete. RESULT_OK tells LabelListActivity
        // to reload its groups.
        dismissLoading();
        ToastUtil.toastShortMessage("操作成功");
        setResult(RESULT_OK);
        finish();
    }

    /**
     * 加载可供选的好友列表
     */
    public final void loadFriendList() {
        //获取好友列表
        V2TIMManager.getFriendshipManager().getFriendList(new V2TIMValueCallback<List<V2TIMFriendInfo>>() {
            @Override
            public void onSuccess(List<V2TIMFriendInfo> v2TIMFriendInfos) {
                // A null result is treated as no friends, so populateFriendList still runs and the
                // selector gets an empty list.
                if (v2TIMFriendInfos == null) {
                    v2TIMFriendInfos = new ArrayList<>();
                }
                LogUtils.log(simpleName, "loadFriendListDataAsync->getFriendList:" + v2TIMFriendInfos.size());
                populateFriendList(v2TIMFriendInfos);
            }

            @Override
            public void onError(int code, String desc) {
                // On failure selectedContacts is never filled, so showSelectedMembers returns
                // early and the existing members are not shown.
                LogUtils.log(simpleName, "loadFriendListDataAsync err code:" + code + ", desc:" + desc);
                ToastUtil.toastShortMessage("loadFriendList error code = " + code + ", desc = " + desc);
            }
        });
    }

    /**
     * 填充FriendSelectActivity.selectedContacts数据给原本可选联系人集合
     */
    public final void populateFriendList(List<V2TIMFriendInfo> v2TIMFriendInfos) {
        //联系人填充到FriendSelectActivity的静态集合供调用者选取
        FriendSelectActivity.selectedContacts = new ArrayList<>();
        // Every friend is added, not only members. The checked flag marks current members, and
        // showSelectedMembers later keeps only checked entries.
        for (V2TIMFriendInfo friend : v2TIMFriendInfos) {
            ContactItemChildBean tuiContactInfo = new ContactItemChildBean();
            tuiContactInfo.covertTIMFriend(friend);
            tuiContactInfo.setDataType(1);
            // Example: originalMemberIds [a] with friends a and b leaves a checked and b
            // unchecked.
            if (originalMemberIds != null && originalMemberIds.contains(tuiContactInfo.getId())) {
                tuiContactInfo.setChecked(true);
            }
            FriendSelectActivity.selectedContacts.add(tuiContactInfo);
        }
        // 回到主线程
        BackgroundTasks.getInstance().runOnUiThread(this::refreshSelectedMembers);
    }

    /**
     * 展示被选择的标签成员
     *
     * @param enableBtn 是否修改保存按钮能否点击属性
     */
    public final void showSelectedMembers(boolean enableBtn) {
        // Nothing is shown until populateFriendList or the selector has filled selectedContacts.
        // While it is null or empty, members is left as it is.
        if (FriendSelectActivity.selectedContacts == null || FriendSelectActivity.selectedContacts.isEmpty()) {
            return;
        }
        // members is cleared and refilled in place rather than reassigned; the adapter and index
        // bar were set up with this same reference.
        members.clear();
        for (ContactItemChildBean item : FriendSelectActivity.selectedContacts) {
            if (item.isChecked()) {
                members.add(item);
            }
        }
        // Only a return from the selector passes true. The initial load in edit mode comes through
        // refreshSelectedMembers with false, so opening a label does not by itself enable saving.
        if (enableBtn) {
            //选择成员成功后判断标签名称是否为空，如果不为空就将保存按钮置为可点击，如果为空则不点击
            if (!members.isEmpty() && !TextUtils.isEmpty(etTitle.getText().toString().trim())) {
                btnSave.setEnabled(true);
            }
        }
        tvNum.setText("标签成员(" + members.size() + "/200)");
        //如果标签成员的数据适配器为空
        if (null == memberAdapter) {
            // The layout manager, index bar wiring, decoration and delete listener are set up only
            // once. Later calls just refresh the index bar data and the adapter.
            CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(this);
            indexBar.setPressedShowTextView(tvSideBarHint)
                    .setNeedRealIndex(true)
                    .setLayoutManager(layoutManager);
            indexBar.setSourceDatas(members).invalidate();
            rvRecycle.setLayoutManager(layoutManager);
            memberAdapter = new ContactMemberAdapter(members, this);
            rvRecycle.addItemDecoration(new SuspensionDecoration(this, members));
            rvRecycle.setAdapter(memberAdapter);
            memberAdapter.addChildClickViewIds(R.id.ib_delete);
            memberAdapter.setOnItemChildClickListener(this::onMemberDeleteClick);
        } else {
            indexBar.setSourceDatas(members).invalidate();
            //刷新标签成员数据适配器
            memberAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 界面刷新，展示标签成员
     */
    private void refreshSelectedMembers() {
        // Posted to the UI thread by populateFriendList, because it touches views.
        showSelectedMembers(false);
    }

    /**
     * 标签成员列表适配器点击事件
     */
    private void onMemberDeleteClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.ib_delete) {
            // The entry is the same object as in FriendSelectActivity.selectedContacts. Unchecking
            // it keeps that list in step; otherwise a later showSelectedMembers would add the
            // entry back.
            members.get(position).setChecked(false);
            members.remove(position);
            memberAdapter.notifyItemRemoved(position);
            // Rebinds the rows that shifted up. Example: removing index 2 of 5 leaves 4 items, so
            // positions 2 and 3 are refreshed (start 2, count 4 - 2 = 2).
            memberAdapter.notifyItemRangeChanged(position, (members.size() - position));
            tvNum.setText("标签成员(" + members.size() + "/200)");
            //根据成员数量和标签名称是否为空去设置保存按钮的有效性
            if (members.isEmpty() || TextUtils.isEmpty(etTitle.getText().toString().trim())) {
                btnSave.setEnabled(false);
            } else {
                btnSave.setEnabled(true);
            }
        }
    }
}
