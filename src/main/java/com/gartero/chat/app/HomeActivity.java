/*
 * Hosts the five bottom tabs in fl_container as fragments tagged tab0 to tab4; each is created on
 * first selection and then hidden and shown rather than replaced. initView2 first looks up
 * fragments the fragment manager holds under those tags and hides them, so after recreation the
 * tabs are reused instead of added twice. The radio group maps each button to an index for
 * selectRadioTab. A HomeTabSwitchEvent checks the matching button, which goes through that same
 * listener. initView2 also makes sure tab 3 exists, adding it hidden if needed, and calls its
 * fetchVersionInfo.
 */
package com.gartero.chat.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.home.ConversationHomeFragment;

import com.gartero.chat.R;
import com.gartero.chat.activity.work.WorkTableV8Fragment;
import com.gartero.chat.event.HomeTabSwitchEvent;
import com.gartero.chat.fragment.AddressBookFragment;
import com.gartero.chat.fragment.HomeNewFragment;
import com.gartero.chat.fragment.MineFragment;
import com.gartero.chat.widget.UnreadCountTextView;
import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;


/**
 * 首页：底部五个标签（消息、通讯录、工作台、发现、我的），切换时显示对应的页面
 */
public class HomeActivity extends BaseCommonActivity {

    public View viewBar;
    public RadioGroup radioGroup;
    public UnreadCountTextView mMsgUnread;
    public UnreadCountTextView msg_work_table;
    public UnreadCountTextView tvContactUnread;
    public RadioButton rb_msg;
    public RadioButton rb_book;
    public RadioButton rb_work;
    public RadioButton rb_explore;
    public RadioButton rb_me;

    /**
     * Indexed by tab position 0 to 4, in the same order as createTab and the radio buttons; an
     * entry is null until that tab is created or found by tag.
     */
    public final Fragment[] fragments = new Fragment[5];
    /**
     * -1 means no tab is shown yet, so the first selectRadioTab has nothing to hide.
     */
    public int currentTab = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }

    /**
     * Each tab sizes its own view_bar to the status bar, so the window does not leave that room too.
     */
    @Override
    public void initStatusBar(int color, boolean darkFont) {
        ImmersionBar.with(this).statusBarColor(color).statusBarDarkFont(darkFont).init();
    }

    @Override
    public boolean isBackEnabled() {
        return false;
    }

    @Override
    public void initView2(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        FragmentTransaction restored = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            fragments[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
            if (fragments[i] != null) {
                restored.hide(fragments[i]);
            }
        }
        // Committed now so the hides are applied before selectRadioTab builds its own transaction,
        // leaving only the selected tab visible.
        restored.commitNowAllowingStateLoss();
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.rb_msg) {
                selectRadioTab(0);
            } else if (checkedId == R.id.rb_book) {
                selectRadioTab(1);
            } else if (checkedId == R.id.rb_work) {
                selectRadioTab(2);
            } else if (checkedId == R.id.rb_explore) {
                selectRadioTab(3);
            } else if (checkedId == R.id.rb_me) {
                selectRadioTab(4);
            }
        });
        // If rb_msg was unchecked, this fires the listener, which selects tab 0, and the next call
        // returns early because currentTab is already 0. If rb_msg was already checked, no event
        // fires and the next call does the selection.
        rb_msg.setChecked(true);
        selectRadioTab(0);
        // 启动链（版本、科目、圈子、任务…）每次进入首页跑一次，用发现页的完整版本
        if (fragments[3] == null) {
            fragments[3] = createTab(3);
            // Added hidden and committed now so fragments[3] is attached before fetchVersionInfo
            // is called on it; the tab3 tag lets a recreated activity find it again.
            getSupportFragmentManager().beginTransaction().add(R.id.fl_container, fragments[3], "tab3").hide(fragments[3]).commitNowAllowingStateLoss();
        }
        ((HomeNewFragment) fragments[3]).fetchVersionInfo();
    }

    /**
     * 五个标签页：消息、通讯录、工作台、发现、我的
     */
    public Fragment createTab(int index) {
        // Any index other than 0 to 3 gives MineFragment, so 4 and out-of-range values alike
        // produce the last tab.
        switch (index) {
            case 0:
                return new ConversationHomeFragment();
            case 1:
                return AddressBookFragment.newInstance("", false);
            case 2:
                return new WorkTableV8Fragment();
            case 3:
                return new HomeNewFragment();
            default:
                return new MineFragment();
        }
    }

    /**
     * 显示第 index 个标签页，页面首次显示时创建，之后隐藏/显示复用
     */
    public void selectRadioTab(int index) {
        // Selecting the shown tab again does nothing, so repeated events and the double call at
        // startup add or show nothing twice.
        if (index == currentTab) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Only the previously shown tab is hidden; the others are already hidden by earlier
        // switches or the pass in initView2.
        if (currentTab >= 0 && fragments[currentTab] != null) {
            ft.hide(fragments[currentTab]);
        }
        if (fragments[index] == null) {
            fragments[index] = createTab(index);
            // The tag matches the lookup in initView2, so a recreated activity finds this fragment
            // again.
            ft.add(R.id.fl_container, fragments[index], "tab" + index);
        } else {
            ft.show(fragments[index]);
        }
        // Not applied at once: the change runs when the main thread executes pending transactions,
        // and state loss is allowed after onSaveInstanceState.
        ft.commitAllowingStateLoss();
        currentTab = index;
    }

    /**
     * 其他页面要求切换标签（flag 为标签序号）
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTabSwitch(HomeTabSwitchEvent event) {
        RadioButton[] tabs = {rb_msg, rb_book, rb_work, rb_explore, rb_me};
        // Flags outside 0 to 4 are ignored. A valid flag checks its button, whose listener then
        // selects the tab; a button that is already checked triggers nothing.
        if (event.flag >= 0 && event.flag < tabs.length) {
            tabs[event.flag].setChecked(true);
        }
    }

    /**
     * 标签页的扫一扫从本页发起（PermissionHelper2，请求码 129），结果交给当前标签页
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded only to the current tab's fragment, with the request code unchanged.
        fragments[currentTab].onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register in initView2, so events stop reaching this activity once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
