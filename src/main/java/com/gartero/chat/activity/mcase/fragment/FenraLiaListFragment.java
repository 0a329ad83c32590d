/*
 * Shows a paged list of case entries and the actions a user can take on each one. The endpoint and
 * filters come from listType and matchId, which onCreate reads from the arguments. initView
 * registers with EventBus and builds the adapter and PagingHelper, and PagingHelper then asks this
 * fragment for each page through buildUrl and parseList. Taps store the row index in
 * selectedPosition, and the option sheet, the share popups and onActivityResult all read that
 * index later. Results from started activities come back by request code and lead to POST calls
 * that refresh the list when they succeed.
 */
package com.gartero.chat.activity.mcase.fragment;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiUrls;

import app.main.ShareMessageBuilder;
import app.medical.adapter.FenraLiaAdapter2;

import butterknife.BindView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gartero.chat.R;
import com.gartero.chat.activity.common.ShareSelectFriendsActivity;
import com.gartero.chat.activity.common.ShareToMyBusinessGroupsActivity;
import com.gartero.chat.activity.comp.SignCompForMdtActivity;
import com.gartero.chat.activity.contact.FriendSelectActivity;
import com.gartero.chat.activity.lctest.SelectLcTestActivity;
import com.gartero.chat.activity.mcase.AddAgainCaseActivity;
import com.gartero.chat.activity.mcase.FenraLiaCompDetailActivity;
import com.gartero.chat.activity.mcase.MedicalMDTActivity;
import com.gartero.chat.activity.mcase.MedicalShareDetailThreeActivity;
import com.gartero.chat.activity.mcase.MyFenraLiaActivity;
import com.gartero.chat.activity.mcase.UpdateCaseActivity;
import com.gartero.chat.app.partial.BaseRefreshFragment;
import com.gartero.chat.entity.FenraLiaEntity;
import com.gartero.chat.entity.UserInfo;
import com.gartero.chat.event.LabelEvent;
import com.gartero.chat.utils.ChatUiUtils;
import com.gartero.chat.utils.PagingHelper;
import com.gartero.chat.utils.ScreenUtils;
import com.gartero.chat.utils.StringUtils;
import com.gartero.chat.utils.ToastUtils;
import com.gartero.chat.utils.UmengShareHelper;
import com.gartero.chat.widget.pop.PopFileShare;
import com.gartero.chat.widget.pop.PopPublicCheck;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.annotation.NonNull;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import json.JsonUtils;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.chad.library.adapter.base.BaseQuickAdapter;

import network.HttpClient;

/**
 * Acts as the PagingHelper data source: buildUrl supplies the endpoint and query for a page, and
 * parseList turns the response into entities.
 */
public class FenraLiaListFragment extends BaseRefreshFragment implements PagingHelper.LoadMoreDataSource {
    /**
     * Argument keys used by newInstance and onCreate; ARG_PARAM1 holds the int listType and
     * ARG_PARAM2 holds matchId.
     */
    public static final String ARG_PARAM1 = "param1";
    public static final String ARG_PARAM2 = "param2";

    /**
     * Read in onCreate and passed to the adapter constructor in setupRecyclerView, so changing it
     * later does not reach the adapter. Beyond choosing the query in buildUrl, 5 turns on select
     * mode and 7 or 8 hides the bottom button on the detail screen.
     */
    public int listType;
    /**
     * Sent as labelId for list types 1, 4 and 5 and by removeFromLabel, and sent as matchId for
     * type 6.
     */
    public String matchId;
    public String extraParam;
    public FenraLiaAdapter2 caseAdapter;

    @BindView(R.id.rv_case)
    RecyclerView rvCase;

    /**
     * Stays null until setupRecyclerView runs, which is why refresh, onSearchKeyword and
     * setSelectMode check it first.
     */
    public PagingHelper<FenraLiaEntity, FenraLiaAdapter2> pager;
    /**
     * Replaced with a new map by each call to submitMatchIds or deleteCase.
     */
    public Map<String, Object> requestParams;
    public List<FenraLiaEntity> caseList = new ArrayList<>();

