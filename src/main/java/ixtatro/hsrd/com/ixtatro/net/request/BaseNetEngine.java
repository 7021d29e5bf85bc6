/*
 * Abstract base for HTTP calls sent through Volley. Subclasses supply the URL, the string, file or
 * JSON parameters and a BaseNetData parser, and set flag. Each send method builds a Volley
 * request, tags it with the context and adds it to one queue shared by all engines. Responses are
 * parsed into baseNetData and reported to the OnNetTaskListener (or the OnGetNetTaskListener for
 * the plain GET methods) with the flag. The string requests keep a session cookie from Set-Cookie
 * in a static field and send it back as a Cookie header. The matching listener and baseNetData
 * must both be set before a response arrives.
 */
package ixtatro.hsrd.com.ixtatro.net.request;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *	所有接口类  的  基类
 */
public abstract class BaseNetEngine {

	/**
	 * Echoed back in listener callbacks to identify the call; subclass constructors set it. String
	 * requests replace it with NETWORKFAIL when no HTTP response was received.
	 */
	public int flag;
	/**
	 * 110 表示 ： 网络请求断开的错误码
	 */
	public static final int NETWORKFAIL = 110;
	
	private static final String TAG = BaseNetEngine.class.getName();
	/**
	 *  网络请求队列
	 */
	private static	RequestQueue queue;
	
	/**
	 * Receives results from the JSON, file and string send methods; it is dereferenced without a
	 * null check, so set it before sending.
	 */
	private OnNetTaskListener listener;

	/**
	 * Used only by the two sendGetNetRequest overloads, which hand back the raw body instead of
	 * parsed data.
	 */
	private OnGetNetTaskListener mListener;
    /**每个接口的数据解析不同，需要在实现类里面给这个变量赋值**/
	protected	BaseNetData baseNetData;
	/**
	 * Used to build the queue and as the tag on every request, which is what cancel() matches on.
	 */
	private Context context;
	/**
	 * The queue is static and built only when null: the first engine creates it, and a later
	 * engine rebuilds it after a 401 has cleared it.
	 */
	public BaseNetEngine(Context context){
		this.context = context;
		if (queue == null) {
			//实例化网络请求队列
			queue = Volley.newRequestQueue(context);
		}
	}
	/**
	 * 子类必须重写的方法---获取URL  串-----即 要请求的网络地址
	 */
	public abstract String getUrl();
	
	/** 子类 需要实现(也可以不实现 看具体的接口类型 )的方法--获取普通字符串  键值传递
	 */
	public abstract Map<String, String> getStirngParams();

	/** 子类 需要实现(也可以不实现 看具体的接口类型 )的方法--获取文件键值对，用于上传文件
	 */
	public abstract Map<String, File> getFileParams();
	
	/** 子类 需要实现 的	--- 传递 json 数据
	 * 键值对 上传  --post
	 */
	public abstract JSONObject getJsonParams();
	
	
	/**
	 * Must be called before any send method other than sendGetNetRequest, because the response
	 * callbacks call this listener directly.
	 */
	public void setOnNetTaskListener(
			OnNetTaskListener listener) {
		this.listener = listener;
	}

