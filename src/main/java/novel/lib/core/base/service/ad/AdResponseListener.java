package novel.lib.core.base.service.ad;

/**
 * Answer of an ad request: the parsed ad on success, a message on failure.
 */
public interface AdResponseListener {

    void onSuccess(Object data);

    void onFailure(String errorMsg);
}
