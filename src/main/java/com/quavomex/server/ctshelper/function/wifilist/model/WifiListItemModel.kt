/*
 * Holds one Wi-Fi network entry as an immutable, Serializable value, so it can go into an Intent
 * extra or a Bundle. Its state field carries one of the WIFI_STATE codes below. Equality and
 * hashing cover all thirteen constructor fields.
 */
package com.quavomex.server.ctshelper.function.wifilist.model

import java.io.Serializable

data class WifiListItemModel(
    val sigLevel: Int,
    val encryption: String?,
    val isRemember: Boolean,
    val wifiName: String?,
    val ssid: String,
    val state: Int,
    val frequency: Int?,
    val ip: Int?,
    val rxLinkSpeedMbps: Int?,
    val txLinkSpeedMbps: Int?,
    val capabilities: String?,
    val linkSpeedMbps: Int?,
    val mac: String?
) : Serializable {

    /**
     * An object of any other class is never equal; after that each field is compared in turn,
     * returning false at the first mismatch, and two null nullable fields count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as WifiListItemModel

        if (sigLevel != other.sigLevel) return false
        if (encryption != other.encryption) return false
        if (isRemember != other.isRemember) return false
        if (wifiName != other.wifiName) return false
        if (ssid != other.ssid) return false
        if (state != other.state) return false
        if (frequency != other.frequency) return false
        if (ip != other.ip) return false
        if (rxLinkSpeedMbps != other.rxLinkSpeedMbps) return false
        if (txLinkSpeedMbps != other.txLinkSpeedMbps) return false
        if (capabilities != other.capabilities) return false
        if (linkSpeedMbps != other.linkSpeedMbps) return false
        if (mac != other.mac) return false

        return true
    }

    /**
     * Folds the fields in declaration order with multiplier 31, using 0 for a null field; for
     * example sigLevel -60 then a null encryption gives 31 * -60 + 0 = -1860. Int overflow wraps.
     */
    override fun hashCode(): Int {
        var result = sigLevel
        result = 31 * result + (encryption?.hashCode() ?: 0)
        result = 31 * result + isRemember.hashCode()
        result = 31 * result + (wifiName?.hashCode() ?: 0)
        result = 31 * result + ssid.hashCode()
        result = 31 * result + state
        result = 31 * result + (frequency ?: 0)
        result = 31 * result + (ip ?: 0)
        result = 31 * result + (rxLinkSpeedMbps ?: 0)
        result = 31 * result + (txLinkSpeedMbps ?: 0)
        result = 31 * result + (capabilities?.hashCode() ?: 0)
        result = 31 * result + (linkSpeedMbps ?: 0)
        result = 31 * result + (mac?.hashCode() ?: 0)
        return result
    }

    /**
     * WifiListItemUiState gives labels to CONNECTED, CONNECTING and ERR and shows no label for any
     * other value, NONE included.
     */
    companion object {
        const val WIFI_STATE_CONNECTED = 1
        const val WIFI_STATE_CONNECTING = 2
        const val WIFI_STATE_ERR = 3
        const val WIFI_STATE_NONE = 4
    }
}
