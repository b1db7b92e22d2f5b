package novel.shelf.group;

/**
 * One shelf group as stored in the "novelshelfgroup" table: its id, owner, the ids of the books in
 * it, its name and description, and when it was made and last edited.
 */
public class ShelfBook {
    public String groupId;
    public String userId;
    /** Book ids of the group, joined into one string. */
    public String gidList;
    public String groupName;
    public String groupDesc;
    public long createTime;
    public long editTime;
}
