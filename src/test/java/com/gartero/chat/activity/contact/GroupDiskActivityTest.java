package com.gartero.chat.activity.contact;

import static com.gartero.chat.TestApp.tap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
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

/** Group disk: folders made on a group's disk (opened from the group's info page) are listed when the disk opens again, under the group's name; a folder's rename
 * is refused with its message, and a folder deleted is gone when the disk opens again; my cloud drive lists the disks of the caller's organisation groups; a file and a
 * picture uploaded and shared to the group show in its chat as their cards, the file shared to a friend in the friend's chat, and 打开 on each file card downloads the file
 * and opens it; a favourite file opens its own document though another of its name was downloaded. */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // texts measured as on a phone (a card's width is its text's)
public class GroupDiskActivityTest {

    private static GroupDiskActivity open(String group) {
        Intent intent = new Intent().putExtra("groupID", group).putExtra("chatName", "群聊");
        GroupDiskActivity disk = Robolectric.buildActivity(GroupDiskActivity.class, intent).setup().get();
        assertTrue("the disk's files did not come in", TestApp.waitUntil(() -> loaded(disk), 15000));
        return disk;
    }

    /** Whether the disk's list of files has come in (its loading is over: a folder made or a file put on it meanwhile would be lost as the list comes). */
    private static boolean loaded(GroupDiskActivity disk) {
        app.picture.LoadingDialog loading = disk.diskFileFragment.loadingDialog;
        return loading != null && loading.dismissed;
    }

    @Test
    public void foldersMadeAreListedAgain() throws java.io.IOException {
        String friend = TestApp.smsLogin("13800000492");
        String me = TestApp.smsLogin("13800000491");
        TestApp.befriend(friend, "13800000492"); // the friend agrees (theirs)
        TestApp.smsLogin("13800000491");
        String group = teamGroup("科室资料群");
        // the group info page's 群共享 (its owner's: the page scrolls) opens the disk
        GroupChatDetailActivity info = Robolectric.buildActivity(GroupChatDetailActivity.class, new Intent().putExtra("groupId", group)).setup().get();
        assertTrue(TestApp.waitUntil(() -> TestApp.shows(info.findViewById(R.id.tv_group_name), "科室资料群"), 15000));
        TestApp.tap(info.findViewById(R.id.tv_group_disk));
        GroupDiskActivity disk = Robolectric.buildActivity(GroupDiskActivity.class, TestApp.started(GroupDiskActivity.class)).setup().get();
        assertTrue("the disk's files did not come in", TestApp.waitUntil(() -> loaded(disk), 15000));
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
        }

        GroupDiskActivity again = open(group);
        TextView name = again.findViewById(R.id.tv_group_name);
        assertTrue(TestApp.waitUntil(() -> "科室资料群".contentEquals(name.getText()), 5000));
        assertTrue("群共享 is drawn under the status bar, or its back takes the row", TestApp.belowStatusBar(again, again.findViewById(R.id.tv_title)) && TestApp.wraps(again.findViewById(R.id.iv_back)));
        assertTrue("+ stands under the search box", TestApp.above(again.findViewById(R.id.et_search), again.findViewById(R.id.iv_add)));
        List<FileRecord> shown = again.diskFileFragment.fileAdapter.getData(); // the newest first, as its sort says
        assertTrue(TestApp.shows(again.diskFileFragment.getView().findViewById(R.id.tv_order), "按修改时间"));
        assertTrue("the folders are not listed", TestApp.waitUntil(() -> shown.size() == 2, 5000));
        assertEquals("病例", shown.get(0).getOrgialName());
        assertEquals("指南", shown.get(1).getOrgialName());
        assertEquals(1, shown.get(0).getIsDirectory());
        assertTrue("the folder icon is not a square", TestApp.square(TestApp.row(again.diskFileFragment.getView().findViewById(R.id.rv_recycle), "病例").findViewById(R.id.iv_photo), 48));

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
        assertTrue("我的 is not shown", TestApp.waitUntil(() -> home.findViewById(R.id.tv_my_drive) != null && home.findViewById(R.id.tv_my_drive).isShown(), 15000));
        tap(home.findViewById(R.id.tv_my_drive));
        com.gartero.chat.activity.my.MyCloudDriveActivity drive = Robolectric.buildActivity(com.gartero.chat.activity.my.MyCloudDriveActivity.class,
                TestApp.started(com.gartero.chat.activity.my.MyCloudDriveActivity.class)).setup().get();
        TestApp.tabsReadable(drive.getWindow().getDecorView());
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
        assertTrue("筛选 shows no word", TestApp.shows(pick.findViewById(R.id.tv_filter), "筛选"));
        assertTrue("the disks are not listed", TestApp.waitUntil(() -> { TestApp.layOut(listed); return TestApp.rows(listed.getAdapter()).contains("科室资料群"); }, 15000));

