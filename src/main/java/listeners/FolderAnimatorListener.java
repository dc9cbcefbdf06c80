package listeners;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.bo.ios.launcher.ui.view.FolderView;
import com.home.base.view.EditTextExt;

import app.launcher.util.LauncherUtils;

/**
 * End of the name field's fade-in when a folder opens. A folder opened to be renamed (the
 * popup's Edit entry) puts the name field in focus with its text selected and the keyboard up;
 * one opened by a tap is left as it is.
 */
public final class FolderAnimatorListener extends AnimatorListenerAdapter {
    public final FolderView folderView;
    public final boolean rename;

    public FolderAnimatorListener(FolderView folderView, boolean rename) {
        this.folderView = folderView;
        this.rename = rename;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        if (rename && folderView.binding != null) {
            EditTextExt nameField = folderView.binding.nameField;
            nameField.selectAll();
            LauncherUtils.showKeyboard(folderView.getContext(), nameField);
        }
    }
}
