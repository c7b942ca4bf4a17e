/*
 * Builds a bottom sheet in code: a white ListView of the given names above a separate 取消 row, in a
 * window pinned to the bottom at full width. Tapping a list row passes the same parent, view,
 * position and id to the SelectDialogListener and then closes the sheet. 取消, a tap outside or the
 * back key only dismiss it. The list rows and the cancel row share one style from item().
 */
package com.evvadex.newspaper.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

/**
 * Bottom sheet listing the given names and a "取消" entry. Tapping a name reports its position to
 * the listener and closes the sheet.
 */
public class SelectImgDialog extends Dialog {

    public interface SelectDialogListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    public SelectImgDialog(final Activity activity, int themeResId, final SelectDialogListener listener, List<String> names) {
        super(activity, themeResId);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xffeeeeee);
        ListView list = new ListView(activity);
        list.setBackgroundColor(0xffffffff);
        // Resource id 0 is never inflated because getView builds every row itself; a recycled row
        // is reused as a TextView.
        list.setAdapter(new ArrayAdapter<String>(activity, 0, names) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView item = convertView != null ? (TextView) convertView : item(activity);
                item.setText(getItem(position));
                return item;
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listener.onItemClick(parent, view, position, id);
                // The sheet is dismissed only after the listener returns, whichever position was
                // picked.
                dismiss();
            }
        });
        root.addView(list);
        TextView cancel = item(activity);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // An 8dp gap, e.g. 24 pixels at density 3, lets the grey root show as a divider above 取消.
        lp.topMargin = (int) (8 * activity.getResources().getDisplayMetrics().density);
        root.addView(cancel, lp);
        // Must come before setContentView; Android refuses window features requested after content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(root);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Set after setContentView so the window spans the full screen width instead of the dialog
        // theme's default width.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Padding is 14dp on every side, e.g. 42 pixels at density 3.
     */
    private static TextView item(Activity activity) {
        TextView item = new TextView(activity);
        int pad = (int) (14 * activity.getResources().getDisplayMetrics().density);
        item.setPadding(pad, pad, pad, pad);
        item.setGravity(Gravity.CENTER);
        item.setTextSize(16);
        item.setTextColor(0xff333333);
        item.setBackgroundColor(0xffffffff);
        return item;
    }
}
