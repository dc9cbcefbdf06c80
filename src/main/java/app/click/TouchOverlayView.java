/*
 * Shows an icon in its own overlay window, sized from a dimension resource and positioned from the
 * screen's top-left corner. The touch handler records the window and finger positions on press and
 * moves the window by the finger's travel on each move event.
 */
package app.click;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewManager;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatImageView;

import com.bo.ios.launcher.R;
import com.bo.ios.launcher.test.OverlayService;

/**
 * The touch button drawn over other apps by OverlayService (needs the draw-over-apps
 * permission). It adds itself to the window manager, which it keeps in viewManager, and follows
 * the finger when dragged. A failed add throws to the service.
 */
public final class TouchOverlayView extends AppCompatImageView {

    public ViewManager viewManager;
    public final WindowManager.LayoutParams layoutParams;
    /**
     * The window position captured on ACTION_DOWN; each move is measured from here, not from the
     * previous move.
     */
    public int downWinX, downWinY;
    public float downRawX, downRawY;

    public TouchOverlayView(OverlayService service) {
        super(service);
        setImageResource(R.drawable.ass_touch_icon_touch);
        int size = getResources().getDimensionPixelSize(R.dimen.touch_button_size);
        layoutParams = new WindowManager.LayoutParams(size, size,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                PixelFormat.TRANSLUCENT);
        // With LEFT|TOP gravity, x and y are offsets from the top-left corner, which the drag
        // arithmetic assumes.
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
        WindowManager windowManager = (WindowManager) service.getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(this, layoutParams);
        viewManager = windowManager;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downWinX = layoutParams.x;
                downWinY = layoutParams.y;
                downRawX = e.getRawX();
                downRawY = e.getRawY();
                // Returning true claims the gesture so the later ACTION_MOVE events reach this
                // view.
                return true;
            case MotionEvent.ACTION_MOVE:
                // Raw screen coordinates are used because the view itself moves. For example, with
                // the window at x=100 and a press at rawX 300, a finger at 340 gives x=140.
                layoutParams.x = downWinX + (int) (e.getRawX() - downRawX);
                layoutParams.y = downWinY + (int) (e.getRawY() - downRawY);
                if (viewManager != null) {
                    viewManager.updateViewLayout(this, layoutParams);
                }
                return true;
        }
        // Other actions, such as ACTION_UP, fall through to default handling.
        return super.onTouchEvent(e);
    }
}
