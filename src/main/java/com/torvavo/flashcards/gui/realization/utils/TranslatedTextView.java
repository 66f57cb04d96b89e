/*
 * TextView whose frame is moved vertically at layout time while its size stays the same.
 */
package com.torvavo.flashcards.gui.realization.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Текст с намеренно заданным сдвигом
 */
public class TranslatedTextView extends TextView
{
    private final static int Y_OFFSET = 17; // сдвиг

    public TranslatedTextView(Context context)
    {
        super(context);
    }

    public TranslatedTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public TranslatedTextView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b)
    {
        float density = getContext().getResources().getDisplayMetrics().density;
        int y = (int)(Y_OFFSET * density);

        // Both edges move by half the measured height minus 17dp in pixels. For example, density 2
        // and measured height 40 give y = 34 and a shift of -34 + 20 = -14, i.e. 14 pixels up.
        t = t - y + getMeasuredHeight() / 2;
        b = b - y + getMeasuredHeight() / 2;

        return super.setFrame(l, t, r, b);
    }
}
