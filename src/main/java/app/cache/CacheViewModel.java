/*
 * View model that exposes a mutable map from integer keys to cache entries, which callers read and
 * write directly.
 */
package app.cache;

import android.util.ArrayMap;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class CacheViewModel extends ViewModel {
    public final ArrayMap<Integer, CacheEntry> cacheMap;

    public CacheViewModel() {
        // 创建后未保存的 LiveData
        new MutableLiveData<>();
        cacheMap = new ArrayMap<>();
    }
}
