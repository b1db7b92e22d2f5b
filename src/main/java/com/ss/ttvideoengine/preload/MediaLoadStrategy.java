/*
 * Turns the player's current source and the existing download tasks into a list of e objects, each
 * built from an f and a code: 0 for links that should get a new download size, 1 for existing
 * tasks when a stop condition holds. The playing, pausing and stall callbacks keep two concurrent
 * sets of source ids, which probeLoadAction later reads. probeLoadAction first picks a
 * PreloadTaskConfig via taskConfig, applies the progress gate in playProgressNotify, then selects
 * up to the config's count links after the playing one and sizes each. The config list must hold
 * at least one entry, since get(0) is called unguarded.
 */
package com.ss.ttvideoengine.preload;

import android.text.TextUtils;

import com.bytedance.vcloud.preload.b;
import com.bytedance.vcloud.preload.c;
import com.bytedance.vcloud.preload.d;
import com.bytedance.vcloud.preload.e;
import com.bytedance.vcloud.preload.f;
import com.ss.ttvideoengine.utils.TTVideoEngineLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class MediaLoadStrategy implements d {

    private static final String TAG = "MediaLoadStrategy";
    /**
     * 1 GiB (1073741824 bytes), used as the starting value of the minimum download size so any
     * real size replaces it.
     */
    private static final int MAX_PRELOAD_SIZE = 1024 * 1024 * 1024;
    /**
     * Only codes 1 and 4 are read, both forcing the stop path in probeLoadAction.
     */
    private static final int PROBE_ACTION_CHANGE_SCENE = 1;
    private static final int PROBE_ACTION_PLAY_PROGRESS = 6;

    private static final int PROBE_ACTION_PLAY_STALL = 2;
    private static final int PROBE_ACTION_STOP_PLAY_TASK = 3;
    private static final int PROBE_ACTION_REMOVE_ALL_MEDIA = 4;
    private static final int PROBE_ACTION_TIME_INTERVAL = 5;
    private static final int PROBE_ACTION_PRELOAD_END = 7;

    /**
     * Any value above zero turns stall tracking off: playStall and playStallEnd return at once and
     * stalls are not counted as a stop condition; only 0 enables it.
     */
    public int mIgnorePlayerStall = 1;
    public int mFloatSize = 0;//byte, 浮动值，文件大小在 size 与 size + float size 之间时按 size + float size 预加载
    private List<PreloadTaskConfig> taskConfigs = null;
    /**以下两个字段：当前播放任务的进度达到 mPlayProgress 后才执行预加载，
     * 否则停止预加载任务
     * **/
    public float mPlayProgress = 0;//进度阈值，默认 0， 不设限制
    public int mProbeType = 0;//1：mPlayProgress被启用，默认0:mPlayProgress不被启用

    /**
     * Keys and values are the same id, so the value-based contains() in probeLoadAction gives the
     * same answer as a key lookup.
     */
    private ConcurrentHashMap<String, String> mPlaySourceId = new ConcurrentHashMap<String, String>(); //正在播放的sourceID
    private ConcurrentHashMap<String, String> mStallSourceId = new ConcurrentHashMap<String, String>(); //正在卡顿的sourceID

    public MediaLoadStrategy()  {
        // 默认配置
        PreloadTaskConfig taskConfig0 = new PreloadTaskConfig(5 , 800 * 1024);
        this.taskConfigs = new ArrayList<PreloadTaskConfig>();
        this.taskConfigs.add(taskConfig0);
    }

    /**
     * The list is stored as given; taskConfig needs it non-null and non-empty, and its bracket
     * search expects entries ordered by ascending size.
     */
    public void setTaskConfigs(List<PreloadTaskConfig> taskConfigs) {
        this.taskConfigs = taskConfigs;
    }

    @Override
    public void playStall(String playid){

        // Returning before the null check means stalls are not recorded while the default value 1
        // is in place.
        if (this.mIgnorePlayerStall > 0) { return ; }

        if(playid == null){
            return ;
        }

        this.mStallSourceId.put(playid, playid);
        TTVideoEngineLog.i(TAG, "[preload] playStall  count = " + this.mStallSourceId.size());
    }

    @Override
    public void playStallEnd(String playid){
        if (mIgnorePlayerStall > 0) { return ; }

        if(playid == null){
            return ;
        }
        this.mStallSourceId.remove(playid);
        TTVideoEngineLog.i(TAG, "[preload] playStallEnd count = " + this.mStallSourceId.size());
    }

    @Override
    public void playingSourceId(String playid){
        if(playid == null){
            return ;
        }
        this.mPlaySourceId.put(playid, playid);
        TTVideoEngineLog.i(TAG, "[preload] playingSourceId count = " + this.mPlaySourceId.size() + ", id = " + playid);
    }

    @Override
    public void pausingSourceId(String playid){
        if(playid == null){
            return ;
        }

        this.mPlaySourceId.remove(playid);
        // Clears any stall on the same id, so a paused or stopped source cannot keep forcing the
        // stop path.
        this.playStallEnd(playid);
        TTVideoEngineLog.i(TAG, "[preload] pausingSourceId count = " + this.mPlaySourceId.size() + ", id = " + playid);
    }

    @Override
    public void stopSourceId(String playid) {
        // Stopping is handled the same as pausing: both the playing and stall entries for the id
        // are removed.
        this.pausingSourceId(playid);
    }

    /**
     * Returns true when fetching may go ahead; false makes probeLoadAction build code-1 entries
     * and return early.
     */
    private boolean playProgressNotify(List<f> taskList, String playingPlaySourceId){
        boolean result = false;
        if(this.mProbeType == 1){
            // A threshold at or below 0.001 counts as unset, so the gate always passes.
            if(this.mPlayProgress <= 0.001f){
                result = true;
            }else{
                // With no playing id the progress is 0, so any threshold above 0.001 fails the
                // gate; with an id it starts at 1.0 and is lowered by matching tasks.
                float mPlayBookProgress = 0;
                if (TextUtils.isEmpty(playingPlaySourceId)) {
                    mPlayBookProgress = 0.000f;
                } else {
                    mPlayBookProgress = 1.000f;
                }

                if (null != playingPlaySourceId) {
                    for (f e: taskList) {
                        if (TextUtils.isEmpty(e.a.getPlaySourceId())) {
                            TTVideoEngineLog.e(TAG, "[preload] source id is null, key = " + e.a.getFileKey());
                        } else if (e.d == 0 && (e.f == 1 || e.f == 0)) {
                            if (e.a.getPlaySourceId().equals(playingPlaySourceId)){
                                if (mPlayBookProgress > e.e) {
                                    mPlayBookProgress = e.e;
                                }
                            }
                        }
                    }
                }


                TTVideoEngineLog.i(TAG, "[reload] current play task. progress = " + mPlayBookProgress);
                if (this.mPlayProgress > mPlayBookProgress) {
                    result = false;
                } else {
                    result = true;
                }
            }
        } else {
            result = true;
        }

        return result;
    }

    /**
     * Returns null for a null or empty list, which makes probeLoadAction return an empty list.
     */
    PreloadTaskConfig taskConfig(List<f> taskList) {
        PreloadTaskConfig result = null;
        if (null != taskList && taskList.size() >= 1) {
            f item;
            int media_task_count = 0;
            int media_task_finish = 0;
            long first_media_size = 0;
            // Only tasks with d 1 feed the statistics: how many there are, the download size of
            // the first one, the smallest download size, and how many have status 3 or 4.
            long minSize = MAX_PRELOAD_SIZE;
            int i = 0, count = taskList.size();
            for (; i < count; i++) {
                item = taskList.get(i);
                if (item.d == 1) {
                    media_task_count += 1;
                    if(media_task_count == 1){
                        first_media_size = item.a.getDownloadSize();
                    }

                    minSize = Math.min(minSize, item.a.getDownloadSize());
                    if (item.f == 4 || item.f == 3) {
                        media_task_finish += 1;
                    }
                }
            }

            // This first entry is also kept when no task has d 1.
            result = this.taskConfigs.get(0);
            if (0 == media_task_count) {
                // 没有媒体任务时使用第一个配置
            } else if (media_task_finish < media_task_count) {
                // While some counted tasks lack status 3 or 4, picks the config whose size bracket
                // holds the smallest download size. Example: sizes 0, 500000, 1000000 with minSize
                // 600000 pick the second; if no bracket matches, the last entry is chosen.
                int i2 = 0, count2 = this.taskConfigs.size();
                for (; i2 < count2; i2++) {
                    PreloadTaskConfig e = this.taskConfigs.get(i2);
                    if (i2 == count2 - 1) {
                        result = e;
                        break;
                    } else {
                        PreloadTaskConfig e2 = this.taskConfigs.get(i2+1);
                        if (minSize >= e.size && minSize < e2.size) {
                            result = e;
                            break;
                        }
                    }
                }
            } else if (media_task_finish == media_task_count) {
                 // When every counted task has status 3 or 4, picks the first config larger than
                 // both the smallest and the first download size, so the next pass asks for more.
                 // Example: sizes 500000 and 1000000 with max 819200 give 1000000.
                 for (PreloadTaskConfig e: this.taskConfigs) {
                    if (e.size > Math.max(minSize, first_media_size)){
                        return e;
                    }
                }
                TTVideoEngineLog.d(TAG, "[preload] get last task config");
                // No config exceeded the sizes, so the largest-index entry is reused.
                result = this.taskConfigs.get(this.taskConfigs.size() - 1);
            }
        }
        return  result;
    }

    //播放链接切换时语意查询接口
    public List<e> probeLoadAction(int probeAction, c player, List<f> taskList, List<b> linkList) {
        // taskList and linkList must be non-null because their sizes are logged before any check.
        TTVideoEngineLog.i(TAG, "[preload] probe load action. probe scene = " + probeAction
                + ", task size = " + taskList.size()
                + ", media size = " + linkList.size());

        ArrayList<e> actions = new ArrayList<e>();
        PreloadTaskConfig taskConfig = this.taskConfig(taskList);
        if (null == taskConfig) {
            TTVideoEngineLog.e(TAG, "[preload] get task config is null");
            return actions;//no config return
        }

        String playingPlaySourceId = null; //当前正在播放的sourceId

        //当前播放的sourceID 是否包含在 linkList里面, 是否存在切源的可能
        boolean isActionChangeSourceId = false;
        // Starts past the end, so when the playing id is not found no following links are
        // selected.
        int selectLinkIndex = linkList.size();//self source index

        //触发停止的条件；
        boolean forceStop = false;
        if (probeAction == PROBE_ACTION_CHANGE_SCENE) {
            forceStop = true;
        } else if (probeAction == PROBE_ACTION_REMOVE_ALL_MEDIA) {
            forceStop = true;
        }

        if (null != player) {
            playingPlaySourceId = player.getCurrentPlaySourceId();
        }

        if (null != playingPlaySourceId) {
            // A playing id not reported through playingSourceId forces the stop path even if it
            // appears in linkList.
            if(true == this.mPlaySourceId.contains(playingPlaySourceId)){
                for (int i = 0; i < linkList.size(); i++) {
                    b info = linkList.get(i);
                    String sourceId = info.getPlaySourceId();
                    if (null != sourceId && sourceId.equals(playingPlaySourceId)) {
                        isActionChangeSourceId = true;
                        selectLinkIndex = i;
                        break;
                    }
                }
            }
            else{
                TTVideoEngineLog.i(TAG, "[preload] playing source not contain, id = " + playingPlaySourceId);
                forceStop = true;
            }
        }
        TTVideoEngineLog.i(TAG, "[preload] current index = " + selectLinkIndex + ", playsourceid = " + playingPlaySourceId);

        // When the gate fails, each task with d 1 and status 0 or 1 gets a code-1 entry and
        // nothing new is sized.
        if (false == this.playProgressNotify(taskList, playingPlaySourceId)) {
            e action;
            f taskItem;
            for (int i = 0, count = taskList.size(); i < count; i++) {
                taskItem = taskList.get(i);
                if (taskItem.d == 1 && (taskItem.f == 0 || taskItem.f == 1)) {
                    action = new e(taskItem, 1);
                    actions.add(action);
                    TTVideoEngineLog.i(TAG, "[preload] add action:  progress " + action.toString());
                }
            }
            TTVideoEngineLog.i(TAG, "[preload] playProgressNotify != return");
            return  actions;
        }

        //start need
        ArrayList<b> mediaList = new ArrayList<b>();
        // fetch next task media
        int count = 0;
        // Takes at most taskConfig.count links directly after the playing one. Afterwards count
        // equals mediaList.size(), which the later end checks compare against.
        if (true == isActionChangeSourceId) {
            count = 0;
            int i = selectLinkIndex+1;
            int i_size = linkList.size();
            b info;
            for (; i < i_size; i++) {
                if (count >= taskConfig.count) { break; }
                count++;
                info = linkList.get(i);
                mediaList.add(info);
            }
        }

        // check stop friendly;
        boolean shouldStopAllPreloadTask = forceStop;
        // An empty selection, such as the playing link being last, also takes the stop path.
        if (mediaList.size() < 1) { shouldStopAllPreloadTask = true; }
        if (0 == this.mIgnorePlayerStall){
            // Any stalled source blocks new fetching, but only when stall tracking is on.
            shouldStopAllPreloadTask |= (this.mStallSourceId.size() > 0);
        }
        TTVideoEngineLog.i(TAG, "[preload] shouldStopAllPreloadTask value: " + shouldStopAllPreloadTask
                + ", media array size "
                + mediaList.size());
        ArrayList<b> array = mediaList;
        // Status and cached size are keyed by each task's b object; links without a task read as
        // -1 below.
        HashMap<b, Integer> preloadStatus = new HashMap<b, Integer>();
        HashMap<b, Long> preloadSize = new HashMap<b, Long>();
        for (int i = 0, i_size = taskList.size(); i < i_size; i++) {
            f item = taskList.get(i);
            preloadStatus.put(item.a, item.f);
            preloadSize.put(item.a, item.b);
        }

        int preloadEndCount = 0;
        for (int i = 0, i_size = taskList.size(); i < i_size; i++) {
            f item = taskList.get(i);
            // Counts finished tasks with d 1 whose file key is among the selected links; when it
            // reaches count, every selected link has ended.
            if (item.d == 1 && (item.f == 4 || item.f == 3)) {
                for (b e2 : array) {
                    if (e2.getFileKey().equals(item.a.getFileKey())) {
                        preloadEndCount += 1;
                        break;
                    }
                }
            }

            // On the stop path, every task with d 1 gets a code-1 entry, whatever its status.
            if (shouldStopAllPreloadTask) {
                if (item.d == 1) {
                    e action = new e(item, 1);
                    actions.add(action);
                    TTVideoEngineLog.i(TAG, "[preload] add action:  stop all" + action.toString());
                }
            }
        }
        if (shouldStopAllPreloadTask){
            TTVideoEngineLog.i(TAG, "[preload] shouldStopAllPreloadTask, return");
            return  actions;
        }

        TTVideoEngineLog.i(TAG, "[preload] will start task. preloadEndCount = " + preloadEndCount + ", preload count = " + count);
        int j = 0, j_size = array.size();
        long mediaSize;
        int status;
        long cacheSize;
        b media;

        for (; j < j_size; j++){
            media = array.get(j);
            cacheSize = -1;
            status = -1;
            mediaSize = media.getFileSize();
            // A status of -1 marks a link with no task in taskList.
            if (null != preloadStatus.get(media)){
                status = preloadStatus.get(media);
            }
            if (null != preloadSize.get(media)){
                cacheSize = preloadSize.get(media);
            }

            // A link is sized when it has no task, has status 2, or has status 4 once all selected
            // links have ended.
            if (status == -1 || status == 2 || (status == 4 && preloadEndCount >= count)) {
                //设置预加载任务
                if (media.getFileSize() > taskConfig.size && media.getFileSize() <=  taskConfig.size + mFloatSize) {
                    // Files just over the config size, up to size + mFloatSize, are fetched whole.
                    // Example: size 819200, float 102400, file 900000 gives target 900000, skipped
                    // if 900000 bytes are already cached, else a download size of 921600 is set.
                    // With mFloatSize 0 this branch is never taken.
                    long ts = 0;
                    if(mediaSize > 0){
                        ts = Math.min(mediaSize,  taskConfig.size + mFloatSize);
                    }else{
                        ts = taskConfig.size + mFloatSize;
                    }

                    if(cacheSize >= ts){
                        continue;
                    }
                    media.setDownloadSize(taskConfig.size + mFloatSize);
                }else{
                    // A file size of 0 or less is treated as unknown, so the config size alone is
                    // the target.
                    long ts = 0;
                    if(mediaSize > 0){
                        ts = Math.min(mediaSize,  taskConfig.size);
                    }else{
                        ts = taskConfig.size;
                    }
                    // Skips only when all selected links have ended, this one has status 4, and
                    // its cache already covers the target.
                    if (preloadEndCount >= count && status == 4 && cacheSize >= ts) {
                        TTVideoEngineLog.d(TAG, "[preload] preload finished " + media.getFileKey()+", media size = " + media.getFileSize()+ "， cache size = " + cacheSize + ", config size = " +  taskConfig.size);
                        continue;
                    }

                    // Links with a status other than 4 are resized even if their cache already
                    // covers the target.
                    media.setDownloadSize(taskConfig.size);
                }


                // The new f reads the download size just written to the link, so it always
                // reflects the branch taken above.
                f taskItem = new f(media, media.getDownloadSize(), 1);
                e action = new e(taskItem, 0);
                actions.add(action);
                TTVideoEngineLog.i(TAG, "[preload] add action:  start" + action.toString() + "， target size = " + taskItem.c);
            }
        }
        TTVideoEngineLog.i(TAG, "[preload] last, return");
        // May be empty when every selected link was skipped or none qualified.
        return actions;
    }

}
