/*
 * Holds a vendor name and a numeric vendor type, both as mutable public fields.
 */
package wifi.device.model;

public final class MacVendorEntry {
    public String vendor;
    public int vendorType;

    public MacVendorEntry(String shortMac, String vendor, int vendorType) {
        this.vendor = vendor;
        this.vendorType = vendorType;
    }
}
