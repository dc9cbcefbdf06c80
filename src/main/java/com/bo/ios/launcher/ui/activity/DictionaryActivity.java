/*
 * Shows a dictionary entry for the word passed in the "q" intent extra. onCreate loads the cached
 * JSON for that word through CacheManager, binds the inflated layout into a ListenerRegistry and
 * closes the screen when there is no data or Home.current is not ready. onPostCreate then fills
 * the bound views from the entry's word, phonetics, meanings and origin fields, and starts
 * preparing audio for one phonetic. The MediaPlayer field is shared with the error and prepared
 * listeners created here, and it is released in onDestroy. bindListeners uses the same registry to
 * attach three click listeners, so it depends on onCreate having bound the views.
 */
package com.bo.ios.launcher.ui.activity;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import helpers.RecyclerViewHelper;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.manager.CacheManager;
import com.bo.ios.launcher.model.DictionaryMeaning;
import com.bo.ios.launcher.ui.view.widget.blur.BlurViewWallpaper;
import com.google.gson.Gson;
import com.home.base.ads.Banner;
import com.home.base.view.TextViewExt;

import app.eltafen.DictionaryClickListener;
import app.eltafen.DictionaryErrorListener;
import app.eltafen.DictionaryPreparedListener;

import base.BaseActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.grid.MeaningView;

import views.ViewFinder;

import app.ui.binding.ListenerRegistry;

import logging.Logger2;

public class DictionaryActivity extends BaseActivity {
    /**
     * Used as the zero value in every length and index comparison below.
     */
    public static final int NO_VALUE = 0;
    /**
     * Stays null unless every view lookup in onCreate succeeds; onPostCreate and bindListeners
     * cast its fields without checking.
     */
    public ListenerRegistry views;
    /**
     * Null when the cache returns an empty string or the JSON fails to parse, and in either case
     * onCreate finishes the activity.
     */
    public JSONObject wordJson;
    /**
     * Created in onPostCreate for at most one phonetic entry, so a single player exists per
     * screen.
     */
    public MediaPlayer mediaPlayer;

