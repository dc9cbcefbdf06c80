/*
 * Gives the hand-written bindings and the home containers their views. The id lookups all forward
 * to ViewBindings.findChildViewById. createItemView turns a saved Item into its view: apps,
 * shortcuts and folders get an icon built by an item holder, and app and folder icons are also
 * entered into NotificationListenerExt's shared badge maps so later counts reach them. Widget
 * items get their content wrapped in an ItemCellView. The iconSize overload adds the desktop label
 * setting and the icon size, while createAppItemView builds a plain icon for an App.
 */
package views;

import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.viewbinding.ViewBindings;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.manager.WidgetManager;
import com.bo.ios.launcher.model.App;
import com.bo.ios.launcher.model.Item;
import com.bo.ios.launcher.service.NotificationListenerExt;
import com.bo.ios.launcher.ui.activity.Home;
import com.bo.ios.launcher.ui.view.FolderView;
import com.bo.ios.launcher.ui.view.widget.AppItemViewLite;

import app.grid.BadgeItemView;
import app.grid.ClockItemHolder;
import app.grid.ItemCellView;
import app.grid.ItemHolder;
import app.grid.ItemLongClickListener;
import app.home.drag.FolderCreator;
import app.settings.ItemType;
import app.settings.LauncherSettings;
import app.settings.WidgetSize;
import app.weather.BatteryWidget;
import app.weather.CalendarWidget;
import app.weather.ClockWidget;
import app.weather.LargeWeatherCard;
import app.weather.PhotoWidget;
import app.weather.SingleClockWidget;
import app.weather.SmallWeatherCard;
import app.weather.WeatherCardView;
import app.weather.WorldClockTextWidget;
import app.weather.WorldClockWidget;

import java.util.ArrayList;

/**
 * View lookups for the hand-written bindings. Each find method searches the children of root for
 * the id, as ViewBindings.findChildViewById does, and gives null when the layout lacks it, so the
 * binding code can report the missing id by name.
 */
public final class ViewFinder {

    private ViewFinder() {
    }

    /**
     * Every lookup here, whatever its name, passes root and id straight to
     * ViewBindings.findChildViewById. T is inferred from the caller's assignment and not checked,
     * so an id naming a view of another type fails with ClassCastException at the caller.
     */
    public static <T extends View> T findChildViewById(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }

    public static <T extends View> T find(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }

    public static <T extends View> T findChild(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }

    public static <T extends View> T findChildById(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }

    public static <T extends View> T findChildView(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }

    public static <T extends View> T findView(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }

    public static <T extends View> T findViewById(View root, int id) {
        return ViewBindings.findChildViewById(root, id);
    }

    /**
     * A drawable or mipmap resource, vector drawables included.
     */
    public static Drawable getDrawable(Context context, int resId) {
        return AppCompatResources.getDrawable(context, resId);
    }

