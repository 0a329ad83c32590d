/*
 * Shows one moments post in detail and lets the viewer like it, comment on it, reply to other
 * comments, delete their own comments, and delete the post if they wrote it. Startup reads a news
 * id from the launching intent and sends the detail request. handleMessage2 builds the URL and
 * body for each integer request code and posts them, and each successful reply goes, with its code
 * and parameters, to handleResponseString; onSuccess2 then acts on each code. The detail reply
 * stores the fetched Moments and binds the header, the shared content block and the likes and
 * comments area. Like, comment and delete-comment replies edit that cached Moments in place and
 * rebind only the likes and comments. replyPosition and emojiPanelShown are shared by the click
 * handlers, the comment send path and the emoji panel, and replyPosition is read again when the
 * comment reply arrives.
 */
package com.gartero.chat.activity.moments;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.gartero.chat.R;
import com.gartero.chat.activity.common.MyWebViewActivity;
import com.gartero.chat.activity.common.PicturePreviewV2Activity;
import com.gartero.chat.activity.common.VideoPreviewActivity;
import com.gartero.chat.activity.find.NewsDetailActivity;
import com.gartero.chat.activity.friend.DynamicDetailActivity;
import com.gartero.chat.activity.friend.FriendCircleV2Activity;
import com.gartero.chat.adapter.NineGridImageAdapter;
import com.gartero.chat.adapter.MomentsCommentAdapter;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.common.widget.CircleImageView;
import com.gartero.chat.entity.AuthInfoEntity;
import com.gartero.chat.entity.Moments;
import com.gartero.chat.entity.MomentsComment;
import com.gartero.chat.entity.MomentsLike;
import com.gartero.chat.entity.UserInfo;
import com.gartero.chat.utils.ImageOptions;
import com.gartero.chat.utils.ChatUiUtils;
import com.gartero.chat.utils.LogUtils;
import com.gartero.chat.utils.KeyboardUtils;
import com.gartero.chat.utils.DateUtils2;
import com.gartero.chat.utils.StringUtils;
import com.gartero.chat.utils.ToastUtils;
import com.gartero.chat.utils.DensityUtils;
import com.gartero.chat.widget.CustomDialog;
import com.gartero.chat.widget.NineGridView;
import com.gartero.chat.widget.praiselistview.PraiseListView;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.shuyu.textutillib.RichTextView;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.component.face.CustomFace;
import com.tencent.qcloud.tuikit.timcommon.component.face.Emoji;
import com.tencent.qcloud.tuikit.timcommon.component.face.FaceManager;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.input.TIMMentionEditText;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.input.face.FaceFragment;

import androidx.annotation.Nullable;

import app.clinic.ContentNode;

import api.ApiUrls;

import json.JsonUtils;

import network.HttpClient;

import app.picture.CenteredImageSpan;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.bumptech.glide.request.RequestOptions;

import org.json.JSONException;
import org.json.JSONObject;

public class MomentsDetailActivity extends BaseCommonActivity {

    /**
     * Verification badge; bindMomentInfo shows it only when the author's auth info has a non-empty
     * workType other than "5".
     */
    @BindView(R.id.iv_auth_v)
    ImageView iv_auth_v;

    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;

    @BindView(R.id.tv_org)
    TextView tvOrg;

    @BindView(R.id.tv_dept)
    TextView tvDept;

    @BindView(R.id.tv_time)
    TextView tvTime;

    @BindView(R.id.tv_duty)
    TextView tvDuty;

    @BindView(R.id.tv_name)
    TextView tvName;

    @BindView(R.id.tv_content)
    RichTextView tvContent;

    @BindView(R.id.ctrl_container)
    ConstraintLayout ctrlContainer;

    @BindView(R.id.ctrl_article)
    ConstraintLayout ctrlArticle;

    @BindView(R.id.iv_article_img)
    ImageView ivArticleImg;

    @BindView(R.id.tv_article_title)
    TextView tvArticleTitle;

    @BindView(R.id.tv_article_abstract)
    TextView tvArticleAbstract;

    @BindView(R.id.grid_image)
    NineGridView gridImage;

    @BindView(R.id.iv_image)
    ImageView ivImage;

    @BindView(R.id.ctrl_video)
    ConstraintLayout ctrlVideo;

    @BindView(R.id.iv_video_thumb)
    ImageView ivVideoThumb;

    @BindView(R.id.iv_play)
    ImageView ivPlay;

    @BindView(R.id.ctrl_like_comm)
    ConstraintLayout ctrlLikeComm;

    @BindView(R.id.list_likes)
    PraiseListView listLikes;

    @BindView(R.id.iv_like_tag)
    ImageView ivLikeTag;

    @BindView(R.id.iv_comm_tag)
    ImageView ivCommTag;

    @BindView(R.id.rv_common)
    RecyclerView rvCommon;

    @BindView(R.id.et_comment)
    TIMMentionEditText etComment;

    @BindView(R.id.btn_send)
    Button btnSend;


    /**
     * Card for link posts (viewType 3); its click listener is set in bindShareContent and opens
     * the link in the in-app web view.
     */
    @BindView(R.id.ctrl_link)
    ConstraintLayout ctrlLink;

    @BindView(R.id.iv_link_img)
    ImageView ivLinkImg;

    @BindView(R.id.tv_link_title_main)
    TextView tvLinkTitleMain;


    @BindView(R.id.ctrl_share_article)
    ConstraintLayout ctrlShareArticle;

    @BindView(R.id.iv_share_img)
    ImageView ivShareImg;

    @BindView(R.id.tv_share_title_main)
    TextView tvShareTitleMain;

    @BindView(R.id.tv_share_title_sub)
    TextView tvShareTitleSub;

    @BindView(R.id.iv_play_sv)
    ImageView ivPlaySV;

    @BindView(R.id.iv_play_v)
    ImageView ivPlayV;

    @BindView(R.id.ctrl_share_dynamic)
    ConstraintLayout ctrlShareDynamic;

    @BindView(R.id.iv_share_dynamic_img)
    ImageView ivShareDynamicImg;

