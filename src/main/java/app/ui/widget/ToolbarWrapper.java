/*
 * Connects a Toolbar to a bit mask of display options: 1 and 2 choose the logo, 4 the navigation
 * icon, 8 the title and subtitle, and 16 the custom view. setDisplayOptions pushes only the bits
 * that changed to the toolbar. The constructor either reads styled attributes and applies them
 * through setDisplayOptions, or sets the mask directly from whether the toolbar has a navigation
 * icon. It then sets the navigation content description and installs a navigation click listener.
 */
package app.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import app.compat.ViewCompatState;
import app.task.CategoryItemBinding;
import styleable.StyleableIds;

import com.bo.ios.launcher.R;

public final class ToolbarWrapper implements ToolbarWidget {
    public final Toolbar toolbar;
    public CharSequence title;
    public CharSequence subtitle;
    /**
     * True once any title is known. It gates the pane-title update in the constructor.
     */
    public boolean hasTitle;
    public Window.Callback windowCallback;
    public boolean titleSet;
    public int displayOptions;
    public View customView;
    public Drawable icon;
    public Drawable logo;
    public Drawable navigationIcon;
    /**
     * Fallback used when navigationIcon is null.
     */
    public Drawable defaultNavigationIcon;
    public int navigationContentDescriptionRes = 0;
    public CharSequence navigationContentDescription;
    public DesktopAdapter menu;

    public ToolbarWrapper(Toolbar toolbar, boolean defaultUp) {
        this.toolbar = toolbar;
        title = toolbar.getTitle();
        subtitle = toolbar.getSubtitle();
        hasTitle = title != null;
        navigationIcon = toolbar.getNavigationIcon();
        // Attribute values below are read by index into this array, which is recycled after the
        // branch.
        CategoryItemBinding a = CategoryItemBinding.obtainStyledAttributes(toolbar.getContext(), null, StyleableIds.attrsPrimary, R.attr.actionBarStyle);
        defaultNavigationIcon = a.getDrawable(15);
        if (defaultUp) {
            CharSequence title = a.getText(27);
            if (!TextUtils.isEmpty(title)) {
                hasTitle = true;
                this.title = title;
                // displayOptions is still 0 at this point, so this check fails and the title is
                // only stored. It reaches the toolbar later through setDisplayOptions. The
                // subtitle and navigation checks below behave the same way.
                if ((displayOptions & 8) != 0) {
                    toolbar.setTitle(title);
                    if (hasTitle) {
                        ViewCompatState.setPaneTitle(toolbar.getRootView(), title);
                    }
                }
            }

            CharSequence subtitle = a.getText(25);
            if (!TextUtils.isEmpty(subtitle)) {
                this.subtitle = subtitle;
                if ((displayOptions & 8) != 0) {
                    toolbar.setSubtitle(subtitle);
                }
            }

            Drawable logo = a.getDrawable(20);
            if (logo != null) {
                this.logo = logo;
                // With the mask still 0, updateLogo sets the toolbar logo to null. The stored logo
                // and icon are only applied once bit 2 is set.
                updateLogo();
            }

            Drawable icon = a.getDrawable(17);
            if (icon != null) {
                this.icon = icon;
                updateLogo();
            }

            if (navigationIcon == null && defaultNavigationIcon != null) {
                navigationIcon = defaultNavigationIcon;
                if ((displayOptions & 4) != 0) {
                    toolbar.setNavigationIcon(defaultNavigationIcon);
                } else {
                    toolbar.setNavigationIcon(null);
                }
            }

            // The old mask is 0, so every bit set here counts as changed and is pushed to the
            // toolbar in one pass.
            setDisplayOptions(a.getInt(10, 0));
            int resId = a.getResourceId(9, 0);
            if (resId != 0) {
                View view = LayoutInflater.from(toolbar.getContext()).inflate(resId, toolbar, false);
                // The old custom view is removed only if it is currently shown, that is, when bit
                // 16 is set.
                if (customView != null && (displayOptions & 16) != 0) {
                    toolbar.removeView(customView);
                }
                customView = view;
                if (customView != null && (displayOptions & 16) != 0) {
                    toolbar.addView(customView);
                }
                // Sets bit 16. If it was already set the diff is 0 and nothing more happens,
                // because the view was already added above.
                setDisplayOptions(displayOptions | 16);
            }

            int height = ((TypedArray) a.typedArray).getLayoutDimension(13, 0);
            // Only a positive height is applied. Zero, the default, or a negative special layout
            // value leaves the layout params unchanged.
            if (height > 0) {
                ViewGroup.LayoutParams lp = toolbar.getLayoutParams();
                lp.height = height;
                toolbar.setLayoutParams(lp);
            }

            int contentInsetStart = a.getDimensionPixelOffset(7, -1);
            int contentInsetEnd = a.getDimensionPixelOffset(3, -1);
            // -1 marks an absent inset. If either side is given, the missing side becomes 0
            // through Math.max.
            if (contentInsetStart >= 0 || contentInsetEnd >= 0) {
                toolbar.d();
                toolbar.L.setRelative(Math.max(contentInsetStart, 0), Math.max(contentInsetEnd, 0));
            }

            resId = a.getResourceId(28, 0);
            if (resId != 0) {
                Context context = toolbar.getContext();
                toolbar.D = resId;
                AppCompatTextView titleView = toolbar.t;
                if (titleView != null) {
                    titleView.setTextAppearance(context, resId);
                }
            }

            resId = a.getResourceId(26, 0);
            if (resId != 0) {
                Context context = toolbar.getContext();
                toolbar.E = resId;
                AppCompatTextView subtitleView = toolbar.u;
                if (subtitleView != null) {
                    subtitleView.setTextAppearance(context, resId);
                }
            }

            resId = a.getResourceId(22, 0);
            if (resId != 0) {
                toolbar.setPopupTheme(resId);
            }
        } else {
            // The mask is set directly, bypassing setDisplayOptions, so the toolbar is not updated
            // here. 15 includes bit 4 because a navigation icon exists, and 11 leaves it out.
            if (toolbar.getNavigationIcon() != null) {
                defaultNavigationIcon = toolbar.getNavigationIcon();
                displayOptions = 15;
            } else {
                displayOptions = 11;
            }
        }

        a.recycle();
        // navigationContentDescriptionRes starts at 0, so in the constructor this always stores
        // the up description resource. That resource is applied only if the toolbar has no
        // description of its own.
        if (R.string.abc_action_bar_up_description != navigationContentDescriptionRes) {
            navigationContentDescriptionRes = R.string.abc_action_bar_up_description;
            if (TextUtils.isEmpty(toolbar.getNavigationContentDescription())) {
                setNavigationContentDescription(navigationContentDescriptionRes);
            }
        }

        navigationContentDescription = toolbar.getNavigationContentDescription();
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
    }

