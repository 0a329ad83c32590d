/*
 * Gathers the network addresses the app uses: a reassignable base address for the main API, four
 * file-server hosts read from system properties, methods that pick web-page, chat, patient,
 * business and mall hosts by environment, page-link builders, and a long run of endpoint
 * constants. Each host method decides the environment on every call by comparing baseUrl with the
 * production literal, so the methods and the link builders layered on them (getCaseUrl,
 * getMdtDetailUrl, getClinicalGuidelinesUrl and others) follow any later change to baseUrl. The
 * endpoint constants instead join baseUrl and a path once, in declaration order, while the class
 * initializes. getFullUrl completes relative paths against baseUrl as it stands at the call. All
 * state is static, and the only mutable state is the handful of public host fields.
 */
package api;

import com.gartero.chat.entity.UserInfo;

/**
 * Every member is static, so the class is used by name. Static initializers run in textual order,
 * and baseUrl is declared before every constant that reads it. Java rejects a forward reference by
 * simple name inside a static initializer, so moving an endpoint constant above baseUrl's
 * declaration would not compile.
 */
public class ApiUrls {
    /**
     * Base address of the main API. It is not final and can be reassigned at run time, but only
     * the methods of this class see a new value. Every static final URL further down was built
     * from this field once, when the class was initialized. An assignment to this field from
     * another class runs that initialization first, so those constants always hold the address
     * written here. The host methods pick an environment by comparing this field with the
     * production literal, character for character.
     */
    // The system property api.baseUrl, when set before this class loads, points the app at another
    // server (the loopback stand-in stub.backend.BackendStandIn for runs and tests).
    public static String baseUrl = System.getProperty("api.baseUrl", "https://www.health-platform.example/ilinkchatapi-app");
    // The system property media.host, when set, points the media addresses given to uploaded pictures and videos at
    // another file server (the stand-in's /files/ for runs and tests).
    public static String mediaHost = System.getProperty("media.host", "https://media.example/");
    // files.host, oss.host and images.host do the same for the certificates', forms' and cases' files and the moments cover.
    public static String filesHost = System.getProperty("files.host", "https://files.example/");
    /**
     * All four host defaults end with a slash and no code here adds one, so a relative file name
     * can be appended directly. A property value given without the trailing slash is kept exactly
     * as given, and an appended name would then run straight into the host text.
     */
    public static String ossHost = System.getProperty("oss.host", "https://oss-media.example/");
    /**
     * System.getProperty is consulted once, while the class initializes. Setting the property
     * afterwards has no effect, though the public field itself can still be assigned, and code
     * that reads it later sees the new value.
     */
    public static String imagesHost = System.getProperty("images.host", "https://images.example/");

    /**
     * Tests the environment on every call, so it follows later reassignments of baseUrl. Equality
     * is exact: a baseUrl that differs from the production literal in any character, such as a
     * trailing slash, an http scheme or a value supplied through the api.baseUrl property, falls
     * to the test branch. Because the literal is the receiver of equals, a null baseUrl also
     * yields the test host instead of throwing.
     */
    public static String getPatientHost(){
        // 判断是否为正式环境
        if ("https://www.health-platform.example/ilinkchatapi-app".equals(baseUrl) ) {
            return "https://patient.health-platform.example";
        }
        // 测试环境
        return "https://t-pharmacy.health-platform.example";
    }

    /**
     * Returns the same production host as getPatientHost. The two differ only when baseUrl is not
     * the production literal: this one then gives the production host name under plain http, while
     * getPatientHost gives a separate test host under https.
     */
    public static String getPatientHttpHost(){
        // 判断是否为正式环境
        if ("https://www.health-platform.example/ilinkchatapi-app".equals(baseUrl) ) {
            return "https://patient.health-platform.example";
        }
        // 测试环境
        return "http://patient.health-platform.example";
    }

    /**
     * 临床指南解读标的uuid
     */
    public static String getClinicalInterpretUrl(String clinicalId) {
        // Appends clinicalId to the chat host's interpret-list page without encoding. With
        // clinicalId 42 the result is getChatHost(), then the page path, then ?clinicalId=42. A
        // null id becomes the text null through string concatenation, and characters such as & or
        // spaces pass through unchanged.
        return getChatHost() + "/pages/clinical-guidelines/interpret-list?clinicalId=" + clinicalId;
    }

    /**
     * In production this returns the same host as getPatientHost, so chat pages and patient pages
     * share one origin there; off production the chat pages go to their own test host.
     * getClinicalInterpretUrl and getClinicalGuidelinesUrl both build on this method.
     */
    public static String getChatHost() {
        // 判断是否为正式环境
        if ("https://www.health-platform.example/ilinkchatapi-app".equals(baseUrl)) {
            return "https://patient.health-platform.example";
        }

        // 测试环境
        return "https://chat.health-test.example";
    }

    public static String getClinicalGuidelinesUrl(String positionId, String diseaseId) {
        // Parameters are joined in a fixed order, positionId first, with no encoding. positionId 3
        // and diseaseId 7 give the chat host, the clinical-guidelines page path, then
        // ?positionId=3&diseaseId=7. A null in either slot becomes the text null.
        return getChatHost() + "/pages/clinical-guidelines/clinical-guidelines" + "?positionId=" + positionId +"&diseaseId=" + diseaseId;
    }

    public static String getArticleDetailUrl(String newId) {
        // Reads the current user's uuid through UserInfo.getInstance() at the moment the link is
        // built, so a link made before a login or account switch keeps the uuid seen then. The
        // uuid precedes newId in the query, and a null uuid would appear as the text null.
        return getPatientHost() + "/pages/details/article_details/article_details?uuid="+ UserInfo.getInstance().getUuid() + "&newId=" + newId;
    }


    public static String getCaseUrl() {
        // Returns a prefix ending in newsId= with no value, so the caller must append the id.
        // Because getH5Host ends in #, the page path lands after it: the H5 host, #, then
        // /pages/case/case?newsId= and the id.
        return getH5Host() + "/pages/case/case?newsId=";
    }
    public static String get404Url() {
        // A fixed page under the H5 host with no parameters. Like the other H5 links, it switches
        // host when baseUrl changes.
        return getH5Host() + "/pages/404/404";
    }
    /**
     * A plain string literal, so Java treats it as a compile-time constant. Classes that read it
     * get the text inlined when they are compiled and do not trigger initialization of this class.
     * It ignores baseUrl and every environment switch.
     */
    public static final String bilibiliIpInfoUrl = "https://api.live.bilibili.com/client/v1/Ip/getInfoNew";

    public static String getBusinessHost(){
        // 判断是否为正式环境
        if ("https://www.health-platform.example/ilinkchatapi-app".equals(baseUrl) ) {
            // Uses the same exact comparison with the production literal as the other host
            // methods; any other baseUrl, null included, returns the test business host.
            return "https://business.health-platform.example";
        }
        // 测试环境
        return "https://business.health-test.example";
    }

    public static String getH5Host() {
        // Both results end in #. Paths that start with a slash, as appended by getCaseUrl,
        // get404Url and getMdtDetailUrl, therefore take the #/pages/... form used by hash-routed
        // web pages. Written as a ternary, but with the same exact-equality rule and null handling
        // as the if-based host methods.
        return "https://www.health-platform.example/ilinkchatapi-app".equals(baseUrl) ?
                "https://m.health-platform.example/#" :
                "https://h5.health-test.example/#";
    }

    /**
     * Returns one fixed literal for the production baseUrl and another for any other value.
     * Nothing else is read, so the result changes only through baseUrl.
     */
    public static String getAppId(){
        // 判断是否为正式环境
        if ("https://www.health-platform.example/ilinkchatapi-app".equals(baseUrl) ) {
            return "";
        }
        // 测试环境
        return "YOUR_TEST_APP_ID";
    }

    /**
     * 商城
     */
    public static String getMallHost(){
        // 判断是否为正式环境
        if ("https://www.health-platform.example/ilinkchatapi-app".equals(baseUrl) ) {
            // The mall host follows the same production test. Unlike getH5Host, neither result
            // ends in #, so paths appended to it form ordinary URL paths.
            return "https://mallh5.health-platform.example";
        }
        // 测试环境
        return "https://mallh5.health-test.example";
    }

