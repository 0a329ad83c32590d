/*
 * Builds the custom chat cards the app shares and either packs them into a send request map or
 * sends them straight through the IM SDK. Most build methods fill one card object with a business
 * id, a type and version 4, then pass it to buildSharePayload. That method wraps the card as a
 * TIMCustomElem with an ext block and an offline push block, adds the From_Account, To_Account and
 * SyncOtherMachine keys, and returns the map for the caller to post. Most send methods walk
 * targetIds and targetNames in step, serialise a fresh card with Gson into a TUIMessageBean, mark
 * the chat as a group and call sendCustomMessage, which attaches offline push data and sends
 * through V2TIMManager; the in-view variant hands each bean to a ChatView instead. Sender uuid,
 * nickname and real name are read from the UserInfo singleton at call time, and the group invite
 * reads the contacts picked in FriendSelectActivity.
 */
package app.main;

import json.AppUtils;
import android.text.TextUtils;

import api.ApiUrls;
import app.clinic.FileRecord;
import com.google.gson.Gson;
import com.gartero.chat.activity.contact.FriendSelectActivity;
import com.gartero.chat.activity.mcase.fragment.HomeCaseListFragment;
import com.gartero.chat.entity.AndroidInfo;
import com.gartero.chat.entity.ApnsInfo;
import com.gartero.chat.entity.ContactItemChildBean;
import com.gartero.chat.entity.DictionaryEntity;
import com.gartero.chat.entity.DrugEntity;
import com.gartero.chat.entity.DynamicEntity;
import com.gartero.chat.entity.LcTestEntity;
import com.gartero.chat.entity.MdtOrderImageEntity;
import com.gartero.chat.entity.MdtTaskEntity;
import com.gartero.chat.entity.FenraLiaCompEntity;
import com.gartero.chat.entity.FenraLiaEntity;
import com.gartero.chat.entity.FenraLiaEntityV2;
import com.gartero.chat.entity.MedicalEssayEntity;
import com.gartero.chat.entity.MsgBody;
import com.gartero.chat.entity.MsgContentCustom;
import com.gartero.chat.entity.MsgContentCustomDataBody;
import com.gartero.chat.entity.MsgContentCustomExtBody;
import com.gartero.chat.entity.NewsEntity;
import com.gartero.chat.entity.OfflinePushInfo;
import com.gartero.chat.entity.UserInfo;
import com.gartero.chat.im.helper.RedEnvelopeMessage;
import com.gartero.chat.utils.StringUtils;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMOfflinePushInfo;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.qcloud.tuicore.TUIConfig;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.component.interfaces.IUIKitCallback;
import com.tencent.qcloud.tuikit.tuichat.bean.BookCallMsg;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.ConsultChatTipMsg;
import com.tencent.qcloud.tuikit.tuichat.bean.ConsultPictureAndTextMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.CustomCloudDriveDocShareMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.CustomMedicalGuideMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.CustomShareArticleMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.CustomShareDynamicMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.DrugCustomMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.InviteOrgMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.LcTestMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.MdtDetailMsg;
import com.tencent.qcloud.tuikit.tuichat.bean.FenraLiaCompMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.FenraLiaMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.OfflineMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.OfflineMessageContainerBean;
import com.tencent.qcloud.tuikit.tuichat.bean.OrgShareMsg;
import com.tencent.qcloud.tuikit.tuichat.bean.WorkNoteMessage;
import com.tencent.qcloud.tuikit.tuichat.classicui.widget.ChatView;
import com.tencent.qcloud.tuikit.tuichat.config.TUIChatConfigs;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageBuilder;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatLog;
import com.tencent.qcloud.tuikit.tuichat.util.TUIChatUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import json.JsonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static helpers and declares no fields, so each call reads the current user from
 * UserInfo and the clock afresh.
 */
public class ShareMessageBuilder {

    /**
     * Returns the send request for a case card addressed to ids. The payload content is the card
     * title and the push description is the fixed case-share text, with push enabled (flag 0).
     */
    public static HashMap<String, Object> buildFenraLiaShare(List<String> ids, Object entity) throws JSONException {
        FenraLiaMessage tag = new FenraLiaMessage();
        tag.businessID = "msg_share_medical_case";
        tag.type = "msg_share_medical_case";
        tag.version = 4;
        // A FenraLiaEntity, a case page's FenraLiaEntityV2 or a NewsEntity fills the card. Any other
        // object leaves title, ids and image null, and the payload content becomes null too.
        if (entity instanceof FenraLiaEntity) {
            FenraLiaEntity caseEntity = (FenraLiaEntity) entity;
            tag.title = caseEntity.getTitle();
            tag.subTitle = caseEntity.getContent();
            tag.caseId = caseEntity.getId();
            tag.caseNo = caseEntity.getCaseNo();
            tag.newsId = caseEntity.getNewsId();
            // Only the first image of the list is used, expanded by AppUtils.getFullUrl; a null or
            // empty list falls back to the fixed case icon.
            if (caseEntity.getImgUrl() != null && caseEntity.getImgUrl().size() > 0) {
                tag.imgUrl = AppUtils.getFullUrl(caseEntity.getImgUrl().get(0));
            } else {
                tag.imgUrl = "https://static.example/imlogo/blfxnote.png";
            }
        } else if (entity instanceof FenraLiaEntityV2) {
            fillCase(tag, (FenraLiaEntityV2) entity);
        } else if (entity instanceof NewsEntity) {
            // A news item shared as a case has no case id or number, so both are set to empty
            // strings rather than left null.
            NewsEntity caseEntity = (NewsEntity) entity;
            tag.title = caseEntity.getTitle();
            // The subtitle is what HomeCaseListFragment.extractFirstContent returns for the news
            // body, not a separate summary field.
            tag.subTitle = HomeCaseListFragment.extractFirstContent(caseEntity.getNewsInfo());
            tag.caseId = "";
            tag.caseNo = "";
            tag.newsId = caseEntity.getNewsId();
            // In this list each entry is a record, so the first record's getImgUrl() is expanded,
            // not the entry itself.
            if (caseEntity.getImgUrlFormat() != null && caseEntity.getImgUrlFormat().size() > 0) {
                tag.imgUrl = AppUtils.getFullUrl(caseEntity.getImgUrlFormat().get(0).getImgUrl());
            } else {
                tag.imgUrl = "https://static.example/imlogo/blfxnote.png";
            }
        }
        // The first argument becomes extBody's content. The second becomes both the element desc
        // and the push description.
        return buildSharePayload(tag.title, "分享了病例", tag, ids, 0);
    }
    /** A case page's case (its pictures are {imgUrl} records) on the case card. */
    private static void fillCase(FenraLiaMessage tag, FenraLiaEntityV2 caseEntity) {
        tag.title = caseEntity.getTitle();
        tag.subTitle = caseEntity.getContent();
        tag.newsId = caseEntity.getNewsId();
        tag.caseId = caseEntity.getId();
        tag.caseNo = caseEntity.getCaseNo();
        // Unlike the FenraLiaEntity path, each image here is a record, so its URL is read with
        // getImgUrl() before AppUtils.getFullUrl expands it.
        if (caseEntity.getImgUrl() != null && caseEntity.getImgUrl().size() > 0) {
            tag.imgUrl = AppUtils.getFullUrl(caseEntity.getImgUrl().get(0).getImgUrl());
        } else {
            tag.imgUrl = "https://static.example/imlogo/blfxnote.png";
        }
    }

    /**
     * Sends the case card separately to each id in targetIds, treating each one as a group.
     * targetNames must hold at least as many entries, because names are read by the same index. A
     * null or empty id list sends nothing, and no callback is passed.
     */
    public static void sendFenraLiaShare(List<String> targetIds, List<String> targetNames, Object entity) {
        if (targetIds == null || targetIds.size() < 1) {
            return;
        }
        // A new card and bean are built for each target, so each send works on its own message
        // object.
        for (int i = 0; i < targetIds.size(); i++) {
            FenraLiaMessage tag = new FenraLiaMessage();
            tag.businessID = "msg_share_medical_case";
            tag.type = "msg_share_medical_case";
            tag.version = 4;
            if (entity instanceof FenraLiaEntity) {
                FenraLiaEntity caseEntity = (FenraLiaEntity) entity;
                tag.title = caseEntity.getTitle();
                tag.subTitle = caseEntity.getContent();
                tag.newsId = caseEntity.getNewsId();
                tag.caseId = caseEntity.getId();
                tag.caseNo = caseEntity.getCaseNo();
                if (caseEntity.getImgUrl() != null && caseEntity.getImgUrl().size() > 0) {
                    tag.imgUrl = AppUtils.getFullUrl(caseEntity.getImgUrl().get(0));
                } else {
                    tag.imgUrl = "https://static.example/imlogo/blfxnote.png";
                }
            } else if (entity instanceof FenraLiaEntityV2) {
                fillCase(tag, (FenraLiaEntityV2) entity);
            } else if (entity instanceof NewsEntity) {
                NewsEntity caseEntity = (NewsEntity) entity;
                tag.title = caseEntity.getTitle();
                tag.subTitle = HomeCaseListFragment.extractFirstContent(caseEntity.getNewsInfo());
                tag.caseId = "";
                tag.caseNo = "";
                tag.newsId = caseEntity.getNewsId();
                if (caseEntity.getImgUrlFormat() != null && caseEntity.getImgUrlFormat().size() > 0) {
                    tag.imgUrl = AppUtils.getFullUrl(caseEntity.getImgUrlFormat().get(0).getImgUrl());
                } else {
                    tag.imgUrl = "https://static.example/imlogo/blfxnote.png";
                }
            }
            // Gson serialises the card, and ChatMessageBuilder turns that string into the bean
            // whose V2TIMMessage sendCustomMessage later sends.
            TUIMessageBean messageBean = ChatMessageBuilder.buildCustomMessage(new Gson().toJson(tag), null, null);
            ChatInfo info = new ChatInfo();
            info.setType(ChatInfo.TYPE_GROUP);
            info.setId(targetIds.get(i));
            info.setChatName(targetNames.get(i));
            String nickName = UserInfo.getInstance().getNickName();
            String title = nickName + ":" + "分享了病例";
            // The target's name becomes the push title and the nickname-prefixed text becomes the
            // push description; a nickname N gives 'N:' followed by the fixed share text.
            sendCustomMessage(messageBean, info, targetNames.get(i), title, null);
        }
    }

