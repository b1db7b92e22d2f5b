/*
 * Sign view click handler set by setSignText: sign taps go to the owner's onHotAreaClick and name
 * taps to onUsernameClick, each skipped while the owner has no listener.
 */
package novel.ad.inner.widget.template;

import com.baidu.searchbox.novel.ad.inner.widget.sub.NovelAdInnerSignView;

public class SignClickListener implements NovelAdInnerSignView.ClickListener {

  public final AdInnerThreeImageView owner;

  public SignClickListener(AdInnerThreeImageView view){
    this.owner = view;
  }

  @Override
  public void onSignClick() {
    if (owner.listener != null) {
      owner.listener.onHotAreaClick();
    }
  }

  @Override
  public void onNameClick() {
    if (owner.listener != null) {
      owner.listener.onUsernameClick();
    }
  }
}
