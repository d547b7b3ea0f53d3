/*
 * Scans /proc/meminfo for the first line containing name and returns that line's second
 * whitespace-separated field as a Long, or -1 on any failure.
 */
package app.clean.storage

import java.io.BufferedReader
import java.io.FileReader

object MemInfoReader {

    private val mInfos: MutableMap<String, Long> = LinkedHashMap()

    // Read memory information
    @JvmStatic
    fun readMemInfoValue(name: String?): Long {
        return try {
            val bufferedReader = BufferedReader(FileReader("/proc/meminfo"))
            var line: String? = null
            while ((bufferedReader.readLine().also { line = it }) != null) {
                if (line!!.contains(name!!)) {
                    break
                }
            }
            bufferedReader.close()
            // "MemTotal:  3801456 kB" splits to [MemTotal:, 3801456, kB], giving 3801456; if no
            // line matched, line is null and the caught exception yields -1.
            line!!.split("\\s+".toRegex()).toTypedArray()[1].toLong()
        } catch (ioe: Throwable) {
            -1L
        }
    }

}
