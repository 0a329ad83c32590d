/*
 * Holds one saved item as a serializable bean with boxed numeric ids and times, a title, a url and
 * a selection flag. No method checks or converts its input.
 */
package app.clinic;

import java.io.Serializable;

public class FavoriteItem implements Serializable {
    /**
     * The fixed id keeps older serialized items readable when fields are added; removing or
     * retyping a field can still break that.
     */
    private static final long serialVersionUID = 1L;

    /**
     * addTime, id, isDel, orgId and orgType are boxed types, so each can be null. Unboxing a null
     * into long or int throws NullPointerException.
     */
    private Long   addTime;

    private Long   id;

    private Integer   isDel;

    private Long orgId;

    private Integer orgType;

    /**
     * sel is a primitive boolean defaulting to false, independent of every data field.
     */
    private boolean sel;

    private String title;

    private String url;

    public Long getAddTime() {
        return addTime;
    }

    public Long getId() {
        return id;
    }

    public Integer getIsDel() {
        return isDel;
    }

    public Long getOrgId() {
        return orgId;
    }

    public Integer getOrgType() {
        return orgType;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public boolean isSel() {
        return sel;
    }

    public void setAddTime(Long addTime) {
        this.addTime = addTime;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsDel(Integer isDel) {
        this.isDel = isDel;
    }

    public void setOrgId(Long orgId) {
        this.orgId = orgId;
    }

    public void setOrgType(Integer orgType) {
        this.orgType = orgType;
    }

    public void setSel(boolean sel) {
        this.sel = sel;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
