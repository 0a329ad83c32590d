/*
 * Creates a new activity record or edits an existing one. It collects a name, a date range, a
 * headcount, rich-text details, up to six images, one document and a configurable sign-up form,
 * then validates them and posts them to the server. A submit resets the shared ruleArray and
 * uploads newly picked images one at a time to OSS, each success adding a rule. The document is
 * handled next, and only then is the save request built, which appends the headcount rule and the
 * form options. When activity3 arrives in the intent, the screen first loads the record's details
 * and form fields. A publish save is followed by a share post unless the screen is in edit mode 1
 * and the record number is unchanged.
 */
package com.gartero.chat.activity.activities;

import json.AppUtils;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import com.gartero.chat.utils.StringUtils;
import com.gartero.chat.utils.DateUtils2;
import com.gartero.chat.utils.LogUtils;
import com.gartero.chat.utils.PictureUtils;
import com.gartero.chat.utils.SafeClickListener;
import com.gartero.chat.utils.ToastUtils;
import com.gartero.chat.utils.UriPathUtils;
import com.gartero.chat.widget.CustomDialog;
import com.gartero.chat.widget.RVItemTouchHelper;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager;

import androidx.annotation.Nullable;

import app.clinic.ContentNode;

import api.ApiUrls;
import app.main.PermissionHelper2;
import callback.PermissionCallback;
import org.greenrobot.eventbus.EventBus;
import json.JsonUtils;
import network.HttpClient;
import oss.OssService;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.File;
import java.io.Serializable;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each request code declared below selects both the endpoint built in handleMessage2 and the
 * branch taken in onSuccess2 and onErrorCode. Layout views are bound by ButterKnife from the
 * layout returned by getLayoutId.
 */
public class ActivityCreateActivity extends BaseCommonActivity {

    @BindView(R.id.tv_time_start) TextView tvTimeStart;
    @BindView(R.id.tv_time_end) TextView tvTimeEnd;
    @BindView(R.id.tv_add_doc) TextView tvAddDoc;
    @BindView(R.id.btn_doc_del) Button btnDocDel;
    @BindView(R.id.ctrl_add_doc) ConstraintLayout ctrlAddDoc;
    @BindView(R.id.tv_doc_name) TextView tvDocName;
    @BindView(R.id.tv_doc_size) TextView tvDocSize;

    @BindView(R.id.et_name) EditText etName;
    @BindView(R.id.et_people) EditText etPeople;
    @BindView(R.id.tv_content) TextView etContent;
    @BindView(R.id.rv_image) RecyclerView rvImage;
    @BindView(R.id.rv_form) RecyclerView rvForm;

    @BindView(R.id.btn_submit) Button btnSubmit;
    @BindView(R.id.btn_submit_top) Button btnSubmitTop;
    @BindView(R.id.btn_delete) TextView btnDelete;
    @BindView(R.id.btn_close) Button btnClose;
    @BindView(R.id.btn_pause) Button btnPause;
    @BindView(R.id.btn_preview) Button btn_preview;
    @BindView(R.id.tv_draft) TextView tv_draft;
    @BindView(R.id.iv_back) ImageView ivBack;
    @BindView(R.id.title_bottom_divider) View titleBottomDivider;
    @BindView(R.id.ll_bottom) ConstraintLayout llBottom;
    @BindView(R.id.tv_title) TextView tvTitle;



    /**
     * These values come from the launching intent. linkId also becomes the single cycleIds entry
     * of the share post, and linkType together with activityType chooses the share resource.
     */
    public String linkType;
    public String linkId;
    public String linkOrgName;
    /**
     * Non-null only when editing. It is replaced by the server copy once codeFetch returns, and
     * codeDetail, codeEnd, codeResume, codeDelete and codeStop all read its id or no.
     */
    public ActivityEntity activity3;
    public int activityType = -1;
    /**
     * HTML detail text. It is set only by the rich-text editor result (request 4183) or by
     * fillFromActivity, and validation requires it to be non-empty.
     */
    public String activityInfo;


    /**
     * Built in initView2 with a cap of six images shown in a three-column grid. When editing, the
     * save request re-reads its entries to resend images that already have server URLs.
     */
    public PublishImgAdapter imageAdapter;
    public ActivityFormAdapter formAdapter;

    /**
     * Local picks from the picture selector result (request 188). When this list is non-empty,
     * submitForm uploads these before anything else.
     */
    public List<LocalMedia> selectedMedia;
    public List<String> pathList;
    /**
     * Server images rebuilt from the vimg rules of a loaded activity and handed to imageAdapter as
     * remote images.
     */
    public List<ContentNode> imgList;
    public List<ActivityRule> ruleList;
    public List<ActivityNewFormEntity> formList;
    /**
     * Rule list built up during one submit. submitForm clears it, image and document uploads
     * append to it, and the save request adds the headcount rule. Any save failure nulls it again
     * so a retry starts from empty.
     */
    public JSONArray ruleArray;
    /**
     * Position in selectedMedia of the next image to upload. It is reset to 0 by submitForm and
     * incremented after each successful upload.
     */
    public int uploadIndex = 0;

    /**
     * Values for the job and org form fields. Each non-empty list is sent as a comma-joined
     * options entry under jobType or orgType. Deleting the matching form row nulls the list.
     */
    public ArrayList<String> jobList;
    public String jobType;
    /**
     * Comma-joined hotel field names built by codeDetail or returned by the form selector. It
     * replaces "parent_jdzs" in formfieldArr when a hotel option is ticked.
     */
    public String hotelDicValue;
    public ArrayList<String> orgList;
    public String orgType;
    /**
     * Created once by setupItemTouch and afterwards only re-pointed at the current formList and
     * adapter.
     */
    public RVItemTouchHelper itemTouchHelper;

    /**
     * Read from the BUTTON_MODE extra (default 0). It decides which buttons applyButtonMode shows
     * and whether a publish is followed by a share post.
     */
    public int buttonMode = 0;

    /**
     * Each code is passed through the HTTP callback, so the response handler knows which request
     * it is answering.
     */
    public final int codeSave = 6;//保存
    public final int codeDetail = 7;//表单字段
    public final int codeShare = 8;//分享
    public final int codeDict = 9;//字典表
    public final int codeEnd = 10;//结束
    public final int codeResume = 11;
    public final int codeDelete = 12; //删除
    public final int codeStop = 13;
    public final int codeFetch= 14; //查询详情

