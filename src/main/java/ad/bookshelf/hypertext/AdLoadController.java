/*
 * Holds a shared load gate made of a stack of pending responses and a loading flag. startLoad sets
 * the flag only if it is not already loading, limit is positive, and the stack is empty or below
 * maxConcurrent.
 */
package ad.bookshelf.hypertext;

import java.util.Stack;

import ad.data.bean.AdResponse;

/**
 * 广告加载控制器
 */
public class AdLoadController {
  public static AdLoadController instance = new AdLoadController();

  public static int maxConcurrent = 1;
  public static int maxRetained = 6;

  public Stack<AdResponse> pendingLoads;
  public boolean loading;

  public static AdLoadController getInstance() {
    return instance;
  }

  public AdLoadController() {
    this.pendingLoads = new Stack<>();
    this.loading = false;
  }

  public final void startLoad(int limit) {
    if (loading) {
      return;
    }

    if (limit <= 0) {
      return;
    }

    // With maxConcurrent 1, any pending entry blocks the load: a stack size of 1 is at least 1, so
    // the call returns.
    if (!pendingLoads.isEmpty() && pendingLoads.size() >= maxConcurrent) {
      return;
    }

    loading = true;
  }
}
