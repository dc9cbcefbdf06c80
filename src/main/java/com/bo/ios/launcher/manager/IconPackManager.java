/*
 * Loads an installed icon pack's appfilter, either an XML resource or a raw XML file, and uses it
 * to serve themed app icons. Parsing fills two maps (component name to drawable name, and
 * component name to calendar base name), three overlay bitmaps and a scale factor. customIconPack
 * picks the mode from settings each time it is called. getIconIP(App) tries, in order: today's
 * calendar drawable, the mapped drawable, a saved icon in default mode, and finally composing the
 * app's default icon. checkExtended builds a remote PNG address when no local drawable is found.
 * get() creates the singleton and parses once; release() drops it, so the next get() parses again.
 */
package com.bo.ios.launcher.manager;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.bo.ios.launcher.model.App;

import androidx.core.content.res.ResourcesCompat;

import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import app.drawable.RoundedIconDrawable;
import core.AppContext;
import app.launcher.util.LauncherUtils;
import logging.Logger2;
import app.settings.LauncherSettings;
import app.settings.ServiceHosts;

public class IconPackManager {
    /**
     * Created lazily by get() and cleared by release().
     */
    private static IconPackManager instance;

    /**
     * These three values are the modes returned by customIconPack. System uses the app's own
     * icons, default uses the launcher's bundled pack, and custom uses another installed pack.
     */
    public static final int ICONPACK_SYSTEM = 0;
    public static final int ICONPACK_DEFAULT = 1;
    public static final int ICONPACK_CUSTOM = 2;
    private Resources iconPackResources = null;
    /**
     * Maps a component-name string to a drawable name, taken from <item> tags. It stays empty in
     * system mode and when no appfilter is found.
     */
    private HashMap<String, String> hashMap = new HashMap<String, String>();
    /**
     * Maps a component to a base drawable name. Today's day of month is appended to that base at
     * lookup time.
     */
    private HashMap<String, String> hashMapCalendar = new HashMap<String, String>();
    /**
     * Read from <scale factor="...">. The default of 1 draws the icon at full size inside the
     * mask.
     */
    private float scale = 1f;
    /**
     * Bitmaps from the iconback, iconmask and iconupon tags. They are drawn under the icon, cut
     * out of it, and drawn over it, respectively.
     */
    public Bitmap back = null;
    private Bitmap mask = null;
    private Bitmap upon = null;