    // 相对路径补全为完整地址，空串和已带 http 的地址原样返回
    public static String getFullUrl(String path) {
        // Null comes back unchanged rather than becoming the text null, so callers can tell an
        // absent path from a built one.
        if (path == null) {
            return null;
        }
        // An empty path also comes back as is. Without this check, the concatenation below would
        // return baseUrl alone.
        if ("".equals(path)) {
            return path;
        }
        // Any path starting with http, https included, is taken as already absolute. The test is a
        // plain prefix match, so a relative path whose first letters happen to be http is also
        // returned unchanged.
        if (path.startsWith("http")) {
            return path;
        }
        // Concatenates with the current baseUrl, not a snapshot, and inserts no separator. A path
        // of /api/getUserSig yields baseUrl followed by that path. A path without a leading slash,
        // such as img/a.png, is glued directly onto the last segment of baseUrl.
        return baseUrl + path;
    }
    /**
     * The one endpoint kept as a bare path. Being a literal, it is a compile-time constant inlined
     * into readers. It gains a host only when something joins it, for example
     * getFullUrl(userSigPath), which uses baseUrl as it stands at that call.
     */
    public static final String userSigPath = "/api/getUserSig";
    /**
     * From here to the end of the class, each constant is baseUrl plus a literal. Because baseUrl
     * is not final, these are not compile-time constants: readers fetch them from this class at
     * run time, and the first such read initializes the class if that has not already happened.
     * With the default baseUrl, this one is that address followed by /api/getCode.
     */
    public static final String getCodeUrl = baseUrl + "/api/getCode";
    public static final String checkCodeUrl = baseUrl + "/api/checkCode";
    public static final String loginUrl = baseUrl + "/api/login";
    public static final String logoutUrl = baseUrl + "/api/logout";
    public static final String updatePasswordUrl = baseUrl + "/api/updPwd";
    public static final String bindPhoneUrl = baseUrl + "/api/bindPhone";
    /**
     * regionListUrl and publicRegionListUrl further down differ only by a public segment placed
     * after /api. They are separate endpoints even though their last segments match.
     */
    public static final String regionListUrl = baseUrl + "/api/xzqh/list";
    public static final String authListUrl = baseUrl + "/api/getAuthList";
    public static final String hospitalListUrl = baseUrl + "/api/hosp/list";
    public static final String imUsersUrl = baseUrl + "/api/im/getIMUsers";
    public static final String addImUserUrl = baseUrl + "/api/im/addIMUser";
    public static final String postBasicAuthUrl = baseUrl + "/api/postBasicAuth";
    public static final String navBarListUrl = baseUrl + "/api/navBar/list";
    public static final String navBarLinkAddUrl = baseUrl + "/api/navBar/link/add";
    public static final String navBarLinkListUrl = baseUrl + "/api/navBar/link/list";
    public static final String doctorUserInfoUrl = baseUrl + "/api/doctor/other/v2/getUserInfo";
    /**
     * The first of several paths that start with /public/api rather than /api. The prefix is part
     * of the path, so moving an endpoint between the two forms changes where the request goes, not
     * just its name.
     */
    public static final String checkCodeForNewUrl = baseUrl + "/public/api/doctor/other/v1/checkCodeForNew";
    public static final String xgdcAddUrl = baseUrl + "/api/xgdc/add";
    /**
     * The path is spelled bindThrid while the field says bindThird, and delBindThirdUrl below uses
     * the same path spelling. Requests use the path text exactly, so renaming the field must leave
     * the path alone.
     */
    public static final String bindThirdUrl = baseUrl + "/api/bindThrid";
    public static final String configUrl = baseUrl + "/api/getConfig";
    public static final String delBindThirdUrl = baseUrl + "/api/delBindThrid";
    public static final String saveUserInfoUrl = baseUrl + "/api/userInfo/save";
    public static final String updateUserInfoUrl = baseUrl + "/api/updUserInfo";
    public static final String setPasswordUrl = baseUrl + "/api/setPwd";
    public static final String postUserAuthUrl = baseUrl + "/api/postUserAuth";
    public static final String updateUserAuthUrl = baseUrl + "/api/updUserAuth";
    public static final String assignGroupApplyUrl = baseUrl + "/api/assgroup/apply";
    public static final String myAuthUrl = baseUrl + "/api/commons/getMyAuth";
    /**
     * The /api/im endpoints are scattered through the list rather than grouped. Their last
     * segments mix camelCase, such as findIMUserByPhoneOrNick and friendAdd, with all-lowercase
     * ones, such as getgroupmemberinfo and creategroup, and each must keep its exact case when
     * edited.
     */
    public static final String findImUserByPhoneUrl = baseUrl + "/api/im/findIMUserByPhoneOrNick";
    public static final String addFriendUrl = baseUrl + "/api/im/friendAdd";
    public static final String imGroupUrl = baseUrl + "/api/im/getIMGroup";
    public static final String deptListUrl = baseUrl + "/api/hosp/deptList";
    public static final String hospitalSubjectUrl = baseUrl + "/api/hosp/subject";
    public static final String indexSubjectListUrl = baseUrl + "/api/doctor/other/indexSubjectList";
    public static final String syncUserSubjectUrl = baseUrl + "/api/tools/user/subject/sync";
    public static final String hasInterestSubjectUrl = baseUrl + "/api/doctor/other/v1/hasInterestSubject";
    public static final String followSubjectDoctorUrl = baseUrl + "/api/doctor/other/v1/followSubjectDoctor";
    public static final String bookSubjectUrl = baseUrl + "/api/tools/user/subject/bookSubject";
    /**
     * dictListUrl and publicDictListUrl differ by a public segment after /api. This /api/public
     * order is the reverse of the /public/api prefix used by checkCodeForNewUrl.
     */
    public static final String dictListUrl = baseUrl + "/api/getDictList";
    public static final String addPriceNumberUrl = baseUrl + "/api/doctor/other/v1/addPriceNumber";
    public static final String publicRegionListUrl = baseUrl + "/api/public/xzqh/list";
    /**
     * The health-record edits are split across two prefixes, patientManage and other/v1.
     * editRecordHealthInfoUrl and editRecordHealthInfoV1Url share their last segment but not their
     * prefix, so they reach different endpoints.
     */
    public static final String editRecordHealthInfoUrl = baseUrl + "/api/doctor/patientManage/editRecordHealthInfo";
    public static final String editPatientHealthUrl = baseUrl + "/api/doctor/other/v1/editPatientHealth";
    public static final String editRecordHealthInfoV1Url = baseUrl + "/api/doctor/other/v1/editRecordHealthInfo";
    public static final String editPresentHealthInfoUrl = baseUrl + "/api/doctor/patientManage/editPresentHealthInfo";
    public static final String addHealthProceedingUrl = baseUrl + "/api/doctor/other/v1/addHealthProceeding";
    public static final String editBasicHealthInfoUrl = baseUrl + "/api/doctor/patientManage/editBasicHealthInfo";
    public static final String editPastHealthInfoUrl = baseUrl + "/api/doctor/patientManage/editPastHealthInfo";
    public static final String addPatientHealthUrl = baseUrl + "/api/doctor/other/v1/addPatientHealth";
    public static final String addHealthAllergicUrl = baseUrl + "/api/doctor/other/v1/addHealthAllergic";
    /**
     * The path reads selectPatientHelathPage while the field reads selectPatientHealthPage. Only
     * the path text is requested.
     */
    public static final String selectPatientHealthPageUrl = baseUrl + "/api/doctor/patientManage/selectPatientHelathPage";
    public static final String selectPatientRecordHealthPageUrl = baseUrl + "/api/doctor/other/v1/selectPatientRecordHealthPage";
    public static final String selectClinicalGuidelinesPositionUrl = baseUrl + "/api/doctor/other/v1/selectClinicalGuidelinesPosition";
    public static final String myClinicalGuidelinesDiseaseUrl = baseUrl + "/api/doctor/other/v1/myClinicalGuidelinesDisease";
    /**
     * This field and clinicalGuidelinesDirectoryUrl use the /public/api prefix, while the
     * neighbouring clinical-guideline paths use /api/doctor/other/v1.
     */
    public static final String clinicalGuidelinesListUrl = baseUrl + "/public/api/doctor/other/v1/clinicalGuidelinesList";
    public static final String collectClinicalGuidelinesUrl = baseUrl + "/api/doctor/other/v1/collectMyClinicalGuidelines";
    public static final String clinicalGuidelinesDirectoryUrl = baseUrl + "/public/api/doctor/other/v1/selectClinicalGuidelinesDirectory";
    public static final String latestAddTimeUrl = baseUrl + "/api/doctor/other/v1/selectLatestAddTime";
    public static final String doctorPatientLinkStatusUrl = baseUrl + "/api/doctor/other/v1/doctorPatientLinkStatus";
    /**
     * Field and path both keep the spelling lastest, and selectLastestHealth is the segment
     * actually requested.
     */
    public static final String lastestHealthUrl = baseUrl + "/api/doctor/other/v1/selectLastestHealth";
    public static final String healthDetailUrl = baseUrl + "/api/doctor/other/v1/selectHealthDetail";
    public static final String healthCountUrl = baseUrl + "/api/doctor/other/v1/selectHealthCount";
    public static final String healthPageUrl = baseUrl + "/api/doctor/other/v1/selectHealthPage";
    public static final String teamTaskListUrl = baseUrl + "/api/doctor/yqteam/teamTaskList";
    public static final String patientKinshipListUrl = baseUrl + "/api/doctor/other/v2/selectPatientKinshipListForDoctor";
    /**
     * The path ends in a configuration key, ctra_class, written directly into the literal.
     * Changing the key means changing this string.
     */
    public static final String ctraClassConfigUrl = baseUrl + "/api/system/config/configKey/ctra_class";
    public static final String publicDictListUrl = baseUrl + "/api/public/getDictList";
    public static final String authVerifyListUrl = baseUrl + "/api/doctor/other/v2/api/getAuthVerifyList";
    public static final String schoolAddUrl = baseUrl + "/api/school/add";
    public static final String authVerifyTimeUrl = baseUrl + "/api/authVerifyTime";
    public static final String schoolListUrl = baseUrl + "/api/school/list";
    public static final String userLabelUrl = baseUrl + "/api/commons/getUserLabel";
    public static final String hospitalAddUrl = baseUrl + "/api/hosp/add";
    public static final String delAuthUrl = baseUrl + "/api/delAuth";
    public static final String updUserLabelUrl = baseUrl + "/api/commons/updUserLabel";
    public static final String myPageUrl = baseUrl + "/api/commons/getMyPage";
    public static final String addDeptUrl = baseUrl + "/api/commons/addDept";
    public static final String groupMemberInfoUrl = baseUrl + "/api/im/getgroupmemberinfo";
    public static final String createGroupUrl = baseUrl + "/api/im/creategroup";
    public static final String modifyGroupBaseInfoUrl = baseUrl + "/api/im/modifygroupbaseinfo";
    /**
     * The last segment ends in _c as part of its text. It sits among the all-lowercase /api/im
     * paths and keeps that form.
     */
    public static final String batchSendMsgUrl = baseUrl + "/api/im/batchsendmsg_c";
    public static final String forbidSendMsgUrl = baseUrl + "/api/im/forbidsendmsg";
    /**
     * The friend/news endpoints that follow share the /api/friend/news prefix. That family is
     * distinct from the /api/cycle/news and /api/healthno/news families declared later, even where
     * the last segment repeats: likeNews, commentNews and listNews recur under cycle, and
     * delComment, addNews and delNews recur under healthno.
     */
    public static final String addNewsUrl = baseUrl + "/api/friend/news/addNews";
    public static final String likeNewsUrl = baseUrl + "/api/friend/news/likeNews";
    public static final String commentNewsUrl = baseUrl + "/api/friend/news/commentNews";
    public static final String delNewsUrl = baseUrl + "/api/friend/news/delNews";
    public static final String delCommentUrl = baseUrl + "/api/friend/news/delComment";
    public static final String noticeNewUrl = baseUrl + "/api/friend/news/getNoticeNew";
    public static final String remindNewUrl = baseUrl + "/api/discover/getRemindNew";
    public static final String updNoticeNewUrl = baseUrl + "/api/friend/news/updNoticeNew";
    /**
     * listNewsUrl, listNewsAltUrl and friendListNewsUrl hold equal strings. Each is an independent
     * copy, so editing one path leaves the other two pointing where they did.
     */
    public static final String listNewsUrl = baseUrl + "/api/friend/news/listNews";
    public static final String listNewsAltUrl = baseUrl + "/api/friend/news/listNews";
    public static final String friendListNewsUrl = baseUrl + "/api/friend/news/listNews";
    /**
     * Holds the same string as myPageUrl declared above; the two fields are separate copies of one
     * address.
     */
    public static final String myPageAltUrl = baseUrl + "/api/commons/getMyPage";
    public static final String listLikesHealthnoUrl = baseUrl + "/api/healthno/listLikesHealthno";
    public static final String doctorFollowListUrl = baseUrl + "/api/doctor/other/v1/doctorFollowList";
    /**
     * The digit is part of the path text, getLikes6, and is kept exactly as written.
     */
    public static final String getLikes6Url = baseUrl + "/api/commons/getLikes6";
    /**
     * baseUrl with a single slash appended. If baseUrl were supplied with a trailing slash, this
     * would end in two.
     */
    public static final String rootUrl = baseUrl + "/";
    /**
     * The three /api/wssocket paths (scancode, confirmlogin, cancellogin) are ordinary addresses
     * built like the rest. Their scheme comes from baseUrl, so with the default they are https
     * addresses, not ws ones.
     */
    public static final String scanCodeUrl = baseUrl + "/api/wssocket/scancode";
    public static final String confirmLoginUrl = baseUrl + "/api/wssocket/confirmlogin";
    public static final String cancelLoginUrl = baseUrl + "/api/wssocket/cancellogin";
    /**
     * jfrecord appears in three paths: list and taskList here, and getjf further down in getJfUrl.
     */
    public static final String jfRecordListUrl = baseUrl + "/api/jfrecord/list";
    public static final String jfTaskListUrl = baseUrl + "/api/jfrecord/taskList";
    public static final String myStarUrl = baseUrl + "/api/commons/myStar";
    public static final String cookiesTrendsListUrl = baseUrl + "/api/doctor/other/v1/cookiesTrendsList";
    public static final String cookiesNewsListUrl = baseUrl + "/api/doctor/other/v1/cookiesNewsList";
    public static final String clinicalNewsPageUrl = baseUrl + "/public/api/doctor/other/v1/clinicalNewsPage";
    public static final String selectMyNewsByClassesUrl = baseUrl + "/api/commons/selectMyNewsByClasses";
    public static final String doctorBothFollowListUrl = baseUrl + "/api/doctor/other/v1/doctorBothFollowList";
    /**
     * The first /api/bucket path. The STS token and file-management bucket paths come later in a
     * block of their own.
     */
    public static final String myBucketUrl = baseUrl + "/api/bucket/myBucket";
    public static final String cookieListUrl = baseUrl + "/api/cookie/list";
    public static final String cookieAddUrl = baseUrl + "/api/cookie/add";
    public static final String cookieDelUrl = baseUrl + "/api/cookie/del";
    public static final String modifyFriendMarkUrl = baseUrl + "/api/im/modifyfriendmark";
    public static final String getJfUrl = baseUrl + "/api/jfrecord/getjf";
    public static final String doctorDailyReportWeekUrl = baseUrl + "/api/doctor/other/doctorDailyReportWeek";
    public static final String doctorDailyReportSubscribeUrl = baseUrl + "/api/doctor/other/doctorDailyReportSubscribe";
    public static final String doctorDailyReportUrl = baseUrl + "/api/doctor/other/doctorDailyReport";
    public static final String marqueenListUrl = baseUrl + "/api/marqueen/list";
    public static final String findGroupLikeUrl = baseUrl + "/api/im/findGroupLike";
    public static final String schoolListCommonsUrl = baseUrl + "/api/commons/getSchoolList";
    public static final String getFriendMarkUrl = baseUrl + "/api/im/getfriendmark";
    public static final String listRoleUrl = baseUrl + "/api/friend/role/listRole";
    public static final String addRoleUrl = baseUrl + "/api/friend/role/addRole";
    /**
     * This path ends in share under /api/friend/news, while cycleShareNewsUrl ends in shareNews
     * under /api/cycle/news. They are different endpoints.
     */
    public static final String shareNewsUrl = baseUrl + "/api/friend/news/share";
    /**
     * Unlike the constants around it, this is a method, so it reads the H5 host at call time and
     * follows changes to baseUrl. The result ends in orderId= with no value; the caller appends
     * the id, giving the H5 host, #, the detailsMdt page, then ?orderId= and the id.
     */
    public static String getMdtDetailUrl() {
        return getH5Host() + "/pages/detailsMdt/detailsMdt?orderId=";
    }
    /**
     * Ends in getMDTInfoIm, while getMDTInfoUrl further down ends in getMDTInfo. Both live under
     * /api/store/order/info, and the capital MDT is part of both paths.
     */
    public static final String getMdtInfoImUrl = baseUrl + "/api/store/order/info/getMDTInfoIm";
    public static final String getVersionUrl = baseUrl + "/api/appversion/getVersion";
    public static final String viewImLogUrl = baseUrl + "/api/store/order/info/viewImlog";
    public static final String schoolBasicAddUrl = baseUrl + "/api/school/basic/add";
    public static final String getMyInfoUrl = baseUrl + "/api/sysinfo/getMyInfo";
    public static final String sysInfoListUrl = baseUrl + "/api/sysinfo/list";
    public static final String schoolDeleteUrl = baseUrl + "/api/school/delete";
    public static final String deleteMyNewsUrl = baseUrl + "/api/doctor/other/v1/deleteMyNews";
    public static final String deleteNewsUrl = baseUrl + "/api/doctor/other/v1/deleteNews";
    /**
     * The field says limitShow but the path is limtShow. The path text is what the request uses.
     */
    public static final String limitShowUrl = baseUrl + "/api/healthno/news/limtShow";
    public static final String updAddonUrl = baseUrl + "/api/im/updaddon";
    public static final String addonUrl = baseUrl + "/api/im/addon";
    public static final String addGroupMemberUrl = baseUrl + "/api/im/addgroupmember";
    public static final String sendGroupMsgUrl = baseUrl + "/api/im/sendgroupmsg";
    /**
     * The /api/dema/info endpoints cover creation, forms, closing, stopping, deleting, restarting
     * and listing. Further additions (demaUserList, demaMyForm, linkIngDemaList, demExport) are
     * declared later, and the last of those shortens its segment to demExport.
     */
    public static final String linkDemaListUrl = baseUrl + "/api/dema/info/linkDemaList";
    public static final String createDemaUrl = baseUrl + "/api/dema/info/createDema";
    public static final String demaBasicFormUrl = baseUrl + "/api/dema/info/demaBasicForm";
    public static final String demaFormUrl = baseUrl + "/api/dema/info/demaForm";
    public static final String createDictDataUrl = baseUrl + "/api/dema/info/createDictData";
    public static final String demaCloseUrl = baseUrl + "/api/dema/info/demaClose";
    public static final String demaStopUrl = baseUrl + "/api/dema/info/demaStop";
    public static final String demaDeleteUrl = baseUrl + "/api/dema/info/demaDelete";
    public static final String demaRestartUrl = baseUrl + "/api/dema/info/demaRestart";
    public static final String myDemaListUrl = baseUrl + "/api/dema/info/myDemaList";
    public static final String myDemaIngCountUrl = baseUrl + "/api/dema/info/myDemaIngCount";
    public static final String sysInfoDetailUrl = baseUrl + "/api/sysinfo/detailById";
    public static final String cpublicDetailUrl = baseUrl + "/api/cpublic/detailById";
    public static final String cycleShareNewsUrl = baseUrl + "/api/cycle/news/shareNews";
    public static final String modifyUserInfoUrl = baseUrl + "/api/im/modifyuserinfo";
    public static final String authInfoAddUrl = baseUrl + "/api/authinfo/add";
    public static final String updGroupInfoUrl = baseUrl + "/api/assgroup/updGroupInfo";
    public static final String personNormalUrl = baseUrl + "/api/commons/getPersonNormal";
    public static final String selectCycleInfoUrl = baseUrl + "/api/assgroup/selectCycleInfo";
    public static final String getGroupInfoUrl = baseUrl + "/api/assgroup/getGroupInfo";
    public static final String verifyRecordUrl = baseUrl + "/api/assgroup/verifyRecord";
    public static final String addUserNoticeUrl = baseUrl + "/api/im/addusernotice";
    public static final String addGroupNoticeUrl = baseUrl + "/api/im/addgroupnotice";
    public static final String sysNoticeListUrl = baseUrl + "/api/sysNotice/list";
    public static final String sysNoticeEditUrl = baseUrl + "/api/sysNotice/edit";
    public static final String findLikeUserUrl = baseUrl + "/api/im/findlikeuser";
    public static final String findLikeGroupUrl = baseUrl + "/api/im/findlikegroup";
    public static final String findUserCompUrl = baseUrl + "/api/im/findusercomp";
    public static final String findSeamUserUrl = baseUrl + "/api/im/findseamuser";
    public static final String findFindUserUrl = baseUrl + "/api/doctor/other/v2/findFindUser";
    public static final String logOffUrl = baseUrl + "/api/logOff";
    /**
     * The cgpf tools paths are not uniform: the list sits under /api/tools/cgpf, while markCgpf
     * and markCgpfCancel sit directly under /api/tools.
     */
    public static final String cgpfListUrl = baseUrl + "/api/tools/cgpf/cgpfList";
    public static final String listDiseaseUrl = baseUrl + "/api/store/disease/listDisease";
    public static final String listDiseaseForNewUrl = baseUrl + "/api/store/disease/listDiseaseForNew";
    public static final String markCgpfUrl = baseUrl + "/api/tools/markCgpf";
    public static final String markCgpfCancelUrl = baseUrl + "/api/tools/markCgpfCancel";
    /**
     * Most note endpoints sit under /api/tools/note, but commentDelUrl, markLinkKeyUrl and
     * markCancelUrl sit directly under /api/tools, and commentVoteUrl uses /api/tools/comment.
     * noteCommentVoteUrl and commentVoteUrl therefore address different endpoints despite their
     * shared last segment.
     */
    public static final String openListUrl = baseUrl + "/api/tools/note/openList";
    public static final String ownListUrl = baseUrl + "/api/tools/note/ownList";
    public static final String noteAddUrl = baseUrl + "/api/tools/note/add";
    public static final String noteCommentVoteUrl = baseUrl + "/api/tools/note/commentVote";
    public static final String noteCommentListUrl = baseUrl + "/api/tools/note/commentList";
    public static final String commentVoteUrl = baseUrl + "/api/tools/comment/commentVote";
    public static final String noteCommentSubListUrl = baseUrl + "/api/tools/note/commentSubList";
    public static final String commentDelUrl = baseUrl + "/api/tools/commentDel";
    public static final String noteCommentUrl = baseUrl + "/api/tools/note/comment";
    public static final String markLinkKeyUrl = baseUrl + "/api/tools/markLinkKey";
    public static final String markCancelUrl = baseUrl + "/api/tools/markCancel";
    public static final String noteAllListUrl = baseUrl + "/api/tools/note/allList";
    public static final String noteMarkListUrl = baseUrl + "/api/tools/note/markList";
    public static final String noteAddBlackUrl = baseUrl + "/api/tools/note/addBlack";
    public static final String adviceListUrl = baseUrl + "/api/advice/list";
    public static final String adviceReadUrl = baseUrl + "/api/advice/read";
    public static final String noteDelUrl = baseUrl + "/api/tools/note/del";
    public static final String collectNoteListUrl = baseUrl + "/api/tools/note/collectNoteList";
    public static final String labelNoteListUrl = baseUrl + "/api/tools/note/labelNoteList";
    public static final String noteCollectUrl = baseUrl + "/api/tools/note/collect";
    public static final String noteLikeUrl = baseUrl + "/api/tools/note/like";
    public static final String refreshNoteUrl = baseUrl + "/api/tools/note/refreshNote";
    public static final String getDetailByUuidUrl = baseUrl + "/api/commons/getDetailByUuid";
    public static final String followUserStatusUrl = baseUrl + "/api/doctor/other/v1/followUserStatus";
    public static final String followUsersUrl = baseUrl + "/api/doctor/other/v2/followUsers";
    public static final String batchFollowUsersUrl = baseUrl + "/api/doctor/other/v1/batchFollowUsers";
    public static final String getUserInfoByUuidUrl = baseUrl + "/api/commons/getUserInfoByUuid";
    public static final String userLimitInfoUrl = baseUrl + "/api/userlimit/info";
    public static final String userLimitAddUrl = baseUrl + "/api/userlimit/add";
    public static final String getFirstAuthUrl = baseUrl + "/api/authinfo/getFirstAuth";
    public static final String appCookieAddUrl = baseUrl + "/api/appcookie/add";
    public static final String appCookieListUrl = baseUrl + "/api/appcookie/list";
    public static final String appCookieDeleteUrl = baseUrl + "/api/appcookie/delete";
    /**
     * The bucket block runs from STS token status and token fetch through file listing, directory
     * and file operations, renaming, moving and root info. All of it shares /api/bucket.
     */
    public static final String getSTSTokenStatusUrl = baseUrl + "/api/bucket/getSTSTokenStatus";
    public static final String getSTSTokenUrl = baseUrl + "/api/bucket/getSTSToken";
    public static final String selectFilesUrl = baseUrl + "/api/bucket/selectFiles";
    public static final String createDirUrl = baseUrl + "/api/bucket/createDir";
    public static final String delDirUrl = baseUrl + "/api/bucket/delDir";
    public static final String delFileUrl = baseUrl + "/api/bucket/delFile";
    public static final String uploadFileUrl = baseUrl + "/api/bucket/uploadFile";
    public static final String updateFileNameUrl = baseUrl + "/api/bucket/updateFileName";
    public static final String moveFileUrl = baseUrl + "/api/bucket/moveFile";
    public static final String getRootInfoUrl = baseUrl + "/api/bucket/getRootInfo";
    /**
     * All xygs endpoints share /api/tools/xygs. The cookies, sees and search sub-segments each
     * carry their own list path, so the word list appears at different depths.
     */
    public static final String xygsListTypeUrl = baseUrl + "/api/tools/xygs/listType";
    public static final String xygsListUrl = baseUrl + "/api/tools/xygs/listxygs";
    public static final String xygsCookiesListUrl = baseUrl + "/api/tools/xygs/cookies/list";
    public static final String xygsSeesListUrl = baseUrl + "/api/tools/xygs/sees/list";
    public static final String xygsReadUrl = baseUrl + "/api/tools/xygs/read";
    public static final String xygsCookiesAddUrl = baseUrl + "/api/tools/xygs/cookies/add";
    public static final String xygsCookiesDeleteUrl = baseUrl + "/api/tools/xygs/cookies/delete";
    public static final String xygsSearchListUrl = baseUrl + "/api/tools/xygs/search/list";
    public static final String xygsSearchClearUrl = baseUrl + "/api/tools/xygs/search/clear";
    /**
     * The /api/cycle family continues here with creating, listing, liking and membership paths.
     * News paths such as cycleNewsListUrl sit under /api/cycle/news, and lc-prefixed user paths
     * appear later.
     */
    public static final String addCycleUrl = baseUrl + "/api/cycle/addCycle";
    public static final String listHotCycleUrl = baseUrl + "/api/cycle/listHotCycle";
    public static final String listNewCycleUrl = baseUrl + "/api/cycle/listNewCycle";
    public static final String listCycleUrl = baseUrl + "/api/cycle/listCycle";
    public static final String listLikesCycleUrl = baseUrl + "/api/cycle/listLikesCycle";
    public static final String cycleUserListUrl = baseUrl + "/api/cycle/userList";
    public static final String updCycleUrl = baseUrl + "/api/cycle/updCycle";
    public static final String delCycleUrl = baseUrl + "/api/cycle/delCycle";
    public static final String likeCycleUrl = baseUrl + "/api/cycle/likeCycle";
    public static final String likeCyclesUrl = baseUrl + "/api/cycle/likeCycles";
    public static final String delCycleUserUrl = baseUrl + "/api/cycle/delCycleUser";
    public static final String listHotOrderCycleUrl = baseUrl + "/api/cycle/listHotOrderCycle";
    /**
     * This path belongs to /api/doctor/other/v1 although it is declared among the cycle paths.
     * Declaration order in this class does not follow path prefixes.
     */
    public static final String addDongTaiForNewUrl = baseUrl + "/api/doctor/other/v1/addDongTaiForNew";
    public static final String cycleNewsListUrl = baseUrl + "/api/cycle/news/listNews";
    public static final String readCycleNewsUrl = baseUrl + "/api/cycle/news/readNews";
    public static final String listNewsForDontaiUrl = baseUrl + "/api/doctor/other/listNewsForDontai";
    public static final String listTjNewsUrl = baseUrl + "/api/cycle/news/listTjNews";
    public static final String recommendedArticleUrl = baseUrl + "/api/doctor/other/v3/recommendedArticle";
    public static final String myListLikeNewsUrl = baseUrl + "/api/doctor/other/mylistLikeNews";
    /**
     * Despite the Alt suffix, this is not equal to likeNewsUrl: it targets /api/cycle/news rather
     * than /api/friend/news. A suffix alone says nothing about whether a field duplicates another.
     */
    public static final String likeNewsAltUrl = baseUrl + "/api/cycle/news/likeNews";
    public static final String cycleListCommentsUrl = baseUrl + "/api/cycle/news/listComments";
    public static final String cycleCommentNewsUrl = baseUrl + "/api/cycle/news/commentNews";
    public static final String cycleLikeCommentsUrl = baseUrl + "/api/cycle/news/likeComments";
    public static final String healthnoDelCommentUrl = baseUrl + "/api/healthno/news/delComment";
    public static final String healthnoListCommentCountUrl = baseUrl + "/api/healthno/news/listCommentCount";
    public static final String lostInterestNewsUrl = baseUrl + "/api/doctor/other/v1/lostInterestNews";
    public static final String blackAddUrl = baseUrl + "/api/black/add";
    public static final String addTipUrl = baseUrl + "/api/tip/add";
    public static final String healthnoCookieNewsUrl = baseUrl + "/api/healthno/news/cookieNews";
    public static final String getMyNewsUrl = baseUrl + "/api/doctor/other/getMyNews";
    public static final String listLikesHealthnoNewsUrl = baseUrl + "/api/doctor/other/v1/listLikesHealthnoNews";
    public static final String listNearHealthnoNewsUrl = baseUrl + "/api/doctor/other/listNearHealthnoNews";
    public static final String listNotLikesHealthnoNewsUrl = baseUrl + "/api/healthno/news/listNotLikesHealthnoNews";
    public static final String listLikesCycleNewsUrl = baseUrl + "/api/doctor/other/v1/listLikesCycleNews";
    public static final String listNotLikesCycleNewsUrl = baseUrl + "/api/doctor/other/v1/listNotLikesCycleNews";
    public static final String listSubjectNewsUrl = baseUrl + "/api/doctor/other/listSubjectNews";
    public static final String starDoctorInterviewPageUrl = baseUrl + "/api/doctor/other/v1/starDoctorInterviewPage";
    public static final String listHotNewsUrl = baseUrl + "/api/doctor/other/listHotNews";
    public static final String authorListHotNewsUrl = baseUrl + "/api/doctor/other/authorListHotNews";
    /**
     * topArticle1 and topArticle2 are two separate paths, and the digit is part of each path's
     * text.
     */
    public static final String topArticle1Url = baseUrl + "/api/doctor/other/v1/topArticle1";
    public static final String topArticle2Url = baseUrl + "/api/doctor/other/v1/topArticle2";
    public static final String healthnoNearCycleUrl = baseUrl + "/api/healthno/listNearCycle";
    public static final String updHealthnoUrl = baseUrl + "/api/healthno/updHealthno";
    public static final String listHotHealthnoUrl = baseUrl + "/api/healthno/listHotHealthno";
    public static final String hostDepartmentUrl = baseUrl + "/api/doctor/other/hostDepartment";
    public static final String listNewHealthnoUrl = baseUrl + "/api/healthno/listNewHealthno";
    public static final String listLikesAllNewsUrl = baseUrl + "/api/doctor/other/listLikesAllNews";
    public static final String listHealthnoUrl = baseUrl + "/api/healthno/listHealthno";
    public static final String doctorMyDeptOneUrl = baseUrl + "/api/doctor/other/v1/doctorMyDeptOne";
    public static final String listHealthnoDeptUrl = baseUrl + "/api/healthno/listHealthnoDept";
    public static final String normalDeptListUrl = baseUrl + "/api/modef/getNormalDeptList";
    public static final String hotPersonUrl = baseUrl + "/api/healthno/hotPerson";
    public static final String doctorUrl = baseUrl + "/api/healthno/doctor";
    public static final String hotSubjectUrl = baseUrl + "/api/subject/hotSubject";
    /**
     * Ends in listNews like listNewsUrl, but under /api/doctor/other, so it is a different
     * address.
     */
    public static final String listNewsDoctorUrl = baseUrl + "/api/doctor/other/listNews";
    public static final String newsIndexListSearchUrl = baseUrl + "/api/doctor/other/newsIndexListSearch";
    public static final String newsDetailForReadUrl = baseUrl + "/api/doctor/other/v1/newsDetailForRead";
    public static final String listPassNewsUrl = baseUrl + "/api/doctor/other/listPassNews";
    public static final String listLikeNewsUrl = baseUrl + "/api/healthno/news/listLikeNews";
    public static final String listMyHealthnoNewsUrl = baseUrl + "/api/doctor/other/listMyHealthnoNews";
    public static final String listLabelNewsUrl = baseUrl + "/api/healthno/news/listLabelNews";
    /**
     * Holds the same string as listLikesHealthnoUrl near the top; the fields are independent
     * copies.
     */
    public static final String listLikesHealthnoUrlAlt = baseUrl + "/api/healthno/listLikesHealthno";
    public static final String likeHealthnoUrl = baseUrl + "/api/healthno/likeHealthno";
    public static final String cycleLabelListUrl = baseUrl + "/api/cyclelabel/list";
    public static final String listJoinHealthnoUrl = baseUrl + "/api/healthno/listJoinHealthno";
    public static final String myDepartNewsListUrl = baseUrl + "/api/doctor/other/v1/myDepartNewsList";
    public static final String listMyHealthnoV2Url = baseUrl + "/api/healthno/listMyHealthnoV2";
    public static final String listJoinHealthnoSimpleUrl = baseUrl + "/api/healthno/listJoinHealthnoSimple";
    public static final String listHealthnoGroupUrl = baseUrl + "/api/healthno/listHealthnoGroup";
    public static final String publishCheckUrl = baseUrl + "/api/news/publish/check";
    public static final String usedCycleUrl = baseUrl + "/api/cycle/usedCycle";
    public static final String cpublicListUrl = baseUrl + "/api/cpublic/list";
    public static final String cpublicDeleteUrl = baseUrl + "/api/cpublic/delete";
    public static final String cpublicReadUrl = baseUrl + "/api/cpublic/read";
    public static final String cpublicAddUrl = baseUrl + "/api/cpublic/add";
    public static final String cpublicEditUrl = baseUrl + "/api/cpublic/edit";
    public static final String listMyRoleUrl = baseUrl + "/api/healthno/listMyRole";
    public static final String listVerifyNewsUrl = baseUrl + "/api/doctor/other/listVerifyNews";
    public static final String verifyNewsUrl = baseUrl + "/api/healthno/news/verifyNews";
    public static final String pushIndexUrl = baseUrl + "/api/doctor/other/v1/pushIndex";
    public static final String offNewsUrl = baseUrl + "/api/doctor/other/v1/offNews";
    public static final String newsLabelAddUrl = baseUrl + "/api/newslabel/add";
    public static final String cycleLabelDeleteUrl = baseUrl + "/api/cyclelabel/delete";
    public static final String cycleLabelEditUrl = baseUrl + "/api/cyclelabel/edit";
    public static final String cycleLabelAddUrl = baseUrl + "/api/cyclelabel/add";
    public static final String joinListUrl = baseUrl + "/api/healthno/joinList";
    public static final String delHealthnoUserUrl = baseUrl + "/api/healthno/delHealthnoUser";
    public static final String setAdminUrl = baseUrl + "/api/healthno/setAdmin";
    public static final String transferAdminUrl = baseUrl + "/api/healthno/transferAdmin";
    public static final String verifyListUrl = baseUrl + "/api/verify/list";
    /**
     * The segment is OldOpenAiA with a capital O, not openAiA. oldOpenAiAUrl near the end holds
     * the same string, while the fields named openAiA...Alt, Two and Other point at the openAiA
     * path.
     */
    public static final String openAiAUrl = baseUrl + "/api/doctor/other/v1/OldOpenAiA";
    public static final String addMemberToGroupsUrl = baseUrl + "/api/im/addmembertogroups";
    public static final String destroyGroupUrl = baseUrl + "/api/im/destroygroup";
    public static final String listPersonUrl = baseUrl + "/api/person/listPerson";
    public static final String listCycleNewsUrl = baseUrl + "/api/cycle/news/listCycleNews";
    public static final String listHotOrderHealthnoUrl = baseUrl + "/api/healthno/listHotOrderHealthno";
    public static final String outHealthnoUrl = baseUrl + "/api/healthno/outHealthno";
    public static final String listNotLikesHealthnoUrl = baseUrl + "/api/healthno/listNotLikesHealthno";
    public static final String doctorUnFollowListUrl = baseUrl + "/api/doctor/other/v1/doctorUnFollowList";
    public static final String listNearHealthnoUrl = baseUrl + "/api/healthno/listNearHealthno";
    public static final String joinedGroupListUrl = baseUrl + "/api/im/getjoinedgrouplist";
    /**
     * The /api/store/consult/info block covers friend lists, MDT creation and membership, master
     * changes, team destruction, discussions, task comments and task lists. MDT is written as Mdt
     * inside these segments.
     */
    public static final String myFriendListUrl = baseUrl + "/api/store/consult/info/myFriendList";
    public static final String listMdtUrl = baseUrl + "/api/store/consult/info/listMdt";
    public static final String listFreeMdtUrl = baseUrl + "/api/store/consult/info/listFreeMdt";
    public static final String postMdtAddUrl = baseUrl + "/api/store/consult/info/postMdtAdd";
    public static final String infoMdtUrl = baseUrl + "/api/store/consult/info/infoMdt";
    public static final String mdtUserListUrl = baseUrl + "/api/store/consult/info/mdtUserList";
    public static final String postMdtAddUserUrl = baseUrl + "/api/store/consult/info/postMdtAddUser";
    public static final String removeMdtUserUrl = baseUrl + "/api/store/consult/info/removeMdtUser";
    public static final String exitMdtUrl = baseUrl + "/api/store/consult/info/exitMdt";
    public static final String changeMdtMasterUrl = baseUrl + "/api/store/consult/info/changeMdtMaster";
    public static final String postMdtUpUrl = baseUrl + "/api/store/consult/info/postMdtUp";
    public static final String destroyMdtTeamUrl = baseUrl + "/api/store/consult/info/destroyMdtTeam";
    public static final String mdtDiscussesUrl = baseUrl + "/api/store/consult/info/discusses";
    public static final String mdtTaskCommentAddUrl = baseUrl + "/api/store/consult/info/taskCommentAdd";
    public static final String mdtTaskCommentDeleteUrl = baseUrl + "/api/store/consult/info/taskCommentDelete";
    public static final String mdtTaskCommentLikeUrl = baseUrl + "/api/store/consult/info/taskCommentLike";
    public static final String mdtTaskCommentListChildUrl = baseUrl + "/api/store/consult/info/taskCommentListChild";
    public static final String mdtTaskListUrl = baseUrl + "/api/store/consult/info/taskList";
    public static final String mdtTaskSelectListUrl = baseUrl + "/api/store/consult/info/taskSelectList";
    public static final String mdtTeamMemberUrl = baseUrl + "/api/store/consult/info/teamMember";
    /**
     * Two /api/flow endpoints, waitMeTask and doTask, are declared between the consult and dema
     * blocks.
     */
    public static final String waitMeTaskUrl = baseUrl + "/api/flow/waitMeTask";
    public static final String doTaskUrl = baseUrl + "/api/flow/doTask";
    /**
     * Shares /api/discover with remindNewUrl near the top. The two differ only by the Mdt inserted
     * in the last segment.
     */
    public static final String getMdtRemindNewUrl = baseUrl + "/api/discover/getMdtRemindNew";
    public static final String demaUserListUrl = baseUrl + "/api/dema/info/demaUserList";
    public static final String demaMyFormUrl = baseUrl + "/api/dema/info/demaMyForm";
    public static final String linkIngDemaListUrl = baseUrl + "/api/dema/info/linkIngDemaList";
    public static final String demExportUrl = baseUrl + "/api/dema/info/demExport";
    public static final String listMatchNewsUrl = baseUrl + "/api/mdtmatch/listMatchNews";
    public static final String storeTaskListUrl = baseUrl + "/api/store/task/list";
    /**
     * The /api/store/order/info block runs from order creation through details, comment handling,
     * opening and closing questions, and chat entry. storeTaskListUrl and storeTaskViewUrl
     * interleave under /api/store/task, and setTeamByCaseIdUrl and userListByGroupIdUrl later also
     * use the order/info prefix.
     */
    public static final String storeOrderCreateUrl = baseUrl + "/api/store/order/info/create";
    public static final String getTalkReadyUrl = baseUrl + "/api/store/order/info/getTalkReady";
    /**
     * getCloneReadyUrl here and getCloneReadyV2Url in the case block differ in prefix as well as
     * suffix: the second lives under /api/case and ends in a lowercase v2.
     */
    public static final String getCloneReadyUrl = baseUrl + "/api/store/order/info/getCloneReady";
    public static final String storeOrderUpdUrl = baseUrl + "/api/store/order/info/upd";
    public static final String setTeamUrl = baseUrl + "/api/store/order/info/setTeam";
    public static final String getDetailsUrl = baseUrl + "/api/store/order/info/getDetails";
    public static final String getDetailUrl = baseUrl + "/api/store/order/info/getDetail";
    public static final String getMDTInfoUrl = baseUrl + "/api/store/order/info/getMDTInfo";
    public static final String getEpilogInfoUrl = baseUrl + "/api/store/order/info/getEpilogInfo";
    public static final String storeTaskViewUrl = baseUrl + "/api/store/task/view";
    public static final String orderCommentListUrl = baseUrl + "/api/store/order/info/commentList";
    public static final String orderCommentVoteUrl = baseUrl + "/api/store/order/info/commentVote";
    public static final String orderCommentUrl = baseUrl + "/api/store/order/info/comment";
    public static final String orderCommentSubListUrl = baseUrl + "/api/store/order/info/commentSubList";
    public static final String orderCommentDelUrl = baseUrl + "/api/store/order/info/commentDel";
    public static final String addDetailUrl = baseUrl + "/api/store/order/info/addDetail";
    public static final String delDetailUrl = baseUrl + "/api/store/order/info/delDetail";
    public static final String updDetailUrl = baseUrl + "/api/store/order/info/updDetail";
    public static final String openQuesUrl = baseUrl + "/api/store/order/info/openQues";
    public static final String closeQuesUrl = baseUrl + "/api/store/order/info/closeQues";
    public static final String closeTalkUrl = baseUrl + "/api/store/order/info/closeTalk";
    public static final String intoMdtChatUrl = baseUrl + "/api/store/order/info/intoMdtChat";
    public static final String speakMdtChatUrl = baseUrl + "/api/store/order/info/speakMdtChat";
    public static final String orderUserListUrl = baseUrl + "/api/store/order/info/userList";
    /**
     * The /api/case block mixes its suffixes: addv2, getCaseByIdv2 and getCloneReadyv2 append a
     * lowercase v2 to the segment, unlike the /v1/ and /v2/ directory segments used under
     * /api/doctor/other.
     */
    public static final String caseAddUrl = baseUrl + "/api/case/add";
    public static final String caseAddV2Url = baseUrl + "/api/case/addv2";
    public static final String caseGetDetailsUrl = baseUrl + "/api/case/getDetails";
    /**
     * quizAddUrl uses /api/tools/quiz, while quizNoteInfoUrl, quizNoteInfoForUserUrl and
     * quizChooseUrl sit directly under /api/tools.
     */
    public static final String quizAddUrl = baseUrl + "/api/tools/quiz/add";
    public static final String quizNoteInfoUrl = baseUrl + "/api/tools/quizNoteInfo";
    public static final String quizNoteInfoForUserUrl = baseUrl + "/api/tools/quizNoteInfoForUser";
    public static final String caseEditUrl = baseUrl + "/api/case/edit";
    public static final String caseAddDetailUrl = baseUrl + "/api/case/addDetail";
    public static final String caseDelDetailUrl = baseUrl + "/api/case/delDetail";
    public static final String caseGetDetailUrl = baseUrl + "/api/case/getDetail";
    public static final String caseUpdDetailUrl = baseUrl + "/api/case/updDetail";
    public static final String caseSetOpenUrl = baseUrl + "/api/case/setOpen";
    public static final String getCaseByIdUrl = baseUrl + "/api/case/getCaseById";
    public static final String getCaseByIdV2Url = baseUrl + "/api/case/getCaseByIdv2";
    public static final String caseLinkListUrl = baseUrl + "/api/case/getLinkList";
    public static final String caseLinkDeleteUrl = baseUrl + "/api/case/link/delete";
    public static final String getCloneReadyV2Url = baseUrl + "/api/case/getCloneReadyv2";
    public static final String caseRemoveUrl = baseUrl + "/api/case/remove";
    public static final String caseQuestionUrl = baseUrl + "/api/case/question";
    public static final String quizChooseUrl = baseUrl + "/api/tools/quizChoose";
    public static final String caseLinkAddUrl = baseUrl + "/api/case/link/add";
    public static final String caseLinkEditUrl = baseUrl + "/api/case/link/edit";
    /**
     * The drug tools span /api/tools/drug with sees and cookies sub-segments, a separate
     * /api/tools/drugbook list, and /api/tools/drugCode, whose capital C is part of the path.
     */
    public static final String drugSeesListUrl = baseUrl + "/api/tools/drug/sees/list";
    public static final String drugSeesDeleteUrl = baseUrl + "/api/tools/drug/sees/delete";
    public static final String drugSeesClearUrl = baseUrl + "/api/tools/drug/sees/clear";
    public static final String drugBookListUrl = baseUrl + "/api/tools/drugbook/list";
    public static final String getDrugCodeUrl = baseUrl + "/api/tools/drugCode/getDrugCode";
    public static final String drugListUrl = baseUrl + "/api/tools/drug/list";
    public static final String drugReadUrl = baseUrl + "/api/tools/drug/read";
    public static final String drugCookiesAddUrl = baseUrl + "/api/tools/drug/cookies/add";
    public static final String drugCookiesCancelUrl = baseUrl + "/api/tools/drug/cookies/cancel";
    public static final String drugCookiesListUrl = baseUrl + "/api/tools/drug/cookies/list";
    public static final String findCorpRoleUrl = baseUrl + "/api/role/manage/findCorpRole";
    public static final String drugOpenListUrl = baseUrl + "/api/tools/drug/openList";
    public static final String drugOwnListUrl = baseUrl + "/api/tools/drug/ownList";
    public static final String drugAllListUrl = baseUrl + "/api/tools/drug/allList";
    public static final String drugMarkListUrl = baseUrl + "/api/tools/drug/markList";
    public static final String drugAddUrl = baseUrl + "/api/tools/drug/add";
    public static final String drugCommentVoteUrl = baseUrl + "/api/tools/drug/commentVote";
    public static final String drugAddBlackUrl = baseUrl + "/api/tools/drug/addBlack";
    public static final String drugCommentListUrl = baseUrl + "/api/tools/drug/commentList";
    /**
     * This path uses /api/tools/domm although it is declared among the drug paths, and it is kept
     * as written.
     */
    public static final String dommCommentVoteUrl = baseUrl + "/api/tools/domm/commentVote";
    public static final String drugCommentSubListUrl = baseUrl + "/api/tools/drug/commentSubList";
    public static final String drugCommentUrl = baseUrl + "/api/tools/drug/comment";
    public static final String drugDelUrl = baseUrl + "/api/tools/drug/del";
    public static final String drugDetailEssayListUrl = baseUrl + "/api/tools/drug/detailEssayList";
    public static final String drugEssayLikeUrl = baseUrl + "/api/tools/drug/essayLike";
    public static final String drugEssayListYxUrl = baseUrl + "/api/tools/drug/essayListYx";
    public static final String drugEssayRemoveUrl = baseUrl + "/api/tools/drug/essayRemove";
    public static final String drugManualUrl = baseUrl + "/api/tools/drug/manual";
    public static final String drugViewUrl = baseUrl + "/api/tools/drug/view";
    public static final String myDrugEssayListUrl = baseUrl + "/api/tools/drug/myDrugEssayList";
    public static final String stepNewsUrl = baseUrl + "/api/healthno/news/stepNews";
    public static final String exchangeListUrl = baseUrl + "/api/exchange/list";
    public static final String myAccountUrl = baseUrl + "/api/account/myaccount";
    public static final String mdtMatchVoteUrl = baseUrl + "/api/mdtmatch/vote";
    public static final String getMatchInfoUrl = baseUrl + "/api/mdtmatch/getMatchInfo";
    public static final String listCaseUrl = baseUrl + "/api/mdtmatch/listCase";
    public static final String healthnoListCasesUrl = baseUrl + "/api/healthno/listcases";
    public static final String matchNewsOrderUrl = baseUrl + "/api/mdtmatch/newsorder";
    public static final String matchBindNewsUrl = baseUrl + "/api/mdtmatch/matchBindNews";
    /**
     * Despite the Alt suffix, this targets /api/ctra/addcasev2, not the /api/case/addv2 of
     * caseAddV2Url.
     */
    public static final String caseAddV2UrlAlt = baseUrl + "/api/ctra/addcasev2";
    public static final String caseMyListUrl = baseUrl + "/api/case/mylist";
    public static final String caseListUrl = baseUrl + "/api/case/list";
    public static final String caseMatchListUrl = baseUrl + "/api/case/matchlist";
    /**
     * Equal to getCaseByIdUrl in the case block; the two fields hold separate copies of one
     * address.
     */
    public static final String getCaseByIdAltUrl = baseUrl + "/api/case/getCaseById";
    public static final String caseLabelSetUrl = baseUrl + "/api/case/label/set";
    public static final String healthnoListLikeUsersUrl = baseUrl + "/api/healthno/listlikeusers";
    public static final String healthnoListLikeStartUsersUrl = baseUrl + "/api/healthno/listlikestartusers";
    /**
     * The tools label paths are spread out: list here, and add, del and set further down, all
     * under /api/tools/label.
     */
    public static final String toolsLabelListUrl = baseUrl + "/api/tools/label/list";
    public static final String hospTypeUrl = baseUrl + "/api/hosp/type";
    public static final String cycleAllPatUrl = baseUrl + "/api/doctor/other/cycleAllPat";
    public static final String cycleMyPatUrl = baseUrl + "/api/doctor/other/cycleMyPat";
    public static final String selectSysSubjectListUrl = baseUrl + "/public/api/doctor/other/selectSysSubjectList";
    public static final String addInterestSubjectUrl = baseUrl + "/api/doctor/other/v1/addInterestSubject";
    public static final String healthnoAddNewsUrl = baseUrl + "/api/healthno/news/addNews";
    public static final String addNewsForNewUrl = baseUrl + "/api/doctor/other/addNewsForNew";
    public static final String addNewsForAppUrl = baseUrl + "/api/doctor/other/addNewsForApp";
    public static final String toolsLabelAddUrl = baseUrl + "/api/tools/label/add";
    public static final String toolsLabelDelUrl = baseUrl + "/api/tools/label/del";
    public static final String toolsLabelSetUrl = baseUrl + "/api/tools/label/set";
    public static final String toolsWorkAddUrl = baseUrl + "/api/tools/work/add";
    public static final String toolsWorkAllListUrl = baseUrl + "/api/tools/work/allList";
    public static final String workNoteListUrl = baseUrl + "/api/tools/workNoteList";
    public static final String workNoteMarkListUrl = baseUrl + "/api/tools/workNoteMarkList";
    public static final String workLabelListUrl = baseUrl + "/api/tools/workLabelList";
    public static final String medicalCalculateListCollectUrl = baseUrl + "/api/tools/medicalCalculateListCollect";
    public static final String medicalCalculateListUrl = baseUrl + "/api/tools/medicalCalculateList";
    public static final String medicalCalculateListUseUrl = baseUrl + "/api/tools/medicalCalculateListUse";
    public static final String medicalCalculateSysClassUrl = baseUrl + "/api/tools/medicalCalculateSysClass";
    public static final String medicalReviewStatisticsUrl = baseUrl + "/api/tools/medicalReviewStatistics";
    public static final String workAddBlackUrl = baseUrl + "/api/tools/work/addBlack";
    public static final String workDelUrl = baseUrl + "/api/tools/work/del";
    /**
     * The /api/mdtmatch block has a listNewsMatch path under five sub-segments (mdt, news1, news2,
     * note, case). These fields end alike but differ one level up, and news1 and news2 are
     * distinct paths.
     */
    public static final String mdtListNewsMatchUrl = baseUrl + "/api/mdtmatch/mdt/listNewsMatch";
    public static final String news1ListNewsMatchUrl = baseUrl + "/api/mdtmatch/news1/listNewsMatch";
    public static final String news2ListNewsMatchUrl = baseUrl + "/api/mdtmatch/news2/listNewsMatch";
    public static final String noteListNewsMatchUrl = baseUrl + "/api/mdtmatch/note/listNewsMatch";
    public static final String matchListUrl = baseUrl + "/api/mdtmatch/matchList";
    public static final String cookieMatchUrl = baseUrl + "/api/mdtmatch/cookieMatch";
    public static final String delCookieMatchUrl = baseUrl + "/api/mdtmatch/delCookieMatch";
    public static final String listCookieMatchUrl = baseUrl + "/api/mdtmatch/listCookieMatch";
    public static final String myMatchOrderUrl = baseUrl + "/api/mdtmatch/myMatchOrder";
    public static final String matchUserUrl = baseUrl + "/api/mdtmatch/matchUser";
    public static final String caseListNewsMatchUrl = baseUrl + "/api/mdtmatch/case/listNewsMatch";
    public static final String checkHasFormUrl = baseUrl + "/api/mdtmatch/checkHasForm";
    public static final String newsHasFormUrl = baseUrl + "/api/mdtmatch/newsHasForm";
    public static final String matchCancelCollectUrl = baseUrl + "/api/mdtmatch/cancelCollect";
    public static final String matchCollectUrl = baseUrl + "/api/mdtmatch/collect";
    public static final String matchDetailUrl = baseUrl + "/api/mdtmatch/detail";
    public static final String matchFormUrl = baseUrl + "/api/mdtmatch/form";
    public static final String matchMyRankUrl = baseUrl + "/api/mdtmatch/myRank";
    public static final String matchNoteSelectListUrl = baseUrl + "/api/mdtmatch/noteSelectList";
    public static final String matchSignCountUrl = baseUrl + "/api/mdtmatch/signCount";
    public static final String matchSignUpUrl = baseUrl + "/api/mdtmatch/signUp";
    public static final String caseOpenListUrl = baseUrl + "/api/case/openList";
    public static final String caseMarkListUrl = baseUrl + "/api/case/markList";
    public static final String setTeamByCaseIdUrl = baseUrl + "/api/store/order/info/setTeamByCaseId";
    public static final String userListByGroupIdUrl = baseUrl + "/api/store/order/info/userListByGroupId";
    /**
     * helpListCustOneUrl and askToCustUrl use /api/help, while helpListUrl a few fields down uses
     * the /public/api/doctor/other prefix.
     */
    public static final String helpListCustOneUrl = baseUrl + "/api/help/listCustOne";
    public static final String askToCustUrl = baseUrl + "/api/help/askToCust";
    public static final String listHealthnoInfoUrl = baseUrl + "/api/healthno/listHealthnoInfo";
    public static final String infoBackAddUrl = baseUrl + "/api/infoback/add";
    public static final String helpListUrl = baseUrl + "/public/api/doctor/other/helpList";
    public static final String shareListUrl = baseUrl + "/api/share/list";
    public static final String shareCountInfoUrl = baseUrl + "/api/share/countInfo";
    public static final String listSharesUrl = baseUrl + "/api/share/listShares";
    /**
     * The camera cycleimg paths (list, add, delete, clear) share /api/camera/cycleimg.
     * listMyHealthnoCycleIdListUrl, declared between them, belongs to /api/healthno.
     */
    public static final String cycleImgListUrl = baseUrl + "/api/camera/cycleimg/list";
    public static final String listMyHealthnoCycleIdListUrl = baseUrl + "/api/healthno/listMyHealthnoCycleIdList";
    public static final String cycleImgAddUrl = baseUrl + "/api/camera/cycleimg/add";
    public static final String cycleImgDeleteUrl = baseUrl + "/api/camera/cycleimg/delete";
    public static final String cycleImgClearUrl = baseUrl + "/api/camera/cycleimg/clear";
    /**
     * The search history paths share /api/index/search. listHotTopicsUrl sits one level up at
     * /api/index, and navBarSearchUrl extends the navBar list path with /search.
     */
    public static final String hotSearchUrl = baseUrl + "/api/index/search/hotsearch";
    public static final String mySearchUrl = baseUrl + "/api/index/search/mysearch";
    public static final String searchClearUrl = baseUrl + "/api/index/search/clear";
    public static final String navBarSearchUrl = baseUrl + "/api/navBar/list/search";
    public static final String listHotNewsForSearchUrl = baseUrl + "/api/doctor/other/listHotNewsForSearch";
    public static final String listHotTopicsUrl = baseUrl + "/api/index/listHotTopics";
    public static final String newsIndexListUrl = baseUrl + "/api/doctor/other/newsIndexList";
    public static final String getDefaultAddrUrl = baseUrl + "/api/healthno/getDefaultAddr";
    /**
     * The /api/ctra block is long and resumes in several later runs: lc-prefixed user paths,
     * fast/apply paths, hospital and user management, and the lcTest fields. Many early segments
     * are all lowercase, while later ones such as getPatInfoByConsultationGroupId are camelCase,
     * so case has to be copied per path.
     */
    public static final String ctraAddBaseUrl = baseUrl + "/api/ctra/addbase";
    public static final String ctraHomeListUrl = baseUrl + "/api/ctra/homelist";
    public static final String ctraMyListUrl = baseUrl + "/api/ctra/mylist";
    public static final String ctraPatCtraListUrl = baseUrl + "/api/ctra/patctralist";
    public static final String ctraCtraPatListUrl = baseUrl + "/api/ctra/ctrapatlist";
    public static final String ctraDetailPatListUrl = baseUrl + "/api/ctra/detailpatlist";
    public static final String ctraPatCtraStatusUrl = baseUrl + "/api/ctra/patctrastatus";
    public static final String ctraPatStepsUrl = baseUrl + "/api/ctra/patsteps";
    public static final String ctraUpdStatusUrl = baseUrl + "/api/ctra/updstatus";
    public static final String ctraAddPatUrl = baseUrl + "/api/ctra/addpat";
    /**
     * An /api/im path declared in the middle of the ctra block. The field and the path both spell
     * Seach.
     */
    public static final String findUserBySeachUrl = baseUrl + "/api/im/findUserBySeach";
    public static final String ctraDetailPatInfoUrl = baseUrl + "/api/ctra/detailpatinfo";
    public static final String ctraHisMarkUrl = baseUrl + "/api/ctra/hismark";
    public static final String ctraPatMarkUrl = baseUrl + "/api/ctra/patmark";
    public static final String caseMarkAddUrl = baseUrl + "/api/case/mark/add";
    public static final String caseUpdLabelsUrl = baseUrl + "/api/case/updLabels";
    public static final String ctraPatInfoUrl = baseUrl + "/api/ctra/patinfo";
    public static final String ctraAddStepUrl = baseUrl + "/api/ctra/addstep";
    public static final String ctraStepListUrl = baseUrl + "/api/ctra/steplist";
    public static final String ctraInfoUrl = baseUrl + "/api/ctra/info";
    public static final String ctraAddMarkUrl = baseUrl + "/api/ctra/addmark";
    public static final String ctraShareCodeUrl = baseUrl + "/api/ctra/sharecode";
    public static final String ctraShareImgUrl = baseUrl + "/api/ctra/shareimg";
    public static final String ctraSendSmsUrl = baseUrl + "/api/ctra/sendSms";
    public static final String ctraShareNoUrl = baseUrl + "/api/ctra/shareno";
    public static final String ctraSharePatUrl = baseUrl + "/api/ctra/sharepat";
    public static final String ctraAddCaseUrl = baseUrl + "/api/ctra/addcase";
    public static final String ctraSendYqSmsUrl = baseUrl + "/api/ctra/sendyqSms";
    public static final String ctraClaimNumUrl = baseUrl + "/api/ctra/claimNum";
    public static final String ctraClaimUrl = baseUrl + "/api/ctra/claim";
    public static final String cycleLcUserListUrl = baseUrl + "/api/cycle/lcuserList";
    public static final String cycleLcSetAdminUrl = baseUrl + "/api/cycle/lcsetAdmin";
    public static final String cycleLcCancelAdminUrl = baseUrl + "/api/cycle/lccancelAdmin";
    public static final String deptListAllUrl = baseUrl + "/api/dept/listAll";
    /**
     * The first of many fields equal to this /api/doctor/other/v1/openAiG string; openAiGAltUrl,
     * openAiGUrlAlt and the numbered openAiGOtherUrl fields repeat it. Each is its own copy, so a
     * path change must be made in every field meant to follow it.
     */
    public static final String openAiGUrl = baseUrl + "/api/doctor/other/v1/openAiG";
    public static final String ctraLcDelUserUrl = baseUrl + "/api/ctra/lcdeluser";
    public static final String ctraLcTransferAdminUrl = baseUrl + "/api/ctra/lctransferAdmin";
    public static final String ctraLcChangeOwnerUrl = baseUrl + "/api/ctra/lcchangeowner";
    public static final String exportPatUrl = baseUrl + "/api/ctra/exportpat";
    /**
     * exportpatV2 appends an uppercase V2 to the segment, unlike the lowercase v2 of the /api/case
     * paths.
     */
    public static final String exportPatV2Url = baseUrl + "/api/ctra/exportpatV2";
    public static final String cycleLcApplyUserListUrl = baseUrl + "/api/cycle/lcapplyuserList";
    public static final String circleListAttentUrl = baseUrl + "/api/cycle/listAttent";
    public static final String circleNewsQueryCommentUrl = baseUrl + "/api/cycle/newsQueryComment";
    public static final String cycleGroupsUrl = baseUrl + "/api/cycle/groups";
    public static final String cycleInfoUrl = baseUrl + "/api/cycle/info";
    public static final String cycleQuitUrl = baseUrl + "/api/cycle/quit";
    public static final String cycleRankUrl = baseUrl + "/api/cycle/rank";
    public static final String cycleRoleUrl = baseUrl + "/api/cycle/role";
    public static final String cycleTopNewsListUrl = baseUrl + "/api/cycle/topNewsList";
    public static final String cycleTopNoticesUrl = baseUrl + "/api/cycle/topNotices";
    public static final String followCircleUrl = baseUrl + "/api/cycle/followCircle";
    public static final String ctraLcJoinUserUrl = baseUrl + "/api/ctra/lcjoinuser";
    public static final String ctraAddHospUrl = baseUrl + "/api/ctra/addhosp";
    public static final String ctraAddUserUrl = baseUrl + "/api/ctra/adduser";
    public static final String ctraDelHospUrl = baseUrl + "/api/ctra/delhosp";
    public static final String ctraListHospUrl = baseUrl + "/api/ctra/listhosp";
    public static final String ctraAddUsersUrl = baseUrl + "/api/ctra/addusers";
    /**
     * ctraUpdStatusAltUrl and ctraInfoAltUrl repeat ctraUpdStatusUrl and ctraInfoUrl from the
     * first ctra run. Each pair holds equal strings in separate fields.
     */
    public static final String ctraUpdStatusAltUrl = baseUrl + "/api/ctra/updstatus";
    public static final String ctraInfoAltUrl = baseUrl + "/api/ctra/info";
    public static final String ctraListHospUserUrl = baseUrl + "/api/ctra/listhospuser";
    public static final String ctraUserRuleUrl = baseUrl + "/api/ctra/userrule";
    public static final String ctraDelUserUrl = baseUrl + "/api/ctra/deluser";
    public static final String ctraPatApplyUrl = baseUrl + "/api/ctra/patapply";
    public static final String getUserByPhoneUrl = baseUrl + "/api/im/getUserByPhone";
    public static final String imFriendAuthUrl = baseUrl + "/api/im/friendAuth";
    public static final String ctraPatFormUrl = baseUrl + "/api/ctra/patform";
    public static final String ctraDelBaseUrl = baseUrl + "/api/ctra/delbase";
    public static final String ctraDelPatMarkUrl = baseUrl + "/api/ctra/delpatmark";
    public static final String ctraFastApplyAddUrl = baseUrl + "/api/ctra/fast/apply/add";
    public static final String healthnoHasJoinUrl = baseUrl + "/api/healthno/hasJoin";
    public static final String healthnoCirclesUrl = baseUrl + "/api/healthno/healthnoCircles";
    /**
     * These jkh-named fields all point at /api/healthno paths. The field prefix and the path
     * prefix differ, and only the path is requested.
     */
    public static final String jkhArticleListAuditUrl = baseUrl + "/api/healthno/articleListAudit";
    public static final String jkhListJoinMyUrl = baseUrl + "/api/healthno/listJoinMy";
    public static final String jkhListJoinV2Url = baseUrl + "/api/healthno/listJoinV2";
    public static final String jkhListKsUrl = baseUrl + "/api/healthno/listKs";
    public static final String jkhMemberApplyListUrl = baseUrl + "/api/healthno/memberApplyList";
    public static final String jkhMemberListUrl = baseUrl + "/api/healthno/memberList";
    public static final String jkhNewsListAttentUrl = baseUrl + "/api/healthno/newsListAttent";
    public static final String jkhNewsListPassedUrl = baseUrl + "/api/healthno/newsListPassed";
    public static final String jkhNewsListSearchUrl = baseUrl + "/api/healthno/newsListSearch";
    public static final String jkhNewsListUrl = baseUrl + "/api/healthno/newsList";
    /**
     * The yaoqing paths split into /api/yaoqing/comp (listyqmy, ignore, tempsms) and
     * /api/yaoqing/code (create, pain).
     */
    public static final String yaoqingListUrl = baseUrl + "/api/yaoqing/comp/listyqmy";
    public static final String yaoqingIgnoreUrl = baseUrl + "/api/yaoqing/comp/ignore";
    public static final String yaoqingCodeCreateUrl = baseUrl + "/api/yaoqing/code/create";
    public static final String yaoqingTempSmsUrl = baseUrl + "/api/yaoqing/comp/tempsms";
    public static final String yaoqingCodePainUrl = baseUrl + "/api/yaoqing/code/pain";
    /**
     * These three and ctraFastApplyAddUrl above share /api/ctra/fast/apply.
     */
    public static final String ctraFastWaitApplyUrl = baseUrl + "/api/ctra/fast/apply/waitApply";
    public static final String ctraFastRetApplyUrl = baseUrl + "/api/ctra/fast/apply/retApply";
    public static final String ctraFastDeleteUrl = baseUrl + "/api/ctra/fast/apply/delete";
    public static final String setPromoterUrl = baseUrl + "/api/user/set/ext/promoter";
    public static final String verifyLcAuthInfoUrl = baseUrl + "/api/verify/lcAuthInfo";

