// Stands for android-startup's AndroidStartup (library not served): one startup task.
package com.rousetime.android_startup;

import android.content.Context;

public abstract class AndroidStartup<T> {
    /** Does the task's work; what it returns is the task's result. */
    public abstract T create(Context context);

    /** true: create runs on the thread that starts the manager; false: on a worker thread. */
    public abstract boolean callCreateOnMainThread();

    /** true: StartupManager.await waits for this task. */
    public abstract boolean waitOnMainThread();
}
