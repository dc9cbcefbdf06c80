/*
 * Shows one wallpaper in detail and lets the user download it or set it. handleIntent reads the
 * "type" extra and stores either a content Uri (type 0), a WallpaperItem (type 1) or a
 * WallpaperExtItem (type 2); onResume then fills the name, resolution and file-size fields from
 * that source and starts Glide loads, a full bitmap into ImageLoadCallback and, for the remote
 * types, a transformed thumbnail as background. The static helpers take the activity as argument
 * and work on its shared fields (binding, type, items, lastDownloadTime, revealed), so they depend
 * on handleIntent having filled them.
 */
package com.bo.ios.launcher.ui.activity.ios;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.f_2;
import androidx.activity.g_2;

import app.ui.widget.BlurDialogAction;

import base.BaseActivity;

import app.eltafen.HomeClickListener;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.manager.PermissionManager;
import com.bo.ios.launcher.model.ios.WallpaperExtItem;
import com.bo.ios.launcher.model.ios.WallpaperItem;
import com.bo.ios.launcher.ui.view.widget.NavigationView;
import com.bo.ios.launcher.ui.view.widget.StatusView;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.Glide;
import com.home.base.view.TextViewExt;
import com.makeramen.roundedimageview.RoundedImageView;

import app.compat.DialogUtils;

import effects.ImageTransform;

import app.ui.binding.SettingsViewHolder;

import logging.Logger2;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import views.ViewFinder;

import wallpaper.ActionClickListener;
import wallpaper.ActivityClickListener;
import wallpaper.AnimatorListener;
import wallpaper.ImageLoadCallback;
import wallpaper.ItemListener;

import tasks.TaskRunner;

public class WallpapersDetailActivity extends BaseActivity {
    /**
     * Type used when the intent carries no "type" extra; 0 selects the local Uri path.
     */
    public static final int defaultType = 0;

    public SettingsViewHolder binding;
    public Bitmap bitmap;
    /**
     * Source selector: 0 reads uri, 1 reads wallpaperItem, 2 reads wallpaperExtItem; any other
     * value makes onResume fill nothing.
     */
    public int type = defaultType;
    /**
     * Set only for type 0, from the intent's data.
     */
    public Uri uri = null;
    public WallpaperItem wallpaperItem;
    public WallpaperExtItem wallpaperExtItem;

    //Anti spam download
    public long lastDownloadTime = 0;

