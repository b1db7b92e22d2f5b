/*
 * Maps a fixed set of drawable names to remote image URLs and passes each URL to the shared
 * ImageLoader, with a callback that puts the result on the given view. Reader images always become
 * a view background through BackgroundTarget. Shelf and dialog images go through BitmapViewTarget,
 * which sets ImageView content when it can. A name outside the known cases loads nothing, and the
 * chosen resource ids are not passed to the loader.
 */
package app.novel.offline;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import com.example.novelaarmerge.R;

import app.image.ImageLoader;
import app.novel.sdk.channel.ChannelType;

public class NovelBackgroundLoader {
    /**
     * Only the URL drives the load: context goes to the loader, and resources go to the target
     * that builds the drawable.
     */
    public void loadReaderBackground(Context context, Resources resources,
                                     final View view, String name) {
        // -1 and null are the not-found markers; every case sets both, so an unknown name leaves
        // both unchanged.
        int resId = -1;
        String url = null;
        // Switching on a String calls hashCode on it, so a null name throws NullPointerException
        // here; there is no default branch.
        switch (name) {
            case "bg_charge_vip":
                resId = R.drawable.bg_charge_vip;
                url = "https://assets.cdn.example/bg_charge_vip.png";
                break;
            case "novel_vip_remind_time_bg":
                resId = R.drawable.novel_vip_remind_time_bg;
                url = "https://assets.cdn.example/novel_vip_remind_time_bg.png";
                break;
            case "novel_vip_remind_time_bg_night":
                resId = R.drawable.novel_vip_remind_time_bg_night;
                url = "https://assets.cdn.example/novel_vip_remind_time_bg_night.png";
                break;
            case "bg_round_buttong":
                resId = R.drawable.bg_round_buttong;
                url = "https://assets.cdn.example/bg_round_buttong.png";
                break;
            case "novel_bg_reader_top_notice_view_800_day":
                resId = R.drawable.novel_bg_reader_top_notice_view_800_day;
                url = "https://assets.cdn.example/novel_bg_reader_top_notice_view_800_day.png";
                break;
            case "novel_bg_reader_top_notice_view_baoyue_day":
                resId = R.drawable.novel_bg_reader_top_notice_view_baoyue_day;
                url = "https://assets.cdn.example/novel_bg_reader_top_notice_view_baoyue_day.png";
                break;
        }
        // True only when a case matched, for example "bg_charge_vip"; a name such as "bg_unknown"
        // skips the load, and the view keeps its current background.
        if (resId != -1 && url != null) {
            // Each call builds a fresh target holding this view, so repeated calls for one view
            // each register their own callback.
            ImageLoader.getInstance().loadImage(context, url, new BackgroundTarget(this, view, resources));
        }
    }

    /**
     * Uses the same lookup-then-load pattern as loadReaderBackground, with a wider set of names
     * and a target that writes into ImageView content when the view is one.
     */
    public void loadShelfImage(Context context, Resources resources,
                               View imageView, String name) {
        int resId = -1;
        String url = null;
        switch (name) {
            // Braces give this case its own scope, so the next case can declare another local
            // named brand.
            case "novel_add_to_shelf_light": {
                ChannelType brand = ChannelType.WANGMENG;
                if (brand == brand) {
                    resId = R.drawable.novel_add_to_shelf_wangmeng_light;
                    url = "https://assets.cdn.example/shefl_day.png";
                } else {
                    resId = R.drawable.novel_add_to_shelf_light;
                    url = "https://assets.cdn.example/e48d9b4e614a.png";
                }
                break;
            }
            case "novel_add_to_shelf_night": {
                ChannelType brand = ChannelType.WANGMENG;
                if (brand == brand) {
                    resId = R.drawable.novel_add_to_shelf_wangmeng_night;
                    url = "https://assets.cdn.example/night_shelf.png";
                } else {
                    resId = R.drawable.novel_add_to_shelf_night;
                    url = "https://assets.cdn.example/shelf_tip_night.png";
                }
                break;
            }
            case "novel_shelf_group_guide_pic":
                resId = R.drawable.novel_shelf_group_guide_pic;
                url = "https://assets.cdn.example/496da91ea335.png";
                break;
            case "novel_shelf_position_guide_pic":
                resId = R.drawable.novel_shelf_position_guide_pic;
                url = "https://assets.cdn.example/7def32c63b34.png";
                break;
            case "novel_buy_free_ad_auth_dialog_logo":
                resId = R.drawable.novel_buy_free_ad_auth_dialog_logo;
                url = "https://assets.cdn.example/eff3af377963.png";
                break;
            case "novel_bg_reader_top_notice_view_vip_day":
                resId = R.drawable.novel_bg_reader_top_notice_view_vip_day;
                url = "https://assets.cdn.example/064abf01f693.png";
                break;
            case "novel_bg_reader_top_notice_view_gift_reward_day":
                resId = R.drawable.novel_bg_reader_top_notice_view_gift_reward_day;
                url = "https://assets.cdn.example/98eb17aea785.png";
                break;
            case "novel_31_day_read_privilege_dialog_bg":
                resId = R.drawable.novel_31_day_read_privilege_dialog_bg;
                url = "https://assets.cdn.example/ad454f0055e1.png";
                break;
            case "novel_31_day_read_privilege_dialog_bg_night":
                resId = R.drawable.novel_31_day_read_privilege_dialog_bg_night;
                url = "https://assets.cdn.example/9befd0d859a1.png";
                break;
            case "novel_voice_open_vip_bg":
                resId = R.drawable.novel_voice_open_vip_bg;
                url = "https://assets.cdn.example/novel_voice_open_vip_bg.9.png";
                break;
            case "novel_voice_open_vip_bg_night":
                resId = R.drawable.novel_voice_open_vip_bg;
                url = "https://assets.cdn.example/novel_voice_open_vip_bg_night.9.png";
                break;
            case "novel_download_chapters_vip_bg":
                resId = R.drawable.novel_download_chapters_vip_bg;
                url = "https://assets.cdn.example/novel_download_chapters_vip_bg.png";
                break;
        }
        // Unknown names stop here with no call to the loader, leaving the view unchanged.
        if (resId != -1 && url != null) {
            // BitmapViewTarget receives the bitmap: an ImageView shows it with setImageBitmap, and
            // any other view uses it as its background.
            ImageLoader.getInstance().loadImage(context, url, new BitmapViewTarget(this, imageView, resources));
        }
    }
}
