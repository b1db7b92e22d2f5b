package app.item;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;


public final class BookmarkListParser extends AbstractParser<ItemList> {
    @Override
    public ItemList parsePartialFrom(CodedInputStream input, ExtensionRegistryLite er) throws InvalidProtocolBufferException {
        // Builds an ItemList straight from the input stream; LoadBookmarkTask reads the bookmark
        // file through ItemList.PARSER.
        return new ItemList(input, er, null);
    }

    public BookmarkListParser() {
    }
}
