/*
 * Interface for objects that hand back a single View on request.
 */
package app.reader.menu;

import android.view.View;

public interface BitmapViewProvider {
    View getBitmapView();
}
