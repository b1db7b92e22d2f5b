/*
 * A frame layout that shows an error screen in the reader: an image, a hint text and one action
 * button, whose texts and drawables are picked from a bit-mask state. The state joins one theme
 * bit (day or night) with one error-kind bit. applyState reads the state to fill the views, and
 * onClick reads the same stored state to choose which ErrorRetryListener callback to fire. The
 * constructor inflates the layout, loads every resource and applies the default day plus network
 * state. setNightMode and reloadView both end in applyState.
 */
package app.reader.menu;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.novelaarmerge.R;

import app.reader.novel.core.menu.BookInfoHelper;
import app.reader.stats.ReaderLog;
import app.data.model.TaskRegistry;

/**
 * The state is a bit mask built from the constants below, each a distinct power of two, so a theme
 * bit and an error bit combine; for example STATE_THEME_DAY | STATE_NETWORK_ERROR = 8 | 1 = 9.
 */
public class ErrorPageView extends FrameLayout implements View.OnClickListener {

    // === State bits ===
    public static final int STATE_NETWORK_ERROR = 1;
    public static final int STATE_BOOK_ERROR = 2;
    public static final int STATE_CHAPTER_ERROR = 4;
    public static final int STATE_THEME_DAY = 8;
    public static final int STATE_THEME_NIGHT = 16;
    public static final int STATE_SOURCE_ERROR = 32;

    // === Default state: theme day + network error ===
    public int state;

    // === Feature flags ===
    public boolean allowRetry;

    // === Context ===
    public Context context;

    // === Views ===
    public ImageView errorImage;
    public TextView hintText;
    public TextView jumpButton;

    // === Drawables ===
    public Drawable lightErrorIcon;
    public Drawable nightErrorIcon;
    public Drawable networkIcon;
    public Drawable networkIconNight;
    public Drawable jumpButtonBackground;
    public Drawable jumpButtonBackgroundNight;

    // === Strings ===
    public String networkErrorText;
    public String bookErrorText;
    public String contentErrorText;
    public String refreshJumpText;
    public String backJumpText;
    public String bcJumpText;
    public String reloadText;
    public String contentErrorSubtext;

    // === Colors ===
    public int textColor;

    // === Listener ===
    public ErrorRetryListener retryListener;

    public ErrorPageView(Context context, boolean canRetry) {
        super(context);
        this.state = STATE_THEME_DAY | STATE_NETWORK_ERROR;
        // allowRetry decides whether the chapter and source errors show the retry-style texts, and
        // which listener method a chapter-error click calls.
        this.allowRetry = canRetry;

        // Inflating with attachToRoot true adds the layout as children of this view, so the
        // findViewById calls below can find its views.
        LayoutInflater.from(context).inflate(R.layout.na_reader_error_page, this, true);
        errorImage = (ImageView) findViewById(R.id.na_error_view);
        hintText = (TextView) findViewById(R.id.na_error_hint_text);
        jumpButton = (TextView) findViewById(R.id.na_error_jump);
        // Resources must be loaded before applyState, which reads these drawables, strings and the
        // text color; otherwise it would set null values on the views.
        loadResources();
        applyState(state);
    }

    public final void loadResources() {
        Resources res = getResources();
        int light = res.getColor(R.color.ffffff);
        int dark = res.getColor(R.color.ff191919);

        lightErrorIcon = res.getDrawable(R.drawable.na_from_sale_error);
        nightErrorIcon = res.getDrawable(R.drawable.na_from_sale_error_night);
        networkIcon = res.getDrawable(R.drawable.empty_icon_network);
        networkIconNight = res.getDrawable(R.drawable.empty_icon_network);

        bookErrorText = res.getString(R.string.novel_native_book_error);
        networkErrorText = res.getString(R.string.novel_native_network_error);
        bcJumpText = res.getString(R.string.novel_native_bc_jump_text);
        refreshJumpText = res.getString(R.string.novel_native_refresh_jump_text);
        backJumpText = res.getString(R.string.novel_native_back2fe_jump_text);
        reloadText = res.getString(R.string.bdreader_emptyview_reload);
        contentErrorText = res.getString(R.string.bdreader_webnovel_load_content_error);
        contentErrorSubtext = res.getString(R.string.bdreader_webnovel_load_content_subtext);

        // One text color serves both themes; applyState sets it on the hint and the button on
        // every call.
        textColor = res.getColor(R.color.ff666666);

        jumpButtonBackground = res.getDrawable(R.drawable.na_error_jump_button_frame);
        jumpButtonBackgroundNight = res.getDrawable(R.drawable.na_error_jump_button_frame_night);
    }

