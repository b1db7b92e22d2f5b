/*
 * Dispatches scheme actions coming from web pages to the novel features: it reads the action name
 * from the request, tries an exact-case switch first, then a lowercased switch, and each case
 * parses JSON from the request params before it launches a screen, updates shelf or reading
 * records, or answers through the callbacks. The transcoded-reader flow spans several actions that
 * share state in static singletons: ReaderRepositoryHolder.repository, ChapterCache,
 * PiratedJsBridge and static fields of NovelJsInterface. transreaderopen runs openTransReader and
 * openIxleTia, which set the current book and the bridge callback. transreadercallback then sets
 * the menu mode and asks the bridge for the menu and, when one is queued, a chapter.
 * transreadermessage delivers each bridge reply, matched to its earlier request by id.
 */
package app.novel.detail;

import app.novel.reader.NovelUtility;
import app.swipeback.ActivityStack;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;

import com.baidu.searchbox.discovery.novel.NovelHomeActivity;
import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.baidu.searchbox.novel.view.activity.NovelAdJiliVideoActivity;
import com.baidu.searchbox.novelinterface.NovelTraceDelegate;
import com.baidu.searchbox.story.NovelCoreReaderManagerCallbackImpl;
import com.baidu.searchbox.story.piratedwebsite.NovelPiratedDialogActivity;
import com.example.novelaarmerge.R;

import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.reader.manager.BookInfo;
import app.reader.manager.BookDetail;
import app.reader.manager.ReaderManager;
import ad.data.bean.AdMaterialItem;
import novel.sdk.core.ad.video.reward.AdDataHolder;
import novel.sdk.core.ad.video.reward.AdResponse;
import app.novel.core.business.common.ad.EvaMaterialManager;
import app.novel.offline.FastClickGuard;
import app.bookshelf.db.task.NovelBookManager;
import novel.shelf.group.ShelfGroupOwner;
import app.bookshelf.history.LastReadSaveTask;
import app.bookshelf.history.LastReadHelper;
import app.novel.freeread.BookShelfManager;
import app.novel.pay.preview.PayStatsHelper;
import novel.sdk.lib.biz.shelf.task.NovelDownloader;
import app.novel.core.component.action.impl.NovelToastClickAction;
import novel.sdk.lib.biz.shelf.task.ShelfDataLoader;
import ad.bookshelf.hypertext.HypertextAdManager;
import app.shelf.prefs.PrefsStore;
import app.novel.request.FilterTextCallback;
import app.novel.request.HijackSwitchRequest;
import com.google.gson.Gson;
import novel.ad.track.ActionTracker;
import novel.shelf.guide.NovelHelper;
import novel.shelf.guide.ShelfAddGuide;
import app.novel.reader.player.VoicePlayerController;
import app.novel.core.component.voice.command.NovelNLU;
import novel.sdk.lib.biz.ui.download.NovelInfoViewBinder;
import app.toast.ToastBuilder;
import app.browser.bridge.AppEnv;
import app.novel.core.framework.net.HttpManager;
import app.novel.core.framework.net.HttpRequestBuilder;
import app.base.novel.framework.callback.ResponseCallback;
import app.base.novel.framework.callback.result.ResultCallback;
import app.novel.core.framework.scheme.SchemeConfig;
import app.novel.core.framework.scheme.SchemeHandler;
import app.data.model.TaskRegistry;
import app.core.AppContext;
import app.browser.core.scheme.RequestInfo;
import app.browser.core.scheme.SchemeLog;
import app.base.novel.net.json.JsonConverter;
import app.novel.reader.BaseDownloadListener;
import app.novel.reader.NovelFileOpener;
import app.novel.reader.NovelAdUtils;
import app.novel.reader.NovelManager;
import app.reader.novel.core.menu.BookInfoHelper;
import reader.data.pirated.ChapterLoadRequest;
import reader.data.pirated.ChapterCache;
import reader.data.pirated.ReaderRepositoryHolder;
import reader.data.pirated.ReaderDataRepository;
import ad.data.bean.CatalogItem;
import ad.data.bean.ChapterInfo;
import app.novel.core.reader.model.MenuBean;
import ad.data.bean.OnlineBookInfo;
import novel.piratedsite.PiratedHijackUtils;
import novel.piratedsite.PiratedJsBridge;
import app.novel.ad.NovelAdRepository;
import app.novel.task.NovelRedirectTask;
import app.novel.task.NovelShelfSyncTask;
import novel.util.NovelUtils;
import novel.util.AdRequest;
import novel.jsbridge.NovelJsInterface;
import app.util.text.builder.TextBuilder;

/**
 * Scheme handler for novel actions; the static block below runs once when the class loads, before
 * the first handleAction call on any instance.
 */
public class NovelSchemeHandler extends SchemeHandler {
	/**
	 * Log tag passed to the debug and stack-trace logging calls in this class.
	 */
	public static final String TAG = "Ua";
	/**
	 * Set by followBook to the FollowActionTask of the latest follow request, replacing any
	 * earlier one; being static, it outlives the handler instance that created it.
	 */
	public static FollowActionTask pendingHandler;

	static {
		// Installs the scheme delegate globally, then builds a NovelJsInterface and a
		// FastClickGuard without keeping them, so only the side effects of their constructors
		// remain.
		SchemeConfig.delegate = new NovelSchemeCallback();
		new NovelJsInterface(null, null);
		new FastClickGuard();
	}

