/*
 * Empty abstract base with no members, serving only as a type to extend.
 */
package novel.ui.slide;

public abstract class SlidingDelegate {
}
