/*
 * A request named "taskrewardget" that sends one "data" parameter holding JSON with the hook and
 * task id, and unwraps the response through two nested JSON strings. The hook decides what the
 * callback does. With "afterComplete", both success and error show the shelf placeholder message
 * for the latest cache id. Otherwise, on success, interact 1 opens the URL that TaskRegistry gives
 * for the code, and interact 2 opens the adopt guide with the popup text. On error with the
 * "onClick" hook, a failure toast is shown.
 */
package app.promo.model;

import android.content.Intent;
import android.text.TextUtils;

import com.baidu.searchbox.discovery.novel.guide.NovelFloatGuideActivity;
import com.example.novelaarmerge.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.data.model.TaskRegistry;
import app.browser.bridge.AppEnv;
import app.swipeback.BaseActivity;
import app.novel.freeread.BookShelfManager;
import app.toast.ToastBuilder;
import app.novel.reader.NovelUtility;
import novel.util.AdListener;
import novel.util.AdRequest;
import novel.util.KeyValue;
import novel.util.Request;
import novel.util.RequestContext;
import novel.util.RequestType;
import novel.util.ResponseData;

public class TaskRewardTask extends AdRequest<JSONObject> implements Request {
    /**
     * Compared against "afterComplete" and "onClick" in the callback; any other value gets the
     * interact handling on success and nothing on error.
     */
    public String hook;
    public String taskId;

    public TaskRewardTask(String hook, String taskId) {
        super("taskrewardget", RequestType.TASK_REWARD);
        this.hook = hook;
        this.taskId = taskId;
        listener = new TaskRewardCallback();
    }

    @Override
    public Request<JSONObject> asRequest() {
        return this;
    }

    @Override
    public Object parseResponse(RequestContext context, ResponseData data) {
        // If "novel" or its "taskrewardget" string is missing, optString gives "", parsing it
        // throws JSONException and null is returned.
        if (context != null && context.json != null) {
            JSONObject rootJson = context.json;
            String data2 = rootJson.optString("novel");
            if (!TextUtils.isEmpty(data2)) {
                try {
                    rootJson = new JSONObject(data2);
                    data2 = rootJson.optString("taskrewardget");
                    JSONObject json = new JSONObject(data2);
                    return json;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    @Override
    public List<KeyValue<?>> buildParams() {
        List<KeyValue<?>> list = new ArrayList<KeyValue<?>>(1);
        JSONObject json = new JSONObject();
        try {
            // JSONObject.put with a null value removes the key, so a null hook or taskId is left
            // out of the payload.
            json.put("hook", this.hook);
            json.put("taskId", this.taskId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = json.toString();
        list.add(new KeyValue<String>("data", data));
        return list;
    }

    private class TaskRewardCallback implements AdListener {

        @Override
        public void onSuccess(Object result) {
            JSONObject data = (JSONObject) result;
            // A null result does nothing here, even for the "afterComplete" hook.
            if (data!=null) {
                if("afterComplete".equals(hook)){
                    BookShelfManager.getInstance().showPlaceholderMessage(AppEnv.getAppContext(), String.valueOf(NovelUtility.getLatestCacheId()), false);

                }else{
                    // A missing interact reads as 0 and falls to default, doing nothing.
                    int interact = data.optInt("interact");
                    switch (interact) {
                        case 1:
                            String copyUrl = data.optString("url");
                            copyCode(copyUrl);
                            break;
                        case 2:
                            String popUrl = data.optString("popup");
                            showAdoptDialog(popUrl);
                            break;
                        default:
                            break;
                    }

                }


            }
        }

        @Override
        public void onError() {
            if("onClick".equals(hook)){
                ToastBuilder.makeText(AppEnv.getAppContext(), R.string.novel_read_task_adopt_fail).show(false);
            }else if("afterComplete".equals(hook)){
                BookShelfManager.getInstance().showPlaceholderMessage(AppEnv.getAppContext(), String.valueOf(NovelUtility.getLatestCacheId()), false);
            }
        }
    }

    /**
     * The popup string goes unchanged into the "extra" of the guide intent; NEW_TASK is needed
     * because the start uses the application context.
     */
    public final void showAdoptDialog(String param) {
        BaseActivity.setPendingAnimations(0, 0, 0, 0);

        Intent guideIntent = new Intent(AppEnv.getAppContext(), NovelFloatGuideActivity.class);

        guideIntent.putExtra("guide_type", "new_act_task_adopt_dlg");
        guideIntent.putExtra("is_fullscreen", false);
        guideIntent.putExtra("extra", param);

        guideIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        AppEnv.getAppContext().startActivity(guideIntent);
    }


    public final void copyCode(String code) {
        // An empty code returns early; otherwise the code is looked up in TaskRegistry and the
        // looked-up string is opened.
        if (TextUtils.isEmpty(code)) return;
        String url = TaskRegistry.lookupString(code);
        NovelUtility.openObnoVik(AppEnv.getAppContext(), url);
    }
}
