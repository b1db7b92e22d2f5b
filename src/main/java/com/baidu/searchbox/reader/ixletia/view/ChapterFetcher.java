package com.baidu.searchbox.reader.ixletia.view;

/**
 * Scroll info of the lite reader's page list: the list height once layout has measured it (0 until
 * then), and whether a jump to a position was requested, so the next page change is not counted as
 * a turn by the reader.
 */
public class ChapterFetcher {
    public int measuredHeight;
    public boolean jumpRequested;
}
