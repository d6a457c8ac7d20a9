/*
 * Stand-in for the payment plug-in, which can't be had here: it does nothing.
 */
package org.plugin;

public class PluginLoader {

    public static void start() {
    }

    public static void callRc(int resultCode, String billingIndex) {
    }
}
