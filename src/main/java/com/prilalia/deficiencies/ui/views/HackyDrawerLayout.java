/*
 * A DrawerLayout subclass with nothing of its own: both constructors only pass their arguments to
 * DrawerLayout's, so it behaves exactly as the library class.
 */
package com.prilalia.deficiencies.ui.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * The drawer of activity_main.
 */
public class HackyDrawerLayout extends DrawerLayout {

    public HackyDrawerLayout(Context context) {
        super(context);
    }

    public HackyDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
