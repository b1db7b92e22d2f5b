/*
 * Requests one chapter's content and turns the first response item into a ChapterInfo. buildParams
 * sends the gid, source, chapter id and direction, plus optional fields only when they are set. It
 * also sends a need_buy_info value looked up in PayManager by cid. Besides building the result,
 * parseResponse writes shared state: ReaderHolder.readerState, several PrefsStore files, the
 * global font level, the permission-source map, DownloadDataManager.checkedMap, and the
 * PluginRegistry and MultiRoleRegistry maps keyed by chapter id. For forward reads it attaches a
 * DownloadBatch taken from the request context's "novel"/"chapter" response.
 */
package app.novel.task;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.novel.reader.NovelUtility;
import app.novel.reader.ReaderHolder;
import ad.data.bean.ChapterInfo;
import ad.data.bean.DownloadBatch;
import novel.util.AdRequest;
import novel.util.KeyValue;
import novel.util.Request;
import novel.util.RequestContext;
import novel.util.RequestType;
import novel.util.ResponseData;
import app.novel.detail.NovelLog;
import app.novel.pay.preview.PayManager;
import app.novel.offline.ReaderPvReporter;
import novel.download.data.DownloadDataManager;
import app.shelf.model.MultiRoleEntity;
import app.shelf.model.TrialEntity;
import app.shelf.update.MultiRoleRegistry;
import app.shelf.update.PluginRegistry;
import app.shelf.prefs.PrefsStore;

public class NovelChapterTask extends AdRequest<ChapterInfo> implements Request {

    public final long gid;
    public final String cid;
    public final String ctsrc;
    /**
     * Sent as "dir": "1" when true, "0" when false; when true, parseResponse also attaches the
     * context batch.
     */
    public final boolean forward;

    /**
     * Source action of the request, sent as "fromaction" when set.
     */
    public String fromAction = null;

    /**
     * Reader mode, sent as "readmode" only when not negative.
     */
    public int readmode =-1;

    /**
     * Auto-buy setting, sent as "autobuy" when not empty.
     */
    public String buyPolicy;

    /**
     * The source comes before the chapter id in the argument order. fromAction, readmode and
     * buyPolicy are set afterwards and must be in place before buildParams.
     */
    public NovelChapterTask(long id, String ctsrc, String cid, boolean forward) {
        super("content", RequestType.CONTENT);
        gid = id;
        this.cid = cid;
        this.ctsrc = ctsrc;
        this.forward = forward;
    }

    @Override
    public List<KeyValue<?>> buildParams() {
        List<KeyValue<?>> params = new ArrayList<KeyValue<?>>(1);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("gid", gid);
            jsonObject.put("ctsrc", ctsrc);
            // A null cid is sent as an empty string.
            jsonObject.put("cid", cid == null ? "" : cid);
            jsonObject.put("dir", forward ? "1" : "0");
            if(fromAction != null) {
                jsonObject.put("fromaction", fromAction);
            }
            if(readmode >= 0) {
                jsonObject.put("readmode", readmode);
            }
            if(!TextUtils.isEmpty(buyPolicy)) {
                jsonObject.put("autobuy", buyPolicy);
            }

            // buildCacheKey is called twice, and trace_log is added only when it returns a
            // non-empty value.
            if(!TextUtils.isEmpty(NovelUtility.buildCacheKey())) {
                jsonObject.put("trace_log", NovelUtility.buildCacheKey());
            }
            PayManager payManager = PayManager.getInstance();
            int need_buy = 0;
            // need_buy_info defaults to 0 and takes PayManager's stored value for this cid when
            // one exists.
            if(payManager.contentValues!=null&&payManager.contentValues.get(cid)!=null){
                need_buy = (Integer) payManager.contentValues.get(cid);
            }
            jsonObject.put("need_buy_info", need_buy);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (AdRequest.DEBUG) {
            NovelLog.logDebugWithTag("NovelChapterTask", "post data: " + jsonObject.toString());
        }
        String encryptData = jsonObject.toString();
        params.add(new KeyValue<String>("data", encryptData));
        return params;
    }

