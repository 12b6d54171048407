/*
 * Keeps process-wide state in static fields: a configured image loader and display options, Cookie
 * headers for two services, a list of tracked activities, and one floating sound view. onCreate
 * must run first, because it sets the singleton, builds the loader and creates the float view
 * before any static accessor can return them. Cookie headers are cached in memory on first use and
 * mirrored to preferences, so they survive a restart. A lifecycle callback counts started
 * activities, hides the float view when none remain started, and shows it again on return if sound
 * is still playing.
 */
package com.renletix.xixuetang.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;

import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.renletix.xixuetang.ui.widget.FloatSoundView;
import com.renletix.xixuetang.uitls.CommonUtils;
import com.renletix.xixuetang.uitls.PreferenceManager;
import com.renletix.xixuetang.uitls.StringUtil;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.message.BasicHeader;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ProjectApp extends Application {
	/**
	 * Set in onCreate; getInstance returns null before that.
	 */
	private static ProjectApp mApplication;
	public static ImageLoader imageLoader;
	public static DisplayImageOptions option;

	/**
	 * Duplicate-free list kept in insertion order by addActivity and removeActivity; each activity
	 * stays referenced here until it is removed or cleared.
	 */
	private static List<Activity> mActivities = new ArrayList<Activity>();
	/**
	 * One-element arrays built on first set; null before any cookie is stored and after
	 * clearHeaders.
	 */
	private static Header[] xxyheaders = null;
	private static Header[] xxjzheaders = null;
	public static String XXJZ_COOKIE_NAME = "XXJZCookie";
	public static String XXY_COOKIE_NAME = "XXYCookie";
	public static boolean isCheckUpdate = false;
	private static FloatSoundView floatSoundView;
	// 已启动的Activity数量
	private static int count = 0;

	public void onCreate() {
		super.onCreate();
		mApplication = this;

		// imageLoader的初始化
		imageLoader = ImageLoader.getInstance();
		// Shared loader setup: three low-priority threads taking tasks in FIFO order, an LRU
		// memory cache of 2 * 1024 * 1024 = 2097152 bytes, and a 20 MB disk cache capped at 100
		// files named by hash code.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
				.memoryCacheExtraOptions(720, 1080)
				.threadPoolSize(3)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.tasksProcessingOrder(QueueProcessingType.FIFO)
				.denyCacheImageMultipleSizesInMemory()
				.memoryCache(new LruMemoryCache(2 * 1024 * 1024))
				.memoryCacheSize(2 * 1024 * 1024)
				.memoryCacheSizePercentage(13)
				.diskCache(createDiskCache())
				.diskCacheSize(20 * 1024 * 1024)
				.diskCacheFileCount(100)
				.diskCacheFileNameGenerator(new HashCodeFileNameGenerator())
				.writeDebugLogs()
				.build();
		imageLoader.init(config);
		// 显示图片的配置
		option = new DisplayImageOptions.Builder()
				.delayBeforeLoading(100)
				.cacheInMemory(true)
				.cacheOnDisk(true)
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
				.bitmapConfig(Bitmap.Config.ARGB_8888)
				.build();
		// the overlay that plays students' audio answers, shown again when the app comes back
		createFloatSoundView(this);
		// Registered after the float view exists, so the first onActivityStarted can already find
		// it.
		registerActivityLifecycleCallbacks(new FloatSoundViewCallback());
	}

	public static ProjectApp getInstance() {
		return mApplication;
	}

	/**
	 * Puts the disk cache in an images folder under the path from CommonUtils.getSDPath, limited
	 * to 20 MB and 100 files; an IOException while opening it yields null instead of propagating.
	 */
	private DiskCache createDiskCache() {
		try {
			return new LruDiscCache(new File(CommonUtils.getSDPath(), "images"), null,
					new HashCodeFileNameGenerator(), 20 * 1024 * 1024, 100);
		} catch (IOException e) {
			return null;
		}
	}
	
	/**
	 * Builds the header on first use from the cookie saved in preferences; while no cookie is
	 * saved it returns null, so requests carry no Cookie header. Once built, later calls return
	 * the cached array without reading preferences.
	 */
	public static Header[] getXXYHeaders(){
		if(xxyheaders == null){
			String headerValue = String.valueOf(PreferenceManager.get(XXY_COOKIE_NAME, ""));
			if(StringUtil.isEmpty(headerValue)){
				return null;
			}
			// Going through the setter also writes the same value back to preferences.
			setXXYHeaders("Cookie", headerValue);
		}
		return xxyheaders;
	}
	/**
	 * Same lazy load as getXXYHeaders, using the XXJZ cookie key and array.
	 */
	public static Header[] getXXJZHeaders(){
		if (xxjzheaders == null) {
			String headerValue = String.valueOf(PreferenceManager.get(XXJZ_COOKIE_NAME, ""));
			if(StringUtil.isEmpty(headerValue)){
				return null;
			}
			setXXJZHeaders("Cookie", headerValue);
		}
		return xxjzheaders;
	}
	/**
	 * Replaces the single header in place, so an array a getter already handed out sees the new
	 * value. Only the value is persisted, not the key, so a reload always rebuilds it under the
	 * name Cookie.
	 */
	public static void setXXYHeaders(String key,String value){
		if (xxyheaders == null) {
			xxyheaders = new Header[1];
		}
		Header header = new BasicHeader(key, value);
		xxyheaders[0] = header;
		PreferenceManager.save(XXY_COOKIE_NAME, value);
	}
	/**
	 * Mirrors setXXYHeaders for the XXJZ array and cookie key.
	 */
	public static void setXXJZHeaders(String key,String value){
		if (xxjzheaders == null) {
			xxjzheaders = new Header[1];
		}
		Header header = new BasicHeader(key, value);
		xxjzheaders[0] = header;
		PreferenceManager.save(XXJZ_COOKIE_NAME, value);
	}
	
	/**
	 * An activity already in the list is ignored, so repeated calls register it once.
	 */
	public static void addActivity(Activity activity) {
		if (!mActivities.contains(activity)) {
			mActivities.add(activity);
		}
	}

	public static void removeActivity(Activity activity) {
		if (mActivities.contains(activity)) {
			mActivities.remove(activity);
		}
	}
	
	/**
	 * Compares fully qualified class names exactly, so an instance of a subclass of cls does not
	 * count; an empty list gives false.
	 */
	public static boolean isActivityOpen(Class<?> cls) {
		boolean isOpen = false;
		for (Activity activity : mActivities) {
			if(activity.getClass().getName().equals(cls.getName())){
				isOpen = true;
				break;
			}
		}
		return isOpen;
	}

	/**
	 * Finishes every tracked activity, then empties the list in one step after the loop rather
	 * than removing entries inside it.
	 */
	public static void clearActivities() {
		for (Activity act : mActivities) {
			act.finish();
		}
		mActivities.clear();
	}

	/**
	 * Drops both cached arrays and saves empty cookies, so the next getter call returns null.
	 */
	public static void clearHeaders(){
		xxyheaders = null;
		xxjzheaders = null;
		PreferenceManager.save(XXY_COOKIE_NAME, "");
		PreferenceManager.save(XXJZ_COOKIE_NAME, "");
	}
	
	/**
	 * Creates the view only once; later calls do nothing until removeFloatView clears it, and the
	 * context from the first call is the one kept.
	 */
	public static void createFloatSoundView(Context context){
		if(floatSoundView == null){
			floatSoundView = new FloatSoundView(context);
			floatSoundView.createFloatView();
		}
	}
	
	public static void removeFloatView(){
		if(floatSoundView != null){
			floatSoundView.dispose();
			floatSoundView = null;
		}
	}
	
	/**
	 * This and the wrappers below do nothing while no float view exists, for example after
	 * removeFloatView.
	 */
	public static void showFloatSoundView(){
		if(floatSoundView != null){
			floatSoundView.showFloatView();
		}
	}
	
	public static void hideFloatSoundView(){
		if(floatSoundView != null){
			floatSoundView.hideFloatView();
		}
	}
	
	public static void play(String url){
		if(floatSoundView != null){
			floatSoundView.playSound(url);
		}
	}
	
	public static void stop(){
		if(floatSoundView != null){
			floatSoundView.stop();
		}
	}
	
	/**
	 * Inner class; only onActivityStarted and onActivityStopped act, the other callbacks just log.
	 */
	class FloatSoundViewCallback implements ActivityLifecycleCallbacks{

		@Override
		public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
			Log.e("FloatSoundViewCallback","onActivityCreated");
		}

		@Override
		public void onActivityDestroyed(Activity activity) {
			Log.e("FloatSoundViewCallback","onActivityDestroyed");
		}

		@Override
		public void onActivityPaused(Activity activity) {
			Log.e("FloatSoundViewCallback","onActivityPaused");
		}

		@Override
		public void onActivityResumed(Activity activity) {
			Log.e("FloatSoundViewCallback","onActivityResumed");
		}

		@Override
		public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
			Log.e("FloatSoundViewCallback","onActivitySaveInstanceState");
		}

		@Override
		public void onActivityStarted(Activity activity) {
			Log.e("FloatSoundViewCallback","onActivityStarted");
			// count tracks activities started but not yet stopped; during a switch Android starts
			// the new activity before stopping the old one, so the count reaches 0 only when the
			// app leaves the foreground.
			count++;
			// A step from 0 to 1 means the app came back; the view is shown again only if a sound
			// is still playing.
			if(count == 1 && floatSoundView != null){
				if(floatSoundView.isPlaying()){
					showFloatSoundView();
				}
			}
		}

		@Override
		public void onActivityStopped(Activity activity) {
			Log.e("FloatSoundViewCallback","onActivityStopped");
			count --;
			if(count == 0){
				hideFloatSoundView();
			}
		}

	}
}
