package app.reader.model;


import app.reader.novel.core.menu.BookInfoHelper;
import app.reader.page.ChapterContent;
import app.reader.page.PageItemType;

public class ChapterTask {
	public int index;
	public String title;
	public ChapterContent source;
	public ChapterContent pageModel;
	public PageItemType catalog;
	public boolean enabled;

	public ChapterTask(ChapterContent source, int index, String title) {
		this.source = source;
		this.index = index;
		this.title = title;
	}

	/**
	 * Stays disabled unless both the caller asks for it and BookInfoHelper allows the legal banner
	 * ad.
	 */
	public void setEnabled(boolean enable) {
		this.enabled = enable && BookInfoHelper.canShowLegalBannerAd();
	}
}
