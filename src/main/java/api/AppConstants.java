package api;

/**
 * App-wide constants that are not API paths (pages opened in the in-app web view).
 */
public class AppConstants {
    /** 会员服务协议页面 */
    public static final String appServiceUrl = "https://m.app.example/service/appService.html";
    /** 医生端服务协议页面 */
    public static final String doctorEndServiceUrl = "https://m.app.example/service/doctorEndService.html";

    /** 药品说明页（应用内打开，H5），后接 drugId */
    public static final String medicationDetailsAppUrl = ApiUrls.getH5Host() + "/pages/drug/drugDetail?drugId=";
    /** 药品说明页的分享链接，后接 drugId */
    public static final String medicationDetailsUrl = ApiUrls.getH5Host() + "/pages/drug/drugDetail?share=1&drugId=";
    /** 药品详情的分享链接，后接 drugId */
    public static final String drugsDetailsUrl = ApiUrls.getH5Host() + "/pages/drug/drugsDetail?share=1&drugId=";
    /** 认证说明页面 */
    public static final String authenticationUrl = ApiUrls.getH5Host() + "/pages/agreement/authentication";

    /** 健康号资讯列表的 mark */
    public static final String newsListArg = "5";
    /** 不带 mark 的资讯列表（参数中不传 mark） */
    public static final String nullPlaceholder = null;
    /** 默认热门资讯列表的 mark：不带 mark */
    public static final String DEFAULT_MARK = null;
}