        // a file and a picture picked on the phone (上传 → 文件) are put on the disk and shared (分享) to the group, the file also to the friend
        com.gartero.chat.activity.qa.QaActivityTest.realName("王芳"); // the name my uploads go by
        GroupDiskActivity mine = open(group);
        TestApp.allowMedia();
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        upload(mine, "诊疗规范.pdf", "%PDF-1.4".getBytes());
        upload(mine, "检查单.png", png.toByteArray());
        share(mine, 0, R.id.tv_groups, com.gartero.chat.activity.common.ShareSelectGroupsActivity.class);
        share(mine, 1, R.id.tv_groups, com.gartero.chat.activity.common.ShareSelectGroupsActivity.class);
        share(mine, 1, R.id.tv_friends, com.gartero.chat.activity.common.ShareSelectFriendsActivity.class);
        RecyclerView reopened = open(group).diskFileFragment.getView().findViewById(R.id.rv_recycle); // the disk opened again: the uploader beside the file's size
        assertTrue("the uploader and size are not shown", TestApp.waitUntil(() -> TestApp.row(reopened, "诊疗规范.pdf") != null && TestApp.shows(TestApp.row(reopened, "诊疗规范.pdf"), "王芳  8B"), 15000));
        com.gartero.chat.im.chat.GroupChatActivity shared = Robolectric.buildActivity(com.gartero.chat.im.chat.GroupChatActivity.class,
                new Intent().putExtra("chatId", group).putExtra("chatType", 2)).setup().get();
        RecyclerView messages = shared.chatFragment.chatLayout.getMessageLayout();
        assertTrue(TestApp.card(messages, "检查单.png") instanceof com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.CustomCloudDriveDocShareMessageHolder);
        tap(TestApp.card(messages, "诊疗规范.pdf").msgContentFrame);
        opens();
        TestApp.smsLogin("13800000492");
        com.gartero.chat.im.chat.C2CChatActivity theirs = Robolectric.buildActivity(com.gartero.chat.im.chat.C2CChatActivity.class,
                new Intent().putExtra("chatId", me).putExtra("chatType", 1)).setup().get();
        tap(TestApp.card(theirs.chatFragment.chatLayout.getMessageLayout(), "诊疗规范.pdf").msgContentFrame);
        opens();

