package api;

/**
 * App-wide constants that are not API paths (pages opened in the in-app web view).
 */
public class AppConstants {
    /** 会员服务协议页面 */
    public static final String appServiceUrl = "https://m.app.example/service/appService.html";
    /** 医生端服务协议页面 */
    public static final String doctorEndServiceUrl = "https://m.app.example/service/doctorEndService.html";
}
