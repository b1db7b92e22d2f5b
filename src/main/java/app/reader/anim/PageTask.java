/*
 * Base unit of work run by PageThread. Once finished is true, the thread takes the next task. The
 * constructor ignores its arguments.
 */
package app.reader.anim;

/**
 * 页渲染
 */
public abstract class PageTask {
  public boolean finished;

  public PageTask(final PageBitmapCache cache, final org.geometerplus.zlibrary.ui.android.view.ZLAndroidWidget widget) {
  }

  public abstract void execute();

  public abstract void setTarget(int target);

  public abstract int getTarget();
}
