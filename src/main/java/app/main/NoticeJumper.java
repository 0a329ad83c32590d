/*
 * Sends the user from an announcement notice or a push message to the matching screen.
 * jumpByNoticeTarget and jumpByPushMessage walk a fixed if/else chain over a string code and build
 * an Intent whose extras come from the notice's label/content pairs (via getNoticeExtra) or from
 * push fields. A few codes first make an HttpClient request and pick the screen in its callback.
 * The team check can lead into the doctor-setting check, and the clinical-trial group check can
 * lead into the apply-status check. Push routes add FLAG_ACTIVITY_NEW_TASK, and newTaskContext
 * wraps the application so that callbacks from a push can still launch activities.
 */
package app.main;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.text.TextUtils;

import com.gartero.chat.activity.auth.MyAuthActivity;
import com.gartero.chat.activity.common.AnnouncementNoticeDetailActivity;
import com.gartero.chat.activity.common.SystemNotificationActivity;
import com.gartero.chat.activity.contact.AddFriendManageActivity;
import com.gartero.chat.activity.contact.GroupNoticeDetailActivity;
import com.gartero.chat.activity.contact.GroupNotificationActivity;
import com.gartero.chat.activity.drug.DrugEssayDetailActivity;
import com.gartero.chat.activity.find.ArticleAuditActivity;
import com.gartero.chat.activity.find.MemberApplyActivity;
import com.gartero.chat.activity.find.ZzDetailV2Activity;
import com.gartero.chat.activity.friend.DynamicDetailActivity;
import com.gartero.chat.activity.friend.FriendCircleV2Activity;
import com.gartero.chat.activity.guide.MedicalEssayDetailActivity;
import com.gartero.chat.activity.idea.WorkNoteDetailActivity;
import com.gartero.chat.activity.ilink.MyApplyilinkCombinationActivity;
import com.gartero.chat.activity.ilink.ilinkCombinationAuditActivity;
import com.gartero.chat.activity.invite.InviteListActivity;
import com.gartero.chat.activity.lctest.AddClinicalActivity;
import com.gartero.chat.activity.lctest.LcTestApplyJoinActivity;
import com.gartero.chat.activity.lctest.LcTestDetailActivity;
import com.gartero.chat.activity.lctest.LcTestListActivity;
import com.gartero.chat.activity.lctest.LcTestMemApplyActivity;
import com.gartero.chat.activity.lctest.LcTestPatientDetailActivity;
import com.gartero.chat.activity.mcase.MedicalShareDetailTwoActivity;
import com.gartero.chat.activity.mdt.DiscussDetailActivity;
import com.gartero.chat.activity.mdt.TeamDetailV2Activity;
import com.gartero.chat.activity.my.BananaPointActivity;
import com.gartero.chat.activity.patient.ClinicNumberActivity;
import com.gartero.chat.activity.patient.GreenAccessSettingActivity;
import com.gartero.chat.activity.patient.RecommendSettingActivity;
import com.gartero.chat.activity.patient.TWSettingActivity;
import com.gartero.chat.activity.patient.VisitInstructionsActivity;
import com.gartero.chat.activity.team.MyTeamActivity;
import com.gartero.chat.activity.tuilive.LiveCenterActivity;
import com.gartero.chat.activity.vip.VipCenterActivity;
import com.gartero.chat.activity.ward.LandeMexRoundDetailActivity;
import com.gartero.chat.activity.ward.LandeMexTimeSetActivity;
import com.gartero.chat.app.BaseApplication;
import com.gartero.chat.app.SplashActivity;
import com.gartero.chat.entity.AnnouncementNoticeEntity;
import com.gartero.chat.entity.AppSysInfoDetailEntity;
import com.gartero.chat.entity.ConsultTeamEntity;
import com.gartero.chat.entity.LcTestEntity;
import com.gartero.chat.entity.PatientEntity;
import com.gartero.chat.entity.UserInfo;
import com.gartero.chat.utils.ToastUtils;
import com.tencent.qcloud.tuicore.util.ToastUtil;

import androidx.annotation.NonNull;

import androidx.annotation.NonNull;

import app.clinic.ConsultServiceInfo;

import com.gartero.chat.entity.PushMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import api.ApiUrls;

import json.JsonUtils;

import network.HttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公告通知跳转工具类
 */
public class NoticeJumper {

    /**
     * 查询问诊设置，据结果进入问诊设置页或我的团队
     */
    public static void openTwSettingOrTeam(Context context) {
        // Only delegates, so navigation happens later in the request callback, not on return.
        // checkTeamAndOpen calls it once the user is known to have a team.
        checkTwSettingAndOpen(context);
    }

