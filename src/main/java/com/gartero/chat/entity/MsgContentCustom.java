/*
 * Holds four string parts of a message's content, Data, Desc, Ext and Sound, each copied in and
 * out unchanged.
 */
package com.gartero.chat.entity;

import java.io.Serializable;

/**
 * 消息内容
 */
public class MsgContentCustom implements Serializable {
    private String Data;
    private String Desc;
    private String Ext;
    private String Sound;

    public String getData() {
        return Data;
    }

    public String getDesc() {
        return Desc;
    }

    public String getExt() {
        return Ext;
    }

    public String getSound() {
        return Sound;
    }

    /**
     * The fields start with capital letters, so the lower-case parameter never shadows them and a
     * plain assignment reaches the field.
     */
    public void setData(String data) {
        Data = data;
    }

    public void setDesc(String desc) {
        Desc = desc;
    }

    public void setExt(String ext) {
        Ext = ext;
    }

    public void setSound(String sound) {
        Sound = sound;
    }
}
