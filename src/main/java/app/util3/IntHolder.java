package app.util3;

public final class IntHolder {
    public int value;

    public IntHolder(int value, int defaultsMask) {
        // Bit 1 of the mask discards value and starts at 0, so IntHolder(5, 1) holds 0.
        value = (defaultsMask & 1) != 0 ? 0 : value;
        this.value = value;
    }
}
