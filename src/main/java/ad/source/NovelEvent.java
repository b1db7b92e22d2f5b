package ad.source;

import app.reader.manager.KeepMarker;

/**
 * Posted when the novel pages are to close (their listeners finish the page they belong to).
 */
public class NovelEvent implements KeepMarker {
}
