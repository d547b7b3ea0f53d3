/*
 * Fills a caller-supplied map with MacVendorEntry values read from a text stream of
 * colon-separated vendor records. readArpStream reads the stream line by line and hands each
 * non-empty line to parseVendorLine, which stores one entry per valid line, keyed by its first
 * field.
 */
package arp.neighbor

import wifi.device.model.MacVendorEntry
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader

fun readArpStream(maps: HashMap<String, MacVendorEntry>, stream: InputStream?) {
    var buffer: BufferedReader? = null
    try {
        buffer = BufferedReader(InputStreamReader(stream))
        while (true) {
            // readLine returns null at end of stream, which ends the loop; an IOException ends
            // reading early and keeps the entries already stored.
            val line = buffer.readLine() ?: break
            if (line.isNotEmpty()) {
                parseVendorLine(maps, line)
            }
        }
    } catch (e: IOException) {
        e.printStackTrace()
    } finally {
        try {
            buffer?.close()
        } catch (ignore: IOException) {
        }
    }
}

fun parseVendorLine(map: HashMap<String, MacVendorEntry>, line: String) {
    try {
        if (line.isNotEmpty()) {
            val splitLine = line.split(":")
            if (splitLine.size > 2) {
                val oui = splitLine[0].trim { it <= ' ' }
                val vendor = splitLine[1].trim { it <= ' ' }
                val vendorType = splitLine[2].trim { it <= ' ' }
                // Needs at least three fields, and extra fields are ignored. For " ABC123 : Foo :
                // 3" this stores key "ABC123", vendor "Foo" and type 3. An empty third field gives
                // type 6, a non-numeric one throws and the line is skipped, and a repeated key
                // overwrites the earlier entry.
                map[oui] = MacVendorEntry(oui, vendor, if (vendorType.isNotEmpty()) vendorType.toInt() else 6)
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