    public final void setDisplayOptions(int newOptions) {
        int oldOptions = displayOptions;
        // XOR gives exactly the bits that changed. For example, going from 11 to 15 gives 4, so
        // only the navigation icon and its description are updated.
        int diff = newOptions ^ oldOptions;
        displayOptions = newOptions;
        if (diff != 0) {
            if ((diff & 4) != 0) {
                if ((displayOptions & 4) != 0) {
                    updateNavigationContentDescription();
                }

                if ((displayOptions & 4) != 0) {
                    Drawable drawable;
                    if (navigationIcon != null) {
                        drawable = navigationIcon;
                    } else {
                        drawable = defaultNavigationIcon;
                    }
                    toolbar.setNavigationIcon(drawable);
                } else {
                    toolbar.setNavigationIcon(null);
                }
            }

            // A change in bit 1 or bit 2 can change which drawable is used as the logo.
            if ((diff & 3) != 0) {
                updateLogo();
            }

            if ((diff & 8) != 0) {

                if ((displayOptions & 8) != 0) {
                    toolbar.setTitle(title);
                    toolbar.setSubtitle(subtitle);
                } else {
                    toolbar.setTitle((CharSequence) null);
                    toolbar.setSubtitle((CharSequence) null);
                }
            }

            // A custom view is added or removed only when one exists.
            if ((diff & 16) != 0 && customView != null) {
                if ((displayOptions & 16) != 0) {
                    toolbar.addView(customView);
                } else {
                    toolbar.removeView(customView);
                }
            }
        }
    }

    public final void setNavigationContentDescription(int resId) {
        // A resource id of 0 clears the stored description.
        navigationContentDescription = (0 == resId) ? null : toolbar.getContext().getString(resId);
        updateNavigationContentDescription();
    }

    public final void updateNavigationContentDescription() {
        if ((displayOptions & 4) != 0) {
            // A null or empty description falls back to the stored resource id. Nothing is applied
            // while bit 4 is off.
            if (TextUtils.isEmpty(navigationContentDescription)) {
                toolbar.setNavigationContentDescription(navigationContentDescriptionRes);
            } else {
                toolbar.setNavigationContentDescription(navigationContentDescription);
            }
        }
    }

    public final void updateLogo() {
        // With bit 2 off the logo is null. With bits 2 and 1 set, the logo is used, falling back
        // to the icon. With bit 2 alone, the icon is used.
        Drawable logo = null;
        if ((displayOptions & 2) != 0) {
            if ((displayOptions & 1) != 0) {
                logo = this.logo != null ? this.logo : icon;
            } else {
                logo = icon;
            }
        }
        toolbar.setLogo(logo);
    }
}