	/**
	 * post 方式请求  json 数据
	 */
	public void sendJsonNetRequest() {
		new Handler().post(new Runnable() {
			@Override
			public void run() {
			}
		});
		// getJsonParams() is called once for this log and again for the request body, so the
		// subclass should return the same content both times.
		Log.i(TAG, "======Request=====\n" + getUrl() + "\n"
				+ getJsonParams());
		//实例化一个JSONObject请求
		JsonObjectRequest request = new JsonObjectRequest(
				Request.Method.POST,
				getUrl(), getJsonParams(),
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject jsonObject) {
						Log.d(TAG, "======Response=====\n"
								+ jsonObject.toString());
                  //对封装的数据，用 自己设定的结构体 进行解析
						baseNetData.getDataParse(jsonObject);
						
						// A code of 0 counts as success. Any other code is turned into a
						// VolleyError carrying the server's message, e.g. code 1 with message "x"
						// reaches onFailure with message "x".
						if(baseNetData.getResponseCode() == 0){
							listener.onSuccess(baseNetData, flag);
						}else{
							listener.onFailure(
									new VolleyError(baseNetData.getResponseDesc()), flag);/*自定义报错*/
						}
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				Log.i(TAG, "======Response=====\n" + volleyError.toString());
				// Unlike the string requests, this passes the engine's flag even when no HTTP
				// response was received.
				listener.onFailure(volleyError, flag);
			}
		});

		// 为这个请求设置retry 策略,超时参数_4s,最大的重传参数_1次
		request.setRetryPolicy(new DefaultRetryPolicy(4 * 1000, 1, 1.0f));

		// 请求加入队列中去
		request.setTag(context);
		// Tagging with the context lets cancel() remove this request from the shared queue.
		queue.add(request);
	}

	/**
	 * 通过post 请求去发送---文件与字符串的复合请求
	 */
	public void sendFileNetRequest() {

		new Handler().post(new Runnable() {
			@Override
			public void run() {
			}
		});
		// This listener parses the string body into baseNetData, and a body that is not JSON is
		// reported to onFailure. Both branches call onSuccess.
		MultiPartStringRequest request = new MultiPartStringRequest(
				Request.Method.POST, getUrl(),
				new Response.Listener<String>() {
					@Override
					public void onResponse(String s) {
						Log.i(TAG, "======Response=====\n"
								+ s);
						try {
							// An empty body is replaced with "{}", which parses to an empty
							// object, so the parser reads only its defaults.
							baseNetData.getDataParse(new JSONObject(TextUtils.isEmpty(s) ? "{}" : s));
						} catch (JSONException e) {
							listener.onFailure(new ParseError(e), flag);
							return;
						}
						if(baseNetData.getResponseCode() == 0){
							listener.onSuccess(baseNetData, flag);
						}else{
							listener.onSuccess(baseNetData, flag);
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError volleyError) {
						listener.onFailure(volleyError, flag);
					}
				}) {
			@Override
			public Map<String, File> getFileUploads() {
				// Volley calls these overrides when it builds the multipart body, so the subclass
				// maps are read at send time, not when the engine is constructed.
				return getFileParams();
			}

			@Override
			public Map<String, String> getStringUploads() {
				return getStirngParams();
			}
		};
		request.setTag(context);
		queue.add(request);
	}

	/**------------String Request-------------------**/

	public static String cookies;

	/**
	 * 普通数据-------传递----string 传递--用于get
	 */
	public void sendStringGetNetRequest() {

		new Handler().post(new Runnable() {
			@Override
			public void run() {
			}
		});
		getUrl();
		// Parameters from getParams are logged and returned below, but the request URL is getUrl()
		// as is.
		StringRequest request = new StringRequest(
				Request.Method.GET,
				getUrl(), new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {

				Log.i(TAG, "======Response=====\n" + response.toString());

				// An empty body is turned into "{}" so it parses as an empty object. A body that
				// is not JSON is reported to onFailure as a ParseError.
				try {
					//若字符串解析为空
					if (TextUtils.isEmpty(response)) {
						response = "{}";
					}
					//json 字符串转为jsonobject 对象
					JSONObject obj= new JSONObject(response);
					baseNetData.getDataParse(obj);

					// Both branches call onSuccess, so the listener must check getResponseCode()
					// itself to detect a server-side error.
					if(baseNetData.getResponseCode()==0){

						listener.onSuccess(baseNetData, flag);

					}else{
						listener.onSuccess(baseNetData, flag);
					}

				} catch (JSONException e) {
					e.printStackTrace();
					listener.onFailure(new ParseError(e), flag);
				}




			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {

				getUrl();
				Log.i(TAG, "======Response=====\n" + volleyError.toString());

				// With no HTTP response, such as a timeout or no connection, the listener receives
				// NETWORKFAIL (110) in place of the engine's flag.
				if(volleyError.networkResponse == null){
					listener.onFailure(volleyError, NETWORKFAIL);
					return;
				}
				// On 401 the listener gets onFailure with the flag, and the shared queue is set to
				// null; each request is sent by a new engine, whose constructor sets it up again.
				if(volleyError.networkResponse.statusCode==401) {
                     //cookie过期问题
					Log.i(TAG, "=== 401===cookie=====");
					listener.onFailure(volleyError, flag);
					queue = null;
				}else{
					listener.onFailure(volleyError, flag);
				}

			}
		}){

			@Override
			protected Response<String> parseNetworkResponse(NetworkResponse response) {
				// Runs on a Volley worker thread before delivery. It captures the session cookie
				// so that every later string request can send it.
				Log.i(TAG, "======parseNetworkResponse=====" + response.headers.keySet());
                //从请求的响应中可以解析到cookie，正常的登入后每次都应该带上cookie来访问后台
				Map<String, String> responseHeaders = response.headers;
				String rawCookies = null;
				if(responseHeaders.containsKey("Set-Cookie")){
					rawCookies = responseHeaders.get("Set-Cookie");
					// Only the first name=value pair is kept: "SID=abc; Path=/; HttpOnly" becomes
					// "SID=abc". A header value containing "saeut" is ignored and leaves the
					// stored cookie unchanged.
					if(rawCookies.length()>0 && !rawCookies.contains("saeut")){

						String cookie = rawCookies.split(";")[0];
						
						Log.i(TAG, "======cookie=====");
						
						if(!TextUtils.isEmpty(cookie)){
							// The static field is shared by every engine instance, so one login
							// response supplies the cookie for all later string requests.
							cookies = cookie;
						}
					}
				}
		
				try {
					// The body is always decoded as UTF-8 whatever charset the response declares,
					// and the cache entry comes from the response headers.
					String data =
							new String(response.data, "UTF-8");
					return Response.success(
							data,
							HttpHeaderParser.parseCacheHeaders(response));
				} catch (UnsupportedEncodingException e) {
					// This error carries no network response, so the error listener above reports
					// it with NETWORKFAIL.
					return Response.error(new ParseError(e));
				}
			}

			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				//将cookie添加到请求头中
				Log.i(TAG, "===cookies===");

				TextUtils.isEmpty(cookies);
				
				// When a cookie is stored, the returned map holds only the Cookie header.
				// Otherwise the base headers are used.
				if(! TextUtils.isEmpty(cookies)) {
                  //这里就是把cookie字符串加载到请求头里面去请求
					HashMap<String, String> headers = new HashMap<String, String>();
					headers.put("Cookie", cookies);
					return headers;
				}
				return super.getHeaders();
			}

			@Override
			protected Map<String, String> getParams() {
				Log.i(TAG, "======Request=====\n"
						+ getStirngParams().toString());
				// Returns the subclass's map as the request's form parameters; it is called again
				// after being logged.
				return getStirngParams();
			}
		};
		// 20 s timeout with one retry; with a backoff multiplier of 1.0 the retry waits 20000 +
		// 20000 × 1.0 = 40000 ms.
		request.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
		request.setTag(context);
		queue.add(request);
	}
    //重载上面get 方法，使用传入的地址
	public void sendStringGetNetRequest(String s) {
		// Same as sendStringGetNetRequest() except that the request goes to the given URL s.
		// Parameters and the cookie still come from this engine.
		new Handler().post(new Runnable() {
			@Override
			public void run() {
			}
		});
		getUrl();
		StringRequest request = new StringRequest(
				Request.Method.GET,
				s, new Response.Listener<String>() {

			@Override
			public void onResponse(String response) {

				Log.i(TAG, "======Response=====\n" + response.toString());

				try {
					//若字符串解析为空
					if (TextUtils.isEmpty(response)) {
						response = "{}";
					}
					//json 字符串转为jsonobject 对象
					JSONObject obj= new JSONObject(response);
					baseNetData.getDataParse(obj);

					if(baseNetData.getResponseCode()==0){

						listener.onSuccess(baseNetData, flag);

					}else{
						// As in the version without a URL, both outcomes go to onSuccess and the
						// listener must inspect the code.
						listener.onSuccess(baseNetData, flag);
					}

				} catch (JSONException e) {
					e.printStackTrace();
					listener.onFailure(new ParseError(e), flag);
				}




			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {

				getUrl();
				Log.i(TAG, "======Response=====\n" + volleyError.toString());

				if(volleyError.networkResponse == null){
					listener.onFailure(volleyError, NETWORKFAIL);
					return;
				}
				if(volleyError.networkResponse.statusCode==401) {
					//cookie过期问题
					Log.i(TAG, "=== 401===cookie=====");
					listener.onFailure(volleyError, flag);
					queue = null;
				}else{
					listener.onFailure(volleyError, flag);
				}

			}
		}){

			@Override
			protected Response<String> parseNetworkResponse(NetworkResponse response) {
				Log.i(TAG, "======parseNetworkResponse=====" + response.headers.keySet());
				//从请求的响应中可以解析到cookie，正常的登入后每次都应该带上cookie来访问后台
				Map<String, String> responseHeaders = response.headers;
				String rawCookies = null;
				if(responseHeaders.containsKey("Set-Cookie")){
					rawCookies = responseHeaders.get("Set-Cookie");
					if(rawCookies.length()>0 && !rawCookies.contains("saeut")){

						String cookie = rawCookies.split(";")[0];

						Log.i(TAG, "======cookie=====");

						if(!TextUtils.isEmpty(cookie)){
							cookies = cookie;
						}
					}
				}

				try {
					String data =
							new String(response.data, "UTF-8");
					return Response.success(
							data,
							HttpHeaderParser.parseCacheHeaders(response));
				} catch (UnsupportedEncodingException e) {
					return Response.error(new ParseError(e));
				}
			}

			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				//将cookie添加到请求头中
				Log.i(TAG, "===cookies===");

				TextUtils.isEmpty(cookies);

				if(! TextUtils.isEmpty(cookies)) {
					//这里就是把cookie字符串加载到请求头里面去请求
					HashMap<String, String> headers = new HashMap<String, String>();
					headers.put("Cookie", cookies);
					return headers;
				}
				return super.getHeaders();
			}

			@Override
			protected Map<String, String> getParams() {
				Log.i(TAG, "======Request=====\n"
						+ getStirngParams().toString());
				return getStirngParams();
			}
		};
		request.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
		request.setTag(context);
		queue.add(request);
	}

	/**
	 * POST form version of the string request. Volley encodes getStirngParams() as the URL-encoded
	 * body and adds the same cookie handling and retry policy.
	 */
	public void sendStringNetRequest() {	

		new Handler().post(new Runnable() {
			@Override
			public void run() {
			}
		});
		getUrl();
		StringRequest request = new StringRequest(
				Request.Method.POST,
				getUrl(), new Response.Listener<String>() {

					@Override
					public void onResponse(String response) {

						Log.i(TAG, "======Response=====\n" + response.toString());

						try {
							//若字符串解析为空
							if (TextUtils.isEmpty(response)) {
								response = "{}";
							}
							//json 字符串转为jsonobject 对象
							JSONObject obj= new JSONObject(response);
							baseNetData.getDataParse(obj);

								// Called for any parsed body whatever its code, so callers must
								// check getResponseCode(); only a body that is not JSON goes to
								// onFailure.
								listener.onSuccess(baseNetData, flag);

						} catch (JSONException e) {
							e.printStackTrace();
							listener.onFailure(new ParseError(e), flag);
						}




					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {

				getUrl();
				Log.i(TAG, "======Response=====\n" + volleyError.toString());

				if(volleyError.networkResponse == null){
					listener.onFailure(volleyError, NETWORKFAIL);
					return;
				}
				if(volleyError.networkResponse.statusCode==401) {
                     //cookie过期问题
					Log.i(TAG, "=== 401===cookie=====");
					listener.onFailure(volleyError, flag);
					// Clears the shared queue after a 401, so the next engine constructed builds a
					// new queue.
					queue = null;
				}else{
					listener.onFailure(volleyError, flag);
				}

			}
		}){

			@Override
			protected Response<String> parseNetworkResponse(NetworkResponse response) {
				Log.i(TAG, "======parseNetworkResponse=====" + response.headers.keySet());
                //从请求的响应中可以解析到cookie，正常的登入后每次都应该带上cookie来访问后台
				Map<String, String> responseHeaders = response.headers;
				String rawCookies = null;
				if(responseHeaders.containsKey("Set-Cookie")){
					rawCookies = responseHeaders.get("Set-Cookie");
					if(rawCookies.length()>0 && !rawCookies.contains("saeut")){

						String cookie = rawCookies.split(";")[0];

						Log.i(TAG, "======cookie=====");

						if(!TextUtils.isEmpty(cookie)){
							cookies = cookie;
						}
					}
				}

				try {
					String data =
							new String(response.data, "UTF-8");
					return Response.success(
							data,
							HttpHeaderParser.parseCacheHeaders(response));
				} catch (UnsupportedEncodingException e) {
					return Response.error(new ParseError(e));
				}
			}

			@Override
			public Map<String, String> getHeaders() throws AuthFailureError {
				//将cookie添加到请求头中
				Log.i(TAG, "===cookies===");

				TextUtils.isEmpty(cookies);

				if(! TextUtils.isEmpty(cookies)) {
					//这里就是把cookie字符串加载到请求头里面去请求
					HashMap<String, String> headers = new HashMap<String, String>();
					headers.put("Cookie", cookies);
					return headers;
				}
				return super.getHeaders();
			}

			@Override
			protected Map<String, String> getParams() {
				Log.i(TAG, "======Request=====\n"
						+ getStirngParams().toString());
				return getStirngParams();
			}
		};
		request.setRetryPolicy(new DefaultRetryPolicy(20000, 1, 1.0f));
		request.setTag(context);
		queue.add(request);
	}



	/**
	 * Needed only by the sendGetNetRequest overloads; other send methods report to the
	 * OnNetTaskListener.
	 */
	public void setOnGetNetTaskListener(
			OnGetNetTaskListener listener) {
		this.mListener = listener;
	}

	/**
	 * Plain GET to getUrl() with no cookie header, no parsing and Volley's default retry policy;
	 * the raw body goes to onGetSeccess. RequestQueue.start() stops and restarts the queue's
	 * dispatchers.
	 */
	public void sendGetNetRequest() {
		StringRequest request = new StringRequest(
				getUrl(),
				new Response.Listener<String>() {
					@Override
					public void onResponse(String s) {
						mListener.onGetSeccess(s);
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				// Passes the engine's flag even when no HTTP response exists, unlike the string
				// requests.
				mListener.onFailure(volleyError, flag);
			}
		});

		request.setTag(context);
		queue.add(request);
		queue.start();
	}

	/**
	 * Same as sendGetNetRequest() but sends the request to the given URL.
	 */
	public void sendGetNetRequest(String url) {
		StringRequest request = new StringRequest(
				url,
				new Response.Listener<String>() {
					@Override
					public void onResponse(String s) {
						mListener.onGetSeccess(s);
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				mListener.onFailure(volleyError, flag);
			}
		});

		request.setTag(context);
		queue.add(request);
		queue.start();
	}
	
	/** ------------- get监听器-------**/
	public interface OnGetNetTaskListener {
		/**
		 * Receives the unparsed response body as delivered by Volley.
		 */
		void onGetSeccess(String result);

		void onFailure(VolleyError volleyError, int flag);

	}

	/**------------------- 请求结果对应的监听器--------------------**/
	public interface OnNetTaskListener {
		/**
		 * Called with the engine's parser after it has read the response, so baseNetData holds the
		 * fields of the latest response.
		 */
		void onSuccess(BaseNetData baseNetData, int flag);

		void onFailure(VolleyError volleyError, int flag);
	}

	/**
	 * Cancels every request sent with this engine's context, as each request is tagged with it.
	 */
	public void cancel(){
		// The queue can be null after a 401 cleared it and before another engine rebuilt it.
		if (queue != null) {
            //关闭请求
			queue.cancelAll(context);
		}
	}
}
