/*
 * Static helpers for the novel module: tinting drawables with the cover-layer color, building
 * server URLs, checking the network, opening URIs and activities without letting failures escape,
 * date and bit arithmetic, MD5 hex, starting pay requests, and switching an activity's
 * translucency through reflection. The server URLs come from a debug pref, a host config entry or
 * a system property, in that order. Most methods are independent and keep no state. The shared
 * state is two static fields, the default task handler and the payment handler, each built lazily
 * on first use. The URL getters rebuild their result on every call, so a changed debug pref takes
 * effect on the next call.
 */
package novel.util;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.example.novelaarmerge.R;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import app.novel.ad.ResultCallback;
import novel.adauth.toast.AdAuthHelper;
import novel.wallet.prepay.PolymerCashier;
import novel.wallet.prepay.PayOrderInfo;
import novel.wallet.prepay.PayResponse;
import novel.wallet.prepay.PayResultAdapter;
import novel.wallet.prepay.PayTaskStub;
import novel.wallet.prepay.PrePayErrorCallback;
import novel.wallet.prepay.PrePayLoginCallback;
import app.ui.view.filter.TintFilterCallback;
import app.ui.view.filter.TintResetCallback;
import app.core.util.AppContextHolder;
import novel.sdk.core.router.DefaultTaskHandler;
import app.browser.core.scheme.RequestInfo;
import app.browser.core.scheme.UriCallback;
import app.browser.core.scheme.UriHandler;
import novel.sdk.core.router.task.TaskHandler;
import app.core.AppContext;
import app.novel.detail.NovelLog;
import app.shelf.prefs.PrefsStore;
import com.google.gson.Gson;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieProperty;
import com.airbnb.lottie.model.KeyPath;
import app.browser.bridge.AppEnv;
import app.ui.action.ActivityHandler;
import novel.sdk.app.report.AdConfig;
import app.novel.host.HostConfig;
import novel.ui.slide.TranslucencyCallback;
import novel.ui.slide.TranslucencyInvocationHandler;

import app.swipeback.ActivityStack;

/**
 * Helper methods used by the novel module.
 */
public abstract class NovelUtils {

