package com.evvadex.newspaper.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Collapsible text: the content shows at most maxLineCount lines, and a "展开全文"/"收起" button
 * under it expands and folds it. The button shows only while expanding is allowed (setIsClick)
 * and the content is longer than the limit.
 */
public class StretchyTextView extends LinearLayout implements View.OnClickListener {

    private final TextView content;
    private final TextView button;
    private int maxLineCount = Integer.MAX_VALUE;
    private boolean isClick;
    private boolean expanded;

    public StretchyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float d = getResources().getDisplayMetrics().density;
        content = new TextView(context);
        content.setTextColor(0xff333333);
        content.setTextSize(15);
        content.setLineSpacing(4 * d, 1);
        addView(content);
        button = new TextView(context);
        button.setTextColor(0xff1e88e5);
        button.setTextSize(14);
        button.setGravity(Gravity.CENTER);
        button.setPadding(0, (int) (8 * d), 0, (int) (8 * d));
        button.setVisibility(GONE);
        button.setOnClickListener(this);
        addView(button, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** New content starts folded. */
    public void setContent(String text) {
        content.setText(text);
        expanded = false;
        apply();
    }

    public void setMaxLineCount(int count) {
        maxLineCount = count;
        apply();
    }

    /** Whether the reader may expand the text; turning it off folds the text again. */
    public void setIsClick(boolean click) {
        isClick = click;
        if (!click) {
            expanded = false;
        }
        apply();
    }

    /** Shows or hides the button once the content has been laid out and its line count is known. */
    public void setVisibleButton() {
        content.post(new Runnable() {
            @Override
            public void run() {
                button.setVisibility(isClick && content.getLineCount() > maxLineCount ? VISIBLE : GONE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        expanded = !expanded;
        apply();
    }

    private void apply() {
        content.setMaxLines(expanded ? Integer.MAX_VALUE : maxLineCount);
        button.setText(expanded ? "收起" : "展开全文");
    }
}