    public static final String checkApplyUrl = baseUrl + "/api/assgroup/checkApply";
    /**
     * The payment endpoints use several prefixes: /api/pay for order creation, init and purchase
     * records; /api/payment for the doctor VIP opening; /api/product and /api/user/viper for
     * products and member info; and /api/storepay for store lists. The two CZ-suffixed order paths
     * end in uppercase CZ.
     */
    public static final String createOrderWxUrl = baseUrl + "/api/pay/createOrderWx";
    public static final String createOrderAliUrl = baseUrl + "/api/pay/createOrderAli";
    public static final String openDoctorVipUrl = baseUrl + "/api/payment/openDoctorVip";
    public static final String createOrderAliCzUrl = baseUrl + "/api/pay/createOrderAliCZ";
    public static final String createOrderWxCzUrl = baseUrl + "/api/pay/createOrderWxCZ";
    public static final String productViperUrl = baseUrl + "/api/product/viper";
    public static final String productRightsListUrl = baseUrl + "/api/product/rights/list";
    public static final String viperCouponListUrl = baseUrl + "/api/product/coupon/viper/list";
    public static final String userViperInfoUrl = baseUrl + "/api/user/viper/info";
    public static final String payInitUrl = baseUrl + "/api/pay/init";
    public static final String payBuyRecordUrl = baseUrl + "/api/pay/buyrecord";
    public static final String payBuyInfoUrl = baseUrl + "/api/pay/buyinfo";
    public static final String storePayListUrl = baseUrl + "/api/storepay/list";
    public static final String storePayTotalAmountUrl = baseUrl + "/api/storepay/getTotalAmount";
    /**
     * The path ends in myCOMM with an all-capital COMM, which the field name writes as Comm.
     */
    public static final String ctraMyCommUrl = baseUrl + "/api/ctra/myCOMM";
    /**
     * Most meeting endpoints sit under /api/meeting, but publicGetMeetingUrl uses
     * /public/api/doctor/other and meetingStatusUrl uses /api/doctor/other/v1.
     */
    public static final String meetingListUrl = baseUrl + "/api/meeting/list";
    public static final String publicGetMeetingUrl = baseUrl + "/public/api/doctor/other/getMeeting";
    public static final String meetingStatusUrl = baseUrl + "/api/doctor/other/v1/meetingStatus";
    public static final String meetingAddUrl = baseUrl + "/api/meeting/add";
    public static final String meetingDeleteUrl = baseUrl + "/api/meeting/delete";
    public static final String meetingEditUrl = baseUrl + "/api/meeting/edit";
    public static final String meetingRecordAddUrl = baseUrl + "/api/meeting/record/add";
    public static final String meetingSetStatusUrl = baseUrl + "/api/meeting/setmeetstatus";

