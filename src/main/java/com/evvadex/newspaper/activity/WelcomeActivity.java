/*
 * Runs the launch screen: it gets the user's agreement on first start, fades in the logo over two
 * seconds, then tries to read the device location and opens either an advert screen or
 * MainActivity. The "frist" preference decides whether the agreement dialog is shown; accepting
 * sets it and starts the same fade that later launches start at once. The end of the fade calls
 * getLocationGrant, which either reads a location directly or requests permission and continues in
 * onRequestPermissionsResult. Those paths lead to getAd, whose response chooses the next screen.
 */
package com.evvadex.newspaper.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.Toast;

import com.evvadex.newspaper.R;
import com.evvadex.newspaper.app.ConfigConstants;
import com.evvadex.newspaper.bean.AdvertBean;
import com.evvadex.newspaper.utils.CustToast;
import com.evvadex.newspaper.utils.NetConnectedReceiver;
import com.evvadex.newspaper.utils.PreferenceUtils;
import com.evvadex.newspaper.utils.StatusBarUtils;
import com.evvadex.newspaper.view.dialog.AgreementDialogUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import zuo.biao.library.manager.HttpManager;
import zuo.biao.library.model.Parameter;

public class WelcomeActivity extends AppCompatActivity {

    private ImageView welcome;
    private AlphaAnimation start_anima ;
    private AgreementDialogUtil dialogUtil;
    private NetConnectedReceiver netConnectedReceiver;

