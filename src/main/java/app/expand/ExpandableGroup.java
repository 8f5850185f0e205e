package app.expand;

import app.expand.listener.ExpandListener;

/**
 * A group whose list can be expanded or put away; while locked its listener is not told.
 */
public class ExpandableGroup {
    private boolean expandLocked;
    private ExpandListener expandListener;

    public boolean isExpandLocked() {
        return expandLocked;
    }

    public void setExpandLocked(boolean expandLocked) {
        this.expandLocked = expandLocked;
    }

    public ExpandListener getExpandListener() {
        return expandListener;
    }

    public void setExpandListener(ExpandListener expandListener) {
        this.expandListener = expandListener;
    }
}
