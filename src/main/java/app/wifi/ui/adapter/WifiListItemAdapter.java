/*
 * Shows WifiListItemModel rows in a RecyclerView through ListAdapter, which diffs each submitted
 * list and rebinds only the rows that changed. The adapter keeps the WifiListViewModel it was
 * built with and gives it to every view holder it creates. Each bound row then gets a
 * WifiListItemUiState that joins its model with that view model. Rows are inflated with data
 * binding from per_wifi_list_item, match by SSID, and count as unchanged when the models are
 * equal.
 */
package app.wifi.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.quavomex.server.ctshelper.R;
import com.quavomex.server.ctshelper.function.wifilist.model.WifiListItemModel;
import com.quavomex.server.ctshelper.function.wifilist.uistate.WifiListItemUiState;
import com.quavomex.server.ctshelper.function.wifilist.viewmodel.WifiListViewModel;

import app.databinding2.WifiListItemBaseBinding;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class WifiListItemAdapter extends ListAdapter {

    /**
     * One view model shared by all rows; it is handed to each holder when the holder is created,
     * not looked up at bind time.
     */
    @NonNull
    public final WifiListViewModel viewModel;

    public WifiListItemAdapter(@NonNull WifiListViewModel wifiListViewModel) {
        super(new WifiListItemDiffCallback());
        this.viewModel = wifiListViewModel;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        WifiListItemViewHolder wifiListItemViewHolder = (WifiListItemViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(wifiListItemViewHolder, "holder");
        WifiListItemModel item = (WifiListItemModel) getCurrentList().get(position);
        Intrinsics.checkNotNullExpressionValue(item, "item");
        Intrinsics.checkNotNullParameter(item, "item");
        // The view model comes from the holder, which got it from this adapter, so all rows share
        // one instance; a new UI state object is built on every bind.
        wifiListItemViewHolder.binding.setItemState(new WifiListItemUiState(item, wifiListItemViewHolder.viewModel));
        // Applies the binding now so a recycled row never shows its previous network for a frame.
        wifiListItemViewHolder.binding.executePendingBindings();
    }


    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        WifiListViewModel wifiListViewModel = this.viewModel;
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        Intrinsics.checkNotNullParameter(wifiListViewModel, "viewModel");
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        WifiListItemBaseBinding binding = (WifiListItemBaseBinding) DataBindingUtil.inflate(layoutInflater, R.layout.per_wifi_list_item, viewGroup, false, DataBindingUtil.getDefaultComponent());
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater, parent, false)");
        // The null last argument is only a marker; the constructor ignores it.
        return new WifiListItemViewHolder(binding, wifiListViewModel, null);
    }



    public static final class WifiListItemDiffCallback extends
            DiffUtil.ItemCallback<WifiListItemModel> {

        @Override // androidx.recyclerview.widget.DiffUtil.ItemCallback
        public boolean areContentsTheSame(WifiListItemModel first,
                                          WifiListItemModel second) {
            WifiListItemModel oldItem = first;
            WifiListItemModel newItem = second;
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Null-safe equals, so a row rebinds whenever WifiListItemModel's equals reports any
            // difference.
            return Intrinsics.areEqual(oldItem, newItem);
        }

        @Override // androidx.recyclerview.widget.DiffUtil.ItemCallback
        public boolean areItemsTheSame(WifiListItemModel first,
                                          WifiListItemModel second) {
            WifiListItemModel oldItem = first;
            WifiListItemModel newItem = second;
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Rows are keyed by SSID, so two entries with the same SSID look like the same item to
            // DiffUtil, and a changed SSID shows as a removal plus an insertion.
            return Intrinsics.areEqual(oldItem.getSsid(), newItem.getSsid());
        }
    }

    /**
     * Holds the row's binding and the shared view model so each bind can build the row's UI state
     * without extra lookups.
     */
    public static final class WifiListItemViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        public final WifiListItemBaseBinding binding;
        @NonNull
        public final WifiListViewModel viewModel;

        public WifiListItemViewHolder(@NonNull WifiListItemBaseBinding wifiListItemBaseBinding,
                                      @NonNull WifiListViewModel wifiListViewModel,
                                      DefaultConstructorMarker marker) {
            super(wifiListItemBaseBinding.getRoot());
            this.binding = wifiListItemBaseBinding;
            this.viewModel = wifiListViewModel;
        }
    }

}
