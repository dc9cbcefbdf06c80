/*
 * Pairs a mutable App with a URL and derives a file name from the app's package and class names.
 */
package com.bo.ios.launcher.model.settings;

import com.bo.ios.launcher.model.App;

public class IPItemExtended {
    private App    app;
    private String url;

    public IPItemExtended(App app, String url) {
        this.app = app;
        this.url = url;
    }

    /**
     * Joins the two names with an underscore, e.g. package com.x and class com.x.Main give
     * com.x_com.x.Main; app must be set.
     */
    public String getFileName() {
        return app.getPackageName() + "_" + app.getClassName();
    }

    public App getApp() {
        return app;
    }

    public String getUrl() {
        return url;
    }

    public void setApp(App app) {
        this.app = app;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
