/*
 * Shows one row per daily forecast. onCreateViewHolder inflates the daily row layout, looks up its
 * four required children and wraps them in a DailyItemBinding stored on the holder.
 * onBindViewHolder fills those views with the short weekday name, the icon, the phrase and the
 * minimum-to-maximum temperature. The days list must be set before the RecyclerView queries the
 * adapter.
 */
package app.wallpaper.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.recycler.BaseAdapter;
import app.recycler.BaseViewHolder;
import app.ui.binding.DailyItemBinding;
import app.util.Interpolations;
import views.ViewFinder;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.manager.WeatherManager;
import com.home.base.view.TextViewExt;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public final class WeatherDailyAdapter extends BaseAdapter {

    public ArrayList<WeatherManager.WeatherDaily> days;

    @Override
    public int getItemCount() { return days.size(); }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        WeatherDailyHolder holder2 = (WeatherDailyHolder) holder;

        WeatherManager.WeatherDaily _week = days.get(position);
        Calendar calendar = Calendar.getInstance();
        // EpochDate is in seconds. Widening to long before multiplying by 1000 avoids int
        // overflow: 3,000,000 seconds is 3,000,000,000 ms, which is above the int maximum of
        // 2,147,483,647.
        calendar.setTimeInMillis(((long) _week.EpochDate) * 1000);
        // The short weekday name, such as "Mon", follows the device's default locale.
        String dayName = calendar.getDisplayName(Calendar.DAY_OF_WEEK,
                Calendar.SHORT, Locale.getDefault());
        holder2.binding.tvDate.setText(dayName);
        holder2.binding.ivIcon.setImageResource(WeatherManager.getIcon(_week.Day.Icon));
        holder2.binding.tvWeatherText.setText(_week.Day.IconPhrase);
        // For a minimum of 12 and a maximum of 20, the text reads "12° - 20°".
        holder2.binding.tvTemp.setText(_week.Temperature.getMinimum() + "° - " + _week.Temperature.getMaximum() + "°");

    }

    @Override
    public BaseViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        // The row is inflated with the parent for layout params but not attached, which
        // RecyclerView requires.
        View contentView = Interpolations.inflate(parent, R.layout.item_activity_weather_daily, parent, false);
        // i always holds the ID being looked up, so the error below names the first required child
        // that is missing. The lookups go in the order icon, date, temperature, phrase.
        int i = R.id.ivIcon;
        ImageView imageView = (ImageView)ViewFinder.findChildViewById(contentView, R.id.ivIcon);
        if (imageView != null) {
            i =  R.id.tvDate;
            TextViewExt textViewExt = (TextViewExt)ViewFinder.findChildViewById(contentView, R.id.tvDate);
            if (textViewExt != null) {
                i =  R.id.tvTemp;
                TextViewExt textViewExt2 = (TextViewExt)ViewFinder.findChildViewById(contentView, R.id.tvTemp);
                if (textViewExt2 != null) {
                    i = R.id.tvWeatherText;
                    TextViewExt textViewExt3 = (TextViewExt)ViewFinder.findChildViewById(contentView, R.id.tvWeatherText);
                    if (textViewExt3 != null) {
                        // The layout's root must be a LinearLayout for this cast to succeed.
                        LinearLayout rootView = (LinearLayout)contentView;
                        DailyItemBinding binding = new DailyItemBinding((LinearLayout)rootView, imageView, textViewExt, textViewExt2, textViewExt3);
                        WeatherDailyHolder holder = new WeatherDailyHolder(rootView);
                        holder.binding = binding;
                        return holder;
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the ID into its full
        // resource name for the message.
        String missingId = "Missing required view with ID: ".concat(contentView.getResources().getResourceName(i));
        throw new NullPointerException(missingId);

    }
}
