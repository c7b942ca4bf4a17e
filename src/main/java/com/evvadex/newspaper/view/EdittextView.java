package com.evvadex.newspaper.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Plain EditText used for the nickname field.
 */
public class EdittextView extends EditText {

    public EdittextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
