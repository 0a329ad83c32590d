/*
 * Shows a case's list of task options and keeps the host's submit button in step with whether
 * every option is filled in. initOptions builds the adapter over the given options with an add row
 * as its footer. Tapping the add row sends an add request, an option's close button sends a delete
 * request, and its value opens an edit screen. requestOption posts the add or delete to the server
 * and updates the list on success, while onActivityResult marks the edited option as filled. After
 * each change, checkAllFilled recomputes submitEnabled and pushes it to AddFenraLiaActivity's
 * btnSubmit, so this fragment must be hosted by that activity.
 */
package com.gartero.chat.activity.mcase.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.gartero.chat.activity.mcase.AddFenraLiaActivity;
import com.gartero.chat.activity.mcase.DiscussMeOptionActivity;
import com.gartero.chat.activity.mcase.entity.CaseTaskOptionEntity;
import com.gartero.chat.app.partial.BaseFragment2;
import com.gartero.chat.utils.ToastUtils;
import com.gartero.chat.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import app.medical.adapter.DiscussOptionAdapter;

import api.ApiUrls;

import json.JsonUtils;

import network.HttpClient;

public class MedicalTwoFragment extends BaseFragment2{
    public View.OnClickListener clickListener;
    @BindView(com.gartero.chat.R.id.iv_one)
    ImageView iv_one;
    @BindView(com.gartero.chat.R.id.tv_three)
    TextView tv_three;
    @BindView(com.gartero.chat.R.id.iv_three)
    ImageView iv_three;
    /**
     * This id comes from the imported R class, while the other fields here use
     * com.gartero.chat.R.
     */
    @BindView(R.id.rv_recycle)
    RecyclerView mRvRecycle;

    /**
     * Created anew by each initOptions call and null until then; checkAllFilled does nothing while
     * it is null.
     */
    public DiscussOptionAdapter adapter;
    /**
     * Sent as the caseId parameter when adding an option.
     */
    public String caseId=null;
    public String url;
    public Map<String, Object> params;
    /**
     * Position of the last tapped option row; the delete request, its removal on success and
     * onActivityResult all act on this index, so it must still point at the same row when they
     * run.
     */
    public int clickedPosition=0;
    /**
     * Pushed to the host button by updateSubmitState; it is recomputed by checkAllFilled or forced
     * to false by the add and delete paths.
     */
    public boolean submitEnabled=false; //提交按钮是否可用

    public static MedicalTwoFragment newInstance() {
        Bundle args = new Bundle();
        MedicalTwoFragment fragment = new MedicalTwoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return com.gartero.chat.R.layout.fragment_add_medical_two;
    }

    @Override
    public void initView() {
        // Uses clickListener as it is when initView runs, so setListener must be called first.
        iv_one.setOnClickListener(clickListener);
        iv_three.setOnClickListener(clickListener);
    }

    public void updateSubmitState() {
        ((AddFenraLiaActivity) getActivity()).btnSubmit.setEnabled(submitEnabled);
    }

    public View.OnClickListener getListener() {
        return clickListener;
    }

