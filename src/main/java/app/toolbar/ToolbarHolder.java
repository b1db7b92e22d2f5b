package app.toolbar;

/**
 * Target type for ToolbarUtils, whose tag must be a ToolbarTag or null.
 */
public interface ToolbarHolder extends ToolbarAccessor {

  /** The context the toolbar is built in. */
  android.content.Context getContext();

}
