package app.catalog.proto;

// Marker type; only used to tell constructors apart.
public abstract class MessageBase {
}
