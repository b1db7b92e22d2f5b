package app.reader.menu2;

/**
 * Posted task: expands a group, then selects the row offset rows below the group's position.
 */
public class ExpandAndScrollTask implements Runnable {
    public final ChapterListAdapter2 adapter;
    public final int groupPosition;
    public final int offset;

    public ExpandAndScrollTask(ChapterListAdapter2 adapter, int groupPosition, int offset) {
        this.adapter = adapter;
        this.groupPosition = groupPosition;
        this.offset = offset;
    }

    @Override
    public void run() {
        ChapterListAdapter2.getListView(adapter).expandGroup(groupPosition);
        // Expansion comes first so the selected row exists in the list.
        ChapterListAdapter2.getListView(adapter).setSelection(groupPosition + offset);
    }
}
