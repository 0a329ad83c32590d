/*
 * Runs the screen for creating or editing an activity record: header inputs (title, dates,
 * headcount, detail text, images, one attachment) sit in a RecyclerView header, and the ordered
 * registration-form fields sit in the list below it. Every server call goes through handleMessage2
 * with a mode code, and its reply comes back to onSuccess2 under the same code. On submit,
 * submitForm validates the inputs, then uploads the picked images one by one, then the attachment,
 * adding each result to ruleArray, and only then sends the publish request. When editing, the
 * form-field query runs first and its reply triggers a lookup by number that fills the header.
 * Most state lives in public fields that the nested listeners and the static accessors at the end
 * of the class also read and write.
 */
package com.gartero.chat.activity.activities;

import json.AppUtils;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import api.ApiUrls;

import callback.PermissionCallback;

import com.gartero.chat.R;
import com.gartero.chat.activity.common.MyWebViewActivity;
import com.gartero.chat.adapter.ActivityFormAdapter;
import com.gartero.chat.adapter.PublishImgAdapter;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.entity.ActivityEntity;
import com.gartero.chat.entity.ActivityNewFormEntity;
import com.gartero.chat.entity.ActivityRule;
import com.gartero.chat.entity.DictionaryEntity;
import com.gartero.chat.entity.UserInfo;
import com.gartero.chat.event.CircleEventV2;
import com.gartero.chat.utils.DateUtils2;
import com.gartero.chat.utils.LogUtils;
import com.gartero.chat.utils.RecyclerItemClickListener;
import com.gartero.chat.utils.SafeClickListener;
import com.gartero.chat.utils.StringUtils;
import com.gartero.chat.utils.ToastUtils;
import com.gartero.chat.utils.UriPathUtils;
import com.gartero.chat.widget.CustomDialog;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager;

import app.clinic.ContentNode;

import androidx.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;

import json.JsonUtils;

import network.HttpClient;

import oss.OssService;

