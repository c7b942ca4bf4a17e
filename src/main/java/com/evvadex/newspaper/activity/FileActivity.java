/*
 * Lists the PDF files in the EvvaDex folder under the public Downloads directory, newest first,
 * and opens a tapped one in an external viewer. initView starts the first scan through
 * getPermission, and pull-to-refresh, load-more and onRestart rescan. Each scan runs
 * getAllDataFileName, which builds a fresh list, then initDatas, which sorts it and merges it into
 * allData. Because page is reset to 1 before every rescan, allData is replaced rather than
 * appended to. Taps arrive through the OpenFileCallback method click, which reads a row position
 * from the view's tag.
 */
package com.evvadex.newspaper.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evvadex.newspaper.R;
import com.evvadex.newspaper.adapter.FileAdapter;
import com.evvadex.newspaper.base.BaseLoginActivity;
import com.evvadex.newspaper.bean.FileBean;
import com.evvadex.newspaper.utils.PreferenceUtils;
import com.evvadex.newspaper.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import zuo.biao.library.util.Log;

public class FileActivity extends BaseLoginActivity implements FileAdapter.OpenFileCallback {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.file_ListView)
    ListView fileListView;
    @BindView(R.id.file_empty_view)
    ImageView emptyView;
    @BindView(R.id.file_path)
    TextView filePath;
    @BindView(R.id.file_refresh)
    SmartRefreshLayout mRefresh;
    private String userId;
    //定义请求
    private static int REQUEST_PERMISSION_CODE = 1;
    //设置时间显示样式
    private final static String mformatType = "yyyy/MM/dd HH:mm:ss";
    /**
     * Never reassigned: the adapter is built over this very list, so later updates must change it
     * in place.
     */
    private List<FileBean> allData = new ArrayList<FileBean>();
    private int page = 1;
    private FileAdapter fileAdapter;
    /**
     * Evaluated when the activity object is constructed; openPdfFile rebuilds the same path by
     * itself, so both must change together.
     */
    private String directoryPath =  Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)+File.separator+"EvvaDex";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        filePath.setText("路径："+directoryPath);
        //下拉刷新
        mRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Setting page to 1 makes initDatas clear allData, so the rescan replaces the old
                // rows instead of duplicating them.
                page = 1;
                getAllDataFileName(directoryPath);
                // The scan runs synchronously on this thread, so the refresh indicator can be
                // closed as soon as it returns.
                mRefresh.finishRefresh();
            }
        });

        //加载更多
        mRefresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The folder is listed whole, so more means the same list again, not appended.
                page = 1;
                getAllDataFileName(directoryPath);
                mRefresh.finishLoadmore();
            }
        });

    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_file;
    }

    @Override
    protected void initData() {
    }

    private void getPermission() {
        String[] permission = {Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        //检查是否有该权限
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            // Reached on API 22 and above; only the write permission is checked, though both
            // storage permissions are requested together, and if it is already granted the scan
            // runs at once.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {//申请该权限
                ActivityCompat.requestPermissions(this, permission, REQUEST_PERMISSION_CODE);
            } else {
                getAllDataFileName(directoryPath);
            }
        } else {
            getAllDataFileName(directoryPath);
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The listing here depends on a stored user id rather than on grantResults; with no id,
        // only the login toast is shown.
        if (requestCode == REQUEST_PERMISSION_CODE) {
            userId = PreferenceUtils.getPrefString(getActivity(), "suerid", "");
            if (!userId.equals("")) {
                //根据文件路径进行自由查找该定路径下文件(不包含文件夹)
                getAllDataFileName(directoryPath);
            } else {
                ToastUtils.showLong(getActivity(), "请先登录");
            }
        }
    }

    public void getAllDataFileName(String filePath ) {
        // listFiles returns null when the path is not a readable directory, and the check below
        // turns that into an empty list, so the empty view appears.
        File file = new File(filePath);
        //遍历路径下的文件
        File[] files = file.listFiles();
        List<FileBean> list = new ArrayList<>();
        if (files != null && files.length > 0) {
            for (int i = 0; i < files.length; i++) {
                // Only regular files ending exactly in .pdf are kept: from a.pdf, b.PDF, notes.txt
                // and a subfolder, just a.pdf is listed, because the suffix test is
                // case-sensitive.
                if (files[i].isFile()) {
                    String fileName = files[i].getName();
                    //判断文件结尾的类型
                    if (fileName.endsWith(".pdf")) {
                        FileBean bean = new FileBean();
                        bean.setFileName(fileName);
                        bean.setCreateTime(getFileLastModifiedTime(files[i]));
                        // The raw millisecond value is kept for sorting, while the formatted
                        // string is only for display.
                        bean.setTimeStamp(files[i].lastModified());
                        list.add(bean);
                    }
                }
            }
        }
        initDatas(list);
    }

    /**
     * 获取文件最后修改时间
     * @param file
     * @return
     */
    public static String getFileLastModifiedTime(File file) {
        // A new formatter on each call avoids sharing a SimpleDateFormat instance, and the time is
        // rendered in the device's default time zone.
        Calendar cal = Calendar.getInstance();
        long time = file.lastModified();
        SimpleDateFormat formatter = new SimpleDateFormat(mformatType);
        cal.setTimeInMillis(time);
        return  formatter.format(cal.getTime());
    }

    /**
     * 初始化数据
     *
     * @param list
     */
    private void initDatas(List<FileBean> list) {
        // Page 1 means a full reload, so the previous rows are cleared before the new, already
        // sorted rows are added.
        if (page == 1) {
            allData.clear();
        }
        listSort(list);
        allData.addAll(list);
        // The adapter is created on the first call only; after that it is just notified, because
        // it reads the same allData list that was just changed.
        if (fileAdapter == null) {
            fileAdapter = new FileAdapter(getActivity(), allData,this);
            fileListView.setAdapter(fileAdapter);
        } else {
            fileAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 按照修改时间降序排列
     *
     * @param list
     */
    private void listSort(List<FileBean> list) {
        Collections.sort(list, new Comparator<FileBean>() {
            @Override
            public int compare(FileBean o1, FileBean o2) {
                // The difference is kept as a long and reduced to its sign, which puts the newest
                // first: timestamps 2000 and 1000 give 1000, so -1 puts the 2000 file ahead. Equal
                // times keep their directory order, since Collections.sort is stable.
                long result = o1.getTimeStamp() - o2.getTimeStamp();
                if (result > 0) {
                    return -1;
                } else if (result < 0) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });
    }

    @Override
    protected void initView() {
        tvTitle.setText("文件");
        fileListView.setEmptyView(emptyView);
        getPermission();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Rescans when the user comes back, so PDFs saved in the meantime show up.
        page = 1;
        getAllDataFileName(directoryPath);
    }

    @OnClick(R.id.tv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back://返回
                finish();
                break;
        }
    }

    @Override
    public void click(View view) {
        // The tag must be an Integer index into allData in its current order; a tag of another
        // type throws ClassCastException, and a null tag fails on unboxing.
        int pos =(int) view.getTag();
        openPdfFile(allData.get(pos).getFileName());
    }

    /**
     * app专用的打开文件方法
     */
    private void openPdfFile(String fileName) {
        Bundle bundle = new Bundle();
        bundle.putString("OpenMode", "ReadOnly");    //默认打开模式
        bundle.putBoolean("BackKeyDown", true);    //默认处理返回按键
        bundle.putString("ThirdPackage", this.getPackageName());    //当前客户的包名
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)+File.separator+"EvvaDex"+File.separator+ fileName);
        Uri uri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From API 24, a file Uri handed to another app throws FileUriExposedException, so a
            // content Uri is issued through FileProvider. The authority string must match the
            // provider declared in the manifest.
            uri = FileProvider.getUriForFile(this, "com.evvadex.newspaper.fileProvider", file);
        } else {
            uri = Uri.fromFile(file);
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // These grants let the receiving viewer open the content Uri without holding storage
        // permissions of its own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setDataAndType(uri, "application/pdf");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);

        // startActivity throws when no installed app handles application/pdf; the failure is
        // caught and reported with a toast.
        try {
            startActivity(intent);
        } catch (Exception e) {
            Log.d("打开失败","打开失败");
            ToastUtils.showLong(getActivity(), "打开失败");
        }
    }
}
