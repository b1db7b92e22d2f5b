/*
 * Refreshes the reader's header strip. It colours the title, link and image views from the reader
 * bridge, then fills the title, a shortened link text, a themed image and a click target from the
 * chapter cache. In TTS mode the chapter comes from the TTS page, otherwise from the current text
 * page, and a non-negative position overrides either. Any exception is caught and printed, which
 * can leave the views partly updated.
 */
package app.ixletia.adapter;



import app.reader.model.ChapterCache;
import app.reader.novel.core.menu.BookInfoHelper;
import android.graphics.Color;
import android.text.TextUtils;

import com.baidu.searchbox.reader.ixletia.view.IxleTiaView;

import app.reader.action.BookReaderBridge;
import app.reader.manager.ContentInfo;
import app.reader.menu.ImageUriSetter;
import app.reader.state.ReaderHost;
import reader.bookrepository.ReaderBookRepository;

public class ReaderViewUpdater implements Runnable {
    public final IxleTiaView view;
    /**
     * Chapter index to show instead of the page's own chapter; a negative value keeps the page's
     * chapter.
     */
    public final int position;

    public ReaderViewUpdater(IxleTiaView view, int position) {
        this.view = view;
        this.position = position;
    }

    @Override
    public void run() {
        try {
            // Colours are applied only when a reader host is set. A host of another type fails the
            // cast and ends the whole update in the catch.
            BookReaderBridge readerBridge = (BookReaderBridge) ReaderHost.instance;
            if (readerBridge != null) {
                IxleTiaView.getTitleTextView(view).setBackgroundColor(readerBridge.getBackgroundColor());
                IxleTiaView.getLinkTextView(view).setBackgroundColor(readerBridge.getBackgroundColor());
                IxleTiaView.getImageContainer(view).setBackgroundColor(BookInfoHelper.getThemeBackgroundColor(view.getContext()));
                // In the default dark theme the text takes the bridge's text colour; otherwise
                // both views get the same fixed colour.
                if (BookInfoHelper.isDefaultDarkTheme()) {
                    IxleTiaView.getTitleTextView(view).setTextColor(readerBridge.getTextColor());
                    IxleTiaView.getLinkTextView(view).setTextColor(readerBridge.getTextColor());
                } else {
                    IxleTiaView.getTitleTextView(view).setTextColor(Color.parseColor("#8a000000"));
                    IxleTiaView.getLinkTextView(view).setTextColor(Color.parseColor("#8a000000"));
                }
            }

            // This branch needs the TTS page, the title view and the current text page to be
            // non-null; otherwise only the colours change.
            if (IxleTiaView.isTtsMode(view)) {
                if (IxleTiaView.getTtsPage(view) != null && IxleTiaView.getTitleTextView(view) != null && IxleTiaView.getCurrentTextPageOf(view) != null) {
                    ChapterCache modelList = ReaderBookRepository.getInstance().modelList;
                    // Without a chapter cache the update stops here, after the colours were
                    // already applied.
                    if (modelList == null) {
                        return;
                    }

                    String title = modelList.getChapterName(IxleTiaView.getTtsPage(view).chapterIndex);
                    ContentInfo chapterModel = modelList.getChapterModel(IxleTiaView.getTtsPage(view).chapterIndex);
                    // A non-negative position replaces the TTS page's chapter. Position 4 shows
                    // chapter 4's name and model even while the TTS page is in chapter 3.
                    if (position >= 0) {
                        title = modelList.getChapterName(position);
                        chapterModel = modelList.getChapterModel(position);
                    }

                    IxleTiaView.getTitleTextView(view).setText(title);
                    IxleTiaView.getTopTextView(view).updateState(0);
                    // The title view keeps the chapter name even when the model or its title is
                    // missing. Only the link text, image and click target are skipped then.
                    if (chapterModel == null || TextUtils.isEmpty(chapterModel.title)) {
                        return;
                    }

                    // Titles longer than 8 characters keep their first 7 and get "..." added. A
                    // 10-character title becomes 7 characters plus the dots, while an 8-character
                    // title is shown whole.
                    if (chapterModel.title.length() > 8) {
                        title = chapterModel.title.substring(0, 7) + "...";
                    } else {
                        title = chapterModel.title;
                    }

                    IxleTiaView.getLinkTextView(view).setText(title);
                    // The image changes only when the view is an ImageUriSetter and the URL for
                    // the current theme is non-empty; otherwise the previous image stays.
                    if (IxleTiaView.getImageView(view) != null) {
                        if (BookInfoHelper.isDefaultDarkTheme()) {
                            if (IxleTiaView.getImageView(view) instanceof ImageUriSetter && !TextUtils.isEmpty(chapterModel.darkImageUrl)) {
                                ((ImageUriSetter) IxleTiaView.getImageView(view)).setImageURI(chapterModel.darkImageUrl);
                            }
                        } else if (IxleTiaView.getImageView(view) instanceof ImageUriSetter && !TextUtils.isEmpty(chapterModel.lightImageUrl)) {
                            ((ImageUriSetter) IxleTiaView.getImageView(view)).setImageURI(chapterModel.lightImageUrl);
                        }
                    }

                    // A new listener replaces the old one on each update, so it carries the URL of
                    // the chapter just shown.
                    String clickUrl = chapterModel.clickUrl;
                    IxleTiaView.getImageContainer(view).setOnClickListener(new TagClickListener(this, clickUrl));
                }
            } else {
                // With no current text page, showUnshelveError gets the first visible item and the
                // method goes on. The header block below then does nothing, because it needs that
                // page.
                if (IxleTiaView.getCurrentTextPageOf(view) == null && IxleTiaView.getAdapter(view) != null) {
                    IxleTiaView.showUnshelveError(view, IxleTiaView.getAdapter(view).getFirstVisibleItem(IxleTiaView.getRecyclerView(view)));
                }

                if (IxleTiaView.getTitleTextView(view) != null && IxleTiaView.getCurrentTextPageOf(view) != null) {
                    ChapterCache modelList = ReaderBookRepository.getInstance().modelList;
                    if (modelList == null) {
                        return;
                    }

                    String title = IxleTiaView.getCurrentTextPageOf(view) != null ? modelList.getChapterName(IxleTiaView.getCurrentTextPageOf(view).chapterIndex) : null;
                    ContentInfo chapterModel = IxleTiaView.getCurrentTextPageOf(view) != null ? modelList.getChapterModel(IxleTiaView.getCurrentTextPageOf(view).chapterIndex) : null;
                    // The same override by position applies outside TTS mode.
                    if (position >= 0) {
                        title = modelList.getChapterName(position);
                        chapterModel = modelList.getChapterModel(position);
                    }

                    IxleTiaView.getTitleTextView(view).setText(title);
                    IxleTiaView.getTopTextView(view).updateState(0);
                    if (chapterModel == null || TextUtils.isEmpty(chapterModel.title)) {
                        return;
                    }

                    // Same shortening rule as in the TTS branch: more than 8 characters become the
                    // first 7 plus "...".
                    if (chapterModel.title.length() > 8) {
                        title = chapterModel.title.substring(0, 7) + "...";
                    } else {
                        title = chapterModel.title;
                    }

                    IxleTiaView.getLinkTextView(view).setText(title);
                    if (IxleTiaView.getImageView(view) != null) {
                        if (BookInfoHelper.isDefaultDarkTheme()) {
                            if (IxleTiaView.getImageView(view) instanceof ImageUriSetter && !TextUtils.isEmpty(chapterModel.darkImageUrl)) {
                                ((ImageUriSetter) IxleTiaView.getImageView(view)).setImageURI(chapterModel.darkImageUrl);
                            }
                        } else if (IxleTiaView.getImageView(view) instanceof ImageUriSetter && !TextUtils.isEmpty(chapterModel.lightImageUrl)) {
                            ((ImageUriSetter) IxleTiaView.getImageView(view)).setImageURI(chapterModel.lightImageUrl);
                        }
                    }

                    String clickUrl = chapterModel.clickUrl;
                    // This branch attaches a LinkClickListener, while the TTS branch uses
                    // TagClickListener.
                    IxleTiaView.getImageContainer(view).setOnClickListener(new LinkClickListener(this, clickUrl));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
