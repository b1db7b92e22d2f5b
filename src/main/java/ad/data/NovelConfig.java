package ad.data;

/**
 * Switches of the novel pages' behaviour.
 */
public final class NovelConfig {

    private NovelConfig() {
    }

    /**
     * Whether a pay preview shown inside the reader's list (scroll mode) follows that list's touch
     * and scroll state; it does.
     */
    public static boolean isEnabled() {
        return true;
    }
}
