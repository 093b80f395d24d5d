package k1;

/**
 * An intrinsic measurable used as a measurable (Compose DefaultIntrinsicMeasurable): minMax 1 is
 * min and 2 max, widthHeight 1 is width and 2 height.
 */
public final class h0_2 {
    public final k_2 measurable;
    public final int minMax;
    public final int widthHeight;

    public h0_2(k_2 measurable, int minMax, int widthHeight) {
        this.measurable = measurable;
        this.minMax = minMax;
        this.widthHeight = widthHeight;
    }
}
