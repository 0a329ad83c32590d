/*
 * Holds one content record as a mutable, serializable bean. It carries audit strings, an image
 * payload (base64, ext, type, imgUrl), a parallel video payload, tree placement fields (children,
 * ancestors, parentName, orderNum) and display values such as width, height, checked and index.
 * Each getter returns the stored reference and each setter assigns its argument directly, with no
 * validation, conversion or copying, so callers share any object they pass in. Neither equals nor
 * hashCode is overridden, so two nodes with the same field values are still unequal in sets and
 * maps. toString reports only five of the fields.
 */
package app.clinic;

import java.io.Serializable;
import java.util.HashMap;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or retyping a field changes it and stops older serialized nodes from deserializing.
 */
public class ContentNode implements Serializable {
    private String createBy;
    private String createTime;
    private String updateBy;
    private String updateTime;
    private String remark;
    private String id;
    private String name;
    private String base64;
    private String ext;
    private String type;
    private String imgUrl;
    private String resource;
    private String videobase64;
    private String videoext;
    private String videoimgUrl;
    private String uuid;
    private String searchValue;
    /**
     * Declared as HashMap rather than Map, so the setter accepts only that class; serializing the
     * node also serializes this map, which throws if any stored value is not Serializable.
     */
    private HashMap<String, Object> shareInfo;
    private String size;
    private String title;
    /**
     * Typed as Object, so any value is accepted and readers must cast it; the same serialization
     * rule applies to whatever object is stored here and in children.
     */
    private Object params;
    private String bgimg;
    private Object children;
    /**
     * Kept as text, so no numeric format or range is checked when it is set.
     */
    private String orderNum;
    private String parentName;
    private String ancestors;
    private String newsId;
    private String newsInfo;
    private String articleType;
    private String cycleName;
    private String mani;
    /**
     * Primitive fields start at false or 0 and cannot be null, so an unset width, height or index
     * reads the same as an explicit zero.
     */
    private boolean checked;
    private int width;
    private int height;

    private int index;

    /**
     * Leaves every reference field null and every primitive at its default.
     */
    public ContentNode() {
    }

    public String getAncestors() {
        return ancestors;
    }

    public String getArticleType() {
        return articleType;
    }

    public String getBase64() {
        return base64;
    }

    public String getBgimg() {
        return bgimg;
    }

    public Object getChildren() {
        return children;
    }

    public String getCreateBy() {
        return createBy;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCycleName() {
        return cycleName;
    }

    public String getExt() {
        return ext;
    }

    public int getHeight() {
        return height;
    }

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getIndex() {
        return index;
    }

    public String getMani() {
        return mani;
    }

    public String getName() {
        return name;
    }

    public String getNewsId() {
        return newsId;
    }

    public String getNewsInfo() {
        return newsInfo;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public Object getParams() {
        return params;
    }

    public String getParentName() {
        return parentName;
    }

    public String getRemark() {
        return remark;
    }

    public String getResource() {
        return resource;
    }

    public String getSearchValue() {
        return searchValue;
    }

    /**
     * Returns the stored map itself, so changes made through it are seen by this node.
     */
    public HashMap<String, Object> getShareInfo() {
        return shareInfo;
    }

    public String getSize() {
        return size;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUuid() {
        return uuid;
    }

    public String getVideobase64() {
        return videobase64;
    }

    public String getVideoext() {
        return videoext;
    }

    public String getVideoimgUrl() {
        return videoimgUrl;
    }

    public int getWidth() {
        return width;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setAncestors(String ancestors) {
        this.ancestors = ancestors;
    }

    public void setArticleType(String articleType) {
        this.articleType = articleType;
    }

    public void setBase64(String base64) {
        this.base64 = base64;
    }

    public void setBgimg(String bgimg) {
        this.bgimg = bgimg;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * Accepts any object, so nothing here forces the children to be nodes or a collection.
     */
    public void setChildren(Object children) {
        this.children = children;
    }

    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCycleName(String cycleName) {
        this.cycleName = cycleName;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setMani(String mani) {
        this.mani = mani;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public void setNewsInfo(String newsInfo) {
        this.newsInfo = newsInfo;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public void setParams(Object params) {
        this.params = params;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public void setSearchValue(String searchValue) {
        this.searchValue = searchValue;
    }

    public void setShareInfo(HashMap<String, Object> shareInfo) {
        this.shareInfo = shareInfo;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVideobase64(String videobase64) {
        this.videobase64 = videobase64;
    }

    public void setVideoext(String videoext) {
        this.videoext = videoext;
    }

    public void setVideoimgUrl(String videoimgUrl) {
        this.videoimgUrl = videoimgUrl;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public String toString(){
        // Builds the text by plain concatenation with no escaping, and a null field prints as the
        // word null inside its quotes; for base64 null, type "1", ext "png", index 3 and imgUrl
        // "a.png" it yields {base64:'null', type:'1', ext:'png', index:3, imgUrl:'a.png'}. A set
        // base64 is printed in full, however long.
        return "{base64:'"+base64+"', type:'"+type+"', ext:'"+ext+"', index:"+index+", imgUrl:'"+imgUrl+"'}";
    }

    /**
     * Sets only imgUrl; every other field keeps its default, as with the no-arg constructor.
     */
    public ContentNode(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
