/*
 * Either assembles a chain of dependent values from four injected objects, or holds the views of
 * one of two screens, using the same nineteen final generic fields. The value constructor builds
 * each field from earlier ones, and it ends in statusView, which combines most of the chain. The
 * two view constructors only store widgets. A field's meaning therefore depends on which
 * constructor ran, and callers must cast it accordingly.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;

import com.bo.ios.launcher.ui.view.widget.NavigationView;
import com.bo.ios.launcher.ui.view.widget.SettingsActionbar;
import com.bo.ios.launcher.ui.view.widget.StatusView;
import com.google.android.gms.internal.ads.df;
import com.google.android.gms.internal.ads.eg1;
import com.google.android.gms.internal.ads.j00;
import com.google.android.gms.internal.ads.k00;
import com.google.android.gms.internal.ads.kg1;
import com.google.android.gms.internal.ads.l00;
import com.google.android.gms.internal.ads.lw;
import com.google.android.gms.internal.ads.m00;
import com.google.android.gms.internal.ads.mg1;
import com.google.android.gms.internal.ads.qz;
import com.google.android.gms.internal.ads.rw;
import com.google.android.gms.internal.ads.rz;
import com.google.android.gms.internal.ads.s10;
import com.google.android.gms.internal.ads.uv;
import com.google.android.gms.internal.ads.y00;
import com.google.android.gms.internal.ads.y20;
import com.google.android.gms.internal.ads.z60;
import com.home.base.ads.Banner;
import com.home.base.view.TextViewExt;
import com.makeramen.roundedimageview.RoundedImageView;
import com.xw.repo.BubbleSeekBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import di.ProviderFactory;

public final class SettingsViewHolder {
    public Object tag;
    public Object payload;
    public Object extra;
    // The views of activity_wallpapers_detail under the names WallpapersDetailActivity reads; only
    // the view-mode constructor sets them. overlayLayout is rlSet and bottomPanel is setLlContent.
    public Object chooseLlBoth;
    public Object chooseLlHome;
    public Object chooseLlLock;
    public Object ivBgBlur;
    public Object ivDownload;
    public Object pbSet;
    public Object rlSet;
    public Object overlayLayout;
    public Object setLlContent;
    public Object bottomPanel;
    public Object tvDownload;
    public Object tvFileContent;
    public Object tvNameContent;
    public Object tvSizeContent;
    public Object ivWallpaper;
    public final Object headerLayout;
    public final Object footerLayout;
    public final Object navigationLayout;
    public final Object avatarImage;
    public final Object logoImage;
    public final Object iconImage;
    public final Object profileImage;
    public final Object settingsList;
    public final Object progressBar;
    public final Object actionContainer;
    public final Object switchOne;
    public final Object seekBar;
    public final Object scrollView;
    public final Object statusView;
    public final Object titleText;
    public final Object subtitleText;
    public final Object valueText;
    public final Object hintText;
    public final Object captionText;

    /**
     * Value mode. profileImage refers to this object, and each later field is built from fields
     * assigned above it, so the statement order must stay. seekBar gathers nine earlier values,
     * and statusView, built last, combines seekBar and scrollView with a qz from bannerFlipper and
     * overlayBlur's h field.
     */
    public SettingsViewHolder(lw overlayBlur, rw blurButtons, uv module, z60 bannerFlipper) {
        this.profileImage = this;
        this.actionContainer = overlayBlur;
        this.navigationLayout = blurButtons;
        this.settingsList = new m00(module);
        j00 firstProvider = new j00(module);
        int ignored = kg1.c;
        List emptyList = Collections.emptyList();
        // Capacity 2 matches the two entries added, n1 and o1, which form the second list of the
        // kg1; the first list stays empty.
        ArrayList arrayList = new ArrayList<>(2);
        arrayList.add(blurButtons.n1);
        arrayList.add(blurButtons.o1);
        this.avatarImage = new kg1(emptyList, arrayList);
        this.logoImage = ProviderFactory.createProvider((kg1) this.avatarImage, 23);
        // Both lists are sized to the four entries each receives. The first gets F1, H1, I1 and
        // J1, and the second gets G1, Q1, R1 and S1, added in interleaved order below.
        ArrayList individualList = new ArrayList<>(4);
        ArrayList collectionList = new ArrayList<>(4);
        individualList.add(blurButtons.F1);
        collectionList.add(blurButtons.G1);
        individualList.add(blurButtons.H1);
        individualList.add(blurButtons.I1);
        collectionList.add(blurButtons.Q1);
        collectionList.add(blurButtons.R1);
        collectionList.add(blurButtons.S1);
        individualList.add(blurButtons.J1);
        this.iconImage = new kg1(individualList, collectionList);
        // logoImage and titleText come from the same factory over different kg1 values, with 23
        // and 25 as the second argument.
        this.titleText = ProviderFactory.createProvider((kg1) this.iconImage, 25);
        this.subtitleText = new k00(module);
        this.valueText = new l00(module);
        // hintText takes subtitleText and valueText, so those two must be created before it.
        this.hintText = new s10(firstProvider, (mg1) this.subtitleText, blurButtons.Z0, (mg1) this.valueText, blurButtons.o);
        this.captionText = eg1.c(com.google.android.gms.internal.ads.n_2.S);
        // Single-entry lists: V1 goes into the first list and U1 into the second, the reverse of
        // the order in which they are added.
        ArrayList singleList = new ArrayList<>(1);
        ArrayList singleCollectionList = new ArrayList<>(1);
        singleCollectionList.add(blurButtons.U1);
        singleList.add(blurButtons.V1);
        this.progressBar = new kg1(singleList, singleCollectionList);
        // switchOne wraps progressBar in a y20, so it must follow that assignment.
        this.switchOne = new y20((mg1) this.progressBar);
        List emptyList2 = Collections.emptyList();
        ArrayList arrayList2 = new ArrayList<>(1);
        arrayList2.add(blurButtons.C1);
        // An empty first list and C1 alone in the second; footerLayout then passes this through
        // the set-provider factory with 5.
        this.headerLayout = new kg1(emptyList2, arrayList2);
        this.footerLayout = ProviderFactory.createSetProvider((kg1) this.headerLayout, 5);
        this.seekBar = new y00((mg1) this.settingsList, firstProvider, (mg1) this.logoImage, (mg1) this.titleText, blurButtons.T1, (mg1) this.hintText, (mg1) this.captionText, (mg1) this.switchOne, (mg1) this.footerLayout);
        // bannerFlipper feeds two values: scrollView as an rz, and a qz that is kept local for
        // statusView.
        this.scrollView = new rz(bannerFlipper);
        qz qzProvider = new qz(bannerFlipper);
        this.statusView = eg1.c(new df((mg1) this.seekBar, (mg1) this.scrollView, qzProvider, overlayBlur.h, 3));
    }

    /**
     * Wallpapers-detail mode. navigationLayout holds the third LinearLayout, not the
     * NavigationView, and statusView holds subtitleContainer, not the StatusView argument.
     * hintText and iconImage get no alias among the named fields, and ivWallpaper is the
     * RoundedImageView.
     */
    public SettingsViewHolder(RelativeLayout root, LinearLayout headerLayout, LinearLayout footerLayout, LinearLayout settingsListElement, ImageView avatarView, ImageView logoView, ImageView iconView, RoundedImageView profileImageView, LinearLayout settingsListInner, NavigationView navigationView, ProgressBar progressBar, RelativeLayout actionContainer, ImageView switchView, ImageView seekBarView, ImageView scrollViewWrapper, LinearLayout subtitleContainer, StatusView statusView, TextViewExt titleText, TextViewExt subtitleText, TextViewExt valueText, TextViewExt hintText, TextViewExt captionText) {
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.navigationLayout = settingsListElement;
        this.avatarImage = avatarView;
        this.logoImage = logoView;
        this.iconImage = iconView;
        this.profileImage = profileImageView;
        this.settingsList = settingsListInner;
        this.progressBar = progressBar;
        this.actionContainer = actionContainer;
        this.switchOne = switchView;
        this.seekBar = seekBarView;
        this.scrollView = scrollViewWrapper;
        this.statusView = subtitleContainer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.hintText = hintText;
        this.captionText = captionText;
        this.chooseLlBoth = headerLayout;
        this.chooseLlHome = footerLayout;
        this.chooseLlLock = settingsListElement;
        this.ivBgBlur = avatarView;
        this.ivDownload = logoView;
        this.pbSet = progressBar;
        this.rlSet = actionContainer;
        this.overlayLayout = actionContainer;
        this.setLlContent = subtitleContainer;
        this.bottomPanel = subtitleContainer;
        this.tvDownload = titleText;
        this.tvFileContent = subtitleText;
        this.tvNameContent = valueText;
        this.tvSizeContent = captionText;
        this.ivWallpaper = profileImageView;
    }

    /**
     * Third view layout. The generic names are reused loosely: settingsList holds the actionbar,
     * progressBar a TextViewExt, statusView the Switch, and switchOne its label. Neither the
     * Banner nor the StatusView argument is kept.
     */
    public SettingsViewHolder(RelativeLayout root, SettingsActionbar actionbar, Banner banner, ImageView avatarView, TextViewExt titleView, ImageView logoView, TextViewExt subtitleView, RelativeLayout actionLayout, RelativeLayout navigationView, RelativeLayout profileView, ImageView iconView, TextViewExt valueView, TextViewExt hintView, LinearLayout headerView, LinearLayout footerView, TextViewExt captionView, BubbleSeekBar seekBarView, ScrollView scrollContainer, TextViewExt progressText, StatusView statusBar, Switch switchView, TextViewExt switchLabel) {
        this.settingsList = actionbar;
        this.avatarImage = avatarView;
        this.titleText = titleView;
        this.logoImage = logoView;
        this.subtitleText = subtitleView;
        this.actionContainer = actionLayout;
        this.navigationLayout = navigationView;
        this.profileImage = profileView;
        this.iconImage = iconView;
        this.valueText = valueView;
        this.hintText = hintView;
        this.headerLayout = headerView;
        this.footerLayout = footerView;
        this.captionText = captionView;
        this.seekBar = seekBarView;
        this.scrollView = scrollContainer;
        this.progressBar = progressText;
        this.statusView = switchView;
        this.switchOne = switchLabel;
    }

}