    /**
     * Copies the organisation, hospital, cycle, mark and business fields of the given invite onto
     * a fresh card with the fixed invite type and version 4; entity must not be null. The
     * organisation name becomes the payload content.
     */
    public static HashMap<String, Object> buildOrgInviteShare(List<String> ids, InviteOrgMessage entity) throws JSONException {
        InviteOrgMessage tag = new InviteOrgMessage();
        tag.businessID = "msg_share_org_invite";
        tag.type = "msg_share_org_invite";
        tag.version = 4;
        tag.orgId = entity.orgId;
        tag.orgName = entity.orgName;
        tag.imgUrl = entity.imgUrl;
        tag.subTitle = entity.subTitle;
        tag.mark = entity.mark;
        tag.no = entity.no;
        tag.cycleId = entity.cycleId;
        tag.businessType = entity.businessType;
        tag.hospId = entity.hospId;
        tag.hospName = entity.hospName;
        return buildSharePayload(tag.orgName, "邀请您加入组织", tag, ids, 0);
    }
    /**
     * The subtitle places the sender's real name inside a fixed recruiting sentence, and linkId is
     * the entity id. The image is always the fixed trial icon.
     */
    public static HashMap<String, Object> buildLcTestShare(List<String> ids, LcTestEntity entity) throws JSONException {
        LcTestMessage tag = new LcTestMessage();
        tag.businessID = "msg_share_medical_lc_test";
        tag.type = "msg_share_medical_lc_test";
        tag.version = 4;
        tag.title = entity.getTitle();
        tag.subTitle = "试验招募中，" + UserInfo.getInstance().getRealname() + "医生推荐您参加，点击报名";
        tag.linkId = entity.getId();
        tag.imgUrl = "https://static.example/imlogo/linchuang.png";
        return buildSharePayload(tag.title, "分享了临床招募", tag, ids, 0);
    }
    /**
     * Builds the same card as buildLcTestShare for each target group, reading the real name again
     * on each pass.
     */
    public static void sendLcTestShare(List<String> targetIds, List<String> targetNames,LcTestEntity entity) {
        if (targetIds == null || targetIds.size() < 1) {
            return;
        }
        for (int i = 0; i < targetIds.size(); i++) {
            LcTestMessage tag = new LcTestMessage();
            tag.businessID = "msg_share_medical_lc_test";
            tag.type = "msg_share_medical_lc_test";
            tag.version = 4;
            tag.title = entity.getTitle();
            tag.subTitle = "试验招募中，"+ UserInfo.getInstance().getRealname()+"医生推荐您参加，点击报名";
            tag.linkId = entity.getId();
            tag.imgUrl = "https://static.example/imlogo/linchuang.png";
            TUIMessageBean messageBean = ChatMessageBuilder.buildCustomMessage(new Gson().toJson(tag), null, null);
            ChatInfo info = new ChatInfo();
            info.setType(ChatInfo.TYPE_GROUP);
            info.setId(targetIds.get(i));
            info.setChatName(targetNames.get(i));
            String title = UserInfo.getInstance().getNickName() + ":" + "分享了临床招募";
            sendCustomMessage(messageBean, info, targetNames.get(i), title, null);
        }
    }
    /**
     * Builds the MDT discussion card, whose business id (msg_mdt) and type (msg_mdt_detail)
     * differ. The title comes from the task and the subtitle from its team name.
     * orderImageEntities only supplies the picture, and a null or empty list uses the fixed MDT
     * icon.
     */
    public static HashMap<String, Object> buildMdtShare(List<String> ids, MdtTaskEntity entity, List<MdtOrderImageEntity> orderImageEntities) throws JSONException {
        MdtDetailMsg mdtDetailMsg = new MdtDetailMsg();
        mdtDetailMsg.businessID = "msg_mdt";
        mdtDetailMsg.type = "msg_mdt_detail";
        mdtDetailMsg.version = 4;
        mdtDetailMsg.title = entity.getTitle();
        mdtDetailMsg.subTitle = entity.getTeamName();
        if(orderImageEntities!=null&&orderImageEntities.size()>0){
            // The first order image is used as given, without toImageUrl.
            mdtDetailMsg.imgUrl =orderImageEntities.get(0).getImgUrl();
        }else{
            mdtDetailMsg.imgUrl = "https://static.example/imlogo/mdt_talk.png";
        }
        // linkUrl is the MDT detail base from ApiUrls with the order id appended with no
        // separator, so an order id of 42 gives that base followed directly by 42.
        mdtDetailMsg.linkUrl = ApiUrls.getMdtDetailUrl()+entity.getOrderId();
        mdtDetailMsg.orderId = entity.getOrderId();
        // groupId is copied from the task and is separate from the To_Account ids the payload is
        // addressed to.
        mdtDetailMsg.groupId = entity.getGroupId();
        return buildSharePayload(mdtDetailMsg.title, "分享了MDT讨论", mdtDetailMsg, ids, 0);
    }
    /**
     * Builds the same card as buildMdtShare for each target group. The image choice is evaluated
     * on each pass but gives the same result for every target.
     */
    public static void sendMdtShare(List<String> targetIds, List<String> targetNames,MdtTaskEntity entity, List<MdtOrderImageEntity> orderImageEntities) {
        if (targetIds == null || targetIds.size() < 1) {
            return;
        }
        for (int i = 0; i < targetIds.size(); i++) {
            MdtDetailMsg mdtDetailMsg = new MdtDetailMsg();
            mdtDetailMsg.businessID = "msg_mdt";
            mdtDetailMsg.type = "msg_mdt_detail";
            mdtDetailMsg.version = 4;
            mdtDetailMsg.title = entity.getTitle();
            mdtDetailMsg.subTitle = entity.getTeamName();
            if(orderImageEntities!=null&&orderImageEntities.size()>0){
                mdtDetailMsg.imgUrl =orderImageEntities.get(0).getImgUrl();
            }else{
                mdtDetailMsg.imgUrl = "https://static.example/imlogo/mdt_talk.png";
            }
            mdtDetailMsg.linkUrl = ApiUrls.getMdtDetailUrl()+entity.getOrderId();
            mdtDetailMsg.orderId = entity.getOrderId();
            mdtDetailMsg.groupId = entity.getGroupId();
            TUIMessageBean messageBean = ChatMessageBuilder.buildCustomMessage(new Gson().toJson(mdtDetailMsg), null, null);
            ChatInfo info = new ChatInfo();
            info.setType(ChatInfo.TYPE_GROUP);
            info.setId(targetIds.get(i));
            info.setChatName(targetNames.get(i));
            String title = UserInfo.getInstance().getNickName() + ":" + "分享了MDT讨论";
            sendCustomMessage(messageBean, info, targetNames.get(i), title, null);
        }
    }
    /**
     * Sends one organisation-style card to each target group. orgMarkType picks the card type,
     * image and share text through the switch below, while title, subtitle, mark type and linkId
     * are passed on unchanged.
     */
    public static void sendOrgShare(List<String> targetIds, List<String> targetNames, String orgTitle, String orgSubTitle, String orgMarkType, String linkId, String imgUrl) {
        if (targetIds == null || targetIds.size() < 1) {
            return;
        }
        for (int i = 0; i < targetIds.size(); i++) {
            OrgShareMsg tag = new OrgShareMsg();
            tag.setBusinessID("msg_share_organize_topic");
            tag.setVersion(4);
            tag.setTitle(orgTitle);
            tag.setSubTitle(orgSubTitle);
            tag.setMarkType(orgMarkType);
            tag.setLinkId(linkId);
            String shareDesc = null;
            // A null orgMarkType throws NullPointerException here, as with any switch on a String.
            // An unlisted value leaves the type and image unset and shareDesc null.
            switch (orgMarkType) {
                // Mark type 2 is an association card with a fixed icon, and the imgUrl argument
                // does not reach the card in this case.
                case "2":
                    tag.setType("msg_share_association");
                    tag.setImgUrl("https://static.example/imlogo/assioatant.png");
                    shareDesc = "：分享了协会";
                    break;
                // Types 3, 5 and -602 take the caller's imgUrl, and the other listed types use
                // fixed icons.
                case "3":
                    tag.setType("msg_share_magazine");
                    tag.setImgUrl(imgUrl);
                    shareDesc = "：分享了杂志";
                    break;
                // A personal card also stores linkId as its uuid, so the same id appears in both
                // fields.
                case "5":
                    tag.setType("msg_share_figure");
                    tag.setUuid(linkId);
                    tag.setImgUrl(imgUrl);
                    shareDesc = "：分享了个人名片";
                    break;
                case "6":
                    tag.setType("msg_share_department");
                    tag.setImgUrl("https://static.example/imlogo/dept.png");
                    shareDesc = "：分享了科室";
                    break;
                case "7":
                    tag.setType("msg_share_cooperation");
                    tag.setImgUrl("https://static.example/imlogo/maginze.png");
                    shareDesc = "：分享了协作";
                    break;
                case "-601":
                    tag.setType("msg_share_topic");
                    tag.setImgUrl("https://static.example/imlogo/cycle.png");
                    shareDesc = "：分享了话题圈";
                    break;
                case "-602":
                    tag.setType("msg_share_healthno");
                    tag.setImgUrl(imgUrl);
                    shareDesc = "：分享了组织";
                    break;
            }
            TUIMessageBean messageBean = ChatMessageBuilder.buildCustomMessage(new Gson().toJson(tag), null, null);
            ChatInfo info = new ChatInfo();
            info.setType(ChatInfo.TYPE_GROUP);
            info.setId(targetIds.get(i));
            info.setChatName(targetNames.get(i));
            // Each share text starts with a full-width colon, so the nickname joins it directly; a
            // nickname N gives 'N：' followed by the text.
            String title = UserInfo.getInstance().getNickName() + shareDesc;
            sendCustomMessage(messageBean, info, targetNames.get(i), title, null);
        }
    }
    /**
     * Builds a work-note card. noteType is the entity's type string, and that same string selects
     * the fallback title and the icon below.
     */
    public static HashMap<String, Object> buildWorkNoteShare(List<String> ids, MedicalEssayEntity entity) throws JSONException {
        WorkNoteMessage tag = new WorkNoteMessage();
        tag.businessID = "msg_share_work_note";
        tag.type = "msg_share_work_note";
        tag.version = 4;
        tag.noteType = entity.getType();
        String title = entity.getNoteTitle();
        // An empty title on a type '0' note becomes the fixed untitled text. For any other type,
        // null included, it becomes the cgpf title followed by the note suffix.
        if (TextUtils.isEmpty(title) && "0".equals(entity.getType())) {
            title = "无标题笔记";
        }
        if (TextUtils.isEmpty(title) && !"0".equals(entity.getType())) {
            title = entity.getCgpfTitle() + "笔记";
        }
        tag.title = title;
        tag.subTitle = entity.getNoteInfo();
        // Icon by type: '0', '1' and '2' each have their own note icon, and any other value, null
        // included, gets the app logo.
        tag.imgUrl = "0".equals(entity.getType()) ? "https://static.example/imlogo/note.png" :
                "1".equals(entity.getType()) ? "https://static.example/imlogo/znnote.png" :
                        "2".equals(entity.getType()) ? "https://static.example/imlogo/xynote.png" :
                                "https://static.example/app_res/app_logo.png";
        // A non-empty, comma-separated image list overrides the icon with its first item, so
        // 'a.png,b.png' gives 'a.png'. That URL is used as given, without expansion.
        if (!TextUtils.isEmpty(entity.getNoteImgs())) {
            tag.imgUrl = entity.getNoteImgs().split(",")[0];
        }
        tag.noteId = entity.getId();
        tag.newsId = entity.getNewsId();
        // The link is built from the news id through the article detail helper, not from the note
        // id.
        tag.linkUrl = ApiUrls.getArticleDetailUrl(entity.getNewsId());
        // The resolved title, after the fallbacks, is the payload content.
        return buildSharePayload(title, "分享了工作笔记", tag, ids, 0);
    }
    /**
     * Builds the same card as buildWorkNoteShare for each target group.
     */
    public static void sendWorkNoteShare(List<String> targetIds, List<String> targetNames,MedicalEssayEntity entity) {
        if (targetIds == null || targetIds.size() < 1) {
            return;
        }
        for (int i = 0; i < targetIds.size(); i++) {
            WorkNoteMessage tag = new WorkNoteMessage();
            tag.businessID = "msg_share_work_note";
            tag.type = "msg_share_work_note";
            tag.version = 4;
            String title = entity.getNoteTitle();
            if(TextUtils.isEmpty(title) &&"0".equals(entity.getType())){
                title = "无标题笔记";
            }
            if (TextUtils.isEmpty(title) && !"0".equals(entity.getType())) {
                title = entity.getCgpfTitle() + "笔记";
            }
            tag.title = title;
            tag.subTitle = entity.getNoteInfo();
            tag.noteType = entity.getType();
            tag.imgUrl = "0".equals(entity.getType()) ? "https://static.example/imlogo/note.png" :
                            "1".equals(entity.getType()) ? "https://static.example/imlogo/znnote.png" :
                            "2".equals(entity.getType()) ? "https://static.example/imlogo/xynote.png" :
                            "https://static.example/app_res/app_logo.png";
            if(!TextUtils.isEmpty(entity.getNoteImgs())){
                tag.imgUrl = entity.getNoteImgs().split(",")[0];
            }
            tag.noteId = entity.getId();
            tag.newsId = entity.getNewsId();
            tag.linkUrl = ApiUrls.getArticleDetailUrl(entity.getNewsId());
            TUIMessageBean messageBean = ChatMessageBuilder.buildCustomMessage(new Gson().toJson(tag), null, null);
            ChatInfo info = new ChatInfo();
            info.setType(ChatInfo.TYPE_GROUP);
            info.setId(targetIds.get(i));
            info.setChatName(targetNames.get(i));
            // The local title is reused for the push text only after the card's title field has
            // been set, so the card keeps the note title.
            title = UserInfo.getInstance().getNickName() + ":" + "分享了工作笔记";
            sendCustomMessage(messageBean, info, targetNames.get(i), title, null);
        }
    }
    /**
     * Only businessID and type are taken from msg. The new card gets version 4, and the content
     * and push description are the same fixed booking text.
     */
    public static HashMap<String, Object> buildBookCallMessage(List<String> ids, BookCallMsg msg) throws JSONException {
        BookCallMsg orderServiceDetailMsg = new BookCallMsg();
        orderServiceDetailMsg.businessID = msg.businessID;
        orderServiceDetailMsg.type = msg.type;
        orderServiceDetailMsg.version = 4;
        return buildSharePayload("预约电话", "预约电话", orderServiceDetailMsg, ids, 0);
    }
    /**
     * linkId is the drug id turned into a string, so 17 becomes '17'. bookUrl carries the entity's
     * book value.
     */
    public static HashMap<String, Object> buildDrugShare(List<String> ids, DrugEntity drugEntity) throws JSONException {
        DrugCustomMessage drugCustomMessage = new DrugCustomMessage();
        drugCustomMessage.businessID = "msg_share_drug_detail";
        drugCustomMessage.type = "msg_share_drug_detail";
        drugCustomMessage.version = 4;
        drugCustomMessage.title = drugEntity.getDrugName();
        drugCustomMessage.linkId = String.valueOf(drugEntity.getDrugId());
        // linkUrl is set to an empty string rather than left null.
        drugCustomMessage.linkUrl = "";
        drugCustomMessage.bookUrl = drugEntity.getBook();
        if (drugEntity.getImgUrlFormat() != null && drugEntity.getImgUrlFormat().size() > 0) {
            // The first image is used as given, without toImageUrl.
            drugCustomMessage.imgUrl = drugEntity.getImgUrlFormat().get(0);
        } else {
            drugCustomMessage.imgUrl = "https://static.example/imlogo/wx_yybd.png";
        }
        // The drug name is read again for the payload content, so the content matches the card
        // title.
        return buildSharePayload(drugEntity.getDrugName(), "分享了药品", drugCustomMessage, ids, 0);
    }
    /**
     * Builds the same card as buildDrugShare for each target group.
     */
    public static void sendDrugShare(List<String> targetIds, List<String> targetNames,DrugEntity drugEntity) {
        if (targetIds == null || targetIds.size() < 1) {
            return;
        }
        for (int i = 0; i < targetIds.size(); i++) {
            DrugCustomMessage drugCustomMessage = new DrugCustomMessage();
            drugCustomMessage.businessID = "msg_share_drug_detail";
            drugCustomMessage.type = "msg_share_drug_detail";
            drugCustomMessage.version = 4;
            drugCustomMessage.title = drugEntity.getDrugName();
            drugCustomMessage.linkId = String.valueOf(drugEntity.getDrugId());
            drugCustomMessage.linkUrl = "";
            drugCustomMessage.bookUrl = drugEntity.getBook();
            if(drugEntity.getImgUrlFormat()!=null&&drugEntity.getImgUrlFormat().size()>0){
                drugCustomMessage.imgUrl = drugEntity.getImgUrlFormat().get(0);
            }else{
                drugCustomMessage.imgUrl = "https://static.example/imlogo/wx_yybd.png";
            }
            TUIMessageBean messageBean = ChatMessageBuilder.buildCustomMessage(new Gson().toJson(drugCustomMessage), null, null);
            ChatInfo info = new ChatInfo();
            info.setType(ChatInfo.TYPE_GROUP);
            info.setId(targetIds.get(i));
            info.setChatName(targetNames.get(i));
            String title = UserInfo.getInstance().getNickName() + ":" + "分享了药品";
            sendCustomMessage(messageBean, info, targetNames.get(i), title, null);
        }
    }

