/*
 * Binds one icon-pack row that shows two AppItemViewLite views. Both get the accent colour and a
 * 10 dp corner radius converted to pixels. Taps on the second view go to IconPackClickListener
 * action 0, which deletes the pack icon file. Taps on the first view go to action 1, which
 * downloads it.
 */
package app.settings.adapter;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.ui.view.widget.AppItemViewLite;

import core.AppContext;
import app.ui.items.AppItemBinding;
import logging.Logger2;
import androidx.core.content.ContextCompat;
import ui.list.adapters.MultiTypeAdapter;
import androidx.recyclerview.widget.RecyclerView;

public final class IconPackViewHolder extends RecyclerView.ViewHolder {
    public final MultiTypeAdapter adapter;

    public final AppItemBinding binding;

    public IconPackViewHolder(MultiTypeAdapter adapter, AppItemBinding binding) {
        super(binding.getRoot());

        this.adapter = adapter;
        this.binding = binding;

        ((AppItemViewLite) this.binding.secondView).setRoundStyle(ContextCompat.getColor(AppContext.context, R.color.colorAccent), Logger2.dpToPx(AppContext.context, 10));
        ((AppItemViewLite) this.binding.firstView).setRoundStyle(ContextCompat.getColor(AppContext.context, R.color.colorAccent), Logger2.dpToPx(AppContext.context, 10));

        ((AppItemViewLite) this.binding.secondView).setOnClickListener(new IconPackClickListener(this, 0));

        ((AppItemViewLite) this.binding.firstView).setOnClickListener(new IconPackClickListener(this, 1));
    }
}
