/*
 * recycle keeps the view and returns the same holder unchanged.
 */
package ad.view.holder;

public class PassiveAdViewHolder extends AdViewHolder {
  @Override
  public AdViewHolder recycle() {
    return this;
  }
}
