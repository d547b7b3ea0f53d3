/*
 * Shows DetailItem rows in a RecyclerView through ListAdapter, so each list passed to submitList
 * is diffed in the background and only changed rows rebind. Rows are inflated with data binding
 * from per_wifi_detail_adp_item. Each bound row gets its item wrapped in a ModelWithPosition with
 * a spacing value, which is zero for the last row. Items match by id and count as unchanged when
 * they are equal.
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

import app.display.util.size.DpUtils;
import app.databinding2.DetailItemBinding;
import app.wifi.ui.detail.DetailItem;
import app.wifi.pwdinput.function.ModelWithPosition;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DetailItemAdapter extends ListAdapter {

    public DetailItemAdapter() {
        super(new DetailItemDiffCallback());
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        DetailItemViewHolder detailItemViewHolder = (DetailItemViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(detailItemViewHolder, "holder");
        DetailItem item = (DetailItem) getCurrentList().get(position);
        // Every row except the last gets 34 dp in pixels; for example, with 3 items, positions 0
        // and 1 get the spacing and position 2 gets 0.
        int spacing = position != getItemCount() - 1 ? DpUtils.dpToPx(34.0f) : 0;
        Intrinsics.checkNotNullExpressionValue(item, "item");
        Intrinsics.checkNotNullParameter(item, "item");
        detailItemViewHolder.binding.setItem(new ModelWithPosition(item, spacing));
        // Applies the new binding values now rather than on the next frame, so a recycled row
        // never draws its previous item.
        detailItemViewHolder.binding.executePendingBindings();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        DetailItemBinding binding = (DetailItemBinding) DataBindingUtil.inflate(layoutInflater, R.layout.per_wifi_detail_adp_item, viewGroup, false, DataBindingUtil.getDefaultComponent());
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater, parent, false)");
        // The null second argument is only a marker; the constructor never reads it.
        return new DetailItemViewHolder(binding, null);
    }

    /**
     * DiffUtil pairs old and new rows with areItemsTheSame, then calls areContentsTheSame on each
     * pair to decide whether that row must rebind.
     */
    public static final class DetailItemDiffCallback extends DiffUtil.ItemCallback<DetailItem> {
        @Override // androidx.recyclerview.widget.DiffUtil.ItemCallback
        public boolean areContentsTheSame(DetailItem first, DetailItem second) {
            DetailItem oldItem = first;
            DetailItem newItem = second;
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Null-safe equals, so this relies on DetailItem's own equals to compare every field
            // it covers.
            return Intrinsics.areEqual(oldItem, newItem);
        }

        @Override // androidx.recyclerview.widget.DiffUtil.ItemCallback
        public boolean areItemsTheSame(DetailItem first, DetailItem second) {
            DetailItem oldItem = first;
            DetailItem newItem = second;
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Identity is the id alone, so a row whose other fields change is rebound in place
            // rather than removed and inserted again.
            return Intrinsics.areEqual(oldItem.id, newItem.id);
        }
    }

    /**
     * Keeps the row's binding so onBindViewHolder can set the item without looking up views.
     */
    public static final class DetailItemViewHolder extends RecyclerView.ViewHolder {
        @NonNull
        public final DetailItemBinding binding;

        public DetailItemViewHolder(@NonNull DetailItemBinding detailItemBinding,
                                    DefaultConstructorMarker marker) {
            super(detailItemBinding.getRoot());
            this.binding = detailItemBinding;
        }
    }
}
