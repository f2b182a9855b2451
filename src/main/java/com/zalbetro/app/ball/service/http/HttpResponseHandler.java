/*
 * Turns a JSON reply into a call on the object that made the request. A zero opcode parses the
 * result object into resultCls and invokes refreshMethod on that object by reflection. Any other
 * opcode, a parse failure or a network error invokes its showErrorMessage(Integer, String)
 * instead.
 */
package com.zalbetro.app.ball.service.http;

import com.zalbetro.app.ball.base.tools.JsonUtils;
import com.zalbetro.app.ball.base.tools.LogUtils;
import com.zalbetro.app.ball.base.tools.ReflectUtils;
import com.zalbetro.app.ball.base.tools.ToastUtils;
import com.loopj.android.http.JsonHttpResponseHandler;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpResponseHandler extends JsonHttpResponseHandler {

	private static final String OPCODE = "opcode";
	private static final String RESULT = "result";
	private static final String REASON = "reason";
	private static final String ERROR = "showErrorMessage";
	private static final int HTTP_SUCCESS = 0;
	private static final int HTTP_FAILURE = -1;
	private static final int SESSION_INVALID = 6002;
	private Object context;
	private Class<?> resultCls;
	/**
	 * Kept in a field so the catch block can report it. If a reply has no opcode, the value left
	 * from an earlier reply on this handler, or 0, is reported.
	 */
	private int opcode;
	private String refreshMethod;

	public HttpResponseHandler(Object context, Class<?> resultCls, String refreshMethod) {
		this.context = context;
		this.resultCls = resultCls;
		this.refreshMethod = refreshMethod;
	}

	@Override
	public void onStart() {
		
	}

	@Override
	public void onFinish() {
	}

	@Override
	public void onSuccess(JSONObject response) {
		try {
			opcode = response.getInt(OPCODE);
			switch (opcode) {
			// Session expiry gets no separate handling: it takes the same error path as every
			// other non-zero opcode, with reason as the message.
			case SESSION_INVALID:
				throw new JSONException(response.getString(REASON));
				
			case HTTP_SUCCESS:
				Object bean =  JsonUtils.parserJSONObject(	response.getJSONObject(RESULT), resultCls);
				ReflectUtils.invokeMethod(context, refreshMethod, bean, resultCls);
				break;
				
			default:
				throw new JSONException(response.getString(REASON));
			}
		} catch (Exception e) {
			LogUtils.w("http response error:" + e.getMessage() + "  Json:" + response.toString());
			ReflectUtils.invokeMethod(context, ERROR, opcode, e.getMessage(), Integer.class, String.class);
		}
	}
	
	@Override
    public void onFailure(Throwable throwable, String error)
    {
    	// Connection failures and timeouts also show a toast. The error call runs for every
    	// failure, always with code -1.
    	if(throwable instanceof ConnectException) {
    		ToastUtils.custom("与服务器请求失败，请重试");
    	} else if(throwable instanceof SocketTimeoutException || throwable instanceof SocketException){
    		ToastUtils.custom("连接超时，请稍后重试");
    	}
    	ReflectUtils.invokeMethod(context, ERROR, HTTP_FAILURE, throwable.getMessage(), Integer.class, String.class);
    }	

	@Override
	public void onFailure(Throwable throwable, JSONObject errorResponse) {
		onFailure(throwable, String.valueOf(errorResponse));
	}
}
