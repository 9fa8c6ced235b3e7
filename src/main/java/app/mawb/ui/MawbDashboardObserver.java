/*
 * Applies each Resource emitted for the MAWB dashboard to the fragment's views. The value field
 * picks the section: 0 updates the shipments section and any other value updates the list section.
 * Both branches stop the refresh spinner, map the Resource status to an ordinal through
 * ResultCodeMapper, and toggle View visibility, where 0 is VISIBLE and 8 is GONE. The shipments
 * branch also pushes a loaded list into the ShipmentViewModel and fills the count and last-updated
 * texts. Every read of the fragment's binding is checked for null, and a missing binding stops the
 * method through h.k followed by throw null.
 */
package app.mawb.ui;

import androidx.lifecycle.a0_2;

import app.mawb.viewmodel.ShipmentViewModel;

import app.security.Resource;

import app.status.ResultCodeMapper;

import app.ui.binding.MawbDashboardBinding;

import co.weldadex.mmdriver.R;
import co.weldadex.mmdriver.commons.model.MawbShipmentScan;
import co.weldadex.mmdriver.features.mawb.dashboard.MawbDashboardFragment;

import cb.h;

import ra.n_2;

import java.util.Date;
import java.util.List;

// Observes resource updates for the MAWB dashboard; value selects which list is handled.
public final class MawbDashboardObserver implements a0_2 {
    /**
     * The fragment whose binding, view model, formatter and string lookups every branch uses.
     */
    public final MawbDashboardFragment arg;
    /**
     * Set once by the constructor; 0 routes updates to the shipments section, anything else to the
     * list section.
     */
    public final int value;

    public MawbDashboardObserver(MawbDashboardFragment fragment, int i) {
        this.value = i;
        this.arg = fragment;
    }

