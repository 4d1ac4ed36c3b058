/*
 * Keeps one process-wide stack of Activity objects that callers register with push. Lookups scan
 * it from bottom to top. Finishing removes an activity from the stack before calling finish on it,
 * so the stack never holds an activity it has already finished.
 */
package app.callback.settings;

import android.app.Activity;

import java.util.Stack;

public class ActivityStack {
    public static ActivityStack instance = new ActivityStack();
    public Stack<Activity> activities = new Stack<>();

    public static ActivityStack getInstance() {
        // The field is set when the class loads, so this branch runs only if the public field was
        // reset to null.
        if (instance == null) {
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    instance = new ActivityStack();
                }
            }
        }
        return instance;
    }

    public Activity getActivity(Class<?> cls) {
        if (activities != null) {
            // Iterating a Stack goes from oldest to newest, so the earliest pushed instance of the
            // class is returned.
            for (Activity activity : activities) {
                if (activity.getClass().equals(cls)) {
                    return activity;
                }
            }
        }
        return null;
    }

    public void finishAll() {
        finishAllActivities(null);
    }

    public void finishActivity(Activity activity) {
        if (activity != null && activities.contains(activity)) {
            activities.remove(activity);
            activity.finish();
        }
    }

    public void finishAllActivities(Class cls) {
        // Each pass removes the current top, so the loop ends. Activities finish newest first, and
        // an activity pushed twice is finished once per copy. A null on top stops the loop, and
        // clear then drops what remains.
        while (true) {
            Activity activity = getTopActivity();
            if (activity == null) {
                break;
            }
            removeAndFinish(activity);
        }
        activities.clear();
    }

    public void removeAndFinish(Activity activity) {
        if (activity == null) {
            return;
        }
        if (activities.contains(activity)) {
            activities.remove(activity);
            activity.finish();
        }
    }

    public void push(Activity activity) {
        activities.add(activity);
    }

    public Activity getTopActivity() {
        if (activities != null && !activities.empty()) {
            return activities.lastElement();
        } else {
            return null;
        }
    }
}
