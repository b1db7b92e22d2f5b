/*
 * recycle drops the view reference and returns the same holder, and onShow does nothing.
 */
package ad.view.holder;

public class ClearingAdViewHolder extends AdViewHolder {
  public void onShow() {}

  @Override
  public AdViewHolder recycle() {
    view = null;
    return this;
  }
}
