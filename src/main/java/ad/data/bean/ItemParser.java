package ad.data.bean;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Parser for Book messages; each call decodes one message from the stream.
 */
public final class ItemParser extends AbstractParser<Book> {

    @Override
    public Book parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // The last argument is the AccessMarker slot and is always null.
        return new Book(input, extensionRegistry, null);
    }
}
