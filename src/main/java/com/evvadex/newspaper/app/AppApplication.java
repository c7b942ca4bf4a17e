/*
 * Sets up process-wide state for the app. attachBaseContext installs MultiDex and then stops the
 * finalizer watchdog by reflection. onCreate stores the static instance, creates the channel
 * tables until a preference flag records it, calls ChannelManage.initUserChannel, configures
 * Universal Image Loader and warns by toast when no network is up. initAll, run separately, starts
 * the push, SMS, QR, image picker, speech, QQ and WeChat SDKs and then sets the default HTTPS
 * socket factory; getSQLHelper lazily creates one shared SQLHelper, which onTerminate closes.
 */
package com.evvadex.newspaper.app;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.multidex.MultiDex;
import android.util.Log;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.sms.SMSSDK;

import com.evvadex.newspaper.R;
import com.evvadex.newspaper.channel.bean.ChannelManage;
import com.evvadex.newspaper.channel.db.SQLHelper;
import com.evvadex.newspaper.utils.CustToast;
import com.evvadex.newspaper.utils.PreferenceUtils;
import com.evvadex.newspaper.view.GlideImageLoader;
import com.iflytek.cloud.SpeechUtility;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.view.CropImageView;
import com.netease.scan.QrScan;
import com.netease.scan.QrScanConfiguration;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public class AppApplication extends Application {
	private SQLHelper sqlHelper;
	/**
	 * Set at the start of onCreate, so getApp returns null before that.
	 */
	private static AppApplication mAppApplication;
	public static IWXAPI mWxApi;
	public static Tencent mTencent;
	@Override
	public void onCreate() {
		super.onCreate();
		// This must come before getSQLHelper below, which builds the helper from this field.
		mAppApplication = this;
		// The flag is written only after onCreateTable returns, so an exception there leaves it
		// false and table creation is tried again on the next launch.
		boolean updateDb = PreferenceUtils.getPrefBoolean(this, "updateDb", false);
		if (!updateDb) {
			getSQLHelper().onCreateTable(getSQLHelper().getWritableDatabase());
			PreferenceUtils.setPrefBoolean(this, "updateDb", true);
		}
		ChannelManage.getManage().initUserChannel(getApplicationContext());

		//imageloader设置
		initImageLoader(getApplicationContext());
		CheckNetworkState();
	}

	private void CheckNetworkState() {
		ConnectivityManager conMan = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

		//mobile 3G Data Network
		// A device without a mobile radio (a Wi-Fi-only tablet) has no mobile network info.
		NetworkInfo mobileInfo = conMan.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo.State mobile = mobileInfo == null ? NetworkInfo.State.DISCONNECTED : mobileInfo.getState();

		//wifi
		NetworkInfo.State wifi = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();

		//如果3G网络和wifi网络都未连接，且不是处于正在连接状态 则提示用户检查网络
		if (mobile != NetworkInfo.State.CONNECTED && mobile != NetworkInfo.State.CONNECTING
				&& wifi != NetworkInfo.State.CONNECTED && wifi != NetworkInfo.State.CONNECTING){
			CustToast.makeText(getApplicationContext(),"请检查网络！",Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * 使用系统默认的证书校验初始化 HTTPS
	 */
	private void handleSSLHandshake() {
		// Any failure is swallowed, leaving the earlier default socket factory in place.
		try {
			SSLContext sc = SSLContext.getInstance("TLS");
			sc.init(null, null, new SecureRandom());
			HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
		} catch (Exception ignored) {
		}
	}
	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// 加载多dex
		MultiDex.install(this);
		// Called from attachBaseContext, which runs before onCreate, so the watchdog is stopped
		// before any setup in onCreate.
		fix();
	}

	/**
	 * 通过反射停止 FinalizerWatchdogDaemon，避免 finalize 超时导致崩溃
	 */
	public void fix() {
		// On a runtime without this class or member the lookup throws, and the catch prints the
		// trace and lets startup continue.
		try {
			Class clazz = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");

			// stop is declared on the daemon's superclass, so it is looked up there and made
			// accessible.
			Method method = clazz.getSuperclass().getDeclaredMethod("stop");
			method.setAccessible(true);

			Field field = clazz.getDeclaredField("INSTANCE");
			field.setAccessible(true);

			// INSTANCE is static, so get takes null as its receiver.
			Object object = field.get(null);

			method.invoke(object);
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
	private void initImagePicker(){
		ImagePicker imagePicker = ImagePicker.getInstance();
		imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
		imagePicker.setShowCamera(true);  //显示拍照按钮
		imagePicker.setCrop(false);        //允许裁剪（单选才有效）
		imagePicker.setSaveRectangle(true); //是否按矩形区域保存
		imagePicker.setSelectLimit(1);    //选中数量限制
		imagePicker.setMultiMode(true);
		imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
		imagePicker.setFocusWidth(800);   //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
		imagePicker.setFocusHeight(800);  //裁剪框的高度。单位像素（圆形自动取宽高最小值）
		imagePicker.setOutPutX(1000);//保存文件的宽度。单位像素
		imagePicker.setOutPutY(1000);//保存文件的高度。单位像素
	}

	private void initQrScanConfiguration(){
		QrScanConfiguration config = new QrScanConfiguration.Builder(this) // this 传入 Context
				.setTitleHeight(53) // 显示标题的高度，单位 dp
				.setTitleText("数源追溯") // 标题文字
				.setTitleTextSize(18) // 标题文字大小，单位sp
				.setTitleTextColor(R.color.button_backgroud) // 标题文字颜色
				.setTipText("请将二维码/条形码放入框中") // 底部显示的提示文字
				.setTipTextSize(14) // 底部显示的提示文字大小，单位sp
				.setTipMarginTop(40) // 提示文字距离顶部扫码框的大小
				.setTipTextColor(R.color.button_backgroud) // 提示文字颜色
				.setSlideIcon(R.mipmap.capture_add_scanning) // 不断滚动的线的资源
				.setAngleColor(R.color.button_backgroud) // 修改扫描线条的颜色
				.setMaskColor(R.color.black_80) // 修改扫描框外非透明部分的颜色
				.setScanFrameRectRate(0.7f) // 修改扫码框的比例
				.build();

		QrScan.getInstance().init(config);
	}
	
	public static AppApplication getApp() {
		return mAppApplication;
	}

	public SQLHelper getSQLHelper() {
		// Created on the first call and reused afterwards; the constructor gets mAppApplication,
		// so this must not run before onCreate has set it.
		if (null == sqlHelper) {
			sqlHelper = new SQLHelper(mAppApplication);
		}
		return sqlHelper;
	}

	@Override
	public void onTerminate() {
		// sqlHelper stays null if getSQLHelper was never called, hence the check.
		if (sqlHelper != null) {
			sqlHelper.close();
		}
		super.onTerminate();
	}

	public static void initImageLoader(Context context){
		File cacheDir = StorageUtils.getOwnCacheDirectory(context, "topnews/Cache");
		Log.d("cacheDir", cacheDir.getPath());
		// Three loader threads at priority 3; LIFO order starts the most recently requested image
		// first, denyCacheImageMultipleSizesInMemory keeps one decoded size per URI in memory, and
		// disk cache files are named by the MD5 of the URI.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
				.threadPoolSize(3)
				.threadPriority(3)
				.denyCacheImageMultipleSizesInMemory()
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.writeDebugLogs()
				.build();
		ImageLoader.getInstance().init(config);
	}

	/**
	 * onCreate does not run this, so these SDKs start only when initAll is called.
	 */
	public void initAll() {
		JPushInterface.init(this);
		SMSSDK.getInstance().initSdk(this);
		// 60 * 1000 = 60000 ms, a 60-second interval.
		SMSSDK.getInstance().setIntervalTime(60 * 1000);
		//二维码
		initQrScanConfiguration();
		initImagePicker();
		SpeechUtility.createUtility(getApplicationContext(), "appid=" + "YOUR_IFLYTEK_APP_ID");

		mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
		mWxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
		mWxApi.registerApp("YOUR_WECHAT_APP_ID");

		// Runs last, so only HTTPS connections opened after initAll pick up this default factory.
		handleSSLHandshake();
	}
}
