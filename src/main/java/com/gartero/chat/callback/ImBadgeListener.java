package com.gartero.chat.callback;

/**
 * 事件监听
 */

public interface ImBadgeListener {
    /**
     * Every update method takes a single int, and switchFrg takes an index instead.
     */
    void updateUnreadMsgAndHandle(int i);

    void switchFrg(int index);

    void updateGreenService(int i);

    void updateConsultService(int i);

    void updateAfterUnreadNum(int i);

    void updateBeforeUnreadNum(int i);

    void updateIllnessUnreadNum(int i);

    void updateSignUnreadNum(int i);

    void updateFollowup(int i);

    void updatePersonDoctor(int i);

    void updateMultiSubjectConsult(int i);

    void updateInHosUnreadNum(int i);

    void updateMultiUnreadNum(int i);
}
