/*
 * Picks one of three zoom transforms by the kind fixed at construction and resets the page before
 * each one. Kinds 0 and 2 keep the pager's scroll, while kind 1 pins the page. Every kind other
 * than 0 and 1 takes the last branch.
 */
package app.transformer;

import android.view.View;

/**
 * The zoom-out transitions: kind 0 slides pages that shrink to 85% and fade, kind 1 enlarges the
 * leaving page while it fades, kind 2 shrinks pages down to 65% and fades them to 30%.
 */
public final class ZoomEffect extends BasePageTransformer {
    public final int kind;

    public ZoomEffect(int kind) {
        this.kind = kind;
    }

    @Override
    public void transformPage(View page, float position) {
        float abs = Math.abs(position);
        switch (kind) {
            case 0: {
                resetPage(page, position, true);
                if (abs < 1f) {
                    // At abs 0.1 the scale is 0.9 and the alpha is 0.5 + 0.05/0.15 × 0.5 ≈ 0.67;
                    // from abs 0.15 on, the scale is 0.85 and the alpha 0.5.
                    float scale = Math.max(0.85f, 1f - abs);
                    float vertMargin = page.getHeight() * (1f - scale) / 2f;
                    float horzMargin = page.getWidth() * (1f - scale) / 2f;
                    // Shifts the shrunk page toward the centre by its horizontal margin less half
                    // the vertical one.
                    page.setTranslationX(position < 0 ? horzMargin - vertMargin / 2f : -horzMargin + vertMargin / 2f);
                    page.setScaleX(scale);
                    page.setScaleY(scale);
                    page.setAlpha(0.5f + (scale - 0.85f) / 0.15f * 0.5f);
                }
                return;
            }
            case 1: {
                resetPage(page, position, false);
                // At abs 0.4 the scale is 1.4 and the alpha 0.6.
                float scale = 1f + abs;
                page.setScaleX(scale);
                page.setScaleY(scale);
                page.setAlpha(abs >= 1f ? 0f : 1f - (scale - 1f));
                return;
            }
            default: {
                resetPage(page, position, true);
                if (abs < 1f) {
                    // At abs 0.5 this gives scale 0.65 and alpha 0.5.
                    float scale = Math.max(0.65f, 1f - abs);
                    page.setScaleX(scale);
                    page.setScaleY(scale);
                    page.setAlpha(Math.max(0.3f, 1f - abs));
                }
            }
        }
    }
}
