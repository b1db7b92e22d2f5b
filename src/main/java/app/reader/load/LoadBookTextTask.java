/*
 * Loads a book's text into a ChapterCache and reports progress by callback code. After checking
 * for a dispatcher with a loader and a book novel id, it takes the file from the Book or asks the
 * loader's CatalogWriter for a path. It then takes one of three routes: a one-shot parse when
 * nothing is cached and the first parse completes, a rebuild of models from cached slices, or a
 * part-by-part parse that adds chapters and a model after each part. It sends 0 on success, 1 for
 * failed checks, 3 on cancel and 4 on a save failure or exception, and every failure sets the
 * cache's loading flag.
 */
package app.reader.load;



import app.reader.state.ReaderUiHost;
import app.reader.model.ChapterCache;
import android.content.Context;
import android.text.TextUtils;

import java.util.regex.Pattern;

import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.bookmodel.NativeBookModel;
import org.geometerplus.zlibrary.core.filesystem.ZLFile;
import org.geometerplus.zlibrary.text.model.ZLTextModel;

import app.reader.model.BookDirectory;
import app.reader.model.ChapterList;
import app.reader.model.ChapterSlice;
import app.reader.model.LoadState;
import app.reader.model.ReadType;
import app.task.queue.AsyncOperation;
import app.task.queue.CacheTask;
import app.task.queue.ResultCallback;
import app.reader.manager.BookInfo;
import app.reader.manager.CatalogWriter;
import reader.settings.DownloadMode;
import app.data.model.TaskRegistry;

