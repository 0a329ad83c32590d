/*
 * Builds a group chat from a type passed in the Intent: 1 private, 2 association, 3 magazine, 4
 * department, 5 team. initHeaderView inflates a header for that type and wires its pickers. The
 * pickers fill their lists from one auth-list request through handleMessage2 and onSuccess2, and
 * those requests share the same dataMap and cachedString fields. Members come back from
 * FriendSelectActivity through its static selectedContacts list, which is filtered and capped in
 * onActivityResult. Submit runs isBackEnabled (a debounce plus checks), then posts the group
 * request, and onSuccess2 opens the new chat or the team upload screen.
 */
package com.gartero.chat.activity.contact;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiUrls;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartero.chat.R;
import com.gartero.chat.adapter.FriendSelectAdapter;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.entity.AppDefinedDataEntity;
import com.gartero.chat.entity.AuthInfoEntity;
import com.gartero.chat.entity.AuthInfoEntityV2;
import com.gartero.chat.entity.ContactItemChildBean;
import com.gartero.chat.entity.CreateGroupMemEntity;
import com.gartero.chat.entity.CreateGroupParamsEntity;
import com.gartero.chat.entity.UserInfo;
import com.gartero.chat.utils.ChatUiUtils;
import com.gartero.chat.utils.LogUtils;
import com.gartero.chat.utils.ToastUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.imsdk.v2.V2TIMCreateGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.tuicontact.bean.ContactItemBean;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import network.HttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import json.JsonUtils;

import com.bigkoo.pickerview.view.OptionsPickerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Module:   CreateGroupChatByTypeActivity
 *
 * 编委群，科室群，协会群
 */
