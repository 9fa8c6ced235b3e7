package app.di;

import android.content.Context;

import app.api.PrefsStore;

import app.approval.ApprovalViewModel;

import prefs.AppPreferences;

import app.dao.ShipmentDao;
import app.dao.SyncDao;
import app.dao.TripDao;
import app.dao.TruckTypeDao;

import app.dgui.DgDashboardViewModel;

import app.dgsignoff.DgSignOffProvider;
import app.callbacks.DgSignOffViewModel;

import discrepancy.DiscrepancyScanViewModel;

import app.monitoring.CrashReporter;
import app.monitoring.RemoteConfigFeatureFlags;

import history.HistoryViewModel;

import app.login.LoginViewModel;
import app.login.LoginViewModelProvider;

import app.mawb.AppProvider;
import app.mawb.MawbScanViewModel;
import app.mawb.MawbScannedListViewModel;

import app.mawb.ui.MawbDashboardViewModel;

import app.selrobex.SelroBexViewModel;

import app.mawb.summary.MawbScanSummaryViewModel;

import app.module.AppModule;

import app.network.ApiServiceFactory;
import app.network.AppUpdateInterceptor;
import app.network.ConnectivityInterceptor;
import app.network.LoginService;
import app.network.TokenRefreshInterceptor;
import app.network.WrappedApiServiceFactory;

import app.provider.FirebaseWrapperProvider;
import app.provider.LookupProvider;
import app.provider.NetworkStateProvider;

import config.viewmodel.RemoteConfigViewModel;

import app.repository.BindingProvider;
import app.repository.ConditionalProvider;
import app.repository.ContextualProvider;
import app.repository.IndexedProvider;
import app.repository.ScopedProvider;
import app.repository.SingleProvider;
import app.repository.SwitchingProvider;

import app.brarelor.navigation.ReviewErrorShipmentsViewModel;
import app.brarelor.navigation.ScanRemoveViewModel;

import app.startup.StartupViewModel;

import app.target.ViewModelTarget;
import app.target.ViewModelTargetFactory;

import app.security.InstanceProvider;
import app.security.TripTracker;

import app.tripdetail.SingletonSupplier;
import app.tripdetail.TripDepartViewModel;
import app.tripdetail.TripDetailViewModel;

import app.privirio.PriviRioProvider;
import app.privirio.PriviRioViewModel;

import app.viewmodel.factory.MapViewModelFactory;
import app.viewmodel.ViewModelProviderFactory;

import co.weldadex.mmdriver.database.AppDatabase;

import dashboard.DashboardConfig;
import dashboard.DashboardViewModel;

import safetycheck.OdometerViewModel;
import safetycheck.SafetyCheckPageTwoViewModel;
import safetycheck.SafetyCheckViewModel;
import safetycheck.VehicleNumberViewModel;

import scanner2.ShipmentScanViewModel;

/**
 * Component
 */
public final class AppComponent {

