/*
 * Holds one record as a flat, mutable set of values. Each private field has a plain getter and
 * setter that store or return it unchanged, with no checks, conversion or side effects, and no
 * method reads any field but its own. Author details can be carried twice, as an AuthInfoEntity
 * and as the nested AuthinfoFormatBean. Those two are stored independently, so setting one never
 * changes the other. Fields may be filled in any order: unset references read as null, unset ints
 * as 0 and price as 0.0.
 */
package com.gartero.chat.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java derives one from the class's structure. Adding,
 * removing or retyping a field therefore changes it, and streams written with the old shape then
 * fail to deserialize. Implementing Serializable also covers only values that are themselves
 * serializable. If an Object field or the list holds something that is not, writing an instance
 * throws NotSerializableException.
 */
public class StartLikeEntity implements Serializable {

    /**
     * Fields typed Object, like this one, accept any value, and the getter returns exactly the
     * instance stored with its runtime type unchanged. A caller must check that type, for example
     * with instanceof, before casting, because a wrong cast throws ClassCastException.
     */
    private Object atWho;
    private AuthInfoEntity authinfo;
    private AuthinfoFormatBean authinfoFormat;
    /**
     * This and the other int fields default to 0, so a record whose count was never set reads the
     * same as one set to 0. For example, new StartLikeEntity().getCommentCount() returns 0.
     */
    private int commentCount;
    private Object location;
    private String viewType;
    private String quote;
    private int cookCount;
    private Object isbold;
    private int hotValue;
    private String cycleName;
    private String bgimg;
    private Object useType;
    private Object keyword;
    private Object remark;
    private int stepCount;
    private Object isShare;
    private String nickName;
    private Object isCookies;
    /**
     * likesCount, isLike (a String) and isLikes (an Object) are three separate fields. Calling
     * setIsLike with any value leaves getLikesCount() and getIsLikes() exactly as they were.
     */
    private int likesCount;
    private Object isStep;
    /**
     * addTime (int) and addTimeS (String) are not derived from each other. After setAddTime(5),
     * getAddTimeS() still returns whatever was last set, or null if nothing was.
     */
    private int addTime;
    private String mani;
    private int cycleId;
    private int matchId;
    private Object searchValue;
    private int redirectCount;
    private Object updateTime;
    private String linkId;
    private String ltype;
    private int readCount;
    private String isLike;
    private int newsId;
    private Object blackList;
    private String classes;
    /**
     * newsInfop (Object) and newsInfo (String) are independent fields with their own accessors;
     * setting either leaves the other untouched.
     */
    private Object newsInfop;
    private String pm;
    private String uuid;
    private String isorginal;
    private int tops;
    private Object createTime;
    private int orderby;
    private Object updateBy;
    private String newsInfo;
    private String hasVideo;
    private String title;
    private Object isLikes;
    private String headUrl;
    private Object createBy;
    private String status;
    private Object isOpen;
    private Object imgUrl;
    private Object whiteList;
    /**
     * The wildcard type lets elements be read only as Object, and nothing but null can be added
     * through this reference. It is also separate from the imgUrl field, so setting one never
     * fills the other.
     */
    private List<?> imgUrlFormat;
    private Object isuuid;
    private String addTimeS;
    private Object logo;
    private String labelName;
    /**
     * Stored as a binary double, so a value such as 0.1 carries floating-point rounding. Any
     * formatting or rounding for display is left to the caller.
     */
    private double price;

    public String getLabelName() {
        return labelName;
    }

    public Object getAtWho() {
        return atWho;
    }

    /**
     * Every setter in this class assigns its argument directly, so null is accepted and stored. A
     * later getter returns that same reference, not a copy.
     */
    public void setAtWho(Object atWho) {
        this.atWho = atWho;
    }

    public AuthInfoEntity getAuthinfo() {
        return authinfo;
    }

    /**
     * The AuthInfoEntity instance passed in is shared between the caller and this record, not
     * duplicated.
     */
    public void setAuthinfo(AuthInfoEntity authinfo) {
        this.authinfo = authinfo;
    }

    public AuthinfoFormatBean getAuthinfoFormat() {
        return authinfoFormat;
    }

    /**
     * The bean passed in stays shared with the caller. If the caller later calls setNickName on
     * it, getAuthinfoFormat().getNickName() sees the new value.
     */
    public void setAuthinfoFormat(AuthinfoFormatBean authinfoFormat) {
        this.authinfoFormat = authinfoFormat;
    }

    public int getCommentCount() {
        return commentCount;
    }

    /**
     * No range check is made. setCommentCount(-1) followed by getCommentCount() returns -1.
     */
    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public Object getLocation() {
        return location;
    }

    public void setLocation(Object location) {
        this.location = location;
    }