    /**
     * Server state of a loaded activity. The pause button sends codeStop when this is "7",
     * codeResume when it is "5" or "6", and nothing for any other value.
     */
    public String state;
    public CustomDialog deleteDialog;

    /**
     * Number of the loaded activity, compared with the number returned by a save to tell an update
     * from a newly created record.
     */
    public String savedNo;
    public String activityNo;
    /**
     * 20 × 1024 × 1024 = 20,971,520 bytes. showSelectedDoc rejects any file longer than this.
     */
    public final long MAX_DOC_SIZE = 20L * 1024 * 1024; // 20MB
    public File docFile;    // 本地文件
    public String docPath;  // 本地路径
    /**
     * A non-empty value means the document is already on the server. submitForm then resends it as
     * a rule without uploading it again.
     */
    public String docUrl;  // 服务器 URL
    /**
     * Stored as "name:size". showRemoteDoc and uploadDocFile split it on ':' into the displayed
     * name and size.
     */
    public String docRemark;  // 名称：大小
    /**
     * First value of the app_demand_cycle_id dictionary. It is added to the share post only when
     * the dictionary returned at least one entry.
     */
    public String cycleId = null;
    /**
     * Sent to the server as the isDel field. previewFlag matters only when actionType is 2.
     */
    public int actionType = 0;//0发布 2保存草稿
    public int previewFlag = 0;//0不预览 1预览

    private static final String OSS_HOST = "https://media-bucket.example/";

    @Override
    public int getLayoutId(){
        return R.layout.activity_create;
    }

