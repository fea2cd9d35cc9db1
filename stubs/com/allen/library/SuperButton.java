// Stand-in for Allen SuperButton (com.allen.supertextview:supertextview, not served): the callers use
// it as a plain Button (layout params, enabled state).
package com.allen.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class SuperButton extends Button {

    public SuperButton(Context context) {
        super(context);
    }

    public SuperButton(Context context, AttributeSet attrs) {
        // Attributes beyond a plain Button's, such as the shape ones, are ignored.
        super(context, attrs);
    }
}
