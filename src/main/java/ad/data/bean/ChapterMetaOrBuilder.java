/*
 * Read-side interface for ChapterMeta that adds nothing to the protobuf-lite base.
 */
package ad.data.bean;

import com.google.protobuf.MessageLiteOrBuilder;

public interface ChapterMetaOrBuilder extends MessageLiteOrBuilder {
}
