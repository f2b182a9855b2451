/*
 * Declares the backend calls. Each call's first argument is the object whose refreshMethod
 * receives the result. The remaining arguments are sent under the names in arguments, in the same
 * order.
 */
package com.zalbetro.app.ball.service.http;

import com.zalbetro.app.ball.service.entity.UpdateBean;

public interface IHttpService {

	@HttpRequest(arguments = { "appId", "appVerCode", "channel" }, refreshMethod = "refreshCheckUpgrade", resultClass = UpdateBean.class)
	void checkUpgrade(Object context, String appId, String appVerCode, String channel);

	@HttpRequest(arguments = { "appId", "appVerCode" }, refreshMethod = "refreshHotUpgrade", resultClass = UpdateBean.class)
	void hotUpgrade(Object context, String appId, String appVerCode);

	@HttpRequest(arguments = { "device", "appId", "session" }, refreshMethod = "shareSuccess", resultClass = String.class)
	void turntableAddTimes(Object context, String device, String appId,String session);
}
