/*
 * Shows one row per hourly forecast. onCreateViewHolder inflates the hourly row layout, finds its
 * icon, temperature and time views, and wraps them in an AppItemBinding held by the holder.
 * onBindViewHolder writes the formatted hour into the binding's secondary text, the icon resource
 * into its icon and the temperature plus a degree sign into its primary text. The hours list must
 * be assigned before the RecyclerView counts or binds rows.
 */
package app.wallpaper.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.recycler.BaseAdapter;
import app.recycler.BaseViewHolder;
import logging.Logger2;
import app.ui.items.AppItemBinding;
import app.util.Interpolations;
import views.ViewFinder;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.manager.WeatherManager;
import com.home.base.view.TextViewExt;

import java.util.ArrayList;

public final class WeatherHourlyAdapter extends BaseAdapter {

    public ArrayList<WeatherManager.WeatherHourly> hours;

    @Override
    public int getItemCount() { return hours.size(); }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        WeatherHourlyHolder holder2 = (WeatherHourlyHolder) holder;

        // EpochDateTime is in seconds. It is widened to long before the multiply by 1000, so large
        // values do not overflow int.
        WeatherManager.WeatherHourly _hour = hours.get(position);
        ((TextViewExt)holder2.binding.secondaryText).setText(Logger2.formatDate("kk", ((long) _hour.EpochDateTime) * 1000));
        ((ImageView)holder2.binding.icon).setImageResource(WeatherManager.getIcon(_hour.WeatherIcon));
        ((TextViewExt)holder2.binding.primaryText).setText(_hour.getTemperature() + "°");
    }

    @Override
    public BaseViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        View contentView = Interpolations.inflate(parent, R.layout.item_activity_weather_hourly, parent, false);
        // i follows the ID being checked, in the order icon, temperature, time, so the exception
        // names the first child that is missing.
        int i = R.id.ivIcon;
        ImageView imageView = (ImageView)ViewFinder.findChildViewById(contentView, R.id.ivIcon);
        if (imageView != null) {
            i =  R.id.tvTemp;
            TextViewExt textViewExt = (TextViewExt)ViewFinder.findChildViewById(contentView, R.id.tvTemp);
            if (textViewExt != null) {
                i = R.id.tvTime;
                TextViewExt textViewExt2 = (TextViewExt)ViewFinder.findChildViewById(contentView, R.id.tvTime);
                if (textViewExt2 != null) {
                    LinearLayout rootView = (LinearLayout) contentView;
                    // Passes the three found views along with the fixed value 15. onBindViewHolder
                    // then reaches them through the binding's icon, primaryText and secondaryText
                    // fields.
                    AppItemBinding binding = new AppItemBinding(rootView, imageView, textViewExt, textViewExt2, 15);
                    WeatherHourlyHolder holder = new WeatherHourlyHolder(binding.getRoot());
                    holder.binding = binding;
                    return holder;
                }
            }
        }
        // Reached only when one of the lookups came back null. The resource name of the ID left in
        // i is put in the message.
        String missingId = "Missing required view with ID: ".concat(contentView.getResources().getResourceName(i));
        throw new NullPointerException(missingId);
    }
}
