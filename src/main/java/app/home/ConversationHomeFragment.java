/*
 * Drives the app's message home screen: a conversation list, a header with points, plus-menu and
 * search icons, and a long-press menu for each conversation. Item taps either open one of several
 * notification pages, which are picked by fixed conversation ids, or open the folded list or a
 * chat. A chain of server calls shows start-up popups one after another, each starting the next
 * when it shows nothing, fails or is closed: version check, subject keywords, pending tasks, test
 * count, invites, advertisement, then a points summary. Screens opened for a result resume that
 * chain in onActivityResult, and EventBus refresh events reload the list.
 */
package app.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;

import com.gartero.chat.R;
import com.gartero.chat.activity.account.ChooseSubjectActivity;
import com.gartero.chat.activity.account.TjPersonActivity;
import com.gartero.chat.activity.account.VersionUpdActivity;
import com.gartero.chat.activity.common.SystemNotificationActivity;
import com.gartero.chat.activity.contact.AddFriendManageActivity;
import com.gartero.chat.activity.contact.CreateGroupChatActivity;
import com.gartero.chat.activity.contact.CreateGroupChatByTypeActivity;
import com.gartero.chat.activity.lctest.LcTestListActivity;
import com.gartero.chat.activity.mcase.entity.SubscribeNewEntity;
import com.gartero.chat.activity.mdt.DiscussInvitePopActivity;
import com.gartero.chat.activity.my.BananaPointActivity;
import com.gartero.chat.activity.my.CustomerActivity;
import com.gartero.chat.app.BaseApplication;
import com.gartero.chat.entity.AdEntity;
import com.gartero.chat.entity.CircleEntity;
import com.gartero.chat.entity.TeamPopStep;
import com.gartero.chat.entity.VersionEntity;
import com.gartero.chat.event.HomeTabSwitchEvent;
import com.gartero.chat.utils.ChatUiUtils;
import com.gartero.chat.utils.StringUtils;
import com.gartero.chat.widget.pop.BasePopWindow;
import com.gartero.chat.widget.pop.PopAboutApp;
import com.gartero.chat.widget.pop.PopAdvertising;
import com.gartero.chat.widget.pop.PopBananaPoint;
import com.gartero.chat.widget.pop.PopInviteHome;
import com.gartero.chat.widget.pop.PopLeTestHome;
import com.gartero.chat.widget.pop.PopMdtTask;
import com.tencent.qcloud.tuikit.timcommon.component.action.PopActionClickListener;
import com.tencent.qcloud.tuikit.timcommon.component.action.PopDialogAdapter;
import com.tencent.qcloud.tuikit.timcommon.component.action.PopMenuAction;
import com.tencent.qcloud.tuikit.timcommon.component.fragments.BaseFragment;
import com.tencent.qcloud.tuikit.timcommon.util.ScreenUtil;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;
import com.tencent.qcloud.tuikit.tuiconversation.classicui.interfaces.OnConversationAdapterListener;
import com.tencent.qcloud.tuikit.tuiconversation.classicui.page.TUIFoldedConversationActivity;
import com.tencent.qcloud.tuikit.tuiconversation.classicui.widget.ConversationLayout;
import com.tencent.qcloud.tuikit.tuiconversation.classicui.widget.ConversationListAdapter;
import com.tencent.qcloud.tuikit.tuiconversation.commonutil.ConversationUtils;
import com.tencent.qcloud.tuikit.tuiconversation.presenter.ConversationPresenter;
import com.tencent.qcloud.tuikit.tuisearch.classicui.page.SearchMainActivity;

import com.gartero.chat.event.ChatListRefreshEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import api.ApiUrls;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import app.main.AdJumper;
import app.main.PermissionHelper2;
import app.main.ScanResultHandler;

import network.HttpClient;

import json.JsonUtils;

/**
 * Fragment that owns the conversation layout and its presenter, the header buttons, two popup
 * windows (plus menu and per-item menu) and the state those popups share.
 */
public class ConversationHomeFragment extends BaseFragment {
    public ConversationLayout conversationLayout;
    public ContentLoadingProgressBar progressBar;

    public View bannerView;
    public ImageView getPointIcon, plusIcon, searchIcon;
    public LinearLayout emptyLayout;
    public Button addFriendButton;
    public View rootView;
    public PopupWindow popMenuWindow;
    public ListView mPopMenuList;
    public ConversationPresenter presenter;
    public PopDialogAdapter mPopMenuAdapter;
    /**
     * Items of the long-press menu, rebuilt on each long press; menu list clicks read from it by
     * position.
     */
    public List<PopMenuAction> mPopMenuActions = new ArrayList<>();

