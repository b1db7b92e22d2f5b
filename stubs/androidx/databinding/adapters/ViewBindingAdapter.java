// Stands for androidx.databinding:databinding-adapters' ViewBindingAdapter (not served).
package androidx.databinding.adapters;

import android.view.View;

public class ViewBindingAdapter {
    /** android:onClick together with android:clickable: the listener is set first, since it makes the view clickable. */
    public static void setOnClick(View view, View.OnClickListener clickListener, boolean clickable) {
        view.setOnClickListener(clickListener);
        view.setClickable(clickable);
    }
}
