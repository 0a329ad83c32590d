/*
 * Serializable feed item, used as a MultiItem, whose fields are mostly plain accessors; its logic
 * turns viewType and the classes string into a category and then a layout item type.
 * getDynamicOrArticle picks category 1, 2 or 3 from viewType and classes. getItemType switches on
 * that category and maps viewType, bgimg and hasVideo to the final type, while hasCycle and the
 * is...Article predicates test classes directly. Nothing is cached, so every call reflects the
 * current field values, and changing viewType or classes can change both category and item type.
 */
package com.gartero.chat.entity;

import android.text.TextUtils;

import app.clinic.ContentNode;

import java.io.Serializable;
import java.util.List;

import app.item.MultiItem;

public class DynamicEntity extends CheckedEntity implements Serializable, MultiItem {

    private long addTime;
    private String addTimeS;
    private String atWho;
    private String audio;
    private AuthInfoEntity authinfoFormat;
    private String bgimg;
    /**
     * Either a single code or several joined by commas. isNoteArticle, isMdtArticle,
     * isGuideArticle and isShareArticle require an exact match, while isZzArticle and the "5" test
     * in getDynamicOrArticle look for substrings.
     */
    private String classes;
    private int commentCount;
    private int cookCount;
    private String file;
    private AdEntity ggEntity;
    /**
     * In category 2, values 1 and 2 force item type 12 even when bgimg is empty.
     */
    private int hasVideo;
    private int hotValue;
    private String img;
    private String imgUrl;
    private List<ContentNode> imgUrlFormat;
    private int isCookies;
    private int isLike;
    private int isLikes;
    private String isbold;
    private int likesCount;
    private String linkId;
    private String logo;
    private String newsId;
    private String newsInfo;
    private String nickName;
    private String price;
    private int readCount;
    private String status;
    private String title;
    private String uuid;
    private String video;
    /**
     * Read as input to the category choice and, in several branches, returned unchanged as the
     * item type.
     */
    private int viewType;
    private String viperLevel;
    private String headUrl;
    private int pm;
    private List<MatchEntity> matchList;
    private int redirectCount;
    private String mani;
    private String cycleName;
    private String cycleId;

    private String tradeclassName;

    private String articleType;

    /**
     * Leaves every field at its default: viewType 0 and classes null give category getNewsType() =
     * 1, and viewType 0 then maps to item type 5.
     */
    public DynamicEntity() {
    }

    /**
     * Only viewType and likesCount are set. For example, new DynamicEntity(100, 0) has null
     * classes, so it is category 1, and 100 > 7 yields item type 5; 100 passes through only in
     * category 2.
     */
    public DynamicEntity(int viewType, int likesCount) {
        this.viewType = viewType;
        this.likesCount = likesCount;
    }

    public List<MatchEntity> getMatchList() {
        return matchList;
    }

    public void setMatchList(List<MatchEntity> matchList) {
        this.matchList = matchList;
    }

    private String tops;

    public int getViewTypeChild() {
        return viewTypeChild;
    }

    public void setViewTypeChild(int viewTypeChild) {
        this.viewTypeChild = viewTypeChild;
    }

    private int viewTypeChild;

    public AdEntity getGgEntity() {
        return ggEntity;
    }

    public void setGgEntity(AdEntity ggEntity) {
        this.ggEntity = ggEntity;
    }

    public String getArticleType() {
        return articleType;
    }

    public void setArticleType(String articleType) {
        this.articleType = articleType;
    }

    public String getTradeclassName() {
        return tradeclassName;
    }

    public void setTradeclassName(String tradeclassName) {
        this.tradeclassName = tradeclassName;
    }

    public String getTops() {
        return tops;
    }

    public void setTops(String tops) {
        this.tops = tops;
    }

    public String getCycleName() {
        return cycleName;
    }

    public void setCycleName(String cycleName) {
        this.cycleName = cycleName;
    }

    public String getCycleId() {
        return cycleId;
    }

    public void setCycleId(String cycleId) {
        this.cycleId = cycleId;
    }

    public int getRedirectCount() {
        return redirectCount;
    }

    public void setRedirectCount(int redirectCount) {
        this.redirectCount = redirectCount;
    }

    public String getMani() {
        return mani;
    }

    public void setMani(String mani) {
        this.mani = mani;
    }

    public int getPm() {
        return pm;
    }

    public void setPm(int pm) {
        this.pm = pm;
    }

    public int getHotValue() {
        return hotValue;
    }

    public void setHotValue(int hotValue) {
        this.hotValue = hotValue;
    }

    public int getHasVideo() {
        return hasVideo;
    }