public class LoadBookTextTask
	extends CacheTask
{
	/**
	 * Static, so every instance shares the value last written by execute, which is the threshold
	 * handed to the parser for the first part.
	 */
	public static int threshold = 200;
	/**
	 * When true, cached data is neither probed nor used, and the book is always parsed part by
	 * part.
	 */
	public boolean forceReload;
	public Book book;
	public ChapterCache listener;
	/**
	 * Replaced as slices or parts are parsed; cancel reads it to set its cancel flag.
	 */
	public NativeBookModel parser;

	public LoadBookTextTask(Context context, String what,
			Book book, ChapterCache listener, boolean forceReload, ResultCallback callback)
	{
		super(context, what, callback);
		this.book = book;
		this.listener = listener;
		this.forceReload = forceReload;
	}

	@Override
	public void execute()
	{
		CacheTask.ensureCacheDirs();
		TaskDispatcher dispatcher = TaskRegistry.getPageHelper(this.context);
		if (dispatcher == null)
		{
			// Each early failure marks the cache as loading and reports code 1 with no arguments.
			this.listener.loading = true;
			notifyCallback(1, new Object[0]);
			return;
		}
		AsyncOperation operation = dispatcher.loader;
		if (operation == null)
		{
			this.listener.loading = true;
			notifyCallback(1, new Object[0]);
			return;
		}
		if ((this.book == null) || (TextUtils.isEmpty(this.book.getNovelId())))
		{
			this.listener.loading = true;
			notifyCallback(1, new Object[0]);
			return;
		}
		ReadType readType = ReadType.PLAIN_OFFLINE;
		boolean isReadTypeOfflineExisting;
		if (this.forceReload)
		{
			isReadTypeOfflineExisting = false;
		}
		else
		{
			// The cache counts as present if either the binary or the model list loads, but the
			// chapter list must also load from its file or its pb file, or the cache is dropped.
			isReadTypeOfflineExisting = this.listener.loadBinary(this.book.getNovelId(), readType);
			if (!isReadTypeOfflineExisting) {
				isReadTypeOfflineExisting = this.listener.loadModelList(this.book.getNovelId(), readType);
			}
		}
		String novelPath = null;
		ChapterList newChapterList = null;
		if (isReadTypeOfflineExisting)
		{
			newChapterList = new ChapterList();
			if ((!newChapterList.loadFromFile(this.book.getNovelId(), readType)) && (!newChapterList.loadFromPbFile(this.book.getNovelId(), readType)))
			{
				isReadTypeOfflineExisting = false;
				newChapterList = null;
			}
		}
		String readOfflineToken = this.book.getNovelId();
		ZLFile originalFile;
		// A Book without a file gets its path from the loader: the writer receives a request id,
		// the task waits, and a String first result becomes the path.
		if (this.book.File != null)
		{
			novelPath = this.book.File.getPath();
			originalFile = this.book.File;
		}
		else
		{
			BookInfo bookInfo = this.book.createBookInfo();
			if (operation.listener != null)
			{
				long requestId = operation.begin();
				CatalogWriter writer = operation.listener;
				if (writer != null)
					writer.onLoadBookFile(requestId, bookInfo);
				operation.awaitCompletion();
			}
			// A non-zero result aborts with code 1; without a String result, novelPath stays null
			// when the file is created.
			if (operation.resultCode != 0)
			{
				this.listener.loading = true;
				notifyCallback(1, new Object[0]);
				return;
			}
			Object[] results = operation.resultArgs;
			if ((results != null) && (results.length > 0) && ((results[0] instanceof String)))
				novelPath = (String) results[0];
			originalFile = ZLFile.createFileByPath(novelPath);
		}
		if (originalFile == null)
		{
			this.listener.loading = true;
			notifyCallback(1, new Object[0]);
			return;
		}
		// A fresh Book keyed by the novel id carries the saved read position into the parser, and
		// its id is later switched for each slice or part.
		Book book = new Book(originalFile, readOfflineToken);
		book.setOldReadPosition(this.book.getOldReadPositionType(), this.book.getOldReadPosition());
		this.parser = new NativeBookModel(book, false);
		// One-shot route: it runs only with no cache and no forced reload, and only when the first
		// parse already finished; the model is saved and reported as the first part. Without a
		// directory it falls through to the part-by-part parse.
		if (!isReadTypeOfflineExisting && !this.forceReload && this.parser.mInit)
		{
			newChapterList = new ChapterList(this.book.getNovelId(), this.parser.getBookName(), -1L, readType, null, true);
			this.listener.setDirectory(newChapterList);
			ZLTextModel textModel = this.parser.getTextModel();
			BookDirectory bookDirectory = textModel.getBookDirectory();
			if (bookDirectory != null)
			{
				for (int i = 0; i < bookDirectory.getChapterCount(); i++)
					newChapterList.addChapterSimple("", bookDirectory.getParagraph(i), novelPath, Long.valueOf(-1L), readType);
				if (!loadModel(newChapterList, textModel, readType, novelPath, readOfflineToken, 0, this.parser.mInit))
					return;
				finishLoad(newChapterList, true);
				return;
			}
		}
		if (isReadTypeOfflineExisting && !this.forceReload)
		{
			int sliceIndex = 0;
			int totalTextLength = 0;
			// Each cached slice is reparsed under its modelSite id; a null slice or a failed parse
			// abandons the whole cache and falls through to the part-by-part parse.
			while (sliceIndex < this.listener.models.size())
			{
				ChapterSlice slice = this.listener.getModelByIndex(sliceIndex);
				if (slice != null)
				{
					book.setNovelId(slice.modelSite);
					this.parser = new NativeBookModel(book, false);
					ZLTextModel textModel = this.parser.getTextModel();
					if (this.parser.mInit && textModel != null)
					{
						totalTextLength += textModel.getTextLength(textModel.getParagraphsNumber());
						slice.model = textModel;
						sliceIndex++;
						continue;
					}
				}
				isReadTypeOfflineExisting = false;
				break;
			}
			if (isReadTypeOfflineExisting)
			{
				ChapterCache modelList = this.listener;
				// totalLength receives the summed text length of all slices.
				modelList.totalLength = totalTextLength;
				modelList.setDirectory(newChapterList);
				finishLoad(newChapterList, true);
				return;
			}
		}
		try
		{
			// A digest of the aux info goes into every part's slice id.
			String auxKey = CacheTask.digest(this.book.getAuxInfo());
			ChapterList chapterList = new ChapterList(this.book.getNovelId(), this.parser.getBookName(), -1L, readType, null, true);
			this.listener.setDirectory(chapterList);
			int startThreshold;
			// Example: position type -1, chapter offset "3:10:0" and chapter index 350 give a
			// first threshold of 550; index 150 or a non-matching offset gives 200; types 0 and 1,
			// or offline priority, give 0.
			if (this.book.getOldReadPositionType() != 1 && this.book.getOldReadPositionType() != 0
					&& this.priority != DownloadMode.OFFLINE)
			{
				// Parse past the saved chapter when a chapter offset beyond the default limit is stored
				Book currentBook = this.book;
				String chapterOffset;
				boolean beyondLimit = currentBook != null && currentBook.getOldReadPositionType() == -1
						&& !TextUtils.isEmpty(chapterOffset = currentBook.getChapterOffset())
						&& Pattern.compile("\\d+:\\d+:\\d+").matcher(chapterOffset).matches()
						&& currentBook.getChapterIndex() > 200;
				startThreshold = beyondLimit ? this.book.getChapterIndex() + 200 : 200;
			}
			else
			{
				startThreshold = 0;
			}
			threshold = startThreshold;
			((NativeBookModel) this.parser).setAnalyzeChapterThreshold(threshold);
			// It stays false while parsing. The finally block, which also runs on every early
			// return in the try, restores it and calls release if one was requested in the
			// meantime.
			this.listener.clearOnReset = false;
			// Parse the book part by part until the model is fully initialized
			do
			{
				// Chapter count before this part, used as the start index for loadModel; zero
				// marks the first part.
				int size = chapterList.chapters.size();
				String sliceId = CacheTask.buildOutputName(this.book.getReadType(),
						this.book.getNovelId(), chapterList.chapters.size(), auxKey);
				book.setNovelId(sliceId);
				this.parser = NativeBookModel.parseNextPart(this.parser);
				// Checked only after each part returns, so a cancel ends the load with code 3 at
				// the next part boundary.
				if (cancelled)
				{
					notifyCallback(3, new Object[0]);
					return;
				}
				ZLTextModel textModel = this.parser.getTextModel();
				for (int i = 0; i < textModel.getBookDirectory().getChapterCount(); i++)
					chapterList.addChapterSimple("", textModel.getBookDirectory().getParagraph(i), novelPath, Long.valueOf(-1L), readType);
				// Models are saved only on the part that completes parsing; earlier parts are
				// added but not persisted.
				boolean mInit = this.parser.mInit;
				if (!loadModel(chapterList, textModel, readType, novelPath, sliceId, size, mInit))
					return;
				// Every part reports code 0, with true only for the first part; after it, the
				// threshold drops back to 200.
				if (!finishLoad(chapterList, size == 0))
					return;
				((NativeBookModel) this.parser).setAnalyzeChapterThreshold(200);
			} while (!this.parser.mInit);
		}
		catch (Exception e)
		{
			this.listener.loading = true;
			notifyCallback(4, new Object[0]);
		}
		finally
		{
			ChapterCache modelList = this.listener;
			modelList.clearOnReset = true;
			if (modelList.releaseRequested)
				modelList.release();
		}
	}

	/**
	 * Adds one model covering count chapters from header and marks chapters up to the list size
	 * ready. When persist is set it saves the binary and then the chapter list. It returns false
	 * after reporting code 1 for missing inputs or 4 for a failed save, so execute stops.
	 */
	public final boolean loadModel(ChapterList chapterList, ZLTextModel function, ReadType readType, String string, String novelId,
                     int header, boolean persist) {
		final int i;
		int count;
		if (function == null || chapterList == null || function.getBookDirectory() == null) {
			this.listener.loading = true;
			this.notifyCallback(1);
			return false;
		}
		i = function.getBookDirectory().getChapterCount();
		// A first slice with no chapters still gets one entry, so an empty book yields a model
		// covering index 0; later empty parts add a count of 0.
		if (i == 0 && header == 0) {
			count = 1;
		}
		else {
			count = i;
		}
		this.listener.addModel(header, count, function, readType, novelId, string);
		this.listener.setStyle(0, chapterList.chapters.size(), LoadState.READY);
		if (!persist) {
			return true;
		} else if (!this.listener.saveBinary(this.book.getNovelId(), readType)) {
			this.listener.loading = true;
			this.notifyCallback(4);
			return false;
		} else if (!chapterList.saveToFile(this.book.getNovelId(), readType)) {
			this.listener.loading = true;
			this.notifyCallback(4);
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Sets the parser's flag and this task's cancelled flag, then cancels the loader operation
	 * found through the app host's context.
	 */
	@Override
	public void cancel() {
		NativeBookModel currentParser = this.parser;
		if (currentParser != null) {
			currentParser.mCancel = true;
		}

		cancelled = true;
		ReaderUiHost app = ReaderUiHost.mInstance;
		if (app != null && app.getContext() != null) {
			TaskDispatcher dispatcher = TaskRegistry.getPageHelper(app.getContext());
			if (dispatcher != null) {
				AsyncOperation operation = dispatcher.loader;
				if (operation != null) {
					operation.cancel();
				}
			}
		}
	}


	/**
	 * Marks the list loaded, clears the loading flag and marks at least one chapter ready even
	 * when the list is empty before reporting code 0 with firstPart; a null list reports code 1.
	 */
	public final boolean finishLoad(ChapterList chapterList, boolean firstPart) {
		if (chapterList == null) {
			this.listener.loading = true;
			this.notifyCallback(1);
			return false;
		}
		chapterList.loaded = true;
		this.listener.loading = false;
		int i = chapterList.chapters.size();
		if (i == 0) {
			i = 1;
		}
		this.listener.setStyle(0, i, LoadState.READY);
		this.notifyCallback(0, new Object[] { Boolean.valueOf(firstPart) });
		return true;
	}


}