    /**
     * Builds a request that invites the contacts chosen in FriendSelectActivity to a group.
     * Recipients come from that static list rather than from a parameter, so the list must be
     * filled before this call. The card links to groupId and names the group in its subtitle.
     */
    public static HashMap<String, Object> buildGroupInviteMessage(String groupName, String groupId, String nickName) throws JSONException {
        HashMap<String, Object> paramsMap = new HashMap<>();
        List<String> toAccounts = new ArrayList<>();
        // A null list gives an empty To_Account. Only checked contacts whose select mode is not 1
        // are added.
        if (FriendSelectActivity.selectedContacts != null) {
            for (ContactItemChildBean c : FriendSelectActivity.selectedContacts){
                if (c.isChecked() && c.getSelectMode() != 1) {
                    toAccounts.add(c.getId());
                }
            }
        }
        //自定义消息体
        MsgContentCustom msgContentCustom = new MsgContentCustom();
        MsgContentCustomDataBody dataBody = new MsgContentCustomDataBody();
        dataBody.setBusinessID("msg_invite_group");
        dataBody.setLinkId(groupId);
        dataBody.setTitle("邀请你加入群聊");
        // The inviter name falls back in this order: the nickName argument, then the user's real
        // name, then the user's nickname, else an empty string. An empty argument with real name R
        // yields R.
        String nickNameOperator = !TextUtils.isEmpty(nickName) ? nickName :
                (!TextUtils.isEmpty(UserInfo.getInstance().getRealname()) ? UserInfo.getInstance().getRealname() :
                        (!TextUtils.isEmpty(UserInfo.getInstance().getNickName()) ? UserInfo.getInstance().getNickName() : ""));

        // The group name is placed between the fixed phrases with no spaces around it.
        dataBody.setSubTitle(nickNameOperator + "邀请你加入群聊" + groupName + "，进入可查看详情。");
        dataBody.setType("msg_invite_group");
        dataBody.setVersion(4);

        MsgContentCustomExtBody extBody = new MsgContentCustomExtBody();
        extBody.setAction(1);
        extBody.setContent("邀请你加入群聊");
        extBody.setVersion(4);
        // Send time is in whole seconds, milliseconds divided by 1000 with the remainder dropped,
        // so 12345 ms becomes 12.
        extBody.setSendTime(System.currentTimeMillis() / 1000);
        String operatorId = UserInfo.getInstance().getUuid();
        extBody.setSender(operatorId);
        // Uses chat type 1, the same value buildSharePayload uses; the group-owner transfer uses
        // 2.
        extBody.setChatType(1);

        msgContentCustom.setDesc("邀请你加入群聊");
        msgContentCustom.setData(JsonUtils.toJson(dataBody));
        // The element ext holds the bare extBody JSON, while the push ext below wraps the same
        // body under an 'entity' key.
        msgContentCustom.setExt(JsonUtils.toJson(extBody));


        MsgBody body = new MsgBody("TIMCustomElem", msgContentCustom);
        JSONArray msgBody = new JSONArray();
        // The element is converted to JSON text and parsed back, so the one-element array holds a
        // JSON object rather than a string.
        msgBody.put(new JSONObject(JsonUtils.toJson(body)));

        OfflinePushInfo offlinePushInfo = new OfflinePushInfo();
        offlinePushInfo.setPushFlag(0);//0表示推送 1：不推送
        // The push title is the resolved inviter name, not the sender's nickname that
        // buildSharePayload uses.
        offlinePushInfo.setTitle(nickNameOperator);
        offlinePushInfo.setDesc("邀请你加入群聊");
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("entity",new JSONObject(JsonUtils.toJson(extBody)));
        offlinePushInfo.setExt(jsonObject.toString());
        offlinePushInfo.setAndroidInfo(buildAndroidInfo());
        offlinePushInfo.setApnsInfo(buildApnsInfo());

        // The returned map is the request body: sender uuid, message array, sync flag 1, recipient
        // list and the offline push object.
        paramsMap.put("From_Account", operatorId);
        paramsMap.put("MsgBody", msgBody);
        paramsMap.put("SyncOtherMachine", 1);
        paramsMap.put("To_Account", toAccounts);
        paramsMap.put("OfflinePushInfo", new JSONObject(JsonUtils.toJson(offlinePushInfo)));

        return paramsMap;
    }

