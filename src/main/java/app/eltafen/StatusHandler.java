package app.eltafen;

import com.bo.ios.launcher.Application;

import app.compat.CompatHelper;
import logging.Logger2;
import app.status.Status;

public final class StatusHandler {
    public final CompatHelper source;

    public StatusHandler(CompatHelper compatHelper) {
        this.source = compatHelper;
    }

    /**
     * Logs a non-null status as "code: message". A null status skips the log but still reaches the
     * readiness check, which notifies the application only when the source is ready.
     */
    public final void onStatus(Status status) {
        if (status != null) {
            Logger2.warn(String.format("%s: %s", new Object[]{Integer.valueOf(status.code), status.message}));
        }
        if (this.source.isReady()) {
            Application.instance.onReady();
        }
    }
}
