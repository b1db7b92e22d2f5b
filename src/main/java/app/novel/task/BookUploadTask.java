/*
 * Builds the shelf cloud-sync request. Each constructor turns book records into ShelfSyncItem
 * entries through toSyncItem and drops null results. The records come from a given list, a single
 * book, or every book NovelBookManager returns. buildParams serializes the items into a JSON
 * "infos" array with request-level flags and sends the whole object as one "data" parameter.
 * needPreset and fromAction must be set before buildParams runs for them to be sent. parseResponse
 * ignores the server reply.
 */
package app.novel.task;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.novel.reader.NovelUtility;
import app.model.BaseBookInfo;
import ad.data.bean.OnlineBookInfo;
import novel.util.AdRequest;
import novel.util.KeyValue;
import novel.util.Request;
import novel.util.RequestContext;
import novel.util.RequestType;
import novel.util.ResponseData;
import app.novel.detail.NovelLog;
import app.bookshelf.db.task.NovelBookManager;
import app.novel.freeread.BookShelfManager;
import app.novel.core.reader.shelf.data.util.codec.BookIdCodec;
import app.browser.bridge.AppEnv;

/**
 * items is filled once in the constructor and read only by buildParams.
 */
public class BookUploadTask extends AdRequest<String> implements Request {

	public final List<ShelfSyncItem> items;
	/**
	 * Sent as need_preset, 1 when true and 0 otherwise.
	 */
	public boolean needPreset = false;
	/**
	 * Every constructor overwrites this default; buildParams sends it as "fromaction" only when it
	 * is non-empty.
	 */
	public String fromAction = "";
	
	/**
	 * Progress is not packed here, so each item's bookProgress stays "".
	 */
	public BookUploadTask(List<BaseBookInfo> books, String fromaction) {
		super("shelfcloudsync", RequestType.SHELF_CLOUD_SYNC);
		items = new ArrayList<ShelfSyncItem>();
		for (BaseBookInfo book : books) {
			ShelfSyncItem item = toSyncItem(book,false);
			if (item != null)
				items.add(item);
		}
		this.fromAction = fromaction;
	}
	
	public BookUploadTask(String fromaction){
		super("shelfcloudsync", RequestType.SHELF_CLOUD_SYNC);
		AppEnv.getAppContext();

		// Takes every book from the NovelBookManager singleton; book progress is not packed.
		ArrayList<OnlineBookInfo> books = NovelBookManager.getInstance().getBooks();
		items = new ArrayList<ShelfSyncItem>();
		for (BaseBookInfo book : books) {
			ShelfSyncItem item = toSyncItem(book, false);
			if (item != null)
				items.add(item);
		}
		this.fromAction = fromaction;
	}

	/**
	 * packBookProgress decides whether each item's book_progress carries the book's readProgress
	 * or stays "".
	 */
	public BookUploadTask(List<BaseBookInfo> books, String fromaction, boolean packBookProgress) {
		super("shelfcloudsync", RequestType.SHELF_CLOUD_SYNC);
		items = new ArrayList<ShelfSyncItem>();
		for (BaseBookInfo book : books) {
			ShelfSyncItem item = toSyncItem(book, packBookProgress);
			if (item != null)
				items.add(item);
		}
		this.fromAction = fromaction;
	}

	/**
	 * A single book always packs its progress. A null book leaves items empty, so buildParams
	 * writes no "infos" entries.
	 */
	public BookUploadTask(BaseBookInfo book,String fromaction) {
		super("shelfcloudsync", RequestType.SHELF_CLOUD_SYNC);
		items = new ArrayList<ShelfSyncItem>();
		ShelfSyncItem item = toSyncItem(book, true);
		if (item != null)
			items.add(item);
		this.fromAction = fromaction;
	}



