package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for ImagePicker's ImageGridActivity: a grid of the jpg/jpeg/png files under the
 * external DCIM and Pictures directories, newest first. The user ticks up to the select limit and
 * "完成" returns them (RESULT_CODE_ITEMS, EXTRA_RESULT_ITEMS). With the boolean extra "TAKE", or
 * through "拍照", it takes a photo into DCIM/Camera and returns that file as the one item.
 */
public class ImageGridActivity extends Activity {
    private static final int REQUEST_TAKE = 1001;
    private final List<ImageItem> items = new ArrayList<>();
    private final ArrayList<ImageItem> selected = new ArrayList<>();
    private BaseAdapter adapter;
    private Button done;
    private File photo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra("TAKE", false)) {
            takePicture();
            return;
        }
        // Files are collected straight from the DCIM and Pictures folders, so images stored
        // anywhere else never appear and there is no folder switch; the library instead queries
        // the MediaStore for all images and offers a folder list.
        List<File> files = new ArrayList<>();
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), files);
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), files);
        Collections.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        for (File file : files) {
            ImageItem item = new ImageItem();
            item.path = file.getAbsolutePath();
            items.add(item);
        }
        setContentView(buildView());
    }

    private static void collect(File dir, List<File> out) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName().toLowerCase(Locale.US);
            if (file.isDirectory()) {
                collect(file, out);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                out.add(file);
            }
        }
    }

    private View buildView() {
        final ImagePicker picker = ImagePicker.getInstance();
        final int size = getResources().getDisplayMetrics().widthPixels / 3;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        TextView title = new TextView(this);
        title.setText("选择图片");
        title.setTextSize(18);
        title.setPadding(24, 0, 0, 0);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        // Here the camera is a button in the top bar, while the library shows it as the first cell
        // of the grid.
        if (picker.isShowCamera()) {
            Button camera = new Button(this);
            camera.setText("拍照");
            camera.setOnClickListener(v -> takePicture());
            bar.addView(camera);
        }
        done = new Button(this);
        done.setOnClickListener(v -> finishWith(selected));
        bar.addView(done);
        root.addView(bar);
        GridView grid = new GridView(this);
        grid.setNumColumns(3);
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public Object getItem(int position) {
                return items.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView imageView = convertView != null ? (ImageView) convertView : new ImageView(ImageGridActivity.this);
                imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                boolean ticked = selected.contains(items.get(position));
                // A ticked image gets a blue frame.
                imageView.setPadding(ticked ? 8 : 2, ticked ? 8 : 2, ticked ? 8 : 2, ticked ? 8 : 2);
                imageView.setBackgroundColor(ticked ? Color.rgb(0x19, 0x76, 0xD2) : Color.WHITE);
                picker.getImageLoader().displayImage(ImageGridActivity.this, items.get(position).path, imageView, size, size);
                return imageView;
            }
        };
        grid.setAdapter(adapter);
        // A tap ticks or unticks the image here. In the library, a tap opens a preview, and a
        // separate check box does the ticking.
        grid.setOnItemClickListener((parent, view, position, id) -> toggle(items.get(position)));
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        updateDone();
        return root;
    }

    private void toggle(ImageItem item) {
        ImagePicker picker = ImagePicker.getInstance();
        if (!selected.remove(item)) {
            if (selected.size() >= picker.getSelectLimit()) {
                Toast.makeText(this, "最多选择" + picker.getSelectLimit() + "张图片", Toast.LENGTH_SHORT).show();
                return;
            }
            selected.add(item);
            if (!picker.isMultiMode()) {
                finishWith(selected);
                return;
            }
        }
        adapter.notifyDataSetChanged();
        updateDone();
    }

    private void updateDone() {
        done.setText("完成(" + selected.size() + "/" + ImagePicker.getInstance().getSelectLimit() + ")");
        done.setEnabled(!selected.isEmpty());
    }

    private void takePicture() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        dir.mkdirs();
        photo = new File(dir, "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".jpg");
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", photo);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_TAKE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_TAKE) {
            return;
        }
        if (resultCode == RESULT_OK) {
            ImageItem item = new ImageItem();
            item.path = photo.getAbsolutePath();
            ArrayList<ImageItem> taken = new ArrayList<>();
            taken.add(item);
            finishWith(taken);
        } else if (getIntent().getBooleanExtra("TAKE", false)) {
            finish();
        }
    }

    private void finishWith(ArrayList<ImageItem> result) {
        setResult(ImagePicker.RESULT_CODE_ITEMS, new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, result));
        finish();
    }
}
