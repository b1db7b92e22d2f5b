package app.novel.core.reader.model;

/**
 * One catalog entry of a pirated (third-party site) book: chapter title and page url, sent to the
 * reader as JSON.
 */
public class MenuBean {
    public String title;
    public String url;
}
