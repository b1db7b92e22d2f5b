/*
 * A SchemeCallback implementation with no members of its own.
 */
package app.common.contract.stub;

import app.zenbezo.SchemeCallback;

public class EmptyStub implements SchemeCallback {
}
