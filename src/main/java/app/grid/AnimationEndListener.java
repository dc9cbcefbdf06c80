/*
 * Animator listener that, when a move or resize animation ends, pins the target view at its final
 * X and Y and copies the item's grid cell and span into the layout params, so the grid lays the
 * view out where the animation left it. The kind chosen at construction selects the branch: kinds
 * 0 and 1 run the same steps and cast the target to BadgeItemView, while other kinds accept any
 * View and clear the rounded state only when it is a BadgeItemView.
 */
package app.grid;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.bo.ios.launcher.model.Item;

public final class AnimationEndListener extends AnimatorListenerAdapter {
    public final int kind;
    public final View target;
    public final float targetX;
    public final float targetY;
    public final GridLayoutParams params;
    public final Item item;

	public AnimationEndListener(View target, float targetX, float targetY, GridLayoutParams params, Item item, int kind) {
		super();
		this.kind = kind;
		this.target = target;
		this.targetX = targetX;
		this.targetY = targetY;
		this.params = params;
		this.item = item;
	}

    @Override
    public void onAnimationEnd(Animator animator) {
    	switch(this.kind) {
    	case 0: {
        super.onAnimationEnd(animator);
        // Kinds 0 and 1 require target to be a BadgeItemView; the cast throws ClassCastException
        // for any other view.
        BadgeItemView badgeView = (BadgeItemView)target;
        badgeView.setX(targetX);
        badgeView.setY(targetY);

        int x = item.getX();
        int y = item.getY();
        int spanX = item.getSpanX();
        int spanY = item.getSpanY();
        // The params take the item's position and span as read now, at animation end, not values
        // captured at construction, so item changes made during the animation are kept.
        params.x = x;
        params.y = y;
        params.spanX = spanX;
        params.spanY = spanY;

        // setLayoutParams requests a new layout pass, which applies the updated cell values.
        badgeView.setLayoutParams(params);
        badgeView.setRound(false);
        return;
    	}
    	case 1: {
    	    super.onAnimationEnd(animator);
            BadgeItemView badgeView = (BadgeItemView)target;
            badgeView.setX(targetX);
            badgeView.setY(targetY);
            int x = item.getX();
            int y = item.getY();
            int spanX = item.getSpanX();
            int spanY = item.getSpanY();
            params.x = x;
            params.y = y;
            params.spanX = spanX;
            params.spanY = spanY;
            badgeView.setLayoutParams(params);
            badgeView.setRound(false);
    		return;
    	}
    	default: {
            super.onAnimationEnd(animator);
            this.target.setX(this.targetX);
            this.target.setY(this.targetY);
            int x = this.item.getX();
            int y = this.item.getY();
            int spanX = this.item.getSpanX();
            int spanY = this.item.getSpanY();
            this.params.x = x;
            this.params.y = y;
            this.params.spanX = spanX;
            this.params.spanY = spanY;
            this.target.setLayoutParams(this.params);
            if(this.target instanceof BadgeItemView) {
                ((BadgeItemView)this.target).setRound(false);
            }
    	}
    	
    	}
    }
}
