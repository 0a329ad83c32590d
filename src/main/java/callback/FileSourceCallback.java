package callback;

/**
 * Where a file to send comes from: 1 the group disk, 2 the system file picker.
 */
public interface FileSourceCallback {

    void onSelected(int type);
}
