/*
 * Marks an IHttpService method with its request parameter names, its base address, and which
 * method receives a parsed result of which class.
 */
package com.zalbetro.app.ball.service.http;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target( { ElementType.METHOD })
@Retention(RetentionPolicy.RUNTIME)
public @interface HttpRequest {
    String baseURL() default "http://api.example/";
    String[] arguments();
    String refreshMethod();
    Class<?> resultClass();
}
