/*
 * Applies a book's free-reading info to the shared reader state. It may show a toast on VIP
 * activation or renewal, stores the ad-free authorization and VIP info, and clears cached ads for
 * VIP users. It then posts PlayerUpdateTask to refresh the player on the main thread. A null info
 * changes nothing.
 */
package app.novel.tts.menu.message;

import app.browser.bridge.AppEnv;
import app.novel.ad.NovelAdRepository;
import app.novel.freeread.BookFreeInfo;
import app.novel.freeread.FreeInfoCallback;
import app.novel.freeread.VipInfo;
import app.novel.reader.ReaderHolder;
import app.tts.flags.Flags;
import app.toast.ToastBuilder;
import novel.shelf.guide.NovelHelper;

public class PlayerStateListener implements FreeInfoCallback {
    public final TtsControlPresenter owner;

    public PlayerStateListener(TtsControlPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(BookFreeInfo info) {
        if (info != null) {
            // The comparison runs only when both shared flags are set and new VIP info exists.
            // Only then are both flags reset, so a result without VIP info leaves them set.
            if (Flags.vipLoaded && Flags.vipPending) {
                VipInfo vip = info.vip;
                if (vip != null) {
                    Flags.vipLoaded = false;
                    Flags.vipPending = false;
                    // The previous VIP info must be read here, before line-level code below
                    // overwrites it.
                    VipInfo oldVip = ReaderHolder.readerState.vipInfo;
                    if (oldVip != null) {
                        if (!oldVip.isVip && vip.isVip) {
                            ToastBuilder.make(AppEnv.getAppContext(), "您已开通VIP，畅享听书").show();
                        } else if (oldVip.isVip && vip.isVip && vip.vipEndTime > oldVip.vipEndTime) {
                            ToastBuilder.make(AppEnv.getAppContext(), "VIP续费成功，畅享听书").show();
                        }
                    }
                }
            }

            ReaderHolder.readerState.setCatalogInfo(info.noAdAuth);
            ReaderHolder.readerState.vipInfo = info.vip;

            if (ReaderHolder.readerState.vipInfo != null && ReaderHolder.readerState.vipInfo.isVip) {
                NovelAdRepository.INSTANCE.clearAll();
            }

            NovelHelper.postToMainThread(new PlayerUpdateTask(this));
        }
    }
}
