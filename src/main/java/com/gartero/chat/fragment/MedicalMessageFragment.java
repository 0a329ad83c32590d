package com.gartero.chat.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.gartero.chat.R;
import com.gartero.chat.activity.contact.AddFriendManageActivity;
import com.gartero.chat.activity.contact.CreateGroupChatActivity;
import com.gartero.chat.activity.contact.CreateGroupChatByTypeActivity;
import com.gartero.chat.adapter.ContactPagerAdapter;
import com.gartero.chat.app.BaseFragment2;
import com.gartero.chat.event.MedicalMsgEvent;
import com.gartero.chat.utils.ChatUiUtils;
import com.gartero.chat.utils.LogUtils;
import com.tencent.imsdk.v2.V2TIMFriendApplication;
import com.tencent.imsdk.v2.V2TIMFriendApplicationResult;
import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMFriendshipListener;
import com.tencent.imsdk.v2.V2TIMGroupApplicationResult;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import app.home.ConversationHomeFragment;
import app.main.PermissionHelper2;
import app.main.ScanResultHandler;

public class MedicalMessageFragment extends BaseFragment2
	{

	@BindView(R.id.ctrl_frg_title)
	ConstraintLayout ctrlFrgTitle;
	@BindView(R.id.iv_plus)
	ImageView ivPlus;
	@BindView(R.id.top_divider)
	View topDivider;

	public ConversationHomeFragment chatListFragment;
	public AddressBookFragment addressBookFragment;
	public List<Fragment> fragments;
	public static final String ARG_PARAM1 = "param1";
	public static final String ARG_PARAM2 = "param2";
	public boolean dataLoaded = false;
	public PopupWindow menuPopup = null;
	@BindView(R.id.view_pager)
	ViewPager viewPager;
	@BindView(R.id.tv_title_msg)
	TextView tvTitleMsg;
	@BindView(R.id.iv_search)
	ImageView ivSearch;
	@BindView(R.id.view_bar)
	View viewBar;
	public int totalUnread;
	public int friendApplyUnread;
	public int groupApplyUnread;
	public View.OnClickListener menuClickListener = v -> handleMenuClick(v);


	private void handleMenuClick(View menu) {
		if(menu.getId() == R.id.menu_group_private) {
			Bundle bundle=new Bundle();
			bundle.putInt("group_type",1);
			bundle.putString("titleName","私聊群");
			bundle.putString("groupLabel", "n");
			bundle.putString("group_tag", "Private");
			Intent intent=new Intent(getActivity(), CreateGroupChatByTypeActivity.class);
			intent.putExtras(bundle);
			startActivity(intent);
		}
		if(menu.getId() == R.id.menu_group) {
			if(ChatUiUtils.ensureRealNameAuth(mActivity))
				openActivity(getActivity(), CreateGroupChatActivity.class, null);
		}
		if(menu.getId() == R.id.menu_frend) {
			if(ChatUiUtils.ensureRealNameAuth(mActivity))
				startActivity(new Intent(mActivity, AddFriendManageActivity.class));
		}
		if(menu.getId() == R.id.menu_sys) {
			PermissionHelper2.requestCameraAndStoragePermissions(getActivity());
		}
		menuPopup.dismiss();
	}

	public MedicalMessageFragment() {
	}

	/**
	 * Use this factory method to create a new instance of
	 * this fragment using the provided parameters.
	 *
	 * @param param1 Parameter 1.
	 * @param param2 Parameter 2.
	 * @return A new instance of fragment MedicalMessageFragment.
	 */
	public static MedicalMessageFragment newInstance(String param1, String param2)
		{
		MedicalMessageFragment fragment=new MedicalMessageFragment();
		Bundle args=new Bundle();
		args.putString(ARG_PARAM1, param1);
		args.putString(ARG_PARAM2, param2);
		fragment.setArguments(args);
		return fragment;
		}

	@Override
	public int getLayoutId()
		{
		return R.layout.fragment_medical_message;
		}

	@Override
	public void onExtraData(int requestCode, String... extra)
		{
		}

	@Override
	public void initViews(@Nullable Bundle savedInstanceState)
		{
		ChatUiUtils.setStatusBarPlaceholder(mActivity, viewBar);
		fragments=new ArrayList<>();
		chatListFragment=new ConversationHomeFragment();
		fragments.add(chatListFragment);
		ContactPagerAdapter adapter=new ContactPagerAdapter(getChildFragmentManager(),
			new CharSequence[]{""}, fragments);
		viewPager.setOffscreenPageLimit(fragments.size());
		viewPager.setAdapter(adapter);
		addFriendListener();
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});

		}


	@Override
	public void onResponseSuccess(int requestCode, JSONObject object, String msg, String... extra)
		throws JSONException
		{
		}

	@Override
	public boolean needLoadData()
		{
		return false;
		}


	public final void fetchFriendUnread() {
		V2TIMManager.getFriendshipManager().getFriendApplicationList(new V2TIMValueCallback<V2TIMFriendApplicationResult>() {
			@Override
			public void onSuccess(V2TIMFriendApplicationResult v2TIMFriendApplicationResult) {
				List<V2TIMFriendApplication> applicationList=v2TIMFriendApplicationResult.getFriendApplicationList();
				if(applicationList!=null) {
					friendApplyUnread=v2TIMFriendApplicationResult.getUnreadCount();
					totalUnread+=friendApplyUnread;
					fetchGroupUnread();
				}
			}

			@Override
			public void onError(int code, String desc) {
			}
		});
	}

	public final void fetchGroupUnread() {
		V2TIMManager.getGroupManager().getGroupApplicationList(new V2TIMValueCallback<V2TIMGroupApplicationResult>() {
			@Override
			public void onSuccess(V2TIMGroupApplicationResult v2TIMGroupApplicationResult) {
				if(v2TIMGroupApplicationResult!=null&&v2TIMGroupApplicationResult.getUnreadCount()>0) {
					groupApplyUnread=v2TIMGroupApplicationResult.getUnreadCount();
					totalUnread+=groupApplyUnread;
				}
			}

			@Override
			public void onError(int code, String desc) {
				LogUtils.log("", desc);
			}
		});
	}

	public final void addFriendListener() {
		V2TIMManager.getFriendshipManager().setFriendListener(new V2TIMFriendshipListener() {

			@Override
			public void onBlackListAdd(List<V2TIMFriendInfo> infoList) {
				super.onBlackListAdd(infoList);
			}

			@Override
			public void onBlackListDeleted(List<String> userList) {
				super.onBlackListDeleted(userList);
			}

			@Override
			public void onFriendApplicationListAdded(List<V2TIMFriendApplication> applicationList) {
				super.onFriendApplicationListAdded(applicationList);
				totalUnread=0;
				fetchFriendUnread();
			}

			@Override
			public void onFriendApplicationListDeleted(List<String> userIDList) {
				super.onFriendApplicationListDeleted(userIDList);
				totalUnread=0;
				fetchFriendUnread();
			}

			@Override
			public void onFriendApplicationListRead() {
				super.onFriendApplicationListRead();
				totalUnread=0;
				fetchFriendUnread();
			}

			@Override
			public void onFriendInfoChanged(List<V2TIMFriendInfo> infoList) {
				super.onFriendInfoChanged(infoList);
			}

			@Override
			public void onFriendListAdded(List<V2TIMFriendInfo> users) {
				super.onFriendListAdded(users);
			}

			@Override
			public void onFriendListDeleted(List<String> userIDList) {
				super.onFriendListDeleted(userIDList);
			}
		});
	}


	public final void updateTitleStyle(boolean titleRight) {
		if(titleRight) {
			tvTitleMsg.setTextColor((ContextCompat.getColor(mActivity, R.color.text_dark_common)));
			tvTitleMsg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
			tvTitleMsg.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		} else {
			tvTitleMsg.setTextColor((ContextCompat.getColor(mActivity, R.color.gray_8)));
			tvTitleMsg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
			tvTitleMsg.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
		}
	}

	public final void showPlusMenu() {
		if(menuPopup==null) {
			View menu=getLayoutInflater().inflate(R.layout.menu, null, false);
			menuPopup=new PopupWindow(menu, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
			menu.findViewById(R.id.menu_group_private).setOnClickListener(menuClickListener);//私聊群
			menu.findViewById(R.id.menu_group).setOnClickListener(menuClickListener);//群聊
			menu.findViewById(R.id.menu_frend).setOnClickListener(menuClickListener);//添加好友
			menu.findViewById(R.id.menu_sys).setOnClickListener(menuClickListener);
		}
		menuPopup.showAsDropDown(mActivity.findViewById(R.id.iv_plus), 0, 0);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
		{
		super.onActivityResult(requestCode, resultCode, data);
		if(Activity.RESULT_OK == resultCode) {
			if(requestCode==129) {//二维码
				if(data!=null) {
					String codedContent=data.getStringExtra("codedContent");
					new ScanResultHandler(getActivity()).handleScanResult(codedContent);
				}
			}
		}
		}

	@OnClick({R.id.tv_title_msg, R.id.tv_title_contacts, R.id.iv_search, R.id.iv_plus})
	public void onClick(View view)
		{
		switch(view.getId()) {
			case R.id.iv_plus:
				showPlusMenu();
				break;
		}

		}

	@Subscribe(threadMode=ThreadMode.MAIN)
	public void onConversationEventReceive(MedicalMsgEvent event)
		{
		if(event==null) {
			return;
		}
			viewPager.setCurrentItem(event.getPosition(), true);
		}


	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
		{
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);

		}

	@Override
	public void onDestroy()
		{
		super.onDestroy();
		EventBus.getDefault().unregister(this);
		}

	@Override
	public void onHiddenChanged(boolean hidden)
		{
		super.onHiddenChanged(hidden);
		}

	@Override
	public void onResume()
		{
		super.onResume();
		if(!dataLoaded) {
			dataLoaded=true;
			initViews(null);

			}
		}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser)
		{
		super.setUserVisibleHint(isVisibleToUser);
		LogUtils.log(className, "setUserVisibleHint，isVisibleToUser=" + isVisibleToUser);


		}
	}
