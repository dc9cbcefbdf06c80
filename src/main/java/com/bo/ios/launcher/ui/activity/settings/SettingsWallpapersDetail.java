/*
 * Shows one wallpaper passed in through the wallpaper, thumb and name extras, and closes at once
 * when the wallpaper URL is empty. Otherwise it binds the layout's views, loads the full image and
 * a blurred thumbnail background through Glide, and wires buttons for downloading and for choosing
 * lock, home or both. Downloads go through the system DownloadManager into the public Downloads
 * folder and are throttled to one every three seconds. A failed download asks for storage
 * permission with request code 123, and a refusal brings up a retry dialog. animateIn reveals the
 * set panel once per instance, and applyWallpaper shows progress, slides the panel away and queues
 * a task carrying the chosen WallpaperInfo.
 */
package com.bo.ios.launcher.ui.activity.settings;

import common.ConstantClickListener;

import android.app.DownloadManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.e_2;
import androidx.appcompat.widget.j_2;

import colors.ContextColors;

import base.AnimatorEndListener;
import base.ActivityTask;
import base.BaseActivity;
import base.ClickHandler;
import base.OnClickHandler;
import base.WallpaperInfo;

import blur.BlurTransform;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.manager.PermissionManager;
import com.bo.ios.launcher.ui.view.widget.StatusView;
import com.bumptech.glide.b_2;
import com.bumptech.glide.l_2;
import com.bumptech.glide.n_2;
import com.home.base.ads.Banner;
import com.home.base.view.TextViewExt;
import com.makeramen.roundedimageview.RoundedImageView;

import fade.FadeFactory;

import image.ImageSize;

import options.LoadOptions;

import tasks.TaskRunner;

import transition.ImageTransition;

import views.ViewBinder;

import loader.ImageLoadListener;

import log.AppLog;

import dialog.DialogHelper;

import theme.ThemeManager;

import bindings.WallpaperDetailBinding;

public class SettingsWallpapersDetail extends BaseActivity {
    public WallpaperDetailBinding binding;

    /**
     * These default to empty strings, so when the extras are missing or the lookup throws,
     * wallpaperUrl stays empty and onCreate finishes the activity.
     */
    public String name = "";
    public String wallpaperUrl = "";
    public String thumbUrl = "";
    public Bitmap bitmap;

    /**
     * Starting at 0 means the first tap always passes the three-second check, because the current
     * epoch time is far above 3000 ms.
     */
    public long lastDownloadTime = 0L;
    /**
     * Guards animateIn so the entrance animation runs at most once per activity instance.
     */
    public boolean entranceShown = false;

    @Override
    public final void initListeners() {
        // Each handler receives this activity and a code that tells its views apart: codes 0 and 1
        // go to the text and icon download controls, and code 2 goes to the set panel.
        binding.tvDownload.setOnClickListener(new OnClickHandler(this, 0));
        binding.ivDownload.setOnClickListener(new OnClickHandler(this, 1));
        binding.rlSet.setOnClickListener(new OnClickHandler(this, 2));
        binding.setLlContent.setOnClickListener(new ConstantClickListener(1));
        // Lock, home and both get ClickHandler codes 0, 1 and 2 in that order.
        binding.chooseLlLock.setOnClickListener(new ClickHandler(this, 0));
        binding.chooseLlHome.setOnClickListener(new ClickHandler(this, 1));
        binding.chooseLlBoth.setOnClickListener(new ClickHandler(this, 2));
    }

    @Override
    public final void applyTheme() {
        super.applyTheme();

        // Colors change only in dark mode. In light mode the layout's own colors stay as inflated.
        if (ThemeManager.getInstance().isDarkMode()) {
            binding.setLlContent.setBackgroundColor(ContextColors.getColor(this, R.color.black));
            binding.setIvLock.setColorFilter(ContextColors.getColor(this, R.color.Dark_TextColor));
            binding.setIvHome.setColorFilter(ContextColors.getColor(this, R.color.Dark_TextColor));
            binding.setIvBoth.setColorFilter(ContextColors.getColor(this, R.color.Dark_TextColor));
        }
    }

