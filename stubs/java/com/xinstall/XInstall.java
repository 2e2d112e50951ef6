// Stand-in for XInstall install attribution (vendor AAR only, an outside service): reports nothing anywhere.
package com.xinstall;

public final class XInstall {
    private static int registerReports;

    private XInstall() {
    }

    /** Would tell the attribution service that the user registered; here it is only counted. */
    public static synchronized void reportRegister() {
        // Only counted here, while XInstall reports it to its service.
        registerReports++;
    }
}
