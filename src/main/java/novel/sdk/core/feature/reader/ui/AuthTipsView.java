/*
 * Inflates the tips layout into this view, loads the image URL, and shows the close button only
 * when the view is closable. Clicks on the image go to the handler's hideAndOpen, and clicks on
 * the close button go to its hide. Both listeners reach the handler through getHandler, so a null
 * handler turns both clicks into no-ops.
 */
package novel.sdk.core.feature.reader.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.searchbox.noveladapter.fresco.NovelContainerImageView;
import com.example.novelaarmerge.R;

import novel.adauth.toast.ToastButtonHandler;

public class AuthTipsView extends RelativeLayout {

    public NovelContainerImageView imageView;
    public ImageView closeButton;
    public String imageUrl;
    public boolean closable;
    public ToastButtonHandler listener;

    public AuthTipsView(Context context, String imageUrl, boolean closable,
                        ToastButtonHandler listener) {
        super(context);
        this.imageUrl = imageUrl;
        this.closable = closable;
        this.listener = listener;
        // Views are bound and wired only when a layout id is set; otherwise the view fields stay
        // null.
        if (getLayoutId() != 0) {
            LayoutInflater.from(context).inflate(getLayoutId(), this, true);
            bindViews();
            imageView.setOnClickListener(new AuthTipsCloseListener(this));
            closeButton.setOnClickListener(new AuthTipsConfirmListener(this));
        }
    }

    public static ToastButtonHandler getHandler(AuthTipsView view) {
        return view.listener;
    }

    public final void bindViews() {
        imageView = findViewById(R.id.sdv_image_view);
        closeButton = findViewById(R.id.iv_close);
        closeButton.setVisibility(closable ? View.VISIBLE : View.GONE);
        // An empty URL leaves the image view showing its layout default.
        if (!TextUtils.isEmpty(imageUrl)) {
            imageView.setImageURI(imageUrl);
        }
    }

    public final int getLayoutId() {
        return R.layout.novel_layout_buy_free_ad_auth_tips;
    }
}
