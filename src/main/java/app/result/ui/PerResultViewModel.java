package app.result.ui;

import androidx.lifecycle.MutableLiveData;

import com.quavomex.server.ctshelper.App;
import com.quavomex.server.ctshelper.base.PerBaseAdViewModel;
import com.quavomex.server.ctshelper.function.result.PerResultType;
import com.quavomex.server.ctshelper.function.result.PerResultViewModel$Companion$initCdCheck$1;
import com.quavomex.server.ctshelper.function.result.PerResultViewModel$Companion$initCdCheck$2;
import com.quavomex.server.ctshelper.function.result.PerResultViewModel$Companion$initCdCheck$3;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PerResultViewModel extends PerBaseAdViewModel {
    /**
     * Companion, beanByType and actionByType are declared above the static block, so they are set
     * before it runs. Moving them below it would leave them null there.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Rows keep the order in which the static block puts them.
     */
    public static final LinkedHashMap<PerResultType, PerResultBean> beanByType = new LinkedHashMap<>();
    /**
     * Holds the per-type checks added by initCdCheck. Only three types get one.
     */
    public static final Map<PerResultType, Function0<Boolean>> actionByType = new LinkedHashMap();
    public final MutableLiveData<List<PerResultBean>> items = new MutableLiveData<>();

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }

        public static final void initCdCheck(Companion companion) {
            Map<PerResultType, Function0<Boolean>> map = PerResultViewModel.actionByType;
            // put replaces any existing entry, so calling this again does not add duplicates.
            map.put(PerResultType.DEEP_ACC, PerResultViewModel$Companion$initCdCheck$1.INSTANCE);
            map.put(PerResultType.SUPER_POWER_SAVE, PerResultViewModel$Companion$initCdCheck$2.INSTANCE);
            map.put(PerResultType.SECURITY_CHECK, PerResultViewModel$Companion$initCdCheck$3.INSTANCE);
        }
    }

    static {
        LinkedHashMap<PerResultType, PerResultBean> linkedHashMap = beanByType;
        PerResultType perResultType = PerResultType.NETWORK_DEVICES;
        linkedHashMap.put(perResultType, new PerResultBean(2131231419, 2131821471, 2131821465, perResultType, null, 16));
        PerResultType perResultType2 = PerResultType.NETWORK_VELOCITY;
        linkedHashMap.put(perResultType2, new PerResultBean(2131231420, 2131821472, 2131821466, perResultType2, null, 16));
        PerResultType perResultType3 = PerResultType.SECURITY_CHECK;
        linkedHashMap.put(perResultType3, new PerResultBean(2131231422, 2131821475, 2131821469, perResultType3, null, 16));
        PerResultType perResultType4 = PerResultType.SUPER_POWER_SAVE;
        linkedHashMap.put(perResultType4, new PerResultBean(2131231421, 2131821474, 2131821468, perResultType4, null, 16));
        PerResultType perResultType5 = PerResultType.PHONE_NUMBER_QUERY;
        linkedHashMap.put(perResultType5, new PerResultBean(2131231423, 2131821473, 2131821467, perResultType5, null, 16));
        // DEEP_ACC gets a row only if App.isVerified is false at class load. This runs once, so
        // later changes to the flag are not seen.
        if (!App.isVerified) {
            PerResultType perResultType6 = PerResultType.DEEP_ACC;
            linkedHashMap.put(perResultType6, new PerResultBean(2131231418, 2131821470, 2131821464, perResultType6, null, 16));
        }
        // actionByType holds a DEEP_ACC check even when beanByType has no DEEP_ACC row.
        Companion.initCdCheck(Companion);
    }
}
