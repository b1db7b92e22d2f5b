package app.reader.menu;

import android.widget.TextView;

/**
 * Caches a chapter row's title and postfix text views; the holder is stored as the row's tag.
 */
public class ReversibleItemHolder {
    public TextView postfixView;
    public TextView titleView;
}
