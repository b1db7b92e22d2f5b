package app.reader.menu;

/**
 * Marker type passed as the token to LoadingView2.show.
 */
public interface LoadingTarget {
}