  /**
   * Each builder creates a separate component with its own graph. Only static holders and the
   * static database are shared between components.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class AppComponentImpl
      implements AppComponentApi {
    public pa.a_2<PrefsStore> settingsProvider;

    public pa.a_2<AppPreferences> appConfigProvider;

    public pa.a_2<RemoteConfigFeatureFlags> networkStateProvider;

    public pa.a_2<ApiServiceFactory> restClientProvider;

    public pa.a_2<LoginService> authApiProvider;

    public pa.a_2<lb.u_2> remoteConfigProvider;

    public SwitchingProvider dispatcherFactory;

    public ViewModelProviderFactory connectivityChecker;

    public ma.b_2 interceptorRegistry;

    public ScopedProvider configLoader;

    public pa.a_2<InstanceProvider> mixpanelApiProvider;

    public pa.a_2<TripTracker> trackerProvider;

    public pa.a_2<TokenRefreshInterceptor> deviceRepositoryProvider;

    public pa.a_2<ConnectivityInterceptor> networkConnectionInterceptorProvider;

    public pa.a_2<AppUpdateInterceptor> appUpdateInterceptorProvider;

    public pa.a_2<CrashReporter> firebaseWrapperProvider;

    public pa.a_2<WrappedApiServiceFactory> networkClientProvider;

    public ConditionalProvider headerOverrideFactory;

    public LoginViewModelProvider tokenManager;

    public ContextualProvider remoteSettingsFactory;

    public SwitchingProvider sessionFactory;

    public pa.a_2<AppDatabase> databaseProvider;

    public pa.a_2<TripDao> dbDaoProvider;

    public ViewModelProviderFactory cryptoFactory;

    public pa.a_2<DashboardConfig> lookupProvider;

    public pa.a_2<ShipmentDao> routeDaoProvider;

    public ModuleProvider mainComponentFactory;

    public ScopedProvider sessionStore;

    public IndexedProvider clockFactory;

    public SwitchingProvider loggerFactory;

    public LoginViewModelProvider cacheFactory;

    public ServiceProvider assetProvider;

    public BindingProvider jobFactory;

    public ScopedProvider ttlPolicy;

    public DgSignOffProvider syncFactory;

    public ContextualProvider eventFactory;

    public pa.a_2<SyncDao> shipmentDaoProvider;

    public DgSignOffProvider retryPolicy;

    public ViewModelProviderFactory permissionChecker;

    public pa.a_2<TruckTypeDao> driverDaoProvider;

    public ScopedProvider rateLimiter;

    public SwitchingProvider trackingFactory;

    public AppProvider safetyCheckProvider;

    public AppProvider geoFenceListener;

    public AppProvider alarmListener;

    public ViewModelProviderFactory notificationFactory;

    public AppProvider pushListener;

    public ViewModelProviderFactory syncScheduler;

    public ViewModelProviderFactory upgradeHandler;

    public PriviRioProvider photoFactory;

    public SwitchingProvider dataStoreFactory;

    public SwitchingProvider analyticsFactory;

    public pa.a_2<MapViewModelFactory> multibindingMap;

    public ma.e_2 contextInstance;

    public AppComponentImpl(AppModule appModule, Context context) {

      initialize(appModule, context);
    }

    /**
     * Each step passes fields assigned above it. Moving a step above one it reads would pass null
     * into that provider; interceptorRegistry is the only link made before its target exists.
     */
    private void initialize(AppModule appModule, Context contextParam) {
      // Rejects a null context before any provider captures it.
      if (contextParam == null) {
        throw new NullPointerException("instance cannot be null");
      }
      this.contextInstance =
          new ma.e_2<>(contextParam);
      // The number passed to a provider selects which binding it builds; for example,
      // DatabaseProvider with 1 builds a PrefsStore and with 0 the AppDatabase.
      this.settingsProvider =
          ma.c_2.a(
              new DatabaseProvider(appModule, this.contextInstance, 1));
      this.appConfigProvider =
          ma.c_2.a(
              new SingleProvider(this.settingsProvider, 2));
      this.networkStateProvider =
          ma.c_2.a(
              new NetworkStateProvider(2, appModule));
      this.restClientProvider =
          ma.c_2.a(
              new ClientProvider(
                  appModule, this.appConfigProvider, this.networkStateProvider, 0));
      this.authApiProvider =
          ma.c_2.a(new ServiceProvider(appModule, this.restClientProvider, 0));
      this.remoteConfigProvider =
          ma.c_2.a(SchedulerProvider.InstanceHolder.INSTANCE);
      this.dispatcherFactory =
          new SwitchingProvider(
              this.authApiProvider, this.remoteConfigProvider, 1);
      this.connectivityChecker =
          new ViewModelProviderFactory(this.contextInstance, 1);
      // Created empty so configLoader and deviceRepositoryProvider can take it before the API
      // service provider exists. That provider is stored into it further down.
      this.interceptorRegistry =
          new ma.b_2<>();
      this.configLoader =
          new ScopedProvider(
              this.interceptorRegistry, this.appConfigProvider, 0);
      this.mixpanelApiProvider =
          ma.c_2.a(
              new ConditionalProvider(
                  appModule, this.contextInstance, this.appConfigProvider));
      this.trackerProvider =
          ma.c_2.a(
              new ClientProvider(
                  appModule, this.mixpanelApiProvider, this.appConfigProvider, 1));
      // This holds the TokenRefreshInterceptor despite its name. LoginProvider reads its arguments
      // by position, so dispatcherFactory fills the LoginApi slot and configLoader the DeviceApi
      // slot.
      this.deviceRepositoryProvider =
          ma.c_2.a(
              new LoginProvider(
                  appModule,
                  this.appConfigProvider,
                  this.dispatcherFactory,
                  this.connectivityChecker,
                  this.configLoader,
                  this.trackerProvider,
                  this.contextInstance));
      this.networkConnectionInterceptorProvider =
          ma.c_2.a(
              new ServiceProvider(appModule, this.contextInstance, 2));
      this.appUpdateInterceptorProvider =
          ma.c_2.a(
              new ServiceProvider(appModule, this.appConfigProvider, 1));
      this.firebaseWrapperProvider =
          ma.c_2.a(
              new FirebaseWrapperProvider(3, appModule));
      // Uses the id 0 constructor. The WrappedApiServiceFactory needs the token, connectivity and
      // app update interceptors built just above.
      this.networkClientProvider =
          ma.c_2.a(
              new ModuleProvider(
                  appModule,
                  this.appConfigProvider,
                  this.deviceRepositoryProvider,
                  this.networkConnectionInterceptorProvider,
                  this.appUpdateInterceptorProvider,
                  this.firebaseWrapperProvider,
                  this.networkStateProvider));
      // Must come after networkClientProvider, which ApiProvider reads for id 0.
      pa.a_2 apiServiceProvider =
          ma.c_2.a(
              new ApiProvider(appModule, this.networkClientProvider, 0));
      // The delegate may only be set once.
      if (this.interceptorRegistry.a != null) {
        throw new IllegalStateException();
      }
      // Every provider given interceptorRegistry holds this same object, so this one assignment
      // reaches them all, including configLoader built above.
      this.interceptorRegistry.a = apiServiceProvider;
      this.headerOverrideFactory =
          new ConditionalProvider(
              this.interceptorRegistry, this.remoteConfigProvider, this.appConfigProvider, 1);
      this.tokenManager =
          new LoginViewModelProvider(
              this.dispatcherFactory,
              this.headerOverrideFactory,
              this.configLoader,
              this.connectivityChecker,
              this.appConfigProvider,
              this.trackerProvider,
              this.contextInstance,
              this.firebaseWrapperProvider,
              0);
      this.remoteSettingsFactory =
          new ContextualProvider(
              this.interceptorRegistry,
              this.remoteConfigProvider,
              this.networkStateProvider,
              this.appConfigProvider,
              0);
      this.sessionFactory =
          new SwitchingProvider(
              this.interceptorRegistry, this.remoteConfigProvider, 0);
      // Shares the static AppDatabase. The four DAO providers below all take this provider, so
      // they use one database.
      this.databaseProvider =
          ma.c_2.a(
              new DatabaseProvider(appModule, this.contextInstance, 0));
      this.dbDaoProvider =
          ma.c_2.a(new ApiProvider(appModule, this.databaseProvider, 1));
      this.cryptoFactory =
          new ViewModelProviderFactory(this.dbDaoProvider, 2);
      this.lookupProvider =
          ma.c_2.a(
              new LookupProvider(2, appModule));
      this.routeDaoProvider =
          ma.c_2.a(new DatabaseProvider(appModule, this.databaseProvider, 2));
      // One instance is shared by mainComponentFactory, syncFactory and eventFactory.
      SingleProvider routeDaoSource = new SingleProvider(this.routeDaoProvider, 0);
      // Uses the id 1 constructor. The seven providers fill the DashboardViewModel arguments by
      // position, TripApi first and DgShipmentApi last.
      this.mainComponentFactory =
          new ModuleProvider(
              this.remoteSettingsFactory,
              this.sessionFactory,
              this.appConfigProvider,
              this.cryptoFactory,
              this.networkStateProvider,
              this.lookupProvider,
              routeDaoSource);
      this.sessionStore =
          new ScopedProvider(
              this.remoteSettingsFactory, this.appConfigProvider, 3);
      this.clockFactory =
          new IndexedProvider(
              this.interceptorRegistry,
              this.remoteConfigProvider,
              this.appConfigProvider,
              1);
      this.loggerFactory =
          new SwitchingProvider(
              this.interceptorRegistry, this.remoteConfigProvider, 2);
      this.cacheFactory =
          new LoginViewModelProvider(
              this.clockFactory,
              this.remoteSettingsFactory,
              this.headerOverrideFactory,
              this.cryptoFactory,
              this.networkStateProvider,
              this.loggerFactory,
              this.appConfigProvider,
              this.lookupProvider,
              1);
      // The two-provider constructor gives id 4, the ShipmentScanViewModel binding.
      this.assetProvider =
          new ServiceProvider(this.remoteSettingsFactory, this.trackerProvider);
      this.jobFactory =
          new BindingProvider(
              this.remoteSettingsFactory,
              this.appConfigProvider,
              this.lookupProvider,
              this.firebaseWrapperProvider,
              this.networkStateProvider,
              1);
      this.ttlPolicy =
          new ScopedProvider(
              this.remoteSettingsFactory, this.trackerProvider, 2);
      this.syncFactory =
          new DgSignOffProvider(this.sessionFactory, this.firebaseWrapperProvider, this.appConfigProvider, this.lookupProvider, routeDaoSource,
                  0);
      this.eventFactory =
          new ContextualProvider(
              this.sessionFactory,
              routeDaoSource,
              this.appConfigProvider,
              this.networkStateProvider,
              1);
      this.shipmentDaoProvider =
          ma.c_2.a(new ServiceProvider(appModule, this.databaseProvider, 3));
      this.retryPolicy =
          new DgSignOffProvider(this.appConfigProvider, new IndexedProvider(this.dbDaoProvider, this.shipmentDaoProvider, this.routeDaoProvider, 0), this.lookupProvider, new ScopedProvider(this.interceptorRegistry, this.remoteConfigProvider, 1), this.networkStateProvider, 1);
      this.permissionChecker =
          new ViewModelProviderFactory(this.networkStateProvider, 6);
      this.driverDaoProvider =
          ma.c_2.a(
              new DatabaseProvider(appModule, this.databaseProvider, 3));
      this.rateLimiter =
          new ScopedProvider(
              new BindingProvider(
                  this.interceptorRegistry,
                  this.remoteConfigProvider,
                  new SingleProvider(this.driverDaoProvider, 1),
                  this.networkStateProvider,
                  this.appConfigProvider,
                  0), this.appConfigProvider, 4);
      this.trackingFactory =
          new SwitchingProvider(
              this.networkStateProvider, this.loggerFactory, 3);
      this.safetyCheckProvider =
          new AppProvider(this.loggerFactory, 3);
      this.geoFenceListener =
          new AppProvider(this.loggerFactory, 2);
      // Shared by the five MAWB view model providers below.
      ConditionalProvider mawbSource =
          new ConditionalProvider(
              this.interceptorRegistry, this.networkStateProvider, this.remoteConfigProvider, 0);
      this.alarmListener =
          new AppProvider(
              mawbSource,
              0);
      this.notificationFactory =
          new ViewModelProviderFactory(
              mawbSource,
              3);
      this.pushListener =
          new AppProvider(
              mawbSource,
              1);
      this.syncScheduler =
          new ViewModelProviderFactory(
              mawbSource,
              5);
      this.upgradeHandler =
          new ViewModelProviderFactory(
              mawbSource,
              4);
      this.photoFactory =
          new PriviRioProvider(
              this.remoteSettingsFactory,
              this.headerOverrideFactory,
              this.appConfigProvider,
              this.lookupProvider,
              this.firebaseWrapperProvider,
              this.networkStateProvider);
      this.dataStoreFactory =
          new SwitchingProvider(
              this.remoteSettingsFactory, this.trackerProvider, 5);
      this.analyticsFactory =
          new SwitchingProvider(
              this.networkStateProvider, this.clockFactory, 4);
      // View model class -> provider
      ma.f_2.a_2 viewModelProviders = new ma.f_2.a_2<>();
      // Each view model class gets one provider. TripDetailViewModel and ViewModelTarget use
      // static holders, so those entries are the same objects in every component.
      viewModelProviders.a(LoginViewModel.class, this.tokenManager);
      viewModelProviders.a(DashboardViewModel.class, this.mainComponentFactory);
      viewModelProviders.a(
          HistoryViewModel.class,
          this.sessionStore);
      viewModelProviders.a(TripDepartViewModel.class, this.cacheFactory);
      viewModelProviders.a(ShipmentScanViewModel.class, this.assetProvider);
      viewModelProviders.a(
          TripDetailViewModel.class,
          SingletonSupplier.Holder.INSTANCE);
      viewModelProviders.a(ApprovalViewModel.class, this.jobFactory);
      viewModelProviders.a(
          DiscrepancyScanViewModel.class,
          this.ttlPolicy);
      viewModelProviders.a(DgSignOffViewModel.class, this.syncFactory);
      viewModelProviders.a(DgDashboardViewModel.class, this.eventFactory);
      viewModelProviders.a(StartupViewModel.class, this.retryPolicy);
      viewModelProviders.a(RemoteConfigViewModel.class, this.permissionChecker);
      viewModelProviders.a(VehicleNumberViewModel.class, this.rateLimiter);
      viewModelProviders.a(SafetyCheckPageTwoViewModel.class, this.trackingFactory);
      viewModelProviders.a(SafetyCheckViewModel.class, this.safetyCheckProvider);
      viewModelProviders.a(OdometerViewModel.class, this.geoFenceListener);
      viewModelProviders.a(MawbScanViewModel.class, this.alarmListener);
      viewModelProviders.a(ViewModelTarget.class, ViewModelTargetFactory.Holder.INSTANCE);
      viewModelProviders.a(MawbDashboardViewModel.class, this.notificationFactory);
      viewModelProviders.a(MawbScannedListViewModel.class, this.pushListener);
      viewModelProviders.a(MawbScanSummaryViewModel.class, this.syncScheduler);
      viewModelProviders.a(SelroBexViewModel.class, this.upgradeHandler);
      viewModelProviders.a(PriviRioViewModel.class, this.photoFactory);
      viewModelProviders.a(ScanRemoveViewModel.class, this.dataStoreFactory);
      viewModelProviders.a(ReviewErrorShipmentsViewModel.class, this.analyticsFactory);
      // Built last, after every entry is added, so it receives the complete map.
      this.multibindingMap =
          ma.c_2.a(
              new ViewModelProviderFactory(
                  new ma.f_2<>(viewModelProviders.a),
                  0));
    }
  }

  public static final class Builder
      implements AppComponentApi.Factory {

    /**
     * Always supplies a new AppModule; a null context throws NullPointerException before anything
     * is built.
     */
    @Override
    public final AppComponentImpl create(Context context) {
      if (context == null) {
        throw new NullPointerException();
      }
      return new AppComponentImpl(new AppModule(), context);
    }
  }
}
