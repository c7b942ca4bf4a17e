/*
 * Runs the app's main screen, where a four-tab bottom navigation bar swaps one fragment at a time
 * into the maindfragment container, with news shown first. initView builds the fragments and the
 * bar, and initData attaches the tab listener, so initView has to run before initData. initData
 * also chooses how updates are checked: by its own request to the server, or through the
 * AllenChecker library, depending on a stored "mode" flag. The two paths share the "UpData"
 * preference. The back key first goes to the video player, and two presses within two seconds end
 * the process.
 */
package com.evvadex.newspaper.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Toast;

import cn.jzvd.JZVideoPlayer;

import com.allenliu.versionchecklib.core.AllenChecker;
import com.allenliu.versionchecklib.core.VersionParams;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;
import com.baidu.mobstat.StatService;
import com.evvadex.newspaper.R;
import com.evvadex.newspaper.app.AppApplication;
import com.evvadex.newspaper.app.ConfigConstants;
import com.evvadex.newspaper.base.BaseLoginActivity;
import com.evvadex.newspaper.bean.VersionBean;
import com.evvadex.newspaper.channel.db.SQLHelper;
import com.evvadex.newspaper.fragment.ActivityFragment;
import com.evvadex.newspaper.fragment.FoodSafeFragment;
import com.evvadex.newspaper.fragment.MagazineFragment;
import com.evvadex.newspaper.fragment.MineFragment;
import com.evvadex.newspaper.fragment.NewsFragment;
import com.evvadex.newspaper.fragment.VideoFragment;
import com.evvadex.newspaper.service.DemoService;
import com.evvadex.newspaper.utils.AppInfoUtils;
import com.evvadex.newspaper.utils.CustToast;
import com.evvadex.newspaper.utils.PreferenceUtils;
import com.evvadex.newspaper.utils.UpdateVersionsUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.model.Parameter;

/**
 * 程序主页
 */
public class MainActivity extends BaseLoginActivity implements BottomNavigationBar.OnTabSelectedListener {
    private static final int TARGETACTIVITY_RESULTCODE = 100;
    /**
     * Time in milliseconds of the last back press that showed the exit toast. Starting at 0 makes
     * the first press differ by far more than 2000 ms, so that press can only show the toast.
     */
    private long firstTime=0;

