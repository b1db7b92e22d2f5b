package novel.reader.core.shelf.ui.group;

import android.widget.EditText;

import com.baidu.searchbox.discovery.novel.shelfgroup.NovelShelfCreateGroupActivity;

import app.novel.offline.FastClickGuard;

/**
 * Posted when the create-group page comes back: puts the cursor in the group name field and shows
 * the keyboard for it.
 */
public class FocusNameRunnable implements Runnable {
    public final NovelShelfCreateGroupActivity activity;

    public FocusNameRunnable(NovelShelfCreateGroupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isFinishing() || NovelShelfCreateGroupActivity.getNameEditText(activity) == null) {
            return;
        }
        EditText nameEdit = NovelShelfCreateGroupActivity.getNameEditText(activity).getEditText();
        nameEdit.requestFocus();
        FastClickGuard.showKeyboard(activity, nameEdit);
    }
}
