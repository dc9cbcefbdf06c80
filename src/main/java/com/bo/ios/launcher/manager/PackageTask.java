/*
 * Runnable that defers a package event or an app-manager start-up to a later run. Target and
 * argument are untyped and cast by kind, so callers must pass matching types.
 */
package com.bo.ios.launcher.manager;

import android.content.pm.LauncherApps;

public final class PackageTask implements Runnable {

    public final int kind;
    public final Object target;
    public final Object argument;


    public PackageTask(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        Object argument = this.argument;
        Object target = this.target;

        // Kinds 0 and 1 need a PackageCallback target and a package-name String. Any other kind
        // needs an AppManager target and a LauncherApps argument.
        switch (this.kind) {
            case 0:
                ((PackageCallback) target).runPackageRemoved((String) argument);
                break;
            case 1:
                ((PackageCallback) target).runPackageChanged((String) argument);
                break;
            default:
                ((AppManager) target).runInitTask((LauncherApps) argument);
                break;
        }
    }
}
