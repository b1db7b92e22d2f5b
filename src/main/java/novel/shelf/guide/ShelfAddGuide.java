/*
 * Shows feedback after a book is added to the shelf. The first time, it starts a full-screen float
 * guide activity from the current activity; after that, it shows a toast with a view action. A
 * boolean in the book-shelf prefs store records that the guide was shown, and it is set before the
 * activity starts. showAddedToShelfNotice also reports a show statistic for whichever form it
 * used, picking one of two report calls by isLegal.
 */
package novel.shelf.guide;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;

import org.json.JSONException;
import org.json.JSONObject;

import novel.sdk.app.report.AdConfig;
import app.shelf.prefs.PrefsStore;
import app.toast.ToastBuilder;

public abstract class ShelfAddGuide {
    public static void showShelfGuide(boolean canUseNextScheme) {
        // The flag is written before the current-activity check, so if no activity exists the
        // guide is skipped and never retried.
        if (!PrefsStore.getInstance("NOVEL_SP_BOOK_SHELF").prefs.getBoolean("key_add_to_book_shelf_success_dialog_showed", false)) {
            PrefsStore.getInstance("NOVEL_SP_BOOK_SHELF").prefs.edit().putBoolean("key_add_to_book_shelf_success_dialog_showed", true).apply();
            if (NovelHelper.getCurrentActivity() != null) {
                // The JSON carries only the scheme flag and reaches the activity as a string extra
                // next to the guide type.
                JSONObject json = new JSONObject();
                try {
                    json.put("canUseNextSchemeForGotoShelf", canUseNextScheme);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Intent intent = new Intent(NovelHelper.getCurrentActivity(), NovelFloatGuideActivity.class);
                intent.putExtra("guide_type", "add_to_book_shelf_success_dlg");
                intent.putExtra("is_fullscreen", true);
                intent.putExtra("badd_to_book_shelf_success_json", json.toString());
                // FLAG_ACTIVITY_NEW_TASK is needed because the start may come
                // from a context outside the current task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                NovelHelper.getCurrentActivity().startActivity(intent);
            }
            // On this first-time path the method shows no toast and reports no statistic.
            return;
        }
        // Reached only after the guide has already been shown once: the lighter notice.
        showAddedToShelfNotice(true, null, null, null, null, null);
    }

    public static void showAddedToShelfNotice(boolean isLegal, String from, String ubcPage, String ubcValue, String gid, String cid) {
        // Hijacked entries get the toast as long as the hijack shelf alert has not been shown
        boolean checkIsHijack = !isLegal && "novel_hijack".equals(!TextUtils.isEmpty(from) ? from : AdConfig.getDefaultFrom(isLegal))
                && !PrefsStore.getInstance("NOVEL_SP_READER").prefs.getBoolean("key_novel_hijack_add_shelf_alert", false);
        // The toast also shows for an unalerted hijack entry whose guide flag is still false, and
        // in that case the flag stays unset.
        if (PrefsStore.getInstance("NOVEL_SP_BOOK_SHELF").prefs.getBoolean("key_add_to_book_shelf_success_dialog_showed", false) || checkIsHijack) {
            String finalFrom = !TextUtils.isEmpty(from) ? from : AdConfig.getDefaultFrom(isLegal);
            ToastBuilder toastBuilder = ToastBuilder.create(NovelHelper.getCurrentActivity(), "\u5df2\u6210\u529f\u52a0\u5165\u4e66\u67b6");
            toastBuilder.actionText = "\u67e5\u770b";
            // The action gets the resolved from, so an empty from is replaced by the default
            // before it reaches the action.
            toastBuilder.setStyle(1).setGravity(Gravity.LEFT).action = new GoToShelfAction(isLegal, finalFrom, ubcPage, ubcValue, gid, cid);
            toastBuilder.show();
            if (isLegal) {
                NovelHelper.reportGidCidStat753("novel", "show", "addedtoshelf", "toast", null);
            } else {
                // Non-legal entries report through the 1053 call, using the same from fallback as
                // finalFrom.
                NovelHelper.reportGidCidStat1053(TextUtils.isEmpty(from) ? AdConfig.getDefaultFrom(isLegal) : from, "show", ubcPage, "toast", ubcValue, gid, cid);
            }
            return;
        }
        // Reached only when neither condition held; as in showShelfGuide, the flag is set before
        // the activity check.
        PrefsStore.getInstance("NOVEL_SP_BOOK_SHELF").prefs.edit().putBoolean("key_add_to_book_shelf_success_dialog_showed", true).apply();
        if (NovelHelper.getCurrentActivity() != null) {
            JSONObject json = new JSONObject();
            try {
                json.put("isLegal", isLegal);
                // Here from is stored as given, so an empty value is not replaced by the default,
                // unlike in the report below, and a null leaves the key out of the JSON.
                json.put("ubcFrom", from);
                json.put("ubcPage", ubcPage);
                json.put("ubcValue", ubcValue);
                json.put("gid", gid);
                json.put("cid", cid);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Intent intent = new Intent(NovelHelper.getCurrentActivity(), NovelFloatGuideActivity.class);
            intent.putExtra("guide_type", "add_to_book_shelf_success_dlg");
            intent.putExtra("is_fullscreen", true);
            intent.putExtra("badd_to_book_shelf_success_json", json.toString());
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            NovelHelper.getCurrentActivity().startActivity(intent);
        }
        // The popup statistic is reported even when no activity was available and nothing was
        // shown.
        if (isLegal) {
            NovelHelper.reportGidCidStat753("novel", "show", "addedtoshelf", "popup", null);
        } else {
            NovelHelper.reportGidCidStat1053(TextUtils.isEmpty(from) ? AdConfig.getDefaultFrom(isLegal) : from, "show", ubcPage, "addedtoshelf", ubcValue, gid, cid);
        }
    }
}
