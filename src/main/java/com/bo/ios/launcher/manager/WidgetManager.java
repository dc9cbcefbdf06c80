/*
 * Hosts home-screen widgets through a lazily created singleton that owns the AppWidgetManager and
 * an AppWidgetHost, which starts listening as soon as it is built. Adding a widget goes from
 * pickWidget to bindWidget, then configureWidget, then createWidget. Binding and configuration may
 * detour through system activities whose results return to Home's onActivityResult. createWidget
 * turns the id into an Item, sizes it in grid cells and places it in the slide menu or on the
 * current desktop page. If replaceItem was set beforehand, the new widget takes that item's place
 * instead.
 */
package com.bo.ios.launcher.manager;

import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.model.Item;
import com.bo.ios.launcher.ui.activity.Home;
import com.bo.ios.launcher.ui.activity.PickWidgetActivity;
import com.bo.ios.launcher.ui.view.Desktop;
import com.bo.ios.launcher.ui.view.SlideMenu;
import com.bo.ios.launcher.ui.view.widget.CellContainerScroll;

import core.AppContext;
import app.grid.CellLayout;
import logging.Logger2;
import app.settings.LauncherSettings;

public class WidgetManager {
	
	/**
	 * When non-null, the next created widget replaces this item and view instead of taking a free
	 * cell. Both fields are cleared after use.
	 */
	public Item replaceItem = null;
	public View replaceView = null;
	
	private static WidgetManager _instance;
	private AppWidgetManager _appWidgetManager;
	private AppWidgetHost _appWidgetHost;

//	-----------------------------------------------------------------------------------------------------------------------
	
	public static WidgetManager get() {
		if (_instance == null) {
			_instance = new WidgetManager();
		}
		return _instance;
	}
	
//	-----------------------------------------------------------------------------------------------------------------------
	
	public WidgetManager() {
		// The host id comes from a resource id, and startListening lets the host receive widget
		// updates. Any failure is logged rather than thrown.
		try {
			_appWidgetManager = AppWidgetManager.getInstance(AppContext.context);
			_appWidgetHost = new AppWidgetHost(AppContext.context, R.id.app_widget_host);
			_appWidgetHost.startListening();
		} catch (Exception e) {
			_instance = null;
			Logger2.error(e);
		}
	}
	
//	-----------------------------------------------------------------------------------------------------------------------
	
