/*
 * Receives the outcome of a request made for DiscoveryNovelCommentActivity through the AdListener
 * callbacks. On success the result is cast to NameCount; when its count is zero the returned name
 * is stored on the activity and, if it is not empty, saved and shown. The activity's result
 * handling then runs in either case. On error a message with what = 2 is posted to the activity's
 * handler.
 */
package app.novel.detail;

import android.os.Message;
import android.text.TextUtils;

import com.baidu.searchbox.discovery.novel.DiscoveryNovelCommentActivity;

import app.novel.reader.NovelUtility;
import ad.data.bean.NameCount;
import novel.util.AdListener;

/**
 * 评论结果处理器
 * 实现AdListener接口，用于处理评论请求的回调
 */
public class CommentResultHandler implements AdListener {
    // Activity引用，用于UI操作和资源访问
    public final DiscoveryNovelCommentActivity activity;

    /**
     * 构造函数
     * @param activity 评论Activity实例
     */
    public CommentResultHandler(DiscoveryNovelCommentActivity activity) {
        super();
        // The activity is held for the handler's lifetime and is the target of every callback.
        this.activity = activity;
    }

    /**
     * 处理请求结果回调
     * @param result 返回的NameCount对象
     */
    @Override
    public void onSuccess(Object result) {
        // 将返回结果转换为NameCount对象
        NameCount nameCount = (NameCount) result;

        // 计数为0时保存返回的用户名
        if (nameCount.getCount() == 0) {
            // 从返回结果中获取用户名并保存到Activity
            DiscoveryNovelCommentActivity.setUserName(this.activity, nameCount.getName());

            // 如果用户名不为空，保存并更新显示
            if (!TextUtils.isEmpty(DiscoveryNovelCommentActivity.getUserName(this.activity))) {
                // 保存用户名
                NovelUtility.saveUserName(this.activity, DiscoveryNovelCommentActivity.getUserName(this.activity));
                // 更新用户名显示
                DiscoveryNovelCommentActivity.getUserNameView(this.activity).showUserName(DiscoveryNovelCommentActivity.getUserName(this.activity));
            }
        }

        // 通知Activity处理结果
        DiscoveryNovelCommentActivity.handleCommentResult(this.activity);
    }

    /**
     * 向评论Activity的Handler发送消息
     */
    @Override
    public void onError() {
        // Only the what code is set, so the activity's handler has to tell this error apart by the
        // value 2 alone; obtain takes the message from the shared pool.
        Message message = Message.obtain();
        message.what = 2;
        DiscoveryNovelCommentActivity.getHandler(this.activity).sendMessage(message);
    }
}
