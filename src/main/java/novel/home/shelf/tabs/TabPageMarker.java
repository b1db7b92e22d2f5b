/*
 * Empty marker interface implemented by NovelTopTabFragment.
 */
package novel.home.shelf.tabs;

public interface TabPageMarker {

        }
