package app.expand.listener;

/**
 * Told when an expandable group is toggled; expanded is the state before the toggle.
 */
public interface ExpandListener {
    void onExpandChanged(boolean expanded);
}
