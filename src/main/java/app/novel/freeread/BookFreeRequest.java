/*
 * Builds the "bookfree" request body from a book id and turns the response's "novel" object into a
 * BookFreeInfo. Parsing also has side effects: it chooses which bottom-bar tip to show, pauses or
 * feeds the activity task manager, stores reader-bottom activities, registers an ad callback, and
 * writes ad and TTS flags into shared preferences. parseResponse returns null when the context,
 * its JSON or the "novel" object is missing. Once parsing reaches the try block, an exception
 * there is only logged, and the partly filled object is still returned.
 */
package app.novel.freeread;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.novel.offline.CommonActManager;
import app.novel.offline.NewActTaskManager;
import app.novel.offline.ReaderBottomBar;
import app.shelf.prefs.PrefsStore;
import app.novel.reader.NovelUtility;
import app.novel.reader.RewardManager;
import app.novel.ad.AdRequestKey;
import app.novel.ad.NovelAdRepository;
import ad.data.bean.AdAuthConfig;
import novel.util.AdRequest;
import novel.util.KeyValue;
import novel.util.Request;
import novel.util.RequestContext;
import novel.util.RequestType;
import novel.util.ResponseData;

public class BookFreeRequest extends AdRequest<BookFreeInfo> implements Request {
    /**
     * Book id, sent as the "gid" field of the JSON in the single "data" parameter.
     */
    public String gid;