    /**
     * Order lists come in several shapes: /api/doctor/order/list, a /v1/list variant under the
     * same prefix, and the allOrderList and consultOrderList paths under /api/doctor/other.
     * orderListForImUrl later adds a v2 listForIm path.
     */
    public static final String orderListUrl = baseUrl + "/api/doctor/order/list";
    public static final String allOrderListUrl = baseUrl + "/api/doctor/other/allOrderList";
    public static final String consultOrderListUrl = baseUrl + "/api/doctor/other/consultOrderList";
    public static final String doctorOrderListUrl = baseUrl + "/api/doctor/order/v1/list";
    /**
     * The path spells recive, as does reciveForGroupUrl; keep that spelling when editing.
     */
    public static final String reciveOrderUrl = baseUrl + "/api/doctor/order/recive";
    public static final String reciveForGroupUrl = baseUrl + "/api/doctor/other/reciveForGroup";
    public static final String chargebackUrl = baseUrl + "/api/doctor/order/chargeback";
    public static final String chargebackForGroupUrl = baseUrl + "/api/doctor/other/chargebackForGroup";
    public static final String giveVisitStartUrl = baseUrl + "/api/doctor/order/giveVisitStart";
    public static final String replyOrderUrl = baseUrl + "/api/doctor/order/reply";
    public static final String axbBindNumberUrl = baseUrl + "/api/axb/axbBindNumber";
    public static final String axbBindNumberByPhoneUrl = baseUrl + "/api/axb/axbBindNumberByPhone";
    public static final String proposalAddUrl = baseUrl + "/api/doctor/proposal/add";
    public static final String stopConsultationUrl = baseUrl + "/api/doctor/other/stopConsultation";
    /**
     * orderStatisticsUrl and orderStatisticsV2Url differ in prefix as well as version:
     * /api/doctor/order versus /api/doctor/other/v2.
     */
    public static final String orderStatisticsUrl = baseUrl + "/api/doctor/order/orderStatistics";
    public static final String orderStatisticsV2Url = baseUrl + "/api/doctor/other/v2/orderStatistics";
    public static final String myPatientReportInfoUrl = baseUrl + "/api/doctor/myPatientReportInfo";
    public static final String myPatientResidentInfoUrl = baseUrl + "/api/doctor/myPatientResidentInfo";
    public static final String myDepartmentPatientReportInfoUrl = baseUrl + "/api/doctor/myDepartmentPatientReportInfo";
    public static final String myDepartmentPatientResidentInfoUrl = baseUrl + "/api/doctor/myDepartmentPatientResidentInfo";
    public static final String myLinkPatInfoUrl = baseUrl + "/api/doctor/myLinkPatInfo";
    public static final String updatePatLinkOpenStatusUrl = baseUrl + "/api/doctor/updatePatLinkOpenStatus";
    public static final String doctorEvaluateForPageUrl = baseUrl + "/api/doctor/other/v1/doctorEvaluateForPage";
    public static final String doctorEvaluateUrl = baseUrl + "/api/doctor/other/v1/doctorEvaluate";
    public static final String myAssessmentScoreAndNewUrl = baseUrl + "/api/doctor/other/v1/myAssessmentScoreAndNew";
    /**
     * Two endpoints end in doctorCloseUnAnswerQuickPhone: this one under /api/doctor/order, the
     * next under /api/doctor/other. The field names tell them apart only by the Order suffix.
     */
    public static final String doctorCloseUnAnswerQuickPhoneOrderUrl = baseUrl + "/api/doctor/order/doctorCloseUnAnswerQuickPhone";
    public static final String doctorCloseUnAnswerQuickPhoneUrl = baseUrl + "/api/doctor/other/doctorCloseUnAnswerQuickPhone";
    public static final String doctorMessageAllNumUrl = baseUrl + "/api/message/doctor/allnum";
    /**
     * patientListUrl and patientListAltUrl a few fields down hold equal strings in separate
     * fields.
     */
    public static final String patientListUrl = baseUrl + "/api/doctor/patientManage/patientList";
    public static final String selectIndexOtherRecordsListStatisticsUrl = baseUrl + "/api/doctor/patientManage/selectIndexOtherRecordsListStatistics";
    public static final String selectIndexBeHospitalRecordsListUrl = baseUrl + "/api/doctor/patientManage/selectIndexBeHospitalRecordsList";
    public static final String selectIndexBeHospitalRecordsListStatisticsUrl = baseUrl + "/api/doctor/patientManage/selectIndexBeHospitalRecordsListStatistics";
    public static final String patientListAltUrl = baseUrl + "/api/doctor/patientManage/patientList";
    /**
     * The paths in this run spell department in varied ways (Depardt, Depatd, Departd), and in
     * places the spelling differs from the field name. Each must be copied character for
     * character, since only the path text is sent.
     */
    public static final String selectIndexFourDepartReportListUrl = baseUrl + "/api/doctor/patientManage/selectIndexFourDepardtReportList";
    public static final String departmentDiseaseGroupPageForMeStatisticsUrl = baseUrl + "/api/doctor/patientManage/departmentDiseaseGroupPageForMeStatistics";
    /**
     * Equal to diseaseGroupTotalCountAltUrl declared later; the fields are separate copies.
     */
    public static final String diseaseGroupTotalCountUrl = baseUrl + "/api/doctor/patientManage/diseaseGroupTotalCount";
    public static final String diseaseGroupPageForDepartmentTotalCountUrl = baseUrl + "/api/doctor/patientManage/diseaseGroupPageForDepartmentTotalCount";
    public static final String selectIndexFourDepatdReportListStatisticsUrl = baseUrl + "/api/doctor/patientManage/selectIndexFourDepatdReportListStatistics";
    public static final String selectIndexBeHospitalDepartdRecordsListUrl = baseUrl + "/api/doctor/patientManage/selectIndexBeHospitalDepartdRecordsList";
    public static final String selectIndexBeHospitalDepardtRecordsListStatisticsUrl = baseUrl + "/api/doctor/patientManage/selectIndexBeHospitalDepardtRecordsListStatistics";
    public static final String selectIndexOtherDepartdRecordsListUrl = baseUrl + "/api/doctor/patientManage/selectIndexOtherDepartdRecordsList";
    public static final String selectIndexOtherDepartdRecordsListStatisticsUrl = baseUrl + "/api/doctor/patientManage/selectIndexOtherDepartdRecordsListStatistics";
    /**
     * The /api/doctor/patient report paths mostly come in Page and Statistics pairs for
     * Outpatient, BeHospital and OutHospital variants, each for the current doctor and for the
     * department. outHospitalDepartmentReportPageUrl lacks the Patient segment that its Statistics
     * partner carries.
     */
    public static final String myPatientOutpatientReportPageUrl = baseUrl + "/api/doctor/patient/myPatientOutpatientReportPage";
    public static final String myPatientOutpatientReportStatisticsUrl = baseUrl + "/api/doctor/patient/myPatientOutpatientReportStatistics";
    public static final String myPatientBeHospitalReportPageUrl = baseUrl + "/api/doctor/patient/myPatientBeHospitalReportPage";
    public static final String myPatientBeHospitalReportStatisticsUrl = baseUrl + "/api/doctor/patient/myPatientBeHospitalReportStatistics";
    public static final String selectIndexFourReportListStatisticsUrl = baseUrl + "/api/doctor/patientManage/selectIndexFourReportListStatistics";
    public static final String myPatientOutHospitalReportPageUrl = baseUrl + "/api/doctor/patient/myPatientOutHospitalReportPage";
    public static final String myPatientOutHospitalReportStatisticsUrl = baseUrl + "/api/doctor/patient/myPatientOutHospitalReportStatistics";
    public static final String myPatientOutpatientReportAndNewRecordPageUrl = baseUrl + "/api/doctor/patient/myPatientOutpatientReportAndNewRecordPage";
    public static final String myPatientOutpatientReportAndNewRecordStatisticsUrl = baseUrl + "/api/doctor/patient/myPatientOutpatientReportAndNewRecordStatistics";
    public static final String myPatientBeHospitalReportAndNewRecordPageUrl = baseUrl + "/api/doctor/patient/myPatientBeHospitalReportAndNewRecordPage";
    public static final String myPatientBeHospitalReportAndNewRecordStatisticsUrl = baseUrl + "/api/doctor/patient/myPatientBeHospitalReportAndNewRecordStatistics";
    public static final String myPatientOutHospitalReportAndNewRecordPageUrl = baseUrl + "/api/doctor/patient/myPatientOutHospitalReportAndNewRecordPage";
    public static final String myPatientOutHospitalReportAndNewRecordStatisticsUrl = baseUrl + "/api/doctor/patient/myPatientOutHospitalReportAndNewRecordStatistics";
    public static final String departmentPatientBeHospitalReportPageUrl = baseUrl + "/api/doctor/patient/departmentPatientBeHospitalReportPage";
    public static final String departmentPatientBeHospitalReportStatisticsUrl = baseUrl + "/api/doctor/patient/departmentPatientBeHospitalReportStatistics";
    public static final String departmentPatientOutHospitalReportPageUrl = baseUrl + "/api/doctor/patient/departmentPatientOutHospitalReportPage";
    public static final String departmentPatientOutHospitalReportStatisticsUrl = baseUrl + "/api/doctor/patient/departmentPatientOutHospitalReportStatistics";
    public static final String beHospitalPatientDepartmentReportPageUrl = baseUrl + "/api/doctor/patient/beHospitalPatientDepartmentReportPage";
    public static final String beHospitalPatientDepartmentReportStatisticsUrl = baseUrl + "/api/doctor/patient/beHospitalPatientDepartmentReportStatistics";
    public static final String outHospitalDepartmentReportPageUrl = baseUrl + "/api/doctor/patient/outHospitalDepartmentReportPage";
    public static final String outHospitalPatientDepartmentReportStatisticsUrl = baseUrl + "/api/doctor/patient/outHospitalPatientDepartmentReportStatistics";
    /**
     * Holds the same string as outpatientDepartmentServicePatientTotalCountAltUrl a few fields
     * down.
     */
    public static final String outpatientDepartmentServicePatientTotalCountUrl = baseUrl + "/api/doctor/patientManage/outpatientDepartmentServicePatientTotalCount";
    public static final String selectLinkDoctorTotalCountUrl = baseUrl + "/api/doctor/patientManage/selectLinkDoctorTotalCount";
    public static final String linkDoctorPageStatisticsUrl = baseUrl + "/api/doctor/patientManage/linkDoctorPageStatistics";
    public static final String outpatientServicePatientPageUrl = baseUrl + "/api/doctor/patientManage/outpatientServicePatientPage";
    public static final String outpatientServicePatientTotalCountUrl = baseUrl + "/api/doctor/patientManage/outpatientServicePatientTotalCount";
    public static final String outpatientDepartmentServicePatientTotalCountAltUrl = baseUrl + "/api/doctor/patientManage/outpatientDepartmentServicePatientTotalCount";
    public static final String outpatientDepartmentServicePatientPageUrl = baseUrl + "/api/doctor/patientManage/outpatientDepartmentServicePatientPage";
    public static final String awaitOutPatientPageUrl = baseUrl + "/api/doctor/patientManage/awaitOutPatientPage";
    public static final String awaitOutPatientTotalCountUrl = baseUrl + "/api/doctor/patientManage/awaitOutPatientTotalCount";
    public static final String myPatientAwaitOutPatientRecordStatisticsUrl = baseUrl + "/api/doctor/patient/myPatientAwaitOutPatientRecordStatistics";
    public static final String myPatientAwaitOutPatientRecordPageUrl = baseUrl + "/api/doctor/patient/myPatientAwaitOutPatientRecordPage";
    public static final String departmentAwaitOutPatientStatisticsUrl = baseUrl + "/api/doctor/patient/departmentAwaitOutPatientStatistics";
    public static final String departmentAwaitOutPatientPageUrl = baseUrl + "/api/doctor/patient/departmentAwaitOutPatientPage";
    public static final String outPatientDepartmentStatisticsUrl = baseUrl + "/api/doctor/patient/outPatientDepartmentStatistics";
    public static final String indexAwaitOutPatientDepartmentStatisticsUrl = baseUrl + "/api/doctor/patient/indexAwaitOutPatientDepartmentStatistics";
    public static final String indexAwaitOutPatientDepartmentPageUrl = baseUrl + "/api/doctor/patient/indexAwaitOutPatientDepartmentPage";
    public static final String outPatientDepartmentPageUrl = baseUrl + "/api/doctor/patient/outPatientDepartmentPage";
    public static final String awaitOutPatientDepartmentServiceTotalCountUrl = baseUrl + "/api/doctor/patientManage/awaitOutPatientDepartmentServiceTotalCount";
    /**
     * The first two search paths sit under /api/doctor/patientManage. searchAllPatV2Url uses
     * /api/doctor/other/v2 and shortens the segment to searchAllPat.
     */
    public static final String searchAllPatientStatisticUrl = baseUrl + "/api/doctor/patientManage/searchAllPatientStatistic";
    public static final String searchAllPatientUrl = baseUrl + "/api/doctor/patientManage/searchAllPatient";
    public static final String searchAllPatV2Url = baseUrl + "/api/doctor/other/v2/searchAllPat";
    public static final String awaitOutPatientDepartmentServicePageUrl = baseUrl + "/api/doctor/patientManage/awaitOutPatientDepartmentServicePage";
    public static final String selectDepartmentLinkPageUrl = baseUrl + "/api/doctor/patientManage/selectDepartmentLinkPage";
    public static final String selectLinkDoctorPageUrl = baseUrl + "/api/doctor/patientManage/selectLinkDoctorPage";
    public static final String linkDoctorPageUrl = baseUrl + "/api/doctor/patientManage/linkDoctorPage";
    public static final String batchAddPersonalLabelUrl = baseUrl + "/api/doctor/patientManage/batchAddPersonalLabel";
    public static final String getDocInfoUrl = baseUrl + "/api/authinfo/getdocinfo";
    public static final String consultationDoctorListUrl = baseUrl + "/api/consultation/query/doctorlist";
    public static final String consultationDoctorInfoUrl = baseUrl + "/api/consultation/query/doctorInfo";
    public static final String deleteDoctorPersonalLabelUrl = baseUrl + "/api/doctor/other/v1/deleteDoctorPersonalLabel";
    public static final String saveLabelSortSelectUrl = baseUrl + "/api/doctor/other/v1/saveLabelSortSelect";
    public static final String updateDoctorPersonalLabelUrl = baseUrl + "/api/doctor/other/v1/updateDoctorPersonalLabel";
    public static final String patientManagementStatisticsUrl = baseUrl + "/api/doctor/patientManage/patientManagementStatistics";
    public static final String selectMessageReportListStatisticsUrl = baseUrl + "/api/doctor/patientManage/selectMessageReportListStatistics";
    public static final String doctorDiseaseListUrl = baseUrl + "/api/doctor/patientManage/doctorDiseaseList";
    public static final String doctorDiseaseTopUrl = baseUrl + "/api/doctor/patientManage/doctorDiseaseTop";
    public static final String doctorDiseaseUndoTopUrl = baseUrl + "/api/doctor/patientManage/doctorDiseaseUndoTop";
    public static final String patientManagementStatisticsForNewUrl = baseUrl + "/api/doctor/patientManage/patientManagementStatisticsForNew";
    /**
     * myPatient1Url sits under /api/doctor/patientManage/v1, while myPatient2Url to myPatient5Url,
     * and deptPatient1Url to deptPatient3Url, sit directly under patientManage. The digits are
     * part of each path.
     */
    public static final String myPatient1Url = baseUrl + "/api/doctor/patientManage/v1/myPatient1";
    public static final String myPatient2Url = baseUrl + "/api/doctor/patientManage/myPatient2";
    public static final String myPatient3Url = baseUrl + "/api/doctor/patientManage/myPatient3";
    public static final String myPatient4Url = baseUrl + "/api/doctor/patientManage/myPatient4";
    public static final String myPatient5Url = baseUrl + "/api/doctor/patientManage/myPatient5";
    public static final String patientDeptManagementStatisticsForNewUrl = baseUrl + "/api/doctor/patientManage/patientDeptManagementStatisticsForNew";
    public static final String deptPatient1Url = baseUrl + "/api/doctor/patientManage/deptPatient1";
    public static final String deptPatient2Url = baseUrl + "/api/doctor/patientManage/deptPatient2";
    public static final String deptPatient3Url = baseUrl + "/api/doctor/patientManage/deptPatient3";
    public static final String patientManagementGroupLabelStatisticsUrl = baseUrl + "/api/doctor/patientManage/patientManagementGroupLabelStatistics";
    public static final String selectOnlineConsultPageUrl = baseUrl + "/api/doctor/patientManage/selectOnlineConsultPage";
    public static final String personalGroupTagPageUrl = baseUrl + "/api/doctor/other/v1/personalGroupTagPage";
    public static final String allPatientPageUrl = baseUrl + "/api/doctor/patient/allPatientPage";
    public static final String allPatientTotalCountUrl = baseUrl + "/api/doctor/patient/allPatientTotalCount";
    public static final String patientManagementStatisticsForNew2Url = baseUrl + "/api/doctor/patientManage/patientManagementStatisticsForNew2";
    public static final String patientDeptManagementStatisticsForNew2Url = baseUrl + "/api/doctor/patientManage/patientDeptManagementStatisticsForNew2";
    public static final String personalRemarkPageUrl = baseUrl + "/api/doctor/patientManage/personalRemarkPage";
    public static final String favoritePatientPageUrl = baseUrl + "/api/doctor/patientManage/favoritePatientPage";
    public static final String asteriskPatientListUrl = baseUrl + "/api/doctor/other/v1/asteriskPatientList";
    public static final String patientAddressBookUrl = baseUrl + "/api/doctor/other/v1/patientAddressBook";
    public static final String searchContactsPatListUrl = baseUrl + "/api/consultation/query/searchContactsPatList";
    public static final String indexPersonalBeHospitalPageUrl = baseUrl + "/api/doctor/patientManage/indexPersonalBeHospitalPage";
    public static final String selectIndexOtherRecordsListUrl = baseUrl + "/api/doctor/patientManage/selectIndexOtherRecordsList";
    public static final String indexDepartBeHospitalPageUrl = baseUrl + "/api/doctor/patientManage/indexDepartBeHospitalPage";
    public static final String indexDepartNotBeHospitalPageUrl = baseUrl + "/api/doctor/patientManage/indexDepartNotBeHospitalPage";
    /**
     * Field and path both spell Statisic.
     */
    public static final String favoritePatientStatisicUrl = baseUrl + "/api/doctor/patientManage/favoritePatientStatisic";
    public static final String personalRemarkTotalCountUrl = baseUrl + "/api/doctor/patientManage/personalRemarkTotalCount";
    public static final String doctorPersonalLabelTotalCountUrl = baseUrl + "/api/doctor/patient/doctorPersonalLabelTotalCount";
    public static final String accumulativePatientOutpatientTotalCountUrl = baseUrl + "/api/doctor/patientManage/accumulativePatientOutpatientTotalCount";
    public static final String accumulativePatientOutpatientPageUrl = baseUrl + "/api/doctor/patientManage/accumulativePatientOutpatientPage";
    public static final String accumulativePatientBeHospitalTotalCountUrl = baseUrl + "/api/doctor/patientManage/accumulativePatientBeHospitalTotalCount";
    public static final String accumulativePatientBeHospitalPageUrl = baseUrl + "/api/doctor/patientManage/accumulativePatientBeHospitalPage";
    public static final String patientCaseMedicalPageUrl = baseUrl + "/api/doctor/patientManage/patientCaseMedicalPage";
    public static final String myVipPageUrl = baseUrl + "/api/doctor/patientManage/myVipPage";
    public static final String myVipPageStatisticsUrl = baseUrl + "/api/doctor/patientManage/myVipPageStatistics";
    public static final String patientDepartCaseMedicalPageUrl = baseUrl + "/api/doctor/patientManage/patientDepartCaseMedicalPage";
    public static final String patientNoticeUrl = baseUrl + "/api/doctor/other/patientNotice";
    public static final String editDoctorAnnouncementIndexUrl = baseUrl + "/api/doctor/other/indexEditDoctorAnnouncement";
    public static final String messageDoctorListUrl = baseUrl + "/api/message/doctor/list";
    public static final String messageTemplateListUrl = baseUrl + "/api/message/doctor/getTemplateList";
    public static final String diseaseGroupPageUrl = baseUrl + "/api/doctor/patientManage/diseaseGroupPage";
    public static final String diseaseGroupTotalCountAltUrl = baseUrl + "/api/doctor/patientManage/diseaseGroupTotalCount";
    public static final String selectIndexFourReportListUrl = baseUrl + "/api/doctor/patientManage/selectIndexFourReportList";
    public static final String beHospitalServicePatientTotalCountUrl = baseUrl + "/api/doctor/patientManage/beHospitalServicePatientTotalCount";
    public static final String beHospitalDepartmentServicePatientPageUrl = baseUrl + "/api/doctor/patientManage/beHospitalDepartmentServicePatientPage";
    public static final String beHospitalDepartmentServicePatientTotalCountUrl = baseUrl + "/api/doctor/patientManage/beHospitalDepartmentServicePatientTotalCount";
    public static final String outHospitalServicePatientPageUrl = baseUrl + "/api/doctor/patientManage/outHospitalServicePatientPage";
    public static final String outHospitalServicePatientTotalCountUrl = baseUrl + "/api/doctor/patientManage/outHospitalServicePatientTotalCount";
    public static final String outHospitalDepartmentServicePatientPageUrl = baseUrl + "/api/doctor/patientManage/outHospitalDepartmentServicePatientPage";
    public static final String outHospitalDepartmentServicePatientTotalCountUrl = baseUrl + "/api/doctor/patientManage/outHospitalDepartmentServicePatientTotalCount";
    /**
     * The /api/message/doctor info paths use lowercase two-letter prefixes (zx, mz, zy, cy, and gr
     * a few fields down), with DepartInfo variants for zy and cy. They are kept exactly as
     * written.
     */
    public static final String messageZxInfoUrl = baseUrl + "/api/message/doctor/zxinfo";
    public static final String messageMzInfoUrl = baseUrl + "/api/message/doctor/mzinfo";
    public static final String messageZyInfoUrl = baseUrl + "/api/message/doctor/zyinfo";
    public static final String messageZyDepartInfoUrl = baseUrl + "/api/message/doctor/zyDepartInfo";
    public static final String messageCyInfoUrl = baseUrl + "/api/message/doctor/cyinfo";
    public static final String messageCyDepartInfoUrl = baseUrl + "/api/message/doctor/cyDepartInfo";
    public static final String selectDiseasePageByUuidUrl = baseUrl + "/api/doctor/patientManage/selectDiseasePageByUuid";
    public static final String messageGrInfoUrl = baseUrl + "/api/message/doctor/grinfo";
    public static final String doctorPersonalLabelListUrl = baseUrl + "/api/doctor/patient/doctorPersonalLabelList";
    public static final String labelSortSelect3Url = baseUrl + "/api/doctor/other/v2/labelSortSelect3";
    public static final String departmentDiseaseGroupPageUrl = baseUrl + "/api/doctor/patientManage/departmentDiseaseGroupPage";
    public static final String diseaseGroupPageForDepartmentUrl = baseUrl + "/api/doctor/patientManage/diseaseGroupPageForDepartment";
    public static final String departmentDiseaseGroupPageForMeUrl = baseUrl + "/api/doctor/patientManage/departmentDiseaseGroupPageForMe";
    public static final String departmentDiseaseGroupTotalCountUrl = baseUrl + "/api/doctor/patientManage/departmentDiseaseGroupTotalCount";
    public static final String readReceiptUrl = baseUrl + "/api/doctor/patient/readReceipt";
    public static final String readReceiptRecordUrl = baseUrl + "/api/doctor/patientManage/readReceiptRecord";
    public static final String readPatientUrl = baseUrl + "/api/doctor/patientManage/read";
    public static final String oneClickReadUrl = baseUrl + "/api/doctor/patientManage/oneClickRead";
    public static final String readReceiptRecordAllUrl = baseUrl + "/api/doctor/patientManage/readReceiptRecordAll";
    public static final String newUserPassOccupationUrl = baseUrl + "/api/newuser/pass/occupation";
    public static final String newUserPassSetupUrl = baseUrl + "/api/newuser/pass/setup";
    public static final String newUserPassPatientUrl = baseUrl + "/api/newuser/pass/patient";
    public static final String completConsultationUrl = baseUrl + "/api/doctor/other/v1/completConsultation";
    public static final String newUserPassStarBeanUrl = baseUrl + "/api/newuser/pass/starbean";
    public static final String noviceGuidUrl = baseUrl + "/api/doctor/other/v1/noviceGuid";
    public static final String xcxCardInfoUrl = baseUrl + "/api/consultation/query/xcxCardInfo";
    public static final String getYyCardInfoUrl = baseUrl + "/api/consultation/query/getYyCardInfo";
    public static final String xcxByuYbfCardInfoForPatientUrl = baseUrl + "/api/consultation/query/xcxByuYbfCardInfoForPatient";
    /**
     * The only path in the class with a v11 directory segment. Otherwise it mirrors
     * xcxByuYbfCardInfoForPatientUrl with Nb appended.
     */
    public static final String xcxByuYbfCardInfoForPatientNbUrl = baseUrl + "/api/consultation/query/v11/xcxByuYbfCardInfoForPatientNb";
    public static final String getDeptCardInfoUrl = baseUrl + "/api/consultation/query/getDeptCardInfo";
    public static final String xcxByuYbfCardInfoUrl = baseUrl + "/api/consultation/query/xcxByuYbfCardInfo";
    public static final String createBagUrl = baseUrl + "/api/transferaccount/createBag";
    /**
     * The four /api/speak/common paths list, add, edit and delete, one field each.
     */
    public static final String speakCommonListUrl = baseUrl + "/api/speak/common/list";
    public static final String speakCommonAddUrl = baseUrl + "/api/speak/common/add";
    public static final String speakCommonEditUrl = baseUrl + "/api/speak/common/edit";
    public static final String speakCommonDeleteUrl = baseUrl + "/api/speak/common/delete";
    public static final String doctorSettingListUrl = baseUrl + "/api/doctor/other/v1/doctorSettingList";
    public static final String openAiGAltUrl = baseUrl + "/api/doctor/other/v1/openAiG";
    public static final String imgTextConsultationUrl = baseUrl + "/api/doctor/other/v1/imgTextconsultation";
    public static final String serverSettingProportionUrl = baseUrl + "/api/doctor/other/serverSettingProportion";
    public static final String serverSettingProportionSaveBeforeUrl = baseUrl + "/api/doctor/other/v2/serverSettingProportionSaveBefore";
    public static final String pushBusinessCardProportionUrl = baseUrl + "/api/doctor/other/pushBusinessCardProportion";
    public static final String doctorSettingAddUrl = baseUrl + "/api/doctor/other/v1/doctorSettingAdd";
    public static final String doctorPhoneAndInfoUrl = baseUrl + "/api/doctor/other/doctorPhoneAndInfo";
    /**
     * openAiAUrlAlt, openAiAUrlTwo and the openAiAOtherUrl fields all hold the
     * /api/doctor/other/v1/openAiA string. openAiAUrl, despite its name, is the OldOpenAiA path.
     */
    public static final String openAiAUrlAlt = baseUrl + "/api/doctor/other/v1/openAiA";
    public static final String serverSettingBeforeUrl = baseUrl + "/api/doctor/other/v2/serverSettingBefore";
    public static final String openAiGUrlAlt = baseUrl + "/api/doctor/other/v1/openAiG";
    /**
     * /api/consultation/doctor_setting uses an underscore in its segment, unlike the camelCase
     * doctorSetting paths just above.
     */
    public static final String addForTimeUrl = baseUrl + "/api/consultation/doctor_setting/addForTime";
    public static final String editForTimeUrl = baseUrl + "/api/consultation/doctor_setting/editForTime";
    public static final String myGiftInfoUrl = baseUrl + "/api/doctor/myGiftInfo";
    public static final String giftListUrl = baseUrl + "/api/doctor/giftList";
    public static final String giftSessionStatusUrl = baseUrl + "/api/doctor/giftSessionStatus";
    public static final String sendGiftUrl = baseUrl + "/api/doctor/sendGift";
    public static final String freeDoctorListUrl = baseUrl + "/api/free/doctor/list";
    /**
     * The bank paths sit under /api/user/bank except userWxBankListUrl, whose segment is Wxbank
     * with a capital W. aliWithdrawUrl uses /api/payment.
     */
    public static final String userBankAddUrl = baseUrl + "/api/user/bank/add";
    public static final String userWxBankListUrl = baseUrl + "/api/user/Wxbank/list";
    public static final String userBankUpdateUrl = baseUrl + "/api/user/bank/update";
    public static final String userBankListUrl = baseUrl + "/api/user/bank/list";
    public static final String aliWithdrawUrl = baseUrl + "/api/payment/aliWithdraw";
    public static final String openAiAUrlTwo = baseUrl + "/api/doctor/other/v1/openAiA";
    /**
     * judge, existence and setPayPwd sit directly under /api with no further segment.
     */
    public static final String judgeUrl = baseUrl + "/api/judge";
    public static final String existenceUrl = baseUrl + "/api/existence";
    public static final String setPayPwdUrl = baseUrl + "/api/setPayPwd";
    public static final String promoterTixianVerifyListUrl = baseUrl + "/api/promoter/tixian/verify/list";