    /**
     * Sends the guideline card with the title, author, link id, PDF URL and link URL as given.
     * title2 keeps the push text separate from the card's title parameter.
     */
    public static void sendMedicalGuideShare(List<String> targetIds, List<String> targetNames, String title, String designBy, String linkId, String pdfUrl, String linkUrl) {
        if (targetIds == null || targetIds.size() < 1) {
            return;
        }
        for (int i = 0; i < targetIds.size(); i++) {
            CustomMedicalGuideMessage tag = new CustomMedicalGuideMessage();
            tag.businessID = "msg_clinical_guidelines";
            tag.type = "msg_clinical_guidelines";
            tag.version = 4;
            tag.title = title;
            tag.linkId = linkId;
            tag.designBy = designBy;
            tag.pdfUrl = pdfUrl;
            tag.linkUrl = linkUrl;
            TUIMessageBean messageBean = ChatMessageBuilder.buildCustomMessage(new Gson().toJson(tag), null, null);
            ChatInfo info = new ChatInfo();
            info.setType(ChatInfo.TYPE_GROUP);
            info.setId(targetIds.get(i));
            info.setChatName(targetNames.get(i));
            String title2 = UserInfo.getInstance().getNickName() + ":" + "分享了临床指南";
            sendCustomMessage(messageBean, info, targetNames.get(i), title2, null);
        }
    }

    /**
     * Builds a group-wide request announcing a new owner. It is addressed by GroupId instead of
     * To_Account, and offline push is switched off (flag 1).
     */
    public static HashMap<String, Object> buildGroupOwnerTransferMessage(
            String groupId,
            String nick,
            String imgUrl
    ) throws JSONException {
        HashMap<String, Object> paramsMap = new HashMap<>();
        // The nickname is wrapped in double quotes before the fixed suffix. The same text serves
        // as title, subtitle, content and push description.
        String title = "\""+nick+"\"成为新群主";
        MsgContentCustomDataBody dataBody = new MsgContentCustomDataBody();
        dataBody.setBusinessID("msg_transfer_groupOwner");
        dataBody.setTitle(title);
        dataBody.setSubTitle(title);
        dataBody.setLinkId(groupId);
        dataBody.setType("msg_transfer_groupOwner");
        dataBody.setVersion(4);


        MsgContentCustomExtBody extBody = new MsgContentCustomExtBody();
        extBody.setAction(1);
        extBody.setContent(title);
        extBody.setVersion(4);
        extBody.setSendTime(System.currentTimeMillis() / 1000);
        extBody.setSender(UserInfo.getInstance().getUuid());
        // Uses chat type 2, where the share payloads use 1.
        extBody.setChatType(2);

        JSONObject jsonObject = new JSONObject();
        // Unlike the other builders, the element ext is wrapped as {"entity": ext}, the same shape
        // as the push ext built below.
        jsonObject.put("entity",new JSONObject(JsonUtils.toJson(extBody)));

        MsgContentCustom msgContentCustom = new MsgContentCustom();
        msgContentCustom.setData(JsonUtils.toJson(dataBody));
        msgContentCustom.setExt(jsonObject.toString());
        msgContentCustom.setDesc(title);

        MsgBody body = new MsgBody("TIMCustomElem", msgContentCustom);
        JSONArray msgBody = new JSONArray();
        msgBody.put(new JSONObject(JsonUtils.toJson(body)));

        OfflinePushInfo offlinePushInfo = new OfflinePushInfo();
        offlinePushInfo.setPushFlag(1);//0表示推送 1：不推送
        // With push switched off the push title is left empty, but the description still carries
        // the announcement.
        offlinePushInfo.setTitle("");
        offlinePushInfo.setDesc(title);

        JSONObject jsonObject1 = new JSONObject();
        jsonObject1.put("entity",new JSONObject(JsonUtils.toJson(extBody)));
        offlinePushInfo.setExt(jsonObject1.toString());
        offlinePushInfo.setAndroidInfo(buildAndroidInfo());
        offlinePushInfo.setApnsInfo(buildApnsInfo());

        paramsMap.put("From_Account", UserInfo.getInstance().getUuid());
        // GroupId replaces To_Account, so the request addresses the whole group instead of a list
        // of users.
        paramsMap.put("GroupId", groupId);
        paramsMap.put("MsgBody", msgBody);
        paramsMap.put("SyncOtherMachine", 1);
        paramsMap.put("OfflinePushInfo", new JSONObject(JsonUtils.toJson(offlinePushInfo)));
        return paramsMap;
    }

