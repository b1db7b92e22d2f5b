/*
 * Implementation of SchemeCallback that has only a public no-argument constructor.
 */
package app.core.singleton;

import app.zenbezo.SchemeCallback;

public class DefaultImpl implements SchemeCallback {

    public DefaultImpl() {
    }

}
