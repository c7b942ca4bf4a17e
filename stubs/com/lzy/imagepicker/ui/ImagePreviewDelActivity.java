package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

/**
 * Stand-in for ImagePicker's ImagePreviewDelActivity: pages through EXTRA_IMAGE_ITEMS from
 * EXTRA_SELECTED_IMAGE_POSITION; "删除" removes the shown image, and going back returns the list
 * left (RESULT_CODE_BACK, EXTRA_IMAGE_ITEMS).
 */
public class ImagePreviewDelActivity extends Activity {
    private ArrayList<ImageItem> items;
    private ViewPager pager;
    private TextView title;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A copy, as a device hands over a parcelled list: the caller's own list stays as it is.
        items = new ArrayList<>((ArrayList<ImageItem>) getIntent().getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS));
        final DisplayMetrics metrics = getResources().getDisplayMetrics();
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        Button back = new Button(this);
        back.setText("返回");
        back.setOnClickListener(v -> onBackPressed());
        bar.addView(back);
        title = new TextView(this);
        title.setTextSize(18);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button delete = new Button(this);
        delete.setText("删除");
        // The shown image is removed at once, with no confirmation step, whereas the library first
        // asks in a dialog before deleting.
        delete.setOnClickListener(v -> delete());
        bar.addView(delete);
        root.addView(bar);
        pager = new ViewPager(this);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(ImagePreviewDelActivity.this);
                ImagePicker.getInstance().getImageLoader().displayImage(ImagePreviewDelActivity.this,
                        items.get(position).path, imageView, metrics.widthPixels, metrics.heightPixels);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                // Pages are rebuilt after a delete.
                return POSITION_NONE;
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTitle();
            }
        });
        pager.setCurrentItem(getIntent().getIntExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, 0));
        root.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        showTitle();
    }

    private void showTitle() {
        title.setText((pager.getCurrentItem() + 1) + "/" + items.size());
    }

    private void delete() {
        items.remove(pager.getCurrentItem());
        if (items.isEmpty()) {
            onBackPressed();
            return;
        }
        pager.getAdapter().notifyDataSetChanged();
        showTitle();
    }

    @Override
    public void onBackPressed() {
        setResult(ImagePicker.RESULT_CODE_BACK, new Intent().putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, items));
        finish();
    }
}
