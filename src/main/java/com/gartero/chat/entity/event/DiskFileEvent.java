/*
 * Pairs an integer type code with a FileRecord. Both come from the constructor and can be swapped
 * later, and the record reference is stored as passed, not copied.
 */
package com.gartero.chat.entity.event;

import app.clinic.FileRecord;

public class DiskFileEvent {
    private int type;
    private FileRecord entity;
    public DiskFileEvent(int type,FileRecord entity){
        this.type = type;
        this.entity = entity;
    }

    public FileRecord getEntity() {
        return entity;
    }

    public int getType() {
        return type;
    }

    public void setEntity(FileRecord entity) {
        this.entity = entity;
    }

    public void setType(int type) {
        this.type = type;
    }
}
