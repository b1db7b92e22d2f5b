package novel.shelf.group;

import java.util.ArrayList;
import java.util.List;

import app.novel.detail.ShelfBook;

/**
 * A group cell of the bookshelf: the group's name and the books in it, with the texts its cell
 * shows.
 */
public class NovelShelfGroupData extends NovelShelfItemData {

    public String groupId;
    public String groupName;
    public String title;
    public String autoDesc;
    public String stateText;
    public String updateInfo;
    public String bookCountText;
    public String[] coverUrls;
    public List<ShelfBook> books = new ArrayList<>();
    public int bookCount;
    public int newCount;
    public int selectedCount;
    public int sortType;

    public NovelShelfGroupData() {
        type = TYPE_GROUP;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public void setNewFlag(boolean isNew) {
        this.isNew = isNew;
    }
}
