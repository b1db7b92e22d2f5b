package app.catalog.proto;

/**
 * Placeholder argument type for the message constructors.
 */
public abstract class ProtoBase {
}
