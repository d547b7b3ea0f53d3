/*
 * Feeds a RecyclerView with home function cards, each with an icon, title and subtitle. The
 * constructor fills the list through buildItems, and buildItems can be called again to rebuild it.
 * Rebuilding matters because the second card depends on whether protection has run today.
 * onCreateViewHolder inflates a card and wires its click listeners in the holder. onBindViewHolder
 * copies one entry into the holder and records it in the holder's item field. itemListener is kept
 * for code outside this class, and the class does not call it itself.
 */
package app.home.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavomex.server.ctshelper.R;
import com.quavomex.server.ctshelper.function.main.HomeBottomFunctionType;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FunctionAdapter extends RecyclerView.Adapter {
    public final FunctionItemListener itemListener;
    public final List<HomeBottomFunctionInfo> items;
    public final LayoutInflater inflater;

    public FunctionAdapter(Context cxt, FunctionItemListener functionItemListener) {
        super();
        Intrinsics.checkNotNullParameter(cxt, "cxt");
        Intrinsics.checkNotNullParameter(functionItemListener, "itemListener");
        this.itemListener = functionItemListener;
        this.inflater = LayoutInflater.from(cxt);
        this.items = new ArrayList();
        buildItems();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    public final void buildItems() {
        // Clearing first means repeated calls replace the cards instead of appending, so the list
        // always holds exactly four entries.
        this.items.clear();
        this.items.add(new HomeBottomFunctionInfo(R.drawable.per_home_ic_wifi, "WiFi管理", "免费WiFi一键可连", HomeBottomFunctionType.WIFI_MANAGEMENT));
        // When ProtectionTimeUtil reports protection today, the second card is safety detection.
        // Otherwise it is hardware speed-up. The other three cards are the same either way.
        if (ProtectionTimeUtil.INSTANCE.isProtectedToday()) {
            this.items.add(new HomeBottomFunctionInfo(R.drawable.per_home_ic_sec_check, "安全检测", "检测当前WiFi安全情况", HomeBottomFunctionType.SAFETY_DETECTION));
        } else {
            this.items.add(new HomeBottomFunctionInfo(R.drawable.per_home_ic_hardware, "硬件加速", "提升硬件使用效率", HomeBottomFunctionType.HARDWARE_SPEEDUP));
        }
        this.items.add(new HomeBottomFunctionInfo(R.drawable.per_home_ic_devices, "防蹭网", "防止不明设备连接WiFi", HomeBottomFunctionType.PREVENT_NETWORK));
        this.items.add(new HomeBottomFunctionInfo(R.drawable.per_home_ic_velocity, "网络测速", "测试当前网络速度", HomeBottomFunctionType.NETWORK_SPEED));
        // A full refresh is needed because the second card's type can change while the count stays
        // at four.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FunctionViewHolder viewHolder = (FunctionViewHolder) holder;
        Intrinsics.checkNotNullParameter(viewHolder, "holder");
        // A position past the list end leaves the holder unchanged instead of throwing.
        if (position < getItemCount()) {
            HomeBottomFunctionInfo info = this.items.get(position);
            Intrinsics.checkNotNullParameter(info, "info");
            viewHolder.item = info;
            viewHolder.iconView.setImageResource(info.iconRes);
            viewHolder.titleView.setText(info.title);
            viewHolder.subtitleView.setText(info.content);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The parent is passed so the card gets the parent's layout params, and false leaves
        // attaching the view to RecyclerView.
        View view = this.inflater.inflate(R.layout.per_item_home_bottom_function_view, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "mLayoutInflater.inflate(\u2026tion_view, parent, false)");
        return new FunctionViewHolder(view);
    }

    /**
     * Inner, non-static class, so each holder can hand its adapter to the click listener.
     */
    public final class FunctionViewHolder extends RecyclerView.ViewHolder {
        /**
         * Set on every bind, so it tracks the entry the card currently shows as holders are
         * recycled.
         */
        public HomeBottomFunctionInfo item;
        public final ImageView iconView;
        public final TextView titleView;
        public final TextView subtitleView;
        public final TextView actionView;

        public FunctionViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(FunctionAdapter.this, "this$0");
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            this.iconView = (ImageView) itemView.findViewById(R.id.iv_icon);
            this.titleView = (TextView) itemView.findViewById(R.id.tv_title);
            this.subtitleView = (TextView) itemView.findViewById(R.id.tv_content);
            this.actionView = (TextView) itemView.findViewById(R.id.tv_action);
            // The whole card and the action text each get their own click handler. The card's
            // handler receives both this holder and the adapter.
            itemView.setOnClickListener(new HomeDialogClickListener(this, FunctionAdapter.this));
            this.actionView.setOnClickListener(new ItemViewClickListener(itemView));
        }
    }
}
