/*
 * Shows the user's verification records in profession, association, magazine and school sections,
 * and lets the user choose one verified record as the default label. Each onResume asks for the
 * current default label. handleMessage2 posts a request whose URL is picked by request code, and
 * onSuccess2 branches on the same codes. The label response stores workType, authType and linkedId
 * and then asks for the record list and the school list. Those handlers rebuild each section and
 * check the radio button that matches the stored label. Picking a new default posts the change,
 * broadcasts two events and asks for the label again, which rebuilds every section.
 */
package com.gartero.chat.activity.auth;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.gartero.chat.R;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.entity.AuthDefaultEntity;
import com.gartero.chat.entity.AuthEducationEntity;
import com.gartero.chat.entity.AuthInfoEntity;
import com.gartero.chat.entity.UserInfo;
import com.gartero.chat.entity.event.DefaultAuthEvent;
import com.gartero.chat.entity.event.UserUpdEvent;
import com.gartero.chat.utils.LogUtils;
import com.gartero.chat.utils.PrefUtils;
import com.gartero.chat.utils.DensityUtils;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import api.ApiUrls;
import org.greenrobot.eventbus.EventBus;
import androidx.core.content.ContextCompat;
import json.JsonUtils;
import network.HttpClient;

/**
 * 我的认证页面
 */
public class MyAuthActivity extends BaseCommonActivity {
    /**
     * Taken from the label response. It picks authTypeName among profession rows and chooses the
     * edit screen in openProfIncompleteEdit. It must be non-null before a profession, association
     * or magazine row can be checked as default; school rows do not test it.
     */
    public String workType;
    /**
     * Auth type of the current default label. Together with linkedId it decides which single row
     * gets its radio checked.
     */
    public String authType;
    /**
     * Id of the record the default label points to. It is compared with getAuthId for list rows
     * and with getUserExtId for school rows. Zero (the constructor's value) means list rows are
     * never marked as default.
     */
    public int linkedId;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(com.gartero.chat.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_realname_auth_status)
    TextView tv_realname_auth_status;
    @BindView(R.id.ctrl_title)
    ConstraintLayout ctrlTitle;

    /**
     * 专业认证区域Id
     */
    @BindView(R.id.ctrl_prof)
    ConstraintLayout ctrlProf;
    /**
     * 专业认证标题
     */
    @BindView(R.id.tv_prof_tag)
    TextView tvProfTag;
    /**
     * 专业认证标题右边标识
     */
    @BindView(R.id.iv_prof_arrow)
    ImageView ivProfArrow;
    /**
     * 专业认证内容区域id
     */
    @BindView(R.id.ctrl_prof_content)
    ConstraintLayout ctrlProfContent;
    /**
     * 专业认证的内容
     */
    @BindView(R.id.ll_prof_content)
    LinearLayout llProfContent;
    @BindView(R.id.tv_prof_content_tag)
    TextView tvProfContentTag;
    @BindView(R.id.tv_prof_auth_status)
    TextView tvProfAuthStatus;
    /**
     * 专业认证的添加按钮
     */
    @BindView(R.id.tv_prof_add)
    TextView tvProfAdd;

    /**
     * 协会认证
     */
    @BindView(R.id.ctrl_ass)
    ConstraintLayout ctrlAss;
    @BindView(R.id.tv_ass_tag)
    TextView tvAssTag;
    @BindView(R.id.iv_ass_tag)
    ImageView ivAssTag;
    @BindView(R.id.tv_ass_content_tag)
    TextView tvAssContentTag;
    @BindView(R.id.tv_ass_auth_status)
    TextView tvAssAuthStatus;
    @BindView(R.id.tv_ass_add)
    TextView tvAssAdd;
    @BindView(R.id.iv_ass_arrow)
    ImageView ivAssArrow;
    @BindView(R.id.ctrl_ass_content)
    ConstraintLayout ctrlAssContent;
    @BindView(R.id.ll_ass_content)
    LinearLayout llAssContent;

    /**
     * 编辑部笔文认证
     */
    @BindView(R.id.ctrl_bw)
    ConstraintLayout ctrlBw;
    @BindView(R.id.ctrl_bw_content)
    ConstraintLayout ctrlBwContent;
    @BindView(R.id.ll_bw_content)
    LinearLayout llBwContent;

