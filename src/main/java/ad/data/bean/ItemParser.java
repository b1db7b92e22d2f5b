package ad.data.bean;

import serial.proto.AbstractParser;
import serial.proto.CodedInputStream;
import ad.data.bean.ExtensionRegistryLite;
import serial.proto.InvalidProtocolBufferException;

/**
 * Parser for Book2 messages; each call decodes one message from the stream.
 */
public final class ItemParser extends AbstractParser<Book2> {

    @Override
    public Book2 parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // The last argument is the AccessMarker slot and is always null.
        return new Book2(input, extensionRegistry, null);
    }
}