	public void bindWidget(AppWidgetProviderInfo appWidgetProviderInfo) {
		
		if (Home.current == null) return;
		
		// Allocates a fresh id from the host before binding. The refusal paths in createWidget
		// hand this id back through removeWidget.
		final int appWidgetId = _appWidgetHost.allocateAppWidgetId();
		
		Logger2.debug("bindWidget ------- " + appWidgetId);
		
		// If the launcher may bind the provider silently, it goes straight to configuration.
		// Otherwise it asks the user through the system bind screen, passing the id, the provider
		// and its user profile, with request code 1237.
		if (_appWidgetManager.bindAppWidgetIdIfAllowed(appWidgetId, appWidgetProviderInfo.provider)) {
			configureWidget(appWidgetId);
		} else {
			Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_BIND);
			intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
			intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_PROVIDER, appWidgetProviderInfo.provider);
			intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_PROVIDER_PROFILE, appWidgetProviderInfo.getProfile());
			Home.current.startActivityForResult(intent, 1237);
		}
		
	}
	
	public void configureWidget(int appWidgetId) {
		
		if (Home.current == null) return;
		
		Logger2.debug("configureWidget ------- " + appWidgetId);
		
		// Providers that declare a configure activity are launched first, with request code 1235.
		// All others are created immediately.
		if (_appWidgetManager.getAppWidgetInfo(appWidgetId).configure != null) {
			_appWidgetHost.startAppWidgetConfigureActivityForResult(Home.current, appWidgetId, 0, 1235, null);
		} else {
			createWidget(appWidgetId);
		}
		
	}
	
	public void createWidget(int appWidgetId) {
		if (Home.current == null || Home.current.views == null) return;
		Logger2.debug("createWidget --------- " + appWidgetId);
		AppWidgetProviderInfo appWidgetProviderInfo = _appWidgetManager.getAppWidgetInfo(appWidgetId);
		Item item = Item.newWidgetItem(appWidgetProviderInfo.loadLabel(Home.current.getPackageManager()), appWidgetId, appWidgetProviderInfo.provider);
		// Zero means no size hint. From API 31 the provider's target cell size is used when it
		// declares one; otherwise the spans are computed below from its minimum size.
		int defaultSpanX = 0;
		int defaultSpanY = 0;
		if (Build.VERSION.SDK_INT >= 31) {
			defaultSpanX = appWidgetProviderInfo.targetCellWidth;
			defaultSpanY = appWidgetProviderInfo.targetCellHeight;
		}
		if (((View) Home.current.views.menuView).getVisibility() == View.VISIBLE) {
			SlideMenu menu = ((SlideMenu) Home.current.views.menuView);
			if (menu.homeBinding == null) {
				Toast.makeText(Home.current, R.string.toast_not_add_widget, Toast.LENGTH_SHORT).show();
				removeWidget(item.getWidgetValue());
				return;
			}
			if (replaceItem != null) {
				menu.replaceWidgetItem(item, replaceItem, replaceView);
				replaceItem = null;
				replaceView = null;
			} else {
				// Picks the smallest column count whose width, minus twice the page gap, fits
				// minWidth. For example, cell width 100, gap 8 and minWidth 150: i=1 gives 84 and
				// i=2 gives 184, so the span is 2. If no count below columnCount fits, the full
				// row is used.
				if (defaultSpanX <= 0) {
					int itemWidth = appWidgetProviderInfo.minWidth;
					CellContainerScroll cellContainer = menu.homeBinding.cellContainer;
					LauncherSettings launcherSettings = LauncherSettings.getInstance();
					defaultSpanX = cellContainer.columnCount;
					for (int i = 1; i < cellContainer.columnCount; i++) {
						if (itemWidth <=  cellContainer.getCellWidth() * i - 2 * launcherSettings.getPageGap()) {
							defaultSpanX = i;
							break;
						}
					}
				}
				item.setSpanX(Math.min(defaultSpanX, menu.homeBinding.cellContainer.columnCount));
				// Runs the same search for height over at most 6 rows, also subtracting vertical
				// spacing twice and the label offset. If nothing fits, 6 is used.
				if (defaultSpanY <= 0) {
					defaultSpanY = 6;
					int itemHeight = appWidgetProviderInfo.minHeight;
					CellContainerScroll cellContainer = menu.homeBinding.cellContainer;
					LauncherSettings launcherSettings = LauncherSettings.getInstance();
					for (int i = 1; i < 6; i++) {
						if (itemHeight <= cellContainer.getCellHeight() * i - 2 * launcherSettings.getVerticalSpacing() - launcherSettings.getLabelOffset()) {
							defaultSpanY = i;
							break;
						}
					}
				}
				item.setSpanY(defaultSpanY);
				// Either span reading -1 refuses the widget: a toast is shown and the id is
				// deleted so the host does not keep it.
				if (item.getSpanX() == -1 || item.getSpanY() == -1) {
					Toast.makeText(Home.current, R.string.toast_not_add_widget, Toast.LENGTH_SHORT).show();
					removeWidget(item.getWidgetValue());
					return;
				}
				// Having no free cell in the menu container also refuses the widget and frees its
				// id.
				if (!menu.placeItemInFreeCell(item)) {
					Toast.makeText(Home.current, R.string.toast_not_add_widget, Toast.LENGTH_SHORT).show();
					removeWidget(item.getWidgetValue());
				}
			}
		} else {
			Desktop desktop = (Desktop) Home.current.views.middleContainer;
			if (replaceItem != null) {
				desktop.replaceItem(item, replaceItem, replaceView);
				this.replaceItem = null;
				replaceView = null;
			} else {
				// A hint from the provider is capped to the desktop grid. For example, a 5-wide
				// target on a 4-column home becomes 4.
				defaultSpanX = Math.min(defaultSpanX, LauncherSettings.getInstance().getHomeColumn());
				defaultSpanY = Math.min(defaultSpanY, LauncherSettings.getInstance().getDesktopRow());
				// Without a hint, the span defaults to the configured column count. It then
				// searches the current page as the menu branch does, but with the home column gap.
				// With no current page, the configured count stays.
				if (defaultSpanX <= 0) {
					defaultSpanX = LauncherSettings.getInstance().getHomeColumn();
					int itemWidth = appWidgetProviderInfo.minWidth;
					CellLayout cellLayout = desktop.getCurrentPage();
					LauncherSettings launcherSettings = LauncherSettings.getInstance();
					if (cellLayout != null) {
						defaultSpanX = cellLayout.columnCount;
						for (int i = 1; i < cellLayout.columnCount; i++) {
							if (itemWidth <= cellLayout.getCellWidth() * i - 2 * launcherSettings.getHomeColumnGap()) {
								defaultSpanX = i;
								break;
							}
						}
					}
				}
				item.setSpanX(defaultSpanX);
				if (defaultSpanY <= 0) {
					defaultSpanY = LauncherSettings.getInstance().getDesktopRow();
					int itemHeight = appWidgetProviderInfo.minHeight;
					CellLayout cellLayout = desktop.getCurrentPage();
					LauncherSettings launcherSettings = LauncherSettings.getInstance();
					if (cellLayout != null) {
						// With labels shown, the usable cell height also loses the label top
						// margin plus 0.2 times the icon size. For example, a margin of 4 and an
						// icon of 50 remove 14.
						float labelOffset = 0;
						if (launcherSettings.isDesktopShowLabel()) {
							labelOffset = AppContext.context.getResources().getDimension(R.dimen.app_item_view_label_margin_top) + launcherSettings.getIconSize() * 0.2f;
						}
						defaultSpanY = cellLayout.rowCount;
						for (int i = 1; i < cellLayout.rowCount; i++) {
							if (itemHeight <= cellLayout.getCellHeight() * i - 2 * launcherSettings.getDesktopSpacing() - labelOffset) {
								defaultSpanY = i;
								break;
							}
						}
					}
				}
				item.setSpanY(defaultSpanY);
				if (item.getSpanX() == -1 || item.getSpanY() == -1) {
					Toast.makeText(Home.current, R.string.toast_not_add_widget, Toast.LENGTH_SHORT).show();
					removeWidget(item.getWidgetValue());
					return;
				}
				// placeItem starts from the current page. A non-negative result is the page used
				// and becomes current; a negative one leaves the view where it is.
				int page = desktop.placeItem(item, desktop.getCurrentItem());
				if (page >= 0) {
					desktop.setCurrentItem(page);
				}
			}
		}
	}
	
//	-----------------------------------------------------------------------------------------------------------------------
	
	public void pickWidget() {
		if (Home.current == null) return;
		Intent intent = new Intent(Home.current, PickWidgetActivity.class);
		Home.current.startActivity(intent);
		Home.current.overridePendingTransition(R.anim.alpha_in, 0);
	}
	
	public void removeWidget(int appWidgetId) {
		_appWidgetHost.deleteAppWidgetId(appWidgetId);
	}
	
//	-----------------------------------------------------------------------------------------------------------------------
	
	public AppWidgetHost getAppWidgetHost() {
		return _appWidgetHost;
	}
	
	public AppWidgetManager getAppWidgetManager() {
		return _appWidgetManager;
	}
	
}
