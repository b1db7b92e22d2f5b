package ad.data.bean;

/**
 * Marker type for the extra argument of the internal message constructors; always passed as null.
 */
public abstract class AccessMarker {
}
