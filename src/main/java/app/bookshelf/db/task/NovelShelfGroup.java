/*
 * Holds one shelf group and converts it between a ShelfBook entity, a Cursor row of the
 * novelshelfgroup table, and ContentValues for writing. The seven fields map one-to-one onto the
 * entity fields and onto the columns group_id, uid, gid_list, group_name, group_desc, create_time
 * and edit_time.
 */
package app.bookshelf.db.task;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import novel.shelf.group.ShelfBook;
import app.reader.manager.KeepMarker;

public class NovelShelfGroup implements KeepMarker {
    public String groupId;
    public String userId;
    public String gidList;
    public String groupName;
    public String groupDesc;
    public long createTime;
    public long editTime;

    /**
     * Returns null for a null entity. Otherwise it copies all seven fields.
     */
    public static NovelShelfGroup fromEntity(ShelfBook book) {
        if (book == null) {
            return null;
        }
        NovelShelfGroup group = new NovelShelfGroup();
        group.groupId = book.groupId;
        group.userId = book.userId;
        group.gidList = book.gidList;
        group.groupName = book.groupName;
        group.groupDesc = book.groupDesc;
        group.createTime = book.createTime;
        group.editTime = book.editTime;
        return group;
    }

    /**
     * Always builds a new ShelfBook, copying the fields as they are, nulls included.
     */
    public ShelfBook toEntity() {
        ShelfBook book = new ShelfBook();
        book.groupId = groupId;
        book.userId = userId;
        book.gidList = gidList;
        book.groupName = groupName;
        book.groupDesc = groupDesc;
        book.createTime = createTime;
        book.editTime = editTime;
        return book;
    }

    /**
     * Fills only the fields whose column is present in the cursor, leaving the others untouched. A
     * null cursor is a no-op. Reads the cursor's current row, so the caller must position it
     * first.
     */
    public void readCursor(Cursor cursor) {
        if (cursor == null) {
            return;
        }
        // A name's position in getColumnNames equals its column index. indexOf returns -1 for
        // absent columns, and the index >= 0 checks skip those.
        List<String> columnNames = new ArrayList<>(Arrays.asList(cursor.getColumnNames()));
        int index = columnNames.indexOf("group_id");
        if (index >= 0) {
            groupId = cursor.getString(index);
        }
        index = columnNames.indexOf("uid");
        if (index >= 0) {
            userId = cursor.getString(index);
        }
        index = columnNames.indexOf("gid_list");
        if (index >= 0) {
            gidList = cursor.getString(index);
        }
        index = columnNames.indexOf("group_name");
        if (index >= 0) {
            groupName = cursor.getString(index);
        }
        index = columnNames.indexOf("group_desc");
        if (index >= 0) {
            groupDesc = cursor.getString(index);
        }
        index = columnNames.indexOf("create_time");
        if (index >= 0) {
            createTime = cursor.getLong(index);
        }
        index = columnNames.indexOf("edit_time");
        if (index >= 0) {
            editTime = cursor.getLong(index);
        }
    }

    /**
     * Names the table that readCursor and toContentValues map to.
     */
    public String getTableName() {
        return "novelshelfgroup";
    }

    /**
     * Leaves out unset values so an update does not overwrite them. groupId, userId and groupName
     * are omitted when null or empty.
     */
    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        if (!TextUtils.isEmpty(groupId)) {
            values.put("group_id", groupId);
        }
        if (!TextUtils.isEmpty(userId)) {
            values.put("uid", userId);
        }
        // gidList and groupDesc are skipped only when null, so an empty string is written and can
        // clear the column.
        if (gidList != null) {
            values.put("gid_list", gidList);
        }
        if (!TextUtils.isEmpty(groupName)) {
            values.put("group_name", groupName);
        }
        if (groupDesc != null) {
            values.put("group_desc", groupDesc);
        }
        // Only negative times are omitted. A new object holds 0, so it writes create_time 0 and
        // edit_time 0, while -1 leaves the column out.
        if (createTime >= 0L) {
            values.put("create_time", createTime);
        }
        if (editTime >= 0L) {
            values.put("edit_time", editTime);
        }
        return values;
    }
}