    /**
     * Belongs with the /api/user/bank paths above; the endpoint after it uses /api/payment.
     */
    public static final String userBankInfoUrl = baseUrl + "/api/user/bank/info";
    // 充值到账户余额
    public static final String paymentRechargeUrl = baseUrl + "/api/payment/recharge";

    public static final String addPersonalNoteUrl = baseUrl + "/api/doctor/patient/addPersonalNote";
    public static final String updatePersonalNoteUrl = baseUrl + "/api/doctor/patient/updatePersonalNote";

    public static final String deletePersonalRemarkUrl = baseUrl + "/api/doctor/patientManage/deletePersonalRemark";
    public static final String delNursingRecordUrl = baseUrl + "/api/doctor/patientManage/delNursingRecord";

    /**
     * myPatientInfoV3Url uses /api/doctor/other/v3 and myPatientInfoUrl uses /api/doctor/patient.
     * They share a last segment but are different endpoints.
     */
    public static final String myPatientInfoV3Url = baseUrl + "/api/doctor/other/v3/myPatientInfo";
    public static final String myPatientInfoUrl = baseUrl + "/api/doctor/patient/myPatientInfo";
    public static final String diseaseLabelListUrl = baseUrl + "/api/doctor/patient/diseaseLabelList";
    public static final String departmentLabelListUrl = baseUrl + "/api/doctor/patient/departmentLabelList";
    public static final String personalLabelListUrl = baseUrl + "/api/doctor/patient/personalLabelList";
    public static final String diseaseLabelListCurrentDoctorUrl = baseUrl + "/api/doctor/patient/diseaseLabelListCurrentDoctor";
    /**
     * Equal to personalLabelListSelectedAltUrl a few fields down; the two are separate copies.
     */
    public static final String personalLabelListSelectedUrl = baseUrl + "/api/doctor/patient/personalLabelListSelected";
    public static final String patientGroupLabelListForMeUrl = baseUrl + "/api/doctor/patientManage/v1/patientGroupLabelListForMe";
    public static final String selectTopRecordForDoctorAllUrl = baseUrl + "/api/doctor/patientManage/selectTopRecordForDoctorAll";
    public static final String searchDiseaseByNameUrl = baseUrl + "/api/doctor/patient/searchDiseaseByName";
    public static final String patientGroupLabelListUrl = baseUrl + "/api/doctor/patientManage/v1/patientGroupLabelList";
    public static final String addDiseaseLabelUrl = baseUrl + "/api/doctor/patient/addDiseaseLabel";
    public static final String diseaseLabelListCurrentDepartmentUrl = baseUrl + "/api/doctor/patient/diseaseLabelListCurrentDepartment";
    public static final String addDepartmentLabelUrl = baseUrl + "/api/doctor/patient/addDepartmentLabel";
    public static final String personalLabelListSelectedAltUrl = baseUrl + "/api/doctor/patient/personalLabelListSelected";
    public static final String addPersonalLabelUrl = baseUrl + "/api/doctor/patient/addPersonalLabel";
    public static final String addDepartmentAdminGroupUrl = baseUrl + "/api/doctor/patient/addDepartmentAdminGroup";
    public static final String updateDoctorDepartmentLabelNameUrl = baseUrl + "/api/doctor/patient/updateDoctorDepartmentLabelName";
    public static final String addPersonalGroupUrl = baseUrl + "/api/doctor/patient/addPersonalGroup";
    public static final String personalNoteUrl = baseUrl + "/api/doctor/patient/personalNote";
    public static final String personalNoteForNewUrl = baseUrl + "/api/doctor/patientManage/v1/personalNoteForNew";
    public static final String getCreateGroupIdUrl = baseUrl + "/api/doctor/other/getCreateGroupId";
    public static final String giveVisitByUuidForGroupUrl = baseUrl + "/api/doctor/other/giveVisitByUuidForGroup";
    public static final String bedSettingUrl = baseUrl + "/api/doctor/patient/bedSetting";
    public static final String favoritePatientUrl = baseUrl + "/api/doctor/patientManage/favoritePatient";
    public static final String drugFavoriteUrl = baseUrl + "/api/doctor/medicine/v1/drugfavorite";
    /**
     * The path ends in getDrugByid with a lowercase id, unlike the field name.
     */
    public static final String getDrugByIdUrl = baseUrl + "/api/doctor/medicine/v1/getDrugByid";
    public static final String addressBookInfoUrl = baseUrl + "/api/doctor/other/v2/addressBookInfo";
    public static final String nursingRecordPageUrl = baseUrl + "/api/doctor/patientManage/nursingRecordPage";
    public static final String healthPatInfoForNewUrl = baseUrl + "/api/doctor/patientManage/healthPatInfoForNew";
    public static final String healthBackgroundUrl = baseUrl + "/api/doctor/patient/healthBackground";

