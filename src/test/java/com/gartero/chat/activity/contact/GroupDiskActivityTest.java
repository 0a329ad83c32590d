package com.gartero.chat.activity.contact;

import static com.gartero.chat.TestApp.tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import app.clinic.FileRecord;
import java.util.List;
import com.gartero.chat.R;
import com.gartero.chat.TestApp;
import com.gartero.chat.fragment.GroupDiskFileFragment;
import com.gartero.chat.im.chat.GroupChatDetailActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J049 Group disk: folders made on a group's disk (opened from the group's info page) are listed when the disk opens again, under the group's name; a folder's rename
 * is refused with its message, and a folder deleted is gone when the disk opens again; my cloud drive lists the disks of the caller's organisation groups; a file uploaded
 * and shared to the group shows in its chat as its card. */
@RunWith(RobolectricTestRunner.class)
public class GroupDiskActivityTest {

    private static GroupDiskActivity open(String group) {
        Intent intent = new Intent().putExtra("groupID", group).putExtra("chatName", "群聊");
        GroupDiskActivity disk = Robolectric.buildActivity(GroupDiskActivity.class, intent).setup().get();
        TestApp.waitUntil(() -> false, 500);
        return disk;
    }

    @Test
    public void foldersMadeAreListedAgain() {
        TestApp.smsLogin("13800000491");
        String group = teamGroup("科室资料群");
        // the group info page's 群共享 (its owner's: the page scrolls) opens the disk
        GroupChatDetailActivity info = Robolectric.buildActivity(GroupChatDetailActivity.class, new Intent().putExtra("groupId", group)).setup().get();
        assertTrue(TestApp.waitUntil(() -> TestApp.shows(info.findViewById(R.id.tv_group_name), "科室资料群"), 15000));
        TestApp.tap(info.findViewById(R.id.tv_group_disk));
        GroupDiskActivity disk = Robolectric.buildActivity(GroupDiskActivity.class, TestApp.started(GroupDiskActivity.class)).setup().get();
        TestApp.waitUntil(() -> false, 500);
        GroupDiskFileFragment files = disk.diskFileFragment;
        for (String name : new String[]{"指南", "病例"}) {
            View add = disk.findViewById(R.id.iv_add);
            assertTrue(add.isShown());
            tap(add);
            assertTrue(files.uploadingPopup.isShowing());
            assertTrue(TestApp.shows(files.uploadingPopup.getContentView().findViewById(R.id.cl_add_folder), "新建文件夹"));
            tap(files.uploadingPopup.getContentView().findViewById(R.id.cl_add_folder));
            View pop = files.createFolderPopup.getContentView();
            ((EditText) pop.findViewById(R.id.et_name)).setText(name);
            int before = files.fileAdapter.getData().size(); // counted before the tap, whose looper may already add the folder
            tap(pop.findViewById(R.id.positive));
            assertTrue("the folder was not made", TestApp.waitUntil(() -> files.fileAdapter.getData().size() == before + 1, 5000));
            TestApp.waitUntil(() -> false, 300);
        }

        GroupDiskActivity again = open(group);
        TextView name = again.findViewById(R.id.tv_group_name);
        assertTrue(TestApp.waitUntil(() -> "科室资料群".contentEquals(name.getText()), 5000));
        List<FileRecord> shown = again.diskFileFragment.fileAdapter.getData();
        assertTrue("the folders are not listed", TestApp.waitUntil(() -> shown.size() == 2, 5000));
        assertEquals("病例", shown.get(0).getOrgialName());
        assertEquals("指南", shown.get(1).getOrgialName());
        assertEquals(1, shown.get(0).getIsDirectory());

        GroupDiskFileFragment f = again.diskFileFragment;
        operate(f, 0, R.id.tv_rename);
        android.app.Dialog rename = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("病例", ((EditText) rename.findViewById(R.id.ed_name)).getText().toString());
        tap(rename.findViewById(R.id.tv_sure));
        assertEquals("暂不能修改文件夹名称", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        operate(f, 1, R.id.tv_delete);
        tap(f.deleteConfirmPopup.getContentView().findViewById(R.id.tv_confirm));
        assertTrue("the folder was not deleted", TestApp.waitUntil(() -> f.fileAdapter.getData().size() == 1, 15000));
        List<FileRecord> left = open(group).diskFileFragment.fileAdapter.getData();
        assertTrue(TestApp.waitUntil(() -> left.size() == 1 && "病例".equals(left.get(0).getOrgialName()), 15000));

        // 我的 → 云盘: its 协作 tab lists the disk of the caller's collaboration group, and the row opens that disk
        com.gartero.chat.app.HomeActivity home = Robolectric.buildActivity(com.gartero.chat.app.HomeActivity.class).setup().get();
        tap(home.findViewById(R.id.rb_me));
        TestApp.waitUntil(() -> false, 500);
        tap(home.findViewById(R.id.tv_my_drive));
        com.gartero.chat.activity.my.MyCloudDriveActivity drive = Robolectric.buildActivity(com.gartero.chat.activity.my.MyCloudDriveActivity.class,
                TestApp.started(com.gartero.chat.activity.my.MyCloudDriveActivity.class)).setup().get();
        java.util.ArrayList<View> tab = new java.util.ArrayList<>();
        drive.findViewById(R.id.tabLayout).findViewsWithText(tab, "协作", View.FIND_VIEWS_WITH_TEXT);
        tap((View) tab.get(0).getParent()); // the tab, not its title
        androidx.recyclerview.widget.RecyclerView disks = drive.fragments.get(3).getView().findViewById(R.id.rv_drive);
        assertTrue("the collaboration group's disk is not listed", TestApp.waitUntil(() -> TestApp.shows(TestApp.laidOut(disks), "科室资料群"), 15000));
        tap(disks.findViewHolderForAdapterPosition(0).itemView);
        assertEquals(group, TestApp.started(GroupDiskActivity.class).getStringExtra("groupID"));

        // the group's chat: its 文件 offers the disks (云盘), whose list holds that group's
        com.gartero.chat.im.chat.GroupChatActivity chat = Robolectric.buildActivity(com.gartero.chat.im.chat.GroupChatActivity.class,
                new Intent().putExtra("chatId", group).putExtra("chatType", 2)).setup().get();
        View input = chat.chatFragment.chatLayout.getInputLayout();
        for (String action : new String[]{"+", "文件"}) {
            java.util.ArrayList<View> found = new java.util.ArrayList<>();
            input.findViewsWithText(found, action, View.FIND_VIEWS_WITH_TEXT);
            tap(found.get(0));
        }
        assertTrue("no choice of the file's source", TestApp.waitUntil(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_social) != null, 15000));
        tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_social));
        MyGroupDiskListActivity pick = Robolectric.buildActivity(MyGroupDiskListActivity.class, TestApp.started(MyGroupDiskListActivity.class)).setup().get();
        androidx.recyclerview.widget.RecyclerView listed = pick.findViewById(R.id.rv_recycler);
        assertTrue("the disks are not listed", TestApp.waitUntil(() -> { TestApp.layOut(listed); return TestApp.rows(listed.getAdapter()).contains("科室资料群"); }, 15000));

        // a file picked on the phone (上传 → 文件) is put on the disk and shared to the group (分享 → 群): the group's chat shows its card
        GroupDiskActivity mine = open(group);
        GroupDiskFileFragment d = mine.diskFileFragment;
        TestApp.allowMedia();
        tap(mine.findViewById(R.id.iv_add));
        tap(d.uploadingPopup.getContentView().findViewById(R.id.cl_add_fill));
        java.io.File picked = new java.io.File(mine.getCacheDir(), "诊疗规范.pdf");
        try { java.nio.file.Files.write(picked.toPath(), "%PDF-1.4".getBytes()); } catch (java.io.IOException e) { throw new AssertionError(e); }
        shadowOf(mine).receiveResult(shadowOf(mine).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picked)));
        assertTrue("the file was not put on the disk", TestApp.waitUntil(() -> TestApp.rows(d.fileAdapter).contains("诊疗规范.pdf"), 15000));
        operate(d, 0, R.id.tv_share);
        assertTrue(TestApp.shows(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_groups), "分享到群组"));
        tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_groups));
        Intent toGroups = shadowOf(mine).getNextStartedActivityForResult().intent;
        com.gartero.chat.activity.common.ShareSelectGroupsActivity groups = Robolectric.buildActivity(com.gartero.chat.activity.common.ShareSelectGroupsActivity.class, toGroups).setup().get();
        androidx.recyclerview.widget.RecyclerView rows = groups.findViewById(R.id.rv_contact);
        assertTrue(TestApp.waitUntil(() -> TestApp.laidOut(rows).getChildCount() == 1, 15000));
        tap(rows.getChildAt(0));
        tap(groups.findViewById(R.id.btn_save));
        shadowOf(mine).receiveResult(toGroups, Activity.RESULT_OK, shadowOf(groups).getResultIntent());
        com.gartero.chat.im.chat.GroupChatActivity shared = Robolectric.buildActivity(com.gartero.chat.im.chat.GroupChatActivity.class,
                new Intent().putExtra("chatId", group).putExtra("chatType", 2)).setup().get();
        assertTrue(TestApp.card(shared.chatFragment.chatLayout.getMessageLayout(), "诊疗规范.pdf") instanceof com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.CustomCloudDriveDocShareMessageHolder);
    }

    /** Makes a collaboration (team) group as a doctor whose hospital authentication the platform approved; answers its id. */
    public static String teamGroup(String name) {
        stub.backend.BackendStandIn.put("auth", "{\"uuid\":\"" + com.tencent.qcloud.tuicore.TUILogin.getLoginUser() + "\",\"authType\":\"1\",\"authStatus\":\"1\"}");
        CreateGroupChatActivity chooser = Robolectric.buildActivity(CreateGroupChatActivity.class).setup().get();
        assertTrue(TestApp.waitUntil(() -> chooser.hasOtherAuth, 15000));
        tap(chooser.findViewById(R.id.tv_other));
        CreateGroupChatByTypeActivity create = Robolectric.buildActivity(CreateGroupChatByTypeActivity.class, TestApp.started(CreateGroupChatByTypeActivity.class)).setup().get();
        create.etGroupName.setText(name);
        TestApp.waitUntil(() -> false, 1100);
        tap(create.findViewById(R.id.btn_submit));
        return TestApp.started(com.gartero.chat.im.chat.GroupChatActivity.class).getStringExtra("chatId");
    }

    /** Opens a row's operation menu and taps one of its actions. */
    private static void operate(GroupDiskFileFragment f, int row, int action) {
        androidx.recyclerview.widget.RecyclerView rv = f.getView().findViewById(R.id.rv_recycle);
        TestApp.layOut(rv);
        tap(rv.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.iv_operate));
        assertTrue(f.operatePopup.isShowing());
        assertTrue("the action shows no word", ((TextView) f.operatePopup.getContentView().findViewById(action)).length() > 0);
        tap(f.operatePopup.getContentView().findViewById(action));
        TestApp.waitUntil(() -> false, 200);
    }
}
