/*
 * Maps reader TTS interactions to stat events. Most methods send a fixed value through
 * NovelHelper.reportStat with 753 and reader_setting, varying only the click or show type and the
 * value. Others pick the value by switching on an input or reader state. Purchase and popup events
 * go through reportBookStat, detail-page events through reportGenuineStat, and ad events through
 * reportStatWithExt with a field map under 819. getToneSelectedInfo and getVoiceRoleKey turn the
 * reader's tone selection into a role key, which TtsSourceTagger writes into flow data. One lazily
 * created shared instance is reached through getInstance.
 */
package app.novel.tts.reward.stats;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.novel.ad.ChapterAdInfo;
import app.novel.ad.NovelAdRepository;
import novel.shelf.guide.NovelHelper;
import app.novel.reader.player.ReaderState;
import app.voice.message.ReaderGetMessageHandler;
import app.reader.manager.BookInfo;

/**
 * 阅读器听书统计信息
 */
public class TtsReaderStats {

    /**
     * 阅读器听书：会员点击
     */
    public void reportTtsVipClick() {
        // Fixed-value click with no ext. The plain methods below differ from it only in the value
        // string and the click or show type.
        NovelHelper.reportStat("753", "click", "reader_setting", "tts_vip", "novel", null, null);
    }

    /**
     * 阅读器听书：加入书架点击
     */
    public void reportAddToShelfClick() {
        NovelHelper.reportStat("753", "click", "reader_setting", "tts_jiarushujia", "novel", null, null);
    }

    /**
     * 阅读器听书：去书城点击
     */
    public void reportGoBookstoreClick() {
        NovelHelper.reportStat("753", "click", "reader_setting", "tts_qushucheng", "novel", null, null);
    }

    /**
     * 阅读器-设置面板-目录
     */
    public void reportCatalogClick() {
        NovelHelper.reportStat("753", "click", "reader_setting", "tts_mulu_dianji", "novel", null, null);
    }

    /**
     * 阅读器-设置面板-目录-关闭
     */
    public void reportCatalogCloseClick() {
        NovelHelper.reportStat("753", "click", "reader_setting", "tts_mulu_guanbi", "novel", null, null);
    }

    /**
     * 阅读器-设置面板-目录-倒序
     */
    public void reportCatalogReverseClick() {
        NovelHelper.reportStat("753", "click", "reader_setting", "tts_mulu_daoxu", "novel", null, null);
    }

    /**
     * 阅读器-设置面板-目录界面
     */
    public void reportCatalogOpenClick() {
        NovelHelper.reportStat("753", "click", "reader_setting", "tts_mulu", "novel", null, null);
    }

    /**
     * 阅读器听书:定时 点击
     */
    public void reportTimingClick() {
        NovelHelper.reportStat("753", "click", "reader_setting", "timing_tts", "novel", null, null);
    }

