package app.novel.reader;

import android.os.Message;
import android.util.Log;

import ad.data.bean.DownloadBatch;
import app.bookshelf.db.task.NovelBookManager;
import novel.util.AdListener;

public class DownloadCallback implements AdListener {
    public final DirectoryDownloadTask owner;
    public final Long gid;
    public final Boolean isMember;
    public final Long vipId;
    public final boolean autoSubscribe;

    public DownloadCallback(DirectoryDownloadTask owner, Long gid, Boolean isMember, Long vipId, boolean auto) {
        this.owner = owner;
        this.gid = gid;
        this.isMember = isMember;
        this.vipId = vipId;
        this.autoSubscribe = auto;
    }

    @Override
    public void onResult(Object response) {
        DownloadBatch batch = (DownloadBatch) response;
        if (owner.setDownloadInfo(gid, batch)) {
            if (DownloadStoryManager.isDebug())
                Log.d(DownloadStoryManager.TAG, " begin to download story");
            DirectoryDownloadTask.getValues(owner).getAsString("key_novel_card");
            if (isMember != null && isMember && vipId != null && autoSubscribe) {
                NovelBookManager.getInstance().setAutoBuy(true, gid);
            }
            DownloadStoryManager.getInstance(DirectoryDownloadTask.getContext(owner)).sendToDownloadChannel(DirectoryDownloadTask.getValues(owner).getAsString("download_url"),
                    DirectoryDownloadTask.getValues(owner).getAsString("key_content_disposition"), "text/plain-story",
                    DirectoryDownloadTask.getValues(owner));
        }
        DirectoryDownloadTask.removeActiveGidFor(owner, gid);
    }

    @Override
    public void onError() {
        DirectoryDownloadTask.removeActiveGidFor(owner, gid);
        Message msg = Message.obtain();
        DirectoryDownloadTask.getHandler(owner).sendMessage(msg);
    }
}
