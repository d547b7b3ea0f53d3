/*
 * Builds the short list of follow-up feature cards for a result page. loadData draws keys at
 * random from the companion's beanByType table. It asks the matching actionByType check whether
 * that feature is still cooling down, and skips cards in the same category as the calling
 * provider. It posts at most three surviving cards to items for the UI to observe. A key with no
 * entry in actionByType counts as not cooling down, so the two maps need matching keys.
 */
package app.result.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quavomex.server.ctshelper.R
import app.ui.base.BaseViewModel
import app.log.AppLog
import kotlinx.coroutines.launch
import java.util.Random

class PerResultViewModel : BaseViewModel() {

  /**
   * Updated once per loadData call. It can hold fewer than three cards, or none, when too few pass
   * the filters.
   */
  val items = MutableLiveData<List<PerResultBean>>()

  fun loadData(provider: ResultItemProvider) {
    viewModelScope.launch {
      val newList = arrayListOf<PerResultBean>()
      // Each key is removed after its turn, so it is drawn at most once. The loop ends after at
      // most as many draws as the table has keys, even if nothing is added.
      val valueList = beanByType.keys.toMutableList()
      while (newList.size < 3 && valueList.size > 0) {
        // A new Random is made for each draw; with one key left, the index is simply 0.
        val entryKey = valueList[if (valueList.size > 1) Random().nextInt(valueList.size) else 0]
        val c = beanByType[entryKey]!!
        AppLog.log("entryKey -> " + entryKey)
        // skip items still in cool-down, of the provider's own type, or already chosen
        val isAdd = newList.size < 3 && !(actionByType[entryKey]?.invoke() ?: false) && provider.type() != c.type && !newList.contains(c)
        // Example: for a provider whose type is CATEGORY_WIFI, RELAY, SECURITY and WEAK_WIFI are
        // always rejected. The cards then come from the six base features whose checks return
        // false.
        if (isAdd) {
          newList.add(c)
        }
        AppLog.log("entryKey -> " + entryKey + " ->>add " + isAdd)
        valueList.remove(entryKey)
      }
      // postValue delivers the list to observers on the main thread, whichever thread the
      // coroutine runs on.
      items.postValue(newList)
    }
  }

  companion object {
    /**
     * Card definitions keyed by feature type. Each bean's type field holds its category, which
     * loadData compares with provider.type().
     */
    val beanByType = mapOf<PerResultType, PerResultBean>( // CATEGORY_WIFI guide
      PerResultType.RELAY to PerResultBean(
        iconRes = R.drawable.ck_ic_relay,
        titleRes = R.string.per_ui_title_relay,
        subtitleRes = R.string.per_ui_subtitle_relay,
        type = PerResultBean.CATEGORY_WIFI,
        scene = PerResultType.RELAY.scene
      ),
      PerResultType.SECURITY to PerResultBean(
        iconRes = R.drawable.ck_ic_security_check,
        titleRes = R.string.per_ui_title_security_check,
        subtitleRes = R.string.per_ui_subtitle_security_check,
        type = PerResultBean.CATEGORY_WIFI,
        scene = PerResultType.SECURITY.scene
      ),
      PerResultType.WEAK_WIFI to PerResultBean(
        iconRes = R.drawable.ck_ic_weak_wifi,
        titleRes = R.string.per_ui_title_weak_wifi,
        subtitleRes = R.string.per_ui_subtitle_weak_wifi,
        type = PerResultBean.CATEGORY_WIFI,
        scene = PerResultType.WEAK_WIFI.scene
      ),

      // CATEGORY_BASE guide
      PerResultType.JUNK to PerResultBean(
        iconRes = R.drawable.ck_ic_junk_clean,
        titleRes = R.string.per_ui_title_junk,
        subtitleRes = R.string.per_ui_subtitle_junk,
        type = PerResultBean.CATEGORY_BASE,
        scene = PerResultType.JUNK.scene
      ),
      PerResultType.WIFI_LIST to PerResultBean(
        iconRes = R.drawable.ck_ic_wifi_list,
        titleRes = R.string.per_ui_title_wifi_list,
        subtitleRes = R.string.per_ui_subtitle_wifi_list,
        type = PerResultBean.CATEGORY_BASE,
        scene = PerResultType.WIFI_LIST.scene
      ),
      PerResultType.SIGNAL_BOOST to PerResultBean(
        iconRes = R.drawable.ck_ic_signal_booster,
        titleRes = R.string.per_ui_title_signal_booster,
        subtitleRes = R.string.per_ui_subtitle_signal_booster,
        type = PerResultBean.CATEGORY_BASE,
        scene = PerResultType.SIGNAL_BOOST.scene
      ),
      PerResultType.BATTERY_SAVER to PerResultBean(
        iconRes = R.drawable.ck_ic_battery_saver,
        titleRes = R.string.per_ui_title_battery_saver,
        subtitleRes = R.string.per_ui_subtitle_battery_saver,
        type = PerResultBean.CATEGORY_BASE,
        scene = PerResultType.BATTERY_SAVER.scene
      ),
      PerResultType.CPU_COOLER to PerResultBean(
        iconRes = R.drawable.ck_ic_cpu_cooler,
        titleRes = R.string.per_ui_title_cpu_cooler,
        subtitleRes = R.string.per_ui_subtitle_cpu_cooler,
        type = PerResultBean.CATEGORY_BASE,
        scene = PerResultType.CPU_COOLER.scene
      ),
      PerResultType.DEEP_CLEAN to PerResultBean(
        iconRes = R.drawable.ck_ic_deep_clean,
        titleRes = R.string.per_ui_title_deep_clean,
        subtitleRes = R.string.per_ui_subtitle_deep_clean,
        type = PerResultBean.CATEGORY_BASE,
        scene = PerResultType.DEEP_CLEAN.scene
      ),
    )

    /**
     * Returns null for a type that has no card in the table.
     */
    fun beanByType(type: PerResultType): PerResultBean? {
      return beanByType[type]
    }

    /**
     * A check returning true means the feature was done recently, so loadData leaves its card out.
     * The three Wi-Fi cards share CdWifiCheck, and JUNK and DEEP_CLEAN share CdTimeCheck, so each
     * group is in or out together. The constant-false entries never cool down.
     */
    private val actionByType = mapOf<PerResultType, () -> Boolean>( // need check
      PerResultType.RELAY to CdWifiCheck,
      PerResultType.SECURITY to CdWifiCheck,
      PerResultType.WEAK_WIFI to CdWifiCheck,

      PerResultType.JUNK to CdTimeCheck,
      PerResultType.BATTERY_SAVER to CdAppCheck,
      PerResultType.WIFI_LIST to { false },
      PerResultType.SIGNAL_BOOST to { false },
      PerResultType.CPU_COOLER to { false },
      PerResultType.DEEP_CLEAN to CdTimeCheck,
    )
  }
}
