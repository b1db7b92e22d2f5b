/*
 * Maps Handler message codes to reader text-to-speech UI actions. Code 1002 reuses or creates the
 * host's pay popup controller, publishes it to BookIdCodec, closes open tone, countdown, speed and
 * catalog menus, then confirms the popup. Codes 1000 and 1001 show dialogs built from an Intent,
 * and 1003 runs a network check. Codes 1000, 1001 and 1003 do nothing when the host has no reader
 * view.
 */
package app.novel.tts.menu.message;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import app.novel.core.reader.page.menu.dialog.state.BookIdCodec;
import app.novel.pay.ui.PayPopupController;
import app.novel.tts.countdown.CountdownState;
import app.novel.tts.dialog.Callback;
import app.novel.tts.dialog.TtsDialogs;
import com.baidu.searchbox.novel.reader.tts.widget.catalog.CatalogMenuView;
import com.baidu.searchbox.novel.reader.tts.widget.countdown.CountdownMenuView;
import com.baidu.searchbox.novel.reader.tts.widget.speed.SpeedMenuView;
import com.baidu.searchbox.novel.reader.tts.widget.tone.ToneMenuView;
import reader.tts.catalog.CatalogMenuHolder;
import reader.tts.speedmenu.SpeedMenuHolder;
import reader.tts.tonemenu.ToneMenuHolder;

public class MenuMessageHandler implements Handler.Callback {
    /**
     * Shared presenter state: readerView is read by every case, and nextBookPlayer is created here
     * once and reused by later 1002 messages.
     */
    public final TtsControlPresenter host;

    public MenuMessageHandler(TtsControlPresenter host, WaitForPlayerTask waitTask) {
        this.host = host;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1002: {
                if (host.nextBookPlayer == null) {
                    // Without a reader view there is no activity to build the controller from, so
                    // BookIdCodec is released and handling stops.
                    if (host.readerView == null) {
                        BookIdCodec.release();
                        return false;
                    }
                    host.nextBookPlayer = new PayPopupController(host.readerView.getActivity());
                }
                // Set before the menus close, so BookIdCodec already points at this controller
                // when onConfirm runs.
                BookIdCodec.dialog = host.nextBookPlayer;
                // Each menu is dismissed only when shouldCancel returns true; a menu that returns
                // false stays open while the popup is confirmed.
                ToneMenuView toneMenuView = ToneMenuHolder.getInstance().toneMenuView;  //关闭语调弹窗
                if (toneMenuView != null) {
                    if (toneMenuView.shouldCancel()) {
                        toneMenuView.dismiss();
                    }
                }

                CountdownMenuView countdownMenuView = CountdownState.menuView;
                if (countdownMenuView != null) {
                    if (countdownMenuView.shouldCancel()) {
                        countdownMenuView.dismiss();
                    }
                }

                SpeedMenuView speedMenuView = SpeedMenuHolder.getInstance().speedMenuView;  //关闭语速弹窗
                if (speedMenuView != null) {
                    if (speedMenuView.shouldCancel()) {
                        speedMenuView.dismiss();
                    }
                }

                CatalogMenuView menuView = CatalogMenuHolder.getInstance().catalogMenuView;    //关闭目录弹窗
                if (menuView != null) {
                    if (menuView.shouldCancel()) {
                        menuView.dismiss();
                    }
                }

                host.nextBookPlayer.onConfirm();
                break;
            }
            case 1003:
                if (host.readerView != null) {
                    TtsDialogs.runWithNetworkCheck(host.readerView.getActivity(), (Callback) null);
                }
                break;
            case 1000: {
                if (host.readerView != null) {
                    // msg.obj must be an Intent or null; any other object makes this cast throw
                    // ClassCastException.
                    TtsDialogs.showFreeTrialDialog(host.readerView.getActivity(), (Intent) msg.obj);
                }
                break;
            }
            case 1001: {
                if (host.readerView != null) {
                    TtsDialogs.showMultiRoleDialog(host.readerView.getActivity(), (Intent) msg.obj);
                }
                break;
            }
            default:
                break;
        }
        // Returning false tells the Handler to also run its own handleMessage for every message,
        // including handled ones.
        return false;
    }
}
