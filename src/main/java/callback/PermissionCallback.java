/*
 * Two callbacks for the outcome of a permission request: all granted, or all refused.
 */
package callback;

/**
 * 权限申请结果
 */
public interface PermissionCallback {

    void onAllGranted();

    void onAllRefused();
}
