/*
 * Lets the user choose which fields an activity's sign-up form will include, then returns that
 * choice to the screen that opened it. On start it reads any earlier choice of fields, jobs and
 * organisations from the launching intent, then posts a request for the available fields. The
 * response is filtered to top-level entries, merged with the earlier choice and shown in a list.
 * Tapping an entry toggles it, opens a bottom sheet of dictionary values, or starts another screen
 * to pick organisations; every path keeps the checked flags, the selectedItems set and the submit
 * button's enabled state in step. Back or submit returns the selection, jobs, organisations and
 * related values as the result.
 */
package com.gartero.chat.activity.activities;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import api.ApiUrls;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gartero.chat.activity.find.ApplyAssActivity;
import com.gartero.chat.adapter.JobFormAdapter;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.entity.ActivityNewFormEntity;
import com.gartero.chat.entity.DictionaryEntity;
import com.gartero.chat.utils.LogUtils;
import com.gartero.chat.widget.pop.PopPublicCheck;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.gartero.chat.R;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

import json.JsonUtils;

import network.HttpClient;

import org.json.JSONException;
import org.json.JSONObject;

import com.gartero.chat.adapter.SelectFormAdapter;
import com.gartero.chat.adapter.HotelInfoAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.jetbrains.annotations.NotNull;

/**
 * Implements both adapter listener interfaces and is passed to the list adapter through setType,
 * so the fee, child-button, house, price and child-flag callbacks below all arrive here with
 * positions into formItems.
 */
public class ActivityFormSelectV2Activity extends BaseCommonActivity implements SelectFormAdapter.SelectFormListener, HotelInfoAdapter.HotelFieldListener {

