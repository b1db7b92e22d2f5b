/*
 * Generic interface with no methods; implementing it requires no code.
 */
package app.novel.reader.player.callback;

public interface Holder<T> {
}
