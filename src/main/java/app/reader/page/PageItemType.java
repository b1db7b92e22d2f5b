package app.reader.page;

/**
 * What a row of the lite reader's page list shows.
 */
public enum PageItemType {
    Ready,
    /** The page is still being laid out (the engine's loading state). */
    Preparing,
    Empty,
    Failed_Data,
    Failed_Pay,
    Failed_Login,
    UNSHELVE,
    CHAPTER_TITLE_HAS_FILTER,
    AD,
    OPERATE_BANNER,
    BOOKS_RECOMMEND,
    CHAPTER_END_COMMENT,
    BOOK_TAIL_THANKS,
    LOADING_TOP,
    LOADING_BOTTOM,
    LOADING_TOP_ERROR,
    LOADING_BOTTOM_ERROR
}
