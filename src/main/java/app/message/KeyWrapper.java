/*
 * MessageKey that forwards key() to a wrapped RawKey. The tag argument is accepted but not stored.
 */
package app.message;

public class KeyWrapper extends MessageKey {
    public RawKey inner;
    public KeyWrapper(RawKey raw, String tag) {
        this.inner = raw;
    }
    @Override
    public String key() {
        return inner.key();
    }
}
