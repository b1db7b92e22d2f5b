/*
 * Lets a caller learn whether a text press or release hit a clickable span.
 */
package app.ui.view;

import android.view.MotionEvent;
import android.widget.TextView;

public interface LinkTouchCallback {

    void onNonLinkTouch(TextView textView, MotionEvent event);

    void onLinkTouch(TextView textView, MotionEvent event);

}
