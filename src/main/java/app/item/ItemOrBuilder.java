/*
 * Marker type implemented by Item, adding no members to MessageLiteOrBuilder.
 */
package app.item;

import com.google.protobuf.MessageLiteOrBuilder;

public interface ItemOrBuilder extends MessageLiteOrBuilder {

}
