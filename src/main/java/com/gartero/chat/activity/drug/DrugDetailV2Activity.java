/*
 * Shows one drug's details. It reads the drug id from the launching intent, fetches the drug
 * record and the user's note-writing role from the server, and renders them in a header view that
 * sits at the top of a notes list fragment. Every server request here goes through handleMessage2,
 * which picks the endpoint and parameters by request type; onSuccess2 then fills drug and roleInfo
 * from the parsed results of the same types. Whether the drug has banner images decides the title
 * style: with images the title bar starts transparent and fades in as the list scrolls, and
 * without images it stays solid. Buttons collect or uncollect the drug, open note writing, and
 * share the drug to friends, business groups or social platforms; picker results are handled in
 * onActivityResult.
 */
package com.gartero.chat.activity.drug;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.donkingliang.labels.LabelsView;
import com.gyf.immersionbar.ImmersionBar;
import com.gartero.chat.R;
import com.gartero.chat.activity.common.MyWebViewActivity;
import com.gartero.chat.activity.common.ShareSelectFriendsActivity;
import com.gartero.chat.activity.common.ShareToMyBusinessGroupsActivity;
import com.gartero.chat.activity.contact.FriendSelectActivity;
import com.gartero.chat.activity.drug.fragment.DrugEssayListFragment;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.entity.DrugEntity;
import com.gartero.chat.entity.DrugManualEntity;
import com.gartero.chat.event.GuideMarkEvent;
import com.gartero.chat.utils.ChatUiUtils;
import com.gartero.chat.utils.LogUtils;
import com.gartero.chat.utils.UmengShareHelper;
import com.gartero.chat.utils.StringUtils;
import com.gartero.chat.utils.ToastUtils;
import com.gartero.chat.widget.pop.PopLinkShare;
import com.gartero.chat.widget.pop.PopNoteRole;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

import api.ApiUrls;
import api.AppConstants;
import app.main.ShareMessageBuilder;
import json.JsonUtils;
import network.HttpClient;

public class DrugDetailV2Activity extends BaseCommonActivity {