    /**
     * 学历验证区域
     */
    @BindView(R.id.ctrl_edu)
    ConstraintLayout ctrlEdu;
    @BindView(R.id.tv_edu_tag)
    TextView tvEduTag;
    @BindView(R.id.tv_edu_add)
    TextView tvEduAdd;
    @BindView(R.id.iv_edu_tag)
    ImageView ivEduTag;
    @BindView(R.id.iv_edu_arrow)
    ImageView ivEduArrow;
    @BindView(R.id.tv_edu_auth_status)
    TextView tvEduAuthStatus;
    @BindView(R.id.tv_edu_content_tag)
    TextView tvEduContentTag;
    /**
     * Set while building profession rows, when a row's auth type equals workType; if several rows
     * match, the last one wins. It stays null when no row matches. It is passed to the real-name
     * screen.
     */
    public String authTypeName;
    /**
     * Request codes 6 to 9 pick both the URL in handleMessage2 and the branch in onSuccess2, so
     * the four values must stay distinct.
     */
    public int setDefaultRequestCode = 9;
    @BindView(R.id.ctrl_edu_content)
    ConstraintLayout ctrlEduContent;
    @BindView(R.id.ll_edu_content)
    LinearLayout llEduContent;
    public int listRequestCode = 6;
    public int defaultRequestCode = 7;
    public int educationRequestCode = 8;
    /**
     * Filled from the record list, one list per section. They are cleared only when the response
     * holds at least one record. An empty response leaves the old entries and the section views as
     * they were.
     */
    public List<AuthInfoEntity> associationList;
    public List<AuthInfoEntity> professionList;
    public List<AuthInfoEntity> magazineList;
    /**
     * Shared by every row added to the four content layouts. It is built in initView2, so it
     * exists before any list response can arrive.
     */
    public LinearLayout.LayoutParams itemLayoutParams;

    /**
     * The lists start empty so that clear and add never meet null. A linkedId of zero means no
     * default is known yet.
     */
    public MyAuthActivity() {
        associationList = new ArrayList<>();
        professionList = new ArrayList<>();
        magazineList = new ArrayList<>();
        linkedId = 0;
    }