  /**
   * Tints the drawable with the cover-layer color from resources; a null context or drawable does
   * nothing. An alpha from 0 to 254 scales the color's own alpha, while 255 or any negative value
   * keeps it unchanged.
   */
  public static void applyTint(Context context, Drawable drawable, int alpha) {
    if (context == null || drawable == null) {
      return;
    }

    int color = NovelUtils.getCoverLayerColor(context);

    // Scaling example: a cover color with alpha 200 and an alpha argument of 51 gives 200 * 51 /
    // 255 = 40, with red, green and blue kept as they are.
    if (alpha >= 0 && alpha < 255) {
      color = Color.argb(Color.alpha(color) * alpha / 255, Color.red(color), Color.green(color),
          Color.blue(color));
    }

    // Lottie drawables take the filter per layer through value callbacks on the "**" key path,
    // which matches every layer; the reset callback is registered before the tint callback.
    if (drawable instanceof LottieDrawable) {
      ((LottieDrawable) drawable).addValueCallback(new KeyPath("**"), LottieProperty.COLOR_FILTER, new TintResetCallback());
      ((LottieDrawable) drawable).addValueCallback(new KeyPath("**"), LottieProperty.COLOR_FILTER, new TintFilterCallback(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)));
    } else {
      // SRC_ATOP paints the color only where the drawable already has pixels, so its outline and
      // transparency stay.
      drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }
  }

  /**
   * Finishes the activity when its extras cannot be read.
   */
  public static boolean finishIfHasExtras(Activity activity) {
    if (activity == null) {
      return false;
    }

    // The result becomes true only for a non-null extras bundle and is cleared once isEmpty
    // returns normally; a throw leaves it true. A null activity, intent or bundle returns false.
    boolean result = false;

    Intent intent = activity.getIntent();

    if (intent != null) {
      Bundle bundle = intent.getExtras();

      if (bundle != null) {
        result = true;
        try {
          // Throws when the extras fail to unparcel.
          bundle.isEmpty();
          result = false;
        } catch (Exception e) {
          // ignore, keep result as is
        }
      }
    }

    // The activity counts as finished, and true is returned, even if finish itself throws.
    if (result) {
      try {
        activity.finish();
      } catch (Exception e) {
        // ignore
      }

      return true;
    }

    return false;
  }

  /** The novel API and page host; the system property elririx.novel.server (set by tests and tries to the local server) overrides the built-in one. */
  static String novelHost(String builtIn) {
    return System.getProperty("elririx.novel.server", builtIn);
  }

  /**
   * In debug builds a host saved under key_debug_fe_connect_url in the NOVEL_SP_READER prefs wins;
   * otherwise HostConfig's NOVEL_FE_HOST value is used. Either way the fallback is the built-in fe
   * host, with https or http picked by AdConfig.useHttps() and replaceable through novelHost's
   * system property.
   */
  public static String getFeHost() {
    String feHost;
    if (AppEnv.isDebug) {
      PrefsStore pref = PrefsStore.getInstance("NOVEL_SP_READER");
      String defaultUrl = novelHost(AdConfig.useHttps()
          ? "https://fe.novel.example" : "http://fe.novel.example");
      feHost = pref.prefs
          .getString("key_debug_fe_connect_url", defaultUrl);
      NovelLog.logDebug("debug FEUrl : " + feHost);
    } else {
      feHost = HostConfig.getString("NOVEL_FE_HOST",
          novelHost(AdConfig.useHttps() ? "https://fe.novel.example" : "http://fe.novel.example"));
    }
    return feHost;
  }

  /**
   * Builds the search URL from the api host; debug builds may override it with
   * key_debug_server_connect_url, while release builds consult no HostConfig entry. Example: a
   * host H gives H/searchbox?action=novel.
   */
  public static String getSearchUrl() {
    String searchUrl;
    if (AppEnv.isDebug) {
      PrefsStore pref = PrefsStore.getInstance("NOVEL_SP_READER");
      String defaultUrl = novelHost(AdConfig.useHttps()
          ? "https://api.novel.example" : "http://api.novel.example");
      searchUrl = pref.prefs
          .getString("key_debug_server_connect_url", defaultUrl);
      NovelLog.logDebug("debug QAUrl : " + searchUrl);
    } else {
      searchUrl = novelHost(AdConfig.useHttps()
          ? "https://api.novel.example" : "http://api.novel.example");
    }
    return String.format("%s/searchbox?action=novel", searchUrl);
  }

  /**
   * Both page URLs append a fixed path to getFeHost(), so a host H gives H/boxnovel here and
   * H/boxnovel/recommend below.
   */
  public static String getBoxNovelUrl() {
    return String.format("%s/boxnovel", getFeHost());
  }

  public static String getRecommendUrl() {
    return String.format("%s/boxnovel/recommend", getFeHost());
  }

  /**
   * Whether the reader keeps the screen on for its own saved sleep time (AutoSleepTimeout) rather
   * than the system's: the host lets it do so.
   */
  public static boolean isScreenTimeoutEnabled() {
    // Fixed at true; no setting is read.
    return true;
  }

  /**
   * Counts a network that is still connecting as connected; false when no network info is
   * available.
   */
  public static boolean isConnected() {
    NetworkInfo info = getActiveNetworkInfo();
    return (info != null && info.isConnectedOrConnecting());
  }

  /**
   * Requires the active network to be available and of Wi-Fi type; it does not check the connected
   * state.
   */
  public static boolean isWifiConnected() {
    NetworkInfo info = getActiveNetworkInfo();
    return (info != null && info.isAvailable() && info.getType() == ConnectivityManager.TYPE_WIFI);
  }

  /**
   * Returns null when there is no app context, when the connectivity service lookup throws a
   * SecurityException (swallowed here), or when no manager is returned.
   */
  public static NetworkInfo getActiveNetworkInfo() {

    if (AppEnv.getAppContext() == null) return null;
    ConnectivityManager manager = null;
    try {
      manager = (ConnectivityManager) AppEnv.getAppContext()
          .getSystemService(Context.CONNECTIVITY_SERVICE);
    } catch (SecurityException e) {
    }

    if (manager == null) return null;
    return manager.getActiveNetworkInfo();
  }

  /* ---------- ACTIVITIES ---------- */

  public static boolean openUri(Context context, Uri uri, String scope) {
    // A null context falls back first to the application here, and again to the app context inside
    // openUriWithCallback.
    if (context == null) {
      context = AppContext.getApplication();
    }

    return NovelUtils.openUriWithCallback(context, uri, scope, null);
  }

  /**
   * Unlike openUri, passes the context through unchanged, leaving only openUriWithCallback's
   * fallback to the app context.
   */
  public static boolean openUriDirect(Context context, Uri uri, String scope) {
    return openUriWithCallback(context, uri, scope, null);
  }

  /**
   * Uses the fixed "inside" scope.
   */
  public static boolean openUriInside(Context context, Uri uri) {
    return openUriWithCallback(context, uri, "inside", null);
  }

  public static boolean openUriWithCallback(Context context, Uri uri, String scope,
      UriCallback callback) {
    if (context == null) {
      context = AppEnv.getAppContext();
    }

    UriHandler handler = new UriHandler();
    RequestInfo request = new RequestInfo(uri, scope);
    // Every URI opened through these helpers goes out with needCheck set to false, whereas
    // handleNextScheme sets it true; the handler's boolean result is returned as is.
    request.needCheck = false;
    return handler.handle(context, request, callback);
  }

  /**
   * Adds the new-task flag only for non-Activity contexts and shows a toast on failure.
   */
  public static boolean startActivity(Context context, Intent intent) {
    return startActivitySafely(context, intent, false, true);
  }

  /**
   * Always adds the new-task flag; the success result is dropped.
   */
  public static void startActivityNewTask(Activity activity, Intent intent) {
    startActivitySafely(activity, intent, true, true);
  }

  /**
   * Returns true only when startActivity returns normally. Missing activities and security errors
   * show a toast when popupError is set; any other exception, including the one from a null
   * context, is logged in debug builds only. The intent is changed in place by the added flag.
   */
  public static boolean startActivitySafely(Context context, Intent intent, boolean newTask,
      boolean popupError) {
    if (newTask || !(context instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // So startActivity works from contexts like Application.
    }

    try {
      context.startActivity(intent);

      return true;
    } catch (ActivityNotFoundException e) {
      if (popupError) {
        Toast.makeText(context, R.string.novel_activity_util_not_found, Toast.LENGTH_SHORT).show();
      }
    } catch (SecurityException e) {
      if (popupError) {
        Toast.makeText(context, R.string.novel_activity_util_not_found, Toast.LENGTH_SHORT).show();
      }
    } catch (Exception e) {
      if (AppEnv.isDebug) {
        //noinspection ConstantConditions
        Log.e("NovelActivityUtils", String.valueOf(e.getMessage()));
      }
    }

    return false;
  }

  /**
   * Formats the current time as zero-padded year, month, day, hour (24-hour clock), minute and
   * second joined by hyphens; a new formatter is made per call.
   */
  public static String getCurrentTimestamp() {
    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault());
    Calendar c = Calendar.getInstance();

    return df.format(c.getTime());
  }

  /**
   * position is 1-based: position 1 tests the lowest bit. Example: feedTag 5 (binary 101) with
   * position 3 builds mask 4 and returns true; position 2 builds mask 2 and returns false.
   */
  public static boolean isBitSet(int feedTag, int position) {
    int positionTag = 0;
    positionTag = positionTag | 0x1 << (position - 1);

    return (feedTag & positionTag) != 0;
  }

  /**
   * Moves today to the Monday of the current week at 00:00:00. Which week a Sunday belongs to
   * follows the default locale's first day of week, so the Monday can lie before or after today.
   */
  public static Calendar getThisMondayStart() {
    Calendar calendar = Calendar.getInstance();
    calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY); // Monday
    calendar.set(Calendar.HOUR_OF_DAY, 0);
    calendar.set(Calendar.MINUTE, 0);
    calendar.set(Calendar.SECOND, 0);
    return calendar;
  }

  /**
   * Seven days before getThisMondayStart(), at the same time of day.
   */
  public static Calendar getLastWeekMonday() {
    Calendar calendar = getThisMondayStart();
    calendar.add(Calendar.DATE, -7);
    return calendar;
  }

  /**
   * Maps Calendar's Sunday=1..Saturday=7 to ISO numbering: Monday (2) gives 1, Saturday (7) gives
   * 6, and Sunday is special-cased to 7.
   */
  public static int getIsoWeekday(Date date) {
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(date);
    if (calendar.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY) {

      return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    } else {
      return 7;
    }
  }

  /* ---------- RESOURCES ---------- */

  public static int getCoverLayerColor(Context context) {
    // Read from resources on every call; a null context throws here, so applyTint checks for it
    // first.
    int color = context.getResources().getColor(R.color.ui_cover_layer_color);

    return color;
  }

  /* ---------- TASKS ---------- */

  public static volatile TaskHandler defaultTaskHandler;

  /**
   * Creates a DefaultTaskHandler on the first call under the class lock. Because the field is
   * public, a handler assigned from outside is returned instead and kept.
   */
  public static synchronized TaskHandler getDefaultTaskHandler() {
    if (defaultTaskHandler == null) {
      defaultTaskHandler = new DefaultTaskHandler();
    }

    return defaultTaskHandler;
  }

  /* ---------- UTILITIES ---------- */

  @Deprecated
  public static boolean handleNextScheme(Context context, Intent intent) {
    // Reads the nextscheme extra and opens it with the "inside" scope and needCheck set to true; a
    // null intent or empty extra returns false without opening anything.
    if (intent == null) {
      return false;
    }

    if (context == null) {
      context = AppEnv.getAppContext();
    }

    String nextSchemeStr = intent.getStringExtra("nextscheme");

    if (!TextUtils.isEmpty(nextSchemeStr)) {
      UriHandler handler = new UriHandler();
      RequestInfo request = new RequestInfo(Uri.parse(nextSchemeStr), "inside");
      request.needCheck = true;
      return handler.handle(context, request, null);
    }

    return false;
  }

  /**
   * Hashes data with MD5 and renders each of the 16 digest bytes as two hex digits, giving 32
   * characters. Example: byte 0x0A masks to 10, toHexString gives "a", and the padding makes "0a",
   * or "0A" when upperCase is set.
   */
  public static String md5Hex(byte[] data, boolean upperCase) {
    try {
      MessageDigest digest = MessageDigest.getInstance("MD5");
      digest.reset();
      digest.update(data);
      byte[] hashBytes = digest.digest();
      String str = "";
      String temp;
      StringBuilder sb = new StringBuilder();
      for (byte cData : hashBytes) {
        // Masking with 0xFF turns negative bytes into 0..255, so -1 gives "ff" instead of a
        // sign-extended "ffffffff".
        temp = Integer.toHexString(cData & 0XFF);
        if (upperCase) {
          temp = temp.toUpperCase();
        }
        if (temp.length() == 1) {
          sb.append("0");
        }
        sb.append(temp).append(str);
      }
      return sb.toString();
    } catch (NoSuchAlgorithmException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Created lazily by requestWithBduss and then kept for all later pay requests; being public and
   * static, it is shared by every caller.
   */
  public static ActivityHandler paymentManager;

  /**
   * Serializes the order with Gson, re-parses it into a JSONObject, and hands it, with a
   * PayTaskStub wrapping both listeners, to the shared ActivityHandler, using the activity on top
   * of ActivityStack. If serializing or parsing fails, the error is logged and no request is made;
   * no listener is called on that path.
   */
  public static final void requestWithBduss(final PayOrderInfo payOrderInfo, final String payType,
      final ResultCallback userListener, final ResultCallback failedListener) {
    final Activity activity = ActivityStack.getInstance().getTopActivity();
    final Gson jsonCodec = new Gson();
    final String payJsonStr = jsonCodec.toJson(payOrderInfo);
    final PayTaskStub stub = new PayTaskStub(userListener, payOrderInfo, payType, failedListener);
    try {
      JSONObject paramsObj = null;
      if (!TextUtils.isEmpty(payJsonStr)) {
        try {
          paramsObj = new JSONObject(payJsonStr);
          AppEnv.getAppContext();
          AdConfig.getBduss();
          paramsObj.put("bduss", null);
        } catch (Exception e) {
          NovelLog.logErrorMessage(e.toString());
          paramsObj = null;
        }
      }

      if (paramsObj == null)
        return;

      if (paymentManager == null)
        paymentManager = new ActivityHandler();

      // Exceptions from the handler are caught below and only logged.
      paymentManager.onAction(activity, paramsObj, stub);
    } catch (Exception e) {
      NovelLog.logErrorMessage(e.toString());
    }

  }

  /**
   * Logs the request, then reports failure through PrePayErrorCallback, with no request, when id
   * or name is null or empty. Otherwise it builds the purchase JSON (price boxed as a Float,
   * json_format 1, cashservice nuomipay) and posts it for a PayResponse. PrePayLoginCallback is
   * the request callback, and a PayResultAdapter is built from the cashier singleton and the error
   * callback.
   */
  public static final void prePay(String id, String name, float cost, String cmdid, final ResultCallback als,
      final ResultCallback<String> alf) {
    NovelLog.logDebugWithTag("NovelWalletManagerWrapper",
        "prePay: productId:" + id + ",desc:" + name + ",money:" + cost + ",appCode:" + cmdid);

    final PolymerCashier innerWalletManager = PolymerCashier.INSTANCE;
    final PrePayLoginCallback strCallback = new PrePayLoginCallback(alf, cmdid, als);
    final PrePayErrorCallback failCallback = new PrePayErrorCallback(alf);

    if (id == null || TextUtils.isEmpty(id) || name == null || TextUtils.isEmpty(name)) {
      failCallback.onFailure();
      return;
    }

    JSONObject requestJSON = new JSONObject();
    try {
      requestJSON.put("product_id", id);
      requestJSON.put("desc", name);
      requestJSON.put("price", Float.valueOf(cost));
      requestJSON.put("json_format", 1);
      requestJSON.put("app_code", cmdid);
      requestJSON.put("cashservice", "nuomipay");
    } catch (JSONException e) {
      e.printStackTrace();
      // A JSON error reports failure the same way and stops before posting.
      failCallback.onFailure();

      return;
    }

    AdAuthHelper.postBuyRequest("polymercashierpurchase", RequestType.POLYMER_CASHIER_PURCHASE, requestJSON,
        PayResponse.class, strCallback, new PayResultAdapter(innerWalletManager, failCallback));
  }

  /**
   * Converts the activity to translucent through hidden Activity APIs.
   */
  public static void setTranslucent(Activity activity,TranslucencyCallback callback){
    TranslucencyCallback mcallback = callback;
    // Reads the activity's options through getActivityOptions and finds the nested listener type
    // by simple name; the last match wins. It wraps the callback in a dynamic proxy of that type
    // and calls convertToTranslucent(listener, options). On success the callback is not called
    // here; any report comes through the proxy's TranslucencyInvocationHandler.
    try {
      Method getActivityOptions = Activity.class.getDeclaredMethod("getActivityOptions");
      getActivityOptions.setAccessible(true);
      Object options = getActivityOptions.invoke(activity);
      Class<?>[] classes = Activity.class.getDeclaredClasses();
      Class<?> translucentConversionListenerClazz = null;
      for (Class clazz : classes) {
        if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
          translucentConversionListenerClazz = clazz;
        }
      }

      TranslucencyInvocationHandler converListener = new TranslucencyInvocationHandler(mcallback);
      Object proxy = Proxy.newProxyInstance(Activity.class.getClassLoader()
          , new Class[] { translucentConversionListenerClazz }, converListener);

      Method convertToTranslucent = Activity.class.getDeclaredMethod("convertToTranslucent", //
          translucentConversionListenerClazz, ActivityOptions.class);
      convertToTranslucent.setAccessible(true);
      convertToTranslucent.invoke(activity, proxy, options);
    } catch (Throwable t) {
      // Any failure reports false, including a missing listener type, since the proxy cannot be
      // built from a null interface.
      if (mcallback != null) {
        mcallback.setTranslucent(false);
      }
    }
  }

  /**
   * Converts the activity back to opaque.
   */
  public static void restoreOpaque(Activity activity,TranslucencyCallback callback) {
    TranslucencyCallback mcallback = callback;
    // Calls convertFromTranslucent. The callback gets false on success and true on failure, so the
    // value passed is the translucency the activity is left with, as judged by whether the call
    // threw.
    try{

      Method convertFromTranslucent = Activity.class.getDeclaredMethod("convertFromTranslucent");
      convertFromTranslucent.setAccessible(true);
      convertFromTranslucent.invoke(activity);
      if(mcallback != null)
      {
        mcallback.setTranslucent(false);
      }
    }
    catch (Throwable t)
    {
      if(mcallback != null)
      {
        mcallback.setTranslucent(true);
      }
      t.printStackTrace();
    }
  }

  /**
   * Converts the activity to translucent without a conversion listener.
   */
  public static void clearTranslucent(Activity activity,TranslucencyCallback callback) {
    TranslucencyCallback mcallback = callback;
    // Looks up the single-argument convertToTranslucent overload; the callback gets true on
    // success and false on any failure, such as the method not being found.
    try{
      Class<?>[] classes = Activity.class.getDeclaredClasses();
      Class<?> translucentConversionListenerClazz = null;
      for (Class clazz : classes) {
        if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
          translucentConversionListenerClazz = clazz;
        }
      }
      Method convertToTranslucent = Activity.class.getDeclaredMethod("convertToTranslucent",
          translucentConversionListenerClazz);
      convertToTranslucent.setAccessible(true);
      // The argument array wraps one null so invoke passes a null listener; a bare null array
      // would mean no arguments and would not match the one-parameter method.
      convertToTranslucent.invoke(activity, new Object[] { null });
      if(mcallback != null)
      {
        mcallback.setTranslucent(true);
      }
    }
    catch (Throwable t)
    {
      if(mcallback != null)
      {
        mcallback.setTranslucent(false);
      }
    }
  }

}
