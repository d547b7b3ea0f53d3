/*
 * Orders Medium items by a single key chosen from flag bits: name, path, size, modified time, or
 * taken time by default. Natural ordering can be applied to the text keys, and a separate bit
 * reverses the result.
 */
package app.filesort

import app.prefs.NaturalComparator
import com.quavomex.server.ctshelper.cleanlib.function.filemanager.models.Medium
import java.util.Locale

class MediumComparator(val flags: Int) : Comparator<Medium> {

    /**
     * Bits are tested in a fixed priority, so with both 0x1 and 0x4 set, only the name is
     * compared.
     */
    override fun compare(o1: Medium, o2: Medium): Int {
        var result: Int
        // 0x1: by name, 0x20: by full path, 0x4: by size, 0x2: by modified time, otherwise by taken time
        if ((flags and 0x1) != 0) {
            // 0x8000: natural order
            if ((flags and 0x8000) != 0) {
                // Both text keys are lowercased with the default locale, so case never affects
                // order; 0x8000 has no effect on size or time keys.
                result = NaturalComparator().compare(o1.name.lowercase(Locale.getDefault()),o2.name.lowercase(Locale.getDefault()))
            } else {
                result = o1.name.lowercase(Locale.getDefault()).compareTo(o2.name.lowercase(Locale.getDefault()))
            }
        } else if ((flags and 0x20) != 0) {
            if ((flags and 0x8000) != 0) {
                result = NaturalComparator().compare(o1.path.lowercase(Locale.getDefault()),o2.path.lowercase(Locale.getDefault()))
            } else {
                result = o1.path.lowercase(Locale.getDefault()).compareTo(o2.path.lowercase(Locale.getDefault()))
            }
        } else if ((flags and 0x4) != 0) {
            result = o1.size.compareTo(o2.size)
        } else if ((flags and 0x2) != 0) {
            result = o1.modified.compareTo(o2.modified)
        } else {
            result = o1.taken.compareTo(o2.taken)
        }
        // 0x400: reversed order
        if ((flags and 0x400) != 0) {
            // Negating the result reverses the order, so a name comparison of -1 becomes 1.
            result *= -1
        }
        return result
    }
}
