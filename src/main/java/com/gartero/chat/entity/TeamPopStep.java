/*
 * Holds one step of a team pop as four string fields with plain getters and setters and no checks,
 * so each value stays exactly the string that was set, and null until its setter runs.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

public class TeamPopStep implements Serializable {
    private String stepName;
    private String actionName;
    private String actionType;
    /**
     * The amount is kept as a string, so any arithmetic on it first needs a parse by the caller.
     */
    private String amount;

    public String getStepName() {
        return stepName;
    }

    public void setStepName(String stepName) {
        this.stepName = stepName;
    }

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
