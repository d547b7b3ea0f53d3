package app.phone.query

import android.text.TextUtils
import android.view.View
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber
import com.quavomex.server.ctshelper.function.phonenumber.PerPhoneNumberActivity
import i.l.d.a.d
import i.l.d.a.f_2
import i.l.d.a.g.a_2
import events.EventTracker
import java.util.Locale

class PhoneQueryClickListener(private val activity: PerPhoneNumberActivity) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        with(activity) {
            EventTracker.onEvent("event_mobile_query_now_click")
            val inputNumber = editBinding.etPhoneText.text.toString()
            editBinding.run {
                firstText.textSize = 22.0F
                firstText.text = inputNumber
                f_2.J2(tvPhoneMess)
            }
            val sb = StringBuilder()
            phoneNumberViewModel.run {
                // 归属地
                if (mGeocoder == null) {
                    // Built once under a class lock and cached in mGeocoder, so later clicks reuse
                    // it.
                    mGeocoder = synchronized(a_2::class.java) {
                        a_2.b(null)
                    }
                }
                val number = Phonenumber.PhoneNumber()
                // The country code is fixed at 86, so every input is looked up as a number under
                // that code.
                number.setCountryCode(86)
                // Assumes the input is a plain digit string that fits in a Long; toLong throws
                // otherwise.
                number.setNationalNumber(inputNumber.toLong())
                val locale = resources.configuration.locale
                val geocoder = mGeocoder!!
                val numberType = geocoder.b.getNumberType(number)
                var geography = ""
                // An UNKNOWN type leaves geography empty, so only the carrier can appear.
                if (numberType != PhoneNumberUtil.PhoneNumberType.UNKNOWN) {
                    val countryCode = number.countryCode
                    // 只有固话或按地区分配的手机号才有地区描述，否则只取国家名
                    val isGeographical = numberType == PhoneNumberUtil.PhoneNumberType.FIXED_LINE
                            || numberType == PhoneNumberUtil.PhoneNumberType.FIXED_LINE_OR_MOBILE
                            || (PhoneNumberUtil.j.contains(countryCode)
                            && numberType == PhoneNumberUtil.PhoneNumberType.MOBILE)
                    if (!isGeographical) {
                        geography = geocoder.a(number, locale)
                    } else {
                        val language = locale.language
                        val country = locale.country
                        val tokenCountryCode = number.countryCode
                        val mobileTokens = PhoneNumberUtil.i_3
                        val mobileToken = if (mobileTokens.containsKey(tokenCountryCode)) {
                            mobileTokens[tokenCountryCode]
                        } else {
                            ""
                        }
                        val nationalNumber = geocoder.b.i(number)
                        // When the national number starts with the token for its country code, the
                        // token is stripped and the rest is reparsed for the region. If that parse
                        // fails, the original number is used.
                        geography = if (mobileToken != "" && nationalNumber.startsWith(mobileToken)) {
                            // 去掉手机号前缀后再查询
                            val numberWithoutToken = nationalNumber.substring(mobileToken.length)
                            val region = geocoder.b.m(number.countryCode)
                            val copiedNumber = try {
                                geocoder.b.y(numberWithoutToken, region)
                            } catch (e: NumberParseException) {
                                number
                            }
                            geocoder.a.b(copiedNumber, language, "", country)
                        } else {
                            geocoder.a.b(number, language, "", country)
                        }
                        // An empty regional description falls back to the broader name from
                        // geocoder.a.
                        if (geography.length <= 0) {
                            geography = geocoder.a(number, locale)
                        }
                    }
                }
                // The trailing space separates location from carrier. The trim below removes it
                // when either part is empty.
                sb.append(geography)
                    .append(' ')

                // 运营商
                if (mCarrierMapper == null) {
                    // d.c is created once under a lock on d and cached in mCarrierMapper.
                    mCarrierMapper = synchronized(d::class.java) {
                        if (d.c == null) {
                            d.c = d("/com/google/i18n/phonenumbers/carrier/data/")
                        }
                        d.c
                    }
                }
                val pn = Phonenumber.PhoneNumber()
                pn.setCountryCode(86)
                pn.setNationalNumber(inputNumber.toLong())
                val carrierMapper = mCarrierMapper!!
                // Names are looked up in English so the when below can match them.
                val carrierLocale = Locale.ENGLISH
                val carrierType = carrierMapper.b.getNumberType(pn)
                var carrier = ""
                // Only mobile, fixed-line-or-mobile and pager numbers get a carrier name; other
                // types leave it empty.
                if (carrierType == PhoneNumberUtil.PhoneNumberType.MOBILE
                    || carrierType == PhoneNumberUtil.PhoneNumberType.FIXED_LINE_OR_MOBILE
                    || carrierType == PhoneNumberUtil.PhoneNumberType.PAGER
                ) {
                    carrier = carrierMapper.a.b(pn, carrierLocale.language, "", carrierLocale.country)
                }
                // Under a China default locale, the three English names become Chinese and any
                // other name is dropped. Other locales keep the English name.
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
            val values = sb.toString().trim()
            // If both location and carrier are empty, "未知" is shown.
            editBinding.tvPhoneMess.text = if (TextUtils.isEmpty(values)) "未知" else values
        }
    }

}
