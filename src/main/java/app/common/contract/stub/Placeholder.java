/*
 * SchemeCallback placeholder whose getText always returns null.
 */
package app.common.contract.stub;

import app.zenbezo.SchemeCallback;

public class Placeholder implements SchemeCallback {

    public Placeholder() {
    }

    public String getText() {
        return null;
    }

}
