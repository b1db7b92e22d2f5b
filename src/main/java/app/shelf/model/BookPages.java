package app.shelf.model;

import java.util.List;

import novel.lastpage.ui.CommentData;
import app.novel.sdk.reader.data.local.model.bullet.BulletScreen;

/**
 * A book's page list, its danmu (bullet screen) and comment configuration.
 */
public class BookPages {
    public List<PageRef> pages;
    public BulletScreen bulletScreen;
    public CommentData config;

    public CommentData getConfig() {
        return this.config;
    }
}
