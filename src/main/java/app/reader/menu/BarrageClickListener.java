package app.reader.menu;

import android.view.View;

import com.baidu.searchbox.reader.view.ReaderMarkMoreView;

import app.reader.novel.core.menu.BookInfoHelper;

/**
 * The reader's "more" menu barrage (danmu) button: switches the user's danmu on or off and the
 * button shows the new state.
 */
public class BarrageClickListener implements View.OnClickListener {
    public final ReaderMarkMoreView moreView;

    public BarrageClickListener(ReaderMarkMoreView moreView) {
        this.moreView = moreView;
    }

    @Override
    public void onClick(View v) {
        BookInfoHelper.setDanmuUserOpen(!BookInfoHelper.isDanmuUserOpen());
        moreView.updateBarrageButton();
    }
}
