package callback;

/**
 * 发送文件的来源选择：1 为社交应用里的文件，2 为本地文件
 */
public interface FileSourceCallback {
    void onSelected(int choice);
}
