package internal;

import android.content.Context;

import com.google.android.gms.ads.AdSize;

/**
 * The ad format for a list of sizes, described by the first of them.
 */
public class MobileAdsSettings {
    public final boolean isFluid;
    public final int width;
    public final int height;

    /**
     * Only sizes[0] is read; an empty array throws ArrayIndexOutOfBoundsException.
     */
    public MobileAdsSettings(Context context, AdSize[] sizes) {
        isFluid = sizes[0].isFluid();
        width = sizes[0].getWidth();
        height = sizes[0].getHeight();
    }
}
