package app.transformer;

import android.view.View;

/**
 * Pages turn around the vertical axis like a tablet held at an angle, pinned in place while they
 * turn.
 */
public final class TabletEffect extends BasePageTransformer {

    @Override
    public void transformPage(View page, float position) {
        resetPage(page, position, false);
        page.setCameraDistance(20000f);
        float rotation = (position < 0 ? 30f : -30f) * Math.abs(position);
        page.setPivotX(page.getWidth() * 0.5f);
        page.setRotationY(rotation);
        // Shifted by half the width the turn takes away, so the turned page stays at the edge.
        page.setTranslationX(-page.getWidth() * position + page.getWidth() * 0.5f * position);
    }
}
