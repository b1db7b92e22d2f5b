package novel.util;

/**
 * Where a reply of the novel API came from.
 */
public enum ResponseSource {
    NETWORK
}
