/*
 * Shows the home news screen: a tab strip over a pager with one page per channel, plus entry
 * points to search, the newspaper screen, QR scanning and channel editing. On first inflate,
 * channels come from ChannelManage. After that they come from the channel editor's result. Both
 * paths strip province suffixes from the saved "province" preference and move the matching channel
 * near the front. channelBeanList is the list given to the pager adapter, and onActivityResult
 * rebuilds it in place before notifying that adapter. Tapping the channel button stores the
 * current index and title, which onActivityResult uses to reselect a tab when the editor returns.
 */
package com.evvadex.newspaper.fragment;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evvadex.newspaper.R;
import com.evvadex.newspaper.activity.ChannelActivity;
import com.evvadex.newspaper.activity.NewsPaperActivity1;
import com.evvadex.newspaper.activity.ScanDetailsActivity;
import com.evvadex.newspaper.activity.SearchActivity;
import com.evvadex.newspaper.adapter.NewsFragmentPagerAdapter;
import com.evvadex.newspaper.base.BaseFragment;
import com.evvadex.newspaper.bean.ChannelBean;
import com.evvadex.newspaper.channel.bean.ChannelItem;
import com.evvadex.newspaper.channel.bean.ChannelManage;
import com.evvadex.newspaper.utils.PreferenceUtils;
import com.evvadex.newspaper.utils.ToastUtils;
import com.netease.scan.IScanModuleCallBack;
import com.netease.scan.QrScan;
import com.netease.scan.ui.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

