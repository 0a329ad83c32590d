/*
 * Checks, once per row of SCREENS, that a layout inflated under the app theme puts a word or a
 * picture on its controls. The runner turns each row into one run named after its layout.
 * controlsShowTheirWord inflates that layout, flattens its view tree with collect, and then makes
 * two passes over it. The first pass asserts that every Button other than a CheckBox or
 * SwitchCompat has a non-empty word, and calls word on every TextView so that its placeholder
 * check runs; the second checks each control the row lists by id.
 */
package com.gartero.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.SwitchCompat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.RuntimeEnvironment;

/**
 * The screens of the jobs' steps, inflated as they open, show a word (text or hint) or a picture
 * on each control their steps tap: no button or choice says 按钮 or 选项 or nothing, and the controls listed
 * here show theirs ("id=word" where the word said another thing before; "" is an empty row's word).
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class WordsOnControlsTest {

    /**
     * Element 0 of a row is a layout resource name and each later element is a control spec. "id"
     * needs a non-empty word, "id=word" needs exactly that word, and "" needs some TextView in the
     * tree to show a word. An ImageView id needs a drawable, whatever word follows it. A row with
     * no specs, such as activity_location_select, gets only the tree-wide checks. A layout named
     * in two rows is checked once in each row's run.
     */
    private static final String[][] SCREENS = {
            {"activity_login_by_sms_v2", "tv_get_sms_code=获取验证码"}, {"activity_reset_password", "tv_get_sms_code=获取验证码"},
            {"activity_login_by_account", "tv_forgot_psd=忘记密码"}, {"activity_set_new_password", "cb_psd_show"},
            {"activity_choose_major", "et_search"}, {"activity_circle_create", "tv_label", "tv_intro"},
            {"activity_personal_edit", "tv_nickname", "tv_intro", "tv_adept", "rb_man=男", "rb_woman=女"},
            {"activity_set_basics", "rb_one=男", "rb_two=女", "btn_left"}, {"activity_add_address", "tv_city"},
            {"activity_friend_setting", "switchOne", "btnLeft"}, {"item_person_group_v2", "iv_update"},
            {"item_pat_address_book_search", ""}, {"view_upload_opt", "lin_upload_image"},
            {"item_doc_eva", "v_1"}, {"activity_doc_eva", "et_search"}, {"activity_patient_side_home_page_v2", "tv_footer"},
            {"activity_write_prescription", "tv_select_disease"}, {"view_add_drug", "tv_pinlv", "tv_pian"},
            {"activity_all_consult", "tv_consult_type"}, {"item_tj_expert", "tv_tj_card"}, {"activity_discuss_list", "tv_all"},
            {"activity_create_team", "tv_main", "tv_multi"},
            {"activity_create_attending_team", "tv_name", "tv_disease", "tv_team_desc"},
            {"activity_create_multi_subject_team", "tv_name", "tv_disease", "tv_team_desc"},
            {"item_my_team", "tv_team_manage=团队管理"}, {"item_medical_case", "iv_more_action"},
            {"activity_discuss_verdict", "tv_content"}, {"activity_lc_test_apply_detail", "tv_hosp"},
            {"fragment_add_clinical_one", "select_stage", "select_type", "select_xianbie", "select_class",
                    "select_introduction", "select_standard", "select_standard_exclude", "select_preferential"},
            {"add_member", "select_identity"}, {"view_test_status_by_user", "iv_isit"},
            {"activity_medical_calculate", "et_search"}, {"fragment_live_list", "select_time"},
            {"activity_create", "tv_time_end", "tv_content"},
            {"activity_auth_magazine", "ctrl_ass=选择杂志"}, {"activity_force_offline_dialog", "btn_psd"},
            {"activity_location_select"}, {"pop_bind_account", "tv_cancle=取消"},
            {"activity_my_wallet", "btn_charge=充值", "btn_withdrawal=提现"}, {"activity_auth_dialog", "tv_left", "tv_right"},
            {"activity_banana_point", "btn_point_detail=积分商城"}, {"view_del_dialog", "positive", "negtive"},
            {"fragment_article_audit", "btn_allow=全部发布"}, {"activity_friend_permission_set", "rb_by_time"},
            {"item_my_auth_education", "rb_set_default"}, {"view_post_media", "tv_take=拍摄", "tv_pick=从相册选择"},
            {"activity_allergic_history", "tv_certain=保存"}, {"activity_weekly_fixed_setting", "tv_temporary"},
            {"activity_home_page_v2", "btn_submit=加好友", "ll_yixin=发送消息", "ll_phone=拨打电话", "ll_sms=短信", "lin_confirm=咨询"}, {"activity_star_index_v2", "btn_star_submit=排行榜"},
            {"activity_zz_member", "tv_apply_label=新申请"}, {"activity_group_chat_detail", "ctrl_my_group_nickname=我的群昵称", "sw_place_top=置顶聊天", "sw_total_silence=全员禁言", "sc_need_audit=入群审核"},
            {"activity_manage_of_attending_team", "tv_qr=患者报到码"}, {"news_detail", "tv_del=收藏"},
            {"view_discuss_option_add", "tv_val_item=添加选项", "ib_close_item"},
            {"activity_workbenches_customize_mng_tools", "tv_right_sub=保存"}, {"activity_vip_center", "ctrl_pay=支付方式"},
            {"activity_bank_card", "tv_update_card=修改银行卡", "tv_add_bank_card=添加银行卡"},
            {"activity_ilink_combination_manage", "v_1=科联体审核", "v_2=我方申请", "v_3=管理"}, {"view_medical_case_opt_menu", "tv_add_more=再次添加病历"},
            {"activity_lc_test_detail", "_btn_sx_apply=推荐患者", "tx_hz_apply=邀请二维码"}, {"view_my_lc_test_opt", "tv_mem=协作成员管理"},
            {"activity_bill_detail", "btn_submit=提现"}, {"view_open_vip_result", "tv_my_tag=开通成功"}, {"activity_login_by_account", "tv_login_by_sms_code=短信登录"},
            {"fragment_work_table_v8", "tv_task_center=发布"}, {"activity_address_list", "btn_submit=添加收货地址"}, {"activity_pay_result", "btn_save=完成"},
            {"activity_member_manager", "tv_tab_one=邀请好友", "tv_tab_two=移除成员"}, {"fragment_rank_rw", "tv_one=全部"},
            {"activity_search_common", "tv_type_people=搜索人员", "tv_type_poa=搜索组织", "tv_submit=取消", "tv_type_group=搜索群聊"},
            {"fragment_mine_new", "tv_my_account=我的钱包"}, {"view_set_note_label_name", "tv_dialog_title=标签修改", "tv_extra=确定"},
            {"item_ilink_combination_audit", "tv_action=审核"}, {"activity_choose_hospital", "et_search=搜索医院"},
            {"activity_choose_dept2", "et_search=搜索科室"}, {"activity_disease", "et_search=搜索疾病"},
            {"view_inner_share_menu", "tv_friends=分享到朋友", "tv_groups=分享到群组"}, {"pop_link_share", "ll_group=群组"}, {"pop_file_share", "ll_group=群组"},
            {"item_choose_hospital", "tv_delete_tag=审核中"}, {"fragment_discuss_create_three", "switch_one=公开"}, {"activity_customer", "lin=问题反馈"},
            {"view_dynamic_detail_head", "tv_parise_msg=点赞的人", "action_button=+ 关注"},
            {"pop_dynamic_admin", "tv_put=删除", "tv_delete=隐藏"}, {"activity_create_group_chat", "tv_bianwei=杂志"},
            {"activity_test_mem_manage", "tv_del_mem=删除成员", "ctrl_new_join=新申请"},
    };

    private final String[] screen;

    /**
     * layout is the row's first element and is passed only so the "{0}" name pattern can show it;
     * the constructor keeps the whole row alone.
     */
    public WordsOnControlsTest(String layout, String[] screen) {
        this.screen = screen;
    }

    @Parameters(name = "{0}")
    public static List<Object[]> screens() {
        List<Object[]> list = new ArrayList<>();
        // Each parameter set is {layout name, full row}, matching the constructor's two arguments
        // in order.
        for (String[] s : SCREENS) list.add(new Object[] {s[0], s});
        return list;
    }

    @Test
    public void controlsShowTheirWord() {
        // Wrapping the application in AppTheme lets the theme attributes and AppCompat widgets in
        // the layouts resolve at inflation.
        Context ctx = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        // getIdentifier looks the name up at run time and yields 0 for an unknown name, which
        // makes the inflate below fail instead of letting the run pass.
        int layout = ctx.getResources().getIdentifier(screen[0], "layout", ctx.getPackageName());
        // No parent is given, so the root's own layout params are dropped; the cast needs the
        // layout's root to be a ViewGroup.
        ViewGroup root = (ViewGroup) LayoutInflater.from(ctx).inflate(layout, null, false);
        List<View> all = new ArrayList<>();
        collect(root, all);
        for (View v : all) {
            // A check box or switch shows its own box; a button or a choice needs its word.
            if (v instanceof Button && !(v instanceof CheckBox || v instanceof SwitchCompat)) {
                // RadioButton and the other CompoundButtons count as Buttons here, so a radio
                // choice such as rb_man must carry a word, while the two excluded widgets draw
                // their own box.
                assertFalse(screen[0] + " " + name(v) + " shows no word", word(v).isEmpty());
            } else if (v instanceof TextView) {
                // The returned value is ignored; the call makes word's placeholder assertion cover
                // plain text views and edit fields too, so a hint reading a placeholder fails
                // here.
                word(v);
            }
        }
        for (String control : Arrays.copyOfRange(screen, 1, screen.length)) {
            // "tv_get_sms_code=获取验证码" splits into the id and its word, and "" splits into one
            // empty string. split drops trailing empty parts, so "id=" acts as a bare id, and an
            // expected word cannot itself contain "=".
            String[] idWord = control.split("=");
            if (idWord[0].isEmpty()) {
                // An empty spec passes if any TextView anywhere in the tree shows a word, not only
                // one inside a list row.
                assertTrue(screen[0] + " row shows a word", all.stream().anyMatch(v -> v instanceof TextView && !word(v).isEmpty()));
                continue;
            }
            // An id unknown to resources resolves to 0, and an id absent from this layout finds
            // nothing; either way v is null and the next assertion fails.
            View v = root.findViewById(ctx.getResources().getIdentifier(idWord[0], "id", ctx.getPackageName()));
            assertNotNull(screen[0] + " " + idWord[0], v);
            // This check comes first, so an ImageView or ImageButton is judged by its drawable,
            // and any expected word in its spec is not compared.
            if (v instanceof ImageView) {
                assertNotNull(screen[0] + " " + idWord[0] + " shows a picture", ((ImageView) v).getDrawable());
            } else if (idWord.length > 1) {
                // The match is exact on what word returns: the text, or the hint when the text is
                // empty, so et_search=搜索医院 can pass through its hint.
                assertEquals(screen[0] + " " + idWord[0], idWord[1], word(v));
            } else {
                assertFalse(screen[0] + " " + idWord[0] + " shows no word", word(v).isEmpty());
            }
        }
    }

    /**
     * Depth-first, each parent before its children, with the root included.
     */
    private static void collect(View v, List<View> all) {
        all.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), all);
        }
    }

    /** The word a control shows as its screen opens: its text, else its hint, else its first text child's; never a placeholder. */
    private static String word(View v) {
        // A view that is neither a TextView nor a group with children, such as a bare ImageView,
        // has the empty word.
        String w = "";
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            // Text wins over hint: a field with the text "abc" and a hint yields "abc". With empty
            // text it yields the hint, and a null hint gives "".
            w = t.getText().length() > 0 ? t.getText().toString() : t.getHint() == null ? "" : t.getHint().toString();
        } else if (v instanceof ViewGroup && ((ViewGroup) v).getChildCount() > 0) {
            // Only the first child is followed, recursively, so a group whose first child is an
            // icon has no word even if a later child shows text.
            w = word(((ViewGroup) v).getChildAt(0));
        }
        // This runs on every call, the recursive ones included, so a placeholder deep inside a
        // group fails first under the child's name.
        assertFalse(name(v) + " shows the placeholder " + w, w.equals("按钮") || w.equals("选项"));
        return w;
    }

    private static String name(View v) {
        // Uses the resource entry name of the view's id when it has one, and its class name
        // otherwise, so a message points at a control in the layout file.
        return v.getId() == View.NO_ID ? v.getClass().getSimpleName() : v.getResources().getResourceEntryName(v.getId());
    }
}