    @BindView(com.gartero.chat.R.id.rv_form)
    RecyclerView rvForm;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.title_bottom_divider)
    View titleBottomDivider;
    /**
     * Created once by setupFormAdapter when the first field list arrives; later calls only replace
     * its data.
     */
    public SelectFormAdapter formAdapter;
    /**
     * Top-level fields from the server after filtering; its positions are the adapter positions
     * that every callback and click handler uses as indexes.
     */
    public List<ActivityNewFormEntity> formItems;
    /**
     * Earlier selection passed in under "formList"; when non-empty, submit is enabled as soon as
     * the list loads and back returns a result instead of just finishing.
     */
    public List<ActivityNewFormEntity> savedForms;
    /**
     * Built on the first call to showJobDialog and reused after that.
     */
    public BottomSheetDialog jobDialog;
    public View jobDialogView;
    /**
     * Job values passed in; they seed selectedJobs and pre-check matching dictionary entries.
     */
    public ArrayList<String> jobList;
    /**
     * Passed in, forwarded to the organisation screen, replaced by that screen's result and
     * returned on exit.
     */
    public ArrayList<String> orgList;
    public RecyclerView jobRecycler;
    /**
     * Filled by the first dictionary request; later taps on a "vcheck" entry reuse it without
     * another request.
     */
    public List<DictionaryEntity> dictList;
    public JobFormAdapter dictAdapter;
    public String lable;
    /**
     * Position of the "vcheck" entry whose dialog is open; the dismiss handler updates that entry.
     */
    public int currentIndex;
    /**
     * Position of the "voptions" entry waiting for the organisation screen to return.
     */
    public int pendingIndex;
    public String linkId;
    public String linkType;

    /**
     * Request types passed to handleMessage2 and back to onSuccess2 as what, selecting the URL,
     * parameters and parsing branch.
     */
    public final int typeFormList = 6;
    public final int typeOther = 7;
    public final int typeDictionary = 8;
    public BottomSheetBehavior sheetBehavior;
    /**
     * Checked form entries in insertion order; its size alone decides whether submit is enabled,
     * and it is returned as formList. Adding an entry that is already present has no effect.
     */
    public LinkedHashSet<ActivityNewFormEntity> selectedItems = new LinkedHashSet<>();
    /**
     * Dictionary values picked in the job dialog, shared by every "vcheck" entry and returned as
     * jobList.
     */
    public LinkedHashSet<String> selectedJobs = new LinkedHashSet<>();
    public String jobType;
    public String orgType;
    /**
     * Comma-joined name of the "parent_jdzs" entry followed by its children's names, built when
     * the field list loads.
     */
    public String hotelDicValue;
    /**
     * Set to "1" while merging when the earlier choice includes the "parent_jdzs" entry; the
     * adapter reads it once, when it is created.
     */
    public String formMode = "0";//0正常表单，1酒店表单
    /**
     * Created on first use by showDeleteHouseDialog and reused.
     */
    public PopPublicCheck deleteDialog;

    @Override
    public int getLayoutId() {
        return com.gartero.chat.R.layout.activity_form_select_v2;
    }

    @Override
    public void handleMessage2(int what, String... result) {
        // A fresh map for each call, so parameters of an earlier request are not sent again.
        dataMap = new HashMap<>();
        if (what == typeFormList) {
            showLoading();
            cachedString = ApiUrls.demaBasicFormUrl;
            dataMap.put("linkId", linkId);
            dataMap.put("linkType", linkType);
        } else if (what == typeOther) {

        } else if (what == typeDictionary) {
            showLoading();
            cachedString = ApiUrls.dictListUrl;
            dataMap.put("dictType", result[0]);
        }
        HttpClient.postRaw(this, cachedString, dataMap, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.log(simpleName, "onSuccess:" + response.body());
                dismissLoading();
                // The original varargs go along with the body; onSuccess2 needs the dictionary
                // type again as strData[0].
                handleResponseString(what, response.body(), result);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtils.log(simpleName, "onError:" + response.body());
                // On error only the loading indicator is dismissed; the list and selection stay as
                // they were.
                dismissLoading();
            }
        });
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        titleBottomDivider.setVisibility(View.GONE);
        // May be null when nothing was chosen before; each later use checks for null or empty
        // first.
        savedForms = (List<ActivityNewFormEntity>) getIntent().getSerializableExtra("formList");
        jobList = getIntent().getStringArrayListExtra("jobList");
        if (jobList != null) {
            // The incoming jobs are pre-selected so they are returned even if the job dialog is
            // never opened.
            selectedJobs.addAll(jobList);
        }
        orgList = getIntent().getStringArrayListExtra("orgList");
        linkType = getIntent().getStringExtra("linkType");
        linkId = getIntent().getStringExtra("linkId");
        rvForm.setLayoutManager(new CustomLinearLayoutManager(this));
        // Starts the field-list request; the adapter is only created when its response arrives, so
        // no list callback can fire before then.
        handleMessage2(typeFormList);
    }

    @Override
    public void onSuccess2(int what, JSONObject response, String msg, String... strData) throws JSONException {
        if (what == typeFormList) {
            // Parses data.list into entities; the filter, merge and adapter setup below all work
            // on this list.
            formItems = JsonUtils.fromJsonList(response.getJSONObject("data").getJSONArray("list").toString(), ActivityNewFormEntity.class);
            if (formItems != null && formItems.size() > 0) {
                // Removal goes through the iterator, because removing from the list inside a
                // for-each loop would throw ConcurrentModificationException.
                Iterator<ActivityNewFormEntity> iterator = formItems.iterator();
                while (iterator.hasNext()) {
                    ActivityNewFormEntity item = iterator.next();
                    // only top-level entries (parent "-1") are kept
                    if (item.getParentName() == null || !item.getParentName().equals("-1")) {
                        iterator.remove();
                    }
                }
                // Example: a "parent_jdzs" entry with children named a and b gives
                // "parent_jdzs,a,b"; the trailing comma is dropped, and hotelDicValue is set only
                // when there is at least one child.
                StringBuilder str = new StringBuilder();
                for (ActivityNewFormEntity item : formItems) {
                    if (item.getName().equals("parent_jdzs")) {
                        str.append(item.getName()).append(",");
                        if (item.getChildren() != null && item.getChildren().size() > 0) {
                            for (ActivityNewFormEntity.ChildrenBean child : item.getChildren()) {
                                str.append(child.getName()).append(",");
                            }
                            str.deleteCharAt(str.length() - 1);
                            hotelDicValue = str.toString();
                        }
                    }
                }
            }
            // Merges the earlier choice into the fresh list by name; each fresh entry is compared
            // against every saved entry.
            if (savedForms != null && savedForms.size() > 0) {
                // Enabled before any entry is confirmed as selected, because a saved choice
                // already exists.
                btnSubmit.setEnabled(true);
                for (ActivityNewFormEntity item : formItems) {
                    for (ActivityNewFormEntity savedForm : savedForms) {
                        // Hotel entry: its server children are replaced by the saved rooms, and
                        // the adapter will start in hotel mode.
                        if (TextUtils.equals(item.getName(), "parent_jdzs") && item.getName().equals(savedForm.getName())) {
                            item.setChildren(new ArrayList<>());
                            if (TextUtils.equals(savedForm.getName(), item.getName())) {
                                item.setChecked(true);
                                item.setStatus("1");
                            }
                            formMode = "1";
                            if (savedForm.getChildren() != null && savedForm.getChildren().size() > 0) {
                                for (ActivityNewFormEntity.ChildrenBean child : savedForm.getChildren()) {
                                    // Only saved rooms that are flagged and have a room name are
                                    // restored, as copies holding just house, price and flag.
                                    if (child.isFlag() && !TextUtils.isEmpty(child.getHouse())) {
                                        ActivityNewFormEntity.ChildrenBean bean = new ActivityNewFormEntity.ChildrenBean();
                                        bean.setHouse(child.getHouse());
                                        bean.setPrice(child.getPrice());
                                        bean.setFlag(true);
                                        item.getChildren().add(bean);
                                        // The hotel entry is selected only if at least one room
                                        // was restored.
                                        selectedItems.add(item);
                                    }
                                }
                            }
                        } else if (TextUtils.equals(item.getName(), "pay") && item.getName().equals(savedForm.getName())) {
                            if (TextUtils.equals(savedForm.getName(), item.getName())) {
                                item.setChecked(true);
                            }
                            if (!TextUtils.isEmpty(savedForm.getPay())) {
                                item.setPay(savedForm.getPay());
                            }
                            selectedItems.add(item);
                        } else if (item.getChildren() != null && item.getChildren().size() > 0) {
                            int k = 0;
                            for (ActivityNewFormEntity.ChildrenBean child : item.getChildren()) {
                                if (TextUtils.equals(savedForm.getName(), child.getName())) {
                                    child.setFlag(true);
                                    selectedItems.add(item);
                                }
                                if (child.isFlag()) {
                                    k++;
                                }
                            }
                            // Status rule, shared with onChildFlagChanged and updateGroupStatus:
                            // all children flagged gives "1", none gives "2", some gives "3"; for
                            // example two of three flagged gives "3". Only this branch and
                            // onChildFlagChanged also check the entry on "1".
                            if (k == item.getChildren().size()) {
                                item.setChecked(true);
                                item.setStatus("1");
                            } else if (k == 0) {
                                item.setStatus("2");
                            } else {
                                item.setStatus("3");
                            }
                        } else {
                            // Plain entry: checked and selected when the saved name equals its
                            // own.
                            if (TextUtils.equals(savedForm.getName(), item.getName())) {
                                item.setChecked(true);
                                selectedItems.add(item);
                            }
                        }
                    }
                }
            }
            // Creates the adapter on the first load, or replaces its data after that.
            setupFormAdapter();
        } else if (what == typeOther) {

        } else if (what == typeDictionary) {
            // strData[0] is the dictionary type sent with the request and also the key of the list
            // under data; a null value there ends handling without opening the dialog.
            if (response.getJSONObject("data").isNull(strData[0])) {
                return;
            }
            dictList = JsonUtils.fromJsonList(response.getJSONObject("data").getJSONArray(strData[0]).toString(), DictionaryEntity.class);
            // Saved jobs are added to selectedJobs again, where the set ignores duplicates, and
            // dictionary values equal to a saved job are pre-checked by dictValue.
            if (jobList != null && jobList.size() > 0) {
                for (String job : jobList) {
                    selectedJobs.add(job);
                    for (DictionaryEntity dict : dictList) {
                        if (TextUtils.equals(job, dict.getDictValue())) {
                            dict.setChecked(true);
                        }
                    }
                }
            }
            // lable was stored by the tap that started this request.
            showJobDialog(lable);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 4184) {
            if (data == null) {
                return;
            }
            // The returned list replaces orgList, so it is passed to that screen next time and
            // returned on exit; a missing or empty list unchecks the entry.
            orgList = data.getStringArrayListExtra("orgList");
            if (orgList != null && orgList.size() > 0) {
                formItems.get(pendingIndex).setChecked(true);
                selectedItems.add(formItems.get(pendingIndex));
            } else {
                formItems.get(pendingIndex).setChecked(false);
                selectedItems.remove(formItems.get(pendingIndex));
            }
            // The submit state below follows the whole set, not just this entry.
            formAdapter.notifyItemChanged(pendingIndex);
            if (selectedItems.size() > 0) {
                btnSubmit.setEnabled(true);
            } else {
                btnSubmit.setEnabled(false);
            }
        }
    }
    @Override
    public void onFeeChanged(int position, String fee) {
        if (TextUtils.isEmpty(fee)) {
            formItems.get(position).setChecked(false);
            formAdapter.notifyItemChanged(position);
        }
        // Stored even when empty; for the "pay" entry the tap handler refuses to toggle while this
        // value is empty.
        formItems.get(position).setPay(fee);
        if (formItems.get(position).isChecked()) {
            selectedItems.add(formItems.get(position));
        } else {
            selectedItems.remove(formItems.get(position));
        }
        if (selectedItems.size() > 0) {
            btnSubmit.setEnabled(true);
        } else {
            btnSubmit.setEnabled(false);
        }
    }

    @Override
    public void onChildButtonClick(int position, int childIndex) {
        if (formItems.get(position).getChildren() == null || formItems.get(position).getChildren().size() == 0) {
            formItems.get(position).setChecked(false);
            selectedItems.remove(formItems.get(position));
        } else {
            formItems.get(position).setChecked(true);
            selectedItems.add(formItems.get(position));
        }
        formAdapter.notifyItemChanged(position);
        if (selectedItems.size() > 0) {
            btnSubmit.setEnabled(true);
        } else {
            btnSubmit.setEnabled(false);
        }
    }

    @Override
    public void onHouseChanged(int parentPosition, int position, String newHouse) {
        formItems.get(parentPosition).getChildren().get(position).setHouse(newHouse);
        updateGroupStatus(parentPosition, position);
    }

    @Override
    public void onPriceChanged(int parentPosition, int position, String newPrice) {
        formItems.get(parentPosition).getChildren().get(position).setPrice(newPrice);
        updateGroupStatus(parentPosition, position);
    }

    @Override
    public void onChildFlagChanged(int parentPosition, int childIndex) {
        if (formItems.get(parentPosition).getChildren().get(childIndex).isFlag()) {
            formItems.get(parentPosition).getChildren().get(childIndex).setFlag(true);
        } else {
            formItems.get(parentPosition).getChildren().get(childIndex).setFlag(false);
        }
        // Counts flagged children to rebuild the parent's status with the all/none/some rule.
        int k = 0;
        for (ActivityNewFormEntity.ChildrenBean child : formItems.get(parentPosition).getChildren()) {
            if (child.isFlag()) {
                k++;
            }
        }
        // Only the all-flagged case checks the parent; with fewer, its checked state is left as it
        // was.
        if (k == formItems.get(parentPosition).getChildren().size()) {
            formItems.get(parentPosition).setChecked(true);
            formItems.get(parentPosition).setStatus("1");
        } else if (k == 0) {
            formItems.get(parentPosition).setStatus("2");
        } else {
            formItems.get(parentPosition).setStatus("3");
        }
        // The parent is added whatever the count and is never removed here, so submit stays
        // enabled after this call.
        if (!selectedItems.contains(formItems.get(parentPosition))) {
            selectedItems.add(formItems.get(parentPosition));
        }
        formAdapter.notifyItemChanged(parentPosition);
        if (selectedItems.size() > 0) {
            btnSubmit.setEnabled(true);
        } else {
            btnSubmit.setEnabled(false);
        }
    }

    /**
     * Acts only when the room's house and price are both empty: the room's flag is cleared and the
     * parent's status rebuilt; a room with either value filled is left alone, and neither the
     * checked state nor selectedItems is touched.
     */
    public void updateGroupStatus(int parentPosition, int position) {
        String house = formItems.get(parentPosition).getChildren().get(position).getHouse();
        String price = formItems.get(parentPosition).getChildren().get(position).getPrice();
        if (TextUtils.isEmpty(house) && TextUtils.isEmpty(price)) {
            formItems.get(parentPosition).getChildren().get(position).setFlag(false);
            int k = 0;
            for (ActivityNewFormEntity.ChildrenBean child : formItems.get(parentPosition).getChildren()) {
                if (child.isFlag()) {
                    k++;
                }
            }
            if (k == formItems.get(parentPosition).getChildren().size()) {
                formItems.get(parentPosition).setStatus("1");
            } else if (k == 0) {
                formItems.get(parentPosition).setStatus("2");
            } else {
                formItems.get(parentPosition).setStatus("3");
            }
            formAdapter.notifyItemChanged(parentPosition);
        }
    }

    public final void showDeleteHouseDialog(int parentPosition, int childIndex) {
        // The prompt is built on the first call and reused afterwards.
        if (deleteDialog == null) {
            deleteDialog = new PopPublicCheck(this, null);
            deleteDialog.setTextAndCallBack("是否要删除此房型", null, "确认删除", (which, source, values) -> {
            });
        }
        deleteDialog.show();
    }

    /**
     * Binds dictList to the dialog's list; it needs jobRecycler, which showJobDialog creates, so
     * it is called from there after the sheet is shown.
     */
    public final void setupDictAdapter() {
        if (dictAdapter == null) {
            dictAdapter = new JobFormAdapter(ActivityFormSelectV2Activity.this, dictList);
            jobRecycler.setAdapter(dictAdapter);
            dictAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    // Each tap flips the value and mirrors it in selectedJobs by dictValue; the
                    // form entry itself is updated only when the dialog is dismissed.
                    dictList.get(position).setChecked(!dictList.get(position).isChecked());
                    dictAdapter.notifyItemChanged(position);
                    if (dictList.get(position).isChecked()) {
                        selectedJobs.add(dictList.get(position).getDictValue());
                    } else {
                        selectedJobs.remove(dictList.get(position).getDictValue());
                    }
                }
            });
        } else {
            dictAdapter.setList(dictList);
        }
    }

    public final void setupFormAdapter() {
        if (formAdapter == null) {
            formAdapter = new SelectFormAdapter(ActivityFormSelectV2Activity.this, formItems);
            formAdapter.setType(this);
            // The mode is read once here; afterwards only a tap on the hotel entry's arrow or name
            // changes the adapter's mode.
            formAdapter.setMode(formMode);
            rvForm.setAdapter(formAdapter);
            // Only the arrow and name views report child clicks; other taps on a row go to the
            // item click listener below.
            formAdapter.addChildClickViewIds(com.gartero.chat.R.id.iv_arrow, com.gartero.chat.R.id.tv_form_name);
            formAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull @NotNull BaseQuickAdapter<?, ?> adapter, @NonNull @NotNull View view, int position) {
                    if (view.getId() == com.gartero.chat.R.id.iv_arrow || view.getId() == com.gartero.chat.R.id.tv_form_name) {
                        // A tap on the hotel entry's arrow or name switches the adapter to hotel
                        // mode; for any entry the tap flips its flag and redraws the row without
                        // changing the selection.
                        if (formAdapter.getData().get(position).getName().equals("parent_jdzs")) {
                            formAdapter.setMode("1");
                        }
                        formAdapter.getData().get(position).setFlag(!formAdapter.getData().get(position).isFlag());
                        formAdapter.notifyItemChanged(position);
                    }
                }
            });
            formAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    // Branches on the entry's type and name: "vcheck" opens the dictionary sheet,
                    // "voptions" opens the organisation screen, "pay" and "parent_jdzs" toggle
                    // only once their data is filled in, and anything else toggles at once.
                    if (TextUtils.equals("vcheck", formItems.get(position).getType())) {
                        currentIndex = position;
                        jobType = formItems.get(position).getName();
                        lable = formItems.get(position).getLable();
                        // The dictionary is fetched with the query code of the first "vcheck"
                        // entry tapped; later taps reuse that list.
                        if (dictList == null) {
                            handleMessage2(typeDictionary, formItems.get(position).getQueryCode());
                        } else {
                            showJobDialog(lable);
                        }
                    } else if (TextUtils.equals("voptions", formItems.get(position).getType())) {
                        // Tells onActivityResult which entry to update when the organisation
                        // screen returns.
                        pendingIndex = position;
                        orgType = formItems.get(position).getName();
                        Bundle bundle = new Bundle();
                        bundle.putString("queryCode", formItems.get(position).getQueryCode());
                        bundle.putString("lable", formItems.get(position).getLable());
                        bundle.putStringArrayList("orgList", orgList);
                        openActivityForResult(ApplyAssActivity.class, bundle, 4184);
                    } else if (TextUtils.equals("pay", formItems.get(position).getName())) {//缴费
                        // A fee must be entered before the fee entry can be toggled.
                        if (TextUtils.isEmpty(formItems.get(position).getPay())) {
                            ToastUtil.toastShortMessage("未填写报名缴费费用");
                            return;
                        }
                        boolean flag = formItems.get(position).isChecked();
                        formItems.get(position).setChecked(!flag);
                        if (formItems.get(position).isChecked()) {
                            selectedItems.add(formItems.get(position));
                        } else {
                            selectedItems.remove(formItems.get(position));
                        }
                        if (selectedItems.size() > 0) {
                            btnSubmit.setEnabled(true);
                        } else {
                            btnSubmit.setEnabled(false);
                        }
                        formAdapter.notifyItemChanged(position);
                    } else if (TextUtils.equals("parent_jdzs", formItems.get(position).getName())) {//酒店

                        // Every room needs both a name and a price before the hotel entry can be
                        // toggled; for example, one room with a price but no name blocks the tap.
                        if (formItems.get(position).getChildren() == null || formItems.get(position).getChildren().size() < 1) {
                            ToastUtil.toastShortMessage("未填写房型与价格");
                            return;
                        }
                        for (int i = 0; i < formItems.get(position).getChildren().size(); i++) {
                            if (TextUtils.isEmpty(formItems.get(position).getChildren().get(i).getHouse()) || TextUtils.isEmpty(formItems.get(position).getChildren().get(i).getPrice())) {
                                ToastUtil.toastShortMessage("未填写房型与价格");
                                return;
                            }
                        }
                        // The status becomes "1" whether the entry is being checked or unchecked,
                        // and every room's flag is set to the new checked state.
                        formItems.get(position).setStatus("1");
                        boolean flag = formItems.get(position).isChecked();
                        formItems.get(position).setChecked(!flag);
                        if (formItems.get(position).getChildren() != null && formItems.get(position).getChildren().size() > 0) {
                            for (int i = 0; i < formItems.get(position).getChildren().size(); i++) {
                                formItems.get(position).getChildren().get(i).setFlag(!flag);
                            }
                        }
                        if (formItems.get(position).isChecked()) {
                            selectedItems.add(formItems.get(position));
                        } else {
                            selectedItems.remove(formItems.get(position));
                        }
                        if (selectedItems.size() > 0) {
                            btnSubmit.setEnabled(true);
                        } else {
                            btnSubmit.setEnabled(false);
                        }
                        formAdapter.notifyItemChanged(position);
                    } else {
                        // Toggles the entry and sets all its children's flags to match, so
                        // checking flags every child and unchecking clears them; the status
                        // becomes "1" either way.
                        boolean flag = formItems.get(position).isChecked();
                        formItems.get(position).setChecked(!flag);
                        formItems.get(position).setStatus("1");
                        if (formItems.get(position).getChildren() != null && formItems.get(position).getChildren().size() > 0) {
                            for (int i = 0; i < formItems.get(position).getChildren().size(); i++) {
                                formItems.get(position).getChildren().get(i).setFlag(!flag);
                            }
                        }
                        if (formItems.get(position).isChecked()) {
                            selectedItems.add(formItems.get(position));
                        } else {
                            selectedItems.remove(formItems.get(position));
                        }
                        if (selectedItems.size() > 0) {
                            btnSubmit.setEnabled(true);
                        } else {
                            btnSubmit.setEnabled(false);
                        }
                        formAdapter.notifyItemChanged(position);

                    }
                }
            });
        } else {
            // Reached only on a later load; the listeners set above stay attached.
            formAdapter.setList(formItems);
        }
    }

    public final void showJobDialog(String title) {
        // The sheet is built on the first call; later calls only show it again, so the title keeps
        // the label from the first call.
        if (jobDialog == null) {
            jobDialog = new BottomSheetDialog(activity, com.gartero.chat.R.style.BottomSheetDialog);
            jobDialogView = LayoutInflater.from(activity).inflate(com.gartero.chat.R.layout.view_activity_job_list, null);
            jobDialog.setContentView(jobDialogView);
            // Outside taps and back cannot close the sheet, so it ends only through cancel or
            // confirm, which both dismiss it and so run the dismiss handler.
            jobDialog.setCanceledOnTouchOutside(false);
            jobDialog.setCancelable(false);
            jobRecycler = jobDialogView.findViewById(com.gartero.chat.R.id.rv_jobs);
            jobRecycler.setLayoutManager(new CustomLinearLayoutManager(this));
            jobRecycler.setHasFixedSize(true);
            jobRecycler.setNestedScrollingEnabled(false);
            TextView tvDialogTitle = jobDialogView.findViewById(com.gartero.chat.R.id.tv_dialog_title);
            tvDialogTitle.setText("选择" + title);
            jobDialogView.findViewById(com.gartero.chat.R.id.tv_cancel).setOnClickListener(v -> onJobCancelClick(v));
            jobDialogView.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    jobDialog.dismiss();
                }
            });
            jobDialog.setOnDismissListener(dialog -> onJobDialogDismiss(dialog));
        }
        jobDialog.show();
        // Called after show, once jobRecycler exists.
        setupDictAdapter();
    }

    private void onJobDialogDismiss(DialogInterface dialog) {
        // Cancel and confirm end the same way: the entry is checked whenever selectedJobs is
        // non-empty, and that set includes toggles made in the dialog and jobs passed in at start.
        if (selectedJobs.size() > 0) {
            formItems.get(currentIndex).setChecked(true);
            selectedItems.add(formItems.get(currentIndex));
        } else {
            formItems.get(currentIndex).setChecked(false);
            selectedItems.remove(formItems.get(currentIndex));
        }
        if (selectedItems.size() > 0) {
            btnSubmit.setEnabled(true);
        } else {
            btnSubmit.setEnabled(false);
        }
        formAdapter.notifyItemChanged(currentIndex);
    }


    private void onJobCancelClick(View view) {
        jobDialog.dismiss();
    }

    /************************************** 监听事件 **************************************/
    @OnClick({R.id.iv_back, R.id.btn_submit})
    public void onClick(View view) {
        // Back and submit put the same extras on this intent; back returns them only when editing
        // a saved choice, and otherwise finishes with no result set.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_back:
                if (savedForms != null && savedForms.size() > 0) {
                    // The set is copied into an ArrayList so it can travel as a Serializable
                    // extra.
                    intent.putExtra("formList", new ArrayList<>(selectedItems));
                    intent.putStringArrayListExtra("jobList", new ArrayList<>(selectedJobs));
                    intent.putStringArrayListExtra("orgList", orgList);
                    intent.putExtra("hotelDicValue", hotelDicValue);
                    intent.putExtra("jobType", jobType);
                    intent.putExtra("orgType", orgType);
                    setResult(Activity.RESULT_OK, intent);
                }
                finish();
                break;
            case R.id.btn_submit://完成
                // Submit needs at least one selected entry with a flagged child whose type is
                // "name"; the break leaves only the inner loop, which is enough because flag stays
                // true.
                boolean flag = false;
                if (selectedItems != null && selectedItems.size() > 0) {
                    for (ActivityNewFormEntity item : selectedItems) {
                        if (item.getChildren() != null && item.getChildren().size() > 0) {
                            for (ActivityNewFormEntity.ChildrenBean child : item.getChildren()) {
                                if (child.isFlag() && !TextUtils.isEmpty(child.getType()) && child.getType().equals("name")) {
                                    flag = true;
                                    break;
                                }
                            }
                        }
                    }
                }
                if (!flag) {
                    // Submit is refused, with a toast, until such a child is flagged.
                    ToastUtil.toastShortMessage("请为表单开启姓名选择");
                    return;
                }
                // Same extras as the back path, now returned whether or not a saved choice
                // existed.
                intent.putExtra("formList", new ArrayList<>(selectedItems));
                intent.putStringArrayListExtra("jobList", new ArrayList<>(selectedJobs));
                intent.putStringArrayListExtra("orgList", orgList);
                intent.putExtra("hotelDicValue", hotelDicValue);
                intent.putExtra("jobType", jobType);
                intent.putExtra("orgType", orgType);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
        }
    }
}
