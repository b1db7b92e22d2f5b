/*
 * Wraps the given string list in a public, reassignable field.
 */
package app.reader.action;

import java.util.ArrayList;

public class TextListHolder {
   public ArrayList<String> items;

   public TextListHolder(final ChapterCacheStore store, final ArrayList<String> items) {
      super();
      this.items = items;
   }
}
