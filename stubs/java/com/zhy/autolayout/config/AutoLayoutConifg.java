/* Stand-in for com.zhy.autolayout.config.AutoLayoutConifg (sic) of hongyangAndroid AutoLayout (not served here):
 * the global setting singleton; only the "use the full device size" switch is kept. */
package com.zhy.autolayout.config;

public class AutoLayoutConifg {

    private static final AutoLayoutConifg sInstance = new AutoLayoutConifg();

    private boolean useDeviceSize;

    private AutoLayoutConifg() {
    }

    public static AutoLayoutConifg getInstance() {
        return sInstance;
    }

    /**
     * Measure the screen including the status and navigation bars.
     */
    public AutoLayoutConifg useDeviceSize() {
        useDeviceSize = true;
        return this;
    }
}
