package app.reader.manager;

import android.app.NotificationManager;
import android.content.Context;

import com.baidu.searchbox.reader.ReaderService;

/**
 * Stops the reader service instance.
 */
public class ServiceStopTask implements Runnable {

    /**
     * The service instance to stop.
     */
    public final ReaderService.InnerService service;

    public ServiceStopTask(ReaderService.InnerService service) {
        this.service = service;
    }

    /**
     * Stop foreground notification, cancel notification id 17, stop self.
     *
     * 执行"3 个连续系统调用"完成服务退出。
     */
    @Override
    public void run() {
        // 1. Exit foreground and remove the status-bar notification.
        service.stopForeground(true);

        // 2. Cancel notification id=17 explicitly.
        NotificationManager nm = (NotificationManager) service.getSystemService(
                Context.NOTIFICATION_SERVICE);
        // Cancels id 17 explicitly as well, covering a notification left by another post under the
        // same id.
        nm.cancel(17);

        // 3. Self-stop.
        service.stopSelf();
    }
}
