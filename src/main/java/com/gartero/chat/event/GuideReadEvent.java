/*
 * Pairs an int flag with a MedicalGuideEntity, and the single constructor requires both. The
 * accessors are named getmEntity and setmEntity, after the mEntity field.
 */
package com.gartero.chat.event;

import com.gartero.chat.entity.MedicalGuideEntity;

public class GuideReadEvent {

    private int flag;

    private MedicalGuideEntity mEntity;

    public GuideReadEvent(int flag,MedicalGuideEntity mEntity){
        this.flag = flag;
        this.mEntity = mEntity;
    }

    public int getFlag() {
        return flag;
    }

    public MedicalGuideEntity getmEntity() {
        return mEntity;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setmEntity(MedicalGuideEntity mEntity) {
        this.mEntity = mEntity;
    }
}