public class NewsFragment extends BaseFragment implements View.OnClickListener {
    private View view;
    /**
     * Holds the scanner activity passed to the decode callback, so the dialog buttons can restart
     * or finish that same scan.
     */
    private CaptureActivity mCaptureContext;
    private RelativeLayout mSearch;
    private EditText mEdit;
    private TextView mScan;
    private ImageView mIcon;
    private TextView mNews;
    /**
     * currentItem and title are captured when the channel editor opens and read back in
     * onActivityResult to restore the selection.
     */
    private int currentItem;
    private String title;
    private TabLayout tabLayout;
    /**
     * Request code for ChannelActivity; other codes are ignored, except that a null data intent
     * always restores currentItem.
     */
    private static final int TARGETACTIVITY_RESULTCODE = 101;
    private List<ChannelItem> userChannel = new ArrayList<ChannelItem>();
    /**
     * Edited in place and followed by notifyDataSetChanged, rather than building a new adapter
     * when channels change.
     */
    private List<ChannelBean> channelBeanList = new ArrayList<ChannelBean>();
    private NewsFragmentPagerAdapter adapter;
    private ViewPager viewPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On a later call the cached view is returned instead of reinflating; pager and tabs are
        // rebound to a fresh adapter over the existing channelBeanList, so channels are not
        // reloaded here.
        if (view != null) {
            viewPager = view.findViewById(R.id.news_fragment_viewPager);
            adapter = new NewsFragmentPagerAdapter(getChildFragmentManager(), channelBeanList);
            // Keeps two pages on each side of the current one alive, so nearby channel pages are
            // not recreated while swiping.
            viewPager.setOffscreenPageLimit(2);
            tabLayout = view.findViewById(R.id.news_fragment_tablayout);
            tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
            tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
            viewPager.setAdapter(adapter);
            // Tabs are built from the adapter's pages, so the adapter is set on the pager first.
            tabLayout.setupWithViewPager(viewPager);
            return view;
        }
        // First call: inflate once and keep it in view, then initView fills the channel list and
        // wires the listeners.
        view = inflater.inflate(R.layout.fragment_news, container, false);
        initView();
        return view;

    }

    /**
     * Needs view already inflated, since every findViewById here reads from it.
     */
    public void initView() {

        mEdit = view.findViewById(R.id.brand_search_ed);
        mScan = view.findViewById(R.id.tv_scan);
        mNews = view.findViewById(R.id.tv_newspager);
        mIcon = view.findViewById(R.id.icon);
        mSearch = view.findViewById(R.id.rl_search);
        mIcon.setOnClickListener(this);
        mNews.setOnClickListener(this);
        mScan.setOnClickListener(this);
        mSearch.setOnClickListener(this);
        // Both lists are emptied so a repeated call does not append the channels twice.
        channelBeanList.clear();
        userChannel.clear();
        String province = PreferenceUtils.getPrefString(getContext(), "province", "");
        // userChannel now points to the list returned by ChannelManage, replacing the one just
        // cleared.
        userChannel = ChannelManage.getManage().getUserChannel();
        // The channel of the user's own province is moved to position 3 (or last, when fewer
        // channels are there)
        ChannelBean bean =null;
        for (int i = 0; i < userChannel.size(); i++) {
            ChannelBean channelBean = new ChannelBean(userChannel.get(i));
            // Strips suffixes such as 省 or 市 from the saved province so it can match a bare
            // channel name, e.g. a stored value "X省" becomes "X".
            province = province.replaceAll("省|市|自治区|壮族|维吾尔|回族|特别行政区","");
            // A match is held back instead of added; if several channels match, only the last is
            // kept in bean and the earlier ones are left out.
            if (!province.equals(userChannel.get(i).getName())) {
                channelBeanList.add(channelBean);
            }else{
                bean=channelBean;
            }
        }
        if(bean!=null){
            // With eight other channels the province channel lands at index 3, the fourth tab;
            // with two others Math.min gives 2, appending it last.
            channelBeanList.add(Math.min(3, channelBeanList.size()), bean);
        }

        viewPager = view.findViewById(R.id.news_fragment_viewPager);
        adapter = new NewsFragmentPagerAdapter(getChildFragmentManager(), channelBeanList);
        viewPager.setOffscreenPageLimit(2);
        tabLayout = view.findViewById(R.id.news_fragment_tablayout);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // The channel button gets its listener here; onClick saves the selection before opening
        // the editor.
        view.findViewById(R.id.im_channel).setOnClickListener(this);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // No data means the editor returned without a result intent, so the tab saved in onClick
        // is reselected.
        if (data == null) {
            viewPager.setCurrentItem(currentItem);
            return;
        }
        if (requestCode == TARGETACTIVITY_RESULTCODE) {
            // flag says whether the channel list changed; channel, when not -1, is an explicit tab
            // index to jump to.
            boolean isRefresh = data.getBooleanExtra("flag", false);
            int channel = data.getIntExtra("channel", -1);
            if (isRefresh) {
                // datas carries the edited channel list; an empty list leaves the current tabs
                // untouched.
                List<ChannelBean> channelList = (List<ChannelBean>) data.getSerializableExtra("datas");

                if (channelList.size() != 0) {
                    channelBeanList.clear();
                    String province = PreferenceUtils.getPrefString(getContext(), "province", "");
                    ChannelBean bean =null;
                    for (int i = 0; i < channelList.size(); i++) {
                        // Same province matching as initView, but against the ChannelBean title
                        // instead of the ChannelItem name.
                        province = province.replaceAll("省|市|自治区|壮族|维吾尔|回族|特别行政区","");
                        if (!province.equals(channelList.get(i).getTitle())) {
                            channelBeanList.add(channelList.get(i));
                        }else{
                            bean=channelList.get(i);
                        }
                    }
                    if(bean!=null){
                        channelBeanList.add(Math.min(3, channelBeanList.size()),bean);
                    }
                    // The list was rebuilt in place, so notifying the existing adapter refreshes
                    // pages and tabs.
                    adapter.notifyDataSetChanged();
                    if (channel != -1) {
                        viewPager.setCurrentItem(channel);
                    } else {
                        // With no explicit index, the tab whose title was remembered before
                        // opening the editor is selected again. Its position may have moved after
                        // reordering; when it was removed, the first tab is selected.
                        for (int i = 0; i < channelBeanList.size(); i++) {
                            String name = channelBeanList.get(i).getTitle();
                            if (name.equals(title)) {

                                viewPager.setCurrentItem(i);
                                break;
                            } else if (i == channelBeanList.size() - 1) {
                                viewPager.setCurrentItem(0);

                            }
                        }
                    }
                } else {
                    viewPager.setCurrentItem(currentItem);
                }

            } else {
                // Unchanged list: an explicit index wins, otherwise the tab saved in onClick is
                // restored.
                if (channel != -1) {
                    viewPager.setCurrentItem(channel);
                } else {
                    viewPager.setCurrentItem(currentItem);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_newspager:
                startActivity(new Intent(getActivity(), NewsPaperActivity1.class));
                break;
            case R.id.icon:
                startActivity(new Intent(getActivity(), NewsPaperActivity1.class));
                break;
            // Reads the trimmed edit text and opens SearchActivity with it as the search extra;
            // blank input only shows a toast.
            case R.id.brand_search_im:
                String search = mEdit.getText().toString().trim();
               if(!TextUtils.isEmpty(search)){
                   Intent intent = new Intent(getActivity(), SearchActivity.class)
                           .putExtra("search",search);
                   startActivity(intent);
               }else{
                   ToastUtils.showLong(getActivity(),"搜索内容不能为空");
               }
                break;
            case R.id.tv_scan:
                // Without camera permission a request is made with code 0 and scanning starts
                // later from onRequestPermissionsResult; otherwise scanning starts at once.
                if (ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.CAMERA},
                            0);
                } else {
                    QrScan.getInstance().launchScan(getActivity(), new IScanModuleCallBack() {
                        // On this path the decoded text is forwarded to ScanDetailsActivity under
                        // the scan extra.
                        @Override
                        public void OnReceiveDecodeResult(Context context, String s) {
                            startActivity(new Intent(getActivity(), ScanDetailsActivity.class)
                                    .putExtra("scan",s));
                        }
                    });
                }
                break;
            case R.id.rl_search:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            case R.id.im_channel:
                // Index and title are saved before launching so onActivityResult can reselect the
                // same channel even if the editor moves it.
                currentItem = viewPager.getCurrentItem();
                title = channelBeanList.get(currentItem).getTitle();
                startActivityForResult(new Intent(getActivity(), ChannelActivity.class), TARGETACTIVITY_RESULTCODE);
                break;
        }
    }

    /**
     * Handles the camera request from onClick; a granted entry launches a scan whose result is
     * shown in a dialog over the scanner instead of opening ScanDetailsActivity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 0:
                //循环判断权限情况
                for (int i = 0; i < permissions.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        //说明权限被用户同意，往下进行正常逻辑
                        QrScan.getInstance().launchScan(getActivity(), new IScanModuleCallBack() {
                            @Override
                            public void OnReceiveDecodeResult(Context context, String s) {
                                // The callback context is the scanner screen; it is cast and kept
                                // so the dialog appears on it and the buttons act on that scan.
                                mCaptureContext = (CaptureActivity) context;
                                // The dialog cannot be cancelled, so the user must choose: the
                                // negative button resumes scanning, the positive one ends it.
                                new AlertDialog.Builder(mCaptureContext)
                                        .setMessage(s)
                                        .setCancelable(false)
                                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                QrScan.getInstance().restartScan(mCaptureContext);
                                            }
                                        })
                                        .setPositiveButton("关闭", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                QrScan.getInstance().finishScan(mCaptureContext);
                                            }
                                        })
                                        .create().show();
                            }
                        });
                        // Each entry's outcome is reported with the permission name in a short
                        // toast.
                        Toast.makeText(getActivity(), "权限" + permissions[i] + "申请成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(), "权限" + permissions[i] + "申请失败", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            default:
                break;

        }
    }
}
