/*
 * Supplies MMDriverViewModelFactory objects from a provider of the view model creator map; create
 * wraps such a provider, and newInstance builds the factory directly from a ready map.
 */
package co.weldadex.mmdriver.di;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

public final class MMDriverViewModelFactory_Factory implements Factory<MMDriverViewModelFactory> {
  private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider;

  public MMDriverViewModelFactory_Factory(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
    this.creatorsProvider = creatorsProvider;
  }

  /**
   * Not cached: each call reads the map from the provider again and returns a new factory.
   */
  @Override
  public MMDriverViewModelFactory get() {
    return newInstance(creatorsProvider.get());
  }

  public static MMDriverViewModelFactory_Factory create(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> creatorsProvider) {
    return new MMDriverViewModelFactory_Factory(creatorsProvider);
  }

  public static MMDriverViewModelFactory newInstance(
      Map<Class<? extends ViewModel>, Provider<ViewModel>> creators) {
    return new MMDriverViewModelFactory(creators);
  }
}
