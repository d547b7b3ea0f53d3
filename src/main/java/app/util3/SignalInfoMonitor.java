/*
 * Tracks mobile signal details in a SimInfo held by a shared AtomicReference. A
 * SignalStrengthListener is given that reference and, on each signal change, writes dBm and level
 * into the held SimInfo. getSimInfo creates a default SimInfo when the reference is empty. A null
 * reading or any failure while reading clears the reference, so the next good reading starts again
 * from defaults. SimInfo is a mutable value type whose equals and hashCode cover all five fields.
 */
package app.util3;

import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import androidx.lifecycle.MutableLiveData;


import app.util.StringUtils;

import kotlin.jvm.internal.Intrinsics;

import app.log.AppLog;

import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicReference;

public final class SignalInfoMonitor {
    public static final SignalInfoMonitor INSTANCE = new SignalInfoMonitor();
    public static final AtomicReference<SimInfo> simInfoRef = new AtomicReference<>();

    static {
        new AtomicReference<>();
        new AtomicReference<>();
        new MutableLiveData<>();
    }

    /**
     * Returns the held SimInfo. If the reference is empty, it creates a default one, stores it and
     * returns it, so callers get a non-null instance after a clear.
     */
    public static final SimInfo getSimInfo(SignalInfoMonitor signalInfoMonitor, AtomicReference atomicReference) {
        SimInfo simInfo = (SimInfo) atomicReference.get();
        if (simInfo != null) {
            return simInfo;
        }
        // Mask 31 sets bits 1, 2, 4, 8 and 16, so every passed argument is replaced: dbm 0,
        // netType and carrier null, level 0, connected true.
        SimInfo info = new SimInfo(null, null, null, 0, false, 31);
        atomicReference.set(info);
        return info;
    }

    public static final class SignalStrengthListener extends PhoneStateListener {
        public final AtomicReference<SimInfo> infoRef;

        /**
         * The TelephonyManager is only null-checked and is not kept.
         */
        public SignalStrengthListener(AtomicReference<SimInfo> atomicReference, TelephonyManager telephonyManager) {
            Intrinsics.checkNotNullParameter(atomicReference, "mInfo");
            Intrinsics.checkNotNullParameter(telephonyManager, "tm");
            this.infoRef = atomicReference;
        }

        @Override // android.telephony.PhoneStateListener
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            super.onSignalStrengthsChanged(signalStrength);
            // A null reading clears the shared SimInfo. The next non-null reading recreates a
            // default one through getSimInfo.
            if (signalStrength == null) {
                this.infoRef.set(null);
                return;
            }
            AppLog.log(Intrinsics.stringPlus("sim::dbm", Boolean.valueOf(signalStrength.isGsm())));
            try {
                // getDbm is looked up reflectively
                Method method = SignalStrength.class.getMethod("getDbm", new Class[0]);
                // The reflective result is cast to Integer and stored. If lookup or invocation
                // throws, control jumps to the catch before level is written, so that update sets
                // neither field.
                SignalInfoMonitor.getSimInfo(SignalInfoMonitor.INSTANCE, this.infoRef).dbm = (Integer) method.invoke(signalStrength, new Object[0]);
                SignalInfoMonitor.getSimInfo(SignalInfoMonitor.INSTANCE, this.infoRef).level = signalStrength.getLevel();
            } catch (Throwable th) {
                try {
                    th.printStackTrace();
                    this.infoRef.set(null);
                } catch (Exception unused) {
                    this.infoRef.set(null);
                }
            }
        }
    }

    /**
     * Mutable snapshot of signal state. Its public fields are written directly by the listener
     * after creation.
     */
    public static final class SimInfo {
        public String carrier;
        public boolean connected;
        public Integer dbm;
        public int level;
        public String netType;

        public SimInfo() {
            this(null, null, null, 0, false, 31);
        }

        // defaultsMask is a bit mask of the arguments that take their default value
        public SimInfo(Integer dbm, String netType, String carrier, int level, boolean connected, int defaultsMask) {
            // Each mask bit replaces one argument: 1 sets dbm to 0, 2 sets netType to null, 4 sets
            // carrier to null, 8 sets level to 0, 16 sets connected to true. For example, mask 9
            // sets dbm and level to 0 and keeps the other three as passed.
            dbm = (defaultsMask & 1) != 0 ? Integer.valueOf(0) : dbm;
            int netTypeDefault = defaultsMask & 2;
            int carrierDefault = defaultsMask & 4;
            level = (defaultsMask & 8) != 0 ? 0 : level;
            connected = (defaultsMask & 16) != 0 ? true : connected;
            this.dbm = dbm;
            this.netType = netTypeDefault != 0 ? null : netType;
            this.carrier = carrierDefault != 0 ? null : carrier;
            this.level = level;
            this.connected = connected;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SimInfo)) {
                return false;
            }
            SimInfo simInfo = (SimInfo) obj;
            // Intrinsics.areEqual treats two nulls as equal, so two default instances with null
            // netType and carrier compare equal.
            if (!Intrinsics.areEqual(this.dbm, simInfo.dbm) || !Intrinsics.areEqual(this.netType, simInfo.netType) || !Intrinsics.areEqual(this.carrier, simInfo.carrier) || this.level != simInfo.level || this.connected != simInfo.connected) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int i = 0;
            // Mixes dbm, netType, carrier, level and connected with multiplier 31, counting null
            // as 0 and connected as 1 or 0. Equal instances therefore hash equally.
            int hashCode = (this.dbm == null ? 0 : this.dbm.hashCode()) * 31;
            String netType = this.netType;
            int hashCode2 = (hashCode + (netType == null ? 0 : netType.hashCode())) * 31;
            String carrier = this.carrier;
            if (carrier != null) {
                i = carrier.hashCode();
            }
            int result = (((hashCode2 + i) * 31) + this.level) * 31;
            return result + (this.connected ? 1 : 0);
        }

        @Override
        public String toString() {
            // connected is never passed to the builder, so instances differing only in connected
            // print the same text.
            StringBuilder builder = StringUtils.newBuilder("SimInfo(dmb=");
            builder.append(this.dbm);
            builder.append(", netType=");
            builder.append(this.netType);
            builder.append(", carrier=");
            builder.append(this.carrier);
            builder.append(", level=");
            return StringUtils.appendAndFinish(builder, this.level, ')');
        }
    }
}