    @BindView(R.id.tv_share_dynamic_title_sub)
    TextView tvShareDynamicTitleSub;

    @BindView(R.id.btn_emoji)
    ImageView btnEmoji;

    @BindView(R.id.btn_keyboard)
    ImageView btnKeyboard;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.iv_right)
    ImageView ivRight;

    @BindView(R.id.tv_right)
    TextView tvRight;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.ctrl_comment_toolbar)
    ConstraintLayout ctrlCommentToolbar;

    @BindView(R.id.ctrl_action)
    ConstraintLayout ctrlAction;

    @BindView(R.id.tv_note_title)
    TextView tvNoteTitle;

    @BindView(R.id.ll_center)
    LinearLayout llCenter;

    @BindView(R.id.tv_del)
    TextView tvDel;

    /**
     * Container that FaceFragment is placed into; its visibility is toggled against the soft
     * keyboard by btn_emoji and by the input's focus listener.
     */
    @BindView(R.id.more_groups)
    RelativeLayout moreGroups;

    @BindView(R.id.nestedScrollView)
    NestedScrollView nestedScrollView;

    /**
     * Read from the "newsId" intent extra, defaulting to 0, and sent as newsId by the detail,
     * like, comment and delete requests.
     */
    public long newsId;//动态id

    /**
     * Null until the detail reply arrives; the like, comment and delete-comment replies change
     * this object in place and rebind from it rather than refetching.
     */
    public Moments moments;

    /**
     * Created on the first bind that has comments and reused afterwards; later binds only hand it
     * the current comment list.
     */
    public MomentsCommentAdapter commentAdapter;

    public FragmentManager fragmentManager;

    public FaceFragment faceFragment;

    /**
     * Returns false to the base activity; this screen's own back arrow, iv_back, calls finish in
     * onClick.
     */
    @Override
    public boolean isBackEnabled() {
        return false;
    }

    /**
     * Ignores both parameters and requests dark status bar icons, a white navigation bar with dark
     * icons, and resize mode for the soft keyboard so the comment bar stays above it.
     */
    @Override
    public void initStatusBar(int color, boolean darkFont) {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .keyboardEnable(true)
                .keyboardMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .init();
    }

    /**
     * Single handler for the header, toolbar and comment bar ids listed here; ids that have no
     * case in the switch do nothing in this method.
     */
    @OnClick({R.id.iv_image, R.id.iv_play, R.id.ctrl_link, R.id.iv_back, R.id.iv_right, R.id.iv_avatar, R.id.tv_name, R.id.tv_org,
            R.id.tv_dept, R.id.tv_duty, R.id.tv_content, R.id.tv_action, R.id.btn_emoji, R.id.btn_keyboard, R.id.btn_send})
    public void onClick(View view) {

        switch (view.getId()) {
            // A tap on any part of the author header opens that author's circle page for a result;
            // onActivityResult refetches this post when that page returns RESULT_OK under request
            // code 0x1035.
            case R.id.iv_avatar:
            case R.id.tv_dept:
            case R.id.tv_duty:
            case R.id.tv_name:
            case R.id.tv_org:
                Bundle bundle = new Bundle();
                bundle.putString("uuid", moments.getUuid());
                openActivityForResult(FriendCircleV2Activity.class, bundle, 0x1035);
                break;
            case R.id.btn_emoji:
                // Switches between the emoji panel and the soft keyboard; the button icon swaps
                // between the face and text-input drawables in step with emojiPanelShown.
                if (emojiPanelShown) {
                    emojiPanelShown = false;
                    moreGroups.setVisibility(View.GONE);
                    btnEmoji.setImageResource(R.drawable.action_face_selector);
                    KeyboardUtils.showKeyboard(MomentsDetailActivity.this, etComment);
                } else {
                    showEmojiPanel();
                    btnEmoji.setImageResource(R.drawable.action_textinput_selector);
                    emojiPanelShown = true;
                }
                break;
            case R.id.btn_send:
                // Returns without sending when ensureRealNameAuth reports false.
                boolean realNameAuthed = ChatUiUtils.ensureRealNameAuth(MomentsDetailActivity.this);
                if (!realNameAuthed) {
                    return;
                }
                // replyPosition -1 sends a top-level comment; otherwise the index is passed as a
                // string so handleMessage2 can add that comment's id as toid. Example: tapping
                // another user's third comment sets replyPosition to 2 and sends param "2".
                if (replyPosition == -1) {
                    handleMessage2(requestComment);
                } else {
                    handleMessage2(requestComment, String.valueOf(replyPosition));
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                // Only shows a long toast; nothing is opened.
                ToastUtil.toastLongMessage("通知");
                break;

            case R.id.tv_action:
                showActionPopup(tvAction, moments);
                break;
        }
    }

    @BindView(R.id.tv_action)
    TextView tvAction;

    /**
     * Keeps the send button enabled only while the input, trimmed of surrounding whitespace, is
     * non-empty; text made only of spaces leaves it disabled.
     */
    public TextWatcher commentWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

            String content = s.toString().trim();

            if (TextUtils.isEmpty(content)) {
                btnSend.setEnabled(false);
            } else {
                btnSend.setEnabled(true);
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_moments_detail;
    }

    /**
     * Each code selects both the URL and body built in handleMessage2 and the branch taken in
     * onSuccess2.
     */
    public final int requestDetail = 7;//动态 详情
    public final int requestComment = 8;//评论接口

    public final int requestDelete = 9;//删除

    public final int requestDeleteComment = 11;//删除评论
    public final int requestLike = 13;//点赞

    @Override
    public void handleMessage2(int mESSAGE, String... param) {
        // A fresh map for every call, so fields put for an earlier request are not sent with this
        // one; dataMap and cachedString are inherited fields.
        dataMap = new HashMap();
        if (mESSAGE == requestDetail) { //动态检索
            // Detail, like and comment show the loading indicator; delete and delete-comment do
            // not, though dismissLoading still runs when their reply comes.
            showLoading();
            cachedString = ApiUrls.listNewsUrl;
            dataMap.put("newsId", newsId);
        } else if (mESSAGE == requestLike) { //点赞
            showLoading();
            cachedString = ApiUrls.likeNewsUrl;
            dataMap.put("newsId", newsId);
        } else if (mESSAGE == requestComment) { //评论
            showLoading();
            cachedString = ApiUrls.commentNewsUrl;
            dataMap.put("newsId", newsId);
            // touuid is always the post author's uuid, even for a reply; the replied-to comment is
            // identified only through toid.
            dataMap.put("touuid", moments.getUuid());

            // param[0] is an index into the current commentInfo list, not an id; the id is looked
            // up here, and toid is left out when that comment has an empty id.
            if (param != null && param.length > 0 && !TextUtils.isEmpty(param[0])) {
                int position = Integer.parseInt(param[0]);
                String commId = moments.getCommentInfo().get(position).getId();

                if (!TextUtils.isEmpty(commId)) {
                    dataMap.put("toid", moments.getCommentInfo().get(position).getId());
                }
            }
            // The comment text is read from the input at send time and trimmed.
            dataMap.put("comment", etComment.getText().toString().trim());
        } else if (mESSAGE == requestDelete) { //删除
            cachedString = ApiUrls.delNewsUrl;
            dataMap.put("newsId", newsId);
        } else if (mESSAGE == requestDeleteComment) { //删除评论
            cachedString = ApiUrls.delCommentUrl;
            // param[0] is again a list index, resolved to the comment id here; onSuccess2 removes
            // the same index, so the list must not change between the tap and the reply.
            dataMap.put("id", moments.getCommentInfo().get(Integer.valueOf(param[0])).getId());
        }
        // On error the body is logged and the indicator hidden, with no toast and no change to
        // moments. On success the raw body is logged and passed, with the same code and params, to
        // handleResponseString before the indicator is hidden.
        HttpClient.postRaw(this, cachedString, dataMap, new StringCallback() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtils.log(simpleName, "onError:" + response.body());
                dismissLoading();
            }

            @Override
            public void onSuccess(Response<String> response) {
                LogUtils.log(simpleName, "onSuccess:" + response.body());
                handleResponseString(mESSAGE, response.body(), param);
                dismissLoading();
            }
        });
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        tvTitle.setText("详情");
        // A missing extra gives 0, which is still sent as newsId.
        newsId = getIntent().getLongExtra("newsId", 0L);
        etComment.addTextChangedListener(commentWatcher);
        // Giving the input focus while the emoji panel is open closes the panel and resets the
        // emoji button, so the panel and the keyboard are not shown together.
        etComment.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus && emojiPanelShown) {
                emojiPanelShown = false;
                btnEmoji.setImageResource(R.drawable.action_face_selector);
                moreGroups.setVisibility(View.GONE);
            }
        });

        // First detail fetch; every other part of the screen is bound from its reply.
        handleMessage2(requestDetail);
    }

    @Override
    public void onSuccess2(int MESSAGE, JSONObject jsonObject, String msg, String... o) throws JSONException {
        if (MESSAGE == requestDetail) {
            JSONObject dataObj = jsonObject.getJSONObject("data");

            // Only the first post of fiendNewsList is used. An empty list keeps any earlier
            // moments, so a refetch with no result leaves the old post on screen, while a first
            // fetch with no result shows a toast and closes.
            List<Moments> momentsList = JsonUtils.fromJsonList(dataObj.getJSONArray("fiendNewsList").toString(), Moments.class);

            if (!momentsList.isEmpty()) {
                this.moments = momentsList.get(0);
            }

            if (moments == null) {
                ToastUtils.show(this, "系统开小差了，请稍候再试");
                finish();
            } else {
                // Header first, then the block for the post's viewType, then likes and comments;
                // the last step also runs alone after like, comment and delete-comment replies.
                bindMomentInfo();
                bindShareContent();

                bindLikesAndComments();
            }
        } else if (MESSAGE == requestLike) {

            // The reply gives the new like state; 1 adds the current user to the likes, and any
            // other value removes them.
            JSONObject data = jsonObject.getJSONObject("data");

            int isLike = data.getInt("isLike");//1点赞

            // The local like entry is built from the current user so the likes row can be updated
            // without refetching the post.
            MomentsLike like = new MomentsLike();
            like.setName(UserInfo.getInstance().getNickName());
            like.setUuid(UserInfo.getInstance().getUuid());

            moments.setIsLikes(isLike);

            if (isLike == 1) {
                if (moments.getLikesName() == null) {
                    List<MomentsLike> likesNames = new ArrayList<>();
                    likesNames.add(like);
                    moments.setLikesName(likesNames);
                } else {
                    moments.getLikesName().add(like);
                }
            } else {
                // Removes only the first entry with the current user's uuid and stops at once, so
                // the list is not read again by the for-each loop after the removal.
                for (MomentsLike liked : moments.getLikesName()) {
                    if (liked.getUuid().equals(UserInfo.getInstance().getUuid())) {
                        moments.getLikesName().remove(liked);
                        break;
                    }
                }
            }

            bindLikesAndComments();
        } else if (MESSAGE == requestComment) {
            JSONObject dataObj = jsonObject.getJSONObject("data");
            // Only id, newsId, comment and toid are taken from the reply; the author uuid and name
            // come from the current user.
            MomentsComment commentInfo = JsonUtils.fromJson(dataObj.getJSONObject("commentInfo").toString(), MomentsComment.class);

            MomentsComment comment = new MomentsComment();
            comment.setId(commentInfo.getId());
            comment.setNewsId(commentInfo.getNewsId());
            comment.setComment(commentInfo.getComment());
            comment.setUuid(UserInfo.getInstance().getUuid());
            comment.setUuidName(UserInfo.getInstance().getNickName());
            comment.setToid(commentInfo.getToid());

            // For a top-level comment touuid and its name are the current user's; for a reply they
            // copy the author of the comment at replyPosition. replyPosition is read here, when
            // the reply arrives, so it must still hold the value used at send time.
            if (moments.getCommentInfo() == null) {
                List<MomentsComment> commentList = new ArrayList<>();
                comment.setTouuid(UserInfo.getInstance().getUuid());
                comment.setTouuidName(UserInfo.getInstance().getNickName());
                commentList.add(comment);
                moments.setCommentInfo(commentList);
            } else {

                if (replyPosition == -1) {
                    comment.setTouuid(UserInfo.getInstance().getUuid());
                    comment.setTouuidName(UserInfo.getInstance().getNickName());
                    moments.getCommentInfo().add(comment);
                } else {
                    comment.setTouuid(moments.getCommentInfo().get(replyPosition).getUuid());
                    comment.setTouuidName(moments.getCommentInfo().get(replyPosition).getUuidName());
                    moments.getCommentInfo().add(comment);
                }
            }
            bindLikesAndComments();
            // Clearing the text also disables send through commentWatcher, and resetting
            // replyPosition to -1 makes the next send a top-level comment.
            etComment.setText("");
            etComment.setHint("评论");
            replyPosition = -1;//重置

            // After a successful comment both the emoji panel and the soft keyboard are closed.
            if (moreGroups.getVisibility() == View.VISIBLE) {
                moreGroups.setVisibility(View.GONE);
            }
            boolean shown = KeyboardUtils.isKeyboardShown(MomentsDetailActivity.this);
            if (shown) {
                KeyboardUtils.hideKeyboard(MomentsDetailActivity.this, etComment);
            }
        } else if (MESSAGE == requestDelete) {
            ToastUtil.toastShortMessage("已删除");
            // RESULT_OK tells the opening screen that the post is gone before this screen closes.
            setResult(RESULT_OK);
            finish();
        } else if (MESSAGE == requestDeleteComment) {
            // o[0] is expected to be the index string sent by showCommentActionSheet; that comment
            // is removed from the local list, which is then rebound.
            int position = Integer.parseInt(o[0]);
            moments.getCommentInfo().remove(position);
            bindLikesAndComments();
        }
    }

    /**
     * Fills the author header: name, avatar, timestamp, verification badge, and up to three auth
     * lines whose sources depend on authType.
     */
    public final void bindMomentInfo() {
        tvName.setText(moments.getNickName());
        Glide.with(this)
                .load(ApiUrls.getFullUrl(moments.getHeadImg()))
                .apply(ImageOptions.avatarOptions())
                .into(ivAvatar);

        tvTime.setText(DateUtils2.formatSmartTimestamp(moments.getAddTime()));

        if (moments.getAuthinfo() != null) {
            AuthInfoEntity authinfo = moments.getAuthinfo();

            // authinfo is already known to be non-null here; the badge shows for any non-empty
            // workType except "5".
            if (authinfo != null && !TextUtils.isEmpty(authinfo.getWorkType()) && !TextUtils.equals("5", authinfo.getWorkType())) {
                iv_auth_v.setVisibility(View.VISIBLE);
            } else {
                iv_auth_v.setVisibility(View.GONE);
            }

            // authType picks the fields for tvOrg, tvDept and tvDuty. A value not matched by any
            // branch below changes neither the text nor the visibility of these three views.
            String authType = authinfo.getAuthType();
            if (TextUtils.equals("1", authType)) {
                tvOrg.setText(authinfo.getCompName());
                tvDept.setText(authinfo.getCompDeptName());

                // A title of "未定级" is treated the same as an empty title and hides tvDuty.
                if (!TextUtils.isEmpty(authinfo.getHostTitleName()) && !TextUtils.equals("未定级", authinfo.getHostTitleName())) {
                    tvDuty.setText(authinfo.getHostTitleName());
                    tvDuty.setVisibility(View.VISIBLE);
                } else {
                    tvDuty.setText("");
                    tvDuty.setVisibility(View.GONE);
                }

                tvOrg.setVisibility(View.VISIBLE);
                tvDept.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals("2", authType)) {

                tvOrg.setText(authinfo.getCompName());

                // Prefers compDept and falls back to compDeptName; when both are empty tvDept
                // keeps the text it already had.
                if (!TextUtils.isEmpty(authinfo.getCompDept())) {
                    tvDept.setText(authinfo.getCompDept());
                } else if (!TextUtils.isEmpty(authinfo.getCompDeptName())) {
                    tvDept.setText(authinfo.getCompDeptName());
                }

                // A post name of "无" is treated the same as an empty one and hides tvDuty.
                if (!TextUtils.isEmpty(authinfo.getCompPostName()) && !TextUtils.equals("无", authinfo.getCompPostName())) {
                    tvDuty.setText(authinfo.getCompPostName());
                    tvDuty.setVisibility(View.VISIBLE);
                } else {
                    tvDuty.setText("");
                    tvDuty.setVisibility(View.GONE);
                }

                tvOrg.setVisibility(View.VISIBLE);
                tvDept.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals("3", authType)) {
                // For authType "3" the post name goes into tvDept instead of tvDuty, and tvDuty is
                // left as it was.
                tvOrg.setText(authinfo.getCompName());
                tvDept.setText(authinfo.getCompPostName());

                if (!TextUtils.isEmpty(authinfo.getCompPostName()) && !TextUtils.equals("无", authinfo.getCompPostName())) {
                    tvDept.setText(authinfo.getCompPostName());
                    tvDept.setVisibility(View.VISIBLE);
                } else {
                    tvDept.setText("");
                    tvDept.setVisibility(View.GONE);
                }

                tvOrg.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals("4", authType) || TextUtils.equals("6", authType)) {
                // For "4" and "6" tvOrg gets the company name but is hidden, tvDept is left as it
                // was, and only tvDuty can show.
                tvOrg.setText(authinfo.getCompName());

                if (!TextUtils.isEmpty(authinfo.getCompPostName()) && !TextUtils.equals("无", authinfo.getCompPostName())) {
                    tvDuty.setText(authinfo.getCompPostName());
                    tvDuty.setVisibility(View.VISIBLE);
                } else {
                    tvDuty.setText("");
                    tvDuty.setVisibility(View.GONE);
                }
                tvOrg.setVisibility(View.GONE);
            } else if (TextUtils.equals("5", authType)) { //学生
                // Student auth shows school, formal name and major, all made visible without
                // checking them for emptiness.
                tvOrg.setText(authinfo.getSchoolName());
                tvDept.setText(authinfo.getFormalName());
                tvDuty.setText(authinfo.getMajorName());
                tvOrg.setVisibility(View.VISIBLE);
                tvDept.setVisibility(View.VISIBLE);
                tvDuty.setVisibility(View.VISIBLE);
            }
        } else {
            // Without auth info tvOrg keeps its visibility and shows a placeholder, while
            // department and duty are hidden.
            tvOrg.setText("暂无");
            tvDept.setVisibility(View.GONE);
            tvDuty.setVisibility(View.GONE);
        }

        // An empty body hides the rich text view; otherwise StringUtils.formatText converts it
        // before display.
        if (TextUtils.isEmpty(moments.getNewsInfo())) {
            tvContent.setVisibility(View.GONE);
        } else {
            tvContent.setText(StringUtils.formatText(this, moments.getNewsInfo()));
            tvContent.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(moments.getTitle())) {
            tvNoteTitle.setVisibility(View.GONE);
        } else {
            tvNoteTitle.setText(moments.getTitle());
            tvNoteTitle.setVisibility(View.VISIBLE);
        }

        // The delete link is shown only on the current user's own posts; its click listener is set
        // in every case, but a GONE view receives no clicks.
        String uuid = moments.getUuid();
        if (uuid.equals(UserInfo.getInstance().getUuid())) {
            tvDel.setVisibility(View.VISIBLE);
        } else {
            tvDel.setVisibility(View.GONE);
        }
        tvDel.setOnClickListener(view -> {
            //dialog
            showDeleteDialog(view);
        });
    }

    /**
     * Deletion is sent only from the positive button; the dialog closes first, and the delete
     * reply sets the result and closes this screen.
     */
    private void showDeleteDialog(View view) {
        CustomDialog oneFriendDeleteDialog = new CustomDialog(MomentsDetailActivity.this);
        oneFriendDeleteDialog.setMessage("删除该医友圈？").setPositive("删除").setNegtive("取消").setTitle("").setSingle(false).setOnClickBottomListener(new CustomDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                oneFriendDeleteDialog.dismiss();
                handleMessage2(requestDelete);
            }

            @Override
            public void onNegtiveClick() {
                oneFriendDeleteDialog.dismiss();
            }
        }).show();
    }

    /**
     * Opens the in-app web view with the link and its display title as extras.
     */
    private void openWebPage(String url, String title, View v) {
        Intent intent = new Intent(MomentsDetailActivity.this, MyWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    /**
     * Opens the video preview with autoplay on, passing the video and thumbnail URLs the caller
     * has already made absolute.
     */
    private void playVideo(String videoUrl, String thumbUrl, View v) {
        Intent intent = new Intent(this, VideoPreviewActivity.class);
        intent.putExtra("url", videoUrl);
        intent.putExtra("autoPlay", true);
        intent.putExtra("thumbUrl", thumbUrl);
        startActivity(intent);
    }

    /**
     * Opens the image preview at index 0 of the post's full image list; used by the single-image
     * layout.
     */
    private void previewFirstImage(View v) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", 0);
        // The list is cast to Serializable for the bundle, which throws unless the list object
        // returned by getImgUrlFormat is serializable.
        bundle.putSerializable("list", (Serializable) moments.getImgUrlFormat());
        openActivity(PicturePreviewV2Activity.class, bundle);
    }

    /**
     * Opens the image preview at the tapped grid index over the same full list, so the viewer can
     * swipe to the other images.
     */
    private void previewImage(int position, View v) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putSerializable("list", (Serializable) moments.getImgUrlFormat());
        openActivity(PicturePreviewV2Activity.class, bundle);
    }

    /**
     * Opens the shared post's own detail screen by the newsId stored in its content node.
     */
    private void openDynamicDetail(ContentNode contentNode, View v) {
        Intent intent = new Intent(this, DynamicDetailActivity.class);
        intent.putExtra("newsId", contentNode.getNewsId());
        startActivity(intent);
    }

    /**
     * Opens the article detail screen with the newsId from the shared article's content node.
     */
    private void openShareArticle(ContentNode contentNode, View v) {
        //文章详情
        Intent intent = new Intent(this, NewsDetailActivity.class);
        intent.putExtra("newsId", contentNode.getNewsId());
        startActivity(intent);
    }

    /**
     * Same target as openShareArticle, used by the article card.
     */
    private void openArticle(ContentNode contentNode, View v) {
        Intent intent = new Intent(this, NewsDetailActivity.class);
        intent.putExtra("newsId", contentNode.getNewsId());
        startActivity(intent);//文章详情
    }

    /**
     * Shows at most one content block, chosen by viewType, and wires its click; a viewType with no
     * case leaves every block as the layout set it.
     */
    public final void bindShareContent() {

        switch (moments.getViewType()) {
            case 1://gridview
                RequestOptions options = new RequestOptions().centerCrop();
                DrawableTransitionOptions transition = DrawableTransitionOptions.withCrossFade();
                gridImage.setSingleImageSize(120, 160);
                gridImage.setAdapter(new NineGridImageAdapter(MomentsDetailActivity.this, options, transition, moments.getImgUrlFormat()));
                // Grid taps pass the tapped index, so the preview opens on that image.
                gridImage.setOnImageClickListener((position, view) -> {
                    previewImage(position, view);
                });
                gridImage.setVisibility(View.VISIBLE);
                break;
            case 2://video
                // Video posts keep both URLs in the first node: videoimgUrl holds the video and
                // imgUrl the thumbnail, each made absolute with ApiUrls.getFullUrl.
                String videoUrl = ApiUrls.getFullUrl(moments.getImgUrlFormat().get(0).getVideoimgUrl());
                String thumbUrl = ApiUrls.getFullUrl(moments.getImgUrlFormat().get(0).getImgUrl());

                Glide.with(this)
                        .load(thumbUrl)
                        .apply(ImageOptions.defaultOptions())
                        .into(ivVideoThumb);

                ivPlay.setOnClickListener(v -> {
                    playVideo(videoUrl, thumbUrl, v);
                });
                ctrlVideo.setVisibility(View.VISIBLE);
                break;
            case 3: {//web
                ContentNode contentNode = moments.getImgUrlFormat().get(0);

                // Link posts carry a shareInfo map; url is read directly, while title and logo
                // fall back to the url itself. Example: a map holding only url shows that url as
                // the title and also loads it as the image.
                Map<String, Object> shareInfo = contentNode.getShareInfo();

                String title, link;

                link = (String) shareInfo.get("url");

                if (shareInfo.containsKey("title")) {
                    title = (String) shareInfo.get("title");
                } else {
                    title = link;
                }
                tvLinkTitleMain.setText(title);

                String imgUrl;
                if (shareInfo.containsKey("logo")) {
                    imgUrl = (String) shareInfo.get("logo");
                } else {
                    imgUrl = link;
                }

                // With a resource tag the title gets two leading spaces, because setTextWithTag
                // covers the first character with the tag icon; the image is loaded the same way
                // in both branches.
                if (shareInfo.containsKey("resource")) {
                    String tag = (String) shareInfo.get("resource");
                    setTextWithTag(tvLinkTitleMain, "  " + title, tag);

                    Glide.with(MomentsDetailActivity.this)
                            .load(imgUrl)
                            .apply(ImageOptions.defaultOptions())
                            .into(ivLinkImg);
                } else {
                    tvLinkTitleMain.setText(title);
                    Glide.with(MomentsDetailActivity.this)
                            .load(imgUrl)
                            .apply(ImageOptions.defaultOptions())
                            .into(ivLinkImg);
                }
                // A final copy is needed because title is assigned in two branches, and the lambda
                // can capture only effectively final locals.
                String finalTitle = title;
                ctrlLink.setOnClickListener(view -> {
                    openWebPage(link, finalTitle, view);
                });
                ctrlLink.setVisibility(View.VISIBLE);
                break;
            }
            case 4://newsImgs

                // The image is loaded and made clickable only when the list has exactly one node,
                // while ivImage is made visible in every case.
                if (moments.getImgUrlFormat() != null && moments.getImgUrlFormat().size() == 1) {

                    ContentNode pic = moments.getImgUrlFormat().get(0);
                    ChatUiUtils.loadAdaptiveImage(this, ivImage, ApiUrls.getFullUrl(pic.getImgUrl()), false);
                    ivImage.setOnClickListener(this::previewFirstImage);
                }
                ivImage.setVisibility(View.VISIBLE);
                break;
            case 8:

                if (moments.getImgUrlFormat() != null && moments.getImgUrlFormat().size() > 0) {
                    ContentNode node = moments.getImgUrlFormat().get(0);
                    String tag = node.getResource();
                    // Falls back to "分享了图片" when the node has no title.
                    String title = !TextUtils.isEmpty(node.getTitle()) ? node.getTitle() : "分享了图片";
                    // A resource tag switches to the tagged title and a fixed drawable instead of
                    // the node's image; both paths open DynamicDetailActivity with the node's
                    // newsId.
                    if (!TextUtils.isEmpty(tag)) {
                        setTextWithTag(tvShareDynamicTitleSub, "  " + title, tag);

                        Glide.with(this)
                                .load(R.drawable.ic_ac_blue)
                                .apply(ImageOptions.defaultOptions())
                                .into(ivShareDynamicImg);
                        ctrlShareDynamic.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(MomentsDetailActivity.this, DynamicDetailActivity.class);
                                intent.putExtra("newsId", node.getNewsId());
                                startActivity(intent);
                            }
                        });
                    } else {
                        tvShareDynamicTitleSub.setText(title);
                        Glide.with(this)
                                .load(ApiUrls.getFullUrl(node.getImgUrl()))
                                .apply(ImageOptions.defaultOptions())
                                .into(ivShareDynamicImg);

                        ctrlShareDynamic.setOnClickListener(view1 -> {
                            openDynamicDetail(node, view1);//动态详情
                        });
                    }
                    ctrlShareDynamic.setVisibility(View.VISIBLE);
                }
                break;
            case 9:

                // hasVideo "1" shows the play mark over the shared article card; any other value,
                // or an empty node list, hides it.
                String hasVideo = moments.getHasVideo();

                if (moments.getImgUrlFormat() != null && moments.getImgUrlFormat().size() > 0) {

                    ContentNode node = moments.getImgUrlFormat().get(0);

                    tvShareTitleMain.setText(node.getTitle());

                    // Subtitle order: mani, then newsInfo reduced to plain text, then a fixed text
                    // when both are empty.
                    String subTitle;
                    if (!TextUtils.isEmpty(node.getMani())) {
                        subTitle = node.getMani();
                    } else if (!TextUtils.isEmpty(node.getNewsInfo())) {
                        subTitle = StringUtils.toPlainText(node.getNewsInfo());
                    } else {
                        subTitle = "分享了文章";
                    }
                    tvShareTitleSub.setText(subTitle);

                    Glide.with(MomentsDetailActivity.this)
                            .load(ApiUrls.getFullUrl(node.getImgUrl()))
                            .apply(ImageOptions.defaultOptions())
                            .into(ivShareImg);

                    ctrlShareArticle.setOnClickListener(view -> {
                        openShareArticle(node, view);
                    });
                    ctrlShareArticle.setVisibility(View.VISIBLE);

                    if ("1".equals(hasVideo)) {
                        ivPlaySV.setVisibility(View.VISIBLE);
                    } else {
                        ivPlaySV.setVisibility(View.GONE);
                    }
                } else {
                    ivPlaySV.setVisibility(View.GONE);
                }
                break;
            case 10://文章
                String hasV = moments.getHasVideo();

                // Same abstract fallback as case 9 but ending in "..."; an empty imgUrl hides the
                // cover image, and hasVideo "1" shows the play mark.
                if (moments.getImgUrlFormat() != null && moments.getImgUrlFormat().size() > 0) {
                    ContentNode contentNode1 = moments.getImgUrlFormat().get(0);
                    String abstraction;
                    if (!TextUtils.isEmpty(contentNode1.getMani())) {
                        abstraction = contentNode1.getMani();
                    } else if (!TextUtils.isEmpty(contentNode1.getNewsInfo())) {
                        abstraction = StringUtils.toPlainText(contentNode1.getNewsInfo());
                    } else {
                        abstraction = "...";
                    }
                    tvArticleAbstract.setText(abstraction);
                    tvArticleTitle.setText(contentNode1.getTitle());

                    if (TextUtils.isEmpty(contentNode1.getImgUrl())) {
                        ivArticleImg.setVisibility(View.GONE);
                    } else {
                        ivArticleImg.setVisibility(View.VISIBLE);
                        Glide.with(MomentsDetailActivity.this)
                                .load(ApiUrls.getFullUrl(contentNode1.getImgUrl()))
                                .apply(ImageOptions.defaultOptions())
                                .into(ivArticleImg);
                    }

                    ctrlArticle.setOnClickListener(view -> {
                        openArticle(contentNode1, view);
                    });
                    ctrlArticle.setVisibility(View.VISIBLE);

                    if ("1".equals(hasV)) {
                        ivPlayV.setVisibility(View.VISIBLE);
                    } else {
                        ivPlayV.setVisibility(View.GONE);
                    }
                } else {
                    ivPlayV.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * The whole block hides when both lists are null or empty; otherwise each half shows only when
     * its own list has entries. Example: two likes and no comments shows the like row and hides
     * the comment tag and list.
     */
    public final void bindLikesAndComments() {

        if ((moments.getLikesName() == null || moments.getLikesName().isEmpty()) && (moments.getCommentInfo() == null || moments.getCommentInfo().isEmpty())) {
            ctrlLikeComm.setVisibility(View.GONE);
        } else {
            ctrlLikeComm.setVisibility(View.VISIBLE);
            if (moments.getLikesName() == null || moments.getLikesName().isEmpty()) {
                ivLikeTag.setVisibility(View.GONE);
                listLikes.setVisibility(View.GONE);
            } else {

                ivLikeTag.setVisibility(View.VISIBLE);
                listLikes.setVisibility(View.VISIBLE);
                listLikes.setDatas(moments.getLikesName());

                // Each bind sets a new listener that opens the profile of the liker at the tapped
                // position.
                listLikes.setOnItemClickListener(position -> {
                    openLikerProfile(position);
                });

            }
            if (moments.getCommentInfo() == null || moments.getCommentInfo().isEmpty()) {
                ivCommTag.setVisibility(View.GONE);
                rvCommon.setVisibility(View.GONE);
            } else {
                ivCommTag.setVisibility(View.VISIBLE);
                rvCommon.setVisibility(View.VISIBLE);

                // A new LinearLayoutManager is set on every bind that has comments.
                rvCommon.setLayoutManager(new LinearLayoutManager(this));

                refreshCommentList();
            }
        }
    }

    /**
     * position indexes likesName as it was bound into listLikes.
     */
    private void openLikerProfile(int position) {
        Intent intent = new Intent(MomentsDetailActivity.this, FriendCircleV2Activity.class);
        intent.putExtra("uuid", moments.getLikesName().get(position).getUuid());
        startActivity(intent);
    }

    /**
     * The adapter is built once from the current list; later calls give it the list again and set
     * it on rvCommon again.
     */
    public final void refreshCommentList() {

        if (commentAdapter == null) {
            commentAdapter = new MomentsCommentAdapter(MomentsDetailActivity.this, moments.getCommentInfo(), -1);
            rvCommon.setAdapter(commentAdapter);

            // Tapping your own comment offers deletion and clears any reply target; tapping
            // someone else's makes it the reply target, sets the hint to their name and raises the
            // keyboard.
            commentAdapter.setOnItemClickListener((adapter, view, position) -> {

                if (TextUtils.equals(UserInfo.getInstance().getUuid(), moments.getCommentInfo().get(position).getUuid())) {//delete comment
                    replyPosition = -1;
                    showCommentActionSheet(position);
                } else {//reply
                    replyPosition = position;
                    etComment.setHint("回复" + moments.getCommentInfo().get(position).getUuidName());
                    KeyboardUtils.showKeyboard(MomentsDetailActivity.this, etComment);
                }
            });
        } else {
            commentAdapter.setList(moments.getCommentInfo());
            rvCommon.setAdapter(commentAdapter);
        }
    }

    /**
     * Kept as a field so the lambdas in showCommentActionSheet can dismiss it; each call replaces
     * it with a new dialog.
     */
    public BottomSheetDialog bottomSheetDialog;

    public final void showCommentActionSheet(int position) {

        bottomSheetDialog = new BottomSheetDialog(activity, R.style.BottomSheetDialog);
        View view = LayoutInflater.from(activity).inflate(R.layout.view_moments_del_comment, null);
        bottomSheetDialog.setContentView(view);
        TextView tvDelete = (TextView) view.findViewById(R.id.tv_del);
        View viewCancel = view.findViewById(R.id.tv_cancel);
        viewCancel.setOnClickListener(v -> {
            bottomSheetDialog.dismiss();
        });

        tvDelete.setOnClickListener(v -> {
            // The position goes as a string param to handleMessage2, which resolves it to the
            // comment id, and onSuccess2 later removes that index.
            handleMessage2(requestDeleteComment, String.valueOf(position));
            bottomSheetDialog.dismiss();
        });
        bottomSheetDialog.show();
    }

    /**
     * Applies the tag icon inside a posted Runnable on the view's queue. text is expected to start
     * with a spare character, since the icon span covers index 0; an unknown or null tag sets the
     * plain text, leading spaces included.
     */
    public final void setTextWithTag(TextView targetView, String text, String tag) {
        // setText into a SpannableString
        targetView.post(new Runnable() {
            @Override
            public void run() {
                Resources res = getResources();

                SpannableString spanString = new SpannableString(text);
                Drawable drawable = null;
                if (TextUtils.equals("activity", tag)) {
                    drawable = res.getDrawable(R.drawable.ic_tag_activity);
                } else if (TextUtils.equals("meeting", tag)) {
                    drawable = res.getDrawable(R.drawable.ic_tag_meeting);
                } else if (TextUtils.equals("recruit", tag)) {
                    drawable = res.getDrawable(R.drawable.ic_tag_recruit);
                } else if (TextUtils.equals("naxin", tag)) {
                    drawable = res.getDrawable(R.drawable.ic_tag_naxin);
                }
                if (drawable == null) {
                    targetView.setText(text);
                    return;
                }

                // Bounds at intrinsic size are set before the span is created so the drawable has
                // a size to draw at.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                // SPAN_INCLUSIVE_EXCLUSIVE over 0..1 covers only the first character, which the
                // icon then replaces on screen.
                spanString.setSpan(new CenteredImageSpan(drawable), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                targetView.setText(spanString);
            }
        });
    }

    /**
     * -1 means no reply target. A tap on another user's comment sets it; the comment popup action,
     * a tap on one's own comment and a successful comment reply reset it.
     */
    public int replyPosition = -1;

    /**
     * True while the emoji panel is shown in place of the keyboard; btn_emoji flips it and input
     * focus clears it.
     */
    public boolean emojiPanelShown = false;

    /**
     * The moments parameter shadows the field; the like label shows the cancel text when isLikes
     * is 1.
     */
    public final void showActionPopup(View view, Moments moments) {

        View contentView = getLayoutInflater().inflate(R.layout.pop_moments_action, null, false);

        PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.AnimRight);
        TextView tvLike = contentView.findViewById(R.id.tv_action_like);

        if (moments.getIsLikes() == 1) {
            tvLike.setText("取消");
        } else {
            tvLike.setText("赞");
        }

        contentView.findViewById(R.id.tv_action_like).setOnClickListener(v -> {

            // Each popup action dismisses the popup first; like sends a toggle request whose reply
            // gives the new state.
            popupWindow.dismiss();
            handleMessage2(requestLike);
        });

        contentView.findViewById(R.id.tv_action_comment).setOnClickListener(v -> {
            popupWindow.dismiss();
            // Commenting from the popup targets the post itself, so any reply target is cleared
            // first.
            replyPosition = -1;
            KeyboardUtils.showKeyboard(MomentsDetailActivity.this, etComment);
        });

        // measure(0, 0) uses unspecified specs so the wrap_content popup size is known before it
        // shows. The offsets put it left of the anchor and centre it vertically on it. Example:
        // anchor 40x20 px, popup 200x60 px, 16dp as 48 px gives x -40-200-48 = -288 and y -30-10 =
        // -40.
        contentView.measure(0, 0);
        popupWindow.showAsDropDown(view, -view.getMeasuredWidth() - contentView.getMeasuredWidth() - DensityUtils.dp2px(this, 16.0F), -contentView.getMeasuredHeight() / 2 - view.getHeight() / 2);
    }

    //显示表情面板
    public final void showEmojiPanel() {
        // The fragment manager and FaceFragment are created on first use and reused each time the
        // panel opens.
        if (fragmentManager == null) {
            fragmentManager = getSupportFragmentManager();
        }

        if (faceFragment == null) {
            faceFragment = new FaceFragment();
        }

        // The keyboard is hidden before the panel container is shown.
        KeyboardUtils.hideKeyboard(MomentsDetailActivity.this, etComment);
        moreGroups.setVisibility(View.VISIBLE);
        //表情面板相关设置
        faceFragment.setListener(new FaceFragment.OnEmojiClickListener() {
            @Override
            public void onEmojiDelete() {
                // Backspace for the panel: when the character before the cursor is ']' it scans
                // back to the nearest '[' and deletes the whole token if FaceManager knows it;
                // otherwise one character goes. Example: "hi[x]" with cursor 5 finds '[' at 2 and
                // deletes 2..5.
                int start = etComment.getSelectionStart();
                Editable editable = etComment.getText();
                // At the start of the text there is nothing to delete.
                if (start <= 0) {
                    return;
                }
                boolean delete = false;
                if (editable.charAt(start - 1) == ']') {//判断是否是自定义表情
                    for (int bracketIndex = start - 2; bracketIndex >= 0; bracketIndex--) {
                        // The scan stops at the first '[' it meets; a token FaceManager does not
                        // know falls back to deleting one character.
                        if (editable.charAt(bracketIndex) == '[') {
                            CharSequence charSequence = editable.subSequence(bracketIndex, start);
                            if (FaceManager.isFaceChar(charSequence.toString())) {
                                start = bracketIndex;
                                editable.delete(start, start + charSequence.length());
                                delete = true;
                                break;
                            } else {
                                break;
                            }
                        }
                    }
                }
                if (!delete) {//非自定义表情
                    editable.delete(start - 1, start);
                }
            }

            @Override
            public void onEmojiClick(Emoji emoji) {
                int start = etComment.getSelectionStart();
                Editable editable = etComment.getText();
                // Inserts the face key at the cursor, then FaceManager processes the whole input
                // text again.
                editable.insert(start, emoji.getFaceKey());
                FaceManager.handlerEmojiText(etComment, editable.toString(), true);
            }

            @Override
            public void onCustomFaceClick(int groupIndex, CustomFace customFace) {
            }
        });
        // commitAllowingStateLoss lets the replace run even after the activity state has been
        // saved, at the cost that the change may not survive a restore.
        fragmentManager.beginTransaction().replace(R.id.more_groups, faceFragment).commitAllowingStateLoss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the author page opened under 0x1035 refetches this post.
        if (requestCode == 0x1035 && resultCode == RESULT_OK) {
            handleMessage2(requestDetail);
        }
    }
}
