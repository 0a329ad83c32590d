package auth;

import java.util.Map;

/**
 * The answer of an Alipay authorisation (AuthTask.authV2): resultStatus, result and memo from the
 * map, and from result's "key=value&..." pairs result_code and auth_code. removeBrackets strips the
 * braces around the values.
 */
public class AuthResult {

    private String resultStatus;
    private String result;
    private String memo;
    private String resultCode;
    private String authCode;
    private final Map<String, String> rawResult;
    private final boolean removeBrackets;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        this.rawResult = rawResult;
        this.removeBrackets = removeBrackets;
        parseResult();
    }

    /** Reads the map and the pairs of result. */
    public void parseResult() {
        if (rawResult == null) {
            return;
        }
        resultStatus = strip(rawResult.get("resultStatus"));
        result = strip(rawResult.get("result"));
        memo = strip(rawResult.get("memo"));
        if (result == null) {
            return;
        }
        for (String pair : result.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String key = pair.substring(0, eq);
            String value = strip(pair.substring(eq + 1));
            if ("result_code".equals(key)) {
                resultCode = value;
            } else if ("auth_code".equals(key)) {
                authCode = value;
            }
        }
    }

    /** True when the authorisation succeeded: status 9000 and result code 200. */
    public boolean verifyResult() {
        return "9000".equals(resultStatus) && "200".equals(resultCode);
    }

    private String strip(String value) {
        if (value == null || !removeBrackets) {
            return value;
        }
        if (value.startsWith("{") && value.endsWith("}")) {
            value = value.substring(1, value.length() - 1);
        }
        if (value.length() > 1 && value.startsWith("\"") && value.endsWith("\"")) {
            value = value.substring(1, value.length() - 1);
        }
        return value;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getAuthCode() {
        return authCode;
    }
}
