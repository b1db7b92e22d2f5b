/*
 * ListView whose reported visible positions can be decoupled from its real scroll. In background,
 * first and last positions come from a snapshot advanced by turnPage; during voice playback the
 * first position is pageIndex. scrollState is only stored.
 */
package org.geometerplus.zlibrary.ui.android.view;

import android.content.Context;
import android.util.Log;
import android.widget.ListView;

import app.reader.novel.core.menu.BookInfoHelper;

public class ShiftPageListView extends ListView
{
    public static final String TAG = ShiftPageListView.class.getSimpleName();
	
	public int firstVisiblePage;
	public int lastVisiblePage;
	
	public int pageIndex;
	public boolean inBackground;
	
	public int scrollState;

	public ShiftPageListView(Context context)
	{
		super(context);
		inBackground = false;
	}

	public void turnPage()
	{
		pageIndex++;
		if (inBackground)
		{
			firstVisiblePage++;
			lastVisiblePage++;
			Log.d(TAG, "turn page current first visible page index = " + firstVisiblePage);
			Log.d(TAG, "turn page current last visible page index = " + lastVisiblePage);
		}
	}
	
	public void syncFirstVisiblePosition()
	{
		// ShiftPageListView.super bypasses this class's override, which during voice playback
		// would just return pageIndex itself.
		pageIndex = ShiftPageListView.super.getFirstVisiblePosition();
	}
	
	@Override    
	public int getFirstVisiblePosition()
	{    
		if (BookInfoHelper.isVoicePlaying())
		{
			return pageIndex;
		}
		else if (inBackground)
		{
			return firstVisiblePage;
		}
		else
		{
			return super.getFirstVisiblePosition();
		}
	}
	
	@Override
	public int getLastVisiblePosition()
	{
		if (inBackground)
		{
			return lastVisiblePage;
		}
		else
		{
			return super.getLastVisiblePosition();
		}
	}

	public int getScrollState()
	{
		return scrollState;
	}
	
	public void setInBackgroundState(boolean background)
	{
		// Snapshot only on a false-to-true change; e.g. entering with first 10 and last 12, then
		// two turnPage calls, reports 12 and 14 until background is cleared.
		if (!inBackground && background)
		{
			firstVisiblePage = super.getFirstVisiblePosition();
			lastVisiblePage = super.getLastVisiblePosition();
		}

		inBackground = background;
	}
	
	public void setScrollState(int scrollState)
	{
		this.scrollState = scrollState;
	}
}
