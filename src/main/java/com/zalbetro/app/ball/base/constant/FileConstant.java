/*
 * Declares an empty class with no members.
 */
package com.zalbetro.app.ball.base.constant;

public class FileConstant {
}
