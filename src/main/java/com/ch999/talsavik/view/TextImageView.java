package com.ch999.talsavik.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A text with an icon beside it (the icon is a compound drawable). */
public class TextImageView extends AppCompatTextView {
    /**
     * Delegates with null attrs; the two-argument form is the one used by XML inflation.
     */
    public TextImageView(Context context) {
        this(context, null);
    }

    public TextImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
