/*
 * Declares the Koin dependency graph: appModule supplies network, analytics and auth services,
 * databaseModule supplies the database, its DAO and a repository over it, and viewModelsModule
 * builds screen view models from those. Each get() is resolved by type across all loaded modules,
 * so all three modules must be loaded in the same Koin container before any view model is
 * requested.
 */
package com.obridex.overcome

import com.android.volley.toolbox.Volley
import com.obridex.overcome.data.AppDatabase
import com.obridex.overcome.data.AppRepository
import com.obridex.overcome.data.BlogContentRepository
import com.obridex.overcome.data.DefaultBlogContentRepository
import com.obridex.overcome.data.DefaultHubSpotRepository
import com.obridex.overcome.data.HubSpotRepository
import com.obridex.overcome.ui.AuthHelper
import com.obridex.overcome.ui.DefaultAuthHelper
import com.obridex.overcome.ui.detail.DayDetailViewModel
import com.obridex.overcome.ui.discovery.DiscoveryDialogViewModel
import com.obridex.overcome.ui.feed.FeedListViewModel
import com.obridex.overcome.ui.list.DayListViewModel
import com.obridex.overcome.ui.locked.LockedViewModel
import com.obridex.overcome.ui.preferences.AboutViewModel
import com.obridex.overcome.ui.registration.RegistrationViewModel
import com.obridex.overcome.ui.results.AssessmentResultsViewModel
import com.obridex.overcome.ui.tabs.DayTabsViewModel
import com.obridex.overcome.util.Analytics
import com.obridex.overcome.util.DefaultAnalytics
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val appModule = module {
    // Each repository calls Volley.newRequestQueue itself, so the two network repositories get
    // separate request queues rather than sharing one.
    single<BlogContentRepository> { DefaultBlogContentRepository(Volley.newRequestQueue(androidContext())) }
    single<HubSpotRepository> { DefaultHubSpotRepository(Volley.newRequestQueue(androidContext())) }
    single<Analytics> { DefaultAnalytics }
    single<AuthHelper> { DefaultAuthHelper(androidContext()) }
}

val databaseModule = module {
    single { AppDatabase.buildDatabase(androidContext()) }
    // Resolving the DAO through the AppDatabase singleton ties it to that one database instance.
    single { get<AppDatabase>().dao() }
    single { AppRepository(dao = get()) }
}

val viewModelsModule = module {
    // Unlike single, viewModel entries create an instance per ViewModel owner rather than one for
    // the whole app.
    viewModel { DayDetailViewModel(get()) }
    viewModel { DiscoveryDialogViewModel(get()) }
    viewModel { FeedListViewModel(androidApplication(), get()) }
    viewModel { DayListViewModel(get()) }
    viewModel { LockedViewModel(get()) }
    viewModel { RegistrationViewModel(get(), get(), get()) }
    viewModel { AssessmentResultsViewModel(get()) }
    viewModel { DayTabsViewModel(get(), get(), get()) }
    viewModel { AboutViewModel(get(), get()) }
}
