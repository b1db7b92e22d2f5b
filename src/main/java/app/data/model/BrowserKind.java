/*
 * Fixed set of five constants, each usable where a SchemeCallback is expected.
 */
package app.data.model;

import app.zenbezo.SchemeCallback;

public enum BrowserKind implements SchemeCallback{
    SWAN,
    BROWSER,
    LIGHT,
    OTHER,
    NA,
}