    /**
     * newState should hold one theme bit and one error bit; a mask with no theme bit leaves the
     * image, texts and button background as they were.
     */
    public void reloadView(int newState) {
        ReaderLog.debug("reload view");

        // The checks below have no effect; every state is applied as given.
        if (newState != (newState & (STATE_THEME_DAY | STATE_NETWORK_ERROR))
                && newState != (newState & (STATE_THEME_DAY | STATE_CHAPTER_ERROR))
                && newState != (newState & (STATE_THEME_DAY | STATE_SOURCE_ERROR))
                && newState != (newState & (STATE_THEME_DAY | STATE_BOOK_ERROR))
                && newState != (newState & (STATE_THEME_NIGHT | STATE_NETWORK_ERROR))
                && newState != (newState & (STATE_THEME_NIGHT | STATE_CHAPTER_ERROR))) {
            int nightSourceBits = newState & (STATE_THEME_NIGHT | STATE_SOURCE_ERROR);
        }
        applyState(newState);
    }

    /**
     * Keeps the error bit and swaps only the theme bit. From state 9 (day plus network), nightMode
     * true clears 8 and sets 16, giving 17.
     */
    public void setNightMode(boolean nightMode) {
        int newState = state;
        newState &= ~STATE_THEME_DAY; // clear day bit
        newState &= ~STATE_THEME_NIGHT; // clear night bit

        if (nightMode) {
            newState |= STATE_THEME_NIGHT; // set night bit
        } else {
            newState |= STATE_THEME_DAY; // set day bit
        }

        state = newState;
        applyState(state);
    }