    @Override
    public boolean isBackEnabled() {
        if (TextUtils.isEmpty(etName.getText().toString().trim())) {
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

        // java.sql.Date.valueOf needs the text in yyyy-[m]m-[d]d form, which is the form pickDate
        // writes. An end date equal to today compares as 0 and passes; only a past end date is
        // rejected.
        String strCurrent=DateUtils2.getTodayDate();
        int compare1 = Date.valueOf(strCurrent).compareTo(Date.valueOf(tvTimeEnd.getText().toString()));

        if(compare1 >0)
        {
            ToastUtils.show(this, "结束时间必须选择将来的时间");
            return false;
        }


        // A start date equal to the end date gives 0 and is accepted, so a one-day activity is
        // allowed.
        int compare = Date.valueOf(tvTimeStart.getText().toString()).compareTo(Date.valueOf(tvTimeEnd.getText().toString()));

        if(compare >0)
        {
            ToastUtils.show(this, "结束时间需要在开始时间之后");
            return false;
        }
        if (TextUtils.isEmpty(etPeople.getText().toString().trim())) {
            ToastUtils.show(this, "请设置活动人数");
            return false;
        }

        // Catching NumberFormatException covers both non-numeric text and numbers too large for an
        // int.
        Integer num;
        try {
            num = Integer.parseInt(etPeople.getText().toString().trim());
        } catch (NumberFormatException e) {
            ToastUtils.show(this, "请输入正确的活动人数");
            return false;
        }
        // The num < 1 check rejects 0 and negative counts such as "-3", which parse successfully.
        if (num == null || num == 0||num<1) {
            ToastUtil.toastShortMessage("活动人数不能是0");
            return false;
        }

        if (TextUtils.isEmpty(activityInfo)) {
            ToastUtils.show(this, "请输入活动详情");
            return false;
        }

        if (formList == null||formList.size()<1) {
            ToastUtils.show(this, "请配置表单内容");
            return false;
        }
        // The configured form must contain an entry whose name is exactly "name". Its label and
        // position do not matter.
        boolean nameField = false;
        if (formList != null && formList.size() > 0) {
            for (ActivityNewFormEntity bean : formList) {
                if (!TextUtils.isEmpty(bean.getName()) && bean.getName().equals("name")) {
                    nameField = true;
                    break;
                }
            }
        }
        if (!nameField) {
            ToastUtils.show(this, "请为表单开启姓名选择");
            return false;
        }

        return true;
    }

    @OnClick({R.id.iv_back, R.id.tv_time_start, R.id.tv_time_end, R.id.ctrl_add_doc, R.id.tv_add_doc, R.id.btn_doc_del, R.id.tv_content, R.id.btn_close, R.id.btn_pause, R.id.tv_draft, R.id.btn_preview, R.id.iv_form_tag, R.id.btn_delete, R.id.tv_drag_tag, R.id.tv_to_form_item})
    public void onClick(View v) {
        Bundle bundle;
        switch (v.getId()) {
            case R.id.iv_back://返回
                finish();
                break;
            case R.id.tv_time_start: //开始时间
                pickDate(tvTimeStart);
                break;
            case R.id.tv_time_end://结束时间
                pickDate(tvTimeEnd);
                break;
            case R.id.ctrl_add_doc:
            case R.id.tv_add_doc:
                openFilePicker();
                break;
            // Which reset runs depends on whether docUrl is set. The remote reset also clears
            // docUrl and docRemark, so the next save sends no vfile rule for the removed document.
            case R.id.btn_doc_del:
                if (!TextUtils.isEmpty(docUrl)) resetRemoteDoc();
                else resetDocPicker();
                break;
            case R.id.tv_content://详情富文本编辑
                bundle = new Bundle();
                bundle.putString("content", this.activityInfo);
                // Opens the rich-text editor with the current HTML. Its result under 4183 replaces
                // activityInfo and the preview text.
                openActivityForResult(ActivityDescActivity.class, bundle, 4183);
                break;
            case R.id.btn_close:
                handleMessage2(codeEnd);
                break;
            case R.id.btn_pause://暂停
                if (TextUtils.equals("7", state)) {
                    handleMessage2(codeStop);
                } else if (TextUtils.equals("5", state) || TextUtils.equals("6", state)) {
                    handleMessage2(codeResume);
                }
                break;
            case R.id.tv_to_form_item:
            case R.id.tv_drag_tag:
            case R.id.iv_form_tag:
                bundle = new Bundle();
                // formList is attached only when it is non-null. The job and org lists and the
                // link values are passed even when null, and the selector's 4182 result replaces
                // all of them.
                if (formList != null)
                    bundle.putSerializable("formList", (Serializable) formList);
                bundle.putStringArrayList("jobList", jobList);
                bundle.putStringArrayList("orgList", orgList);
                bundle.putString("linkId", linkId);
                bundle.putString("linkType", linkType);
                openActivityForResult(ActivityFormSelectV2Activity.class, bundle, 4182);
                break;
            // Preview and draft both save through submitPublish as a draft (actionType 2).
            // previewFlag decides whether the success handler opens the preview page. tv_draft is
            // disabled against repeat taps and re-enabled on save success or on any failure.
            case R.id.btn_preview:
                tv_draft.setEnabled(false);
                previewFlag=1;
                submitPublish();
                break;
            case R.id.tv_draft:
                tv_draft.setEnabled(false);
                previewFlag=0;
                submitPublish();
                break;
            case R.id.btn_delete:
                showDeleteDialog();
                break;
        }
    }

    @Override
    public void handleMessage2(int requestCode, String ... type) {
        dataMap = new HashMap<>();
        if (requestCode == codeSave) {//保存
            showLoading();
            cachedString = ApiUrls.createDemaUrl;//创建活动接口
            dataMap.put("title", etName.getText().toString().trim());
            dataMap.put("info", activityInfo);
            dataMap.put("startDate", tvTimeStart.getText().toString());
            dataMap.put("endDate", tvTimeEnd.getText().toString());
            dataMap.put("linkType", linkType);
            dataMap.put("linkId", linkId);
            // type is always 2 here. isDel carries actionType as text: "0" publishes and "2" saves
            // a draft.
            dataMap.put("type", 2);
            //0 发布 2 保存草稿
            dataMap.put("isDel", String.valueOf(actionType));
            // Sending id and no makes the save update the loaded record. Without them (new screen,
            // or an id of 0) the returned no identifies a new record.
            if((activity3 != null && activity3.getId() != 0)) {
                dataMap.put("id", activity3.getId());
                dataMap.put("no",activity3.getNo());
            }
            // Collects the formfieldOption entries: hotel options first, then job, org and pay.
            JSONArray jsonArray = new JSONArray();
            boolean isTag = false;
            try {
                if (formList != null && formList.size() > 0) {
                    JSONObject check_box = new JSONObject();
                    JSONObject kvmap_config_2 = new JSONObject();
                    for (ActivityNewFormEntity bean : formList) {
                        // Each ticked hotel child adds "house&&price" followed by "||". For
                        // example, ticked children A/100 and B/200 give "A&&100||B&&200" once the
                        // last separator is cut. The same string is sent twice, under parent_jdzs
                        // and under stay_house.
                        if (bean.getName().equals("parent_jdzs")) {
                            check_box.put("name", bean.getName());
                            JSONArray jsonArray1 = new JSONArray();
                            StringBuilder sb = new StringBuilder();
                            if (bean.getChildren() != null && bean.getChildren().size() > 0) {
                                for (ActivityNewFormEntity.ChildrenBean children : bean.getChildren()) {
                                    kvmap_config_2.put("name", "stay_house");
                                    if (children.isFlag()) {
                                        // Set when at least one hotel option is ticked. The
                                        // formfieldArr loop then adds hotelDicValue in place of
                                        // the bare parent_jdzs name.
                                        isTag = true;
                                        sb.append(children.getHouse() + "&&" + children.getPrice());
                                        sb.append("||");
                                    }
                                }
                                // Drops the trailing "||" added after the last ticked option;
                                // nothing is cut when no option was ticked.
                                if (sb.length() > 0) sb.delete(sb.length() - 2, sb.length());
                            }
                            check_box.put("options", sb.toString());
                            kvmap_config_2.put("options", sb.toString());
                            Log.e("aa", "sb----------" + sb.toString());

                            jsonArray.put(check_box);
                            jsonArray.put(kvmap_config_2);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Comma-joined field names. parent_jdzs is replaced by hotelDicValue when isTag is set
            // and left out otherwise. For example, fields name, phone and parent_jdzs with
            // hotelDicValue "parent_jdzs,x" give "name,phone,parent_jdzs,x" once a hotel option is
            // ticked.
            StringBuilder field=new StringBuilder();
            if (formList != null && formList.size() > 0) {
                for (int i = 0; i < formList.size(); i++) {
                    if (!TextUtils.equals(formList.get(i).getName(),"parent_jdzs")) {
                        field.append(formList.get(i).getName());
                        field.append(",");
                    }else if (TextUtils.equals(formList.get(i).getName(),"parent_jdzs")&&isTag) {
                        field.append(hotelDicValue);
                        field.append(",");
                    }
                }
                field.deleteCharAt(field.length() - 1);
            }
            dataMap.put("formfieldArr", field.toString());


            //  参加条件
            if (ruleArray == null) ruleArray = new JSONArray();
            JSONObject jsonObject1 = new JSONObject();
            try {
                jsonObject1.put("value", etPeople.getText().toString().trim());
                jsonObject1.put("name", "recruit_limit");
                jsonObject1.put("ruleType", "vnumb");
                jsonObject1.put("remark", "招募人数");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ruleArray.put(jsonObject1);
            // Runs only when editing a loaded activity. Each entry from the image adapter whose
            // path is a server URL becomes an authImg rule holding its path; local picks are added
            // by the upload chain.
            if( activity3 != null &&imageAdapter.getData() != null&&imageAdapter.getData().size()>0) {
                for (LocalMedia localMedia : imageAdapter.getData()) {
                    if (localMedia.getPath() == null || !localMedia.getPath().startsWith("http")) continue;
                    try {
                        JSONObject jsonObject5 = new JSONObject();
                        jsonObject5.put("value", localMedia.getPath());
                        jsonObject5.put("name", "authImg");
                        jsonObject5.put("ruleType", "vimg");
                        jsonObject5.put("remark", localMedia.getFileName());
                        ruleArray.put(jsonObject5);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            dataMap.put("ruleList", ruleArray.toString());

            // Joins the job values with commas; for example, ["a","b"] becomes "a,b". The options
            // entry is named with jobType, taken from codeDetail or the form selector.
            if (jobList != null&&jobList.size()>0) {
                StringBuilder jobValue=new StringBuilder();
                //获取数据所有的行业标签
                for (String s : jobList) {
                    jobValue.append(s);
                    jobValue.append(",");
                }
                jobValue.deleteCharAt(jobValue.length() - 1);

                JSONObject joppObject = new JSONObject();
                try {
                    joppObject.put("name", jobType);
                    joppObject.put("options", jobValue.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jsonArray.put(joppObject);
            }
            if (orgList != null&&orgList.size()>0) {
                StringBuilder orgValue=new StringBuilder();
                for (String s : orgList) {
                    orgValue.append(s);
                    orgValue.append(",");
                }
                orgValue.deleteCharAt(orgValue.length() - 1);

                JSONObject orgObject = new JSONObject();
                try {
                    orgObject.put("name", orgType);
                    orgObject.put("options", orgValue.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                jsonArray.put(orgObject);
            }

            // Every form entry named "pay" adds its pay value as options. That value comes from
            // flattenFormChildren or the form selector.
            if (formList != null && formList.size() > 0) {
                JSONObject payObject = new JSONObject();
                for (ActivityNewFormEntity entity : formList) {
                    if (entity.getName().equals("pay")) {
                        try {
                            payObject.put("name", entity.getName());
                            payObject.put("options", entity.getPay());
                            jsonArray.put(payObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                }

            }
            // Both JSON arrays are sent as strings: formfieldOption here and ruleList above.
            dataMap.put("formfieldOption", jsonArray.toString());
            Log.e("aa", "jsonArray-------" + jsonArray.toString());
        }else if (requestCode == codeDetail) {//表单字段
            showLoading();
            cachedString = ApiUrls.demaFormUrl;
            dataMap.put("no", activity3.getNo());
        }else if (requestCode == codeShare) {//分享
            showLoading();
            cachedString = ApiUrls.addDongTaiForNewUrl;

            JSONArray jsonArray = new JSONArray();
            JSONObject jsonObject = new JSONObject();
            JSONObject shareInfo = new JSONObject();
            try {
                shareInfo.put("title", linkOrgName + " " + etName.getText().toString().trim());
                // activityType 0 gives "activity" and 1 gives "meeting". Type 2 gives "naxin" for
                // linkType "3" and "recruit" for "2" or "7". Any other combination sends shareInfo
                // without a resource.
                if (activityType == 0) {
                    shareInfo.put("resource", "activity");
                }else if (activityType == 1) {
                    shareInfo.put("resource", "meeting");
                }else if (activityType == 2) {
                    if (TextUtils.equals("3",linkType)) {
                        shareInfo.put("resource", "naxin");
                    }else if (TextUtils.equals("2",linkType)) {
                        shareInfo.put("resource", "recruit");
                    }else if (TextUtils.equals("7",linkType)) {
                        shareInfo.put("resource", "recruit");
                    }
                }

                shareInfo.put("url", ApiUrls.getH5Host()+"/pages/activity/event_details/eventDetails?no=" + activityNo);

                jsonObject.put("shareInfo", shareInfo);
                jsonObject.put("type", "3");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jsonArray.put(jsonObject);


            // imgUrl carries a one-element array holding the share object of type "3". The post is
            // sent with viewType 3 and open set to 1.
            dataMap.put("imgUrl", jsonArray);
            dataMap.put("viewType", 3);
            dataMap.put("open", 1);

            JSONArray array = new JSONArray();
            array.put(linkId);

            dataMap.put("cycleIds", array);

            if(!TextUtils.isEmpty(cycleId)) {
                dataMap.put("cycleId", cycleId);
            }


        }else if (requestCode == codeDict) {//字典表数据
            // No loading indicator is shown. The dictionary type must be passed as the first extra
            // argument.
            cachedString = ApiUrls.dictListUrl;
            dataMap.put("dictType", type[0]);
        }
        else if (requestCode == codeEnd) {//截止活动
            showLoading();
            cachedString = ApiUrls.demaCloseUrl;

            dataMap.put("id", activity3.getId());
        }else if (requestCode == codeResume) {
            showLoading();
            cachedString = ApiUrls.demaStopUrl;
            dataMap.put("id", activity3.getId());
        }else if (requestCode == codeDelete) {//删除活动
            cachedString = ApiUrls.demaDeleteUrl;
            dataMap.put("id", activity3.getId());
        }else if (requestCode == codeStop) {
            cachedString = ApiUrls.demaRestartUrl;
            dataMap.put("id", activity3.getId());
        }else if (requestCode == codeFetch) {//查询详情
            cachedString = ApiUrls.linkDemaListUrl;
            dataMap.put("no", activity3.getNo());
        }

        // A network error on codeSave nulls ruleArray and re-enables the draft button, so the next
        // submit rebuilds every rule.
        HttpClient.postRaw(this,cachedString, dataMap, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.log(simpleName, "onSuccess:" + response.body());
                dismissLoading();
                handleResponseString(requestCode, response.body(),type);
            }
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtils.log(simpleName, "onError:" + response.body());
                //请求错误处理
                dismissLoading();
                if (requestCode==codeSave) {
                    ruleArray=null;
                    tv_draft.setEnabled(true);
                }
            }
        });
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        activity3 = (ActivityEntity) getIntent().getSerializableExtra("entity");
        linkId = getIntent().getStringExtra("linkId");
        linkType = getIntent().getStringExtra("linkType");
        linkOrgName = getIntent().getStringExtra("linkOrgName");
        activityType = getIntent().getIntExtra("activityType", -1);

        //初始化按钮模式
        buttonMode = getIntent().getIntExtra("BUTTON_MODE", 0);
        imageAdapter = new PublishImgAdapter.ImageAdapterBuilder()
                .setMaxCount(6)
                .build(this);

        rvImage.setLayoutManager(new GridLayoutManager(this, 3));
        rvImage.setAdapter(imageAdapter);
        rvForm.setLayoutManager(new CustomLinearLayoutManager(this));

        applyButtonMode(buttonMode);

        if (activity3 != null) {
            // The codeFetch branch reads the number from activity3 itself. The extra argument only
            // travels with the request to the response handler.
            handleMessage2(codeFetch,activity3.getNo());
            handleMessage2(codeDetail);
        }
        handleMessage2(codeDict, "app_demand_cycle_id");

        //发布
        btnSubmit.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                actionType=0;
                previewFlag=0;
                submitForm(true);
            }
        });
        btnSubmitTop.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                actionType=0;
                previewFlag=0;
                submitForm(true);
            }
        });
    }

    @Override
    public void onErrorCode(int errorCode, int requestCode) {
        if (requestCode==codeSave) {
            ruleArray=null;
            tv_draft.setEnabled(true);
        }
    }

    @Override
    public void onSuccess2(int requestCode, JSONObject jsonObject, String msg, String... type) throws JSONException {
        if (requestCode == codeSave) {//保存
            tv_draft.setEnabled(true);
            // The number returned by the save is kept for the preview URL and the share post.
            String no= jsonObject.getJSONObject("data").getString("no");
            activityNo = no;
            // A draft with preview opens the H5 preview page built from the number and the user's
            // uuid. A plain draft only shows a toast and stays on the screen. A publish takes the
            // else branch.
            if (2 == actionType && previewFlag == 1) {
                String url = ApiUrls.getH5Host() + "/pages/activity/preview/enlist?no=" + activityNo + "&uuid=" + UserInfo.getInstance().getUuid();
                startActivity(new Intent(this,MyWebViewActivity.class).putExtra("url",url).putExtra("hasMore",false));

            }else if (2 == actionType && previewFlag == 0) {
                ToastUtils.show(ActivityCreateActivity.this, "已保存");
            } else {

                // The share is skipped only in mode 1 when the returned number equals savedNo. For
                // example, editing in mode 1 shows the server message and closes, while mode 0
                // posts the share and closes when the share succeeds.
                if (buttonMode == 3 || buttonMode == 0 || buttonMode == 2||!TextUtils.equals(savedNo,no)) {
                    handleMessage2(codeShare);
                }else {
                    ToastUtils.show(ActivityCreateActivity.this, msg);
                    setResult(RESULT_OK);
                    finish();
                }
            }
        }else if (requestCode == codeDetail) {//这个请求可以获取表单字段
            // The server list becomes formList as returned; job, org and hotel extraction then
            // works on this same list.
            List<ActivityNewFormEntity> newFormEntities = JsonUtils.fromJsonList(jsonObject.getJSONObject("data").getJSONArray("list").toString(), ActivityNewFormEntity.class);
            formList=newFormEntities;

            // Org and job entries carry a JSON string array in their option. Empty text or the
            // literal "null" is skipped. The entries themselves stay in the form list.
            for (ActivityNewFormEntity entity : newFormEntities) {
                //单位
                if (TextUtils.equals("org", entity.getName())) {
                    if(TextUtils.isEmpty(entity.getOption())||TextUtils.equals("null", entity.getOption())) continue;
                    orgList = (ArrayList<String>) JsonUtils.fromJsonList(entity.getOption(), String.class);
                    orgType = entity.getName();
                    continue;
                }
//            职业
                if (TextUtils.equals("job", entity.getName())) {
                    if(TextUtils.isEmpty(entity.getOption())||TextUtils.equals("null", entity.getOption())) continue;
                    jobList = (ArrayList<String>) JsonUtils.fromJsonList(entity.getOption(), String.class);
                    jobType = entity.getName();
                    continue;
                }

            }
            //酒店数据
            StringBuilder sbDic = new StringBuilder();
            Iterator it = newFormEntities.iterator();
            String nameDic = "";
            while (it.hasNext()) {
                ActivityNewFormEntity bufferBean = (ActivityNewFormEntity) it.next();
                if (bufferBean.getName().equals("parent_jdzs")) {
                    nameDic=bufferBean.getName();
                    sbDic.append(bufferBean.getName());
                }
                if (nameDic.equals(bufferBean.getParentName())) {
                    sbDic.append(",");
                    sbDic.append(bufferBean.getName());
                    it.remove();
                }
            }
            hotelDicValue = sbDic.toString();

            //扁平化
            flattenFormChildren();
            refreshFormAdapter();

        }else if (requestCode == codeShare) {//分享
            // Posts a CircleEventV2(6, -1) on EventBus before closing, for any screen subscribed
            // to it.
            EventBus.getDefault().post(new CircleEventV2(6, -1));
            ToastUtils.show(ActivityCreateActivity.this, "已发布");
            setResult(RESULT_OK);
            finish();
        }else if (requestCode == codeDict) {//字典表数据
            // Only the first dictionary entry is used; an empty list leaves cycleId null.
            List<DictionaryEntity> entities = JsonUtils.fromJsonList(jsonObject.getJSONObject("data").getJSONArray("app_demand_cycle_id").toString(), DictionaryEntity.class);
            if (entities.size() > 0) {
                cycleId = entities.get(0).getDictValue();
            }
        }
        else if (requestCode == codeEnd) {
            ToastUtil.toastShortMessage("已结束");
            setResult(RESULT_OK);
            finish();
        }
        else if (requestCode == codeResume) {
            ToastUtil.toastShortMessage(msg);
            setResult(RESULT_OK);
            finish();
        }
        else if (requestCode == codeDelete) {
            ToastUtil.toastShortMessage("删除成功");
            setResult(RESULT_OK);
            finish();
        }
        else if (requestCode == codeStop) {
            ToastUtil.toastShortMessage(msg);
            setResult(RESULT_OK);
            finish();
        }
        else if (requestCode == codeFetch) {
            // Replaces activity3 with the server copy and fills the views from it. An empty list
            // leaves the intent copy and the empty views unchanged.
            List<ActivityEntity> entities = JsonUtils.fromJsonList(jsonObject.getJSONObject("data").getJSONArray("list").toString(), ActivityEntity.class);
            if (entities.size() > 0) {
                this.activity3 = entities.get(0);
                fillFromActivity();
            }
        }
    }

    @Override
        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // 处理选项
            if (resultCode == RESULT_OK && requestCode == 4182) {
                if (data == null) return;
                // Flattening and refreshing afterwards re-points the adapter and the drag helper
                // at the new formList instance.
                formList = (List<ActivityNewFormEntity>) data.getSerializableExtra("formList");
                jobList = data.getStringArrayListExtra("jobList");
                hotelDicValue = data.getStringExtra("hotelDicValue");
                jobType = data.getStringExtra("jobType");
                orgList = data.getStringArrayListExtra("orgList");
                orgType = data.getStringExtra("orgType");

                flattenFormChildren();
                refreshFormAdapter();

            }else if (resultCode == RESULT_OK && requestCode == 4183) {
                if (data == null) return;
                activityInfo = data.getStringExtra("content");
                etContent.setText(activityInfo);

            }else if (requestCode == 188 && resultCode == RESULT_OK) {
                // selectedMedia is replaced even when the selection is empty. The grid then keeps
                // its old images, but submitForm skips the image upload.
                selectedMedia = PictureSelector.obtainSelectorList(data);
                if (!selectedMedia.isEmpty()) {
                    imageAdapter.setData(selectedMedia);
                }
            } else if (requestCode == REQ_DOC && resultCode == RESULT_OK) {
                onDocPicked(data);
            }
        }

    /**
     * Saves as a draft (actionType 2) after validation. The caller sets previewFlag first.
     */
    public final void submitPublish() {
        actionType = 2;
        submitForm(true);
    }

    /**
     * Starts the picker on today. The chosen date is written as zero-padded yyyy-MM-dd, the form
     * isBackEnabled parses. The picker month is 0-based, so month index 2 and day 5 give "-03-05".
     */
    public final void pickDate(TextView target) {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                String mon = (month + 1) < 10 ? "0" + (month + 1) : "" + (month + 1);
                String day = dayOfMonth < 10 ? "0" + dayOfMonth : "" + dayOfMonth;
                target.setText(year + "-" + mon + "-" + day);
            }
        }, year, month, day).show();
    }

    /**
     * Mode 0 and mode 3 show the same buttons: draft, submit and preview. Mode 1 shows top submit,
     * pause and close. Mode 2 shows delete, submit and preview. Any other value leaves the
     * layout's own visibility.
     */
    public final void applyButtonMode(int mode) {
        if (mode == 0) {
            llBottom.setVisibility(View.VISIBLE);
            btnSubmitTop.setVisibility(View.GONE);
            tv_draft.setVisibility(View.VISIBLE);
            btnDelete.setVisibility(View.GONE);
            btnSubmit.setVisibility(View.VISIBLE);
            btn_preview.setVisibility(View.VISIBLE);
            btnPause.setVisibility(View.GONE);
            btnClose.setVisibility(View.GONE);
        } else if (mode == 1) {
            llBottom.setVisibility(View.VISIBLE);
            btnSubmitTop.setVisibility(View.VISIBLE);
            tv_draft.setVisibility(View.GONE);
            btnDelete.setVisibility(View.GONE);
            btnSubmit.setVisibility(View.GONE);
            btn_preview.setVisibility(View.GONE);
            btnPause.setText("暂停报名");
            btnPause.setVisibility(View.VISIBLE);
            btnClose.setVisibility(View.VISIBLE);
        } else if (mode == 2) {
            llBottom.setVisibility(View.VISIBLE);
            btnSubmitTop.setVisibility(View.GONE);
            tv_draft.setVisibility(View.GONE);
            btnDelete.setVisibility(View.VISIBLE);
            btnSubmit.setVisibility(View.VISIBLE);
            btn_preview.setVisibility(View.VISIBLE);
            btnPause.setText("开放报名");
            btnPause.setVisibility(View.GONE);
            btnClose.setVisibility(View.GONE);
        } else if (mode == 3) {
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
     * 扁平化表单子项：将有勾选的子项提升为独立字段，
     * 并还原酒店与支付选项。
     */
    public final void flattenFormChildren() {
        List<ActivityNewFormEntity> childList = new ArrayList<>();
        Iterator iterator = formList.iterator();
        while (iterator.hasNext()) {
            ActivityNewFormEntity parent = (ActivityNewFormEntity) iterator.next();
            if (parent.getName().equals("pay") || parent.getName().equals("parent_jdzs")) continue;
            if (parent.getChildren() == null || parent.getChildren().size() <= 0) continue;

            int childCount = 0;
            for (ActivityNewFormEntity.ChildrenBean childrenBean : parent.getChildren()) {
                if (childrenBean.isFlag()) {
                    childCount++;
                    ActivityNewFormEntity child = new ActivityNewFormEntity();
                    child.setParentNewName(parent.getName());
                    child.setFlag(true);
                    child.setName(childrenBean.getName());
                    child.setLable(childrenBean.getLable());
                    childList.add(child);
                }
            }
            if (childCount > 0) iterator.remove();
        }

        // The hotel option is a JSON string array whose elements are split on "||" and then on
        // "&&" into house and price. For example, ["A&&100||B&&200"] gives two ticked children.
        // Parts without "&&" are ignored, and an empty option leaves the entry unchanged.
        for (ActivityNewFormEntity entity : formList) {
            if (entity.getName().equals("parent_jdzs")) {
                if (!TextUtils.isEmpty(entity.getOption())) {
                    entity.setChildren(new ArrayList<>());
                    entity.setChecked(true);
                    entity.setStatus("1");
                    List<String> options = (ArrayList<String>) JsonUtils.fromJsonList(entity.getOption(), String.class);
                    for (String option : options) {
                        String array[] = option.split("\\|\\|");
                        for (String opt : array) {
                            if (opt.contains("&&")) {
                                String divide[] = opt.split("&&");
                                ActivityNewFormEntity.ChildrenBean childrenBean = new ActivityNewFormEntity.ChildrenBean();
                                childrenBean.setHouse(divide[0]);
                                childrenBean.setPrice(divide[1]);
                                childrenBean.setFlag(true);
                                entity.getChildren().add(childrenBean);
                            }
                        }
                    }
                }
            } else if (entity.getName().equals("pay")) {
                if (!TextUtils.isEmpty(entity.getOption())) {
                    entity.setChecked(true);
                    List<String> options = (ArrayList<String>) JsonUtils.fromJsonList(entity.getOption(), String.class);
                    for (String option : options) {
                        entity.setPay(option);
                    }
                }
            }
        }
        formList.addAll(childList);
    }

    /**
     * The first call creates the adapter and wires the row delete button. Later calls swap in the
     * current list. The drag helper is re-pointed each time so that drags reorder the same list
     * that gets saved.
     */
    public final void refreshFormAdapter() {
        if (formAdapter == null) {
            formAdapter = new ActivityFormAdapter(this, formList);
            rvForm.setAdapter(formAdapter);
            formAdapter.addChildClickViewIds(R.id.tv_form_item_delete);
            formAdapter.setOnItemChildClickListener((adapter, view, position) -> onFormItemChildClick(adapter, view, position));
        } else {
            formAdapter.setNewInstance(formList);
        }
        setupItemTouch();
    }

    /* 表单拖动排序支持 */
    public final void setupItemTouch() {
        if (itemTouchHelper == null) {
            itemTouchHelper = new RVItemTouchHelper<>(formList, formAdapter);
            ItemTouchHelper helper = new ItemTouchHelper(itemTouchHelper);
            helper.attachToRecyclerView(rvForm);
            itemTouchHelper.setItemSwipeEnabled(true);
            itemTouchHelper.setOnItemMoveListener(new RVItemTouchHelper.OnItemMoveListener() {
                @Override
                public <T> void moveListener(T holder) {
                }

                @Override
                public void onSelectedChanged(Object holder) {
                    RVItemTouchHelper.OnItemMoveListener.super.onSelectedChanged(holder);
                }
            });
        } else {
            itemTouchHelper.setDataAndAdapter(formList, formAdapter);
        }
    }

    /* 删除表单上的项 */
    private void onFormItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.tv_form_item_delete) {
            if (TextUtils.equals("voptions", formList.get(position).getType())) {
                orgList = null;
            }
            if (TextUtils.equals("vcheck", formList.get(position).getType())) {
                jobList = null;
            }
            formList.remove(position);
            formAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Copies the loaded record into the views and fields. Start and end times are seconds;
     * multiplying by 1000L gives milliseconds as a long. Rules fill in the headcount
     * (recruit_limit), the remote images (vimg) and the document (vfile, where the last one wins).
     * Images and the document are restored only when the rule list is non-empty.
     */
    public final void fillFromActivity() {
        state = activity3.getState();
        savedNo=activity3.getNo();
        activityInfo = activity3.getInfo();
        etName.setText(activity3.getTitle());
        // "&nbsp;" is removed only from the displayed text; activityInfo keeps the original HTML
        // for saving and editing.
        if(!TextUtils.isEmpty(activity3.getInfo())) {
            String bufferInfo = activity3.getInfo().replace("&nbsp;","");
            etContent.setText(bufferInfo.trim());
        }
        tvTimeStart.setText(DateUtils2.formatIsoDate(activity3.getStartTime() * 1000L));
        tvTimeEnd.setText(DateUtils2.formatIsoDate(activity3.getEndTime() * 1000L));
        if (activity3.getRuleList() != null&&activity3.getRuleList().size()>0) {
            ruleList=activity3.getRuleList();
            for (ActivityRule bean : activity3.getRuleList()) {
                if (TextUtils.equals("recruit_limit", bean.getName())) {
                    etPeople.setText(bean.getValue());
                    break;
                }
            }
            imgList=new ArrayList<>();
            for (ActivityRule bean : ruleList) {
                if (TextUtils.equals("vimg", bean.getRuleType())) {
                    ContentNode contentNode=new ContentNode();
                    contentNode.setImgUrl(bean.getValue());
                    contentNode.setId(""+bean.getId());
                    imgList.add(contentNode);
                }else if (TextUtils.equals("vfile", bean.getRuleType())) {
                    docUrl=bean.getValue();
                    docRemark=bean.getRemark();
                }
            }
            imageAdapter.setRemoteImages(imgList);
            showRemoteDoc();
        }
    }

    /**
     * Request code for the file chooser, matched in onActivityResult.
     */
    private static final int REQ_DOC = 2457;

    /** 打开系统文件选择器，支持多种文档格式 */
    public final void openFilePicker() {
        PermissionHelper2.requestMediaPermissions(ActivityCreateActivity.this, new PermissionCallback() {
            @Override
            public void onAllGranted() {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("*/*");
                startActivityForResult(intent, REQ_DOC);
            }

            @Override
            public void onAllRefused() {
            }
        });
    }

    /** 用户从文件选择器选中后回调 */
    public final void onDocPicked(Intent data) {
        if (data == null) return;
        Uri docUri = data.getData();
        try {
            docPath = UriPathUtils.getPathFromUri(ActivityCreateActivity.this, docUri);
            showSelectedDoc();
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(ActivityCreateActivity.this, "文件读取失败，请重新选择");
        }
    }

    /** 显示已选文档（本地模式） */
    public final void showSelectedDoc() {
        docFile = new File(docPath);
        if (!docFile.exists()) return;

        // 大小限制检查：最多 20MB
        if (docFile.length() > MAX_DOC_SIZE) {
            docPath = null;
            docFile = null;
            ToastUtils.show(ActivityCreateActivity.this, "上传文件最大20MB，已超出，请重新选择");
            return;
        }

        // The display name is the text after the last separator; for example, ".../files/plan.pdf"
        // becomes "plan.pdf". uploadDocFile later reuses it for the remark.
        String docName = docPath.substring(docPath.lastIndexOf(File.separator) + 1);
        tvDocName.setText(docName);
        // 切换为已选文件 UI
        ctrlAddDoc.setOnClickListener(null);
        tvAddDoc.setVisibility(View.GONE);
        tvDocName.setVisibility(View.VISIBLE);
        btnDocDel.setVisibility(View.VISIBLE);
        ctrlAddDoc.setBackgroundResource(R.drawable.shape_gray_f5f6f8_r7);
        // This size text is later read back into the document remark, giving the "name:size" form
        // that showRemoteDoc splits.
        tvDocSize.setText( AppUtils.formatFileSize(docFile.length()));
        tvDocSize.setVisibility(View.VISIBLE);
    }

    /** 重置文档选择器 UI（本地模式） */
    public final void resetDocPicker() {
        docFile = null;
        docPath = null;
        tvAddDoc.setVisibility(View.VISIBLE);
        tvDocSize.setVisibility(View.GONE);
        tvDocName.setVisibility(View.GONE);
        btnDocDel.setVisibility(View.GONE);
        ctrlAddDoc.setBackgroundResource(R.drawable.shape_sick_frame_line);
        ctrlAddDoc.setOnClickListener(v -> onDocBoxClick(v));
    }

    /** 重置远程文档选择器 UI（编辑模式） */
    public final void resetRemoteDoc() {
        docUrl = null;
        docPath = null;
        docFile = null;
        docRemark = null;
        tvAddDoc.setVisibility(View.VISIBLE);
        tvDocSize.setVisibility(View.GONE);
        tvDocName.setVisibility(View.GONE);
        btnDocDel.setVisibility(View.GONE);
        ctrlAddDoc.setBackgroundResource(R.drawable.shape_sick_frame_line);
        ctrlAddDoc.setOnClickListener(v -> onDocBoxClickEdit(v));
    }

    /** 显示已选远程文档（编辑模式） */
    public final void showRemoteDoc() {
        if (TextUtils.isEmpty(docUrl)) return;
        String[] parts = docRemark.split(":");
        tvDocName.setText(parts[0]);
        tvDocSize.setText(parts[1]);
        ctrlAddDoc.setOnClickListener(null);
        tvAddDoc.setVisibility(View.GONE);
        tvDocName.setVisibility(View.VISIBLE);
        btnDocDel.setVisibility(View.VISIBLE);

        ctrlAddDoc.setBackgroundResource(R.drawable.shape_gray_f5f6f8_r7);
        tvDocSize.setVisibility(View.VISIBLE);
    }

    /** 编辑模式下用户点击选择按钮 */
    private void onDocBoxClickEdit(View v) {
        openFilePicker();
    }

    /** 用户点击选择按钮（新建模式） */
    private void onDocBoxClick(View v) {
        openFilePicker();
    }

    /** 上传文档到 OSS */
    public final void uploadDocFile(String path) {
        if (path.startsWith("http")) {
            if (ruleArray == null) ruleArray = new JSONArray();
            try {
                JSONObject doc = new JSONObject();
                doc.put("value", docUrl);
                doc.put("name", "file");
                doc.put("ruleType", "vfile");
                // Rebuilds the remark from the first two ':' parts of docRemark, keeping the
                // "name:size" form.
                doc.put("remark", docRemark.split(":")[0] + ":" + docRemark.split(":")[1]);
                ruleArray.put(doc);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            handleMessage2(codeSave);
            return;
        }
        showLoading();
        OssService ossService = OssService.INSTANCE;
        String path1 = ossService.getFriendUpdateName(path);
        ossService.uploadFile(path1, path, new OssService.TransferCallback() {
            @Override
            public void onSuccess(String ossAddr) {
                dismissLoading();
                // The stored URL is built from OSS_HOST and the generated object name. The remark
                // joins the file name with the displayed size.
                docUrl = OSS_HOST + path1;
                if (ruleArray == null) ruleArray = new JSONArray();
                try {
                    JSONObject doc = new JSONObject();
                    doc.put("value", docUrl);
                    doc.put("name", "file");
                    doc.put("ruleType", "vfile");
                    doc.put("remark", docPath.substring(docPath.lastIndexOf(File.separator) + 1) + ":" + tvDocSize.getText().toString());
                    ruleArray.put(doc);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                handleMessage2(codeSave);
            }

            @Override
            public void onProgress(long currentSize, long totalSize) { }

            @Override
            public void onFailure(String info) {
                // A failed upload ends the submit without saving. The loading indicator is
                // dismissed and the draft button is enabled again.
                dismissLoading();
                tv_draft.setEnabled(true);
                com.tencent.qcloud.tuicore.util.ToastUtil.toastShortMessage(info);
            }
        });
    }

    /**
     * The dialog is built once and reused. Only the positive button sends codeDelete, which closes
     * the screen on success.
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

                    handleMessage2(codeDelete);
                }

                @Override
                public void onNegtiveClick() {
                    deleteDialog.dismiss();
                }
            });
        }
        deleteDialog.show();
    }


    /**上传图片、附件后保存*/
    public final void submitForm(boolean isAddSuccess) {
        //校验表单
        if (isAddSuccess) {
            if (!isBackEnabled()) {
                tv_draft.setEnabled(true);
                return;
            }
        }
        ruleArray = null;
        uploadIndex = 0;
        showLoading();
        // The image chain itself continues to the document and the save, so this branch does
        // nothing after starting it.
        if (selectedMedia != null && selectedMedia.size() > 0) {//有选中非网络图片
            uploadSelectedImages();
        } else if (imgList != null && imgList.size() > 0) {
            //处理关联图片以及附件规则
            if (ruleArray == null) ruleArray = new JSONArray();
            if (!TextUtils.isEmpty(docPath)) {
                uploadDocFile(docPath);
            } else if (!TextUtils.isEmpty(docUrl)) {
                uploadDocFile(docUrl);
            } else {
                handleMessage2(codeSave);
            }
        } else {
            if (!TextUtils.isEmpty(docPath)) {
                uploadDocFile(docPath);
            } else if (!TextUtils.isEmpty(docUrl)) {
                uploadDocFile(docUrl);
            } else {
                handleMessage2(codeSave);
            }
        }

    }

    /**
     * Uploads selectedMedia[uploadIndex] and, on success, appends a vimg rule whose value is
     * OSS_HOST plus the object name plus "!resizepic". It then recurses for the next index. For
     * example, three picks upload one after another, and the last success moves on to the document
     * or the save.
     */
    public final void uploadSelectedImages() {
        String s = PictureUtils.getPath(this, selectedMedia.get(uploadIndex));
        OssService ossService = OssService.INSTANCE;
        String path = ossService.getFriendUpdateName(s);
        ossService.uploadFile(path, s, new OssService.TransferCallback() {
            @Override
            public void onSuccess(@Nullable String response) {
                if (ruleArray == null) {
                    ruleArray = new JSONArray();
                }
                try {
                    JSONObject jsonObject5 = new JSONObject();
                    jsonObject5.put("value", OSS_HOST + path + "!resizepic");
                    jsonObject5.put("name", "authImg");
                    jsonObject5.put("ruleType", "vimg");
                    jsonObject5.put("remark", path);

                    ruleArray.put(jsonObject5);

                    uploadIndex++;
                    if (uploadIndex < selectedMedia.size())
                        uploadSelectedImages();
                    else if (!TextUtils.isEmpty(docPath)) {
                        uploadDocFile(docPath);
                    } else if (!TextUtils.isEmpty(docUrl)) {
                        uploadDocFile(docUrl);
                    } else {
                        handleMessage2(codeSave);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onProgress(long progress, long max) {
            }

            // A failed upload stops the chain without saving. Rules added by earlier images stay
            // in ruleArray until the next submitForm clears it.
            @Override
            public void onFailure(@Nullable String info) {
                ToastUtil.toastShortMessage(info);
                dismissLoading();
                tv_draft.setEnabled(true);
            }
        });
    }

}
