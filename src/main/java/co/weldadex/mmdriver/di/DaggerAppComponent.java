/*
 * Builds the app's object graph from one application Context and hands its pieces to activities
 * and fragments. initialize wires a chain of providers: the context feeds shared preferences, and
 * the preferences feed AppConfig. AppConfig feeds two REST clients and their API services, those
 * feed the repositories, and the repositories feed ten view model providers gathered into one map
 * behind a shared ViewModelFactory. Providers wrapped in DoubleCheck hand out one cached instance
 * per component, while the others build a new object on each get. Each public inject call fills a
 * screen's fields from these providers at that moment, so the component must be created through
 * factory() before any injection.
 */
package co.weldadex.mmdriver.di;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import co.weldadex.mmdriver.commons.ViewModelFactory;
import co.weldadex.mmdriver.commons.ViewModelFactory_Factory;
import co.weldadex.mmdriver.commons.repository.NVSharedPreferencesRepository;
import co.weldadex.mmdriver.commons.repository.impl.DGRepositoryImpl;
import co.weldadex.mmdriver.commons.repository.impl.DGRepositoryImpl_Factory;
import co.weldadex.mmdriver.commons.repository.impl.DriverRepositoryImpl;
import co.weldadex.mmdriver.commons.repository.impl.DriverRepositoryImpl_Factory;
import co.weldadex.mmdriver.commons.repository.impl.LoginRepositoryImpl;
import co.weldadex.mmdriver.commons.repository.impl.LoginRepositoryImpl_Factory;
import co.weldadex.mmdriver.commons.repository.impl.ShipmentRepositoryImpl;
import co.weldadex.mmdriver.commons.repository.impl.ShipmentRepositoryImpl_Factory;
import co.weldadex.mmdriver.commons.repository.impl.SortRepositoryImpl;
import co.weldadex.mmdriver.commons.repository.impl.SortRepositoryImpl_Factory;
import co.weldadex.mmdriver.commons.repository.impl.TripRepositoryImpl;
import co.weldadex.mmdriver.commons.repository.impl.TripRepositoryImpl_Factory;
import co.weldadex.mmdriver.commons.service.ApiService;
import co.weldadex.mmdriver.commons.service.ApiServiceGlobal;
import co.weldadex.mmdriver.commons.service.AppUpdateInterceptor;
import co.weldadex.mmdriver.commons.service.NetworkConnectionInterceptor;
import co.weldadex.mmdriver.commons.service.RestClient;
import co.weldadex.mmdriver.commons.service.RestClientGlobal;
import co.weldadex.mmdriver.commons.service.TokenRefreshInterceptor;
import co.weldadex.mmdriver.config.AppConfig;
import co.weldadex.mmdriver.config.AppConfig_Factory;
import co.weldadex.mmdriver.features.approval.ApprovalFragment;
import co.weldadex.mmdriver.features.approval.ApprovalFragment_MembersInjector;
import co.weldadex.mmdriver.features.approval.ApprovalViewModel;
import co.weldadex.mmdriver.features.approval.ApprovalViewModel_Factory;
import co.weldadex.mmdriver.features.dashboard.DashboardFragment;
import co.weldadex.mmdriver.features.dashboard.DashboardFragment_MembersInjector;
import co.weldadex.mmdriver.features.dashboard.DashboardViewModel;
import co.weldadex.mmdriver.features.dashboard.DashboardViewModel_Factory;
import co.weldadex.mmdriver.features.dgdashboard.DgDashboardFragment;
import co.weldadex.mmdriver.features.dgdashboard.DgDashboardViewModel;
import co.weldadex.mmdriver.features.dgdashboard.DgDashboardViewModel_Factory;
import co.weldadex.mmdriver.features.dgdashboard.DriverFragment;
import co.weldadex.mmdriver.features.dgdashboard.DriverFragment_MembersInjector;
import co.weldadex.mmdriver.features.dgdashboard.StaffFragment;
import co.weldadex.mmdriver.features.dgdashboard.StaffFragment_MembersInjector;
import co.weldadex.mmdriver.features.dgscan.DgScanFragment;
import co.weldadex.mmdriver.features.dgscan.DgScanFragment_MembersInjector;
import co.weldadex.mmdriver.features.dgscan.DgScanViewModel;
import co.weldadex.mmdriver.features.dgscan.DgScanViewModel_Factory;
import co.weldadex.mmdriver.features.dgscan.DgSummaryFragment;
import co.weldadex.mmdriver.features.dgscan.DgSummaryFragment_MembersInjector;
import co.weldadex.mmdriver.features.discrepancy.DiscrepancyScanFragment;
import co.weldadex.mmdriver.features.discrepancy.DiscrepancyScanFragment_MembersInjector;
import co.weldadex.mmdriver.features.discrepancy.DiscrepancyScanViewModel;
import co.weldadex.mmdriver.features.discrepancy.DiscrepancyScanViewModel_Factory;
import co.weldadex.mmdriver.features.history.HistoryFragment;
import co.weldadex.mmdriver.features.history.HistoryFragment_MembersInjector;
import co.weldadex.mmdriver.features.history.HistoryViewModel;
import co.weldadex.mmdriver.features.history.HistoryViewModel_Factory;
import co.weldadex.mmdriver.features.login.LoginActivity;
import co.weldadex.mmdriver.features.login.LoginActivity_MembersInjector;
import co.weldadex.mmdriver.features.login.LoginViewModel;
import co.weldadex.mmdriver.features.login.LoginViewModel_Factory;
import co.weldadex.mmdriver.features.main.MainActivity;
import co.weldadex.mmdriver.features.main.MainActivity_MembersInjector;
import co.weldadex.mmdriver.features.settings.SettingsFragment;
import co.weldadex.mmdriver.features.settings.SettingsFragment_MembersInjector;
import co.weldadex.mmdriver.features.shipmentscan.ScannerFragment;
import co.weldadex.mmdriver.features.shipmentscan.ScannerFragment_MembersInjector;
import co.weldadex.mmdriver.features.shipmentscan.ShipmentScanFragment;
import co.weldadex.mmdriver.features.shipmentscan.ShipmentScanFragment_MembersInjector;
import co.weldadex.mmdriver.features.shipmentscan.ShipmentScanViewModel;
import co.weldadex.mmdriver.features.shipmentscan.ShipmentScanViewModel_Factory;
import co.weldadex.mmdriver.features.splash.SplashActivity;
import co.weldadex.mmdriver.features.splash.SplashActivity_MembersInjector;
import co.weldadex.mmdriver.features.tripdetails.ShipmentTripSharedViewModel;
import co.weldadex.mmdriver.features.tripdetails.ShipmentTripSharedViewModel_Factory;
import co.weldadex.mmdriver.features.tripdetails.TripDetailFragment;
import co.weldadex.mmdriver.features.tripdetails.TripDetailFragment_MembersInjector;
import co.weldadex.mmdriver.features.tripdetails.TripDetailViewModel;
import co.weldadex.mmdriver.features.tripdetails.TripDetailViewModel_Factory;
import co.weldadex.mmdriver.features.trippassword.TripPasswordFragment;
import co.weldadex.mmdriver.features.trippassword.TripPasswordFragment_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Wraps the Context given to create; it feeds the preferences repository, the token refresh and
   * network connection interceptors, and LoginViewModel.
   */
  private Provider<Context> applicationContextProvider;

  /**
   * Cached dispatcher that every repository here receives as its second constructor argument.
   */
  private Provider<CoroutineDispatcher> provideIoDispatcherProvider;

  /**
   * Cached; it is read by both clients, the interceptors, the driver and sort repositories and
   * several view models, and most screens also receive it directly.
   */
  private Provider<AppConfig> appConfigProvider;

  /**
   * Cached preferences repository built from the context; AppConfig is its only consumer here.
   */
  private Provider<NVSharedPreferencesRepository> provideNVSharedPreferencesRepositoryProvider;

  /**
   * Client for the global API service only; its factory is given AppConfig alone, none of the
   * three interceptors the main client takes.
   */
  private Provider<RestClientGlobal> provideClientGlobalProvider;

  private Provider<ApiServiceGlobal> provideApiServiceGlobalProvider;

  /**
   * Unscoped: every get builds a new login repository on top of the global API service rather than
   * the main one.
   */
  private Provider<LoginRepositoryImpl> loginRepositoryImplProvider;

  private Provider<TokenRefreshInterceptor> provideTokenRefreshInterceptorProvider;

  private Provider<NetworkConnectionInterceptor> provideNetworkConnectionInterceptorProvider;

  private Provider<AppUpdateInterceptor> provideAppUpdateInterceptorProvider;

  /**
   * Main client, built from AppConfig plus the token refresh, network connection and app update
   * interceptors; every repository except the login one reaches the server through its ApiService.
   */
  private Provider<RestClient> provideClientProvider;

  private Provider<ApiService> provideApiServiceProvider;

  private Provider<DriverRepositoryImpl> driverRepositoryImplProvider;

  private Provider<SortRepositoryImpl> sortRepositoryImplProvider;

  private Provider<LoginViewModel> loginViewModelProvider;

  private Provider<TripRepositoryImpl> tripRepositoryImplProvider;

  private Provider<DashboardViewModel> dashboardViewModelProvider;

  private Provider<HistoryViewModel> historyViewModelProvider;

  private Provider<ShipmentRepositoryImpl> shipmentRepositoryImplProvider;

  private Provider<TripDetailViewModel> tripDetailViewModelProvider;

  private Provider<ShipmentScanViewModel> shipmentScanViewModelProvider;

  private Provider<ShipmentTripSharedViewModel> shipmentTripSharedViewModelProvider;

  private Provider<ApprovalViewModel> approvalViewModelProvider;

  private Provider<DiscrepancyScanViewModel> discrepancyScanViewModelProvider;

  /**
   * Unscoped repository for the DG screens, shared as a provider by the DG scan and DG dashboard
   * view models.
   */
  private Provider<DGRepositoryImpl> dGRepositoryImplProvider;

  private Provider<DgScanViewModel> dgScanViewModelProvider;

  private Provider<DgDashboardViewModel> dgDashboardViewModelProvider;

  /**
   * Maps each view model class to a provider, not to an instance, so building the map creates no
   * view model.
   */
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

  /**
   * Cached, so every screen injected by this component receives the same ViewModelFactory
   * instance.
   */
  private Provider<ViewModelFactory> viewModelFactoryProvider;

  /**
   * Private, so the only way in is factory().create, which null-checks the context first.
   */
  private DaggerAppComponent(Context appContextParam) {

    initialize(appContextParam);
  }

  /**
   * Entry point: call create on the returned factory with the application context; each create
   * yields a separate component whose DoubleCheck singletons are not shared with any other
   * component.
   */
  public static AppComponent.Factory factory() {
    return new Factory();
  }

  /**
   * Assignment order matters: each factory captures the provider objects passed to it at this
   * moment, so a dependency's field must be set before the line that uses it, or the still-null
   * field would be captured instead. For example AppConfig needs the preferences provider, so that
   * provider is assigned first even though the fields are declared the other way round.
   */
  private void initialize(final Context appContextParam) {
    this.applicationContextProvider = InstanceFactory.create(appContextParam);
    // No dependencies; DoubleCheck keeps the first dispatcher it gets and returns it on every
    // later get, using thread-safe double-checked locking.
    this.provideIoDispatcherProvider = DoubleCheck.provider(AppModule_ProvideIoDispatcherFactory.create());
    // Needs only the context, so it can be built before AppConfig, which depends on it.
    this.provideNVSharedPreferencesRepositoryProvider = DoubleCheck.provider(AppModule_ProvideNVSharedPreferencesRepositoryFactory.create(applicationContextProvider));
    this.appConfigProvider = DoubleCheck.provider(AppConfig_Factory.create(provideNVSharedPreferencesRepositoryProvider));
    // The global client chain needs only AppConfig, so it is wired before any interceptor exists.
    this.provideClientGlobalProvider = DoubleCheck.provider(AppModule_ProvideClientGlobalFactory.create(appConfigProvider));
    this.provideApiServiceGlobalProvider = DoubleCheck.provider(AppModule_ProvideApiServiceGlobalFactory.create(provideClientGlobalProvider));
    this.loginRepositoryImplProvider = LoginRepositoryImpl_Factory.create(provideApiServiceGlobalProvider, provideIoDispatcherProvider);
    // The main client depends on this interceptor, and the interceptor depends on the login
    // repository, which sits on the global client; this keeps the main client from depending on
    // itself. The raw (Provider) cast passes the implementation-typed provider to a parameter of
    // another generic type without a compile-time check.
    this.provideTokenRefreshInterceptorProvider = DoubleCheck.provider(AppModule_ProvideTokenRefreshInterceptorFactory.create(appConfigProvider, (Provider) loginRepositoryImplProvider, applicationContextProvider));
    this.provideNetworkConnectionInterceptorProvider = DoubleCheck.provider(AppModule_ProvideNetworkConnectionInterceptorFactory.create(applicationContextProvider));
    this.provideAppUpdateInterceptorProvider = DoubleCheck.provider(AppModule_ProvideAppUpdateInterceptorFactory.create(appConfigProvider));
    // All three interceptors must already be assigned, since this factory captures their providers
    // now.
    this.provideClientProvider = DoubleCheck.provider(AppModule_ProvideClientFactory.create(appConfigProvider, provideTokenRefreshInterceptorProvider, provideNetworkConnectionInterceptorProvider, provideAppUpdateInterceptorProvider));
    this.provideApiServiceProvider = DoubleCheck.provider(AppModule_ProvideApiServiceFactory.create(provideClientProvider));
    // Driver and sort repositories also take AppConfig; the trip, shipment and DG repositories
    // below take only the API service and the dispatcher.
    this.driverRepositoryImplProvider = DriverRepositoryImpl_Factory.create(provideApiServiceProvider, provideIoDispatcherProvider, appConfigProvider);
    this.sortRepositoryImplProvider = SortRepositoryImpl_Factory.create(provideApiServiceProvider, provideIoDispatcherProvider, appConfigProvider);
    // LoginViewModel mixes both services: its login repository uses the global one, while the
    // driver and sort repositories use the main one.
    this.loginViewModelProvider = LoginViewModel_Factory.create((Provider) loginRepositoryImplProvider, (Provider) driverRepositoryImplProvider, (Provider) sortRepositoryImplProvider, appConfigProvider, applicationContextProvider);
    // Unscoped, so each get returns a new repository; six view model factories below draw from
    // this provider.
    this.tripRepositoryImplProvider = TripRepositoryImpl_Factory.create(provideApiServiceProvider, provideIoDispatcherProvider);
    this.dashboardViewModelProvider = DashboardViewModel_Factory.create((Provider) tripRepositoryImplProvider, appConfigProvider);
    this.historyViewModelProvider = HistoryViewModel_Factory.create((Provider) tripRepositoryImplProvider, appConfigProvider);
    this.shipmentRepositoryImplProvider = ShipmentRepositoryImpl_Factory.create(provideApiServiceProvider, provideIoDispatcherProvider);
    // Trip detail takes four repositories, the widest set of any view model here, plus AppConfig.
    this.tripDetailViewModelProvider = TripDetailViewModel_Factory.create((Provider) driverRepositoryImplProvider, (Provider) shipmentRepositoryImplProvider, (Provider) tripRepositoryImplProvider, (Provider) sortRepositoryImplProvider, appConfigProvider);
    this.shipmentScanViewModelProvider = ShipmentScanViewModel_Factory.create((Provider) tripRepositoryImplProvider);
    // The shared trip view model depends only on the shipment repository, unlike the other trip
    // screens, which use the trip repository.
    this.shipmentTripSharedViewModelProvider = ShipmentTripSharedViewModel_Factory.create((Provider) shipmentRepositoryImplProvider);
    this.approvalViewModelProvider = ApprovalViewModel_Factory.create((Provider) tripRepositoryImplProvider, appConfigProvider);
    this.discrepancyScanViewModelProvider = DiscrepancyScanViewModel_Factory.create((Provider) tripRepositoryImplProvider);
    this.dGRepositoryImplProvider = DGRepositoryImpl_Factory.create(provideApiServiceProvider, provideIoDispatcherProvider);
    // DG scan also takes AppConfig, while the DG dashboard view model below takes the repository
    // alone.
    this.dgScanViewModelProvider = DgScanViewModel_Factory.create((Provider) dGRepositoryImplProvider, appConfigProvider);
    this.dgDashboardViewModelProvider = DgDashboardViewModel_Factory.create((Provider) dGRepositoryImplProvider);
    // Ten entries, matching the capacity passed to builder; the keys are the view model classes. A
    // view model class with no entry here has no provider in this map, so adding one needs both a
    // provider above and a put here.
    this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(10).put(LoginViewModel.class, (Provider) loginViewModelProvider).put(DashboardViewModel.class, (Provider) dashboardViewModelProvider).put(HistoryViewModel.class, (Provider) historyViewModelProvider).put(TripDetailViewModel.class, (Provider) tripDetailViewModelProvider).put(ShipmentScanViewModel.class, (Provider) shipmentScanViewModelProvider).put(ShipmentTripSharedViewModel.class, (Provider) shipmentTripSharedViewModelProvider).put(ApprovalViewModel.class, (Provider) approvalViewModelProvider).put(DiscrepancyScanViewModel.class, (Provider) discrepancyScanViewModelProvider).put(DgScanViewModel.class, (Provider) dgScanViewModelProvider).put(DgDashboardViewModel.class, (Provider) dgDashboardViewModelProvider).build();
    // Wrapped last because it needs the finished map provider; DoubleCheck makes it a single
    // cached factory.
    this.viewModelFactoryProvider = DoubleCheck.provider(ViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider));
  }

  /**
   * Each inject override hands off to a private method that sets the screen's fields from the
   * providers at call time; the screen must call it before it reads those fields.
   */
  @Override
  public void inject(LoginActivity activity) {
    injectLoginActivity(activity);
  }

  @Override
  public void inject(SplashActivity activity) {
    injectSplashActivity(activity);
  }

  @Override
  public void inject(MainActivity activity) {
    injectMainActivity(activity);
  }

  @Override
  public void inject(DashboardFragment fragment) {
    injectDashboardFragment(fragment);
  }

  @Override
  public void inject(TripDetailFragment fragment) {
    injectTripDetailFragment(fragment);
  }

  @Override
  public void inject(ShipmentScanFragment fragment) {
    injectShipmentScanFragment(fragment);
  }

  @Override
  public void inject(ScannerFragment fragment) {
    injectScannerFragment(fragment);
  }

  @Override
  public void inject(TripPasswordFragment fragment) {
    injectTripPasswordFragment(fragment);
  }

  @Override
  public void inject(DiscrepancyScanFragment fragment) {
    injectDiscrepancyScanFragment(fragment);
  }

  @Override
  public void inject(HistoryFragment fragment) {
    injectHistoryFragment(fragment);
  }

  @Override
  public void inject(ApprovalFragment fragment) {
    injectApprovalFragment(fragment);
  }

  @Override
  public void inject(SettingsFragment fragment) {
    injectSettingsFragment(fragment);
  }

  @Override
  public void inject(DgScanFragment fragment) {
    injectDgScanFragment(fragment);
  }

  /**
   * This fragment receives nothing from the component, so calling inject on it has no effect.
   */
  @Override
  public void inject(DgDashboardFragment fragment) {
    // No members to inject.
  }

  @Override
  public void inject(DgSummaryFragment fragment) {
    injectDgSummaryFragment(fragment);
  }

  @Override
  public void inject(StaffFragment fragment) {
    injectStaffFragment(fragment);
  }

  @Override
  public void inject(DriverFragment fragment) {
    injectDriverFragment(fragment);
  }

  /**
   * Only the ViewModelFactory is set; the first get on its provider builds and caches it.
   */
  private LoginActivity injectLoginActivity(LoginActivity instance) {
    LoginActivity_MembersInjector.injectMViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  /**
   * Splash gets AppConfig alone; the first get anywhere builds AppConfig and the preferences
   * repository it needs, and later gets reuse both.
   */
  private SplashActivity injectSplashActivity(SplashActivity instance) {
    SplashActivity_MembersInjector.injectAppConfig(instance, appConfigProvider.get());
    return instance;
  }

  /**
   * Both values come from cached providers, so MainActivity and its fragments share one AppConfig
   * and one ViewModelFactory.
   */
  private MainActivity injectMainActivity(MainActivity instance) {
    MainActivity_MembersInjector.injectAppConfig(instance, appConfigProvider.get());
    MainActivity_MembersInjector.injectMViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  private DashboardFragment injectDashboardFragment(DashboardFragment instance) {
    DashboardFragment_MembersInjector.injectMViewModelFactory(instance, viewModelFactoryProvider.get());
    DashboardFragment_MembersInjector.injectAppConfig(instance, appConfigProvider.get());
    return instance;
  }

  private TripDetailFragment injectTripDetailFragment(TripDetailFragment instance) {
    TripDetailFragment_MembersInjector.injectMViewModelFactory(instance, viewModelFactoryProvider.get());
    TripDetailFragment_MembersInjector.injectAppConfig(instance, appConfigProvider.get());
    return instance;
  }

  private ShipmentScanFragment injectShipmentScanFragment(ShipmentScanFragment instance) {
    ShipmentScanFragment_MembersInjector.injectMViewModelFactory(instance, viewModelFactoryProvider.get());
    ShipmentScanFragment_MembersInjector.injectAppConfig(instance, appConfigProvider.get());
    return instance;
  }

  private ScannerFragment injectScannerFragment(ScannerFragment instance) {
    ScannerFragment_MembersInjector.injectMViewModelFactory(instance, viewModelFactoryProvider.get());
    ScannerFragment_MembersInjector.injectAppConfig(instance, appConfigProvider.get());
    return instance;
  }

  /**
   * The trip password screen gets only the ViewModelFactory, no AppConfig.
   */
  private TripPasswordFragment injectTripPasswordFragment(TripPasswordFragment instance) {
    TripPasswordFragment_MembersInjector.injectMViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  /**
   * These two calls come in the reverse order of most other screens; each takes its value from its
   * own provider.
   */
  private DiscrepancyScanFragment injectDiscrepancyScanFragment(DiscrepancyScanFragment instance) {
    DiscrepancyScanFragment_MembersInjector.injectAppConfig(instance, appConfigProvider.get());
    DiscrepancyScanFragment_MembersInjector.injectMViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  private HistoryFragment injectHistoryFragment(HistoryFragment instance) {
    HistoryFragment_MembersInjector.injectMViewModelFactory(instance, viewModelFactoryProvider.get());
    HistoryFragment_MembersInjector.injectAppConfig(instance, appConfigProvider.get());
    return instance;
  }

  private ApprovalFragment injectApprovalFragment(ApprovalFragment instance) {
    ApprovalFragment_MembersInjector.injectAppConfig(instance, appConfigProvider.get());
    ApprovalFragment_MembersInjector.injectMViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  /**
   * Settings gets AppConfig but no ViewModelFactory.
   */
  private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
    SettingsFragment_MembersInjector.injectAppConfig(instance, appConfigProvider.get());
    return instance;
  }

  private DgScanFragment injectDgScanFragment(DgScanFragment instance) {
    DgScanFragment_MembersInjector.injectMViewModelFactory(instance, viewModelFactoryProvider.get());
    DgScanFragment_MembersInjector.injectAppConfig(instance, appConfigProvider.get());
    return instance;
  }

  /**
   * The DG summary screen gets only the ViewModelFactory.
   */
  private DgSummaryFragment injectDgSummaryFragment(DgSummaryFragment instance) {
    DgSummaryFragment_MembersInjector.injectMViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  private StaffFragment injectStaffFragment(StaffFragment instance) {
    StaffFragment_MembersInjector.injectMViewModelFactory(instance, viewModelFactoryProvider.get());
    StaffFragment_MembersInjector.injectAppConfig(instance, appConfigProvider.get());
    return instance;
  }

  /**
   * The driver tab gets only the ViewModelFactory, while the staff tab above also gets AppConfig.
   */
  private DriverFragment injectDriverFragment(DriverFragment instance) {
    DriverFragment_MembersInjector.injectMViewModelFactory(instance, viewModelFactoryProvider.get());
    return instance;
  }

  /**
   * The constructor runs initialize, which only wires providers; no dependency object is built
   * until an inject call reaches a get.
   */
  private static final class Factory implements AppComponent.Factory {
    @Override
    public AppComponent create(Context context) {
      // A null context throws NullPointerException here instead of failing later inside a
      // provider.
      Preconditions.checkNotNull(context);
      return new DaggerAppComponent(context);
    }
  }
}
