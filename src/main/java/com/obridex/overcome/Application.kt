package com.obridex.overcome

import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin

class Application : android.app.Application() {

    override fun onCreate() {
        super.onCreate()

        // Started here so the three modules are registered before any activity or view model asks
        // Koin for a dependency.
        startKoin {
            androidLogger()
            androidContext(this@Application)
            modules(appModule, databaseModule, viewModelsModule)
        }
    }
}
