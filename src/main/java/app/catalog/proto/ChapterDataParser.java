/*
 * Parser for ChapterData: each parsePartialFrom call runs ChapterData's stream-parsing
 * constructor, and AbstractParser builds its other parse methods on top of it.
 */
package app.catalog.proto;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

public final class ChapterDataParser extends AbstractParser<ChapterData> {

    @Override
    public ChapterData parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new ChapterData(input, extensionRegistry, null);
    }
}
