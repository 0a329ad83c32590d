/*
 * Holds one service period: a type label, a String status, a checked flag, and its times in two
 * forms, Strings in time and ChildrenBean start and end pairs in children. The two lists are set
 * separately and nothing here keeps them in step. The only constructor takes the type, so there is
 * no no-argument constructor.
 */
package com.gartero.chat.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A service period (type names the days, e.g. "每天") with its time ranges; status "0" is active.
 */
public class ServiceTimeEntity implements Serializable {
    private String type;
    private String status;
    private List<String> time;
    /**
     * Starts false and changes only through setChecked.
     */
    private boolean checked;
    private List<ChildrenBean> children;

    /**
     * Static nested, so it holds no reference to an enclosing ServiceTimeEntity and can be created
     * on its own.
     */
    public static class ChildrenBean implements Serializable {
        private String start_time;
        private String end_time;

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }
    }

    public ServiceTimeEntity(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<String> getTime() {
        return time;
    }

    public void setTime(List<String> time) {
        this.time = time;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public List<ChildrenBean> getChildren() {
        return children;
    }

    public void setChildren(List<ChildrenBean> children) {
        this.children = children;
    }
}
