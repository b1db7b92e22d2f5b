/*
 * Passes the stored text to IxleTiaView's text link handler on click, reading the holder's view
 * and position when the click happens, as LinkClickListener does.
 */
package app.ixletia.adapter;

import android.view.View;

import com.baidu.searchbox.reader.ixletia.view.IxleTiaView;

public class TagClickListener implements View.OnClickListener {

    public final ReaderViewUpdater holder;
    public final String text;

    public TagClickListener(ReaderViewUpdater holder, String text) {
        this.holder = holder;
        this.text = text;
    }

    @Override
    public void onClick(View v) {
        IxleTiaView.onTextLinkClick(holder.view, text, holder.position);
    }
}
