/*
 * Shows a grid of image thumbnails bundled as app assets, opens a detail screen when one is
 * tapped, and offers a long-press menu to set an image as wallpaper or share it. onCreate sizes
 * the thumbnails from the screen and hands them to GalleryAdapter, whose holders report taps back
 * to onItemClick and build the context menu that onContextItemSelected handles by group id. The
 * wallpaper route first checks write-storage permission, keeping the item in pendingItemId so
 * onRequestPermissionsResult can resume it. setAsWallpaper either streams the asset into
 * WallpaperManager or copies it to public storage through exportPhoto and passes a media-store URI
 * to a chooser. wallpaperPending is shared with a receiver that lives from onCreate to onDestroy.
 */
package com.mivorio.dev678166.app755040;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Gallery131158 extends MivorioActivity implements ItemClickListener {
	/**
	 * Static so the nested static ThumbnailHolder can read it; it is evaluated once, when the
	 * class loads.
	 */
	private static boolean wallpaperEnabled = !AppUtils.isWallpaperDisabled();
	private static boolean shareEnabled = true;
	private static ThemeHelper helper = new ThemeHelper();
	int adMode = -1;
	private int selectedIndex = -1;
	/**
	 * Set just before a wallpaper change is requested; the receiver toasts only while it is true
	 * and then clears it, so wallpaper changes made elsewhere show no toast.
	 */
	private boolean wallpaperPending = false;
	private final BroadcastReceiver wallpaperReceiver = new WallpaperSetReceiver();
	/**
	 * Both are filled in onCreate from the display size; the adapter receives the final
	 * thumbnailSize.
	 */
	private int thumbnailSize = 0;
	private int columnCount = 0;
	/**
	 * 1 selects a grid and 0 a single column; any other value also falls back to a single column.
	 */
	private int layoutType = 1;

    /**
     * Set to 2 before the rationale dialog, whose click listener passes it to requestPermissions;
     * 2 is the code onRequestPermissionsResult handles.
     */
    int permissionRequestCode;
    /**
     * Holds the context menu item id, which is the adapter position, across the asynchronous
     * permission request.
     */
    private int pendingItemId;

	/**
	 * Registered for ACTION_WALLPAPER_CHANGED in onCreate.
	 */
	private final class WallpaperSetReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (wallpaperPending) {
				Toast.makeText(context, R.string.wallpaper_set_successfully,
						Toast.LENGTH_LONG).show();
				wallpaperPending = false;
			}
		}

	}

	/**
	 * Trying to save out a file to local storage.
	 * @param selected Item selected for saving.
	 * @param isWallpaper Whether the item to be saved is being saved as a wallpaper.
     */
	private Uri exportPhoto(int selected, boolean isWallpaper) {
		File tempFile = null;

		String path = getAssetPath(selected);
		if (path != "") {
			Uri resourceUri = Uri.parse(path);
			if (resourceUri != null) {
				String fileName = resourceUri.getLastPathSegment();
				// The extension keeps its dot, so "photo_01.jpg" gives ".jpg".
				String fileExtension = fileName.substring(fileName.lastIndexOf("."));
				// For a wallpaper only the base name changes, so "photo_01.jpg" is saved as
				// wallpaper.jpg, or wallpaper1.jpg if that already exists.
				if (isWallpaper) {
					if (fileName != null && !("".equals(fileName))) {
						fileExtension = fileName.substring(fileName
								.lastIndexOf("."));
						fileName = "wallpaper";
					}else {
						//Trying not to get null name in device.
						fileName = "wallpaper";
						fileExtension = ".jpg";
					}
				}else {
					// Outside the wallpaper case the asset's own file name is kept.
					if (fileName == null || ("".equals(fileName))) {
						fileName = "image";

						fileExtension = ".jpg";
					}
				}
				File appDir = null;
				// API 8 and later use getExternalStoragePublicDirectory; older builds assemble the
				// same Pictures path by hand.
				if (Build.VERSION.SDK_INT >= 8) {
					appDir = new File(
							Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), 
							File.separator + "Ide Desain Jaket Terbaru");
				}else {
					appDir = new File(Environment.getExternalStorageDirectory() +
							File.separator + Environment.DIRECTORY_PICTURES 
							+ File.separator + "Ide Desain Jaket Terbaru");
				}
				
				// Creates the folder and any missing parents on the first export.
				if (!appDir.exists()) {
					appDir.mkdirs();
				}
				String appDirPath = appDir.getAbsolutePath();
				String uniqueSavedFileUri = null;
				
				if(appDirPath != null){
					uniqueSavedFileUri = uniqueFileUri(appDirPath, fileName, fileExtension);
				}
				
				Uri returnedUri = null;
				if (uniqueSavedFileUri != null ) {
					returnedUri = Uri.parse(uniqueSavedFileUri);	
					if (returnedUri != null) {
						tempFile = new File(returnedUri.getPath());					
					}
				}

				if (tempFile != null) {
					try {
						// openFd needs the asset to be stored uncompressed in the package;
						// otherwise it throws and the catch below handles it.
						copyAsset(getResources().getAssets().openFd(path), tempFile);
						// The scan gets the new file into the media store, where setAsWallpaper
						// later looks it up by path.
						Intent scanAction = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, returnedUri);
						sendBroadcast(scanAction);													 
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				return returnedUri;
			}
		}
		return null;
	}

	private static String uniqueFileUri(String appDirPath ,String fileName, String fileExtension) {
		String finalfileName = fileName + fileExtension;
		File candidate = new File(appDirPath, finalfileName);
		int count = 0;
		while (candidate.exists()) {
			count++;
			finalfileName = fileName + count + fileExtension;
			candidate = new File(appDirPath, finalfileName);
		}
		return "file://" + appDirPath + File.separator + finalfileName;
	}

	/**
	 * Copies in 8 KB chunks and closes both streams in finally. Any IOException is printed and
	 * rethrown to the caller.
	 */
	private static void copyAsset(AssetFileDescriptor source, File destination) throws IOException {
		BufferedInputStream inputStream = null;
		BufferedOutputStream outputStream = null;
		try {
			byte[] buffer = new byte[8192];
			inputStream = new BufferedInputStream(source.createInputStream());
			outputStream = new BufferedOutputStream(new FileOutputStream(destination));

			int bytesRead = 0;
			// read returns -1 at the end, and writing only bytesRead bytes keeps a short final
			// chunk from being padded.
			while ((bytesRead = inputStream.read(buffer)) != -1) {
				outputStream.write(buffer, 0, bytesRead);
			}

		}catch (IOException e) {
			e.printStackTrace();
			throw e;
		}finally {
			try {
				if (inputStream != null) inputStream.close();
				if (outputStream != null) outputStream.close();
			}catch (IOException e){
				e.printStackTrace();
				throw e;
			}
		}
	}

	/**
	 * Maps an item index to its full-size asset path through the photo_files array; an empty entry
	 * gives "". The index must lie within that array.
	 */
	private String getAssetPath(int itemId) {
		String assetPath = "";
		String[] files = getResources().getStringArray(R.array.Gallery131158_photo_files);
		assetPath = (files[itemId] != "") ? "Gallery131158/gallery_755040_678166_131158/" + files[itemId] : "";
		return assetPath;
	}

	@SuppressWarnings("deprecation")
	private void setAsWallpaper(int selected) {
		if (wallpaperEnabled) {
			String path = "";
			// The direct route is used only below API 9, and only when SystemHelper does not
			// prefer the chooser.
			if (Build.VERSION.SDK_INT < 9 && !SystemHelper.prefersChooser()) {
				path = getAssetPath(selected);
				if (path != "") {
					try {
						// Set before setStream so the wallpaper-changed broadcast finds it true.
						wallpaperPending = true;
						InputStream wallpaper = getResources().getAssets().open(path);
						WallpaperManager wpm = WallpaperManager.getInstance(this);
						try {
							wpm.setStream(wallpaper);
						} finally {
							wallpaper.close();
						}
						getActivityTitleForAnalytics();
					}catch (IOException e){
						wallpaperPending = false;
						Toast.makeText(this, R.string.failed_to_set_wallpaper,
								Toast.LENGTH_LONG).show();
					}
				}
			} else {
				if (wallpaperEnabled) {
					path = getAssetPath(selected);
					if (path != "") {
						Uri bitmapUri = null;
						
						File tempFile = null;
						// wallpaperEnabled is true on this branch, so the export is named as a
						// wallpaper.
						bitmapUri = exportPhoto(selected, wallpaperEnabled);
						tempFile = new File(bitmapUri.getPath());
						String filePath = tempFile.getAbsolutePath();
                        final String[] ids = {MediaStore.Images.Media._ID};
						Cursor savedFilesCursor = getContentResolver().query(
	                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
	                            ids, MediaStore.Images.ImageColumns.DATA + "=? ",
	                            new String[]{filePath}, null);

	                    if (savedFilesCursor != null && savedFilesCursor.moveToFirst()) {
	                        // The row id is appended to the images collection URI, so id 42 gives
	                        // that collection URI followed by /42.
	                        int id = savedFilesCursor.getInt(
	                                savedFilesCursor.getColumnIndex(MediaStore.MediaColumns._ID));
	                        Uri baseUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
	                        bitmapUri =
	                                Uri.withAppendedPath(baseUri, String.valueOf(id));
	                    }else {
	                    	// The media scan runs asynchronously and may not have indexed the file
	                    	// yet, so a row is inserted directly when the file exists.
	                    	if (tempFile.exists()) {
	                    		ContentValues values = new ContentValues();
	    	                    values.put(MediaStore.Images.Media.DATA, filePath);
	    	                    bitmapUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
	                    	}
	                    }
	                    if (savedFilesCursor != null) {
	                    	savedFilesCursor.close();
	                    }
	                    if (bitmapUri != null) {
	                    	
	                    	// ACTION_ATTACH_DATA opens the system "set as" targets; the grant
	                    	// flags let the chosen app read the media URI.
	                    	Intent setAsIntent = new Intent(Intent.ACTION_ATTACH_DATA);
	                    	setAsIntent.setDataAndType(bitmapUri, "image/*");
	                        setAsIntent.putExtra("mimeType", "image/*");
	                        setAsIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
	                        final Intent chooserIntent = Intent.createChooser(setAsIntent,
	                        		Gallery131158.this.getString(R.string.set_as_chooser_title));
	                        chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							// Set before startActivity so the broadcast from the chosen app's
							// change is toasted.
							wallpaperPending = true;
							getActivityTitleForAnalytics();
	                        try {
	                        	startActivity(chooserIntent);
	                        }catch (ActivityNotFoundException e) {
	                        	// When no app handles ACTION_ATTACH_DATA, the fallback is
	                        	// SystemHelper's handler if SystemHelper.canShowFallback() is true; otherwise
	                        	// the asset stream is set directly, as on old devices.
	                        	if (SystemHelper.canShowFallback()) {
	                        		SystemHelper.showFallback(this);
	                        	}else {
	                        		try {
										if (path != "") {
											try {
												wallpaperPending = true;
												InputStream wallpaper = getResources().getAssets().open(path);
												WallpaperManager wpm = WallpaperManager.getInstance(this);
												try {
													wpm.setStream(wallpaper);
												} finally {
													wallpaper.close();
												}
												getActivityTitleForAnalytics();
											}catch (IOException ioException){
												wallpaperPending = false;
												Toast.makeText(this, R.string.failed_to_set_wallpaper,
														Toast.LENGTH_LONG).show();
											}
										}
									} catch (NullPointerException nullPointer) {
										
									}	
	                        	}
	                        }
	                    }
					}
				}					
			}
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		boolean superResult = true;
        int selectedItem = item.getItemId();
        if (selectedItem != -1) {
            switch(item.getGroupId()) {
                case 1:
                    if (wallpaperEnabled) {
                        // Stored before asking, because the answer arrives later in
                        // onRequestPermissionsResult.
                        permissionRequestCode = 2;
                        pendingItemId = selectedItem;
                        if (ContextCompat.checkSelfPermission(this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {
                            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                String positiveText = getString(R.string.file_save_permission_request);
                                // Cancel goes through the same listener, but only BUTTON_POSITIVE
                                // is handled, so Cancel just closes the dialog.
                                DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        switch (which) {
                                            case DialogInterface.BUTTON_POSITIVE: {
                                                ActivityCompat.requestPermissions(Gallery131158.this,
                                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                        permissionRequestCode);
                                            }
                                        }
                                    }
                                };

                                new android.support.v7.app.AlertDialog.Builder(this)
                                        .setMessage(positiveText)

                                        .setPositiveButton(android.R.string.ok, onClickListener)
                                        .setNegativeButton(android.R.string.cancel, onClickListener)
                                        .create().show();
                            } else {
                                // The literal 2 matches the case in onRequestPermissionsResult.
                                ActivityCompat.requestPermissions(this,
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);
                            }
                            
                        }else {
                            // With the permission already granted the wallpaper is set at once.
                            setAsWallpaper(pendingItemId);
                        }
                    }
                    break;
                case 2:
                    break;
                case 3:
                    if(shareEnabled){
                        Intent shareIntent = null;

                        if (shareEnabled) {
                            String path = null;

                            shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("image/jpeg");

                            path = getAssetPath(selectedItem);
                            if (path != "") {

                                // The content URI points to the app's asset provider followed by
                                // the asset path, so nothing is copied to storage before sharing.
                                // The MIME type is always image/jpeg.
                                shareIntent.putExtra(android.content.Intent.EXTRA_STREAM,
                                        Uri.parse("content://com.mivorio.dev678166.app755040.provider.FileAssetProvider/" +
                                                path));
                                shareIntent = Intent.createChooser(shareIntent,
                                        getString(R.string.share_using));
                            } else {
                                // With no asset path no intent is started.
                                shareIntent = null;
                            }
                        }
                        if(shareIntent != null){
                            startActivity(shareIntent);

                        }
                    }

                    break;
                default:
                    superResult =  super.onContextItemSelected(item);
            }
        }else {
            // An item id of -1 equals RecyclerView.NO_POSITION, which occurs when the menu was
            // built for an unbound holder; such items go to the superclass.
            superResult = super.onContextItemSelected(item);
        }


		return superResult;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final IntentFilter wallpaperSetFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		// Paired with the unregisterReceiver call in onDestroy.
		registerReceiver(wallpaperReceiver, wallpaperSetFilter);

        


		if (adMode == -1) {
			// adMode starts at -1 so AdHelper is asked only once per instance.
			adMode = AdHelper.getAdMode(this);
		}

		setToolbarTitle(R.string.Gallery131158_activity_title);

		
		recyclerView = (RecyclerView) findViewById(R.id.recycler);
		if(recyclerView != null) {
			Display display = ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
			// The first estimate is a third of the shorter screen side.
			thumbnailSize = Math.min(display.getWidth()/3, display.getHeight()/3);
			columnCount = display.getWidth()/thumbnailSize;
			//rounding the column count up
			
			if(columnCount < (double)display.getWidth()/thumbnailSize) {
				columnCount++;
			}
			thumbnailSize = display.getWidth()/columnCount; 
			//setting optimal size for thumbnail
			recyclerView.setHasFixedSize(true);
			switch (layoutType) {
			case 0: {
				layoutManager = new LinearLayoutManager(this);
				break;
			}

			case 1: {
		
				layoutManager = new GridLayoutManager(this, columnCount);
				break;
			}
			
			default : {
				layoutManager = new LinearLayoutManager(this);
			}
			}
			recyclerView.setLayoutManager(layoutManager);
			// The adapter gets the final size and this activity as the tap listener.
			adapter = new GalleryAdapter(this, thumbnailSize, this);
			if(layoutType == 1) {
				// Spacing is added only in grid mode.
				recyclerView.addItemDecoration(new GridSpacingDecoration(this , 4.0F));
				
			}
			recyclerView.setAdapter(adapter);
		}

		final LinearLayout contentAd = (LinearLayout) findViewById(R.id.contentAdLayout);
		// Fills contentAdLayout with a banner for the content placement.
		AdBanner.show(this, contentAd, AdConfig.Placement.CONTENT);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops the receiver registered in onCreate.
		unregisterReceiver(wallpaperReceiver);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
	
	/**
	 * Sets the main content view layout.
	 */
	@Override
	protected void setContentView() {
		// Supplies the views onCreate finds by id; without R.id.recycler, onCreate skips the grid
		// setup.
		setContentView(R.layout.photo_index_main);
	}


	protected RecyclerView recyclerView;
	protected RecyclerView.LayoutManager layoutManager;
	GalleryAdapter adapter;
    /**
     * Static adapter that binds thumbnail assets from photo_index_files through the shared
     * BitmapCache.
     */
    public static final class GalleryAdapter extends RecyclerView.Adapter {
    	private final LayoutInflater inflater;
		private ItemClickListener itemClickListener;
        private int thumbnailSize;
    	private BitmapCache bitmapCache = null;
    	/**
    	 * Positions in this array line up with photo_files in getAssetPath, so position i shows
    	 * the thumbnail of the image that the menu actions use for i.
    	 */
    	int arrayResId = R.array.Gallery131158_photo_index_files;
		Resources resources;
    	String[] photoFiles;

        public GalleryAdapter(Context context, int thumbSize, ItemClickListener clickListener) {
            inflater = LayoutInflater.from(context);
            bitmapCache = BitmapCache.getInstance(context);
		    resources = context.getResources();
            photoFiles = resources.getStringArray(arrayResId);
            thumbnailSize = thumbSize;
            itemClickListener = clickListener;
        }


        @Override
        public int getItemCount() {
            // One cell per entry in the thumbnail array.
            return photoFiles.length;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
            BitmapDrawable photo = null;
            ThumbnailHolder photoHolder = (ThumbnailHolder) holder;
            if (photoHolder != null && photoHolder.thumbnail != null) {

				String path = "Gallery131158/gallery_755040_678166_131158/" + photoFiles[i];
	            ThumbnailTask photoTask = new ThumbnailTask(photoHolder.thumbnail, path);
	            // The view is tagged with the path before the cache lookup. When the cache returns
	            // a bitmap at once, the tag is cleared. Otherwise the tag stays and the view is
	            // left to photoTask, which was given both the view and the path.
	            photoHolder.thumbnail.setTag(path);
	            photo = bitmapCache.getOrLoad(path, photoTask);
                if (photo != null) {
					photoHolder.thumbnail.setImageDrawable(photo);
					photoHolder.thumbnail.setTag(null);
                }

            }


        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view;
            // Inflated with attachToRoot false because RecyclerView attaches the view itself.
            view  = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.index_grid_entry, viewGroup, false);
            //Setting up a new holder view.
            ThumbnailHolder holder = new ThumbnailHolder(view, thumbnailSize, itemClickListener);
            return holder;
        }

        /**
         * Forwards taps to the listener and builds the long-press menu whose group and item ids
         * onContextItemSelected decodes.
         */
        public static final class ThumbnailHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {

            ImageView thumbnail = null;
            private ItemClickListener clickListener;

            public ThumbnailHolder(View view, int maxDimension, ItemClickListener itemClickListener) {
                super(view);
                clickListener = itemClickListener;
                view.setOnClickListener(this);
                // The context menu is registered only when at least one action is enabled.
                if (wallpaperEnabled || shareEnabled) {
                    view.setOnCreateContextMenuListener(this);
                }
                thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
                if (thumbnail != null) {
                    // Makes the thumbnail a maxDimension square; the LinearLayout parameters
                    // require its parent in index_grid_entry to be a LinearLayout.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(maxDimension, maxDimension);
                    thumbnail.setLayoutParams(layoutParams);
                }
            }

            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    // This may be -1 during a layout change; it is passed on unchanged.
                    int position = getAdapterPosition();
                    clickListener.onItemClick(position);
                }
            }

			@Override
			public void onCreateContextMenu(ContextMenu menu,
											View view,
											ContextMenu.ContextMenuInfo menuInfo) {
				//Capturing the position
				int position = getAdapterPosition();
				// Group 1 is wallpaper and group 3 is share; both carry the position as the item
				// id.
				menu.setHeaderTitle(R.string.photo_context_menu_title);
				if (wallpaperEnabled) {
					menu.add(
							1,
							position, 0,
							R.string.photo_context_menu_wallpaper);
				}

				if (shareEnabled) {
					menu.add(
							3,
							position, 0,
							R.string.photo_context_menu_share);
				}
			}
        }
    }



    @Override
    public final void onItemClick(int position) {

            try {
                Class<?> cls = Class.forName("com.mivorio.dev678166.app755040.Gallery131158_Content");
                Intent intent = new Intent(Gallery131158.this, cls);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                //Adding the position of the clicked image.
                intent.putExtra("index_position", position);

                Navigator.startActivity(Gallery131158.this, intent);
            } catch (ClassNotFoundException e) {

            }



    }

	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Gallery131158_activity_title);
	}

	@Override
	protected String getActivityTypeForAnalytics() {
		return "Photo Index";
	}

	@Override
	public String[] getParentClassNamesArray() {
		// The parent screen class names come from a resource array.
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected boolean isDetailActivity() {
		return false;
	}

	@Override
	protected boolean isParentReachable() {
		// The parent screen is reachable only while the material theme is active.
		return helper.isThemeActive(this, "material");
	}

	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}


	@Override
	protected boolean getHandleCustomWindowColor() {
		return false; // No custom hue set
	}

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 2 : {
                // An interrupted request delivers empty arrays, so the length check avoids an
                // index error; on a grant the stored item resumes.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    setAsWallpaper(pendingItemId);
                }
                break;
            }

            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }
}
