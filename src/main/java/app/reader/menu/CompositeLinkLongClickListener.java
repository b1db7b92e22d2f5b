/*
 * Copies the change-source menu's composite link to the clipboard on a long press and shows a
 * short toast. The link is fetched from the menu view at the moment of the press.
 */
package app.reader.menu;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.baidu.searchbox.reader.view.ChangeSrcMenuView;
import com.example.novelaarmerge.R;

/**
 * A long press on the change-source menu's composite link text copies the link.
 */
public class CompositeLinkLongClickListener implements View.OnLongClickListener {
    public final ChangeSrcMenuView menuView;
    public final Context context;

    public CompositeLinkLongClickListener(ChangeSrcMenuView menuView, Context context) {
        this.menuView = menuView;
        this.context = context;
    }

    @Override
    public boolean onLongClick(View v) {
        String link = ChangeSrcMenuView.getComplexLink(menuView);
        // A null or empty link returns false, so the long press is left unconsumed.
        if (TextUtils.isEmpty(link)) {
            return false;
        }
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("link", link));
            Toast.makeText(context, R.string.novel_link_copied, Toast.LENGTH_SHORT).show();
        }
        // True is returned even when no clipboard service exists, so the press counts as handled
        // without a copy or toast.
        return true;
    }
}
