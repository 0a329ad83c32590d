/*
 * Declares twelve methods that each take an int count and switchFrg, which takes an int index.
 * Each count method names its own category, and implementers decide how each count is shown or
 * handled.
 */
package com.gartero.chat.callback;

/**
 * 事件监听
 */

public interface ImBadgeListener {
    void updateUnreadMsgAndHandle(int count);

    void switchFrg(int index);

    void updateGreenService(int count);

    void updateConsultService(int count);

    void updateAfterUnreadNum(int count);

    void updateBeforeUnreadNum(int count);

    void updateIllnessUnreadNum(int count);

    void updateSignUnreadNum(int count);

    void updateFollowup(int count);

    void updatePersonDoctor(int count);

    void updateMultiSubjectConsult(int count);

    void updateInHosUnreadNum(int count);

    void updateMultiUnreadNum(int count);
}
