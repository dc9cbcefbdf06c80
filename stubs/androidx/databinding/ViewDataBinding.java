// Stands in for androidx.databinding.ViewDataBinding of the androidx.databinding:databinding-runtime artifact, which no
// repository this build reaches serves. Only the members the compass binding classes call, with the library's
// behaviour: views are collected by their "layout/..._N" and "binding_N" tags (or by id), LiveData variables are
// observed with the binding's lifecycle owner, and a change schedules executeBindings on the root view.
package androidx.databinding;

import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import java.util.ArrayList;

public abstract class ViewDataBinding {
    private static final String BINDING_TAG_PREFIX = "binding_";

    private final View mRoot;
    private final LiveDataListener[] mLocalFieldObservers;
    private final ArrayList<OnPropertyChangedCallback> mCallbacks = new ArrayList<>();
    private LifecycleOwner mLifecycleOwner;
    private boolean mPendingRebind;

    private final Runnable mRebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (this) {
                mPendingRebind = false;
            }
            executePendingBindings();
        }
    };

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mRoot = root;
        mLocalFieldObservers = new LiveDataListener[localFieldCount];
    }

    public View getRoot() {
        return mRoot;
    }

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected abstract void executeBindings();

    public abstract boolean hasPendingBindings();

    public abstract void invalidateAll();

    public static boolean safeUnbox(Boolean boxed) {
        return boxed == null ? false : boxed;
    }

    protected static int getBuildSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Walks root and its descendants and returns numBindings slots: a root tagged "layout/name_N"
     * goes to slot N, a view tagged "binding_N" to slot N, and an untagged view whose id is in
     * viewsWithIds to the slot mapped there. Included layouts are not used by this app.
     */
    protected static Object[] mapBindings(Object bindingComponent, View root, int numBindings, Object includes,
            SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(root, bindings, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds, boolean isRoot) {
        Object objTag = view.getTag();
        String tag = objTag instanceof String ? (String) objTag : null;
        boolean isBound = false;
        if (isRoot && tag != null && tag.startsWith("layout")) {
            int underscoreIndex = tag.lastIndexOf('_');
            if (underscoreIndex > 0) {
                int index = Integer.parseInt(tag.substring(underscoreIndex + 1));
                if (bindings[index] == null) {
                    bindings[index] = view;
                }
                isBound = true;
            }
        } else if (tag != null && tag.startsWith(BINDING_TAG_PREFIX)) {
            int index = Integer.parseInt(tag.substring(BINDING_TAG_PREFIX.length()));
            if (bindings[index] == null) {
                bindings[index] = view;
            }
            isBound = true;
        }
        if (!isBound && viewsWithIds != null && view.getId() > 0) {
            int index = viewsWithIds.get(view.getId(), -1);
            if (index >= 0 && bindings[index] == null) {
                bindings[index] = view;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                mapBindings(viewGroup.getChildAt(i), bindings, viewsWithIds, false);
            }
        }
    }

    /**
     * LiveData variables are observed only while a lifecycle owner is set; changing the owner moves
     * every registered LiveData over to it.
     */
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        mLifecycleOwner = lifecycleOwner;
        for (LiveDataListener listener : mLocalFieldObservers) {
            if (listener != null) {
                listener.target.removeObserver(listener);
                if (lifecycleOwner != null) {
                    listener.target.observe(lifecycleOwner, listener);
                }
            }
        }
    }

    /**
     * Makes local field localFieldId follow observable, dropping the LiveData it followed before.
     * Returns true when the registration changed.
     */
    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> observable) {
        LiveDataListener listener = mLocalFieldObservers[localFieldId];
        if (listener != null && listener.target == observable) {
            return false;
        }
        if (listener != null) {
            listener.target.removeObserver(listener);
            mLocalFieldObservers[localFieldId] = null;
        }
        if (observable == null) {
            return listener != null;
        }
        listener = new LiveDataListener(localFieldId, observable);
        mLocalFieldObservers[localFieldId] = listener;
        if (mLifecycleOwner != null) {
            observable.observe(mLifecycleOwner, listener);
        }
        return true;
    }

    /**
     * Schedules one executePendingBindings on the root view; further requests before it runs are
     * folded into it.
     */
    protected void requestRebind() {
        synchronized (mRebindRunnable) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        mRoot.post(mRebindRunnable);
    }

    public void executePendingBindings() {
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        mCallbacks.add(callback);
    }

    /**
     * Tells every property callback that all properties of this binding may have changed (property
     * id 0, as the library's BR._all).
     */
    public void notifyChange() {
        for (OnPropertyChangedCallback callback : new ArrayList<>(mCallbacks)) {
            callback.onPropertyChanged(this, 0);
        }
    }

    /**
     * Stands in for androidx.databinding.Observable.OnPropertyChangedCallback.
     */
    public abstract static class OnPropertyChangedCallback {
        public abstract void onPropertyChanged(ViewDataBinding sender, int propertyId);
    }

    private final class LiveDataListener implements Observer<Object> {
        final int localFieldId;
        final LiveData<?> target;

        LiveDataListener(int localFieldId, LiveData<?> target) {
            this.localFieldId = localFieldId;
            this.target = target;
        }

        @Override
        public void onChanged(Object value) {
            if (onFieldChange(localFieldId, target, 0)) {
                requestRebind();
            }
        }
    }
}
