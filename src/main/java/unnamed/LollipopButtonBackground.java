/*
 * Background behavior for API 21 and later that relies on the view's platform elevation. State
 * changes and jumps do nothing here, and no pre-draw listener is requested. A RippleDrawable
 * border takes its tint as the ripple color. When the shadow helper uses compat padding, the
 * border is inset and the padding is worked out from the largest shadow radius.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

@TargetApi(21)
public class LollipopButtonBackground extends ScaleVisibilityBehavior {

    private final Interpolator interpolator;

    private InsetDrawable insetDrawable;

    public LollipopButtonBackground(ElevatedView view, final BackgroundConfig config) {
        super(view, config);

        // Left null in edit mode, so layout previews skip loading the platform interpolator.
        interpolator = view.isInEditMode() ? null :
                AnimationUtils.loadInterpolator(this.view.getContext(), android.R.interpolator.fast_out_slow_in);
    }

    @Override
    void setState(final int[] state) {
    }

    @Override
    void setBackgroundTint(int tint) {
        if (borderDrawable instanceof RippleDrawable) {
            ((RippleDrawable) borderDrawable).setColor(ColorStateList.valueOf(tint));
        } else {
            super.setBackgroundTint(tint);
        }
    }

    @Override
    boolean shouldAddPreDrawListener() {
        return false;
    }

    @Override
    void jumpDrawableToCurrentState() {
    }

    @Override
    public void setElevation2(final float elevation) {
        view.setElevation(elevation);
        // Padding depends on elevation only when compat padding is on, so only then is it
        // recomputed.
        if (shadowHelper.useCompatPadding()) {
            updatePadding();
        }
    }

    @Override
    public float getElevation() {
        return view.getElevation();
    }

    @Override
    void onCompatShadowChanged2() {
        updatePadding();
    }

    @Override
    void setBackgroundInsets(Rect insets) {
        // With compat padding the border is wrapped in an InsetDrawable using the given insets;
        // otherwise the border itself becomes the shadow drawable.
        if (shadowHelper.useCompatPadding()) {
            // 使用兼容内边距时，用InsetDrawable包裹背景
            insetDrawable = new InsetDrawable(borderDrawable, insets.left, insets.top, insets.right,
                    insets.bottom);
            shadowHelper.setShadowDrawable(insetDrawable);
        } else {
            shadowHelper.setShadowDrawable(borderDrawable);
        }
    }

    @Override
    void getPadding(final Rect rect) {
        if (shadowHelper.useCompatPadding()) {
            final float radius = shadowHelper.getRadius();
            // Elevation plus pressedTranslationZ is the largest shadow the view can show, so the
            // padding also fits the pressed state. Fractions round up: a horizontal result of 3.2
            // becomes 4 on both left and right.
            final float maxRadius = getElevation() + pressedTranslationZ;
            final int hPadding = (int) Math.ceil(ShadowDrawable.calculateHorizontalPadding(maxRadius, radius, false));
            final int vPadding = (int) Math.ceil(ShadowDrawable.calculateVerticalPadding(maxRadius, radius, false));
            rect.set(hPadding, vPadding, hPadding, vPadding);
        } else {
            rect.set(0, 0, 0, 0);
        }
    }

}