    /**
     * Stores the mask, then picks the button background by theme, and the image and texts by the
     * first matching error bit in the order network, book, chapter, source. If several error bits
     * are set, the earlier one wins: 8|1|2 = 11 shows the network error.
     */
    public final void applyState(int newState) {
        state = newState;
        hintText.setTextColor(textColor);
        jumpButton.setTextColor(textColor);

        // Day is tested first, so a mask holding both theme bits renders as day.
        if ((newState & STATE_THEME_DAY) == STATE_THEME_DAY) {
            jumpButton.setBackground(jumpButtonBackground);
            if ((newState & STATE_NETWORK_ERROR) == STATE_NETWORK_ERROR) {
                errorImage.setImageDrawable(networkIcon);
                hintText.setText(networkErrorText);
                jumpButton.setText(reloadText);
            } else if ((newState & STATE_BOOK_ERROR) == STATE_BOOK_ERROR) {
                errorImage.setImageDrawable(lightErrorIcon);
                hintText.setText(bookErrorText);
                jumpButton.setText(refreshJumpText);
            } else if ((newState & STATE_CHAPTER_ERROR) == STATE_CHAPTER_ERROR) {
                errorImage.setImageDrawable(lightErrorIcon);
                // Without retry, the chapter case shows fixed literal texts instead of the
                // resource strings.
                if (allowRetry) {
                    hintText.setText(contentErrorText);
                    jumpButton.setText(backJumpText);
                } else {
                    hintText.setText("非常抱歉，该章节已下架");
                    jumpButton.setText("立即刷新");
                }

            } else if ((newState & STATE_SOURCE_ERROR) == STATE_SOURCE_ERROR) {
                errorImage.setImageDrawable(lightErrorIcon);
                // With retry off, the source case sets only the image, so the hint and button keep
                // the texts of the previous state.
                if (allowRetry) {
                    hintText.setText("正文拉取异常\n您可返回原网页继续阅读");
                    jumpButton.setText("返回原网页");
                }

            }

        } else if ((newState & STATE_THEME_NIGHT) == STATE_THEME_NIGHT) {
            jumpButton.setBackground(jumpButtonBackgroundNight);
            if ((newState & STATE_NETWORK_ERROR) == STATE_NETWORK_ERROR) {
                errorImage.setImageDrawable(networkIconNight);
                hintText.setText(networkErrorText);
                jumpButton.setText(reloadText);
            } else if ((newState & STATE_BOOK_ERROR) == STATE_BOOK_ERROR) {
                errorImage.setImageDrawable(nightErrorIcon);
                hintText.setText(bookErrorText);
                // Unlike the day branch, which uses refreshJumpText, the night book error labels
                // the button with bcJumpText.
                jumpButton.setText(bcJumpText);
            } else if ((newState & STATE_CHAPTER_ERROR) == STATE_CHAPTER_ERROR) {
                errorImage.setImageDrawable(nightErrorIcon);
                if (allowRetry) {
                    hintText.setText(contentErrorText);
                    jumpButton.setText(backJumpText);
                } else {
                    hintText.setText("非常抱歉，该章节已下架");
                    jumpButton.setText("立即刷新");
                }
            } else if ((newState & STATE_SOURCE_ERROR) == STATE_SOURCE_ERROR) {
                errorImage.setImageDrawable(nightErrorIcon);
                if (allowRetry) {
                    hintText.setText("正文拉取异常\n您可返回原网页继续阅读");
                    jumpButton.setText("返回原网页");
                }

            }
        }

        // The container with id lite_error_container, searched from the root view, gets the theme
        // background color, but only once the public context field has been set.
        View rootView = getRootView();
        if (rootView != null) {
            ViewGroup container = (ViewGroup) rootView.findViewById(R.id.lite_error_container);
            if (container != null && context != null) {
                container.setBackgroundColor(BookInfoHelper.getThemeBackgroundColor(context));
            }
        }
        // Setting the listener on every call keeps this view as the button's click handler
        // whatever state was applied.
        jumpButton.setOnClickListener(this);
    }

    /**
     * Dispatches by the stored state, in the same priority order as applyState, so the callback
     * matches what the screen shows. Clicks on other views, or with no listener set, do nothing.
     */
    @Override
    public void onClick(View v) {
        if (!v.equals(jumpButton)) {
            return;
        }
        if (retryListener == null) {
            return;
        }
        //网络
        if ((state & STATE_NETWORK_ERROR) == STATE_NETWORK_ERROR) {
            // Each of the first three error kinds logs a click statistic before its callback; the
            // source branch logs none.
            TaskRegistry.statClickPair("networklost", "networklost");
            retryListener.onNetworkRetry();
        }
        else if ((state & STATE_BOOK_ERROR) == STATE_BOOK_ERROR) {
            TaskRegistry.statClickPair("booklost", "booklost");
            retryListener.onBookRetry();
        }
        else if ((state & STATE_CHAPTER_ERROR) == STATE_CHAPTER_ERROR) {
            TaskRegistry.statClickPair("chapterlost", "chapterlost");
            // This follows applyState: without retry, the button showed the refresh text, so
            // onChapterRefresh runs; with retry, onReload runs.
            if (!allowRetry) {
                retryListener.onChapterRefresh();
            } else {
                retryListener.onReload();
            }
        }
        //返回原网页
        else if ((state & STATE_SOURCE_ERROR) == STATE_SOURCE_ERROR) {
            // With retry off, no callback is made, matching applyState, which leaves the source
            // texts unset in that case.
            if (allowRetry) {
                retryListener.onSourceReturn();
                retryListener.onReload();
            }
        }

    }

    public void setOnErrorRetryListener(ErrorRetryListener listener) {
        retryListener = listener;
    }

    /**
     * Callbacks the host implements to react to the button; which one fires depends on the error
     * bit and allowRetry.
     */
    public interface ErrorRetryListener {
        void onNetworkRetry();

        void onChapterRefresh();

        void onReload();

        void onBookRetry();

        void onSourceReturn();
    }
}
