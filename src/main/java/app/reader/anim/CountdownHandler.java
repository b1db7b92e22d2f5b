/*
 * Runs a one-second countdown on a handler that holds its page list adapter weakly, so handling
 * stops once the adapter is collected. Each message with what 1 shows the shared count in the
 * empty view's reload button, schedules the next tick while the count is positive, and writes back
 * the decremented count. At zero it checks the book's chapter record, drops the empty view and
 * refreshes the list.
 */
package app.reader.anim;


import app.reader.novel.core.menu.BookInfoHelper;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import java.lang.ref.WeakReference;

import app.reader.action.BookReaderBridge;
import app.reader.page.PageItem;
import app.reader.state.ReaderHost;

public class CountdownHandler extends Handler {
	public WeakReference<PageListAdapter> pageRef;

	public CountdownHandler(PageListAdapter pageListAdapter) {
		this.pageRef = new WeakReference<PageListAdapter>(pageListAdapter);
	}

	@Override
	public void handleMessage(Message msg) {
		if (pageRef == null) {
			return;
		}

		final PageListAdapter pageListAdapter = pageRef.get();
		if (pageListAdapter == null) {
			return;
		}

		int count;
		switch (msg.what) {
		case 1:// 倒计时
			if (pageListAdapter.emptyView != null) {
				TextView reload = (TextView) pageListAdapter.emptyView
						.findViewById(R.id.empty_btn_reload);
				String catalog = BookInfoHelper.lastCatalogUrl;

				// A catalog string with "%s" gets the count filled in, e.g. count 5 shows "5",
				// while a negative count shows 0.
				if (!TextUtils.isEmpty(catalog) && catalog.contains("%s")) {
					catalog = String.format(
							catalog,
							BookInfoHelper.pageFlipCount > 0 ? BookInfoHelper.pageFlipCount
									: 0);
				}

				reload.setText(catalog);
			}

			count = BookInfoHelper.pageFlipCount;

			// Clearing pending ticks first keeps at most one tick queued, even if several messages
			// were sent.
			pageListAdapter.handler.removeMessages(1);

			if (count > 0) {
				pageListAdapter.handler.sendEmptyMessageDelayed(1, 1000);
				count--;
			} else {
				BookReaderBridge bridge = (BookReaderBridge) ReaderHost.instance;

				PageItem pageItem = pageListAdapter
						.getItem(pageListAdapter.currentPosition);

				if (bridge != null && pageItem != null) {
					bridge.hasChapterRecord(bridge.book);
				}

				pageListAdapter.emptyView = null;

				pageListAdapter.notifyDataChangedOnUi();

				count = 0;
			}

			// The count is stored back so the next tick reads it.
			BookInfoHelper.pageFlipCount = count;

			break;
		default:
			super.handleMessage(msg);
			break;
		}
	}
}