	/**
	 * Returns null for a null book. Otherwise it copies the book's fields, converting millisecond
	 * times to seconds by integer division, so 1999 ms becomes 1.
	 */
	public static ShelfSyncItem toSyncItem(BaseBookInfo book, boolean packBookProgress) {
		if (book == null)
			return null;
		ShelfSyncItem item = new ShelfSyncItem();
		item.gid = BookIdCodec.encode(book.groupId);
		item.lastReadChapterId = book.currentCid;
		String webParams = book.getCurrentChapter();
		// When current-chapter data is JSON, the chapter name comes from
		// hijack_current_chapter_title, or "" if that key is absent. When it is not JSON, the raw
		// text itself is used as the name.
		if (!TextUtils.isEmpty(webParams)) {
			try {
				item.webParamsRaw = webParams;
				JSONObject json = new JSONObject(webParams);
				String decodeParams = json.optString("hijack_current_chapter_title" ,"");
				if (!TextUtils.isEmpty(decodeParams)) {
					item.lastReadChapterName = decodeParams;
				}else{
					item.lastReadChapterName = "";
				}
			} catch (JSONException e) {
				NovelLog.logStackTrace("NovelCloudSyncTask");
				item.lastReadChapterName = webParams;
			}
		}else{
			// For empty or null current-chapter data the name is copied as is, so it may be null
			// rather than "".
			item.lastReadChapterName = webParams;
		}
		item.shouldShowNew = book.needNew+"";
		item.lastReadTime = book.readTime / 1000;
		item.chapterProgress = book.chapterProgress + "";
		item.operateStatus = book.operateStatus;
		item.operateTime = book.operateTime / 1000;
		if (packBookProgress) {
			// Without packBookProgress the item keeps the default "" for book progress.
			item.bookProgress = book.readProgress + "";
		}
		// The index comes from the numeric segment of the read position ("rps:<index>_...").
		item.lastReadChapterIndex = CloudSyncUtil.parseNumericSegment(book.readPosition);

		return item;
	}

	@Override
	public Request<String> asRequest() {
		return this;
	}

	@Override
	public List<KeyValue<?>> buildParams() {
		List<KeyValue<?>> params = new ArrayList<KeyValue<?>>(1);
		JSONObject jsonObject = new JSONObject();
		JSONArray array = new JSONArray();
		String encryptData = "";
		try {
			if (items != null && !items.isEmpty()) {
				for (ShelfSyncItem item : items) {
					JSONObject o = new JSONObject();
					o.put("gid", item.gid);
					o.put("last_read_chapter_id", item.lastReadChapterId);
					// A hijack_chapter_id inside the stored web params replaces
					// last_read_chapter_id, which was just written from the item. Otherwise the
					// item's own chapter id stays.
					String webParams = item.getWebParams();
					if (!TextUtils.isEmpty(webParams)) {
						try {
							JSONObject json = new JSONObject(webParams);
							String decodeParams = json.optString("hijack_chapter_id", "");
							if (!TextUtils.isEmpty(decodeParams)) {
								o.put("last_read_chapter_id", decodeParams);
							}
						} catch (Exception e) {
							// Unparsable web params keep the original chapter id
						}
					}
					o.put("last_read_chapter_name", item.lastReadChapterName);
					o.put("last_read_chapter_index", item.lastReadChapterIndex);
					o.put("should_show_new", item.shouldShowNew);
					o.put("last_read_time", item.lastReadTime);
					o.put("chapter_progress", item.chapterProgress);
					o.put("operate_status", item.getOperateStatus());
					o.put("operate_time", item.operateTime);
					o.put("book_progress", item.bookProgress);
					o.put("web_params", item.getWebParams());

					boolean isPreset = false;
					// The preset flag comes from BookShelfManager.isSetTop for this gid. Any
					// exception there is logged and the flag stays false.
					long bookId = NovelUtility.parseLongOrDefault(item.gid);
					try{
						isPreset = BookShelfManager.getInstance().isSetTop(bookId);
					}catch(Exception e){
						NovelLog.logErrorWithTag("NovelCloudSync", e.getMessage());
						e.printStackTrace();
					}
					o.put("is_preset",isPreset );
					array.put(o);

					NovelLog.logDebugWithTag("NovelCloudSync",
							"NovelCloudSyncTask postdata- gid:" + item.gid
									+ " operate_status:" + item.getOperateStatus()
									+ " ispreset:" + isPreset);
				}
				jsonObject.put("infos", array);
			} else {
				// Putting null removes the "infos" key from the org.json object, so with no items
				// the key is absent.
				jsonObject.put("infos", null);
			}

			jsonObject.put("need_preset", needPreset ? 1 : 0);
			
			if (!TextUtils.isEmpty(fromAction)) {
				jsonObject.put("fromaction", fromAction);
			}
			
			// nodataset is written as true on every request.
			jsonObject.put("nodataset", true);
			try {
				encryptData = jsonObject.toString();
			} catch (OutOfMemoryError e) {
				// If the JSON text cannot be built for lack of memory, encryptData stays "" and an
				// empty data value is sent.
				System.gc();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The "data" parameter is added even when building failed, carrying "" in that case.
		params.add(new KeyValue<String>("data", encryptData));
		return params;
	}

	@Override
	public Object parseResponse(RequestContext context, ResponseData rd) {
		// The response content is discarded and an empty string is returned.
		return "";
	}

}