    @Override
    public Object parseResponse(RequestContext context, ResponseData responseData) {
        if (context != null && context.json != null) {
            JSONObject jSONObject = context.json.optJSONObject("novel");
            if (jSONObject != null) {
                JSONObject advObj = jSONObject.optJSONObject("cpbanner");
                boolean cpbannerShow = false;
                if (null != advObj) {
                    // The returned flag records whether a cpbanner tip is showing, and every later
                    // tip decision in this method depends on it.
                    cpbannerShow = ReaderBottomBar.getInstance().showYunyingTip(
                            advObj.optString("banner_doc"), advObj.optString("androidcmd"));
                }

                JSONObject videoadfree = jSONObject.optJSONObject("videoadfree");
                // The access check runs before markRewardPending. The video tip is tried only when
                // no cpbanner tip was shown, the response has videoadfree, and access was allowed.
                boolean canShowVideoAdFree = RewardManager.getInstance().isAccessAllowed(NovelUtility.getCurrentCid());
                RewardManager.getInstance().markRewardPending();
                if (!cpbannerShow && null != videoadfree) {
                    if (canShowVideoAdFree) {
                        cpbannerShow = ReaderBottomBar.getInstance().showYunyingTip(
                                videoadfree.optString("video_banner_doc"), videoadfree.optString("video_androidcmd"));
                    }
                }
                // Also reached when both cpbanner and videoadfree are absent.
                if (!cpbannerShow){
                    ReaderBottomBar.getInstance().postBottomTask(0, false, "");
                }
                // The task manager is paused exactly when a tip is showing, and it parses this
                // response only when it is not paused. FreeInfoFetchListener.onError undoes this
                // by unpausing it and having it parse null.
                NewActTaskManager.getInstance().setPaused(cpbannerShow);
                if (!cpbannerShow) {
                    NewActTaskManager.getInstance().parseResponse(jSONObject);
                }
                // Runs on every path, so reader-bottom entries are stored even while a tip is
                // showing; cpbannerShow is passed along with them.
                CommonActManager.getInstance().parseAndStore(jSONObject.optJSONArray("readerBottom"), cpbannerShow);

                // Each section is optional, and a missing one leaves the matching BookFreeInfo
                // fields at their Java defaults: false, 0 or null.
                JSONObject bookfree = jSONObject.optJSONObject("bookfree");
                JSONObject json7DaysFree = jSONObject.optJSONObject("7daysfree");
                JSONObject jsonGift = jSONObject.optJSONObject("guest1dayfree");
                JSONObject membership = jSONObject.optJSONObject("membership");
                JSONObject membershipPlus = jSONObject.optJSONObject("membershipplus");
                BookFreeInfo mBookFreeInfo = new BookFreeInfo();
                try {
                    if (null != bookfree) {
                        // optBoolean gives false when the key is absent, so a bookfree object
                        // without is_free_for_now counts as not free.
                        mBookFreeInfo.isFreeForNow = bookfree.optBoolean("is_free_for_now");
                        // Kept as text holding seconds; the listener and the handler parse it with
                        // parseLongOrDefault and multiply it by 1000.
                        mBookFreeInfo.freeEndTime = bookfree.optString("end_time");
                    }
                    if (null != json7DaysFree) {
                        mBookFreeInfo.in7DaysFree = json7DaysFree.optBoolean("in_7days_free");
                        mBookFreeInfo.toast = json7DaysFree.optString("toast");
                        json7DaysFree.optString("doc");
                        // Seconds; FreeInfoHandler compares it with currentTimeMillis()/1000.
                        mBookFreeInfo.sevenDaysEndTime = json7DaysFree.optLong("seven_days_end_time");
                        mBookFreeInfo.txtProfix = json7DaysFree.optString("txt_profix");
                    }
                    if(null != jsonGift){
                        mBookFreeInfo.isGot = jsonGift.optBoolean("is_got");
                        // Seconds as well; FreeInfoHandler multiplies it by 1000 in place before
                        // working out the time left.
                        mBookFreeInfo.giftEndTime = jsonGift.optLong("end_time");
                        mBookFreeInfo.title = jsonGift.optString("title");
                        mBookFreeInfo.imgUrl = jsonGift.optString("img_url");
                        mBookFreeInfo.subTitle = jsonGift.optString("sub_title");
                        mBookFreeInfo.desc = jsonGift.optString("desc");
                        mBookFreeInfo.buttonDoc = jsonGift.optString("button_doc");
                    }

                    // An empty AdRequestKey is registered whenever a cpbanner object is present,
                    // whether or not its tip was shown.
                    if (null != advObj) {
                        AdRequestKey adRequestKey = new AdRequestKey("", "");
                        NovelAdRepository.INSTANCE.setAdCallback(adRequestKey);
                    }
                    if (null != membership) {
                        MembershipInfo mMembershipInfo = new MembershipInfo();
                        mMembershipInfo.toast = membership.optString("toast");
                        mMembershipInfo.txtProfix = membership.optString("txt_profix");
                        // Seconds, compared with currentTimeMillis()/1000 in FreeInfoHandler.
                        mMembershipInfo.endTime = membership.optLong("end_time");
                        membership.optBoolean("isvip");
                        mBookFreeInfo.membership = mMembershipInfo;
                    }
                    JSONObject noadauth = jSONObject.optJSONObject("noadauth");
                    if (null != noadauth) {
                        // noAdAuth takes whatever parseConfig returns, null included. disabled is
                        // overwritten from bookData only when both the config and bookData exist;
                        // otherwise it is left untouched.
                        AdAuthConfig config = AdAuthConfig.parseConfig(noadauth);
                        if (null != config) {
                            JSONObject bookData = jSONObject.optJSONObject("bookData");
                            if (null != bookData) {
                                config.disabled = bookData.optBoolean("is_yuewen");
                            }
                        }
                        mBookFreeInfo.noAdAuth = config;
                    }
                    PrefsStore readerSp = PrefsStore.getInstance("NOVEL_SP_READER");
                    // optInt defaults to 0, so a missing hasChapterEndAd turns chapter-end ads
                    // off. A missing hasBarAdBanner defaults to 1, which turns the banner on.
                    boolean canShowChapterEndAd = jSONObject.optInt("hasChapterEndAd") == 1;
                    // These flags are persisted on every parse that gets this far; they are not
                    // carried in BookFreeInfo.
                    readerSp.prefs.edit().putBoolean("key_can_show_chapter_end_ad", canShowChapterEndAd).apply();
                    PrefsStore bannerSp = PrefsStore.getInstance("NOVEL_SP_READER");
                    boolean canShowLegalBannerAd = jSONObject.optInt("hasBarAdBanner", 1) == 1;
                    bannerSp.prefs.edit().putBoolean("key_can_show_legal_banner_ad", canShowLegalBannerAd).apply();
                    // 云tts
                    if(jSONObject.optInt("cloud_tts_on") != 0){
                        // Any nonzero cloud_tts_on enables this. The speakers array is stored as
                        // its JSON text, and a missing array leaves the previously stored config
                        // in place.
                        JSONArray speakers = jSONObject.optJSONArray("speakers");
                        if (null != speakers){
                            String speakersStr = speakers.toString();
                            PrefsStore.getInstance("NOVEL_SP_TTS").prefs.edit()
                                    .putString("key_legal_reader_tts_config", speakersStr).apply();
                        }
                    }
                    if (null != membershipPlus){
                        VipInfo mVipInfo = new VipInfo();
                        // True only when optString yields exactly "1"; a value such as "true" or
                        // "yes" counts as not VIP.
                        mVipInfo.isVip = "1".equals(membershipPlus.optString("isVip"));
                        mVipInfo.vipEndTime = membershipPlus.optInt("vipEndTime");
                        mVipInfo.remainTime = membershipPlus.optInt("remainTime");
                        membershipPlus.optString("cmd");
                        mVipInfo.lastVipEndTime = membershipPlus.optLong("lastVipEndTime");
                        mBookFreeInfo.vip = mVipInfo;
                    }
                    // optString gives an empty string rather than null when giftreward_schema is
                    // missing.
                    mBookFreeInfo.giftRewardSchema = jSONObject.optString("giftreward_schema");
                } catch (Exception e) {
                    // The info object built so far is still returned below, so callers get partial
                    // data instead of null.
                    Log.e("parse book free error", e.getMessage());
                }
                return mBookFreeInfo;
            }
        }
        return null;
    }

    @Override
    public List<KeyValue<?>> buildParams() {
        // Produces one "data" parameter, e.g. {"gid":"123"}, with trace_log added when
        // buildCacheKey returns non-empty text.
        List<KeyValue<?>> list = new ArrayList<>(1);
        JSONObject json = new JSONObject();
        try {
            // JSONObject.put with a null value removes the key, so a null gid yields JSON without
            // a gid field.
            json.put("gid", gid);
            if (!TextUtils.isEmpty(NovelUtility.buildCacheKey())) {
                //扩展上报字段，拼装上传
                json.put("trace_log", NovelUtility.buildCacheKey());
            }
        } catch (JSONException e) {
            // The error is only printed, and the parameter is still built from whatever was put
            // before the failure.
            e.printStackTrace();
        }
        String jsonStr = json.toString();
        list.add(new KeyValue<>("data", jsonStr));
        return list;
    }

    public BookFreeRequest(String gid) {
        // Registers the request under the "bookfree" name with the BOOK_FREE type.
        super("bookfree", RequestType.BOOK_FREE);
        this.gid = gid;
    }

    @Override
    public Request<BookFreeInfo> asRequest() {
        // Returns itself, because this class is both the AdRequest and the Request.
        return this;
    }
}