        // a favourite disk file (its address only, as 我的收藏 hands it over) opens its own document, though a file of its name, another group's copy, is already downloaded
        java.io.File picked = new java.io.File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "诊疗规范.pdf");
        java.nio.file.Files.write(picked.toPath(), "second".getBytes());
        FileRecord record = new FileRecord();
        record.setOrgialName("诊疗规范.pdf");
        record.setDownUrl(oss.OssService.INSTANCE.pathToUploadNotPic(picked.getPath()));
        record.setParent("g2");
        assertTrue(TestApp.waitUntil(TestApp::answered, 20000));
        GroupDiskFileActivity favourite = Robolectric.buildActivity(GroupDiskFileActivity.class, new Intent().putExtra("entity", record)).setup().get();
        java.nio.file.Files.write(new java.io.File(com.gartero.chat.utils.ChatUiUtils.getDownloadDirectory(favourite), "诊疗规范.pdf").toPath(), "first".getBytes()); // the other one's copy, where the screen saved it by its name
        tap(favourite.findViewById(R.id.btn_open));
        assertEquals("the file was not opened, or another one", "second", TestApp.opened(favourite));
    }

    /** 上传 → 文件: a file picked on the phone is put on the disk (at the list's top). */
    private static void upload(GroupDiskActivity disk, String name, byte[] bytes) {
        GroupDiskFileFragment d = disk.diskFileFragment;
        tap(disk.findViewById(R.id.iv_add));
        tap(d.uploadingPopup.getContentView().findViewById(R.id.cl_add_fill));
        java.io.File picked = new java.io.File(disk.getCacheDir(), name);
        try { java.nio.file.Files.write(picked.toPath(), bytes); } catch (java.io.IOException e) { throw new AssertionError(e); }
        shadowOf(disk).receiveResult(shadowOf(disk).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picked)));
        assertTrue("the file was not put on the disk", TestApp.waitUntil(() -> TestApp.rows(d.fileAdapter).contains(name), 15000));
    }

    /** 分享 of a row, to the groups or friends (to): 保存 is closed until the only one listed is picked, then saved. */
    private static void share(GroupDiskActivity disk, int row, int to, Class<? extends Activity> picker) {
        operate(disk.diskFileFragment, row, R.id.tv_share);
        assertTrue(TestApp.shows(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(to), to == R.id.tv_groups ? "分享到群组" : "分享到朋友"));
        tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(to));
        Intent pick = shadowOf(disk).getNextStartedActivityForResult().intent;
        Activity screen = Robolectric.buildActivity(picker, pick).setup().get();
        RecyclerView rows = screen.findViewById(R.id.rv_contact);
        assertTrue(TestApp.waitUntil(() -> TestApp.laidOut(rows).getChildCount() == 1, 15000));
        assertFalse("保存 is open with nothing picked", screen.findViewById(R.id.btn_save).isEnabled());
        tap(rows.getChildAt(0));
        tap(screen.findViewById(R.id.btn_save));
        shadowOf(disk).receiveResult(pick, Activity.RESULT_OK, shadowOf(screen).getResultIntent());
    }

    /** The disk file's screen a card opened: 打开 downloads the file and hands it to an app that shows it. */
    private static void opens() {
        GroupDiskFileActivity file = Robolectric.buildActivity(GroupDiskFileActivity.class, TestApp.started(GroupDiskFileActivity.class)).setup().get();
        TestApp.storageHoldsAppFiles(file); // where the file is downloaded
        tap(file.findViewById(R.id.btn_open));
        try {
            assertEquals("the file was not opened, or another one", "%PDF-1.4", TestApp.opened(file)); // the file as uploaded
        } catch (java.io.IOException e) { throw new AssertionError(e); }
    }

    /** Makes a collaboration (team) group as a doctor whose hospital authentication the platform approved; answers its id. */
    public static String teamGroup(String name) {
        stub.backend.BackendStandIn.put("auth", "{\"uuid\":\"" + com.tencent.qcloud.tuicore.TUILogin.getLoginUser() + "\",\"authType\":\"1\",\"authStatus\":\"1\"}");
        CreateGroupChatActivity chooser = Robolectric.buildActivity(CreateGroupChatActivity.class).setup().get();
        assertTrue(TestApp.waitUntil(() -> chooser.hasOtherAuth, 15000));
        tap(chooser.findViewById(R.id.tv_other));
        CreateGroupChatByTypeActivity create = Robolectric.buildActivity(CreateGroupChatByTypeActivity.class, TestApp.started(CreateGroupChatByTypeActivity.class)).setup().get();
        create.etGroupName.setText(name);
        CreateGroupChatActivityTest.formTakesPress(); // the form takes one press a second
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
    }
}