    public static final String getLinkEwmUrl = baseUrl + "/api/consultation/query/getLinkEwm";
    /**
     * QRCode is uppercase in this path and the next, while the field names write QrCode.
     */
    public static final String getLinkDeptQrCodeUrl = baseUrl + "/api/consultation/query/getLinkDeptQRCode";
    public static final String getLinkTeamQrCodeUrl = baseUrl + "/api/consultation/query/getLinkTeamQRCode";
    public static final String getBuyYbfEwmUrl = baseUrl + "/api/consultation/query/getBuyYbfEwm";
    /**
     * Uses /api/public/wxgzh, with public after api, as publicDictListUrl does.
     */
    public static final String getXcxEwmDoctorUrl = baseUrl + "/api/public/wxgzh/getXcxEwmDoctor";
    public static final String getYyEwmUrl = baseUrl + "/api/consultation/query/getYyEwm";
    /**
     * The only path in the class under a v5 directory segment.
     */
    public static final String patientRecordsPageUrl = baseUrl + "/api/doctor/other/v5/patientRecordsPage";
    public static final String getDocUrl = baseUrl + "/api/doctor/other/getdoc";
    public static final String patientLinkDoctorZipUrl = baseUrl + "/api/doctor/other/patientLinkDoctorZip";
    public static final String nursingRecordDetailUrl = baseUrl + "/api/doctor/patientManage/nursingRecordDetail";
    public static final String addNursingRecordUrl = baseUrl + "/api/doctor/other/v2/addNursingRecord";
    public static final String editNursingRecordUrl = baseUrl + "/api/doctor/other/v2/editNursingRecord";
    public static final String getTemplateNumberUrl = baseUrl + "/api/message/doctor/getTemplateNumber";
    public static final String departmentLinkDoctorListUrl = baseUrl + "/api/doctor/other/departmentLinkDoctorList";
    public static final String doctorZipEditUrl = baseUrl + "/api/doctor/patient/doctorZipEdit";
    public static final String doctorZipAddUrl = baseUrl + "/api/doctor/patient/doctorZipAdd";
    public static final String patientZipDetailByIdUrl = baseUrl + "/api/doctor/patient/patientZipDetailById";
    public static final String patientLinkDetailUrl = baseUrl + "/api/doctor/other/v1/patientLinkDetail";
    public static final String doctorDepartmentLabelListUrl = baseUrl + "/api/doctor/patient/doctorDepartmentLabelList";
    public static final String deleteDoctorDepartmentLabelListUrl = baseUrl + "/api/doctor/patient/deleteDoctorDepartmentLabelList";
    /**
     * Account and income paths are split: accountdetails and getDetailsParam under /api/payment,
     * accountListDetails under /api/doctor/other, and count, month and incomes under
     * /api/doctor/orderdetails.
     */
    public static final String accountDetailsUrl = baseUrl + "/api/payment/accountdetails";
    public static final String accountListDetailsUrl = baseUrl + "/api/doctor/other/accountListDetails";
    public static final String getDetailsParamUrl = baseUrl + "/api/payment/getDetailsParam";
    public static final String orderDetailsCountUrl = baseUrl + "/api/doctor/orderdetails/count";
    /**
     * openAiGOtherUrl and openAiGOtherUrl2 through openAiGOtherUrl5, declared in this stretch, are
     * further copies of the openAiG string.
     */
    public static final String openAiGOtherUrl = baseUrl + "/api/doctor/other/v1/openAiG";
    public static final String openAiGOtherUrl2 = baseUrl + "/api/doctor/other/v1/openAiG";
    public static final String orderDetailsMonthUrl = baseUrl + "/api/doctor/orderdetails/month";
    public static final String orderDetailsIncomesUrl = baseUrl + "/api/doctor/orderdetails/incomes";
    public static final String openAiGOtherUrl3 = baseUrl + "/api/doctor/other/v1/openAiG";
    public static final String openAiGOtherUrl4 = baseUrl + "/api/doctor/other/v1/openAiG";
    public static final String statementListUrl = baseUrl + "/api/doctor/other/v1/statementList";
    /**
     * The Ali authorization paths, and getUserAuthInfoUrl after them, share /api/payment.
     */
    public static final String getAliAuthInfoUrl = baseUrl + "/api/payment/getAliAuthInfo";
    public static final String aliAuthUrl = baseUrl + "/api/payment/aliAuth";
    public static final String getUserAuthInfoUrl = baseUrl + "/api/payment/getUserAuthInfo";
    /**
     * The only path under /api/patuser/doctor.
     */
    public static final String getDoctorZlRecordUrl = baseUrl + "/api/patuser/doctor/getDoctorZlRecord";
    public static final String getOrderDetailAndTelInfoUrl = baseUrl + "/api/doctor/order/getOrderDetailAndTelInfo";
    public static final String openAiGOtherUrl5 = baseUrl + "/api/doctor/other/v1/openAiG";
    /**
     * The receive-address paths (add, update, delete, page, default) share /api/doctor/other and
     * differ only in their last segment.
     */
    public static final String addReceiveAddressUrl = baseUrl + "/api/doctor/other/addReceiveAddress";
    public static final String updateReceiveAddressUrl = baseUrl + "/api/doctor/other/updateReceiveAddress";
    public static final String deleteReceiveAddressUrl = baseUrl + "/api/doctor/other/deleteReceiveAddress";
    public static final String receiveAddressPageUrl = baseUrl + "/api/doctor/other/receiveAddressPage";
    public static final String defaultReceiveAddressUrl = baseUrl + "/api/doctor/other/defaultReceiveAddress";
    public static final String submitApplicationPageUrl = baseUrl + "/api/doctor/other/submitApplicationPage";
    public static final String submitDeskStickerApplicationUrl = baseUrl + "/api/doctor/other/submitDeskStickerApplication";
    public static final String submitSlipApplicationUrl = baseUrl + "/api/doctor/other/submitSlipApplication";
    public static final String getUserAuthStatusByUuidUrl = baseUrl + "/api/doctor/other/getUserAuthStatusByUuid";
    public static final String doctorPageUrl = baseUrl + "/api/doctor/other/doctorPage";
    public static final String doctorInReferralPageUrl = baseUrl + "/api/doctor/other/doctorInReferralPage";
    public static final String doctorOutReferralPageUrl = baseUrl + "/api/doctor/other/doctorOutReferralPage";
    public static final String doctorReferralDetailUrl = baseUrl + "/api/doctor/other/doctorReferralDetail";
    /**
     * The sharing and income statistics paths all sit under /api/share, apart from the earlier
     * shareListUrl, shareCountInfoUrl and listSharesUrl, which use the same prefix.
     */
    public static final String getShareStatsUrl = baseUrl + "/api/share/getShareStats";
    public static final String getInviteInfoUrl = baseUrl + "/api/share/getInviteInfo";
    public static final String getLinkStatsUrl = baseUrl + "/api/share/getLinkStats";
    public static final String getIncomeStatsUrl = baseUrl + "/api/share/getIncomeStats";
    public static final String incomeByTimeUrl = baseUrl + "/api/share/incomeByTime";
    public static final String incomeMonthlyUrl = baseUrl + "/api/share/incomeMonthly";
    public static final String incomeOverviewUrl = baseUrl + "/api/share/incomeOverview";
    public static final String incomeRatioUrl = baseUrl + "/api/share/incomeRatio";
    public static final String incomeStatisticsUrl = baseUrl + "/api/share/incomeStatistics";
    public static final String invitedIncomeUrl = baseUrl + "/api/share/invitedIncome";

    public static final String timeoutRemindUrl = baseUrl + "/api/doctor/other/timeoutRemind";
    public static final String timeoutRemindForGroupUrl = baseUrl + "/api/doctor/other/timeoutRemindForGroup";
    public static final String smartLinkForReferralPageUrl = baseUrl + "/api/doctor/other/smartLinkForReferralPage";
    public static final String doctorReferralUrl = baseUrl + "/api/doctor/other/doctorReferral";
    public static final String currentDoctorReferralStatusUrl = baseUrl + "/api/doctor/other/currentDoctorReferralStatus";
    public static final String receivePatientUrl = baseUrl + "/api/doctor/other/receivePatient";
    public static final String rejectionPatientUrl = baseUrl + "/api/doctor/other/rejectionPatient";
    public static final String messageGetByIdUrl = baseUrl + "/api/message/doctor/getById";
    public static final String selectInProgressByCurrentDoctorUuidUrl = baseUrl + "/api/doctor/other/selectInProgressByCurrentDoctorUuid";
    public static final String doctorAnnouncementPageUrl = baseUrl + "/api/doctor/other/doctorAnnouncementPage";
    public static final String doctorAnnouncementRecordPageUrl = baseUrl + "/api/doctor/other/doctorAnnouncementRecordPage";
    /**
     * listNewsMyForNewUrl sits under /api/doctor/other, while listNewsMyForDepartUrl sits under
     * /api/healthno/news.
     */
    public static final String listNewsMyForNewUrl = baseUrl + "/api/doctor/other/listNewsMyForNew";
    public static final String listNewsMyForDepartUrl = baseUrl + "/api/healthno/news/listNewsMyForDepart";
    public static final String txwjListUrl = baseUrl + "/api/doctor/txwj/list";
    public static final String deptEditUrl = baseUrl + "/api/dept/edit";
    public static final String doctorAnnouncementSetTopUrl = baseUrl + "/api/doctor/other/doctorAnnouncementSetTop";
    public static final String doctorAnnouncementUnSetTopUrl = baseUrl + "/api/doctor/other/doctorAnnouncementUnSetTop";
    /**
     * The TopTop setting pair lives under /api/healthno/news, while the announcement top pair
     * above lives under /api/doctor/other.
     */
    public static final String settingTopTopUrl = baseUrl + "/api/healthno/news/settingTopTop";
    public static final String unSettingTopTopUrl = baseUrl + "/api/healthno/news/unSettingTopTop";
    public static final String deleteDoctorAnnouncementUrl = baseUrl + "/api/doctor/other/deleteDoctorAnnouncement";
    /**
     * Despite the Alt suffix, this is /api/healthno/news/delNews, not the /api/friend/news/delNews
     * of delNewsUrl.
     */
    public static final String delNewsAltUrl = baseUrl + "/api/healthno/news/delNews";
    public static final String addDoctorAnnouncementByCycleIdUrl = baseUrl + "/api/doctor/other/addDoctorAnnouncementByCycleId";
    public static final String addDoctorAnnouncementUrl = baseUrl + "/api/doctor/other/addDoctorAnnouncement";
    public static final String editDoctorAnnouncementUrl = baseUrl + "/api/doctor/other/editDoctorAnnouncement";
    public static final String messageCollectUrl = baseUrl + "/api/message/doctor/collect";
    public static final String messageDeleteGroupUrl = baseUrl + "/api/message/doctor/deleteGroupMessage";
    public static final String indexDeleteDoctorAnnouncementUrl = baseUrl + "/api/doctor/other/indexDeleteDoctorAnnouncement";


    /**
     * The modef paths share /api/modef. getLinkDeptListUrl and appDoctorDeptTimeUrl in this group
     * use /api/doctor/other/v1 instead.
     */
    public static final String linkListUrl = baseUrl + "/api/modef/linkList";
    public static final String getLinkDeptListUrl = baseUrl + "/api/doctor/other/v1/getLinkDeptList";
    public static final String linkAuditUrl = baseUrl + "/api/modef/linkAudit";
    public static final String linkApplyUrl = baseUrl + "/api/modef/linkApply";
    public static final String getManageDeptListUrl = baseUrl + "/api/modef/getManageDeptList";
    public static final String connectApplicationUrl = baseUrl + "/api/modef/connectApplication";
    public static final String cancelLinkDeptUrl = baseUrl + "/api/modef/cancelLinkDept";
    public static final String auditLinkDeptUrl = baseUrl + "/api/modef/auditLinkDept";
    public static final String checkManageUrl = baseUrl + "/api/modef/checkManage";
    public static final String checkLinkDeptStatusUrl = baseUrl + "/api/modef/checkLinkDeptStatus";
    public static final String modefDeptListUrl = baseUrl + "/api/modef/deptList";
    public static final String appDoctorDeptTimeUrl = baseUrl + "/api/doctor/other/v1/appDoctorDeptTime";

    /**
     * Uses /public/api/consultation/query, a different /public/api subtree from the
     * /public/api/doctor/other paths.
     */
    public static final String starDoctorInterviewIdUrl = baseUrl + "/public/api/consultation/query/starDoctorInterviewId";
    public static final String selectNursingRecordForDoctorOverviewUrl = baseUrl + "/api/doctor/patientManage/selectNursingRecordForDoctorOverview";
    /**
     * baseUrl joined with an empty literal, so it equals baseUrl as it stood during class
     * initialization. Unlike baseUrl it cannot be reassigned, and it does not follow later
     * changes.
     */
    public static final String hostPrefix = baseUrl + "";
    /**
     * Equal to selectMyNursingRecordForDoctorAltUrl two fields down; the fields are separate
     * copies.
     */
    public static final String selectMyNursingRecordForDoctorUrl = baseUrl + "/api/doctor/patientManage/v1/selectMyNursingRecordForDoctor";
    public static final String selectMyNursingRecordForDoctorStatisticUrl = baseUrl + "/api/doctor/patientManage/v1/selectMyNursingRecordForDoctorStatistic";
    public static final String selectMyNursingRecordForDoctorAltUrl = baseUrl + "/api/doctor/patientManage/v1/selectMyNursingRecordForDoctor";
    public static final String selectDepartmentNursingRecordForDoctorStatisticUrl = baseUrl + "/api/doctor/patientManage/selectDepartmentNursingRecordForDoctorStatistic";
    public static final String myPatientUrl = baseUrl + "/api/doctor/patientManage/myPatient";
    public static final String personalStatisticForNewUrl = baseUrl + "/api/doctor/patientManage/personalStatisticForNew";
    public static final String departmentStatisticForNewDayUrl = baseUrl + "/api/doctor/patientManage/departmentStatisticForNewDay";
    public static final String selectNursingRecordForMessageListUrl = baseUrl + "/api/doctor/patientManage/selectNursingRecordForMessageList";
    /**
     * These ctra paths use camelCase segments, such as getCtraHospitals and deleteCtraHospital,
     * unlike the lowercase listhosp and delhosp paths earlier.
     */
    public static final String getPatInfoByConsultationGroupIdUrl = baseUrl + "/api/ctra/getPatInfoByConsultationGroupId";
    public static final String deleteCtraHospitalUrl = baseUrl + "/api/ctra/deleteCtraHospital";
    public static final String getCtraHospUsersUrl = baseUrl + "/api/ctra/getCtraHospUsers";
    public static final String getCtraHospitalsUrl = baseUrl + "/api/ctra/getCtraHospitals";
    public static final String getCtraRulesUrl = baseUrl + "/api/ctra/getCtraRules";
    /**
     * The lcTest-named fields point at /api/ctra paths; the field prefix does not appear in the
     * paths.
     */
    public static final String lcTestApplyAuditUrl = baseUrl + "/api/ctra/applyAudit";
    public static final String lcTestApplyUserUrl = baseUrl + "/api/ctra/applyUser";
    public static final String lcTestAuthListUrl = baseUrl + "/api/ctra/authList";
    public static final String lcTestDetailUrl = baseUrl + "/api/ctra/detail";
    public static final String lcTestInviteCodeUrl = baseUrl + "/api/ctra/inviteCode";
    public static final String lcTestListUrl = baseUrl + "/api/ctra/list";
    public static final String lcTestMarkUrl = baseUrl + "/api/ctra/mark";
    public static final String lcTestMemberListUrl = baseUrl + "/api/ctra/memberList";
    public static final String lcTestMyByPatientByStatusUrl = baseUrl + "/api/ctra/myByPatientByStatus";
    public static final String lcTestMyByPatientUrl = baseUrl + "/api/ctra/myByPatient";
    public static final String lcTestMyByProjectUrl = baseUrl + "/api/ctra/myByProject";
    public static final String lcTestPatientQueryDoctorUrl = baseUrl + "/api/ctra/patientQueryDoctor";
    public static final String lcTestRecommendCasesUrl = baseUrl + "/api/ctra/recommendCases";
    public static final String linkCtraHospUsersUrl = baseUrl + "/api/ctra/linkCtraHospUsers";
    public static final String giveVisitStartForGroupUrl = baseUrl + "/api/doctor/other/giveVisitStartForGroup";
    public static final String orderListForImUrl = baseUrl + "/api/doctor/order/v2/listForIm";
    public static final String selectPatNowStatusUrl = baseUrl + "/api/doctor/other/v1/selectPatNowStatus";
    public static final String patientManagementGroupLabelStatisticsForNewUrl = baseUrl + "/api/doctor/patientManage/patientManagementGroupLabelStatisticsForNew";
    public static final String patientDiseaseForTagCountStatisticsUrl = baseUrl + "/api/doctor/other/v1/patientDiseaseForTagCountStatistics";
    public static final String openAiGOtherUrl6 = baseUrl + "/api/doctor/other/v1/openAiG";
    public static final String pushBusinessCardUrl = baseUrl + "/api/doctor/other/pushBusinessCard";
    /**
     * Apart from rootUrl and hostPrefix, the only endpoint whose path starts with neither /api nor
     * /public/api. It appends /order/orders/orderInfo/list directly to baseUrl.
     */
    public static final String orderInfoListUrl = baseUrl + "/order/orders/orderInfo/list";

