package novel.jsbridge;

import com.example.novelaarmerge.R;

import app.novel.shelf.tab.callback.ShelfModeMessage;
import app.task.TaskProcessor;
import app.task.TaskResult;
import app.toast.ToastBuilder;
import novel.shelf.guide.NovelHelper;

/**
 * Last step of "add_book_to_shelf" after a web buy: a toast that opens the novel home, and a
 * shelf refresh.
 */
public class ReaderRegistry extends TaskProcessor {
    public final NovelJsInterface owner;

    public ReaderRegistry(NovelJsInterface owner) {
        this.owner = owner;
    }

    @Override
    public TaskResult process(TaskResult input) {
        ToastBuilder toast = ToastBuilder.create(owner.getContext(),
                owner.getContext().getResources().getString(R.string.novel_buy_successed_add_to_shelf)).setDuration(3);
        toast.action = new OpenHomeAction(owner);
        toast.show();
        NovelHelper.postEvent(new ShelfModeMessage(0));
        return input;
    }

    /** Opens the novel home from the toast. */
    public static class OpenHomeAction implements app.toast.ToastAction {
        public final NovelJsInterface owner;

        public OpenHomeAction(NovelJsInterface owner) {
            this.owner = owner;
        }

        @Override
        public void onAction() {
            NovelJsInterface.launchHome(owner);
        }
    }
}
