/*
 * Holds the views of the search page, all passed in at once, and copies many of them into second,
 * third or fourth fields so callers can read one view under several names. Nothing is looked up
 * here. The only derived value is appsContainer, taken from the view tree when the binding is
 * built.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.bo.ios.launcher.ui.view.widget.RequestDefault;
import com.home.base.view.EditTextExt;
import com.home.base.view.TextViewExt;

/**
 * Views of view_sh, the search page. The root is the scroll view and comes twice. The search
 * field is also searchInput, searchEdit and searchEditText; the result sections and buttons are
 * also read under the names of what they show (appsTitle, completionHint, webSearchButton ...).
 * appsContainer is the parent of the apps title row, the section that holds the app results.
 */
public final class SearchHomeBinding {
    public final NestedScrollView rootView;
    public final NestedScrollView scrollView;
    public final ImageView appsIvExtend;
    public final ImageView extendButton;
    public final RecyclerView appsRcView;
    public final RelativeLayout appsRlTitle;
    public final TextViewExt appsTitle;
    public final View appsContainer;
    public final RecyclerView autoCompleteRcView;
    public final RecyclerView contactsRcView;
    public final TextViewExt dictionaryTitle;
    public final TextViewExt dictionaryDefinition;
    public final EditTextExt etSearch;
    public final EditTextExt searchInput;
    public final EditTextExt searchEdit;
    public final EditTextExt searchEditText;
    public final LinearLayout extLlGG;
    public final LinearLayout webSearchButton;
    public final LinearLayout extLlMaps;
    public final LinearLayout mapsButton;
    public final LinearLayout extLlStore;
    public final LinearLayout storeButton;
    public final ImageView ivGG;
    public final ImageView webSearchIcon;
    public final LinearLayout llAll;
    public final LinearLayout llAutoComplete;
    public final LinearLayout autoCompleteContainer;
    public final LinearLayout contactsContainer;
    public final LinearLayout llDictionary;
    public final LinearLayout dictionaryContainer;
    public final RelativeLayout rlSearch;
    public final TextViewExt tvCancel;
    public final TextViewExt tvOpen;
    public final TextViewExt completionHint;

    public SearchHomeBinding(NestedScrollView rootView, ImageView appsIvExtend, RecyclerView appsRcView,
                             RelativeLayout appsRlTitle, TextViewExt appsTvTitle, RecyclerView autoCompleteRcView,
                             RecyclerView contactsRcView, TextViewExt dictionaryTvContent,
                             TextViewExt dictionaryTvDefinition, EditTextExt etSearch, LinearLayout extLlGG,
                             LinearLayout extLlMaps, LinearLayout extLlStore, ImageView ivGG, LinearLayout llAll,
                             LinearLayout llAutoComplete, LinearLayout llContacts, LinearLayout llDictionary,
                             LinearLayout llExt, NestedScrollView scrollView, RequestDefault requestDefault,
                             RelativeLayout rlSearch, TextViewExt tvCancel, TextViewExt tvOpen) {
        this.rootView = rootView;
        // scrollView is stored from its own parameter, separately from rootView.
        this.scrollView = scrollView;
        this.appsIvExtend = appsIvExtend;
        // extendButton is the same view as appsIvExtend.
        this.extendButton = appsIvExtend;
        this.appsRcView = appsRcView;
        this.appsRlTitle = appsRlTitle;
        this.appsTitle = appsTvTitle;
        // getParent returns a ViewParent, which is cast to View; a detached row gives null, and a
        // parent that is not a View would throw ClassCastException. The value is read only once,
        // so moving the row later leaves appsContainer pointing at the old parent.
        this.appsContainer = (View) appsRlTitle.getParent();
        this.autoCompleteRcView = autoCompleteRcView;
        this.contactsRcView = contactsRcView;
        // dictionaryTitle takes the dictionaryTvContent parameter, and dictionaryDefinition takes
        // the dictionaryTvDefinition one.
        this.dictionaryTitle = dictionaryTvContent;
        this.dictionaryDefinition = dictionaryTvDefinition;
        // The four search-field names all hold one EditTextExt, so text, focus and listeners set
        // through any of them are shared.
        this.etSearch = etSearch;
        this.searchInput = etSearch;
        this.searchEdit = etSearch;
        this.searchEditText = etSearch;
        // Each action row (extLlGG, extLlMaps, extLlStore) and the ivGG icon is also stored under
        // a second name holding the same object.
        this.extLlGG = extLlGG;
        this.webSearchButton = extLlGG;
        this.extLlMaps = extLlMaps;
        this.mapsButton = extLlMaps;
        this.extLlStore = extLlStore;
        this.storeButton = extLlStore;
        this.ivGG = ivGG;
        this.webSearchIcon = ivGG;
        this.llAll = llAll;
        this.llAutoComplete = llAutoComplete;
        this.autoCompleteContainer = llAutoComplete;
        // contactsContainer is the only field for the llContacts parameter.
        this.contactsContainer = llContacts;
        this.llDictionary = llDictionary;
        this.dictionaryContainer = llDictionary;
        this.rlSearch = rlSearch;
        this.tvCancel = tvCancel;
        this.tvOpen = tvOpen;
        // completionHint is the tvOpen view under another name.
        this.completionHint = tvOpen;
    }
}