    // animation
    public boolean revealed = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // status bar
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        // init ui
        View view = getLayoutInflater().inflate(R.layout.activity_wallpapers_detail, null, false);
        // Each required child is looked up in turn and the first missing one aborts creation, so
        // the binding built below never holds a null view.
        LinearLayout chooseLlBoth = (LinearLayout) ViewFinder.findChildViewById(view, R.id.choose_llBoth);
        if (chooseLlBoth == null) {
            throw missingView(view, R.id.choose_llBoth);
        }
        LinearLayout chooseLlHome = (LinearLayout) ViewFinder.findChildViewById(view, R.id.choose_llHome);
        if (chooseLlHome == null) {
            throw missingView(view, R.id.choose_llHome);
        }
        LinearLayout chooseLlLock = (LinearLayout) ViewFinder.findChildViewById(view, R.id.choose_llLock);
        if (chooseLlLock == null) {
            throw missingView(view, R.id.choose_llLock);
        }
        ImageView ivBgBlur = (ImageView) ViewFinder.findChildViewById(view, R.id.ivBgBlur);
        if (ivBgBlur == null) {
            throw missingView(view, R.id.ivBgBlur);
        }
        ImageView ivDownload = (ImageView) ViewFinder.findChildViewById(view, R.id.ivDownload);
        if (ivDownload == null) {
            throw missingView(view, R.id.ivDownload);
        }
        ImageView ivSet = (ImageView) ViewFinder.findChildViewById(view, R.id.ivSet);
        if (ivSet == null) {
            throw missingView(view, R.id.ivSet);
        }
        RoundedImageView ivWallpaper = (RoundedImageView) ViewFinder.findChildViewById(view, R.id.ivWallpaper);
        if (ivWallpaper == null) {
            throw missingView(view, R.id.ivWallpaper);
        }
        LinearLayout llInfo = (LinearLayout) ViewFinder.findChildViewById(view, R.id.llInfo);
        if (llInfo == null) {
            throw missingView(view, R.id.llInfo);
        }
        NavigationView navigationView = (NavigationView) ViewFinder.findChildViewById(view, R.id.navigationView);
        if (navigationView == null) {
            throw missingView(view, R.id.navigationView);
        }
        ProgressBar pbSet = (ProgressBar) ViewFinder.findChildViewById(view, R.id.pbSet);
        if (pbSet == null) {
            throw missingView(view, R.id.pbSet);
        }
        RelativeLayout rlSet = (RelativeLayout) ViewFinder.findChildViewById(view, R.id.rlSet);
        if (rlSet == null) {
            throw missingView(view, R.id.rlSet);
        }
        ImageView setIvBoth = (ImageView) ViewFinder.findChildViewById(view, R.id.setIvBoth);
        if (setIvBoth == null) {
            throw missingView(view, R.id.setIvBoth);
        }
        ImageView setIvHome = (ImageView) ViewFinder.findChildViewById(view, R.id.setIvHome);
        if (setIvHome == null) {
            throw missingView(view, R.id.setIvHome);
        }
        ImageView setIvLock = (ImageView) ViewFinder.findChildViewById(view, R.id.setIvLock);
        if (setIvLock == null) {
            throw missingView(view, R.id.setIvLock);
        }
        LinearLayout setLlContent = (LinearLayout) ViewFinder.findChildViewById(view, R.id.set_llContent);
        if (setLlContent == null) {
            throw missingView(view, R.id.set_llContent);
        }
        StatusView statusView = (StatusView) ViewFinder.findChildViewById(view, R.id.statusView);
        if (statusView == null) {
            throw missingView(view, R.id.statusView);
        }
        TextViewExt tvDownload = (TextViewExt) ViewFinder.findChildViewById(view, R.id.tvDownload);
        if (tvDownload == null) {
            throw missingView(view, R.id.tvDownload);
        }
        TextViewExt tvFileContent = (TextViewExt) ViewFinder.findChildViewById(view, R.id.tvFileContent);
        if (tvFileContent == null) {
            throw missingView(view, R.id.tvFileContent);
        }
        TextViewExt tvNameContent = (TextViewExt) ViewFinder.findChildViewById(view, R.id.tvNameContent);
        if (tvNameContent == null) {
            throw missingView(view, R.id.tvNameContent);
        }
        TextViewExt tvSet = (TextViewExt) ViewFinder.findChildViewById(view, R.id.tvSet);
        if (tvSet == null) {
            throw missingView(view, R.id.tvSet);
        }
        TextViewExt tvSizeContent = (TextViewExt) ViewFinder.findChildViewById(view, R.id.tvSizeContent);
        if (tvSizeContent == null) {
            throw missingView(view, R.id.tvSizeContent);
        }
        // The cast requires the layout root to be a RelativeLayout.
        RelativeLayout root = (RelativeLayout) view;
        // Arguments must follow the SettingsViewHolder constructor order exactly, since most are
        // plain views and a swap would not fail to compile.
        binding = new SettingsViewHolder(root, chooseLlBoth, chooseLlHome, chooseLlLock, ivBgBlur, ivDownload,
                ivSet, ivWallpaper, llInfo, navigationView, pbSet, rlSet, setIvBoth, setIvHome, setIvLock,
                setLlContent, statusView, tvDownload, tvFileContent, tvNameContent, tvSet, tvSizeContent);
        // handleIntent runs right after and may call finish() when the intent lacks its wallpaper
        // data.
        setContentView(root);
        // load data
        handleIntent(getIntent());
    }

    /**
     * Returns rather than throws, so each call site writes throw and the compiler sees that branch
     * end; getResourceName gives the readable package:type/entry form of the id.
     */
    private static NullPointerException missingView(View view, int id) {
        return new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * ActivityClickListener codes 0, 1 and 2 go to the download text, download icon and set area;
     * ActionClickListener codes 0, 1 and 2 go to the lock, home and both choices.
     */
    @Override
    public final void setListeners() {
        ((TextViewExt) binding.tvDownload).setOnClickListener(new ActivityClickListener(this, 0));
        ((ImageView) binding.ivDownload).setOnClickListener(new ActivityClickListener(this, 1));
        ((RelativeLayout) binding.rlSet).setOnClickListener(new ActivityClickListener(this, 2));
        ((LinearLayout) binding.setLlContent).setOnClickListener(new HomeClickListener(2));
        ((LinearLayout) binding.chooseLlLock).setOnClickListener(new ActionClickListener(this, 0));
        ((LinearLayout) binding.chooseLlHome).setOnClickListener(new ActionClickListener(this, 1));
        ((LinearLayout) binding.chooseLlBoth).setOnClickListener(new ActionClickListener(this, 2));
    }

    /**
     * Lets a reused instance switch wallpapers: the new intent replaces the stored source, and
     * onResume, which follows, reloads the images.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 123 is the code downloadWallpaper uses when a download fails; if files and media access
        // is still not granted, a non-cancelable dialog with a retry button is shown.
        if (requestCode == 123 && !PermissionManager.filesAndMediaCheck(this)) {
            DialogUtils.showDialog(this,
                    getString(R.string.home_permission_deny_title),
                    getString(R.string.home_permission_deny_msg),
                    getString(R.string.retry),
                    new androidx.activity.b_2(11, this),
                    null,
                    false);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        //load wallpaper
        // Type 0 is a local file. The name shows "N/A", the size field is left untouched, and the
        // download controls are hidden.
        if (type == 0) {
            ((TextViewExt) binding.tvNameContent).setText("N/A");
            try {
                long file_size;
                // If the resolver returns null, getLength throws and the catch below shows "?"
                // instead of a size.
                try (AssetFileDescriptor afd = getApplicationContext().getContentResolver().openAssetFileDescriptor(uri, "r")) {
                    file_size = afd.getLength();
                }
                ((TextViewExt) binding.tvFileContent).setText(Logger2.formatSize(file_size));
            } catch (Exception ex) {
                f_2.x(ex, new StringBuilder("get file size "));
                ((TextViewExt) binding.tvFileContent).setText("?");
            }

            ((TextViewExt) binding.tvDownload).setVisibility(View.GONE);
            ((ImageView) binding.ivDownload).setVisibility(View.GONE);
            // Glide.with(this) ties the load to this activity's lifecycle, so it is dropped when
            // the activity is destroyed.
            RequestBuilder request = Glide.with(this)
                    .asBitmap()
                    .load(uri);
            // The full image is loaded as a Bitmap and handed to callback 0 on the main thread.
            request.into(new ImageLoadCallback(this, 0));
        } else if (type == 1 || type == 2) {
            // Both are always overwritten below, because this branch runs only for types 1 and 2.
            String urlImg = "";
            String urlImgBg = "";
            //Get urlImg urlImgBg
            if (type == 1) {
                ((TextViewExt) binding.tvNameContent).setText(wallpaperItem.getName());
                ((TextViewExt) binding.tvSizeContent).setText(wallpaperItem.getWidth() + " x " + wallpaperItem.getHeight());
                ((TextViewExt) binding.tvFileContent).setText(Logger2.formatSize(wallpaperItem.getSize()));
                // Type 1 shows the full wallpaper URL and uses the thumb URL only for the
                // background.
                urlImg = wallpaperItem.getWallpaper();
                urlImgBg = wallpaperItem.getThumb();
            } else if (type == 2) {
                ((TextViewExt) binding.tvNameContent).setText(wallpaperExtItem.getAuthor());
                ((TextViewExt) binding.tvSizeContent).setText(wallpaperExtItem.getVariations().getAdapted().getResolution().getWidth() + " x " + wallpaperExtItem.getVariations().getAdapted().getResolution().getHeight());
                ((TextViewExt) binding.tvFileContent).setText(Logger2.formatSize(wallpaperExtItem.getVariations().getAdapted().getSize()));
                // Type 2 takes the size, resolution and full image from the adapted variation and
                // the background from preview_small; an adapted resolution of 1080 by 2340 shows
                // as "1080 x 2340".
                urlImg = wallpaperExtItem.getVariations().getAdapted().getUrl();
                urlImgBg = wallpaperExtItem.getVariations().getPreview_small().getUrl();
            }

            //This for Image Original
            RequestBuilder request = Glide.with(this)
                    .asBitmap()
                    .load(urlImg);
            // Callback code 1 marks the remote full image, as opposed to code 0 for the local Uri.
            request.into(new ImageLoadCallback(this, 1));

            //This for Image small
            RequestBuilder thumbRequest = Glide.with(this)
                    .as(Drawable.class)
                    .load(urlImgBg);
            // ImageTransform(1) is applied to the thumbnail, which then cross-fades into ivBgBlur.
            ImageTransform transform = new ImageTransform(1);
            thumbRequest.apply((RequestOptions) new RequestOptions().transform(transform))
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into((ImageView) binding.ivBgBlur);
        }
    }

    public final void handleIntent(Intent intent) {
        try {
            // With no extras getExtras() is null and the exception is swallowed, so type keeps its
            // previous value, defaultType on the first call.
            type = intent.getExtras().getInt("type", defaultType);
        } catch (Exception e) {
        }
        // Type 0 needs intent data; without it the activity finishes.
        if (type == 0) {
            uri = intent.getData();
            Log.v("AlexM", "inUri " + uri);
            if (uri == null) {
                finish();
            }
        } else if (type == 1) {
            // A failed cast is swallowed and leaves the previous item in place, while a missing
            // extra yields null and finishes the activity.
            try {
                wallpaperItem = (WallpaperItem) intent.getSerializableExtra("item");
            } catch (Exception e) {
            }
            if (wallpaperItem == null) {
                finish();
                return;
            }
            Log.v("AlexM", "wallpaperItem " + wallpaperItem);
        } else if (type == 2) {
            // Same handling as type 1, for the WallpaperExtItem form.
            try {
                wallpaperExtItem = (WallpaperExtItem) intent.getSerializableExtra("item");
            } catch (Exception e) {
            }
            if (wallpaperExtItem == null) {
                finish();
                return;
            }
            Logger2.log("wallpaperExtItem " + wallpaperExtItem);
        }
    }


    /**
     * Throttles taps to one download per 3000 ms: with an accepted tap at 10000 ms, a tap at 12500
     * is ignored (2500 is not above 3000) and one at 13001 is accepted. The timestamp is set
     * before the attempt, so a failed attempt also starts the window.
     */
    public static void downloadWallpaper(WallpapersDetailActivity ctx) {
        if ((System.currentTimeMillis() - ctx.lastDownloadTime) > 3000) {
            ctx.lastDownloadTime = System.currentTimeMillis();

            try { //Save download
                String name;
                Uri uri = null;
                if (ctx.type == 1) {
                    uri = Uri.parse(ctx.wallpaperItem.getWallpaper());
                    // Builds the destination under Downloads as /<app name>/<item name>/<last URL
                    // segment>; an item named Sky at a URL ending in a.jpg lands in /<app
                    // name>/Sky/a.jpg.
                    name = "/" + ctx.getString(R.string.app_name) + "/" + ctx.wallpaperItem.getName() + "/" + uri.getLastPathSegment();
                } else if (ctx.type == 2) {
                    uri = Uri.parse(ctx.wallpaperExtItem.getVariations().getAdapted().getUrl());
                    // Type 2 has no item-name folder, so the file lands directly in the app-name
                    // folder.
                    name = "/" + ctx.getString(R.string.app_name) + "/" + uri.getLastPathSegment();
                } else
                    name = "";

                // DIRECTORY_DOWNLOADS is "Download", so the toast shows the path relative to
                // external storage, such as Download/<app name>/a.jpg.
                Toast.makeText(ctx, Environment.DIRECTORY_DOWNLOADS + name + " " + ctx.getString(R.string.wallpaper_downloading), Toast.LENGTH_LONG
                ).show();

                DownloadManager.Request request = new DownloadManager.Request(uri);
                // The system notification stays visible while downloading and after completion.
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                request.setDescription(ctx.getString(R.string.app_name));
                request.setTitle(uri.getLastPathSegment());
                // The subfolders in name are created under the public Downloads directory.
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name);

                // DownloadManager performs the transfer itself, so the file still arrives if this
                // activity closes.
                DownloadManager manager = (DownloadManager) ctx.getSystemService(Context.DOWNLOAD_SERVICE);

                manager.enqueue(request);
            } catch (Exception e) {
                // Any failure in building or enqueueing the request is logged and turned into a
                // files and media permission request with code 123, answered in
                // onRequestPermissionsResult.
                Logger2.logException(e);
                PermissionManager.filesAndMediaRequest(ctx, 123);
            }
        }
    }

    /**
     * Shows the progress bar, slides the choice panel out if it is showing, replaces the set
     * area's click handler from setListeners, then hands the work to BlurDialogAction on
     * TaskRunner with co passed through.
     */
    public static void startSetWallpaper(WallpapersDetailActivity ctx, ItemListener co) {
        ((ProgressBar) ctx.binding.pbSet).setVisibility(View.VISIBLE);
        // Only a visible panel is animated; a hidden one is left where it is.
        if (((LinearLayout) ctx.binding.setLlContent).getVisibility() == View.VISIBLE) {
            ((LinearLayout) ctx.binding.setLlContent).animate()
                    .translationY(((LinearLayout) ctx.binding.setLlContent).getHeight())
                    .setListener(new AnimatorListener(ctx, 1))
                    .start();
        }
        ((RelativeLayout) ctx.binding.rlSet).setOnClickListener(new HomeClickListener(3));

        TaskRunner.execute(new BlurDialogAction(ctx, 13, co));
    }

    public static void revealContent(WallpapersDetailActivity ctx) {
        // The flag is set before any view work, so a second call returns at once even while the
        // first animation is still running.
        if (!ctx.revealed) {
            ctx.revealed = true;
            // On API 24 and later both the set area and the choice panel are made visible at alpha
            // 0, and the next step is posted to the panel rather than run directly, so it runs on
            // a later turn of the main loop after the visibility change.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                ((RelativeLayout) ctx.binding.rlSet).setAlpha(0);
                ((RelativeLayout) ctx.binding.rlSet).setVisibility(View.VISIBLE);

                ((LinearLayout) ctx.binding.setLlContent).setAlpha(0);
                ((LinearLayout) ctx.binding.setLlContent).setVisibility(View.VISIBLE);
                ((LinearLayout) ctx.binding.setLlContent).post(new g_2(23, ctx));
            } else {
                ((RelativeLayout) ctx.binding.rlSet).setAlpha(0f);
                ((RelativeLayout) ctx.binding.rlSet).setVisibility(View.VISIBLE);
                ((RelativeLayout) ctx.binding.rlSet).animate()
                        .alpha(1f)
                        .setListener(new AnimatorListener(ctx, 2))
                        .start();
            }
        }
    }
}
