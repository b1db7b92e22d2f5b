/*
 * Runnable posted by AdInnerDownloadView.resumeTimer that, when run, animates the owner's download
 * button colors once if the button exists.
 */
package novel.ad.inner.widget.template;

public class ButtonRefreshTask implements Runnable {

  public final AdInnerDownloadView owner;

  public ButtonRefreshTask(AdInnerDownloadView view) {
    owner = view;
  }

  @Override
  public void run() {
    if (AdInnerDownloadView.getDownloadBtnView(owner) != null) {
      AdInnerDownloadView.getDownloadBtnView(owner).animateColors();
    }
  }

}
