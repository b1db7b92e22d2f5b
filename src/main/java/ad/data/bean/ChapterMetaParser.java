package ad.data.bean;

import serial.proto.AbstractParser;
import serial.proto.CodedInputStream;
import ad.data.bean.ExtensionRegistryLite;
import serial.proto.InvalidProtocolBufferException;

/**
 * Parser for ChapterMeta; decoding is done in the stream constructor.
 */
public final class ChapterMetaParser extends AbstractParser<ChapterMeta> {

    @Override
    public ChapterMeta parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        // The null fills the AccessMarker slot.
        return new ChapterMeta(input, extensionRegistry, null);
    }
}
