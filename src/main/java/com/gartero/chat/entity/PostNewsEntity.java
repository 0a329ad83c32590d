/*
 * Extends DynamicEntity with extra post details and works out its item type from the type name
 * instead of returning a stored value. Unset int fields read as 0 and unset strings as null.
 */
package com.gartero.chat.entity;

import android.text.TextUtils;

public class PostNewsEntity extends DynamicEntity {

    private String realName;//真实姓名
    private int stepCount;
    private int isStep;
    private int matchId;
    private int goal;
    private String quote;
    private String isorginal;
    private String topTop;
    private String typeNewName;
    /**
     * Written only as a side effect of getItemType and has no setter, so until getItemType runs it
     * holds 0.
     */
    private int itemType;

    public int getGoal() {
        return goal;
    }

    public int getIsStep() {
        return isStep;
    }

    public String getIsorginal() {
        return isorginal;
    }

    @Override
    public int getItemType() {
        // Gives item type 1 only when typeNewName equals "公告" exactly; null, empty or any other
        // name gives 2. For example "公告" yields 1 and "news" yields 2. The isEmpty test comes
        // first so that a null typeNewName never reaches equals, where it would throw.
        if (!TextUtils.isEmpty(typeNewName)&&typeNewName.equals("公告")) {
            itemType=1;
        } else {
            itemType= 2;
        }

        return itemType;
    }

    public int getMatchId() {
        return matchId;
    }

    public String getQuote() {
        return quote;
    }

    public String getRealName() {
        return realName;
    }

    public int getStepCount() {
        return stepCount;
    }

    public String getTopTop() {
        return topTop;
    }

    public String getTypeNewName() {
        return typeNewName;
    }


    public void setGoal(int goal) {
        this.goal = goal;
    }

    public void setIsStep(int isStep) {
        this.isStep = isStep;
    }

    public void setIsorginal(String isorginal) {
        this.isorginal = isorginal;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public void setQuote(String quote) {
        this.quote = quote;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setStepCount(int stepCount) {
        this.stepCount = stepCount;
    }

    public void setTopTop(String topTop) {
        this.topTop = topTop;
    }

    public void setTypeNewName(String typeNewName) {
        this.typeNewName = typeNewName;
    }
}
