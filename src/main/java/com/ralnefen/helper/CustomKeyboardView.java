/*
 * Extends the platform KeyboardView with a method that attaches an animation and makes the
 * keyboard visible once that animation finishes.
 */
package com.ralnefen.helper;

import android.content.Context;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;

public class CustomKeyboardView extends KeyboardView {
    public CustomKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public void showWithAnimation(Animation animation) {

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Visibility changes only at the end, so during the animation the view keeps the
                // visibility it had before.
                setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // setAnimation only attaches the animation for the view's next draw; unlike
        // startAnimation, it does not start it right away.
        setAnimation(animation);
    }
}
