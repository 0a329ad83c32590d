/*
 * Lets the user pick friends from the IM SDK friend list, with a search on remarks, an
 * alphabetical side index and limits on how many may be picked. Contacts live in the static
 * selectedContacts list, which outlives the activity. loadFriendList reuses that list when it is
 * non-empty; otherwise it fetches friends, and buildContactsFromFriends converts them.
 * refreshContactList then copies everyone except the signed-in user into contacts, which the
 * adapter, index bar and sticky headers share. Taps toggle checked flags on those shared beans and
 * change selectedCount, which updateSelectionUi displays. setResult passes no extras, so the
 * selection exists only as checked flags in selectedContacts.
 */
package com.gartero.chat.activity.contact;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.gartero.chat.adapter.ContactCheckedAdapter;
import com.gartero.chat.app.BaseCommonActivity;
import com.gartero.chat.entity.ContactItemChildBean;
import com.gartero.chat.entity.UserInfo;
import com.gartero.chat.utils.LogUtils;
import com.gartero.chat.utils.ToastUtils;
import com.gartero.chat.widget.ClearEditText;
import com.tencent.imsdk.v2.V2TIMFriendInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.gartero.chat.R;
import com.tencent.qcloud.tuicore.util.BackgroundTasks;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.component.CustomLinearLayoutManager;
import com.tencent.qcloud.tuikit.tuicontact.component.indexlib.IndexBar.widget.IndexBar;
import com.tencent.qcloud.tuikit.tuicontact.component.indexlib.suspension.SuspensionDecoration;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class FriendSelectActivity extends BaseCommonActivity {
   /**
    * Visible rows. The adapter, the index bar and SuspensionDecoration all hold this same list, so
    * it is cleared and refilled in place, never replaced.
    */
   public List<ContactItemChildBean> contacts=new ArrayList<>();
   /**
    * Picks still allowed. initView2 reduces it by the number of preselected uuids; for example,
    * max 200 with 3 uuids gives 197.
    */
   public int maxCount=200;
   /**
    * initView2 replaces this with the "min" extra, or with -1 when that extra is absent, and
    * submitSelection then accepts zero picks.
    */
   public int minCount=1;
   /**
    * Counts checked rows the user can toggle. Locked preselected rows are left out.
    */
   public int selectedCount=0;
   @BindView(com.gartero.chat.R.id.tv_title)
   TextView tvTitle;
   @BindView(com.gartero.chat.R.id.btn_save)
   Button btnSave;
   @BindView(com.gartero.chat.R.id.et_search)
   ClearEditText etSearch;
   @BindView(com.gartero.chat.R.id.rv_contact)
   RecyclerView rvContact;
   @BindView(com.gartero.chat.R.id.index_bar)
   IndexBar indexBar;
   @BindView(com.gartero.chat.R.id.tv_side_bar_hint)
   TextView tvSideBarHint;
   @BindView(R.id.tv_num)
   TextView tvNum;
   @BindView(com.gartero.chat.R.id.tv_hint)
   TextView tvHint;
   public ContactCheckedAdapter adapter;
   /**
    * Last keyword that filterContacts applied. It stays null until the first filter runs.
    */
   public String searchKeyword;
   /**
    * User ids that start checked and cannot be unchecked.
    */
   public ArrayList<String> preselectedUuids;
   @Override
   public void initView2(Bundle savedInstanceState){
      tvTitle.setText("选择好友");
      maxCount = getIntent().getIntExtra("max", maxCount);
      minCount = getIntent().getIntExtra("min", -1);
      preselectedUuids = getIntent().getStringArrayListExtra("uuids");
      if(preselectedUuids!=null){maxCount-=preselectedUuids.size();}
      // The hint shows the minimum only when more than one pick is required; otherwise it shows
      // the remaining maximum.
      if(minCount>1){
         tvHint.setText("最少选择 "+minCount+" 人");
      }else {
         tvHint.setText("最多选择 " + maxCount + " 人");
      }
      btnSave.setText("确定(0/"+maxCount+")");
      initRecyclerView();
      loadFriendList();
      etSearch.setEditEvent(text->onSearchTextChanged(text));
   }
   private void onSearchTextChanged(String text) {
      filterContacts();
   }
   private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
      // Ignores positions past the end of contacts.
      if(position >= contacts.size()){return;}
      ContactItemChildBean bean = contacts.get(position);
      // Preselected rows, which have select mode 1, stay checked and cannot be toggled.
      if(bean.getSelectMode() == 1){return;}
      boolean wasChecked = contacts.get(position).isChecked();
      // Only adding is capped, so unchecking still works when the limit is reached.
      if(!wasChecked&&selectedCount >= maxCount){
         ToastUtil.toastShortMessage("人员过多!!");
         return;
      }
      bean.setChecked(!wasChecked);
      this.adapter.notifyItemChanged(position);
      if(wasChecked) {
         selectedCount--;
      }else{
         selectedCount++;
      }
      updateSelectionUi();
   }
   private void updateAdapter(){
      // The index bar is refreshed on every call so that its letters follow the current contacts.
      indexBar.setSourceDatas(contacts).invalidate();
      // The adapter and the decoration are created once. Later calls only notify, so decorations
      // never stack up.
      if(adapter==null) {
         adapter = new ContactCheckedAdapter(contacts, this);
         rvContact.addItemDecoration(new SuspensionDecoration(this, contacts));
         adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
         rvContact.setAdapter(adapter);
      }else{
         adapter.notifyDataSetChanged();
      }
   }
   public final void initRecyclerView() {
      rvContact = (RecyclerView) findViewById(com.gartero.chat.R.id.rv_contact);
      CustomLinearLayoutManager mManager = new CustomLinearLayoutManager(this);
      //1.先设置RecyclerView的LayoutManager
      rvContact.setLayoutManager(mManager);
      //2.联动 indexBar
      indexBar.setPressedShowTextView(tvSideBarHint)    //设置HintTextView
            .setNeedRealIndex(true)                         //设置需要真实的索引
            .setLayoutManager(mManager);                    //设置RecyclerView的LayoutManager
   }
   public final void loadFriendList() {
      // A non-empty static list from an earlier launch is reused with its checked flags, and the
      // count is rebuilt from those flags.
      if(FriendSelectActivity.selectedContacts!= null&& !FriendSelectActivity.selectedContacts.isEmpty()){
         refreshContactList();
         syncCheckedCount();
         return;
      }
      LogUtils.log(simpleName, "loadFriendListDataAsync");
      V2TIMManager.getFriendshipManager().getFriendList(new V2TIMValueCallback<List<V2TIMFriendInfo>>() {
         @Override
         public void onSuccess(List<V2TIMFriendInfo> v2TIMFriendInfoList) {
            // A null result is treated as empty, so the build still runs and resets the static
            // list to empty.
            if (v2TIMFriendInfoList == null) {
               v2TIMFriendInfoList = new ArrayList<>();
            }
            LogUtils.log(simpleName, "loadFriendListDataAsync->getFriendList:"+v2TIMFriendInfoList.size());
            onFriendsLoaded(FriendSelectActivity.this,v2TIMFriendInfoList);
         }

         @Override
         public void onError(int code, String desc){
            LogUtils.log(simpleName, "loadFriendListDataAsync err code:" + code + ", desc:" + desc);
            ToastUtil.toastShortMessage("loadFriendList error code = " + code + ", desc = " + desc);
         }
      });
   }
   public final void buildContactsFromFriends(List<V2TIMFriendInfo> friends) {
      // Replaces the static list outright, which drops any earlier checks.
      FriendSelectActivity.selectedContacts = new ArrayList<>();
      for (V2TIMFriendInfo friend : friends) {
         ContactItemChildBean contactItemBean = new ContactItemChildBean();
         contactItemBean.covertTIMFriend(friend);
         contactItemBean.setAvatarUrl(friend.getUserProfile().getFaceUrl());
         contactItemBean.setDataType(1);
         // A friend whose id is in preselectedUuids is marked checked and locked.
         if(preselectedUuids!=null&&!preselectedUuids.isEmpty()&&preselectedUuids.contains(friend.getUserID())){
            contactItemBean.setSelectMode(1);//不能取消
            contactItemBean.setChecked(true);
         }
         FriendSelectActivity.selectedContacts.add(contactItemBean);
      }
      refreshContactList();
   }
   public final void filterContacts() {
      // Nothing is filtered before the data has loaded or the adapter exists.
      if(FriendSelectActivity.selectedContacts==null|| FriendSelectActivity.selectedContacts.isEmpty()||adapter==null){return;}
      String keyword = etSearch.getText().toString().trim();
      LogUtils.log(simpleName, keyword);
      // Trace: on the first call with an empty box, keyword is "" and searchKeyword is null, so
      // both are empty and the method returns. Typing "Li" passes both checks and filters the
      // list. Clearing back to "" differs from "Li", so the full list is restored.
      if(TextUtils.isEmpty(keyword)&&TextUtils.isEmpty(searchKeyword)) {
         return;
      }
      if(TextUtils.equals(keyword, searchKeyword)){
         return;
      }
      searchKeyword = keyword;
      contacts.clear();
      if(TextUtils.isEmpty(keyword)) {
         addContactsExcludingSelf();
      }else{
         for ( ContactItemChildBean bean : FriendSelectActivity.selectedContacts) {
            // Matching is a case-sensitive substring test on the remark only, so a bean with no
            // remark never matches. The signed-in user is skipped.
            if(bean.getRemark()!=null && bean.getRemark().contains(keyword)) {
               if(!TextUtils.equals(UserInfo.getInstance().getUuid(), bean.getId())){
                  contacts.add(bean);
               }
            }
            LogUtils.log(simpleName, bean.getRemark());
         }
      }
      indexBar.setSourceDatas(contacts).invalidate();
      if(contacts.isEmpty()){
         ToastUtils.show(this, "无搜索结果");
      }
      adapter.notifyDataSetChanged();
   }
   /**
    * Appends without clearing, so callers clear contacts first.
    */
   public final void addContactsExcludingSelf() {
      if(FriendSelectActivity.selectedContacts!= null && !FriendSelectActivity.selectedContacts.isEmpty()) {
         for (ContactItemChildBean bean : FriendSelectActivity.selectedContacts) {
            if (!TextUtils.equals(UserInfo.getInstance().getUuid(), bean.getId())) {
               contacts.add(bean);
            }
         }
      }
   }

   @OnClick({com.gartero.chat.R.id.iv_back, com.gartero.chat.R.id.btn_save, com.gartero.chat.R.id.tv_lead_in})
   public void onViewClicked(View view) {
      switch (view.getId()) {
         case com.gartero.chat.R.id.iv_back:
            finish();
            break;
         case com.gartero.chat.R.id.btn_save:
            submitSelection();
            break;
      }
   }
   public final void submitSelection() {
      // With min 1 and nothing picked, this shows a toast and the screen stays open.
      if(selectedCount < minCount) {
         ToastUtil.toastShortMessage("请至少选择 "+minCount+" 名联系人!!");
         return;
      }
      this.setResult(RESULT_OK);
      finish();
   }
   @Override
   public boolean isBackEnabled(){
      return false;
   }
   @Override
   public void initStatusBar(int color,boolean darkFont) {
      // Ignores both parameters and always uses dark status bar text.
      ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .navigationBarColor(com.gartero.chat.R.color.gray_10)
            .navigationBarDarkIcon(true)
            .init();
   }
   @Override
   public int getLayoutId() {
      return com.gartero.chat.R.layout.activity_friend_select;
   }
   @Override
   public void handleMessage2(int what, String... params) {

   }
   @Override
   public void onSuccessObject(int type, Object data, String msg, String... extraParams) {

   }
   @Override
   public void onSuccess2(final int type, JSONObject json, String msg, final String... params) throws JSONException {
   }
   public static Intent newIntent(Context context, List<ContactItemChildBean> selected) {
      // Defaults to at most 200 picks and at least 1.
      return createIntent(context, selected, 200, 1);
   }
   public static Intent createIntent(Context context, List<ContactItemChildBean> selected, int max, int min){
      // Resets the flags only when both a selection and a cached list exist. The flags are set on
      // the passed beans themselves, so the marks show only when those beans are the same objects
      // held in the cache.
      if(selected!=null&&!selected.isEmpty()&&FriendSelectActivity.selectedContacts!=null&&!FriendSelectActivity.selectedContacts.isEmpty()){
         for(ContactItemChildBean bean:FriendSelectActivity.selectedContacts){
             bean.setChecked(false);
         }
         for(ContactItemChildBean bean:selected){
             bean.setChecked(true);
         }
      }
      Intent intent = new Intent(context, FriendSelectActivity.class);
      // Only max and min are sent; no "uuids" extra is added, so preselectedUuids stays null for
      // intents built here.
      intent.putExtra("max", max);
      intent.putExtra("min", min);
      return intent;
   }
   /**
    * Shared across launches and read through this class name throughout.
    */
   public static List<ContactItemChildBean> selectedContacts;
   public static void onFriendsLoaded(FriendSelectActivity activity, List<V2TIMFriendInfo> friends) {
      activity.buildContactsFromFriends(friends);
   }
   /**
    * Clearing the list before dropping it means any other holder of the list sees it empty. The
    * next loadFriendList then fetches again.
    */
   public static void clearSelectedContacts(){
       if(FriendSelectActivity.selectedContacts!=null) {
           FriendSelectActivity.selectedContacts.clear();
           FriendSelectActivity.selectedContacts=null;
       }
   }
   public final void syncCheckedCount() {
      if (FriendSelectActivity.selectedContacts == null || FriendSelectActivity.selectedContacts.isEmpty()) {
         return;
      }
      selectedCount = 0;
      // Recounts only toggleable checked beans, so the count matches what onItemClick maintains.
      for (ContactItemChildBean bean : FriendSelectActivity.selectedContacts) {
         if (bean.isChecked() && bean.getSelectMode() != 1) {
            selectedCount++;
         }
      }
      updateSelectionUi();
   }
   public final void updateSelectionUi() {
      tvNum.setText("已选择 "+selectedCount+" 人");
      btnSave.setText("确定 ("+selectedCount+"/"+maxCount+")");
      // The save button is disabled while nothing is selected.
      if (selectedCount > 0) {
         btnSave.setEnabled(true);
      } else {
         btnSave.setEnabled(false);
      }
   }
   public void refreshContactList() {
      contacts.clear();
      addContactsExcludingSelf();
      // Adapter work is posted through BackgroundTasks to the UI thread, because this method is
      // also reached from the friend-list callback.
      BackgroundTasks.getInstance().runOnUiThread(() -> updateAdapter());
   }
}
