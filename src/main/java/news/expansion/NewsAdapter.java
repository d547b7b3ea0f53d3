/*
 * Shows news articles in a RecyclerView with two row layouts: articles whose type is 3 get a
 * multi-picture row, and all others get a single-picture row. getItemViewType picks the layout
 * code, and onCreateViewHolder inflates the matching data-binding layout. onBindViewHolder then
 * hands the article to that holder, which fills in the title, source, relative time and images.
 * Each holder installs a click listener that reads the holder's current article at click time and
 * passes it to the shared clickListener field, which callers set after construction.
 */
package news.expansion;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import common.ui.ViewExt;
import com.evvavex.wifi.dialog.R;
import com.evvavex.wifi.dialog.databinding.ItemFloatingNewsExpansionMultiPicLayoutBinding;
import com.evvavex.wifi.dialog.databinding.ItemFloatingNewsExpansionNormalLayoutBinding;
import com.evvavex.wifi.dialog.weather.RImageView;

import model.NewsArticle;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 悬浮窗新闻 Adapter
 */
public final class NewsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // 数据源
    public final List<NewsArticle> items = new ArrayList<>();
    /**
     * Created once from the constructor's context and reused for every row inflation.
     */
    public final LayoutInflater inflater;

    // item 点击事件监听
    public NewsItemListener clickListener;

    public NewsAdapter(Context cxt) {
        super();
        inflater = LayoutInflater.from(cxt);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * 根据坐标返回对应布局类型
     */
    @Override
    public int getItemViewType(int position) {
        // Positions past the end of the list fall back to the default type 0, which
        // onCreateViewHolder treats as a normal row.
        if (position >= getItemCount()) return super.getItemViewType(position);
        // Type 3 maps to view type 6 (multi-picture) and anything else maps to 4.
        // onCreateViewHolder tests only for 6, so 4 simply means the normal layout.
        return items.get(position).type == 3 ? 6 : 4;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Out-of-range positions bind nothing, and the instanceof checks send each holder to its
        // own bindItem.
        if (position >= getItemCount()) return;
        if (holder instanceof NormalViewHolder) {
            ((NormalViewHolder) holder).bindItem(items.get(position));
        } else if (holder instanceof MultiPicViewHolder) {
            ((MultiPicViewHolder) holder).bindItem(items.get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        // Rows are inflated without attaching them to the parent, because RecyclerView adds each
        // row itself.
        if (viewType == 6) {
            ItemFloatingNewsExpansionMultiPicLayoutBinding binding = DataBindingUtil.inflate(inflater,
                    R.layout.item_floating_news_expansion_multi_pic_layout, parent, false);
            viewHolder = new NewsAdapter.MultiPicViewHolder(binding);
        } else {
            ItemFloatingNewsExpansionNormalLayoutBinding binding = DataBindingUtil.inflate(inflater,
                    R.layout.item_floating_news_expansion_normal_layout, parent, false);
            viewHolder = new NewsAdapter.NormalViewHolder(binding);
        }
        return viewHolder;
    }

    /**
     * 转换时间，转成几分钟前或者几小时前
     */
    public static final String formatTimeAgo(NewsAdapter adapter, long time) {
        // Gives the elapsed whole seconds since time, read as epoch milliseconds. A time in the
        // future gives a negative diff and falls through to the last branch.
        long diff = (Calendar.getInstance().getTimeInMillis() - new Date(time).getTime()) / 1000;
        // Each threshold is strict and the count is truncated, and a year is counted as 365 days.
        // For example, 7200 s gives 2小时前, while exactly 3600 s fails the hour test and gives 60分前.
        if (diff > 31536000) return diff / 31536000 + "年前";
        if (diff > 86400) return diff / 86400 + "天前";
        if (diff > 3600) return diff / 3600 + "小时前";
        if (diff > 60) return diff / 60 + "分前";
        if (diff > 1) return diff + "秒前";
        // A difference of one second or less, including zero or a negative value, returns 刚刚.
        return "刚刚";
    }

    /**
     * Normal 样式布局
     */
    public final class NormalViewHolder extends RecyclerView.ViewHolder {

        public final ItemFloatingNewsExpansionNormalLayoutBinding binding;
        public NewsArticle item;

        /**
         * The listener is installed once per holder and reads item only when clicked, so it
         * follows whatever article the holder is later rebound to.
         */
        public NormalViewHolder(final ItemFloatingNewsExpansionNormalLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(new NormalClickListener(this, NewsAdapter.this));
        }

        /**
         * 数据绑定
         */
        void bindItem(NewsArticle item) {
            // Stored first so that a click on the row sees the article currently shown.
            this.item = item;
            Resources resources = binding.getRoot().getResources();
            binding.tvTitle.setText(item.title);
            // The read label formats the article's source into the suffix_read string resource.
            binding.tvRead.setText(resources.getString(R.string.suffix_read, item.source));
            binding.tvTime.setText(formatTimeAgo(NewsAdapter.this, item.publishTime));
            String[] imageUrls = item.imageUrls;
            // With at least one URL, the image view is shown and loaded from the first URL with a
            // placeholder, then the method returns. A null or empty array skips to hiding the
            // image view instead.
            if (imageUrls != null) {
                if (!(imageUrls.length == 0)) {
                    RImageView ivNewsPic = binding.ivNewsPic;
                    ViewExt.show(ivNewsPic);
                    Glide.with(binding.ivNewsPic)
                            .load(imageUrls[0])
                            .placeholder(R.drawable.img_news_placeholder)
                            .into(binding.ivNewsPic);
                    return;
                }
            }
            RImageView ivNewsPic = binding.ivNewsPic;
            ViewExt.hide(ivNewsPic);
        }
    }

    /**
     * 多图样式布局
     */
    public final class MultiPicViewHolder extends RecyclerView.ViewHolder {

        public final ItemFloatingNewsExpansionMultiPicLayoutBinding binding;
        public NewsArticle item;

        public MultiPicViewHolder(final ItemFloatingNewsExpansionMultiPicLayoutBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            binding.getRoot().setOnClickListener(new MultiPicClickListener(this, NewsAdapter.this));
        }

        /**
         * 数据绑定
         */
        void bindItem(NewsArticle item) {
            this.item = item;
            Resources resources = binding.getRoot().getResources();
            binding.tvTitle.setText(item.title);
            binding.tvRead.setText(resources.getString(R.string.suffix_read, item.source));
            binding.tvTime.setText(formatTimeAgo(NewsAdapter.this, item.publishTime));
            String[] imageUrls = item.imageUrls;
            if (imageUrls != null) {
                if (!(imageUrls.length == 0)) {
                    // When images exist, the picture group is shown and the second and third views
                    // are cleared first. This way a recycled row that earlier held more pictures
                    // does not keep them when this article has fewer.
                    Group groupPic = binding.groupPic;
                    ViewExt.show(groupPic);
                    Glide.with(binding.ivPic2).clear(binding.ivPic2);
                    Glide.with(binding.ivPic3).clear(binding.ivPic3);
                    int i = 0;
                    // Index 0 goes to ivPic1, 1 goes to ivPic2, and every later index goes to
                    // ivPic3. With four URLs, the third view is requested twice, and the fourth
                    // URL's request replaces the third.
                    for (String url : imageUrls) {
                        int index = i++;
                        if (index == 0) {
                            Glide.with(binding.ivPic1)
                                    .load(url)
                                    .placeholder(R.drawable.img_news_placeholder)
                                    .into(binding.ivPic1);
                        } else if (index == 1) {
                            Glide.with(binding.ivPic2)
                                    .load(url)
                                    .placeholder(R.drawable.img_news_placeholder)
                                    .into(binding.ivPic2);
                        } else {
                            Glide.with(binding.ivPic3)
                                    .load(url)
                                    .placeholder(R.drawable.img_news_placeholder)
                                    .into(binding.ivPic3);
                        }
                    }
                    return;
                }
            }
            // A null or empty image array hides the whole picture group.
            Group groupPic = binding.groupPic;
            ViewExt.hide(groupPic);
        }
    }
}
