// Stand-in for ShadowLayout (com.lihang, not served): the frame the tool cards sit in, filled with
// its layout background colour, without the drawn shadow; no attributes of its own.
package com.lihang;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {
    public ShadowLayout(Context context) {
        super(context);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLayoutBackground(int color) {
        setBackgroundColor(color);
    }
}
