package app.catalog.proto;

import app.base.reader.lib.proto.MessageLiteOrBuilder;

// begin interface ChapterDataOrBuilder
public interface ChapterDataOrBuilder extends MessageLiteOrBuilder {
}
// end interface ChapterDataOrBuilder
