package ad.data.bean;

import serial.proto.MessageLiteOrBuilder;

/**
 * Read interface for ChapterMeta; it adds no methods of its own.
 */
public interface ChapterMetaOrBuilder extends MessageLiteOrBuilder {
}
