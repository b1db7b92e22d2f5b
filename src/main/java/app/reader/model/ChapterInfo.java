/*
 * Describes one chapter: its ids, name, source URL, access token, data path, cipher key, the
 * linked manager ChapterInfo and ContentInfo, and its read type. hasContentRange decides whether a
 * usable offset range is known. It checks the linked info's offset strings first and then the
 * extraInfo JSON. updateStatus stores that answer as 2 or 1. toRecord turns the chapter into a
 * BookDetail for the manager layer.
 */
package app.reader.model;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import app.reader.manager.BookDetail;

public class ChapterInfo {
	public String chapterId;
	public String chapterName;
	public String extraInfo;
	public String sourceUrl;
	public int index;
	/**
	 * Stays 0 until updateStatus sets it to 1 or 2, unless a constructor passes some other value.
	 */
	public int status = 0;
	/** The catalog's public state of the chapter (CatalogEntry.publicStatus): 2 and 3, taken down. */
	public String publicStatus;
	public String token;
	public String dataPath;
	public String cipherKey;
	public app.reader.manager.ChapterInfo info;
	/**
	 * Defaults to "1", but the boolean constructor sets it to empty.
	 */
	public String version = "1";
	public app.reader.manager.ContentInfo contentInfo;
	public long timestamp;
	public ReadType readType;

	public int updateStatus() {
		status = hasContentRange() ? 2 : 1;
		return status;
	}

	/**
	 * A range counts only when start >= 0 and end > start. A parse failure in info falls through
	 * to the JSON check. For example, extraInfo {"startoffset":0,"endoffset":500} gives true,
	 * while a missing key defaults to -1 and gives false.
	 */
	public boolean hasContentRange() {
		if (info != null && !TextUtils.isEmpty(info.contentStartOffset) && !TextUtils.isEmpty(info.contentEndOffset)) {
			try {
				int start = Integer.parseInt(info.contentStartOffset);
				int end = Integer.parseInt(info.contentEndOffset);
				if (start >= 0 && end > start) {
					return true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (!TextUtils.isEmpty(extraInfo)) {
			try {
				JSONObject object = new JSONObject(extraInfo);
				int start = object.optInt("startoffset", -1);
				int end = object.optInt("endoffset", -1);
				if (start >= 0 && end > start) {
					return true;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	@Override
	public String toString() {
		final StringBuilder builder = new StringBuilder();
		builder.append("{ChapterId:").append(chapterId);
		builder.append(",ChapterName:" + chapterName);
		builder.append(",ExtraInfo:" + extraInfo);
		if (info != null) {
			builder.append(",mCid:").append(info.cid);
			builder.append(",mContentStartOffset:" + info.contentStartOffset);
			builder.append(",mContentEndOffset:" + info.contentEndOffset);
			builder.append(",mDataPath:" + info.dataPath);
			builder.append(",mUrl:" + info.url);
			builder.append(",mEncrypt:" + info.encrypt);
		}
		builder.append(readType != null ? (",ReadType:" + ChapterCache.readTypeCode(readType)) : ",ReadType:null");
		builder.append("}");
		return builder.toString();
	}

	/**
	 * The cid comes from info when it is set and non-empty, and otherwise from chapterId. The
	 * optional strings are copied only when non-empty, so the values set by the BookDetail
	 * constructor remain for empty ones.
	 */
	public BookDetail toRecord(int index) {
		String cid = null;
		if (info != null) {
			cid = info.cid;
		}
		if (TextUtils.isEmpty(cid)) {
			cid = this.chapterId;
		}
		BookDetail detail = new BookDetail(cid, chapterName, null, this.extraInfo,
				index, version);
		if (!TextUtils.isEmpty(dataPath)) {
			detail.dataPath = dataPath;
		}
		if (!TextUtils.isEmpty(token)) {
			detail.token = token;
		}
		if (!TextUtils.isEmpty(sourceUrl)) {
			detail.url = sourceUrl;
		}
		if (!TextUtils.isEmpty(cipherKey)) {
			detail.cipherKey = cipherKey;
		}
		detail.chapterInfo = info;
		// the pirated chapter load reads the server cid from it under this name (ReaderDataRepository.loadChapterFromServer)
		detail.info = info;
		return detail;
	}

	/**
	 * Leaves status at 0 and version at "1".
	 */
	public ChapterInfo(String cid, String name, String extraInfo, long timestamp,
			ReadType readType) {
		this.chapterId = cid;
		this.chapterName = name;
		this.extraInfo = extraInfo;
		this.timestamp = timestamp;
		this.readType = readType;
	}

	public ChapterInfo(String mcid, String mName, String extra, String version,
			long time, ReadType readType, int status) {
		this(mcid, mName, extra, time, readType);
		this.status = status;
		this.version = version;
	}

	public ChapterInfo(String mcid, String mName, String extra, String version,
			long time, ReadType readType, int status, String token, String dataPath,
			String cipher) {
		this(mcid, mName, extra, time, readType);
		this.version = version;
		this.status = status;
		this.token = token;
		this.dataPath = dataPath;
		this.cipherKey = cipher;
	}

	/**
	 * Sets no timestamp or readType, so they stay 0 and null.
	 */
	public ChapterInfo(String mcid, String mName, String cUrl, String version,
			String extra, String mToken, String path, String key) {
		this.chapterId = mcid;
		this.chapterName = mName;
		this.sourceUrl = cUrl;
		this.version = version;
		this.extraInfo = extra;
		this.token = mToken;
		this.dataPath = path;
		this.cipherKey = key;
	}

	/**
	 * Sets every string field except publicStatus to empty rather than null. The timestamp stays 0
	 * and readType stays null.
	 */
	public ChapterInfo(boolean empty) {
		this.chapterId = "";
		this.chapterName = "";
		this.sourceUrl = "";
		this.version = "";
		this.extraInfo = "";
		this.token = "";
		this.dataPath = "";
		this.cipherKey = "";
	}

	public long getTimestamp() {
		return this.timestamp;
	}
}
