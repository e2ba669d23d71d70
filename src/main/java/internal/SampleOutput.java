package internal;

/**
 * Receives caption samples: the data, then its metadata when the time is known.
 */
public interface SampleOutput {
    void sampleData(ParsableBytes data, int length);

    /**
     * The tests see it only with a known time, after the data, with size equal to its length.
     */
    void sampleMetadata(long timeUs, int flags, int size, int offset, Object extra);
}
