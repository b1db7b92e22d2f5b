/*
 * Fragment that shows a PreferenceScreen in a ListView. onCreate creates the PreferenceHelper for
 * the activity and registers the fragment with the helper and with TaskRegistry. onCreateView
 * inflates the layout and paints the background, and onChanged repaints it and refreshes the root
 * adapter. getListView finds android.R.id.list lazily, attaches the key listener and posts the
 * focus task. The screen is bound through bindPreferenceList or through message 1 to the
 * fragment's handler. Hierarchy state is saved and restored under the nebula:preferences bundle
 * key.
 */
package reader.preference;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import android.preference.Preference;
import android.preference.PreferenceScreen;
import com.example.novelaarmerge.R;

import app.callback.AdViewCallback;
import app.data.model.TaskRegistry;
import novel.ad.util.NovelUiUtils;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public abstract class PreferenceFragment extends Fragment implements PreferenceHost, AdViewCallback {

    /**
     * Created in onCreate; it is null before that.
     */
    public PreferenceHelper preferenceManager;
    public ListView listView;
    public boolean listBound;
    public boolean pendingRefresh;
    /**
     * Posted by getListView and removed in onDestroyView.
     */
    public final Runnable focusTask = new FocusAvailableTask(PreferenceFragment.this);
    public View.OnKeyListener keyListener = new PreferenceKeyListener(PreferenceFragment.this);
    /**
     * Receives message 1 to bind the screen; onDestroyView removes pending ones.
     */
    public Handler handler = new PreferenceHandler(PreferenceFragment.this);
    /**
     * The inflated layout; applyBackground skips painting while it is null.
     */
    public View rootView;

    /**
     * Notifies the helper of destroy and undoes the observer registration made in onCreate().
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        preferenceManager.notifyActivityDestroy();
        TaskRegistry.unregisterObserver(PreferenceFragment.this);
    }

    @Override
    public void onDestroyView() {
        // Clearing the cache makes the next getListView look the list up again in the newly
        // created view.
        listView = null;
        // Pending focus and bind work is dropped because both would use the list that was just
        // released.
        handler.removeCallbacks(focusTask);
        handler.removeMessages(1);
        super.onDestroyView();
    }

    /**
     * The host is set here and cleared in onStop(), so it is non-null only between the two calls.
     */
    @Override
    public void onStart() {
        super.onStart();
        preferenceManager.host = this;
    }

    @Override
    public void onStop() {
        super.onStop();
        // The stop notification is sent while the host is still set.
        preferenceManager.notifyActivityStop();
        preferenceManager.host = null;
    }

    /**
     * Looks up the list and caches it. It throws IllegalStateException before the view exists and
     * RuntimeException if android.R.id.list is absent or not a ListView. On the first lookup it
     * installs the key listener and posts the focus task.
     */
    public ListView getListView() {
        if (listView == null) {
            View viewContent = getView();
            if (viewContent == null) {
                throw new IllegalStateException("Content view not yet created");
            }
            View rawList = viewContent.findViewById(android.R.id.list);
            if (!(rawList instanceof ListView)) {
                throw new RuntimeException(
                        "Content has view with id attribute 'android.R.id.list' "
                                + "that is not a ListView class");
            }
            listView = (ListView) rawList;
            if (listView == null) {
                throw new RuntimeException(
                        "Your content must have a ListView whose id attribute is 'android.R.id.list'");
            }
            listView.setOnKeyListener(keyListener);
            handler.post(focusTask);
        }
        return listView;
    }

    /**
     * Returns the helper's screen field, which may be null; every caller in this fragment checks
     * for null.
     */
    public PreferenceScreen getPreferenceScreen() {
        return preferenceManager.screen;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
            Log.v("FragmentManager", "Fragment " + this + " received the following in onActivityResult(): requestCode: "
                    + requestCode + " resultCode: " + resultCode + " data: " + data);
        }
        // The result is handed to the helper for dispatch.
        preferenceManager.dispatchActivityResult(requestCode, resultCode, data);
    }

    /**
     * Static entry used by PreferenceHandler for message 1; it does the same work as
     * bindPreferenceList and does nothing when no screen is set.
     */
    public static void attachScreenList(PreferenceFragment fragment) {
        PreferenceScreen screen = fragment.getPreferenceScreen();
        if (screen != null) {
            ListView listView = fragment.getListView();
            screen.bind(listView);
        }
    }

    /**
     * Returns the cached field without a lookup. It is null before getListView runs and after
     * onDestroyView().
     */
    public static ListView getListOf(PreferenceFragment fragment) {
        return fragment.listView;
    }

    /**
     * Binds the screen to the list; it needs the view to exist, since getListView throws
     * otherwise.
     */
    public final void bindPreferenceList() {
        PreferenceScreen screen = getPreferenceScreen();
        if (screen != null) {
            ListView listView = getListView();
            screen.bind(listView);
        }
    }

    /**
     * Paints the root with the current fragment background color and tells the screen's root
     * adapter to redraw its rows.
     */
    public final void applyBackground() {
        // rootView is null until onCreateView() has inflated the layout.
        if (rootView != null) {
            rootView.setBackgroundColor(NovelUiUtils.getColorById(R.color.preference_list_fragment_bg));
        }
        PreferenceScreen screen = getPreferenceScreen();
        if (screen != null) {
            ((BaseAdapter) screen.getRootAdapter()).notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.bdreader_setting_preference_list_fragment, container, false);
        applyBackground();
        return rootView;
    }

    @Override
    public void onChanged(boolean isNightMode) {
        // Repaints only while the fragment is attached to an activity.
        if(isAdded()) {
            applyBackground();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helper is created here. Every other method that uses preferenceManager assumes
        // onCreate() has already run.
        preferenceManager = new PreferenceHelper(getActivity(), 100);
        preferenceManager.registerHandler(this);
        TaskRegistry.registerObserver(this, this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // State is restored only when there is saved state, a nebula:preferences bundle and a
        // screen at this point.
        if (savedInstanceState != null) {
            Bundle container = savedInstanceState.getBundle("nebula:preferences");
            PreferenceScreen preferenceScreen = getPreferenceScreen();
            if (container != null && preferenceScreen != null) {
                preferenceScreen.restoreHierarchyState(container);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Nothing is written when no screen is set, which matches the restore check in
        // onViewCreated.
        Preference preferenceScreen = getPreferenceScreen();
        if (preferenceScreen != null) {
            Bundle container = new Bundle();
            preferenceScreen.saveHierarchyState(container);
            outState.putBundle("nebula:preferences", container);
        }
    }
}
