// Stand-in for Minecraft's Util, written for this project: the platform that opens links, which
// here prints the address instead of starting a browser.
package net.minecraft;

import java.net.URI;

public final class Util {
    private Util() {}

    public static OS getPlatform() { return OS.STAND_IN; }

    public enum OS {
        STAND_IN;

        public void openUri(URI uri) { System.out.println("Opening in browser: " + uri); }
    }
}
