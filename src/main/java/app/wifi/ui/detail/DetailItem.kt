package app.wifi.ui.detail

/**
 * One row of the Wi-Fi details list: a label and its value. The label names the row, so it is
 * also the row's id.
 */
data class DetailItem(@JvmField val title: String, @JvmField val content: String?) {
    @JvmField
    val id = title
}
