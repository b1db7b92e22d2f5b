package app.toolbar;

/**
 * Common type of the toolbar roles a page takes (delegate and accessor); it declares nothing itself.
 */
public interface ToolbarComponent {
}