    /**
     * 统一处理临床试验参与逻辑：接口查询->详情/申请参与
     */
    public static void openLcTestJoin(Context context, String ctraId, String cycleId, String authId, String mark) {
        // Delegates unchanged. In the status "2" branch of the callee, the authId and cycleId put
        // on the intent come from the server's latest record, and mark is a fixed value, rather
        // than taken from these parameters.
        checkLcTestAuthAndOpen(context, ctraId, cycleId, authId, mark);
    }

    /**
     * 查询临床参与申请列表并跳转
     */
    public static void checkLcTestAuthAndOpen(final Context context, final String ctraId, final String cycleId, final String authId, final String mark) {
        // Only cycleId is sent to look up the user's applications. ctraId is kept in the closure
        // and passed to whichever trial screen opens.
        Map<String, Object> map = new HashMap<>();
        map.put("cycleId", cycleId);
        // The request is asynchronous and context is used later in the callback. From a push, the
        // context is the newTaskContext wrapper, so the launches below still get
        // FLAG_ACTIVITY_NEW_TASK.
        HttpClient.post(context, ApiUrls.checkApplyUrl, map, new HttpClient.Listener() {
            @Override
            public void onFailure(String errMsg) {
                // On failure the error text is shown and no screen opens.
                ToastUtil.toastShortMessage(errMsg);
            }

            @Override
            public void onSuccess(@NonNull JSONObject result, @NonNull String msg, Map<String, Object> extraDataMap) throws JSONException {
                // No data object or no list means the user has not applied yet, so the apply page
                // opens with just cycleId and ctraId.
                if (result.isNull("data") || result.getJSONObject("data").isNull("list")) {
                    context.startActivity(new Intent(context, LcTestApplyJoinActivity.class).putExtra("cycleId", cycleId).putExtra("ctraId", ctraId));
                    return;
                }
                // getJSONArray throws JSONException if "list" is not an array. The listener's
                // onSuccess declares that exception, so it leaves the callback and no screen opens
                // here.
                JSONArray arr = result.getJSONObject("data").getJSONArray("list");
                // An empty list is handled the same way as a missing one: straight to the apply
                // page.
                if (arr.length() == 0) {
                    context.startActivity(new Intent(context, LcTestApplyJoinActivity.class).putExtra("cycleId", cycleId).putExtra("ctraId", ctraId));
                    return;
                }
                // The last element is taken as the current application. For a list of three
                // records, index 2 decides the route, so the server's ordering matters.
                JSONObject jo = arr.getJSONObject(arr.length() - 1);
                // getString throws JSONException if any of these three keys is absent from the
                // record.
                String authStatus = jo.getString("authStatus");
                String _authId = jo.getString("authId");
                String _cycleId = jo.getString("cycleId");
                // Status "1" opens the trial detail page.
                if (TextUtils.equals("1", authStatus)) {
                    context.startActivity(new Intent(context, LcTestDetailActivity.class).putExtra("ctraId", ctraId));
                } else if (TextUtils.equals("2", authStatus)) {
                    // Status "2" reopens the apply page with the record's authId and cycleId and a
                    // fixed mark of "27".
                    context.startActivity(new Intent(context, LcTestApplyJoinActivity.class).putExtra("authId", _authId).putExtra("mark", "27").putExtra("ctraId", ctraId).putExtra("cycleId", _cycleId));
                } else {
                    // Any other status, including an empty string, shows a "please wait" toast and
                    // still opens the detail page.
                    ToastUtils.show(context, "您已经提交过申请，请耐心等待");
                    context.startActivity(new Intent(context, LcTestDetailActivity.class).putExtra("ctraId", ctraId));
                }
            }
        });
    }


