package app.settings.adapter;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.ui.view.widget.AppItemViewLite;

import app.base.AppContext;
import app.ui.items.AppItemBinding;
import app.util.Logger2;
import c0.i_2;
import ui.list.adapters.MultiTypeAdapter;
import y1.k1_2;

/**
 * Holder for an icon pack row with a default button and a download button.
 */
public final class IconPackViewHolder extends k1_2 {
    public final MultiTypeAdapter adapter;

    public final AppItemBinding binding;

    public IconPackViewHolder(MultiTypeAdapter adapter, AppItemBinding binding) {
        super(binding.getRoot());

        this.adapter = adapter;
        this.binding = binding;

        ((AppItemViewLite) this.binding.defaultButton).setBorder(i_2.b(AppContext.context, R.color.colorAccent), Logger2.dpToPx(AppContext.context, 10));
        ((AppItemViewLite) this.binding.downloadButton).setBorder(i_2.b(AppContext.context, R.color.colorAccent), Logger2.dpToPx(AppContext.context, 10));

        ((AppItemViewLite) this.binding.defaultButton).setOnClickListener(new IconPackClickListener(this, 0));

        ((AppItemViewLite) this.binding.downloadButton).setOnClickListener(new IconPackClickListener(this, 1));
    }
}
