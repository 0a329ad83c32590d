package callback;

/**
 * 选择文件来源：1 为第一项（社交/聊天文件），2 为本地文件
 */
public interface FileSourceCallback {
    void onSelected(int source);
}
