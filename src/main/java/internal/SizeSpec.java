package internal;

/**
 * An ad size as width and height, or fluid.
 */
public class SizeSpec {
    public final int width;
    public final int height;
    public final boolean isFluid;

    /**
     * Width and height are kept as given; isFluid alone marks the fluid size.
     */
    public SizeSpec(int width, int height, boolean isFluid) {
        this.width = width;
        this.height = height;
        this.isFluid = isFluid;
    }
}
