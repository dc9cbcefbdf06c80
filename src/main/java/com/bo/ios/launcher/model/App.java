/*
 * Describes one launchable activity built from a LauncherActivityInfo. Package, class, intent,
 * label, search label, first letter and icon are computed on first request and cached in fields.
 * Labels come from the launcher database before the system label, and icons pass through the
 * icon-pack manager unless they belong to the launcher itself. Equality and hashing use package
 * name plus class name only, so the user handle plays no part. resetApp drops the cached label,
 * search text, first letter and icon so the next getter rebuilds them.
 */
package com.bo.ios.launcher.model;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.UserHandle;
import android.text.TextUtils;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.manager.DatabaseManager;
import com.bo.ios.launcher.manager.IconPackManager;
import com.bo.ios.launcher.ui.activity.SplashActivity;
import com.bo.ios.launcher.ui.activity.WeatherActivity;
import com.bo.ios.launcher.ui.activity.ios.CalculatorActivityExt;
import com.bo.ios.launcher.ui.activity.ios.CompassActivityExt;
import com.bo.ios.launcher.ui.activity.ios.WallpapersActivity;

import core.AppContext;
import androidx.core.content.res.ResourcesCompat;
import logging.Logger2;
import app.settings.LauncherSettings;
import app.launcher.util.LauncherUtils;
import views.ViewFinder;

public class App {
	private String _className;
	private String _firstChar;
	private String _label;
	private String _labelSearch;
	private String _packageName;
	private Drawable iconApp = null;
	private Intent _intent;
	private LauncherActivityInfo launcherActivityInfo;
	private UserHandle _userHandle;

	public App(LauncherActivityInfo launcherActivityInfo, UserHandle userHandle) {
		this.launcherActivityInfo = launcherActivityInfo;
		_userHandle = userHandle;
	}

	/**
	 * The clock app chosen in settings gets the built-in clock drawable. Next, a saved icon keyed
	 * package_class is themed through the icon pack. Otherwise the default path runs with the icon
	 * pack enabled.
	 */
	private Drawable getIconAppInit() {
		if (getPackageName().equals((String) LauncherSettings.getInstance().get(R.string.pref_key__clock_package_name, ""))) {
			Resources resources = AppContext.context.getResources();
			return ResourcesCompat.getDrawable(resources, R.drawable.clock, null);
		}

		BitmapDrawable d = LauncherUtils.loadSavedIcon(AppContext.context, getPackageName() + "_" + getClassName());

		if (d != null) {
			return IconPackManager.get().getIconIP(d);
		}

		return getIconAppDefault(true);
	}

	@Override
    public boolean equals(Object obj) {
		if (obj instanceof App) {
	        // Same package and same class means equal, whatever the user handle. This matches
	        // hashCode.
	        return getPackageName().equals(((App) obj).getPackageName()) &&
			       getClassName().equals(((App) obj).getClassName());
		}
		return false;
    }
	
