/*
 * Shows a reminder notification when an alarm broadcast arrives, but only if reminders are enabled
 * in the default shared preferences and the repository reports a current day for the default
 * challenge. onReceive reads the preference on the calling thread, then does the repository lookup
 * in a background coroutine, and only after that builds and posts the notification through
 * displayNotification. Each posted notification takes a fresh id from NotificationId, so later
 * reminders stack instead of replacing earlier ones.
 */
package com.obridex.overcome.receiver

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.preference.PreferenceManager
import com.obridex.overcome.DEFAULT_CHALLENGE_ID
import com.obridex.overcome.MainActivity
import com.obridex.overcome.R
import com.obridex.overcome.data.AppRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent

class NotificationAlarmReceiver : BroadcastReceiver() {
    companion object {
        /**
         * Intent extra key under which the sender supplies the notification body; if the extra is
         * absent, no notification is shown.
         */
        const val EXTRAS_TEXT = "text"
    }

    private val repository: AppRepository by KoinJavaComponent.inject(AppRepository::class.java)

    override fun onReceive(context: Context, intent: Intent) {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        // A missing preference counts as enabled, so reminders fire until the user turns them off.
        val isEnabled = preferences.getBoolean(
            context.getString(R.string.preferences_notifications_reminders_key),
            true
        )

        if (!isEnabled) {
            return
        }

        CoroutineScope(Dispatchers.Default).launch {
            // A null result from the repository suppresses the notification.
            val currentDay = repository.currentDay(DEFAULT_CHALLENGE_ID)
            if (currentDay != null) {
                val text = intent.extras?.getString(EXTRAS_TEXT)
                    ?: return@launch

                displayNotification(context, text)
            }
        }
    }

    private fun displayNotification(context: Context, text: String) {
        val intent = Intent(context, MainActivity::class.java).apply {
            // Tapping the notification clears any existing task and starts MainActivity fresh.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        val pendingIntent: PendingIntent = PendingIntent.getActivity(context, 0, intent, 0)

        val builder = NotificationCompat.Builder(
            context,
            MainActivity.NOTIFICATION_CHANNEL_ID
        )
            .setSmallIcon(R.drawable.ic_40day)
            .setContentTitle(context.getString(R.string.app_subname))
            .setContentText(text)
            .setContentIntent(pendingIntent)
            .setAutoCancel(true)
            .setWhen(System.currentTimeMillis())
            .setStyle(NotificationCompat.BigTextStyle().bigText(text))
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setVisibility(NotificationCompat.VISIBILITY_SECRET)
            .setVibrate(LongArray(4) { 1000 })

        val notificationManager = NotificationManagerCompat.from(context)
        notificationManager.notify(NotificationId.get(), builder.build())
    }
}
