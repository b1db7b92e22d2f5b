/*
 * A three-image ad template: a title, three images and a sign view whose taps and timer events go
 * to one AdModel listener. The chained setters store text and URLs and apply them at once when the
 * target view exists, while loadImage redraws all three from the stored URLs. onClick maps the
 * title to onTitleClick, any image to onImageClick and everything else to onHotAreaClick; the sign
 * view reports through SignClickListener instead.
 */
package novel.ad.inner.widget.template;

import android.util.AttributeSet;
import android.view.View;

import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerSignView;
import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerTitleView;
import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;

import app.image.ImageLoader;
import app.browser.bridge.AppEnv;
import novel.ad.encourage.video.AdModel;

public class AdInnerThreeImageView extends TimedAdView{

  public NovelAdInnerTitleView titleView;
  public NovelContainerImageView imageView1;
  public NovelContainerImageView imageView2;
  public NovelContainerImageView imageView3;
  public NovelAdInnerSignView signView;

  public String imageUrl1;
  public String imageUrl2;
  public String imageUrl3;

  public AdModel listener;

  public AdInnerThreeImageView(boolean isSkeletonView){
    // Always uses the application context and no attributes, so parseAttributes has nothing to
    // read.
    super(AppEnv.getAppContext(), null, isSkeletonView);
  }

  @Override
  public boolean needsVisibilityTracking() {
    return true;
  }

  @Override
  public void parseAttributes(AttributeSet attrs) {

  }

  @Override
  public void findViews() {
    titleView = findViewById(R.id.inner_ad_title);
    imageView1 = findViewById(R.id.inner_ad_image_1);
    imageView2 = findViewById(R.id.inner_ad_image_2);
    imageView3 = findViewById(R.id.inner_ad_image_3);
    signView = findViewById(R.id.inner_ad_sign);
  }

  @Override
  public void bindListeners() {

  }

  @Override
  public void setClickListeners() {
    setOnClickListener(this);
    if (titleView != null) {
      titleView.setOnClickListener(this);
    }
    if (imageView1 != null) {
      imageView1.setOnClickListener(this);
    }
    if (imageView2 != null) {
      imageView2.setOnClickListener(this);
    }
    if (imageView3 != null) {
      imageView3.setOnClickListener(this);
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.novel_view_ad_inner_three;
  }

  @Override
  public void loadImage() {
    // Uses the stored URLs, so it redraws whatever the setters last saved.
    if (imageView1 != null) {
      ImageLoader.load(imageView1, imageUrl1, !fitImage);
    }
    if (imageView2 != null) {
      ImageLoader.load(imageView2, imageUrl2, !fitImage);
    }
    if (imageView3 != null) {
      ImageLoader.load(imageView3, imageUrl3, !fitImage);
    }
  }

  public AdInnerThreeImageView setTitle(String title) {
    if (titleView != null) {
      titleView.setTitle(title);
    }
    return this;
  }

  public AdInnerThreeImageView setSignText(String s) {
    if (signView != null) {
      // Registers a fresh SignClickListener on every call; sign taps become hot-area clicks and
      // name taps become username clicks.
      signView.setName(s).setListener(new SignClickListener(this));
    }
    return this;
  }

  public AdInnerThreeImageView setImageUrl1(String imageUrl1) {
    // Stored before loading, so a call made before findViews keeps the URL for a later loadImage
    // even though nothing is drawn now.
    this.imageUrl1 = imageUrl1;
    if (imageView1 != null) {
      ImageLoader.load(imageView1, this.imageUrl1, !fitImage);
    }
    return this;
  }

  public AdInnerThreeImageView setImageUrl2(String imageUrl2) {
    this.imageUrl2 = imageUrl2;
    if (imageView2 != null) {
      ImageLoader.load(imageView2, this.imageUrl2, !fitImage);
    }
    return this;
  }

  public AdInnerThreeImageView setImageUrl3(String imageUrl3) {
    this.imageUrl3 = imageUrl3;
    if (imageView3 != null) {
      ImageLoader.load(imageView3, this.imageUrl3, !fitImage);
    }
    return this;
  }
  public AdInnerThreeImageView setListener(AdModel listener) {
    // Plain assignment; until it runs, every callback and report in this class is skipped by its
    // null check.
    this.listener = listener;
    return this;
  }

  @Override
  public void pauseTimer() {
    timerRunning = false;
    if (listener != null) {
      listener.reportTitleDuration();
    }
  }

  @Override
  public void resumeTimer() {
    // Only the flag changes here, and reportShow fires on each call whether or not the timer was
    // already running.
    if (!timerRunning) {
      timerRunning = true;
    }
    if(listener != null){
      listener.reportShow();
    }
  }

  @Override
  public void onClick(View view) {
    // Matched by identity; the sign view never reaches here because this class gives it no
    // OnClickListener.
    if (view == titleView) {
      if (listener != null) {
        listener.onTitleClick();
      }
    } else if (view == imageView1) {
      if (listener != null) {
        listener.onImageClick();
      }
    } else if (view == imageView2) {
      if (listener != null) {
        listener.onImageClick();
      }
    } else if (view == imageView3) {
      if (listener != null) {
        listener.onImageClick();
      }
    } else {
      if (listener != null) {
        listener.onHotAreaClick();
      }
    }
  }

}
