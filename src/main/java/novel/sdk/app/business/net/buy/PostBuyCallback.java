package novel.sdk.app.business.net.buy;

import java.io.IOException;

import com.google.gson.Gson;

import app.novel.ad.ResultCallback;
import novel.util.AdListener;

/**
 * Turns the reply of a novel API post into the caller's result type and hands it on; a missing or
 * unreadable reply goes to the failure callback as an exception.
 */
public class PostBuyCallback implements AdListener {
    public final Class resultClass;
    public final ResultCallback success;
    public final ResultCallback failure;

    public PostBuyCallback(Class resultClass, ResultCallback success, ResultCallback failure) {
        this.resultClass = resultClass;
        this.success = success;
        this.failure = failure;
    }

    @Override
    public void onSuccess(Object reply) {
        Object result;
        try {
            result = resultClass == null ? reply : new Gson().fromJson(String.valueOf(reply), resultClass);
        } catch (Exception e) {
            onFailure(e);
            return;
        }
        if (success != null) {
            success.onResult(result);
        }
    }

    @Override
    public void onError() {
        onFailure(new IOException("no reply"));
    }

    private void onFailure(Exception e) {
        if (failure != null) {
            failure.onResult(e);
        }
    }
}
