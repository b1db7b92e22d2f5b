/*
 * A SchemeCallback whose constructor accepts a path and keeps no state.
 */
package app.common.contract.ref;

import app.zenbezo.SchemeCallback;

public class NamedRef implements SchemeCallback {
    public NamedRef(String path) {
    }
}
