/*
 * Empty abstract base implementing SchemeCallback that declares no members of its own.
 */
package ad.source;

import app.zenbezo.SchemeCallback;

public abstract class AbstractAdSourceD implements SchemeCallback {
}
