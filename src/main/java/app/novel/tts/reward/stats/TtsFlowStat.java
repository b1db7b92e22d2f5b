/*
 * Keeps one statistics flow per listening session. flowData is the JSON payload, and currentFlow
 * is the open flow it gets attached to. Tone changes and the reader start and destroy hooks close
 * the open flow, post a tagger task that edits the payload, and take a new flow from the cache.
 * startTtsStat builds a fresh payload, and applyPageSource chooses its page and source from
 * currentPage.
 */
package app.novel.tts.reward.stats;

import android.text.TextUtils;

import org.json.JSONObject;

import app.reader.manager.BookInfo;
import app.ubc.UbcFlow;
import app.novel.reader.player.ReaderState;
import app.novel.reader.player.VoicePlayerController;
import novel.shelf.guide.NovelHelper;
import app.base.novel.exec.ExecutorUtils;

/**
 * 听书相关的阅读器数据统计上报
 */
public class TtsFlowStat {
    public static TtsFlowStat instance;
    /**
     * Null until startTtsStat first runs. The hooks and updateToneFlow log an event and stop while
     * it is null.
     */
    public JSONObject flowData = null;
    public UbcFlow currentFlow = null;
    /**
     * applyPageSource recognises "yueduqi", "xiangqingye" and "shelf". Any other value is treated
     * as the reader page.
     */
    public String currentPage = "yueduqi";
    public boolean inReader = false;
    private final Object lock = new Object();
    public boolean isMultiRole = false;

    public static TtsFlowStat getInstance() {
        if (instance == null) {
            synchronized (TtsFlowStat.class) {
                if (instance == null) {
                    instance = new TtsFlowStat();
                }
            }
        }
        return instance;
    }

    /**
     * 切换音色 更新音色数据
     */
    public void updateToneFlow() {
        if (flowData != null) {
            //结束当前流
            reportFlowEnd();
            //开启新的上报流程
            ExecutorUtils.postTask(new TtsSourceTagger(this), "updateTone", 3, 1000L);
            // The replacement flow is taken right after the end report, so currentFlow does not
            // keep pointing at the ended flow.
            currentFlow = NovelHelper.getCache("13");
        } else {
            recordEvent("changeToneStat mFlowData == null");
        }
    }

    /**
     * 结束当前流程
     */
    public final void reportFlowEnd() {
        if (currentFlow != null) {
            String json;
            if (flowData == null) {
                json = null;
            } else {
                json = flowData.toString();
            }
            // 离流程开始太近的不上报了
            long flowDuration = System.currentTimeMillis() - currentFlow.flow.startTime;
            // Flows younger than 500 ms are neither ended nor reported. A flow started 300 ms ago
            // is skipped; one started 800 ms ago is reported. The payload is attached only when it
            // is non-empty.
            if (flowDuration > 500) {
                UbcFlow slot2 = currentFlow;
                if (NovelHelper.cacheStore == null) {
                    NovelHelper.cacheStore = NovelHelper.getCacheStore();
                }
                if(slot2 != null && NovelHelper.cacheStore != null){
                    // 设置value
                    if(!TextUtils.isEmpty(json) && slot2.flow != null) {
                        String value = slot2.buildValue(json);
                        slot2.flow.setValueWithDuration(value);
                    }
                    // 流程结束上报数据
                    NovelHelper.cacheStore.getUbcManager().flowEnd(slot2.flow);
                }
            }
        }
    }

    public void onReaderCreated() {
        if (VoicePlayerController.getInstance().isServiceEnabled() && VoicePlayerController.getInstance().voiceStarted) {
            if (VoicePlayerController.getInstance().forceFlag) {
                return;
            }
            if (flowData == null) {
                recordEvent("onCreateReaderStat mFlowData == null");
                return;
            }
            // A flow started outside the reader is closed when a reader is created. The payload's
            // page is relabelled so that the next flow using it reads tts_backreader.
            if (flowData != null && "tts_outreader".equals(flowData.optString("page"))) {
                reportFlowEnd();
                try {
                    flowData.put("page", "tts_backreader");
                } catch (Exception e) {
                }
            }
        }
    }

