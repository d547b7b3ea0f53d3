/*
 * Provides top-level helpers that Java code reaches through the StringUtils class named here. Most
 * of them append values to a StringBuilder, StringBuffer or set in a fixed order, or join them
 * with string templates, and some then send the result to a_2.a or Log.e with the given tag. A few
 * do small arithmetic on angles, floats or hashes, and others fill a map and a list in one call.
 * Apart from the logging, reporting, stack-trace printing and the file check, each helper changes
 * only the objects passed in or the new objects it returns.
 */
@file:JvmName("StringUtils")

package app.util

import android.net.Uri
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.errors.ErrorMapper
import app.info.ContextInfo
import com.kwad.sdk.core.d.a_2
import com.kwad.sdk.core.report.ReportAction
import com.kwad.sdk.core.report.f_2
import com.kwad.sdk.core.response.model.AdTemplate
import com.kwad.sdk.d_2
import com.zenralix.uniads.UniAds
import org.json.JSONObject
import java.io.File
import kotlin.jvm.internal.Ref
import kotlin.math.cos
import kotlin.math.sin

/**
 * Kotlin's String?.plus turns a null into the text "null", so null inputs appear as "null" in the
 * result rather than failing.
 */
fun concatThreeStrings(first: String?, second: String?, third: String?): String = first + second + third

/**
 * The value is only passed to ErrorMapper.checkResult, and its result is discarded; the returned
 * ref is always new and its element starts as null.
 */
fun newObjectRef(value: Any?) = ErrorMapper.checkResult(value).let { Ref.ObjectRef<Any?>() }

/**
 * defaultText is parsed before the key is looked up, so a non-numeric default throws
 * NumberFormatException even when the key exists; with "5" and a missing key the result is 5.
 */
fun optIntParsed(defaultText: String, json: JSONObject, key: String?): Int = defaultText.toInt().let { json.optInt(key, it) }

/**
 * Logs the whole builder content after the append, not just the appended text.
 */
fun appendAndLog(builder: StringBuilder, text: String?, tag: String?): Unit {
    builder.append(text)
    a_2.a(tag, builder.toString())
}

fun singletonMap(key: String?, value: String?): HashMap<String?, String?> = HashMap<String?, String?>().apply {
    put(key, value)
}

fun appendLongAndStrings(builder: StringBuilder, value: Long, middle: String?, last: String?): Unit = builder.let {
    it.append(value)
    it.append(middle)
    it.append(last)
}

/**
 * Prints the exception's stack trace and returns a new builder that holds only text, not the
 * exception's message.
 */
fun printStackAndAppend(e: Exception, text: String?): StringBuilder = e.let {
    it.printStackTrace()
    StringBuilder().append(text)
}

fun appendTwoStrings(builder: StringBuilder, first: String?, second: String?) = builder.let {
    it.append(first)
    it.append(second)
    it.toString()
}

fun appendAndFinish(builder: StringBuilder, first: Int, second: Char) = builder.let {
    it.append(first)
    it.append(second)
    it.toString()
}

fun appendStringCharString(builder: StringBuilder, text: String?, separator: Char, suffix: String?): Unit = builder.let {
    it.append(text)
    it.append(separator)
    it.append(suffix)
}

fun appendContextInfo(
    aggregatedInfo: ContextInfo,
    additional: StringBuilder
) = additional.let {
    it.append(aggregatedInfo.describe())
    it.toString()
}

fun newBuilderThree(first: String?, second: String?, third: String?): StringBuilder =
    StringBuilder().apply {
        append(first)
        append(second)
        append(third)
    }

/**
 * Adds to the list and puts into the map before creating the new list, which has the given initial
 * capacity and is empty.
 */
fun addThenPutThenNewList(
    list: ArrayList<Any?>,
    item: String?,
    key: Int,
    map: HashMap<Any?, Any?>,
    value: ArrayList<Any?>,
    capacity: Int
): ArrayList<Any?> {
    list.add(item)
    map.put(key, value)
    return ArrayList(capacity)
}

/**
 * Wraps the time and template in a ReportAction and hands it to f_2.a.
 */
fun reportAdAction(time: Long, template: AdTemplate?) {
    f_2.a(ReportAction(time, template))
}

fun logStringInt(prefix: String?, value: Int, tag: String?) {
    a_2.a(tag, prefix + value)
}

fun logStringString(prefix: String?, value: String?, tag: String?) {
    a_2.a(tag, prefix + value)
}

fun logStringBoolean(prefix: String?, value: Boolean, tag: String?) {
    a_2.a(tag, prefix + value)
}

fun appendThreeToBuffer(buffer: StringBuffer, first: String?, second: String?, third: String?) {
    buffer.append(first)
    buffer.append(second)
    buffer.append(third)
}

fun appendIntAndLog(builder: StringBuilder, value: Int, tag: String?) {
    builder.append(value)
    a_2.a(tag, builder.toString())
}

