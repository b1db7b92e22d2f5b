/*
 * Key listener installed on the fragment's ListView that forwards each key event to the selected
 * Preference, together with its row view. It returns false, leaving the event unconsumed, when no
 * Preference is selected.
 */
package reader.preference;

import android.view.KeyEvent;
import android.view.View;

import android.preference.Preference;

public class PreferenceKeyListener implements View.OnKeyListener {

    public final PreferenceFragment fragment;

    public PreferenceKeyListener(PreferenceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        Object selectedItem = PreferenceFragment.getListOf(fragment).getSelectedItem();
        if (selectedItem instanceof Preference) {
            View selectedView = PreferenceFragment.getListOf(fragment).getSelectedView();
            return ((Preference) selectedItem).onKey(selectedView, keyCode, event);
        }
        return false;
    }
}
