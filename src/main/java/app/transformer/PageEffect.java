/*
 * Turns one int kind into a page transform for the desktop pager. Each call first clears the page
 * through resetPage, either pinned over the centre or left to the pager's scroll. It then sets the
 * pivot, rotation, scale, translation or alpha that its kind derives from position. Kinds whose
 * math differs only in sign, axis or turn count share one branch, and a kind outside the constants
 * gets the plain slide of DEFAULT.
 */
package app.transformer;

import android.view.View;

/**
 * The desktop page transition effects, one kind per PageTransformerType constant. position is the
 * page's offset from the centre: 0 centred, -1 one page to the left, 1 one page to the right.
 * Effects that pin the page in place move it themselves; the others keep the pager's own scroll.
 */
public final class PageEffect extends BasePageTransformer {
    public static final int ACCORDION = 0;
    public static final int ANTI_CLOCK_SPIN = 1;
    public static final int BACKGROUND_TO_FOREGROUND = 2;
    public static final int CLOCK_SPIN = 3;
    public static final int CUBE_IN_DEPTH = 4;
    public static final int CUBE_IN_SCALING = 5;
    public static final int CUBE_IN = 6;
    public static final int CUBE_OUT_DEPTH = 7;
    public static final int CUBE_OUT_SCALING = 8;
    public static final int CUBE_OUT = 9;
    public static final int DEFAULT = 10;
    public static final int DEPTH_PAGE = 11;
    public static final int DRAW_FROM_BACK = 12;
    public static final int FADE_OUT = 13;
    public static final int FAN = 14;
    public static final int FIDGET_SPIN = 15;
    public static final int FLIP_HORIZONTAL = 16;
    public static final int FLIP_VERTICAL = 17;
    public static final int FOREGROUND_TO_BACKGROUND = 18;
    public static final int GATE = 19;
    public static final int HINGE = 20;
    public static final int POP = 21;
    public static final int ROTATE_DOWN = 22;
    public static final int ROTATE_UP = 23;
    public static final int SCALE_IN_OUT = 24;
    public static final int SPINNER = 25;
    public static final int STACK = 26;
    public static final int TOSS = 27;
    public static final int VERTICAL_SHUT = 28;
    public static final int ZOOM_IN = 29;

    /**
     * Camera distance for the 3D rotations, so pages do not clip through the screen.
     */
    private static final float CAMERA_DISTANCE = 20000f;

    /**
     * Fixed at construction; another effect needs another instance.
     */
    public final int kind;

    public PageEffect(int kind) {
        this.kind = kind;
    }

