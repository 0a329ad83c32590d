/*
 * Article variant of DynamicEntity that adds match, quote, original flag, step counting and name
 * fields, and reports a fixed news type. Every added member only stores or returns a value;
 * getNewsType is the one override and it ignores all state.
 */
package com.gartero.chat.entity;

/**动态-文章*/
public class NewsEntity extends DynamicEntity {
    private int matchId;
    /**引号*/
    private String quote;
    private String isorginal;
    private int stepCount;

    public int getIsStep() {
        return isStep;
    }

    public int getGoal() {
        return goal;
    }

    public void setGoal(int goal) {
        this.goal = goal;
    }

    public void setIsStep(int isStep) {
        this.isStep = isStep;
    }

    /**是否计步*/
    private int isStep;
    /**
     * goal, like isStep above it, is declared after its accessors, which Java allows; both are
     * ints that read 0 until set.
     */
    private int goal;
    /**匹配的id*/
    public int getMatchId() {
        return matchId;
    }

    /**步数*/
    public int getStepCount() {
        return stepCount;
    }

    public String getQuote() {
        return quote;
    }
    /**是否原创*/
    public String getIsorginal() {
        return isorginal;
    }

    public void setIsorginal(String isorginal) {
        this.isorginal = isorginal;
    }

    public void setStepCount(int stepCount) {
        this.stepCount = stepCount;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
    }

    public void setQuote(String quote) {
        this.quote = quote;
    }

    private String realName;

    /**
     * Always returns 2 whatever the instance holds, so setting any field never changes the
     * reported type.
     */
    @Override
    public int getNewsType() {
        return 2;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    private String typeNewName;

    public String getTypeNewName() {
        return typeNewName;
    }

    public void setTypeNewName(String typeNewName) {
        this.typeNewName = typeNewName;
    }

    private String topTop;

    public String getTopTop() {
        return topTop;
    }

    public void setTopTop(String topTop) {
        this.topTop = topTop;
    }

}
