package novel.reader.core.shelf.ui.group;

import java.util.Set;

/**
 * The groups created on the create-group page since the app started.
 */
public final class ShelfGroupRegistry {
    public static Set<ShelfGroupItem> pendingGroups;

    private ShelfGroupRegistry() {
    }
}
