/*
 * A toolbar component whose opaque tag object can be read and replaced.
 */
package app.toolbar;

public interface ToolbarAccessor extends ToolbarComponent {

  Object getTag();

  Object setTag(Object tag);

}
