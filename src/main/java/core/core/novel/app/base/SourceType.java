package core.core.novel.app.base;

/**
 * Where an account action (such as a login) is started from; key is the value sent with it.
 */
public enum SourceType {
    NATIVE("native");

    public final String key;

    SourceType(String key) {
        this.key = key;
    }
}
