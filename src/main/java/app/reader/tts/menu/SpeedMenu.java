/*
 * Builds the speech-speed control inside a menu view supplied by the reader bridge: a
 * StickyProgressBar with levels 0 to 7 and a row of seven labels from 0.5x to 2x. The bar level,
 * the label index and currentSpeed share one scale, equal to the stored speed setting minus 3.
 * bindMenu must run first, because it creates the bar and the label row that createSpeedLabels and
 * selectSpeed rely on. selectSpeed then moves the highlight between labels.
 */
package app.reader.tts.menu;


import app.reader.novel.core.menu.BookInfoHelper;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.searchbox.reader.view.BackgroundMenuLayout;
import com.baidu.searchbox.reader.view.StickyProgressBar;
import com.example.novelaarmerge.R;

import app.reader.anim.ShiftPageViewController;
import app.reader.state.ReaderUiHost;
import app.reader.manager.ReaderBridge;
import app.reader.manager.ReaderManager;
import app.reader.stats.VoiceSettings;
import app.reader.tts.VoiceControlFacade;
import novel.ad.util.NovelUiUtils;

public class SpeedMenu {

	public ViewGroup speedContainer;
	public StickyProgressBar progressBar;
	/**
	 * Index i shows speedTexts[i], so index 2 is the 1x label.
	 */
	public TextView[] speedLabels;
	public com.baidu.searchbox.reader.view.BackgroundMenuLayout backgroundMenu;

	/**
	 * Holds the index of the highlighted label, not a speed value. It starts at 0 and changes only
	 * in selectSpeed after a range check, so it stays a valid index into speedLabels.
	 */
	public int currentSpeed;

	/**
	 * Creates one centred label per speed text, each 25dp wide, and adds it to backgroundMenu, so
	 * backgroundMenu must already exist. Each label gets a SpeedOptionClickListener carrying its
	 * index.
	 */
	public final void createSpeedLabels(Context context) {
		String[] speedTexts = { "0.5x", "0.75x", "1x", "1.25x", "1.5x", "1.75x","2x" };

		this.speedLabels = new TextView[speedTexts.length];
		for (int i = 0; i < speedLabels.length; i++) {
			TextView tv = new TextView(ShiftPageViewController.getWidgetContext());
			tv.setText(speedTexts[i]);
			tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ReaderUiHost.mInstance.getDimensionPixelSize(R.dimen.dimen_9dp));
			ShiftPageViewController.getWidgetContext();
			tv.setTextColor(NovelUiUtils.getColorById(R.color.GC4));
			tv.setOnClickListener(new SpeedOptionClickListener(this, i));
			int width = ReaderUiHost.mInstance.getDimensionPixelSize(R.dimen.dimen_25dp);
			tv.setGravity(Gravity.CENTER);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.START_OF);
			this.speedLabels[i] = tv;
			this.backgroundMenu.addView(tv, params);
		}
	}

	public void bindMenu() {
		ReaderManager readerManager = ReaderManager.getInstance(ShiftPageViewController.getWidgetContext());
		ReaderBridge reader = readerManager.launcher;
		if (reader != null) {
			View view = reader.createViewFor("GET_TTS_SPEED_MENU_VIEW", null);
			// Without a ViewGroup tag nothing is built and the menu fields keep their previous
			// values.
			if (view.getTag() instanceof ViewGroup) {
				final ViewGroup viewGroup = (ViewGroup) view.getTag();

				View v = (View) viewGroup.findViewWithTag("ll_speed_container");
				if (v instanceof LinearLayout) {
					speedContainer = (ViewGroup) v;
				}

				Context context = viewGroup.getContext();
				this.progressBar = new StickyProgressBar(context);
				LinearLayout.LayoutParams layoutParamsProg = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ReaderUiHost.mInstance.getDimensionPixelSize(R.dimen.dimen_30dp));
				layoutParamsProg.topMargin = ReaderUiHost.mInstance.getDimensionPixelSize(R.dimen.dimen_2dp);;
				layoutParamsProg.bottomMargin = ReaderUiHost.mInstance.getDimensionPixelSize(R.dimen.dimen_2dp);;
				// The bar is added before the label row, so the labels follow it in the container.
				this.speedContainer.addView(this.progressBar, layoutParamsProg);

				this.backgroundMenu = new BackgroundMenuLayout(context);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ReaderUiHost.mInstance.getDimensionPixelSize(R.dimen.dimen_12dp));
				lp.topMargin = ReaderUiHost.mInstance.getDimensionPixelSize(R.dimen.dimen_3dp);
				this.speedContainer.addView(this.backgroundMenu, lp);

				Drawable d = BookInfoHelper.getNovelResDrawable("bdreader_seekbar_thumb");
				if(d instanceof BitmapDrawable){
					Bitmap bitmap = ((BitmapDrawable) d).getBitmap();
					int w = ReaderUiHost.mInstance.getDimensionPixelSize(R.dimen.dimen_30dp);
					int h = ReaderUiHost.mInstance.getDimensionPixelSize(R.dimen.dimen_30dp);
					this.progressBar.setScaledProgressIcon(bitmap, w, h);
				}

				int progressColor = NovelUiUtils.getColorById(R.color.GC17);
				int tickColor = NovelUiUtils.getColorById(R.color.GC37);

				this.progressBar.setColors(progressColor, progressColor);
				this.progressBar.setLevelRange(0, 7);
				this.progressBar.setTickColors(tickColor, tickColor);

				createSpeedLabels(context);

				this.progressBar.setOnScaleChangeListener(new SpeedSeekListener(this));
				if (this.progressBar != null) {
					// 语速值减3即为档位
					int level = Math.max(VoiceSettings.getSpeed() - 3, 0);
					this.progressBar.setScale(level);
					selectSpeed(level, this.progressBar.getContext());
				}
			}
		}
	}

	/**
	 * Resets the previously highlighted label to the 9dp GC4 style and enlarges the new one to
	 * 10.5dp NC1. An out-of-range level or a missing label array changes nothing; selecting the
	 * current level resets and then re-highlights the same label.
	 */
	public final void selectSpeed(int level, Context context) {
		TextView[] lables = speedLabels;
		if (lables == null || lables.length == 0) {
			return;
		}
		if (level < 0 || level >= lables.length) {
			return;
		}

		TextView tv = lables[currentSpeed];
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ReaderUiHost.mInstance.getDimensionPixelSize(R.dimen.dimen_9dp));
		tv.setTextColor(NovelUiUtils.getColorById(R.color.GC4));

		tv = speedLabels[level];
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, ReaderUiHost.mInstance.getDimensionPixelSize(R.dimen.dimen_10_5dp));
		ShiftPageViewController.getWidgetContext();
		tv.setTextColor(NovelUiUtils.getColorById(R.color.NC1));

		currentSpeed = level;
	}

	/**
	 * Called only after a speed write succeeds; it restarts the voice through
	 * VoiceControlFacade.startOldVoice.
	 */
	public final void notifySpeedChanged() {
		VoiceControlFacade.getInstance().startOldVoice();
	}
}