    /**
     * Builds the article card. The subtitle is the entity's mani text, or the news body passed
     * through StringUtils.toPlainText when mani is empty. readNum is the read count as a string,
     * so 120 becomes '120'.
     */
    public static HashMap<String, Object> buildArticleShare(List<String> ids, NewsEntity newsEntity) throws JSONException {
        CustomShareArticleMessage article = new CustomShareArticleMessage();
        article.setBusinessID("msg_share_article");
        article.setType("msg_share_article");
        article.setVersion(4);
        article.setTitle(newsEntity.getTitle());
        String mani = TextUtils.isEmpty(newsEntity.getMani()) ? StringUtils.toPlainText(newsEntity.getNewsInfo()) : newsEntity.getMani();
        article.setSubTitle(mani);
        article.setImgUrl(newsEntity.getBgimg());
        article.setAuthorUrl(newsEntity.getHeadUrl());
        article.setAuthorNick(newsEntity.getNickName());
        article.setReadNum(String.valueOf(newsEntity.getReadCount()));
        // The link is derived from the news id through ApiUrls, and the same id is stored as
        // linkId.
        article.setLinkUrl(ApiUrls.getArticleDetailUrl(newsEntity.getNewsId()));
        article.setLinkId(newsEntity.getNewsId());
        return buildSharePayload(newsEntity.getTitle(), "分享了一篇文章", article, ids, 0);
    }

    /**
     * Builds a cloud-file card from the record's original name, download URL, type and size, plus
     * its id, parent, size text and file path. The push description is the file prefix followed by
     * the name, so 'report.pdf' gives '[文件]report.pdf'.
     */
    public static HashMap<String, Object> buildCloudFileShare(List<String> ids, FileRecord fileEntity) throws JSONException {
        CustomCloudDriveDocShareMessage cloudDriveDocMsg = new CustomCloudDriveDocShareMessage();
        cloudDriveDocMsg.setBusinessID("msg_share_cloud_file");
        cloudDriveDocMsg.setTitle(fileEntity.getOrgialName());
        cloudDriveDocMsg.setType("msg_share_cloud_file");
        cloudDriveDocMsg.setVersion(4);
        cloudDriveDocMsg.setFilePath(fileEntity.getDownUrl());
        cloudDriveDocMsg.setFileType(fileEntity.getMyType());
        cloudDriveDocMsg.setFileSize(fileEntity.getSize());
        cloudDriveDocMsg.fileId = fileEntity.getId();
        cloudDriveDocMsg.parent = fileEntity.getParent();
        cloudDriveDocMsg.sizeStr = fileEntity.getSizeStr();
        cloudDriveDocMsg.realPath = fileEntity.getFilePath();
        return buildSharePayload(fileEntity.getOrgialName(), "[文件]" + fileEntity.getOrgialName(), cloudDriveDocMsg, ids, 0);
    }

    /**
     * Builds a dynamic-post card. The title starts as the post body, and the picture comes from
     * the first image record when one exists.
     */
    public static HashMap<String, Object> buildDynamicShare(List<String> ids, DynamicEntity newsEntity) throws JSONException {
        CustomShareDynamicMessage dynamic = new CustomShareDynamicMessage();
        dynamic.setBusinessID("msg_share_dynamic");
        dynamic.setType("msg_share_dynamic");
        dynamic.setVersion(4);
        dynamic.setTitle(newsEntity.getNewsInfo());
        dynamic.setAuthorUrl(newsEntity.getHeadUrl());
        dynamic.setAuthorNick(newsEntity.getNickName());
        dynamic.setLinkUrl(ApiUrls.getArticleDetailUrl(newsEntity.getNewsId()));
        dynamic.setLinkId(newsEntity.getNewsId());
        if (newsEntity.getImgUrlFormat() != null && newsEntity.getImgUrlFormat().size() > 0) {
            HashMap<String, Object> shareInfo = newsEntity.getImgUrlFormat().get(0).getShareInfo();
            // When the first image has share info, that map supplies the resource, replaces the
            // title and switches the picture to the fixed star icon. Its values are cast to
            // String, so they must be strings or null. Without share info, the record's own image
            // URL is used unexpanded.
            if (shareInfo != null) {
                dynamic.setResource((String) shareInfo.get("resource"));
                dynamic.setImgUrl("https://static.example/imlogo/blue_star.png");
                dynamic.setTitle((String) shareInfo.get("title"));
            } else {
                dynamic.setImgUrl(newsEntity.getImgUrlFormat().get(0).getImgUrl());
            }
        }
        // The payload content is the entity's title, while the card title may be the post body or
        // the shared title.
        return buildSharePayload(newsEntity.getTitle(), "分享了一条动态", dynamic, ids, 0);
    }

    /**
     * The card title prefers the share title and falls back to the name when it is empty, while
     * the payload content always uses the name. Share title S and name C give card title S and
     * content C.
     */
    public static HashMap<String, Object> buildFenraLiaCompShare(List<String> ids, FenraLiaCompEntity entity) throws JSONException {
        FenraLiaCompMessage tag = new FenraLiaCompMessage();
        tag.businessID = "msg_share_medical_case_comp";
        tag.type = "msg_share_medical_case_comp";
        tag.version = 4;
        tag.title = !TextUtils.isEmpty(entity.getShareTitle()) ? entity.getShareTitle() : entity.getName();
        tag.linkId = String.valueOf(entity.getId());
        tag.linkUrl = "";
        // Image order: the share logo, then the first listed image as given, then the fixed
        // contest icon.
        if (!TextUtils.isEmpty(entity.getShareLogo())) {
            tag.imgUrl = entity.getShareLogo();
        } else if (entity.getImgUrlFormat() != null && entity.getImgUrlFormat().size() > 0) {
            tag.imgUrl = entity.getImgUrlFormat().get(0);
        } else {
            tag.imgUrl = "https://static.example/imlogo/wx_blds.png";
        }
        return buildSharePayload(entity.getName(), "分享病例大赛", tag, ids, 0);
    }

    /**
     * Builds the same card as buildFenraLiaCompShare for each target group, with the
     * nickname-prefixed contest text as push description.
     */
    public static void sendFenraLiaCompShare(List<String> targetIds, List<String> targetNames, FenraLiaCompEntity entity) {
        if (targetIds == null || targetIds.size() < 1) {
            return;
        }
        for (int i = 0; i < targetIds.size(); i++) {
            FenraLiaCompMessage tag = new FenraLiaCompMessage();
            tag.businessID = "msg_share_medical_case_comp";
            tag.type = "msg_share_medical_case_comp";
            tag.version = 4;
            tag.title = !TextUtils.isEmpty(entity.getShareTitle()) ? entity.getShareTitle() : entity.getName();
            tag.linkId = String.valueOf(entity.getId());
            tag.linkUrl = "";
            if (!TextUtils.isEmpty(entity.getShareLogo())) {
                tag.imgUrl = entity.getShareLogo();
            } else if (entity.getImgUrlFormat() != null && entity.getImgUrlFormat().size() > 0) {
                tag.imgUrl = entity.getImgUrlFormat().get(0);
            } else {
                tag.imgUrl = "https://static.example/imlogo/wx_blds.png";
            }
            TUIMessageBean messageBean = ChatMessageBuilder.buildCustomMessage(new Gson().toJson(tag), null, null);
            ChatInfo info = new ChatInfo();
            info.setType(ChatInfo.TYPE_GROUP);
            info.setId(targetIds.get(i));
            info.setChatName(targetNames.get(i));
            String title2 = UserInfo.getInstance().getNickName() + ":" + "分享病例大赛";
            sendCustomMessage(messageBean, info, targetNames.get(i), title2, null);
        }
    }

    /**
     * Request form of the card that sendMedicalGuideShare sends. The title parameter is both the
     * card title and the payload content.
     */
    public static HashMap<String, Object> buildMedicalGuideShare(List<String> ids, String title, String designBy, String linkId, String pdfUrl, String linkUrl) throws JSONException {
        CustomMedicalGuideMessage tag = new CustomMedicalGuideMessage();
        tag.businessID = "msg_clinical_guidelines";
        tag.type = "msg_clinical_guidelines";
        tag.version = 4;
        tag.title = title;
        tag.linkId = linkId;
        tag.designBy = designBy;
        tag.pdfUrl = pdfUrl;
        tag.linkUrl = linkUrl;
        return buildSharePayload(title, "分享了临床指南", tag, ids, 0);
    }

