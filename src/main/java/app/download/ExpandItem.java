/*
 * Describes one list entry by id and title plus either a size or a subtitle. kind records which of
 * the two was set last.
 */
package app.download;

public class ExpandItem {
    public int id;

    public String title;

    public int size;

    public String subtitle;

    public static final int KIND_SIMPLE = 0;
    public static final int KIND_DETAILED = 1;

    public int kind;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getSize() {
        return size;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getKind() {
        return kind;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Setting size switches kind to KIND_SIMPLE without clearing subtitle, so calling setSubtitle
     * and then setSize leaves kind at KIND_SIMPLE.
     */
    public void setSize(int size) {
        this.size = size;
        this.kind = KIND_SIMPLE;
    }

    /**
     * Setting subtitle likewise switches kind to KIND_DETAILED and leaves size unchanged.
     */
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        this.kind = KIND_DETAILED;
    }

    /**
     * setKind overrides whatever kind the last setSize or setSubtitle chose.
     */
    public void setKind(int kind) {
        this.kind = kind;
    }

    public ExpandItem(int id, String title, int size) {
        this.id = id;
        this.title = title;
        this.size = size;
        this.kind = KIND_SIMPLE;
    }

    /**
     * The String third argument picks this overload. new ExpandItem(1, "t", "s") is KIND_DETAILED,
     * while new ExpandItem(1, "t", 5) is KIND_SIMPLE.
     */
    public ExpandItem(int id, String title, String subtitle) {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.kind = KIND_DETAILED;
    }

}
