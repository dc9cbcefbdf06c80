/*
 * Loads five font faces from the app's bundled fonts folder the first time each is requested and
 * keeps each one in its own static field. Later calls return the same Typeface object.
 * AppContext.context must be set before the first getter call, and createFromAsset throws if the
 * named file is missing.
 */
package com.home.base.manager;

import android.graphics.Typeface;

import core.AppContext;

public class BaseTypeface {
    private static Typeface Regular;
    private static Typeface Medium;
    private static Typeface Light;
    private static Typeface Italic;
    private static Typeface Bold;

    public static Typeface getRegular() {
        // Checking for null lets the asset be read only once per face for the life of the process.
        if(Regular==null){
            Regular = Typeface.createFromAsset(AppContext.context.getAssets(), "fonts/iOS-Regular.otf");
        }
        return Regular;
    }

    public static Typeface getMedium() {
        if(Medium==null){
            Medium = Typeface.createFromAsset(AppContext.context.getAssets(), "fonts/iOS-Medium.otf");
        }
        return Medium;
    }

    public static Typeface getLight() {
        if(Light==null){
            Light = Typeface.createFromAsset(AppContext.context.getAssets(), "fonts/iOS-Light.otf");
        }
        return Light;
    }

    public static Typeface getItalic() {
        if(Italic==null){
            Italic = Typeface.createFromAsset(AppContext.context.getAssets(), "fonts/iOS-RegularItalic.otf");
        }
        return Italic;
    }

    public static Typeface getBold() {
        if(Bold==null){
            Bold = Typeface.createFromAsset(AppContext.context.getAssets(), "fonts/iOS-Bold.otf");
        }
        return Bold;
    }
}
