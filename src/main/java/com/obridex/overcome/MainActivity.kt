/*
 * Sets up the main screen and, on each creation, prepares reminders. It applies preference
 * defaults and registers a notification channel on Android 8.0 and later. It then schedules six
 * one-shot alarms that broadcast reminder texts to NotificationAlarmReceiver. The layout is
 * inflated only after these steps.
 */
package com.obridex.overcome

import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.PreferenceManager
import com.obridex.overcome.databinding.ActivityMainBinding
import com.obridex.overcome.receiver.NotificationAlarmReceiver
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000, and every alarm offset is a multiple
 * of it.
 */
const val DAY_MILLIS = 86_400_000L

class MainActivity : AppCompatActivity() {

    companion object {
        const val NOTIFICATION_CHANNEL_ID = "com.obridex.overcome.reminder"
    }

    private lateinit var binding: ActivityMainBinding
    private lateinit var firebaseAnalytics: FirebaseAnalytics

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        firebaseAnalytics = FirebaseAnalytics.getInstance(this)

        setDefaultPreferences()
        createNotificationChannel()
        registerNotificationAlarms()

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    // Serve assets from the activity's current resources
    override fun getAssets() = resources.assets

    private fun setDefaultPreferences() {
        // With readAgain false the XML defaults are written only once, so values the user has
        // changed are not overwritten on later launches.
        PreferenceManager.setDefaultValues(this, R.xml.preferences, false)
    }

    /**
     * Offsets count from the moment of the call, so each new activity creation pushes all six
     * reminders forward again; for example the third entry fires 5 × 86,400,000 = 432,000,000 ms
     * after the latest launch.
     */
    private fun registerNotificationAlarms() {
        listOf(
            DAY_MILLIS to getString(R.string.notification_1_day),
            3 * DAY_MILLIS to getString(R.string.notification_3_day),
            5 * DAY_MILLIS to getString(R.string.notification_5_day),
            7 * DAY_MILLIS to getString(R.string.notification_7_day),
            10 * DAY_MILLIS to getString(R.string.notification_10_day),
            15 * DAY_MILLIS to getString(R.string.notification_15_day)
        ).forEachIndexed { index, (interval, text) ->
            registerNotificationAlarm(index, interval, text)
        }
    }

    private fun registerNotificationAlarm(index: Int, interval: Long, text: String) {
        val intent = Intent(this, NotificationAlarmReceiver::class.java).apply {
            putExtra(NotificationAlarmReceiver.EXTRAS_TEXT, text)
        }
        // The list index is the request code, which keeps the six PendingIntents apart.
        // FLAG_UPDATE_CURRENT refreshes the extra text, and setting an alarm with the same
        // PendingIntent replaces the earlier alarm rather than adding a second one.
        val pending = PendingIntent.getBroadcast(this, index, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        (getSystemService(ALARM_SERVICE) as AlarmManager).set(
            AlarmManager.RTC_WAKEUP,
            System.currentTimeMillis() + interval,
            pending
        )
    }

    private fun createNotificationChannel() {
        // Notification channels exist only from API 26, so older versions skip this step.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            val channelName = getString(R.string.notification_channel_name)
            val channelDescription = getString(R.string.notification_channel_description)
            val channel =
                NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_DEFAULT).apply {
                    description = channelDescription
                }
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }

}
