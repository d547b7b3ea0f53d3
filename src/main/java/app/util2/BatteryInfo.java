package app.util2;

/**
 * One battery reading: the charge in percent and the minutes it is expected to last.
 */
public final class BatteryInfo {
    public final int level;
    public final double remainingTime;

    public BatteryInfo(int level, double remainingTime) {
        this.level = level;
        this.remainingTime = remainingTime;
    }
}
