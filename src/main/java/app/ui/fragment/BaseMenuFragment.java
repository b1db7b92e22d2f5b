package app.ui.fragment;

import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * Base of the reader's menu pages and the novel home's tab pages.
 */
public class BaseMenuFragment extends Fragment {

    /** The context the page draws its resources from (its host activity). */
    public Context getMenuContext() {
        return getContext();
    }
}
