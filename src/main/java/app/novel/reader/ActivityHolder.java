/*
 * SchemeCallback implementation whose constructor takes an Activity but keeps nothing from it.
 */
package app.novel.reader;

import android.app.Activity;

import app.zenbezo.SchemeCallback;

public final class ActivityHolder implements SchemeCallback {
    public ActivityHolder(Activity activity) {
    }
}
