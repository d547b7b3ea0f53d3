/*
 * Handles the query button: logs a click event, echoes the typed number in the first text view,
 * then looks up the number's region and carrier with libphonenumber's offline data and shows them,
 * or 未知 when neither is known. The geocoder and carrier mapper live in view model fields so each
 * is created at most once.
 */
package app.phone.query

import android.text.TextUtils
import android.view.View
import com.google.i18n.phonenumbers.PhoneNumberToCarrierMapper
import com.google.i18n.phonenumbers.Phonenumber
import com.google.i18n.phonenumbers.geocoding.PhoneNumberOfflineGeocoder
import com.quavomex.server.ctshelper.function.phonenumber.PerPhoneNumberActivity
import common.ui.show
import events.EventTracker
import java.util.Locale

class PhoneQueryClickListener(private val activity: PerPhoneNumberActivity) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        with(activity) {
            EventTracker.onEvent("event_mobile_query_now_click")
            val inputNumber = binding.editText.text.toString()
            binding.run {
                firstText.textSize = 22.0F
                firstText.text = inputNumber
                secondText.show()
            }
            val sb = StringBuilder()
            viewModel.run {
                // 归属地
                if (mGeocoder == null) {
                    // Built once and cached in mGeocoder, so later clicks reuse it.
                    mGeocoder = PhoneNumberOfflineGeocoder.getInstance()
                }
                val number = Phonenumber.PhoneNumber()
                // Every number is treated as mainland Chinese with country code 86; toLong throws
                // NumberFormatException for empty or non-digit input.
                number.setCountryCode(86)
                number.setNationalNumber(inputNumber.toLong())
                val locale = resources.configuration.locale
                val geocoder = mGeocoder!!
                // Fixed lines and mobile numbers of countries that assign them by area get their
                // region; other numbers only their country name, and unknown numbers nothing.
                val geography = geocoder.getDescriptionForNumber(number, locale)
                sb.append(geography)
                    .append(' ')

                // 运营商
                if (mCarrierMapper == null) {
                    mCarrierMapper = PhoneNumberToCarrierMapper.getInstance()
                }
                // Built the same way as number above, from the same input string.
                val pn = Phonenumber.PhoneNumber()
                pn.setCountryCode(86)
                pn.setNationalNumber(inputNumber.toLong())
                val carrierMapper = mCarrierMapper!!
                val carrierLocale = Locale.ENGLISH
                var carrier = carrierMapper.getNameForNumber(pn, carrierLocale)
                // Carrier names come back in English and are translated only when the default
                // locale's country is CN; there any carrier other than the three listed becomes
                // empty.
                if (Locale.CHINA.country == Locale.getDefault().country) {
                    carrier = when (carrier) {
                        "China Unicom" -> "中国联通"
                        "China Mobile" -> "中国移动"
                        "China Telecom" -> "中国电信"
                        else -> ""
                    }
                }
                sb.append(carrier)
            }
            // Trimming drops the separating space when a part is empty; for example an empty
            // region and empty carrier give " ", which trims to empty and shows 未知.
            val values = sb.toString().trim()
            binding.secondText.text = if (TextUtils.isEmpty(values)) "未知" else values
        }
    }

}