    /**
     * Root layout whose constraints are rewritten at runtime to move the notes frame between two
     * positions.
     */
    @BindView(R.id.ctrl_parent)
    ConstraintLayout ctrlParent;
    @BindView(R.id.fl_notes)
    FrameLayout flNotes;
    /**
     * 已收藏(8)，取消收藏(10)
     */
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.v_bottom)
    View vBottom;
    @BindView(R.id.iv_back_top)
    ImageView ivBackTop;
    @BindView(R.id.v_title_bg)
    View vTitleBg;
    @BindView(com.gartero.chat.R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.v_title_divider)
    View vTitleDivider;
    @BindView(R.id.btn_add)
    TextView btnAdd;
    @BindView(R.id.v_add)
    View vAdd;
    @BindView(R.id.tv_share_num)
    TextView tvShareNum;
    @BindView(R.id.v_bottom_divider)
    View vBottomDivider;
    @BindView(R.id.ctrl_title)
    ConstraintLayout ctrlTitle;
    @BindView(R.id.tv_collect_num)
    TextView tvCollectNum;

    /**
     * Request type codes shared by handleMessage2 and onSuccess2. They are compared by value, so
     * each must stay distinct.
     */
    public final int typeManual = 7;
    public final int typeCollect = 8;
    public final int typeDetail = 9;
    public final int typeUncollect = 10;
    public final int typeNoteInfo = 11;

    /**
     * Null until the detail response arrives; onSuccess2 then replaces it with the parsed record.
     */
    public DrugEntity drug;
    public String drugId;

    /**
     * State for the scroll listener. statusDarkFont records that scrolling switched the status bar
     * to dark text, so it is switched back only once. scrollPassed records that the fully solid
     * title has already been applied.
     */
    public boolean statusDarkFont;
    public boolean scrollPassed;

    public View headerView;
    public ViewHolder holder;
    public DrugEssayListFragment noteFragment;

    /**
     * Has three states. The initial "none" means the role query has not answered yet. A string is
     * the notice shown in a popup before writing. Null means there is no notice, so the add button
     * opens the note editor directly.
     */
    public String roleInfo = "none";
    public String roleSpec;
    public PopNoteRole popNoteRole;

    public PopLinkShare sharePop;
    /**
     * True while the title bar is forced solid because no banner is shown, and the scroll listener
     * then leaves the title alone. It starts true, so scrolling changes nothing until setupBanner
     * has chosen a mode.
     */
    public boolean titleDark = true;

    /**
     * Views of the list header. It is built over headerView, and its fields are filled by the
     * generated ViewBinding class.
     */
    public class ViewHolder {

        @BindView(R.id.convenient_banner)
        ConvenientBanner convenientBanner;
        @BindView(R.id.tv_drug_name)
        TextView tvDrugName;
        @BindView(R.id.tv_sourceby)
        TextView tvSourceby;
        @BindView(R.id.lv_drug_label)
        LabelsView lvDrugLabel;
        @BindView(R.id.ctrl_top_title)
        ConstraintLayout ctrlTopTitle;

        @BindView(R.id.tv_index_tag)
        TextView tvIndexTag;
        @BindView(R.id.tv_index_content)
        TextView tvIndexContent;

        @BindView(R.id.tv_amount_tag)
        TextView tvAmountTag;
        @BindView(R.id.tv_amount_content)
        TextView tvAmountContent;
        @BindView(R.id.v_manual_divider)
        View vManualDivider;
        @BindView(R.id.tv_to_manual)
        TextView tvToManual;
        @BindView(R.id.ctrl_manual)
        ConstraintLayout ctrlManual;

        @BindView(R.id.tv_prod_tag)
        TextView tvProdTag;
        @BindView(R.id.tv_prod_factory)
        TextView tvProdFactory;
        @BindView(R.id.tv_business_tag)
        TextView tvBusinessTag;
        @BindView(R.id.tv_business_name)
        TextView tvBusinessName;
        @BindView(R.id.iv_phone)
        ImageView ivPhone;
        @BindView(R.id.ctrl_factory)
        ConstraintLayout ctrlFactory;

        @BindView(R.id.tv_note_num)
        TextView tvNoteNum;
        @BindView(R.id.tv_check_all_note)
        TextView tvCheckAllNote;
        @BindView(R.id.ctrl_note_title)
        ConstraintLayout ctrlNoteTitle;

        @BindView(R.id.ll_scroll)
        LinearLayout llScroll;

        @BindView(R.id.v_banner_divider)
        View v_banner_divider;


        public ViewHolder(View header) {
            ButterKnife.bind(this, header);
        }

    }

    /**
     * A banner page that shows one image URL. createView must run before UpdateUI, because
     * UpdateUI loads through Glide into the ImageView that createView stored.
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
            Glide.with(context)
                    .load(data)
                    .into(imageView);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_drug_detail_v2;
    }

    /**
     * Builds a fresh parameter map, stores the chosen endpoint in the inherited cachedString, and
     * posts it. The callback uses the captured requestType rather than cachedString, so
     * back-to-back calls, such as the two in initView2, still route each body correctly. Only
     * manual, collect and uncollect show the loading indicator; the detail and role queries run
     * silently. A type not listed posts to whatever cachedString was set last, with an empty map.
     */
    @Override
    public void handleMessage2(int requestType, String... params) {
        dataMap = new HashMap<>();
        if (requestType == typeManual) {
            // 阅读和使用手册
            showLoading();
            cachedString = ApiUrls.drugBookListUrl;
            dataMap.put("drugId", drugId);
        } else if (requestType == typeCollect) {
            // 药品收藏
            showLoading();
            cachedString = ApiUrls.drugCookiesAddUrl;
            dataMap.put("toolsId", drugId);
        } else if (requestType == typeUncollect) {
            // 取消收藏
            showLoading();
            cachedString = ApiUrls.drugCookiesCancelUrl;
            dataMap.put("toolsId", drugId);
        } else if (requestType == typeDetail) {
            // 药品详情
            cachedString = ApiUrls.drugReadUrl;
            dataMap.put("drugId", drugId);
        } else if (requestType == typeNoteInfo) {
            cachedString = ApiUrls.findCorpRoleUrl;
            dataMap.put("corpCode", "note_write");
        }

        HttpClient.postRaw(this, cachedString, dataMap, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtils.log(simpleName, "onError:" + response.body());
                // A failure only logs and shows the generic network error. drug and roleInfo keep
                // their values, so a failed role query leaves roleInfo at "none".
                showNetworkError();
            }

            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.log(simpleName, "onSuccess:" + response.body());
                dismissLoading();
                // The request type travels with the body, so the result can be told apart from
                // other requests still in flight.
                handleResponseString(requestType, response.body());
            }
        });
    }

    /**
     * Ignores both arguments and always starts with light status-bar text. applyTitleStyle and the
     * scroll listener switch it later.
     */
    @Override
    public void initStatusBar(int color, boolean darkFont) {
        ImmersionBar.with(this).statusBarDarkFont(false).init();
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        // drugId is read first because the requests and the fragment depend on it. The header is
        // built before the detail request, so holder exists when the response arrives and is
        // bound.
        drugId = getIntent().getStringExtra("drugId");
        initHeaderViews();
        handleMessage2(typeDetail);
        handleMessage2(typeNoteInfo);
        initNoteFragment();
    }

    @Override
    public void onSuccess2(int requestType, JSONObject jsonObject, String returnType, String... params) throws JSONException {
        if (requestType == typeManual) {
            // 手册列表
            String list = jsonObject.getJSONObject("data").getJSONArray("list").toString();
            JsonUtils.fromJsonList(list, DrugManualEntity.class);
        } else if (requestType == typeCollect) {
            handleCollect();
        } else if (requestType == typeUncollect) {
            handleUnCollect();
        } else if (requestType == typeDetail) {
            // 药品详情
            String data = jsonObject.getJSONObject("data").toString();
            // drug is replaced as a whole. setupBanner then picks the title mode and the notes
            // position, and bindDrugInfo fills the header text and the collect icon.
            drug = JsonUtils.fromJson(data, DrugEntity.class);
            setupBanner();
            bindDrugInfo();
        } else if (requestType == typeNoteInfo) {
            try {
                JSONObject data = jsonObject.getJSONObject("data");
                // A data object without info means no notice applies, so roleInfo becomes null and
                // writing opens directly. If spec is missing, getString throws and the catch sets
                // the same null result.
                if (data.has("info")) {
                    roleInfo = data.getString("info");
                    roleSpec = data.getString("spec");
                } else {
                    roleInfo = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                roleInfo = null;
            }
        }
    }

    /**
     * Runs after the server accepts a collect request. Setting isCookie to "1" makes the next tap
     * on the icon send an uncollect instead.
     */
    private void handleCollect() {
        ToastUtils.show(this, "已收藏");
        drug.setIsCookie("1");
        ivCollect.setImageResource(R.drawable.ic_link_collected);
        EventBus.getDefault().post(new GuideMarkEvent(1));
    }

    /**
     * Mirror of handleCollect. isCookie "0" makes the next tap send a collect again.
     */
    private void handleUnCollect() {
        ToastUtils.show(this, "已取消");
        drug.setIsCookie("0");
        ivCollect.setImageResource(R.drawable.ic_link_collect);
        EventBus.getDefault().post(new GuideMarkEvent(0));
    }

    /**
     * Fills the header from drug, which must already be set. Empty syz or yfyl shows a fixed
     * placeholder text instead. The insurance labels come from yibao split on commas, so "A,B"
     * becomes the two labels A and B, and an empty yibao hides the label view.
     */
    public final void bindDrugInfo() {
        holder.tvDrugName.setText(drug.getDrugName());
        holder.tvSourceby.setText(drug.getEngName());

        if (!TextUtils.isEmpty(drug.getSyz())) {
            holder.tvIndexContent.setText(drug.getSyz());
        } else {
            holder.tvIndexContent.setText("资料整理上传中");
        }
        if (!TextUtils.isEmpty(drug.getYfyl())) {
            holder.tvAmountContent.setText(drug.getYfyl());
        } else {
            holder.tvAmountContent.setText("资料整理上传中");
        }

        holder.tvProdFactory.setText(drug.getFactory());
        // An empty ywdb hides the business name, its tag and the phone icon together.
        if (TextUtils.isEmpty(drug.getYwdb())) {
            holder.tvBusinessName.setVisibility(View.GONE);
            holder.tvBusinessTag.setVisibility(View.GONE);
            holder.ivPhone.setVisibility(View.GONE);
        } else {
            holder.tvBusinessName.setVisibility(View.VISIBLE);
            holder.tvBusinessTag.setVisibility(View.VISIBLE);
            holder.tvBusinessName.setText(drug.getYwdb());
        }

        if (TextUtils.isEmpty(drug.getYibao())) {
            holder.lvDrugLabel.setVisibility(View.GONE);
        } else {
            holder.lvDrugLabel.setVisibility(View.VISIBLE);
            String[] split = drug.getYibao().split(",");
            List<String> list = Arrays.asList(split);
            holder.lvDrugLabel.setLabels(list);
        }

        // Only the exact string "0" counts as not collected; null or any other value shows the
        // collected icon.
        if (TextUtils.equals("0", drug.getIsCookie())) {
            ivCollect.setImageResource(R.drawable.ic_link_collect);
        } else {
            ivCollect.setImageResource(R.drawable.ic_link_collected);
        }
    }

    /**
     * true is the no-banner mode. The banner is hidden, the title bar is fully opaque with a black
     * back icon and dark status text, and the notes frame starts under the title bar. false is the
     * banner mode. The title bar is transparent, the back icon is white on a dark rounded
     * background, the status text is light, and the notes frame starts at the parent top, behind
     * the transparent title. The chosen mode is stored in titleDark for the scroll listener.
     */
    public final void applyTitleStyle(boolean forText) {
        this.titleDark = forText;
        if (forText) {
            holder.v_banner_divider.setVisibility(View.VISIBLE);
            holder.convenientBanner.setVisibility(View.GONE);
            holder.ctrlTopTitle.setBackgroundResource(R.drawable.shape_white_bottom_r20);
            vTitleBg.setAlpha(1f);
            tvTitle.setAlpha(1f);
            vTitleDivider.setAlpha(1f);
            ivBackTop.getDrawable().mutate().setTint(Color.BLACK);
            ivBackTop.setBackgroundResource(0);
            ImmersionBar.with(activity).statusBarDarkFont(true).init();
            constrainNotesBelowTitle();
        } else {
            holder.v_banner_divider.setVisibility(View.GONE);
            holder.convenientBanner.setVisibility(View.VISIBLE);
            holder.ctrlTopTitle.setBackgroundResource(R.drawable.shape_white_r20);
            vTitleBg.setAlpha(0f);
            tvTitle.setAlpha(0f);
            vTitleDivider.setAlpha(0f);
            ivBackTop.getDrawable().mutate().setTint(Color.WHITE);
            ivBackTop.setBackgroundResource(R.drawable.shape_202020_r8);
            ImmersionBar.with(activity).statusBarDarkFont(false).init();
            constrainNotesToBottom();
        }
    }

    /**
     * A null or empty image list selects the solid title mode and skips the banner. Otherwise the
     * banner mode is applied and every image URL becomes one page.
     */
    public final void setupBanner() {
        if (drug.getImgUrlFormat() == null || drug.getImgUrlFormat().size() < 1) {
            applyTitleStyle(true);
            return;
        }

        applyTitleStyle(false);
        holder.convenientBanner
                .setPages(new CBViewHolderCreator<BannerImageHolder>() {
                    @Override
                    public BannerImageHolder createHolder() {
                        return new BannerImageHolder();
                    }
                }, drug.getImgUrlFormat());

        // With two or more images, pages turn every 3000 ms and wrap around. A single image
        // neither turns nor loops.
        if (drug.getImgUrlFormat().size() > 1) {
            holder.convenientBanner.startTurning(3000);
            holder.convenientBanner.setCanLoop(true);
        } else {
            holder.convenientBanner.setCanLoop(false);
        }
    }

    /**
     * In ConstraintSet, side 3 is TOP and side 4 is BOTTOM. The notes frame therefore spans from
     * the parent top down to the top of the bottom bar, underneath the title bar.
     */
    public final void constrainNotesToBottom() {
        ConstraintSet set = new ConstraintSet();
        set.clone(ctrlParent);
        set.connect(R.id.fl_notes, 3, ConstraintSet.PARENT_ID, 3);
        set.connect(R.id.fl_notes, 4, R.id.v_bottom, 3);
        set.applyTo(ctrlParent);
    }

    /**
     * Same span, but it starts at the bottom edge of the title bar, so no list content sits behind
     * the opaque title.
     */
    public final void constrainNotesBelowTitle() {
        ConstraintSet set = new ConstraintSet();
        set.clone(ctrlParent);
        set.connect(R.id.fl_notes, 3, R.id.ctrl_title, 4);
        set.connect(R.id.fl_notes, 4, R.id.v_bottom, 3);
        set.applyTo(ctrlParent);
    }

    /**
     * The fragment shows headerView as its list header and returns its RecyclerView through
     * bindRecyclerScroll, which is how the title fade gets hooked to the list scroll.
     */
    public final void initNoteFragment() {
        noteFragment = DrugEssayListFragment.newInstance(2, drugId, null);
        noteFragment.setHeader(headerView);
        noteFragment.setRecycleCallback(this::bindRecyclerScroll);
        //replace the noteFragment
        replaceFragment(R.id.fl_notes, noteFragment);
    }

    public final void initHeaderViews() {
        // Inflated without a parent because the fragment, not this activity, places the header in
        // its list. Both click listeners read drug when tapped, so they rely on the detail
        // response having arrived.
        headerView = LayoutInflater.from(this).inflate(R.layout.view_header_drug_detail, null);
        holder = new ViewHolder(headerView);

        holder.tvCheckAllNote.setOnClickListener(v -> {
            // The first image serves as the logo, or an empty string when there are no images.
            String logo = drug.getImgUrlFormat() == null || drug.getImgUrlFormat().isEmpty() ? "" : drug.getImgUrlFormat().get(0);
            startActivity(new Intent(activity, DrugEssayActivity.class)
                    .putExtra("drugId", String.valueOf(drug.getDrugId()))
                    .putExtra("drugName", drug.getDrugName())
                    .putExtra("factory", drug.getFactory())
                    .putExtra("roleInfo", roleInfo)
                    .putExtra("roleSpec", roleSpec)
                    .putExtra("logo", logo));
        });
        holder.tvToManual.setOnClickListener(v -> {
            // Falls back to a fixed default image when the drug has no images. The share text is
            // the plain-text form of syz, or null when syz is empty.
            String imgUrl = drug.getImgUrlFormat() == null || drug.getImgUrlFormat().size() <= 0 ? "https://assets.example/imlogo/wx_yybd.png" : drug.getImgUrlFormat().get(0);
            String shareContent = TextUtils.isEmpty(drug.getSyz()) ? null : StringUtils.toPlainText(drug.getSyz());
            startActivity(new Intent(activity, MyWebViewActivity.class)
                    .putExtra("url", AppConstants.medicationDetailsAppUrl + drug.getDrugId())
                    .putExtra("shareLink", AppConstants.medicationDetailsUrl + drug.getDrugId())
                    .putExtra("imgUrl", imgUrl)
                    .putExtra("shareContent", shareContent)
                    .putExtra("shareTitle", drug.getDrugName())
                    .putExtra("businessType", 1));
        });

    }


    /**
     * One handler for the title, bottom bar and add buttons. btn_add and v_add share the same
     * branch.
     */
    @OnClick({R.id.v_add, R.id.btn_add, R.id.iv_collect, R.id.iv_share, R.id.iv_back_top, R.id.tv_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_top:
                finish();
                break;
            case R.id.iv_collect:
                // Ignored until the detail has loaded, because the collect state lives in drug.
                if (drug == null) {
                    break;
                }
                if ("0".equals(drug.getIsCookie())) {
                    handleMessage2(typeCollect);
                } else {
                    handleMessage2(typeUncollect);
                }
                break;
            case R.id.btn_add:
            case R.id.v_add:
                // Nothing happens when ensureRealNameAuth returns false.
                if (!ChatUiUtils.ensureRealNameAuth(this)) {
                    return;
                }
                // While the role is still unknown, a tap only repeats the role query; the user has
                // to tap again once roleInfo is set.
                if (TextUtils.equals(roleInfo, "none")) {
                    handleMessage2(typeNoteInfo);
                } else if (roleInfo != null) {
                    showNotePop();
                } else {
                    String logo = drug.getImgUrlFormat() == null || drug.getImgUrlFormat().isEmpty() ? "" : drug.getImgUrlFormat().get(0);
                    // Request code 22 makes onActivityResult refresh the notes list when the
                    // editor returns RESULT_OK.
                    startActivityForResult(new Intent(this, DrugEssayCreateActivity.class)
                            .putExtra("drugId", String.valueOf(drug.getDrugId()))
                            .putExtra("drugName", drug.getDrugName())
                            .putExtra("factory", drug.getFactory())
                            .putExtra("logo", logo), 22);
                }
                break;
            case R.id.iv_share:
                showSharePop();
                break;
            case R.id.tv_right:
                ChatUiUtils.openFeedback(this);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 4177) {
                if (data == null) {
                    return;
                }
                // The selection is replaced by the picker's "data" id list before shareToFriends
                // posts it.
                selectedFriends.clear();
                selectedFriends = data.getStringArrayListExtra("data");
                try {
                    shareToFriends();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (requestCode == 4178) {
                if (data == null) {
                    return;
                }
                // Forwards the chosen group ids and their names together with the current drug.
                ShareMessageBuilder.sendDrugShare(data.getStringArrayListExtra("data"),data.getStringArrayListExtra("names"), drug);
            } else if (requestCode == 22) {
                noteFragment.refresh();
            }
        }
    }

    /**
     * Adapts the fragment's callback, whose result type is kotlin Unit, to setScrollListener.
     */
    private Unit bindRecyclerScroll(RecyclerView recyclerView) {
        setScrollListener(recyclerView);
        return null;
    }

    private void showShareMessage(boolean success, String message) {
        ToastUtils.show(getApplication(), message);
    }

    /**
     * Menu ids come from PopLinkShare. 1 and 2 open the friend and business group pickers, whose
     * results return through onActivityResult. 10, 11 and 12 share a link to WeChat, WeChat
     * Moments and QQ. Any other id does nothing.
     */
    private void onShareMenuItem(int menuId, Object payload, String[] friendIds) {
        switch (menuId) {
            case 2:
                // 分享到我的业务组
                openBusinessGroupSelect();
                break;
            case 1:
                // 快速分享
                openFriendSelect();
                break;
            case 10:
                shareToPlatform(SHARE_MEDIA.WEIXIN);
                break;
            case 11:
                shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case 12:
                shareToPlatform(SHARE_MEDIA.QQ);
                break;
            default:
                break;
        }
    }

    /**
     * The fade is driven by the list's vertical scroll offset, not by the scroll arguments.
     * Nothing happens while titleDark is true.
     */
    public final void setScrollListener(RecyclerView recyclerView) {
        recyclerView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int computeVerticalScrollOffset = recyclerView.computeVerticalScrollOffset();
                if (titleDark) {
                    return;
                }

                // Below 300 the title fades in linearly, so an offset of 150 gives alpha 0.5. The
                // back icon stays white on its dark background until 200 and then turns black, so
                // an offset of 250 gives alpha about 0.83 with a black icon.
                if (computeVerticalScrollOffset < 300) {
                    float alpha = computeVerticalScrollOffset / 300f;
                    vTitleBg.setAlpha(alpha);
                    tvTitle.setAlpha(alpha);
                    vTitleDivider.setAlpha(alpha);
                    scrollPassed = false;
                    if (computeVerticalScrollOffset < 200) {
                        ivBackTop.getDrawable().mutate().setTint(Color.WHITE);
                        ivBackTop.setBackgroundResource(R.drawable.shape_202020_r8);
                    } else {
                        ivBackTop.getDrawable().mutate().setTint(Color.BLACK);
                        ivBackTop.setBackgroundResource(0);
                    }
                    // The status bar is reset only if the solid state had switched it to dark
                    // text, which avoids a re-init on every scroll event.
                    if (statusDarkFont) {
                        statusDarkFont = false;
                        ImmersionBar.with(activity).statusBarDarkFont(false).init();
                    }
                } else if (!scrollPassed) {
                    scrollPassed = true;
                    statusDarkFont = true;
                    vTitleBg.setAlpha(1f);
                    tvTitle.setAlpha(1f);
                    vTitleDivider.setAlpha(1f);
                    ivBackTop.getDrawable().mutate().setTint(Color.BLACK);
                    ivBackTop.setBackgroundResource(0);
                    ImmersionBar.with(activity).statusBarDarkFont(true).init();
                }
            }
        });
    }

    /**
     * Friend ids chosen in the picker. onActivityResult fills the list, and it is cleared after a
     * successful send.
     */
    public List<String> selectedFriends = new ArrayList<>();

    /**
     * Posts one batch message built from the selected ids and the drug. Success clears both this
     * list and the picker's shared selection, so the next share starts empty; failure shows the
     * server's error text.
     */
    public final void shareToFriends() throws JSONException {
        showLoading();
        HttpClient.post(this, ApiUrls.batchSendMsgUrl, ShareMessageBuilder.buildDrugShare(selectedFriends,drug), new HttpClient.Listener() {
            @Override
            public void onSuccess(@NotNull JSONObject jsonObject, @NotNull String message, Map<String, Object> paramMap) throws JSONException {
                dismissLoading();
                selectedFriends.clear();
                FriendSelectActivity.clearSelectedContacts();
            }

            @Override
            public void onFailure(String error) {
                dismissLoading();
                ToastUtils.show(getApplication(), error);
            }
        });
    }

    /**
     * Registers showShareMessage as the result listener, then shares the drug's detail link titled
     * with its name. The content is the plain-text syz, or null.
     */
    public final void shareToPlatform(SHARE_MEDIA mediaType) {
        if (cachedString == null) {
            return;
        }

        UmengShareHelper.INSTANCE.setListener(this::showShareMessage);
        UMImage umImage;
        // The first banner image is passed through ApiUrls.getFullUrl. The default image is used
        // as it is.
        if (drug.getImgUrlFormat() != null && drug.getImgUrlFormat().size() >= 1) {
            umImage = new UMImage(this, ApiUrls.getFullUrl(drug.getImgUrlFormat().get(0)));
        } else {
            umImage = new UMImage(this, "https://assets.example/imlogo/wx_yybd.png");
        }

        String content = TextUtils.isEmpty(drug.getSyz()) ? null : StringUtils.toPlainText(drug.getSyz());
        UmengShareHelper.INSTANCE.shareLink(AppConstants.drugsDetailsUrl + drug.getDrugId(), drug.getDrugName(), content, umImage, mediaType, this);
    }


    public final void openFriendSelect() {
        Intent intent = new Intent(this, ShareSelectFriendsActivity.class);
        startActivityForResult(intent, 4177);
    }


    public final void openBusinessGroupSelect() {
        Intent groupIntent = new Intent(this, ShareToMyBusinessGroupsActivity.class);
        startActivityForResult(groupIntent, 4178);
    }

    /**
     * The popup is created once, and its text is set only at creation, so later changes to
     * roleInfo or roleSpec are not shown in it.
     */
    public final void showNotePop() {
        if (popNoteRole == null) {
            popNoteRole = new PopNoteRole(this, null);
            popNoteRole.setContent(roleInfo, roleSpec);
        }
        popNoteRole.show();
    }

    /**
     * Created once and reused. Collect and copy are hidden, friend and group targets are enabled,
     * and menu picks go to onShareMenuItem.
     */
    public final void showSharePop() {
        if (sharePop == null) {
            sharePop = new PopLinkShare(this, (this::onShareMenuItem));
            sharePop.hideCollect();
            sharePop.hideCopy();
            sharePop.toFriendEnable(true);
            sharePop.toGroupEnable(true);
        }
        sharePop.show();
    }

}