    /**
     * Request code matched in onRequestPermissionsResult.
     */
    private int LOCATION_CODE =1;
    /**
     * Last known location from the passive provider; it may stay null, in which case getProvince
     * keeps its default.
     */
    private Location location;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        StatusBarUtils.setTransparentBar(WelcomeActivity.this);
        initView();
        initData();

    }
    @Override
    protected void onStop() {
        super.onStop();
    }
    /**
     * 初始化控件
     */
    private void initView() {
        welcome = findViewById(R.id.im_Welcome);
        dialogUtil = new AgreementDialogUtil(this);
        // Back or a tap outside cannot close the agreement dialog, so the user must accept or
        // decline.
        dialogUtil.setCancelable(false);
        // The flag is true only after the agreement has been accepted once; it is read with false
        // as the default, so a fresh install shows the dialog.
        boolean pref = PreferenceUtils.getPrefIsLogin(WelcomeActivity.this, "frist", false);
        if (pref){
            start_anima = new AlphaAnimation(0.3f, 1.0f);
            start_anima.setDuration(2000);
            start_anima.start();
            // The end callback of this fade calls redirectTo, so the next step waits the full 2000
            // ms.
            welcome.startAnimation(start_anima);
            //给动画增加监听
            start_anima.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    redirectTo();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }else {
            dialogUtil.show();
        }
    }

    /**
     * 事件
     */
    private void initData() {

        dialogUtil.setOnClick(new AgreementDialogUtil.OnClickListener() {
            @Override
            public void go() {
                dialogUtil.dismiss();
                // Stored before the fade so that the next launch skips the dialog.
                PreferenceUtils.setPrefIsLogin(WelcomeActivity.this,"frist",true);
                start_anima = new AlphaAnimation(0.3f, 1.0f);
                start_anima.setDuration(2000);
                start_anima.start();
                welcome.startAnimation(start_anima);
                //给动画增加监听
                start_anima.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        redirectTo();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            }
            @Override
            public void cancel() {
                dialogUtil.dismiss();
                // Declining ends the whole process, not only this activity.
                System.exit(0);
            }
        });
    }
    //动画结束后的跳转
    private void redirectTo() {
        getLocationGrant();
        // Sets R.anim.right for the entering activity and R.anim.left for the exiting one.
        overridePendingTransition(R.anim.right,R.anim.left);
    }
    @Override
    public void finish() {
        super.finish();
    }

    /**
     * 判断定位权限
     */
    private void getLocationGrant(){
        // Permission is requested only when both fine and coarse are denied; if either one is
        // granted, the location is read right away.
        if (ActivityCompat.checkSelfPermission(this,Manifest.permission.ACCESS_FINE_LOCATION ) != PackageManager.PERMISSION_GRANTED
                &&ActivityCompat.checkSelfPermission(this,Manifest.permission.ACCESS_COARSE_LOCATION ) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{ Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},LOCATION_CODE);
        }else{
            LocationManager locationManager=(LocationManager) getSystemService(Context.LOCATION_SERVICE);
            // getLastKnownLocation returns null when no fix is cached.
            location=locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
            getProvince();
            getAd();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        try {
            if(requestCode==LOCATION_CODE){
                // The flag's meaning is inverted: it stays true while no grant has been seen and
                // is cleared once the location path runs, so the fallback getAd below runs only
                // when nothing was granted.
                boolean isGranted = true;
                // Stops at the first granted entry. Example: permissions [COARSE, FINE] with
                // results [DENIED, GRANTED] skip index 0, read the location at index 1, and call
                // getAd once.
                for(int i=0;i<permissions.length;i++){
                    if(grantResults[i]== PackageManager.PERMISSION_GRANTED){
                        LocationManager locationManager=(LocationManager) getSystemService(Context.LOCATION_SERVICE);
                        // A repeated check before the location read; it returns without calling
                        // getAd if both permissions are denied.
                        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                        this.location = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);

                        getProvince();
                        getAd();
                        isGranted = false;
                        break;
                    }
                }
                if(isGranted){
                    getAd();
                }
            }else{
                getAd();
            }
        }catch (Exception e){
            getAd();
        }
    }

    /**
     * 判断省份
     */
    private String getProvince() {
        // Default returned when there is no location, no address or a geocoder error; the default
        // is not saved to preferences.
        String province="北京";
        try{
            if (location != null) {
                Geocoder gc = new Geocoder(this, Locale.getDefault());
                // Asks for at most one address; its admin area is stored under "province" and
                // shown in a toast.
                List<Address> locationList = gc.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if(locationList != null && locationList.size()>0){
                    province=locationList.get(0).getAdminArea();
                    PreferenceUtils.setPrefString(this,"province",province);
                    CustToast.makeText(this, "当前城市："+province, Toast.LENGTH_SHORT).show();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return province;
    }

    /**
     * 获取广告
     */
    private void getAd() {
        // The request carries no parameters; 10021 is the request id handed back to the listener.
        List<Parameter> parameters=new ArrayList<>();
        HttpManager.getInstance().get(parameters, ConfigConstants.AdDetails,10021, new HttpManager.OnHttpResponseListener() {
            @Override
            public void onHttpRequestSuccess(int requestId, int resultCode, String resultString, String resultJson) {
                   try {
                       JSONObject jsonObject=new JSONObject(resultJson);
                       // An advert is shown only when code is 0 and data is a non-empty array; any
                       // other response here opens MainActivity.
                       if(jsonObject.optInt("code")==0 && jsonObject.optJSONArray("data")!=null && jsonObject.optJSONArray("data").length()>0){
                           AdvertBean bean=new Gson().fromJson(resultString,AdvertBean.class);
                           if(bean.getCode()==0){

                                    // Only the first data item is used, passed to AdvertAty as the
                                    // title, cover and link extras.
                                    AdvertBean.DataBean dataBean = bean.getData().get(0);
                                    Intent intent=new Intent(getApplicationContext(),AdvertAty.class);
                                    intent.putExtra("title",dataBean.getTitle());
                                    intent.putExtra("cover",dataBean.getCover());
                                    intent.putExtra("link",dataBean.getLink());
                                    startActivity(intent);
                                    // Finishing after starting the next screen keeps the launch
                                    // screen out of the back stack.
                                    finish();
                           }
                       }else{
                           startActivity(new Intent(WelcomeActivity.this,MainActivity.class));
                           finish();
                       }
                  } catch (JSONException e) {
                      e.printStackTrace();
                      startActivity(new Intent(WelcomeActivity.this,MainActivity.class));
                      finish();
                   }
            }

            @Override
            public void onHttpRequestError(int requestId, Exception e) {
                // Request errors skip the advert and open MainActivity.
                startActivity(new Intent(WelcomeActivity.this,MainActivity.class));
                finish();
            }
      });
    }
}
