/*
 * Adds resolve(Object) and current() to ToolbarComponent, both returning Object.
 */
package app.toolbar;

public interface ToolbarDelegate extends ToolbarComponent {
  Object resolve(Object extra);

  Object current();
}
