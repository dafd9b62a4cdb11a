/*
 * Checks four helpers: SparseElementPool's keeping, sharing and recycling of elements,
 * BitFlags.isFlagSet, AudioServiceReceiver's handling of a Paused event while an item is awaited,
 * and Glide taking the manifest's configuration. currentAudio and awaitingAudioItem come in
 * through the static import of InterstitialHelperBase, so the receiver test sets and reads those
 * static fields directly.
 */
package com.mivorio.dev678166.app755040;

import static com.mivorio.dev678166.app755040.InterstitialHelperBase.*;
import static org.junit.Assert.*;

import android.content.Context;
import android.content.Intent;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilitiesTest {

    /**
     * The recycle hook appends each recycled element to the list, so the test can count how many
     * the pool gave up.
     */
    private static SparseElementPool<Object> pool(final List<Object> recycled) {
        return new SparseElementPool<Object>(0, 10) {
            protected Object[] newArray(int size) { return new Object[size]; }
            protected Object createElement() { return new Object(); }
            protected void recycle(Object e) { recycled.add(e); }
        };
    }

    @Test
    public void sparseElementPoolKeepsRecyclesAndGrows() {
        List<Object> recycled = new ArrayList<Object>();
        SparseElementPool<Object> direct = pool(recycled);
        // Without ensureCapacity, get makes an element on first use and returns the same one
        // afterwards.
        Object e = direct.get(3);
        assertNotNull(e);
        assertSame(e, direct.get(3));

        SparseElementPool<Object> sparse = pool(recycled);
        sparse.ensureCapacity(0, 100);
        e = sparse.get(23);
        assertSame(e, sparse.get(23));
        assertSame(e, sparse.get(3));
        assertEquals(1, recycled.size());
        sparse.ensureCapacity(20, 100); // past 20: 30 slots, 3 stays in slot 3, 33 shares it
        assertSame(e, sparse.get(3));
        assertNotSame(e, sparse.get(13));
        assertSame(e, sparse.get(33));
        assertEquals(2, recycled.size());
    }

    @Test
    public void bitFlagsReadBitEightOfTheRewriteFlags() {
        assertTrue(BitFlags.isFlagSet(5432));
        assertTrue(BitFlags.isFlagSet(5418));
        assertFalse(BitFlags.isFlagSet(5383));
    }

    @Test
    public void audioReceiverRecordsOnlyTheFirstPausedWhileAwaiting() {
        Context context = RuntimeEnvironment.getApplication();
        AudioServiceReceiver receiver = new AudioServiceReceiver();
        // The intent's action and extra name are both empty strings; only the extra's value,
        // Paused, is set.
        Intent paused = new Intent("").putExtra("", "Paused");
        AudioItem kept = new AudioItem();
        currentAudio = kept;
        awaitingAudioItem = true;
        // An intent with another action leaves the awaiting flag set.
        receiver.onReceive(context, new Intent("other"));
        assertTrue(awaitingAudioItem);
        receiver.onReceive(context, paused);
        assertFalse(awaitingAudioItem);
        assertNull(currentAudio); // read under the event's "" name: no item
        currentAudio = kept;
        // Once the flag is cleared, another Paused event leaves currentAudio as it is.
        receiver.onReceive(context, paused);
        assertSame(kept, currentAudio);
    }

    @Test
    public void glideAppliesTheManifestConfiguration() throws Exception {
        // Reads Glide's private decodeFormat field by reflection from the instance Glide.get
        // builds.
        Field format = Glide.class.getDeclaredField("decodeFormat");
        format.setAccessible(true);
        assertEquals(DecodeFormat.PREFER_ARGB_8888, format.get(Glide.get(RuntimeEnvironment.getApplication())));
    }
}
