/*
 * Runnable that expands one group of the adapter's list view and then selects list position
 * groupPosition + offset; for example, group 3 with offset 2 selects position 5. Expanding first
 * makes the group's children present before the selection.
 */
package app.reader.menu;

public class ExpandAndScrollTask implements Runnable {
    public final ExpandableChapterListAdapter adapter;
    public final int groupPosition;
    public final int offset;

    public ExpandAndScrollTask(ExpandableChapterListAdapter adapter, int groupPosition, int offset) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
        this.offset = offset;
    }

    @Override
    public void run() {
        ExpandableChapterListAdapter.getListView(adapter).expandGroup(groupPosition);
        ExpandableChapterListAdapter.getListView(adapter).setSelection(groupPosition + offset);
    }
}
