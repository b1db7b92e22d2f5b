/*
 * Handles the result of a download-batch request made for a NovelDownloadTask. On success the
 * batch goes to owner.setDownloadInfo. Only if that accepts it, the download URL, content
 * disposition and the owner's values are handed to DownloadHelper's download channel. The gid is
 * released on both success and error, so the owner can process that gid again.
 */
package app.novel.reader;

import android.os.Message;
import android.util.Log;

import ad.data.bean.DownloadBatch;
import app.bookshelf.db.task.NovelBookManager;
import novel.util.AdListener;

public class DownloadCallback implements AdListener {
    public final NovelDownloadTask owner;
    public final Long gid;
    public final Boolean isMember;
    public final Long vipId;
    public final boolean autoSubscribe;

    public DownloadCallback(NovelDownloadTask owner, Long gid, Boolean isMember, Long vipId, boolean auto) {
        this.owner = owner;
        this.gid = gid;
        this.isMember = isMember;
        this.vipId = vipId;
        this.autoSubscribe = auto;
    }

    @Override
    public void onSuccess(Object response) {
        DownloadBatch batch = (DownloadBatch) response;
        if (owner.setDownloadInfo(gid, batch)) {
            if (DownloadHelper.isDebug())
                Log.d(DownloadHelper.TAG, " begin to download story");
            NovelDownloadTask.getValues(owner).getAsString("key_novel_card");
            // Auto-buy is switched on only for a confirmed member (isMember true) who has a vipId,
            // and only when autoSubscribe was requested. A null isMember counts as not a member.
            if (isMember != null && isMember && vipId != null && autoSubscribe) {
                NovelBookManager.getInstance().setAutoBuy(true, gid);
            }
            DownloadHelper.getInstance(NovelDownloadTask.getContext(owner)).sendToDownloadChannel(NovelDownloadTask.getValues(owner).getAsString("download_url"),
                    NovelDownloadTask.getValues(owner).getAsString("key_content_disposition"), "text/plain-story",
                    NovelDownloadTask.getValues(owner));
        }
        // Runs whether or not setDownloadInfo accepted the batch.
        NovelDownloadTask.releaseGid(owner, gid);
    }

    @Override
    public void onError() {
        NovelDownloadTask.releaseGid(owner, gid);
        // An empty Message, with no what or obj set, is posted to the owner's handler to signal
        // the failure.
        Message msg = Message.obtain();
        NovelDownloadTask.getHandler(owner).sendMessage(msg);
    }
}
