package app.reader.action;

/**
 * Which images are scaled to fit the screen.
 */
public enum ImageFitMode {
    none,
    covers,
    all,
}
