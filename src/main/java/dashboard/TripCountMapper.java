/*
 * Mapping function for the dashboard view model. Kind 0 picks which trips LiveData to expose for a
 * filter selection, and any other kind turns a trip list into the count of trips departing today.
 */
package dashboard;

import androidx.lifecycle.z;

import co.weldadex.mmdriver.commons.model.response.Trip;

import java.util.ArrayList;
import java.util.List;

import livedata.LiveDataTransforms;

import app.ui.ViewUtilsKt;

public final class TripCountMapper implements n.a_2 {

    public final int kind;

    public final DashboardViewModel viewModel;

    public TripCountMapper(DashboardViewModel dashboardViewModel, int kind) {
        this.kind = kind;
        this.viewModel = dashboardViewModel;
    }

    @Override // n.a_2
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                DashboardViewModel.SelectedFilter selectedFilter = (DashboardViewModel.SelectedFilter) obj;
                DashboardViewModel dashboardViewModel = this.viewModel;
                cb.h.f("this$0", dashboardViewModel);
                z<List<Trip>> trips = dashboardViewModel.trips;
                // With no filter selected the unfiltered trips LiveData is returned unchanged;
                // otherwise it is wrapped in a mapped LiveData filtered by TripFilterFunction kind
                // 0 with the same selection.
                if (!selectedFilter.today && !selectedFilter.tomorrow && !selectedFilter.yesterday) {
                    return trips;
                }
                return LiveDataTransforms.map(trips, new TripFilterFunction(0, dashboardViewModel, selectedFilter));
            default:
                List list = (List) obj;
                DashboardViewModel dashboardViewModel2 = this.viewModel;
                cb.h.f("this$0", dashboardViewModel2);
                // systemId is passed to isDepartureToday for each trip.
                String systemId = dashboardViewModel2.appConfig.getSystemId();
                cb.h.c(systemId);
                cb.h.e("trips", list);
                Iterable iterable = list;
                ArrayList arrayList = new ArrayList();
                for (Object element : iterable) {
                    if (ViewUtilsKt.isDepartureToday((Trip) element, systemId)) {
                        arrayList.add(element);
                    }
                }
                // Returns the count boxed as an Integer: three trips with one departing today give
                // 1, and an empty list gives 0.
                return arrayList.size();
        }
    }
}
