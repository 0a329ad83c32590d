package api;

/**
 * 页面地址与列表参数常量（H5 页面都在 ApiUrls.getH5Host() 下）
 */
public class AppConstants {

    /** 药品说明页（应用内打开），后接 drugId */
    public static final String medicationDetailsAppUrl = ApiUrls.getH5Host() + "/pages/drug/drugDetail?drugId=";
    /** 药品说明页的分享链接，后接 drugId */
    public static final String medicationDetailsUrl = ApiUrls.getH5Host() + "/pages/drug/drugDetail?share=1&drugId=";
    /** 药品详情的分享链接，后接 drugId */
    public static final String drugsDetailsUrl = ApiUrls.getH5Host() + "/pages/drug/drugsDetail?share=1&drugId=";
    /** 医生端服务协议 */
    public static final String doctorEndServiceUrl = ApiUrls.getH5Host() + "/pages/agreement/doctorService";
    /** 会员服务协议 */
    public static final String appServiceUrl = ApiUrls.getH5Host() + "/pages/agreement/appService";
    /** 认证说明 */
    public static final String authenticationUrl = ApiUrls.getH5Host() + "/pages/agreement/authentication";

    /** 健康号资讯列表的 mark */
    public static final String newsListArg = "5";
    /** 不带 mark 的资讯列表（参数中不传 mark） */
    public static final String nullPlaceholder = null;
    /** 默认热门资讯列表的 mark：不带 mark */
    public static final String DEFAULT_MARK = null;
}