    private BottomNavigationBar bottomNavigationBar;
    /**
     * These fragments are created once in initView and reused on every tab switch, so replace()
     * reattaches the same instance each time.
     */
    private NewsFragment newsFragment;
    private FoodSafeFragment foodSafeFragment;
    private VideoFragment videoFragment;
    private ActivityFragment activityFragment;
    private MineFragment mineFragment;
    private MagazineFragment magazineFragment;
    /**
     * Index of the last tab picked in onTabSelected, from 0 to 3.
     */
    private int tab_position = 0;
    public static boolean isForeground=false;
    /**
     * When true and a login token is stored, onResume jumps to tab 1. Selecting tab 1 clears it.
     */
    private boolean isclickMagazine=false;
    private SQLHelper helper;
    /**
     * Full version-check URL built in initData from the API base plus the VERSION path, and passed
     * to AllenChecker.
     */
    private String verUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reports this build's version name to the Baidu mobile statistics service.
        StatService.setAppVersionName(this, AppInfoUtils.getVersionName(this));
    }
    //App升级检查
    private void initHttp(){
        List<Parameter> list= new ArrayList<>();
        list.add(new Parameter("g", "Client"));
        list.add(new Parameter("m", "public"));
        list.add(new Parameter("a", "version"));
        list.add(new Parameter("client","0"));

        HttpManager.getInstance().get(list, ConfigConstants.APP_SERVER_API, 10021, new HttpManager.OnHttpResponseListener() {
            @Override
            public void onHttpRequestSuccess(int requestCode, int resultCode, String resultJson, String resultMsg) {
                Gson gson = new Gson();
                VersionBean versionBean = gson.fromJson(resultJson, VersionBean.class);
                if(versionBean.getCode() == 0){
                    VersionBean.DataBean dataBean = versionBean.getData();

                    //保存版本号
                    PreferenceUtils.setVersion(dataBean);
                    UpdateVersionsUtils updateVersionsUtils = UpdateVersionsUtils.getUpdateVersionsUtils(getApplicationContext());
                    String localVersion = updateVersionsUtils.getVersionName();
                    String networkVersion = dataBean.getVersion_sn();

                    // Dots are stripped to form an integer, so "1.2.3" becomes 123. Any other
                    // non-digit makes parseInt throw NumberFormatException.
                    int localVersionCode = Integer.parseInt(localVersion.replace(".",""));
                    int networkVersionCode = Integer.parseInt(networkVersion.replace(".",""));
                    //比较网络版本与本地版本号
                    if(!localVersion.equals(networkVersion)){
                        // The mode is saved under "UpData" so the library path in initData can
                        // read it on a later launch.
                        int mode = Integer.parseInt(dataBean.getMode());
                        //存更新选项
                        PreferenceUtils.setPrefInt(getApplication(),"UpData",mode);

                        // Mode 0 means no prompt; modes 1 and 2 both go to promptUpdate, which
                        // receives the mode to tell them apart.
                        switch (mode){
                            case 0:
                                break;
                            case  1:
                                UpdateVersionsUtils.getUpdateVersionsUtils(getApplication()).promptUpdate(mode);
                                break;
                            case 2:
                                UpdateVersionsUtils.getUpdateVersionsUtils(getApplication()).promptUpdate(mode);
                                break;
                        }
                    }
                }
            }

            @Override
            public void onHttpRequestError(int requestCode, Exception e) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_main;
    }

    @Override
    public Activity getActivity() {
        AppApplication.getApp().initAll();
        return this;
    }

    @Override
    protected void initView() {
        newsFragment = new NewsFragment();
        foodSafeFragment = new FoodSafeFragment();
        videoFragment = new VideoFragment();
        activityFragment = new ActivityFragment();
        mineFragment = new MineFragment();
        bottomNavigationBar = findViewById(R.id.bottom_navigation_bar);
        // A fixed mode with a static background keeps all four labels visible and the bar a single
        // colour.
        bottomNavigationBar
                .setMode(BottomNavigationBar.MODE_FIXED);
        bottomNavigationBar
                .setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC);
        bottomNavigationBar
                .setBarBackgroundColor("#FCFCFC");
        // Tabs are added in the order news, food safety, video, mine, which gives indices 0 to 3
        // to match the switch in onTabSelected.
        bottomNavigationBar.addItem(new BottomNavigationItem(R.drawable.home_selected, "新闻")
                .setInActiveColorResource(R.color.colorbttonfont)
                .setInactiveIcon(getDrawable(R.drawable.home))
                .setActiveColorResource(R.color.colorTheme))
                .addItem(new BottomNavigationItem(R.drawable.subscription_selected, "食安号")
                        .setInActiveColorResource(R.color.colorbttonfont)
                        .setInactiveIcon(getDrawable(R.drawable.subscription))
                        .setActiveColorResource(R.color.colorTheme))
                .addItem(new BottomNavigationItem(R.drawable.video_selected, "视频")
                        .setInActiveColorResource(R.color.colorbttonfont)
                        .setInactiveIcon(getDrawable(R.drawable.video))
                        .setActiveColorResource(R.color.colorTheme))
                .addItem(new BottomNavigationItem(R.drawable.mine_selected, "我的")
                        .setInActiveColorResource(R.color.colorbttonfont)
                        .setInactiveIcon(getDrawable(R.drawable.mine))
                        .setActiveColorResource(R.color.colorTheme))
                .setFirstSelectedPosition(0)
                .initialise();
        // The listener is not attached until initData, so the first selection fires no
        // onTabSelected and the news fragment has to be placed here directly.
        setDefaultFragment();
        
    }

    @Override
    protected void initData() {
        // Builds a separate SQLHelper from the context held by the application's shared helper.
        helper=new SQLHelper(AppApplication.getApp().getSQLHelper().getContext());
        bottomNavigationBar.setTabSelectedListener(this);
        // The flag defaults to true, so an install with no stored preference uses the in-app
        // request.
        boolean varchecks = PreferenceUtils.getPrefBoolean(getApplication(), "mode", true);
        verUrl = ConfigConstants.APP_SERVER_API+ConfigConstants.VERSION;
        //判断是否服务检查更新
        if (varchecks) {
            initHttp();
        } else {
            // Reads the mode saved by an earlier initHttp run, and falls back to 1 if none was
            // ever saved.
            int prefInt = PreferenceUtils.getPrefInt(getApplication(),"UpData",1);
            VersionParams.Builder builder = new VersionParams.Builder();
            //允许软件检查请求网络
            builder.setRequestUrl(verUrl)
                    .setService(DemoService.class);            //允许软件获取更新方式及获取本地动态判断
            // The update mode reaches the custom dialog through a static field, which is set
            // before the check starts.
            CustomVersionDialogActivity.customVersionDialogIndex = prefInt;
            builder.setCustomDownloadActivityClass(CustomVersionDialogActivity.class);        //动态获取更新方式          //启动检查方式
            // The application context is passed instead of this activity.
            AllenChecker.startVersionCheck(getApplication(), builder.build());
        }
    }

    private void setDefaultFragment() {
        getSupportFragmentManager().beginTransaction().
                replace(R.id.maindfragment, newsFragment).
                commit();
    }

    @Override
    protected void onResume() {
        super.onResume();

        String token=PreferenceUtils.getPrefString(this,"token","");
        if(!TextUtils.isEmpty(token)&&isclickMagazine){
            bottomNavigationBar.selectTab(1);
        }
    }

    @Override
    public void onTabSelected(int position) {
        // Each switch uses a fresh transaction. A position outside 0 to 3 leaves it uncommitted,
        // so the screen stays unchanged.
        FragmentManager fm = this.getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        switch (position) {
            case 0:
                tab_position = 0;
                ft.replace(R.id.maindfragment, newsFragment).commit();
                break;
            case 1:
                tab_position = 1;
                isclickMagazine=false;
                ft.replace(R.id.maindfragment, foodSafeFragment).commit();
                break;
            case 2:
                tab_position = 2;
                ft.replace(R.id.maindfragment, videoFragment).commit();
                break;
            case 3:
                tab_position = 3;
                ft.replace(R.id.maindfragment, mineFragment).commit();
                break;
        }

    }

    @Override
    public void onTabUnselected(int position) {

    }

    /**
     * Tapping the current tab again does nothing, so nothing is reloaded.
     */
    @Override
    public void onTabReselected(int position) {

    }
    @Override
    public void onBackPressed() {
        // backPress() returns true when the video player handled the press itself, and then the
        // activity must not close.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (JZVideoPlayer.backPress()) {
                    return true;
                }
                long secondTime = System.currentTimeMillis();
                // Example: a press at t=10000 with firstTime 0 shows the toast and sets firstTime
                // to 10000. A press at 11500 differs by 1500, which is within 2000, so the app
                // exits. A press at 12500 instead would show the toast again.
                if (secondTime - firstTime > 2000) {
                    CustToast.makeText(getApplicationContext(), "再按一次退出", Toast.LENGTH_SHORT).show();
                    firstTime = secondTime;
                } else {
                    // The task is sent to the background first, then System.exit(0) ends the whole
                    // process rather than just finishing this activity.
                    moveTaskToBack(false);
                    System.exit(0);
                }
                // 如果两次按键时间间隔大于2000毫秒，则不退出
                //记录上次按过后退键的时间
                return true;
        }
        // Keys other than back keep their default handling.
        return super.onKeyUp(keyCode, event);
    }

}
