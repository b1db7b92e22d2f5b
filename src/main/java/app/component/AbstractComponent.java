/*
 * Abstract base that only implements SchemeCallback and declares no members of its own.
 */
package app.component;

import app.zenbezo.SchemeCallback;

public abstract class AbstractComponent implements SchemeCallback {
}
