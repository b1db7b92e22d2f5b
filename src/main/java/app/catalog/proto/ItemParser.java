/*
 * Parser for Item: parsePartialFrom runs Item's stream-parsing constructor, which AbstractParser's
 * other parse methods build on.
 */
package app.catalog.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

public final class ItemParser extends AbstractParser<Item> {

    @Override
    public Item parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new Item(input, extensionRegistry, null);
    }
}