fun appendIntStringIntString(builder: StringBuilder, first: Int, second: String?, third: Int, fourth: String?) {
    builder.append(first)
    builder.append(second)
    builder.append(third)
    builder.append(fourth)
}

/**
 * Logs at error level through Log.e, not through a_2.a like the other logging helpers; a null
 * provider is appended as "null".
 */
fun logProvider(builder: StringBuilder, provider: UniAds.AdsProvider?, text: String?, tag: String?) {
    builder.append(provider)
    builder.append(text)
    Log.e(tag, builder.toString())
}

fun appendThreeStrings(builder: StringBuilder, first: String?, second: String?, third: String?) {
    builder.append(first)
    builder.append(second)
    builder.append(third)
}

/**
 * Since this is a set, duplicate arguments are stored once.
 */
fun addFourToSet(set: HashSet<String?>, first: String?, second: String?, third: String?, fourth: String?) {
    set.add(first)
    set.add(second)
    set.add(third)
    set.add(fourth)
}

/**
 * File.exists is true for directories as well as files.
 */
fun isValidPath(path: String): Boolean = File(path).exists()

/**
 * Appends the view together with its adapter, layout manager and context, and returns the
 * builder's whole content.
 */
fun appendRecyclerLabel(view: RecyclerView, builder: StringBuilder): String {
    builder.append(" $view, adapter:${view.adapter}, layout:${view.layoutManager}, context:${view.context}")
    return builder.toString()
}

fun concatStringInt(text: String?, value: Int): String = text + value

fun concatIntString(text: String?, value: Int, suffix: String?): String = text + value + suffix

fun concatIntStringInt(text: String?, first: Int, middle: String?, second: Int): String = text + first + middle + second

/**
 * Works in radians; with angle 0, scale 2 and base 5 the result is 5 - 1 * 2 = 3.
 */
fun offsetByCos(angle: Double, scale: Double, base: Double): Double = base - cos(angle) * scale

/**
 * With angle 0 the sine is 0, so the result equals base; with angle pi/2, scale 2 and base 5 it is
 * 7.
 */
fun offsetBySin(angle: Double, scale: Double, base: Double): Double = sin(angle) * scale + base

fun concatIntStringIntString(text: String?, first: Int, middle: String?, second: Int, suffix: String?): String =
    text + first + middle + second + suffix

fun concatLong(text: String?, value: Long): String = text + value

fun concatUri(text: String?, uri: Uri?): String = text + uri

fun concatFragment(text: String?, fragment: Fragment?, suffix: String?): String = text + fragment + suffix

fun concatFile(text: String?, file: File?): String = text + file

fun concatClass(text: String?, type: Class<*>?): String = text + type

fun concatObject(text: String?, value: Any?): String = text + value

fun concatTwoStrings(first: String?, second: String?): String = first + second

/**
 * Shifts by origin, scales, then offsets; with value 3, origin 1, factor 2 and offset 10 the
 * result is (3 - 1) * 2 + 10 = 14.
 */
fun rescale(value: Float, origin: Float, factor: Float, offset: Float): Float = (value - origin) * factor + offset

fun appendIntString(builder: StringBuilder, value: Int, suffix: String?): String {
    builder.append(value)
    builder.append(suffix)
    return builder.toString()
}

/**
 * Puts the value of d_2.a() ahead of the suffix.
 */
fun appendSdkValue(builder: StringBuilder, suffix: String?): String {
    builder.append(d_2.a())
    builder.append(suffix)
    return builder.toString()
}

fun appendStringTwoChars(builder: StringBuilder, text: String?, first: Char, second: Char): String {
    builder.append(text)
    builder.append(first)
    builder.append(second)
    return builder.toString()
}

fun newBuilder(text: String?): StringBuilder = StringBuilder().append(text)

fun newBuilderIntString(text: String?, value: Int, suffix: String?): StringBuilder =
    StringBuilder().append(text).append(value).append(suffix)

fun newBuilderIntStringIntString(text: String?, first: Int, middle: String?, second: Int, suffix: String?): StringBuilder =
    StringBuilder().append(text).append(first).append(middle).append(second).append(suffix)

fun newBuilderLongString(text: String?, value: Long, suffix: String?): StringBuilder =
    StringBuilder().append(text).append(value).append(suffix)

fun newBuilderTwo(first: String?, second: String?): StringBuilder = StringBuilder().append(first).append(second)

/**
 * Int arithmetic wraps on overflow, so the result can be negative even for positive inputs.
 */
fun mixHash(text: String, offset: Int, multiplier: Int): Int = (text.hashCode() + offset) * multiplier

/**
 * Unlike addThenPutThenNewList, the item goes into the new list being returned rather than into a
 * list that already exists.
 */
fun putListThenNewList(
    key: Int,
    map: HashMap<Any?, Any?>,
    value: ArrayList<Any?>,
    capacity: Int,
    item: String?
): ArrayList<Any?> {
    map.put(key, value)
    val list = ArrayList<Any?>(capacity)
    list.add(item)
    return list
}
