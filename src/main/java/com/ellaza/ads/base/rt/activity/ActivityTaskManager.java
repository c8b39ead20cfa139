/*
 * Keeps a process-wide, ordered record of activities through weak references, so they can be found
 * by class name or the newest one fetched without being kept alive. Callers push an activity to
 * append it once, keyed by its identity hash, and pop it to drop both its record and its
 * reference. getTopActivity returns the last pushed entry while it is still alive.
 * isLauncherActivity compares an activity's class with the package's launch component, which is
 * resolved once and cached in a static field.
 */
package com.ellaza.ads.base.rt.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.ellaza.ads.c.AdClientContext;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ActivityTaskManager {
    /**
     * Weak references in push order, with the last entry treated as the top; referents can be
     * collected, so an entry may yield null.
     */
    private List<WeakReference<Activity>> activities = new ArrayList<>();
    /**
     * Maps System.identityHashCode of each pushed activity to its class name; only its keys are
     * read, as a membership check that stops the same instance being appended twice.
     */
    private Map<Integer, String> activityHashes = new HashMap<>();
    private static ActivityTaskManager instance;
    /**
     * Launch component cached by isLauncherActivity; if the package has no launch intent it stays
     * null and the lookup is repeated on each call.
     */
    private static ComponentName mainComponent = null;

    public static boolean isLauncherActivity(Activity activity) {
        if (activity == null) {
            return false;
        }
        if (mainComponent == null) {
            // Uses the client context's package manager rather than the activity's own.
            Intent intent = AdClientContext.getClientContext().getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
            if (intent != null) {
                mainComponent = intent.getComponent();
            }
        }
        if (mainComponent != null) {
            String className = mainComponent.getClassName();
            // Compares fully qualified names exactly, so a subclass of the launcher activity does
            // not match.
            if (!TextUtils.isEmpty(className) && activity.getClass().getName().equals(className)) {
                return true;
            }
        }
        return false;
    }

    private ActivityTaskManager() {
    }

    /**
     * Synchronized so concurrent first calls share one instance; the list and map inside it are
     * not guarded.
     */
    public static synchronized ActivityTaskManager getInstance() {
        if (instance == null) {
            instance = new ActivityTaskManager();
        }
        return instance;
    }

    public final Activity getTopActivity() {
        if (activities == null || activities.size() <= 0) {
            return null;
        }
        // Only the last entry is checked: if its activity was collected, null is returned even
        // when earlier entries are still alive.
        WeakReference<Activity> activityWeakReference = activities.get(activities.size() - 1);
        if (activityWeakReference == null) {
            return null;
        }
        return activityWeakReference.get();
    }


    public final Activity findActivity(String className) throws ActivityNotFoundFromTaskException {
        Activity activity = null;
        if (!TextUtils.isEmpty(className)) {
            // Scans from oldest to newest, so when several live instances share the class the
            // earliest pushed one is returned.
            for (int i = 0; i < this.activities.size(); i++) {
                WeakReference weakReference = this.activities.get(i);
                if (weakReference != null) {
                    Activity candidate = (Activity) weakReference.get();
                    if (candidate != null && candidate.getClass().getName().equals(className)) {
                        activity = candidate;
                        break;
                    }
                }
            }
        }
        // An empty or null className skips the scan and also lands here.
        if (activity == null) {
            throw new ActivityNotFoundFromTaskException("not fount("
                    + className + ") from task");
        }
        return activity;
    }

    /**
     * 将此activity放进历史栈,已在栈中的activity不会重复加入
     */
    public final void pushToActivityStack(Activity push) {
        if (push != null) {
            int act = System.identityHashCode(push);
            Log.i("ACTTM", "pushToActivityStack idcode = " + act + " , activity class name = " + push.getClass().getSimpleName());
            // Pushing A, then B, then A again leaves the order [A, B], since the second A is
            // ignored rather than moved to the top.
            if (!activityHashes.containsKey(act)) {
                activityHashes.put(act, push.getClass().getName());
                activities.add(new WeakReference<>(push));
            }
        }
    }

    /**
     * 将用户不想要的Activity移除,释放资源掉
     */
    public final void popFromActivityStack(Activity push) {
        for (int i = 0; i < activities.size(); i++) {
            WeakReference<Activity> ref = activities.get(i);
            Activity val = ref.get();
            // Matches by reference identity, not by class name.
            if (ref != null && ref.get() != null && val == push) {
                int act = System.identityHashCode(val);
                Log.i("ACTTM", "popFromActivityStack idcode = " + act + " , activity class name = " + push.getClass().getSimpleName());
                activityHashes.remove(act);
                activities.remove(ref);
            }
        }
    }

    public static class ActivityNotFoundFromTaskException extends Exception {

        public ActivityNotFoundFromTaskException(String string) {
            super(string);
        }

    }
}
