package app.novel.freeread;

/**
 * Pairs a FreeInfoHandler with its BookFreeInfo; FreeInfoHandler sets one as a countdown
 * scheduler's binding.
 */
public class FreeResult {
    public final FreeInfoHandler handler;
    public final BookFreeInfo freeInfo;

    public FreeResult(FreeInfoHandler freeInfoHandler, BookFreeInfo bookFreeInfo) {
        this.handler = freeInfoHandler;
        this.freeInfo = bookFreeInfo;
    }
}
