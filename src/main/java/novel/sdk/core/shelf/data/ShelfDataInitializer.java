package novel.sdk.core.shelf.data;

/**
 * Made once when the novel JS bridge class loads.
 */
public class ShelfDataInitializer {
}