    /**
     * Called with each emitted value; obj is cast to Resource in both branches, and all effects
     * are view updates or a toast.
     */
    @Override
    public final void h(Object obj) {
        int a1 = value;
        MawbDashboardFragment b = this.arg;
        switch (a1) {
            case 0:
                Resource arg = (Resource) obj;
                int defaultCode = MawbDashboardFragment.defaultCode;
                h.f("this$0", b);
                MawbDashboardBinding binding = b.binding;
                if (binding == null) {
                    h.k("binding");
                    throw null;
                }
                // The spinner is stopped before the status is examined, so it stops for every
                // status, even an ordinal other than 0, 1 or 2 that changes nothing else.
                binding.swipeRefreshLayout.setRefreshing(false);
                // Ordinal 0 applies the data, 1 shows the message, and 2 shows the loading view;
                // any other ordinal leaves the rest of the section unchanged.
                int value = ResultCodeMapper.ordinal(arg.status);
                if (value != 0) {
                    if (value != 1) {
                        if (value == 2) {
                            MawbDashboardBinding binding2 = b.binding;
                            if (binding2 == null) {
                                h.k("binding");
                                throw null;
                            }
                            // Loading state: the loading view is shown and the shipments content
                            // is hidden until a later emission replaces it.
                            binding2.shipmentsLoadingView.setVisibility(0);
                            MawbDashboardBinding binding3 = b.binding;
                            if (binding3 == null) {
                                h.k("binding");
                                throw null;
                            }
                            binding3.shipmentsContent.setVisibility(8);
                        }
                    } else {
                        MawbDashboardBinding binding4 = b.binding;
                        if (binding4 == null) {
                            h.k("binding");
                            throw null;
                        }
                        binding4.shipmentsLoadingView.setVisibility(8);
                        MawbDashboardBinding binding5 = b.binding;
                        if (binding5 == null) {
                            h.k("binding");
                            throw null;
                        }
                        binding5.shipmentsContent.setVisibility(8);
                        // Error state hides both the loading view and the content, then shows the
                        // Resource message as a toast.
                        b.showToast(arg.message);
                    }
                } else {
                    MawbDashboardBinding binding6 = b.binding;
                    if (binding6 == null) {
                        h.k("binding");
                        throw null;
                    }
                    binding6.shipmentsLoadingView.setVisibility(8);
                    List<MawbShipmentScan> list = (List) arg.data;
                    // A null data list hides only the loading view, leaving the content and
                    // summary visibility as they were before.
                    if (list != null) {
                        ShipmentViewModel shipmentViewModel = (ShipmentViewModel) b.shipmentViewModel.getValue();
                        shipmentViewModel.getClass();
                        // The view model's shipments holder receives the same list that this
                        // branch then measures and displays.
                        shipmentViewModel.shipments.j(list);
                        // An empty list hides both the content and the summary, so no count or
                        // timestamp is shown.
                        if (list.isEmpty()) {
                            MawbDashboardBinding binding7 = b.binding;
                            if (binding7 == null) {
                                h.k("binding");
                                throw null;
                            }
                            binding7.shipmentsContent.setVisibility(8);
                            MawbDashboardBinding binding8 = b.binding;
                            if (binding8 == null) {
                                h.k("binding");
                                throw null;
                            }
                            binding8.shipmentsSummary.setVisibility(8);
                        } else {
                            MawbDashboardBinding binding9 = b.binding;
                            if (binding9 == null) {
                                h.k("binding");
                                throw null;
                            }
                            binding9.shipmentsSummary.setVisibility(0);
                            MawbDashboardBinding binding10 = b.binding;
                            if (binding10 == null) {
                                h.k("binding");
                                throw null;
                            }
                            binding10.shipmentsContent.setVisibility(0);
                            // Builds the count label from the list size and the shipments string;
                            // with three items it reads "3 " followed by that string.
                            String arg3 = list.size() + " " + b.x(R.string.shipments);
                            MawbDashboardBinding binding11 = b.binding;
                            if (binding11 == null) {
                                h.k("binding");
                                throw null;
                            }
                            binding11.shipmentCountText.setText(arg3);
                            // Reached only with a non-empty list; the timestamp comes from the
                            // element returned by n_2.c0(list).
                            Date lastScannedAt = ((MawbShipmentScan) n_2.c0(list)).getLastScannedAt();
                            // A null timestamp leaves lastUpdatedText holding whatever it showed
                            // before.
                            if (lastScannedAt != null) {
                                MawbDashboardBinding binding12 = b.binding;
                                if (binding12 == null) {
                                    h.k("binding");
                                    throw null;
                                }
                                // The timestamp is formatted with the fragment's timeFormat and
                                // inserted into the last_updated string resource.
                                String formatted = b.timeFormat.format(lastScannedAt);
                                binding12.lastUpdatedText.setText(b.y(R.string.last_updated, formatted));
                            }
                        }
                    }
                }
                break;
            default:
                Resource arg4 = (Resource) obj;
                int defaultCode2 = MawbDashboardFragment.defaultCode;
                h.f("this$0", b);
                MawbDashboardBinding binding13 = b.binding;
                if (binding13 == null) {
                    h.k("binding");
                    throw null;
                }
                // As in the shipments branch, the spinner stops for every status before the list
                // views are changed.
                binding13.swipeRefreshLayout.setRefreshing(false);
                int value2 = ResultCodeMapper.ordinal(arg4.status);
                if (value2 != 0) {
                    if (value2 != 1) {
                        if (value2 == 2) {
                            MawbDashboardBinding binding14 = b.binding;
                            if (binding14 == null) {
                                h.k("binding");
                                throw null;
                            }
                            // Loading state for the list section: loading view shown, list content
                            // hidden.
                            binding14.listLoadingView.setVisibility(0);
                            MawbDashboardBinding binding15 = b.binding;
                            if (binding15 == null) {
                                h.k("binding");
                                throw null;
                            }
                            binding15.listContent.setVisibility(8);
                        }
                    } else {
                        MawbDashboardBinding binding16 = b.binding;
                        if (binding16 == null) {
                            h.k("binding");
                            throw null;
                        }
                        binding16.listLoadingView.setVisibility(8);
                        MawbDashboardBinding binding17 = b.binding;
                        if (binding17 == null) {
                            h.k("binding");
                            throw null;
                        }
                        // Unlike the shipments branch, the error state keeps listContent visible
                        // while the message is shown as a toast.
                        binding17.listContent.setVisibility(0);
                        b.showToast(arg4.message);
                    }
                } else {
                    MawbDashboardBinding binding18 = b.binding;
                    if (binding18 == null) {
                        h.k("binding");
                        throw null;
                    }
                    binding18.listLoadingView.setVisibility(8);
                    MawbDashboardBinding binding19 = b.binding;
                    if (binding19 == null) {
                        h.k("binding");
                        throw null;
                    }
                    // Loaded state swaps the loading view for the list content.
                    binding19.listContent.setVisibility(0);
                    List it = (List) arg4.data;
                }
                break;
        }
    }
}
