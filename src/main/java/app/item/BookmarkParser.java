package app.item;

import app.reader.proto.MessageInput;
import app.reader.proto.MessageParser;
import app.reader.proto.ParseRegistry;

public final class BookmarkParser extends MessageParser {
    @Override
    public Object parsePartialFrom(MessageInput input, ParseRegistry er) {
        // Builds an Item directly from the input stream using the given registry.
        return new Item(input, er, null);
    }

    public BookmarkParser() {
    }
}
