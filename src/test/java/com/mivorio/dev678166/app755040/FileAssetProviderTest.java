/*
 * Robolectric tests of the app's asset content provider through a ContentResolver. The first test
 * reads an asset straight from AssetManager, then checks that the provider's query reports its
 * name, byte size and JPEG type, and that plain and typed descriptor opens both return the same
 * bytes. The second test checks that opening a path with no asset throws FileNotFoundException
 * whose message names the URI.
 */
package com.mivorio.dev678166.app755040;

import static org.junit.Assert.*;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import java.io.FileNotFoundException;
import java.io.InputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FileAssetProviderTest {
    /**
     * The provider's authority; the asset path follows the final slash.
     */
    private static final String BASE = "content://com.mivorio.dev678166.app755040.provider.FileAssetProvider/";
    private static final String PATH = "Gallery131158/gallery_755040_678166_131158/jacket_3.jpg";

    private static byte[] read(InputStream in) throws Exception {
        // Reads to the end of the stream and closes it afterwards.
        byte[] b = in.readAllBytes();
        in.close();
        return b;
    }

    @Test
    public void servesAssetToOtherApps() throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri uri = Uri.parse(BASE + PATH);
        byte[] asset = read(RuntimeEnvironment.getApplication().getAssets().open(PATH));

        Cursor c = resolver.query(uri, null, null, null, null);
        assertTrue(c.moveToFirst());
        assertEquals("jacket_3.jpg", c.getString(c.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
        // The reported size must equal the asset's byte count, not an estimate.
        assertEquals(asset.length, c.getLong(c.getColumnIndex(OpenableColumns.SIZE)));
        assertEquals("image/jpeg", c.getString(c.getColumnIndex("mime_type")));
        // The _data column holds only the file name, not the asset path.
        assertEquals("jacket_3.jpg", c.getString(c.getColumnIndex("_data")));
        c.close();

        AssetFileDescriptor fd = resolver.openAssetFileDescriptor(uri, "r");
        assertArrayEquals(asset, read(fd.createInputStream()));
        fd = resolver.openTypedAssetFileDescriptor(uri, "image/*", null);
        assertArrayEquals(asset, read(fd.createInputStream()));
    }

    @Test
    public void missingAssetNamesUri() {
        Uri uri = Uri.parse(BASE + "Gallery131158/none.jpg");
        try {
            RuntimeEnvironment.getApplication().getContentResolver().openAssetFileDescriptor(uri, "r");
            fail();
        } catch (FileNotFoundException e) {
            // The message must match in full, URI included.
            assertEquals("Unable to open file: " + uri, e.getMessage());
        }
    }
}
