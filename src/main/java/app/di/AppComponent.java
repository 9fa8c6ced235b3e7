/*
 * Builds the app's object graph by hand. Builder.create checks the context and makes an
 * AppComponentImpl, whose initialize wires the context into preferences, network clients, a Room
 * database, repositories and view models, and then gathers the view-model providers into one map
 * behind a MapViewModelFactory. Providers wrapped in DoubleCheck.provider build their object on
 * first get and return that same object afterwards, while plain lambdas build a new object on
 * every get. No service, database or view model is built during initialize itself. The database is
 * also kept process-wide on AppDatabase.Companion, so separate components share it.
 */
package app.di;

import android.content.Context;

import app.api.DeviceApi;
import app.api.MawbApi;
import app.api.DgApi;
import app.api.DgShipmentApi;
import app.api.TripApi;
import app.api.TripQueryApi;
import app.api.ShipmentSearchApi;
import app.api.DeviceDetailsProvider;
import app.api.LoginApi;
import app.api.ApiCall;
import app.api.PrefsStore;
import app.api.TripSafetyApi;

import prefs.AppPreferences;

import app.monitoring.CrashReporter;
import app.monitoring.RemoteConfigFeatureFlags;

import app.login.LoginViewModel;

import app.mawb.MawbScanViewModel;
import app.mawb.MawbScannedListViewModel;
import app.mawb.summary.MawbScanSummaryViewModel;
import app.mawb.ui.MawbDashboardViewModel;

import app.selrobex.SelroBexViewModel;
import app.callbacks.DgSignOffViewModel;
import app.dgui.DgDashboardViewModel;
import app.brarelor.navigation.ReviewErrorShipmentsViewModel;
import app.brarelor.navigation.ScanRemoveViewModel;


import app.module.AppModule;

import app.dao.ShipmentDao;
import app.dao.SyncDao;
import app.dao.TripDao;
import app.dao.TruckTypeDao;

import androidx.room.Room;

import co.weldadex.mmdriver.commons.repository.NVSharedPreferencesRepository;
import co.weldadex.mmdriver.commons.repository.ShipmentRepository;
import co.weldadex.mmdriver.commons.repository.TripRepository;
import co.weldadex.mmdriver.config.AppConfig;
import co.weldadex.mmdriver.database.AppDatabase;
import co.weldadex.mmdriver.features.approval.ApprovalViewModel;
import co.weldadex.mmdriver.features.discrepancy.DiscrepancyScanViewModel;
import co.weldadex.mmdriver.features.shipmentscan.ShipmentScanViewModel;
import co.weldadex.mmdriver.features.tripdetails.ShipmentTripSharedViewModel;

import startup.StartupViewModel;

import app.network.ApiServiceFactory;
import app.network.AppUpdateInterceptor;
import app.network.ConnectivityInterceptor;
import app.network.HubApi;
import app.network.LoginService;
import app.network.TokenRefreshInterceptor;
import app.network.WrappedApiServiceFactory;

import app.repository.DGRepositoryImpl;
import app.repository.DbRepositoryImpl;
import app.repository.DgShipmentLocalRepositoryImpl;
import app.repository.TripLocalRepositoryImpl;
import app.repository.TripRepositoryImpl;
import app.repository.DeviceInfoProviderImpl;
import app.repository.LogoutRepositoryImpl;
import app.repository.DeviceRepositoryImpl;
import app.repository.LoginRepositoryImpl;
import app.repository.MawbRepositoryImpl;
import app.repository.SortRepositoryImpl;
import app.privirio.PriviRioViewModel;

import app.repository.SafetyCheckRepositoryImpl;
import app.repository.TruckTypeLocalRepositoryImpl;
import app.repository.VehicleRepositoryImpl;
import app.repository.ShipmentRepositoryImpl;

import app.security.InstanceProvider;
import app.security.MixpanelTripTracker;
import app.security.TripTracker;

import app.tripdetail.SingletonSupplier;
import app.tripdetail.TripDetailViewModel;

import app.viewmodel.factory.MapViewModelFactory;

import androidx.lifecycle.ViewModel;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;

import dashboard.DashboardConfig;
import dashboard.DashboardViewModel;

