/*
 * Static helpers that do four unrelated jobs and share no state: they wrap running or newly
 * submitted tasks in TaskHandle objects, parse closed-caption data out of SEI messages in a byte
 * buffer, convert between SizeSpec lists and Mobile Ads sizes, and check that a required value is
 * set. The caption path starts at parseSeiMessages, which splits the buffer into messages with
 * readSeiSize. It then passes each qualifying caption payload to readCcPayload, which writes the
 * caption bytes to every output. That path moves the buffer position as it goes, so callers should
 * not expect it to be where it was.
 */
package app.util;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdSize;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import callables.WorkCallable;

import internal.AdExecutors;
import internal.ListenableTask;
import internal.MessageCallback;
import internal.MobileAdsSettings;
import internal.ParsableBytes;
import internal.SampleOutput;
import internal.SizeSpec;
import internal.TaskExecutor;
import internal.TaskHandle;
import internal.TaskRunner;
import internal.WorkItem;

import listeners.TaskListener;

public class MediaUtil {

    /**
     * Wraps a task that is already running; nothing is scheduled here, and the handle gets the
     * runner, the tag, TaskRunner.DEFAULT and an empty list.
     */
    public static final <O> TaskHandle fromFuture(ListenableTask<O> task, Object tag, TaskRunner runner) {
        return new TaskHandle(runner, tag, TaskRunner.DEFAULT, Collections.emptyList(), task);
    }

    /**
     * The listener pairs the task with a MessageCallback holding the message, and it is run on
     * AdExecutors.callbackExecutor rather than on the caller's thread.
     */
    public static void addListener(ListenableTask<?> task, String message) {
        MessageCallback callback = new MessageCallback(message);
        TaskExecutor executor = AdExecutors.callbackExecutor;
        task.addListener(new TaskListener(task, callback), executor);
    }

    /**
     * The callable is submitted to the executor right away, and the returned future is wrapped the
     * same way as in fromFuture.
     */
    public static final <O> TaskHandle submit(Callable<O> callable, TaskExecutor executor, Object tag, TaskRunner runner) {
        return new TaskHandle(runner, tag, TaskRunner.DEFAULT, Collections.emptyList(), executor.submit(callable));
    }

    /**
     * Appends the object's class name, a '{' and its identity hash in hex to sb, or only "null"
     * for a null object.
     */
    public static void setMultiFactorResolver(Object obj, StringBuilder sb) {
        String str;
        if (obj == null) {
            str = "null";
        } else {
            String simpleName = obj.getClass().getSimpleName();
            // Anonymous classes have an empty simple name, so the name after the last dot of the
            // full name is used instead, e.g. "app.util.Foo$1" becomes "Foo$1".
            if (simpleName.length() <= 0) {
                simpleName = obj.getClass().getName();
                int lastIndexOf = simpleName.lastIndexOf('.');
                // A class in the default package has no dot, so its name is kept whole.
                if (lastIndexOf > 0) {
                    simpleName = simpleName.substring(lastIndexOf + 1);
                }
            }
            sb.append(simpleName);
            sb.append('{');
            // identityHashCode ignores any overridden hashCode, so equal objects still print
            // different values.
            str = Integer.toHexString(System.identityHashCode(obj));
        }
        sb.append(str);
    }