	public ApplicationInfo getApplicationInfo() {
		// Falls back to the package manager when no activity info is held. Returns null if the
		// package is not installed.
		if (launcherActivityInfo != null) {
			return launcherActivityInfo.getApplicationInfo();
		}
		try {
			return AppContext.context.getPackageManager().getApplicationInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {}
		return null;
	}

	public String getClassName() {
		if (TextUtils.isEmpty(_className)) {
			if (launcherActivityInfo != null) {
				_className = launcherActivityInfo.getName();
			}
		}
		return _className;
	}
	
	public ComponentName getComponentName() {
		return new ComponentName(getPackageName(), getClassName());
	}
	
	public String getFirstChar() {
		if (TextUtils.isEmpty(_firstChar)) {
			// The upper-cased first character of the label, normalized by Logger2.normalizeText.
			// An empty cached value is recomputed.
			_firstChar = Logger2.normalizeText(String.valueOf(getLabel().charAt(0)).toUpperCase(), false, false);
		}
		return _firstChar;
	}

	public Drawable getIconApp(boolean useCache) {
		// With useCache false, the icon is rebuilt on every call and the cache is left untouched.
		if (useCache) {
			if (iconApp == null) iconApp = getIconAppInit();
			return iconApp;
		}
		return getIconAppInit();
	}

	public Drawable getIconAppDefault(boolean isIconPack) {
		// The launcher's own activities map to fixed drawables by class name.
		if (getPackageName().equals(AppContext.context.getPackageName())) {
			if (getClassName().equals(SplashActivity.class.getName())) {
				return ViewFinder.getDrawable(AppContext.context, R.mipmap.ic_launcher);
			} else if (getClassName().equals(WeatherActivity.class.getName())) {
				return ViewFinder.getDrawable(AppContext.context, R.drawable.weather);
			} else if (getClassName().equals(CalculatorActivityExt.class.getName())) {
				return ViewFinder.getDrawable(AppContext.context, R.drawable.calculator);
			} else if (getClassName().equals(CompassActivityExt.class.getName())) {
				return ViewFinder.getDrawable(AppContext.context, R.drawable.compass);
			} else if (getClassName().equals(WallpapersActivity.class.getName())) {
				return ViewFinder.getDrawable(AppContext.context, R.drawable.wallpapers);
			}
		}

		// Other packages go to the icon pack when requested. Own activities not matched above fall
		// through to the activity icon.
		if (isIconPack && !getPackageName().equals(AppContext.context.getPackageName())) {
			return IconPackManager.get().getIconIP(this, false);
		}

		try {
			if (launcherActivityInfo != null) {
				// Density 0 asks for the default density. Any failure is logged and null is
				// returned.
				return launcherActivityInfo.getIcon(0);
			}
		} catch (Throwable e) {
			Logger2.error(e);
		}
		return null;
	}
	
	public Intent getIntent() {
		if (_intent == null) {
			_intent = new Intent(Intent.ACTION_MAIN);
			_intent.setClassName(getPackageName(), getClassName());
		}
		return _intent;
	}

	public String getLabel() {
		// Resolution order is the cached value, then the database label for this intent, then the
		// system label, then the unknown string. Each empty result moves on to the next step.
		if (!TextUtils.isEmpty(_label)) {
			return _label;
		}
		
		if (TextUtils.isEmpty(_label)) {
			_label = DatabaseManager.get().getLabelItem(getIntent());
		}

		if (TextUtils.isEmpty(_label)) {
			_label = getLabelDefault();
		}

		if (TextUtils.isEmpty(_label)) {
			_label = AppContext.context.getString(R.string.unknown);
		}
		
		return _label;
	}

	public String getLabelDefault() {
		// The splash activity shows as launcher settings. Other activities use the system label,
		// or an empty string when no activity info is held.
		if (getPackageName().equals(AppContext.context.getPackageName()) && getClassName().equals(SplashActivity.class.getName())) {
			return AppContext.context.getString(R.string.launcher_settings);
		} else {
			if (launcherActivityInfo != null) {
				return launcherActivityInfo.getLabel().toString();
			}
		}
		return "";
	}

	public String getLabelSearch() {
		if (TextUtils.isEmpty(_labelSearch) && getLabel() != null) {
			_labelSearch = Logger2.normalizeText(getLabel(), true, true);
		}
		return _labelSearch;
	}

	public String getPackageName() {
		if (TextUtils.isEmpty(_packageName)) {
			if (launcherActivityInfo != null) {
				_packageName = launcherActivityInfo.getComponentName().getPackageName();
			}
		}
		return _packageName;
	}
	
	@Override
	public int hashCode() {
		// Hashes the string package/class, for example com.a/com.a.Main, which keeps it consistent
		// with equals.
		return (getPackageName() + "/" + getClassName()).hashCode();
	}

	public boolean hideCheck() {
		return DatabaseManager.get().hideCheck(getPackageName(), getClassName());
	}

	@Override
	public String toString() {
		return "App{" +
				"_label='" + getLabel() + '\'' +
				", _packageName='" + getPackageName() + '\'' +
				", _className='" + getClassName() + '\'' +
				'}';
	}

	public UserHandle getUserHandle() {
		return _userHandle;
	}

	public void resetApp() {
		// Empty strings count as unset for the getters' TextUtils.isEmpty checks. Package, class
		// and intent stay cached.
		_label = "";
		_labelSearch = "";
		_firstChar = "";
		iconApp = null;
	}
}
