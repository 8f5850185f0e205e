package manager;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.Stack;

/**
 * The shared stack of opened activities (NewGuideCountryActivity registers itself on init). Both
 * the instance and the stack are created by the first caller that finds them missing; entries are
 * weak, so a finished activity is not kept alive.
 */
public final class ActivityStackManager {
    public static ActivityStackManager instance;

    public Stack<WeakReference<Activity>> activityStack;
}
