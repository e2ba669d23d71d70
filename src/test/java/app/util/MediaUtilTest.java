/*
 * Pins down MediaUtil under Robolectric: SEI caption parsing into several SampleOutputs, the SEI
 * size reader, ad size conversion in both directions, task helpers built on TaskExecutor and
 * ListenableTask with failures logged under a message, and a few string and state helpers.
 * Recorder turns each output's calls into text, so one assertEquals compares both outputs at once.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;

import internal.AdExecutors;
import internal.ListenableTask;
import internal.ParsableBytes;
import internal.SampleOutput;
import internal.SizeSpec;
import internal.TaskExecutor;
import internal.TaskHandle;
import internal.TaskRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MediaUtilTest {
    /**
     * Equals Long.MIN_VALUE + 1; a message carrying this time is expected to reach sampleData but
     * never sampleMetadata.
     */
    private static final long UNKNOWN_TIME = -9223372036854775807L;

    /** Records what reaches it as text. */
    private static class Recorder implements SampleOutput {
        final StringBuilder seen = new StringBuilder();

        @Override
        public void sampleData(ParsableBytes data, int length) {
            for (int i = 0; i < length; i++) {
                seen.append(data.readUnsignedByte()).append(',');
            }
        }

        @Override
        public void sampleMetadata(long timeUs, int flags, int size, int offset, Object extra) {
            seen.append('@').append(timeUs).append('/').append(size);
        }
    }

    private static ParsableBytes bytes(int... values) {
        byte[] data = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            data[i] = (byte) values[i];
        }
        return new ParsableBytes(data);
    }

    /** One SEI message of type 4, then a trailing padding byte, read into two outputs. */
    private static String parse(long timeUs, int size, int provider, int ccHeader) {
        Recorder first = new Recorder();
        Recorder second = new Recorder();
        // Size 16 counts exactly the bytes from 181 through 6, leaving 0x80 after the message;
        // callers vary one argument at a time from the 1000/16/49/0x42 case.
        MediaUtil.parseSeiMessages(timeUs, bytes(4, size, 181, 0, provider, 'G', 'A', '9', '4', 3, ccHeader, 0xFF,
                1, 2, 3, 4, 5, 6, 0x80), new SampleOutput[] {first, second});
        return first.seen + "|" + second.seen;
    }

    @Test
    public void captionsReachEveryOutput() {
        // Both outputs read the same six bytes, then get metadata with time 1000 and size 6.
        assertEquals("1,2,3,4,5,6,@1000/6|1,2,3,4,5,6,@1000/6", parse(1000, 16, 49, 0x42));
    }

    @Test
    public void captionsAreSkippedOrCutShort() {
        assertEquals("1,2,3,4,5,6,|1,2,3,4,5,6,", parse(UNKNOWN_TIME, 16, 49, 0x42));
        // Header 0x02, provider 50, or size 40 running past the 17 bytes left are each expected to
        // write nothing to either output.
        assertEquals("|", parse(1000, 16, 49, 0x02));
        assertEquals("|", parse(1000, 16, 50, 0x42));
        assertEquals("|", parse(1000, 40, 49, 0x42));
        // Each 0xFF adds 255 and the first smaller byte ends the sum: 255 + 255 + 2 = 512; a lone
        // 0xFF with no byte after it gives -1.
        assertEquals(512, MediaUtil.readSeiSize(bytes(0xFF, 0xFF, 2)));
        assertEquals(-1, MediaUtil.readSeiSize(bytes(0xFF)));
    }

    @Test
    public void adSizesGoBothWaysByTheFirstSpec() {
        SizeSpec fluid = new SizeSpec(0, 0, true);
        SizeSpec fixed = new SizeSpec(320, 50, false);
        SizeSpec back = MediaUtil.toPlaybackInfo(MediaUtil.buildFormats(RuntimeEnvironment.getApplication(), Arrays.asList(fluid, fixed)));
        assertTrue(back.isFluid);
        // Width -3 equals the width of AdSize.FLUID; only the first spec decides the result, as
        // the reversed list gives 320 by 50.
        assertEquals(-3, back.width);
        assertEquals(0, back.height);
        back = MediaUtil.toPlaybackInfo(MediaUtil.buildFormats(RuntimeEnvironment.getApplication(), Arrays.asList(fixed, fluid)));
        assertFalse(back.isFluid);
        assertEquals(320, back.width);
        assertEquals(50, back.height);
    }

    @Test
    public void tasksRunAndReportFailures() throws Exception {
        TaskExecutor executor = new TaskExecutor(Executors.newSingleThreadExecutor());
        TaskHandle handle = MediaUtil.submit(() -> "done", executor, "tag", TaskRunner.DEFAULT);
        assertEquals("done", handle.task.get());
        assertEquals("tag", handle.tag);
        assertSame(TaskRunner.DEFAULT, handle.runner);

        AtomicBoolean ran = new AtomicBoolean();
        // get waits for the work to finish, so ran is already set when checked.
        MediaUtil.submitWork(() -> ran.set(true), executor, "tag", TaskRunner.DEFAULT).task.get();
        assertTrue(ran.get());
        IOException boom = new IOException("boom");
        ListenableTask<?> failing = MediaUtil.submitWork(() -> {
            throw boom;
        }, executor, "tag", TaskRunner.DEFAULT).task;
        // The IOException comes back as the cause of ExecutionException, the very object thrown.
        assertSame(boom, assertThrows(ExecutionException.class, failing::get).getCause());

        ListenableTask<String> pending = new ListenableTask<>(() -> {
            throw boom;
        });
        assertSame(pending, MediaUtil.fromFuture(pending, "tag", TaskRunner.DEFAULT).task);
        MediaUtil.addListener(handle.task, "never logged");
        MediaUtil.addListener(failing, "work failed");
        MediaUtil.addListener(pending, "later failed");
        // Runs the callable here on the test thread; it throws, so done fires the listener added
        // just above.
        pending.run();
        // Waiting on a no-op on the one-thread callbackExecutor lets jobs queued there before it
        // finish first, so the log is complete when read.
        AdExecutors.callbackExecutor.submit(() -> null).get();
        List<ShadowLog.LogItem> errors = ShadowLog.getLogs().stream()
                .filter(item -> item.throwable == boom).collect(Collectors.toList());
        assertEquals(2, errors.size());
        // work failed comes first because that task had already failed when its listener was
        // added, while pending failed only at run.
        assertEquals("work failed", errors.get(0).msg);
        assertEquals("later failed", errors.get(1).msg);
        assertFalse(ShadowLog.getLogs().stream().anyMatch(item -> "never logged".equals(item.msg)));
    }

    @Test
    public void smallHelpers() {
        StringBuilder named = new StringBuilder();
        Object plain = new Object();
        MediaUtil.setMultiFactorResolver(plain, named);
        // The expected text has no closing brace: the type name, a brace, and the hex identity
        // hash.
        assertEquals("Object{" + Integer.toHexString(System.identityHashCode(plain)), named.toString());
        StringBuilder anonymous = new StringBuilder();
        MediaUtil.setMultiFactorResolver(new Object() { }, anonymous);
        assertTrue(anonymous.toString().startsWith("MediaUtilTest$1{"));
        StringBuilder none = new StringBuilder();
        MediaUtil.setMultiFactorResolver(null, none);
        assertEquals("null", none.toString());

        IllegalStateException error = assertThrows(IllegalStateException.class, () -> MediaUtil.setSessionState(null, String.class));
        assertEquals("java.lang.String must be set", error.getMessage());
        assertEquals("abcd", StringUtil.appendThree(new StringBuilder("a"), "b", "c", "d"));
    }
}
