/*
 * Calls AlarmScheduler.schedule with the context and the value 20 whenever this receiver gets a
 * broadcast, whatever the intent's action.
 */
package xyz.lorbevia.cardmaker.smsfriendship;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import xyz.lorbevia.cardmaker.smsfriendship.util.AlarmScheduler;

public class BootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        AlarmScheduler.schedule(context, 20);
    }
}
