/*
 * Lets protobuf's AbstractParser entry points build ChapterMeta messages by handing each stream to
 * the message's parsing constructor with a null marker.
 */
package ad.data.bean;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

public final class ChapterMetaParser extends AbstractParser<ChapterMeta> {

    @Override
    public ChapterMeta parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return new ChapterMeta(input, extensionRegistry, null);
    }
}
