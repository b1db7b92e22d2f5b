/*
 * Interface that extends the platform DialogInterface and adds no members of its own.
 */
package app.widget.dialog;

import android.content.DialogInterface;

public interface AlertDialogInterface extends DialogInterface {
}