    public void setListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * 添加选项
     */
    public void initOptions(List<CaseTaskOptionEntity> options, String caseId) {
        this.caseId=caseId;
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRvRecycle.setLayoutManager(layoutManager);
        adapter = new DiscussOptionAdapter(getActivity(), options);
        // Inflated with no parent and added as the list footer; a tap on it asks the server for a
        // new option.
        View headerView = LayoutInflater.from(mActivity).inflate(com.gartero.chat.R.layout.view_discuss_option_add, null);
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestOption("1");
            }
        });
        adapter.addFooterView(headerView);
        mRvRecycle.setAdapter(adapter);
        // Only these two child ids reach the listener below, and each tap records its position
        // before acting.
        adapter.addChildClickViewIds(com.gartero.chat.R.id.tv_val_item,com.gartero.chat.R.id.ib_close_item);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull @NotNull BaseQuickAdapter<?, ?> adapter, @NonNull @NotNull View view, int position) {
                clickedPosition=position;
                switch (view.getId()){
                    case com.gartero.chat.R.id.ib_close_item:
                        requestOption("2");
                        break;
                    case com.gartero.chat.R.id.tv_val_item:
                        // Opens the editor for the tapped option with request code 1; its
                        // RESULT_OK reply is handled in onActivityResult.
                        Intent intent=new Intent(getActivity(),DiscussMeOptionActivity.class);
                        intent.putExtra("isFlag",true);
                        intent.putExtra("type",
                                String.valueOf(options.get(position).getType()));
                        intent.putExtra("detailId",options.get(position).getId());
                        startActivityForResult(intent,1);
                        break;
                }
            }
        });
        //求已填写的项目
        checkAllFilled();
    }

    public void requestOption(String action) {
        params=new HashMap<>();
        // Action "1" adds an option to caseId, and action "2" deletes the option at
        // clickedPosition by its id.
        if (action.equals("1")){
            url= ApiUrls.caseAddDetailUrl;
            params.put("caseId",caseId);
        }else if (action.equals("2")){
            url= ApiUrls.caseDelDetailUrl;
            params.put("detailId",adapter.getData().get(clickedPosition).getId());
        }
        // The loading indicator is hidden again on both success and failure.
        loading();
        HttpClient.post(this, url, params, new HttpClient.Listener() {

            @Override
            public void onSuccess(@NotNull JSONObject data, @NotNull String msg, Map<String, Object> clientData) throws JSONException {
                hideLoading();
                if (action.equals("1")){
                    // The server's "data" string is parsed into the new option, which starts
                    // unfilled, so submit is switched off until it is completed.
                    CaseTaskOptionEntity caseTaskOptionEntity = JsonUtils.fromJson(data.getString("data"), CaseTaskOptionEntity.class);
                    adapter.addData(caseTaskOptionEntity);
                    submitEnabled=false;
                    updateSubmitState();
                }else if (action.equals("2")){
                    // If this removal empties the list, submit is disabled; otherwise checkAllFilled decides.
                    adapter.removeAt(clickedPosition);
                    if (adapter.getData().isEmpty()){
                        submitEnabled=false;
                        updateSubmitState();
                    }
                    // For a non-empty remainder, this recomputes submit; for example, deleting the
                    // only unfilled option of three leaves two filled ones and turns submit back
                    // on.
                    checkAllFilled();
                }
            }
            @Override
            public void onFailure(String msg) {
                hideLoading();
                ToastUtils.show(activityOf(MedicalTwoFragment.this),msg);
            }
        });
    }

    /**
     * Returns the fragment's mActivity, used as the toast context when a request fails.
     */
    public static FragmentActivity activityOf(MedicalTwoFragment medicalTwoFragment) {
        return medicalTwoFragment.mActivity;
    }

    public void showProgress(int count) {
        // Shows the completed count out of a fixed total of 3; for example, count 2 shows 2/3.
        tv_three.setText("填写资料，已完成"+count+"/3");
    }

    public void reloadOptions(List<CaseTaskOptionEntity> options, String caseId) {
        // Rebuilds the list through initOptions, replacing the adapter and footer rather than
        // updating them.
        initOptions(options,caseId);
    }
    //检查是否所有数据为必填项都已填写
    public void checkAllFilled(){
        BaseQuickAdapter quickAdapter = adapter;
        // With no adapter or an empty list nothing changes, so the button keeps its last state;
        // the delete path handles the empty case itself.
        if (quickAdapter != null && quickAdapter.getData().size()>0){
            for (CaseTaskOptionEntity op : adapter.getData()) {
                // An option counts as filled when it has non-empty content or imgUrl above 0. For
                // options filled, empty and filled, the loop sets true, then false at the second
                // and stops, so submit stays off.
                if (!TextUtils.isEmpty(op.getContent())||op.getImgUrl()>0){
                    submitEnabled=true;
                }else {
                    submitEnabled=false;
                    break;
                }
            }
            updateSubmitState();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode==1&&resultCode==-1){
            // Setting imgUrl to 1 makes checkAllFilled treat this option as filled; the returned
            // name is shown after the row is refreshed.
            adapter.getData().get(clickedPosition).setImgUrl(1);
            adapter.getData().get(clickedPosition).setName(data.getStringExtra("name"));
            adapter.notifyItemChanged(clickedPosition);
            checkAllFilled();
        }
    }
}