    /**
     * Conversation id of the item whose long-press menu is open; set to "" when that menu closes.
     */
    public String mSelectedConversationId;
    /**
     * Not read anywhere in this fragment.
     */
    public boolean isForward = true;

    /**
     * 切换首页 tab
     */
    public static void switchToHomeTab(View view) {
        // The value 1 is passed as the tab index to whatever subscriber switches tabs; the view
        // argument is ignored.
        EventBus.getDefault().post(new HomeTabSwitchEvent(1));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK do nothing, so a cancelled screen does not resume the popup
        // chain.
        if (resultCode == Activity.RESULT_OK) {
            if (129 == requestCode) {  //扫一扫结果
                if ((null != data)) {
                    // Hands the scanned text, stored under the "codedContent" extra, to
                    // ScanResultHandler.
                    new ScanResultHandler(getActivity()).handleScanResult(data.getStringExtra("codedContent"));
                }
            } else if (2423 == requestCode) {
                // Returning from DiscussInvitePopActivity continues the chain at the test-count
                // step.
                requestLeTestCount();
            } else if (4417 == requestCode) {
                // Returning from TjPersonActivity (started by checkCircleList) jumps to the
                // notification and points step.
                checkLoginAndSubscribe();
            } else if (4416 == requestCode) {
                if (data != null) {
                    // ChooseSubjectActivity may report a skip; 1 goes straight to the points step,
                    // and anything else, or no data, runs the pending-task step.
                    int isSkip = data.getIntExtra("isSkip", 0);
                    if (isSkip == 1) {
                        checkLoginAndSubscribe();
                        return;
                    }
                }
                requestPopupSteps();
            } else if (4419 == requestCode) {
                checkLoginAndSubscribe();
            }
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated before initView, because initView finds every child through
        // rootView.
        rootView = inflater.inflate(R.layout.conversation_fragment, container, false);
        initView();
        return rootView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    public final void initView() {
        //初始化EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        conversationLayout = rootView.findViewById(R.id.conversation_layout);
        progressBar = rootView.findViewById(com.gartero.chat.R.id.progressBar);
        bannerView = rootView.findViewById(R.id.viewBanner);
        getPointIcon = rootView.findViewById(R.id.iv_get_point);
        plusIcon = rootView.findViewById(R.id.iv_plus);
        searchIcon = rootView.findViewById(R.id.iv_folding);
        emptyLayout = rootView.findViewById(R.id.ll_default);
        addFriendButton = rootView.findViewById(R.id.btn_add_frd);

        // Sizes the banner view to hold the status bar area.
        ChatUiUtils.setStatusBarPlaceholder(getActivity(), bannerView);

        //初始化ConversationLayout
        presenter = new ConversationPresenter();
        // Show type 1 makes the presenter include the folded-conversation entry, which onItemClick
        // handles through isMarkFold.
        presenter.setConversationListener();
        //显示折叠面板
        presenter.setShowType(1);
        // The presenter has to be attached before initDefault so the layout loads data through it.
        conversationLayout.setPresenter(presenter);

        conversationLayout.initDefault();

        /**
         * 设置会话列表的点击与长按监听
         */
        conversationLayout.getConversationList().setOnConversationAdapterListener(new OnConversationAdapterListener() {
            /**
             * 设置点击事件
             *
             * @param view 点击的view对象
             * @param position 点击列表项的下标
             * @param messageInfo 被点击的会话数据信息
             */
            @Override
            public void onItemClick(View view, int position, ConversationInfo messageInfo) {
                if (presenter != null) {
                    // Any tap clears a manual unread mark on that conversation before navigating.
                    presenter.markConversationUnread(messageInfo, false);
                }

                // Each fixed system id maps to a noticeType for SystemNotificationActivity, from
                // "admin" as 1 through "notification_org_apply" as 8. Any other id is either the
                // folded entry or a normal chat.
                if (TextUtils.equals("admin", messageInfo.getId())) {
                    Intent intent = new Intent(getActivity(), SystemNotificationActivity.class);
                    intent.putExtra("noticeType", 1);
                    startActivity(intent);
                } else if (TextUtils.equals("notification_attention", messageInfo.getId())) {
                    Intent intent = new Intent(getActivity(), SystemNotificationActivity.class);
                    intent.putExtra("noticeType", 2);
                    startActivity(intent);
                } else if (TextUtils.equals("notification_fans", messageInfo.getId())) {
                    Intent intent = new Intent(getActivity(), SystemNotificationActivity.class);
                    intent.putExtra("noticeType", 3);
                    startActivity(intent);
                } else if (TextUtils.equals("notification_interactive", messageInfo.getId())) {
                    Intent intent = new Intent(getActivity(), SystemNotificationActivity.class);
                    intent.putExtra("noticeType", 4);
                    startActivity(intent);
                } else if (TextUtils.equals("notification_clinical_trials", messageInfo.getId())) {
                    Intent intent = new Intent(getActivity(), SystemNotificationActivity.class);
                    intent.putExtra("noticeType", 5);
                    startActivity(intent);
                } else if (TextUtils.equals("notification_mdt", messageInfo.getId())) {
                    Intent intent = new Intent(getActivity(), SystemNotificationActivity.class);
                    intent.putExtra("noticeType", 6);
                    startActivity(intent);
                } else if (TextUtils.equals("notification_activity", messageInfo.getId())) {
                    Intent intent = new Intent(getActivity(), SystemNotificationActivity.class);
                    intent.putExtra("noticeType", 7);
                    startActivity(intent);
                } else if (TextUtils.equals("notification_org_apply", messageInfo.getId())) {
                    Intent intent = new Intent(getActivity(), SystemNotificationActivity.class);
                    intent.putExtra("noticeType", 8);
                    startActivity(intent);
                } else if (messageInfo.isMarkFold()) {
                    //点击进入折叠面板
                    conversationLayout.clearUnreadStatusOfFoldItem();
                    startFoldedConversationActivity();
                } else {
                    //打开会话详情，包括单聊、群聊
                    ChatUiUtils.openChat(getActivity(), messageInfo.getId(), messageInfo.isGroup());
                }

            }

            /**
             * 长按选中会话
             *
             * @param view 长按显示会话项菜单
             * @param messageInfo 被点击的会话数据信息
             */
            @Override
            public void OnItemLongClick(View view, ConversationInfo messageInfo) {
                showItemPopMenu(view, messageInfo);
            }

            @Override
            public void onConversationChanged(List<ConversationInfo> conversations) {
                if (conversations == null) {
                    return;
                }
                // Only the first changed conversation is checked.
                ConversationInfo info = conversations.get(0);
                if (info == null) {
                    return;
                }
                // Closes the long-press menu if the conversation it was opened for has changed, so
                // its actions do not work on stale data. The empty check covers the "" set on
                // dismiss.
                if (!TextUtils.isEmpty(mSelectedConversationId)
                        && mSelectedConversationId.equals(info.getConversationId())
                        && popMenuWindow != null) {
                    popMenuWindow.dismiss();
                }
            }
        });

        addFriendButton.setOnClickListener(v -> switchToHomeTab(v));
        getPointIcon.setOnClickListener(v -> openBananaPoints(v));
        plusIcon.setOnClickListener(v -> onPlusIconClick(v));

        searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SearchMainActivity.class));
            }
        });

        // Clears any pressed highlight left on an item by the adapter when the view is built.
        restoreConversationItemBackground();
    }

    private void openBananaPoints(View view) {
        startActivity(new Intent(getActivity(), BananaPointActivity.class));
    }

    /**
     * “+” 图标的点击事件
     */
    private void onPlusIconClick(View view) {
        showPlusMenu();
    }

    /**
     * Plus-menu popup, built on first use and reused after that.
     */
    public PopupWindow mMenuPopupWindow = null;
    /**
     * Single listener shared by all four plus-menu items; it dispatches on the clicked view id.
     */
    public View.OnClickListener _onPlusMenuItemClickListener = v -> onPlusMenuItemClick(v);

    /**
     * 显示+ 弹框中的菜单
     */
    public final void showPlusMenu() {
        // The layout and listeners are set up only once, and later calls just show the same window
        // again.
        if (mMenuPopupWindow == null) {
            //初始化pop menuView
            View view = getLayoutInflater().inflate(R.layout.menu, null, false);
            // The last argument makes the window focusable, so a touch outside or the back key
            // closes it.
            mMenuPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

            view.findViewById(R.id.menu_group_private).setOnClickListener(_onPlusMenuItemClickListener);   // 发起私聊群
            view.findViewById(R.id.menu_group).setOnClickListener(_onPlusMenuItemClickListener);     // 创建群聊
            view.findViewById(R.id.menu_frend).setOnClickListener(_onPlusMenuItemClickListener);     // 添加好友
            view.findViewById(R.id.menu_sys).setOnClickListener(_onPlusMenuItemClickListener);   // 扫一扫
        }


        // Anchored to the activity's plus icon, looked up through getActivity().
        mMenuPopupWindow.showAsDropDown(getActivity().findViewById(R.id.iv_plus), 0, 0);
    }

    /**
     * 查看+ 菜单中各菜单项的点击事件
     */
    private void onPlusMenuItemClick(View view) {

        switch (view.getId()) {
            case R.id.menu_sys:
                // Scanning starts by asking for camera and storage permissions.
                PermissionHelper2.requestCameraAndStoragePermissions(getActivity());
                break;
            case R.id.menu_frend:
                // Adding friends and creating groups both require real-name authentication; if the
                // check returns false, nothing opens, but the menu still closes below.
                if (ChatUiUtils.ensureRealNameAuth(getActivity())) {
                    Intent intent = new Intent(BaseApplication.getInstance(), AddFriendManageActivity.class);
                    // Request code 4137 is not handled in onActivityResult.
                    startActivityForResult(intent, 4137);
                }
                break;
            case R.id.menu_group:
                if (ChatUiUtils.ensureRealNameAuth(getActivity())) {
                    startActivity(new Intent(getActivity(), CreateGroupChatActivity.class));
                }
                break;
            case R.id.menu_group_private:
                // Opens the typed group creation screen set up as a private group: type 1, label
                // "n", tag "Private" and title "私聊群".
                Bundle bundle = new Bundle();
                bundle.putInt("group_type", 1);
                bundle.putString("titleName", "私聊群");
                bundle.putString("groupLabel", "n");
                bundle.putString("group_tag", "Private");
                Intent intent = new Intent(getActivity(), CreateGroupChatByTypeActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }

        // Every menu click closes the popup, including unknown ids.
        mMenuPopupWindow.dismiss();
    }

    //更新空页面
    private void updateEmptyView() {
        ConversationListAdapter adapter = conversationLayout.getConversationList().getAdapter();
        // The empty layout hides only when the adapter has more than two items. For example, a
        // count of 2 still shows it and a count of 3 hides it, and a missing adapter shows it as
        // well.
        if (null != adapter && adapter.getItemCount() > 2) {
            emptyLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 刷新页面
     *
     * @param delaytime 刷新页面时间 单位毫秒
     */
    public final void refreshConversationsDelayed(long delaytime) {
        if (null != conversationLayout.getConversationList()) {
            // The Handler is bound to the calling thread's looper. Called from the main-thread
            // event below, the recount runs on the main thread after the delay.
            new Handler().postDelayed(() -> updateEmptyView(), delaytime);
        } else {
            // Without a list view, the empty layout is shown at once.
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * First advertisement from the last fetch; AdJumper reads it when the ad is tapped.
     */
    public AdEntity advertisement;

    public final void fetchAdvertisement() {
        Map<String, Object> params = new HashMap<>();
        // Requests the ad list with type 9.
        params.put("type", 9);
        HttpClient.post(this, ApiUrls.adviceListUrl, params, new HttpClient.Listener() {
            @Override
            public void onFailure(String errorMsg) {
                // When the fetch fails, the list is empty or parsing throws, the chain moves on to
                // the notification and points step.
                checkLoginAndSubscribe();
            }

            @Override
            public void onSuccess(@NonNull JSONObject response, @NonNull String msg, Map<String, Object> params) throws JSONException {
                try {
                    JSONObject data = response.getJSONObject("data");

                    String listStr = data.getString("list");
                    List<AdEntity> list = JsonUtils.fromJsonList(listStr, AdEntity.class);
                    if (list.isEmpty()) {
                        checkLoginAndSubscribe();
                        return;
                    }

                    // Only the first ad in the list is shown.
                    advertisement = list.get(0);
                    showAdvertisementPop();
                } catch (Exception e) {
                    e.printStackTrace();
                    checkLoginAndSubscribe();
                }
            }
        });
    }

    public final void showAdvertisementPop() {
        PopAdvertising popAdvertising =
                new PopAdvertising(getActivity(), (callBack, data, params) -> onAdvertisementCallback(callBack, data, params));
        popAdvertising.setImg(advertisement.getImgUrl());
        popAdvertising.show();
    }

    /**
     * 广告弹窗的回调
     */
    private void onAdvertisementCallback(int type, Object data, String[] params) {
        // Callback type 1 means the ad was tapped, and AdJumper opens the target of the stored
        // advertisement; other types are ignored.
        if (type == 1) {
            AdJumper.openAd(getActivity(), advertisement);
        }
    }

    /**
     * 显示关于APP 窗口
     */
    public final void showAboutAppPop() {
        // Callback type 1 opens the customer page.
        BasePopWindow popAboutApp = new PopAboutApp(getActivity(), (callBack, data, params) -> onAboutCallback(callBack, data, params));
        popAboutApp.show();
    }

    public final void checkLoginAndSubscribe() {
        // The subscription fetch runs only when checkNotificationPermission returns true;
        // otherwise the chain stops here.
        if (PermissionHelper2.checkNotificationPermission(getActivity(), null)) {
            fetchSubscribeInfo();
        }
    }

    public final void fetchSubscribeInfo() {
        Map<String, Object> params = new HashMap<>();

        // Last server step of the popup chain. Its failure is ignored, so nothing follows it.
        HttpClient.post(this, ApiUrls.doctorDailyReportUrl, params, new HttpClient.Listener() {
            @Override
            public void onFailure(String errorMsg) {
            }

            @Override
            public void onSuccess(@NonNull JSONObject response, @NonNull String msg, Map<String, Object> params) throws JSONException {
                JSONObject data = response.getJSONObject("data");
                // optJSONObject returns null when "subscribe" is absent, and then the title stays
                // null.
                JSONObject subscribe = data.optJSONObject("subscribe");
                // The points value is passed on as the popup subtitle.
                String points = data.getString("points");
                String title = null;
                if (subscribe != null) {
                    title = subscribe.getString("uuid");
                }

                int action = data.getInt("action");
                // The points popup appears only when the server returns action 0.
                if (action == 0) {
                    fetchBananaPointAccount(title, points);
                }
            }
        });
    }

    public final void checkCircleList() {
        Map<String, Object> params = new HashMap<>();
        // Asks for one record, just enough to tell if the follow list is empty.
        params.put("page", 1);
        params.put("pageSize", 1);

        HttpClient.post(this, ApiUrls.doctorFollowListUrl, params, new HttpClient.Listener() {
            @Override
            public void onFailure(String errorMsg) {
                requestPopupSteps();
            }

            @Override
            public void onSuccess(@NonNull JSONObject response, @NonNull String msg, Map<String, Object> params) throws JSONException {
                JSONObject data = response.getJSONObject("data");
                String cycleListStr = data.getString("cycleList");
                List<CircleEntity> circleList = JsonUtils.fromJsonList(cycleListStr, CircleEntity.class);

                // An empty circle list opens TjPersonActivity, which returns through request code
                // 4417; otherwise the chain continues at the pending-task step.
                if (circleList.isEmpty()) {
                    Intent intent = new Intent(getActivity(), TjPersonActivity.class);
                    startActivityForResult(intent, 4417);
                } else {
                    requestPopupSteps();
                }
            }
        });
    }

    public final void checkSubscribedSubjects() {
        // Asks whether the user has any interest subjects; a failure skips straight to the
        // pending-task step.
        HttpClient.post(this, ApiUrls.hasInterestSubjectUrl, new HashMap<>(), new HttpClient.Listener() {
            @Override
            public void onFailure(String errorMsg) {
                requestPopupSteps();
            }

            @Override
            public void onSuccess(@NonNull JSONObject response, @NonNull String msg, Map<String, Object> params) throws JSONException {
                String list = response.getJSONObject("data").getString("list");
                List<SubscribeNewEntity> subscribes = JsonUtils.fromJsonList(list, SubscribeNewEntity.class);
                if (subscribes.isEmpty()) {     //未订阅主题关键字；
                    Intent intent = new Intent(getActivity(), ChooseSubjectActivity.class);
                    // Request code 4416 brings the result back to onActivityResult, which picks
                    // the next step from the isSkip extra.
                    startActivityForResult(intent, 4416);
                } else {        //已设置关键词
                    requestPopupSteps();
                }
            }
        });
    }

    public final void fetchBananaPointAccount(String title, String subTitle) {
        //查询香蕉币财富账户
        HttpClient.post(this, ApiUrls.myPageUrl, new HashMap<>(), new HttpClient.Listener() {
            @Override
            public void onFailure(String errorMsg) {

            }

            @Override
            public void onSuccess(@NonNull JSONObject response, @NonNull String msg, Map<String, Object> params) throws JSONException {
                String points = response.getJSONObject("data").getJSONObject("accountInfo").getString("jfAccount");
                showBananaPointPop(title, subTitle, points);
            }
        });
    }

    /**
     * 显示香蕉币弹窗
     */
    public final void showBananaPointPop(String title, String subTitle, String points) {
        // Type 0 opens the points mall; type 2 opens BananaPointActivity with the balance in the
        // "point" extra.
        PopBananaPoint popBananaPoint = new PopBananaPoint(getActivity(), new BasePopWindow.PopCallBack() {
            @Override
            public void onConfirm(int type, Object data, String... params) {
                if (type == 0) {
                    ChatUiUtils.openPointsMall(getActivity());
                } else if (type == 2) {
                    Intent intent = new Intent(getActivity(), BananaPointActivity.class);
                    intent.putExtra("point", points);
                    startActivity(intent);
                }
            }
        });
        // The popup does not close on outside touches, so it needs an explicit choice.
        popBananaPoint.setOutsideTouchable(false);
        popBananaPoint.setData(title, subTitle);
        popBananaPoint.show();
    }

    /**
     * First step of the popup chain: sends type "1" and the installed version name to the version
     * endpoint.
     */
    public final void checkAppVersion() {
        Map<String, Object> params = new HashMap<>();
        params.put("type", "1");
        try {
            // If the version name can't be read, the request goes out without a "version" key.
            params.put("version", StringUtils.getVersionName(getActivity()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        HttpClient.post(this, ApiUrls.getVersionUrl, params, new HttpClient.Listener() {
            @Override
            public void onFailure(String errorMsg) {
                // A failed version request skips to the subject step.
                checkSubscribedSubjects();
            }

            @Override
            public void onSuccess(@NonNull JSONObject response, @NonNull String msg, Map<String, Object> params) throws JSONException {
                // The whole "data" object is parsed into a VersionEntity.
                VersionEntity version = JsonUtils.fromJson(response.getString("data"), VersionEntity.class);
                handleVersionCheck(version);
            }
        });
    }

    public final void handleVersionCheck(VersionEntity version) {
        try {
            // Compares the server's version number with the local version code. For example, 12
            // against 11 opens the update screen with request code 2425, while 11 against 11 moves
            // on.
            if (version.getVersionV() > StringUtils.getVersionCode(getActivity())) {
                Intent intent = new Intent(getActivity(), VersionUpdActivity.class).putExtra("entity", version);
                // Request code 2425 is not handled in onActivityResult, so the chain does not
                // resume from this branch.
                startActivityForResult(intent, 2425);
            } else {
                checkSubscribedSubjects();
            }
        } catch (Exception e) {
            e.printStackTrace();
            checkSubscribedSubjects();
        }
    }

    public final void fetchInviteCount() {
        Map<String, Object> params = new HashMap<>();
        // Page 0 with size 1000 and status 0; only totalNum in the reply is used.
        params.put("pageSize", 1000);
        params.put("page", 0);
        params.put("status", 0);
        HttpClient.post(this, ApiUrls.yaoqingListUrl, params, new HttpClient.Listener() {
            @Override
            public void onFailure(String errorMsg) {
                fetchAdvertisement();
            }

            @Override
            public void onSuccess(@NonNull JSONObject response, @NonNull String msg, Map<String, Object> params) throws JSONException {
                try {
                    int totalNum = response.getJSONObject("data").getInt("totalNum");
                    // A positive total shows the invite popup. Zero, a failure or a parse error
                    // goes to the advertisement step.
                    if (totalNum > 0) {
                        showInvitePop(totalNum);
                    } else {
                        fetchAdvertisement();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    fetchAdvertisement();
                }
            }
        });
    }

    public final void showInvitePop(int count) {
        PopInviteHome popInviteHome = new PopInviteHome(getActivity(), (callBack, data, params) -> onInviteCallback(callBack, data, params));
        popInviteHome.setData(count);
        popInviteHome.show();
    }

    /**
     * Types 1, 0 and -1 all continue to the advertisement step; other types end the chain.
     */
    private void onInviteCallback(int type, Object data, String[] params) {
        if (type == 1) {
            fetchAdvertisement();
        } else if (type == 0 || type == -1) {
            fetchAdvertisement();
        }
    }

    public final void requestAck() {
        // Posts to the claim endpoint and ignores both success and failure.
        HttpClient.post(this, ApiUrls.ctraClaimUrl, new HashMap<>(), new HttpClient.Listener() {
            @Override
            public void onFailure(String errorMsg) {

            }
            @Override
            public void onSuccess(@NonNull JSONObject response, @NonNull String msg, Map<String, Object> params) throws JSONException {
            }
        });
    }

    /**
     * 关于APP 弹窗的回调
     */
    private void onAboutCallback(int type, Object data, String[] params) {
        if (type == 1) {
            startActivity(new Intent(getActivity(), CustomerActivity.class));
        }
    }

    public final void showLeTestHomePop(int count) {
        BasePopWindow popAboutApp = new PopLeTestHome(getActivity(), new BasePopWindow.PopCallBack() {
            @Override
            public void onConfirm(int type, Object data, String... params) {
                // Closing (-1) or declining (0) moves on to invites. Accepting (1) opens the test
                // list on tab 1, sends the claim and then moves on.
                if (-1 == type || 0 == type) {
                    fetchInviteCount();
                } else if (1 == type) {
                    startActivity(new Intent(getActivity(), LcTestListActivity.class).putExtra("current", 1));

                    requestAck();
                    fetchInviteCount();
                }
            }
        });

        ((PopLeTestHome) popAboutApp).setData(count);

        popAboutApp.show();
    }

    /**
     * Steps and order id kept from a "confim.mdt" reply before DiscussInvitePopActivity opens.
     */
    public List<TeamPopStep> teamPopSteps = null;
    public String pendingOrderId;

    public final void requestPopupSteps() {
        // Fetches pending tasks. The "showType" in the "info" object decides between the daily
        // task popup, the discussion invite screen and skipping ahead.
        HttpClient.post(this, ApiUrls.waitMeTaskUrl, new HashMap<>(), new HttpClient.Listener() {
            @Override
            public void onFailure(String errorMsg) {
                requestLeTestCount();
            }

            @Override
            public void onSuccess(@NonNull JSONObject response, @NonNull String msg, Map<String, Object> params) throws JSONException {
                try {
                    JSONObject data = response.getJSONObject("data");
                    Map<String, Object> map1 = JsonUtils.fromJsonMap(data.getString("info"));
                    List<TeamPopStep> stepList = JsonUtils.fromJsonList(data.getString("stepList"), TeamPopStep.class);
                    // "win.daily" shows the task popup only when there are steps; with an empty
                    // list it goes on to the test count.
                    if (map1 != null && "win.daily".equals(map1.get("showType"))) {
                        if (!stepList.isEmpty()) {
                            //拉起弹窗
                            showMdtTaskPop(stepList);
                        } else {
                            requestLeTestCount();
                        }
                    } else if (map1 != null && "confim.mdt".equals(map1.get("showType"))) {
                        // The "details" object supplies the order id. A missing "details" or a
                        // cast failure falls into the catch and continues at the test count.
                        Map<String, Object> teamInfo = JsonUtils.fromJsonMap(data.getString("details"));
                        teamPopSteps = stepList;
                        pendingOrderId = (String) teamInfo.get("orderId");
                        Intent intent = new Intent(getActivity(), DiscussInvitePopActivity.class);
                        // Request code 2423 resumes at requestLeTestCount in onActivityResult.
                        startActivityForResult(intent, 2423);

                    } else {
                        requestLeTestCount();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    requestLeTestCount();
                }
            }
        });
    }

    public final void showMdtTaskPop(List<TeamPopStep> stepList) {
        PopMdtTask popMdtTask = new PopMdtTask(getActivity(), new BasePopWindow.PopCallBack() {
            @Override
            public void onConfirm(int type, Object data, String... params) {
                // Only callback type -1 continues to the test-count step; other types end the
                // chain at this popup.
                if (-1 == type) {
                    requestLeTestCount();
                }
            }
        });
        popMdtTask.setData(stepList);
        popMdtTask.show();
    }

    //查询需参加的问题单
    public final void requestLeTestCount() {
        HttpClient.post(this, ApiUrls.ctraClaimNumUrl, new HashMap<>(), new HttpClient.Listener() {
            @Override
            public void onFailure(String errorMsg) {
                fetchInviteCount();
            }

            @Override
            public void onSuccess(@NonNull JSONObject response, @NonNull String msg, Map<String, Object> params) throws JSONException {
                try {
                    // The "data" field is read as a plain integer count. A positive count shows
                    // the test popup; zero, a failure or a parse error goes to invites.
                    int count = response.getInt("data");
                    if (count > 0) {
                        showLeTestHomePop(count);
                    } else {
                        fetchInviteCount();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    fetchInviteCount();
                }
            }
        });

    }

    /**
     * isMark true builds a "mark unread" item and false a "mark read" item. Clicking it passes the
     * same flag to markConversationUnread.
     */
    public final void addMarkUnreadPopMenuAction(boolean isMark) {
        PopMenuAction pMenu = new PopMenuAction();
        pMenu.setActionClickListener(new PopActionClickListener() {
            @Override
            public void onActionClick(int postion, Object data) {
                conversationLayout.markConversationUnread((ConversationInfo) data, isMark);
            }
        });
        if (isMark) {
            pMenu.setActionName(getResources().getString(R.string.mark_unread));
        } else {
            pMenu.setActionName(getResources().getString(R.string.mark_read));
        }
        // Inserted at index 0 so the read or unread item comes before delete.
        mPopMenuActions.add(0, pMenu);
    }

    public final void addDeletePopMenuAction() {
        PopMenuAction pMenu = new PopMenuAction();
        pMenu.setActionClickListener(new PopActionClickListener() {
            @Override
            public void onActionClick(int position, Object data) {
                conversationLayout.deleteConversation((ConversationInfo) data);
            }
        });
        pMenu.setActionName(getResources().getString(R.string.chat_delete));
        // Appended at the end, so it follows the read or unread item.
        mPopMenuActions.add(pMenu);
    }

    //重置会话项的选中状态
    public void restoreConversationItemBackground() {
        // Only acts when the adapter reports a pressed item, and redraws just the item at
        // getCurrentPosition.
        if (conversationLayout.getConversationList().getAdapter() != null && conversationLayout.getConversationList().getAdapter().isClick()) {
            conversationLayout.getConversationList().getAdapter().setClick(false);
            conversationLayout.getConversationList().getAdapter().notifyItemChanged(conversationLayout.getConversationList().getAdapter().getCurrentPosition());
        }
    }

    public final void showItemPopMenu(View itemView, ConversationInfo conversationInfo) {
        // Starts from an empty action list, so actions from the previous long press are dropped.
        initPopMenuAction();
        // The folded entry gets no actions, so its menu has an empty list.
        if (!conversationInfo.isMarkFold()) {
            // A conversation with unread messages, or one marked unread by hand, is offered "mark
            // read"; any other is offered "mark unread".
            if (conversationInfo.getUnRead() > 0) {
                addMarkUnreadPopMenuAction(false);
            } else if (conversationInfo.isMarkUnread()) {
                addMarkUnreadPopMenuAction(false);
            } else {
                addMarkUnreadPopMenuAction(true);
            }
            addDeletePopMenuAction();
        }
        View popView = LayoutInflater.from(getActivity()).inflate(R.layout.conversation_pop_menu_layout, null);
        mPopMenuList = popView.findViewById(R.id.pop_menu_list);
        mPopMenuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions match mPopMenuActions because the adapter below is fed that same list.
                PopMenuAction action = mPopMenuActions.get(position);
                if (action.getActionClickListener() != null) {
                    action.getActionClickListener().onActionClick(position, conversationInfo);
                }
                popMenuWindow.dismiss();
                restoreConversationItemBackground();

            }
        });
        // Swaps the pin and unpin labels to match isTop. Only the actions built above are in the
        // list, so this changes only an item whose label is exactly one of those strings.
        for (int index = 0; index < mPopMenuActions.size(); index++) {
            PopMenuAction action = mPopMenuActions.get(index);
            if (conversationInfo.isTop()) {
                if (action.getActionName().equals(getResources().getString(R.string.chat_top))) {
                    action.setActionName(getResources().getString(R.string.quit_chat_top));
                }
            } else {
                if (action.getActionName().equals(getResources().getString(R.string.quit_chat_top))) {
                    action.setActionName(getResources().getString(R.string.chat_top));
                }
            }
        }

        mPopMenuAdapter = new PopDialogAdapter();
        mPopMenuList.setAdapter(mPopMenuAdapter);
        mPopMenuAdapter.setDataSource(mPopMenuActions);

        popMenuWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is set so outside touches reach the window and close it.
        popMenuWindow.setBackgroundDrawable(new ColorDrawable());
        popMenuWindow.setOutsideTouchable(true);

        // The width is measured from the adapter's content, so the window fits its longest item.
        int w = ConversationUtils.getListUnspecifiedWidth(mPopMenuAdapter, mPopMenuList);
        popMenuWindow.setWidth(w);

        mSelectedConversationId = conversationInfo.getConversationId();
        popMenuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                restoreConversationItemBackground();
                // Cleared so onConversationChanged stops matching this conversation after the menu
                // is gone.
                mSelectedConversationId = "";
            }
        });

        // The menu opens at the item's horizontal middle, a third of the item's height above its
        // bottom edge.
        int offsetX = itemView.getWidth() / 2;
        int offsetY = -itemView.getHeight() / 3;
        // Assumes three rows of 45dp each for the overflow check.
        int popViewHeight = ScreenUtil.dip2px(45) * 3;

        // Moves the menu above the item if it would go past the bottom of the layout. For example,
        // with a height of 180, y of 1500, a 405px menu and a bottom of 1800, the sum
        // -60+405+1500+180 = 2025 is over 1800, so offsetY becomes -465.
        if (offsetY + popViewHeight + itemView.getY() + itemView.getHeight() > conversationLayout.getBottom()) {
            offsetY -= popViewHeight;
        }
        popMenuWindow.showAsDropDown(itemView, offsetX, offsetY, Gravity.START | Gravity.TOP);
    }

    public final void initPopMenuAction() {
        // tempActions is always empty, so the list is left empty.
        List<PopMenuAction> tempActions = new ArrayList<>();
        mPopMenuActions.clear();
        mPopMenuActions.addAll(tempActions);
    }

    public final void startFoldedConversationActivity() {
        Intent intent = new Intent(getActivity(), TUIFoldedConversationActivity.class);
        startActivity(intent);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Hides the progress bar each time the fragment becomes visible.
        if (progressBar.getVisibility() == View.VISIBLE) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on the main thread, which the Handler in refreshConversationsDelayed relies on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteConversation(ChatListRefreshEvent aevent) {
        if (aevent == null) {
            return;
        }
        if (null != presenter) {
            // Reloads the data first, then checks the empty view 350 ms later, after the adapter
            // has had time to update.
            presenter.reloadConversation();
        }
        refreshConversationsDelayed(350);//刷新页面
    }

    @Override
    public void onDestroy() {
        //解除注册EventBus
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }



}
