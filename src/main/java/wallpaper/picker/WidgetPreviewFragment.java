/*
 * Shows a preview of a widget for a picker. When providerInfo is set, it shows the installed
 * widget's preview image, label and, on Android 12 and above, its description. When previewType is
 * set, a built-in drawable, label and description are chosen by the enum's ordinal. previewType is
 * applied after providerInfo, so when both are set it overwrites the image, label and description.
 * updateViews runs on view creation and can be called again after the fields change.
 */
package wallpaper.picker;

import android.appwidget.AppWidgetProviderInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.bo.ios.launcher.R;
import com.home.base.view.TextViewExt;
import com.makeramen.roundedimageview.RoundedImageView;

import app.settings.WidgetSize;
import app.settings.LauncherSettings;

import bindings.AppItemBinding;

import core.AppContext;

import logging.Logger2;

import compat.ColorCompat;

import views.ViewFinder;

public class WidgetPreviewFragment extends Fragment {

    /**
     * Cleared in onDestroyView so the next view is built from a fresh layout.
     */
    public AppItemBinding binding;
    /**
     * Set before the view is created, or call updateViews afterwards.
     */
    public WidgetSize previewType;
    public AppWidgetProviderInfo providerInfo;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (this.binding == null) {
            View view = inflater.inflate(R.layout.fragment_pick_widget_preview, container, false);
            // id tracks the view being looked up, so the exception names the first missing one.
            int id = R.id.ivPreview;
            RoundedImageView preview = (RoundedImageView) ViewFinder.findChildViewById(view, R.id.ivPreview);
            if (preview != null) {
                RelativeLayout layout = (RelativeLayout) view;
                id = R.id.tvDes;
                TextViewExt description = (TextViewExt) ViewFinder.findChildViewById(view, R.id.tvDes);
                if (description != null) {
                    id = R.id.tvLabel;
                    TextViewExt label = (TextViewExt) ViewFinder.findChildViewById(view, R.id.tvLabel);
                    if (label != null) {
                        // image is the preview, content the description text and label the title,
                        // as used by updateViews.
                        this.binding = new AppItemBinding(layout, preview, layout, description, label, 4);
                        // Filled at once, so fields set before the view existed are shown.
                        updateViews();
                        return binding.getRoot();
                    }
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        }
        return binding.getRoot();
    }

    /**
     * Dropping the binding makes the next onCreateView call inflate and bind a fresh layout.
     */
    @Override
    public final void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }

    /**
     * Does nothing until the view is bound, or while getContext() returns null.
     */
    public final void updateViews() {
        if (getContext() == null) {
            return;
        }
        if (binding == null) return;
        if (providerInfo != null) {
            try {
                // 480 is the screen density requested for the preview. A failure here leaves the
                // image as it was, but the label and description are still set.
                binding.image.setImageDrawable(providerInfo.loadPreviewImage(getContext(), 480));
            } catch (Throwable e) {
                Logger2.error(e);
            }
            binding.label.setText(providerInfo.loadLabel(getContext().getPackageManager()));
            // loadDescription exists only from API 31 (S), so older devices keep their previous
            // text.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                ((TextViewExt) binding.content).setText(providerInfo.loadDescription(getContext()));
            }
        }
        if (previewType != null) {
            int d;
            // Cases follow the declaration order of WidgetSize
            switch (previewType.ordinal()) {
                case 0:
                    d = R.drawable.widget_preview_weather22;
                    break;
                case 1:
                    d = R.drawable.widget_preview_weather42;
                    break;
                case 2:
                    d = R.drawable.widget_preview_weather44;
                    break;
                case 6:
                case 7:
                case 8:
                    d = R.drawable.demo_photo;
                    break;
                case 9:
                    d = R.drawable.widget_preview_battery22;
                    break;
                case 10:
                case 11:
                    d = R.drawable.widget_preview_clock22;
                    break;
                case 12:
                    d = R.drawable.widget_preview_clock42;
                    break;
                case 13:
                    d = R.drawable.widget_preview_clock44;
                    break;
                // Ordinals 3 to 5 and any above 13 fall back to the default Android icon.
                default:
                    d = R.mipmap.ic_android_default;
                    break;
            }
            binding.image.setImageResource(d);

            binding.label.setText(previewType.getLabelRes());
            String s;
            // Ordinals 3 to 9 get an empty description, which also clears any text set from
            // providerInfo.
            switch (previewType.ordinal()) {
                case 0:
                case 1:
                case 2:
                    s = AppContext.instance.getString(R.string.wgc_weather_des);
                    break;
                case 10:
                    s = AppContext.instance.getString(R.string.wgc_clock_current_des);
                    break;
                case 11:
                    s = AppContext.instance.getString(R.string.wgc_clock22_des);
                    break;
                case 12:
                case 13:
                    s = AppContext.instance.getString(R.string.wgc_clock42_des);
                    break;
                default:
                    s = "";
                    break;
            }
            ((TextViewExt) binding.content).setText(s);
            // Only the Photo size posts a further task to the image view's queue, so it runs after
            // the current UI pass.
            if (previewType == WidgetSize.Photo) {
                binding.image.post(new androidx.activity.b_2(18, this));
            }
        }
        // There is no reset branch, so in light mode the description keeps its existing colour.
        if (LauncherSettings.getInstance().isDarkMode()) {
            ((TextViewExt) binding.content).setTextColor(ColorCompat.getColor(getContext(), R.color.white40));
        }
    }

}
