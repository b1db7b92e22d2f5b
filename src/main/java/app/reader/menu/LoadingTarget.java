package app.reader.menu;

/**
 * Marker type passed as the token to LoadingView.show.
 */
public interface LoadingTarget {
}
