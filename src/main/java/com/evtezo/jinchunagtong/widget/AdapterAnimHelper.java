/*
 * Cancels a running view animation and resets alpha, scale, translation and rotation to their
 * defaults, so a recycled item starts unchanged.
 */
package com.evtezo.jinchunagtong.widget;

import android.view.View;

/**
 * 复用列表项前，撤销动画留下的状态。
 */
public class AdapterAnimHelper {

    public static void clear(View v) {
        v.animate().cancel();
        v.setAlpha(1);
        v.setScaleX(1);
        v.setScaleY(1);
        v.setTranslationX(0);
        v.setTranslationY(0);
        v.setRotation(0);
        v.setRotationX(0);
        v.setRotationY(0);
    }
}
