/*
 * Callback that stores the cache directory it receives in NovelBootstrap's shared cachePath.
 */
package app.novel.bridge;

import app.zenbezo.SchemeCallback;

public final class CachePathSetter implements SchemeCallback
{
	public void setCachePath(String cacheDir)
	{
		NovelBootstrap.cachePath = cacheDir;
	}
}
