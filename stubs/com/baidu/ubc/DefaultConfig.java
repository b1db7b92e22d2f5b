// Stand-in for the analytics SDK's default configuration (UBC); carries no settings.
package com.baidu.ubc;

public class DefaultConfig {
}
