/*
 * Maps each repository interface to its implementation class, so injecting the interface yields
 * the Impl. @Binds adds no construction code of its own: Dagger builds each Impl through that
 * class's injectable constructor. None of these bindings carries a scope, so whether one instance
 * is shared depends on annotations on the Impl classes.
 */
package co.weldadex.mmdriver.di

import co.weldadex.mmdriver.commons.repository.DGRepository
import co.weldadex.mmdriver.commons.repository.DriverRepository
import co.weldadex.mmdriver.commons.repository.LoginRepository
import co.weldadex.mmdriver.commons.repository.ShipmentRepository
import co.weldadex.mmdriver.commons.repository.SortRepository
import co.weldadex.mmdriver.commons.repository.TripRepository
import co.weldadex.mmdriver.commons.repository.impl.DGRepositoryImpl
import co.weldadex.mmdriver.commons.repository.impl.DriverRepositoryImpl
import co.weldadex.mmdriver.commons.repository.impl.LoginRepositoryImpl
import co.weldadex.mmdriver.commons.repository.impl.ShipmentRepositoryImpl
import co.weldadex.mmdriver.commons.repository.impl.SortRepositoryImpl
import co.weldadex.mmdriver.commons.repository.impl.TripRepositoryImpl
import dagger.Binds
import dagger.Module

@Module
abstract class AppModuleBinds {

    @Binds
    abstract fun provideLoginRepository(loginRepository: LoginRepositoryImpl): LoginRepository

    @Binds
    abstract fun provideTripRepository(tripRepository: TripRepositoryImpl): TripRepository

    @Binds
    abstract fun provideShipmentRepository(shipmentRepository: ShipmentRepositoryImpl): ShipmentRepository

    @Binds
    abstract fun provideDriverRepository(driverRepository: DriverRepositoryImpl): DriverRepository

    /**
     * Binding the same interface again in another module would fail compilation as a duplicate
     * binding.
     */
    @Binds
    abstract fun provideDGRepository(dgRepository: DGRepositoryImpl): DGRepository

    @Binds
    abstract fun provideSortRepository(sortRepository: SortRepositoryImpl): SortRepository
}
