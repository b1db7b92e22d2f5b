/*
 * Marker interface with no members of its own; implementing it only adds the SchemeCallback type.
 */
package app.base.listener;

import app.zenbezo.SchemeCallback;

public interface ActivityListener extends SchemeCallback {
}
