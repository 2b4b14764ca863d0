/*
 * Holds a package-visible static list of three channel identifier strings.
 */
package com.alsatro;

public class zbGlobalUtil 
{
	static String[] ms_channelName = {
		"channel_ghome",	// 果盘
		"channel_uc",		// UC
		"channel_360",		// 360
	};
}
