/*
 * Posts a local notification when the current time matches a time stored in the Cocos2dxPrefsFile
 * preferences. One-off entries keyed by day of year, hour and minute are checked first and cleared
 * once used. If none gives text, up to four daily hour:minute entries are tried, and tapping the
 * notification opens zbMainActivity.
 */
package com.alsatro;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;

import com.alsatro.activity.zbMainActivity;

import java.util.Calendar;

/*
* 本地推送广播
*/
public class zbLocalReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent receivedIntent) {
		SharedPreferences prefs = context.getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE);
		String notifyNum = prefs.getString("notifyNum", null);
		// Without notifyNum, nothing is checked or posted.
		if( notifyNum != null )
		{
			String strDay = String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
			String strHour = String.valueOf(Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
			String strMinute = String.valueOf(Calendar.getInstance().get(Calendar.MINUTE));		
			String strTitle = "夺宝奇兵";
			String strContent = "";		
			// notifyNum must be a base-10 integer; any other text makes parseInt throw.
			int iNum = Integer.parseInt(notifyNum, 10);
			// Parts are not zero-padded: day 45 at 09:05 gives "45:9:5", so stored values must use
			// the same form.
			String strNowtime = strDay + ":" + strHour + ":" + strMinute;
			for(int i=1; i<=iNum; ++i){
				// 每次都遍历每次推送的天/时间/内容，如果匹配就弹出推送，并清空刚推送的内容，下次不再显示
				String strCheckKey = "notifyEx"+i;
				String strCheckValue = prefs.getString(strCheckKey, null);
				Log.d("--tiem: ", strCheckValue+" : "+strNowtime);
				// Blanking the key after a match stops the same entry from firing on a later
				// broadcast; only the first match is used.
				if( strNowtime.equals(strCheckValue) ){
					SharedPreferences.Editor editor = prefs.edit();				
			        editor.putString(strCheckKey, "");
			        editor.commit();
			        
			        int index = 0;
			        // Entries 5 to 12 share the text in notify5, while the others use their own
			        // index; for example, i=3 reads notify3 and i=13 reads notify13.
			        if( i<=12 && i>4 ){
			        	index = 5;
			        }else{
			        	index = i;
			        }
			        
					// A missing or empty text counts as no text, so the daily-time fallback below
					// still runs.
					strContent = prefs.getString("notify"+index, null);
					break;
				}
			}
			
			// 每天只推送4次
			if( TextUtils.isEmpty(strContent) ){
				String strHourAndMinutes = strHour + ":" + strMinute;
				for(int i=1; i<=4; i++){
					String strCheckExKey = "notifyTimeEx"+i;
					String strCheckExValue = prefs.getString(strCheckExKey, null);
					Log.d("--tiem: ", strCheckExValue+" : "+strHourAndMinutes);				
					// Only notifyTimeEx1 to notifyTimeEx4 are checked, and the first match wins.
					if( strHourAndMinutes.equals(strCheckExValue) ){
						strContent = prefs.getString("notifyTime"+i, null);
						break;
					}
				}
			}

			// 根据时间(现在的精确到分, 和以前的时间对比)
			Log.d("--time: ", strHour+" : "+strMinute+"--"+strNowtime);			
	        // Only a text that is present and not empty is posted.
	        if( !TextUtils.isEmpty(strContent) ){
	            NotificationManager nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
	            // 自定义图标(icon放在备用资源res/drawable/下)
	            Resources resources = context.getResources();
	    		// Looks up a drawable named icon in the app's own package.
	    		int resId = resources.getIdentifier("icon", "drawable", context.getPackageName());	    		
	            Notification notif = new Notification(resId, strTitle, System.currentTimeMillis());
	            notif.flags |= Notification.FLAG_AUTO_CANCEL;  
	            // 设置推送后自动被删除
	            notif.defaults = Notification.DEFAULT_ALL;
	            
	            //打开程序后到哪个activity,这里设置为这个Activity 
	            Intent intent = new Intent(context, zbMainActivity.class); 
	            // NEW_TASK is needed because the receiver's context is not an activity.
	            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
	            PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, 0);			
	            // Sets the title, text and tap action. The notify call below always uses id 0, so
	            // each new notification replaces the one before.
	            notif.setLatestEventInfo(context, strTitle, strContent, contentIntent); 
	            // 用number参数来区分多个Notification 
	            nm.notify(0, notif); 
	        }
		}
	}
}
