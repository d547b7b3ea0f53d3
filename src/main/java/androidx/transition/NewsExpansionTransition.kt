/*
 * Animates a change to a FloatingNewsCollapseView by moving bitmap snapshots drawn in an overlay
 * instead of the live views. Both capture hooks record the same keys for each view:
 * parent-relative bounds, parent, and on-screen position. createAnimator then snapshots the start
 * parent's root_layout and the end parent's iv_news_background and adds them to the overlay of the
 * scene root's grandparent. It plays a 300 ms move-and-level stage, then a 200 ms stage driven
 * through AnimatorUpdateBinder. The real end view stays at alpha 0 until the set ends, when it is
 * restored and both drawables are removed.
 */
package androidx.transition

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.Drawable
import android.util.Property
import android.view.Gravity
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.core.view.ViewCompat
import app.animation.AnimatorUpdateBinder
import app.animation.LevelAnimationListener
import com.evvavex.wifi.dialog.R
import com.evvavex.wifi.dialog.news.FloatingNewsCollapseView
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt
import com.quavomex.server.ctshelper.util.DecodeUtil

class NewsExpansionTransition : Transition() {

    /**
     * Reused buffer for getLocationOnScreen, so captureValues copies both entries into the values
     * map right after each call.
     */
    private val screenLocation = IntArray(2)

    // Moves a drawable to the given top-left corner while keeping its size
    private val positionProperty = object : Property<Drawable, PointF>(PointF::class.java, "position") {
        // Always returns null, so this property cannot report a drawable's current position.
        override fun get(drawable: Drawable): PointF? {
            return null
        }

        // Rounds the point and keeps the current size, e.g. bounds 0,0,100,50 with point (20.6,
        // 10.2) become 21,10,121,60.
        override fun set(drawable: Drawable, topLeft: PointF) {
            val x = topLeft.x.roundToInt()
            val y = topLeft.y.roundToInt()
            drawable.setBounds(x, y, x + drawable.bounds.width(), y + drawable.bounds.height())
        }
    }

    /**
     * Start and end capture store the same keys, so createAnimator can read both maps the same
     * way.
     */
    override fun captureEndValues(transitionValues: TransitionValues) {
        captureValues(transitionValues)
    }

    override fun captureStartValues(transitionValues: TransitionValues) {
        captureValues(transitionValues)
    }