    /**
     * medicineSellOrderListUrl and medicineSellOrderReadUrl further down share
     * /api/medicineSell/order.
     */
    public static final String medicineSellOrderListUrl = baseUrl + "/api/medicineSell/order/list";
    public static final String getOrderPrescriptionUrl = baseUrl + "/api/doctor/medicine/v1/getOrderPrescription";
    public static final String beHospitalUnapprovedPatientForMePageUrl = baseUrl + "/api/doctor/patientManage/beHospitalUnapprovedPatientForMePage";
    public static final String settingBeHospitalApprovedPatientForMeUrl = baseUrl + "/api/doctor/patientManage/settingBeHospitalApprovedPatientForMe";
    public static final String deleteBeHospitalApprovedPatientForMeUrl = baseUrl + "/api/doctor/patientManage/deleteBeHospitalApprovedPatientForMe";
    public static final String beHospitalUnapprovedPatientForDepartMentPageUrl = baseUrl + "/api/doctor/patientManage/beHospitalUnapprovedPatientForDepartMentPage";
    public static final String settingAllBeHospitalApprovedPatientForDepartmentUrl = baseUrl + "/api/doctor/patientManage/settingAllBeHospitalApprovedPatientForDepartment";
    public static final String settingAllBeHospitalApprovedPatientForMeUrl = baseUrl + "/api/doctor/patientManage/settingAllBeHospitalApprovedPatientForMe";
    public static final String settingLinkReadUrl = baseUrl + "/api/doctor/patientManage/settingLinkRead";
    public static final String beHospitalShouldOutForMePageUrl = baseUrl + "/api/doctor/patientManage/beHospitalShouldOutForMePage";
    public static final String beHospitalShouldOutForDepartmentPageUrl = baseUrl + "/api/doctor/patientManage/beHospitalShouldOutForDepartmentPage";
    /**
     * Holds the same string as settingBeHospitalShouldBeHospitalForMeAltUrl on the next field.
     */
    public static final String settingBeHospitalShouldBeHospitalForMeUrl = baseUrl + "/api/doctor/patientManage/settingBeHospitalShouldBeHospitalForMe";
    public static final String settingBeHospitalShouldBeHospitalForMeAltUrl = baseUrl + "/api/doctor/patientManage/settingBeHospitalShouldBeHospitalForMe";
    public static final String settingBeHospitalShouldOutOneForMeUrl = baseUrl + "/api/doctor/patientManage/settingBeHospitalShouldOutOneForMe";
    public static final String settingBeHospitalShouldOutAllForMeUrl = baseUrl + "/api/doctor/patientManage/settingBeHospitalShouldOutAllForMe";
    public static final String settingBeHospitalShouldOutAllForDepartmentUrl = baseUrl + "/api/doctor/patientManage/settingBeHospitalShouldOutAllForDepartment";
    /**
     * Field and path both spell Referal.
     */
    public static final String choosePatReferalUrl = baseUrl + "/api/doctor/patientManage/choosePatReferal";
    public static final String doctorPatientLinkUrl = baseUrl + "/api/doctor/patientManage/doctorPatientLink";
    public static final String editSelectPatientUrl = baseUrl + "/api/doctor/patientManage/editSelectPatient";
    public static final String evaDeptPatListStatisticsUrl = baseUrl + "/api/doctor/patientManage/evaDeptPatListStatistics";
    public static final String evaDeptPatListUrl = baseUrl + "/api/doctor/patientManage/evaDeptPatList";
    public static final String evaMyPatListStatisticsUrl = baseUrl + "/api/doctor/patientManage/evaMyPatListStatistics";
    public static final String evaMyPatListUrl = baseUrl + "/api/doctor/patientManage/evaMyPatList";
    public static final String joinPatientGroupUrl = baseUrl + "/api/doctor/patientManage/joinPatientGroup";
    public static final String patBeforeBatchStatusUrl = baseUrl + "/api/doctor/patientManage/patBeforeBatchStatus";
    public static final String patBeforeListUrl = baseUrl + "/api/doctor/patientManage/patBeforeList";
    public static final String patBeforeReadUrl = baseUrl + "/api/doctor/patientManage/patBeforeRead";
    public static final String patListByCardNoUrl = baseUrl + "/api/doctor/patientManage/patListByCardNo";
    public static final String patListEvaStatisticsUrl = baseUrl + "/api/doctor/patientManage/patListEvaStatistics";
    public static final String patListIllnessAllStatisticsUrl = baseUrl + "/api/doctor/patientManage/patListIllnessAllStatistics";
    public static final String patListIllnessSignStatisticsUrl = baseUrl + "/api/doctor/patientManage/patListIllnessSignStatistics";
    public static final String patListIllnessStarStatisticsUrl = baseUrl + "/api/doctor/patientManage/patListIllnessStarStatistics";
    public static final String patManageAddressBookPatListUrl = baseUrl + "/api/doctor/patientManage/patManageAddressBookPatList";
    public static final String patManageOtherGroupListUrl = baseUrl + "/api/doctor/patientManage/patManageOtherGroupList";
    public static final String patManageOtherGroupListV2Url = baseUrl + "/api/doctor/patientManage/patManageOtherGroupListV2";
    public static final String patReviewStatisticsUrl = baseUrl + "/api/doctor/patientManage/patReviewStatistics";
    public static final String patShareLinkUrl = baseUrl + "/api/doctor/patientManage/patShareLink";
    public static final String patientBaseInfoUrl = baseUrl + "/api/doctor/patientManage/patientBaseInfo";
    public static final String patientCaseUrl = baseUrl + "/api/doctor/patientManage/patientCase";
    public static final String patientContactsUrl = baseUrl + "/api/doctor/patientManage/patientContacts";
    public static final String patientDetailUrl = baseUrl + "/api/doctor/patientManage/patientDetail";
    public static final String patientDoctorRecordsUrl = baseUrl + "/api/doctor/patientManage/patientDoctorRecords";
    public static final String patientGroupIdUrl = baseUrl + "/api/doctor/patientManage/patientGroupId";
    public static final String patientInfoUrl = baseUrl + "/api/doctor/patientManage/patientInfo";
    public static final String patientLabelsUrl = baseUrl + "/api/doctor/patientManage/patientLabels";
    public static final String patientPageListUrl = baseUrl + "/api/doctor/patientManage/patientPageList";
    public static final String patientSessionUrl = baseUrl + "/api/doctor/patientManage/patientSession";
    public static final String patientTitleUrl = baseUrl + "/api/doctor/patientManage/patientTitle";
    public static final String selectPatientDoctorUrl = baseUrl + "/api/doctor/patientManage/selectPatientDoctor";
    public static final String teamPatientCountUrl = baseUrl + "/api/doctor/patientManage/teamPatientCount";
    public static final String inpatientWardPageUrl = baseUrl + "/api/doctor/other/inpatientWardPage";
    public static final String settingInpatientWardReadStatusUrl = baseUrl + "/api/doctor/other/settingInpatientWardReadStatus";
    public static final String replyInpatientWardUrl = baseUrl + "/api/doctor/other/replyInpatientWard";
    /**
     * The path here, and in the ForZip variant, is inpatientWarDetail without the d.
     * inpatientWardDetailUrl much further down requests inpatientWardDetail, which is a different
     * path.
     */
    public static final String inpatientWarDetailUrl = baseUrl + "/api/doctor/other/inpatientWarDetail";
    public static final String inpatientWarDetailForZipUrl = baseUrl + "/api/doctor/other/inpatientWarDetailForZip";
    public static final String medicineSellOrderReadUrl = baseUrl + "/api/medicineSell/order/read";
    public static final String newInpatientWardStatisticsUrl = baseUrl + "/api/doctor/other/newInpatientWardStatistics";
    public static final String newInpatientWardPageUrl = baseUrl + "/api/doctor/other//v2/newInpatientWardPage";
    public static final String getPatientIdUrl = baseUrl + "/api/doctor/patient/getPatientId";
    public static final String getNursingPatientIdUrl = baseUrl + "/api/doctor/patient/getNursingPatientId";
    /**
     * The outpatientAppointment paths all sit under /api/doctor/other with no version segment.
     * Item and Close sub-groups are told apart only by their segment names.
     */
    public static final String outpatientAppointmentAddUrl = baseUrl + "/api/doctor/other/outpatientAppointmentAdd";
    public static final String outpatientAppointmentEditUrl = baseUrl + "/api/doctor/other/outpatientAppointmentEdit";
    public static final String outpatientAppointmentPageUrl = baseUrl + "/api/doctor/other/outpatientAppointmentPage";
    public static final String outpatientAppointmentRemoveUrl = baseUrl + "/api/doctor/other/outpatientAppointmentRemove";
    public static final String outpatientAppointmentStopUrl = baseUrl + "/api/doctor/other/outpatientAppointmentStop";
    public static final String visitTypeListUrl = baseUrl + "/api/doctor/other/visitTypeList";
    public static final String outpatientAppointmentItemPageUrl = baseUrl + "/api/doctor/other/outpatientAppointmentItemPage";
    public static final String outpatientAppointmentItemDetailUrl = baseUrl + "/api/doctor/other/outpatientAppointmentItemDetail";
    public static final String outpatientAppointmentDetailUrl = baseUrl + "/api/doctor/other/outpatientAppointmentDetail";
    public static final String outpatientAppointmentCloseAddUrl = baseUrl + "/api/doctor/other/outpatientAppointmentCloseAdd";
    public static final String outpatientAppointmentCloseListUrl = baseUrl + "/api/doctor/other/outpatientAppointmentCloseList";
    public static final String outpatientAppointmentCloseRemoveUrl = baseUrl + "/api/doctor/other/outpatientAppointmentCloseRemove";
    public static final String outpatientAppointmentItemHistoryAddressListUrl = baseUrl + "/api/doctor/other/outpatientAppointmentItemHistoryAddressList";
    public static final String outpatientAppointmentItemArrivalModeListUrl = baseUrl + "/api/doctor/other/outpatientAppointmentItemArrivalModeList";
    public static final String outpatientAppointmentSpecialAddUrl = baseUrl + "/api/doctor/other/outpatientAppointmentSpecialAdd";
    public static final String outpatientAppointmentSpecialUrl = baseUrl + "/api/doctor/other/outpatientAppointmentSpecial";
    public static final String outpatientAppointmentItemBatchStopUrl = baseUrl + "/api/doctor/other/outpatientAppointmentItemBatchStop";
    public static final String outpatientAppointmentItemSettingUrl = baseUrl + "/api/doctor/other/outpatientAppointmentItemSetting";
    /**
     * Each starting path has a Detail counterpart under /v2/, while the starting path itself has
     * no version segment.
     */
    public static final String exclusiveInpatientWardStartingUrl = baseUrl + "/api/doctor/other/exclusiveInpatientWardStarting";
    public static final String exclusiveInpatientWardStartingDetailUrl = baseUrl + "/api/doctor/other/v2/exclusiveInpatientWardStartingDetail";
    public static final String greenWardStartingUrl = baseUrl + "/api/doctor/other/greenWardStarting";
    public static final String greenWardStartingDetailUrl = baseUrl + "/api/doctor/other/v2/greenWardStartingDetail";
    public static final String threePlatFormSurveysUrl = baseUrl + "/api/doctor/other/threePlatFormSurveys";
    public static final String doctorEvaluationUserUrl = baseUrl + "/api/doctor/other/v2/doctorEvaluationUser";
    public static final String openAiGOtherUrl7 = baseUrl + "/api/doctor/other/v1/openAiG";
    public static final String doctorStarForMeUrl = baseUrl + "/api/doctor/other/v1/doctorStarForMe";
    public static final String doctorBothFollowListCountUrl = baseUrl + "/api/doctor/other/v1/doctorBothFollowListCount";
    public static final String addNewsForStorageUrl = baseUrl + "/api/doctor/other/addNewsForStorage";
    public static final String getNewsForStorageUrl = baseUrl + "/api/doctor/other/getNewsForStorage";
    public static final String reviewNewsUrl = baseUrl + "/api/doctor/other/reviewNews";
    public static final String selectPendingOrderListUrl = baseUrl + "/api/doctor/other/selectPendingOrderList";
    public static final String addStoreDataConsultImgUrl = baseUrl + "/api/doctor/other/v1/addStoreDataConsultImg";
    public static final String getStoreDataConsultImgUrl = baseUrl + "/api/doctor/other/v1/getStoreDataConsultImg";
    public static final String groupStoreDataConsultListUrl = baseUrl + "/api/doctor/other/v1/groupStoreDataConsultList";

    /**
     * The index count paths share /api/doctor/patientManage/v1, in My and Dept variants.
     * indexMyLinkDoctorCountUrl's path spells indexMylinkDoctorCount with a lowercase l.
     */
    public static final String indexMyPatientCountUrl = baseUrl + "/api/doctor/patientManage/v1/indexMyPatientCount";
    public static final String indexBeHospitalCountUrl = baseUrl + "/api/doctor/patientManage/v1/indexBeHospitalCount";
    public static final String indexOutHospitalCountUrl = baseUrl + "/api/doctor/patientManage/v1/indexOutHospitalCount";
    public static final String indexMyNursingRecordCountUrl = baseUrl + "/api/doctor/patientManage/v1/indexMyNursingRecordCount";
    public static final String indexMyLinkDoctorCountUrl = baseUrl + "/api/doctor/patientManage/v1/indexMylinkDoctorCount";
    public static final String indexMyVipCountUrl = baseUrl + "/api/doctor/patientManage/v1/indexMyVipCount";
    public static final String indexDeptPatientCountUrl = baseUrl + "/api/doctor/patientManage/v1/indexDeptPatientCount";
    public static final String indexDeptBeHospitalCountUrl = baseUrl + "/api/doctor/patientManage/v1/indexDeptBeHospitalCount";
    public static final String indexDeptOutHospitalCountUrl = baseUrl + "/api/doctor/patientManage/v1/indexDeptOutHospitalCount";
    public static final String indexDeptNursingRecordCountUrl = baseUrl + "/api/doctor/patientManage/v1/indexDeptNursingRecordCount";
    public static final String followCountUrl = baseUrl + "/api/doctor/other/v1/followCount";

    public static final String personalGroupListUrl = baseUrl + "/api/doctor/other/v1/personalGroupList";
    public static final String doctorReferralAllPageUrl = baseUrl + "/api/doctor/other/doctorReferralAllPage";
    public static final String cloudOrderPageUrl = baseUrl + "/api/doctor/other/cloudOrderPage";
    public static final String greenExpressOrderPageUrl = baseUrl + "/api/doctor/other/greenExpressOrderPage";
    public static final String nursingPatientDiseaseListUrl = baseUrl + "/api/doctor/other/v1/nursingPatientDiseaseList";
    public static final String nursingPatientDiseaseStatisticsUrl = baseUrl + "/api/doctor/other/v1/nursingPatientDiseaseStatistics";

    /**
     * This is the v2 path. patientDiseaseListAltUrl later is the v1 path with the same last
     * segment, so the two fields are not interchangeable.
     */
    public static final String patientDiseaseListUrl = baseUrl + "/api/doctor/other/v2/patientDiseaseList";
    public static final String patientDiseaseStatisticsUrl = baseUrl + "/api/doctor/other/v2/patientDiseaseStatistics";

    public static final String patientDiseaseListPatientReportUrl = baseUrl + "/api/doctor/other/v1/patientDiseaseListPatientReport";
    public static final String patientDiseaseListPatientReportStatisticsUrl = baseUrl + "/api/doctor/other/v1/patientDiseaseListPatientReportStatistics";

    /**
     * These paths carry V2 inside the segment while sitting under the v1 directory. Each variant
     * (FavoritePatient, Cloud, ReportFriend, Green, Consult) comes as a list path and a Statistics
     * path.
     */
    public static final String patientDiseaseListV2ForFavoritePatientUrl = baseUrl + "/api/doctor/other/v1/patientDiseaseListV2ForFavoritePatient";
    public static final String patientDiseaseListV2ForFavoritePatientStatisticsUrl = baseUrl + "/api/doctor/other/v1/patientDiseaseListV2ForFavoritePatientStatistics";
    public static final String patientDiseaseListV2ForCloudUrl = baseUrl + "/api/doctor/other/v1/patientDiseaseListV2ForCloud";
    public static final String patientDiseaseListV2ForCloudStatisticsUrl = baseUrl + "/api/doctor/other/v1/patientDiseaseListV2ForCloudStatistics";
    public static final String patientDiseaseListV2ForReportFriendUrl = baseUrl + "/api/doctor/other/v1/patientDiseaseListV2ForReportFriend";
    public static final String patientDiseaseListV2ForReportFriendStatisticsUrl = baseUrl + "/api/doctor/other/v1/patientDiseaseListV2ForReportFriendStatistics";
    public static final String patientDiseaseListV2ForGreenUrl = baseUrl + "/api/doctor/other/v1/patientDiseaseListV2ForGreen";
    public static final String patientDiseaseListV2ForGreenStatisticsUrl = baseUrl + "/api/doctor/other/v1/patientDiseaseListV2ForGreenStatistics";
    public static final String patientDiseaseListV2ForConsultUrl = baseUrl + "/api/doctor/other/v1/patientDiseaseListV2ForConsult";
    public static final String patientDiseaseListV2ForConsultStatisticsUrl = baseUrl + "/api/doctor/other/v1/patientDiseaseListV2ForConsultStatistics";

    /**
     * readReceiptRecordV2Url and readReceiptRecordAllV2Url use /api/doctor/other/v2, while
     * readReceiptRecordUrl and readReceiptRecordAllUrl use /api/doctor/patientManage.
     */
    public static final String readReceiptRecordV2Url = baseUrl + "/api/doctor/other/v2/readReceiptRecord";
    public static final String yqReadUrl = baseUrl + "/api/doctor/yqteam/yqread";
    public static final String yqReadOneUrl = baseUrl + "/api/doctor/yqteam/yqreadOne";
    public static final String readReceiptRecordAllV2Url = baseUrl + "/api/doctor/other/v2/readReceiptRecordAll";
    public static final String patientUnReadUrl = baseUrl + "/api/doctor/other/v2/patientUnRead";
    public static final String yqNoReadV2Url = baseUrl + "/api/doctor/yqteam/yqnoreadV2";
    public static final String patientReportUnReadUrl = baseUrl + "/api/doctor/other/v1/patientReportUnRead";
    /**
     * yqNoReadUrl, yqNoReadAltUrl and yqNoReadThirdUrl hold equal strings, and yqNoReadV2Url above
     * differs by its V2 suffix.
     */
    public static final String yqNoReadUrl = baseUrl + "/api/doctor/yqteam/yqnoread";
    public static final String yqNoReadAltUrl = baseUrl + "/api/doctor/yqteam/yqnoread";
    public static final String yqNoReadThirdUrl = baseUrl + "/api/doctor/yqteam/yqnoread";
    public static final String patientDiseaseListAltUrl = baseUrl + "/api/doctor/other/v1/patientDiseaseList";
    /**
     * The medicine paths share /api/doctor/medicine/v1, like drugFavoriteUrl and getDrugByIdUrl
     * declared earlier.
     */
    public static final String getDrugCategoryListUrl = baseUrl + "/api/doctor/medicine/v1/getDrugCategoryList";
    public static final String getDrugListUrl = baseUrl + "/api/doctor/medicine/v1/getDrugList";
    public static final String searchDrugListUrl = baseUrl + "/api/doctor/medicine/v1/searchDrugList";
    public static final String drugDictUrl = baseUrl + "/api/doctor/medicine/v1/drugDict";
    public static final String getDrugFavoriteListUrl = baseUrl + "/api/doctor/medicine/v1/getDrugFavoriteList";
    public static final String settingSignatureUrl = baseUrl + "/api/doctor/medicine/v1/settingSignature";
    public static final String getPrescriptionUrl = baseUrl + "/api/doctor/medicine/v1/getPrescription";
    public static final String sendPrescriptionUrl = baseUrl + "/api/doctor/medicine/v1/sendPrescription";
    public static final String getSignatureUrl = baseUrl + "/api/doctor/medicine/v1/getSignature";
    public static final String searchPlatformDiseaseUrl = baseUrl + "/api/doctor/medicine/v1/searchPlatformDisease";
    public static final String addDiseaseUrl = baseUrl + "/api/doctor/medicine/v1/addDisease";
    public static final String getPrescribingUrl = baseUrl + "/api/doctor/medicine/v1/getPrescribing";
    public static final String setPrescribingUrl = baseUrl + "/api/doctor/medicine/v1/setPrescribing";
    public static final String doctorShareExpertUrl = baseUrl + "/api/doctor/other/doctorShareExpert";
    /**
     * Ends in exchangeList like exchangeListUrl, but under /api/doctor/other/v1 rather than
     * /api/exchange, so the addresses differ.
     */
    public static final String exchangeListDoctorUrl = baseUrl + "/api/doctor/other/v1/exchangeList";
    /**
     * The v1 statistics path. patientDiseaseStatisticsUrl earlier is the v2 one.
     */
    public static final String patientDiseaseStatisticsV1Url = baseUrl + "/api/doctor/other/v1/patientDiseaseStatistics";
    public static final String patientFollowPageUrl = baseUrl + "/api/doctor/other/v1/patientFollowPage";
    public static final String patientFriendReportUrl = baseUrl + "/api/doctor/other/v1/patientFriendReport";
    public static final String patientReportUrl = baseUrl + "/api/doctor/other/v1/patientReport";
    public static final String buyCloudOrderPageUrl = baseUrl + "/api/doctor/other/v1/buyCloudOrderPage";
    public static final String buyGreenExpressPageUrl = baseUrl + "/api/doctor/other/v1/buyGreenExpressPage";
    public static final String patientConsultPageUrl = baseUrl + "/api/doctor/other/v1/patientConsultPage";
    public static final String tagCountStatisticsUrl = baseUrl + "/api/doctor/other/v1/tagCountStatistics";
    /**
     * Field and path both spell gitf.
     */
    public static final String gitfReadUrl = baseUrl + "/api/doctor/other/v1/gitfRead";

