/*
 * Interface that only extends SchemeCallback and declares no methods of its own.
 */
package app.bridge;

import app.zenbezo.SchemeCallback;

public interface NativeApi extends SchemeCallback {
}
