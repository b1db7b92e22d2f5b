package app.item;

import app.reader.proto.MessageInput;
import app.reader.proto.MessageParser;
import app.reader.proto.ParseRegistry;

public final class BookmarkListParser extends MessageParser {
    @Override
    public Object parsePartialFrom(MessageInput input, ParseRegistry er) {
        // Builds an ItemList straight from the input stream; ItemList.PARSER is cast to
        // MessageParser and used by LoadBookmarkTask.
        return new ItemList(input, er, null);
    }

    public BookmarkListParser() {
    }
}
