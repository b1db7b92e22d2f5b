/*
 * Base holder whose constructor fills view from ViewGroupFactory.create; subclasses decide what
 * recycle does with it.
 */
package ad.view.holder;

import android.view.ViewGroup;

import ad.view.factory.ViewGroupFactory;

public abstract class AdViewHolder {
  public ViewGroup view;

  public abstract AdViewHolder recycle();

  public AdViewHolder() {
    view = ViewGroupFactory.create();
  }
}
