package app.reader.view;

/**
 * What draws a page's footer items (battery, clock, reading progress, free text).
 */
public interface PageFooter {
}