    /**
     * 开启听书统计
     *
     * @param gid 书籍 id
     */
    public void reportOpenTtsClick(String gid) {
        // org.json drops a key whose value is null, so a null gid sends an ext of {}. If put
        // throws, the error is only printed and the event is still sent.
        JSONObject extJson = new JSONObject();
        try {
            extJson.put("gid", gid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The ext argument carries the JSON text, for example {"gid":"123"}, in the last slot.
        NovelHelper.reportStat("753", "click", "reader_setting", "open_tts", "novel", null, extJson.toString());
    }


    /**
     * Maps timing choices 1 to 6 to a value; for example, 3 gives timing30_tts. Any other string,
     * such as 0, 7 or empty, gives timing_no_tts. A null select throws NullPointerException at the
     * switch.
     */
    public void reportTimingSelectClick(String select) {
        String action;
        switch (select) {
            case "1":
                action = "timing_benzhang";
                break;
            case "2":
                action = "timing15_tts";
                break;
            case "3":
                action = "timing30_tts";
                break;
            case "4":
                action = "timing60_tts";
                break;
            case "5":
                action = "timing90_tts";
                break;
            case "6":
                action = "timing200_tts";
                break;
            default:
                action = "timing_no_tts";
                break;
        }
        NovelHelper.reportStat("753", "click", "reader_setting", action, "novel", null, null);
    }

    public void reportSpeedClick() {
        NovelHelper.reportStat("753", "click", "reader_setting", "tts_yusu", "novel", null, null);
    }

    /**
     * 阅读器听书：语速弹层 点击关闭
     */
    public void reportSpeedPanelCloseClick() {
        NovelHelper.reportStat("753", "click", "reader_setting", "tts_yusu_guanbi", "novel", null, null);
    }

    /**
     * 阅读器听书：语速弹层 语速选择
     */
    public void reportToneSpeedClick() {
        String action;
        // String.valueOf turns the speed index into text, so the switch never sees null. Indexes 1
        // to 6 map to suffix index plus 3; for example, 2 gives tts_tone_speed_5. 0 or any other
        // index gives tts_tone_speed_3.
        String speed = String.valueOf(ReaderState.getInstance().getSelectedSpeed());
        switch (speed) {
            case "1":
                action = "tts_tone_speed_4";
                break;
            case "2":
                action = "tts_tone_speed_5";
                break;
            case "3":
                action = "tts_tone_speed_6";
                break;
            case "4":
                action = "tts_tone_speed_7";
                break;
            case "5":
                action = "tts_tone_speed_8";
                break;
            case "6":
                action = "tts_tone_speed_9";
                break;
            default://0
                action = "tts_tone_speed_3";
                break;
        }
        NovelHelper.reportStat("753", "click", "reader_setting", action, "novel", null, null);
    }

    /**
     * 阅读器听书：暂停点击
     */
    public void reportPauseClick() {
        NovelHelper.reportStat("753", "click", "reader_setting", "tts_zanting", "novel", null, null);
    }

    /**
     * 阅读器听书
     */
    public void reportRecommendClick() {
        NovelHelper.reportStat("753", "click", "reader_setting", "tts_tuijian", "novel", null, null);
    }

    public void reportPlayClick() {
        NovelHelper.reportStat("753", "click", "reader_setting", "tts_bofang", "novel", null, null);
    }

    public void reportPrevChapterClick() {
        NovelHelper.reportStat("753", "click", "reader_setting", "tts_shangyizhang", "novel", null, null);
    }

    /**
     * 广告统计
     */
    public final void reportAdShow(String from, String type, String page, String value, String extra,
                                   String admould, String adtype, String adjili) {
        BookInfo info = ReaderState.getInstance().bookInfo;
        // Without book info nothing is reported, not even the caller's fields.
        if (null == info) {
            return;
        }

        String bookId = info.bookId;
        String chapterId = ReaderState.getInstance().getChapterId();
        // Looks up the ad for this book and chapter. adsource is that ad's type, or null when no
        // ad is found.
        ChapterAdInfo adInfo = NovelAdRepository.INSTANCE.findAd(bookId, chapterId);
        String adsource = null != adInfo ? adInfo.type : null;

        // HashMap accepts null values, so a missing adsource, null caller fields, and cpid, which
        // is always null, are all sent as null entries.
        Map<String, String> map = new HashMap<>();
        map.put("adsource", adsource);
        map.put("admould", admould);
        map.put("adtype", adtype);
        map.put("adjili", adjili);
        map.put("bookid", bookId);
        map.put("cid", chapterId);
        map.put("cpid", null);
        // The order differs from the signature: from goes after value, and extra after from.
        NovelHelper.reportStatWithExt("819", type, page, value, from, extra, map);
    }

    /**
     * Sends two events: tts_duojuese, then on_AIrole or off_AIrole. Boolean.parseBoolean returns
     * true only for true in any letter case, so null, 1 or on yield off_AIrole.
     */
    public void reportMultiRoleClick(String params) {
        //点击 tts_duojuese
        NovelHelper.reportStat("753", "click", "reader_setting", "tts_duojuese", "novel", null, null);
        //点击开关动作
        boolean on = true;
        try {
            on = Boolean.parseBoolean(params);
        } catch (Exception ignored) {
        }
        String action = on ? "on_AIrole" : "off_AIrole";
        NovelHelper.reportStat("753", "click", "reader_setting", action, "novel", null, null);
    }


    /**
     * Show events use type show in place of click; the panel-show methods below follow the same
     * pattern.
     */
    public void reportSettingShow() {
        NovelHelper.reportStat("753", "show", "reader_setting", "tts_setting", "novel", null, null);
    }

    public void reportVoiceClick() {
        NovelHelper.reportStat("753", "click", "reader_setting", "tts_yinse", "novel", null, null);
    }

    public void reportVoicePanelCloseClick() {
        NovelHelper.reportStat("753", "click", "reader_setting", "tts_yinse_guanbi", "novel", null, null);
    }


    public void reportSpeedPanelShow() {
        NovelHelper.reportStat("753", "show", "reader_setting", "tts_yusu_mianban", "novel", null, null);
    }

    public void reportMuluPanelShow() {
        NovelHelper.reportStat("753", "show", "reader_setting", "tts_mulu_mianban", "novel", null, null);
    }

    public void reportTimingPanelShow() {
        NovelHelper.reportStat("753", "show", "reader_setting", "tts_time_mianban", "novel", null, null);
    }

    public void reportVoicePanelShow() {
        NovelHelper.reportStat("753", "show", "reader_setting", "tts_yinse_mianban", "novel", null, null);
    }


    public void reportViewOriginalClick() {
        NovelHelper.reportStat("753", "click", "reader_setting", "tts_chakanyuanwen", "novel", null, null);
    }

    public void reportNextChapterClick() {
        NovelHelper.reportStat("753", "click", "reader_setting", "tts_xiayizhang", "novel", null, null);
    }

    /**
     * 去书架
     */
    public void reportRemoveFromShelfClick() {
        NovelHelper.reportStat("753", "click", "reader_setting", "tts_qushujia", "novel", null, null);
    }

    /**
     * 换一换
     */
    public void reportSwitchSourceClick() {
        NovelHelper.reportStat("753", "click", "reader_setting", "tts_huanyihuan", "novel", null, null);
    }

    /**
     * 获取tts弹层配置信息
     *
     * @return tts弹层配置信息
     */
    public String getToneSelectedInfo() {
        String info = null;
        // Asks the reader for the tone selection. A null result makes toString throw
        // NullPointerException, which propagates to the caller.
        Object result = ReaderGetMessageHandler.getInstance()
                .queryReaderValue("READER_GET_TONE_SELECTED_INFO", null);
        try {
            JSONObject object = new JSONObject(result.toString());
            // optString yields an empty string for a missing key. So {} gives empty quality and
            // choose, which map to off_select_man through the classic default.
            String quality = object.optString("quality");
            String choose = object.optString("choose");
            return getVoiceRoleKey(quality, choose);
        } catch (JSONException e) {
            // Text that is not a JSON object lands here and the method returns null;
            // TtsSourceTagger then skips the write.
            e.printStackTrace();
        }
        return info;
    }

    /**
     * 阅读器听书：包月弹窗 弹出
     */
    public void reportPopupShow() {
        // novel_show_tts_popup
        NovelHelper.reportBookStat("novel", "show", "tts_popup",
                null, null, null, null, null);
    }

    /**
     * 阅读器听书：弹窗会员点击
     */
    public void reportPopupVipClick() {
        //novel_click_tts_popup_vip
        NovelHelper.reportBookStat("novel", "click",
                "tts_popup",
                null,
                "vip",
                null,
                null,
                null);
    }


    /**
     * 购买页展示
     */
    public void reportPurchaseShow() {
        // novel_show_chapter_purchase_tts_multi_purchase_page
        NovelHelper.reportBookStat("novel", "show",
                "chapter_purchase_tts", "multi_purchase",
                "page",
                null,
                null,
                null);

    }

    /**
     * The caller's label fills the fifth argument, where reportPurchaseShow passes page.
     */
    public void reportPurchaseClick(String label) {
        // novel_click_chapter_purchase_tts_multi_purchase_
        NovelHelper.reportBookStat("novel", "click",
                "chapter_purchase_tts", "multi_purchase",
                label,
                null,
                null,
                null);
    }

    /**
     * Show counterpart of reportPurchaseClick, with source in the same slot.
     */
    public void reportPurchaseShowWithSource(String source) {
        // novel_show_chapter_purchase_tts_multi_purchase_
        NovelHelper.reportBookStat("novel", "show",
                "chapter_purchase_tts", "multi_purchase",
                source,
                null,
                null,
                null);
    }

    /**
     * The label becomes yhpage_vip when ReaderState.isAutoPlay returns true, and yhpage otherwise.
     */
    public void reportDiscountPageClick() {
        //novel_click_chapterbuy_tts_paynovel_yhpage
        NovelHelper.reportBookStat("novel", "click",
                "chapterbuy_tts", "paynovel",
                ReaderState.getInstance().isAutoPlay() ? "yhpage_vip" : "yhpage",
                null,
                null,
                null);
    }

    /**
     * Fixed label discount_detail under chapter_purchase_tts, unaffected by isAutoPlay.
     */
    public void reportDiscountDetailClick() {
        //novel_click_chapter_purchase_tts_multi_purchase_discount_detail
        NovelHelper.reportBookStat("novel", "click",
                "chapter_purchase_tts", "multi_purchase",
                "discount_detail",
                null,
                null,
                null);
    }

    /**
     * Same rule as the discount page: paychapter_vip when isAutoPlay is true, paychapter
     * otherwise.
     */
    public void reportPayChapterClick() {
        //novel_click_chapterbuy_tts_paynovel_paychapter
        NovelHelper.reportBookStat("novel", "click",
                "chapterbuy_tts", "paynovel",
                ReaderState.getInstance().isAutoPlay() ? "paychapter_vip" : "paychapter",
                null,
                null,
                null);
    }

    /**
     * Same rule again: autopay_vip when isAutoPlay is true, autopay otherwise.
     */
    public void reportAutoPayClick() {
        //novel_click_chapterbuy_tts_paynovel_autopay
        NovelHelper.reportBookStat("novel", "click",
                "chapterbuy_tts", "paynovel",
                ReaderState.getInstance().isAutoPlay() ? "autopay_vip" : "autopay",
                null,
                null,
                null);
    }

    /**
     * Fixed label logon in the chapterbuy_tts paynovel group, with no _vip variant.
     */
    public void reportLogonClick() {
        //novel_click_chapterbuy_tts_paynovel_logon
        NovelHelper.reportBookStat("novel", "click",
                "chapterbuy_tts", "paynovel",
                "logon",
                null,
                null,
                null);
    }

    /**
     * Show event for the chapterbuy_tts paynovel group with no label, alongside the click methods
     * above.
     */
    public void reportPurchaseShowPaynovel() {
        //novel_show_chapterbuy_tts_paynovel
        NovelHelper.reportBookStat("novel", "show",
                "chapterbuy_tts", "paynovel",
                null,
                null,
                null,
                null);
    }

    /**
     * 书籍详情页听书入口展示
     */
    public void reportDetailShow(String gid, String tid) {
        // gid and tid are passed as given, with the flag true and no ext.
        NovelHelper.reportGenuineStat("novel", "show", "detail",
                "detail_tts", gid, tid,
                true, null);
    }

    /**
     * Differs from reportDetailShow only in using type click.
     */
    public void reportDetailClick(String gid, String tid) {
        NovelHelper.reportGenuineStat("novel", "click", "detail",
                "detail_tts", gid, tid,
                true, null);
    }

    /**
     * Quality 2 returns on_AIrole whatever choose is. Quality 0 picks from the on_ table, and any
     * other quality, including null or 1, picks from the off_ table. For example, 0 with 2 gives
     * on_qinggan_man, and 1 with 2 gives off_standard_man. An unknown choose gives that table's
     * select_man key. choose must not be null unless quality is 2, since switching on null throws.
     */
    public String getVoiceRoleKey(String quality, String choose) {
        //开启AI多角色：on_AIrole
        if ("2".equals(quality)) {
            return "on_AIrole";
        }
        if ("0".equals(quality)) {
            //AI情感音色
            switch (choose) {
                case "0":
                    return "on_select_man";//精选男声
                case "1":
                    return "on_sweet_woman";//甜美女声
                case "2":
                    return "on_qinggan_man";//情感男声
                case "3":
                    return "on_standard_woman";//标准女声
                default:
                    return "on_select_man";
            }
        } else {
            //classic
            switch (choose) {
                case "0":
                    return "off_select_man";//精选男声：off_select_man
                case "1":
                    return "off_sweet_woman";//甜美女声：off_sweet_woman
                case "2":
                    return "off_standard_man";//标准男声：off_standard_man
                case "3":
                    return "off_standard_woman";//标准女声:off_standard_woman
                default:
                    return "off_select_man";
            }
        }
    }

    /**
     * Public and non-final, so it can be assigned directly; getInstance only creates an instance
     * while it is null.
     */
    public static TtsReaderStats instance;

    /**
     * Double-checked creation under the class lock: the unsynchronized first check skips locking
     * once an instance exists.
     */
    public static TtsReaderStats getInstance() {
        if (instance == null) {
            synchronized (TtsReaderStats.class) {
                if (instance == null) {
                    instance = new TtsReaderStats();
                }
            }
        }
        return instance;
    }
}
