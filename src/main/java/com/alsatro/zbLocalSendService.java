/*
 * While running, the service broadcasts to zbLocalReceiver once a minute through a repeating
 * alarm. onCreate sets the alarm and onDestroy cancels it with the same PendingIntent. onBind
 * returns null, so the service can only be started, not bound.
 */
package com.alsatro;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import java.util.Calendar;

/*
* 本地推送服务：运行期间每分钟给 zbLocalReceiver 发一次广播
*/
public class zbLocalSendService extends Service {

	private PendingIntent pendingIntent;

	@Override
	public void onCreate() {
		super.onCreate();
		// 从下一分钟的整点开始，每分钟一次
		Calendar next = Calendar.getInstance();
		// Zeroing the seconds and milliseconds and then adding one minute gives the next whole
		// minute: 10:15:42.300 becomes 10:16:00.000.
		next.set(Calendar.SECOND, 0);
		next.set(Calendar.MILLISECOND, 0);
		next.add(Calendar.MINUTE, 1);
		pendingIntent = PendingIntent.getBroadcast(this, 0, new Intent(this, zbLocalReceiver.class), 0);
		AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		alarmManager.setRepeating(AlarmManager.RTC, next.getTimeInMillis(), 60000L, pendingIntent);
	}

	@Override
	public void onDestroy() {
		((AlarmManager) getSystemService(Context.ALARM_SERVICE)).cancel(pendingIntent);
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
