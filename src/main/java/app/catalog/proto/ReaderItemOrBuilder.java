package app.catalog.proto;

import com.google.protobuf.MessageLiteOrBuilder;

/**
 * Common type of ReaderItem and ReaderItemBuilder.
 *
 * @see ReaderItem
 */
public interface ReaderItemOrBuilder extends MessageLiteOrBuilder {
}
