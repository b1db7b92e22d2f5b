/*
 * Empty abstract class that declares no members or behaviour.
 */
package app.item;

abstract public class BookmarkBase {
}
