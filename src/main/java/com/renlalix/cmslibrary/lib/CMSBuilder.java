/*
 * Holds two process-wide static strings, an app id and an update time, and contains no logic.
 */
package com.renlalix.cmslibrary.lib;

public class CMSBuilder {
	public static String appId;
	public static String updateTime;

}