    /**
     * Request form of sendOrgShare. Here the share texts have no leading colon, because they
     * become the push description directly instead of following a nickname.
     */
    public static HashMap<String, Object> buildOrgShare(List<String> ids, String orgTitle, String orgSubTitle, String orgMarkType, String linkId, String imgUrl) throws JSONException {
        OrgShareMsg tag = new OrgShareMsg();
        tag.setBusinessID("msg_share_organize_topic");
        tag.setVersion(4);
        tag.setTitle(orgTitle);
        tag.setSubTitle(orgSubTitle);
        tag.setMarkType(orgMarkType);
        tag.setLinkId(linkId);
        String shareDesc = null;
        // Same mapping as sendOrgShare: types 3, 5 and -602 take the caller's imgUrl, and type 5
        // also copies linkId into uuid.
        switch (orgMarkType) {
            case "2":
                tag.setType("msg_share_association");
                tag.setImgUrl("https://static.example/imlogo/assioatant.png");
                shareDesc = "分享了协会";
                break;
            case "3":
                tag.setType("msg_share_magazine");
                tag.setImgUrl(imgUrl);
                shareDesc = "分享了杂志";
                break;
            case "5":
                tag.setType("msg_share_figure");
                tag.setUuid(linkId);
                tag.setImgUrl(imgUrl);
                shareDesc = "分享了个人名片";
                break;
            case "6":
                tag.setType("msg_share_department");
                tag.setImgUrl("https://static.example/imlogo/dept.png");
                shareDesc = "分享了科室";
                break;
            case "7":
                tag.setType("msg_share_cooperation");
                tag.setImgUrl("https://static.example/imlogo/maginze.png");
                shareDesc = "分享了协作";
                break;
            case "-601":
                tag.setType("msg_share_topic");
                tag.setImgUrl("https://static.example/imlogo/cycle.png");
                shareDesc = "分享了话题圈";
                break;
            case "-602":
                tag.setType("msg_share_healthno");
                tag.setImgUrl(imgUrl);
                shareDesc = "分享了组织";
                break;
        }
        // shareDesc becomes the push description; an unlisted mark type leaves it null.
        return buildSharePayload(orgTitle, shareDesc, tag, ids, 0);
    }

    /**
     * Builds a system tip for two users who have just become friends. Content and description are
     * empty, push flag 1 keeps it out of offline push, and no version is set on this card.
     */
    public static HashMap<String, Object> buildFriendAddTip(List<String> ids) throws JSONException {
        ConsultChatTipMsg tipMessage = new ConsultChatTipMsg();
        tipMessage.businessID = "wz_system_warning";
        tipMessage.type = "wz_system_warning";
        tipMessage.title = "您与对方已加为好友，开始聊天吧~";
        tipMessage.warning = "您与对方已加为好友，开始聊天吧~";
        return buildSharePayload("", "", tipMessage, ids, 1);
    }

    /**
     * The card carries the fixed red-envelope business id, the send type and version 4. Content
     * and push description are the same fixed text.
     */
    public static HashMap<String, Object> buildRedEnvelopeShare(List<String> ids, RedEnvelopeMessage msg) throws JSONException {
        RedEnvelopeMessage orderServiceDetailMsg = new RedEnvelopeMessage();
        orderServiceDetailMsg.businessID = "msg_red_env";
        orderServiceDetailMsg.type = "msg_red_env_send";
        orderServiceDetailMsg.version = 4;
        return buildSharePayload("红包", "红包", orderServiceDetailMsg, ids, 0);
    }

    /**
     * Maps the dictionary label to the card's business id and type. Three labels map to
     * msg_consult_type_* ids and three reuse the label itself, while any other label leaves both
     * unset.
     */
    public static HashMap<String, Object> buildConsultServiceShare(List<String> ids, DictionaryEntity dictionaryEntity) throws JSONException {
        ConsultPictureAndTextMessage tag = new ConsultPictureAndTextMessage();
        tag.version = 4;
        if ("text_tuijian_tw".equals(dictionaryEntity.getDictLabel())) {
            tag.businessID = "msg_consult_type_picture_text";
            tag.type = "msg_consult_type_picture_text";
        } else if ("text_tuijian_yydh".equals(dictionaryEntity.getDictLabel())) {
            tag.businessID = "msg_consult_type_book_call";
            tag.type = "msg_consult_type_book_call";
        } else if ("text_tuijian_ztdh".equals(dictionaryEntity.getDictLabel())) {
            tag.businessID = "msg_consult_type_direct_call";
            tag.type = "msg_consult_type_direct_call";
        } else if ("text_tuijian_green_express".equals(dictionaryEntity.getDictLabel())) {
            tag.businessID = "text_tuijian_green_express";
            tag.type = "text_tuijian_green_express";
        } else if ("text_tuijian_cloud_house".equals(dictionaryEntity.getDictLabel())) {
            tag.businessID = "text_tuijian_cloud_house";
            tag.type = "text_tuijian_cloud_house";
        } else if ("text_tuijian_video".equals(dictionaryEntity.getDictLabel())) {
            tag.businessID = "text_tuijian_video";
            tag.type = "text_tuijian_video";
        }
        // The service name, price text, remark and serve time come from the dictionary entry, and
        // uuid is the current user's uuid.
        tag.name = dictionaryEntity.getServerName();
        tag.price = dictionaryEntity.getPriceDesc();
        tag.remark = dictionaryEntity.getRemark();
        tag.serveTime = dictionaryEntity.getServerTime();
        tag.uuid = UserInfo.getInstance().getUuid();
        // The service name is the payload content, and the description is the fixed recommendation
        // text.
        return buildSharePayload(tag.name, "推荐服务", tag, ids, 0);
    }

    /**
     * Android push settings used by buildSharePayload and both group builders. They set the IM
     * category for two vendors and fixed channel ids for two others, the same values
     * sendCustomMessage puts on its V2TIMOfflinePushInfo.
     */
    public static AndroidInfo buildAndroidInfo() {
        AndroidInfo androidInfo = new AndroidInfo();
        androidInfo.setHuaWeiCategory("IM");
        androidInfo.setVIVOCategory("IM");
        androidInfo.setOPPOChannelID("tuikit");
        androidInfo.setXiaoMiChannelID("XIAOMI_CHANNEL_ID");
        return androidInfo;
    }

    /**
     * Badge mode 1 is the only setting applied to the Apns info.
     */
    public static ApnsInfo buildApnsInfo() {
        ApnsInfo apnsInfo = new ApnsInfo();
        apnsInfo.setBadgeMode(1);
        return apnsInfo;
    }

    /**
     * Builds the request map for most build methods. content becomes extBody's content, subTitle
     * becomes both the element desc and the push description, and data is serialised into the
     * element's data field. pushFlag follows the 0 push / 1 no-push rule, and the sender and push
     * title come from UserInfo at call time.
     */
    public static HashMap<String, Object> buildSharePayload(String content, String subTitle, Object data, List<String> toAccounts, int pushFlag) throws JSONException {

        //自定义消息体
        MsgContentCustom msgContentCustom = new MsgContentCustom();
        MsgContentCustomExtBody extBody = new MsgContentCustomExtBody();
        extBody.setAction(1);
        extBody.setContent(content);
        extBody.setVersion(4);
        extBody.setSendTime(System.currentTimeMillis() / 1000);
        extBody.setSender(UserInfo.getInstance().getUuid());
        // Every payload built here uses chat type 1.
        extBody.setChatType(1);
        msgContentCustom.setDesc(subTitle);
        msgContentCustom.setExt(JsonUtils.toJson(extBody));
        // data is serialised only when its class matches one of these branches, so any other
        // object, or null, leaves the data field unset. The checks run top to bottom and the first
        // match wins.
        if (data instanceof CustomShareDynamicMessage) {
            msgContentCustom.setData(JsonUtils.toJson((CustomShareDynamicMessage) data));
        } else if (data instanceof CustomShareArticleMessage) {
            msgContentCustom.setData(JsonUtils.toJson((CustomShareArticleMessage) data));
        } else if (data instanceof CustomCloudDriveDocShareMessage) {
            msgContentCustom.setData(JsonUtils.toJson((CustomCloudDriveDocShareMessage) data));
        } else if (data instanceof OrgShareMsg) {
            msgContentCustom.setData(JsonUtils.toJson((OrgShareMsg) data));
        } else if (data instanceof CustomMedicalGuideMessage) {
            msgContentCustom.setData(JsonUtils.toJson((CustomMedicalGuideMessage) data));
        } else if (data instanceof FenraLiaCompMessage) {
            msgContentCustom.setData(JsonUtils.toJson((FenraLiaCompMessage) data));
        } else if (data instanceof DrugCustomMessage) {
            msgContentCustom.setData(JsonUtils.toJson((DrugCustomMessage) data));
        } else if (data instanceof WorkNoteMessage) {
            msgContentCustom.setData(JsonUtils.toJson((WorkNoteMessage) data));
        } else if (data instanceof MdtDetailMsg) {
            msgContentCustom.setData(JsonUtils.toJson((MdtDetailMsg) data));
        } else if (data instanceof FenraLiaEntity) {
            msgContentCustom.setData(JsonUtils.toJson((FenraLiaEntity) data));
        } else if (data instanceof FenraLiaMessage) {
            msgContentCustom.setData(JsonUtils.toJson((FenraLiaMessage) data));
        } else if (data instanceof LcTestMessage) {
            msgContentCustom.setData(JsonUtils.toJson((LcTestMessage) data));
        } else if (data instanceof InviteOrgMessage) {
            msgContentCustom.setData(JsonUtils.toJson((InviteOrgMessage) data));
        } else if (data instanceof RedEnvelopeMessage) {
            msgContentCustom.setData(JsonUtils.toJson((RedEnvelopeMessage) data));
        } else if (data instanceof ConsultPictureAndTextMessage) {
            msgContentCustom.setData(JsonUtils.toJson((ConsultPictureAndTextMessage) data));
        } else if (data instanceof BookCallMsg) {
            msgContentCustom.setData(JsonUtils.toJson((BookCallMsg) data));
        }else if (data instanceof ConsultChatTipMsg) {
            msgContentCustom.setData(JsonUtils.toJson((ConsultChatTipMsg) data));
        }

        MsgBody body = new MsgBody("TIMCustomElem", msgContentCustom);
        JSONArray msgBody = new JSONArray();
        // Converting the element to text and parsing it back places it in the array as a JSON
        // object rather than a string.
        msgBody.put(new JSONObject(JsonUtils.toJson(body)));

        OfflinePushInfo offlinePushInfo = new OfflinePushInfo();
        offlinePushInfo.setPushFlag(pushFlag);//0表示推送 1：不推送
        offlinePushInfo.setTitle(UserInfo.getInstance().getNickName());
        offlinePushInfo.setDesc(subTitle);

        JSONObject jsonObject1 = new JSONObject();
        // The push ext wraps the same extBody under an 'entity' key, so receivers see {"entity":
        // {...}} while the element ext holds the bare body.
        jsonObject1.put("entity",new JSONObject(JsonUtils.toJson(extBody)));
        offlinePushInfo.setExt(jsonObject1.toString());
        offlinePushInfo.setAndroidInfo(buildAndroidInfo());
        offlinePushInfo.setApnsInfo(buildApnsInfo());
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("From_Account", UserInfo.getInstance().getUuid());
        paramsMap.put("MsgBody", msgBody);
        // Every request built here sends SyncOtherMachine as 1.
        paramsMap.put("SyncOtherMachine", 1);
        paramsMap.put("To_Account", toAccounts);
        paramsMap.put("OfflinePushInfo", new JSONObject(JsonUtils.toJson(offlinePushInfo)));
        return paramsMap;
    }