    public void setHasVideo(int hasVideo) {
        this.hasVideo = hasVideo;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public String getAddTimeS() {
        return addTimeS;
    }

    public void setAddTimeS(String addTimeS) {
        this.addTimeS = addTimeS;
    }

    public String getAtWho() {
        return atWho;
    }

    public void setAtWho(String atWho) {
        this.atWho = atWho;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public AuthInfoEntity getAuthinfoFormat() {
        return authinfoFormat;
    }

    public void setAuthinfoFormat(AuthInfoEntity authinfoFormat) {
        this.authinfoFormat = authinfoFormat;
    }

    public String getBgimg() {
        return bgimg;
    }

    public void setBgimg(String bgimg) {
        this.bgimg = bgimg;
    }

    public String getClasses() {
        return classes;
    }

    public void setClasses(String classes) {
        this.classes = classes;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getCookCount() {
        return cookCount;
    }

    public void setCookCount(int cookCount) {
        this.cookCount = cookCount;
    }

    public int getIsLikes() {
        return isLikes;
    }

    public void setIsLikes(int isLikes) {
        this.isLikes = isLikes;
    }

    /**
     * @return the file
     */
    public String getFile() {
        return file;
    }

    /**
     * @param file the file to set
     */
    public void setFile(String file) {
        this.file = file;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public List<ContentNode> getImgUrlFormat() {
        return imgUrlFormat;
    }

    public void setImgUrlFormat(List<ContentNode> imgUrlFormat) {
        this.imgUrlFormat = imgUrlFormat;
    }

    public int getIsCookies() {
        return isCookies;
    }

    public void setIsCookies(int isCookies) {
        this.isCookies = isCookies;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public String getIsbold() {
        return isbold;
    }

    public void setIsbold(String isbold) {
        this.isbold = isbold;
    }

    public int getLikesCount() {
        return likesCount;
    }

    public void setLikesCount(int likesCount) {
        this.likesCount = likesCount;
    }

    /**
     * @return the linkId
     */
    public String getLinkId() {
        return linkId;
    }

    /**
     * @param linkId the linkId to set
     */
    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getNewsId() {
        return newsId;
    }

    public void setNewsId(String newsId) {
        this.newsId = newsId;
    }

    public String getNewsInfo() {
        return newsInfo;
    }

    public void setNewsInfo(String newsInfo) {
        this.newsInfo = newsInfo;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getReadCount() {
        return readCount;
    }

    public void setReadCount(int readCount) {
        this.readCount = readCount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public String getViperLevel() {
        return viperLevel;
    }

    public void setViperLevel(String viperLevel) {
        this.viperLevel = viperLevel;
    }

    /**
     * @return the uuid
     */
    public String getUuid() {
        return uuid;
    }

    /**
     * @param uuid the uuid to set
     */
    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * @return the headUrl
     */
    public String getHeadUrl() {
        return headUrl;
    }

    /**
     * @param headUrl the headUrl to set
     */
    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    @Override
    public int getItemType() {
        // The default branch is reached only if getNewsType is overridden to return something
        // other than 1, 2 or 3, since this class yields no other category.
        switch (getDynamicOrArticle()) {
            case 2:
                // Category 2 keeps viewType 100 or 101; otherwise classes "25" gives 20. Otherwise
                // an empty bgimg with hasVideo neither 1 nor 2 gives 11, and anything else gives
                // 12. Because && binds tighter than ?:, both conditions must hold for 11.
                return (viewType == 100 || viewType == 101) ? viewType : isGuideArticle() ? 20 :
                        TextUtils.isEmpty(bgimg) && (hasVideo != 1 && hasVideo != 2) ? 11 : 12;
            case 1:
                // Category 1 keeps 51, 52 and 21, turns 1 into 4, and turns 6, 7, zero, negatives
                // and anything above 7 into 5. So only 2 to 5 pass through: viewType 3 gives 3,
                // viewType 8 gives 5.
                return (viewType == 51 || viewType == 52 || viewType == 21) ? viewType :
                        viewType == 1 ? 4 : (viewType == 7 || viewType == 6 || viewType <= 0 || viewType > 7) ? 5 : viewType;
            case 3:
                // Category 3, reached via isNoteArticle, always uses item type 15 and ignores
                // viewType.
                return 15;
            default:
                return viewType;
        }
    }

    public int getNewsType() {
        // Fixed at 1 here; getDynamicOrArticle returns it whenever classes is null or empty, so a
        // subclass overriding it changes the category of such items.
        return 1;
    }

    public boolean hasCycle() {
        // True only for category 1, classes not exactly "5" and a non-empty cycleName. With
        // viewType 0, classes "3,5" plus a cycleName qualifies, while classes "5" never does.
        return getDynamicOrArticle() == 1 && !TextUtils.equals("5", classes) && !TextUtils.isEmpty(cycleName);
    }

    /**
     * @return 1, 2 or 3, derived from viewType and classes
     */
    public int getDynamicOrArticle() {
        // viewType 1888 overrides classes entirely and always gives category 2.
        if (viewType == 1888) {
            return 2;
        }
        if (TextUtils.isEmpty(classes)) {
            return getNewsType();
        } else {
            if (isNoteArticle()) {
                return 3;
            }
            if ("1".equals(classes)) {
                return 1;
            }
            // Matches "5" exactly or any comma list containing the digit 5, such as "2,5" or
            // "3,15"; a lone "25" has no comma and falls through to 2.
            if ("5".equals(classes) || (classes.contains("5") && classes.contains(","))) {
                // viewType 10, 101 or 6 opts out of category 1 here and drops to category 2.
                if (!(viewType == 10 || viewType == 101 || viewType == 6)) {
                    return 1;
                }
            }
            // Every other non-empty classes value, including "25" and "17", is category 2.
            return 2;
        }
    }

    public boolean isNoteArticle() {
        // Needed because a switch on a null String throws NullPointerException.
        if (classes == null)
            return false;
        switch (classes) {
            case "11":
            case "12":
            case "13":
            case "14":
            case "15":
            case "16":
                return true;
        }
        return false;
    }

    public boolean isGuideArticle() {
        if (classes == null)
            return false;
        return "25".equals(classes);
    }

    public boolean isZzArticle() {
        // A substring test, so "12", "17", "25" and "1,6" all return true while "1,5" returns
        // false.
        return classes == null ? false : (classes.contains("2")
                || classes.contains("3")
                || classes.contains("6")
                || classes.contains("7"));
    }

    public boolean isMdtArticle() {
        if (classes == null)
            return false;
        // Exact match only, so "17,20" returns false.
        switch (classes) {
            case "17":
            case "20":
                return true;
        }
        return false;
    }

    public boolean isShareArticle() {
        if (classes == null)
            return false;
        // isMdtArticle is also true for every value this accepts.
        return "20".equals(classes);
    }
}
