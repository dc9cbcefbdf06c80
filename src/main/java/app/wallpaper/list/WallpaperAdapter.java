/*
 * Binds each wallpaper's thumbnail into a square item view. Each bind loads the thumb URL through
 * Glide as a Drawable, shows the placeholder drawable while loading, cross-fades it in, and
 * applies SizedTransformation and then BasicTransformation. The public fields must be set before
 * the list is shown, and itemWidth and itemHeight also size each holder's icon when it is created.
 */
package app.wallpaper.list;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.AppItemViewBinding;
import app.drawable.HighlightDrawable;
import app.recycler.BaseAdapter;
import app.recycler.BaseViewHolder;
import app.transform.BasicTransformation;
import app.transform.SizedTransformation;

import com.bo.ios.launcher.model.ios.WallpaperItem;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public final class WallpaperAdapter extends BaseAdapter {
    public ArrayList<WallpaperItem> wallpapers;
    public Context context;
    public int itemWidth, itemHeight;
    public HighlightDrawable requestOptions;

    @Override
    public int getItemCount() { return wallpapers.size(); }
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        WallpaperHolder bdViewHolder = (WallpaperHolder) holder;
        RequestBuilder rb = ((RequestBuilder) Glide.with(context)
                .as(Drawable.class)
                .load(wallpapers.get(position).getThumb())
                .placeholder(requestOptions))
                .transition(DrawableTransitionOptions.withCrossFade());

        // MultiTransformation runs its parts in the order given, so the sizing step happens before
        // BasicTransformation.
        MultiTransformation transformation = new MultiTransformation(new SizedTransformation(itemWidth, itemHeight), new BasicTransformation());
        RequestOptions rtv = (RequestOptions) new RequestOptions().transform(transformation);
        // The options are merged into the request builder, and into() cancels any earlier load on
        // the same ImageView, so a recycled holder does not show the previous item's image.
        rb.apply(rtv).into((ImageView) bdViewHolder.binding.ivIcon);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        // Inflates the shared item layout into the parent. The holder constructor sizes the icon
        // from this adapter's itemWidth and itemHeight, so those must be set before the first
        // holder is created.
        return new WallpaperHolder(this, AppItemViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent));
    }
}