import app.main.PermissionHelper2;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.File;
import java.io.Serializable;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityCreateV2Activity extends BaseCommonActivity {


    @BindView(R.id.btn_close)
    Button btnClose;
    @BindView(R.id.tv_draft)
    TextView tv_draft;
    @BindView(R.id.btn_delete)
    TextView btnDelete;
    @BindView(R.id.btn_preview)
    Button btn_preview;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.rv_form)
    RecyclerView rvForm;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.btn_pause)
    Button btnPause;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_bottom)
    ConstraintLayout llBottom;
    @BindView(R.id.titleBottomDivider)
    View titleBottomDivider;
    @BindView(R.id.btn_submit_top)
    Button btnSubmitTop;
    /**
     * Header widgets are looked up in refreshFormView's first run and stay null until then, so
     * validation and publish depend on that call having happened.
     */
    public EditText etTitle, etPeople;
    public TextView tvTimeStart, tvTimeEnd, tvInfo;
    public RecyclerView rvImage;
    public ConstraintLayout ctrlAddDoc;
    public TextView tvAddDoc;
    public TextView tvDocName;
    public TextView tvDocSize;
    public Button btnDocDelete;

    /**
     * Created on first use by showDeleteDialog and reused afterwards.
     */
    public CustomDialog deleteDialog;
    /**
     * linkId and linkType come from the launching intent and go into the publish and share
     * requests and the form-selection screen; activityState comes from the loaded entity, and
     * onClick compares it with "5", "6" and "7" for the pause button.
     */
    public String linkId, linkType,linkOrgName,activityState;
    /**
     * Raw detail text as returned by the detail editor or loaded entity; it is sent unchanged in
     * the publish "info" field.
     */
    public String activityInfo;
    public ActivityFormAdapter formAdapter;
    public PublishImgAdapter imgAdapter;
    /**
     * Current form field list; the adapter displays it, drag reordering swaps its entries, and
     * publish serialises it.
     */
    public List<ActivityNewFormEntity> formEntities;
    public File selectedFile;
    public ActivityEntity activityEntity;
    public List<ActivityRule> ruleList;
    /**
     * Images already stored on the server, built from "vimg" rules in fillActivityData; submitForm
     * checks it only to decide whether to create ruleArray early.
     */
    public List<ContentNode> imgList;
    /**
     * fileUrl holds the remote attachment address, and fileRemark holds "fileName:sizeText", which
     * showFileInfo and uploadFile split on ':'.
     */
    public String fileUrl;
    public String fileRemark;
    /**
     * Local path of a newly picked attachment; when set it takes priority over fileUrl on submit.
     */
    public String filePath;
    /**
     * Images returned by the picture selector (request code 188) and still waiting to be uploaded.
     */
    public List<LocalMedia> selectedMedia;
    /**
     * Rule entries collected during one submit: image and file entries from the upload callbacks,
     * then the headcount and kept remote images added by the publish request. It is reset to null
     * at the start of every submit and on publish failure, so a retry does not carry entries from
     * an earlier attempt.
     */
    public JSONArray ruleArray;
    /**
     * Option values for the job and org fields plus the field names they are sent under; they are
     * filled by the form-selection result or by the form query and are cleared when their field is
     * deleted.
     */
    public ArrayList<String> jobList, orgList;
    public String jobType, orgType;
    /**
     * activityNo is the number of the entity being edited (null when creating), and createdNo is
     * the number the publish reply returns. onSuccess2 compares the two to decide whether to
     * share.
     */
    public String activityNo,createdNo;
    /**
     * Comma-joined names for the parent_jdzs group; publish sends it in formfieldArr in place of
     * parent_jdzs when at least one of that group's children is flagged.
     */
    public String hotelDicValue;
    public List<String> optionList;
    public View headerView;

    /**
     * Request codes passed as `what` to handleMessage2 and received again in onSuccess2, onError
     * and onErrorCode.
     */
    public final int modePublish = 6;
    public final int modeQuery = 7;
    public final int modeShare = 8;
    public final int modeDictionary = 9;
    public final int modeEnd = 10;
    public final int modeDelete = 11;
    public final int modeRemove = 12;
    public final int modeRestart = 13;
    public final int modeQueryByNo = 14;

    public ItemTouchHelper touchHelper;
    /**
     * Index of the next entry in selectedMedia to upload; the upload chain advances it, and
     * submitForm sets it back to 0.
     */
    public int uploadIndex = 0;
    /**
     * 20 × 1024 × 1024 = 20,971,520 bytes; showSelectedFile rejects any larger attachment.
     */
    public final long maxFileSize = 20 * 1024 * 1024;


    /**
     * Despite its name, this is the submit validation used by submitForm. It checks, in order:
     * title, start date, end date, end date not before today, start date not after end date, and
     * headcount. It then checks the detail text, a non-empty form, and a form field named "name".
     * It stops at the first failure with a toast and returns false. Equal start and end dates
     * pass, because Date.after is strict.
     */
    @Override
    public boolean isBackEnabled() {
        if (TextUtils.isEmpty(etTitle.getText().toString().trim())) {
            ToastUtils.show(this, "请填写活动名称");
            return false;
        }
        if (TextUtils.isEmpty(tvTimeStart.getText().toString())) {
            ToastUtils.show(this, "请选择开始时间");
            return false;
        }
        if (TextUtils.isEmpty(tvTimeEnd.getText().toString())) {
            ToastUtils.show(this, "请选择结束时间");
            return false;
        }

        // Date.valueOf parses only yyyy-[m]m-[d]d text, which is the form showDatePickerDialog and
        // fillActivityData write into the date views.
        if (Date.valueOf(DateUtils2.getTodayDate()).after(Date.valueOf(tvTimeEnd.getText().toString()))) {
            ToastUtils.show(this, "结束时间必须选择将来的时间");
            return false;
        }

        if (Date.valueOf(tvTimeStart.getText().toString()).after(Date.valueOf(tvTimeEnd.getText().toString()))) {
            ToastUtils.show(this, "结束时间需要在开始时间之后");
            return false;
        }

        if (TextUtils.isEmpty(etPeople.getText().toString().trim())) {
            ToastUtils.show(this, "请设置活动人数");
            return false;
        }
        // Non-numeric input is caught below, and the later check rejects both 0 and negative
        // numbers, so only values of 1 or more pass.
        Integer isZero;
        try {
            isZero = Integer.parseInt(etPeople.getText().toString().trim());
        } catch (NumberFormatException e) {
            ToastUtils.show(this, "请输入正确的活动人数");
            return false;
        }
        if (null == isZero || isZero == 0 || isZero < 1) {
            ToastUtil.toastShortMessage("活动人数不能是0");
            return false;
        }

        if (TextUtils.isEmpty(activityInfo)) {
            ToastUtils.show(this, "请输入活动详情");
            return false;
        }
        if (formEntities == null || formEntities.size() < 1) {
            ToastUtils.show(this, "请配置表单内容");
            return false;
        }

        // 表单必须包含“姓名”字段
        boolean hasNameFieldEnabled = false;
        if (formEntities != null && formEntities.size() > 0) {
            for (ActivityNewFormEntity activityNewFormEntity : formEntities) {
                if (!TextUtils.isEmpty(activityNewFormEntity.getName()) &&  activityNewFormEntity.getName().equals("name")){
                    hasNameFieldEnabled = true;
                    break;
                }
            }
        }
        if(hasNameFieldEnabled == false) {
            ToastUtils.show(this, "请为表单开启姓名选择");
            return false;
        }
        return true;
    }

    /**
     * Resolves the picked content Uri to a filesystem path. If resolving throws, a toast asks for
     * another pick.
     */
    public final void handleFileResult(Intent data) {
        if (data == null) return;
        Uri uri = data.getData();
        try {
            filePath = UriPathUtils.getPathFromUri(this, uri);
            showSelectedFile();
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(this, "文件读取失败，请重新选择");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_v2;
    }

    /**
     * Builds the drag helper for rvForm. Dragging starts only from the long-press handler in
     * refreshFormView, and swipe flags are 0, so rows can be reordered but never swiped away.
     */
    public final void initItemTouchHelper() {
        touchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public boolean isLongPressDragEnabled() {
                return false; // 禁用长按拖拽，使用自定义长按
            }
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // A grid layout allows dragging in all four directions; any other layout manager
                // allows vertical moves only.
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
                }
                return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
            }
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                // These are converted to indices into formEntities, which differ from adapter
                // positions by formAdapter.getHeaderLayoutCount().
                int originalPosition = toDataPosition(viewHolder);
                int targetPosition = toDataPosition(target);
                // A header row maps to index -1 and fails this check, so dragging onto or from the
                // header changes nothing. It still returns true, which ends that move step.
                if (!isValidIndex(ActivityCreateV2Activity.this, originalPosition) || !isValidIndex(ActivityCreateV2Activity.this, targetPosition)) {
                    return true;
                }
                // Adjacent swaps shift every entry in between by one place. For example, moving
                // index 1 to index 3 swaps (1,2) and then (2,3), so the dragged item lands at 3
                // and the old items at 2 and 3 move up to 1 and 2.
                if (originalPosition < targetPosition) {
                    for (int i = originalPosition; i < targetPosition; i++) {
                        Collections.swap(getFormList(ActivityCreateV2Activity.this), i, i + 1);
                    }
                } else {
                    for (int i = originalPosition; i > targetPosition; i--) {
                        Collections.swap(getFormList(ActivityCreateV2Activity.this), i, i - 1);
                    }
                }
                // The adapter counts the header row, so the notification uses raw adapter
                // positions rather than the data indices used for the swaps.
                getFormAdapter(ActivityCreateV2Activity.this).notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
                return true;
            }
            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                super.onSelectedChanged(viewHolder, actionState);
                // Scale is forced back to 1 when a drag starts, and again in clearView when it
                // ends, so a dragged row never stays scaled.
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                    viewHolder.itemView.setScaleX(1.0f);
                    viewHolder.itemView.setScaleY(1.0f);
                }
            }
            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                viewHolder.itemView.setScaleX(1.0f);
                viewHolder.itemView.setScaleY(1.0f);
            }
            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            }
        });
        touchHelper.attachToRecyclerView(rvForm);
    }

    /**
     * Reads the launch extras, sets up the list and the image adapter (at most 6 images), and sets
     * the bottom buttons. It then loads data for an existing entity or builds the empty header for
     * a new one.
     */
    @Override
    public void initView2(Bundle savedInstanceState) {
        activityEntity = (ActivityEntity) getIntent().getSerializableExtra("entity");
        linkId = getIntent().getStringExtra("linkId");
        linkType = getIntent().getStringExtra("linkType");
        linkOrgName = getIntent().getStringExtra("linkOrgName");
        activityType = getIntent().getIntExtra("activityType", -1);
        // BUTTON_MODE selects the button layout in updateBottomButtons and later the post-publish
        // branch in onSuccess2.
        buttonMode = getIntent().getIntExtra("BUTTON_MODE", 0);
        rvForm.setLayoutManager(new CustomLinearLayoutManager(this));
        imgAdapter = new PublishImgAdapter.ImageAdapterBuilder().setMaxCount(6).build(this);
        updateBottomButtons(buttonMode);
        // 获取数据
        if (activityEntity != null) {
            // Editing sends two requests: the form field configuration, and, once its answer has
            // built the header, the full activity looked up by its number.
            handleMessage2(modeQuery);
        } else {
            // A new event has no form to load, so its header (title, dates, 配置表单) is built now.
            refreshFormView();
        }
        // Fetches the cycle dictionary without a loading indicator; its first value becomes
        // cycleId for the later share request.
        handleMessage2(modeDictionary, "app_demand_cycle_id");
        // Both submit buttons clear the draft and preview flags, so publish sends isDel "0" and
        // onSuccess2 goes on to the share or finish branch.
        btnSubmit.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                deleteFlag = 0;
                previewFlag = 0;
                submitForm(true);
            }
        });
        btnSubmitTop.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View view) {
                deleteFlag = 0;
                previewFlag = 0;
                submitForm(true);
            }
        });
    }


    @Override
    public void onErrorCode(int msg, int what) {
        if (what == modePublish) {
            ruleArray = null;
            tv_draft.setEnabled(true);
        }
    }


    /**
     * Sets deleteFlag to 2, sent as isDel "2". On success, onSuccess2 opens the web preview when
     * previewFlag is 1 and shows a "saved" toast when it is 0, instead of sharing.
     */
    public final void previewActivity(){
        deleteFlag = 2;
        submitForm(true);
    }

    /**
     * Fills the header from activityEntity after the lookup by number. The entity's times are in
     * seconds, so they are multiplied by 1000 before formatting as dates. Headcount, images and
     * attachment come from its rule list; when that list is empty the method returns before
     * touching them.
     */
    public final void fillActivityData() {
        activityState = activityEntity.getState();
        activityNo = activityEntity.getNo();
        activityInfo = activityEntity.getInfo();
        etTitle.setText(activityEntity.getTitle());
        if (!TextUtils.isEmpty(activityEntity.getInfo())) {
            // "&nbsp;" is stripped only from the displayed text; activityInfo keeps the raw value
            // that publish sends.
            String info = activityEntity.getInfo().replace("&nbsp;", "");
            tvInfo.setText(info.trim());
        }
        tvTimeStart.setText(DateUtils2.formatIsoDate(activityEntity.getStartTime() * 1000L));
        tvTimeEnd.setText(DateUtils2.formatIsoDate(activityEntity.getEndTime() * 1000L));
        if (activityEntity.getRuleList() == null || activityEntity.getRuleList().size() <= 0) {
            return;
        }
        ruleList = activityEntity.getRuleList();
        // The first rule named recruit_limit supplies the headcount; later duplicates are ignored.
        for (ActivityRule rule : activityEntity.getRuleList()) {
            if (TextUtils.equals("recruit_limit", rule.getName())) {
                etPeople.setText(rule.getValue());
                break;
            }
        }
        imgList = new ArrayList<>();
        // Each "vimg" rule becomes a remote image node that keeps the rule id. For "vfile" rules
        // the last one wins, because each overwrites fileUrl and fileRemark.
        for (ActivityRule rule : ruleList) {
            if (TextUtils.equals("vimg", rule.getRuleType())) {
                ContentNode node = new ContentNode();
                node.setImgUrl(rule.getValue());
                node.setId(rule.getId() + "");
                imgList.add(node);
            } else if (TextUtils.equals("vfile", rule.getRuleType())) {
                fileUrl = rule.getValue();
                fileRemark = rule.getRemark();
            }
        }
        imgAdapter.setRemoteImages(imgList);
        // 文件区
        showFileInfo();
    }

    /**
     * Shows an already-uploaded attachment. fileRemark is split on ':' into name and size, so a
     * remark such as "plan.pdf:1.2MB" shows "plan.pdf" and "1.2MB". The picker click on the box is
     * removed until resetFileSectionView restores it.
     */
    public final void showFileInfo() {
        if (TextUtils.isEmpty(fileUrl)) {
            return;
        }
        tvDocName.setText(fileRemark.split(":")[0]);
        tvDocSize.setText(fileRemark.split(":")[1]);
        ctrlAddDoc.setOnClickListener(null);
        tvAddDoc.setVisibility(View.GONE);
        tvDocName.setVisibility(View.VISIBLE);
        btnDocDelete.setVisibility(View.VISIBLE);
        ctrlAddDoc.setBackgroundResource(R.drawable.shape_gray_f5f6f8_r7);
        tvDocSize.setVisibility(View.VISIBLE);
    }

    /**
     * Sets which action buttons show for modes 0 to 3. Modes 0 and 3 give the same layout: draft,
     * submit and preview. Mode 1 shows the top submit, pause ("暂停报名") and close. Mode 2 shows
     * delete, submit and preview, with the pause label changed but the button hidden. Any other
     * value leaves the layout's own visibility unchanged.
     */
    public final void updateBottomButtons(int buttonMode) {
        if (buttonMode == 0) {
            llBottom.setVisibility(View.VISIBLE);
            btnSubmitTop.setVisibility(View.GONE);
            tv_draft.setVisibility(View.VISIBLE);
            btnDelete.setVisibility(View.GONE);
            btnSubmit.setVisibility(View.VISIBLE);
            btn_preview.setVisibility(View.VISIBLE);
            btnPause.setVisibility(View.GONE);
            btnClose.setVisibility(View.GONE);
        } else if (buttonMode == 1) {
            llBottom.setVisibility(View.VISIBLE);
            btnSubmitTop.setVisibility(View.VISIBLE);
            tv_draft.setVisibility(View.GONE);
            btnDelete.setVisibility(View.GONE);
            btnSubmit.setVisibility(View.GONE);
            btn_preview.setVisibility(View.GONE);
            btnPause.setText("暂停报名");
            btnPause.setVisibility(View.VISIBLE);
            btnClose.setVisibility(View.VISIBLE);
        } else if (buttonMode == 2) {
            llBottom.setVisibility(View.VISIBLE);
            btnSubmitTop.setVisibility(View.GONE);
            tv_draft.setVisibility(View.GONE);
            btnDelete.setVisibility(View.VISIBLE);
            btnSubmit.setVisibility(View.VISIBLE);
            btn_preview.setVisibility(View.VISIBLE);
            btnPause.setText("开放报名");
            btnPause.setVisibility(View.GONE);
            btnClose.setVisibility(View.GONE);


        } else if (buttonMode == 3) {
            llBottom.setVisibility(View.VISIBLE);
            btnSubmitTop.setVisibility(View.GONE);
            tv_draft.setVisibility(View.VISIBLE);
            btnDelete.setVisibility(View.GONE);
            btnSubmit.setVisibility(View.VISIBLE);
            btn_preview.setVisibility(View.VISIBLE);
            btnPause.setVisibility(View.GONE);
            btnClose.setVisibility(View.GONE);
        }
    }




    /**
     * Flattens grouped fields in formEntities in place. For each group other than "pay" and
     * "parent_jdzs", each flagged child becomes a new top-level entry named after the child, with
     * parentNewName set to the group. The group itself is removed when at least one child was
     * flagged. The new entries are appended after all remaining originals, not at the group's old
     * position. The "parent_jdzs" and "pay" entries are instead rebuilt from their option strings.
     */
    public final void mergeFormEntities() {
        List<ActivityNewFormEntity> finalList  = new ArrayList<>();
        Iterator<ActivityNewFormEntity> iterator = formEntities.iterator();
        while (iterator.hasNext()) {
            ActivityNewFormEntity entity = iterator.next();
            if (!entity.getName().equals("pay") && !entity.getName().equals("parent_jdzs") && entity.getChildren() != null && entity.getChildren().size() > 0) {
                int count = 0;
                for (ActivityNewFormEntity.ChildrenBean child : entity.getChildren()) {
                    if (child.isFlag()) {
                        count++;
                        ActivityNewFormEntity childEntity = new ActivityNewFormEntity();
                        childEntity.setParentNewName(entity.getName());
                        childEntity.setFlag(true);
                        childEntity.setName(child.getName());
                        childEntity.setLable(child.getLable());
                        finalList.add(childEntity);
                    }
                }
                if (count > 0) {
                    // Removing through the iterator avoids the ConcurrentModificationException a
                    // direct list removal would raise during iteration.
                    iterator.remove();
                }
            } else {
                if (entity.getName().equals("parent_jdzs")) {
                    if (!TextUtils.isEmpty(entity.getOption())) {
                        entity.setChildren(new ArrayList<ActivityNewFormEntity.ChildrenBean>());
                        entity.setChecked(true);
                        entity.setStatus("1");
                        // The option is a JSON list of strings; each string holds "house&&price"
                        // pairs joined by "||". For example, ["A&&100||B&&200"] yields two flagged
                        // children, A/100 and B/200. Pieces without "&&" are skipped.
                        for (String s : JsonUtils.fromJsonList(entity.getOption(), String.class)) {
                            String[] split = s.split("\\|\\|");
                            for (String s1 : split) {
                                if (s1.contains("&&")) {
                                    String[] split1 = s1.split("&&");
                                    ActivityNewFormEntity.ChildrenBean childrenBean = new ActivityNewFormEntity.ChildrenBean();
                                    childrenBean.setHouse(split1[0]);
                                    childrenBean.setPrice(split1[1]);
                                    childrenBean.setFlag(true);
                                    entity.getChildren().add(childrenBean);
                                }
                            }
                        }
                    }
                } else if (entity.getName().equals("pay")) {
                    if (!TextUtils.isEmpty(entity.getOption())) {
                        entity.setChecked(true);
                        // Each option string overwrites the pay value in turn, so only the last
                        // one is kept.
                        for (String s : JsonUtils.fromJsonList(entity.getOption(), String.class)) {
                            entity.setPay(s);
                        }
                    }
                }
            }
        }
        formEntities.addAll(finalList);
    }

    /**
     * The adapter position minus the header count gives the formEntities index. With one header,
     * adapter position 3 maps to index 2, and the header itself maps to -1.
     */
    public final int toDataPosition(RecyclerView.ViewHolder viewHolder) {
        return viewHolder.getAdapterPosition() - formAdapter.getHeaderLayoutCount();
    }

    public final boolean isValidPosition(int position) {
        return position >= 0 && position < formAdapter.getData().size();
    }

    /**
     * On the first call it creates the adapter, inflates the header, looks up its widgets, wires
     * their listeners, attaches the drag helper and installs the adapter. Later calls only hand
     * the current formEntities to the existing adapter, so the header and everything typed into it
     * survive a refresh.
     */
    public final void refreshFormView() {
        if(formAdapter ==null){
            formAdapter = new ActivityFormAdapter(this, formEntities);
            headerView = LayoutInflater.from(activity).inflate(R.layout.view_header_activity_create, null);
            etTitle = headerView.findViewById(R.id.et_title);
            tvTimeStart = headerView.findViewById(R.id.tv_time_start);
            tvTimeStart.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    showDatePickerDialog(tvTimeStart);
                }
            });
            tvTimeEnd = headerView.findViewById(R.id.tv_time_end);
            tvTimeEnd.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    showDatePickerDialog(tvTimeEnd);
                }
            });
            etPeople = headerView.findViewById(R.id.et_people);
            tvInfo = headerView.findViewById(R.id.tv_info);
            tvInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putString("content", activityInfo);
                    // 0x1057 returns the edited detail text to onActivityResult.
                    openActivityForResult(ActivityDescActivity.class, bundle, 0x1057);
                }
            });
            rvImage = headerView.findViewById(R.id.rv_image);
            rvImage.setLayoutManager(new GridLayoutManager(this, 3));
            rvImage.setAdapter(imgAdapter);
            ctrlAddDoc = headerView.findViewById(R.id.ctrl_add_doc);
            ctrlAddDoc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    requestFilePermission();
                }
            });

            tvAddDoc = headerView.findViewById(R.id.tv_add_doc);
            tvAddDoc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    requestFilePermission();
                }
            });
            tvDocName = headerView.findViewById(R.id.tv_doc_name);
            tvDocSize = headerView.findViewById(R.id.tv_doc_size);
            btnDocDelete = headerView.findViewById(R.id.btn_doc_del);
            btnDocDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With a remote or already-uploaded attachment, everything including fileUrl
                    // and its remark is cleared. Otherwise only the local pick is cleared.
                    if (!TextUtils.isEmpty(fileUrl)) {
                        resetFileSectionView();
                        return;
                    }
                    resetImageSectionView();
                }
            });
            // The three form-setup entry points open the same selection screen with the same
            // bundle; 0x1056 brings the chosen fields and job and org options back to
            // onActivityResult.
            headerView.findViewById(R.id.tv_drag_tag).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    if (getFormList(ActivityCreateV2Activity.this) != null) {
                        bundle.putSerializable("formList", (Serializable) getFormList(ActivityCreateV2Activity.this));
                    }
                    bundle.putStringArrayList("jobList", getJobList(ActivityCreateV2Activity.this));
                    bundle.putStringArrayList("orgList", getOrgList(ActivityCreateV2Activity.this));
                    bundle.putString("linkId", getLinkId(ActivityCreateV2Activity.this));
                    bundle.putString("linkType", getLinkType(ActivityCreateV2Activity.this));
                    openActivityForResult(ActivityFormSelectV2Activity.class, bundle, 0x1056);
                }
            });
            headerView.findViewById(R.id.iv_form_tag).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    if (getFormList(ActivityCreateV2Activity.this) != null) {
                        bundle.putSerializable("formList", (Serializable) getFormList(ActivityCreateV2Activity.this));
                    }
                    bundle.putStringArrayList("jobList", getJobList(ActivityCreateV2Activity.this));
                    bundle.putStringArrayList("orgList", getOrgList(ActivityCreateV2Activity.this));
                    bundle.putString("linkId", getLinkId(ActivityCreateV2Activity.this));
                    bundle.putString("linkType", getLinkType(ActivityCreateV2Activity.this));
                    openActivityForResult(ActivityFormSelectV2Activity.class, bundle, 0x1056);
                }
            });
            headerView.findViewById(R.id.tv_to_form_item).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    if (getFormList(ActivityCreateV2Activity.this) != null) {
                        bundle.putSerializable("formList", (Serializable) getFormList(ActivityCreateV2Activity.this));
                    }

                    bundle.putStringArrayList("jobList", getJobList(ActivityCreateV2Activity.this));
                    bundle.putStringArrayList("orgList", getOrgList(ActivityCreateV2Activity.this));
                    bundle.putString("linkId", getLinkId(ActivityCreateV2Activity.this));
                    bundle.putString("linkType", getLinkType(ActivityCreateV2Activity.this));
                    openActivityForResult(ActivityFormSelectV2Activity.class, bundle, 0x1056);
                }
            });
            initItemTouchHelper();
            formAdapter.addHeaderView(headerView);
            // 设置适配器
            rvForm.setAdapter(formAdapter);
            // A long press starts a manual drag through the helper and vibrates for 70 ms; plain
            // taps do nothing here.
            rvForm.addOnItemTouchListener(new RecyclerItemClickListener(rvForm) {
                @Override
                public void onItemLongClick(RecyclerView.ViewHolder vh) {
                    getTouchHelper(ActivityCreateV2Activity.this).startDrag(vh);
                    Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                    vibrator.vibrate(70);
                }

                @Override
                public void onItemClick(RecyclerView.ViewHolder vh) {
                }
            });
            // Only the row delete button is registered for child clicks, and it is handled by
            // onFormItemChildClick.
            formAdapter.addChildClickViewIds(R.id.btn_form_del);
            formAdapter.setOnItemChildClickListener((adapter, view, position) -> onFormItemChildClick(adapter, view, position));
        }
        else {
            formAdapter.setNewInstance(formEntities);
        }
    }