    public static void animateIn(SettingsWallpapersDetail detail) {
        // A second call returns here, so repeated triggers cannot restart the fade.
        if (detail.entranceShown) return;
        detail.entranceShown = true;

        // Below Android N only rlSet fades in. From N onward both rlSet and setLlContent are made
        // visible at zero alpha, and the rest is posted to setLlContent's message queue, so it
        // runs on a later pass of the UI thread.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            detail.binding.rlSet.setAlpha(0f);
            detail.binding.rlSet.setVisibility(View.VISIBLE);
            detail.binding.rlSet.animate()
                    .alpha(1f)
                    .setListener(new AnimatorEndListener(detail, 0))
                    .start();
        } else {
            detail.binding.rlSet.setAlpha(0f);
            detail.binding.rlSet.setVisibility(View.VISIBLE);
            detail.binding.setLlContent.setAlpha(0f);
            detail.binding.setLlContent.setVisibility(View.VISIBLE);
            detail.binding.setLlContent.post(new e_2(20, detail));
        }
    }

    // Shows progress, slides the choice panel away and applies the wallpaper in the background
    public static void applyWallpaper(SettingsWallpapersDetail detail, WallpaperInfo info) {
        // Progress is shown before the panel moves, so it stays visible while the queued task
        // works.
        detail.binding.pbSet.setVisibility(View.VISIBLE);
        // The slide runs only for a visible panel. Moving it down by its own height, for example
        // 400 px for a 400 px panel, puts it exactly one panel-height below its resting place.
        if (detail.binding.setLlContent.getVisibility() == View.VISIBLE) {
            detail.binding.setLlContent.animate()
                    .translationY(detail.binding.setLlContent.getHeight())
                    .setListener(new AnimatorEndListener(detail, 2))
                    .start();
        }
        // This replaces the OnClickHandler set in initListeners, so further taps on rlSet no
        // longer trigger code 2 while the task runs.
        detail.binding.rlSet.setOnClickListener(new ConstantClickListener(2));
        // The task gets this activity, the code 12 and the chosen WallpaperInfo.
        TaskRunner.execute(new j_2(detail, 12, info));
    }

    public static final int DEFAULT_VALUE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Any exception is swallowed here. For example, if getExtras() returns null, the resulting
        // NullPointerException leaves all three fields as empty strings.
        try {
            // Bundle.getString with a default returns "" when the key is absent or mapped to null.
            wallpaperUrl = getIntent().getExtras().getString("wallpaper", "");
            thumbUrl = getIntent().getExtras().getString("thumb", "");
            name = getIntent().getExtras().getString("name", "");

            AppLog.debug(wallpaperUrl);
            AppLog.debug(thumbUrl);
        } catch (Exception e) {
        }

        // TextUtils.isEmpty treats both null and "" as empty, so a missing URL closes the screen
        // before any layout is inflated.
        if (TextUtils.isEmpty(wallpaperUrl)) {
            finish();
            return;
        }

        // The layout is inflated without a parent so its root can be cast to RelativeLayout and
        // passed to setContentView.
        View inflate = this.getLayoutInflater().inflate(R.layout.activity_settings_wallpapers_detail, null, false);

        // id tracks the view being looked up, so the exception below names the first one that is
        // absent.
        int id = R.id.banner;
        Banner banner = (Banner) ViewBinder.findChildViewById(inflate, R.id.banner);
        if (banner != null) {
            id = R.id.choose_llBoth;
            LinearLayout chooseLlBoth = (LinearLayout) ViewBinder.findChildViewById(inflate, R.id.choose_llBoth);
            if (chooseLlBoth != null) {
                id = R.id.choose_llHome;
                LinearLayout chooseLlHome = (LinearLayout) ViewBinder.findChildViewById(inflate, R.id.choose_llHome);
                if (chooseLlHome != null) {
                    id = R.id.choose_llLock;
                    LinearLayout chooseLlLock = (LinearLayout) ViewBinder.findChildViewById(inflate, R.id.choose_llLock);
                    if (chooseLlLock != null) {
                        id = R.id.ivBgBlur;
                        ImageView ivBgBlur = (ImageView) ViewBinder.findChildViewById(inflate, R.id.ivBgBlur);
                        if (ivBgBlur != null) {
                            id = R.id.ivDownload;
                            ImageView ivDownload = (ImageView) ViewBinder.findChildViewById(inflate, R.id.ivDownload);
                            if (ivDownload != null) {
                                id = R.id.ivSet;
                                ImageView ivSet = (ImageView) ViewBinder.findChildViewById(inflate, R.id.ivSet);
                                if (ivSet != null) {
                                    id = R.id.ivWallpaper;
                                    RoundedImageView ivWallpaper = (RoundedImageView) ViewBinder.findChildViewById(inflate, R.id.ivWallpaper);
                                    if (ivWallpaper != null) {
                                        id = R.id.llInfo;
                                        LinearLayout llInfo = (LinearLayout) ViewBinder.findChildViewById(inflate, R.id.llInfo);
                                        if (llInfo != null) {
                                            id = R.id.pbSet;
                                            ProgressBar pbSet = (ProgressBar) ViewBinder.findChildViewById(inflate, R.id.pbSet);
                                            if (pbSet != null) {
                                                id = R.id.rlSet;
                                                RelativeLayout rlSet = (RelativeLayout) ViewBinder.findChildViewById(inflate, R.id.rlSet);
                                                if (rlSet != null) {
                                                    id = R.id.setIvBoth;
                                                    ImageView setIvBoth = (ImageView) ViewBinder.findChildViewById(inflate, R.id.setIvBoth);
                                                    if (setIvBoth != null) {
                                                        id = R.id.setIvHome;
                                                        ImageView setIvHome = (ImageView) ViewBinder.findChildViewById(inflate, R.id.setIvHome);
                                                        if (setIvHome != null) {
                                                            id = R.id.setIvLock;
                                                            ImageView setIvLock = (ImageView) ViewBinder.findChildViewById(inflate, R.id.setIvLock);
                                                            if (setIvLock != null) {
                                                                id = R.id.set_llContent;
                                                                LinearLayout setLlContent = (LinearLayout) ViewBinder.findChildViewById(inflate, R.id.set_llContent);
                                                                if (setLlContent != null) {
                                                                    id = R.id.statusView;
                                                                    StatusView statusView = (StatusView) ViewBinder.findChildViewById(inflate, R.id.statusView);
                                                                    if (statusView != null) {
                                                                        id = R.id.tvDownload;
                                                                        TextViewExt tvDownload = (TextViewExt) ViewBinder.findChildViewById(inflate, R.id.tvDownload);
                                                                        if (tvDownload != null) {
                                                                            id = R.id.tvFileContent;
                                                                            TextViewExt tvFileContent = (TextViewExt) ViewBinder.findChildViewById(inflate, R.id.tvFileContent);
                                                                            if (tvFileContent != null) {
                                                                                id = R.id.tvNameContent;
                                                                                TextViewExt tvNameContent = (TextViewExt) ViewBinder.findChildViewById(inflate, R.id.tvNameContent);
                                                                                if (tvNameContent != null) {
                                                                                    id = R.id.tvSet;
                                                                                    TextViewExt tvSet = (TextViewExt) ViewBinder.findChildViewById(inflate, R.id.tvSet);
                                                                                    if (tvSet != null) {
                                                                                        id = R.id.tvSizeContent;
                                                                                        TextViewExt tvSizeContent = (TextViewExt) ViewBinder.findChildViewById(inflate, R.id.tvSizeContent);
                                                                                        if (tvSizeContent != null) {
                                                                                            // The cast requires the layout root to be a
                                                                                            // RelativeLayout. The banner and statusView were
                                                                                            // required above but are not handed to the binding.
                                                                                            RelativeLayout root = (RelativeLayout) inflate;
                                                                                            // The constructor takes the views positionally, so
                                                                                            // this argument order must match
                                                                                            // WallpaperDetailBinding's parameter order.
                                                                                            binding = new WallpaperDetailBinding(root, chooseLlBoth, chooseLlHome, chooseLlLock, ivBgBlur, ivDownload, ivSet, ivWallpaper, pbSet, rlSet, setIvBoth, setIvHome, setIvLock, setLlContent, tvDownload, tvFileContent, tvNameContent, tvSet, tvSizeContent);
                                                                                            setContentView(root);

                                                                                            // Shows the name extra, which is empty when none was
                                                                                            // passed.
                                                                                            binding.tvNameContent.setText(name);

                                                                                            // Full wallpaper as a bitmap
                                                                                            n_2 bitmapManager = b_2.b(this).c(this);
                                                                                            l_2 bitmapRequest = new l_2(bitmapManager.w, bitmapManager, Bitmap.class, bitmapManager.x)
                                                                                                    .w(n_2.G)
                                                                                                    .C(wallpaperUrl);
                                                                                            // The listener is built with this activity and the
                                                                                            // code 2, and the request itself is passed alongside
                                                                                            // it.
                                                                                            bitmapRequest.B(new ImageLoadListener(this, 2), bitmapRequest);

                                                                                            // Blurred thumbnail as the background
                                                                                            n_2 thumbManager = b_2.b(this).c(this);
                                                                                            // The thumbnail is loaded as a Drawable and blurred
                                                                                            // with BlurTransform before it is placed in
                                                                                            // ivBgBlur.
                                                                                            l_2 thumbRequest = new l_2(thumbManager.w, thumbManager, Drawable.class, thumbManager.x)
                                                                                                    .C(thumbUrl)
                                                                                                    .w(new LoadOptions().transform(new BlurTransform(), true));
                                                                                            ImageTransition transition = new ImageTransition();
                                                                                            // The fade's duration and cross-fade flag come from
                                                                                            // the ImageSize built with 1 and are passed to
                                                                                            // FadeFactory.
                                                                                            ImageSize fade = new ImageSize(1);
                                                                                            transition.transitionFactory = new FadeFactory(fade.duration, fade.crossFade);
                                                                                            thumbRequest.E(transition).A(binding.ivBgBlur);

                                                                                            // ActivityTask with code 0 is queued here. The same
                                                                                            // class with code 1 serves as the retry action after
                                                                                            // a permission denial.
                                                                                            TaskRunner.execute(new ActivityTask(this, 0));

                                                                                            return;
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: ";
        message = message.concat(inflate.getResources().getResourceName(id));
        throw new NullPointerException(message);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 123 is the request code sent from downloadWallpaper's catch block, so only that request
        // is handled here.
        if (requestCode == 123) {
            // Only a still-failing check shows the dialog. A granted permission does nothing
            // further here, so the user has to tap download again.
            if (!PermissionManager.filesAndMediaCheck(this)) {
                DialogHelper.showDialog(this,
                        getString(R.string.home_permission_deny_title),
                        getString(R.string.home_permission_deny_msg),
                        getString(R.string.retry),
                        new ActivityTask(this, 1),
                        false);
            }
        }
    }

    public final void downloadWallpaper() {
        // Ignore repeated taps within three seconds
        if (System.currentTimeMillis() - lastDownloadTime <= 3000L) return;
        else lastDownloadTime = System.currentTimeMillis();

        try {
            Uri url = Uri.parse(wallpaperUrl);
            // The file name is the URL's last path segment. For example, a URL ending in
            // /img/sky.jpg with name Sky gives "/<app name>/Sky/sky.jpg".
            String pathName = "/" + getString(R.string.app_name) + "/" + name + "/" + url.getLastPathSegment();

            // The toast appears before the request is built, so it shows even when a later step
            // throws into the catch block.
            Toast.makeText(SettingsWallpapersDetail.this, Environment.DIRECTORY_DOWNLOADS + pathName + " " + getString(R.string.wallpaper_downloading), Toast.LENGTH_LONG).show();

            DownloadManager mgr = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(url);

            // The system notification stays visible while downloading and remains after the
            // download completes.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            request.setDescription(getString(R.string.app_name));
            request.setTitle(url.getLastPathSegment());
            // The relative path is resolved under the public Downloads directory of shared
            // external storage.
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, pathName);

            mgr.enqueue(request);
        } catch (Exception e) {
            AppLog.error(e);
            PermissionManager.filesAndMediaRequest(SettingsWallpapersDetail.this, 123);
        }
    }
}
