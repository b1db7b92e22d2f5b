/*
 * Abstract source of the string that MessageHandler logs as the page.
 */
package app.message;

public abstract class MessageKey {
    public abstract String key();
}
