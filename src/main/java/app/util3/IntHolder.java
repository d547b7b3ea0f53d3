package app.util3;

public final class IntHolder {
    public int value;

    public IntHolder(int i, int i2) {
        // Bit 1 of the mask discards i and starts at 0, so IntHolder(5, 1) holds 0.
        i = (i2 & 1) != 0 ? 0 : i;
        this.value = i;
    }
}
