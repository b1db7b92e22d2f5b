/*
 * Pairs a LoadUpCallback with one page item from its result, so later tasks can reach both
 * together.
 */
package app.ixletia.adapter;

import app.reader.page.PageItem;

public class ChapterLoadHolder {
    public final LoadUpCallback owner;
    public final PageItem chapter;

    public ChapterLoadHolder(LoadUpCallback owner, PageItem chapter) {
        this.owner = owner;
        this.chapter = chapter;
    }
}
