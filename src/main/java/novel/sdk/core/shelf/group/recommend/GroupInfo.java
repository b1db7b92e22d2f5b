package novel.sdk.core.shelf.group.recommend;

import java.util.List;

/**
 * A shelf group suggested to the user: its id, its name and the ids of the books it would hold.
 */
public class GroupInfo {
    public String id;
    public String name;
    public List<String> bookIds;
    /** Titles of the suggested group's books. */
    public List<String> recommendBooks;
}
