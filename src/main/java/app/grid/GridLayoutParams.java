/*
 * Layout params holding a view's grid cell (x, y) and cell span (spanX, spanY), with WRAP_CONTENT
 * as the base width and height.
 */
package app.grid;

import android.view.ViewGroup;

public final class GridLayoutParams extends ViewGroup.LayoutParams {
	public int spanX;
	public int spanY;
	public int x;
	public int y;

	public GridLayoutParams(int x, int y, int spanX, int spanY) {
	    super(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		this.x = x;
		this.y = y;
		this.spanX = spanX;
		this.spanY = spanY;
	}

	@Override
	public String toString() {
		return "LayoutParams{_x=" + this.x + ", _xSpan=" + this.spanX + ", _y=" + this.y + ", _ySpan=" + this.spanY + "}";
	}
}
