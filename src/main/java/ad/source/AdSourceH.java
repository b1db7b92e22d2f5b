/*
 * Empty class implementing KeepMarker that adds no members of its own.
 */
package ad.source;

import app.reader.manager.KeepMarker;

public class AdSourceH implements KeepMarker {
}
