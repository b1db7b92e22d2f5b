/*
 * Marker type for ItemList and its builder, adding nothing to MessageLiteOrBuilder.
 */
package app.item;

import com.google.protobuf.MessageLiteOrBuilder;

public interface ItemListOrBuilder extends MessageLiteOrBuilder {

}
