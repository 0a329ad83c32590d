/*
 * Models a two-level set of picker options: each entry has a label and a list of ChildrenBean
 * entries, and each child has only a label. Both levels extend CheckedEntity. getPickerViewText
 * returns the label, so the picker shows the stored label text.
 */
package com.gartero.chat.activity.lctest.entity;

import com.gartero.chat.entity.CheckedEntity;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;
import java.util.List;

public class LcTestClassEntity extends CheckedEntity implements Serializable, IPickerViewData {

    private String label;
    /**
     * children keeps the caller's list reference and may be null, which gives a top-level entry
     * with no second level.
     */
    private List<ChildrenBean> children;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public List<ChildrenBean> getChildren() {
        return children;
    }

    public void setChildren(List<ChildrenBean> children) {
        this.children = children;
    }

    @Override
    public String getPickerViewText() {
        return label;
    }

    public static class ChildrenBean extends CheckedEntity implements Serializable {

        private String label;

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }
    }
}