/**
 * After media permissions are granted, opens the system picker for any openable file type; the
 * result returns under request code 2457. If permission is refused, nothing happens.
 */
public final void requestFilePermission() {
    PermissionHelper2.requestMediaPermissions(this, new PermissionCallback() {
        @Override
        public void onAllGranted() {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
            startActivityForResult(intent, 2457);
        }

        @Override
        public void onAllRefused() {

        }
    });
}

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 0x1056) {
            if (data == null) {
                return;
            }
            formEntities = (List<ActivityNewFormEntity>) data.getSerializableExtra("formList");
            jobList = data.getStringArrayListExtra("jobList");
            hotelDicValue = data.getStringExtra("hotelDicValue");
            jobType = data.getStringExtra("jobType");
            orgList = data.getStringArrayListExtra("orgList");
            orgType = data.getStringExtra("orgType");
            // 合并处理
            mergeFormEntities();
            refreshFormView();

        } else if (resultCode == RESULT_OK && requestCode == 0x1057) {
            if (data == null) {
                return;
            }
            activityInfo = data.getStringExtra("content");
            tvInfo.setText(activityInfo);

        } else if (requestCode == 188 && resultCode == RESULT_OK) {
            selectedMedia = PictureSelector.obtainSelectorList(data);
            // An empty selection leaves the images already shown in the adapter in place.
            if (!selectedMedia.isEmpty()) {
                imgAdapter.setData(selectedMedia);
            }
        } else if (requestCode == 2457 && resultCode == RESULT_OK) {
            handleFileResult(data);
        }
    }

    @OnClick({R.id.iv_back, R.id.btn_close, R.id.btn_pause, R.id.btn_delete, R.id.tv_draft, R.id.btn_preview})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_close:   // 结束报名
                handleMessage2(modeEnd);
                break;
            case R.id.tv_draft:
                tv_draft.setEnabled(false);
                previewFlag = 0;
                previewActivity();
                break;
            case R.id.btn_delete:
                showDeleteDialog();
                break;
            case R.id.btn_preview:
                tv_draft.setEnabled(false);
                previewFlag = 1;
                previewActivity();
                break;
            case R.id.btn_pause:
                if (TextUtils.equals("7",activityState)) {
                    handleMessage2(modeRestart);

                } else if (TextUtils.equals("5",activityState) || TextUtils.equals("6",activityState)) {
                    handleMessage2(modeDelete);
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void handleMessage2(int what, final String... param) {
        Map<String, Object> map = new HashMap<>();
        this.dataMap = map;
        if (what == modePublish) {  // 发布
            showLoading();
            cachedString = ApiUrls.createDemaUrl;
            dataMap.put("title", etTitle.getText().toString().trim());
            dataMap.put("info", activityInfo);
            dataMap.put("startDate", tvTimeStart.getText().toString());
            dataMap.put("endDate", tvTimeEnd.getText().toString());
            dataMap.put("linkType", linkType);
            dataMap.put("linkId", linkId);
            dataMap.put("type", 2);
            dataMap.put("isDel", String.valueOf(deleteFlag));
            // Only an existing entity with a non-zero id adds id and no to the body.
            if (activityEntity != null && activityEntity.getId() != 0) {
                dataMap.put("id", activityEntity.getId());
                dataMap.put("no", activityEntity.getNo());
            }
            boolean flag = false;
            JSONArray jsonArray = new JSONArray();
            try {
                if (formEntities != null && formEntities.size() > 0) {
                    JSONObject jsonObject = new JSONObject();

                    JSONObject jsonObject1 = new JSONObject();
                    // The parent_jdzs entry produces two objects, one named parent_jdzs and one
                    // named stay_house, both carrying the flagged children as "house&&price" pairs
                    // joined by "||". For example, A/100 and B/200 give "A&&100||B&&200" after the
                    // final two separator characters are trimmed. `flag` records whether any child
                    // was chosen.
                    for (ActivityNewFormEntity activityNewFormEntity : formEntities) {
                        if (activityNewFormEntity.getName().equals("parent_jdzs")){
                            jsonObject.put("name", activityNewFormEntity.getName());
                            JSONArray jsonArray1 = new JSONArray();
                            StringBuilder sb = new StringBuilder();
                            if (activityNewFormEntity.getChildren() != null && activityNewFormEntity.getChildren().size() > 0) {
                                for (ActivityNewFormEntity.ChildrenBean childrenBean : activityNewFormEntity.getChildren()) {
                                    jsonObject1.put("name", "stay_house");
                                    if (childrenBean.isFlag()) {
                                        flag = true;
                                        sb.append(childrenBean.getHouse() + "&&" + childrenBean.getPrice());
                                        sb.append("||"); // 添加分隔符
                                    }
                                }
                                if (sb.length() > 0) sb.delete(sb.length() - 2, sb.length());
                            }
                            jsonObject.put("options", sb.toString());
                            jsonObject1.put("options", sb.toString());
                            Log.e("aa", "sb----------"+ sb.toString());
                            jsonArray.put(jsonObject);
                            jsonArray.put(jsonObject1);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // formfieldArr lists field names in form order, separated by commas. parent_jdzs is
            // replaced by hotelDicValue when a child was chosen and left out when none was. For
            // example, [name, phone, parent_jdzs] with a chosen child gives
            // "name,phone,<hotelDicValue>".
            StringBuilder sb = new StringBuilder();
            if (formEntities != null && formEntities.size() > 0) {
                for (int i = 0; i < formEntities.size(); i++) {
                    if (!TextUtils.equals(formEntities.get(i).getName(), "parent_jdzs")) {
                        sb.append(formEntities.get(i).getName());
                        sb.append(",");
                    } else if (TextUtils.equals(formEntities.get(i).getName(), "parent_jdzs")) {
                        if (flag) {
                            sb.append(hotelDicValue);
                            sb.append(",");
                        }
                    }
                }
                sb.deleteCharAt(sb.length() - 1);
            }
            dataMap.put("formfieldArr", sb.toString());
            if (ruleArray == null) {
                ruleArray = new JSONArray();
            }
            JSONObject jsonObject2 = new JSONObject();
            try {
                jsonObject2.put("value", etPeople.getText().toString().trim());
                jsonObject2.put("name", "recruit_limit");
                jsonObject2.put("ruleType", "vnumb");
                jsonObject2.put("remark", "招募人数");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The headcount rule is added after any upload entries. When editing, the images still
            // kept from the server follow it as "vimg" rules.
            ruleArray.put(jsonObject2);
            if (activityEntity != null) {
                List<LocalMedia> oldImgList = imgAdapter.getRemoteData();
                if (oldImgList != null && oldImgList.size() > 0) {
                    for (LocalMedia localMedia : oldImgList) {
                        try {
                            JSONObject jsonObject1 = new JSONObject();
                            jsonObject1.put("value", localMedia.getPath());
                            jsonObject1.put("name", "authImg");
                            jsonObject1.put("ruleType", "vimg");
                            jsonObject1.put("remark", localMedia.getFileName());
                            ruleArray.put(jsonObject1);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            dataMap.put("ruleList", ruleArray.toString());

            // Job and org options are each sent as one object whose options field holds the values
            // joined by commas, under the field name recorded with them.
            if (jobList != null && jobList.size() > 0) {
                StringBuilder sb2 = new StringBuilder();
                for (String s : jobList) {
                    sb2.append(s);
                    sb2.append(",");
                }
                sb2.deleteCharAt(sb2.length() - 1);
                JSONObject jsonObject3 = new JSONObject();
                try {
                    jsonObject3.put("name", jobType);
                    jsonObject3.put("options", sb2.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jsonArray.put(jsonObject3);
            }
            if (orgList != null && orgList.size() > 0) {
                StringBuilder sb1 = new StringBuilder();
                for (String s : orgList) {
                    sb1.append(s);
                    sb1.append(",");
                }
                sb1.deleteCharAt(sb1.length() - 1);
                JSONObject jsonObject3 = new JSONObject();
                try {
                    jsonObject3.put("name", orgType);
                    jsonObject3.put("options", sb1.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jsonArray.put(jsonObject3);
            }
            if (formEntities != null && formEntities.size() > 0) {
                JSONObject jsonObject3 = new JSONObject();
                for (ActivityNewFormEntity activityNewFormEntity : formEntities) {
                    if (activityNewFormEntity.getName().equals("pay")) {
                        try {
                            jsonObject3.put("name", activityNewFormEntity.getName());
                            jsonObject3.put("options", activityNewFormEntity.getPay());
                            jsonArray.put(jsonObject3);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            dataMap.put("formfieldOption", jsonArray.toString());
            Log.e("aa", "jsonArray-------" + jsonArray.toString());

        } else if (what == modeQuery) { // 查询
            showLoading();
            cachedString = ApiUrls.demaFormUrl;
            dataMap.put("no", activityEntity.getNo());
        } else if (what == modeShare) {  //分享
            showLoading();
            cachedString = ApiUrls.addDongTaiForNewUrl;
            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            JSONObject jsonObject1 = new JSONObject();
            try {
                jsonObject1.put("title", linkOrgName + " " + etTitle.getText().toString().trim());
                // The share resource follows activityType: 0 is activity, 1 is meeting, and 2
                // picks by linkType ("3" gives naxin, "2" or "7" gives recruit). Other
                // combinations send no resource.
                if (activityType == 0) {
                    jsonObject1.put("resource", "activity");
                }else if(activityType == 1){
                    jsonObject1.put("resource", "meeting");
                }else if(activityType == 2){
                    if (TextUtils.equals("3", linkType)) {
                        jsonObject1.put("resource", "naxin");
                    }else if(TextUtils.equals("2", linkType)){
                        jsonObject1.put("resource", "recruit");
                    }else if(TextUtils.equals("7", linkType)){
                        jsonObject1.put("resource", "recruit");
                    }
                }
                jsonObject1.put("url", ApiUrls.getH5Host() + "/pages/activity/event_details/eventDetails?no=" + createdNo);
                jsonObject.put("shareInfo", jsonObject1);
                jsonObject.put("type", "3");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jsonArray.put(jsonObject);
            dataMap.put("imgUrl", jsonArray);
            dataMap.put("viewType", 3);
            dataMap.put("open", 1);
            JSONArray jsonArray2 = new JSONArray();
            jsonArray2.put(linkId);
            dataMap.put("cycleIds", jsonArray2);
            // cycleId is only present once the dictionary reply has arrived with at least one
            // entry.
            if (!TextUtils.isEmpty(cycleId)) {
                dataMap.put("cycleId", cycleId);
            }

        } else if (what == modeDictionary) {
            // 获取数据字典
            cachedString = ApiUrls.dictListUrl;
            map.put("dictType", param[0]);
        } else if (what == modeEnd) {
            /**
             * 结束报名
             */
            showLoading();
            cachedString = ApiUrls.demaCloseUrl;
            dataMap.put("id", activityEntity.getId());

        } else if(what == modeDelete){
            showLoading();
            cachedString = ApiUrls.demaStopUrl;
            dataMap.put("id",activityEntity.getId());

        } else if(what == modeRemove){
            cachedString = ApiUrls.demaDeleteUrl;
            map.put("id",activityEntity.getId());

        } else if(what == modeRestart){
            cachedString = ApiUrls.demaRestartUrl;
            map.put("id",activityEntity.getId());
        }else if(what == modeQueryByNo){
            cachedString = ApiUrls.linkDemaListUrl;
            map.put("no",activityEntity.getNo());
        }

        HttpClient.postRaw(this, cachedString, dataMap, new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.log(simpleName, "onSuccess:" + response.body());
                dismissLoading();
                handleResponseString(what, response.body(), param);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtils.log(simpleName, "onError:" + response.body());
                dismissLoading();
                // A failed publish drops the collected rules, so the next submit rebuilds them,
                // and the draft button is re-enabled.
                if (what == modePublish) {
                    ruleArray = null;
                    tv_draft.setEnabled(true);
                }
            }
        });
    }

    @Override
    public void onSuccess2(int what, JSONObject data, String msg, String... param) throws JSONException {

        if (what == modePublish) {  // 发布
            tv_draft.setEnabled(true);

            createdNo = data.getJSONObject("data").getString("no");
            if(2 == deleteFlag && previewFlag == 1){
                String url = ApiUrls.getH5Host()+"/pages/activity/preview/enlist?no="+createdNo+"&uuid="+UserInfo.getInstance().getUuid();
                startActivity(new Intent(this, MyWebViewActivity.class).putExtra("url", url).putExtra("hasMore", false));
            }
            else if(2 == deleteFlag && previewFlag == 0){
                ToastUtils.show(this, "已保存");
            }
            else if (buttonMode == 3 || buttonMode ==0 || buttonMode == 2 || !TextUtils.equals(activityNo, createdNo)) {
                handleMessage2(modeShare);

            } else {
                ToastUtils.show(this, msg);
                setResult(RESULT_OK);
                finish();
            }
        } else if (what == modeQuery) {
            JSONArray jsonArray = data.getJSONObject("data").getJSONArray("list");
            formEntities = JsonUtils.fromJsonList(jsonArray.toString(), ActivityNewFormEntity.class);
            // Org and job option lists are taken from the loaded fields, skipping empty options
            // and the literal text "null".
            for (ActivityNewFormEntity entity : formEntities) {
                if (TextUtils.equals("org", entity.getName())) {
                    if (!TextUtils.isEmpty(entity.getOption()) && !TextUtils.equals("null", entity.getOption())) {
                        orgList = (ArrayList<String>) JsonUtils.fromJsonList(entity.getOption(), String.class);
                        orgType = entity.getName();
                    }
                } else if (TextUtils.equals("job", entity.getName())) {
                    if (!TextUtils.isEmpty(entity.getOption()) && !TextUtils.equals("null", entity.getOption())) {
                        jobList = (ArrayList<String>) JsonUtils.fromJsonList(entity.getOption(), String.class);
                        jobType = entity.getName();
                    }
                }
            }
            // Once the parent_jdzs entry has been seen, each later entry whose parentName matches
            // it is removed and its name appended. This gives hotelDicValue such as
            // "parent_jdzs,x,y". Children listed before the parent are not collected.
            StringBuilder sb = new StringBuilder();
            String name = "";
            Iterator<ActivityNewFormEntity> iterator = formEntities.iterator();
            while (iterator.hasNext()) {
                ActivityNewFormEntity entity = iterator.next();
                if (entity.getName().equals("parent_jdzs")) {
                    name = entity.getName();
                    sb.append(entity.getName());
                }
                if (name.equals(entity.getParentName())) {
                    sb.append(",");
                    sb.append(entity.getName());
                    iterator.remove();
                }
            }
            hotelDicValue = sb.toString();
            // 合并处理
            mergeFormEntities();
            refreshFormView();
            // The second step of the edit load: only after the form is built does the lookup by
            // number fill the header.
            handleMessage2(modeQueryByNo, activityEntity.getNo());
        } else if (what == modeShare) {
            // 同步到动态
            EventBus.getDefault().post(new CircleEventV2(6, -1));
            ToastUtils.show(this, "已发布");
            setResult(RESULT_OK);
            finish();

        } else if (what == modeDictionary) {
            JSONArray jsonArray =  data.getJSONObject("data").getJSONArray("app_demand_cycle_id");
            List<DictionaryEntity> datalists = JsonUtils.fromJsonList(jsonArray.toString(),
                    DictionaryEntity.class);
            // An empty dictionary leaves cycleId null, and the share request then omits it.
            if (datalists.size() > 0) {
                cycleId = datalists.get(0).getDictValue();
            }
        } else if(what == modeEnd){
            ToastUtil.toastShortMessage("已结束");
            setResult(RESULT_OK);
            finish();
        }
        else if(what == modeDelete){
            ToastUtil.toastShortMessage(msg);
            setResult(RESULT_OK);
            finish();
        }
        else if(what == modeRemove){
            ToastUtil.toastShortMessage("删除成功");
            setResult(RESULT_OK);
            finish();
        } else if(what == modeRestart){
            ToastUtil.toastShortMessage(msg);
            setResult(RESULT_OK);
            finish();
        }else if(what == modeQueryByNo){
            JSONArray jsonArray = data.getJSONObject("data").getJSONArray("list");
            List<ActivityEntity> arrays = JsonUtils.fromJsonList(jsonArray.toString(), ActivityEntity.class);
            // An empty lookup result leaves the header fields blank.
            if(arrays.size() > 0){
                activityEntity = arrays.get(0);
                fillActivityData();
            }

        }
    }

    /**
     * Validates and shows a newly picked attachment. A path that does not exist is ignored
     * silently, leaving the section as it was. A file over maxFileSize clears the pick and shows a
     * toast. Otherwise the name after the last separator and the formatted size are shown, and the
     * picker click is removed until a reset.
     */
    public final void showSelectedFile() {
        selectedFile = new File(filePath);
        if (!selectedFile.exists()) return;

        if (selectedFile.length() > maxFileSize) {
            filePath = null;
            selectedFile = null;
            ToastUtils.show(this, "上传文件最大20MB，已超出，请重新选择");
            return;
        }

        String fileName = filePath.substring(filePath.lastIndexOf(File.separator) + 1);
        tvDocName.setText(fileName);
        ctrlAddDoc.setOnClickListener(null);

        tvAddDoc.setVisibility(View.GONE);
        tvDocName.setVisibility(View.VISIBLE);
        btnDocDelete.setVisibility(View.VISIBLE);
        ctrlAddDoc.setBackgroundResource(R.drawable.shape_gray_f5f6f8_r7);

        tvDocSize.setText(AppUtils.formatFileSize(selectedFile.length()));
        tvDocSize.setVisibility(View.VISIBLE);
    }

    /**
     * Opens a date picker that starts on today. The picker's month is zero-based, so it is
     * incremented, and month and day are zero-padded. For example, month index 0 and day 9 give
     * "-01-09" after the year: the yyyy-MM-dd text that the validation's Date.valueOf expects.
     */
    public final void showDatePickerDialog(TextView target) {
        // 获取当前日期
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        // 创建 DatePickerDialog
        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // 处理用户选择的日期
                        monthOfYear += 1;
                        String msg = "" + (monthOfYear < 10 ? "0" + monthOfYear : monthOfYear);
                        msg += "-" + (dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth);
                        target.setText(year + "-" + msg);
                    }
                },
                year, month, day);

        datePickerDialog.show();
    }


    /**
     * Deleting an option field of type voptions clears orgList, and one of type vcheck clears
     * jobList, so publish no longer sends that field's options in formfieldOption.
     */
    private void onFormItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.btn_form_del) {
            if (TextUtils.equals("voptions",formEntities.get(position).getType())){
                orgList = null;
            }
            if (TextUtils.equals("vcheck",formEntities.get(position).getType())){
                jobList = null;
            }
            formEntities.remove(position);
            formAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Clears only the local attachment pick and restores the picker click; fileUrl and fileRemark
     * are left as they are.
     */
    public final void resetImageSectionView() {
        selectedFile = null;
        filePath = null;
        tvAddDoc.setVisibility(View.VISIBLE);
        tvDocSize.setVisibility(View.GONE);
        tvDocName.setVisibility(View.GONE);
        btnDocDelete.setVisibility(View.GONE);
        ctrlAddDoc.setBackgroundResource(R.drawable.shape_sick_frame_line);
        ctrlAddDoc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestFilePermission();
            }
        });
    }

    /**
     * Confirming sends the remove request, and its success closes the screen.
     */
    public final void showDeleteDialog() {
        if (deleteDialog == null) {
            deleteDialog = new CustomDialog(this);
            deleteDialog.setTitle("提示");
            deleteDialog.setPositive("删除");
            deleteDialog.setMessage("您确定要删除该活动吗?");
            deleteDialog.setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
                @Override
                public void onPositiveClick() {
                    deleteDialog.dismiss();
                    handleMessage2(modeRemove);
                }

                @Override
                public void onNegtiveClick() {
                    deleteDialog.dismiss();
                }
            });
        }
        deleteDialog.show();
    }

    /**
     * Clears both the local and the remote attachment state, so the next publish sends no file
     * rule unless a new file is picked.
     */
    public final void resetFileSectionView() {
        fileUrl = null;
        filePath = null;
        selectedFile = null;
        fileRemark = null;
        tvAddDoc.setVisibility(View.VISIBLE);
        tvDocSize.setVisibility(View.GONE);
        tvDocName.setVisibility(View.GONE);
        btnDocDelete.setVisibility(View.GONE);
        ctrlAddDoc.setBackgroundResource(R.drawable.shape_sick_frame_line);
        ctrlAddDoc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestFilePermission();
            }
        });
    }


    /**
     * Entry point for every submit; each caller passes true, so validation always runs first. It
     * then starts the chain: images first through uploadImage, then the attachment through
     * uploadFile, and finally the publish request. Each step starts the next from its success
     * callback. A failed validation only re-enables the draft button.
     */
    public final void submitForm(boolean draft) {
        if (!draft || isBackEnabled() ) {
            ruleArray = null;
            showLoading();
            if (selectedMedia != null && selectedMedia.size() > 0) {
                // 每次提交都从第一张图片开始上传
                uploadIndex = 0;
                uploadImage();
            } else {
                if (imgList != null && imgList.size() > 0) {
                    if (ruleArray == null) {
                        ruleArray = new JSONArray();
                    }
                    if (!TextUtils.isEmpty(filePath)) {
                        uploadFile(filePath);
                    } else if (!TextUtils.isEmpty(fileUrl)) {
                        uploadFile(fileUrl);
                    } else {
                        handleMessage2(modePublish);
                    }
                } else {
                    if (!TextUtils.isEmpty(filePath)) {
                        uploadFile(filePath);
                    } else if (!TextUtils.isEmpty(fileUrl)) {
                        uploadFile(fileUrl);
                    } else {
                        handleMessage2(modePublish);
                    }
                }
            }
        }else {
            tv_draft.setEnabled(true);
        }
    }
    /**
     * Uploads selectedMedia[uploadIndex] and records it as a "vimg" rule, then calls itself for
     * the next index. After the last image it moves on to the attachment or publish. A compressed
     * copy is preferred; otherwise below Android Q the plain path is used and from Q onward the
     * real path. A failure stops the chain, and entries already added stay in ruleArray until the
     * next submit resets it.
     */
    public final void uploadImage() {
        String media = "";
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (selectedMedia.get(uploadIndex).isCompressed()) {
                media = selectedMedia.get(uploadIndex).getCompressPath();
            } else {
                media = selectedMedia.get(uploadIndex).getPath();
            }
        }else {
            if (selectedMedia.get(uploadIndex).isCompressed()) {
                media = selectedMedia.get(uploadIndex).getCompressPath();
            } else {
                media = selectedMedia.get(uploadIndex).getRealPath();
            }
        }
        OssService ossService = OssService.INSTANCE;
        String name = ossService.getFriendUpdateName(media);
        ossService.uploadFile(name, media, new OssService.TransferCallback() {
            @Override
            public void onSuccess(@Nullable String msg) {
                if (ruleArray == null) {
                    ruleArray = new JSONArray();
                }
                try {
                    JSONObject jsonObject1 = new JSONObject();
                    jsonObject1.put("value", ApiUrls.filesHost+name+"!resizepic");
                    jsonObject1.put("name", "authImg");
                    jsonObject1.put("ruleType", "vimg");
                    jsonObject1.put("remark", name);
                    ruleArray.put(jsonObject1);
                    uploadIndex++;
                    if (uploadIndex < selectedMedia.size()) {
                        uploadImage();
                    } else {
                        if (!TextUtils.isEmpty(filePath)) {
                            uploadFile(getFilePath(ActivityCreateV2Activity.this));
                        } else if (!TextUtils.isEmpty(fileUrl)) {
                            uploadFile(getFileUrl(ActivityCreateV2Activity.this));
                        } else {
                            handleMessage2(modePublish);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure( @Nullable String msg) {
                ToastUtil.toastShortMessage(msg);
                dismissLoading();
                tv_draft.setEnabled(true);
            }

            @Override
            public void onProgress(long currentSize, long totalSize) {

            }
        });
    }


    /**
     * A path starting with "http" is an attachment already on the server, so its stored URL and
     * remark are reused without uploading. A local path is uploaded first, and its remark is built
     * as "fileName:sizeText", the form showFileInfo later splits. Both branches end by sending the
     * publish request.
     */
    public final void uploadFile(String path) {
        if (path.startsWith("http")) {
            if (ruleArray == null) {
                ruleArray = new JSONArray();
            }
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("value", fileUrl);
                jsonObject.put("name", "file");
                jsonObject.put("ruleType", "vfile");
                jsonObject.put("remark", fileRemark.split(":")[0] + ":" + fileRemark.split(":")[1]);
                ruleArray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            handleMessage2(modePublish);
        } else {
            showLoading();
            OssService ossService = OssService.INSTANCE;
            String name = ossService.getFriendUpdateName(path);
            ossService.uploadFile(name, path, new OssService.TransferCallback() {
                @Override
                public void onSuccess(String msg) {
                    dismissLoading();
                    fileUrl = ApiUrls.filesHost + name;
                    if (ruleArray == null) {
                        ruleArray = new JSONArray();
                    }
                    try {
                        JSONObject jsonObject1 = new JSONObject();
                        jsonObject1.put("value", getFileUrl(ActivityCreateV2Activity.this));
                        jsonObject1.put("name", "file");
                        jsonObject1.put("ruleType", "vfile");
                        jsonObject1.put("remark", getFilePath(ActivityCreateV2Activity.this).substring(getFilePath(ActivityCreateV2Activity.this).lastIndexOf(File.separator) + 1) + ":" + tvDocSize.getText().toString());
                        ruleArray.put(jsonObject1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    handleMessage2(modePublish);

                }

                @Override
                public void onFailure(String msg) {
                    dismissLoading();
                    tv_draft.setEnabled(true);
                    ToastUtil.toastShortMessage(msg);
                }

                @Override
                public void onProgress(long currentSize, long totalSize) {

                }
            });
        }
    }

    /**
     * The static helpers below only forward to the instance members of the given activity; the
     * nested listeners use them.
     */
    public static void uploadNextImage(ActivityCreateV2Activity activity) {

        activity.uploadImage();
    }
    public static void uploadFileByPath(ActivityCreateV2Activity activity, String path) {

        activity.uploadFile(path);
    }
    public static void showDatePicker(ActivityCreateV2Activity activity, TextView target) {

        activity.showDatePickerDialog(target);
    }
    public static String getActivityInfo(ActivityCreateV2Activity activity) {
        return activity.activityInfo;
    }
    public static void chooseFile(ActivityCreateV2Activity activity) {

        activity.requestFilePermission();
    }
    public static void resetFileSection(ActivityCreateV2Activity activity) {

        activity.resetFileSectionView();
    }
    public static void resetImageSection(ActivityCreateV2Activity activity) {

        activity.resetImageSectionView();
    }
    public static ArrayList getJobList(ActivityCreateV2Activity activity) {
        return activity.jobList;
    }

    public static void submitActivity(ActivityCreateV2Activity activity, boolean draft) {

        activity.submitForm(draft);
    }
    public static ArrayList getOrgList(ActivityCreateV2Activity activity) {
        return activity.orgList;
    }
    public static String getLinkId(ActivityCreateV2Activity activity) {
        return activity.linkId;
    }
    public static String getLinkType(ActivityCreateV2Activity activity) {
        return activity.linkType;
    }
    public static ItemTouchHelper getTouchHelper(ActivityCreateV2Activity activity) {
        return activity.touchHelper;
    }
    public static CustomDialog getDeleteDialog(ActivityCreateV2Activity activity) {
        return activity.deleteDialog;
    }
    public static int getDataPosition(ActivityCreateV2Activity activity, RecyclerView.ViewHolder viewHolder) {
        return activity.toDataPosition(viewHolder);
    }
    public static boolean isValidIndex(ActivityCreateV2Activity activity, int position) {
        return activity.isValidPosition(position);
    }
    public static List getFormList(ActivityCreateV2Activity activity) {
        return activity.formEntities;
    }
    public static ActivityFormAdapter getFormAdapter(ActivityCreateV2Activity activity) {
        return activity.formAdapter;
    }
    public static JSONArray getRuleArray(ActivityCreateV2Activity activity) {
        return activity.ruleArray;
    }
    /**
     * Each static setter returns the value it stored.
     */
    public static JSONArray setRuleArray(ActivityCreateV2Activity activity, JSONArray value) {
        activity.ruleArray = value;
        return value;
    }
    public static String getFileUrl(ActivityCreateV2Activity activity) {
        return activity.fileUrl;
    }
    public static String setFileUrl(ActivityCreateV2Activity activity, String value) {
        activity.fileUrl = value;
        return value;
    }
    public static String getFilePath(ActivityCreateV2Activity activity) {
        return activity.filePath;
    }
    public static int setDeleteFlag(ActivityCreateV2Activity activity, int value) {
        activity.deleteFlag = value;
        return value;
    }
    /**
     * Sent as isDel in publish: 0 from the submit buttons and 2 from draft or preview, which
     * onSuccess2 treats as "do not share".
     */
    public int deleteFlag = 0;
    public static int getUploadIndex(ActivityCreateV2Activity activity) {
        return activity.uploadIndex;
    }
    /**
     * Post-increment, so the returned value is the index before it was advanced.
     */
    public static int incrementUploadIndex(ActivityCreateV2Activity activity) {
        return activity.uploadIndex++;
    }
    public static int setPreviewFlag(ActivityCreateV2Activity activity, int value) {
        activity.previewFlag = value;
        return value;
    }
    public int previewFlag = 0;  // 0:保存测试,1:预览测试
    public static List getSelectedMedia(ActivityCreateV2Activity activity) {
        return activity.selectedMedia;
    }
    /**
     * First dictionary value for the cycle type, set by the dictionary reply and sent with the
     * share request.
     */
    public String cycleId = null;
    /**
     * The share request also maps 2, resolving it further by linkType.
     */
    public int activityType = -1;  // 0:活动,1：会议
    /**
     * Copied from the BUTTON_MODE extra; it drives updateBottomButtons and the share-or-finish
     * choice after publish.
     */
    public int buttonMode =0;


}
