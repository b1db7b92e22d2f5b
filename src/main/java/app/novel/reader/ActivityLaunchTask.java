/*
 * Runnable that keeps an activity, a SourceInfo named callback and an ActivityHolder as public
 * final fields; its run method does nothing with them.
 */
package app.novel.reader;

import android.app.Activity;

import app.data.model.SourceInfo;

public final class ActivityLaunchTask implements Runnable {

    public final Activity activity;
    public final SourceInfo callback;
    public final ActivityHolder holder;

    public ActivityLaunchTask(Activity activity, SourceInfo callback, ActivityHolder holder) {
        this.activity = activity;
        this.callback = callback;
        this.holder = holder;
    }

    @Override
    public void run() {
    }
}
