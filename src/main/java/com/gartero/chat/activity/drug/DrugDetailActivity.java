/*
 * Shows a drug detail screen: initView2 reads the drugId extra and starts the detail request, and
 * the parsed DrugEntity then drives the banner, the title style and the text fields.
 * handleMessage2 is the single request path for three codes (detail, manual, collect), and
 * onSuccess2 later dispatches on the same codes. The title bar has two modes, chosen by whether
 * the drug has images. With a banner, a scroll listener fades the title in over the first 300
 * pixels of scroll; without one, applyTitleStyle makes it opaque and the listener stops acting.
 * Sharing goes either through a popup to UmengShareHelper, or through friend and group pickers
 * whose results come back in onActivityResult and are sent as in-app messages.
 */
package com.gartero.chat.activity.drug;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.donkingliang.labels.LabelsView;
import com.gyf.immersionbar.ImmersionBar;
import com.gartero.chat.R;
import com.gartero.chat.activity.common.ShareSelectFriendsActivity;
import com.gartero.chat.activity.common.ShareToMyBusinessGroupsActivity;
import com.gartero.chat.activity.contact.FriendSelectActivity;
import com.gartero.chat.activity.drug.fragment.DrugEssayListFragment;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.entity.DrugEntity;
import com.gartero.chat.entity.DrugManualEntity;
import com.gartero.chat.utils.LogUtils;
import com.gartero.chat.utils.UmengShareHelper;
import com.gartero.chat.utils.StringUtils;
import com.gartero.chat.utils.ToastUtils;
import com.gartero.chat.utils.ScreenUtils;
import com.gartero.chat.widget.pop.PopLinkShare;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import api.ApiUrls;
import api.AppConstants;
import app.main.ShareMessageBuilder;
import json.JsonUtils;
import network.HttpClient;

/**
 * 用 途：药品详情
 */