    /**
     * The v2 counterpart of newsDetailForReadUrl, which uses /v1/.
     */
    public static final String newsDetailForReadV2Url = baseUrl + "/api/doctor/other/v2/newsDetailForRead";
    public static final String queryDoctorUrl = baseUrl + "/api/doctor/other/v1/queryDoctor";
    public static final String routeInfoUrl = baseUrl + "/api/doctor/other/v2/routeInfo";
    public static final String doctorConsumptionPointsUrl = baseUrl + "/api/doctor/other/doctorConsumptionPoints";
    public static final String doctorCommentForMeUrl = baseUrl + "/api/doctor/other/doctorCommentForMe";
    public static final String selectServiceByOrderIdUrl = baseUrl + "/api/doctor/other/selectServiceByOrderId";
    public static final String patientSmsSendUrl = baseUrl + "/api/doctor/other/patientSmsSend";
    public static final String usageMonitorReportUrl = baseUrl + "/api/usage/monitor/report";
    public static final String myServiceOrderFUrl = baseUrl + "/api/doctor/other/myServiceOrderF";
    public static final String myServiceOrderZUrl = baseUrl + "/api/doctor/other/myServiceOrderZ";
    public static final String acceptReferralUrl = baseUrl + "/api/doctor/other/acceptReferral";
    /**
     * From acceptReferralUrl to workGroupChatListUrl, the /api/doctor/other fields are declared in
     * character-code order of their field names, where capitals sort before lowercase letters.
     * That is why followUserUrl precedes followedByMarkUrl, and delNoHeathUrl precedes
     * deleteDeptNoticeUrl.
     */
    public static final String activeUserExportUrl = baseUrl + "/api/doctor/other/activeUserExport";
    public static final String activeUserListUrl = baseUrl + "/api/doctor/other/activeUserList";
    public static final String activityListUrl = baseUrl + "/api/doctor/other/activityList";
    public static final String adListUrl = baseUrl + "/api/doctor/other/adList";
    public static final String addCommentUrl = baseUrl + "/api/doctor/other/addComment";
    public static final String addHospitalServiceUrl = baseUrl + "/api/doctor/other/addHospitalService";
    public static final String afterHospitalCountUrl = baseUrl + "/api/doctor/other/afterHospitalCount";
    public static final String alipayOrderUrl = baseUrl + "/api/doctor/other/alipayOrder";
    public static final String appStatusUrl = baseUrl + "/api/doctor/other/appStatus";
    public static final String areaListUrl = baseUrl + "/api/doctor/other/areaList";
    public static final String articlePointsUrl = baseUrl + "/api/doctor/other/articlePoints";
    public static final String authDefaultUrl = baseUrl + "/api/doctor/other/authDefault";
    public static final String authDetailUrl = baseUrl + "/api/doctor/other/authDetail";
    public static final String authStatusUrl = baseUrl + "/api/doctor/other/authStatus";
    public static final String beforeHospitalCountUrl = baseUrl + "/api/doctor/other/beforeHospitalCount";
    public static final String blockUserUrl = baseUrl + "/api/doctor/other/blockUser";
    public static final String buyCourseUrl = baseUrl + "/api/doctor/other/buyCourse";
    public static final String caseCompListUrl = baseUrl + "/api/doctor/other/caseCompList";
    public static final String caseRankUrl = baseUrl + "/api/doctor/other/caseRank";
    public static final String checkReferralUrl = baseUrl + "/api/doctor/other/checkReferral";
    public static final String classListUrl = baseUrl + "/api/doctor/other/classList";
    public static final String clinicalNewsListUrl = baseUrl + "/api/doctor/other/clinicalNewsList";
    public static final String collectAddUrl = baseUrl + "/api/doctor/other/collectAdd";
    public static final String collectCancelUrl = baseUrl + "/api/doctor/other/collectCancel";
    public static final String collectNewsListUrl = baseUrl + "/api/doctor/other/collectNewsList";
    public static final String collectNewsUrl = baseUrl + "/api/doctor/other/collectNews";
    public static final String commentCountUrl = baseUrl + "/api/doctor/other/commentCount";
    public static final String commentListUrl = baseUrl + "/api/doctor/other/commentList";
    public static final String compListUrl = baseUrl + "/api/doctor/other/compList";
    public static final String consultCommentListUrl = baseUrl + "/api/doctor/other/consultCommentList";
    public static final String consultIlinkListUrl = baseUrl + "/api/doctor/other/consultIlinkList";
    public static final String consultOrderListV2Url = baseUrl + "/api/doctor/other/consultOrderListV2";
    public static final String consultOrderUrl = baseUrl + "/api/doctor/other/consultOrder";
    public static final String consultServiceCountUrl = baseUrl + "/api/doctor/other/consultServiceCount";
    public static final String consultTeamListUrl = baseUrl + "/api/doctor/other/consultTeamList";
    public static final String consultTeamUrl = baseUrl + "/api/doctor/other/consultTeam";
    public static final String consultVideoStateUrl = baseUrl + "/api/doctor/other/consultVideoState";
    public static final String courseCollectStatusUrl = baseUrl + "/api/doctor/other/courseCollectStatus";
    public static final String courseCommentListUrl = baseUrl + "/api/doctor/other/courseCommentList";
    public static final String courseStudyRecordUrl = baseUrl + "/api/doctor/other/courseStudyRecord";
    /**
     * The path ends in decodeGroupc with a trailing lowercase c, kept as written.
     */
    public static final String decodeGroupcUrl = baseUrl + "/api/doctor/other/decodeGroupc";
    public static final String delNoHeathUrl = baseUrl + "/api/doctor/other/delNoHeath";
    public static final String deleteDeptNoticeUrl = baseUrl + "/api/doctor/other/deleteDeptNotice";
    public static final String diseaseClassListUrl = baseUrl + "/api/doctor/other/diseaseClassList";
    public static final String diskListUrl = baseUrl + "/api/doctor/other/diskList";
    public static final String dislikeNewsUrl = baseUrl + "/api/doctor/other/dislikeNews";
    public static final String docIdMiniProgramUrl = baseUrl + "/api/doctor/other/docIdMiniProgram";
    public static final String docMiniProgramUrl = baseUrl + "/api/doctor/other/docMiniProgram";
    /**
     * Field and path both spell docotr.
     */
    public static final String docotrSearchUrl = baseUrl + "/api/doctor/other/docotrSearch";
    public static final String doctorDetailsJsListUrl = baseUrl + "/api/doctor/other/doctorDetailsJsList";
    public static final String doctorDetailsListUrl = baseUrl + "/api/doctor/other/doctorDetailsList";
    public static final String doctorGiftinfoUrl = baseUrl + "/api/doctor/other/doctorGiftinfo";
    public static final String doctorNoticeUrl = baseUrl + "/api/doctor/other/doctorNotice";
    public static final String doctorRecordListUrl = baseUrl + "/api/doctor/other/doctorRecordList";
    public static final String editSelectRecordUrl = baseUrl + "/api/doctor/other/editSelectRecord";
    public static final String expFindTownUrl = baseUrl + "/api/doctor/other/expFindTown";
    public static final String expGetUserUrl = baseUrl + "/api/doctor/other/expGetUser";
    public static final String expertListUrl = baseUrl + "/api/doctor/other/expertList";
    public static final String firstReplyUrl = baseUrl + "/api/doctor/other/firstReply";
    public static final String followFriendUrl = baseUrl + "/api/doctor/other/followFriend";
    public static final String followNewsListUrl = baseUrl + "/api/doctor/other/followNewsList";
    public static final String followToggleUrl = baseUrl + "/api/doctor/other/followToggle";
    public static final String followUserUrl = baseUrl + "/api/doctor/other/followUser";
    public static final String followedByMarkUrl = baseUrl + "/api/doctor/other/followedByMark";
    public static final String followedCirclesUrl = baseUrl + "/api/doctor/other/followedCircles";
    public static final String followedFriendsUrl = baseUrl + "/api/doctor/other/followedFriends";
    public static final String followupCountUrl = baseUrl + "/api/doctor/other/followupCount";
    public static final String forwardToFriendsUrl = baseUrl + "/api/doctor/other/forwardToFriends";
    public static final String getHospitalServiceUrl = baseUrl + "/api/doctor/other/getHospitalService";
    public static final String getRecordListV2Url = baseUrl + "/api/doctor/other/getRecordListV2";
    public static final String giveSessionUrl = baseUrl + "/api/doctor/other/giveSession";
    public static final String groupActionUrl = baseUrl + "/api/doctor/other/groupAction";
    public static final String groupDiskListUrl = baseUrl + "/api/doctor/other/groupDiskList";
    public static final String groupDiskUrl = baseUrl + "/api/doctor/other/groupDisk";
    public static final String groupLabelDeleteUrl = baseUrl + "/api/doctor/other/groupLabelDelete";
    public static final String groupNoticeUrl = baseUrl + "/api/doctor/other/groupNotice";
    public static final String hasIntersetDoctorUrl = baseUrl + "/api/doctor/other/hasIntersetDoctor";
    public static final String healthRecordDetailUrl = baseUrl + "/api/doctor/other/healthRecordDetail";
    public static final String healthRecordUrl = baseUrl + "/api/doctor/other/healthRecord";
    public static final String helpCustomerUrl = baseUrl + "/api/doctor/other/helpCustomer";
    public static final String helpCustomerUuidUrl = baseUrl + "/api/doctor/other/helpCustomerUuid";
    public static final String helpStatusUrl = baseUrl + "/api/doctor/other/helpStatus";
    public static final String hideNewsUrl = baseUrl + "/api/doctor/other/hideNews";
    public static final String homeTabUrl = baseUrl + "/api/doctor/other/homeTab";
    public static final String hospitalCountUrl = baseUrl + "/api/doctor/other/hospitalCount";
    public static final String identityVerifyUrl = baseUrl + "/api/doctor/other/identityVerify";
    public static final String ilinkAuditDeptListUrl = baseUrl + "/api/doctor/other/ilinkAuditDeptList";
    public static final String ilinkDeptListUrl = baseUrl + "/api/doctor/other/ilinkDeptList";
    public static final String inHospitalCountUrl = baseUrl + "/api/doctor/other/inHospitalCount";
    public static final String inpatientWardDetailUrl = baseUrl + "/api/doctor/other/inpatientWardDetail";
    public static final String inviteListUrl = baseUrl + "/api/doctor/other/inviteList";
    public static final String inviteListyqMyUrl = baseUrl + "/api/doctor/other/inviteListyqMy";
    public static final String leTestCountUrl = baseUrl + "/api/doctor/other/leTestCount";
    public static final String likeCommentUrl = baseUrl + "/api/doctor/other/likeComment";
    public static final String likeUserListUrl = baseUrl + "/api/doctor/other/likeUserList";
    public static final String liveMeetingNotifyUrl = baseUrl + "/api/doctor/other/liveMeetingNotify";
    public static final String liveTipCountUrl = baseUrl + "/api/doctor/other/liveTipCount";
    public static final String markCommentListUrl = baseUrl + "/api/doctor/other/markCommentList";
    public static final String markLikeNewsListUrl = baseUrl + "/api/doctor/other/markLikeNewsList";
    public static final String markNewsListUrl = baseUrl + "/api/doctor/other/markNewsList";
    public static final String miniParamUrl = baseUrl + "/api/doctor/other/miniParam";
    public static final String myAdminDeptListUrl = baseUrl + "/api/doctor/other/myAdminDeptList";
    public static final String myApplyIlinkDeptUrl = baseUrl + "/api/doctor/other/myApplyIlinkDept";
    public static final String myCloudDriveUrl = baseUrl + "/api/doctor/other/myCloudDrive";
    public static final String myCommentListUrl = baseUrl + "/api/doctor/other/myCommentList";
    public static final String myIlinkDeptUrl = baseUrl + "/api/doctor/other/myIlinkDept";
    public static final String newsDetailUrl = baseUrl + "/api/doctor/other/newsDetail";
    /**
     * The numbered newsListType paths are distinct endpoints. The number is part of each path's
     * text and is not computed anywhere.
     */
    public static final String newsListType30Url = baseUrl + "/api/doctor/other/newsListType30";
    public static final String newsListType31Url = baseUrl + "/api/doctor/other/newsListType31";
    public static final String newsListType32Url = baseUrl + "/api/doctor/other/newsListType32";
    public static final String newsListType33Url = baseUrl + "/api/doctor/other/newsListType33";
    public static final String newsListType34Url = baseUrl + "/api/doctor/other/newsListType34";
    public static final String newsListType70Url = baseUrl + "/api/doctor/other/newsListType70";
    public static final String newsListType71Url = baseUrl + "/api/doctor/other/newsListType71";
    public static final String newsListType72Url = baseUrl + "/api/doctor/other/newsListType72";
    public static final String newsPointsCheckUrl = baseUrl + "/api/doctor/other/newsPointsCheck";
    public static final String orderTypesUrl = baseUrl + "/api/doctor/other/orderTypes";
    public static final String paramConfigUrl = baseUrl + "/api/doctor/other/paramConfig";
    public static final String personDoctorCountUrl = baseUrl + "/api/doctor/other/personDoctorCount";
    public static final String pointBalanceUrl = baseUrl + "/api/doctor/other/pointBalance";
    public static final String pointTaskUrl = baseUrl + "/api/doctor/other/pointTask";
    public static final String postGroupMsgRecordUrl = baseUrl + "/api/doctor/other/postGroupMsgRecord";
    public static final String prescriptionRecordListV2Url = baseUrl + "/api/doctor/other/prescriptionRecordListV2";
    public static final String previewNewsUrl = baseUrl + "/api/doctor/other/previewNews";
    public static final String publicLabelDeleteUrl = baseUrl + "/api/doctor/other/publicLabelDelete";
    public static final String publicLabelListUrl = baseUrl + "/api/doctor/other/publicLabelList";
    public static final String questionAnswersUrl = baseUrl + "/api/doctor/other/questionAnswers";
    public static final String referralOrderUrl = baseUrl + "/api/doctor/other/referralOrder";
    public static final String removeFromLabelUrl = baseUrl + "/api/doctor/other/removeFromLabel";
    public static final String removeLabelNotesUrl = baseUrl + "/api/doctor/other/removeLabelNotes";
    public static final String removeUserNewsUrl = baseUrl + "/api/doctor/other/removeUserNews";
    public static final String replyConsultUrl = baseUrl + "/api/doctor/other/replyConsult";
    public static final String reportNewsUrl = baseUrl + "/api/doctor/other/reportNews";
    public static final String saveNewsUrl = baseUrl + "/api/doctor/other/saveNews";
    public static final String searchUserUrl = baseUrl + "/api/doctor/other/searchUser";
    public static final String selectHealthListUrl = baseUrl + "/api/doctor/other/selectHealthList";
    public static final String sendShareMessageUrl = baseUrl + "/api/doctor/other/sendShareMessage";
    public static final String sendToUserUrl = baseUrl + "/api/doctor/other/sendToUser";
    public static final String serviceCountUrl = baseUrl + "/api/doctor/other/serviceCount";
    /**
     * The path ends in C2C in capitals, while the field name writes C2c.
     */
    public static final String shareCaseC2cUrl = baseUrl + "/api/doctor/other/shareCaseC2C";
    public static final String shareMessageUrl = baseUrl + "/api/doctor/other/shareMessage";
    public static final String shareNewsToFriendsUrl = baseUrl + "/api/doctor/other/shareNewsToFriends";
    public static final String shareToFriendsUrl = baseUrl + "/api/doctor/other/shareToFriends";
    public static final String signCountUrl = baseUrl + "/api/doctor/other/signCount";
    public static final String smsNoticeUrl = baseUrl + "/api/doctor/other/smsNotice";
    public static final String starIndexUrl = baseUrl + "/api/doctor/other/starIndex";
    public static final String starLikeListUrl = baseUrl + "/api/doctor/other/starLikeList";
    public static final String subjectSearchNewsListUrl = baseUrl + "/api/doctor/other/subjectSearchNewsList";
    public static final String submitOrderMedicineUrl = baseUrl + "/api/doctor/other/submitOrderMedicine";
    public static final String submitShenQingUrl = baseUrl + "/api/doctor/other/submitShenQing";
    public static final String subscribeListUrl = baseUrl + "/api/doctor/other/subscribeList";
    public static final String taiQianSubmitUrl = baseUrl + "/api/doctor/other/taiQianSubmit";
    public static final String teamConsultOrderUrl = baseUrl + "/api/doctor/other/teamConsultOrder";
    public static final String teamDetailUrl = baseUrl + "/api/doctor/other/teamDetail";
    public static final String teamPopUrl = baseUrl + "/api/doctor/other/teamPop";
    public static final String teamUpdateUrl = baseUrl + "/api/doctor/other/teamUpdate";
    public static final String toggleFavoriteUrl = baseUrl + "/api/doctor/other/toggleFavorite";
    public static final String updateHospitalServiceUrl = baseUrl + "/api/doctor/other/updateHospitalService";
    public static final String updateLockUrl = baseUrl + "/api/doctor/other/updateLock";
    public static final String userInfoUrl = baseUrl + "/api/doctor/other/userInfo";
    public static final String userLabelInfoUrl = baseUrl + "/api/doctor/other/userLabelInfo";
    public static final String userLinkListUrl = baseUrl + "/api/doctor/other/userLinkList";
    public static final String userNewsListUrl = baseUrl + "/api/doctor/other/userNewsList";
    public static final String viewCollectCourseUrl = baseUrl + "/api/doctor/other/viewCollectCourse";
    public static final String viewCourseChapterUrl = baseUrl + "/api/doctor/other/viewCourseChapter";
    /**
     * The path ends in viewCourseXj, while the field name writes XJ.
     */
    public static final String viewCourseXJUrl = baseUrl + "/api/doctor/other/viewCourseXj";
    public static final String vipOpenRecordUrl = baseUrl + "/api/doctor/other/vipOpenRecord";
    public static final String vipRightListUrl = baseUrl + "/api/doctor/other/vipRightList";
    public static final String vipStatusUrl = baseUrl + "/api/doctor/other/vipStatus";
    public static final String wakeMiniProgramUrl = baseUrl + "/api/doctor/other/wakeMiniProgram";
    public static final String wechatPayOrderUrl = baseUrl + "/api/doctor/other/wechatPayOrder";
    public static final String weeklyVisitAddUrl = baseUrl + "/api/doctor/other/weeklyVisitAdd";
    public static final String weeklyVisitDetailUrl = baseUrl + "/api/doctor/other/weeklyVisitDetail";
    public static final String weeklyVisitEditUrl = baseUrl + "/api/doctor/other/weeklyVisitEdit";
    public static final String workGroupChatListUrl = baseUrl + "/api/doctor/other/workGroupChatList";
    /**
     * These two service-info paths, and the follow, question and answer paths after them, share
     * /api/doctor/other/v1.
     */
    public static final String selectGreenServiceInfoUrl = baseUrl + "/api/doctor/other/v1/selectGreenServiceInfo";
    public static final String selectPersonDoctorServiceInfoUrl = baseUrl + "/api/doctor/other/v1/selectPersonDoctorServiceInfo";
    public static final String followFollowFollowListUrl = baseUrl + "/api/doctor/other/v1/followFollowFollowList";
    public static final String doctorQuestionPageUrl = baseUrl + "/api/doctor/other/v1/doctorQuestionPage";
    public static final String doctorAnswerListForAcceptUrl = baseUrl + "/api/doctor/other/v1/doctorAnswerListForAccept";
    public static final String doctorAnswerAddUrl = baseUrl + "/api/doctor/other/v1/doctorAnswerAdd";
    public static final String doctorQuestionDetailsUrl = baseUrl + "/api/doctor/other/v1/doctorQuestionDetails";
    public static final String doctorQuestionMyPageUrl = baseUrl + "/api/doctor/other/v1/doctorQuestionMyPage";
    public static final String doctorAnswerListForMyQUrl = baseUrl + "/api/doctor/other/v1/doctorAnswerListForMyQ";
    public static final String doctorAnswerListForQUrl = baseUrl + "/api/doctor/other/v1/doctorAnswerListForQ";
    public static final String doctorQuestionForNewUrl = baseUrl + "/api/doctor/other/v1/doctorQuestionForNew";
    public static final String doctorAnswerForNewUrl = baseUrl + "/api/doctor/other/v1/doctorAnswerForNew";
    public static final String doctorQuestionForDelUrl = baseUrl + "/api/doctor/other/v1/doctorQuestionForDel";//问答圈列表-删除问题
    /**
     * updateRoleX and getRoleX form a pair under /api/doctor/other/v1.
     */
    public static final String updateRoleXUrl = baseUrl + "/api/doctor/other/v1/updateRoleX";
    public static final String getRoleXUrl = baseUrl + "/api/doctor/other/v1/getRoleX";
    /**
     * doctorGroupListOne and doctorGroupListTwo carry List in their paths; doctorGroupThree does
     * not.
     */
    public static final String doctorGroupListOneUrl = baseUrl + "/api/doctor/other/v1/doctorGroupListOne";
    public static final String doctorGroupListTwoUrl = baseUrl + "/api/doctor/other/v1/doctorGroupListTwo";
    public static final String doctorGroupThreeUrl = baseUrl + "/api/doctor/other/v1/doctorGroupThree";

    /**
     * The course page, single course and course directory paths share /api/doctor/other/v1,
     * separate from the unversioned course paths in the alphabetical run above.
     */
    public static final String coursePageUrl = baseUrl + "/api/doctor/other/v1/coursePage";
    public static final String courseOneUrl = baseUrl + "/api/doctor/other/v1/courseOne";
    public static final String courseOneDirectoryUrl = baseUrl + "/api/doctor/other/v1/courseOneDirectory";

    /**
     * More copies of the openAiG and openAiA strings, alternating between the two.
     */
    public static final String openAiGOtherUrl8 = baseUrl + "/api/doctor/other/v1/openAiG";
    public static final String openAiAOtherUrl = baseUrl + "/api/doctor/other/v1/openAiA";
    public static final String openAiGOtherUrl9 = baseUrl + "/api/doctor/other/v1/openAiG";
    public static final String openAiAOtherUrl2 = baseUrl + "/api/doctor/other/v1/openAiA";
    public static final String openAiGOtherUrl10 = baseUrl + "/api/doctor/other/v1/openAiG";
    public static final String openAiAOtherUrl3 = baseUrl + "/api/doctor/other/v1/openAiA";
    public static final String openAiGOtherUrl11 = baseUrl + "/api/doctor/other/v1/openAiG";
    public static final String openAiAOtherUrl4 = baseUrl + "/api/doctor/other/v1/openAiA";
    public static final String openAiGOtherUrl12 = baseUrl + "/api/doctor/other/v1/openAiG";
    /**
     * Equal to openAiAUrl near the top: both hold the OldOpenAiA path with a capital O.
     */
    public static final String oldOpenAiAUrl = baseUrl + "/api/doctor/other/v1/OldOpenAiA";
    public static final String doctorQuestionAddUrl = baseUrl + "/api/doctor/other/v1/doctorQuestionAdd";
    /**
     * Green access and outpatient settings each come as an add, list and update trio under
     * /api/doctor/other/v1, with greenServiceCountUrl between them.
     */
    public static final String greenAccessSettingAddUrl = baseUrl + "/api/doctor/other/v1/greenAccessSettingAdd";
    public static final String greenAccessSettingListUrl = baseUrl + "/api/doctor/other/v1/greenAccessSettingList";
    public static final String greenAccessSettingUpdateUrl = baseUrl + "/api/doctor/other/v1/greenAccessSettingUpdate";
    public static final String greenServiceCountUrl = baseUrl + "/api/doctor/other/v1/greenServiceCount";
    public static final String outpatientSettingAddUrl = baseUrl + "/api/doctor/other/v1/outpatientSettingAdd";
    public static final String outpatientSettingListUrl = baseUrl + "/api/doctor/other/v1/outpatientSettingList";
    public static final String outpatientSettingUpdateUrl = baseUrl + "/api/doctor/other/v1/outpatientSettingUpdate";

    /**
     * These /api/doctor/yqteam paths close the class. teamTaskListUrl near the top, and the yqread
     * and yqnoread fields in the read block, use the same prefix.
     */
    public static final String teamPatsUrl = baseUrl + "/api/doctor/yqteam/teamPats";
    public static final String yqTeamListUrl = baseUrl + "/api/doctor/yqteam/list";
    public static final String yqTeamChgPatStatusUrl = baseUrl + "/api/doctor/yqteam/chgPatStatus";
    public static final String patYqTeamTaskListUrl = baseUrl + "/api/doctor/yqteam/patYqTeamTaskList";
    public static final String teamTaskStatisticsUrl = baseUrl + "/api/doctor/yqteam/teamTaskStatistics";
}