    /**
     * Row index shared by every action. Item and child clicks set it, and the sheet actions,
     * sharing, removeFromLabel and onActivityResult read it when they run. It starts at 0.
     */
    public int selectedPosition = 0;
    public BottomSheetDialog bottomSheet;
    public View bottomSheetView;
    /**
     * Filled from the result of request code 2 and joined with commas by submitMatchIds.
     */
    public List<String> matchIds;
    public PopFileShare fileSharePop;
    public PopPublicCheck deleteConfirmPop;
    public String searchValue;
    /**
     * Ids returned by the request-code-2001 screen when its flag is not "1"; they are sent by
     * attachCtraLctests.
     */
    public ArrayList<String> ctraIdList;
    /**
     * Replaced by the list returned for request code 4177 and emptied once shareToFriends
     * succeeds.
     */
    public List<String> selectedFriendIds = new ArrayList<>();
    /**
     * Set to true only after attachNewsToMatch succeeds, and nothing in this class sets it back to
     * false. loadFormStatus opens the enlist screen only while it is true.
     */
    public boolean checkHasForm = false;
    /**
     * Keeps its previous value when a form-status response has no "no" field; both the fill-form
     * dialog and the enlist screen receive it.
     */
    public String caseNo;
    public int hasForm;

    /**
     * Changes only the items already loaded in the adapter, then redraws every row.
     */
    public void setAllChecked(boolean checked) {
        for (FenraLiaEntity entity : caseAdapter.getData()) {
            entity.setChecked(checked);
        }
        caseAdapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_medical_case_list;
    }

    @Override
    public void initView() {
        // Paired with the unregister in onDestroy; while registered, onFenraLiaEvent receives
        // LabelEvent posts.
        EventBus.getDefault().register(this);
        setupRecyclerView();
    }

    @Override
    public void refresh() {
        // Before setupRecyclerView has created the pager this does nothing.
        if (pager != null) {
            pager.reload();
        }
    }

    /**
     * Posts the match id and reads data.hasForm plus an optional data.no. It opens the enlist
     * screen only when checkHasForm is set and hasForm is 0. For example, data
     * {"hasForm":0,"no":"A1"} stores caseNo "A1" and opens the screen, while hasForm 1 only stores
     * the values.
     */
    public void loadFormStatus(String matchId) {
        loading();
        Map<String, Object> params = new HashMap<>();
        params.put("matchId",matchId );
        HttpClient.post(this, ApiUrls.checkHasFormUrl, params, new HttpClient.Listener() {
            @Override
            public void onFailure(String message) {
                hideLoading();

            }

            @Override
            public void onSuccess(@NonNull JSONObject res, @NonNull String message, Map<String, Object> params) throws JSONException {
                hideLoading();
                // Only a response that carries "no" overwrites caseNo.
                if (res.getJSONObject("data").has("no")){
                    caseNo = res.getJSONObject("data").getString("no");
                }
                hasForm = res.getJSONObject("data").getInt("hasForm");

                if (checkHasForm){
                    if(hasForm==0){
                        ChatUiUtils.openActivityEnlist(mActivity,caseNo);
                    }
                }
            }
        });
    }

    /**
     * Public entry point that reloads the list through refresh.
     */
    public void refreshList() {
        refresh();
    }

    /**
     * The keyword goes to the adapter whenever the pager exists, but the list reloads only when
     * the keyword differs from searchValue, so submitting the same term again does not fetch
     * again. keyword must not be null, because equals is called on it. For example, with
     * searchValue null, keyword "" differs and reloads, and buildUrl then leaves out the empty
     * term.
     */
    public void onSearchKeyword(String keyword) {
        if (pager != null) {
            caseAdapter.setKeyword(keyword);
        }
        if (!keyword.equals(searchValue)) {
            searchValue = keyword;

            refresh();
        }
    }