    public String getViewType() {
        return viewType;
    }

    public void setViewType(String viewType) {
        this.viewType = viewType;
    }

    public String getQuote() {
        return quote;
    }

    public void setQuote(String quote) {
        this.quote = quote;
    }

    public int getCookCount() {
        return cookCount;
    }

    public void setCookCount(int cookCount) {
        this.cookCount = cookCount;
    }

    public Object getIsbold() {
        return isbold;
    }

    public void setIsbold(Object isbold) {
        this.isbold = isbold;
    }

    public int getHotValue() {
        return hotValue;
    }

    /**
     * Values are plain ints with a ceiling of 2147483647. A caller that adds 1 to getHotValue() at
     * that ceiling gets -2147483648 before calling this setter.
     */
    public void setHotValue(int hotValue) {
        this.hotValue = hotValue;
    }

    public String getCycleName() {
        return cycleName;
    }

    public void setCycleName(String cycleName) {
        this.cycleName = cycleName;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public String getBgimg() {
        return bgimg;
    }

    public void setBgimg(String bgimg) {
        this.bgimg = bgimg;
    }

    public Object getUseType() {
        return useType;
    }

    public void setUseType(Object useType) {
        this.useType = useType;
    }

    public Object getKeyword() {
        return keyword;
    }

    public void setKeyword(Object keyword) {
        this.keyword = keyword;
    }

    public Object getRemark() {
        return remark;
    }

    public void setRemark(Object remark) {
        this.remark = remark;
    }


    public Object getIsShare() {
        return isShare;
    }

    public void setIsShare(Object isShare) {
        this.isShare = isShare;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public Object getIsCookies() {
        return isCookies;
    }

    public void setIsCookies(Object isCookies) {
        this.isCookies = isCookies;
    }

    public int getLikesCount() {
        return likesCount;
    }

    public void setLikesCount(int likesCount) {
        this.likesCount = likesCount;
    }

    public Object getIsStep() {
        return isStep;
    }

    public void setIsStep(Object isStep) {
        this.isStep = isStep;
    }

    public int getAddTime() {
        return addTime;
    }

    public void setAddTime(int addTime) {
        this.addTime = addTime;
    }

    public String getMani() {
        return mani;
    }

    public void setMani(String mani) {
        this.mani = mani;
    }

    public int getCycleId() {
        return cycleId;
    }

    public void setCycleId(int cycleId) {
        this.cycleId = cycleId;
    }

    public int getMatchId() {
        return matchId;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public Object getSearchValue() {
        return searchValue;
    }

    public void setSearchValue(Object searchValue) {
        this.searchValue = searchValue;
    }

    public int getRedirectCount() {
        return redirectCount;
    }

    public void setRedirectCount(int redirectCount) {
        this.redirectCount = redirectCount;
    }

    public Object getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Object updateTime) {
        this.updateTime = updateTime;
    }

    public String getLinkId() {
        return linkId;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    public String getLtype() {
        return ltype;
    }

    public void setLtype(String ltype) {
        this.ltype = ltype;
    }

    public int getReadCount() {
        return readCount;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public String getIsLike() {
        return isLike;
    }

    public void setIsLike(String isLike) {
        this.isLike = isLike;
    }

    public int getNewsId() {
        return newsId;
    }

    public void setNewsId(int newsId) {
        this.newsId = newsId;
    }

    public Object getBlackList() {
        return blackList;
    }

    public void setBlackList(Object blackList) {
        this.blackList = blackList;
    }

    public String getClasses() {
        return classes;
    }

    public void setClasses(String classes) {
        this.classes = classes;
    }

    public Object getNewsInfop() {
        return newsInfop;
    }

    public void setNewsInfop(Object newsInfop) {
        this.newsInfop = newsInfop;
    }

    public String getPm() {
        return pm;
    }

    public void setPm(String pm) {
        this.pm = pm;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getIsorginal() {
        return isorginal;
    }

    public void setIsorginal(String isorginal) {
        this.isorginal = isorginal;
    }

    public int getTops() {
        return tops;
    }

    public void setTops(int tops) {
        this.tops = tops;
    }

    public Object getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Object createTime) {
        this.createTime = createTime;
    }

    public int getOrderby() {
        return orderby;
    }

    public void setOrderby(int orderby) {
        this.orderby = orderby;
    }

    public Object getUpdateBy() {
        return updateBy;
    }

    public void setUpdateBy(Object updateBy) {
        this.updateBy = updateBy;
    }

    public String getNewsInfo() {
        return newsInfo;
    }

    public void setNewsInfo(String newsInfo) {
        this.newsInfo = newsInfo;
    }

    public String getHasVideo() {
        return hasVideo;
    }

    public void setHasVideo(String hasVideo) {
        this.hasVideo = hasVideo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Object getIsLikes() {
        return isLikes;
    }

    public void setIsLikes(Object isLikes) {
        this.isLikes = isLikes;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public Object getCreateBy() {
        return createBy;
    }

    public void setCreateBy(Object createBy) {
        this.createBy = createBy;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Object getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(Object isOpen) {
        this.isOpen = isOpen;
    }

    public Object getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(Object imgUrl) {
        this.imgUrl = imgUrl;
    }

    public Object getWhiteList() {
        return whiteList;
    }

    public void setWhiteList(Object whiteList) {
        this.whiteList = whiteList;
    }

    public List<?> getImgUrlFormat() {
        return imgUrlFormat;
    }

    /**
     * Stores the caller's list itself. Later additions or removals on that list show up through
     * getImgUrlFormat(), and passing null makes the getter return null, not an empty list.
     */
    public void setImgUrlFormat(List<?> imgUrlFormat) {
        this.imgUrlFormat = imgUrlFormat;
    }

    public Object getIsuuid() {
        return isuuid;
    }

    public void setIsuuid(Object isuuid) {
        this.isuuid = isuuid;
    }

    public String getAddTimeS() {
        return addTimeS;
    }

    public void setAddTimeS(String addTimeS) {
        this.addTimeS = addTimeS;
    }

    public Object getLogo() {
        return logo;
    }

    public void setLogo(Object logo) {
        this.logo = logo;
    }

    public int getStepCount() {
        return stepCount;
    }

    public void setStepCount(int stepCount) {
        this.stepCount = stepCount;
    }

    public double getPrice() {
        return price;
    }

    /**
     * Any double is accepted unchanged, including negatives and NaN. setPrice(-2.5) then
     * getPrice() returns -2.5.
     */
    public void setPrice(double price) {
        this.price = price;
    }

    /**
     * Being static, it is created without an enclosing record, as new
     * StartLikeEntity.AuthinfoFormatBean(), and holds no reference to one. It implements
     * Serializable itself, and every field is a String or an int, so it can be written along with
     * the outer record without the Object-field concern above.
     */
    public static class AuthinfoFormatBean implements Serializable {

        /**
         * cycleId, uuid, nickName and imgUrl also exist on the outer class, but the copies are
         * never synchronized. Setting this bean's cycleId to 7 leaves the outer getCycleId()
         * unchanged.
         */
        private int userId;
        private String uuid;
        private String nickName;
        private String areaCode;
        private String compName;
        private int compId;
        private String compPost;
        private String compPostName;
        private String workType;
        private String workTypeName;
        private String hospName;
        private int linkedId;
        private int cycleId;
        private String imgUrl;
        private String phone;
        private String authStatus;
        private String authType;
        private String authType4;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getUuid() {
            return uuid;
        }

        public void setUuid(String uuid) {
            this.uuid = uuid;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getAreaCode() {
            return areaCode;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public String getCompName() {
            return compName;
        }

        public void setCompName(String compName) {
            this.compName = compName;
        }

        public int getCompId() {
            return compId;
        }

        public void setCompId(int compId) {
            this.compId = compId;
        }

        public String getCompPost() {
            return compPost;
        }

        public void setCompPost(String compPost) {
            this.compPost = compPost;
        }

        public String getCompPostName() {
            return compPostName;
        }

        public void setCompPostName(String compPostName) {
            this.compPostName = compPostName;
        }

        public String getWorkType() {
            return workType;
        }

        public void setWorkType(String workType) {
            this.workType = workType;
        }

        public String getWorkTypeName() {
            return workTypeName;
        }

        public void setWorkTypeName(String workTypeName) {
            this.workTypeName = workTypeName;
        }

        public String getHospName() {
            return hospName;
        }

        public void setHospName(String hospName) {
            this.hospName = hospName;
        }

        public int getLinkedId() {
            return linkedId;
        }

        public void setLinkedId(int linkedId) {
            this.linkedId = linkedId;
        }

        public int getCycleId() {
            return cycleId;
        }

        public void setCycleId(int cycleId) {
            this.cycleId = cycleId;
        }

        /**
         * Here imgUrl is a String, while the outer class types its imgUrl as Object. Copying the
         * outer value into this setter needs a cast or toString(), and the cast throws
         * ClassCastException if the object is not a String.
         */
        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getAuthStatus() {
            return authStatus;
        }

        public void setAuthStatus(String authStatus) {
            this.authStatus = authStatus;
        }

        public String getAuthType() {
            return authType;
        }

        public void setAuthType(String authType) {
            this.authType = authType;
        }

        public String getAuthType4() {
            return authType4;
        }

        public void setAuthType4(String authType4) {
            this.authType4 = authType4;
        }
    }
}