	/**
	 * Returns true once an action is dispatched, false when the action is missing or unknown, or
	 * when an intent-building action produced no intent; in every false case a JSON code (201, 302
	 * or 202) is sent through callback.respond first.
	 */
	@Override
	public boolean handleAction(Context context, ResultCallback callback, ResponseCallback responseCallback) {

		// Stays null when the request carries no RequestInfo, which sends the flow into the
		// empty-action branch.
		String action = null;
		RequestInfo requestInfo = callback.requestInfo;
		if (requestInfo != null) {
			action = requestInfo.getAction(false);
		}

		boolean isHandled = false;
		// An empty action is answered with code 201; the log line is written only if nothing has
		// already handled the callback.
		if (TextUtils.isEmpty(action)) {
			if (!callback.isHandled()) {
				SchemeLog.log(callback.getUrl(), "no action");
			}
			callback.respond(NovelHelper.getDefaultJson(201));
			return false;
		} else {
			String cmd = action;
			// isHandled starts true and only the default case resets it, so actions matched here
			// never reach the lowercase switch below, even the ones whose case does nothing.
			if (!TextUtils.isEmpty(cmd)) {
				isHandled = true;
				switch (cmd) {
					case "openNovelTab":
						// getParamJson may return null, in which case no screen is opened and the
						// action still counts as handled.
						JSONObject paramJson = NovelHelper.getParamJson(callback);
						if (null != paramJson) {
							String menuJson = paramJson.optString("fromaction");
							// A missing tab gives optInt 0, which keeps BOOKSHELF; for example tab
							// 1003 selects RANK, while 1005 or any unlisted value also falls back
							// to BOOKSHELF.
							int tab = paramJson.optInt("tab");
							NovelHomeActivity.TabType tabMode = NovelHomeActivity.TabType.BOOKSHELF;
							switch (tab) {
								case 1001:
									tabMode = NovelHomeActivity.TabType.MALE;
									break;
								case 1002:
									tabMode = NovelHomeActivity.TabType.FEMALE;
									break;
								case 1003:
									tabMode = NovelHomeActivity.TabType.RANK;
									break;
								case 1004:
									tabMode = NovelHomeActivity.TabType.SORT;
									break;
								case 1006:
									tabMode = NovelHomeActivity.TabType.RECOMMEND;
									break;
								case 1007:
									tabMode = NovelHomeActivity.TabType.FREE;
									break;
								case 1008:
									tabMode = NovelHomeActivity.TabType.PERSON;
									break;
								case 1009:
									tabMode = NovelHomeActivity.TabType.VIP;
									break;
								default:
									break;
							}
							// Launched with the application context rather than the caller's
							// context, with fromaction passed on unchanged.
							NovelHomeActivity.launch(AppEnv.getAppContext(), menuJson, tabMode);
						}
						break;
					// Answers {"tts_abtest":1} when the voice service is enabled and 0 otherwise;
					// if the put fails, an empty object is still sent as the result.
					case "ttsABTest":
						JSONObject json = new JSONObject();
						try {
							json.put("tts_abtest", VoicePlayerController.getInstance().isServiceEnabled() ? 1 : 0);
						} catch (Exception e2) {
							e2.printStackTrace();
						}
						callback.respond(NovelHelper.getPageJsonWithObject(responseCallback, callback, JsonConverter.buildResult(json, 0)));
						break;
					case "showNovelToast":
						paramJson = NovelHelper.getParamJson(callback);
						if (null != paramJson) {
							// optString turns missing keys into empty strings; the ubc fields stay
							// null only when the ubcParams object itself is absent.
							String toastText = paramJson.optString("title");
							String btnText = paramJson.optString("button");
							String scheme = paramJson.optString("scheme");
							String clickTabPage = null;
							String clickPage = null;
							String clickSlot = null;
							String clickValue = null;
							String rightAdId = null;
							Map<String, String> params = new HashMap<>();
							try {
								JSONObject ubcParam = paramJson.optJSONObject("ubcParams");
								if (null != ubcParam) {
									rightAdId = ubcParam.optString("ubcId");
									clickPage = ubcParam.optString("from");
									clickTabPage = ubcParam.optString("page");
									clickSlot = ubcParam.optString("source");
									clickValue = ubcParam.optString("value");
									params.put("gid", ubcParam.optString("gid"));
									params.put("cid", ubcParam.optString("cid"));
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
							// The toast is anchored to the current top activity and carries the
							// scheme and stat fields so the click action can open the scheme and
							// report the click.
							ToastBuilder toast = ToastBuilder.make(ActivityStack.getInstance().getTopActivity(), toastText);
							toast.actionText = btnText;
							toast.setDuration(1)
									.setGravity(Gravity.LEFT)
									.clickAction = new NovelToastClickAction(scheme, toastText, rightAdId, clickTabPage, clickSlot, clickPage, clickValue, params);
							toast.show();
							// A show stat is reported only when a ubcId was supplied, mirroring
							// the id the click action receives.
							if (!TextUtils.isEmpty(rightAdId)) {
								NovelHelper.reportStatWithExt(rightAdId, "show", clickTabPage, clickSlot, clickPage, clickValue, params);
							}
						}
						break;
					case "qaSelectSearchboxNovelTab":
						// Always opens the bookshelf tab, with "reader" as the source action.
						NovelHomeActivity.launch(AppEnv.getAppContext(), "reader", NovelHomeActivity.TabType.BOOKSHELF);
						break;
					case "qaOpenNovelBookDetail":
						paramJson = NovelHelper.getParamJson(callback);
						if (null != paramJson) {
							String bookId = paramJson.optString("gid");
							// Without a gid the case ends quietly; nothing is opened or answered.
							if (TextUtils.isEmpty(bookId)) {
								break;
							}
							// The template's placeholder is replaced by the gid exactly as
							// received, so bookId now holds a complete scheme URL rather than an
							// id, and that URL is opened through the host below.
							bookId = "novelboxapp://novel/opensubpage?title=%E5%B0%8F%E8%AF%B4%E8%AF%A6%E6%83%85&url=https%3A%2F%2Fboxnovel.example%2Fboxnovel%2Fdetail%3F&method=post&needParams=1&pagetype=1&args=data%3D%7B%22gid%22%3A%22GID_PLACEHOLDER%22%2C%22fromaction%22%3A%22heiyan.com_content%22%7D&slidable=0&toolbaricons=%7B%22toolids%22%3A%5B%223%22%5D%7D&bartype=show_share"
									.replace("GID_PLACEHOLDER", bookId);
							AppEnv.createHost().openUrl(context, bookId);
						}
						break;
					// These two actions match and count as handled but perform no work.
					case "openNovelVipPanel":
						break;
					case "callNovelBaidudu":
						break;
					case "showAddShelfSuccessAlert":
						paramJson = NovelHelper.getParamJson(callback);
						if (null != paramJson) {
							String gid = paramJson.optString("gid");
							// A type of 1 marks the book as legal in the JSON handed to the guide;
							// any other value, including a missing one (0), marks it false.
							int isLegal = paramJson.optInt("type");
							// Nothing is shown and no stat is sent when there is no top activity
							// to start the guide from.
							if (ActivityStack.getInstance().getTopActivity() != null) {
								JSONObject itemJson = new JSONObject();
								boolean isMandatory = isLegal == 1;
								try {
									itemJson.put("isLegal", isMandatory);
									itemJson.put("gid", gid);
								} catch (JSONException e) {
									e.printStackTrace();
								}
								Intent mIntent = new Intent(ActivityStack.getInstance().getTopActivity(), NovelFloatGuideActivity.class);
								mIntent.putExtra("guide_type", "add_to_book_shelf_success_4_web_dlg");
								mIntent.putExtra("is_fullscreen", true);
								mIntent.putExtra("badd_to_book_shelf_success_json", itemJson.toString());
								// NEW_TASK is added even though the activity is started from an
								// Activity; the guide receives the item JSON as a string extra.
								mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								ActivityStack.getInstance().getTopActivity().startActivity(mIntent);
								NovelHelper.getGidCidStat753Legacy("novel", "show", "detail", "addedtoshelf", null, gid, null);
							}
						}
						break;
					case "openMultiDownload":
						// The whole callback is passed on; the downloader reads what it needs and
						// answers on its own.
						NovelDownloader.startDownload(context, callback);
						break;
					case "transReaderPreload":
						paramJson = NovelHelper.getParamJson(callback);
						if (null != paramJson) {
							String gid = paramJson.optString("gid");
							String cid = paramJson.optString("cid");
							NovelDownloader.downloadBook(gid, cid);
						}
						break;
					case "offlineInfo":
						paramJson = NovelHelper.getParamJson(callback);
						if (paramJson != null) {
							String gid = paramJson.optString("gid");
							// A numeric gid that parses to more than 0 ends the case with no
							// response at all. For example gid "42" gives no answer, while a
							// missing, empty or non-digit gid, or missing params, gets the JSON of
							// all downloads.
							if (!TextUtils.isEmpty(gid) && TextUtils.isDigitsOnly(gid) && BookInfoHelper.parseLongOrDefault(gid) > 0) {
								break;
							}
						}
						callback.respond(NovelHelper.getPageJsonWithObject(responseCallback, callback, NovelDownloader.buildAllDownloadJson(false)));
						break;
					case "getShelfUpdateBookCount":
						// The loader holds both callbacks and runs as a task; nothing is answered
						// synchronously here.
						NovelHelper.executeTask(new ShelfDataLoader(responseCallback, callback), "getShelfUpdateBookCount", 3);
						break;
					default:
						isHandled = false;
						break;
				}
			}

			if (isHandled) {
				return true;
			}

			Intent intent = null;
			HashMap<String, String> params = callback.getParams();

			// Lowercasing lets "openReader" and "openreader" both match. Cases that break leave an
			// intent, or null, for the shared launch code after the switch; every other case
			// returns directly.
			switch (action.toLowerCase()) {
				case "open":
					intent = new Intent();
					// The explicit component targets the home activity inside this app, with the
					// raw "param" value passed as an extra.
					intent.setComponent(new ComponentName(context.getApplicationContext(), NovelHomeActivity.class));
					intent.putExtra("param", callback.getParam("param"));
					break;
				case "openreader":
					// The reader is opened in place only when this process's name equals the
					// package name; in any other process, or when either name is null, the params
					// are handed to a delegation activity as a bundle instead.
					String currentProcessName = AppContext.getApplication().getApplicationInfo().processName;
					String mainProcessName = context.getApplicationContext().getPackageName();
					boolean isMainProcess = currentProcessName != null && mainProcessName != null
							&& TextUtils.equals(currentProcessName, mainProcessName);
					if (!isMainProcess) {
						NovelHelper.startDelegationActivity(context, NovelAdUtils.toBundle(params), BaseDownloadListener.class);
					} else {
						String param = params.get("param");
						boolean isSwan = false;
						if (!TextUtils.isEmpty(param)) {
							try {
								final JSONObject jsonParam = new JSONObject(param);
								// Swan mode is on when fromswan is 1, or when the slog's
								// fromaction is baike_detail.
								isSwan = 1 == jsonParam.optInt("fromswan", 0);

								// A missing slog gives new JSONObject(""), which throws, so the
								// pay-stat reset and channel below are skipped; isSwan keeps
								// whatever fromswan already set.
								final JSONObject slog = new JSONObject(jsonParam.optString("slog"));
								if ("baike_detail".equals(slog.optString("fromaction"))) {
									isSwan = true;
								}

								PayStatsHelper.reset();
								String m = slog.optString("fromaction");
								String n = slog.optString("page");
								String fromAction;
								// The slog page wins over fromaction; for example
								// {"page":"shelf","fromaction":"card"} sets the channel to
								// "shelf", and with no page it becomes "card".
								fromAction =  (!TextUtils.isEmpty(n)) ? n : m;
								PayStatsHelper.setChannel(fromAction);
							} catch (Exception e) {
								NovelLog.logException(e);
							}
						}
						// Reached even when the param failed to parse, so the reader still opens
						// with isSwan false.
						NovelUtility.openReaderFromParams(context, params, isSwan);
					}
					break;
				case "lastreadbook":
					JSONObject jsonObject = null;
					// The cached last-read JSON is used only while it is not marked dirty;
					// otherwise a LastReadSaveTask is queued to produce it.
					if(LastReadHelper.cacheDirty==false
							&&LastReadHelper.lastReadCache!=null){
						jsonObject = LastReadHelper.lastReadCache;
					}
					if (null == jsonObject) {
						NovelHelper.executeTask(new LastReadSaveTask(context), "NovelLastReadBook", 1);
					} else {
						// The cached JSON is sent as the event payload under the last-read event
						// name.
						FastClickGuard.logEvent(context, "com.baidu.channel.novel.lastreadbook", jsonObject.toString());
					}
					// The built page JSON is not passed to callback.respond in this case; the
					// method returns true either way.
					NovelHelper.getPageJsonWithObject(responseCallback, callback, JsonConverter.buildResult(null, 0));
					return true;
				case "fetchbooksandgroups":
					// The response is always sent, but it stays an empty object when the shelf has
					// no books, when no groups exist, or when an exception is thrown before the
					// final puts.
					List<ShelfBook> shelfBookList = BookShelfManager.getInstance().refreshData(AppEnv.getAppContext());
					JSONObject bookShelfJson = new JSONObject();
					if (shelfBookList != null && shelfBookList.size() != 0) {
						JSONArray groupArray = new JSONArray();
						List<novel.shelf.group.ShelfBook> groupList = ShelfGroupOwner.getInstance().getGroups();
						if (groupList != null && groupList.size() != 0) {
							try {
								for (novel.shelf.group.ShelfBook tag : groupList) {
									JSONObject tagJson = new JSONObject();
									tagJson.put("group_id", tag.groupId);
									tagJson.put("group_name", tag.groupName);
									// Edit times are held in milliseconds and sent in seconds; for
									// example 1700000000123 becomes 1700000000.
									tagJson.put("edit_time", tag.editTime / 1000L);
									groupArray.put(tagJson);
								}

								// Maps each gid string to its group id, so each book's group can
								// be looked up below.
								HashMap<String, String> bookTagRelationMap = bookGroupRelation(groupList);
								JSONArray bookJsonArray = new JSONArray();
								for (ShelfBook aShelfBookList : shelfBookList) {
									// Books that have a download URL, and books of type 3, are
									// left out of the list.
									if (TextUtils.isEmpty(aShelfBookList.downloadUrl) && aShelfBookList.bookType != 3) {
										JSONObject bookJson = new JSONObject();
										bookJson.put("gid", String.valueOf(aShelfBookList.gid));
										// A negative download time means the book has not been
										// downloaded offline, giving "0"; zero or any positive
										// time gives "1".
										bookJson.put("offline_done", aShelfBookList.downloadTime < 0 ? "0" : "1");
										// A zero or negative percent is sent as "0"; otherwise the
										// number is sent as text.
										bookJson.put("book_progress", 0 >= aShelfBookList.percent ? "0" : String.valueOf(aShelfBookList.percent));
										bookJson.put("title", aShelfBookList.title);
										bookJson.put("cover_url", aShelfBookList.coverUrl);
										bookJson.put("author", aShelfBookList.authorName);
										// Only type 1 is reported as "content"; every other type
										// included here is reported as "third".
										bookJson.put("book_type", aShelfBookList.bookType == 1 ? "content" : "third");
										bookJson.put("recent_access_time", String.valueOf(aShelfBookList.recentAccessTime));
										bookJson.put("last_read_time", String.valueOf(aShelfBookList.lastReadTime));
										bookJson.put("operate_time", String.valueOf(aShelfBookList.operateTime));
										bookJson.put("readed", aShelfBookList.lastReadTime > 0 ? "1" : "0");
										bookJson.put("show_new_icon", aShelfBookList.isNew ? "1" : "0");
										// Books that belong to no group simply have no group_id
										// key.
										String groupId = bookTagRelationMap.get(String.valueOf(aShelfBookList.gid));
										if (!TextUtils.isEmpty(groupId)) {
											bookJson.put("group_id", groupId);
										}
										bookJsonArray.put(bookJson);
									}
								}
								// Groups and books are attached only after both loops finish, so
								// an exception midway leaves neither key in the response.
								bookShelfJson.put("groups", groupArray);
								bookShelfJson.put("books", bookJsonArray);
							} catch (Exception e) {
								NovelLog.logException(e);
							}
						}
					}
					callback.respond(NovelHelper.getPageJsonWithObject(responseCallback, callback, JsonConverter.buildResult(bookShelfJson, 0)));
					return true;
				case "opensubpage":
					// createNovelIntent may return null, which is answered with code 202 after the
					// switch.
					intent = NovelUtility.createNovelIntent(context, params);
					break;
				case "recharge":
					// This action reads the "params" key, unlike the cases above, which read
					// "param".
					String rechargeParam = callback.getParams().get("params");
					try {
						final JSONObject json = new JSONObject(rechargeParam);
						// The order callback and the default callback each get this handler and
						// both callbacks so they can answer once the payment flow reports back.
						NovelUtils.prePay(json.optString("product_id"),
								json.optString("desc"),
								Float.valueOf(json.optString("price")),
								json.optString("app_code"),
								new OrderResultCallback(this, callback, responseCallback),
								new DefaultResultCallback(this, callback, responseCallback));
					} catch (JSONException e) {
						NovelLog.logException(e);
					}
					return true;
				case "opennewuser":
					// Hands the raw param to the data-ready hook with source "feed" and answers
					// with status 0 straight away.
					NovelUtility.onDataReady(callback.getParam("param"), "feed");
					callback.respond(NovelHelper.getPageJsonWithObject(responseCallback, callback, JsonConverter.buildResult(null, 0)));
					return true;
				case "opentranstonareader":
					HashMap<String, String> ps = callback.getParams();
					if (null != ps) {
						String paramValue = ps.get("param");
						if (!TextUtils.isEmpty(paramValue)) {
							NovelLog.logDebugWithTag(TAG, "openIxleTia:" + paramValue);
							try {
								JSONObject obj = new JSONObject(paramValue);
								String mCategory = obj.optString("category");
								// web_params is a nested JSON string holding the JS param and the
								// site URL; when it is absent both stay empty strings.
								String webParams = obj.optString("web_params");

								String hIjackJsParam = "";
								String webSiteUrl = "";

								if (!TextUtils.isEmpty(webParams)) {
									JSONObject webParamsJson = new JSONObject(webParams);
									hIjackJsParam = webParamsJson.optString("hijack_jsparam");
									webSiteUrl = webParamsJson.optString("hijack_website_url");
								}

								String mCoverUrl = obj.optString("logo");
								String mAuthor = obj.optString("author");
								String mName = obj.optString("bookname");
								String mGid = obj.optString("gid");
								String chapterId = obj.optString("last_read_chapter_id");
								String chapterName = obj.optString("last_read_chapter_name");
								String mUbcValue = obj.optString("slog");

								String mUbcFrom = "novel_hijack";
								// The from tag is set before the channel is resolved, and the
								// channel falls back to "novelhijack" when the slog is empty or
								// resolves to nothing.
								PayStatsHelper.setFrom(mUbcFrom);
								String page = "";
								if (!TextUtils.isEmpty(mUbcValue)) {
									page = PayStatsHelper.resolveChannel(mUbcValue, mUbcFrom);
								}
								PayStatsHelper.setChannel(TextUtils.isEmpty(page) ? "novelhijack" : page);

								if (!TextUtils.isEmpty(mUbcValue)) {
									obj.put("slog", mUbcValue);
								}

								// Menu URL, next and previous chapter, content and callback name
								// are passed as empty strings, and the response callback as null,
								// so the bridge host is cleared for this entry point.
								openIxleTia(mGid, mName, chapterId, mCoverUrl, mAuthor, mCategory, webSiteUrl, "", hIjackJsParam, mUbcValue, chapterName, "", "", "", "", null);
							} catch (JSONException e) {
								NovelLog.logException(e);
							}
						}
					}
					return true;
				case "openwisetonareader":
					HashMap<String, String> psd = callback.getParams();
					if (null != psd) {
						String paramValue = psd.get("param");
						if (!TextUtils.isEmpty(paramValue)) {
							NovelLog.logDebugWithTag(TAG, "openIxleTia:" + paramValue);
							try {
								JSONObject obj = new JSONObject(paramValue);

								String chapterId = obj.optString("cid");
								String mName = obj.optString("name");
								String mGid = obj.optString("gid");
								String free = obj.optString("free");
								String page = obj.optString("slog");
								String mSource = obj.optString("cpsrc");
								String mCoverUrl = obj.optString("image");
								String mAuthor = obj.optString("author");
								String mChapterIndex = obj.optString("chapterIndex");
								// The click time is kept in a static field, defaulting to the
								// current time when the request carries none.
								NovelJsInterface.sLastUpdateTime = obj.optLong("clickTimestamp", System.currentTimeMillis());

								String mUbcFrom = "novel_encode";
								PayStatsHelper.setFrom(mUbcFrom);
								String mUbcId = "";
								if (!TextUtils.isEmpty(page)) {
									mUbcId = PayStatsHelper.resolveChannel(page, mUbcFrom);
								}
								PayStatsHelper.setChannel(TextUtils.isEmpty(mUbcId) ? "novelhijack" : mUbcId);

								if (TextUtils.isEmpty(page)) {
									obj.put("slog", page);
								}

								PayStatsHelper.putExtra(mGid + "", page);
								// The default reading position used whenever no saved chapter
								// title applies.
								String mPosition = "0:0:0";
								// The full request JSON is stored in the BookInfo as its last
								// argument.
								final BookInfo info = new BookInfo(mGid, mName, 1, free, -1, "", -1.0f, chapterId, obj.toString());

								if (!TextUtils.isEmpty(mChapterIndex)) {
									try {
										// A non-numeric chapterIndex leaves the index as the
										// constructor set it.
										info.chapterIndex = Integer.parseInt(mChapterIndex);
									} catch (NumberFormatException e) {
										e.printStackTrace();
									}
								}

								NovelAdRepository.INSTANCE.setSearchQuery(obj.optString("query"));

								// A book not yet known locally is created with type 2 and stored,
								// so onlineBook is never null below.
								OnlineBookInfo onlineBook = NovelBookManager.getInstance().getBookById(BookInfoHelper.parseLongOrDefault(mGid));
								if (onlineBook == null) {
									onlineBook = new OnlineBookInfo();
									onlineBook.groupId = BookInfoHelper.parseLongOrDefault(mGid);
									onlineBook.novelName = mName;
									onlineBook.latestChapter = "";
									onlineBook.novelSrc = mSource;
									onlineBook.url = mCoverUrl;
									onlineBook.description = "";
									onlineBook.extraInfo = free;
									onlineBook.author = mAuthor;
									onlineBook.type = 2;
									NovelBookManager.getInstance().addBook(onlineBook);
								}
								String catalogInfo = onlineBook.readPosition;
								int index = -1;
								String mChapterTitle = null;
								// For example "rps:12_Chapter Twelve" gives index 12 and title
								// "Chapter Twelve". A title that contains "_" splits into more
								// than two parts and is ignored, leaving index -1.
								if (!TextUtils.isEmpty(catalogInfo) && catalogInfo.startsWith("rps:")) {// 格式为rps:index_chapterTitle
									String[] array = catalogInfo.substring("rps:".length()).split("_");
									if (array != null && array.length == 2) {
										try {
											index = Integer.parseInt(array[0]);
											mChapterTitle = array[1];
										} catch (NumberFormatException e) {
											NovelLog.logException(e);
										}
									}
								}

								// When the request names both a chapter and an index, the saved
								// title is reused only if the saved index matches; for example,
								// with a saved "rps:5_Title", index 5 gives position "Title" and
								// index 4 gives "0:0:0".
								if (!TextUtils.isEmpty(info.chapterCid)
										&& (info.chapterIndex >= 0)) {
									if (info.chapterIndex != index) {
										info.position = mPosition;
									} else {
										info.position = TextUtils.isEmpty(mChapterTitle) ? mPosition : mChapterTitle;
									}
								} else if (!TextUtils.isEmpty(onlineBook.currentCid)) {
									info.chapterIndex = Math.max(index, 0);
									info.chapterCid = onlineBook.currentCid;
									info.position = TextUtils.isEmpty(mChapterTitle) ? mPosition : mChapterTitle;
								} else if (info.chapterIndex >= 0) {
									if (info.chapterIndex == index
											&& !TextUtils.isEmpty(onlineBook.currentCid)) {
										info.chapterCid = onlineBook.currentCid;
										info.position = TextUtils.isEmpty(mChapterTitle) ? mPosition : mChapterTitle;
									}
								} else {
									if (!TextUtils.isEmpty(onlineBook.currentCid)) {
										info.chapterCid = onlineBook.currentCid;
									}
									info.chapterIndex = Math.max(index, 0);
									info.position = TextUtils.isEmpty(mChapterTitle) ? mPosition : mChapterTitle;
								}

								// Opens the reader popup with the resolved BookInfo; the false
								// flag is passed unchanged to showPopup.
								NovelManager.getInstance().showPopup(AppEnv.getAppContext(), info, false);
							} catch (JSONException e) {
								NovelLog.logException(e);
							}
						}
					}
					return true;
				// Each action from here on delegates to a method of this class and reports itself
				// handled, whatever that method does.
				case "transreaderopen":
					openTransReader(callback, responseCallback);
					return true;
				case "transreadercallback":
					onReaderCallback(callback);
					return true;
				case "transreaderfetch":
					fetchPiratedNovel(responseCallback, callback);
					return true;
				case "command":
					executeCommand(callback);
					return true;
				case "transreadershelfinfo":
					getShelfInfo(callback, responseCallback);
					return true;
				case "transreadergetsetting":
					getReaderSetting(callback, responseCallback);
					return true;
				case "transreadermessage":
					onReaderMessage(callback);
					return true;
				case "openevapage":
					openEvaPage(callback, responseCallback);
					return true;
				case "prepareevamaterial":
					prepareEvaMaterial(callback, responseCallback);
					return true;
				case "transreaderfollow":
					followBook(context, callback, responseCallback);
					return true;
				case "usercentersyncshelfbooks":
					syncShelfBooks(callback, responseCallback);
					return true;
				case "novelopendetail":
					openNovelDetail(callback);
					return true;
				case "novelopentxt":
					openTxtBook(callback);
					return true;
				case "tracereport":
					traceReport(context, callback, responseCallback);
					return true;
				// Unknown actions are answered with code 302 and return false; the log line is
				// written only when nothing has handled the callback yet.
				default:
					if (!callback.isHandled()) {
						SchemeLog.log(callback.getUrl(), "unkown action");
					}
					callback.respond(NovelHelper.getDefaultJson(302));
					return false;
			}

			String url = null;
			// Reached only by intent-building cases; a null intent is answered with code 202.
			if (intent == null) {
				callback.respond(NovelHelper.getDefaultJson(202));
				return false;
			}

			// If another part of the code has already handled the callback, the intent is not
			// launched.
			if (callback.isHandled()) {
				return true;
			}

			// The URL is built before the params are copied into the intent by both helpers; the
			// plugin activity then receives both.
			url = NovelHelper.buildUrl(callback, params);
			NovelHelper.applyParamsToIntent(params, intent);
			NovelHelper.applyParamsToIntentLegacy(params, intent);
			NovelHelper.startPluginActivity(context, url, intent);
			if (!callback.isHandled()) {
				SchemeLog.log(callback.getSource(), callback.getUrl());
			}
			// Answers with status 0 after the launch has been requested.
			callback.respond(NovelHelper.getPageJson(responseCallback, callback, 0));
			return true;
		}
	}

	/**
	 * Marks the book as reading, resets its stored download status for a nonzero gid, warns when
	 * offline, and still starts the redirect task. An empty gid makes Long.parseLong throw a
	 * NumberFormatException, which the JSONException handler here does not catch.
	 */
	public final void openNovelDetail(ResultCallback callback) {
		if (callback == null) return;
		HashMap<String, String> params = callback.getParams();
		if (params == null) {
			return;
		}
		String param = params.get("param");
		if (TextUtils.isEmpty(param)) return;

		try {
			JSONObject obj = new JSONObject(param);
			long mGroupId = Long.parseLong(obj.optString("gid"));
			JSONObject slog = obj.optJSONObject("slog");
			// With no slog the source defaults to "personal_shelf"; a slog without fromaction
			// gives "".
			String ubcFrom = slog != null ? slog.optString("fromaction") : "personal_shelf";

			// Runs before the zero check, so a gid of 0 is still marked as reading.
			NovelBookManager.getInstance().markReading(mGroupId);

			if (mGroupId != 0L) {
				OnlineBookInfo bookHistoryInfo = new OnlineBookInfo();
				bookHistoryInfo.downloadStatus = 0;
				bookHistoryInfo.groupId = mGroupId;
				bookHistoryInfo.contentType = 2;
				// The update object carries only the id, status 0 and content type 2, and the
				// chapter record is flushed right after.
				NovelBookManager.getInstance().updateBook(bookHistoryInfo);
				BookShelfManager.getInstance().flushChapterRecord(AppEnv.getAppContext(), mGroupId);
			}

			AppEnv.getAppContext();
			// The offline toast is only a warning; the redirect task below runs either way.
			if (!NovelUtils.isConnected()) {
				ToastBuilder.make(AppEnv.getAppContext(),
						AppEnv.getAppContext().getResources().getString(R.string.novel_net_error)).show(false);
			}

			AdRequest task = new NovelRedirectTask(mGroupId);
			// The callback receives the resolved source so it can tag whatever it opens once the
			// redirect completes.
			task.listener = new NovelRedirectCallback(this, ubcFrom);
			task.execute();

		} catch (JSONException e) {
			NovelLog.logStackTrace(TAG);
		}
	}

	public final void syncShelfBooks(ResultCallback callback, final ResponseCallback responseCallback) {
		// An anonymous device gets a page JSON with code 1001 and no sync is started.
		if (TextUtils.equals(NovelUtility.getDeviceId(), "anonymous")) {
			NovelHelper.getPageJsonWithObject(responseCallback, callback, NovelHelper.getDefaultJson(1001));
			return;
		}
		CloudSyncCallback cb = new CloudSyncCallback(this, responseCallback, callback);
		AdRequest task = new NovelShelfSyncTask(false);
		task.listener = cb;
		task.execute();
		// The refresh time is saved as soon as the sync starts, not when CloudSyncCallback later
		// reports the result.
		BookshelfRefreshPrefs.getInstance(AppEnv.getAppContext()).saveRefreshTime();
	}

	/**
	 * Handles a bridge reply: the outer "params" JSON names the request id and carries the reply
	 * "data". The id looks up the original request JSON in PiratedJsBridge.pendingRequests, whose
	 * "actions" field chooses one of the getMenu, getContent, getMenuGroup or mapUrlToMenu
	 * branches below.
	 */
	public void onReaderMessage(ResultCallback callback) {
		if (callback == null) {
			return;
		}
		HashMap<String, String> params = callback.getParams();
		if (params == null) {
			return;
		}

		JSONObject jsonObject = null;
        try {
			String content = params.get("params");
            jsonObject = new JSONObject(content);
        } catch (JSONException e) {
            NovelLog.logException(e);
        }
        if (jsonObject == null) {
            return;
        }

        String status = jsonObject.optString("id");
		if (TextUtils.isEmpty(status)) {
			return;
		}

		PiratedJsBridge mApiRequest = PiratedJsBridge.getInstance();
		// The id must be numeric; it is the key under which the bridge stored the original
		// request.
		int i = Integer.valueOf(status);

		String key = mApiRequest.pendingRequests.get(i);
		if (TextUtils.isEmpty(key)) {
			return;
		}

        // Defaults apply when the stored request has no data: the result goes to the reader
        // (justRequest false) and content is only cached (preloadChapter true).
        boolean justRequest = false;
        boolean preloadChapter = true;
        String requestActionId = "";
        String requestCallback = "";
        try {
            JSONObject mRequestObject = new JSONObject(key);
            requestActionId = mRequestObject.optString("actions");
            // The stored request's url is kept as requestCallback; it becomes the chapter remark
            // and the group-menu key below.
            requestCallback = mRequestObject.optString("url");
            String requestData = mRequestObject.optString("data");
            if (!TextUtils.isEmpty(requestData)) {
                try {
                    JSONObject mJsonObject = new JSONObject(requestData);
                    justRequest = mJsonObject.optBoolean("justRequest", false);
                    preloadChapter = mJsonObject.optBoolean("preloadChapter", true);
                } catch (Exception e) {
                    NovelLog.logErrorMessage(e.toString());
                }
            }

            String data = jsonObject.optString("data", "");
            if (TextUtils.isEmpty(data)) {
                return;
            }

            // jsonObject is replaced by the inner reply data, so every branch below reads the
            // reply's own fields.
            jsonObject = new JSONObject(data);
			String hijackSlog = jsonObject.optString("hijackSlog");
			if (!TextUtils.isEmpty(hijackSlog)) {
				// A non-empty hijackSlog from any reply overwrites the one held by the chapter
				// cache.
				ChapterCache.getInstance().hijackSlog = hijackSlog;
			}
        } catch (JSONException e) {
			NovelLog.logException(e);
            return;
        }

		if(requestActionId.equals("getMenu")){
			try {
				// In group-menu mode (menuType 2) the entries are read as the child list of one
				// group instead.
				if(ReaderRepositoryHolder.repository.menuType == 2){
					handleGroupMenu(jsonObject, requestCallback, justRequest);
					return;
				}
				JSONArray array = jsonObject.optJSONArray("list");
				String nextUrl = jsonObject.optString("nextUrl","");
				if (array == null || array.length() == 0) {
					return;
				}
				List<MenuBean> menuBeans = new ArrayList<>();
				for (int i1 = 0; i1 < array.length(); i1++) {
					JSONObject object = (JSONObject) array.get(i1);
					if (object == null) {
						continue;
					}
					MenuBean menuBean = new MenuBean();
					menuBean.title = object.optString("title");
					menuBean.url = object.optString("url");
					// Entries without a title are dropped; the rest are sent as a Gson list of
					// title and url.
					if (TextUtils.isEmpty(menuBean.title)) {
						continue;
					}
					menuBeans.add(menuBean);
				}
				Gson parser = new Gson();
				String finalData = parser.toJson(menuBeans);
				// A normal request updates the reader catalogue and records the next page URL on
				// the current book; when there is no next page, a second update with null data is
				// sent.
				if(!justRequest) {
					ReaderManager.getInstance(AppEnv.getAppContext()).sendEngineMessage("updateCatalogInfo", finalData);
					BookInfo currentBook = ReaderRepositoryHolder.repository.currentBook;
					if(currentBook != null){
						currentBook.nextUrl = nextUrl;
					}
					if(TextUtils.isEmpty(nextUrl)){
						ReaderManager.getInstance(AppEnv.getAppContext()).sendEngineMessage("updateCatalogInfo", null);
					}
				} else {
					// A justRequest result is parked in the cache instead; data type 0 marks a
					// flat menu, 1 a group menu, 2 a chapter.
					ChapterCache.getInstance().dataType = 0;
					ChapterCache.getInstance().cacheData = finalData;
				}
			} catch (JSONException e) {
				NovelLog.logException(e);
			}
		} else if(requestActionId.equals("getContent")){
			ChapterLoadRequest request = ReaderRepositoryHolder.repository.chapterRequest;
			// Content is masked when the reply flags a filtered title or when the session is in
			// hijack mode.
			boolean isHijackCallbackMark = jsonObject.optBoolean("titlehasfilter");
			ReaderDataRepository session = ReaderRepositoryHolder.repository;
			if(session != null && session.hijackMode){
				isHijackCallbackMark = true;
			}
			String title = jsonObject.optString("title");
			String text = jsonObject.optString("content");
			String prev = jsonObject.optString("prevUrl");
			String next = jsonObject.optString("nextUrl");
			String url = jsonObject.optString("url");
			JSONObject txJson = jsonObject.optJSONObject("operate");
			ChapterInfo.TextLink tx = null;
			if(txJson != null){
				String androidUrl = txJson.optString("android_url");
				String pic = txJson.optString("pic");
				String picNight = txJson.optString("pic_night");
				String txText = txJson.optString("text");
				tx = new ChapterInfo.TextLink();
				tx.androidUrl = androidUrl;
				tx.pic = pic;
				tx.picNight = picNight;
				tx.text = txText;
			}

			ChapterInfo chapterInfo = new ChapterInfo();
			// The remark prefers the stored request's url and falls back to the reply's url; for
			// masked content the reply's url overrides both.
			if(!TextUtils.isEmpty(requestCallback)){
				chapterInfo.setRemark(requestCallback);
			} else {
				if (!TextUtils.isEmpty(url))
					chapterInfo.setRemark(url);
			}

			chapterInfo.setTitle(title);
			chapterInfo.setContent(isHijackCallbackMark ? "******" : text);
			chapterInfo.setNextChapterUrl(next);
			chapterInfo.setPrevChapterUrl(prev);
			chapterInfo.setTextLink(tx);
			if(isHijackCallbackMark){
				// Masked chapters get status -3 and "******" as their content.
				chapterInfo.setStatus(-3);
				if(!TextUtils.isEmpty(url)){
					chapterInfo.setRemark(url);
				}
			}

			if(!justRequest) {
				ChapterCache.getInstance().cacheChapterContent(chapterInfo);
				// With preloadChapter false, the waiting chapter request is answered: the first
				// reply succeeds and sets repository.loading, and any later reply while it stays
				// true receives onError(0). The adjacent chapters of this remark are then
				// preloaded.
				if (!preloadChapter) {
					if (request != null) {
						BookDetail cache = request.chapter;
						if (cache == null) {
							// A pending request with no chapter template cannot be rebuilt, so it
							// fails with code 2.
							request.callback.onError(2, "fe return chapter is null");
						} else {
							BookDetail chapter = NovelUtility.rebuildBookInfo(cache, chapterInfo);
							ChapterCache.getInstance().cacheChapter(chapter);
							if (!request.repository.loading) {
								request.callback.onSuccess(chapter);
								request.repository.loading = true;
							} else {
								request.callback.onError(0, "isHijackCallbackMark");
							}
						}
					}
					ChapterCache.getInstance().preloadAdjacentChapters(chapterInfo.getRemark());
				}
			} else {
				// A justRequest chapter is parked in the cache as data type 2 and nothing is
				// delivered to the reader.
				ChapterCache.getInstance().dataType = 2;
				ChapterCache.getInstance().cacheData = chapterInfo;
			}
		} else if(requestActionId.equals("getMenuGroup")){
			try {
				JSONArray array = jsonObject.optJSONArray("list");
				String nextUrl = jsonObject.optString("nextUrl","");
				if (array == null || array.length() == 0) {
					return;
				}
				List<MenuBean> menuBeans = new ArrayList<>();
				for (int i1 = 0; i1 < array.length(); i1++) {
					JSONObject object = (JSONObject) array.get(i1);
					if (object == null) {
						continue;
					}
					MenuBean menuBean = new MenuBean();
					menuBean.title = object.optString("title");
					menuBean.url = object.optString("url");
					if (TextUtils.isEmpty(menuBean.title)) {
						continue;
					}
					menuBeans.add(menuBean);
				}
				Gson parser = new Gson();
				String finalData = parser.toJson(menuBeans);
				Context context = AppEnv.getAppContext();
				// Sends the group list to the reader, records a non-empty next URL, then asks the
				// bridge to map the current chapter's cid to its menu; that reply arrives here as
				// mapUrlToMenu.
				ReaderManager.getInstance(context).sendEngineMessage("updateCatalogGroupInfo", finalData);
				BookInfo currentBoook = ReaderRepositoryHolder.repository.currentBook;
				if(currentBoook!= null && !TextUtils.isEmpty(nextUrl)){
					currentBoook.nextUrl = nextUrl;
				}
				if(currentBoook != null){
					PiratedJsBridge.getInstance().handleJsAction("mapUrlToMenu",currentBoook.chapterCid,null);
				}
			} catch (JSONException e) {
				NovelLog.logException(e);
			}
		} else if(requestActionId.equals("mapUrlToMenu")){
			try {
				String url = jsonObject.optString("url");
				if(TextUtils.isEmpty(url)){
					return;
				}
				// The reply URL triggers a getMenu for that page only while a reader engine
				// exists; in group mode that reply goes through handleGroupMenu.
				if(ReaderManager.getInstance(AppEnv.getAppContext()).engine != null){
					if(!TextUtils.isEmpty(url)){
						PiratedJsBridge.getInstance().handleJsAction("getMenu",url,null);
					}
				}
			} catch (Exception e) {
				NovelLog.logErrorMessage(e.toString());
			}
		}
	}

    /**
     * Called when the page's bridge is ready: it stores the filter flag and menu mode on the
     * shared session, saves the callback name, and requests the first menu and any queued chapter.
     */
    public void onReaderCallback(ResultCallback callback) {
		if (callback == null) {
			return;
		}
		HashMap<String, String> params = callback.getParams();
		if (params == null) {
			return;
		}

		String json = params.get("params");
		// menuType stays 1 only when the params are empty or fail to parse; parsed params without
		// menuType give optInt 0, which is treated like 1 below.
		int menuType = 1;
		boolean hijackMode = false;
		if (!TextUtils.isEmpty(json)) {
			JSONObject jsonObject = null;
			try {
				jsonObject = new JSONObject(json);
				hijackMode = jsonObject.optBoolean("bookhasfilter");
				menuType = jsonObject.optInt("menuType");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// The session is updated before the current-book check, so the mode is stored even when no
		// book is open.
		ReaderDataRepository session = ReaderRepositoryHolder.repository;
		session.menuType = menuType;
		session.hijackMode = hijackMode;

		NovelJsInterface.sSessionId = params.get("callback");
		BookInfo book = ReaderRepositoryHolder.repository.currentBook;
		if (book == null) {
			return;
		}
		// The ready flag is set only when a current book exists.
		NovelJsInterface.sInitialized = true;
		// Group mode starts from the group list; otherwise the menu is fetched from the book's
		// next URL, which is empty for books opened through openIxleTia.
		if (menuType == 2){
			PiratedJsBridge.getInstance().handleJsAction("getMenuGroup", null, null);
		} else {
			PiratedJsBridge.getInstance().handleJsAction("getMenu", book.nextUrl, null);
		}
		// A queued NovelJsInterface.sAppVersion value is sent in the URL argument of a getContent
		// request with preloadChapter false, so the reply answers the waiting chapter request in
		// onReaderMessage; it is cleared so it is requested only once.
		if(!TextUtils.isEmpty(NovelJsInterface.sAppVersion)){
			JSONObject object = new JSONObject();
			try {
				object.put("preloadChapter",false);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			PiratedJsBridge.getInstance().handleJsAction("getContent",NovelJsInterface.sAppVersion,object.toString());
			NovelJsInterface.sAppVersion = null;
		}
	}

	/**
	 * Answers with the last transcoded chapter name and URL, whether the book is followed, and its
	 * last read time.
	 */
	public void getShelfInfo(ResultCallback callback, final ResponseCallback responseCallback) {
		if (callback == null) {
			return;
		}
		HashMap<String, String> params = callback.getParams();
		if (params == null) {
			return;
		}

		JSONObject jsonObject = null;
		try {
			String content = params.get("params");
			jsonObject = new JSONObject(content);
		} catch (JSONException e) {
			NovelLog.logException(e);
		}
		if (jsonObject == null) {
			return;
		}

		String txtId = jsonObject.optString("gid", "");
		long gid = BookInfoHelper.parseLongOrDefault(txtId);
		// A request with no callback name gets no response.
		String callbackName = params.get("callback");

		if (TextUtils.isEmpty(callbackName)) {
			return;
		}

		OnlineBookInfo onlineBook = new OnlineBookInfo();
		onlineBook.groupId = gid;
		boolean follow = false;
		// With a gid of 0 or less, a blank book object is kept, so its default readTime is still
		// reported; a positive gid that is not stored leaves onlineBook null and omits
		// lastReadTime.
		if (gid > 0) {
			onlineBook = NovelBookManager.getInstance().getBookById(gid);
			// Only stored books of type 1 count as followed.
			if (onlineBook != null && onlineBook.type == 1) {
				follow = true;
			}
		}

		String lastChapterName = "";
		String lastChapterUrl = "";
		if (onlineBook != null) {
			// currentChapter2 holds JSON with the transcoded chapter title and id; unparseable
			// JSON leaves both empty.
			String currentChapterInfo = onlineBook.currentChapter2;
			if (!TextUtils.isEmpty(currentChapterInfo)) {
				try {
					JSONObject jsonObject2 = new JSONObject(currentChapterInfo);
					lastChapterName = jsonObject2.optString("hijack_current_chapter_title", "");
					lastChapterUrl = jsonObject2.optString("hijack_chapter_id", "");
				} catch (JSONException e) {
					NovelLog.logStackTrace(TAG);
				}
			}
		}

		try {
			JSONObject jsonObject1 = new JSONObject();
		    jsonObject1.put("lastChapterName", lastChapterName);
		    jsonObject1.put("lastChapterUrl", lastChapterUrl);
		    jsonObject1.put("followed", follow ? 1 : 0);
		    if (onlineBook != null) {
				jsonObject1.put("lastReadTime", onlineBook.readTime);
			}
			NovelHelper.getPageJsonWithObject(responseCallback, callback, JsonConverter.buildResult(jsonObject1, 0));
		} catch (JSONException e) {
			NovelLog.logStackTrace(TAG);
		}
	}

	/**
	 * Follows or unfollows a transcoded book only after every required field is present and the
	 * checksum matches; any failed check returns silently with no answer.
	 */
	public void followBook(Context context, ResultCallback callback, final ResponseCallback responseCallback) {

		if (callback == null) return;
		HashMap<String, String> params = callback.getParams();
		if (params == null) return;
		JSONObject jsonObject = null;
		try {
			String content = params.get("params");
			jsonObject = new JSONObject(content);
		} catch (JSONException e) {
			NovelLog.logException(e);
		}

		if (jsonObject == null) return;

		String bookUrl = jsonObject.optString("url", "");
		if (TextUtils.isEmpty(bookUrl)) return;

		String webSiteUrl = jsonObject.optString("webSiteUrl", "");
		if (TextUtils.isEmpty(webSiteUrl)) return;

		String gid = jsonObject.optString("gid", "");
		if (TextUtils.isEmpty(gid)) {
			if (NovelLog.debugEnabled) {
				NovelLog.log(LogLevel.DEBUG, TAG, "加入书架失败，GID为空", null);
			}
			return;
		}

		String hijackid = jsonObject.optString("hijackid");
		if (!TextUtils.isEmpty(hijackid)) {
			// The hijack id is saved before the remaining checks, so it is stored even when a
			// later check or the checksum fails.
			ChapterCache.getInstance().saveHijackId(gid, hijackid);
		}
		long txtId = BookInfoHelper.parseLongOrDefault(gid);

		String title = jsonObject.optString("name", "");
		if (TextUtils.isEmpty(title)) return;

		String authorLeft = jsonObject.optString("author", "");
		if (TextUtils.isEmpty(authorLeft)) return;

		// authorRight holds the image field here; it becomes the cover URL below.
		String authorRight = jsonObject.optString("image", "");
		if (TextUtils.isEmpty(authorRight)) return;

		String showTipString = jsonObject.optString("follow", "");
		if (TextUtils.isEmpty(showTipString)) return;

		String jsParams = jsonObject.optString("jsParams", "");
		if (TextUtils.isEmpty(jsParams)) return;

		String needToast = jsonObject.optString("needToast", "");
		if (TextUtils.isEmpty(needToast)) return;

		String checksum = jsonObject.optString("checksum", "");
		if (TextUtils.isEmpty(checksum)) return;

		String callbackName = params.get("callback");
		if (TextUtils.isEmpty(callbackName)) return;

		// 校验checksum
		String paramValue  = gid +
				webSiteUrl +
				authorRight +
                showTipString;
		String localCheck = null;
		try {
			// The joined string is URL-encoded as UTF-8, Base64-encoded without line breaks, every
			// "V" becomes "@" and every "F" becomes "$", and the MD5 hex of the result must equal
			// the checksum exactly.
			String base64Str = URLEncoder.encode(paramValue, "UTF-8");
			if (TextUtils.isEmpty(base64Str)) return;
			base64Str = Base64.encodeToString(base64Str.getBytes(), Base64.NO_WRAP);
			if (TextUtils.isEmpty(base64Str)) return;
			base64Str = base64Str.replace("V", "@");
			base64Str = base64Str.replace("F", "$");
            localCheck = NovelUtils.md5Hex(base64Str.getBytes(), false);
            if (!TextUtils.equals(checksum, localCheck)) return;

		} catch (Exception e) {
			NovelLog.logStackTrace(TAG);
			return;
		}


		// 更新callback id
		NovelJsInterface.sSessionId = callbackName;

		Intent intent = new Intent(context, NovelPiratedDialogActivity.class);
		intent.putExtra("gid", gid);
		intent.putExtra("need_toast", needToast);
		// Replaces any earlier pending follow task, so only the latest request can be updated.
		pendingHandler = new FollowActionTask(this, showTipString, responseCallback, callback);
		// Follow "1" adds a pending transcoded book; when that succeeds and needToast is "1", the
		// follow is confirmed, a shelf notice is shown and no dialog opens. A failed add, or any
		// other needToast value, falls through to the dialog.
		if (TextUtils.equals(showTipString, "1")) {
			intent.putExtra("dec_type", "1");
            BookInfo currentBook = new BookInfo();
            currentBook.bookId = gid;
            currentBook.bookName = title;
            currentBook.extraInfo = "1";
            currentBook.coverUrl = authorRight;
            currentBook.author = authorLeft;
            currentBook.hijack = true;
            currentBook.jsParams = jsParams;
            currentBook.webSiteUrl = webSiteUrl;
            currentBook.chapterUrl = bookUrl;
            currentBook.chapterId = bookUrl;
            currentBook.nextUrl = "";
            OnlineBookInfo book = NovelBookManager.getInstance().getBookById(BookInfoHelper.parseLongOrDefault(gid));
			// The saved chapter title comes from the stored book's local JSON, if the book exists.
			String title2 = PiratedHijackUtils.getLocalJsonValue(book, "hijack_current_chapter_title");
			currentBook.chapterTitle = title2;
			boolean isSuccess = app.novel.detail.BookShelfManager.getInstance(AppEnv.getAppContext()).addPendingBook(currentBook);
			if (isSuccess && "1".equals(needToast)) {
                if (pendingHandler != null) {
                    pendingHandler.updateFollow();
                }
				// hijack was set to true above, so this tag is always "novel_hijack" here.
				String toastUbcFrom = currentBook.hijack ? "novel_hijack" : "novel_encode";
				ShelfAddGuide.showAddedToShelfNotice(false, toastUbcFrom, "detail", null, gid, null);
				return;
			}
		} else if (TextUtils.equals(showTipString, "0")) {
			intent.putExtra("dec_type", "0");
			long removeGid = BookInfoHelper.parseLongOrDefault(gid);
			// Unfollowing requires a gid that parses to more than 0.
			if (removeGid <= 0) {
				return;
			}
			intent.putExtra("gid", removeGid);
		}
		// Follow values other than "0" and "1" still open the dialog, without a dec_type; the
		// later "gid" extra, a long, replaces the earlier ones under the same key.
		intent.putExtra("dialog_type", 2);
		intent.putExtra("book_name", title);
		intent.putExtra("gid", txtId);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

    /**
     * Forwards feed events to the registered trace delegate; no response is sent, and nothing
     * happens when no delegate is registered.
     */
    public final void traceReport(Context context, ResultCallback callback, ResponseCallback responseCallback) {
        if (callback == null) {
            return;
        }
        HashMap<String, String> params = callback.getParams();
        if (params == null) {
            return;
        }

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(params.get("param"));
        } catch (JSONException e) {
			NovelLog.logException(e);
        }
        if (jsonObject == null) {
            return;
        }
        String eventName = jsonObject.optString("eventName","");
        String eventValue = jsonObject.optString("eventValue","");
        // eventAction is read but not used.
        jsonObject.optString("eventAction","");
        NovelTraceDelegate tracer = TaskRegistry.traceDelegate;
        if(tracer != null){
            if("feedShow".equals(eventName)){
                long value = 0;
                try {
                    // An empty or non-numeric value is sent as 0; for example eventValue "abc"
                    // gives feedShow(0).
                    if (!TextUtils.isEmpty(eventValue))
                        value = Long.valueOf(eventValue);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                tracer.feedShow(value);
            } else if("feedQuit".equals(eventName)) {
                long value = 0;
                try {
                    if (!TextUtils.isEmpty(eventValue))
                        value = Long.valueOf(eventValue);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                tracer.feedQuit(value);
            } else if("feedDuration".equals(eventName)){
                // Duration is parsed as a float, so "2.5" is passed as 2.5, unlike the long values
                // of the two events above.
                float value = 0;
                try {
                    if (!TextUtils.isEmpty(eventValue))
                        value = Float.valueOf(eventValue);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                tracer.feedDuration(value);
            }
        }
    }

    /**
     * Opens the transcoded reader from a page's parsed chapter, setting up ad display, crawl
     * throttling and stats before handing off to openIxleTia. The local names do not match their
     * keys: webSiteUrl goes into authorLeft, category into authorRight, and author into
     * followCount, each in the matching openIxleTia slot.
     */
    public void openTransReader(ResultCallback callback, final ResponseCallback responseCallback) {

		if (callback == null) return;
		HashMap<String, String> params = callback.getParams();
		if (params == null) return;
		String paramsContent = params.get("params");

		if (TextUtils.isEmpty(paramsContent)) return;
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(paramsContent);
		} catch (JSONException e) {
			NovelLog.logException(e);
		}
		if (jsonObject == null) return;
		boolean titleHasFilter = jsonObject.optBoolean("titlehasfilter");
		String jsParams = jsonObject.optString("jsParams");
		String chapterId = jsonObject.optString("url");
		String bookName = jsonObject.optString("bookname");
		String coverUrl = jsonObject.optString("logo");
		String authorLeft = jsonObject.optString("webSiteUrl");
		String authorRight = jsonObject.optString("category");
		String followCount = jsonObject.optString("author");
		String filterNextChapterUrl = jsonObject.optString("nextUrl");
		String filterPrevChapterUrl = jsonObject.optString("prevUrl");
		String filterContent = jsonObject.optString("content");
		String filterTitle = jsonObject.optString("title");
		String openMenuUrl = jsonObject.optString("menuUrl");
		String ubcValue = jsonObject.optString("slog");
		int crawlFreq = jsonObject.optInt("crawlFreq");
		boolean showAd = jsonObject.optBoolean("showAd");
		HypertextAdManager.getInstance().setShowAd(showAd);

	    String page = jsonObject.optString("hijackSlog");
        if (!TextUtils.isEmpty(page)) {
            ChapterCache.getInstance().hijackSlog = page;
        }

		PiratedJsBridge apiRequest = PiratedJsBridge.getInstance();
		// crawlFreq, 0 when missing, becomes the bridge's rate limit in seconds, and the last
		// request time is reset to 0.
		apiRequest.rateLimitSeconds = crawlFreq;
		apiRequest.lastRequestTime = 0L;
		NovelJsInterface.sLastUpdateTime = jsonObject.optLong("clickTimestamp", System.currentTimeMillis());

        String txtId = jsonObject.optString("gid");
		String fromPage = "novel_hijack";
        // Without a gid, a reader callback object is built and the fixed id "12345" is used; the
        // hijack id is saved only when a real gid is given.
        if (TextUtils.isEmpty(txtId)) {
			new NovelCoreReaderManagerCallbackImpl(AppEnv.getAppContext());
			txtId = "12345";
		} else {
			String hijackid = jsonObject.optString("hijackid");
			if (!TextUtils.isEmpty(hijackid)) {
				ChapterCache.getInstance().saveHijackId(txtId, hijackid);
			}
        }

		PayStatsHelper.setFrom(fromPage);
		String mSourceUbc = "novelhijack";
		// The channel is the slog's page; a missing page or an unparseable slog leaves
		// "novelhijack".
		try {
			JSONObject object = new JSONObject(ubcValue);
			String page2 = object.optString("page");
			if (TextUtils.isEmpty(page2)) {
				page2 = mSourceUbc;
			}
			mSourceUbc = page2;
		} catch (Exception e) {
			e.printStackTrace();
		}
		PayStatsHelper.setChannel(mSourceUbc);

		openIxleTia(txtId, bookName, chapterId, coverUrl, followCount, authorRight, authorLeft, openMenuUrl, jsParams, ubcValue, filterTitle, filterNextChapterUrl, filterPrevChapterUrl,
				titleHasFilter ? "******" : filterContent, params.get("callback"), responseCallback);

		// Opening the reader turns the stored switch on, which getReaderSetting reports back.
		TextBuilder.putBoolean(PrefsStore.getInstance("NOVEL_SP_READER").prefs, "key_novel_hijack_switch_is_open", true);
	}

	/**
	 * Answers with the reader switch at once, then refreshes the filter text and, when the stored
	 * expiry has passed, the switch setting in the background.
	 */
	public final void getReaderSetting(ResultCallback callback, ResponseCallback responseCallback) {
		if (callback == null) {
			return;
		}

		// The switch defaults to on, so a fresh install reports value 1.
		boolean isOpen = PrefsStore.getInstance("NOVEL_SP_READER").prefs.getBoolean("key_novel_hijack_switch_is_open", true);
		try {
			final JSONObject jsonObject = new JSONObject();
			jsonObject.put("value", isOpen ? 1 : 0);
			NovelHelper.getPageJsonWithObject(responseCallback, callback, JsonConverter.buildResult(jsonObject, 0));
		} catch (JSONException e) {
			NovelLog.logStackTrace(TAG);
		}
		try {
			HttpRequestBuilder httpRequestBuilder = HttpManager.getInstance().newRequest(AppEnv.getAppContext());
			// The stored last-modified value makes this a conditional GET; with none stored the
			// header is empty.
			httpRequestBuilder.addHeader("If-Modified-Since", PrefsStore.getInstance("NOVEL_SP_READER").prefs.getString("key_huangfan_fiter_last_modified", ""));
			// Connect timeout is 5 seconds, read and write 3 seconds each; the request is sent
			// only while the network is connected.
			httpRequestBuilder.connectTimeout(5000).readTimeout(3000).writeTimeout(3000).url("https://novelapi.example/boxnovel/huangfan.txt");
			if (NovelUtils.isConnected()) {
				httpRequestBuilder.build().enqueue(new FilterTextCallback());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		long expired = PrefsStore.getInstance("NOVEL_SP_READER").prefs.getLong("key_novel_hijack_switch_expire",-1L);
		// The expiry is stored in seconds; for example 1700000000 means a refresh is due after
		// 1700000000000 ms. The default -1 is always in the past, so a refresh is requested.
		if(System.currentTimeMillis() > expired*1000L){
			HijackSwitchRequest httpEvent = new HijackSwitchRequest();
			httpEvent.execute();
		}
	}

	/**
	 * Turns the ad JSON into an AdResponse and opens the reward video activity. Every failure
	 * shows the video-failure toast and stops, except invalid app info, which shows a
	 * parse-failure toast and reports the ad.
	 */
	public void openEvaPage(ResultCallback callback, final ResponseCallback responseCallback){
		if (callback == null) {
			return;
		}
		HashMap<String, String> mParams = callback.getParams();
		if (mParams == null) {
			ToastBuilder.makeText(AppEnv.getAppContext(), R.string.novel_ad_video_fail).show(false);
			return;
		}

		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(mParams.get("params"));
		} catch (JSONException e) {
			ToastBuilder.makeText(AppEnv.getAppContext(), R.string.novel_ad_video_fail).show(false);
			NovelLog.logException(e);
		}
		if (jsonObject == null) {
			ToastBuilder.makeText(AppEnv.getAppContext(), R.string.novel_ad_video_fail).show(false);
			return;
		}
		String title = jsonObject.optString("exitAlertTitle");
		String adData = jsonObject.optString("adData");
		String ubcValue = jsonObject.optString("ubcValue");
		int videoJudgeTime = jsonObject.optInt("videoJudgeTime");
		int videoSound = jsonObject.optInt("videoSound");
		int closeTime = jsonObject.optInt("closeTime");
		String callback2 = mParams.get("callback");

		AdResponse adData2 = null;
		try {
			JSONObject adInfoObj = new JSONObject(adData);
			String reportUrl = null;
			List<AdMaterialItem> materialList = null;
			try {
				String id = adInfoObj.optString("id");

				// getJSONArray throws when extra is missing, which skips the material parsing too,
				// so an ad without extra ends in the failure toast.
				JSONArray extra = adInfoObj.getJSONArray("extra");
				if (extra != null) {
					for (int i = 0; i < extra.length(); i++) {
						JSONObject obj = extra.optJSONObject(i);
						// The first extra entry whose k is "extraParam" supplies the report URL
						// from its v field.
						if (obj != null && "extraParam".equals(obj.optString("k"))) {
							reportUrl = obj.getString("v");
							break;
						}
					}
				}

				JSONArray array = adInfoObj.getJSONArray("material");
				materialList = new ArrayList<AdMaterialItem>();
				try {
					for (int i = 0; i < array.length(); i++) {
						JSONObject contentObject = array.getJSONObject(i);
						AdMaterialItem nad = new AdMaterialItem(contentObject);
						materialList.add(nad);
					}
				} catch (JSONException e) {
					// 保留已解析的素材
				}
			} catch (JSONException e) {
				// extra或material缺失时不展示
			}
			if (materialList == null || materialList.size() <= 0) {
				ToastBuilder.makeText(AppEnv.getAppContext(), R.string.novel_ad_video_fail).show(false);
				return;
			}

			// Only the first material item is used.
			AdMaterialItem nad = materialList.get(0);
			if (nad == null || nad.content == null) {
				ToastBuilder.makeText(AppEnv.getAppContext(), R.string.novel_ad_video_fail).show(false);
				return;
			}
			AdDataHolder.AdContent content = nad.getContent();
			if (content == null) {
				ToastBuilder.makeText(AppEnv.getAppContext(), R.string.novel_ad_video_fail).show(false);
				return;
			}
			adData2 = new AdResponse();
			// The timeout is fixed at 3000, and the jump URL starts empty so it is never null when
			// no extra info exists.
			adData2.timeout = 3000;
			adData2.tplName = nad.tplName;
			adData2.style = nad.style;
			AdDataHolder.Material materialInfo = content.material;
			adData2.materialUrl = materialInfo.url;
			adData2.title = content.detail.title;
			adData2.materialId = materialInfo.id;
			AdDataHolder.VideoInfo videoInfo = content.videoInfo;
			if (videoInfo != null) {
				adData2.videoUrl = videoInfo.videoUrl;
				adData2.videoDuration = videoInfo.duration;
			}
			adData2.jumpUrl = "";
			AdDataHolder.Extra extraInfo = content.extra;
			if (extraInfo != null) {
				adData2.apkName = extraInfo.apkName;
				adData2.downloadUrl = extraInfo.downloadUrl;
				adData2.packageName = extraInfo.packageName;
				adData2.jumpUrl = extraInfo.jumpUrl;
				adData2.appInfo = extraInfo.appInfo;
			}
			if (!TextUtils.isEmpty(reportUrl)) {
				adData2.extraValue = reportUrl;
			}
			// applySettings reads more fields from the content after the ones copied above; a
			// deeplink command from the item is copied only when it is present.
			adData2.applySettings(content);
			if (nad.deeplinkCmd != null) {
				adData2.deeplinkCmd = nad.deeplinkCmd;
			}
		}catch (JSONException e){
			e.printStackTrace();
		}

		if (adData2 == null) {
			ToastBuilder.makeText(AppEnv.getAppContext(), R.string.novel_ad_video_fail).show(false);
			return;
		}

		if (!NovelInfoViewBinder.isDataValid(adData2.appInfo)) {
			ToastBuilder.makeText(AppEnv.getAppContext(), R.string.novel_ad_video_parse_fail).show(false);
			String reason = adData2.style;
			if(TextUtils.isEmpty(reason)) reason = adData2.tplName;
			// The failure is reported with the ad style, or with the template name when the style
			// is empty.
			ActionTracker.report(adData2.extraValue, reason);
			return;
		}
		Intent intent = new Intent(AppEnv.getAppContext(), NovelAdJiliVideoActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("sign_ad_reward",title);
		intent.putExtra("ubcValue",ubcValue);
		intent.putExtra("callback",callback2);
		intent.putExtra("no_ad_invoke_encourage_video_data_info", adData2);
		// 3000 is the source code handed to the video activity for this entry point.
		intent.putExtra("source_invoke_encourage_video", 3000);
		AppEnv.getAppContext().startActivity(intent);
	}

	/**
	 * Builds the transcoded book and its first catalogue entry, registers them with the shared
	 * repository and bridge, and opens the reader popup.
	 */
	public final void openIxleTia(String txtId, String bookName, String chapterId, String coverUrl, String followCount, String authorRight, String authorLeft, String menuUrl, String jsParams,
					  String ubcValue, String hTitle, String hcCid, String pCid, String hContent, String callback, ResponseCallback responseCallback) {

		// Source 1 is the default; it drops to 0 only for shelf entry points.
		PiratedHijackUtils.setSourceParam(1);

		//替换首书架首页劫持入口的信息
		String page = ubcValue;
		if(!TextUtils.isEmpty(page)) {
			try {
				JSONObject object = new JSONObject(page);
				page = object.optString("page");
				// Opening from the personal shelf or shelf card replaces the chapter id, title, JS
				// params and site URL with any non-empty values saved on the stored book, so
				// reading resumes where it stopped.
				if(TextUtils.equals(page,"personal_shelf") ||
						TextUtils.equals(page, "personal_card_shelf")){
					PiratedHijackUtils.setSourceParam(0);
					OnlineBookInfo book = NovelBookManager.getInstance().getBookById(BookInfoHelper.parseLongOrDefault(txtId));
					if(book!=null) {
						String lastChapterInfo = book.currentChapter2;
						if (!TextUtils.isEmpty(lastChapterInfo)) {
							JSONObject localObject = new JSONObject(lastChapterInfo);
							String tempChapterId = localObject.optString("hijack_chapter_id");
							if (!TextUtils.isEmpty(tempChapterId)) {
								chapterId = tempChapterId;
							}
							String tempChapterName = localObject.optString("hijack_current_chapter_title");
							if (!TextUtils.isEmpty(tempChapterName)) {
								hTitle = tempChapterName;
							}
							String tempJsParams = localObject.optString("hijack_jsparam");
							if (!TextUtils.isEmpty(tempJsParams)) {
								jsParams = tempJsParams;
							}
							String tempWebsieUrl = localObject.optString("hijack_website_url");
							if (!TextUtils.isEmpty(tempWebsieUrl)) {
								authorLeft = tempWebsieUrl;
							}
						}
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// The callback name is read from the bridge before setCallbackName below runs, so the book
		// carries the previous name.
		BookInfo currentBook = new BookInfo(txtId, bookName, 2, "1", chapterId, -1, PiratedJsBridge.getInstance().getCallbackName(), coverUrl, followCount,
				authorRight, authorLeft, menuUrl, jsParams, ubcValue);

		CatalogItem catalogItem = new CatalogItem();
		catalogItem.setFree("1");
		// The chapter id also serves as the entry's URL, source and id; the next and previous
		// chapter values go into the note and lock-reason fields, and the content into the
		// subtitle.
		catalogItem.setUrl(chapterId);
		catalogItem.setTitle(hTitle);
		catalogItem.setSource(chapterId);
		catalogItem.setChapterId(chapterId);
		catalogItem.setNote(hcCid);
		catalogItem.setLockReason(pCid);
		catalogItem.setSourceUrl(menuUrl);
		catalogItem.setSubtitle(hContent);
		ReaderRepositoryHolder.repository.buildCatalogFromPiratedSite(BookInfoHelper.parseLongOrDefault(currentBook.bookId), currentBook, catalogItem);

		//更新callback
		PiratedJsBridge.getInstance().setCallbackName(callback);
		PiratedJsBridge.getInstance().setHost(responseCallback);
		ReaderRepositoryHolder.repository.currentBook = currentBook;
		NovelManager.getInstance().showPopup(AppEnv.getAppContext(), currentBook,false);
	}

	/**
	 * Sends one group's child list keyed by the requesting menu URL, or parks it in the cache as
	 * data type 1 for justRequest. A non-object list entry makes the cast fail, and array.get
	 * throws JSONException to the caller.
	 */
	public final void handleGroupMenu(JSONObject jsonObject, String requestCallback, boolean justRequest) throws JSONException {
		JSONArray array = jsonObject.optJSONArray("list");
		String nextUrl = jsonObject.optString("nextUrl", "");
		if (array == null || array.length() == 0) {
			return;
		}
		List<MenuBean> menuBeans = new ArrayList<>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject object = (JSONObject) array.get(i);
			if (object == null) {
				continue;
			}
			MenuBean menuBean = new MenuBean();
			menuBean.title = object.optString("title");
			menuBean.url = object.optString("url");
			if (TextUtils.isEmpty(menuBean.title)) {
				continue;
			}
			menuBeans.add(menuBean);
		}

		Map<String, Object> menuMap = new HashMap<>();
		menuMap.put("menuUrl", requestCallback);
		menuMap.put("catalogList", menuBeans);
		Gson parser = new Gson();
		String finalData = parser.toJson(menuMap);

		if (!justRequest) {
			TextBuilder.send("updateCatalogGroupChildInfo", finalData);
		} else {
			ChapterCache.getInstance().dataType = 1;
			ChapterCache.getInstance().cacheData = finalData;
		}
		BookInfo currentBook = ReaderRepositoryHolder.repository.currentBook;
		if(currentBook != null){
			// Unlike the getMenuGroup branch, the next URL is stored even when empty, which clears
			// it.
			currentBook.nextUrl = nextUrl;
		}
	}

	/**
	 * Static entry point that forwards to isExternalHost on the given handler.
	 */
	public static boolean checkExternalHost(NovelSchemeHandler handler, String hostUrl, String currentUrl) {
		return handler.isExternalHost(hostUrl, currentUrl);
	}

	/**
	 * Queues a background fetch of a page URL, whose result goes back to the page through a
	 * JsCallbackSender; nothing is answered here.
	 */
	public void fetchPiratedNovel(ResponseCallback webView, ResultCallback callback) {
		if (callback == null) return;
		HashMap<String, String> params = callback.getParams();
		if (params == null) {
			return;
		}
		String sessionId = params.get("callback");
		String json = params.get("params");
		if (TextUtils.isEmpty(json)) return;
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(json);
		} catch (JSONException e) {
			NovelLog.logException(e);
		}
		if (jsonObject == null) return;
		try {
			// getFilters is passed as the needCookie flag, timeout is 0 when missing, and an empty
			// URL stops the fetch.
			boolean needCookie = jsonObject.optBoolean("getFilters");
			String url = jsonObject.optString("url");
			int timeout = jsonObject.optInt("timeout");
			String encoding = jsonObject.optString("encoding");
			String headers = jsonObject.optString("headers");
			String redirectType = jsonObject.optString("redirect");
			if (TextUtils.isEmpty(url)) return;
			final JsCallbackSender sender = new JsCallbackSender(this, webView, callback);
			AsyncRequestRunnable request = new AsyncRequestRunnable(this, needCookie, url, headers, timeout, redirectType, encoding, sessionId, sender, callback);
			// Runs on the task executor under the name "priatedNovel".
			NovelHelper.executeTask(request, "priatedNovel", 3);
		} catch (Exception e) {
			NovelLog.logException(e);
		}

	}

	/**
	 * Passes the raw param string to the voice command runner; an empty param is ignored.
	 */
	public final void executeCommand(ResultCallback callback) {
		if (callback == null) {
			return;
		}
		HashMap<String, String> params = callback.getParams();
		if (params == null) {
			return;
		}
		String param = params.get("param");
		if (TextUtils.isEmpty(param)) return;

		NovelNLU.run(AppEnv.getAppContext(), param);
	}

	/**
	 * Returns false when both URLs have the same host, or when the host URL's host is
	 * boxnovel.example; for example a.com against a.com gives false and a.com against b.com gives
	 * true. An empty hostUrl gives true, and a malformed URL throws before any assignment, which
	 * also leaves true.
	 */
	public final boolean isExternalHost(String hostUrl, String currentUrl) {
		boolean isExternal = true;
		try {
			String currentHost = "";
			if (!TextUtils.isEmpty(hostUrl)) {
				currentHost = new URL(hostUrl).getHost();
				String host = new URL(currentUrl).getHost();
				isExternal = !TextUtils.equals(currentHost, host);
			}
			// The trusted list is rebuilt on every call and checks only the host URL's host.
			List<String> trustedHosts = new ArrayList<>();
			trustedHosts.add("boxnovel.example");
			if (trustedHosts.contains(currentHost)) {
				isExternal = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return isExternal;
	}

	public void prepareEvaMaterial(ResultCallback callback, ResponseCallback responseCallback) {
		if (callback == null) {
			return;
		}
		HashMap<String, String> params = callback.getParams();
		if (params == null) {
			return;
		}
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(params.get("params"));
		} catch (JSONException e) {
			NovelLog.logException(e);
		}
		if (jsonObject == null) {
			return;
		}
		String fromAction = jsonObject.optString("fromaction");
		String from = jsonObject.optString("from");
		int showCount = jsonObject.optInt("showCount");
		// showCount goes to the response callback, while -1 and true are fixed arguments to
		// prepare.
		EvaMaterialManager.getInstance().prepare(new AdResponseCallback(this, showCount, responseCallback, callback), -1, fromAction, from, true);
	}

	/**
	 * Opens a local text file when readtype is 4 or 5 and a source path is given; gid and slog are
	 * read but not used.
	 */
	public final void openTxtBook(final ResultCallback callback) {
		if (callback == null) {
			return;
		}
		HashMap<String, String> params = callback.getParams();
		if (params == null) {
			return;
		}
		String param = params.get("param");
		if (TextUtils.isEmpty(param)) {
			return;
		}

		try {
			JSONObject json = new JSONObject(param);
			json.optString("gid");
			json.optString("slog");
			String readtype = json.optString("readtype");
			String txtid = json.optString("txtid");
			String txtsrc = json.optString("txtsrc");
			int readtypei;
			try {
				readtypei = Integer.parseInt(readtype);
			} catch (Exception e) {
				e.printStackTrace();
				// An empty or non-numeric readtype counts as 4, so it still opens the file.
				readtypei = 4;
			}

			if (readtypei == 4
					|| readtypei == 5) {
				if (!TextUtils.isEmpty(txtsrc)) {
					NovelFileOpener.openFile(txtsrc, readtypei);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** Each book's group: gid to group id, from the groups' book lists. */
	public static HashMap<String, String> bookGroupRelation(List<novel.shelf.group.ShelfBook> groups) {
		HashMap<String, String> relation = new HashMap<>();
		for (novel.shelf.group.ShelfBook group : groups) {
			// A gid listed in several groups ends up mapped to the last of them in list order,
			// because each put replaces the earlier value.
			for (String gid : ShelfGroupOwner.splitIds(group.gidList)) {
				relation.put(gid, group.groupId);
			}
		}
		return relation;
	}
}
