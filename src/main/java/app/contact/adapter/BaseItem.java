package app.contact.adapter;

import java.io.Serializable;
import java.util.List;

/**
 * A node of the expandable lists: its children, its depth (wLevel) and whether it is open.
 */
public abstract class BaseItem implements Serializable {

    private boolean open;

    public abstract List getChilds();

    public abstract int getWLevel();

    public abstract void setWLevel(int wLevel);

    public boolean isExpand() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }
}
