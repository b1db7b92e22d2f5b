/*
 * Shared by Item and ItemBuilder; it adds nothing beyond MessageLiteOrBuilder.
 */
package app.catalog.proto;

import com.google.protobuf.MessageLiteOrBuilder;

public interface ItemOrBuilder extends MessageLiteOrBuilder {
}