    // Walks the SEI messages in the buffer and hands closed-caption payloads to the outputs.
    public static void parseSeiMessages(long timeUs, ParsableBytes buffer, SampleOutput[] outputs) {
        // Each message needs at least a type byte and a size byte, so a single trailing byte ends
        // the loop.
        while (buffer.bytesLeft() > 1) {
            int payloadType = readSeiSize(buffer);
            int payloadSize = readSeiSize(buffer);
            // This end position is worked out before the size is checked, and the malformed branch
            // overwrites it.
            int nextPayloadPosition = buffer.getPosition() + payloadSize;
            if (payloadSize == -1 || payloadSize > buffer.bytesLeft()) {
                // Malformed SEI content. Abort.
                Log.w("CeaUtil", "Skipping remainder of malformed SEI NAL unit.");
                nextPayloadPosition = buffer.limit();
            } else if (payloadType == 4 && payloadSize >= 8) {
                int countryCode = buffer.readUnsignedByte();
                int providerCode = buffer.readUnsignedShort();
                int userIdentifier = 0;
                // Provider 49 carries a 4-byte identifier before the type code, while provider 47
                // has one extra byte after it; either way the buffer ends up at the caption
                // header.
                if (providerCode == 49) {
                    userIdentifier = buffer.readInt();
                }
                int userDataTypeCode = buffer.readUnsignedByte();
                if (providerCode == 47) {
                    buffer.skipBytes(1); // userData
                }

                boolean isCaption = countryCode == 181
                        && (providerCode == 49 || providerCode == 47) && userDataTypeCode == 3;
                if (providerCode == 49) {
                    isCaption &= userIdentifier == 0x47413934; // "GA94"
                }
                if (isCaption) {
                    readCcPayload(timeUs, buffer, outputs);
                }
            }
            // Jumping to the precomputed end keeps the loop aligned on message boundaries no
            // matter how many bytes the caption branch read.
            buffer.setPosition(nextPayloadPosition);
        }
    }

    /**
     * Keeps the order of the list; fluid specs become AdSize.FLUID and their width and height are
     * ignored, and an empty list gives an empty array.
     */
    public static MobileAdsSettings buildFormats(Context context, List<SizeSpec> list) {
        ArrayList<AdSize> arrayList = new ArrayList<>();
        for (SizeSpec sizeSpec : list) {
            if (sizeSpec.isFluid) {
                arrayList.add(AdSize.FLUID);
            } else {
                arrayList.add(new AdSize(sizeSpec.width, sizeSpec.height));
            }
        }
        return new MobileAdsSettings(context, arrayList.toArray(new AdSize[arrayList.size()]));
    }

    public static void readCcPayload(long timeUs, ParsableBytes buffer, SampleOutput[] outputs) {
        int ccDataHeader = buffer.readUnsignedByte();
        if ((ccDataHeader & 0x40) == 0) {
            // Flag bit not set; nothing to forward.
            return;
        }
        // The low 5 bits count 3-byte entries, so header 0x43 gives 3 entries and 9 bytes, and at
        // most 31 entries, or 93 bytes, are copied.
        final int ccCount = ccDataHeader & 0x1F;
        buffer.skipBytes(1);
        int sampleLength = ccCount * 3;
        final int sampleStartPosition = buffer.getPosition();
        for (SampleOutput output : outputs) {
            // The buffer is rewound for each output so that every output gets the same bytes.
            buffer.setPosition(sampleStartPosition);
            output.sampleData(buffer, sampleLength);
            // For this exact timestamp only the data is written; no sample metadata follows it.
            if (timeUs != -9223372036854775807L) {
                output.sampleMetadata(timeUs, 1, sampleLength, 0, null);
            }
        }
    }

    /**
     * Each 0xFF byte adds 255 and reading goes on, and the first other byte ends the value, so FF
     * FF 02 gives 512. If the buffer runs out first, including when it is empty, the result is -1.
     */
    public static int readSeiSize(ParsableBytes buffer) {
        int b;
        int size = 0;
        do {
            if (buffer.bytesLeft() == 0) {
                return -1;
            }
            b = buffer.readUnsignedByte();
            size += b;
        } while (b == 0xFF);
        return size;
    }

    public static SizeSpec toPlaybackInfo(MobileAdsSettings mobileAdsSettings) {
        // A fluid setting always maps to SizeSpec(-3, 0, true), and its own width and height are
        // dropped.
        return mobileAdsSettings.isFluid ? new SizeSpec(-3, 0, true) : new SizeSpec(mobileAdsSettings.width, mobileAdsSettings.height, false);
    }

    /**
     * Throws when t is null, naming the class, e.g. "java.lang.String must be set"; for classes
     * with no canonical name the message starts with "null".
     */
    public static <T> void setSessionState(T t, Class<T> cls) {
        if (t == null) {
            throw new IllegalStateException(String.valueOf(cls.getCanonicalName()).concat(" must be set"));
        }
    }

    /**
     * The work item is adapted into a callable and submitted at once through submit.
     */
    public static final TaskHandle submitWork(WorkItem work, TaskExecutor executor, Object tag, TaskRunner runner) {
        return submit(new WorkCallable(work), executor, tag, runner);
    }
}
