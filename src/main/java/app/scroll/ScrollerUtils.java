/*
 * Static helpers that find which view really scrolls under a ConsecutiveScrollerLayout setup and
 * measure how far it can still move vertically. getCurrentScroller first swaps a view for its
 * scrollChild, then follows ScrollContainer delegates, and nearly every other method measures that
 * final view. canScrollInDirection decides the answer, and the distance helpers use it as a gate
 * before reading offset, range and extent. When a view does not implement ScrollingView, those
 * values come from View's protected compute methods via reflection, falling back to scrollY or
 * height. The tempRect field is shared scratch space for all RecyclerView checks.
 */
package app.scroll;

import android.graphics.Rect;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.core.view.ScrollingView;
import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.consecutivescroller.ConsecutiveScrollerLayout;

import java.lang.reflect.Method;
import java.util.List;

public class ScrollerUtils {
    /**
     * Reused by each RecyclerView bounds check instead of allocating; its contents are only
     * meaningful until the next call overwrites them.
     */
    public static final Rect tempRect = new Rect();

    // Adds the view and, recursively, its children that are scroll-enabled and contain the screen point.
    public static void collectScrollableViews(List<View> list, View view, int x, int y) {
        // A disabled or missed view stops the recursion, so none of its children are visited even
        // if they contain the point.
        if (!isScrollEnabled(view) || !isPointInView(view, x, y)) {
            return;
        }
        list.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                collectScrollableViews(list, viewGroup.getChildAt(i), x, y);
            }
        }
    }

    public static boolean canScrollInAnyDirection(View view) {
        // Direction 1 means toward the bottom and -1 toward the top, matching
        // View.canScrollVertically.
        return isScrollEnabled(view) && (canScrollInDirection(view, 1) || canScrollInDirection(view, -1));
    }

    public static boolean canScrollInDirection(View view, int direction) {
        View currentScroller = getCurrentScroller(view);
        // A GONE scroller takes no space, so it is reported as unable to scroll either way.
        if (currentScroller.getVisibility() == View.GONE) {
            return false;
        }
        if (currentScroller instanceof AbsListView) {
            return ((AbsListView) currentScroller).canScrollList(direction);
        }
        if (currentScroller instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) currentScroller;
            // If the list has room to scroll forward horizontally or upward, yet refuses the asked
            // vertical direction, that refusal stands; otherwise the answer comes from the item
            // layout checks below.
            if ((recyclerView.canScrollHorizontally(1) || recyclerView.canScrollVertically(-1)) && !recyclerView.canScrollVertically(direction)) {
                return false;
            }
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            // Without a layout manager, an adapter or at least one item there is nothing to scroll
            // to.
            if (layoutManager == null || adapter == null || adapter.getItemCount() <= 0) {
                return false;
            }
            // The edge item is not laid out, so there is still content in that direction.
            int edgePosition = direction > 0 ? adapter.getItemCount() - 1 : 0;
            if (layoutManager.findViewByPosition(edgePosition) == null) {
                return true;
            }
            int childCount = recyclerView.getChildCount();
            if (direction > 0) {
                // Scanning from the last child finds content cut off at the bottom. With height
                // 1000 and bottom padding 20, a child whose decorated bottom is 1010 exceeds 980
                // and returns true.
                for (int i = childCount - 1; i >= 0; i--) {
                    recyclerView.getDecoratedBoundsWithMargins(recyclerView.getChildAt(i), tempRect);
                    if (tempRect.bottom > recyclerView.getHeight() - recyclerView.getPaddingBottom()) {
                        return true;
                    }
                }
                return false;
            }
            // Upward, any child whose decorated top sits above the top padding means content is
            // hidden above.
            for (int i = 0; i < childCount; i++) {
                recyclerView.getDecoratedBoundsWithMargins(recyclerView.getChildAt(i), tempRect);
                if (tempRect.top < recyclerView.getPaddingTop()) {
                    return true;
                }
            }
            return false;
        }
        // Any other view type relies on the framework's own vertical scroll check.
        return currentScroller.canScrollVertically(direction);
    }

    public static int getVerticalScrollOffset(View scroller) {
        View view = getCurrentScroller(scroller);
        // ScrollingView exposes the offset publicly, so reflection is needed only for other views.
        if (view instanceof ScrollingView) {
            return ((ScrollingView) view).computeVerticalScrollOffset();
        }
        try {
            // The method is protected on View, so it is called through reflection; any failure
            // prints the trace and falls back to scrollY.
            Method method = View.class.getDeclaredMethod("computeVerticalScrollOffset");
            method.setAccessible(true);
            Object result = method.invoke(view);
            if (result != null) {
                return (Integer) result;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view.getScrollY();
    }

    public static int getVerticalScrollRange(View scroller) {
        View view = getCurrentScroller(scroller);
        if (view instanceof ScrollingView) {
            return ((ScrollingView) view).computeVerticalScrollRange();
        }
        try {
            Method method = View.class.getDeclaredMethod("computeVerticalScrollRange");
            method.setAccessible(true);
            Object result = method.invoke(view);
            if (result != null) {
                return (Integer) result;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Without a computed range, the view's height serves as its whole scrollable range.
        return view.getHeight();
    }

    public static int getPointerScreenX(View view, MotionEvent motionEvent, int pointerIndex) {
        // From Android Q a per-pointer raw screen coordinate exists; older versions add the view's
        // screen position to the local one, so a view at screen x 100 with pointer x 25 gives 125.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return (int) motionEvent.getRawX(pointerIndex);
        }
        int[] iArr = new int[2];
        view.getLocationOnScreen(iArr);
        return (int) (motionEvent.getX(pointerIndex) + iArr[0]);
    }

    public static int getPointerScreenY(View view, MotionEvent motionEvent, int pointerIndex) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return (int) motionEvent.getRawY(pointerIndex);
        }
        int[] iArr = new int[2];
        view.getLocationOnScreen(iArr);
        return (int) (motionEvent.getY(pointerIndex) + iArr[1]);
    }

    public static int getRemainingVerticalScroll(View view) {
        // A disabled view, or one already at its bottom edge, has nothing left to scroll down.
        if (!isScrollEnabled(view) || !canScrollInDirection(view, 1)) {
            return 0;
        }
        // Remaining content below the top of the viewport: range 3000 with offset 1000 leaves
        // 2000.
        int verticalScrollRange = getVerticalScrollRange(view) - getVerticalScrollOffset(view);
        View currentScroller = getCurrentScroller(view);
        int computeVerticalScrollExtent;
        if (currentScroller instanceof ScrollingView) {
            computeVerticalScrollExtent = ((ScrollingView) currentScroller).computeVerticalScrollExtent();
        } else {
            Integer extent = null;
            try {
                Method method = View.class.getDeclaredMethod("computeVerticalScrollExtent");
                method.setAccessible(true);
                Object result = method.invoke(currentScroller);
                if (result != null) {
                    extent = (Integer) result;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // When reflection fails, the view's height stands in for the visible extent.
            computeVerticalScrollExtent = extent != null ? extent : currentScroller.getHeight();
        }
        // Subtracting the visible extent gives the hidden part; 2000 minus an 800 extent is 1200.
        // The floor of 1 keeps a positive result once canScrollInDirection has said down is
        // possible, even if the numbers say otherwise.
        return Math.max(verticalScrollRange - computeVerticalScrollExtent, 1);
    }

    public static View resolveScrollerView(View view) {
        if (view != null) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if (layoutParams instanceof ConsecutiveScrollerLayout.LayoutParams) {
                // A child named by the layout params' scrollChild id replaces the view; if it is
                // not found the view itself is used, and null stays null.
                View viewById = view.findViewById(((ConsecutiveScrollerLayout.LayoutParams) layoutParams).scrollChild);
                if (viewById != null) {
                    return viewById;
                }
            }
        }
        return view;
    }

    public static int getUpwardScrollDistance(View view) {
        if (!isScrollEnabled(view) || !canScrollInDirection(view, -1)) {
            return 0;
        }
        // The upward distance is returned negative: offset 300 gives -300, and an offset of 0
        // still gives -1 because scrolling up was reported possible.
        return Math.min(-getVerticalScrollOffset(view), -1);
    }

    // Follows nested scroll containers down to the view that actually scrolls.
    public static View getCurrentScroller(View view) {
        View scroller = resolveScrollerView(view);
        while (scroller instanceof ScrollContainer) {
            View next = ((ScrollContainer) scroller).getCurrentScrollerView();
            // A container that names itself as its scroller ends the walk instead of looping
            // forever.
            if (scroller == next) {
                break;
            }
            scroller = next;
        }
        return scroller;
    }

    public static boolean isInConsecutiveLayout(View view) {
        // Climbs until the parent is a ConsecutiveScrollerLayout or is no longer a ViewGroup,
        // leaving view as the ancestor that is a direct child of that layout.
        while ((view.getParent() instanceof ViewGroup) && !(view.getParent() instanceof ConsecutiveScrollerLayout)) {
            view = (View) view.getParent();
        }
        if (view.getParent() instanceof ConsecutiveScrollerLayout) {
            // Only that direct child's isConsecutive flag decides the result, not the flag of the
            // starting view.
            return isScrollEnabled(view);
        }
        return false;
    }

    public static boolean isScrollEnabled(View view) {
        if (view == null) {
            return false;
        }
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Views laid out by other parents have no flag and always count as enabled; only null
        // counts as disabled.
        if (!(layoutParams instanceof ConsecutiveScrollerLayout.LayoutParams)) {
            return true;
        }
        return ((ConsecutiveScrollerLayout.LayoutParams) layoutParams).isConsecutive;
    }

    public static boolean isPointInView(View view, int x, int y) {
        if (view == null) {
            return false;
        }
        int[] iArr = new int[2];
        view.getLocationOnScreen(iArr);
        int left = iArr[0];
        int top = iArr[1];
        // Bounds use measured size, not the laid-out size.
        int right = view.getMeasuredWidth() + left;
        int bottom = view.getMeasuredHeight() + top;
        // Both edges are inclusive, so a 100-pixel-wide view at left 0 accepts x from 0 through
        // 100.
        return x >= left && x <= right && y >= top && y <= bottom;
    }
}
