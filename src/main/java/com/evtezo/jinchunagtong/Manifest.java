/*
 * Holds the app's JPush message permission name as a compile-time string constant.
 */
package com.evtezo.jinchunagtong;

public final class Manifest {
	public static final class permission {
		public static final java.lang.String JPUSH_MESSAGE="com.evtezo.jinchunagtong.permission.JPUSH_MESSAGE";
	}
}
