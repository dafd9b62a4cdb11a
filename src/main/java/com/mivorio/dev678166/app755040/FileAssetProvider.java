/*
 * Content provider that serves the app's bundled assets, mapping a URI path minus its leading
 * slash to an asset name, e.g. "/photos/a.jpg" opens asset "photos/a.jpg". Both open methods
 * return a descriptor from AssetManager.openFd. query reports one row with the name, the asset's
 * length when known, a fixed image/jpeg type, and the last path segment as data. onCreate must run
 * first because it caches the AssetManager that the open and query methods use; insert, update and
 * delete change nothing.
 */
package com.mivorio.dev678166.app755040;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.FileNotFoundException;
import java.io.IOException;

public class FileAssetProvider extends ContentProvider {
	/**
	 * Set once in onCreate.
	 */
	private AssetManager assets;

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public String getType(Uri uri) {
        // Every URI reports this type, matching the type query returns.
        return "image/jpeg";
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public boolean onCreate() {
		assets = getContext().getAssets();
		return true;
	}

    @Override
    public ParcelFileDescriptor openFile(final Uri uri, String mode) {
        return null;
    }

	@Override
	public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
		String fileName = uri.getPath().substring(1);
		if (null != fileName) {
			// openFd fails for assets stored compressed in the package. That FileNotFoundException
			// is an IOException, so it is caught and rethrown with the provider's own message.
			try {
				return assets.openFd(fileName);
			} catch (IOException e) {
                throw new FileNotFoundException(buildErrorMessage(uri));
            }
        }

        throw new FileNotFoundException(buildErrorMessage(uri));
	}

    @Override
    public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts) throws FileNotFoundException {
        String fileName = uri.getPath().substring(1);
        if (null != fileName) {
            try {
                return assets.openFd(fileName);
            } catch (IOException e) {
                throw new FileNotFoundException(buildErrorMessage(uri));
            }
        }

        throw new FileNotFoundException(buildErrorMessage(uri));
    }

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		// Stays 0 if the asset cannot be opened, so a missing asset and an empty one both lose the
		// SIZE column below.
		long fileSize = 0;
		String fileName = uri.getPath().substring(1);
		if (null != fileName) {
			try {
				AssetFileDescriptor fd = assets.openFd(fileName);
				if (null != fd) {
					fileSize = fd.getLength();
					// The descriptor is opened only to read its length, so it is closed at once.
					fd.close();
				}
			}
			catch (IOException e) {
			}
		}

        String[] columns;
        // If we couldn't get the file size we don't report one
        if (0 == fileSize) {
            columns = new String[] {OpenableColumns.DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATA};
        }
        else {
            columns = new String[] {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATA};
        }

		// Row values must follow the column order chosen above; the size value appears only when
		// its column does.
		MatrixCursor cursor = new MatrixCursor(columns);
        if (0 == fileSize) {
            cursor.addRow(new Object[] {
                    uri.getLastPathSegment(),
                    "image/jpeg",
                    uri.getLastPathSegment()});
        }
        else {
            cursor.addRow(new Object[] {
                    uri.getLastPathSegment(),
                    fileSize,
                    "image/jpeg",
                    uri.getLastPathSegment()});
        }

        return cursor;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
    }

	private static String buildErrorMessage(Uri uri) {
		// Formats the app's unable_to_open_file string with the URI as its argument.
		return MivorioApplication.getInstance().getString(R.string.unable_to_open_file, uri);
	}
}
