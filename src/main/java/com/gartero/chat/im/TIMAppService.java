/*
 * Holds one shared instance that reacts to IM login and registers the chat's custom message kinds.
 * onLoginSuccess saves the logged-in user id under IM_LOGIN_USER and attaches sdkListener, which
 * opens ForceOfflineDialogActivity when the SDK reports a kick-off or an expired signature.
 * registerCustomMessages is a separate call: it maps each custom business ID, and for some IDs a
 * type under it, to a bean class and a holder class.
 */
package com.gartero.chat.im;

import android.content.Intent;

import com.gartero.chat.activity.account.ForceOfflineDialogActivity;
import com.gartero.chat.app.BaseApplication;
import com.gartero.chat.utils.LogUtils;
import com.gartero.chat.utils.PrefUtils;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.bean.message.BookCallMsgBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.ConsultBookCallMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.ConsultChatTipMsgBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.ConsultDirectCallMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.ConsultGreenPassMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.ConsultLandeMexRoundMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.ConsultPictureAndTextMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.ConsultSuggestionMsgBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.ConsultVideoForTuijianBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.ConsultVideoMsgBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomCloudDriveDocShareMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomGroupInviteMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomMedicalGuideMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomShareArticleMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomShareDynamicMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.DrugCustomMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.ExpertCardMsgBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.ExpertPushServeMsgBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.FenraLiaCompMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.FenraLiaMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.GroupMsgToPatMsgBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.InviteOrgMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.LcTestMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.MdtDetailMsgBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.MdtLeaderTipBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.MdtStatusMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.MdtSumupBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.NewConsultTipMsgBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.OperationLinkMsgBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.OrgShareForHealthNoBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.OrgShareMsgBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.OrgShareNameCardBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.OutPatConsultInfoMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.PatientConsultInfoForVideoMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.PatientConsultInfoMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.PrescriptionOrderMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.PrescriptionRejectTipMsgBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.ReferralPatientMsgBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TjExpertCardMsgBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.WorkNoteMessageBean;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.BookCallMsgHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.ConsultBookCallMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.ConsultChatTipMsgHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.ConsultSuggestionMsgHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.ConsultVideoMsgHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.CustomCloudDriveDocShareMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.CustomGroupInviteMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.CustomMedicalGuideMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.CustomShareArticleMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.CustomShareDynamicMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.DrugCustomMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.ExpertCardMsgHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.ExpertPushServeMsgHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.FenraLiaCompMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.FenraLiaMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.GroupMsgToPatMsgHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.InviteOrgMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.LcTestMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.MdtDetailMsgHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.MdtLeaderTipHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.MdtStatusMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.MdtSumupHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.NewConsultTipMsgHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.OperationLinkMsgHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.OrgShareForHealthNoHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.OrgShareMsgHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.OrgShareNameCardHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.OutPatConsultInfoMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.PatientConsultInfoMessageForVideoHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.PatientConsultInfoMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.PrescriptionOrderMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.PrescriptionRejectTipMsgHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.ReferralPatientMsgHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.TjExpertCardMsgHolder;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder.WorkNoteMessageBeanHolder;

/**
 * IM 登录后的应用级处理：记录当前 IM 账号，供自动登录与会话页使用；被踢下线或签名过期时打开强制下线提示
 */
public class TIMAppService {

    /**
     * The instance is created when the class is loaded, so getInstance never returns null and
     * needs no locking.
     */
    public static final TIMAppService instance = new TIMAppService();

    /**
     * Returns the same object as the public instance field.
     */
    public static TIMAppService getInstance() {
        return instance;
    }

    /**
     * Takes the user id from TUILogin rather than from a parameter, so it belongs after the TUI
     * login has finished. The id is logged and persisted before the SDK listener is added.
     */
    public void onLoginSuccess() {
        String userId = TUILogin.getLoginUser();
        LogUtils.log("TIMAppService", "im login: " + userId);
        // Anything that reads the stored id back must use this same key, IM_LOGIN_USER.
        PrefUtils.putString2("IM_LOGIN_USER", userId);
        // The listener is attached only here, so kick-off and signature-expiry events are handled
        // only after a login has gone through this method.
        V2TIMManager.getInstance().addIMSDKListener(sdkListener);
    }

