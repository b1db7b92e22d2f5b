package novel.shelf.group;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import app.bookshelf.db.task.DownloadModule;
import app.novel.freeread.BookShelfManager;
import app.novel.reader.NovelUtility;

/**
 * The user's shelf groups: makes, renames and deletes them and moves books in and out. The groups
 * are rows of the shelf-group table (DownloadModule) owned by the current user; a group's books
 * are its gidList, the book ids joined with ','. The list is cached until something changes it.
 */
public class ShelfGroupOwner {
    public static final String SEPARATOR = ",";

    public static volatile ShelfGroupOwner instance;

    public List<ShelfBook> groups;

    public static ShelfGroupOwner getInstance() {
        if (instance == null) {
            synchronized (ShelfGroupOwner.class) {
                if (instance == null) {
                    instance = new ShelfGroupOwner();
                }
            }
        }
        return instance;
    }

    /** How many groups the shelf shows. */
    public static int getCount() {
        return getInstance().getGroups().size();
    }

    public static int getGroupCount() {
        return getCount();
    }

    /** Drops the cached groups after a change; the shelf rebuilds its cells on its next load. */
    public synchronized void clearCache() {
        groups = null;
        app.bookshelf.db.task.NovelBookManager.getInstance().chapterDataRefresh = true;
    }

    public synchronized List<ShelfBook> getGroups() {
        if (groups == null) {
            List<ShelfBook> stored = DownloadModule.getInstance().getGroupsByUid(NovelUtility.getDeviceId());
            groups = stored != null ? stored : new ArrayList<ShelfBook>();
        }
        return groups;
    }

    public ShelfBook getGroup(String groupId) {
        for (ShelfBook group : getGroups()) {
            if (TextUtils.equals(group.groupId, groupId)) {
                return group;
            }
        }
        return null;
    }

    /** The books of the shelf that are in the group, in shelf order. */
    public List<app.novel.detail.ShelfBook> getBooksInGroup(String groupId) {
        List<app.novel.detail.ShelfBook> result = new ArrayList<>();
        ShelfBook group = getGroup(groupId);
        List<app.novel.detail.ShelfBook> shelf = BookShelfManager.getInstance().shelfDatas;
        if (group == null || shelf == null) {
            return result;
        }
        List<String> ids = splitIds(group.gidList);
        for (app.novel.detail.ShelfBook book : shelf) {
            if (book != null && ids.contains(String.valueOf(book.gid))) {
                result.add(book);
            }
        }
        return result;
    }

    /**
     * Makes a group holding the books of the given ids (none for null); false when the name is
     * empty or another group of the user has it.
     */
    public boolean createGroup(String name, String description, List<String> gids) {
        if (TextUtils.isEmpty(name) || hasName(name, null)) {
            return false;
        }
        List<String> ids = gids != null ? new ArrayList<>(gids) : new ArrayList<String>();
        // the books leave the groups they were in
        removeGroupBooks(null, ids);
        long now = System.currentTimeMillis();
        ShelfBook group = new ShelfBook();
        group.groupId = String.valueOf(now);
        group.userId = NovelUtility.getDeviceId();
        group.groupName = name;
        group.groupDesc = description;
        group.gidList = TextUtils.join(SEPARATOR, ids);
        group.createTime = now;
        group.editTime = now;
        DownloadModule.getInstance().addGroup(group);
        clearCache();
        return true;
    }

    /** Renames a group and sets its description; false when the name is empty or taken. */
    public boolean modifyGroup(String groupId, String name, String description) {
        ShelfBook group = getGroup(groupId);
        if (group == null || TextUtils.isEmpty(name) || hasName(name, groupId)) {
            return false;
        }
        group.groupName = name;
        group.groupDesc = description;
        group.editTime = System.currentTimeMillis();
        DownloadModule.getInstance().updateGroup(group);
        clearCache();
        return true;
    }

    /** Deletes a group (its books stay on the shelf, ungrouped); the listener hears when it is done. */
    public void deleteGroup(String groupId, ResultListener listener) {
        DownloadModule.getInstance().asyncDeleteGroup(NovelUtility.getDeviceId(), groupId, listener);
        clearCache();
    }

    /** Takes the books out of the given group, or out of every group when groupId is null. */
    public void removeGroupBooks(String groupId, List<String> gids) {
        if (gids == null || gids.isEmpty()) {
            return;
        }
        for (ShelfBook group : new ArrayList<>(getGroups())) {
            if (groupId != null && !TextUtils.equals(group.groupId, groupId)) {
                continue;
            }
            List<String> ids = splitIds(group.gidList);
            if (ids.removeAll(gids)) {
                group.gidList = TextUtils.join(SEPARATOR, ids);
                group.editTime = System.currentTimeMillis();
                DownloadModule.getInstance().updateGroup(group);
            }
        }
        clearCache();
    }

    /** Books added to the shelf from outside a group stand ungrouped: they leave every group. */
    public void addToDefaultGroup(List<String> gids) {
        removeGroupBooks(null, gids);
    }

    public boolean hasName(String name, String exceptGroupId) {
        for (ShelfBook group : getGroups()) {
            if (TextUtils.equals(group.groupName, name) && !TextUtils.equals(group.groupId, exceptGroupId)) {
                return true;
            }
        }
        return false;
    }

    public static List<String> splitIds(String gidList) {
        List<String> ids = new ArrayList<>();
        if (!TextUtils.isEmpty(gidList)) {
            for (String id : gidList.split(SEPARATOR)) {
                if (!TextUtils.isEmpty(id.trim())) {
                    ids.add(id.trim());
                }
            }
        }
        return ids;
    }
}
