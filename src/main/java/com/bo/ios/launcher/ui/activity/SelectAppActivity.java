/*
 * Lets the user pick apps from a scrolling cell container, with a Done bar shown only in
 * multi-select mode. onCreate binds the required views and fails with the ID of the first missing
 * one. It then reads launch options from intent extras into fields and hands loading to
 * TaskRunner. Leaving with back reports a cancelled result. Both exit paths slide out unless the
 * picker was opened from home.
 */
package com.bo.ios.launcher.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBindings;

import app.eltafen.SelectAppLoader;
import app.click.ActionClickListener;
import app.ui.widget.HelpBinding;

import helpers.RecyclerViewHelper;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.ui.view.widget.CellContainerScroll;
import com.bo.ios.launcher.ui.view.widget.NavigationView;
import com.home.base.view.TextViewExt;

import base.BaseActivity;

import java.util.ArrayList;

import tasks.TaskRunner;

public class SelectAppActivity extends BaseActivity {
   public static final int INITIAL_VALUE = 0;
   public boolean multiSelect = false;
   public boolean fromHome = false;
   public boolean hideApp = false;
   public boolean childMode = false;
   public String defaultName = "";
   /**
    * -1 means no favourite position was passed.
    */
   public int favoritePosition = -1;
   public final ArrayList selectedApps = new ArrayList();
   public HelpBinding binding;

   @Override
   public final void finish() {
      super.finish();
      if (!this.fromHome) {
         this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
      }
   }

   @Override
   public final void onBackPressed() {
      // 0 is RESULT_CANCELED; it is set before the default back handling closes the activity.
      this.setResult(0);
      super.onBackPressed();
      if (!this.fromHome) {
         this.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
      }
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      View rootView = this.getLayoutInflater().inflate(R.layout.activity_select_app, null, false);
      int missingId;
      lookup:
      {
         missingId = R.id.ccScroll;
         CellContainerScroll ccScroll = (CellContainerScroll) ViewBindings.findChildViewById(rootView, R.id.ccScroll);
         if (ccScroll == null) {
            break lookup;
         }
         missingId = R.id.llDone;
         LinearLayout llDone = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.llDone);
         if (llDone == null) {
            break lookup;
         }
         missingId = R.id.navigationView;
         NavigationView navigationView = (NavigationView) ViewBindings.findChildViewById(rootView, R.id.navigationView);
         if (navigationView == null) {
            break lookup;
         }
         missingId = R.id.pb;
         ProgressBar pb = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.pb);
         if (pb == null) {
            break lookup;
         }
         missingId = R.id.scrollView;
         ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, R.id.scrollView);
         if (scrollView == null) {
            break lookup;
         }
         missingId = R.id.tvDone;
         TextViewExt tvDone = (TextViewExt) ViewBindings.findChildViewById(rootView, R.id.tvDone);
         if (tvDone == null) {
            break lookup;
         }
         this.binding = new HelpBinding((FrameLayout) rootView, ccScroll, llDone, navigationView, pb, scrollView, tvDone, 1);
         this.setContentView(this.binding.getRoot());

         // Each extra is optional; a missing one keeps the field's default.
         try {
            // getExtras() returns null when the intent carries no extras; the catch then keeps the
            // field at false.
            this.multiSelect = this.getIntent().getExtras().getBoolean("multi");
         } catch (Exception e) {
         }

         // Without multi-select there is no Done action, so its bar is removed from the layout.
         if (!this.multiSelect) {
            this.binding.llDone.setVisibility(View.GONE);
         }

         try {
            this.fromHome = this.getIntent().getExtras().getBoolean("home");
         } catch (Exception e) {
         }

         try {
            this.hideApp = this.getIntent().getExtras().getBoolean("hideApp");
         } catch (Exception e) {
         }

         try {
            // Both values are read in one try, so missing extras leave both unchanged. If extras
            // exist without nameDefault, Bundle.getString returns null, and defaultName becomes
            // null rather than empty.
            this.childMode = this.getIntent().getExtras().getBoolean("alChild");
            this.defaultName = this.getIntent().getExtras().getString("nameDefault");
         } catch (Exception e) {
         }

         try {
            // The -1 default keeps the sentinel when extras exist but lack this key.
            this.favoritePosition = this.getIntent().getExtras().getInt("positionFavorite", -1);
         } catch (Exception e) {
         }

         RecyclerViewHelper.setUpScrollView(this.binding.scrollView);
         this.getWindow().getDecorView().setSystemUiVisibility(1792);
         View ccScrollView = this.binding.ccScroll;
         // Clears only the top and bottom padding and keeps the layout's side padding.
         ccScrollView.setPadding(ccScrollView.getPaddingLeft(), 0, this.binding.ccScroll.getPaddingRight(), 0);
         this.binding.tvDone.setOnClickListener(new ActionClickListener(2, this));
         // Started last, after every extra has been read into the fields.
         TaskRunner.execute(new SelectAppLoader(this, 0));
         return;
      }
      String resourceName = rootView.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
