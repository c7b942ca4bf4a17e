package com.evvadex.newspaper.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * Toggle that draws its own rounded track (green when checked, grey when not) and a white thumb
 * at the matching end. A tap toggles it and reports through the OnCheckedChangeListener.
 */
public class SwitchButton extends CompoundButton {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float d = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (50 * d), widthMeasureSpec), resolveSize((int) (28 * d), heightMeasureSpec));
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), r = h / 2;
        paint.setColor(isChecked() ? 0xff4cd964 : 0xffcccccc);
        canvas.drawRoundRect(0, 0, w, h, r, r, paint);
        paint.setColor(0xffffffff);
        canvas.drawCircle(isChecked() ? w - r : r, r, r * 0.85f, paint);
    }
}
