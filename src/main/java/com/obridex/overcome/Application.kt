package com.obridex.overcome

import androidx.work.Configuration
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level

class Application : android.app.Application(), Configuration.Provider {

    // WorkManager initialises on demand from this configuration; the manifest has no startup provider.
    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()

    override fun onCreate() {
        super.onCreate()

        // Started here so the three modules are registered before any activity or view model asks
        // Koin for a dependency.
        startKoin {
            // Koin 3.1 times module loading with an older kotlin.time API below ERROR level.
            androidLogger(Level.ERROR)
            androidContext(this@Application)
            modules(appModule, databaseModule, viewModelsModule)
        }
    }
}
