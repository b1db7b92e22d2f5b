/*
 * Hosts a NovelTab in a fragment and forwards the fragment lifecycle to it. The tab comes from the
 * subclass's createTab in onAttach, gets host type 2 and the activity, and its view is built once
 * and reused across onCreateView calls after being taken off its old parent. Each instance adds
 * itself to ShelfState's fragment list in onCreate and removes itself in onDestroy. The
 * pendingStart and pendingResume flags, when already true at onViewCreated, make it call the tab's
 * deferred start and resume once.
 */
package novel.home.shelf.tabs;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.searchbox.discovery.novel.tab.NovelTab;

import app.novel.detail.NovelLog;
import app.theme.NightMode;

import app.ui.fragment.BaseMenuFragment;

public abstract class NovelTabBaseFragment extends BaseMenuFragment implements TabPageMarker {

    /**
     * Set by ShelfState.createFragment right after construction and handed to createTab in
     * onAttach.
     */
    public TabInfo info;

    /** The layout shown when createTab gives no tab; 0 shows nothing. */
    public int layoutId;

    /**
     * True from onViewCreated until onDestroyView.
     */
    public boolean viewCreated;

    /**
     * Cached tab view, made on the first onCreateView and kept through onDestroyView so a later
     * onCreateView reuses it.
     */
    public View view;

    /**
     * Null when createTab gives no tab; every forward to it is null-guarded.
     */
    public NovelTab tab;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        NovelLog.logDebugWithTag("NovelTabBaseFragment", "onAttach");
        tab = createTab(context, info);
        if (tab != null) {
            tab.setHostType(2);
            tab.setActivity(getActivity());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NovelLog.logDebugWithTag("NovelTabBaseFragment", "onCreate");
        // Registration is what lets ShelfState.getBookShelfTab find this fragment's tab.
        ShelfState.getInstance().addFragment(this);
    }

    public abstract NovelTab createTab(Context context, TabInfo info);

    /**
     * Returns the tab's view, created once and detached from any previous parent, or the
     * layout resource's view when there is no tab.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NovelLog.logDebugWithTag("NovelTabBaseFragment", "onCreateView");
        View contentView = null;
        if (tab != null) {
            if (view == null) {
                view = tab.onCreateView(inflater, container, savedInstanceState);
                // The tab's onViewCreated runs only with the first creation, not when the cached
                // view is reused.
                tab.onViewCreated();
            }
            contentView = view;
            // The cached view may still sit in a container from an earlier view lifecycle;
            // detaching it avoids IllegalStateException when the fragment adds it again.
            try {
                ViewGroup vp = (ViewGroup) view.getParent();
                if (vp != null) {
                    vp.removeView(view);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (layoutId != 0) {
                contentView = inflater.inflate(layoutId, container, false);
            }
        }
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        NovelLog.logDebugWithTag("NovelTabBaseFragment", "onViewCreated");
        viewCreated = true;
        // viewCreated was just set, so each deferred call runs whenever its flag is set, and
        // clearing the flag first keeps it to one delivery.
        if (pendingStart && viewCreated) {
            pendingStart = false;
            if (tab != null) {
                tab.onPendingStart();
            }
        }
        if (pendingResume && viewCreated) {
            pendingResume = false;
            if (tab != null) {
                tab.onPendingResume();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        NovelLog.logDebugWithTag("NovelTabBaseFragment", "onStop");
        if (tab != null) {
            tab.onStop();
        }
    }

    /**
     * Set outside this class to defer the tab's start until onViewCreated; cleared once delivered.
     */
    public boolean pendingStart;

    @Override
    public void onStart() {
        super.onStart();
        NovelLog.logDebugWithTag("NovelTabBaseFragment", "onStart");
    }

    /**
     * Set outside this class to defer the tab's resume until onViewCreated; cleared once
     * delivered.
     */
    public boolean pendingResume;

    @Override
    public void onResume() {
        super.onResume();
        NovelLog.logDebugWithTag("NovelTabBaseFragment", "onResume");
        if (tab != null) {
            tab.onResume();
        }
        // Night mode is pushed on every resume, so a change made while the fragment was paused
        // reaches the tab.
        final boolean isNightMode = NightMode.isNightMode();
        if (tab != null) {
            tab.onNightModeChanged(isNightMode);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        NovelLog.logDebugWithTag("NovelTabBaseFragment", "onPause");
        if (tab != null) {
            tab.onPause();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        NovelLog.logDebugWithTag("NovelTabBaseFragment", "onDestroyView");
        // The tab and cached view survive this; only the flag resets, so a later onViewCreated can
        // deliver pending calls again.
        viewCreated = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        NovelLog.logDebugWithTag("NovelTabBaseFragment", "onDestroy");
        final ShelfState sh = ShelfState.getInstance();
        // Removal is skipped when the list is null or empty.
        if (sh.fragments != null && sh.fragments.size() > 0) {
            sh.fragments.remove(this);
        }
        if (tab != null) {
            tab.onDestroy();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        NovelLog.logDebugWithTag("NovelTabBaseFragment", "onDetach");
        if (tab != null) {
            tab.onDetach();
        }
    }

    @Override
    public void setMenuVisibility(boolean visible) {
        // The base class is told only about real changes in menu visibility.
        if (isMenuVisible() == visible) {
            return;
        }
        super.setMenuVisibility(visible);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Becoming visible lets a deferred start run; start stays deferred while not visible.
        super.setUserVisibleHint(isVisibleToUser);
    }
    
}
