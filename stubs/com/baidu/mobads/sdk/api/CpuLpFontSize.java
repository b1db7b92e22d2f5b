// Stand-in for the Baidu content SDK (com.baidu.mobads.sdk.api): landing page font sizes.
package com.baidu.mobads.sdk.api;

public enum CpuLpFontSize { SMALL, REGULAR, LARGE, EXTRA_LARGE, XX_LARGE }
