/*
 * Path callback for the reader's Paths that resolves the module's external files directory on each
 * call. If AppContext.application is null, it first fills it from the registered context service,
 * then stores the path in NovelBootstrap.cachePath and returns it.
 */
package app.novel.bridge;

import com.baidu.searchbox.noveladapter.sdkinterface.novelinterface.ServiceRegistry;
import com.baidu.searchbox.noveladapter.sdkinterface.novelinterface.externalservice.IContextService;

import org.geometerplus.fbreader.Paths;

import app.core.AppContext;

public final class NovelPathProvider implements Paths.a
{

	@Override
	public String getPath()
	{
		// Any exception, such as a null application or directory, is printed, and the previously
		// stored cachePath is returned unchanged.
		try {
			if (AppContext.application == null) {
				IContextService contextService = ServiceRegistry.getContextService();
				if (contextService != null) {
                    AppContext.application = contextService.getApplicationContext();
				}
			}
			NovelBootstrap.cachePath = AppContext.application
					.getExternalFilesDir("com.baidu.searchbox.novel")
					.getPath();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return NovelBootstrap.cachePath;
	}
}
