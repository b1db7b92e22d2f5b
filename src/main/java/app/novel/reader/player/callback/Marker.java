/*
 * Interface with no methods; classes implement it without adding any members.
 */
package app.novel.reader.player.callback;

public interface Marker {
}