    @Override
    public void transformPage(View page, float position) {
        float width = page.getWidth();
        float height = page.getHeight();
        float abs = Math.abs(position);
        switch (kind) {
            // The page is pinned and squeezed toward its outer edge: at -0.25 the pivot is the
            // left edge and scaleX is 0.75, reaching 0 at position -1.
            case ACCORDION:
                resetPage(page, position, false);
                page.setPivotX(position < 0 ? 0 : width);
                page.setScaleX(position < 0 ? 1f + position : 1f - position);
                return;
            case ANTI_CLOCK_SPIN:
            case CLOCK_SPIN:
            case SPINNER:
            case FIDGET_SPIN: {
                // At position 0.5 the scale is 0.5 and CLOCK_SPIN turns -180 degrees, FIDGET_SPIN
                // -360 and ANTI_CLOCK_SPIN +180; SPINNER gets the same values as CLOCK_SPIN.
                resetPage(page, position, false);
                page.setCameraDistance(CAMERA_DISTANCE);
                float scale = Math.max(0f, 1f - abs);
                page.setScaleX(scale);
                page.setScaleY(scale);
                float turns = kind == FIDGET_SPIN ? 2f : 1f;
                // a swipe to the next page turns the pages clockwise, anticlockwise for ANTI_CLOCK_SPIN
                float sign = kind == ANTI_CLOCK_SPIN ? 1f : -1f;
                page.setRotation(sign * 360f * turns * position);
                return;
            }
            case BACKGROUND_TO_FOREGROUND: {
                resetPage(page, position, true);
                // Only the right page changes: at 0.4 it is scaled to 0.6 and pulled back 0.3
                // widths, so it sits 0.1 widths off centre instead of 0.4; the scale stops at 0.5.
                float scale = position < 0 ? 1f : Math.max(0.5f, 1f - position);
                page.setScaleX(scale);
                page.setScaleY(scale);
                page.setTranslationX(position < 0 ? 0f : -width * position * 0.75f);
                return;
            }
            case CUBE_IN:
                resetPage(page, position, true);
                page.setCameraDistance(CAMERA_DISTANCE);
                // The cube kinds hinge each page on the edge nearer the centre; CUBE_IN also puts
                // the pivot at the top and turns the other way, standing edge on at position 1.
                page.setPivotX(position > 0 ? 0 : width);
                page.setPivotY(0);
                page.setRotationY(-90f * position);
                return;
            case CUBE_OUT:
                resetPage(page, position, true);
                page.setCameraDistance(CAMERA_DISTANCE);
                page.setPivotX(position < 0 ? width : 0);
                page.setRotationY(90f * position);
                return;
            case CUBE_IN_DEPTH:
            case CUBE_IN_SCALING:
            case CUBE_OUT_DEPTH:
            case CUBE_OUT_SCALING: {
                resetPage(page, position, true);
                page.setCameraDistance(CAMERA_DISTANCE);
                boolean in = kind == CUBE_IN_DEPTH || kind == CUBE_IN_SCALING;
                page.setPivotX(position < 0 ? width : 0);
                page.setRotationY((in ? -90f : 90f) * position);
                // The scale dips to 0.5 at the halfway point and climbs back toward 1, e.g. 0.8 at
                // abs 0.2 and 0.7 at abs 0.7; DEPTH kinds apply it to both axes, SCALING kinds to
                // the height only.
                float depth = abs <= 0.5f ? Math.max(0.4f, 1f - abs) : Math.max(0.4f, abs);
                if (kind == CUBE_IN_DEPTH || kind == CUBE_OUT_DEPTH) {
                    page.setScaleX(depth);
                }
                page.setScaleY(depth);
                return;
            }
            case DEPTH_PAGE:
                resetPage(page, position, true);
                // Only a page entering from the right changes: it is pinned and grows and
                // brightens as it comes in, reaching scale 0.875 and alpha 0.5 at position 0.5.
                if (position > 0 && position < 1) {
                    float scale = 0.75f + 0.25f * (1f - position);
                    page.setAlpha(1f - position);
                    page.setScaleX(scale);
                    page.setScaleY(scale);
                    page.setTranslationX(-width * position);
                }
                return;
            case DRAW_FROM_BACK:
                resetPage(page, position, true);
                if (position > 0 && position < 1) {
                    page.setAlpha(1f - position);
                    page.setTranslationX(-width * position);
                    // Like DEPTH_PAGE but starting from scale 0.6, which gives 0.8 at position
                    // 0.5.
                    float scale = 0.6f + 0.4f * (1f - position);
                    page.setScaleX(scale);
                    page.setScaleY(scale);
                }
                return;
            case FADE_OUT:
                resetPage(page, position, false);
                // Pinned pages cross-fade: the alpha is 0.7 at position 0.3.
                page.setAlpha(Math.max(0f, 1f - abs));
                return;
            case FAN:
                resetPage(page, position, false);
                page.setCameraDistance(CAMERA_DISTANCE);
                page.setPivotX(0);
                // Turns about the left edge, 60 degrees at position 0.5.
                page.setRotationY(120f * position);
                return;
            case FLIP_HORIZONTAL: {
                resetPage(page, position, false);
                page.setCameraDistance(CAMERA_DISTANCE);
                float rotation = 180f * position;
                // Beyond 90 degrees the page would show its back, so it is hidden: at 0.6 the
                // rotation is 108 and the alpha 0.
                page.setAlpha(rotation > 90f || rotation < -90f ? 0f : 1f);
                page.setRotationY(rotation);
                return;
            }
            case FLIP_VERTICAL: {
                resetPage(page, position, false);
                page.setCameraDistance(CAMERA_DISTANCE);
                float rotation = -180f * position;
                page.setAlpha(rotation > 90f || rotation < -90f ? 0f : 1f);
                page.setRotationX(rotation);
                return;
            }
            case FOREGROUND_TO_BACKGROUND: {
                resetPage(page, position, true);
                // Mirror of BACKGROUND_TO_FOREGROUND for the left page: at -0.4 the scale is 0.6
                // and the page moves right by 0.3 widths.
                float scale = position > 0 ? 1f : Math.max(0.5f, 1f + position);
                page.setScaleX(scale);
                page.setScaleY(scale);
                page.setTranslationX(position > 0 ? 0f : -width * position * 0.75f);
                return;
            }
            case GATE:
                resetPage(page, position, false);
                page.setCameraDistance(CAMERA_DISTANCE);
                // The pivot is on the outer edge, so pages swing like doors: 45 degrees at -0.5.
                page.setPivotX(position < 0 ? 0 : width);
                page.setRotationY(-90f * position);
                return;
            case HINGE:
                resetPage(page, position, false);
                // Only a left page moves, turning about its top-left corner and fading: 45 degrees
                // and alpha 0.5 at -0.5; the right page stays pinned and unchanged.
                page.setPivotX(0);
                page.setPivotY(0);
                if (position < 0) {
                    page.setRotation(90f * abs);
                    page.setAlpha(Math.max(0f, 1f - abs));
                }
                return;
            case POP: {
                resetPage(page, position, false);
                // abs 0.4 gives a scale of 0.6, while abs 0.5 and beyond give 0, so at the
                // midpoint both pages vanish.
                float scale = abs < 0.5f ? 1f - abs : 0f;
                page.setScaleX(scale);
                page.setScaleY(scale);
                return;
            }
            case ROTATE_DOWN:
                resetPage(page, position, true);
                page.setPivotY(height);
                // Equals 18.75 times position about the bottom centre, the opposite swing to
                // ROTATE_UP's -15 times position about the top.
                page.setRotation(-15f * position * -1.25f);
                return;
            case ROTATE_UP:
                resetPage(page, position, true);
                page.setPivotY(0);
                page.setRotation(-15f * position);
                return;
            case SCALE_IN_OUT:
                resetPage(page, position, true);
                // ACCORDION on both axes, keeping the pager's scroll.
                page.setPivotX(position < 0 ? 0 : width);
                page.setScaleX(position < 0 ? 1f + position : 1f - position);
                page.setScaleY(position < 0 ? 1f + position : 1f - position);
                return;
            case STACK:
                resetPage(page, position, true);
                // A right page is pinned over the centre while the current page scrolls off to the
                // left.
                page.setTranslationX(position < 0 ? 0f : -width * position);
                return;
            case TOSS:
            case VERTICAL_SHUT: {
                resetPage(page, position, false);
                page.setCameraDistance(CAMERA_DISTANCE);
                // The height reaches 0 at a neighbour's slot; at 0.5 TOSS also halves the width
                // and flips 90 degrees, while VERTICAL_SHUT turns -45.
                float scale = Math.max(0f, 1f - abs);
                if (kind == TOSS) {
                    page.setScaleX(scale);
                    page.setRotationX(180f * position);
                } else {
                    page.setRotationX(-90f * position);
                }
                page.setScaleY(scale);
                return;
            }
            case ZOOM_IN: {
                resetPage(page, position, false);
                // The scale falls linearly to 0 at either neighbour's slot, e.g. 0.7 at 0.3 or
                // -0.3.
                float scale = position < 0 ? position + 1f : Math.abs(1f - position);
                page.setScaleX(scale);
                page.setScaleY(scale);
                page.setAlpha(position <= -1f || position >= 1f ? 0f : 1f - (scale - 1f));
                return;
            }
            case DEFAULT:
            default:
                // Reset only, keeping the pager's scroll, which leaves a plain slide.
                resetPage(page, position, true);
        }
    }
}