    /**
     * Sends a red-envelope card that holds only the fixed ids and version to each target group,
     * with the fixed red-envelope text as push description.
     */
    public static void sendRedEnvelope(List<String> targetIds, List<String> targetNames, RedEnvelopeMessage entity) {
        if (targetIds == null || targetIds.size() < 1) {
            return;
        }
        for (int i = 0; i < targetIds.size(); i++) {
            RedEnvelopeMessage tag = new RedEnvelopeMessage();
            tag.businessID = "msg_red_env";
            tag.type = "msg_red_env_send";
            tag.version = 4;
            TUIMessageBean messageBean = ChatMessageBuilder.buildCustomMessage(new Gson().toJson(tag), null, null);
            ChatInfo info = new ChatInfo();
            info.setType(ChatInfo.TYPE_GROUP);
            info.setId(targetIds.get(i));
            info.setChatName(targetNames.get(i));
            String title = "红包";
            sendCustomMessage(messageBean, info, targetNames.get(i), title, null);
        }
    }
    /**
     * Sends the consult-service card to each target group using the same label mapping as
     * buildConsultServiceShare. callBack is passed to every send, so with several targets it may
     * be invoked once per target.
     */
    public static void sendConsultService(List<String> targetIds, List<String> targetNames, DictionaryEntity dictionaryEntity, IUIKitCallback<TUIMessageBean> callBack) {
        if (targetIds == null || targetIds.size() < 1) {
            return;
        }
        for (int i = 0; i < targetIds.size(); i++) {
            ConsultPictureAndTextMessage tag = new ConsultPictureAndTextMessage();
            tag.version = 4;
            if ("text_tuijian_tw".equals(dictionaryEntity.getDictLabel())) {
                tag.businessID = "msg_consult_type_picture_text";
                tag.type = "msg_consult_type_picture_text";
            } else if ("text_tuijian_yydh".equals(dictionaryEntity.getDictLabel())) {
                tag.businessID = "msg_consult_type_book_call";
                tag.type = "msg_consult_type_book_call";
            } else if ("text_tuijian_ztdh".equals(dictionaryEntity.getDictLabel())) {
                tag.businessID = "msg_consult_type_direct_call";
                tag.type = "msg_consult_type_direct_call";
            } else if ("text_tuijian_green_express".equals(dictionaryEntity.getDictLabel())) {
                tag.businessID = "text_tuijian_green_express";
                tag.type = "text_tuijian_green_express";
            } else if ("text_tuijian_cloud_house".equals(dictionaryEntity.getDictLabel())) {
                tag.businessID = "text_tuijian_cloud_house";
                tag.type = "text_tuijian_cloud_house";
            } else if ("text_tuijian_video".equals(dictionaryEntity.getDictLabel())) {
                tag.businessID = "text_tuijian_video";
                tag.type = "text_tuijian_video";
            }
            tag.name = dictionaryEntity.getServerName();
            tag.price = dictionaryEntity.getPriceDesc();
            tag.remark = dictionaryEntity.getRemark();
            tag.serveTime = dictionaryEntity.getServerTime();
            tag.uuid = UserInfo.getInstance().getUuid();
            TUIMessageBean messageBean = ChatMessageBuilder.buildCustomMessage(new Gson().toJson(tag), null, null);
            ChatInfo info = new ChatInfo();
            info.setType(ChatInfo.TYPE_GROUP);
            info.setId(targetIds.get(i));
            info.setChatName(targetNames.get(i));
            String title = "推荐服务";
            sendCustomMessage(messageBean, info, targetNames.get(i), title, callBack);
        }
    }
    //聊天框内专用
    public static void sendConsultServiceToView(List<String> targetIds, List<String> targetNames, DictionaryEntity dictionaryEntity, IUIKitCallback<TUIMessageBean> callBack, ChatView mChatView) {
        if (targetIds == null || targetIds.size() < 1) {
            return;
        }
        for (int i = 0; i < targetIds.size(); i++) {
            ConsultPictureAndTextMessage tag = new ConsultPictureAndTextMessage();
            tag.version = 4;
            if ("text_tuijian_tw".equals(dictionaryEntity.getDictLabel())) {
                tag.businessID = "msg_consult_type_picture_text";
                tag.type = "msg_consult_type_picture_text";
            } else if ("text_tuijian_yydh".equals(dictionaryEntity.getDictLabel())) {
                tag.businessID = "msg_consult_type_book_call";
                tag.type = "msg_consult_type_book_call";
            } else if ("text_tuijian_ztdh".equals(dictionaryEntity.getDictLabel())) {
                tag.businessID = "msg_consult_type_direct_call";
                tag.type = "msg_consult_type_direct_call";
            } else if ("text_tuijian_green_express".equals(dictionaryEntity.getDictLabel())) {
                tag.businessID = "text_tuijian_green_express";
                tag.type = "text_tuijian_green_express";
            } else if ("text_tuijian_cloud_house".equals(dictionaryEntity.getDictLabel())) {
                tag.businessID = "text_tuijian_cloud_house";
                tag.type = "text_tuijian_cloud_house";
            } else if ("text_tuijian_video".equals(dictionaryEntity.getDictLabel())) {
                tag.businessID = "text_tuijian_video";
                tag.type = "text_tuijian_video";
            }
            tag.name = dictionaryEntity.getServerName();
            tag.price = dictionaryEntity.getPriceDesc();
            tag.remark = dictionaryEntity.getRemark();
            tag.serveTime = dictionaryEntity.getServerTime();
            tag.uuid = UserInfo.getInstance().getUuid();
            TUIMessageBean messageBean = ChatMessageBuilder.buildCustomMessage(new Gson().toJson(tag), null, null);
            if (mChatView != null) {
                mChatView.sendMessage(messageBean, false);
            }
        }
    }
    //发送欢迎入群提示
    public static void sendWelcomeTip(List<String> targetIds, List<String> targetNames, String name, IUIKitCallback<TUIMessageBean> callBack) {
        if (targetIds == null || targetIds.size() < 1) {
            return;
        }
        for (int i = 0; i < targetIds.size(); i++) {
            ConsultChatTipMsg tag = new ConsultChatTipMsg();
            tag.businessID = "wz_system_warning";
            tag.type = "wz_system_warning";
            tag.title = "欢迎" + name + "加入，在这里大家可以互帮互助、交流经验";
            tag.warning = "欢迎" + name + "加入，在这里大家可以互帮互助、交流经验";
            TUIMessageBean messageBean = ChatMessageBuilder.buildCustomMessage(new Gson().toJson(tag), null, null);
            ChatInfo info = new ChatInfo();
            info.setType(ChatInfo.TYPE_GROUP);
            info.setId(targetIds.get(i));
            info.setChatName(targetNames.get(i));
            String title = "欢迎加入";
            sendCustomMessage(messageBean, info, targetNames.get(i), title, callBack);
        }
    }
    /**
     * Sends one prepared custom message and returns the id the SDK assigns. title and subTitle
     * become the offline push title and description, and a container holding the message extra,
     * sender, chat name and own face URL travels as the push ext.
     */
    public static String sendCustomMessage(TUIMessageBean messageBean, ChatInfo info, String title, String subTitle, IUIKitCallback<TUIMessageBean> callBack) {
        OfflineMessageContainerBean containerBean = new OfflineMessageContainerBean();
        OfflineMessageBean entity = new OfflineMessageBean();
        entity.content = messageBean.getExtra();
        entity.sender = messageBean.getSender();
        entity.nickname = info.getChatName();
        entity.faceUrl = TUIConfig.getSelfFaceUrl();
        containerBean.entity = entity;
        String userId = "";
        String groupId = "";
        boolean isGroup = false;
        // For a group chat, the ext is marked chat type 2, its sender is set to the group id, and
        // the message goes to groupId. Otherwise the message goes to the chat id as a user id.
        int chatType = info.getType();
        if (chatType == ChatInfo.TYPE_GROUP) {
            isGroup = true;
            groupId = info.getId();
            entity.chatType = 2;
            entity.sender = groupId;
        } else {
            userId = info.getId();
        }
        String extension = new Gson().toJson(containerBean);
        V2TIMOfflinePushInfo v2TIMOfflinePushInfo = new V2TIMOfflinePushInfo();
        // getBytes() uses the platform default charset, which is UTF-8 on Android.
        v2TIMOfflinePushInfo.setExt(extension.getBytes());
        v2TIMOfflinePushInfo.setAndroidOPPOChannelID("tuikit");
        v2TIMOfflinePushInfo.setAndroidXiaoMiChannelID("XIAOMI_CHANNEL_ID");

        // The private sound and its channel id are set only when the general chat config enables
        // the private ring.
        if (TUIChatConfigs.getConfigs().getGeneralConfig().isAndroidPrivateRing()) {
            v2TIMOfflinePushInfo.setAndroidSound("private_ring");
            v2TIMOfflinePushInfo.setAndroidFCMChannelID("fcm_push_channel");
        }

        v2TIMOfflinePushInfo.setAndroidHuaWeiCategory("IM");
        v2TIMOfflinePushInfo.setAndroidVIVOCategory("IM");
        v2TIMOfflinePushInfo.setTitle(title);
        v2TIMOfflinePushInfo.setDesc(subTitle);

        V2TIMMessage v2TIMMessage = messageBean.getV2TIMMessage();
        // Exclusion from the unread count and from the last message both follow the general chat
        // config for every message sent through here.
        v2TIMMessage.setExcludedFromUnreadCount(TUIChatConfigs.getConfigs().getGeneralConfig().isExcludedFromUnreadCount());
        v2TIMMessage.setExcludedFromLastMessage(TUIChatConfigs.getConfigs().getGeneralConfig().isExcludedFromLastMessage());
        // Exactly one of user id and group id is non-null. The 0 and false arguments are passed as
        // the priority and the online-only flag.
        String msgId = V2TIMManager.getMessageManager().sendMessage(v2TIMMessage, isGroup ? null : userId,
                isGroup ? groupId : null, 0, false, v2TIMOfflinePushInfo, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                // On failure, the error goes to callBack and the send-failed event is broadcast
                // with the unsent message.
                TUIChatUtils.callbackOnError(callBack, "BuildCustomMessageHelper", code, desc);
                Map<String, Object> param = new HashMap<>();
                param.put("v2TIMMessage", v2TIMMessage);
                TUICore.notifyEvent("eventKeyMessageEvent", "eventSubKeySendMessageFailed", param);
            }

            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                TUIChatLog.v("BuildCustomMessageHelper", "sendMessage onSuccess:" + v2TIMMessage.getMsgID());
                // On success, the bean takes the message the SDK returns and is marked sent before
                // callBack runs and the success event fires, which also carries the chat id.
                messageBean.setV2TIMMessage(v2TIMMessage);
                messageBean.setStatus(V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC);
                TUIChatUtils.callbackOnSuccess(callBack, messageBean);
                Map<String, Object> param = new HashMap<>();
                param.put("chatId", info.getId());
                param.put("v2TIMMessage", v2TIMMessage);
                TUICore.notifyEvent("eventKeyMessageEvent", "eventSubKeySendMessageSuccess", param);
            }

