/*
 * Parcelable creator that rebuilds HomeFragmentTabHost.b objects from a Parcel and allocates typed
 * arrays of them.
 */
package app.novel.tabs;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.searchbox.novel.common.ui.bdview.tabs.HomeFragmentTabHost;

public final class TabStateCreator implements Parcelable.Creator {
   @Override
   public Object createFromParcel(Parcel parcel) {
      // Passes null as the constructor's second argument.
      return new HomeFragmentTabHost.b(parcel, null);
   }

   @Override
   public Object[] newArray(int size) {
      // Returns a typed array of the requested size; all of its slots start null.
      return new HomeFragmentTabHost.b[size];
   }
}