    /**
     * The slide transition is set after super, which is when the back press finishes the activity.
     */
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A failure in the cache lookup or the parse is only logged; wordJson stays null, and the
        // check below then closes the screen.
        try {
            String jsonData = CacheManager.dictionary(this.getIntent().getStringExtra("q"));
            if (!TextUtils.isEmpty(jsonData)) {
                wordJson = new JSONObject(jsonData);
            }
        } catch (Exception e) {
            Logger2.e(e);
        }
        Home home = Home.current;
        // Exits before any layout is inflated, so views remains null on this path.
        if (home == null || home.views == null || wordJson == null) {
            finish();
            return;
        }
        // Inflated without a parent; the root is attached later by setContentView.
        final View viewRoot = getLayoutInflater().inflate(R.layout.activity_dictionary, null, false);
        // Bind the layout's views; a missing one is reported by its resource name.
        int missingId;
        // Each failed lookup records its id and breaks out of this labeled block. Only a full
        // success reaches the return at the end of the block. Any break falls through to the
        // exception below.
        binding: {
            Banner banner = (Banner) ViewFinder.findChildViewById(viewRoot, R.id.banner);
            if (banner == null) {
                missingId = R.id.banner;
                break binding;
            }
            // The layout root itself is the wallpaper view, and it is passed to the registry in
            // both the first and third positions.
            BlurViewWallpaper wallpaper = (BlurViewWallpaper) viewRoot;
            ImageView audioView = (ImageView) ViewFinder.findChildViewById(viewRoot, R.id.ivAudio);
            if (audioView == null) {
                missingId = R.id.ivAudio;
                break binding;
            }
            LinearLayout backLayout = (LinearLayout) ViewFinder.findChildViewById(viewRoot, R.id.llBack);
            if (backLayout == null) {
                missingId = R.id.llBack;
                break binding;
            }
            LinearLayout meaningsLayout = (LinearLayout) ViewFinder.findChildViewById(viewRoot, R.id.llMeanings);
            if (meaningsLayout == null) {
                missingId = R.id.llMeanings;
                break binding;
            }
            LinearLayout originLayout = (LinearLayout) ViewFinder.findChildViewById(viewRoot, R.id.llOrigin);
            if (originLayout == null) {
                missingId = R.id.llOrigin;
                break binding;
            }
            LinearLayout phoneticLayout = (LinearLayout) ViewFinder.findChildViewById(viewRoot, R.id.llPhonetic);
            if (phoneticLayout == null) {
                missingId = R.id.llPhonetic;
                break binding;
            }
            RelativeLayout actionbarLayout = (RelativeLayout) ViewFinder.findChildViewById(viewRoot, R.id.rlActionbar);
            if (actionbarLayout == null) {
                missingId = R.id.rlActionbar;
                break binding;
            }
            ScrollView scrollView = (ScrollView) ViewFinder.findChildViewById(viewRoot, R.id.scrollView);
            if (scrollView == null) {
                missingId = R.id.scrollView;
                break binding;
            }
            TextViewExt cancelView = (TextViewExt) ViewFinder.findChildViewById(viewRoot, R.id.tvCancel);
            if (cancelView == null) {
                missingId = R.id.tvCancel;
                break binding;
            }
            TextViewExt originView = (TextViewExt) ViewFinder.findChildViewById(viewRoot, R.id.tvOrigin);
            if (originView == null) {
                missingId = R.id.tvOrigin;
                break binding;
            }
            TextViewExt phoneticView = (TextViewExt) ViewFinder.findChildViewById(viewRoot, R.id.tvPhonetic);
            if (phoneticView == null) {
                missingId = R.id.tvPhonetic;
                break binding;
            }
            TextViewExt phoneticsView = (TextViewExt) ViewFinder.findChildViewById(viewRoot, R.id.tvPhonetics);
            if (phoneticsView == null) {
                missingId = R.id.tvPhonetics;
                break binding;
            }
            TextViewExt wordView = (TextViewExt) ViewFinder.findChildViewById(viewRoot, R.id.tvWord);
            if (wordView == null) {
                missingId = R.id.tvWord;
                break binding;
            }
            // Which registry field receives each view depends only on this argument order, so
            // reordering it changes what onPostCreate and bindListeners touch.
            views = new ListenerRegistry(wallpaper, banner, wallpaper, audioView, backLayout, meaningsLayout,
                    originLayout, phoneticLayout, actionbarLayout, scrollView, cancelView, originView, phoneticView,
                    phoneticsView, wordView);
            setContentView(wallpaper);
            // views.scrollContent is cast back to ScrollView, so it must receive the scroll view
            // argument.
            RecyclerViewHelper.setupScrollView((ScrollView) views.scrollContent);
            // These flags let the content draw behind the status bar and navigation bar while
            // keeping the layout stable.
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            return;
        }
        // getResourceName returns the qualified "package:id/name" form used in the error message.
        String resourceName = viewRoot.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    protected void onDestroy() {
        // Releasing the player and nulling the field frees the native player; a later callback
        // then sees null instead of a released object.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    @Override
    public final void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The isDestroyed check skips filling views when the activity is already torn down. If
        // "word" is missing, getString throws, which skips every section below.
        if (wordJson != null && !this.isDestroyed()) {
            try {
                ((TextViewExt) views.wordView).setText(wordJson.getString("word"));
                // The phonetics section is shown only when the array has at least one element;
                // otherwise the toolbar layout is hidden.
                if (wordJson.has("phonetics") && wordJson.getJSONArray("phonetics").length() > NO_VALUE) {
                    JSONArray phonetics = wordJson.getJSONArray("phonetics");
                    try {
                        // The first entry with both non-empty text and non-empty audio wins, and
                        // break stops the loop. If no entry matches, no player is created and the
                        // layout stays visible.
                        for (int i = NO_VALUE; i < phonetics.length(); i++) {
                            JSONObject jsonObject = phonetics.getJSONObject(i);
                            if (jsonObject.has("text") && !TextUtils.isEmpty(jsonObject.getString("text")) && jsonObject.has("audio") && !TextUtils.isEmpty(jsonObject.getString("audio"))) {
                                ((TextViewExt) views.listenerSetFour).setText(jsonObject.getString("text"));
                                // prepareAsync returns immediately; the prepared and error
                                // listeners receive the outcome later.
                                mediaPlayer = new MediaPlayer();
                                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                                mediaPlayer.setDataSource(jsonObject.getString("audio"));
                                mediaPlayer.setOnErrorListener(new DictionaryErrorListener(this));
                                mediaPlayer.setOnPreparedListener(new DictionaryPreparedListener(this));
                                mediaPlayer.prepareAsync();
                                break;
                            }
                        }
                    } catch (Exception e) {
                        // Any failure here, such as setDataSource rejecting the audio URL, logs
                        // the error and hides the toolbar layout holding the audio control.
                        Logger2.e(e);
                        ((LinearLayout) views.toolbarContainer).setVisibility(View.GONE);
                    }
                    try {
                        // This second pass joins every entry that has a "text" key, including
                        // entries with no audio.
                        StringBuilder phoneticTexts = new StringBuilder();
                        for (int i = 0; i < phonetics.length(); i++) {
                            JSONObject jsonObject = phonetics.getJSONObject(i);
                            if (jsonObject.has("text")) {
                                // The separator goes before each text once something has been
                                // joined; texts "a", "b", "c" give "a | b | c".
                                if (phoneticTexts.length() > NO_VALUE) {
                                    phoneticTexts.append(" | ");
                                }
                                phoneticTexts.append(jsonObject.getString("text"));
                            }
                        }
                        // The joined view stays in its layout state unless at least one text was
                        // appended.
                        if (phoneticTexts.length() > NO_VALUE) {
                            ((TextViewExt) views.listenerSetFive).setVisibility(View.VISIBLE);
                            ((TextViewExt) views.listenerSetFive).setText(phoneticTexts.toString());
                        }
                    } catch (Exception e) {
                        Logger2.e(e);
                    }
                } else {
                    ((LinearLayout) views.toolbarContainer).setVisibility(View.GONE);
                }

                // The existing children are cleared before one MeaningView is added per array
                // element.
                if (wordJson.has("meanings") && wordJson.getJSONArray("meanings").length() > NO_VALUE) {
                    ((LinearLayout) views.middleContainer).removeAllViews();
                    JSONArray meanings = wordJson.getJSONArray("meanings");
                    for (int i = 0; i < meanings.length(); i++) {
                        try {
                            // getString(i) returns the element's JSON text, which Gson maps into
                            // DictionaryMeaning. A bad element is logged and skipped, and the
                            // remaining meanings are still added.
                            DictionaryMeaning meaning = (DictionaryMeaning) new Gson().fromJson(meanings.getString(i), DictionaryMeaning.class);
                            MeaningView meaningView = new MeaningView(this);
                            meaningView.setData(meaning);
                            // Each meaning fills the width and takes only the height it needs.
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            ((LinearLayout) views.middleContainer).addView(meaningView, params);
                        } catch (Exception e) {
                            Logger2.e(e);
                        }
                    }
                } else {
                    ((LinearLayout) views.middleContainer).setVisibility(View.GONE);
                }

                // A present "origin" sets the origin text; a missing one hides the bottom layout.
                // A JSONException in any section stops the remaining sections but keeps what was
                // already set.
                if (wordJson.has("origin")) {
                    ((TextViewExt) views.listenerSetThree).setText(wordJson.getString("origin"));
                } else {
                    ((LinearLayout) views.bottomContainer).setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                Logger2.e(e);
            }
        }
    }

    /**
     * Indices 0, 1 and 2 tell the shared DictionaryClickListener type which of the three views was
     * tapped.
     */
    @Override
    public final void bindListeners() {
        ((LinearLayout) views.topContainer).setOnClickListener(new DictionaryClickListener(this, 0));
        ((TextViewExt) views.listenerSetTwo).setOnClickListener(new DictionaryClickListener(this, 1));
        ((LinearLayout) views.toolbarContainer).setOnClickListener(new DictionaryClickListener(this, 2));
    }
}