    /**
     * Builds a dialog that cannot be dismissed by back or by an outside touch. Confirm closes it
     * and opens the enlist screen with the current caseNo; cancel only closes it.
     */
    public final void showFillFormTip() {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.view_comp_fill_form_tip,null,false);
        final AlertDialog dialog = new AlertDialog.Builder(mActivity, R.style.CustomDialog).setView(view).create();
        Button btnConfirm = view.findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(view1 -> {
            dialog.dismiss();
            ChatUiUtils.openActivityEnlist(mActivity,caseNo);
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(view1 -> dialog.dismiss());

        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        int width = ScreenUtils.getScreenWidth(mActivity);
         // Integer math sets the width to four fifths of the screen: 1080 gives 1080/5 = 216,
         // times 4 = 864. The -2 height is the value of WRAP_CONTENT. The call comes after show()
         // so it applies to the window the dialog is using.
         dialog.getWindow().setLayout  (width/5 * 4,-2);
    }

    public final void setupRecyclerView() {
        rvCase.setLayoutManager(new CustomLinearLayoutManager(mActivity));
        // The adapter is built on caseList and the current listType.
        caseAdapter = new FenraLiaAdapter2(caseList, listType, mActivity);

        if (listType == 5) {
            caseAdapter.setSelectMode(true);
        }

        rvCase.setAdapter(caseAdapter);

        // The pager loads pages into caseAdapter through this fragment's buildUrl and parseList.
        pager = new PagingHelper<>(caseAdapter, rvCase, this, 19, 1, 10, true, -1, null, null);
        caseAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

                // Stored before the detail screen opens, so later results and actions refer to
                // this row.
                selectedPosition = position;
                boolean hideBottomBtn = false;
                if (listType == 7 || listType == 8) {
                    hideBottomBtn = true;
                }

                // Request code 4215 comes back in onActivityResult, which asks the host activity
                // to refresh its fragments.
                startActivityForResult(new Intent(mActivity, MedicalShareDetailThreeActivity.class)
                        .putExtra("newsId", caseAdapter.getItem(position).getNewsId())
                        .putExtra("hideBottomBtn", hideBottomBtn).putExtra("id", caseAdapter.getItem(position).getId()), 4215);
            }
        });
        // Child clicks fire only for these registered view ids.
        caseAdapter.addChildClickViewIds(R.id.iv_more_action, R.id.iv_selected_status, R.id.tv_remove_label, R.id.ll_tag);
        caseAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Set first so that removeFromLabel and the sheet actions, which read selectedPosition
            // rather than a parameter, act on the tapped row.
            selectedPosition = position;
            if (view.getId() == R.id.iv_more_action) {
                showOptionMenu(position);
            } else if (view.getId() == R.id.iv_selected_status) {
                // Flips the check state and redraws only that row.
                caseAdapter.getItem(position).setChecked(!caseAdapter.getItem(position).isChecked());
                caseAdapter.notifyItemChanged(position);
            } else if (view.getId() == R.id.tv_remove_label) {
                removeFromLabel();
            } else if (view.getId() == R.id.ll_tag) {
                // The tag opens the detail of the first linked match; a row with no matches
                // ignores the tap.
                if (caseAdapter.getItem(position).getMatchList() != null && caseAdapter.getItem(position).getMatchList().size() > 0) {
                    Intent intent = new Intent(getActivity(), FenraLiaCompDetailActivity.class);
                    intent.putExtra("matchId", caseAdapter.getItem(position).getMatchList().get(0).getId());
                    startActivity(intent);
                }
            }
        });

    }


    /**
     * Marks the selected row with isOpen "3" and the joined match ids. ["a","b"] becomes "a,b",
     * and a null or empty list sends "".
     */
    public void submitMatchIds() {
        requestParams = new HashMap<>();
        String url = ApiUrls.caseSetOpenUrl;
        requestParams.put("id", caseAdapter.getItem(selectedPosition).getId());
        requestParams.put("isOpen", "3");

        StringBuilder builder = new StringBuilder();

        if (matchIds != null && matchIds.size() > 0) {
            for (String str : matchIds) {
                builder.append(str).append(",");
            }
            // Removes the trailing comma left by the loop.
            builder.deleteCharAt(builder.length() - 1);
        }
        requestParams.put("matchIds", builder.toString());

        loading();
        HttpClient.post(this, url, requestParams, new HttpClient.Listener() {
            @Override
            public void onFailure(String message) {
                hideLoading();
                ToastUtils.show(mActivity, message);
            }

            @Override
            public void onSuccess(@NonNull JSONObject res, @NonNull String message, Map<String, Object> params) throws JSONException {
                hideLoading();
                ToastUtils.show(mActivity, message);
                // Reloads from the first page so the changed row shows its new state.
                pager.reload();
            }
        });
    }

    @Override
    @NonNull
    public List<?> parseList(@NonNull JSONObject res) throws JSONException {
        // Reads only the top-level "list" array; org.json throws JSONException when it is absent.
        return JsonUtils.fromJsonList(res.getJSONArray("list").toString(), FenraLiaEntity.class);
    }

    /**
     * Deletes by id and reloads the whole list on success rather than removing the row locally.
     */
    public void deleteCase(String id) {
        requestParams = new HashMap<>();
        String url = ApiUrls.caseRemoveUrl;
        requestParams.put("id", id);
        loading();
        HttpClient.post(this, url, requestParams, new HttpClient.Listener() {
            @Override
            public void onFailure(String message) {
                hideLoading();
                ToastUtils.show(mActivity, message);
            }

            @Override
            public void onSuccess(@NonNull JSONObject res, @NonNull String message, Map<String, Object> params) throws JSONException {
                hideLoading();
                ToastUtils.show(mActivity, message);
                pager.reload();
            }
        });
    }

    /**
     * Sends the case id with a JSON array of the chosen ids; a null or empty ctraIdList sends an
     * empty array.
     */
    public void attachCtraLctests(String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("caseId", id);

        JSONArray ctraArray = new JSONArray();

        if (ctraIdList != null && ctraIdList.size() > 0) {
            for (String ctraId : ctraIdList) {
                ctraArray.put(ctraId);
            }
        }

        params.put("ctraIdArr", ctraArray);

        loading();
        HttpClient.post(this, ApiUrls.caseAddV2Url, params, new HttpClient.Listener() {
            @Override
            public void onFailure(String message) {
                hideLoading();
            }

            @Override
            public void onSuccess(@NonNull JSONObject res, @NonNull String message, Map<String, Object> params) throws JSONException {
                hideLoading();
                ToastUtils.show(mActivity, message);
                refresh();
            }
        });

    }

    /**
     * Links a fast application to the case and reloads on success; a failure only hides the
     * loading indicator.
     */
    public void bindFastCase(String fastId, String caseId) {
        Map<String, Object> params = new HashMap<>();
        params.put("fastId", fastId);
        params.put("caseId", caseId);

        loading();
        HttpClient.post(this, ApiUrls.ctraFastApplyAddUrl, params, new HttpClient.Listener() {
            @Override
            public void onFailure(String message) {
                hideLoading();

            }

            @Override
            public void onSuccess(@NonNull JSONObject res, @NonNull String message, Map<String, Object> params) throws JSONException {
                hideLoading();
                ToastUtils.show(mActivity, message);
                refresh();
            }
        });
    }

    /**
     * Removes the selected row from the label whose id is the matchId field. On success only that
     * adapter row is dropped, with no reload.
     */
    public void removeFromLabel() {
        loading();
        FenraLiaEntity caseEntity = caseAdapter.getItem(selectedPosition);
        Map<String, Object> params = new HashMap<>();
        params.put("labelId", matchId);
        params.put("mvNoteIds", caseEntity.getId());

        HttpClient.post(this, ApiUrls.caseLabelSetUrl, params, new HttpClient.Listener() {
            @Override
            public void onFailure(String message) {
                hideLoading();
                ToastUtil.toastShortMessage(message);
            }

            @Override
            public void onSuccess(@NonNull JSONObject res, @NonNull String message, Map<String, Object> params) throws JSONException {
                hideLoading();
                ToastUtils.show(mActivity, "删除成功");
                caseAdapter.removeAt(selectedPosition);
            }
        });
    }

    /**
     * Shares a link made of getCaseUrl() plus the row's newsId, with its title and content. The
     * image is the row's first imgUrl resolved by getFullUrl, or a fixed default image when the
     * list is null or empty. The row comes from selectedPosition.
     */
    public final void shareToPlatform(SHARE_MEDIA platform, int position) {

        // The helper is a shared INSTANCE, so the listener is set again on every share to send
        // results to this fragment.
        UmengShareHelper.INSTANCE.setListener(this::showShareResult);

        UMImage image;
        if(caseAdapter.getItem(selectedPosition).getImgUrl()!=null&&caseAdapter.getItem(selectedPosition).getImgUrl().size()>0) {
            image = new UMImage(getContext(), ApiUrls.getFullUrl(caseAdapter.getItem(selectedPosition).getImgUrl().get(0)));
        }else{
            image = new UMImage(getContext(), "https://oss.example/imlogo/blfxnote.png");
        }

        UmengShareHelper.INSTANCE.shareLink(ApiUrls.getCaseUrl() + caseAdapter.getItem(selectedPosition).getNewsId(), caseAdapter.getItem(selectedPosition).getTitle(), caseAdapter.getItem(selectedPosition).getContent(), image, platform, getActivity());
    }

    /**
     * Shows the returned message whether or not the share succeeded.
     */
    private void showShareResult(boolean b, String s) {

        ToastUtils.show(mActivity, s);
    }


    /**
     * The request body is built from selectedFriendIds and the selected row. Success clears both
     * the local ids and the static selection in FriendSelectActivity; failure keeps them and shows
     * the message.
     */
    public final void shareToFriends() throws JSONException {
        String url = ApiUrls.batchSendMsgUrl;
        loading();
        HttpClient.post(this, url, ShareMessageBuilder.buildFenraLiaShare(selectedFriendIds, caseAdapter.getItem(selectedPosition)), new HttpClient.Listener() {
            @Override
            public void onFailure(String message) {
                hideLoading();
                ToastUtils.show(mActivity, message);
            }

            @Override
            public void onSuccess(@NonNull JSONObject res, @NonNull String message, Map<String, Object> params) throws JSONException {
                hideLoading();
                selectedFriendIds.clear();
                FriendSelectActivity.clearSelectedContacts();
            }
        });
    }

    /**
     * The chosen friends return under request code 4177 and trigger shareToFriends.
     */
    public final void openShareFriends() {
        Intent intent = new Intent(getContext(), ShareSelectFriendsActivity.class);
        startActivityForResult(intent, 4177);
    }

    /**
     * Returns under request code 4178.
     */
    public final void openShareGroups() {
        Intent intent = new Intent(getContext(), ShareToMyBusinessGroupsActivity.class);
        startActivityForResult(intent, 4178);
    }

    /**
     * Creates a new popup on each call; confirming ignores the callback arguments and deletes the
     * given id.
     */
    public final void confirmDelete(String id) {
        deleteConfirmPop = new PopPublicCheck(getActivity(), ((which, data, extra) -> {
            deleteCase(id);
        }));
        deleteConfirmPop.setTitle("删除该病例?");
        deleteConfirmPop.show();
    }

    /**
     * The sheet is built and wired once, then reused. The position argument decides only which
     * actions are visible, and each action reads selectedPosition when it is clicked.
     */
    public final void showOptionMenu(int position) {
        if (bottomSheet == null) {
            bottomSheet = new BottomSheetDialog(mActivity, R.style.BottomSheetDialogTransparentBG);
            bottomSheetView = LayoutInflater.from(mActivity).inflate(R.layout.view_medical_case_opt_menu, null);
            bottomSheet.setContentView(bottomSheetView);

            // The menu is built once, so its actions use the currently selected item
            View tvAddLctest = bottomSheetView.findViewById(R.id.tv_add_lctest);
            tvAddLctest.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    bottomSheet.dismiss();
                    Intent intent = new Intent(mActivity, SelectLcTestActivity.class);
                    intent.putExtra("caseId", caseAdapter.getItem(selectedPosition).getId());
                    // The result comes back under 2001, where its flag chooses between
                    // bindFastCase and attachCtraLctests.
                    startActivityForResult(intent, 2001);
                }
            });


            View tvEdit = bottomSheetView.findViewById(R.id.tv_edit_case);
            tvEdit.setOnClickListener(v -> {
                bottomSheet.dismiss();
                startActivityForResult(new Intent(mActivity, UpdateCaseActivity.class)
                        .putExtra("id", caseAdapter.getItem(selectedPosition).getId()), 4215);
            });
            View tvAddAgain = bottomSheetView.findViewById(R.id.tv_add_more);
            tvAddAgain.setOnClickListener(v -> {
                bottomSheet.dismiss();
                startActivityForResult(new Intent(mActivity, AddAgainCaseActivity.class)
                        .putExtra("id", caseAdapter.getItem(selectedPosition).getId())
                        .putExtra("localDisease", caseAdapter.getItem(selectedPosition).getLocalDisease()), 4215);
            });
            View tvSignComp = bottomSheetView.findViewById(R.id.tv_sign_comp);
            tvSignComp.setOnClickListener(v -> {
                bottomSheet.dismiss();
                Intent intent = new Intent(mActivity, SignCompForMdtActivity.class);
                // The ids picked here come back under request code 3 and are linked to the
                // selected row's newsId by attachNewsToMatch.
                intent.putExtra("businessType", 6);
                intent.putExtra("selectMode",false);

                startActivityForResult(intent, 3);



            });
            View tvStartDiscuss = bottomSheetView.findViewById(R.id.tv_start_discuss);
            tvStartDiscuss.setOnClickListener(v -> {
                bottomSheet.dismiss();
                Intent intent = new Intent(mActivity, MedicalMDTActivity.class);
                intent.putExtra("caseId", caseAdapter.getItem(selectedPosition).getId());
                intent.putExtra("caseNo", caseAdapter.getItem(selectedPosition).getCaseNo());
                // Started without a request code, so returning from it does not refresh the list.
                startActivity(intent);
            });
            View tvShare = bottomSheetView.findViewById(R.id.tv_share);
            tvShare.setOnClickListener(v -> {
                // The share popup acts on the same selected row.
                showFileSharePop(selectedPosition);
                bottomSheet.dismiss();
            });
            View tvDelete = bottomSheetView.findViewById(R.id.tv_del);
            tvDelete.setOnClickListener(v -> {

                confirmDelete(caseAdapter.getItem(selectedPosition).getId());
                bottomSheet.dismiss();
            });

        }

        // Rows already linked to a match hide edit, add-again and delete, and also hide the
        // divider views under them.
        if (caseAdapter.getItem(position).getMatchList() != null && caseAdapter.getItem(position).getMatchList().size() > 0) {
            bottomSheetView.findViewById(R.id.tv_edit_case).setVisibility(View.GONE);
            bottomSheetView.findViewById(R.id.tv_add_more).setVisibility(View.GONE);
            bottomSheetView.findViewById(R.id.tv_del).setVisibility(View.GONE);


            bottomSheetView.findViewById(R.id.tv_add_lctest).setVisibility(View.VISIBLE);
            bottomSheetView.findViewById(R.id.tv_sign_comp).setVisibility(View.VISIBLE);
            bottomSheetView.findViewById(R.id.tv_share).setVisibility(View.VISIBLE);
            bottomSheetView.findViewById(R.id.tv_start_discuss).setVisibility(View.VISIBLE);


            bottomSheetView.findViewById(R.id.view_share).setVisibility(View.GONE);
            bottomSheetView.findViewById(R.id.view_add_more).setVisibility(View.GONE);
            bottomSheetView.findViewById(R.id.view_edit_case).setVisibility(View.GONE);
        } else {
            // Every view is set back to visible because the same sheet views are reused after a
            // linked row may have hidden them.
            bottomSheetView.findViewById(R.id.tv_edit_case).setVisibility(View.VISIBLE);
            bottomSheetView.findViewById(R.id.tv_add_lctest).setVisibility(View.VISIBLE);
            bottomSheetView.findViewById(R.id.tv_add_more).setVisibility(View.VISIBLE);
            bottomSheetView.findViewById(R.id.tv_del).setVisibility(View.VISIBLE);

            bottomSheetView.findViewById(R.id.tv_sign_comp).setVisibility(View.VISIBLE);
            bottomSheetView.findViewById(R.id.tv_share).setVisibility(View.VISIBLE);
            bottomSheetView.findViewById(R.id.tv_start_discuss).setVisibility(View.VISIBLE);


            bottomSheetView.findViewById(R.id.view_share).setVisibility(View.VISIBLE);
            bottomSheetView.findViewById(R.id.view_add_more).setVisibility(View.VISIBLE);
            bottomSheetView.findViewById(R.id.view_edit_case).setVisibility(View.VISIBLE);
        }

        bottomSheet.show();
    }

    /**
     * The popup and its callback are created on the first call only, so the position captured is
     * the one from that call. shareToPlatform reads the row from selectedPosition, so that
     * captured value does not decide which row is shared.
     */
    public final void showFileSharePop(int position) {
        if (fileSharePop == null) {
            fileSharePop = new PopFileShare(getActivity(), ((which, data, extra) -> {
                // 0 picks friends, 1 picks groups, and 10 to 12 share to a platform; any other
                // value does nothing.
                switch (which) {
                    case 0: {
                        openShareFriends();
                        break;
                    }
                    case 1: {
                        openShareGroups();
                        break;
                    }
                    case 10: {
                        shareToPlatform(SHARE_MEDIA.WEIXIN, position);
                        break;
                    }
                    case 11: {
                        shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE, position);
                        break;
                    }
                    case 12: {
                        shareToPlatform(SHARE_MEDIA.QQ, position);
                        break;
                    }
                }
            }));
            fileSharePop.hideYyq();
        }

        fileSharePop.show();
    }

    /**
     * Defaults to the "my list" endpoint and fills params according to listType. For example, type
     * 4 with matchId "m1" and search "x" sends has=1, labelId=m1 and searchValue=x. Types 7 and 8
     * keep the default URL with uuid, and 8 also adds forFast. Any other type, including 0, sends
     * only the search term.
     */
    @NonNull
    @Override
    public String buildUrl(@NonNull ArrayMap<String, Object> params) {
        String url = ApiUrls.caseMyListUrl;

        if (listType == 1 || listType == 4 || listType == 5) {
            if (listType == 1) {
                params.put("uuid", UserInfo.getInstance().getUuid());
            }

            if (listType == 4) {
                params.put("has", 1);
            }

            if (listType == 5) {
                params.put("has", 0);
            }

            if (!TextUtils.isEmpty(matchId)) {
                params.put("labelId", matchId);
            }
        } else if (listType == 2) {
            url = ApiUrls.caseListUrl;
            params.put("uuid", UserInfo.getInstance().getUuid());
        } else if (listType == 3) {
            url = ApiUrls.caseMatchListUrl;
            params.put("uuid", UserInfo.getInstance().getUuid());
        } else if (listType == 6) {
            url = ApiUrls.listMatchNewsUrl;
            params.put("matchId", matchId);
        } else if (listType == 7) {
            params.put("uuid", UserInfo.getInstance().getUuid());
        } else if (listType == 8) {
            params.put("uuid", UserInfo.getInstance().getUuid());
            params.put("forFast", "1");
        }

        // The search term is added for every list type whenever it is non-empty.
        if (!TextUtils.isEmpty(searchValue)) {
            params.put("searchValue", searchValue);
        }

        return url;
    }

    /**
     * Only RESULT_OK results are handled. Request code 4215 casts the host to
     * MyFenraLiaActivity, so this fragment must be hosted by that activity for that code to
     * work.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 4215) {
                ((MyFenraLiaActivity) getActivity()).refreshFragments();
            } else if (requestCode == 2) {
                // The returned list replaces matchIds, and a request is sent only when it has
                // entries.
                List<String> list = data.getStringArrayListExtra("list");
                matchIds = list;
                if (matchIds != null && matchIds.size() > 0) {
                    submitMatchIds();
                }
            } else if (requestCode == 3) {
                if (data == null) return;
                List<String> list = data.getStringArrayListExtra("list");
                if (list == null || list.size() == 0) return;

                // Joins the chosen ids with commas, so ["7","9"] gives "7,9", which is passed as
                // matchId. newsIds is the JSON array text of the selected row's newsId, for
                // example ["n1"].
                StringBuilder sb = new StringBuilder();
                for (String id : list) {
                    sb.append(id).append(",");
                }
                sb.deleteCharAt(sb.length() - 1);

                JSONArray newsIdArr = new JSONArray();
                newsIdArr.put(caseAdapter.getItem(selectedPosition).getNewsId());

                attachNewsToMatch(sb.toString(), newsIdArr.toString());

            } else if (requestCode == 4177) {
                if (data == null)
                    return;

                // Cleared first and then replaced by the returned list.
                selectedFriendIds.clear();
                selectedFriendIds = data.getStringArrayListExtra("data");

                try {
                    shareToFriends();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else if (requestCode == 4178) {
                if (data == null)
                    return;

                data.getStringArrayListExtra("data");

                data.getStringArrayListExtra("names");

            } else if (requestCode == 4217) {
                refresh();
            } else if (requestCode == 2001) {
                if (data == null)
                    return;


                // Flag "1" binds a fast application by fastId; any other flag attaches the
                // returned list of ids.
                String flag = data.getStringExtra("flag");

                if (flag.equals("1")) {
                    bindFastCase(data.getStringExtra("fastId"), caseAdapter.getItem(selectedPosition).getId());
                } else {
                    ctraIdList = data.getStringArrayListExtra("data");
                    attachCtraLctests(caseAdapter.getItem(selectedPosition).getId());
                }
            }
        }
    }

    /**
     * param1 becomes listType and param2 becomes matchId in onCreate.
     */
    public static FenraLiaListFragment newInstance(int param1, String param2) {
        FenraLiaListFragment fragment = new FenraLiaListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments, listType stays 0 and matchId stays null.
        if (getArguments() != null) {
            listType = getArguments().getInt(ARG_PARAM1);
            matchId = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onDestroy() {
        // Stops event delivery before teardown and clears the static contact selection kept by
        // FriendSelectActivity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();

        FriendSelectActivity.clearSelectedContacts();
    }

    /**
     * Any non-null LabelEvent reloads the list on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFenraLiaEvent(LabelEvent labelEvent) {
        if (labelEvent == null) return;
        refresh();
    }

    /**
     * Here the parameter matchId hides the field of the same name. On success the list reloads and
     * checkHasForm is set. The form check runs only for a single id: "7" calls
     * loadFormStatus("7"), while "7,9" or an empty value skips it.
     */
    public void attachNewsToMatch(String matchId, String newsIds) {
        Map<String, Object> params = new HashMap<>();
        params.put("matchId", matchId);
        params.put("newsIds", newsIds);
        loading();
        HttpClient.post(this, ApiUrls.matchBindNewsUrl, params, new HttpClient.Listener() {
            @Override
            public void onFailure(String message) {
                hideLoading();
            }

            @Override
            public void onSuccess(@NonNull JSONObject res, @NonNull String message, Map<String, Object> params) throws JSONException {
                hideLoading();
                refresh();

                checkHasForm = true;
                if (!TextUtils.isEmpty(matchId)){
                    if(!matchId.contains(",")){
                        loadFormStatus(matchId);
                    }
                }
            }
        });
    }


    /**
     * Has no effect before the pager exists, because the adapter is created together with it.
     */
    public void setSelectMode(boolean selectMode) {
        if (pager != null) {
            caseAdapter.setSelectMode(selectMode);

        }
    }
}
