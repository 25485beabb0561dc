/*
 * Application subclass that sets up the app's process-wide state when it starts, then serves as a
 * shared holder for login, home and device data. onCreate first fills the static preference
 * handles, screen metrics and the instance reference, and only then runs the SDK and helper setup,
 * because several of those steps read that state. Preference-backed getters and setters persist
 * user, account, home index, message count and area data, while static maps and lists keep
 * gateway, device and helper data in memory for the life of the process. Other code reaches it
 * through getInstance() or the public statics.
 */
package com.talromex.office;

import RENVERA.MNJni;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.jpush.android.api.JPushInterface;

import com.eltezo.zllctl.Serial;
import com.huang.db.db.DataRecordUtils;
import com.judian.support.jdplay.sdk.JdPlayManager;
import com.judian.support.jdplay.sdk.manager.DeviceUpdateManager;
import com.talromex.office.bean.AreaBean;
import com.talromex.office.bean.DeviceBaseBean;
import com.talromex.office.bean.DeviceOnlineBean;
import com.talromex.office.bean.GatewayBean;
import com.talromex.office.bean.HomeBean;
import com.talromex.office.bean.StewardItemAssistBean;
import com.talromex.office.bean.UserBean;
import com.talromex.office.bgmusic.utils.JdPlayImageUtils;
import com.talromex.office.utils.LocationUtils;
import com.talromex.office.utils.Okhttp;
import com.tencent.bugly.crashreport.CrashReport;
import com.videogo.openapi.EZOpenSDK;
import com.xuhao.android.libsocket.sdk.OkSocket;
import com.zj.public_lib.lib.okhttp.OkHttpUtils;
import com.zj.public_lib.lib.okhttp.cookie.CookieJarImpl;
import com.zj.public_lib.lib.okhttp.cookie.store.PersistentCookieStore;
import com.zj.public_lib.lib.okhttp.log.LoggerInterceptor;
import com.zj.public_lib.utils.JsonUtil;
import com.zj.public_lib.utils.Logutil;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class MyApplication extends Application {
	/**
	 * Assigned at the top of onCreate, so getInstance() returns null for any caller that runs
	 * before onCreate.
	 */
	public static MyApplication instance;
	private UserBean userBean;
	public static Context applicationContext;
	public static SharedPreferences sp_account;
	public static SharedPreferences sp_geography;
	public static SharedPreferences sp;
	public boolean isConnect = false;//串口是否连接
	private static String homeId;
	private static HomeBean homeInfo;
	/**
	 * Static and created once, so the list and the maps below are shared by every caller and
	 * persist until the process ends.
	 */
	public static ArrayList<DeviceOnlineBean> deviceOnlineBeens = new ArrayList<>();

	/**
	 * Keyed by home id; each value is the whole gateway list for that home, replaced as a unit by
	 * addGateway.
	 */
	private static Map<String,ArrayList<GatewayBean>> gatewayInfos = new HashMap<>();//网关信息
	public static Map<String,StewardItemAssistBean> itemAssistBeans = new HashMap<>();

	private Serial mSerial;//点录扫码器对象
	public static  DataRecordUtils dataRecordUtils ;//复写数据库类

	public static ArrayList<DeviceBaseBean.DevicesBean> allDevices = new ArrayList<>();

	public static float sScale; //屏幕密度
	public static int sWidthPix;//屏幕像素宽
	public static int sHeightPix;//屏幕像素高

	private ArrayList<AreaBean> areaBeens;

	@Override
	public void onCreate() {
		super.onCreate();
		// Must come before initUser and initOkhttp: initUser calls getInstance().setUserInfo, and
		// initOkhttp passes instance to the cookie store.
		instance = this;
		applicationContext = getApplicationContext();
		//初始化配置
		sScale = getResources().getDisplayMetrics().density;
		sWidthPix = getResources().getDisplayMetrics().widthPixels;
		sHeightPix = getResources().getDisplayMetrics().heightPixels;
		// The preference handles are opened before initUser, which reads the stored "userinfo"
		// string from sp.
		sp =PreferenceManager.getDefaultSharedPreferences(this);
		sp_account = getSharedPreferences("User_account", MODE_PRIVATE);
		sp_geography = getSharedPreferences("xiaoju_geography", MODE_PRIVATE);
		dataRecordUtils = new DataRecordUtils(this);
		//初始化Bugly
		CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
		// 初始化User
		initUser();
		//初始化okHttp
		initOkhttp();
		//极光推送相关
		JPushInterface.setDebugMode(true);
		JPushInterface.init(this);
		//设置语言
		initLangue();
		//开启海康威视的sdk日志
		EZOpenSDK.showSDKLog(true);
		//开启P2P
		EZOpenSDK.enableP2P(true);
		//初始化海康摄像头SDK
		EZOpenSDK.initLib(this, "YOUR_EZVIZ_APP_KEY");
		//初始化串口
		initSerial();
		//初始化socket框架
		OkSocket.initialize(this,true);
		//初始化乘云SDK
		initMNCamera();

		// 取消 FinalizerDaemon 的超时限制
		try {
			Class<?> clazz = Class.forName("java.lang.Daemons");
			Field field = clazz.getDeclaredField("MAX_FINALIZE_NANOS");
			field.setAccessible(true);
			// Sets the static MAX_FINALIZE_NANOS field of java.lang.Daemons to Long.MAX_VALUE
			// through reflection; if the class or field is absent, the exception is only printed
			// and startup continues.
			field.set(null, Long.MAX_VALUE);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		BGAQRCodeUtil.setDebug(false);
		//解决android 9.0 调用反射方法导致 的"Detected problems with API compatibility" 问题
		disableAPIDialog();
		//判断当前版本是debug还是Release版本
		isApkInDebug();
		//初始化小居播播背景图片、视频、场景背景视频
		JdPlayImageUtils.getInstance().initialize(this);
		//小居Play SDK初始化
		JdPlayManager.getInstance().initialize(this);
		//初始化设备升级功能
		DeviceUpdateManager.getInstance().init(this);

	}

	/**
	 * 判断当前App对应的APK是否为调试版。
	 * 调试版定义：在AndroidManifest.xml的application字段中添加了android:debuggable="true"
	 */
	public void isApkInDebug() {
		try {
			ApplicationInfo info = this.getApplicationInfo();
			// FLAG_DEBUGGABLE is a bit in info.flags, so the mask is non-zero exactly when the
			// manifest marks the app debuggable; any exception leaves Logutil in non-debug mode.
			if ((info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
				Logutil.isDEBUG = true;
			} else {
				Logutil.isDEBUG = false;
			}
		} catch (Exception e) {
			Logutil.isDEBUG = false;
		}
	}

	/**
	 * 解决android 9.0 调用反射方法导致 的"Detected problems with API compatibility" 问题
	 */
	private void disableAPIDialog(){
		// Runs only on API 28 and above; each reflective step sits in its own try, so a failure in
		// the first block does not skip the second.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
			try {
				Class clazz = Class.forName("android.content.pm.PackageParser$Package");
				Constructor declaredConstructor = clazz.getDeclaredConstructor(String.class);
				declaredConstructor.setAccessible(true);
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				Class cls = Class.forName("android.app.ActivityThread");
				Method declaredMethod = cls.getDeclaredMethod("currentActivityThread");
				declaredMethod.setAccessible(true);
				Object activityThread = declaredMethod.invoke(null);
				Field mHiddenApiWarningShown = cls.getDeclaredField("mHiddenApiWarningShown");
				mHiddenApiWarningShown.setAccessible(true);
				// Marks the current ActivityThread as having already shown the hidden-API warning.
				mHiddenApiWarningShown.setBoolean(activityThread, true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/***
	 * 初始化乘云SDK
	 */

	private void initMNCamera() {
		// The native camera library is initialised only on API 19 and above; older devices skip it
		// silently.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			MNJni.Init();
		}
	}

	/**
	 * 获取OpenSDK
	 */
	public static EZOpenSDK getOpenSDK() {

		return EZOpenSDK.getInstance();

	}


	//初始化串口
	private void initSerial(){

		// Reuses an existing Serial, so a repeated call only resets its context.
		if(mSerial == null){
			mSerial = new Serial();
		}
		mSerial.setmContext(getApplicationContext());
	}

	//退出
	public void exit() {

		if(mSerial!=null){
			// The Serial object is released but kept, so getSerial still returns the same instance
			// after exit.
			mSerial.releaseSource();
		}
		MyApplication.getInstance().isConnect =false;
		LocationUtils.getInstance().stopLocation();

	}

	//获取串口对象
	public Serial getSerial(){


		return mSerial;
	}

	//获取设备信息
	public ArrayList<GatewayBean> getGatewayInfos(String home_id){
		// Returns null when no list was ever added for this home id.
		return gatewayInfos.get(home_id);
	}

	public void addGateway(String home_id, ArrayList<GatewayBean> gatewayInfo){
		gatewayInfos.put(home_id, gatewayInfo);
	}

	//删除设备
	public void deleteGateay(String home_id, String uname){
		if(TextUtils.isEmpty(uname)){
			return;
		}
		// The list is the same object held in the map, so removing from it already updates the
		// map; the put stores the same reference again.
		ArrayList<GatewayBean> gatewayInfos2 = gatewayInfos.get(home_id);
		if(null == gatewayInfos2 || gatewayInfos2.size()==0){
			return;
		}
		for(GatewayBean gw:gatewayInfos2){
			if(uname.equals(gw.getAccount())){
				gatewayInfos2.remove(gw);
				gatewayInfos.put(home_id, gatewayInfos2);
				// Only the first gateway whose account matches is removed, and the loop stops at
				// once, before the iterator advances over the changed list.
				break;
			}
		}
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// MultiDex is installed here because attachBaseContext runs before onCreate, so extra dex
		// files are loaded before any initialisation code runs.
		MultiDex.install(this);
	}

	private void initOkhttp(){
		// Cookies go to a persistent store, so they survive restarts and are shared by every
		// request made through OkHttpUtils.
		CookieJarImpl cookieJar = new CookieJarImpl(new PersistentCookieStore(instance));
		OkHttpClient okHttpClient = new OkHttpClient.Builder()
				.addInterceptor(new LoggerInterceptor("REQUEST"))
				.connectTimeout(10000L, TimeUnit.MILLISECONDS)
				.readTimeout(10000L, TimeUnit.MILLISECONDS)
				.cookieJar(cookieJar)
				.build();
		OkHttpUtils.initClient(okHttpClient,this);
	}

	public static MyApplication getInstance() {

		return instance;
	}

	public UserBean getUserInfo() {
		return userBean;
	}

	public void initUser() {
		// An empty default is used when no user was saved; if parsing fails or gives null, the
		// exception is swallowed and userBean stays null.
		String userinfo = sp.getString("userinfo", "");
		try {
			UserBean userInfo = JsonUtil.json2pojo(userinfo,
					UserBean.class);
			if (userInfo != null) {
				// Goes through setUserInfo, which also writes the same JSON back to sp and logs
				// it.
				MyApplication.getInstance().setUserInfo(userInfo);
			}
		} catch (Exception e) {
		}
	}

	public void setUserInfo(UserBean userBean) {
		String user_text = JsonUtil.obj2json(userBean);
		Logutil.e("ME", "sp_userinfo=" + user_text);
		// commit() writes synchronously, so the value is on disk before the in-memory field is
		// updated.
		sp.edit().putString("userinfo", user_text).commit();
		this.userBean = userBean;
	}

	public boolean isLogin() {
		// Logged in only when all three hold: a non-empty token, a loaded user, and a non-empty
		// username.
		if (TextUtils.isEmpty(Okhttp.getTokenId())) {
			return false;
		} else if (getUserInfo() == null) {
			return false;
		} else if (TextUtils.isEmpty(getUserInfo().getUsername())) {
			return false;
		}
		return true;
	}

	public void setCurrentHomeIndex(int index) {
		sp.edit().putInt("currentIdex", index).commit();
	}

	public int getCurrentHomeIndex() {
		// Defaults to 0, the first home, when no index was stored.
		return sp.getInt("currentIdex", 0);
	}

	//添加管家家务信息
	public void setitemAssistBeans(StewardItemAssistBean Bean){
		// Keyed by device id, so a second bean for the same device replaces the first.
		itemAssistBeans.put(Bean.getDeviceid(),Bean);
	}

	public void setCurrentHomeId(String homeId) {
		MyApplication.homeId = homeId;
	}

	public void setCurrentHomeInfo(HomeBean homeBean) {
		MyApplication.homeInfo = homeBean;
	}

	public HomeBean getCurrentHomeInfo() {
		return homeInfo;
	}

	public String getCurrentHomeId() {
		return homeId;
	}

	public void setAccount(String Account) {
		sp_account.edit().putString("Account", Account).commit();
	}
	public String getAccount() {
		return sp_account.getString("Account", "");
	}
	public void setMsgNums(int msgNum) {
		sp.edit().putInt("msgNum", msgNum).commit();

	}

	public int getMsgNums() {
		return sp.getInt("msgNum", 0);
	}

	public void setAccounts(String Account) {
		sp_account.edit().putString("Accounts", Account).commit();
	}
	public String getAccounts() {
		return sp_account.getString("Accounts", "");
	}

	public void setAreaCode(String areaStr){
		// Both an empty string and the literal text "null" are ignored, leaving the stored value
		// and the cached list unchanged.
		if(!TextUtils.isEmpty(areaStr) && !"null".equals(areaStr)){
			sp.edit().putString("areaStr", areaStr).commit();
			ArrayList<AreaBean> areaBeens = JsonUtil.json2beans(areaStr, AreaBean.class);
			this.areaBeens = areaBeens;
		}

	}

	public ArrayList<AreaBean> getAreaBeans(){
		// Lazy cache: the first call parses the stored JSON and later calls return the same list;
		// returns null when nothing usable was stored.
		if(areaBeens!=null){
			return areaBeens;
		}
		String areaStr = sp.getString("areaStr", "");
		if(TextUtils.isEmpty(areaStr) || "null".equals(areaStr)){
			return null;
		}
		ArrayList<AreaBean> areaBeens = JsonUtil.json2beans(areaStr, AreaBean.class);
		this.areaBeens = areaBeens;
		return this.areaBeens;
	}

	public boolean isStartFirst(){
		return sp.getBoolean("isStartFirst",false);
	}


	public void setStartFirst(boolean isStartFirst){
		sp.edit().putBoolean("isStartFirst",isStartFirst).commit();

	}

	public static ArrayList<DeviceOnlineBean> getDeviceOnlineBeens() {
		return deviceOnlineBeens;
	}


	public String getCurrentLanguage(){
		/***
		 * 获取当前语言
		 */
		Locale locale = getResources().getConfiguration().locale;
		String language = locale.getLanguage();
		// Maps "zh" to "cn" and everything else to "en"; for example "fr" gives "en". The result
		// differs from initLangue, which keeps "zh".
		if (language.endsWith("zh")){
			language = "cn";
		}else if(language.endsWith("en")){
			language = "en";
		}else {
			language="en";
		}
		return language;
	}


	/**
	 * 初始化语言  暂时该软件只支持中英文
	 */
	private void initLangue() {
		/***
		 * 获取当前语言
		 */
		Locale locale = getResources().getConfiguration().locale;
		String language = locale.getLanguage();
		if (language.endsWith("zh")) {
			language = "zh";
		} else if(language.endsWith("en")){
			language = "en";
		}else {
			language="en";
		}
		// A locale built from only a language code, so any region in the device locale is dropped.
		Locale myLocale = new Locale(language);
		Resources res = getResources();
		// 获得res资源对象
		DisplayMetrics dm = res.getDisplayMetrics();
		// 获得屏幕参数：主要是分辨率，像素等。
		Configuration conf = res.getConfiguration();
		// 获得设置对象
		conf.locale = myLocale;
		// 将其需要转向的语言类型设置成conf.locale
		res.updateConfiguration(conf, dm);
		// 更新语言包
	}

	public static void clearSP() {
		// Clears only the default preferences, including "userinfo", "currentIdex" and "msgNum";
		// sp_account and sp_geography, and the userBean already in memory, are left as they are.
		SharedPreferences.Editor editor = sp.edit();
		editor.clear();
		editor.commit();
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
	}


}
