/*
 * Fragment that plays the home optimization screen. initView sets a 500 ms shared-element enter
 * transition, binds the step list and two observers to the view model's live data, and hides the
 * result views. It then paints the header gradient and seeds three steps plus an unfinished flag.
 * Finally it posts a delayed message to the view model's timerHandler, which drives progress from
 * then on. StateAnimatorListener reaches this fragment's binding and onFinished to finish the flow
 * once the result animation ends.
 */
package app.home.main;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Message;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.AutoTransition;
import androidx.transition.ChangeTransform;
import androidx.transition.TransitionSet;

import com.airbnb.lottie.LottieAnimationView;
import com.quavomex.server.ctshelper.R;
import com.quavomex.server.ctshelper.function.main.HomeOptimizationState;

import events.EventTracker;
import app.databinding2.HomeBinding;
import app.lib.view.ViewUtils;
import app.ui.base2.BaseFragment;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class OptimizeFragment extends BaseFragment<HomeOptimizationViewModel, HomeBinding> {
    /**
     * Stays null until initView builds it with the fragment context.
     */
    public OptimizationAdapter adapter;
    public ArgbEvaluator colorEvaluator;
    public int[] endColors;
    /**
     * Drawable is set as topView's background, so changing its colors later recolors the header in
     * place.
     */
    public GradientDrawable gradientDrawable;
    /**
     * Nullable because the no-argument constructor passes null, so every caller must null-check
     * before invoking it.
     */
    public final Function0<Unit> onFinished;
    public int[] startColors;

    /**
     * Static accessor that gives StateAnimatorListener the fragment's binding.
     */
    public static final HomeBinding bindingOf(OptimizeFragment optimizeFragment) {
        return optimizeFragment.getBinding();
    }

    public OptimizeFragment(Function0<Unit> onFinished) {
        this.onFinished = onFinished;
        this.gradientDrawable = new GradientDrawable();
        this.startColors = new int[]{Color.parseColor("#FFFF415B"), Color.parseColor("#FFFF7D5C")};
        this.endColors = new int[]{Color.parseColor("#FF2461FF"), Color.parseColor("#FF86CDFF")};
        this.colorEvaluator = new ArgbEvaluator();
    }

    /**
     * Android recreates fragments through this constructor, and in that case no completion
     * callback is present.
     */
    public OptimizeFragment() {
        this(null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.per_fragment_home_optimization_layout;
    }

    @Override
    public Class<HomeOptimizationViewModel> getViewModelClass() {
        return HomeOptimizationViewModel.class;
    }

    @Override
    public void initView() {
        TransitionSet transitionSet = new TransitionSet();
        transitionSet.addTransition(new AutoTransition());
        transitionSet.addTransition(new ChangeTransform());
        transitionSet.setDuration(500);
        setSharedElementEnterTransition(transitionSet);
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        this.adapter = new OptimizationAdapter(requireContext);
        RecyclerView recyclerView = getBinding().recyclerView;
        Context requireContext2 = requireContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext2));
        getBinding().recyclerView.setAdapter(this.adapter);
        // Both observers follow the fragment's lifecycle, so they receive the values set further
        // down once the fragment is active.
        getViewModel().finishedLive.observe(this, new ProtectionStateObserver(this));
        getViewModel().optimizationItems.observe(this, new OptimizationListObserver(this));
        // Title, content and target Lottie start transparent and hidden, leaving only the loading
        // animation visible until the result phase shows them.
        getBinding().loadingAnimation.setAlpha(1.0f);
        getBinding().tvStateTitle.setAlpha(0.0f);
        getBinding().tvStateContent.setAlpha(0.0f);
        getBinding().targetLottieView.setAlpha(0.0f);
        TextView textView = getBinding().tvStateTitle;
        Intrinsics.checkNotNullExpressionValue(textView, "binding.tvStateTitle");
        ViewUtils.hide(textView);
        TextView textView2 = getBinding().tvStateContent;
        Intrinsics.checkNotNullExpressionValue(textView2, "binding.tvStateContent");
        ViewUtils.hide(textView2);
        LottieAnimationView lottieAnimationView = getBinding().targetLottieView;
        Intrinsics.checkNotNullExpressionValue(lottieAnimationView, "binding.targetLottieView");
        ViewUtils.hide(lottieAnimationView);
        // The header starts with startColors, and endColors is not applied here.
        this.gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        this.gradientDrawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
        this.gradientDrawable.setColors(this.startColors);
        getBinding().topView.setBackground(this.gradientDrawable);
        // Seed the optimization steps and schedule the first progress message
        HomeOptimizationViewModel viewModel = getViewModel();
        ArrayList<HomeOptimizationInfo> items = new ArrayList<>();
        // Only the first step starts in LOADING, and the other two start as NORMAL.
        HomeOptimizationState loadingState = HomeOptimizationState.LOADING;
        items.add(new HomeOptimizationInfo("增强WiFi加密算法", "提升隐私保护级别", loadingState));
        HomeOptimizationState normalState = HomeOptimizationState.NORMAL;
        items.add(new HomeOptimizationInfo("清除恶意程序、病毒", "减小网络安全风险", normalState));
        items.add(new HomeOptimizationInfo("开启长效防护机制", "实时防护，及时处理风险", normalState));
        viewModel.optimizationItems.setValue(items);
        // Reset to FALSE so the finished observer starts from the unfinished state on every
        // initView.
        viewModel.finishedLive.setValue(Boolean.FALSE);
        // obtainMessage binds the message to timerHandler, so after 2000 ms it reaches that
        // handler with what and arg1 both set to 1.
        Message message = viewModel.timerHandler.obtainMessage();
        Intrinsics.checkNotNullExpressionValue(message, "mHandler.obtainMessage()");
        message.what = 1;
        message.arg1 = 1;
        viewModel.timerHandler.sendMessageDelayed(message, 2000L);
        EventTracker.track("event_protect_page_show");
    }
}
