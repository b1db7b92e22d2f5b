package app.toolbar2;

/**
 * Listeners take this type but cast it to MenuHost, so implementers must extend it.
 */
public interface ToolbarController extends ToolbarDelegate {

}
