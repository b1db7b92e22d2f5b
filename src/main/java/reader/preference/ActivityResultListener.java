/*
 * Callback contract that receives an activity result's request code, result code and Intent, and
 * returns a boolean.
 */
package reader.preference;

import android.content.Intent;

public interface ActivityResultListener {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);
}