    /**
     * In system mode nothing is loaded. If the pack's Resources cannot be obtained,
     * iconPackResources stays null, and later lookups throw inside their try blocks and are
     * logged.
     */
    public IconPackManager() {
        if (customIconPack() == ICONPACK_SYSTEM) {
            Logger2.logDebug("không dùng iconPack");
            return;
        }

        try {
            iconPackResources = AppContext.context.getPackageManager().getResourcesForApplication(LauncherSettings.getInstance().getIconPackPackage());
        } catch (Exception e) {
            Logger2.logException(e);
            return;
        }

        XmlPullParser parser = null;
        InputStream inputStream = null;

        try {
            // The xml resource is tried first and the raw resource second. If neither exists, the
            // constructor returns with the maps empty.
            int resId = iconPackResources.getIdentifier("appfilter", "xml", LauncherSettings.getInstance().getIconPackPackage());
            if (resId != 0) {
                parser = iconPackResources.getXml(resId);
            } else {
                resId = iconPackResources.getIdentifier("appfilter", "raw", LauncherSettings.getInstance().getIconPackPackage());
                if (resId != 0) {
                    inputStream = iconPackResources.openRawResource(resId);
                    parser = XmlPullParserFactory.newInstance().newPullParser();
                    parser.setInput(inputStream, "UTF-8");
                }
            }

            if (parser == null) {
                return;
            }
        } catch (Exception e) {
            Logger2.logException(e);
            closeAppfilter(parser, inputStream);
            return;
        }

        // ARGB_8888 keeps the alpha channel the mask relies on. inScaled false keeps the pack's
        // pixel size instead of scaling it for screen density.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inScaled = false;
        options.inDither = false;

        try {
            // The loop advances with parser.next() at its end. An exception while handling one tag
            // is caught inside, so parsing continues. An exception from the parser itself ends the
            // loop.
            while (true) {
                if (parser.getEventType() == XmlPullParser.END_DOCUMENT) {
                    break;
                }

                if (parser.getEventType() == XmlPullParser.START_TAG) {
                    String parserName = parser.getName();
                    try {
                        if (parserName.equals("iconback")) {
                            // The drawable name is taken from attribute 0 whatever that attribute
                            // is called. If decoding throws, the inner catch logs it and parsing
                            // goes on.
                            int resId = iconPackResources.getIdentifier(parser.getAttributeValue(0), "drawable", LauncherSettings.getInstance().getIconPackPackage());
                            back = BitmapFactory.decodeResource(iconPackResources, resId, options);
                        } else if (parserName.equals("iconmask")) {
                            int resId = iconPackResources.getIdentifier(parser.getAttributeValue(0), "drawable", LauncherSettings.getInstance().getIconPackPackage());
                            mask = BitmapFactory.decodeResource(iconPackResources, resId, options);
                        } else if (parserName.equals("iconupon")) {
                            int resId = iconPackResources.getIdentifier(parser.getAttributeValue(0), "drawable", LauncherSettings.getInstance().getIconPackPackage());
                            upon = BitmapFactory.decodeResource(iconPackResources, resId, options);
                        } else if (parserName.equals("scale")) {
                            // The scale is read only when the first attribute is named factor. For
                            // example, factor="0.8" draws icons at 80% of the target size.
                            if (parser.getAttributeCount() > 0 && parser.getAttributeName(0).equals("factor")) {
                                scale = Float.parseFloat(parser.getAttributeValue(0));
                            }
                        } else if (parserName.equals("item")) {
                            // Attributes are read by position: 0 is the component, 1 is the
                            // drawable. A repeated component keeps the last value.
                            String component = parser.getAttributeValue(0);
                            String drawable = parser.getAttributeValue(1);
                            hashMap.put(component, drawable);
                        } else if (parserName.equals("calendar")) {
                            String component = parser.getAttributeValue(0);
                            String drawable = parser.getAttributeValue(1);
                            hashMapCalendar.put(component, drawable);
                        }
                    } catch (Exception e) {
                        Logger2.logException(e);
                    }
                }
                parser.next();
            }
        } catch (Exception e) {
            Logger2.logException(e);
        } finally {
            closeAppfilter(parser, inputStream);
        }
    }