public class CreateGroupChatByTypeActivity extends BaseCommonActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(com.gartero.chat.R.id.tv_title)
    TextView tvTitle;
    @BindView(com.gartero.chat.R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.tv_contacts_num)
    TextView tvContactsNum;
    @BindView(R.id.tv_max_num)
    TextView tvMaxNum;
    @BindView(R.id.rv_contacts)
    RecyclerView rvContacts;
    @BindView(R.id.ctrl_bottom)
    ConstraintLayout ctrlBottom;
    @BindView(R.id.titleBottomDivider)
    View titleBottomDivider;


    /**
     * Request codes passed to handleMessage2 and matched again in onSuccess2 to route each reply;
     * hospital, association and magazine all hit the same endpoint and differ only in which picker
     * follows.
     */
    public int REQUEST_ASSIST = 6;
    public int REQUEST_CREATE = 7;
    public int REQUEST_HOSPITAL = 8;
    public int REQUEST_DEPT = 9;
    public int REQUEST_MAGAZINE = 10;

    /**
     * Members shown in the list under the header; in handleMessage2 every entry becomes one member
     * of the create request, by its id.
     */
    public List<ContactItemChildBean> selectedContacts = new ArrayList<>();
    /**
     * Upper bound for the member picker and for the cap applied in onActivityResult;
     * initHeaderView resets it to 200 or 2000.
     */
    public int maxMemberCount = 200;
    public List<AuthInfoEntity> assistList = new ArrayList<>(); // 协会列表
    public List<AuthInfoEntity> hospitalList = new ArrayList<>(); // 我的医院列表
    public List<AuthInfoEntity> magazineList = new ArrayList<>(); // 期刊列表
    public List<AuthInfoEntityV2> deptList = new ArrayList<>(); // 科室列表

    /**
     * Set from the "group_type" extra; values 1 to 5 each select a header layout in
     * initHeaderView.
     */
    public int groupType = -1;
    /**
     * Sent as the type of the group's IM info; initView2 replaces this default with the
     * "group_tag" extra.
     */
    public String groupCategory = "Public";
    public String groupLabel;
    public String introduction;
    public String groupRequestType;
    public String deptId;
    /**
     * Sent as "linkedId" with the create request; association and magazine picks set it to the
     * chosen id, a department pick sets it to the department id, and a new hospital choice sets it
     * to null.
     */
    public String linkedId; // 关联杂志,协会,科室 id
    public ImageView ivAddMember; // 添加成员
    public TextView etGroupName;
    public TextView tvHospital;
    public TextView tvDept;
    /**
     * Hospital chosen for a department group; onDeptClick refuses to fetch departments until it is
     * set, and the department reply keeps only entries whose compId equals it.
     */
    public String hospitalId;
    public CheckBox cbCertMaterial;
    public String titleName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_group_chat_for_bianwei;
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        // A missing extra gives -1, and no header branch in initHeaderView matches that value.
        groupType = getIntent().getIntExtra("group_type", -1);
        groupLabel = getIntent().getStringExtra("groupLabel");
        groupCategory = getIntent().getStringExtra("group_tag");
        titleName = getIntent().getStringExtra("titleName");
        // Must run before updateContactsAdapter, because the adapter is created with headerView as
        // its header on first use.
        initHeaderView();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvContacts.setLayoutManager(linearLayoutManager);
        // Starts the shared static selection afresh so onActivityResult reads only what the member
        // picker fills in during this screen.
        FriendSelectActivity.selectedContacts = new ArrayList<>();

        updateContactsAdapter();
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
            }
        });

        // Only the iv_opt child of a row (the remove icon) triggers the child-click handler below.
        adapter.addChildClickViewIds(R.id.iv_opt);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                if (view.getId() == R.id.iv_opt) {
                    // Unchecking matters as well as removing, since onActivityResult keeps only
                    // beans whose checked flag is set when the picker returns.
                    ContactItemChildBean child = selectedContacts.get(position);
                    child.setChecked(false);
                    selectedContacts.remove(position);
                    updateContactsAdapter();
                    updateContactsNum();
                }
            }
        });
    }


    public FriendSelectAdapter adapter;
    /**
     * The first call creates the adapter, attaches the header and sets it on the list; later calls
     * hand setList the current selectedContacts, which can be a new list after the cap in
     * onActivityResult, and set the adapter again.
     */
    public final void updateContactsAdapter() {
        if (adapter == null) {
            adapter = new FriendSelectAdapter(activity, selectedContacts);
            adapter.addHeaderView(headerView);
            rvContacts.setAdapter(adapter);
        } else {
            adapter.setList(selectedContacts);
            rvContacts.setAdapter(adapter);
        }
    }

    public final void updateContactsNum() {
        // Shows the count of selected members, e.g. 3 selected gives "3".
        tvContactsNum.setText(selectedContacts.size() + "");
    }

    /**
     * Inflated by initHeaderView for the current group type; it holds the name field, the
     * add-member icon and the type's picker labels.
     */
    public View headerView;

    /**
     * 初始化头部 VIEW
     */
    public final void initHeaderView() {
        // Each branch inflates its own layout and looks up only the views that type uses, so
        // tvAssName, tvHospital, tvDept and cbCertMaterial stay null for the other types.
        titleBottomDivider.setVisibility(View.GONE);
        if (groupType == 1) { // 私聊
            headerView = LayoutInflater.from(activity).inflate(R.layout.view_header_private_group_create, null);
        } else if (groupType == 2) { // 协会群
            headerView = LayoutInflater.from(activity).inflate(R.layout.view_header_ass_group_create, null);
            // Value sent as "type" in the create request; the private and team branches leave
            // groupRequestType unset.
            groupRequestType = "4";
            tvAssName = (TextView) headerView.findViewById(R.id.tv_ass_name);
            tvAssName.setOnClickListener(v -> onAssociationClick(v));
            // The int extra becomes a string, e.g. assId 15 gives "15"; if the extra is absent it
            // falls back to 0 and becomes "0".
            linkedId = "" + getIntent().getIntExtra("assId", 0);
            assName = getIntent().getStringExtra("assName");
            tvAssName.setText(assName);
        } else if (groupType == 3) { // 杂志群 编委
            headerView = LayoutInflater.from(activity).inflate(R.layout.view_header_bianwei_group_create, null);
            groupRequestType = "1";
            tvAssName = (TextView) headerView.findViewById(R.id.tv_bianwei_name);
            tvAssName.setOnClickListener(v -> onMagazineClick(v));
            linkedId = "" + getIntent().getIntExtra("assId", 0);
            assName = getIntent().getStringExtra("assName");
            tvAssName.setText(assName);


        } else if (groupType == 4) { // 科室群
            headerView = LayoutInflater.from(activity).inflate(R.layout.view_header_dept_group_create, null);
            groupRequestType = "1";
            tvHospital = (TextView) headerView.findViewById(R.id.tv_hospital);
            tvDept = (TextView) headerView.findViewById(R.id.tv_dept_name);
            tvHospital.setOnClickListener(v -> onHospitalClick(v));
            tvDept.setOnClickListener(v -> onDeptClick(v));
            // Department and hospital names and the department id are taken from the Intent only
            // when a hospital id came with it; otherwise the user picks both.
            hospitalId = getIntent().getStringExtra("hospId");
            if (!TextUtils.isEmpty(hospitalId)) {
                linkedId = getIntent().getStringExtra("deptId");
                tvHospital.setText(getIntent().getStringExtra("hospName"));
                tvDept.setText(getIntent().getStringExtra("deptName"));
            }

        } else if (groupType == 5) { // 团队群
            headerView = LayoutInflater.from(activity).inflate(R.layout.view_header_team_group_create, null);
            cbCertMaterial = (CheckBox) headerView.findViewById(R.id.cb_cert_material);
        }

        // Both views are looked up by the same ids in every header layout, so each layout needs
        // iv_add_member and et_group_name.
        ivAddMember = (ImageView) headerView.findViewById(R.id.iv_add_member);
        etGroupName = (TextView) headerView.findViewById(R.id.et_group_name);
        tvTitle.setText(titleName);

        // 最大可选人数
        if (groupType != 1) {
            // Every type except private allows 2000 members; private allows 200, and the label
            // shows the same number.
            maxMemberCount = 2000;
            tvMaxNum.setText("2000");
        } else {
            maxMemberCount = 200;
            tvMaxNum.setText("200");
        }

        ivAddMember.setOnClickListener(v -> onSelectMemberClick(v));
    }

    /**
     * 选择可用成员（选择好友）
     *
     * @param v
     */
    private void onSelectMemberClick(View v) {
        // Passes the current selection and the limit; the result returns under request code 4132
        // and is read in onActivityResult.
        Intent intent = FriendSelectActivity.createIntent(this, selectedContacts, maxMemberCount, 1);
        startActivityForResult(intent, 4132);
    }

    /**
     * Shared by the association and magazine headers; both bind it to their own name view in
     * initHeaderView.
     */
    public TextView tvAssName; // 协会,期刊名称
    public String assName;
    private void onAssociationClick(View v) {
        // Fetches the auth list; onSuccess2 opens the association picker if the reply has any
        // association entries.
        handleMessage2(REQUEST_ASSIST);
    }

    private void onMagazineClick(View v) {
        handleMessage2(REQUEST_MAGAZINE);
    }


    private  void onDeptClick(View v) {
        // Departments are filtered by hospitalId in onSuccess2, so without a hospital the fetch is
        // skipped and a toast asks for one.
        if (TextUtils.isEmpty(hospitalId)) {
            ToastUtils.show(getApplicationContext(), "请选择医院");
            return;
        }
        handleMessage2(REQUEST_DEPT);
    }

    private void onHospitalClick(View v) {
        // The first tap fetches the auth list and the picker opens from onSuccess2; later taps
        // reuse the cached hospitalList without a request.
        if (hospitalList.isEmpty()) {
            handleMessage2(REQUEST_HOSPITAL);
        } else {
            showHospitalPicker();
        }
    }

    public final void showHospitalPicker() {
        OptionsPickerView pvOptions1 = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            onHospitalSelected(options1, options2, options3, v);
        })
                .setTitleText("选择医院")
                .setTitleBgColor(androidx.core.content.ContextCompat.getColor(activity, R.color.gray_f5))
                .setSubmitColor(androidx.core.content.ContextCompat.getColor(activity, R.color.colorAccent))
                .setCancelColor(androidx.core.content.ContextCompat.getColor(activity, R.color.account_edit_hint_color))
                .isDialog(true).build();
        // The picker shows a single column built from hospitalList, and the callback's options1 is
        // an index into that list.
        pvOptions1.setPicker(hospitalList, null, null);
        pvOptions1.show();
    }


    private void onHospitalSelected(int options1, int options2, int options3, View v) {
        // options1 indexes hospitalList, the same list the picker was built from.
        tvHospital.setText(hospitalList.get(options1).getCompName());
        hospitalId = hospitalList.get(options1).getCompId();
        // A department belongs to one hospital, so changing the hospital clears the department
        // label and id; the empty label then fails the check in isBackEnabled until a department
        // is picked again.
        tvDept.setText("");
        // 选择医院置空 科室id
        linkedId = null;
    }


    public final void showDeptPicker() {
        OptionsPickerView pvOptions1 = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            onDeptSelected(options1, options2, options3, v);
        })
                .setTitleText("选择科室")
                .setTitleBgColor(androidx.core.content.ContextCompat.getColor(activity, R.color.gray_f5))
                .setSubmitColor(androidx.core.content.ContextCompat.getColor(activity, R.color.colorAccent))
                .setCancelColor(androidx.core.content.ContextCompat.getColor(activity, R.color.account_edit_hint_color))
                .isDialog(true).build();
        // Uses deptList as filtered in onSuccess2, so only departments of the chosen hospital are
        // listed.
        pvOptions1.setPicker(deptList, null, null);
        pvOptions1.show();
    }

    private void onDeptSelected(int options1, int options2, int options3, View v) {
        tvDept.setText(deptList.get(options1).getCompDeptName());
        // The department code becomes a string and is stored both as deptId and as linkedId, the
        // value the create request sends.
        linkedId = deptId = "" + deptList.get(options1).getCompDept();
    }


    public final void showAssociationPicker() {
        OptionsPickerView pvOptions1 = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            onAssociationSelected(options1, options2, options3, v);
        })
                .setTitleText("选择协会")
                .setTitleBgColor(androidx.core.content.ContextCompat.getColor(activity, R.color.gray_f5))
                .setSubmitColor(androidx.core.content.ContextCompat.getColor(activity, R.color.colorAccent))
                .setCancelColor(androidx.core.content.ContextCompat.getColor(activity, R.color.account_edit_hint_color))
                .isDialog(true).build();
        pvOptions1.setPicker(assistList, null, null);
        pvOptions1.show();
    }

    private void onAssociationSelected(int options1, int options2, int options3, View v) {
        tvAssName.setText(assistList.get(options1).getCompName());
        // The company id is sent as linkedId, and the name becomes the group introduction in the
        // create request.
        linkedId = assistList.get(options1).getCompId();
        introduction = assistList.get(options1).getCompName();
    }

    private void onMagazineSelected(int options1, int options2, int options3, View v) {
        tvAssName.setText(magazineList.get(options1).getCompName());
        // Same as an association pick, but indexes magazineList, which the magazine picker is
        // built from.
        linkedId = magazineList.get(options1).getCompId();
        introduction = magazineList.get(options1).getCompName();
    }

    public final void showMagazinePicker() {
        OptionsPickerView pvOptions1 = new com.bigkoo.pickerview.builder.OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            onMagazineSelected(options1, options2, options3, v);
        })
                .setTitleText("选择杂志")
                .setTitleBgColor(androidx.core.content.ContextCompat.getColor(activity, R.color.gray_f5))
                .setSubmitColor(androidx.core.content.ContextCompat.getColor(activity, R.color.colorAccent))
                .setCancelColor(androidx.core.content.ContextCompat.getColor(activity, R.color.account_edit_hint_color))
                .isDialog(true).build();
        pvOptions1.setPicker(magazineList, null, null);
        pvOptions1.show();
    }

    /**
     * Static, so the one-second window is shared by every instance of this screen.
     */
    public static long lastClickTime;
    public static final int CLICK_INTERVAL_MS = 1000;
    @Override
    public boolean isBackEnabled() {
        long currentTimeMillis = System.currentTimeMillis();
        // Taps within 1000 ms of the last accepted tap are ignored, e.g. taps at 0 ms and 600 ms:
        // the second returns false with no toast. The time is stored before validation, so a tap
        // that fails the checks still starts a new window.
        if (currentTimeMillis - lastClickTime < CLICK_INTERVAL_MS) {
            return false;
        }
        lastClickTime = currentTimeMillis;

        // Length is counted after trimming, e.g. " ab " trims to "ab" with length 2 and passes,
        // while an 11-character name fails.
        if (etGroupName.getText().toString().trim().length() < 2 || etGroupName.getText().toString().trim().length() > 10) {
            ToastUtils.show(getApplicationContext(), "群名字长度在2到10个字之间");
            return false;
        }
        // Each typed group must show a chosen name in its header; the checks read the labels
        // rather than linkedId, and private and team groups have no extra check.
        if (groupType != 1) {
            if (groupType == 2) { // 协会
                if (TextUtils.isEmpty(tvAssName.getText().toString())) {
                    ToastUtils.show(getApplicationContext(), "请选择一个协会");
                    return false;
                }
            } else if (groupType == 3) { // 编委
                if (TextUtils.isEmpty(tvAssName.getText().toString())) {
                    ToastUtils.show(getApplicationContext(), "请选择一个杂志");
                    return false;
                }
            } else if (groupType == 4) { // 科室
                if (TextUtils.isEmpty(tvHospital.getText().toString())) {
                    ToastUtils.show(getApplicationContext(), "请选择医院");
                    return false;
                }
                if (TextUtils.isEmpty(tvDept.getText().toString())) {
                    ToastUtils.show(getApplicationContext(), "请选择科室");
                    return false;
                }
            }
        }
        return true;
    }

    public boolean submitting = false;
    @OnClick({R.id.iv_back, com.gartero.chat.R.id.btn_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case com.gartero.chat.R.id.btn_submit:
                if (isBackEnabled()) {
                    LogUtils.log(simpleName, "点了...");
                    // submitting is set after the request is sent and is cleared when a reply or a
                    // network error arrives, so a failed request can be retried while a pending
                    // one can't be sent twice.
                    if (!submitting) {
                        LogUtils.log(simpleName, "创建...");
                        handleMessage2(REQUEST_CREATE);
                        submitting = true;
                    }
                    LogUtils.log(simpleName, "点完了...");
                }
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    public final void createGroup2() {
        // The request is built as a Public group whose custom info key group_c1 carries the label
        // bytes; the loading view stays until the SDK answers with success or error.
        showLoading();
        V2TIMGroupInfo groupInfo = new V2TIMGroupInfo();
        groupInfo.setGroupType("Public");
        groupInfo.setGroupName(etGroupName.getText().toString().trim());

        HashMap<String, byte[]> customInfo = new HashMap<>();
        customInfo.put("group_c1", groupLabel.getBytes());
        groupInfo.setCustomInfo(customInfo);

        List<V2TIMCreateGroupMemberInfo> memberInfo = new ArrayList<>();
        if (!selectedContacts.isEmpty()) {
            // Each selected contact's id becomes one member entry for the SDK call.
            for (ContactItemBean contactItemBean2 : selectedContacts) {
                V2TIMCreateGroupMemberInfo member = new V2TIMCreateGroupMemberInfo();
                member.setUserID(contactItemBean2.getId());
                memberInfo.add(member);
            }
        }

        // On success the screen returns RESULT_OK and closes; on error it only hides the loading
        // view, so the user stays on the form.
        V2TIMManager.getGroupManager().createGroup(groupInfo, memberInfo, new V2TIMValueCallback<String>() {
            @Override
            public void onSuccess(String s) {
                ToastUtils.show(getApplicationContext(), "已创建");
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onError(int code, String desc) {
                dismissLoading();
            }
        });
    }



    @Override
    public void onSuccess2(int request, JSONObject jsonObject, String msg, String... param) throws JSONException {
        // A create reply carries the new id under data.groupInfo.groupid; a missing key makes
        // getJSONObject or getString throw JSONException before anything opens.
        if (request == REQUEST_CREATE) {
            ToastUtils.show(getApplicationContext(), msg);
            JSONObject data2 = jsonObject.getJSONObject("data");
            JSONObject groupInfo = data2.getJSONObject("groupInfo");
            String groupId = groupInfo.getString("groupid");

            // A team group with the certificate box ticked goes on to UploadTeamGroupInfoActivity
            // with the group id; every other group opens straight into its chat. Both paths return
            // RESULT_OK and close.
            if (groupType == 5 && cbCertMaterial.isChecked()) {
                Bundle bundle = new Bundle();
                bundle.putString("groupId", groupId);
                this.openActivity(UploadTeamGroupInfoActivity.class,  bundle);
                setResult(RESULT_OK);
                finish();
            } else {
                ChatUiUtils.openGroupChat(groupId, this);
                setResult(RESULT_OK);
                finish();
            }

        } else if (request == REQUEST_HOSPITAL || request == REQUEST_ASSIST || request == REQUEST_MAGAZINE) {
            // The hospital, association and magazine requests share one reply shape, a
            // data.authList array.
            JSONObject data2 = jsonObject.getJSONObject("data");
            JSONArray authList = data2.getJSONArray("authList");
            List<AuthInfoEntity> list = JsonUtils.fromJsonList(authList.toString(), AuthInfoEntity.class);
            // All three caches are refilled together only when the reply has entries, so one fetch
            // also fills the other pickers; an empty reply keeps the old caches and shows no
            // picker.
            if (!list.isEmpty()) {
                hospitalList.clear();
                assistList.clear();
                magazineList.clear();
                for (AuthInfoEntity authInfoEntity : list) {
                    // Entries are split by authType: "1" hospitals, "4" associations, "6"
                    // magazines; any other type is dropped.
                    if ("1".equals(authInfoEntity.getAuthType())) { // 医院
                        hospitalList.add(authInfoEntity);
                    } else if ("4".equals(authInfoEntity.getAuthType())) { // 协会
                        assistList.add(authInfoEntity);
                    } else if ("6".equals(authInfoEntity.getAuthType())) {
                        magazineList.add(authInfoEntity);
                    }
                }
                // Only the picker for the request that was made opens, and only if its list got at
                // least one entry.
                if (request == REQUEST_HOSPITAL) {
                    if (!hospitalList.isEmpty()) {
                        showHospitalPicker();
                    }
                } else if (request == REQUEST_ASSIST) {
                    if (!assistList.isEmpty()) {
                        showAssociationPicker();
                    }
                } else if (request == REQUEST_MAGAZINE) {
                    if (!magazineList.isEmpty()) {
                        showMagazinePicker();
                    }
                }
            }
        } else if (request == REQUEST_DEPT) {
            if (!deptList.isEmpty()) {
                deptList.clear();
            }
            JSONObject data2 = jsonObject.getJSONObject("data");
            JSONArray authList = data2.getJSONArray("authList");
            // Replaces the whole department list with the parsed reply before filtering.
            deptList = JsonUtils.fromJsonList(authList.toString(), AuthInfoEntityV2.class);

            // 做校验
            Iterator<AuthInfoEntityV2> it = deptList.iterator();
            while (it.hasNext()) {
                AuthInfoEntityV2 entity = it.next();
                // Keeps only entries with authType "1" whose compId equals the chosen hospitalId,
                // e.g. with hospitalId "12" an entry with compId "13" is removed.
                if (!TextUtils.equals("1", entity.getAuthType()) || !TextUtils.equals(hospitalId, entity.getCompId())) {
                    it.remove(); // 安全的删除方式
                }
            }

            // If no department matches the hospital, nothing opens and the user gets no message.
            if (!deptList.isEmpty()) {
                showDeptPicker();
            }
        }

    }

    @Override
    public void onSuccessObject(int request, Object object, String msg, String... param) {

    }

    @Override
    public void handleMessage2(int request, String... param) {
        // A fresh map for each request, so parameters from a previous request are not sent again;
        // the fetch requests post it empty.
        dataMap = new HashMap<>();
        // Hospitals, associations and magazines all fetch the same auth-list URL; the request code
        // decides what onSuccess2 does with the reply.
        if (request == REQUEST_ASSIST || request == REQUEST_HOSPITAL || request == REQUEST_MAGAZINE) {
            showLoading();
            cachedString = ApiUrls.authListUrl;
        } else if (request == REQUEST_DEPT) {
            showLoading();
            cachedString = ApiUrls.authListUrl;
        } else if (request == REQUEST_CREATE) {
            showLoading();
            cachedString = ApiUrls.createGroupUrl;
            // The create request carries two layers: an IM group description serialized as
            // "imInfo", plus label, type and linkedId as plain fields.
            CreateGroupParamsEntity g = new CreateGroupParamsEntity();

            // With no selected contacts the member list stays null rather than an empty list.
            List<CreateGroupMemEntity> memberList = null;
            if (!selectedContacts.isEmpty()) {
                memberList = new ArrayList<>();
                // 成员
                for (ContactItemBean contactItemBean2 : selectedContacts) {
                    CreateGroupMemEntity mem = new CreateGroupMemEntity();
                    mem.setMember_Account(contactItemBean2.getId());
                    memberList.add(mem);
                }
            }

            // 群标签
            List<AppDefinedDataEntity> dataList = new ArrayList<>();
            // The group label travels as app-defined data under key group_c1, the same key
            // createGroup2 uses for its custom info.
            AppDefinedDataEntity d = new AppDefinedDataEntity();
            d.setKey("group_c1");
            d.setValue(groupLabel);
            dataList.add(d);

            // Introduction is set only when one was chosen, e.g. an association name or "hospital
            // department" text from onActivityResult.
            if (!TextUtils.isEmpty(introduction)) {
                g.setIntroduction(introduction);
            }
            g.setType(groupCategory);
            // The signed-in user's uuid is sent as the group owner.
            g.setOwner_Account(UserInfo.getInstance().getUuid());
            g.setName(etGroupName.getText().toString().trim());
            g.setMemberList(memberList);
            g.setAppDefinedData(dataList);

            dataMap.put("imInfo", JsonUtils.toJson(g));
            dataMap.put("label", groupLabel);
            // Null for private and team groups, since initHeaderView sets groupRequestType only
            // for types 2, 3 and 4.
            dataMap.put("type", groupRequestType);
            dataMap.put("linkedId", linkedId);

            // "isPub" is sent only for a team group with the certificate box ticked, the same
            // condition that sends onSuccess2 to the upload screen.
            if (groupType == 5 && cbCertMaterial.isChecked()) {
                dataMap.put("isPub", 1);
            }

        }

        // Whichever branch ran, the post goes to cachedString with dataMap; success hands the raw
        // body and request code on, and failure shows the network error.
        HttpClient.postRaw(this, cachedString, dataMap, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.log(simpleName, "onSuccess:" +response.body());
                dismissLoading();
                // Cleared on reply as well as on error, which lets the submit button send again
                // after either outcome.
                submitting = false;
                handleResponseString(request, response.body());
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtils.log(simpleName, "onError:" +response.body());
                showNetworkError();
                submitting = false;
            }
        });
    }


    /**
     * 选择成员、协会、医院、科室等页面返回数据回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled picker, change nothing.
        if (resultCode == RESULT_OK) {
            // A null or empty shared selection returns early, so the previous selection stays as
            // it is rather than being emptied.
            if (requestCode == 4132) {
                // 获取选择的成员
                if (FriendSelectActivity.selectedContacts == null || FriendSelectActivity.selectedContacts.isEmpty()) {
                    return;
                }
                // The picker's list can hold unchecked beans, so only checked ones are copied.
                selectedContacts.clear();
                // 去除没有选中的
                for (ContactItemChildBean bean : FriendSelectActivity.selectedContacts) {
                    if (bean.isChecked()) {
                        selectedContacts.add(bean);
                    }
                }

                // Over the limit, the first maxMemberCount are kept, e.g. 2005 checked with a
                // limit of 2000 keeps entries 0 to 1999.
                if (selectedContacts.size() > maxMemberCount) {
                    ToastUtils.show(getApplicationContext(), "最多可邀请" + maxMemberCount + "人");
                    // subList is a view backed by the list it was taken from, and it becomes the
                    // new selectedContacts.
                    selectedContacts = selectedContacts.subList(0, maxMemberCount);
                }
                updateContactsAdapter();
                updateContactsNum();
            } else if (requestCode == 4114 || requestCode == 4180) {
                // An association or magazine result sets name, linkedId and introduction together,
                // e.g. assId 7 gives linkedId "7".
                assName = data.getStringExtra("assName");
                linkedId = "" + data.getIntExtra("assId", 0);
                introduction = assName;
                tvAssName.setText(assName);
            } else if (requestCode == 4129) {
                try {
                    // The hospital comes back as a JSON string with hospName and an int id; if it
                    // can't be parsed, the trace is printed and nothing changes.
                    JSONObject j = new JSONObject(data.getStringExtra("hospital"));
                    tvHospital.setText(j.getString("hospName"));
                    hospitalId = "" + j.getInt("id");
                    // 选择医院置空 科室id
                    tvDept.setText("");
                    // A new hospital invalidates the department, so its id and the introduction
                    // built from it are cleared.
                    linkedId = null;
                    introduction = null;
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else if (requestCode == 4134) {
                try {
                    // The department JSON supplies deptName and an int id, which becomes linkedId.
                    JSONObject j = new JSONObject(data.getStringExtra("dept"));
                    tvDept.setText(j.getString("deptName"));
                    linkedId = "" + j.getInt("id");
                    // Introduction joins hospital and department with a space, e.g. hospital "A"
                    // and department "B" give "A B".
                    introduction = tvHospital.getText().toString().trim() + " " + j.getString("deptName");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        }
    }


    @Override
    public void onDestroy() {
        // 清空之前已选联系人
        if(FriendSelectActivity.selectedContacts != null){
            // The shared static selection is emptied and nulled so the next screen starts with no
            // members left from this one.
            FriendSelectActivity.selectedContacts.clear();
            FriendSelectActivity.selectedContacts = null;
        }
        super.onDestroy();
    }
}
