// Stand-in for the reading engine's host ad policy (the engine is not in this repo).
package engine.core.common.ad;

public interface ChapterAdPolicy {
    /** Whether the host allows an ad on an unlocked chapter. */
    boolean isAdAllowed();
}