    public void onReaderStarted() {
        if (!VoicePlayerController.getInstance().isServiceEnabled() || !VoicePlayerController.getInstance().voiceStarted) {
            return;
        }
        if (VoicePlayerController.getInstance().forceFlag) {
            return;
        }
        if (flowData == null) {
            recordEvent("onCreateReaderStat mFlowData == null");
            return;
        }

        reportFlowEnd();

        // The tagger receives the multi-role flag as it is now, not as it is when the task runs.
        ExecutorUtils.postTask(new ReaderPageTagger(this, isMultiRole),"updateTone", 3,200L);

        currentFlow = NovelHelper.getCache("13");
    }

    public void onReaderDestroyed() {
        if (!(VoicePlayerController.getInstance().isServiceEnabled() && VoicePlayerController.getInstance().voiceStarted)) {
            return;
        }
        if (VoicePlayerController.getInstance().forceFlag) {
            return;
        }
        // Only leaving the same book ends the flow; leaving a different book keeps it open.
        if (!ReaderState.getInstance().isSameBook()) {
            return;
        }
        if (flowData == null) {
            recordEvent("onDestoryReaderStat mFlowData == null");
            return;
        }

        reportFlowEnd();

        ExecutorUtils.postTask(new OutReaderPageTagger(this),"updateStopReaderData", 3,200L);

        currentFlow = NovelHelper.getCache("13");
    }

    /**
     * 应用页面来源
     */
    public void applyPageSource() {
        BookInfo bookInfo = ReaderState.getInstance().bookInfo;
        if (bookInfo == null) {
            return;
        }

        String bookId = bookInfo.bookId;
        String page = null;
        if (flowData != null) {
            page = flowData.optString("page");
        }
        int pageIndex = -1;
        // The hash test only narrows the candidates, and equals confirms the exact string.
        // pageIndex stays -1 for any other page, which falls to the reader case.
        int hashCode = currentPage.hashCode();
        if (hashCode == -835222862) {
            if (currentPage.equals("yueduqi")) {
                pageIndex = 1;
            }
        } else if (hashCode == -579652826) {
            if (currentPage.equals("xiangqingye")) {
                pageIndex = 0;
            }
        } else if (hashCode == 109403690 && currentPage.equals("shelf")) {
            pageIndex = 2;
        }

        switch (pageIndex) {
            case 0:
                startTtsStat("tts_outreader", "xiangqingye", bookId);
                break;
            case 2:
                startTtsStat("tts_outreader", "shelf", bookId);
                break;
            default:
                startTtsStat("tts_inreader", "yueduqi", bookId);
                // Only the in-reader case sets inReader; the other cases leave it as it was.
                inReader = true;
                break;
        }

        // startTtsStat has replaced flowData, so the page read beforehand is copied into the new
        // payload when it is non-empty. For example, a session labelled tts_backreader keeps that
        // label.
        if (!TextUtils.isEmpty(page)) {
            if (flowData != null) {
                try {
                    flowData.put("page", page);
                } catch (Exception ex) {
                }
            }
        }
    }

    /**
     * 听书阅读器创建上报流程
     */
    public final void startTtsStat(String page, String source, String gid) {
        //上报上一个流程
        reportFlowEnd();
        //当前选中的音色信息
        String toneSelectedInfo = TtsReaderStats.getInstance().getToneSelectedInfo();
        //创建新流程并保存
        flowData = new JSONObject();
        try {
            String type = "all";
            // type and from are fixed. Page, source and value are written only when non-empty, and
            // gid is nested as ext.gid.
            if (!TextUtils.isEmpty(type)) {
                flowData.put("type", type);
            }
            if (!TextUtils.isEmpty(page)) {
                flowData.put("page", page);
            }
            if (!TextUtils.isEmpty(toneSelectedInfo)) {
                flowData.put("source", toneSelectedInfo);
            }
            String from = "novel";
            if (!TextUtils.isEmpty(from)) {
                flowData.put("from", from);
            }
            if (!TextUtils.isEmpty(source)) {
                flowData.put("value", source);
            }
            if (!TextUtils.isEmpty(gid)) {
                JSONObject extData = new JSONObject();
                extData.put("gid", gid);
                flowData.put("ext", extData);
            }
        } catch (Exception ex) {
        }
        // Multi-role sessions take their flow under a different cache type.
        currentFlow = isMultiRole ? NovelHelper.getCacheWithType("20") : NovelHelper.getCache("13");
    }

    public final void recordEvent(String errorMsg) {
        // Events are logged as a duration report with the value "0".
        TtsVoiceReporter.getInstance().reportDuration(errorMsg, "0");
    }
}