    /**
     * 查询用户的团队并跳转
     */
    public static void checkTeamAndOpen(final Context context) {
        // The query sends arg "p", teamType "2" and the current user's uuid as teamUuid; the
        // response lists the teams found.
        Map<String, Object> map = new HashMap<>();
        map.put("arg", "p");
        map.put("teamType", "2");
        map.put("teamUuid", UserInfo.getInstance().getUuid());
        HttpClient.post(context, ApiUrls.openAiGUrl, map, new HttpClient.Listener() {
            // Failures show the error text as a toast, and nothing opens when this request fails.
            @Override
            public void onFailure(String errMsg) {
                ToastUtil.toastShortMessage(errMsg);
            }

            @Override
            public void onSuccess(@NonNull JSONObject result, @NonNull String msg, Map<String, Object> extraDataMap) throws JSONException {
                // data.list is read as a JSON string and parsed into entities. A missing data
                // object throws JSONException, so no screen opens.
                List<ConsultTeamEntity> list = JsonUtils.fromJsonList(result.getJSONObject("data").getString("list"), ConsultTeamEntity.class);
                // A non-empty list starts a second request (the consult-setting check). An empty
                // list opens MyTeamActivity directly.
                if (!list.isEmpty()) {
                    // 已有团队，按问诊设置跳转
                    NoticeJumper.openTwSettingOrTeam(context);
                } else {
                    // 无团队，进我的团队
                    Intent intent = new Intent(context, MyTeamActivity.class);
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * 查询问诊设置并跳转
     */
    public static void checkTwSettingAndOpen(final Context context) {
        // The doctor's consult settings are fetched with no parameters.
        HttpClient.post(context, ApiUrls.doctorSettingListUrl, new HashMap<>(), new HttpClient.Listener() {
            @Override
            public void onFailure(String errMsg) {
                ToastUtil.toastShortMessage(errMsg);
            }

            @Override
            public void onSuccess(@NonNull JSONObject result, @NonNull String msg, Map<String, Object> extraDataMap) throws JSONException {
                // data.list is parsed into ConsultServiceInfo entries. If data is missing,
                // JSONException ends the callback without navigating.
                List<ConsultServiceInfo> list = JsonUtils.fromJsonList(result.getJSONObject("data").getString("list"), ConsultServiceInfo.class);
                // With no settings at all, the user is sent to MyTeamActivity.
                if (list.isEmpty()) {
                    Intent intent = new Intent(context, MyTeamActivity.class);
                    context.startActivity(intent);
                } else {
                    // Only the first entry counts. twShenQing 2 with twStatus "0" opens
                    // MyTeamActivity. twShenQing 2 with "1", or twShenQing 1 with "0", opens
                    // TWSettingActivity.
                    int twShenQing = list.get(0).getTwShenQing();
                    String twStatus = list.get(0).getTwStatus();
                    if (2 == twShenQing && TextUtils.equals("0", twStatus)) {
                        Intent intent = new Intent(context, MyTeamActivity.class);
                        context.startActivity(intent);
                    } else {
                        context.startActivity(new Intent(context, TWSettingActivity.class));//进设置页面
                    }
                }
            }
        });
    }


    /**
     * Linear search over the notice's detail entries, and the first entry whose label matches
     * wins. With [("newsId","88"),("newsId","99")], "newsId" gives "88". Returns null for a null
     * or empty list or no match. TextUtils.equals tolerates null labels, so entries without a
     * label are skipped.
     */
    public static String getNoticeExtra(String label, AnnouncementNoticeEntity entity) {
        if (entity.getAppSysinfoDetailList() != null && entity.getAppSysinfoDetailList().size() > 0) {
            for (AppSysInfoDetailEntity detailEntity : entity.getAppSysinfoDetailList()) {
                if (TextUtils.equals(label, detailEntity.getLabel())) {
                    return detailEntity.getContent();
                }
            }
        }
        return null;
    }

    /**
     * 临床试验群组可加入校验并跳转
     */
    public static void checkLcTestGroupJoin(final Context context, final String ctraId, final String cycleId, final String authId, final String mark) {
        // Looks up the trial by ctraId to read its groupJoin flag.
        Map<String, Object> map = new HashMap<>();
        map.put("ctraId", ctraId);
        HttpClient.post(context, ApiUrls.ctraInfoUrl, map, new HttpClient.Listener() {
            @Override
            public void onFailure(String errMsg) {
                ToastUtil.toastShortMessage(errMsg);
            }

            @Override
            public void onSuccess(@NonNull JSONObject result, @NonNull String msg, Map<String, Object> extraDataMap) throws JSONException {
                // The whole data value is deserialized into LcTestEntity.
                LcTestEntity entity = JsonUtils.fromJson(result.getString("data"), LcTestEntity.class);
                String groupJoin = entity.getGroupJoin();
                // groupJoin "1" opens the trial detail at once. Any other value, including null,
                // runs the apply-status check as a second request, passing the same context so
                // push-started flows keep the new-task flag.
                if ("1".equals(groupJoin)) {
                    context.startActivity(new Intent(context, LcTestDetailActivity.class).putExtra("ctraId", ctraId));
                } else {
                    openLcTestJoin(context, ctraId, cycleId, authId, mark);
                }
            }
        });
    }

    /**
     * 根据公告通知对象跳转到对应页面
     *
     * @param entity 公告通知对象
     */
    public static void jumpByNoticeTarget(Activity activity, AnnouncementNoticeEntity entity) {
        // Code "1" is handed to AppJumpHelper.claimArticlePoints with the notice's newsId. The
        // method returns without starting an activity here.
        if (TextUtils.equals("1", entity.getTowhere())) {
            AppJumpHelper.claimArticlePoints(activity, getNoticeExtra("newsId", entity), null);
            return;
        }
        // Every later branch either assigns intent or returns, and the final else covers unknown
        // or null codes, so intent is non-null when startActivity runs.
        Intent intent = null;
        if (TextUtils.equals("2", entity.getTowhere())) {
            intent = new Intent(activity, DynamicDetailActivity.class);
            intent.putExtra("newsId", getNoticeExtra("newsId",entity));
        } else if (TextUtils.equals("3", entity.getTowhere())) {
            // The application context here only sets the Intent's target package. The launch still
            // goes through activity.startActivity, so no new-task flag is needed.
            intent = new Intent(BaseApplication.getInstance(), AnnouncementNoticeDetailActivity.class);
            // The numeric id is turned into a string by concatenation, e.g. 57 becomes "57". The
            // whole entity travels along as an extra.
            intent.putExtra("noticeId", "" + entity.getId());
            intent.putExtra("entity",entity);
        } else if (TextUtils.equals("4", entity.getTowhere())) {
            intent = new Intent(BaseApplication.getInstance(), MyAuthActivity.class);
        } else if (TextUtils.equals("5", entity.getTowhere())) {
            intent = new Intent(BaseApplication.getInstance(), GroupNoticeDetailActivity.class);
            // The group notice id comes from the "id" label.
            intent.putExtra("noticeId", getNoticeExtra("id",entity));
        } else if (TextUtils.equals("6", entity.getTowhere())) {
            intent = new Intent(BaseApplication.getInstance(), FriendCircleV2Activity.class);
            // The friend-circle page receives the uuid label's content.
            intent.putExtra("uuid", getNoticeExtra("uuid",entity));
        } else if (TextUtils.equals("7", entity.getTowhere())) {
            intent = new Intent(BaseApplication.getInstance(), AnnouncementNoticeDetailActivity.class);
            intent.putExtra("noticeId", "" + entity.getId());
            intent.putExtra("entity",entity);
        } else if (TextUtils.equals("8", entity.getTowhere())) {
            intent = new Intent(BaseApplication.getInstance(), DiscussDetailActivity.class);
            // The discussion page receives the "orderId" label's content.
            intent.putExtra("orderId", getNoticeExtra("orderId",entity));
        } else if (TextUtils.equals("9", entity.getTowhere())) {
            intent = new Intent(BaseApplication.getInstance(), TeamDetailV2Activity.class);
            // The team page's groupId is read from the label "orderId".
            intent.putExtra("groupId", getNoticeExtra("orderId",entity));
        } else if (TextUtils.equals("10", entity.getTowhere())) {
            intent = new Intent(BaseApplication.getInstance(), AddFriendManageActivity.class);
        } else if (TextUtils.equals("11", entity.getTowhere())) {
            intent = new Intent(BaseApplication.getInstance(), GroupNotificationActivity.class);
        } else if (TextUtils.equals("12", entity.getTowhere())) {
            intent = new Intent(BaseApplication.getInstance(), MemberApplyActivity.class);
            // Both cycleId and mark come from labels of the same names and may be null if absent.
            intent.putExtra("cycleId", getNoticeExtra("cycleId",entity));
            intent.putExtra("mark", getNoticeExtra("mark",entity));
        } else if (TextUtils.equals("d3", entity.getType())) {
            intent = new Intent(BaseApplication.getInstance(), ArticleAuditActivity.class);
            intent.putExtra("cycleId", getNoticeExtra("cycleId",entity));
        } else if (TextUtils.equals("13", entity.getTowhere())) {
            intent = new Intent(activity, WorkNoteDetailActivity.class);
            // The note id comes from the "noteId" label, and newsId is filled from "toolId".
            intent.putExtra("id", getNoticeExtra("noteId",entity));
            intent.putExtra("newsId", getNoticeExtra("toolId",entity));
        }else if (TextUtils.equals("14", entity.getTowhere())) {
            //医学论文
            intent = new Intent(activity, MedicalEssayDetailActivity.class);
            // Same label mapping as code 13 ("noteId" as id, "toolId" as linkId), plus an int type
            // of 1.
            intent.putExtra("id",  getNoticeExtra("noteId",entity));
            intent.putExtra("linkId", getNoticeExtra("toolId",entity));
            intent.putExtra("type", 1);
        } else if (TextUtils.equals("15", entity.getTowhere())) {
            intent = new Intent(activity, ArticleAuditActivity.class);
            // Same destination and extra as the "d3" branch, but chosen by towhere "15".
            intent.putExtra("cycleId", getNoticeExtra("cycleId",entity));
        } else if (TextUtils.equals("16", entity.getTowhere())) {
            intent = new Intent(activity, DrugEssayDetailActivity.class);
            // Uses the same label mapping and type 1 as code 14, but opens the drug essay detail.
            intent.putExtra("id", getNoticeExtra("noteId",entity));
            intent.putExtra("linkId", getNoticeExtra("toolId",entity));
            intent.putExtra("type", 1);
        } else if (TextUtils.equals("17", entity.getTowhere())) {
            intent = new Intent(activity, ZzDetailV2Activity.class);
            // cycleId and mark are copied from labels of the same names.
            intent.putExtra("cycleId", getNoticeExtra("cycleId",entity));
            intent.putExtra("mark", getNoticeExtra("mark",entity));
        }else if (TextUtils.equals("18", entity.getTowhere())) {
            intent = new Intent(activity, MedicalShareDetailTwoActivity.class);
            // The medical share detail gets the newsId label's content.
            intent.putExtra("newsId",  getNoticeExtra("newsId",entity));
        } else if (TextUtils.equals("32", entity.getTowhere())) {
            // Codes 32 and 33 open the same trial list with current set to 1.
            intent = new Intent(activity, LcTestListActivity.class);
            intent.putExtra("current", 1);
        } else if (TextUtils.equals("33", entity.getTowhere())) {
            intent = new Intent(activity, LcTestListActivity.class);
            intent.putExtra("current", 1);
        } else if (TextUtils.equals("34", entity.getTowhere())) {
            intent = new Intent(activity, LcTestPatientDetailActivity.class);
            // The patient id comes from the "ctraPatId" label. NEED_IMPROVE is passed as int 0.
            intent.putExtra("patientId", getNoticeExtra("ctraPatId",entity));
            intent.putExtra("ctraId", getNoticeExtra("ctraId",entity));
            intent.putExtra("NEED_IMPROVE",0);
        } else if (TextUtils.equals("35", entity.getTowhere())) {
            intent = new Intent(activity, LcTestMemApplyActivity.class);
            // The member-apply page gets the ctraId label's content.
            intent.putExtra("ctraId", getNoticeExtra("ctraId",entity));
        } else if (TextUtils.equals("36", entity.getTowhere())) {
            intent = new Intent(activity, LcTestDetailActivity.class);
            // Opens the trial detail directly, with no server check, unlike code 39.
            intent.putExtra("ctraId", getNoticeExtra("ctraId",entity));
        } else if (TextUtils.equals("37", entity.getTowhere())) {
            intent = new Intent(activity, AddClinicalActivity.class);
            // The add-clinical page also receives only ctraId.
            intent.putExtra("ctraId", getNoticeExtra("ctraId",entity));
        } else if (TextUtils.equals("38", entity.getTowhere())) {
            // 邀请列表
            intent = new Intent(activity, InviteListActivity.class);
        } else if (TextUtils.equals("39", entity.getTowhere())) {
            // 临床试验群组可加入
            checkLcTestGroupJoin(activity, getNoticeExtra("ctraId",entity), getNoticeExtra("cycleId",entity), getNoticeExtra("authId",entity), getNoticeExtra("mark",entity));
            // Navigation happens later in the group-join callback. Nothing starts now, so the
            // method returns before the shared startActivity.
            return;
        } else if (TextUtils.equals("40", entity.getTowhere())) {
            //会员服务
            intent = new Intent(activity, VipCenterActivity.class);
        } else if (TextUtils.equals("41", entity.getTowhere())) {
            // Codes 41 and 42 open their pages with no extras.
            intent = new Intent(activity, ilinkCombinationAuditActivity.class);
        } else if (TextUtils.equals("42", entity.getTowhere())) {
            intent = new Intent(activity, MyApplyilinkCombinationActivity.class);
        } else if (TextUtils.equals("43", entity.getTowhere())) {
            //诊号
            intent = new Intent(activity, ClinicNumberActivity.class);
            // type is put as the string "2" here, unlike the int type used by the essay routes.
            intent.putExtra("type", "2");
        } else if (TextUtils.equals("101", entity.getTowhere())) {
            //积分
            intent = new Intent(activity, BananaPointActivity.class);
        } else if (TextUtils.equals("1000", entity.towhere)) {
            /*云查房时间设置页*/
            intent = new Intent(activity, LandeMexTimeSetActivity.class);
        }else if (TextUtils.equals("1001", entity.towhere)) {
            /*接诊须知页*/
            intent = new Intent(activity, VisitInstructionsActivity.class);
        }else if (TextUtils.equals("1002", entity.towhere)) {
            // Code 1002 opens the consult settings page directly, without the server check used by
            // openTwSettingOrTeam.
            intent = new Intent(activity, TWSettingActivity.class);
        }else if (TextUtils.equals("1003", entity.towhere)) {
            /*推荐设置页*/
            intent = new Intent(activity, RecommendSettingActivity.class);
        }else if (TextUtils.equals("1004", entity.towhere)) {
            /*绿色通道设置页*/
            intent = new Intent(activity, GreenAccessSettingActivity.class);
        }else if (TextUtils.equals("301", entity.towhere)) {
            //团队
            String teamType = getNoticeExtra("teamType",entity);
            // teamType "2" runs the server team check and returns. Any other value, including a
            // missing label, opens MyTeamActivity right away.
            if(TextUtils.equals("2",teamType))
            {
                checkTeamAndOpen(activity);
                return;
            }else
            {
                intent = new Intent(activity, MyTeamActivity.class);
            }

        }else if (TextUtils.equals("102", entity.towhere)) {
            /*直播间页*/
            intent = new Intent(activity, LiveCenterActivity.class);
        }else if (TextUtils.equals("20250302", entity.towhere)) {
            /*云查房详情页*/
            intent = new Intent(activity, LandeMexRoundDetailActivity.class);
            // Walks every entry instead of using getNoticeExtra, so a repeated label overwrites
            // earlier ones. It expects a non-null list and non-null labels, because equals is
            // called on each label.
            List<AppSysInfoDetailEntity> appSysinfoDetailList = entity.getAppSysinfoDetailList();
            PatientEntity patient = new PatientEntity();
            for (int i=0;i<appSysinfoDetailList.size();i++){
                AppSysInfoDetailEntity detailEntity = appSysinfoDetailList.get(i);
                if(detailEntity.getLabel().equals("cloudID")){
                    // The "cloudID" label fills detailId, "patNo" fills patNo and "detailId" fills
                    // replyId on the patient passed to the round detail.
                    patient.setDetailId(detailEntity.getContent());
                }
                if(detailEntity.getLabel().equals("patNo")){
                    patient.setPatNo(detailEntity.getContent());
                }
                if(detailEntity.getLabel().equals("detailId")){
                    patient.setReplyId(detailEntity.getContent());
                }

            }
            intent.putExtra("entity",patient);
            // businessType is passed as int 1 with the assembled patient.
            intent.putExtra("businessType",1);
        }else {//默认公告详情页
            // Unknown codes, including a null towhere, fall back to the notice detail with its id
            // and entity.
            intent = new Intent(activity, AnnouncementNoticeDetailActivity.class);
            intent.putExtra("noticeId", "" + entity.getId());
            intent.putExtra("entity",entity);
        }
        // Launched from the caller's activity, so no new-task flag is added on this path.
        activity.startActivity(intent);
    }

    /**
     * Returns a wrapper around the application context whose startActivity adds
     * FLAG_ACTIVITY_NEW_TASK. Android requires that flag when a non-Activity context starts an
     * activity. Used for push code 39, whose network callbacks start activities well after the
     * push is handled.
     */
    private static Context newTaskContext() {
        return new ContextWrapper(BaseApplication.getInstance()) {
            @Override
            public void startActivity(Intent intent) {
                // Applies to every intent sent through this wrapper, including those from nested
                // callbacks such as the apply-status check.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                super.startActivity(intent);
            }
        };
    }

    /**
     * 推送消息跳转
     *
     * @param pushMessage 推送消息对象
     */
    public static void jumpByPushMessage(PushMessage pushMessage,Context con) {
        Intent intent = null;
        // Code "1" claims article points only when con is non-null. With a null con nothing
        // happens, and in either case the method returns.
        if(TextUtils.equals("1", pushMessage.type)) {
            String newsId= pushMessage.newsId;
            if(con!=null){
                AppJumpHelper.claimArticlePoints(con,newsId,null);
            }
            return;
        }
        if (TextUtils.equals("2", pushMessage.type)) {
            // The application context only sets the target package here. FLAG_ACTIVITY_NEW_TASK is
            // added once, after the chain.
            intent = new Intent(BaseApplication.getInstance(), DynamicDetailActivity.class);
            intent.putExtra("newsId", pushMessage.newsId);
        } else if (TextUtils.equals("3", pushMessage.type)) {
            intent = new Intent(BaseApplication.getInstance(), AnnouncementNoticeDetailActivity.class);
            // Only the id from the push is passed; no entity extra is available on this path,
            // unlike the notice route.
            intent.putExtra("noticeId", pushMessage.noticeId);
        } else if (TextUtils.equals("4", pushMessage.type)) {
            intent = new Intent(BaseApplication.getInstance(), MyAuthActivity.class);
        } else if (TextUtils.equals("5", pushMessage.type)) {
            intent = new Intent(BaseApplication.getInstance(), GroupNoticeDetailActivity.class);
            // The group notice page gets the push's groupNoticeId field.
            intent.putExtra("noticeId", pushMessage.groupNoticeId);
        } else if (TextUtils.equals("6", pushMessage.type)) {
            intent = new Intent(BaseApplication.getInstance(), FriendCircleV2Activity.class);
            // The friend-circle page gets the push's uuid field.
            intent.putExtra("uuid", pushMessage.uuid);
        } else if (TextUtils.equals("7", pushMessage.type)) {
            intent = new Intent(BaseApplication.getInstance(), AnnouncementNoticeDetailActivity.class);
            intent.putExtra("noticeId", pushMessage.noticeId);
        } else if (TextUtils.equals("8", pushMessage.type)) {
            intent = new Intent(BaseApplication.getInstance(), DiscussDetailActivity.class);
            // The discussion page gets the push's orderId field.
            intent.putExtra("orderId", pushMessage.orderId);
        } else if (TextUtils.equals("9", pushMessage.type)) {
            intent = new Intent(BaseApplication.getInstance(), TeamDetailV2Activity.class);
            // The team page's groupId is taken from the push's orderId field.
            intent.putExtra("groupId", pushMessage.orderId);
        } else if (TextUtils.equals("10", pushMessage.type)) {
            intent = new Intent(BaseApplication.getInstance(), AddFriendManageActivity.class);
        } else if (TextUtils.equals("11", pushMessage.type)) {
            intent = new Intent(BaseApplication.getInstance(), GroupNotificationActivity.class);
        } else if (TextUtils.equals("12", pushMessage.type)) {
            intent = new Intent(BaseApplication.getInstance(), MemberApplyActivity.class);
            intent.putExtra("cycleId", pushMessage.cycleId);
            // cycleId and mark come straight from the push fields.
            intent.putExtra("mark", pushMessage.mark);
        } else if (TextUtils.equals("d3", pushMessage.subType)) {
            // Checked against subType after code "12". A "d3" push with type "13" or any later
            // code opens ArticleAuditActivity.
            intent = new Intent(BaseApplication.getInstance(), ArticleAuditActivity.class);
            intent.putExtra("cycleId", pushMessage.cycleId);
        } else if (TextUtils.equals("13", pushMessage.type)) {
            intent = new Intent(BaseApplication.getInstance(), WorkNoteDetailActivity.class);
            // noteId becomes id and linkId becomes newsId, with an int type of 1.
            intent.putExtra("id", pushMessage.noteId);
            intent.putExtra("newsId",pushMessage.linkId);
            intent.putExtra("type", 1);
        }else if (TextUtils.equals("14", pushMessage.type)) {
            //医学论文
            intent = new Intent(BaseApplication.getInstance(), MedicalEssayDetailActivity.class);
            intent.putExtra("id", pushMessage.noteId);
            // Uses the same noteId and linkId mapping with type 1 as code 13.
            intent.putExtra("linkId",pushMessage.linkId);
            intent.putExtra("type", 1);
        } else if (TextUtils.equals("15", pushMessage.type)) {
            intent = new Intent(BaseApplication.getInstance(), ArticleAuditActivity.class);
            // Same destination and extra as the "d3" branch, chosen here by type "15".
            intent.putExtra("cycleId", pushMessage.cycleId);
        }else if (TextUtils.equals("16", pushMessage.type)) {
            intent = new Intent(BaseApplication.getInstance(), DrugEssayDetailActivity.class);
            // Opens the drug essay detail with noteId as id, linkId and type 1.
            intent.putExtra("id", pushMessage.noteId);
            intent.putExtra("linkId",pushMessage.linkId);
            intent.putExtra("type", 1);
        } else if (TextUtils.equals("17", pushMessage.type)) {
            intent = new Intent(BaseApplication.getInstance(), ZzDetailV2Activity.class);
            // cycleId and mark are copied from the push's fields of the same names.
            intent.putExtra("cycleId", pushMessage.cycleId);
            intent.putExtra("mark", pushMessage.mark);
        }else if (TextUtils.equals("18", pushMessage.type)) {
            intent = new Intent(BaseApplication.getInstance(), MedicalShareDetailTwoActivity.class);
            // The medical share detail gets the push's newsId field.
            intent.putExtra("newsId",  pushMessage.newsId);
        } else if (TextUtils.equals("32", pushMessage.type)) {
            intent = new Intent(BaseApplication.getInstance(), LcTestListActivity.class);
            // Codes 32 and 33 open the trial list with current 1, matching the notice route.
            intent.putExtra("current", 1);
        } else if (TextUtils.equals("33", pushMessage.type)) {
            intent = new Intent(BaseApplication.getInstance(), LcTestListActivity.class);
            intent.putExtra("current", 1);
        } else if (TextUtils.equals("34", pushMessage.type)) {
            intent = new Intent(BaseApplication.getInstance(), LcTestPatientDetailActivity.class);
            // The patient and trial ids come from push fields, and NEED_IMPROVE is int 0.
            intent.putExtra("patientId", pushMessage.patientId);
            intent.putExtra("ctraId", pushMessage.ctraId);
            intent.putExtra("NEED_IMPROVE", 0);
        } else if (TextUtils.equals("35", pushMessage.type)) {
            intent = new Intent(BaseApplication.getInstance(), LcTestMemApplyActivity.class);
            // The member-apply page gets the push's ctraId field.
            intent.putExtra("ctraId", pushMessage.ctraId);
        } else if (TextUtils.equals("36", pushMessage.type)) {
            intent = new Intent(BaseApplication.getInstance(), LcTestDetailActivity.class);
            // Opens the trial detail directly by ctraId, with no server check.
            intent.putExtra("ctraId", pushMessage.ctraId);
        } else if (TextUtils.equals("37", pushMessage.type)) {
            intent = new Intent(BaseApplication.getInstance(), AddClinicalActivity.class);
            // The add-clinical page receives only ctraId.
            intent.putExtra("ctraId", pushMessage.ctraId);
        } else if (TextUtils.equals("38", pushMessage.type)) {
            // 邀请列表
            intent = new Intent(BaseApplication.getInstance(), InviteListActivity.class);
        } else if (TextUtils.equals("39", pushMessage.type)) {
            // 临床试验群组可加入
            checkLcTestGroupJoin(newTaskContext(), pushMessage.ctraId, pushMessage.cycleId, pushMessage.authId, pushMessage.mark);
            // newTaskContext is passed instead of con, so the callbacks can launch even when con
            // is null or not an Activity.
            return;
        } else if (TextUtils.equals("40", pushMessage.type)) {
            //会员服务
            intent = new Intent(BaseApplication.getInstance(), VipCenterActivity.class);
        } else if (TextUtils.equals("41", pushMessage.type)) {
            // Codes 41 and 42 open their pages with no extras.
            intent = new Intent(BaseApplication.getInstance(), ilinkCombinationAuditActivity.class);
        }else if (TextUtils.equals("42", pushMessage.type)) {
            intent = new Intent(BaseApplication.getInstance(), MyApplyilinkCombinationActivity.class);
        } else if (TextUtils.equals("43", pushMessage.type)) {
            //诊号
            intent = new Intent(BaseApplication.getInstance(), ClinicNumberActivity.class);
            // As in the notice route, type is the string "2".
            intent.putExtra("type", "2");
        } else if (TextUtils.equals("101", pushMessage.type)) {
            //积分
            intent = new Intent(BaseApplication.getInstance(), BananaPointActivity.class);
        } else if (TextUtils.equals("1000", pushMessage.type)) {
            // Codes 1000 through 1004 all open the system notification list with noticeType 1. The
            // notice route sends these same codes to individual settings pages instead.
            intent = new Intent(BaseApplication.getInstance(), SystemNotificationActivity.class);
            intent.putExtra("noticeType",1);
        }else if (TextUtils.equals("1001", pushMessage.type)) {
            intent = new Intent(BaseApplication.getInstance(), SystemNotificationActivity.class);
            intent.putExtra("noticeType",1);
        }else if (TextUtils.equals("1002", pushMessage.type)) {
            intent = new Intent(BaseApplication.getInstance(), SystemNotificationActivity.class);
            intent.putExtra("noticeType",1);
        }else if (TextUtils.equals("1003", pushMessage.type)) {
            intent = new Intent(BaseApplication.getInstance(), SystemNotificationActivity.class);
            intent.putExtra("noticeType",1);
        }else if (TextUtils.equals("1004", pushMessage.type)) {
            intent = new Intent(BaseApplication.getInstance(), SystemNotificationActivity.class);
            intent.putExtra("noticeType",1);
        } else if (TextUtils.equals("301", pushMessage.type)) {
            //团队
            if (con!=null) {
                // The server team check runs only with a non-null con and teamType "2". Its
                // callbacks start activities through con without adding a new-task flag. With a
                // null con, the push falls through to MyTeamActivity.
                if (TextUtils.equals("2", pushMessage.teamType)) {
                    checkTeamAndOpen(con);
                    return;
                }
            }
            // Also reached when con is null or teamType is not "2".
            intent = new Intent(BaseApplication.getInstance(), MyTeamActivity.class);
        }else if (TextUtils.equals("102", pushMessage.type)) {
            //直播间
            intent = new Intent(BaseApplication.getInstance(), LiveCenterActivity.class);
        } else {
            // Unknown or null types open SplashActivity.
            intent = new Intent(BaseApplication.getInstance(), SplashActivity.class);
        }
        // Every intent built above gets the flag, which the application-context launch below needs
        // and which also lets a non-Activity con start it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (con != null) {
            // A non-null con is preferred, otherwise the application instance launches the intent.
            con.startActivity(intent);
        } else {
            BaseApplication.getInstance().startActivity(intent);
        }
    }
}
