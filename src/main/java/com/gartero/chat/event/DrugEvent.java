/*
 * Carries a flag and a result string from the constructor, plus an optional drug ChildrenBean
 * entity. That entity stays null until setEntity runs.
 */
package com.gartero.chat.event;

import com.gartero.chat.entity.DrugLeftEntity;

public class DrugEvent {

    public int flag;

    public String result;

    public DrugEvent(int flag,String result){
        this.flag = flag;
        this.result = result;
    }

    private DrugLeftEntity.ChildrenBean entity;

    public DrugLeftEntity.ChildrenBean getEntity(){
        return this.entity;
    }

    public void setEntity(DrugLeftEntity.ChildrenBean entity) {
        this.entity = entity;
    }
}
