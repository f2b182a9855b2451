/*
 * Builds a dynamic implementation of IHttpService in which every interface method becomes an
 * asynchronous GET request. Each call reads the method's HttpRequest annotation to name the query
 * parameters and build the URL. It also configures the HttpResponseHandler that delivers the
 * result to the object passed as the first argument.
 */
package com.zalbetro.app.ball.base.tools;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.zalbetro.app.ball.service.http.HttpRequest;
import com.zalbetro.app.ball.service.http.HttpResponseHandler;
import com.zalbetro.app.ball.service.http.IHttpService;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class ProxyUtils {
    /**
     * One client is shared by every proxy this class creates.
     */
    private static AsyncHttpClient client = new AsyncHttpClient();

    private ProxyUtils() {
    }

    /**
     * 接口调用：第一个参数为回调对象，其余参数按@HttpRequest的arguments命名，请求baseURL+方法名
     */
    public static IHttpService getHttpProxy() {
        return (IHttpService) Proxy.newProxyInstance(IHttpService.class.getClassLoader(),
                new Class<?>[]{IHttpService.class}, new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) {
                        HttpRequest request = method.getAnnotation(HttpRequest.class);
                        RequestParams params = new RequestParams();
                        String[] names = request.arguments();
                        for (int i = 0; i < names.length; i++) {
                            // Name i is paired with args[i + 1] because args[0] is the callback;
                            // every named argument must be a String, and the annotation may list
                            // no more names than there are remaining arguments.
                            params.put(names[i], (String) args[i + 1]);
                        }
                        String url = System.getProperty("baseURL", request.baseURL()) + method.getName();
                        client.get(url, params, new HttpResponseHandler(args[0], request.resultClass(), request.refreshMethod()));
                        // The result arrives later through the handler, so proxied methods must
                        // return void or an object type that can take this null.
                        return null;
                    }
                });
    }
}
