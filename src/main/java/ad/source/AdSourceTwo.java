/*
 * Empty class implementing SchemeCallback that adds no members of its own.
 */
package ad.source;

import app.zenbezo.SchemeCallback;

public class AdSourceTwo implements SchemeCallback {
}
