/*
 * Protocol-buffer parser that builds one Item by passing the coded stream and extension registry
 * to Item's parsing constructor.
 */
package app.item;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;


public final class BookmarkParser extends AbstractParser<Item> {
    @Override
    public Item parsePartialFrom(CodedInputStream input, ExtensionRegistryLite er) throws InvalidProtocolBufferException {
        return new Item(input, er, null);
    }

    public BookmarkParser() {
    }
}
