/*
 * Lets the user attach labels to one friend, where the labels are the IM SDK's friend groups. The
 * friend's uuid and current label names come in through the intent. initView2 shows those labels,
 * loads every group with matching names preselected, and wires listeners that switch `mode`
 * between typing a new label (1) and picking existing groups (2). On save, mode 1 creates a group
 * holding the friend; mode 2 runs a chain of SDK callbacks that removes the friend from each old
 * label and then adds it to each selected group. `labels`, `selectedGroups`, `removeIndex` and
 * `addIndex` are the state that chain walks, and it ends with RESULT_OK and finish().
 */
package com.gartero.chat.activity.friend;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.donkingliang.labels.LabelsView;
import com.gartero.chat.R;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.utils.LogUtils;
import com.gartero.chat.widget.ClearEditText;
import com.tencent.imsdk.v2.V2TIMFriendGroup;
import com.tencent.imsdk.v2.V2TIMFriendOperationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class LabelAFriendActivity extends BaseCommonActivity {

    @BindView(R.id.btn_save)
    Button btnSave;

    @BindView(R.id.ctrl_title)
    ConstraintLayout ctrlTitle;

    @BindView(R.id.ctrl_new)
    ConstraintLayout ctrlNew;

    @BindView(R.id.et_label)
    ClearEditText etLabel;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.lv_new)
    LabelsView lvNew;

    @BindView(R.id.lv_all)
    LabelsView lvAll;

    @BindView(R.id.iv_clear)
    ImageView ivClear;

    @BindView(R.id.vi_1)
    View titleBottomDivider;

    @BindView(com.gartero.chat.R.id.tv_title)
    TextView tvTitle;

    /**
     * Label names from the "labels" intent extra; may be null. When non-empty, a mode-2 save first
     * removes the friend from each of these groups by name.
     */
    public ArrayList<String> labels;
    public String friendUuid;
    /**
     * One-element list holding friendUuid, passed as the member list to the remove and add calls.
     */
    public List<String> friendIds;
    public List<V2TIMFriendGroup> groupList;
    /**
     * Follows lvAll's selection changes in the order they happen, and is also the data lvNew
     * displays, so the add step runs over groups in that order.
     */
    public List<V2TIMFriendGroup> selectedGroups = new ArrayList<>();

    /**
     * 1表示新建标签
     * 2表示已有标签
     */
    public int mode = 1;

    @Override
    public boolean isBackEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_label_a_friend;
    }

    @Override
    public void handleMessage2(int what, String... params) {
    }

    /**
     * Returns to typing a new label: clears both views' selections and selectedGroups so a later
     * mode-2 save has nothing stale to add. `labels` is left untouched.
     */
    private void resetLabelInput() {
        mode = 1;
        selectedGroups.clear();
        lvNew.clearAllSelect();
        lvAll.clearAllSelect();
        etLabel.setVisibility(View.VISIBLE);
        lvNew.setVisibility(View.GONE);
        ivClear.setVisibility(View.GONE);
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        tvTitle.setText("添加标签");
        titleBottomDivider.setVisibility(View.GONE);
        // friendIds is built once here from the extra, so the remove and add calls always target
        // this uuid.
        friendUuid = getIntent().getStringExtra("uuid");
        labels = getIntent().getStringArrayListExtra("labels");
        friendIds = new ArrayList<>();
        friendIds.add(friendUuid);
        // The friend's current labels show before the asynchronous group load finishes;
        // loadFriendGroups fills lvAll later.
        refreshNewLabels();
        loadFriendGroups();
        // Runs after a tap. If any group is still selected, lvNew replaces the text field. With
        // nothing selected, save stays enabled only when the friend already had labels, because a
        // mode-2 save with no selection still removes those labels.
        lvAll.setOnLabelClickListener((label, obj, position) -> {
            mode = 2;
            if (lvAll.getSelectLabels() != null && !lvAll.getSelectLabels().isEmpty()) {
                etLabel.setText("");
                etLabel.setVisibility(View.GONE);
                lvNew.setVisibility(View.VISIBLE);
                ivClear.setVisibility(View.VISIBLE);
                btnSave.setEnabled(true);
            } else {
                etLabel.setVisibility(View.VISIBLE);
                lvNew.setVisibility(View.GONE);
                ivClear.setVisibility(View.GONE);
                if (labels != null && labels.size() > 0) {
                    btnSave.setEnabled(true);
                } else {
                    btnSave.setEnabled(false);
                }
            }
        });
        // position indexes groupList because refreshAllLabels filled lvAll from groupList in the
        // same order.
        lvAll.setOnLabelSelectChangeListener((label, obj, isSelect, position) -> {
            mode = 2;
            if (isSelect) {
                selectedGroups.add(groupList.get(position));
            } else {
                selectedGroups.remove(groupList.get(position));
            }
            // lvNew is rebuilt from the whole selectedGroups list on every change, so it always
            // mirrors the current selection.
            lvNew.setLabels(selectedGroups, (label1, position1, data1) -> {
                return data1.getName();
            });
        });
        lvNew.setOnLabelClickListener((label, obj, position) -> {
        });
        lvNew.setOnLabelSelectChangeListener((label, obj, isSelect, position) -> {

        });
        etLabel.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Any non-empty text switches to mode 1, so save creates a group even if groups were
            // picked earlier; empty text disables save.
            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    btnSave.setEnabled(false);
                } else {
                    mode = 1;
                    btnSave.setEnabled(true);
                }
            }
        });
    }

    /**
     * Cursors into labels and selectedGroups for the save chain; onClick sets each to 0 before
     * starting its step.
     */
    public int removeIndex = 0;
    public int addIndex = 0;

    /**
     * Creates a group named after the typed text with this friend as its only member. An empty
     * name stops here before any loading is shown.
     */
    private void createFriendGroup2() {
        if (TextUtils.isEmpty(etLabel.getText().toString())) {
            ToastUtil.toastShortMessage("请填写标签名称");
            return;
        }
        showLoading();
        List<String> friendIds = new ArrayList<>();
        friendIds.add(friendUuid);
        V2TIMManager.getFriendshipManager().createFriendGroup(etLabel.getText().toString(), friendIds, new V2TIMValueCallback<List<V2TIMFriendOperationResult>>() {
            @Override
            public void onSuccess(List<V2TIMFriendOperationResult> v2TIMFriendOperationResults) {
                dismissLoading();
                ToastUtil.toastShortMessage("操作成功");
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void onError(int code, String desc) {
                dismissLoading();
                // Only this one error description gets a toast; every other error is only logged,
                // and the activity stays open.
                if ("Err_SNS_GroupAdd_Group_Already_Exist".equals(desc)) {
                    ToastUtil.toastShortMessage("该标签名已存在!");
                }
                LogUtils.log(simpleName, "createFriendGroupAsync err code:" + code + ", desc:" + desc);
            }
        });
    }

    /**
     * On success the returned list replaces groupList and lvAll is rebuilt. On error groupList
     * keeps its previous value and lvAll is not refreshed.
     */
    private void loadFriendGroups() {
        showLoading();
        V2TIMManager.getFriendshipManager().getFriendGroups(null, new V2TIMValueCallback<List<V2TIMFriendGroup>>() {
            @Override
            public void onSuccess(List<V2TIMFriendGroup> friendGroups) {
                dismissLoading();
                groupList = friendGroups;
                refreshAllLabels();
            }

            @Override
            public void onError(int code, String desc) {
                dismissLoading();
            }
        });
    }

    /**
     * With labels from the intent, the mode starts at 2, so saving without changes goes through
     * the remove path. Without labels it starts at 1.
     */
    private void refreshNewLabels() {
        if (labels != null && labels.size() > 0) {
            mode = 2;
            etLabel.setVisibility(View.GONE);
            lvNew.setLabels(labels);
            lvNew.setVisibility(View.VISIBLE);
            ivClear.setVisibility(View.VISIBLE);
        } else {
            mode = 1;
            etLabel.setVisibility(View.VISIBLE);
            lvNew.setVisibility(View.GONE);
            ivClear.setVisibility(View.GONE);
        }
    }

    @BindView(R.id.tv_two)
    TextView tvTwo;

    /**
     * Matches by name, so one label can select several groups: labels ["a"] with groups [a, b, a]
     * selects indices 0 and 2.
     */
    private void refreshAllLabels() {
        if (groupList != null && !groupList.isEmpty()) {
            lvAll.setLabels(groupList, (label, position, data) -> {
                return data.getName();
            });
            // Preselect the groups whose names match the friend's current labels
            List<Integer> selectLabelIndex = new ArrayList<>();
            if (labels != null && labels.size() > 0) {
                for (int i = 0; i < labels.size(); i++) {
                    for (int j = 0; j < groupList.size(); j++) {
                        if (TextUtils.equals(labels.get(i), groupList.get(j).getName())) {
                            selectLabelIndex.add(j);
                        }
                    }
                }
            }
            // Also runs with an empty list when the friend had no labels, leaving nothing
            // selected.
            lvAll.setSelects(selectLabelIndex);
            lvAll.setVisibility(View.VISIBLE);
            tvTwo.setVisibility(View.VISIBLE);
        } else {
            lvAll.setVisibility(View.GONE);
            tvTwo.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSuccess2(int requestCode, JSONObject response, String msg, String... params) throws JSONException {
    }

    @OnClick({R.id.iv_back, R.id.btn_save, R.id.iv_clear})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_save: {
                if (mode == 1) {
                    createFriendGroup2();
                } else {
                    // Old labels are removed first, and the removal chain moves on to the adds by
                    // itself. With neither old labels nor a selection, nothing happens and no
                    // loading is shown.
                    if (labels != null && labels.size() > 0) {
                        showLoading();
                        removeIndex = 0;
                        removeFriendsFromGroups(labels.get(removeIndex));
                    } else if (selectedGroups != null && selectedGroups.size() > 0) {
                        showLoading();
                        addIndex = 0;
                        addFriendsToGroup(selectedGroups.get(addIndex).getName());
                    }
                }
                break;
            }
            case R.id.iv_clear: {
                resetLabelInput();
                break;
            }
        }
    }

    // Removes the friend from each old label in turn, then adds it to the selected groups
    private void removeFriendsFromGroups(final String groupName) {
        V2TIMManager.getFriendshipManager().deleteFriendsFromFriendGroup(groupName, friendIds, new V2TIMValueCallback<List<V2TIMFriendOperationResult>>() {
            @Override
            public void onSuccess(List<V2TIMFriendOperationResult> v2TIMFriendOperationResults) {
                // The index is incremented before the check. With 2 labels, the second success
                // makes it 2, which is >= 2, so the chain moves to adding or finishes.
                removeIndex++;
                if (removeIndex >= labels.size()) {
                    if (selectedGroups != null && selectedGroups.size() > 0) {
                        addIndex = 0;
                        addFriendsToGroup(selectedGroups.get(addIndex).getName());
                    } else {
                        dismissLoading();
                        ToastUtil.toastShortMessage("操作成功");
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                    return;
                }
                removeFriendsFromGroups(labels.get(removeIndex));
            }

            @Override
            public void onError(int code, String desc) {
                // A failure stops the chain. Earlier removals are not undone and the activity
                // stays open.
                dismissLoading();
                ToastUtil.toastShortMessage("操作失败");
                LogUtils.log(simpleName, "deleteFriendsFromFriendGroup err code:" + code + ", desc:" + desc);
            }
        });
    }

    // Adds the friend to each selected group in turn and finishes after the last one
    private void addFriendsToGroup(final String groupName) {
        V2TIMManager.getFriendshipManager().addFriendsToFriendGroup(groupName, friendIds, new V2TIMValueCallback<List<V2TIMFriendOperationResult>>() {
            @Override
            public void onSuccess(List<V2TIMFriendOperationResult> v2TIMFriendOperationResults) {
                // With 3 selected groups, the third success makes addIndex 3, which is >= 3, so
                // the activity finishes with RESULT_OK.
                addIndex++;
                if (addIndex >= selectedGroups.size()) {
                    dismissLoading();
                    ToastUtil.toastShortMessage("操作成功");
                    setResult(Activity.RESULT_OK);
                    finish();
                    return;
                }
                addFriendsToGroup(selectedGroups.get(addIndex).getName());
            }

            @Override
            public void onError(int code, String desc) {
                // A failed add stops the chain, leaving any groups already changed as they are.
                dismissLoading();
                ToastUtil.toastShortMessage("操作失败");
                LogUtils.log(simpleName, "addFriendsToFriendGroup err code:" + code + ", desc:" + desc);
            }
        });
    }
}