public class DrugDetailActivity extends BaseCommonActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Request codes passed into handleMessage2 and matched again in onSuccess2, so the three
     * values must stay distinct.
     */
    public final int drugRequestCode = 7;
    public final int toolsRequestCode = 8;
    public final int detailRequestCode = 9;
    /**
     * Read from the launching intent in initView2. It is sent as "drugId" for the detail and
     * manual requests and as "toolsId" for the collect request.
     */
    public String drugId;
    /**
     * Null until the first detail response is parsed; the add-note click and shareLink check it
     * before use.
     */
    public DrugEntity drugEntity;
    /**
     * Replaced as a whole by each manual response; fillManualInfo walks it in order.
     */
    public List<DrugManualEntity> manualEntities;
    @BindView(R.id.iv_back_top)
    ImageView ivBackTop;
    @BindView(R.id.tv_to_manual)
    TextView tvToManual;
    @BindView(R.id.v_title_bg)
    View vTitleBg;
    @BindView(com.gartero.chat.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.v_title_divider)
    View vTitleDivider;
    @BindView(R.id.iv_phone)
    ImageView ivPhone;
    @BindView(R.id.tv_business_tag)
    TextView tvBusinessTag;
    @BindView(R.id.tv_business_name)
    TextView tvBusinessName;
    @BindView(R.id.tv_prod_tag)
    TextView tvProdTag;
    @BindView(R.id.tv_prod_factory)
    TextView tvProdFactory;
    @BindView(R.id.lv_drug_label)
    LabelsView lvDrugLabel;
    @BindView(R.id.tv_note_num)
    TextView tvNoteNum;
    @BindView(R.id.tv_share_num)
    TextView tvShareNum;
    @BindView(R.id.tv_collect_num)
    TextView tvCollectNum;
    @BindView(R.id.tv_sourceby)
    TextView tvSourceby;
    @BindView(R.id.tv_drug_name)
    TextView tvDrugName;
    @BindView(R.id.tv_index_tag)
    TextView tvIndexTag;
    @BindView(R.id.tv_index_content)
    TextView tvIndexContent;
    @BindView(R.id.tv_amount_tag)
    TextView tvAmountTag;
    @BindView(R.id.tv_amount_content)
    TextView tvAmountContent;
    @BindView(R.id.fl_notes)
    FrameLayout flNotes;
    public FrameLayout notesLayout;
    @BindView(R.id.ctrl_title)
    ConstraintLayout ctrlTitle;
    @BindView(R.id.ctrl_top_title)
    ConstraintLayout ctrlTopTitle;
    @BindView(R.id.ctrl_parent)
    ConstraintLayout ctrlParent;
    @BindView(R.id.ctrl_note_title)
    ConstraintLayout ctrlNoteTitle;
    @BindView(R.id.v_add)
    View vAdd;
    @BindView(R.id.tv_check_all_note)
    TextView tvCheckAllNote;
    @BindView(R.id.v_bottom)
    View vBottom;
    @BindView(R.id.btn_add)
    TextView btnAdd;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;
    /**
     * Created once in showNotesFragment and placed into fl_notes.
     */
    public DrugEssayListFragment notesFragment;
    /**
     * Becomes true once scrollY reaches 300, so further scroll events beyond the threshold return
     * at once; it is reset as soon as the scroll drops below 300.
     */
    public boolean pastThreshold;
    /**
     * Records whether the scroll listener switched the status bar to dark font, so scrolling back
     * under 300 re-inits ImmersionBar only once instead of on every event.
     */
    public boolean statusBarDark;
    /**
     * True while the title is fixed opaque with no banner; it starts true so the scroll listener
     * does nothing until initBanner picks a mode.
     */
    public boolean titleDark = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_drug_detail;
    }

    /**
     * Puts the URL and parameters for the given code into the shared cachedString and dataMap
     * fields, then posts. The detail request shows no loading dialog, because the pull-to-refresh
     * spinner already covers it.
     */
    @Override
    public void handleMessage2(int type, String... args) {
        // A fresh map on every call keeps keys from an earlier request, such as toolsId, out of
        // the next one.
        dataMap = new HashMap<>();
        if (type == drugRequestCode) {//药典
            showLoading();
            cachedString = ApiUrls.drugBookListUrl;
            dataMap.put("drugId", drugId);
        } else if (type == toolsRequestCode) {//收藏
            showLoading();
            cachedString = ApiUrls.drugCookiesAddUrl;
            dataMap.put("toolsId", drugId);
        } else if (type == detailRequestCode) {
            cachedString = ApiUrls.drugReadUrl;
            dataMap.put("drugId", drugId);
        }
        // Both callbacks stop a running pull-to-refresh, so the spinner started in initView2 or by
        // a user pull ends whether the request fails or succeeds.
        HttpClient.postRaw(this, cachedString, dataMap, new StringCallback() {

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtils.log(simpleName, "onError:" + response.body());
                showNetworkError();
                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.log(simpleName, "onSuccess:" + response.body());
                dismissLoading();
                // The request code is passed along with the body so the parsed result can be
                // routed by that same code.
                handleResponseString(type, response.body());
                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Ignores both arguments and starts with light status-bar text, matching the banner mode;
     * applyTitleStyle and the scroll listener switch it later.
     */
    @Override
    public void initStatusBar(int color, boolean darkFont) {
        ImmersionBar.with(this).statusBarDarkFont(false).init();
    }

    /**
     * Order matters: drugId must be set before onRefresh sends it and before the notes fragment is
     * created. setRefreshing(true) shows the spinner for the first load, because calling onRefresh
     * directly does not display it.
     */
    @Override
    public void initView2(Bundle savedInstanceState) {
        drugId = getIntent().getStringExtra("drugId");
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        swipeRefreshLayout.setOnRefreshListener(this);
        setupScrollListener();
        swipeRefreshLayout.setRefreshing(true);
        onRefresh();
        showNotesFragment();
    }

    /**
     * For the detail code, initBanner runs before bindDrugInfo, so the title mode and layout are
     * chosen from the image list first. A collect response changes nothing here; the collect icon
     * is set only in bindDrugInfo, from isCookie.
     */
    @Override
    public void onSuccess2(int requestCode, JSONObject response, String msg,
                             String... args) throws JSONException {
        if (requestCode == drugRequestCode) {//药典
            // Expects data.list in the response; if either key is missing, a JSONException is
            // thrown to the caller.
            manualEntities = JsonUtils.fromJsonList(response.getJSONObject("data").getJSONArray("list").toString(), DrugManualEntity.class);
            fillManualInfo();
        } else if (requestCode == toolsRequestCode) {//收藏

        } else if (requestCode == detailRequestCode) {//药品相关
            drugEntity = JsonUtils.fromJson(response.getJSONObject("data").toString(), DrugEntity.class);
            initBanner();
            bindDrugInfo();
        }
    }

    /**
     * Code 4177 is the friend picker started by openFriendSelect and 4178 is the group picker
     * started by openBusinessGroupSelect. A result is acted on only with RESULT_OK and a non-null
     * intent.
     */
    @Override
    public void onActivityResult(int request, int result, @Nullable Intent intent) {
        super.onActivityResult(request, result, intent);
        if (result == Activity.RESULT_OK) {
            if (request == 4177) {
                if (intent == null) {
                    return;
                }
                selectedFriendIds.clear();
                // The selection is replaced by the picker's "data" id list before submitSelection
                // sends it.
                selectedFriendIds = intent.getStringArrayListExtra("data");

                try {
                    submitSelection();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (request == 4178) {
                if (intent == null) return;
                ArrayList<String> data = intent.getStringArrayListExtra("data");
                ArrayList<String> groupNames = intent.getStringArrayListExtra("names");
                // Group ids and their names go straight to ShareMessageBuilder together with the
                // current drugEntity.
                ShareMessageBuilder.sendDrugShare(data, groupNames, drugEntity);
            }
        }
    }

    /**
     * v_add and btn_add share one case, which needs drugEntity to be loaded. iv_collect posts the
     * collect request for drugId, and iv_share opens the share popup.
     */
    @OnClick({R.id.iv_back_top, R.id.v_add, R.id.id_0e09, R.id.tv_to_manual, R.id.id_0e49, R.id.btn_add, R.id.iv_collect, R.id.iv_share, R.id.iv_phone})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_top:
                finish();
                break;
            case R.id.tv_to_manual:
                //药典
                Bundle drugBundle = new Bundle();
                drugBundle.putString("drugId", drugId);
                openActivity(DrugManualActivity.class, drugBundle);
                break;
            case R.id.v_add:
            case R.id.btn_add://新建笔记
                if (drugEntity == null) {
                    break;
                }
                // An empty string is passed as the logo when the image list is null or empty;
                // otherwise the first image URL is used.
                String logoUrl = "";
                if (drugEntity.getImgUrlFormat() != null && !drugEntity.getImgUrlFormat().isEmpty()) {
                    logoUrl = drugEntity.getImgUrlFormat().get(0);
                }
                // The id is read back from the entity and wrapped in String.valueOf, so this works
                // whatever type getDrugId returns.
                startActivity(new Intent(this, DrugEssayCreateActivity.class)
                        .putExtra("drugId", String.valueOf(drugEntity.getDrugId()))
                        .putExtra("drugName", drugEntity.getDrugName())
                        .putExtra("factory", drugEntity.getFactory())
                        .putExtra("logo", logoUrl)
                );
                break;
            case R.id.tv_check_all_note: //查看全部笔记
                String noteLogoUrl = "";
                if (drugEntity.getImgUrlFormat() != null && !drugEntity.getImgUrlFormat().isEmpty()) {
                    noteLogoUrl = drugEntity.getImgUrlFormat().get(0);
                }
                startActivity(new Intent(this, DrugEssayActivity.class)
                        .putExtra("drugId", String.valueOf(drugEntity.getDrugId()))
                        .putExtra("drugName", drugEntity.getDrugName())
                        .putExtra("factory", drugEntity.getFactory())
                        .putExtra("logo", noteLogoUrl));
                break;
            case R.id.iv_collect:
                handleMessage2(toolsRequestCode);
                break;
            case R.id.iv_share:
                showSharePopup();
                break;
        }
    }

    /**
     * With dark true, the banner is hidden, the title bar becomes fully opaque with a black back
     * icon and dark status-bar font, and the content is pinned below the title. With dark false,
     * the banner shows, the title is transparent, the back icon is white on a dark rounded
     * background, and the content moves up under the title. titleDark is set first because it
     * gates the scroll listener.
     */
    public final void applyTitleStyle(boolean dark) {
        titleDark = dark;
        if (dark) {
            convenientBanner.setVisibility(View.GONE);
            ctrlTopTitle.setBackgroundResource(R.drawable.shape_white_bottom_r20);
            vTitleBg.setAlpha(1f);//显示标题背景
            tvTitle.setAlpha(1f);//显示文字
            vTitleDivider.setAlpha(1f);//显示分割线
            // mutate() gives this view its own drawable state, so the tint does not spread to
            // other users of the same drawable resource.
            ivBackTop.getDrawable().mutate().setTint(Color.BLACK);
            ivBackTop.setBackgroundResource(0);

            ImmersionBar.with(activity)
                    .statusBarDarkFont(true)
                    .init();
            alignTopToTitle();
        } else {
            convenientBanner.setVisibility(View.VISIBLE);
            ctrlTopTitle.setBackgroundResource(R.drawable.shape_white_r20);
            vTitleBg.setAlpha(0f);//隐藏标题背景
            tvTitle.setAlpha(0f);//隐藏文字
            vTitleDivider.setAlpha(0f);//隐藏分割线
            ivBackTop.getDrawable().mutate().setTint(Color.WHITE);
            ivBackTop.setBackgroundResource(R.drawable.shape_202020_r8);

            ImmersionBar.with(activity)
                    .statusBarDarkFont(false)
                    .init();
            resetTopLayout();
        }
    }

    /**
     * With no images, dark mode is used and no pages are set. One image is shown without looping
     * or auto-turning. With two or more, for example three URLs, the banner loops and advances
     * every 3000 ms.
     */
    public final void initBanner() {
        if (drugEntity.getImgUrlFormat() == null || drugEntity.getImgUrlFormat().size() < 1) {
            applyTitleStyle(true);
            return;
        }

        applyTitleStyle(false);
        // Each page gets a new BannerImageHolder, and the image URL strings are used directly as
        // the page data.
        convenientBanner.setPages(
                new CBViewHolderCreator<BannerImageHolder>() {
                    @Override
                    public BannerImageHolder createHolder() {
                        return new BannerImageHolder();
                    }
                }, drugEntity.getImgUrlFormat());
        if (drugEntity.getImgUrlFormat().size() > 1) {
            convenientBanner.startTurning(3000);
            convenientBanner.setCanLoop(true);
        } else {
            convenientBanner.setCanLoop(false);
        }
    }

    /**
     * Both the first load and every pull re-fetch only the detail request.
     */
    @Override
    public void onRefresh() {
        handleMessage2(detailRequestCode);
    }

    /**
     * Copies the entity fields into the views. An empty ywdb hides the business name, its tag and
     * the phone icon. yibao is split on commas into labels, so "a,b" becomes two labels, "a" and
     * "b". isCookie equal to "0" shows the not-collected icon, and any other value shows the
     * collected icon.
     */
    public final void bindDrugInfo() {
        tvDrugName.setText(drugEntity.getDrugName());
        tvSourceby.setText(drugEntity.getEngName());
        tvIndexContent.setText(drugEntity.getSyz());
        tvAmountContent.setText(drugEntity.getYfyl());
        tvProdFactory.setText(drugEntity.getFactory());
        if (TextUtils.isEmpty(drugEntity.getYwdb())) {
            tvBusinessName.setVisibility(View.GONE);
            tvBusinessTag.setVisibility(View.GONE);
            ivPhone.setVisibility(View.GONE);
        } else {
            tvBusinessName.setVisibility(View.VISIBLE);
            tvBusinessTag.setVisibility(View.VISIBLE);
            tvBusinessName.setText(drugEntity.getYwdb());
        }

        if (TextUtils.isEmpty(drugEntity.getYibao())) {
            lvDrugLabel.setVisibility(View.GONE);
        } else {
            lvDrugLabel.setVisibility(View.VISIBLE);
            List<String> strings = Arrays.asList(drugEntity.getYibao().split(","));
            lvDrugLabel.setLabels(strings);
        }
        if (TextUtils.equals("0", drugEntity.getIsCookie())) {
            ivCollect.setImageResource(R.drawable.ic_drug_collect);
        } else {
            ivCollect.setImageResource(R.drawable.ic_link_collected);
        }

    }

    /**
     * Each holder makes one center-cropped ImageView in createView and reuses it; UpdateUI loads
     * the page URL into it with Glide.
     */
    public static class BannerImageHolder implements Holder<String> {
        public ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, String data) {
            Glide.with(context).load(data).into(imageView);
        }
    }

    /**
     * Below a scroll of 300 the title alpha is scrollY/300, so 150 gives 0.5. The back icon stays
     * white on its dark background below 200 and turns black with no background from 200 to 299.
     * At 300 or more everything is set fully opaque once.
     */
    public final void setupScrollListener() {
        nestedScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // In the fixed opaque mode the title must not fade, so the listener leaves it
                // alone.
                if (titleDark) {
                    return;
                }

                if (scrollY < 300) {//没有超过阈值
                    float alpha = (float) scrollY / 300f;
                    vTitleBg.setAlpha(alpha);//显示标题背景
                    tvTitle.setAlpha(alpha);//显示文字
                    vTitleDivider.setAlpha(alpha);//显示分割线
                    pastThreshold = false;

                    if (scrollY < 200) {
                        ivBackTop.getDrawable().mutate().setTint(Color.WHITE);
                        ivBackTop.setBackgroundResource(R.drawable.shape_202020_r8);
                    } else {
                        ivBackTop.getDrawable().mutate().setTint(Color.BLACK);
                        ivBackTop.setBackgroundResource(0);
                    }

                    // The status bar is re-initialised only when it was dark, which avoids an
                    // ImmersionBar init on every scroll event below the threshold.
                    if (statusBarDark) {
                        statusBarDark = false;
                        ImmersionBar.with(activity)
                                .statusBarDarkFont(false)
                                .init();
                    }
                } else {
                    // Already past the threshold, so the opaque state and dark status bar are
                    // already applied.
                    if (pastThreshold) {
                        return;
                    }

                    pastThreshold = true;
                    statusBarDark = true;
                    vTitleBg.setAlpha(1f);//显示标题背景
                    tvTitle.setAlpha(1f);//显示文字
                    vTitleDivider.setAlpha(1f);//显示分割线

                    ivBackTop.getDrawable().mutate().setTint(Color.BLACK);
                    ivBackTop.setBackgroundResource(0);

                    ImmersionBar.with(activity)
                            .statusBarDarkFont(true)
                            .init();
                }
            }
        });
    }

    /**
     * Overrides the detail fields with manual entries by key. syz sets the indication text, yfyl
     * the amount, factory the maker, and ypmc both the name and tvSourceby. Other keys are
     * ignored, and a later entry with the same key overwrites an earlier one.
     */
    public final void fillManualInfo() {
        for (DrugManualEntity manualEntity : manualEntities) {
            if (TextUtils.equals("syz", manualEntity.getDrugKey())) {
                tvIndexContent.setText(manualEntity.getDrugVal());
            }

            if (TextUtils.equals("yfyl", manualEntity.getDrugKey())) {
                tvAmountContent.setText(manualEntity.getDrugVal());
            }

            if (TextUtils.equals("factory", manualEntity.getDrugKey())) {
                tvProdFactory.setText(manualEntity.getDrugVal());
            }

            if (TextUtils.equals("ypmc", manualEntity.getDrugKey())) {
                tvDrugName.setText(manualEntity.getDrugVal());
            }
            if (TextUtils.equals("ypmc", manualEntity.getDrugKey())) {
                tvSourceby.setText(manualEntity.getDrugVal());
            }
        }
    }

    /**
     * Called once from initView2 after drugId is read, since the fragment is built with that id.
     */
    public final void showNotesFragment() {
        notesFragment = DrugEssayListFragment.newInstance(2, drugId, null);
        replaceFragment(R.id.fl_notes, notesFragment);
    }

    /**
     * The content's top is anchored to the bottom of ctrl_title and its bottom to v_bottom, so
     * nothing scrolls under the opaque title.
     */
    public final void alignTopToTitle() {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(ctrlParent);
        constraintSet.connect(R.id.swipeRefreshLayout, ConstraintSet.TOP, R.id.ctrl_title, ConstraintSet.BOTTOM);
        constraintSet.connect(R.id.swipeRefreshLayout, ConstraintSet.BOTTOM, R.id.v_bottom, ConstraintSet.TOP);
        constraintSet.applyTo(ctrlParent);

        // New LayoutParams replace the view's existing ones entirely, so any other layout settings
        // on ctrlTopTitle are dropped, not just the margin.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = 0;
        ctrlTopTitle.setLayoutParams(params);
    }

    /**
     * The content's top is anchored to the parent's top so it runs under the transparent title.
     * The -20dp top margin pulls ctrlTopTitle up by 20dp.
     */
    public final void resetTopLayout() {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(ctrlParent);
        constraintSet.connect(R.id.swipeRefreshLayout, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
        constraintSet.connect(R.id.swipeRefreshLayout, ConstraintSet.BOTTOM, R.id.v_bottom, ConstraintSet.TOP);
        constraintSet.applyTo(ctrlParent);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = ScreenUtils.dp2px(this, -20f);
        ctrlTopTitle.setLayoutParams(params);
    }

    /**
     * Built on the first share and reused afterwards.
     */
    public PopLinkShare sharePopup;
    /**
     * Filled from the friend picker result and cleared after a successful send.
     */
    public List<String> selectedFriendIds = new ArrayList<>();

    /**
     * Posts one batch message built from the selected ids and drugEntity. On failure it shows the
     * server message and keeps the selection. On success it clears both the local list and
     * FriendSelectActivity's stored selection.
     */
    public final void submitSelection() throws JSONException {
        showLoading();
        HttpClient.post(this, ApiUrls.batchSendMsgUrl, ShareMessageBuilder.buildDrugShare(selectedFriendIds, drugEntity), new HttpClient.Listener() {

            @Override
            public void onFailure(String errorMessage) {
                dismissLoading();
                ToastUtils.show(getApplication(), errorMessage);
            }

            @Override
            public void onSuccess(@NotNull JSONObject response, @NotNull String data, Map<String, Object> extra) throws JSONException {
                dismissLoading();
                selectedFriendIds.clear();
                FriendSelectActivity.clearSelectedContacts();
            }
        });
    }

    /**
     * Maps popup codes to actions: 1 opens the friend picker, 2 opens the group picker, and 10, 11
     * and 12 share the link to the matching platform. Any other code does nothing.
     */
    private void onSharePopupClick(int resId, Object data, String[] labels) {
        switch (resId) {
            case 1:
                // 联系人
                openFriendSelect();
                break;
            case 2:
                // 我的群组
                openBusinessGroupSelect();
                break;
            case 12:
                // QQ 分享真实链接
                shareLink(SHARE_MEDIA.QQ);
                break;
            case 10:
                // 微信好友
                shareLink(SHARE_MEDIA.WEIXIN);
                break;
            case 11:
                // 微信朋友圈
                shareLink(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
        }
    }

    public final void shareLink(SHARE_MEDIA platform) {
        // drugEntity is set when the detail request, which initView2 triggers, succeeds. Until
        // then, sharing does nothing.
        if (drugEntity == null) return;

        // The listener is set again before every share so the result is shown through showToast.
        UmengShareHelper.INSTANCE.setListener((ok, msg) -> showToast(ok, msg));

        // Uses the first drug image, resolved through ApiUrls.getFullUrl, or a fixed fallback
        // image when the list is null or empty.
        UMImage image = drugEntity.getImgUrlFormat() != null && drugEntity.getImgUrlFormat().size() >= 1
                ? new UMImage(this, ApiUrls.getFullUrl(drugEntity.getImgUrlFormat().get(0)))
                : new UMImage(this, "https://assets.example/imlogo/wx_yybd.png");

        // The link is medicationDetailsAppUrl followed by the drug id; syz, converted to plain
        // text, becomes the description.
        UmengShareHelper.INSTANCE.shareLink(AppConstants.medicationDetailsAppUrl + drugEntity.getDrugId(),
                drugEntity.getDrugName(),
                StringUtils.toPlainText(drugEntity.getSyz()),
                image,
                platform,
                this);
    }

    /**
     * The request code must match the one handled in onActivityResult.
     */
    public final void openFriendSelect() {
        Intent intent = new Intent(this, ShareSelectFriendsActivity.class);
        startActivityForResult(intent, 4177);
    }

    public final void openBusinessGroupSelect() {
        Intent intent = new Intent(this, ShareToMyBusinessGroupsActivity.class);
        startActivityForResult(intent, 4178);
    }

    /**
     * The collect and copy entries are hidden and the friend and group targets enabled only once,
     * when the popup is first built.
     */
    public final void showSharePopup() {
        if (sharePopup == null) {
            sharePopup = new PopLinkShare(this, (resId, data, labels) -> {
                onSharePopupClick(resId, data, labels);
            });
            sharePopup.hideCollect();
            sharePopup.hideCopy();
            sharePopup.toFriendEnable(true);
            sharePopup.toGroupEnable(true);
        }
        sharePopup.show();
    }

    /**
     * The success flag is ignored; the message is shown in both cases.
     */
    private void showToast(boolean success, String msg) {
        ToastUtils.show(getApplication(), msg);
    }
}
