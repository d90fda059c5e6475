/*
 * Extends bp with view-animation behaviour. The constructor registers three animations with n for
 * the state arrays h, i and j, and later drawable-state changes are forwarded to n. Hiding and
 * showing k each run a fixed 200 ms animation. Both return early with only the listener callback
 * when k is already in the target state. Tint, tint mode and color are applied to b, d and c_3
 * only when each is non-null.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public class bg extends bp {
    private cq n;
    
    bx a;
    
    boolean o;
    
    /**
     * Duration in milliseconds, read from config_shortAnimTime. It must be set before the
     * constructor builds the state animations, because a(Animation) reads it.
     */
    private int m;

    public bg(eb view,
            by borderDrawable) {
        super(view, borderDrawable);

        // Create state animator
        m = view.getResources().getInteger(
                android.R.integer.config_shortAnimTime);

        n = new cq();
        n.a(view);

        // Add the various Animation resources to the animators
        n.a(h,
                a(new bk(this)));
        n.a(i,
                a(new bk(this)));
        n.a(j,
                a(new bl(this)));
    }


    @Override
    void a(ColorStateList tint) {
        if (b != null) {
            lq.a(b, tint);
        }
        if (d != null) {
            d.a(tint);
        }
    }

    @Override
    void a(PorterDuff.Mode tintMode) {
        if (b != null) {
            lq.a(b, tintMode);
        }
    }

    @Override
    void a(int color) {
        // The list from b(int) gives the color to the two state arrays and 0 to every other state.
        if (c_3 != null) {
            lq.a(c_3,
                    b(color));
        }
    }


    @Override
    float a() {
        return f;
    }


    @Override
    void a(float elevation) {
        if (a != null) {
            // Nothing happens while a is null. Otherwise the second argument is offset by g, so an
            // elevation of 6 with g at 2 passes 6 and 8.
            a.a(elevation,
                    g + elevation);
            g();
        }
    }


    @Override
    void c() {

    }


    @Override
    void a(final int[] state) {
        n.a(state);
    }


    @Override
    void b() {
        n.b();
    }


    @Override
    void a(Rect rect) {
        a.getPadding(rect);
    }


    @Override
    void a(final br listener, final boolean fromUser) {
        if (o || (k.getVisibility() != View.VISIBLE)) {
            // Already hidden or animating: only notify the callback
            if (listener != null) {
                listener.b();
            }
            return;
        }

        // The hide animation uses ab.c; bh receives both fromUser and the listener, so any
        // completion work is tied to the animation ending.
        Animation anim = AnimationUtils.loadAnimation(k.getContext(),
                c.design_fab_out);
        anim.setInterpolator(ab.c);
        anim.setDuration(200);
        anim.setAnimationListener(new bh(this,
                fromUser, listener));

        k.startAnimation(anim);
    }


    @Override
    void b(final br listener, final boolean fromUser) {
        if ((k.getVisibility() == View.VISIBLE) && !o) {
            // Already visible and not animating: only notify the callback
            if (listener != null) {
                listener.a();
            }
            return;
        }

        // Otherwise run the show animation
        k.clearAnimation();
        k.a(View.VISIBLE, fromUser);

        // The show animation uses ab.d, and both directions use a fixed 200 ms rather than m.
        Animation anim = AnimationUtils.loadAnimation(k.getContext(),
                c.design_fab_in);
        anim.setDuration(200);
        anim.setInterpolator(ab.d);
        anim.setAnimationListener(new bi(this, listener));

        k.startAnimation(anim);
    }
    
    /**
     * Applies interpolator ab.b and duration m to a state animation and returns the same object,
     * so it can be passed straight to n.a.
     */
    private Animation a(Animation anim) {
        anim.setInterpolator(ab.b);
        anim.setDuration(m);
        return anim;
    }
    
    /**
     * ColorStateList picks the first spec that matches the current state, so the empty array,
     * which matches every state, must stay last. For example, a state set containing neither i's
     * nor h's states gets color 0.
     */
    private static ColorStateList b(int selectedColor) {
        final int[][] states = new int[3][];
        final int[] colors = new int[3];
        int i = 0;
        
        states[i] = bg.i;
        colors[i] = selectedColor;
        i++;
        
        states[i] = h;
        colors[i] = selectedColor;
        i++;
        
        // Default state
        states[i] = new int[0];
        colors[i] = 0;
        i++;
        
        return new ColorStateList(states, colors);
    }
}
