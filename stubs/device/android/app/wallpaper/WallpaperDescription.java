package android.app.wallpaper;

// Stand-in for an Android 16 framework class that Robolectric 4.18.1's wallpaper shadow names in a method
// signature; the SDK 35 runtime lacks it, and WallpaperManager cannot load without it. Nothing calls it.
public final class WallpaperDescription {
}
