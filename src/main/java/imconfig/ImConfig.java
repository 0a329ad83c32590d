package imconfig;

/**
 * IM 配置：SDK 应用号可由系统属性 im.sdkAppId 覆盖（测试与本机运行时指向本机服务）
 */
public class ImConfig {

    public static final int SDK_APP_ID = Integer.getInteger("im.sdkAppId", 1400000000);
}
