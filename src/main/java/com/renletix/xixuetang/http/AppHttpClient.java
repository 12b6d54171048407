/*
 * Extends AsyncHttpClient so each call prefixes a fixed service root to a relative path and
 * attaches that service's Cookie headers from ProjectApp. Callers get a new instance from
 * getHttpClient, which sets a 30-second timeout and keeps the given context, passed on to every
 * request. Both GET and POST replace null params with an empty RequestParams and log the full URL
 * before delegating.
 */
package com.renletix.xixuetang.http;

import android.content.Context;
import android.util.Log;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.renletix.xixuetang.application.ProjectApp;

import cz.msebera.android.httpclient.Header;

public class AppHttpClient extends AsyncHttpClient {
	/**
	 * Roots are joined to paths by plain concatenation, so a relative path must bring its own
	 * leading slash.
	 */
	public static final String XXY_ROOTURL = "http://service-a.example/TApi";
	public static final String XXQD_ROOTURL = "http://service-a.example/XxDaApi";
	public static final String XXJZ_ROOTURL = "http://service-b.example/TApi";
	public static final String XXY_RESOURCE_ROOT = "http://service-a.example/";
	public static final String XXJZ_RESOURCE_ROOT = "http://service-b.example/";
	public static final String UPDATE_URL = "http://updates.example/app/version.xml";
	/**
	 * A bare file name, unlike the absolute URL below.
	 */
	public static final String DOWNLOAD_URL = "xixuetang.apk";
	public static final String XXT_DOWNLOAD_URL = "http://downloads.example/apk/xixuetang.apk";
	
	private Context context;
	private AppHttpClient(Context context){
		this.context = context;
		// 1000 * 30 ms = 30 seconds.
		this.setTimeout(1000 * 30);
	}
	
    public RequestHandle postXXY(String url, RequestParams params, ResponseHandlerInterface responseHandler) {
    	return post(getXXYRootUrl() + url, ProjectApp.getXXYHeaders(), params, null, responseHandler);
    }
    
    public RequestHandle postXXQD(String url, RequestParams params, ResponseHandlerInterface responseHandler) {
    	// Uses the XXQD root but the XXY cookie headers, so both share one session cookie.
    	return post(getXXQDRootUrl() + url, ProjectApp.getXXYHeaders(), params, null, responseHandler);
    }

    public RequestHandle postXXJZ(String url, RequestParams params, ResponseHandlerInterface responseHandler) {
    	return post(getXXJZRootUrl() + url, ProjectApp.getXXJZHeaders(), params, null,responseHandler);
    }

    /**
     * Every caller shown passes a null contentType.
     */
    private RequestHandle post(String url, Header[] headers,RequestParams params, String contentType, ResponseHandlerInterface responseHandler){
    	if(params == null){
    		params = new RequestParams();
    	}
    	Log.e("httpUrl",url);
    	return super.post(context,url,headers,params,contentType,responseHandler);
    }
    
    public RequestHandle getXXY(String url, RequestParams params, ResponseHandlerInterface responseHandler) {
    	return get(getXXYRootUrl() + url, ProjectApp.getXXYHeaders(), params, responseHandler);
    }
    public RequestHandle getXXJZ(String url, RequestParams params, ResponseHandlerInterface responseHandler) {
    	return get(getXXJZRootUrl() + url, ProjectApp.getXXJZHeaders(), params, responseHandler);
    }
    private RequestHandle get(String url, Header[] headers, RequestParams params, ResponseHandlerInterface responseHandler) {
    	if(params == null){
    		params = new RequestParams();
    	}
    	Log.e("httpUrl",url);
    	return super.get(context,url,headers, params, responseHandler);
    }
	/**
	 * Takes an absolute URL and sends no cookie headers; the file handler receives the body.
	 */
	public void download(String url,FileAsyncHttpResponseHandler fileAsyncHttpResponseHandler){
    	super.get(context,url,null, new RequestParams(), fileAsyncHttpResponseHandler);
	}
    
    /**
     * Returns a new client on every call; no instance is shared.
     */
    public static AppHttpClient getHttpClient(Context context){
    	return new AppHttpClient(context);
    }
    
    public static String getXXYRootUrl(){
    	return XXY_ROOTURL;
    }
    public static String getXXJZRootUrl(){
    	return XXJZ_ROOTURL;
    }
    public static String getXXYResourceUrl(){
    	return XXY_RESOURCE_ROOT;
    }
    public static String getXXJZResourceUrl(){
    	return XXJZ_RESOURCE_ROOT;
    }
    public static String getXXQDRootUrl() {
    	return XXQD_ROOTURL;
	}

}
