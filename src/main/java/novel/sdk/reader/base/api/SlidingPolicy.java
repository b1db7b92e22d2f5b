package novel.sdk.reader.base.api;

/**
 * A page that decides whether its content may be slid away right now.
 */
public interface SlidingPolicy {
    boolean isSwipeEnabled();
}
