/*
 * Marker interface adding no members beyond those of SchemeCallback.
 */
package app.common.contract;

import app.zenbezo.SchemeCallback;

public interface ServiceMarker extends SchemeCallback {
}
