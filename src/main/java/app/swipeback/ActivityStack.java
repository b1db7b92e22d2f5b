/*
 * Tracks the app's activities in creation order and relays every lifecycle callback to registered
 * observers. The singleton registers itself with the application on the first getInstance call, so
 * only activities created after that call are recorded. Creating an activity appends a weak
 * reference to it, and destroying one removes the matching entry. Start and stop calls keep a
 * count of started activities, which turns the first start into a foreground event and the last
 * stop into a background event.
 */
package app.swipeback;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.concurrent.CopyOnWriteArrayList;

import app.core.AppContext;

public class ActivityStack implements Application.ActivityLifecycleCallbacks {
    /**
     * Created lazily by getInstance and null until that first call.
     */
    public static ActivityStack instance;
    /**
     * Oldest first, newest last. Weak references let destroyed activities be collected, but no
     * code here removes an entry whose reference has already been cleared.
     */
    public LinkedList<WeakReference<Activity>> activityStack = new LinkedList();
    public boolean isVisible = false;
    /**
     * Started activities minus stopped ones. Example: A starts (1, foreground), B starts (2), A
     * stops (1), B stops (0, background).
     */
    public int visibleCount;
    /**
     * Copy-on-write, so each notification loop iterates a snapshot and an observer may add or
     * remove observers while it is being notified.
     */
    public CopyOnWriteArrayList<ActivityObserver> listeners = new CopyOnWriteArrayList<>();


    /**
     * The outer check skips the lock once the instance exists. The inner check under the lock lets
     * creation and callback registration happen at most once.
     */
    public static ActivityStack getInstance() {
        if (instance == null) {
            synchronized(ActivityStack.class) {
                if (instance == null) {
                    instance = new ActivityStack();
                    AppContext.getApplication().registerActivityLifecycleCallbacks(instance);
                }
            }
        }

        return instance;
    }

    /**
     * Returns the newest recorded activity. Returns null when nothing is recorded or when the
     * newest entry's activity has been collected.
     */
    public Activity getTopActivity() {
        if (!activityStack.isEmpty()) {
            WeakReference<Activity> activityWeakReference = activityStack.getLast();
            if (activityWeakReference != null) {
                return (Activity)activityWeakReference.get();
            }
        }

        return null;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Appended before observers run, so getTopActivity already returns this activity inside
        // their onActivityCreated.
        activityStack.add(new WeakReference(activity));
        if (listeners != null && listeners.size() > 0) {
            Iterator iterator = listeners.iterator();

            while(iterator.hasNext()) {
                ActivityObserver observer = (ActivityObserver)iterator.next();
                observer.onActivityCreated(activity, savedInstanceState);
            }
        }

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        int position = -1;
        if (!activityStack.isEmpty()) {
            int size = activityStack.size();

            int i;
            // Scans from the newest end and removes only the first match found from that end. An
            // activity created before registration has no entry, so the list is left unchanged.
            for(i = size - 1; i >= 0; --i) {
                WeakReference<Activity> weakReference = activityStack.get(i);
                Activity temp = weakReference.get();
                if (temp != null && temp == activity) {
                    position = i;
                    break;
                }
            }

            if (position != -1) {
                activityStack.remove(position);
            }
        }

        // Observers run after the removal, so inside their callback getTopActivity no longer
        // returns this activity.
        if (listeners != null && listeners.size() > 0) {
            Iterator iterator = listeners.iterator();

            while(iterator.hasNext()) {
                ActivityObserver observer = (ActivityObserver)iterator.next();
                observer.onActivityDestroyed(activity);
            }
        }

    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (listeners != null && listeners.size() > 0) {
            Iterator iterator = listeners.iterator();

            while(iterator.hasNext()) {
                ActivityObserver observer = (ActivityObserver)iterator.next();
                observer.onActivityPaused(activity);
            }
        }

    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (listeners != null && listeners.size() > 0) {
            Iterator iterator = listeners.iterator();

            while(iterator.hasNext()) {
                ActivityObserver observer = (ActivityObserver)iterator.next();
                observer.onActivityResumed(activity);
            }
        }

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        if (listeners != null && listeners.size() > 0) {
            Iterator iterator = listeners.iterator();

            while(iterator.hasNext()) {
                ActivityObserver observer = (ActivityObserver)iterator.next();
                observer.onActivitySaveInstanceState(activity, outState);
            }
        }

    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (listeners != null && listeners.size() > 0) {
            Iterator iterator = listeners.iterator();

            while(iterator.hasNext()) {
                ActivityObserver observer = (ActivityObserver)iterator.next();
                observer.onActivityStarted(activity);
            }
        }

        // The count changes only after the observers' onActivityStarted has run, so isVisible
        // still holds the previous state during that callback. Only the step from 0 to 1 fires
        // onAppForeground.
        ++visibleCount;
        if (visibleCount == 1) {
            isVisible = true;
            if (listeners != null && listeners.size() > 0) {
                Iterator foregroundIterator = listeners.iterator();

                while(foregroundIterator.hasNext()) {
                    ActivityObserver observer = (ActivityObserver)foregroundIterator.next();
                    observer.onAppForeground(activity);
                }
            }
        }

    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (listeners != null && listeners.size() > 0) {
            Iterator iterator = listeners.iterator();

            while(iterator.hasNext()) {
                ActivityObserver observer = (ActivityObserver)iterator.next();
                observer.onActivityStopped(activity);
            }
        }

        // Only the step from 1 to 0 fires onAppBackground, and it does so after every observer's
        // onActivityStopped has run.
        --visibleCount;
        if (visibleCount == 0) {
            isVisible = false;
            if (listeners != null && listeners.size() > 0) {
                Iterator backgroundIterator = listeners.iterator();

                while(backgroundIterator.hasNext()) {
                    ActivityObserver observer = (ActivityObserver)backgroundIterator.next();
                    observer.onAppBackground(activity);
                }
            }
        }

    }
}