    override fun createAnimator(
        sceneRoot: ViewGroup,
        startValues: TransitionValues?,
        endValues: TransitionValues?
    ): Animator? {
        // With either state missing there is nothing to interpolate, so no animator is made.
        if (startValues == null || endValues == null) return null
        val startParams = startValues.values
        val endParams = endValues.values
        // A view that captureValues skipped has no parent entry, so it stops here with no
        // animator.
        val startParent = startParams["android:changeBounds:parent"] as ViewGroup?
        val endParent = endParams["android:changeBounds:parent"] as ViewGroup?
        if (startParent == null || endParent == null) return null
        val newView = endValues.view
        // Only this end view type is animated; any other end view reaches the final return null.
        if (newView is FloatingNewsCollapseView) {
            // These casts rely on the parent check above: captureValues writes the parent and both
            // window coordinates together.
            val startX = startParams["android:changeBounds:windowX"] as Int
            val startY = startParams["android:changeBounds:windowY"] as Int

            val endX = endParams["android:changeBounds:windowX"] as Int
            val endY = endParams["android:changeBounds:windowY"] as Int

            // Only width and height of these parent-relative bounds are used; placement comes from
            // the screen coordinates.
            val startBounds = startParams[PROP_BOUNDS] as Rect
            val endBounds = endParams[PROP_BOUNDS] as Rect
            // The start image comes from the start parent's root_layout and the end image from the
            // end parent's iv_news_background.
            val startBitmap = DecodeUtil.viewToBitmap(startParent.findViewById(R.id.root_layout))
            val endBitmap = DecodeUtil.viewToBitmap(endParent.findViewById(R.id.iv_news_background))
            // Clipped from the top along the vertical axis, so a lower level shows less of the
            // image and trims it from the bottom.
            val startDrawable = ClipDrawable(BitmapDrawable(startBitmap), Gravity.TOP, ClipDrawable.VERTICAL)
            val endDrawable = BitmapDrawable( endBitmap)
            // Each drawable sits at its view's screen position with its captured size.
            startDrawable.bounds = Rect(startX, startY, startX + startBounds.width(), startY + startBounds.height())
            endDrawable.bounds = Rect(endX, endY, endX + endBounds.width(), endY + endBounds.height())
           // Needs the scene root's grandparent as overlay host; if it is missing, nothing has
           // been added to an overlay yet.
           val parent = sceneRoot.parent?.parent?:return null
            val group = parent as ViewGroup
            group.overlay.add(startDrawable)
            group.overlay.add(endDrawable)
            group.invalidate()
            // full level: the clip shows the whole drawable
            startDrawable.level = 10000
            val set = AnimatorSet()
            var adapter: Animator
            val movementAnimator = AnimatorSet()
            // A shared mutable int for the level listener; it stays 0 unless the branch below sets
            // it.
            val startLevel = Ref.IntRef()
            // Chosen when the end top falls strictly inside the start image's vertical span, e.g.
            // startY 100 and height 600 accept endY 101 to 699; the end drawable then starts fully
            // transparent.
            if (endY in (startY + 1)..(startY + startBounds.height() - 1)) {
                // The multiply runs before the division, e.g. 400 * 10000 / 600 gives 6666.
                startLevel.element = endBounds.height() * 10000 / startBounds.height()
                endDrawable.alpha = 0
            }

            // A 300 ms driver from 0 to 1 whose updates go to LevelAnimationListener with
            // startLevel and both drawables.
            adapter = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 300
              interpolator = AccelerateDecelerateInterpolator()
                addUpdateListener(LevelAnimationListener(startLevel, endDrawable, startDrawable))
            }
            // The level driver and the path movement share duration and interpolator, so they
            // progress in step.
            movementAnimator.playTogether(adapter,
                    ObjectAnimatorUtils.ofPointF(startDrawable,
                       positionProperty,
                        pathMotion.getPath(startX.toFloat(), startY.toFloat(), endX.toFloat(), endY.toFloat())).apply {
                       duration = 300
                       interpolator = AccelerateDecelerateInterpolator()
                    })
             // The overlay drawables stand in for the real end view, which is hidden at start; at
             // end it is shown again and both drawables leave the overlay.
             set.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    newView.alpha = 0f
                }

                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    newView.alpha = 1f
                    group.overlay.remove(startDrawable)
                    group.overlay.remove(endDrawable)
                }
            })
          // The second stage starts only after the whole movement set finishes and passes
          // endDrawable and the new view to AnimatorUpdateBinder.
          set.playSequentially(
                  movementAnimator,
                  ValueAnimator.ofFloat(0f, 1f).apply {
                      duration = 200
                      interpolator = DecelerateInterpolator()
                      addUpdateListener(AnimatorUpdateBinder(endDrawable, newView))
                  })
            return set
        }
        return null
    }

    private fun captureValues(transitionValues: TransitionValues) {
        val view = transitionValues.view
        // A view is skipped only if it is both not laid out and 0 by 0; a sized view is captured
        // even before layout.
        if (!ViewCompat.isLaidOut(view) && view.width == 0 && view.height == 0) {
            return
        }
        // Stored relative to the parent; createAnimator uses only its width and height.
        transitionValues.values[PROP_BOUNDS] = Rect(view.left, view.top, view.right, view.bottom)
        transitionValues.values["android:changeBounds:parent"] = transitionValues.view.parent
        transitionValues.view.getLocationOnScreen(screenLocation)
        transitionValues.values["android:changeBounds:windowX"] = screenLocation[0]
        transitionValues.values["android:changeBounds:windowY"] = screenLocation[1]
    }

    /**
     * Fixed at 500 ms, whatever duration is set on the transition.
     */
    override fun getDuration(): Long {
        return 500L
    }

    companion object {
        /**
         * Key under which captureValues stores the parent-relative bounds.
         */
        private const val PROP_BOUNDS = "news:changeBounds:bounds"
    }
}
