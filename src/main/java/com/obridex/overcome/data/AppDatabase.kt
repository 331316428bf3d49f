/*
 * Defines the Room database over seven entity tables. It is built with a creation callback that
 * queues a one-time SeedDatabaseWorker, so content is filled in the background only when the file
 * is first created.
 */
package com.obridex.overcome.data

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.obridex.overcome.worker.SeedDatabaseWorker

@Database(
    entities = [Challenge::class, Day::class, Action::class, Progress::class, Question::class, User::class, AssessmentAnswer::class],
    version = 1,
    exportSchema = false
)
@TypeConverters(DateConverters::class, ProgressStateConverters::class)
abstract class AppDatabase : RoomDatabase() {

    abstract fun dao(): AppDao

    companion object {
        private const val DATABASE_NAME = "app_database"

        /**
         * Seeding runs asynchronously after onCreate, so reads made right after the first open can
         * find empty tables.
         */
        fun buildDatabase(context: Context): AppDatabase = Room
            .databaseBuilder(context, AppDatabase::class.java, DATABASE_NAME)
            .addCallback(object : RoomDatabase.Callback() {
                override fun onCreate(db: SupportSQLiteDatabase) {
                    super.onCreate(db)
                    WorkManager.getInstance(context)
                        .enqueue(OneTimeWorkRequestBuilder<SeedDatabaseWorker>().build())
                }
            })
            .build()

        /**
         * Deleting the file means the next build opens a fresh database whose onCreate queues
         * seeding again.
         */
        fun resetDatabase(context: Context) {
            context.deleteDatabase(DATABASE_NAME)
        }
    }
}