import history.HistoryViewModel;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import safetycheck.OdometerViewModel;
import safetycheck.SafetyCheckPageTwoViewModel;
import safetycheck.SafetyCheckViewModel;
import safetycheck.VehicleNumberViewModel;

/**
 * Component
 */
public final class AppComponent {

  /**
   * Each call gives a new Builder, and each create on it gives a separate component with its own
   * DoubleCheck singletons.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Every provider field is assigned once, in initialize during construction, so none is null once
   * the constructor returns. The ViewModel provider fields are plain lambdas, so each get returns
   * a new view model.
   */
  public static final class AppComponentImpl
      implements AppComponentApi {
    public Provider<PrefsStore> settingsProvider;

    public Provider<AppPreferences> appConfigProvider;

    /**
     * Despite its name, it supplies the single RemoteConfigFeatureFlags object, which goes to both
     * API factories and to many repositories and view models.
     */
    public Provider<RemoteConfigFeatureFlags> networkStateProvider;

    public Provider<ApiServiceFactory> restClientProvider;

    public Provider<LoginService> authApiProvider;

    public Provider<CoroutineDispatcher> ioDispatcherProvider;

    public Provider<LoginApi> loginRepositoryProvider;

    public Provider<DeviceDetailsProvider> deviceInfoProvider;

    /**
     * A DelegateFactory can be handed out before its target exists, but calling get on it before
     * setDelegate throws IllegalStateException.
     */
    public DelegateFactory<HubApi> hubApiProvider;

    public Provider<DeviceApi> deviceRepositoryProvider;

    public Provider<InstanceProvider> mixpanelApiProvider;

    public Provider<TripTracker> trackerProvider;

    public Provider<TokenRefreshInterceptor> tokenRefreshInterceptorProvider;

    public Provider<ConnectivityInterceptor> networkConnectionInterceptorProvider;

    public Provider<AppUpdateInterceptor> appUpdateInterceptorProvider;

    public Provider<CrashReporter> firebaseWrapperProvider;

    /**
     * The one WrappedApiServiceFactory per component; both the wrapper service behind
     * hubApiProvider and the getApiService() repositories come from it.
     */
    public Provider<WrappedApiServiceFactory> networkClientProvider;

    /**
     * Typed as app.api.HubApi, unlike hubApiProvider, which is app.network.HubApi; it supplies
     * SortRepositoryImpl objects.
     */
    public Provider<app.api.HubApi> sortRepositoryProvider;

    public Provider<ViewModel> loginViewModelProvider;

    public Provider<TripApi> tripApiProvider;

    public Provider<DgApi> dgRepositoryProvider;

    public Provider<AppDatabase> databaseProvider;

    public Provider<TripDao> tripDaoProvider;

    public Provider<TripQueryApi> tripLocalRepositoryProvider;

    public Provider<DashboardConfig> lookupProvider;

    public Provider<ShipmentDao> shipmentDaoProvider;

    public Provider<ViewModel> dgSignOffViewModelProvider;

    public Provider<ViewModel> dgDashboardViewModelProvider;
    public Provider<ViewModel> dashboardViewModelProvider;

    public Provider<ViewModel> historyViewModelProvider;

    public Provider<SyncDao> syncDaoProvider;

    public Provider<ViewModel> startupViewModelProvider;

    public Provider<TruckTypeDao> truckTypeDaoProvider;

    public Provider<ViewModel> mawbScanViewModelProvider;

    public Provider<ViewModel> mawbDashboardViewModelProvider;

    public Provider<ViewModel> mawbScannedListViewModelProvider;

    public Provider<ViewModel> mawbScanSummaryViewModelProvider;

    public Provider<ViewModel> selroBexViewModelProvider;
    public Provider<ViewModel> shipmentScanViewModelProvider;

    public Provider<ViewModel> approvalViewModelProvider;

    public Provider<ViewModel> discrepancyScanViewModelProvider;

    /**
     * An AppConfig over NVSharedPreferencesRepository, separate from the AppPreferences object of
     * appConfigProvider; only ApprovalViewModel takes it.
     */
    public Provider<AppConfig> appConfigStore;
    public Provider<TripSafetyApi> safetyCheckRepositoryProvider;

    public Provider<ViewModel> vehicleNumberViewModelProvider;

    public Provider<ViewModel> safetyCheckPageTwoViewModelProvider;

    public Provider<ViewModel> safetyCheckViewModelProvider;

    public Provider<ViewModel> odometerViewModelProvider;

    public Provider<ViewModel> priviRioViewModelProvider;
    public Provider<ShipmentSearchApi> shipmentSearchApiProvider;

    public Provider<ViewModel> tripDetailViewModelProvider;

    /**
     * Holds the single MapViewModelFactory built from the view-model map at the end of initialize.
     */
    public Provider<MapViewModelFactory> multibindingMap;

    public Provider<ViewModel> scanRemoveViewModelProvider;

    public Provider<ViewModel> reviewErrorShipmentsViewModelProvider;

    public Provider<Context> contextInstance;

    /**
     * All wiring runs here through initialize; a null context fails before any field is set.
     */
    public AppComponentImpl(AppModule appModule, Context context) {

      initialize(appModule, context);
    }

    /**
     * Each step passes fields assigned above it. Moving a step above one it reads would pass null
     * into that provider; hubApiProvider is the only link made before its target exists.
     */
    private void initialize(AppModule appModule, Context contextParam) {
      // The check comes before the context is captured, so contextInstance can never hand null to
      // the many constructors that take it.
      if (contextParam == null) {
        throw new NullPointerException("instance cannot be null");
      }
      // Returns the very context passed in on every call, with no switch to the application
      // context, unlike database().
      this.contextInstance = () -> contextParam;
      this.settingsProvider =
          DoubleCheck.provider(() -> new PrefsStore(this.contextInstance.get()));
      this.appConfigProvider =
          DoubleCheck.provider(() -> new AppPreferences(this.settingsProvider.get()));
      this.networkStateProvider =
          DoubleCheck.provider(RemoteConfigFeatureFlags::new);
      this.restClientProvider =
          DoubleCheck.provider(
              () -> new ApiServiceFactory(this.appConfigProvider.get(), this.networkStateProvider.get()));
      // Reads the service out of the single ApiServiceFactory, so every login repository shares
      // one LoginService.
      this.authApiProvider =
          DoubleCheck.provider(() -> this.restClientProvider.get().getService());
      // Every repository built here receives this same Dispatchers.IO value.
      this.ioDispatcherProvider =
          DoubleCheck.provider(Dispatchers::getIO);
      // Unscoped: each get builds a new LoginRepositoryImpl, but all of them share the one
      // LoginService and dispatcher.
      this.loginRepositoryProvider =
          () -> new LoginRepositoryImpl(this.authApiProvider.get(), this.ioDispatcherProvider.get());
      this.deviceInfoProvider =
          () -> new DeviceInfoProviderImpl(this.contextInstance.get());
      // Created empty so deviceRepositoryProvider and tokenRefreshInterceptorProvider can take it
      // before the API service provider exists. That provider is stored into it further down.
      this.hubApiProvider =
          new DelegateFactory<>();
      // Reads hubApiProvider only when called, so it works once setDelegate has run below; calling
      // it earlier would throw.
      this.deviceRepositoryProvider =
          () -> new DeviceRepositoryImpl(this.hubApiProvider.get(), this.appConfigProvider.get());
      this.mixpanelApiProvider =
          DoubleCheck.provider(() -> new InstanceProvider(this.contextInstance.get()));
      // One tracker per component, built from the single InstanceProvider and the shared
      // preferences.
      this.trackerProvider =
          DoubleCheck.provider(
              () -> new MixpanelTripTracker(this.mixpanelApiProvider.get(), this.appConfigProvider.get()));
      // The device repository goes in as DoubleCheck.lazy, so it is not built along with the
      // interceptor. Building it needs the API service, whose network client needs this
      // interceptor, so an eager get here would loop back into this provider. The lazy builds one
      // device repository on first use and reuses it.
      this.tokenRefreshInterceptorProvider =
          DoubleCheck.provider(
              () -> new TokenRefreshInterceptor(
                  this.appConfigProvider.get(),
                  this.loginRepositoryProvider.get(),
                  this.deviceInfoProvider.get(),
                  DoubleCheck.lazy(this.deviceRepositoryProvider),
                  this.trackerProvider.get(),
                  this.contextInstance.get()));
      this.networkConnectionInterceptorProvider =
          DoubleCheck.provider(() -> new ConnectivityInterceptor(this.contextInstance.get()));
      this.appUpdateInterceptorProvider =
          DoubleCheck.provider(() -> new AppUpdateInterceptor(this.appConfigProvider.get()));
      // CrashReporter.INSTANCE is already a single object, so this plain lambda needs no
      // DoubleCheck.
      this.firebaseWrapperProvider =
          () -> CrashReporter.INSTANCE;
      // The WrappedApiServiceFactory needs the token, connectivity and app update interceptors
      // built just above.
      this.networkClientProvider =
          DoubleCheck.provider(
              () -> new WrappedApiServiceFactory(
                  this.appConfigProvider.get(),
                  this.tokenRefreshInterceptorProvider.get(),
                  this.networkConnectionInterceptorProvider.get(),
                  this.appUpdateInterceptorProvider.get(),
                  this.firebaseWrapperProvider.get(),
                  this.networkStateProvider.get()));
      // Must come after networkClientProvider.
      Provider<HubApi> apiServiceProvider =
          DoubleCheck.provider(() -> this.networkClientProvider.get().getWrapperService());
      // Every provider given hubApiProvider holds this same object, so this one assignment
      // reaches them all, including deviceRepositoryProvider built above.
      DelegateFactory.setDelegate(this.hubApiProvider, apiServiceProvider);
      // The sort, trip, DG, logout, MAWB, safety-check, vehicle, shipment-search and device
      // repositories all read hubApiProvider, so they all use the wrapper service set just above.
      this.sortRepositoryProvider =
          () -> new SortRepositoryImpl(
              this.hubApiProvider.get(), this.ioDispatcherProvider.get(), this.appConfigProvider.get());
      // Each get makes a new LoginViewModel with new login, sort and device repositories; the
      // preferences, tracker, context and crash reporter are the shared ones.
      this.loginViewModelProvider =
          () -> new LoginViewModel(
              this.loginRepositoryProvider.get(),
              this.sortRepositoryProvider.get(),
              this.deviceRepositoryProvider.get(),
              this.deviceInfoProvider.get(),
              this.appConfigProvider.get(),
              this.trackerProvider.get(),
              this.contextInstance.get(),
              this.firebaseWrapperProvider.get());
      this.tripApiProvider =
          () -> new TripRepositoryImpl(
              this.hubApiProvider.get(),
              this.ioDispatcherProvider.get(),
              this.networkStateProvider.get(),
              this.appConfigProvider.get());
      this.dgRepositoryProvider =
          () -> new DGRepositoryImpl(this.hubApiProvider.get(), this.ioDispatcherProvider.get());
      // DoubleCheck keeps one reference per component, and database() adds a static check, so even
      // two components get the same AppDatabase.
      this.databaseProvider =
          DoubleCheck.provider(() -> database(this.contextInstance.get()));
      // Each DAO provider asks the database once and then returns that same DAO object.
      this.tripDaoProvider =
          DoubleCheck.provider(() -> this.databaseProvider.get().tripDao());
      this.tripLocalRepositoryProvider =
          () -> new TripLocalRepositoryImpl(this.tripDaoProvider.get());
      // A single DashboardConfig built with the fixed values true and false, shared by the DG
      // sign-off, dashboard, startup, PriviRio and trip detail view models.
      this.lookupProvider =
          DoubleCheck.provider(() -> new DashboardConfig(true, false));
      this.shipmentDaoProvider =
          DoubleCheck.provider(() -> this.databaseProvider.get().shipmentDao());
      // One local DG shipment store over the DG shipment DAO, for both DG view models.
      Provider<DgShipmentApi> dgShipmentSource =
          () -> new DgShipmentLocalRepositoryImpl(this.shipmentDaoProvider.get());
      // Each get builds a fresh DgShipmentLocalRepositoryImpl through dgShipmentSource, because
      // that local provider is not wrapped in DoubleCheck.
      this.dgSignOffViewModelProvider =
          () -> new DgSignOffViewModel(
              this.dgRepositoryProvider.get(),
              this.firebaseWrapperProvider.get(),
              this.appConfigProvider.get(),
              this.lookupProvider.get(),
              dgShipmentSource.get());
      this.dgDashboardViewModelProvider =
          () -> new DgDashboardViewModel(
              this.dgRepositoryProvider.get(),
              dgShipmentSource.get(),
              this.appConfigProvider.get(),
              this.networkStateProvider.get());
      // The seven providers fill the DashboardViewModel arguments by position, TripApi first and
      // DgShipmentApi last.
      this.dashboardViewModelProvider =
          () -> new DashboardViewModel(
              this.tripApiProvider.get(),
              this.dgRepositoryProvider.get(),
              this.appConfigProvider.get(),
              this.tripLocalRepositoryProvider.get(),
              this.networkStateProvider.get(),
              this.lookupProvider.get(),
              dgShipmentSource.get());
      this.historyViewModelProvider =
          () -> new HistoryViewModel(this.tripApiProvider.get(), this.appConfigProvider.get());
      // The SyncDao comes from the database's driverDao method.
      this.syncDaoProvider =
          DoubleCheck.provider(() -> this.databaseProvider.get().driverDao());
      // DbRepositoryImpl and LogoutRepositoryImpl are built inline, so they exist only inside this
      // view model, and each get brings a new pair.
      this.startupViewModelProvider =
          () -> new StartupViewModel(
              this.appConfigProvider.get(),
              new DbRepositoryImpl(this.tripDaoProvider.get(), this.syncDaoProvider.get(), this.shipmentDaoProvider.get()),
              this.lookupProvider.get(),
              new LogoutRepositoryImpl(this.hubApiProvider.get(), this.ioDispatcherProvider.get()),
              this.networkStateProvider.get());
      this.truckTypeDaoProvider =
          DoubleCheck.provider(() -> this.databaseProvider.get().truckTypeDao());
      // Unscoped local provider: each of the five MAWB and SelroBex view models gets its own
      // MawbRepositoryImpl.
      Provider<MawbApi> mawbSource =
          () -> new MawbRepositoryImpl(
              this.hubApiProvider.get(), this.networkStateProvider.get(), this.ioDispatcherProvider.get());
      this.mawbScanViewModelProvider =
          () -> new MawbScanViewModel(mawbSource.get());
      this.mawbDashboardViewModelProvider =
          () -> new MawbDashboardViewModel(mawbSource.get());
      this.mawbScannedListViewModelProvider =
          () -> new MawbScannedListViewModel(mawbSource.get());
      this.mawbScanSummaryViewModelProvider =
          () -> new MawbScanSummaryViewModel(mawbSource.get());
      this.selroBexViewModelProvider =
          () -> new SelroBexViewModel(mawbSource.get());
      // The shipment scan, discrepancy and approval screens: their settings, the trip calls that
      // throw on failure, and their view models.
      this.appConfigStore =
          DoubleCheck.provider(() -> new AppConfig(new NVSharedPreferencesRepository(this.contextInstance.get())));
      // Unlike the hubApiProvider repositories, these two take getApiService() from the shared
      // network client rather than the getWrapperService() result behind hubApiProvider.
      Provider<TripRepository> tripRepositoryProvider =
          () -> new co.weldadex.mmdriver.commons.repository.impl.TripRepositoryImpl(
              this.networkClientProvider.get().getApiService(), this.ioDispatcherProvider.get());
      Provider<ShipmentRepository> shipmentRepositoryProvider =
          () -> new co.weldadex.mmdriver.commons.repository.impl.ShipmentRepositoryImpl(
              this.networkClientProvider.get().getApiService(), this.ioDispatcherProvider.get());
      // Shipment scan and discrepancy scan take only the trip repository; approval also takes the
      // AppConfig store.
      this.shipmentScanViewModelProvider =
          () -> new ShipmentScanViewModel(tripRepositoryProvider.get());
      this.approvalViewModelProvider =
          () -> new ApprovalViewModel(tripRepositoryProvider.get(), this.appConfigStore.get());
      this.discrepancyScanViewModelProvider =
          () -> new DiscrepancyScanViewModel(tripRepositoryProvider.get());
      // Unscoped, so trip detail and each safety-check view model receive separate
      // SafetyCheckRepositoryImpl objects.
      this.safetyCheckRepositoryProvider =
          () -> new SafetyCheckRepositoryImpl(this.hubApiProvider.get(), this.ioDispatcherProvider.get());
      // The vehicle repository and its truck-type local repository are built inline on each get;
      // the same AppPreferences object goes both to the repository and to the view model.
      this.vehicleNumberViewModelProvider =
          () -> new VehicleNumberViewModel(
              new VehicleRepositoryImpl(
                  this.hubApiProvider.get(),
                  this.ioDispatcherProvider.get(),
                  new TruckTypeLocalRepositoryImpl(this.truckTypeDaoProvider.get()),
                  this.networkStateProvider.get(),
                  this.appConfigProvider.get()),
              this.appConfigProvider.get());
      this.safetyCheckPageTwoViewModelProvider =
          () -> new SafetyCheckPageTwoViewModel(this.networkStateProvider.get(), this.safetyCheckRepositoryProvider.get());
      this.safetyCheckViewModelProvider =
          () -> new SafetyCheckViewModel(this.safetyCheckRepositoryProvider.get());
      this.odometerViewModelProvider =
          () -> new OdometerViewModel(this.safetyCheckRepositoryProvider.get());
      this.priviRioViewModelProvider =
          () -> new PriviRioViewModel(
              this.tripApiProvider.get(),
              this.sortRepositoryProvider.get(),
              this.appConfigProvider.get(),
              this.lookupProvider.get(),
              this.firebaseWrapperProvider.get(),
              this.networkStateProvider.get());
      // A new shipment repository on each get, over the wrapper service; trip detail and error
      // review each take one.
      this.shipmentSearchApiProvider =
          () -> new ShipmentRepositoryImpl(
              this.hubApiProvider.get(), this.ioDispatcherProvider.get(), this.appConfigProvider.get());
      // The eight providers fill the TripDetailViewModel arguments by position, ShipmentSearchApi
      // first and DashboardConfig last.
      this.tripDetailViewModelProvider =
          () -> new TripDetailViewModel(
              this.shipmentSearchApiProvider.get(),
              this.tripApiProvider.get(),
              this.sortRepositoryProvider.get(),
              this.tripLocalRepositoryProvider.get(),
              this.networkStateProvider.get(),
              this.safetyCheckRepositoryProvider.get(),
              this.appConfigProvider.get(),
              this.lookupProvider.get());
      this.scanRemoveViewModelProvider =
          () -> new ScanRemoveViewModel(this.tripApiProvider.get(), this.trackerProvider.get());
      this.reviewErrorShipmentsViewModelProvider =
          () -> new ReviewErrorShipmentsViewModel(this.networkStateProvider.get(), this.shipmentSearchApiProvider.get());
      // View model class -> provider
      Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModelProviders = new LinkedHashMap<>();
      // Keys are view model classes, so each class has one entry, and a second put with the same
      // class would replace the first; LinkedHashMap keeps this insertion order.
      viewModelProviders.put(LoginViewModel.class, this.loginViewModelProvider);
      viewModelProviders.put(StartupViewModel.class, this.startupViewModelProvider);
      viewModelProviders.put(MawbScanViewModel.class, this.mawbScanViewModelProvider);
      viewModelProviders.put(MawbDashboardViewModel.class, this.mawbDashboardViewModelProvider);
      viewModelProviders.put(MawbScannedListViewModel.class, this.mawbScannedListViewModelProvider);
      viewModelProviders.put(MawbScanSummaryViewModel.class, this.mawbScanSummaryViewModelProvider);
      viewModelProviders.put(SelroBexViewModel.class, this.selroBexViewModelProvider);
      viewModelProviders.put(DgSignOffViewModel.class, this.dgSignOffViewModelProvider);
      viewModelProviders.put(DgDashboardViewModel.class, this.dgDashboardViewModelProvider);
      viewModelProviders.put(DashboardViewModel.class, this.dashboardViewModelProvider);
      viewModelProviders.put(HistoryViewModel.class, this.historyViewModelProvider);
      viewModelProviders.put(ShipmentScanViewModel.class, this.shipmentScanViewModelProvider);
      // This key is app.tripdetail.ShipmentScanViewModel, a different class from the one above, so
      // both entries stay; its provider is the SingletonSupplier.Holder instance rather than a
      // field.
      viewModelProviders.put(app.tripdetail.ShipmentScanViewModel.class, SingletonSupplier.Holder.INSTANCE);
      // Reachable only through this map, because neither the shipment repository provider nor this
      // lambda is kept in a field.
      viewModelProviders.put(
          ShipmentTripSharedViewModel.class, () -> new ShipmentTripSharedViewModel(shipmentRepositoryProvider.get()));
      viewModelProviders.put(ApprovalViewModel.class, this.approvalViewModelProvider);
      viewModelProviders.put(DiscrepancyScanViewModel.class, this.discrepancyScanViewModelProvider);
      viewModelProviders.put(VehicleNumberViewModel.class, this.vehicleNumberViewModelProvider);
      viewModelProviders.put(SafetyCheckPageTwoViewModel.class, this.safetyCheckPageTwoViewModelProvider);
      viewModelProviders.put(SafetyCheckViewModel.class, this.safetyCheckViewModelProvider);
      viewModelProviders.put(OdometerViewModel.class, this.odometerViewModelProvider);
      viewModelProviders.put(PriviRioViewModel.class, this.priviRioViewModelProvider);
      viewModelProviders.put(TripDetailViewModel.class, this.tripDetailViewModelProvider);
      // Activity-scoped: the trip and its scans shared by trip detail, the scan screens and the
      // error review.
      viewModelProviders.put(ScanRemoveViewModel.class, this.scanRemoveViewModelProvider);
      viewModelProviders.put(ReviewErrorShipmentsViewModel.class, this.reviewErrorShipmentsViewModelProvider);
      // The map is fully filled before this line and not changed afterwards; DoubleCheck builds
      // one MapViewModelFactory over it on first get.
      this.multibindingMap =
          DoubleCheck.provider(() -> new MapViewModelFactory(viewModelProviders));
    }

    /**
     * Builds the shared database only once; the second null check stops a thread that waited on
     * the lock from building a second one. All four migrations are registered.
     */
    private static AppDatabase database(Context context) {
      // The unlocked first check lets every later call return without taking the lock.
      if (AppDatabase.Companion.getINSTANCE() == null) {
        synchronized (AppDatabase.class) {
          if (AppDatabase.Companion.getINSTANCE() == null) {
            // Uses the application context, so the static database does not hold on to the context
            // passed in; the database file is named mmda.
            AppDatabase.Companion.setINSTANCE(
                Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "mmda")
                    .addMigrations(
                        AppDatabase.Companion.getMIGRATION_1_2(),
                        AppDatabase.Companion.getMIGRATION_2_3(),
                        AppDatabase.Companion.getMIGRATION_3_4(),
                        AppDatabase.Companion.getMIGRATION_4_5())
                    .build());
          }
        }
      }
      // Returns whichever instance is stored, whether it was built in this call or earlier.
      return AppDatabase.Companion.getINSTANCE();
    }

    /**
     * These three accessors return the same object on each call, because their providers are
     * wrapped in DoubleCheck.
     */
    public AppPreferences appConfigProvider() {
      return appConfigProvider.get();
    }

    public DashboardConfig lookupProvider() {
      return lookupProvider.get();
    }

    public RemoteConfigFeatureFlags networkStateProvider() {
      return networkStateProvider.get();
    }
  }

  public static final class Builder
      implements AppComponentApi.Factory {

    @Override
    public final AppComponentImpl create(Context context) {
      // Fails before any AppModule or component is made; AppComponentImpl repeats the check, with
      // a message.
      if (context == null) {
        throw new NullPointerException();
      }
      // Each create makes a new AppModule and a new component.
      return new AppComponentImpl(new AppModule(), context);
    }
  }
}
