package com.soltanex.fab;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's floating action button: Material's, under the name the screens use.
 */
public class FloatingActionButton extends com.google.android.material.floatingactionbutton.FloatingActionButton {

    public FloatingActionButton(Context context) {
        super(context);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
