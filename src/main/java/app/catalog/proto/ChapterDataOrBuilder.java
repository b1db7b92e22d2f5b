package app.catalog.proto;

import com.google.protobuf.MessageLiteOrBuilder;


// begin interface ChapterDataOrBuilder
public interface ChapterDataOrBuilder extends MessageLiteOrBuilder {
}
// end interface ChapterDataOrBuilder
