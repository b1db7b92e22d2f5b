package app.catalog.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

/**
 * Protocol buffer parser for Catalog messages.
 *
 * @see Catalog
 */
public final class ReaderConfigParser extends AbstractParser<Catalog> {
    /**
     * Parses a protocol buffer message from the given input.
     *
     * @param input  the input source for reading protocol buffer data
     * @param extensionRegistry  the extension registry for custom extensions
     * @return a new Catalog instance parsed from the input
     */
    @Override
    public Catalog parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // Parsing is delegated to the Catalog constructor that reads from the input.
        return new Catalog(input, extensionRegistry, null);
    }
}