    /**
     * The XmlResourceParser from getXml must be closed itself. For the raw case, the stream is
     * closed separately. Either argument may be null.
     */
    private static void closeAppfilter(XmlPullParser parser, InputStream inputStream) {
        if (parser instanceof XmlResourceParser) {
            ((XmlResourceParser) parser).close();
        }
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                Logger2.logException(e);
            }
        }
    }

    /**
     * Synchronized, so concurrent first calls build and parse only one instance.
     */
    public static synchronized IconPackManager get() {
        if (instance == null) {
            instance = new IconPackManager();
        }
        return instance;
    }

    /**
     * Note that the parameters are in height, width order. For example, 100x100 scaled to 80 gives
     * factors of 0.8 and 0.8, with filtering on.
     */
    private static Bitmap getResizedBitmap(Bitmap bm, int newHeight, int newWidth) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap resizedBitmap = Bitmap.createBitmap(
                bm, 0, 0, width, height, matrix, true);
        return resizedBitmap;
    }

    /**
     * Gives the same scale as getResizedBitmap but as a Matrix, so drawBitmap can scale while
     * drawing without creating a new bitmap.
     */
    private static Matrix getResizedMatrix(Bitmap bm, int newHeight, int newWidth) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        return matrix;
    }

    /**
     * Clears and nulls every field, then drops the singleton. The next get() builds a new instance
     * and parses again.
     */
    public static void release() {
        if (instance == null) {
            return;
        }

        instance.hashMap.clear();
        instance.hashMap = null;
        instance.hashMapCalendar.clear();
        instance.hashMapCalendar = null;
        instance.iconPackResources = null;
        instance.back = null;
        instance.mask = null;
        instance.upon = null;
        instance = null;
    }

    /**
     * Applies only in default mode. It returns "" when today's calendar drawable or the mapped
     * drawable exists locally. A mapped name with no local drawable gives a remote PNG address
     * from ServiceHosts.url. Otherwise the two caller-supplied maps are tried in turn, each with
     * its own remote folder. Any exception is logged and gives "".
     */
    public String checkExtended(App app, HashMap<String, String> _hashMap, HashMap<String, String> _hashMap1) {
        if (customIconPack() != ICONPACK_DEFAULT) {
            return "";
        }

        try {
            String temp = hashMapCalendar.get(app.getComponentName().toString());
            if (!TextUtils.isEmpty(temp)) {
                // The day of month is appended to the calendar base: base x on the 7th looks up
                // drawable x7.
                String nameFile = temp + Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
                int resourceId = iconPackResources.getIdentifier(nameFile, "drawable", LauncherSettings.getInstance().getIconPackPackage());

                if (resourceId != 0) {
                    return "";
                }
            }
        } catch (Exception e) {
            Logger2.logException(e);
        }

        try {
            String temp = hashMap.get(app.getComponentName().toString());
            if (!TextUtils.isEmpty(temp)) {
                int resourceId = iconPackResources.getIdentifier(temp, "drawable", LauncherSettings.getInstance().getIconPackPackage());

                if (resourceId != 0) {
                    return "";
                }

                return ServiceHosts.url("https://api.iconhost.example/launcher/iconPacks/akbon/" + temp + ".png");
            }

            temp = _hashMap.get(app.getComponentName().toString());
            if (!TextUtils.isEmpty(temp)) {
                return ServiceHosts.url("https://api.iconhost.example/launcher/iconPacks/com.inova.ios_14_iconpack/" + temp + ".png");
            }

            temp = _hashMap1.get(app.getComponentName().toString());
            if (!TextUtils.isEmpty(temp)) {
                return ServiceHosts.url("https://api.iconhost.example/launcher/iconPacks/ru.pt.iconpack.ios16pack/" + temp + ".png");
            }
        } catch (Exception e) {
            Logger2.logException(e);
        }

        return "";
    }

    /**
     * Reads settings on every call, and in the custom case also queries the package manager. A
     * package that is set but not installed falls back to default.
     */
    public int customIconPack() {
        if (TextUtils.isEmpty(LauncherSettings.getInstance().getIconPackPackage())) {
            return ICONPACK_SYSTEM;
        } else if (LauncherSettings.getInstance().getIconPackPackage().equals(AppContext.context.getPackageName())) {
            return ICONPACK_DEFAULT;
        } else {
            if (isInstalledAppPackage(AppContext.context, LauncherSettings.getInstance().getIconPackPackage())) {
                return ICONPACK_CUSTOM;
            }
            return ICONPACK_DEFAULT;
        }
    }

    /**
     * The lookup order is the calendar drawable for today, then the mapped drawable, then in
     * default mode the saved icon. When checkExtended is true and nothing is found, it returns
     * null instead of a composed icon.
     */
    public Drawable getIconIP(App app, boolean checkExtended) {
        if (customIconPack() == ICONPACK_SYSTEM) {
            return app.getIconAppDefault(false);
        }

        try {
            String temp = hashMapCalendar.get(app.getComponentName().toString());
            if (!TextUtils.isEmpty(temp)) {
                String nameFile = temp + Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
                int resourceId = iconPackResources.getIdentifier(nameFile, "drawable", LauncherSettings.getInstance().getIconPackPackage());

                if (resourceId != 0) {
                    return ResourcesCompat.getDrawable(iconPackResources, resourceId, null);
                }
            }
        } catch (Exception e) {
            Logger2.logException(e);
        }

        try {
            String temp = hashMap.get(app.getComponentName().toString());
            if (!TextUtils.isEmpty(temp)) {
                int resourceId = iconPackResources.getIdentifier(temp, "drawable", LauncherSettings.getInstance().getIconPackPackage());

                if (resourceId != 0) {
                    return ResourcesCompat.getDrawable(iconPackResources, resourceId, null);
                }

                if (customIconPack() == ICONPACK_DEFAULT) {
                    // Saved icons are loaded by the name iconPacks/<package>_<class>.
                    BitmapDrawable savedIcon = LauncherUtils.loadSavedIcon(AppContext.context, "iconPacks/" + app.getPackageName() + "_" + app.getClassName());
                    if (savedIcon != null) {
                        return savedIcon;
                    }
                }
            } else if (customIconPack() == ICONPACK_DEFAULT) {
                BitmapDrawable savedIcon = LauncherUtils.loadSavedIcon(AppContext.context, "iconPacks/" + app.getPackageName() + "_" + app.getClassName());
                if (savedIcon != null) {
                    return savedIcon;
                }
            }
        } catch (Exception e) {
            Logger2.logException(e);
        }

        if (checkExtended) {
            return null;
        }

        return getIconIP(app.getIconAppDefault(false));
    }

    /**
     * System mode returns the icon as given. Default mode wraps it in RoundedIconDrawable. Custom
     * mode builds a new bitmap by layering back, the scaled icon cut by the mask, and upon.
     */
    public Drawable getIconIP(Drawable icon) {
        if (customIconPack() == ICONPACK_SYSTEM) {
            return icon;
        } else if (customIconPack() == ICONPACK_DEFAULT) {
            icon = new RoundedIconDrawable(icon);
            return icon;
        } else {
            // An intrinsic width of -1 means the drawable has no intrinsic size, so the icon size
            // setting is used instead. The size is then capped at 256, so for example 432 becomes
            // 256.
            int targetDensity = icon.getIntrinsicWidth();
            targetDensity = targetDensity == -1 ? LauncherSettings.getInstance().getIconSize() : targetDensity;

            // Không upload bitmap > 256 x 256
            targetDensity = Math.min(targetDensity, 256);

            try {
                Paint paintB = new Paint(Paint.FILTER_BITMAP_FLAG);
                paintB.setAntiAlias(true);
                Paint paintM = new Paint(Paint.FILTER_BITMAP_FLAG);
                paintM.setAntiAlias(true);
                Paint paintU = new Paint(Paint.FILTER_BITMAP_FLAG);
                paintU.setAntiAlias(true);
                // DST_OUT removes the pixels already drawn on canvasM wherever the mask is opaque,
                // which cuts the icon to the mask's shape.
                paintU.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

                Bitmap bitmapT;
                try {
                    // If the bitmap cannot be created, for example because the size is 0, the icon
                    // is returned unthemed.
                    bitmapT = Bitmap.createBitmap(targetDensity, targetDensity, Bitmap.Config.ARGB_8888);
                } catch (Exception e) {
                    return icon;
                }
                icon.setBounds(0, 0, targetDensity, targetDensity);
                icon.draw(new Canvas(bitmapT));

                Bitmap bitmapM = Bitmap.createBitmap(targetDensity, targetDensity, Bitmap.Config.ARGB_8888);
                Bitmap bm = Bitmap.createBitmap(targetDensity, targetDensity, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bm);

                if (back != null) {
                    canvas.drawBitmap(back, getResizedMatrix(back, targetDensity, targetDensity), paintB);
                }

                Canvas canvasM = new Canvas(bitmapM);

                // For example, 192 * 0.8 gives 153, the pixel size of the scaled icon.
                int size = (int) (targetDensity * scale);
                Bitmap temp = getResizedBitmap(bitmapT, size, size);
                // The offset is w - t/2 - w/2. With w=192 and t=153, that is 192 - 76 - 96 = 20,
                // so the 153-pixel icon sits near the centre of the 192-pixel square.
                canvasM.drawBitmap(
                        temp,
                        bitmapM.getWidth() - temp.getWidth() / 2 - bitmapM.getWidth() / 2,
                        bitmapM.getWidth() - temp.getWidth() / 2 - bitmapM.getWidth() / 2,
                        paintM);

                if (mask != null) {
                    canvasM.drawBitmap(mask, getResizedMatrix(mask, targetDensity, targetDensity), paintU);
                }

                // This sets the layer order: back first, then the masked icon, then upon on top.
                canvas.drawBitmap(getResizedBitmap(bitmapM, targetDensity, targetDensity), 0, 0, paintB);

                if (upon != null) {
                    canvas.drawBitmap(upon, getResizedMatrix(upon, targetDensity, targetDensity), paintB);
                }

                // Any exception during composition is logged, and the method falls through to
                // return the unthemed icon.
                return new BitmapDrawable(AppContext.context.getResources(), bm);
            } catch (Exception e) {
                Logger2.logException(e);
            }
        }

        return icon;
    }

    // kiểm tra package có cài đặt
    private boolean isInstalledAppPackage(Context context, String package_name) {
        // getPackageInfo throws when the package is not installed, and any exception here is
        // treated as not installed.
        try {
            context.getPackageManager().getPackageInfo(package_name, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