    /**
     * The view of a saved item for a home container: an icon for apps, shortcuts and folders, and
     * a resizable cell around the widget for built-in and system widgets. Null when a system
     * widget is no longer installed.
     */
    public static View createItemView(Context context, FolderCreator container, Item item, boolean showLabel) {
        ItemType type = item.getType();
        // Apps, shortcuts and folders share the icon path and return early; every other type falls
        // through to the widget code below.
        if (type == ItemType.APP || type == ItemType.SHORTCUT || type == ItemType.FOLDER) {
            // the app chosen as the clock shows a live clock face
            ItemHolder holder = type == ItemType.APP
                    && item.getPackageName().equals(LauncherSettings.getInstance().get(R.string.pref_key__clock_package_name, ""))
                    ? new ClockItemHolder(context) : new ItemHolder(context);
            final BadgeItemView view = holder.E();
            view.showLabel = showLabel;
            // Apps bind through the desktop binding and shortcuts through the slide-menu binding,
            // while folders are set up by hand below.
            if (type == ItemType.APP) {
                holder.bindItemForDesktop(item);
            } else if (type == ItemType.SHORTCUT) {
                holder.bindItemForSlideMenu(item);
            } else {
                view.setTag(item);
                view.setLabel(item.getLabel());
                view.setIcon(item.getIconIT(true));
                // Home.current is read at tap time, not now, so the folder opens in whichever Home
                // exists then, and the tap is ignored when there is none.
                view.setOnClickListener(v -> {
                    Home home = Home.current;
                    if (home != null) {
                        ((FolderView) home.findViewById(R.id.folderView)).open(item, view, container, false);
                    }
                });
            }
            view.setOnLongClickListener(new ItemLongClickListener(holder, item, container));
            // the view shows the notification count of its app, or the sum of a folder's apps
            if (type == ItemType.APP) {
                // Locking the shared map makes the lookup, creation and insertion of a package's
                // list one step, so two icons of one package made on different threads cannot each
                // put in their own list.
                synchronized (NotificationListenerExt.packageBadges) {
                    ArrayList views = (ArrayList) NotificationListenerExt.packageBadges.get(item.getPackageName());
                    if (views == null) {
                        views = new ArrayList();
                        NotificationListenerExt.packageBadges.put(item.getPackageName(), views);
                    }
                    // Views are appended, never replaced, so a package placed in several spots
                    // keeps one entry per icon.
                    views.add(view);
                }
                // The last known count is applied at once, so a new icon shows its badge without
                // waiting for the next notification change.
                Integer count = (Integer) NotificationListenerExt.badgeCounts.get(item.getPackageName());
                if (count != null) {
                    view.setBadgeCount(count);
                }
            } else if (type == ItemType.FOLDER) {
                synchronized (NotificationListenerExt.folderBadges) {
                    NotificationListenerExt.folderBadges.put(item, view);
                }
            }
            return view;
        }
        FrameLayout content;
        // For WGC items the widget value indexes WidgetSize.values(): 0 picks the first declared
        // constant, and a value past the last one throws ArrayIndexOutOfBoundsException.
        if (type == ItemType.WGC) {
            switch (WidgetSize.values()[item.getWidgetValue()]) {
                case Weather22:
                    content = new SmallWeatherCard(context, item);
                    break;
                case Weather42:
                    content = new LargeWeatherCard(context, item);
                    break;
                case Weather44:
                    content = new WeatherCardView(context, item);
                    break;
                case Calendar22:
                case Calendar42:
                case Calendar44:
                    content = new CalendarWidget(context, item);
                    break;
                case Photo:
                case Photo42:
                case Photo44:
                    content = new PhotoWidget(context, item);
                    break;
                case Battery22:
                    content = new BatteryWidget(context, item);
                    break;
                case ClockCity22:
                    content = new SingleClockWidget(context, item);
                    break;
                case ClockWorld42:
                    content = new WorldClockTextWidget(context, item);
                    break;
                case ClockWorld22:
                    content = new WorldClockWidget(context, item);
                    break;
                default:
                    content = new ClockWidget(context, item);
                    break;
            }
        } else {
            // Other items are system widgets whose widget value is the appWidgetId. The provider
            // info is null once the widget's app is gone, and the null returned tells the caller
            // there is nothing to place.
            AppWidgetProviderInfo info = WidgetManager.get().getAppWidgetManager().getAppWidgetInfo(item.getWidgetValue());
            if (info == null) {
                return null;
            }
            // Creating the view through the launcher's AppWidgetHost makes the system deliver the
            // widget's updates to it.
            AppWidgetHostView hostView = WidgetManager.get().getAppWidgetHost().createView(context, item.getWidgetValue(), info);
            content = hostView;
        }
        // Built-in and system widget content alike go into an ItemCellView, which is given the
        // item, the container and the label flag.
        ItemCellView cell = new ItemCellView(context, content, item, container, showLabel);
        cell.setTag(item);
        return cell;
    }

    /**
     * A desktop item view with the label setting of the desktop and the given icon size.
     */
    public static View createItemView(Context context, FolderCreator container, Item item, int iconSize) {
        // Only icon views take the size. Widget cells come back unchanged, and a null for a
        // missing system widget fails the instanceof check and is returned as null.
        View view = createItemView(context, container, item, LauncherSettings.getInstance().isDesktopShowLabel());
        if (view instanceof BadgeItemView) {
            ((BadgeItemView) view).setIconSize(iconSize);
        }
        return view;
    }

    /**
     * An icon with label for an installed app, outside the home containers (App Library folders,
     * the app picker); container is null there.
     */
    public static AppItemViewLite createAppItemView(Context context, FolderCreator container, App app, int iconSize) {
        // No click or long-click listener and no badge registration are set here, unlike the icons
        // of createItemView.
        AppItemViewLite view = new AppItemViewLite(context, null);
        view.setIconSize(iconSize);
        view.setLabel(app.getLabel());
        view.setIcon(app.getIconApp(true));
        return view;
    }
}
