/*
 * Keeps the bookshelf ad slot's state, which starts as AD_PREPARE and enabled. freeze moves to
 * AD_FREEZE unless one of the two removal states is already set, so removal wins over freezing.
 * remove and removeVip overwrite whatever state is current. isAvailable is true for the three
 * states other than the two removals.
 */
package ad.bookshelf.hypertext;

import android.util.Log;

import java.util.Stack;

import app.novel.detail.AdShelfItem;

public class BookShelfAdRepository {

  public AdShelfItem ad;
  public Stack<AdShelfItem> adStack;

  public AdState state;
  public boolean enabled;
  public boolean suspended;

  public static BookShelfAdRepository instance =  new BookShelfAdRepository();

  public BookShelfAdRepository() {
    this.adStack = new Stack<>();
    this.state = AdState.AD_PREPARE;
    this.enabled = true;
    this.suspended = false;

    Log.e("","BookShelfADRepository");
  }

  public void freeze() {
    if (state != AdState.AD_VIP_REMOVE && state != AdState.AD_REMOVE) {
      state = AdState.AD_FREEZE;
    }
  }

  public void remove() {
    state = AdState.AD_REMOVE;
  }

  public void removeVip() {
    state = AdState.AD_VIP_REMOVE;
  }

  public boolean isAvailable() {
    return state == AdState.AD_PREPARE || state == AdState.AD_SHOW
        || state == AdState.AD_FREEZE;
  }
}