            @Override
            public void onProgress(int progress) {
                TUIChatUtils.callbackOnProgress(callBack, progress);
            }
        });
        return msgId;
    }
    /**
     * Sends a cloud-file card to each target group. The push text is the file prefix plus the
     * original name, and an empty or null id list sends nothing.
     */
    public static void sendCloudFileShare(List<String> targetIds, List<String> targetNames, FileRecord fileRecord) {
        if (targetIds == null || targetIds.size() <= 0) {
            return;
        }
        for (int i = 0; i < targetIds.size(); i++) {
            CustomCloudDriveDocShareMessage cloudDriveDocMsg = new CustomCloudDriveDocShareMessage();
            cloudDriveDocMsg.setBusinessID("msg_share_cloud_file");
            cloudDriveDocMsg.setType("msg_share_cloud_file");
            cloudDriveDocMsg.setVersion(4);
            cloudDriveDocMsg.setTitle(fileRecord.getOrgialName());
            cloudDriveDocMsg.setFilePath(fileRecord.getDownUrl());
            cloudDriveDocMsg.setFileType(fileRecord.getMyType());
            cloudDriveDocMsg.setFileSize(fileRecord.getSize());
            // Each card records the id of the group it is sent to.
            cloudDriveDocMsg.setGroupId(targetIds.get(i));
            TUIMessageBean messageBean = ChatMessageBuilder.buildCustomMessage(new Gson().toJson(cloudDriveDocMsg), null, null);
            ChatInfo info = new ChatInfo();
            info.setType(ChatInfo.TYPE_GROUP);
            info.setId(targetIds.get(i));
            info.setChatName(targetNames.get(i));
            String title = "[文件]" + fileRecord.getOrgialName();
            sendCustomMessage(messageBean, info, targetNames.get(i), title, null);
        }
    }

    /**
     * Sends a dynamic-post card to each target group. Share info replaces the image and title only
     * when the map also has a 'resource' key; otherwise the first record's image URL is used.
     */
    public static void sendDynamicShare(List<String> targetIds, List<String> targetNames, DynamicEntity dynamicEntity) {
        if (targetIds == null || targetIds.size() < 1) {
            return;
        }
        for (int i = 0; i < targetIds.size(); i++) {
            CustomShareDynamicMessage dynamic = new CustomShareDynamicMessage();
            dynamic.setBusinessID("msg_share_dynamic");
            dynamic.setType("msg_share_dynamic");
            dynamic.setVersion(4);
            dynamic.setTitle(dynamicEntity.getNewsInfo());
            dynamic.setAuthorUrl(dynamicEntity.getHeadUrl());
            dynamic.setAuthorNick(dynamicEntity.getNickName());
            dynamic.setLinkUrl(ApiUrls.getArticleDetailUrl(dynamicEntity.getNewsId()));
            dynamic.setLinkId(dynamicEntity.getNewsId());
            if (dynamicEntity.getImgUrlFormat() != null && dynamicEntity.getImgUrlFormat().size() > 0) {
                HashMap<String, Object> shareInfo = dynamicEntity.getImgUrlFormat().get(0).getShareInfo();
                if (shareInfo != null && shareInfo.containsKey("resource")) {
                    dynamic.setResource((String) shareInfo.get("resource"));
                    dynamic.setImgUrl("https://static.example/imlogo/blue_star.png");
                    dynamic.setTitle((String) shareInfo.get("title"));
                } else {
                    dynamic.setImgUrl(dynamicEntity.getImgUrlFormat().get(0).getImgUrl());
                }
            }
            TUIMessageBean messageBean = ChatMessageBuilder.buildCustomMessage(new Gson().toJson(dynamic), null, null);
            ChatInfo info = new ChatInfo();
            info.setType(ChatInfo.TYPE_GROUP);
            info.setId(targetIds.get(i));
            info.setChatName(targetNames.get(i));
            // This push text joins the nickname with a colon and a space, where the case and drug
            // sends use a bare colon.
            String title = UserInfo.getInstance().getNickName() + ": " + "分享了一条动态";
            sendCustomMessage(messageBean, info, targetNames.get(i), title, null);
        }
    }

    /**
     * Sends the article card, built the same way as in buildArticleShare, to each target group
     * with the nickname-prefixed article text as push description.
     */
    public static void shareToGroups(List<String> targetIds, List<String> targetNames, NewsEntity newsEntity) {
        if (targetIds == null || targetIds.size() < 1) {
            return;
        }
        for (int i = 0; i < targetIds.size(); i++) {
            CustomShareArticleMessage article = new CustomShareArticleMessage();
            article.setBusinessID("msg_share_article");
            article.setType("msg_share_article");
            article.setVersion(4);
            article.setTitle(newsEntity.getTitle());
            article.setSubTitle(TextUtils.isEmpty(newsEntity.getMani()) ? StringUtils.toPlainText(newsEntity.getNewsInfo()) : newsEntity.getMani());
            article.setImgUrl(newsEntity.getBgimg());
            article.setAuthorUrl(newsEntity.getHeadUrl());
            article.setAuthorNick(newsEntity.getNickName());
            article.setReadNum(String.valueOf(newsEntity.getReadCount()));
            article.setLinkUrl(ApiUrls.getArticleDetailUrl(newsEntity.getNewsId()));
            article.setLinkId(newsEntity.getNewsId());
            TUIMessageBean messageBean = ChatMessageBuilder.buildCustomMessage(new Gson().toJson(article), null, null);
            ChatInfo info = new ChatInfo();
            info.setType(ChatInfo.TYPE_GROUP);
            info.setId(targetIds.get(i));
            info.setChatName(targetNames.get(i));
            String title = UserInfo.getInstance().getNickName() + ": " + "分享了一篇文章";
            sendCustomMessage(messageBean, info, targetNames.get(i), title, null);
        }
    }
}
