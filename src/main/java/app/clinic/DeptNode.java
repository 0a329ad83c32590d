/*
 * Describes a node in a tree of department-like entries: each node may hold a list of child nodes
 * of the same type plus the id and name of its parent. The boolean the Java code calls enabled
 * maps to the JSON key "default", because default is a reserved word and cannot be a field name.
 * Every other field uses its own name as the key. All fields are public and each also has a setter
 * and a getter, so assigning directly or through a method has the same effect. Nothing here
 * builds, walks or checks the tree.
 */
package app.clinic;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class DeptNode {

    /**
     * Gson reads and writes this field under the key "default". Renaming the Java field keeps the
     * mapping, but changing the annotation value breaks it for existing JSON.
     */
    @SerializedName("default")
    public boolean enabled;
    public int     rank;
    public String  parentId;
    public int     level;
    public String  typeName;
    public String  parentName;
    public int     total;
    public String  qualifier;
    public String  hospName;
    public String  typeCode;
    /**
     * selected is set to false by field initialization before either constructor body runs. Gson
     * builds nodes through the no-arg constructor, so the flag stays false unless the JSON
     * supplies it.
     */
    public boolean selected = false;
    /**
     * Holds nested nodes of this same type, so Gson builds the whole subtree recursively. The list
     * is the one passed to setChildren or built by Gson, not a copy, and it stays null when the
     * key is absent.
     */
    public List<DeptNode> children;
    public String         groupName;
    /**
     * pageSize and pageNo are plain ints that default to 0. Nothing here clamps, validates or
     * relates them to total.
     */
    public int    pageSize;
    public int    pageNo;
    public String keyword;
    public String text;
    public String  unit;
    public String  wording;
    public String  extra;
    public boolean visible;
    public String region;
    public String subtitle;
    public String yearText;
    public String imageUrl;
    public String version;

    /**
     * Gson uses this no-argument constructor, so field initializers such as selected = false also
     * apply to parsed nodes.
     */
    public DeptNode() {
        super();
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setQualifier(String qualifier) {
        this.qualifier = qualifier;
    }

    public void setHospName(String hospName) {
        this.hospName = hospName;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setChildren(List<DeptNode> children) {
        this.children = children;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setWording(String wording) {
        this.wording = wording;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setYearText(String yearText) {
        this.yearText = yearText;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getExtra() {
        return extra;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public int getRank() {
        return rank;
    }

    public String getParentId() {
        return parentId;
    }

    public int getLevel() {
        return level;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getParentName() {
        return parentName;
    }

    public int getTotal() {
        return total;
    }

    public String getQualifier() {
        return qualifier;
    }

    public String getHospName() {
        return hospName;
    }

    public List<DeptNode> getChildren() {
        return children;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getPageNo() {
        return pageNo;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getText() {
        return text;
    }

    public String getUnit() {
        return unit;
    }

    public String getWording() {
        return wording;
    }

    public String getRegion() {
        return region;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getYearText() {
        return yearText;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getVersion() {
        return version;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * Builds a node that knows only its parent link and leaves every other field at its default:
     * null strings and children, 0 numbers, false booleans. For example, new DeptNode("12",
     * "Surgery") gives parentId "12" and parentName "Surgery". The explicit no-arg constructor
     * above is needed because declaring this one removes Java's implicit default.
     */
    public DeptNode(String parentId, String parentName) {
        this.parentId = parentId;
        this.parentName = parentName;
    }

}
