package app.shelf.model;

import java.util.List;

import novel.lastpage.ui.CommentData;
import app.shelf.model.page.PageSorter;

/**
 * A book's page list, its sorter and comment configuration.
 */
public class BookPages {
    public List<PageRef> pages;
    public PageSorter sorter;
    public CommentData config;
    /** The chapter's danmu (bullet screen) items. */
    public app.novel.sdk.reader.data.local.model.bullet.BulletScreen bulletScreen;

    public CommentData getConfig() {
        return this.config;
    }
}