    /**
     * Held as a field so that one listener object is passed to addIMSDKListener. Both callbacks
     * lead to the same dialog, so the user sees one screen for either cause.
     */
    private final V2TIMSDKListener sdkListener = new V2TIMSDKListener() {
        @Override
        public void onKickedOffline() {
            showForceOffline();
        }

        @Override
        public void onUserSigExpired() {
            showForceOffline();
        }
    };

    private void showForceOffline() {
        // Starting an activity from the application context requires FLAG_ACTIVITY_NEW_TASK;
        // without that flag Android rejects the call.
        BaseApplication.getInstance().startActivity(new Intent(BaseApplication.getInstance(), ForceOfflineDialogActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /**
     * 登记自定义消息：按 businessID（同一 businessID 下再按 type）由哪个 bean 解析、哪个 holder 显示
     */
    public void registerCustomMessages() {
        // Each business ID string must equal, character for character, the one carried in the
        // incoming message data. If only one side is renamed, those messages no longer find their
        // bean and holder. Every call passes the bean class that parses the payload and the holder
        // class that draws it.
        TUIChatService.addCustomMessageType("msg_share_medical_case", FenraLiaMessageBean.class, FenraLiaMessageHolder.class);
        // The _comp ID is its own key with its own bean and holder, not a variant of the entry
        // above.
        TUIChatService.addCustomMessageType("msg_share_medical_case_comp", FenraLiaCompMessageBean.class, FenraLiaCompMessageHolder.class);
        TUIChatService.addCustomMessageType("msg_share_org_invite", InviteOrgMessageBean.class, InviteOrgMessageHolder.class);
        TUIChatService.addCustomMessageType("msg_share_medical_lc_test", LcTestMessageBean.class, LcTestMessageHolder.class);
        // msg_mdt has four entries: this one with no type, plus three below keyed by type. A
        // msg_mdt message of type msg_mdt_clone, for example, goes to MdtSumupBean and
        // MdtSumupHolder instead of this status pair.
        TUIChatService.addCustomMessageType("msg_mdt", MdtStatusMessageBean.class, MdtStatusMessageHolder.class);
        TUIChatService.addCustomMessageType("msg_mdt", "msg_mdt_detail", MdtDetailMsgBean.class, MdtDetailMsgHolder.class);
        TUIChatService.addCustomMessageType("msg_mdt", "msg_mdt_to_leader", MdtLeaderTipBean.class, MdtLeaderTipHolder.class);
        TUIChatService.addCustomMessageType("msg_mdt", "msg_mdt_clone", MdtSumupBean.class, MdtSumupHolder.class);
        TUIChatService.addCustomMessageType("msg_share_organize_topic", OrgShareMsgBean.class, OrgShareMsgHolder.class);
        // msg_share_organize_topic follows the same pattern: the plain entry above, plus the
        // msg_share_figure and msg_share_healthno types, each with its own pair.
        TUIChatService.addCustomMessageType("msg_share_organize_topic", "msg_share_figure", OrgShareNameCardBean.class, OrgShareNameCardHolder.class);
        TUIChatService.addCustomMessageType("msg_share_organize_topic", "msg_share_healthno", OrgShareForHealthNoBean.class, OrgShareForHealthNoHolder.class);
        // Holder names do not always mirror bean names, as with WorkNoteMessageBeanHolder here and
        // the video consult holder further down. Pairs must therefore be read from each line, not
        // inferred from naming.
        TUIChatService.addCustomMessageType("msg_share_work_note", WorkNoteMessageBean.class, WorkNoteMessageBeanHolder.class);
        TUIChatService.addCustomMessageType("msg_share_drug_detail", DrugCustomMessageBean.class, DrugCustomMessageHolder.class);
        TUIChatService.addCustomMessageType("msg_invite_group", CustomGroupInviteMessageBean.class, CustomGroupInviteMessageHolder.class);
        TUIChatService.addCustomMessageType("msg_clinical_guidelines", CustomMedicalGuideMessageBean.class, CustomMedicalGuideMessageHolder.class);
        TUIChatService.addCustomMessageType("msg_share_article", CustomShareArticleMessageBean.class, CustomShareArticleMessageHolder.class);
        TUIChatService.addCustomMessageType("msg_share_cloud_file", CustomCloudDriveDocShareMessageBean.class, CustomCloudDriveDocShareMessageHolder.class);
        TUIChatService.addCustomMessageType("msg_share_dynamic", CustomShareDynamicMessageBean.class, CustomShareDynamicMessageHolder.class);
        TUIChatService.addCustomMessageType("wz_system_warning", ConsultChatTipMsgBean.class, ConsultChatTipMsgHolder.class);
        // The six IDs from here down to text_tuijian_video each have their own bean but share
        // ConsultBookCallMessageHolder. That holder has to handle all six bean classes, and any
        // change to it shows up in all six message kinds.
        TUIChatService.addCustomMessageType("msg_consult_type_picture_text", ConsultPictureAndTextMessageBean.class, ConsultBookCallMessageHolder.class);
        TUIChatService.addCustomMessageType("msg_consult_type_book_call", ConsultBookCallMessageBean.class, ConsultBookCallMessageHolder.class);
        TUIChatService.addCustomMessageType("msg_consult_type_direct_call", ConsultDirectCallMessageBean.class, ConsultBookCallMessageHolder.class);
        TUIChatService.addCustomMessageType("text_tuijian_green_express", ConsultGreenPassMessageBean.class, ConsultBookCallMessageHolder.class);
        TUIChatService.addCustomMessageType("text_tuijian_cloud_house", ConsultLandeMexRoundMessageBean.class, ConsultBookCallMessageHolder.class);
        TUIChatService.addCustomMessageType("text_tuijian_video", ConsultVideoForTuijianBean.class, ConsultBookCallMessageHolder.class);
        TUIChatService.addCustomMessageType("wz_pat_zfdd", PatientConsultInfoMessageBean.class, PatientConsultInfoMessageHolder.class);
        // wz_pat_zfdd_yydh is a type under wz_pat_zfdd, while wz_pat_zfdd_outpat_check on the next
        // line is a separate business ID. A wz_pat_zfdd message of type wz_pat_zfdd_yydh lands on
        // BookCallMsgBean and BookCallMsgHolder.
        TUIChatService.addCustomMessageType("wz_pat_zfdd", "wz_pat_zfdd_yydh", BookCallMsgBean.class, BookCallMsgHolder.class);
        TUIChatService.addCustomMessageType("wz_pat_zfdd_outpat_check", OutPatConsultInfoMessageBean.class, OutPatConsultInfoMessageHolder.class);
        // wz_pat_spzx and wz_pat_spzx2 are two separate IDs with unrelated pairs; the trailing 2
        // does not make the second one a type of the first.
        TUIChatService.addCustomMessageType("wz_pat_spzx", PatientConsultInfoForVideoMessageBean.class, PatientConsultInfoMessageForVideoHolder.class);
        TUIChatService.addCustomMessageType("wz_pat_spzx2", ConsultVideoMsgBean.class, ConsultVideoMsgHolder.class);
        TUIChatService.addCustomMessageType("wz_pat_textinfo", NewConsultTipMsgBean.class, NewConsultTipMsgHolder.class);
        TUIChatService.addCustomMessageType("wz_doctor_zxjy", ConsultSuggestionMsgBean.class, ConsultSuggestionMsgHolder.class);
        // The two wz_doctor_recommend_service IDs differ only in their last part, and each maps to
        // a different bean and holder.
        TUIChatService.addCustomMessageType("wz_doctor_recommend_service_index", ExpertCardMsgBean.class, ExpertCardMsgHolder.class);
        TUIChatService.addCustomMessageType("wz_doctor_recommend_service_tw", ExpertPushServeMsgBean.class, ExpertPushServeMsgHolder.class);
        TUIChatService.addCustomMessageType("wz_patient_recommend_service_zt", TjExpertCardMsgBean.class, TjExpertCardMsgHolder.class);
        TUIChatService.addCustomMessageType("wz_doctor_patient_custom_content", GroupMsgToPatMsgBean.class, GroupMsgToPatMsgHolder.class);
        TUIChatService.addCustomMessageType("wz_doctor_patient_send_prescription", PrescriptionOrderMessageBean.class, PrescriptionOrderMessageHolder.class);
        TUIChatService.addCustomMessageType("wz_prescription_reject", PrescriptionRejectTipMsgBean.class, PrescriptionRejectTipMsgHolder.class);
        TUIChatService.addCustomMessageType("msg_custom_link", OperationLinkMsgBean.class, OperationLinkMsgHolder.class);
        TUIChatService.addCustomMessageType("zj_sender_msg", ReferralPatientMsgBean.class, ReferralPatientMsgHolder.class);
    }
}
