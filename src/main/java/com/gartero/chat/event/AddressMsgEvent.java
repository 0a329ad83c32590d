/*
 * Carries an integer flag with an optional AddressEntity, a type string and an id. Two
 * constructors set either the flag alone or the flag with the entity.
 */
package com.gartero.chat.event;

import com.gartero.chat.entity.AddressEntity;

public class AddressMsgEvent {

    private int flag;
    private String type;
    private AddressEntity addressEntity;

    private String id;

    /**
     * Leaves addressEntity, type and id null until their setters run, so readers of
     * getAddressEntity must allow for null.
     */
    public AddressMsgEvent(int flag) {
        this.flag = flag;
    }

    public AddressEntity getAddressEntity() {
        return addressEntity;
    }

    public int getFlag() {
        return flag;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public void setAddressEntity(AddressEntity addressEntity) {
        this.addressEntity = addressEntity;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * The only way to supply the entity at construction; type and id still stay null here.
     */
    public AddressMsgEvent(int flag, AddressEntity addressEntity) {
        this.flag = flag;
        this.addressEntity = addressEntity;
    }

}