    @Override
    public boolean isBackEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_auth;
    }

    @Override
    public void handleMessage2(final int requestCode, final String... params) {
        // A fresh map on each call keeps the set-default parameters from being sent again with
        // later list requests. A code outside the four leaves cachedString as the previous call
        // set it.
        dataMap = new HashMap<>();
        if (requestCode == listRequestCode) {
            showLoading();
            cachedString = ApiUrls.authVerifyListUrl;
        } else if (requestCode == defaultRequestCode) {
            showLoading();
            cachedString = ApiUrls.userLabelUrl;
        } else if (requestCode == educationRequestCode) {
            // No loading indicator is shown here. This request is sent straight after the list
            // request, which already shows one.
            cachedString = ApiUrls.schoolListUrl;
        } else if (requestCode == setDefaultRequestCode) {
            showLoading();
            cachedString = ApiUrls.updUserLabelUrl;
            // Code 9 needs params[0] (auth type) and params[1] (record id as a string). params[2],
            // the display name, is not sent; onSuccess2 uses it for the event. For example,
            // onAssociationChecked passes ("4", "12", name).
            dataMap.put("authType", params[0]);
            dataMap.put("linkedId", params[1]);
        }
        // The call is asynchronous. Both callbacks run later, so the list and school requests sent
        // one after the other can finish in either order.
        HttpClient.postRaw(MyAuthActivity.this, cachedString, dataMap, new StringCallback() {
            @Override
            public void onError(final Response<String> response) {
                super.onError(response);
                LogUtils.log(simpleName, "onError:" + response.body());
                // The request code is not looked at here, so every failing request shows the same
                // network error.
                showNetworkError();
            }

            @Override
            public void onSuccess(final Response<String> response) {
                LogUtils.log(simpleName, "onSuccess:" + response.body());
                dismissLoading();
                // 请求成功调用方法
                handleResponseString(requestCode, response.body(), params);
            }
        });
    }

    // 沉浸式状态栏
    @Override
    public void initStatusBar(final int color, final boolean darkFont) {
        // The color and darkFont arguments are not used. The status bar and navigation bar always
        // get these fixed colors and dark icons.
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true).navigationBarColor(R.color.gray_10).navigationBarDarkIcon(true).init();
    }

    @Override
    public void initView2(final Bundle savedInstanceState) {
        tvTitle.setText("我的认证");
        tvRight.setText("认证权益");
        tvRight.setVisibility(View.VISIBLE);
        itemLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The 16dp gap below each row is converted to pixels for the current screen density.
        itemLayoutParams.bottomMargin = DensityUtils.dp2px(activity, 16f);

        // Read once when the view is created and not in onResume. The text does not change after
        // returning from the real-name screen until the activity is created again.
        if (TextUtils.isEmpty(UserInfo.getInstance().getRealname()) || TextUtils.isEmpty(UserInfo.getInstance().getCardid())) {
            tv_realname_auth_status.setText("未认证");
        } else {
            tv_realname_auth_status.setText("已实名认证");
        }
    }

    @Override
    public void onSuccess2(final int requestCode, final JSONObject response, final String message, final String... params) throws JSONException {
        if (requestCode == defaultRequestCode) {
            // If data or userLabelList is missing, getJSONObject throws JSONException, and the
            // method declares that exception.
            AuthDefaultEntity authDefaultEntity = JsonUtils.fromJson(response.getJSONObject("data").getJSONObject("userLabelList").toString(), AuthDefaultEntity.class);
            if (authDefaultEntity != null) {
                workType = authDefaultEntity.getWorkType();
                authType = authDefaultEntity.getAuthType();
                linkedId = authDefaultEntity.getLinkedId();
                // The persisted workType is read back, and possibly cleared, in the branch that
                // handles an empty profession list.
                PrefUtils.putString2("workType", workType);
            }
            // The lists are always fetched after the label, even when parsing yields null. The
            // default-marker checks below need workType, authType and linkedId, so this order must
            // stay.
            handleMessage2(listRequestCode);
            handleMessage2(educationRequestCode);
        } else if (requestCode == listRequestCode) {
            // If authList is empty, none of the three sections is touched.
            List<AuthInfoEntity> list = JsonUtils.fromJsonList(response.getJSONObject("data").getJSONArray("authList").toString(), AuthInfoEntity.class);
            if (list.size() > 0) {
                professionList.clear();
                associationList.clear();
                magazineList.clear();
                for (AuthInfoEntity entity : list) {
                    // Records whose isDel is "0" are left out of every section.
                    if ("0".equals(entity.getIsDel())) {
                        continue;
                    }
                    // A string switch throws NullPointerException on a null auth type, so each
                    // record must carry one. Types 1 to 3 go to profession, 4 to association and 6
                    // to magazine. Any other value, including "5" used for schools, is dropped.
                    switch (entity.getAuthType()) {
                        case "1":
                        case "2":
                        case "3":
                            professionList.add(entity);
                            break;
                        case "4":
                            associationList.add(entity);
                            break;
                        case "6":
                            magazineList.add(entity);
                            break;
                        default:
                            break;
                    }
                }

                // With rows to show, the empty-state area ctrlProf is hidden and the content list
                // is shown.
                if (professionList.size() > 0) {


                    ctrlProf.setVisibility(View.GONE);
                    ctrlProfContent.setVisibility(View.VISIBLE);

                    // Old rows are removed first because this runs on every resume and after every
                    // default change. Without it, rows would pile up.
                    llProfContent.removeAllViews();

                    for (final AuthInfoEntity authInfoEntity : professionList) {
                        // Inflating with a null root ignores the row's root layout params. Width
                        // and margin come from itemLayoutParams in addView.
                        View itemView = LayoutInflater.from(activity).inflate(R.layout.item_my_auth_prof, null);
                        View v_left_tag = itemView.findViewById(R.id.v_left_tag);
                        TextView tv_comp = itemView.findViewById(R.id.tv_comp);
                        TextView tvDept = itemView.findViewById(com.gartero.chat.R.id.tv_dept);
                        TextView tv_hosp_title = itemView.findViewById(R.id.tv_hosp_title);
                        TextView tv_auth_status = itemView.findViewById(R.id.tv_auth_status);
                        TextView tv_check = itemView.findViewById(R.id.tv_check);
                        RadioButton rbSetDefault = itemView.findViewById(R.id.rb_set_default);


                        String authStatus = authInfoEntity.getAuthStatus();
                        tv_comp.setText(authInfoEntity.getCompName());

                        // Text depends on type. Type 1 shows department and hospital title. Type 2
                        // shows department and post. Type 3 shows only the post, in the department
                        // view, and leaves the title view at its layout default.
                        if (TextUtils.equals("1", authInfoEntity.getAuthType())) {
                            tvDept.setText(authInfoEntity.getCompDeptName());
                            tv_hosp_title.setText(authInfoEntity.getHostTitleName());
                        } else if (TextUtils.equals("2", authInfoEntity.getAuthType()) || TextUtils.equals("4", authInfoEntity.getAuthType())) {
                            tvDept.setText(authInfoEntity.getCompDeptName());
                            tv_hosp_title.setText(authInfoEntity.getCompPostName());
                        } else if (TextUtils.equals("3", authInfoEntity.getAuthType())) {
                            tvDept.setText(authInfoEntity.getCompPostName());
                        }

                        // Example: workType "2" and a row with auth type "2" store that row's type
                        // name for the real-name screen.
                        if (workType != null && workType.equals(authInfoEntity.getAuthType())) {
                            authTypeName = authInfoEntity.getAuthTypeName();
                        }

                        // Carries type, id and status to the detail screens. For type 3 the click
                        // handlers also add the entity itself.
                        final Bundle bundle = new Bundle();
                        bundle.putString("authType", authInfoEntity.getAuthType());
                        bundle.putInt("authId", authInfoEntity.getAuthId());
                        bundle.putString("authStatus", authInfoEntity.getAuthStatus());
                        if (TextUtils.equals("0", authStatus)) {
                            // 审核中
                            tv_auth_status.setText("审核中");
                            tv_auth_status.setTextColor(ContextCompat.getColor(activity, R.color.blue));
                            v_left_tag.setBackgroundResource(R.drawable.shape_vertical_blue_left_round_corner);
                            rbSetDefault.setVisibility(View.GONE);
                            tv_check.setVisibility(View.VISIBLE);

                            itemView.setOnClickListener(v -> openProfPendingDetail(authInfoEntity, bundle, v));
                        } else if (TextUtils.equals("1", authStatus)) {
                            // 已认证
                            tv_auth_status.setText("已认证");
                            tv_auth_status.setTextColor(ContextCompat.getColor(activity, R.color.green));
                            v_left_tag.setBackgroundResource(R.drawable.shape_vertical_green_left_round_corner);
                            rbSetDefault.setVisibility(View.VISIBLE);

                            // All four conditions must hold. Example: authType "1" and linkedId 15
                            // check the type-1 row with id 15; the type-1 row with id 16 stays
                            // unchecked. setChecked runs before the listener is attached, so it
                            // sends no request.
                            if (workType != null && linkedId != 0) {
                                if (authType != null) {
                                    if (authType.equals(authInfoEntity.getAuthType()) && linkedId == authInfoEntity.getAuthId()) {
                                        //互斥状态
                                        rbSetDefault.setChecked(true);
                                    }
                                }
                            }
                            itemView.setOnClickListener(v -> openProfVerifiedDetail(authInfoEntity, bundle, v));

                            rbSetDefault.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    // Only a touch by the user passes this test. The programmatic
                                    // setChecked above is ignored here as well.
                                    if (!buttonView.isPressed()) {
                                        return;
                                    }
                                    if (isChecked) {
                                        // Only a check sends a request; unchecking does nothing.
                                        // The company name goes along only for the event built
                                        // after success.
                                        handleMessage2(setDefaultRequestCode, authInfoEntity.getAuthType(), String.valueOf(authInfoEntity.getAuthId()), authInfoEntity.getCompName());
                                    }
                                }
                            });
                        } else if (TextUtils.equals("2", authStatus)) {
                            // 已拒绝
                            tv_auth_status.setText("已拒绝");
                            tv_auth_status.setTextColor(ContextCompat.getColor(activity, R.color.red));
                            v_left_tag.setBackgroundResource(R.drawable.shape_vertical_red_left_round_corner);

                            rbSetDefault.setVisibility(View.GONE);
                            tv_check.setVisibility(View.VISIBLE);
                            tv_check.setText("编辑");
                            itemView.setOnClickListener(v -> openProfRejectedDetail(authInfoEntity, bundle, v));
                        } else if (TextUtils.equals("3", authStatus)) {
                            // 资料不全
                            tv_auth_status.setText("资料不全");
                            tv_auth_status.setTextColor(ContextCompat.getColor(activity, R.color.red));
                            v_left_tag.setBackgroundResource(R.drawable.shape_vertical_red_left_round_corner);

                            rbSetDefault.setVisibility(View.GONE);
                            tv_check.setVisibility(View.VISIBLE);
                            tv_check.setText("编辑");
                            // The edit screen is chosen by the stored workType, not by this row's
                            // auth type. A null or unmatched workType opens nothing.
                            itemView.setOnClickListener(v -> openProfIncompleteEdit(v));
                        }

                        llProfContent.addView(itemView, itemLayoutParams);
                    }
                } else {
                    // With no profession rows, a cached workType that is absent or is "1", "2" or
                    // "3" is reset to "". Other values, such as "4", are kept.
                    String catchWorkType = PrefUtils.getString2("workType", null);
                    if (catchWorkType == null || TextUtils.equals("1", catchWorkType) || TextUtils.equals("2", catchWorkType) || TextUtils.equals("3", catchWorkType)) {
                        PrefUtils.putString2("workType", "");
                    }

                    ctrlProf.setVisibility(View.VISIBLE);
                    ctrlProfContent.setVisibility(View.GONE);

                    llProfContent.removeAllViews();
                }

                //协会认证
                if (associationList.size() > 0) {
                    ctrlAss.setVisibility(View.GONE);
                    ctrlAssContent.setVisibility(View.VISIBLE);
                    llAssContent.removeAllViews();
                    for (final AuthInfoEntity entity : associationList) {
                        if (TextUtils.equals("0", entity.getIsDel())) {
                            continue;
                        }
                        View itemView = LayoutInflater.from(activity).inflate(R.layout.item_my_auth_ass, null);
                        TextView tv_comp = itemView.findViewById(R.id.tv_comp);
                        tv_comp.setText(entity.getCompName());
                        TextView tv_ass_title = itemView.findViewById(R.id.tv_ass_title);
                        tv_ass_title.setText(entity.getCompPostName());

                        TextView tv_auth_status = itemView.findViewById(R.id.tv_auth_status);
                        TextView tv_check = itemView.findViewById(R.id.tv_check);
                        RadioButton rbSetDefault = itemView.findViewById(R.id.rb_set_default);
                        View v_left_tag = itemView.findViewById(R.id.v_left_tag);

                        final Bundle bundle = new Bundle();
                        bundle.putString("authType", entity.getAuthType());
                        bundle.putInt("authId", entity.getAuthId());
                        bundle.putString("authStatus", entity.getAuthStatus());
                        String authStatus = entity.getAuthStatus();
                        if (TextUtils.equals("0", authStatus)) {
                            // 审核中
                            tv_auth_status.setText("审核中");
                            tv_auth_status.setTextColor(ContextCompat.getColor(activity, R.color.blue));
                            v_left_tag.setBackgroundResource(R.drawable.shape_vertical_blue_left_round_corner);
                            rbSetDefault.setVisibility(View.GONE);
                            tv_check.setVisibility(View.VISIBLE);
                            itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    openActivityForResult(AuthDetailForAssociationActivity.class, bundle, 4121);
                                }
                            });
                        } else if (TextUtils.equals("1", authStatus)) {
                            // 已认证
                            tv_auth_status.setText("已认证");
                            tv_auth_status.setTextColor(ContextCompat.getColor(activity, R.color.green));
                            v_left_tag.setBackgroundResource(R.drawable.shape_vertical_green_left_round_corner);
                            rbSetDefault.setVisibility(View.VISIBLE);

                            if (workType != null && linkedId != 0) {
                                if (authType != null) {
                                    if (authType.equals(entity.getAuthType()) && linkedId == entity.getAuthId()) {
                                        //互斥状态
                                        rbSetDefault.setChecked(true);
                                    }
                                }
                            }
                            itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    openActivityForResult(AuthDetailForAssociationActivity.class, bundle, 4121);
                                }
                            });

                            rbSetDefault.setOnCheckedChangeListener((buttonView, isChecked) -> onAssociationChecked(entity, buttonView, isChecked));
                        } else if (TextUtils.equals("2", authStatus)) {
                            // 已拒绝
                            tv_auth_status.setText("已拒绝");
                            tv_auth_status.setTextColor(ContextCompat.getColor(activity, R.color.red));
                            v_left_tag.setBackgroundResource(R.drawable.shape_vertical_red_left_round_corner);

                            rbSetDefault.setVisibility(View.GONE);
                            tv_check.setVisibility(View.VISIBLE);
                            tv_check.setText("编辑");
                            itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    openActivityForResult(AuthDetailForAssociationActivity.class, bundle, 4121);
                                }
                            });
                        }

                        // These two lines run for every row, whatever its status. Association rows
                        // end with the default radio hidden and tv_check shown, verified rows
                        // included.
                        rbSetDefault.setVisibility(View.GONE);
                        tv_check.setVisibility(View.VISIBLE);
                        llAssContent.addView(itemView, itemLayoutParams);
                    }
                } else {
                    ctrlAss.setVisibility(View.VISIBLE);
                    ctrlAssContent.setVisibility(View.GONE);
                    llAssContent.removeAllViews();
                }

                //杂志编辑认证
                if (magazineList.size() > 0) {
                    ctrlBw.setVisibility(View.GONE);
                    ctrlBwContent.setVisibility(View.VISIBLE);
                    llBwContent.removeAllViews();
                    for (AuthInfoEntity entity : magazineList) {
                        if (TextUtils.equals("0", entity.getIsDel())) {
                            continue;
                        }
                        // Magazine rows reuse the association row layout and fill the same company
                        // and post fields.
                        View itemView = LayoutInflater.from(activity).inflate(R.layout.item_my_auth_ass, null);
                        TextView tv_comp = itemView.findViewById(R.id.tv_comp);
                        tv_comp.setText(entity.getCompName());
                        TextView tv_ass_title = itemView.findViewById(R.id.tv_ass_title);
                        tv_ass_title.setText(entity.getCompPostName());

                        TextView tv_auth_status = itemView.findViewById(R.id.tv_auth_status);
                        TextView tv_check = itemView.findViewById(R.id.tv_check);
                        RadioButton rbSetDefault = itemView.findViewById(R.id.rb_set_default);
                        View v_left_tag = itemView.findViewById(R.id.v_left_tag);

                        final Bundle bundle = new Bundle();
                        bundle.putString("authType", entity.getAuthType());
                        bundle.putInt("authId", entity.getAuthId());
                        bundle.putString("authStatus", entity.getAuthStatus());
                        String authStatus = entity.getAuthStatus();
                        if (TextUtils.equals("0", authStatus)) {
                            // 审核中
                            tv_auth_status.setText("审核中");
                            tv_auth_status.setTextColor(ContextCompat.getColor(activity, R.color.blue));
                            v_left_tag.setBackgroundResource(R.drawable.shape_vertical_blue_left_round_corner);
                            rbSetDefault.setVisibility(View.GONE);
                            tv_check.setVisibility(View.VISIBLE);
                            itemView.setOnClickListener(v -> openAssociationPendingDetail(bundle, v));
                        } else if (TextUtils.equals("1", authStatus)) {
                            // 已认证
                            tv_auth_status.setText("已认证");
                            tv_auth_status.setTextColor(ContextCompat.getColor(activity, R.color.green));
                            v_left_tag.setBackgroundResource(R.drawable.shape_vertical_green_left_round_corner);
                            rbSetDefault.setVisibility(View.VISIBLE);

                            if (workType != null && linkedId != 0) {
                                if (authType != null) {
                                    if (authType.equals(entity.getAuthType()) && linkedId == entity.getAuthId()) {
                                        //互斥状态
                                        rbSetDefault.setChecked(true);
                                    }
                                }
                            }
                            // All three magazine click wrappers open the association detail screen
                            // with request code 4121.
                            itemView.setOnClickListener(v -> openAssociationVerifiedDetail(bundle, v));

                            rbSetDefault.setOnCheckedChangeListener((buttonView, isChecked) -> onMagazineChecked(entity, buttonView, isChecked));
                        } else if (TextUtils.equals("2", authStatus)) {
                            // 已拒绝
                            tv_auth_status.setText("已拒绝");
                            tv_auth_status.setTextColor(ContextCompat.getColor(activity, R.color.red));
                            v_left_tag.setBackgroundResource(R.drawable.shape_vertical_red_left_round_corner);

                            rbSetDefault.setVisibility(View.GONE);
                            tv_check.setVisibility(View.VISIBLE);
                            tv_check.setText("编辑");
                            itemView.setOnClickListener(v -> openMagazineRejectedDetail(bundle, v));
                        }
                        // As in the association loop, these lines run for every magazine row and
                        // hide the radio whatever its status.
                        rbSetDefault.setVisibility(View.GONE);
                        tv_check.setVisibility(View.VISIBLE);
                        llBwContent.addView(itemView, itemLayoutParams);
                    }
                } else {
                    ctrlBw.setVisibility(View.VISIBLE);
                    ctrlBwContent.setVisibility(View.GONE);
                    llBwContent.removeAllViews();
                }
            }
        } else if (requestCode == educationRequestCode) {
            // Each school entry becomes one row. There is no else branch, so an empty list leaves
            // the earlier rows and section state in place.
            List<AuthEducationEntity> list = JsonUtils.fromJsonList(response.getJSONObject("data").getJSONArray("schoolList").toString(), AuthEducationEntity.class);
            if (list.size() > 0) {
                ctrlEdu.setVisibility(View.GONE);
                ctrlEduContent.setVisibility(View.VISIBLE);
                llEduContent.removeAllViews();
                for (final AuthEducationEntity entity : list) {
                    // School entries carry no auth type, so "5" is assigned here. This lets the
                    // default check below compare against authType; onEducationChecked sends the
                    // same "5".
                    entity.setAuthType("5");
                    View itemView = LayoutInflater.from(activity).inflate(R.layout.item_my_auth_education, null);
                    TextView tv_comp = itemView.findViewById(R.id.tv_comp);
                    tv_comp.setText(entity.getSchoolName());
                    TextView tv_formal = itemView.findViewById(R.id.tv_formal);
                    tv_formal.setText(entity.getFormalName());
                    TextView tv_major = itemView.findViewById(R.id.tv_major);
                    tv_major.setText(entity.getMajorName());

                    RadioButton rbSetDefault = itemView.findViewById(R.id.rb_set_default);
                    // School rows are matched on getUserExtId and do not need workType or a
                    // non-zero linkedId. Example: authType "5" and linkedId 30 check the school
                    // whose userExtId is 30.
                    if (authType != null && linkedId == entity.getUserExtId() && authType.equals(entity.getAuthType())) {
                        //互斥状态
                        rbSetDefault.setChecked(true);
                    }
                    Bundle bundle = new Bundle();
                    // The whole entity is passed so the education screen can open it for editing.
                    bundle.putSerializable("edu", entity);
                    itemView.setOnClickListener(v -> openEducationEdit(bundle, v));
                    rbSetDefault.setOnCheckedChangeListener((buttonView, isChecked) -> onEducationChecked(entity, buttonView, isChecked));
                    llEduContent.addView(itemView, itemLayoutParams);
                }
            }
        } else if (requestCode == setDefaultRequestCode) {
            // params are the three strings passed by a check handler: type, id and name. The id
            // string is parsed back to an int, so it must be numeric, as String.valueOf always
            // produces here.
            EventBus.getDefault().post(new DefaultAuthEvent(params[0], Integer.parseInt(params[1]), params[2]));
            EventBus.getDefault().post(new UserUpdEvent(0));
            // Asking for the label again rebuilds the lists and schools, so the radio for the new
            // default becomes checked and the old one unchecked.
            handleMessage2(defaultRequestCode);
        }
    }

    /**
     * 回退键点击
     */
    @Override
    public void onBackPressed() {
        // RESULT_OK is set before finishing so the caller gets it on return.
        setResult(Activity.RESULT_OK);
        finish();
        super.onBackPressed();
    }

    @OnClick({R.id.iv_back, R.id.tv_right, R.id.ctrl_prof, R.id.ll_bw_parent, R.id.ctrl_edu, R.id.ctrl_ass, R.id.ll_prof_content, R.id.ll_edu_content,
            R.id.ll_ass_content, R.id.tv_prof_add, R.id.tv_edu_add, R.id.tv_ass_add, R.id.ctrl_realname})
    public void onClick(View view) {
        switch (view.getId()) {
            // 实名认证
            case R.id.ctrl_realname:
                // A user missing either the real name or the card id goes to the real-name entry
                // with authTypeName. A fully verified user sees the detail screen, with no extras.
                final Bundle bundle = new Bundle();
                bundle.putString("authTypeName", authTypeName);
                if (TextUtils.isEmpty(UserInfo.getInstance().getRealname()) || TextUtils.isEmpty(UserInfo.getInstance().getCardid())) {
                    openActivity(AuthRealnameActivity.class, bundle);
                } else {
                    openActivity(AuthDetailForCommonV2Activity.class, null);
                }
                break;
            // 返回点击
            case R.id.iv_back:
                setResult(Activity.RESULT_OK);
                finish();
                break;
            // 认证权益按钮点击
            case R.id.tv_right:
                final Bundle bundle_rights = new Bundle();
                bundle_rights.putBoolean("isBack", true);
                openActivity(AuthRightsNewActivity.class, bundle_rights);
                break;
            // 专业认证点击
            case R.id.ctrl_prof:
                // The empty-state area and the add button open the same screen but with different
                // request codes (4118 and 4102). The add button passes an empty bundle instead of
                // null.
                openActivityForResult(AuthSelectIdentityActivity.class, null, 4118);
                break;
            // 专业认证添加按钮点击
            case R.id.tv_prof_add:
                Bundle bundle1 = new Bundle();
                openActivityForResult(AuthSelectIdentityActivity.class, bundle1, 4102);
                break;
            // 协会商会认证点击
            case R.id.ctrl_ass:
                openActivityForResult(AuthAssociationUserActivity.class, null, 4115);
                break;
            // 协会商会认证添加按钮点击
            case R.id.tv_ass_add:
                openActivityForResult(AuthAssociationUserActivity.class, null, 4113);
                break;
            // 编辑部笔文认证点击
            case R.id.ll_bw_parent:
                openActivityForResult(AuthMagazineActivity.class, null, 4163);
                break;
            // 在读学历认证点击
            case R.id.ctrl_edu:
            // The empty-state area and the add button for schools share one target and one request
            // code.
            case R.id.tv_edu_add:
                openActivityForResult(AuthEducationActivity.class, null, 4112);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.log(simpleName, "onResume");
        // Starts the load chain on every resume, so returning from any child screen refreshes all
        // sections.
        handleMessage2(defaultRequestCode);
    }

    /**
     * 在读学历默认开关选中点击
     *
     * @param entity       学历验证实体
     * @param buttonView   开关按钮
     * @param isChecked    选中状态
     */
    private void onEducationChecked(final AuthEducationEntity entity, final CompoundButton buttonView, final boolean isChecked) {
        // Drops checks that did not come from a touch, such as the setChecked made while building
        // rows.
        if (!buttonView.isPressed()) {
            return;
        }

        if (isChecked) {
            // "5" matches the type assigned to school entries when they are built. The school's
            // getUserExtId is sent as the linked id.
            handleMessage2(setDefaultRequestCode, "5", String.valueOf(entity.getUserExtId()), entity.getSchool());
        }
    }

    /**
     * 协会商会默认开关选中点击
     *
     * @param entity       协会商会认证实体
     * @param buttonView   开关按钮
     * @param isChecked    选中状态
     */
    private void onAssociationChecked(final AuthInfoEntity entity, final CompoundButton buttonView, final boolean isChecked) {
        if (!buttonView.isPressed()) {
            return;
        }
        if (isChecked) {
            // The record's own auth type and id become the new default, and the company name is
            // kept only for the event.
            handleMessage2(setDefaultRequestCode, entity.getAuthType(), String.valueOf(entity.getAuthId()), entity.getCompName());
        }
    }

    /**
     * 编辑部笔文默认开关选中点击
     *
     * @param entity       编辑部笔文认证实体
     * @param buttonView   开关按钮
     * @param isChecked    选中状态
     */
    private void onMagazineChecked(final AuthInfoEntity entity, final CompoundButton buttonView, final boolean isChecked) {
        if (!buttonView.isPressed()) {
            return;
        }

        if (isChecked) {
            // Same request as for association rows, using the magazine record's own type and id.
            handleMessage2(setDefaultRequestCode, entity.getAuthType(), String.valueOf(entity.getAuthId()), entity.getCompName());
        }
    }

    /**
     * 专业认证（已认证）点击事件
     *
     * @param authInfoEntity 专业认证信息
     * @param bundle         传参集合
     * @param view           点击区域
     */
    private void openProfVerifiedDetail(final AuthInfoEntity authInfoEntity, final Bundle bundle, final View view) {
        // Type 3 adds the entity to the row's shared bundle, so it stays in that bundle for later
        // taps on the same row.
        if (TextUtils.equals("1", authInfoEntity.getAuthType())) {
            openActivityForResult(AuthDetailForMedicalActivity.class, bundle, 4119);
        } else if (TextUtils.equals("2", authInfoEntity.getAuthType())) {
            openActivityForResult(AuthDetailForHealthUserActivity.class, bundle, 4120);
        } else if (TextUtils.equals("3", authInfoEntity.getAuthType())) {
            bundle.putSerializable("entity", authInfoEntity);
            openActivityForResult(AuthDetailForCommonActivity.class, bundle, 4120);
        }
    }

    /**
     * 专业认证（审核中）点击事件
     *
     * @param authInfoEntity 专业认证信息
     * @param bundle         传参集合
     * @param view           点击区域
     */
    private void openProfPendingDetail(final AuthInfoEntity authInfoEntity, final Bundle bundle, final View view) {
        // Pending type-3 records match the first else-if and open the same screen as type 2,
        // without the entity.
        if (TextUtils.equals("1", authInfoEntity.getAuthType())) {
            openActivityForResult(AuthDetailForMedicalActivity.class, bundle, 4119);
        } else if (TextUtils.equals("2", authInfoEntity.getAuthType()) || TextUtils.equals("3", authInfoEntity.getAuthType())) {
            openActivityForResult(AuthDetailForHealthUserActivity.class, bundle, 4120);
        } else if (TextUtils.equals("3", authInfoEntity.getAuthType())) {
            bundle.putSerializable("entity", authInfoEntity);
            openActivityForResult(AuthDetailForCommonActivity.class, bundle, 4120);
        }
    }

    /**
     * 专业认证（已拒绝）点击事件
     *
     * @param authInfoEntity 专业认证信息
     * @param bundle         传参集合
     * @param view           点击区域
     */
    private void openProfRejectedDetail(final AuthInfoEntity authInfoEntity, final Bundle bundle, final View view) {
        // Rejected records use the same screen mapping as verified ones, with type 3 receiving the
        // entity.
        if (TextUtils.equals("1", authInfoEntity.getAuthType())) {
            openActivityForResult(AuthDetailForMedicalActivity.class, bundle, 4119);
        } else if (TextUtils.equals("2", authInfoEntity.getAuthType())) {
            openActivityForResult(AuthDetailForHealthUserActivity.class, bundle, 4120);
        } else if (TextUtils.equals("3", authInfoEntity.getAuthType())) {
            bundle.putSerializable("entity", authInfoEntity);
            openActivityForResult(AuthDetailForCommonActivity.class, bundle, 4120);
        }
    }

    /**
     * 专业认证资料不全点击事件
     *
     * @param view 点击区域
     */
    private void openProfIncompleteEdit(final View view) {
        // Example: workType "2" opens the health user form with request code 4103. Null or any
        // value outside "1" to "3" opens nothing.
        if (TextUtils.equals("1", workType)) {
            openActivityForResult(AuthMedicalUserActivity.class, null, 4104);
        } else if (TextUtils.equals("2", workType)) {
            openActivityForResult(AuthHealthUserActivity.class, null, 4103);
        } else if (TextUtils.equals("3", workType)) {
            openActivityForResult(AuthCommonUserActivity.class, null, 4102);
        }
    }

    /**
     * 编辑部笔文（已认证）点击事件
     *
     * @param bundle 传参集合
     * @param view   点击的区域
     */
    private void openAssociationVerifiedDetail(final Bundle bundle, final View view) {
        // Used by magazine rows. It opens the association detail screen with the row's type, id
        // and status.
        openActivityForResult(AuthDetailForAssociationActivity.class, bundle, 4121);
    }

    /**
     * 编辑部笔文（审核中）点击事件
     *
     * @param bundle 传参集合
     * @param view   点击区域
     */
    private void openAssociationPendingDetail(final Bundle bundle, final View view) {
        openActivityForResult(AuthDetailForAssociationActivity.class, bundle, 4121);
    }

    /**
     * 编辑部笔文（已拒绝）点击事件
     *
     * @param bundle 传参集合
     * @param view   点击区域
     */
    private void openMagazineRejectedDetail(final Bundle bundle, final View view) {
        openActivityForResult(AuthDetailForAssociationActivity.class, bundle, 4121);
    }

    /**
     * 在读学历认证点击事件
     *
     * @param bundle 传参集合
     * @param view   点击区域
     */
    private void openEducationEdit(final Bundle bundle, final View view) {
        // The bundle holds the school entity under "edu", with auth type already set to "5".
        openActivityForResult(AuthEducationActivity.class, bundle, 4128);
    }

}
