// Stand-in for the analytics SDK's default configuration (UBC); carries only the flag the code sets.
package com.baidu.ubc;

public class DefaultConfig {
    public boolean isReal;
}
