package novel.reader.core.shelf.ui.group;

/**
 * A shelf group the user just created: its id (empty until the shelf gives it one), its name and
 * the id of the suggested group it was made from (empty when typed by hand).
 */
public class ShelfGroupItem {
    public String id;
    public String name;
    public String autoGroupId;

    public ShelfGroupItem(String id, String name, String autoGroupId) {
        this.id = id;
        this.name = name;
        this.autoGroupId = autoGroupId;
    }
}
