/*
 * Replaces the activity adapter's data with each emitted value, which must be a mutable list of
 * multi-item entities; a null value fails the cast to a non-null list.
 */
package app.camera.anim

import androidx.lifecycle.Observer
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.quavomex.server.ctshelper.function.camera.PerCameraResultListActivity

class CameraResultObserver(private val activity: PerCameraResultListActivity) : Observer<Any?> {
    override fun onChanged(list: Any?) {
        activity.adapter.setNewData(list as MutableList<MultiItemEntity>)
    }
}
