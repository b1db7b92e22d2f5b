/*
 * Helper for a preference activity. It opens its SharedPreferences lazily and, while editing mode
 * is on, batches edits into one shared editor. It also keeps thread-safe lists of dialogs and
 * activity listeners, each created on first add and copied under the instance lock before
 * dispatch. Because dispatch works on the copy, callbacks can add or remove entries while it runs.
 * notifyActivityDestroy runs the destroy listeners, then dismisses every tracked dialog.
 */
package reader.preference;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import android.preference.Preference;
import android.preference.PreferenceScreen;

import java.util.ArrayList;
import java.util.List;

public class PreferenceHelper {

    /**
     * Guarded by the instance lock in nextId; it starts at 0, so the first id handed out is 0.
     */
    public long idCounter = 0;

    public Context context;
    public List<DialogInterface> dialogs;
    public PreferenceScreen screen;
    public PreferenceHost host;

    public List<ActivityDestroyListener> destroyListeners;
    public List<ActivityStopListener> stopListeners;
    public List<ActivityResultListener> activityResultListeners;
    /**
     * Derived from the package name in the constructor and read by getPreferences.
     */
    public String prefsName;

    public int prefMode;

    public SharedPreferences preferences;

    /**
     * While true, getEditor returns one shared editor, and turning editing off writes that editor.
     */
    public boolean editing;

    public SharedPreferences.Editor editor;

    /**
     * Preferences stay null, so the file is opened only on the first getPreferences call.
     */
    public PreferenceHelper(Activity activity, int mode) {
        this.context = activity;
        this.prefsName = getPrefsName(activity);
        this.preferences = null;
    }

    public final void setEditing(boolean editing) {
        // Only leaving editing mode with an existing editor writes anything. The editor is not
        // cleared, so a later editing session reuses it.
        if ((!editing) && (this.editor != null)) {
            if (Build.VERSION.SDK_INT >= 9) {
                // apply is tried first on API 9 and later; an editor lacking apply throws
                // AbstractMethodError and falls back to synchronous commit.
                try {
                    this.editor.apply();
                } catch (AbstractMethodError e) {
                    this.editor.commit();
                }
            } else {
                this.editor.commit();
            }
        }
        this.editing = editing;
    }

    public static String getPrefsName(Context context) {
        // Example: package "com.example.app" gives "com.example.app_preferences", the name Android
        // uses for default shared preferences.
        return context.getPackageName() + "_preferences";
    }

    public Preference findPreference(CharSequence charSequence) {
        // Null until a screen is assigned, so lookups before that return null.
        if (this.screen == null) {
            return null;
        }
        return this.screen.findPreference(charSequence);
    }

    public final void dismissDialogs() {
        List<DialogInterface> copy = null;
        synchronized (this) {
            if (dialogs == null) {
                return;
            }
            // Copying and clearing under the lock lets dismiss run outside it, so dismiss
            // callbacks that touch this helper do not run while the lock is held.
            copy = new ArrayList(this.dialogs);
            dialogs.clear();
        }
        // Dismisses newest first, the reverse of the order in which dialogs were added.
        for (int i = -1 + copy.size(); i >= 0; i--)
            copy.get(i).dismiss();
    }

    public void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        List copy = null;
        synchronized (this) {
            if (this.activityResultListeners == null) {
                return;
            }
            copy = new ArrayList(this.activityResultListeners);
        }
        int j = copy.size();
        // Stops at the first listener that returns true, so later listeners never see a handled
        // result.
        for (int i = 0; i < j; i++)
            if (((ActivityResultListener) copy.get(i)).onActivityResult(requestCode, resultCode, data))
                break;
    }

    public void addDialog(DialogInterface dialog) {
        synchronized (this) {
            if (dialogs == null)
                dialogs = new ArrayList();
            dialogs.add(dialog);
        }
    }

    public void registerHandler(PreferenceHost host) {
    }

    public void addDestroyListener(ActivityDestroyListener destroyListener) {
        synchronized (this) {
            if (this.destroyListeners == null)
                this.destroyListeners = new ArrayList();
            // A listener already in the list is not added again, so it is notified once per
            // destroy.
            int i = this.destroyListeners.indexOf(destroyListener);
            if (i < 0)
                this.destroyListeners.add(destroyListener);
        }
    }


    public void notifyActivityDestroy() {
        int j;
        int i = 0;
        ArrayList copy = null;
        synchronized (this) {
            if (this.destroyListeners != null)
                copy = new ArrayList<ActivityDestroyListener>(this.destroyListeners);
        }
        if (copy != null) {
            j = copy.size();
            for (i = 0; i < j; i++)
                ((ActivityDestroyListener) copy.get(i)).onActivityDestroy();
        }
        // Dialogs are dismissed only after every destroy listener has run.
        dismissDialogs();
    }

    public void removeDialog(DialogInterface dialog) {
        synchronized (this) {
            if (this.dialogs == null)
                return;
            this.dialogs.remove(dialog);
        }
    }

    public void removeDestroyListener(ActivityDestroyListener listener) {
        synchronized (this) {
            if (this.destroyListeners != null)
                this.destroyListeners.remove(listener);
        }
    }

    public void notifyActivityStop() {
        List<ActivityStopListener> copy = null;
        synchronized (this) {
            if (this.stopListeners == null) {
                return;
            }
            copy = new ArrayList(this.stopListeners);
        }
        int j = copy.size();
        for (int i = 0; i < j; i++)
            copy.get(i).onActivityStop();
    }

    public SharedPreferences.Editor getEditor() {
        // In editing mode every call returns the same editor; otherwise each call returns a new
        // one that the caller must commit.
        if (this.editing) {
            if (this.editor == null) {
                this.editor = getPreferences().edit();
            }
            return this.editor;
        }
        return getPreferences().edit();
    }

    public long nextId() {
        synchronized (this) {
            // Post-increment returns the value before the increment: 0 first, then 1.
            return this.idCounter++;
        }
    }

    public SharedPreferences getPreferences() {
        if (this.preferences == null)
            this.preferences = this.context.getSharedPreferences(this.prefsName, this.prefMode);
        return this.preferences;
    }
}
