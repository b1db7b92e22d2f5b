/*
 * Extends ToolbarDelegate and adds no methods of its own.
 */
package app.toolbar;

public interface ToolbarController extends ToolbarDelegate {

}
