/*
 * Chooses the suggestion rows shown on the result page. A static map from each feature type to its
 * row bean is filled once, in insertion order, when the class loads. The deep acceleration row is
 * added only when App.isVerified is false. A second static map links three types to cooldown
 * checks; a check that returns true keeps its row out. loadData draws rows at random from the
 * first map, filters them against those checks and the opening page's own type, and posts at most
 * three to items.
 */
package app.result.ui;

import androidx.lifecycle.MutableLiveData;

import com.quavomex.server.ctshelper.R;
import com.quavomex.server.ctshelper.App;
import com.quavomex.server.ctshelper.base.PerBaseAdViewModel;
import com.quavomex.server.ctshelper.function.result.PerResultType;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

import app.log.AppLog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class PerResultViewModel extends PerBaseAdViewModel {
    public static final Companion Companion = new Companion(null);
    /**
     * Shared by every instance and written only by the static block. Its keys are the only
     * candidates loadData can draw.
     */
    public static final LinkedHashMap<PerResultType, PerResultBean> beanByType = new LinkedHashMap<>();
    /**
     * A type with no entry here is never held back by a cooldown.
     */
    public static final Map<PerResultType, Function0<Boolean>> actionByType = new LinkedHashMap();
    /**
     * loadData uses postValue, so it may run off the main thread; observers such as
     * ResultListObserver receive the list on the main thread.
     */
    public final MutableLiveData<List<PerResultBean>> items = new MutableLiveData<>();

    /**
     * Picks up to three rows in random order, leaving out those whose check says they are cooling
     * down and those of the provider's own type, and posts them to items.
     */
    public final void loadData(ResultItemProvider provider) {
        List<PerResultBean> newList = new ArrayList<>();
        // loadData works on a copy of the keys, so it can remove each draw without touching the
        // shared map.
        List<PerResultType> valueList = new ArrayList<>(beanByType.keySet());
        // Each pass removes one key, so the loop ends after at most beanByType.size passes.
        while (newList.size() < 3 && valueList.size() > 0) {
            // The bound is the list size, so any remaining key, the last one too, can be picked.
            PerResultType entryKey = valueList.get(new Random().nextInt(valueList.size()));
            PerResultBean bean = beanByType.get(entryKey);
            AppLog.log("entryKey -> " + entryKey);
            Function0<Boolean> check = actionByType.get(entryKey);
            // A row is kept only when three things hold: its check is absent or returns false, its
            // type differs from the opening page's type, and an equal bean is not already listed.
            // For example, when the page is opened from the security check, drawing SECURITY_CHECK
            // adds nothing and the loop draws again.
            boolean isAdd = !(check != null && check.invoke()) && provider.type() != bean.type && !newList.contains(bean);
            if (isAdd) {
                newList.add(bean);
            }
            AppLog.log("entryKey -> " + entryKey + " ->>add " + isAdd);
            valueList.remove(entryKey);
        }
        // If fewer than three rows pass the filters, the posted list is shorter and may be empty.
        this.items.postValue(newList);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }

        /**
         * Called once from the static block, after beanByType is filled. Each put replaces any
         * earlier check for that type.
         */
        public static final void initCdCheck(Companion companion) {
            Map<PerResultType, Function0<Boolean>> map = PerResultViewModel.actionByType;
            map.put(PerResultType.DEEP_ACC, CdTimeCheck.INSTANCE);
            map.put(PerResultType.SUPER_POWER_SAVE, CdAppCheck.INSTANCE);
            map.put(PerResultType.SECURITY_CHECK, CdWifiCheck.INSTANCE);
        }
    }

    static {
        LinkedHashMap<PerResultType, PerResultBean> linkedHashMap = beanByType;
        PerResultType perResultType = PerResultType.NETWORK_DEVICES;
        // The constructor does not store the last two arguments, null and 16.
        linkedHashMap.put(perResultType, new PerResultBean(R.drawable.per_result_ic_devices, R.string.per_result_title_devices, R.string.per_result_btn_devices, perResultType, null, 16));
        PerResultType perResultType2 = PerResultType.NETWORK_VELOCITY;
        linkedHashMap.put(perResultType2, new PerResultBean(R.drawable.per_result_ic_velocity, R.string.per_result_title_velocity, R.string.per_result_btn_velocity, perResultType2, null, 16));
        PerResultType perResultType3 = PerResultType.SECURITY_CHECK;
        linkedHashMap.put(perResultType3, new PerResultBean(R.drawable.per_result_ic_sec_check, R.string.per_result_title_sec_check, R.string.per_result_btn_sec_check, perResultType3, null, 16));
        PerResultType perResultType4 = PerResultType.SUPER_POWER_SAVE;
        linkedHashMap.put(perResultType4, new PerResultBean(R.drawable.per_result_ic_battery, R.string.per_result_title_battery, R.string.per_result_btn_battery, perResultType4, null, 16));
        PerResultType perResultType5 = PerResultType.PHONE_NUMBER_QUERY;
        linkedHashMap.put(perResultType5, new PerResultBean(R.drawable.per_result_ic_phone, R.string.per_result_title_phone, R.string.per_result_btn_phone, perResultType5, null, 16));
        // DEEP_ACC keeps its cooldown entry either way. loadData only looks up keys taken from
        // beanByType, so that check is consulted only when the row exists.
        if (!App.isVerified) {
            PerResultType perResultType6 = PerResultType.DEEP_ACC;
            linkedHashMap.put(perResultType6, new PerResultBean(R.drawable.per_result_ic_deep_acc, R.string.per_result_title_deep_acc, R.string.per_result_btn_deep_acc, perResultType6, null, 16));
        }
        Companion.initCdCheck(Companion);
    }
}