    @Override
    public Object parseResponse(RequestContext context, ResponseData response) {
        // A missing context or response gives a null result, as does an empty item list.
        if (context == null || response == null) {
            return null;
        }

        List<JSONObject> items = response.items;
        if (items != null && items.size() > 0) {
            JSONObject json = items.get(0);
            if (json != null) {
                try {
                    // The request cid overwrites any cid in the response item. The chapter id read
                    // back later (remark) is therefore the requested one. With a null cid the key
                    // is removed, the remark becomes "", and the registry updates are skipped.
                    json.put("cid", cid);
                    NovelLog.logErrorWithTag("NovelReaderPvUtils", "content response:" + json.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            json = items.get(0);
            // gidStr comes from a long, so it is never empty and the later emptiness checks on it
            // always pass.
            final String gidStr = String.valueOf(gid);
            ChapterInfo cInfo = null;
            if (json != null) {
                cInfo = new ChapterInfo(json.optString("title"), json.optString("content"),
                        json.optString("ctsrc"));

                // Response keys are stored through ChapterInfo setters whose names differ from the
                // keys, so code reading them must use the matching getters. For example,
                // interval_btn_doc is read back with getCopyright and public_status with
                // getSortOrder.
                cInfo.setAuthor(json.optString("ad_source_type"));
                cInfo.setIgnoredLabel(json.optString("encrypt", "0"));
                // A missing status_code is treated as 100.
                cInfo.setStatus(json.optInt("status_code", 100));

                cInfo.setIgnoredCount(json.optInt("freq", 0));
                cInfo.setSourceName(json.optString("ad_freq_type"));
                cInfo.setPosition(json.optInt("ad_freq"));
                cInfo.setCdn(json.optBoolean("is_cdn", false));
                cInfo.setContentUrl(json.optString("content_url"));
                cInfo.setSourceIndex(json.optInt("expire_time"));
                cInfo.setPreviewContentUrl(json.optString("preview_content_url"));
                cInfo.setVersion(json.optInt("show_autobuy_setting"));
                cInfo.setOffset(json.optInt("autobuy"));

                cInfo.setIntro(json.optString("range"));
                cInfo.setCoverUrl(json.optString("buy_info"));
                // The raw seven-days-free info is kept in the book name field
                final String seven_days_free_info = json.optString("seven_days_free_info");
                // When seven_days_free_info is present but is not valid JSON, the exception is
                // printed and neither the book name nor the locked flag is set here.
                if (!TextUtils.isEmpty(seven_days_free_info)) {
                    boolean is_7days_free = false;
                    try {
                        final JSONObject seven_days_free_json = new JSONObject(seven_days_free_info);
                        is_7days_free = seven_days_free_json.optBoolean("is_7days_free");
                        cInfo.setBookName(seven_days_free_info);
                        cInfo.setLocked(is_7days_free);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    cInfo.setBookName(null);
                    cInfo.setLocked(false);
                }
                cInfo.setShareUrl(json.optString("interval_doc"));
                cInfo.setCopyright(json.optString("interval_btn_doc"));

                cInfo.setSortOrder(json.optInt("public_status"));
                // checkedMap is keyed by the interval_btn_doc text. Its value is true only when
                // public_status equals 3.
                if (!TextUtils.isEmpty(cInfo.getCopyright())) {
                    if (DownloadDataManager.checkedMap != null) {
                        DownloadDataManager.checkedMap.put(cInfo.getCopyright(), cInfo.getSortOrder() == 3);
                    }
                }
                cInfo.setHint(json.optString("permission_source"));
                ReaderHolder.readerState.membership = json.optString("membership");

                cInfo.setRemark(json.optString("cid"));
                // A missing interval_time is stored as -1.
                cInfo.setLineCount(json.optInt("interval_time", -1));
                int fontLevel = json.optInt("font_level");
                // Negative font levels are clamped, so -2 becomes 0. The result is stored on the
                // chapter and set globally through NovelUtility.
                fontLevel = fontLevel < 0 ? 0 : fontLevel;
                cInfo.setIgnoredIndex(fontLevel);
                NovelUtility.setFontLevel(fontLevel);
                // Records the permission source under the chapter id so later page-view reports
                // can look it up.
                ReaderPvReporter.getInstance().putPermSource2Map(cInfo.remark, cInfo.getHint());
                NovelLog.logErrorWithTag("NovelReaderPvUtils", "put cid2permission: cid = " + cInfo.remark + ", permsource = " + cInfo.getHint());

                JSONObject adObj = json.optJSONObject("ad_monthly_data");
                if (adObj != null) {
                    cInfo.setSourceTag(adObj.optString("title"));
                    cInfo.setPrevChapterId(adObj.optString("desc"));
                    cInfo.setNextChapterId(adObj.optString("btn_txt"));
                }

                JSONObject rewardInfoObj = json.optJSONObject("reward_info");
                if (rewardInfoObj != null){
                     // reward_info is saved as raw JSON text under one fixed key, so each chapter
                     // response replaces the previous value.
                     PrefsStore.getInstance("NOVEL_SP_READER").putString2("key_legal_content_jili_text_data", rewardInfoObj.toString());
                }

                // TTS reward trial info, registered per chapter
                JSONObject ttsRewardInfoObj = json.optJSONObject("tts_reward_info");
                TrialEntity trialEntity = null;
                // A chapter without tts_reward_info is registered below with a null trial entity.
                if (ttsRewardInfoObj != null){
                    trialEntity = new TrialEntity();
                    trialEntity.setTitle(ttsRewardInfoObj.optString("title"));
                    trialEntity.setNotimeTitle(ttsRewardInfoObj.optString("notime_title"));
                    trialEntity.setContent(ttsRewardInfoObj.optString("content"));
                    trialEntity.setNoVipBtn(ttsRewardInfoObj.optString("no_vip_btn"));
                    trialEntity.setVipBtn(ttsRewardInfoObj.optString("vip_btn"));
                    trialEntity.setCloseBtn(ttsRewardInfoObj.optString("close_btn"));
                    trialEntity.setNo_materiel_toast(ttsRewardInfoObj.optString("no_materiel_toast"));
                    trialEntity.setRepopupSoundTip(ttsRewardInfoObj.optString("repopup_sound_tip"));
                    trialEntity.setVipSchema(ttsRewardInfoObj.optString("vip_schema"));
                    try {
                        // Each number is parsed separately. A missing or non-numeric value, such
                        // as "" from optString, is logged and leaves that field unset without
                        // affecting the other field.
                        trialEntity.setRewardNum(Long.parseLong(ttsRewardInfoObj.optString("reward_num")));
                    } catch (Exception e) {
                        NovelLog.logException(e);
                    }
                    try {
                        int retryNum = Integer.parseInt(ttsRewardInfoObj.optString("retry_num"));
                        trialEntity.setRetryNum(retryNum);
                    } catch (Exception e) {
                        NovelLog.logException(e);
                    }
                }
                String chapterId = cInfo.getRemark();
                if (PluginRegistry.entries != null && !TextUtils.isEmpty(chapterId)) {
                    PluginRegistry.entries.put(chapterId, trialEntity);
                }

                // TTS multi-role info, only parsed when support_multiroles is "1"
                JSONObject ttsMultiRolesInfoObj = json.optJSONObject("tts_multiroles_info");
                MultiRoleEntity multiRoleEntity = null;
                if (ttsMultiRolesInfoObj != null){
                    multiRoleEntity = new MultiRoleEntity();
                    // Only the exact string "1" turns multi-role support on. Any other value
                    // leaves the entity null, and that null is still put into
                    // MultiRoleRegistry.entries below.
                    final String supportMultiroles = ttsMultiRolesInfoObj.optString("support_multiroles");
                    boolean supportMultiroless = "1".equals(supportMultiroles);
                    if (supportMultiroless == true){
                        multiRoleEntity.setSupportMultiRoles(supportMultiroless);
                        JSONObject rewardAdVipPopup = ttsMultiRolesInfoObj.optJSONObject("rewardad_vip_popup");
                        if (rewardAdVipPopup != null){
                            multiRoleEntity.setRewardPopupTitle(rewardAdVipPopup.optString("title"));
                            multiRoleEntity.setRewardPopupDesc(rewardAdVipPopup.optString("desc"));
                            multiRoleEntity.setRewardPopupBtn(rewardAdVipPopup.optString("reward_btn"));
                            multiRoleEntity.setRewardPopupVipBtn(rewardAdVipPopup.optString("vip_btn"));
                        }

                        JSONObject vipPopup = ttsMultiRolesInfoObj.optJSONObject("vip_popup");
                        if (vipPopup != null){
                            multiRoleEntity.setVipPopupTitle(vipPopup.optString("title"));
                            multiRoleEntity.setVipPopupDesc(vipPopup.optString("desc"));
                            multiRoleEntity.setVipPopupBtn(vipPopup.optString("vip_btn"));
                        }

                        String vipSchema = ttsMultiRolesInfoObj.optString("vip_schema");

                        try {
                            final long freeNum = Long.parseLong(ttsMultiRolesInfoObj.optString("free_num"));
                            multiRoleEntity.setFreeTotalLeftTime(freeNum);
                            // The free and reward counts are also persisted to NOVEL_SP_READER, so
                            // the most recent chapter response wins.
                            PrefsStore.getInstance("NOVEL_SP_READER").putLong("key_tts_multi_free_total_left_time", freeNum);
                        } catch (Exception e) {
                            NovelLog.logException(e);
                        }
                        try {
                            final long rewardNum = Long.parseLong(ttsMultiRolesInfoObj.optString("reward_num"));
                            multiRoleEntity.setRewardTotalLeftTime(rewardNum);
                            PrefsStore.getInstance("NOVEL_SP_READER").putLong("key_tts_multi_reward_total_left_time", rewardNum);
                        } catch (Exception e) {
                            NovelLog.logException(e);
                        }
                        try {
                            int retryNum = Integer.parseInt(ttsMultiRolesInfoObj.optString("retry_num"));
                            multiRoleEntity.setRetryNum(retryNum);
                        } catch (Exception e) {
                            NovelLog.logException(e);
                        }
                    } else {
                        multiRoleEntity = null;
                    }
                }
                String chapterId2 = cInfo.getRemark();
                if (MultiRoleRegistry.entries != null && !TextUtils.isEmpty(chapterId2)) {
                    MultiRoleRegistry.entries.put(chapterId2, multiRoleEntity);
                }

                String rewardThanks = json.optString("reward_thanks");
                if (!TextUtils.isEmpty(rewardThanks)) {
                    // The thanks text is stored under a key suffixed with the latest cache id,
                    // padded with nine spaces on each side.
                    PrefsStore.getInstance("NOVEL_SP_READER").putString2("key_gift_reward_thanks_content" + NovelUtility.getLatestCacheId(),
                            "         " + rewardThanks + "         ");
                }

                // Bullet screen and comment switches
                try {
                    // Only the value 1 turns a switch on, so a missing key gives false. Both
                    // switches are written with apply, which does not block on the disk write.
                    boolean bullet_screen_is_open1 = json.optInt("bullet_screen_is_open") == 1 ? true : false;
                    PrefsStore.getInstance("NOVEL_SP_HUDONG").prefs.edit().putBoolean("KEY_DANMU_ONLINE", bullet_screen_is_open1).apply();
                    boolean comment_is_open1 = json.optInt("comment_is_open") == 1 ? true : false;
                    PrefsStore.getInstance("NOVEL_SP_HUDONG").prefs.edit().putBoolean("KEY_COMMENT_ONLINE", comment_is_open1).apply();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                JSONObject membershipInfoObj = json.optJSONObject("membershipInfo");
                // Without membershipInfo the previous isVip and curVipSource values in readerState
                // stay as they were.
                if (membershipInfoObj != null){
                    ReaderHolder.readerState.isVip  = membershipInfoObj.optInt("isVip");
                    ReaderHolder.readerState.curVipSource  = membershipInfoObj.optInt("curVipSource");
                }

                // Cache the book's TTS restriction under its gid
                JSONObject ttsInfoObj = json.optJSONObject("tts_info");
                if (ttsInfoObj != null){
                    String isForbidTTS = ttsInfoObj.optString("is_forbid");
                    String forbidTTSText = ttsInfoObj.optString("text");

                    if (!TextUtils.isEmpty(gidStr)){
                        // All books share one JSON object in NOVEL_SP_BOOK_DATA keyed by gid, and
                        // this block reads, modifies and writes it back. An example entry is
                        // {"123":{"gid":"123","is_forbid_tts":"1"}}. Empty incoming values leave
                        // earlier ones in place. An unparsable stored string lands in the outer
                        // catch, and nothing is written.
                        String cacheBookJsonStr = PrefsStore.getInstance("NOVEL_SP_BOOK_DATA").prefs.getString("key_book_data", "");
                        try {

                            JSONObject cacheBookJson = null;

                            if(!TextUtils.isEmpty(cacheBookJsonStr)){
                                cacheBookJson = new JSONObject(cacheBookJsonStr);
                            }

                            if(cacheBookJson == null){
                                cacheBookJson = new JSONObject();
                            }

                            JSONObject currentBookJson = cacheBookJson.optJSONObject(gidStr);
                            try {
                                if(currentBookJson == null){
                                    currentBookJson = new JSONObject();
                                }

                                if (!TextUtils.isEmpty(gidStr)) currentBookJson.put("gid", gidStr);
                                if (!TextUtils.isEmpty(isForbidTTS)) currentBookJson.put("is_forbid_tts", isForbidTTS);
                                if (!TextUtils.isEmpty(forbidTTSText)){
                                    currentBookJson.put("forbid_tts_text", forbidTTSText);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            cacheBookJson.put(gidStr, currentBookJson);
                            PrefsStore.getInstance("NOVEL_SP_BOOK_DATA").putString2("key_book_data", cacheBookJson.toString());
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }

                }
            }

            // For forward reads the first item of the context's "novel"/"chapter" response becomes
            // the chapter's DownloadBatch extra.
            if (forward) {
                ResponseData batch = context.get("novel", "chapter");
                if (batch != null) {
                    List<JSONObject> bonus = batch.items;
                    if (bonus != null && bonus.size() > 0) {
                        cInfo.setExtra(DownloadBatch.fromJson(bonus.get(0)));
                    }
                }
            }
            return cInfo;
        }
        return null;
    }

    @Override
    public Request<ChapterInfo> asRequest() {
        return this;
    }
}
