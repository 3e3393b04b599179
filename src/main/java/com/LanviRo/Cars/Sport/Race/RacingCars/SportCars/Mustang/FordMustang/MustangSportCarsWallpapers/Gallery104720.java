package com.LanviRo.Cars.Sport.Race.RacingCars.SportCars.Mustang.FordMustang.MustangSportCarsWallpapers;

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
import java.io.OutputStream;

public class Gallery104720 extends AndromoActivity {
	
	private static AndromoActivity.LicenseHelper licenseHelper = new AndromoActivity.LicenseHelper();  	
	
	PhotoAdapter photoAdapter;	
	
	protected RecyclerView recyclerView;
	protected RecyclerView.LayoutManager layoutManager;
	int permissionRequestCode;
	private int pendingItemId;
	
	int themeId=-1;
	
	private int selectedIndex=-1;
	
	private boolean wallpaperEnabled = !AdConfig.isWallpaperDisabled();
	private boolean shareEnabled = true;

	/**
	 * Set while the wallpaper is being set directly from an asset. This value is
	 * used by <code>WallpaperSetReceiver.onReceive()</code> to decide whether to
	 * show a toast informing the user of the set wallpaper.
	 */
	private boolean wallpaperPending = false;
	
	/**
	 * This receiver gets called when the wallpaper is changed.
	 */
	private final BroadcastReceiver wallpaperSetReceiver = new WallpaperSetReceiver();	
	
	private int thumbnailSize = 0;
	private int columnCount = 0;
	private int layoutMode = 1;
	
	/**
	 * The receiver of broadcasts with the intent
	 * <code>android.intent.action.WALLPAPER_CHANGED</code>.
	 */
	private final class WallpaperSetReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(final Context context, final Intent intent) {
			// Only changes started from this activity produce a toast. The flag is cleared so a
			// later wallpaper change made elsewhere stays silent.
			if (Gallery104720.this.wallpaperPending) {
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				Gallery104720.this.wallpaperPending = false;
			}
		}
	}		
	
	/**
	 * Unregister receiver for wallpaper changes.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();

		// Unregister receiver for wallpaper changes.
		this.unregisterReceiver(this.wallpaperSetReceiver);
	}	
	
	/**
	 * Creates a file copy in the public gallery folder for the photo with the specified index.
	 * 
	 * @param index index of the photo in the photo file array
	 * @param wallpaper whether the copy is named "wallpaper" instead of after the asset
	 * 
	 * @return The path of the copied file wrapped in an Uri object
	 */
	private Uri copyPhotoToGallery(int index, boolean wallpaper) {		
		Uri result = null;
		
		String photoFileName = getPhotoAssetPath(index);
		
		if (photoFileName != "") {
			Uri source = Uri.parse(photoFileName);
			
			if (source != null) {
				String fileName = source.getLastPathSegment();
				// The extension keeps its leading dot, for example ".jpg", because it is appended
				// directly to the base name.
				String extension = fileName.substring(fileName.lastIndexOf("."));
								
				if (wallpaper) {
					if ((fileName != null) && (!"".equals(fileName))) {
						extension = fileName.substring(fileName.lastIndexOf("."));
						fileName = "wallpaper";
					}
					else {
						fileName = "wallpaper";
						extension = ".jpg";
					}					
				}			
				else {
					if ((fileName == null) || ("".equals(fileName))) {
						fileName = "image";
						extension = ".jpg";
					}					
				}
				
				File destFile = null;
				
				// Before API 8 there is no getExternalStoragePublicDirectory, so the Pictures
				// folder path is built by hand.
				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO) {
					File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Mustang Sport Cars Wallpapers");
					if (!file.exists()) {
						file.mkdirs();	    	
					}

					String absFilename = file.getAbsolutePath();
					absFilename = buildUniqueFilePath(absFilename, fileName, extension);
					
					result = Uri.parse(absFilename);

					if (result != null) {
						destFile = new File(result.getPath());
					}
					
				}
				 
				else {
					File file = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Mustang Sport Cars Wallpapers");
					if (!file.exists()) {
						file.mkdirs();
					}
					
					String absFilename = file.getAbsolutePath();		
					absFilename = buildUniqueFilePath(absFilename, fileName, extension);
					
					result = Uri.parse(absFilename);

					if (result != null) {
						destFile = new File(result.getPath());
					}						
				}
				
				if (destFile != null) {
				    try {
						// openFd throws IOException for assets stored compressed in the APK. On any
						// failure the partial copy is removed and the failure toast shown; the Uri
						// is still returned, but no file is left there.
						copyDescriptorToFile(getResources().getAssets().openFd(photoFileName), destFile);
						
						// Ask the media scanner to index the new file so that it appears in the
						// gallery and in MediaStore queries.
						sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, result));
					} catch (IOException e) {
						e.printStackTrace();
						destFile.delete();
						Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
					}					
				}
			}
		}
		
		return result;		

	}
	
	private String getPhotoAssetPath(int index) {
		String result = "";

		String[] photoAssets = getResources().getStringArray(R.array.Gallery104720_photo_files);
		
		if (photoAssets[index] != "") {
			// This prefix must match the one used in PhotoAdapter.onBindViewHolder. The
			// photo_files array is indexed by the same positions as the photo_index_files array
			// the grid shows, so the two arrays must have the same order and length.
			result = "Gallery104720/gallery_673075_627311_104720/" + photoAssets[index];
		}	
		
		return result;
	}

	/**
	 * Generates a unique file name in the specified directory and hands back a corresponding file path. 
	 * 
	 * @param baseDir
	 * @param baseName
	 * @param extension
	 * @return the file path as a "file://" string
	 */
	private static String buildUniqueFilePath(String baseDir, String baseName, String extension) {		
		String filename = baseName + extension;
		File f = new File(baseDir, filename);
		int n=0;
		// Probe for names in turn until one is free. Given "wallpaper" and ".jpg", this yields
		// wallpaper.jpg, then wallpaper1.jpg, wallpaper2.jpg, and so on.
		while (f.exists()) {
			n++;
			filename = baseName+n + extension;
			f = new File(baseDir, filename);
		}
		return "file://"+baseDir + File.separator + filename;
	}	
	
	/**
	 * Copies the content of the asset descriptor into the destination file.
	 *
	 * @param descriptor
	 * @param dest
	 * @throws IOException 
	 */
	private static void copyDescriptorToFile(AssetFileDescriptor descriptor, File dest) throws IOException {
		InputStream in = null;
		OutputStream out = null;
		
		try {
			byte[] buffer = new byte[8192];
		    int read;		    

		    in = new BufferedInputStream(descriptor.createInputStream());
		    out = new BufferedOutputStream(new FileOutputStream(dest));

		    // Copy in 8 KiB chunks until the stream reports end of data (-1).
		    while((read = in.read(buffer)) != -1) {
		    	out.write(buffer, 0, read);
		    }
		}
		catch (IOException e) {
			e.printStackTrace();
			throw e;
		}
		finally {
			// Both streams are closed on every path. The output is closed last so that its buffer
			// is flushed into the file.
			try {
				if (in != null) {
					in.close();
				}
				
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
				throw e;
			}			
		}
	}	
	
	/**
	 * Sets the wallpaper.
	 */
	private void setWallpaperFromAsset(int index) {
		
		if (wallpaperEnabled) {
			
			if ((android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.GINGERBREAD) && (!WallpaperHelper.isChooserPreferred())) {
				// Sets the system wallpaper directly from the asset.
				
				String photoFileName = getPhotoAssetPath(index);
				
				if (photoFileName != "") {
					try {
						// Set the flag before setStream so that the WALLPAPER_CHANGED broadcast
						// shows the success toast. On IOException it is cleared and a failure
						// toast is shown instead.
						this.wallpaperPending = true;
						final InputStream inputStream = this.getResources().getAssets().open(photoFileName);
						try {
							WallpaperManager.getInstance(this).setStream(inputStream);
						} finally {
							inputStream.close();
						}
					} catch (final IOException e) {
						// No wallpaper set.
						this.wallpaperPending = false;
						Toast.makeText(this, R.string.failed_to_set_wallpaper,
								Toast.LENGTH_LONG).show();
					}
				}		
			}
		
			else if (wallpaperEnabled) {			
				// Copies the photo to the gallery and offers a "set as" chooser
				
				String photoFileName = getPhotoAssetPath(index);
				
				if (photoFileName != "") {
					
					// In this branch wallpaperEnabled is always true, so the copy is always named
					// "wallpaper" plus its extension. buildUniqueFilePath then adds a number, so
					// existing copies are never overwritten.
					Uri photoUri = copyPhotoToGallery(index, wallpaperEnabled);
					Uri wallpaperUri = null;
					
					File photoFile = new File(photoUri.getPath());
					String absPath = photoFile.getAbsolutePath();
					
					// Look up the MediaStore row whose DATA column is the copied file's absolute
					// path. The "set as" chooser gets a content Uri, not the file path.
					Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
							new String[] {
								MediaStore.Images.ImageColumns._ID
							},
							MediaStore.Images.ImageColumns.DATA + "=? ",
							new String[] {
								absPath
							},
							null
					);
					
					if (cursor != null && cursor.moveToFirst()) {
					   int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
					   wallpaperUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
					} 
					
					else if (photoFile.exists()) {
					   ContentValues values = new ContentValues();
					   values.put(MediaStore.MediaColumns.DATA, absPath);
					   wallpaperUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
					}
					
					if (cursor != null) {
						cursor.close();
					}
					
					// If the copy failed (its toast has been shown) or no row could be found or
					// made, nothing is launched.
					if (wallpaperUri != null) {
						Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
					    intent.setDataAndType(wallpaperUri, "image/*");
					    intent.putExtra("mimeType", "image/*");
						
						Intent chooserIntent = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
						chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);	
						
						try {
							startActivity(chooserIntent);						
						} catch (ActivityNotFoundException e) {
					        // If the Intent was not able to launch, the Exception will be caught.
						    // We'll try to set the raw image.
							if (WallpaperHelper.isHelpAvailable()) {
								WallpaperHelper.showHelp(this);
							}
							else {
								try {
									if (photoFileName != "") {
										try {
											// Sets the system wallpaper to the asset wallpaper.
											this.wallpaperPending = true;
											final InputStream inputStream = this.getResources().getAssets().open(photoFileName);
											try {
												WallpaperManager.getInstance(this).setStream(inputStream);
											} finally {
												inputStream.close();
											}
										} catch (final IOException e3) {
											// No wallpaper set.
											this.wallpaperPending = false;
											Toast.makeText(this, R.string.failed_to_set_wallpaper,
													Toast.LENGTH_LONG).show();
										}								
									}
								}
								catch (NullPointerException e2) {
									// Ignore this exception
								}
							}
						}					
					}
				}
			}
		}
	}
	
	/**
	 * Handles the wallpaper and share entries of the photo context menu.
	 */
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		boolean handled = true;
		 
		// The item id carries the adapter position, set in onCreateContextMenu. The group id
		// selects the action: 1 sets the wallpaper, 3 shares the photo.
		final int position = item.getItemId();
		
		if (position != -1) 
		switch(item.getGroupId()) {
		case 1:
			 if (wallpaperEnabled) {
				// If the save file permission is not given, we need to show an alert dialog.
	            this.permissionRequestCode = 2;
	            this.pendingItemId = position;
				if(ContextCompat.checkSelfPermission(this,
						android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
						!= PackageManager.PERMISSION_GRANTED) {
					// Should we show an explanation?
					if (ActivityCompat.shouldShowRequestPermissionRationale(this,
							android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
						// Show an explanation to the user; after the user
						// sees the explanation, try again to request the permission.
						String message = getString(R.string.file_save_permission_request);
						DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								switch (which){
								case DialogInterface.BUTTON_POSITIVE:
									// Only the positive button requests the permission. Any other
									// button drops the action.
									ActivityCompat.requestPermissions(Gallery104720.this,
											new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
											permissionRequestCode);
									break;
								default:
									break;
								}
							}
						};
						new android.support.v7.app.AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).create().show();
					} else {
						// No explanation needed, we can request the permission.
						ActivityCompat.requestPermissions(this,
								new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
								permissionRequestCode);
					}
				} else {
					// Do the work
					setWallpaperFromAsset(this.pendingItemId);
				}
			 }			
			
			break;
		case 2: 
			break;
		case 3:
			Intent intent = null;
			if (shareEnabled) {
				if (shareEnabled) {
					intent = new Intent(Intent.ACTION_SEND);
					intent.setType("image/jpeg");
					
					String photoFileName = getPhotoAssetPath(position);
					
					if (photoFileName != "") {
						// The share stream is a content Uri ending in the asset path. The
						// receiving app reads the file through the provider, and nothing is copied
						// to storage.
						intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.LanviRo.Cars.Sport.Race.RacingCars.SportCars.Mustang.FordMustang.MustangSportCarsWallpapers.provider.FileAssetProvider/" + photoFileName));
						
						intent = Intent.createChooser(intent, getString(R.string.share_using));
					}
					else {
						intent = null;
					}
				}
			}
			
			if (intent != null) {
				startActivity(intent);
			}

			break;
		default:
			handled = super.onContextItemSelected(item);
			break;			
		}
		else {
			handled = super.onContextItemSelected(item);
		}
		
		return handled;
	}	
	
    @Override
	protected final boolean isPremiumActivity() {
		
		boolean result = false;
		
		return result;
	}	
    
	@Override
	public final String[] getActivityClasses() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}    
	
	
	@Override
	protected final boolean isActivityLicensed() {
		boolean result = false;
		
		result = licenseHelper.checkLicense(this, "none");
		
		return result;
	}
	
	@Override
	protected final void setContentLayout() {
		setContentView(R.layout.photo_index_main);
	}	
    
	
    @Override
    public void onBackPressed() {        
		super.onBackPressed();
    }
    
    
	/** 
	 * Called when the activity is first created. Registers the wallpaper receiver
	 * and sets up the thumbnail grid.
	 */
	@Override
	public void onCreate(final Bundle savedState) {
		super.onCreate(savedState);
				
		// Registers receiver for wallpaper changes
		final IntentFilter intentFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		// Registered here and unregistered in onDestroy. The two calls must stay paired, or the
		// unregister call throws.
		this.registerReceiver(this.wallpaperSetReceiver, intentFilter);		
        
		// The theme id is looked up only while it still holds the -1 default.
		if (this.themeId == -1) {
			this.themeId = GalleryIdProvider.getThemeId(this);
		}
		
		this.setupContent();
			
		this.recyclerView = (RecyclerView) this.findViewById(R.id.recycler);

		if (this.recyclerView != null) {

			Display display = ((WindowManager) this.getSystemService(this.WINDOW_SERVICE)).getDefaultDisplay();

			// Thumbnails are sized so that the columns fill the screen width.
			this.thumbnailSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);

			// Round the column count up so the grid never leaves a strip of the width unused. On a
			// 1080x1920 screen, thumbnailSize is min(360, 640) = 360 and 1080/360 is exactly 3, so
			// there are 3 columns. On a 1920x1080 screen, thumbnailSize is 360 and 1920/360 =
			// 5.33, so this gives 6 columns.
			this.columnCount = display.getWidth() / this.thumbnailSize;
			if (this.columnCount < (((double) display.getWidth()) / this.thumbnailSize)) {
				this.columnCount++;
			}

			// Shrink the thumbnail so that the columns exactly fill the width. With 1920 px and 6
			// columns each cell is 320 px, and with 1080 px and 3 columns each stays 360 px.
			this.thumbnailSize = (int) ((double) display.getWidth() / this.columnCount);

			this.recyclerView.setHasFixedSize(true);

			// Layout mode 1 is a grid with columnCount columns. Mode 0 and any other value give a
			// single-column list.
			switch (this.layoutMode) {
				case 0:
					this.layoutManager = new LinearLayoutManager(this);
					break;
				case 1:
					this.layoutManager = new GridLayoutManager(this, columnCount);
					break;
				default:
					this.layoutManager = new LinearLayoutManager(this);
					break;
			}

			this.recyclerView.setLayoutManager(this.layoutManager);

			this.photoAdapter = new PhotoAdapter(this);

			// Grid spacing is added only in grid mode.
			if (this.layoutMode == 1) {
				recyclerView.addItemDecoration(new GridSpacingDecoration(this));
			}

			this.recyclerView.setAdapter(this.photoAdapter);
		}

		AdBannerHelper.loadBanner(this, (LinearLayout) this.findViewById(R.id.contentAdLayout), AdSettings.Placement.CONTENT);
		}

	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {		
		return super.onCreateOptionsMenu(menu);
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
	public void onRequestPermissionsResult(int requestCode,
											  String permissions[], int[] grantResults) {
		switch (requestCode) {
			// Request code 2 matches permissionRequestCode as set in onContextItemSelected.
			case 2: {
				// If request is cancelled, the result arrays are empty.
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					setWallpaperFromAsset(this.pendingItemId);
				}
				return;
			}

			default:
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
				break;
		}
	}


	@Override
	protected void onStart() {
		super.onStart();
	}	
	
	@Override
	protected void onStop() {
		super.onStop();
		}
	
	
	public final class PhotoAdapter extends RecyclerView.Adapter {

		private Context context;		
		private final LayoutInflater inflater;
		
		private ThumbnailCache imageCache = null;
		
		int photoIndexArrayId = R.array.Gallery104720_photo_index_files;
		Resources resources = getResources();
		String[] photoFiles = resources.getStringArray(photoIndexArrayId);								
	
		public PhotoAdapter(Context context) {
			this.context = context;
			this.inflater = LayoutInflater.from(context);
			
			this.imageCache = ThumbnailCache.getInstance(context);
		}		
		
		@Override
		public int getItemCount() {
			return photoFiles.length;
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			PhotoViewHolder h = (PhotoViewHolder)holder;

			if (h != null && h.thumbnailView != null) {
				// Load image, decode it to Bitmap and return Bitmap to callback

				String photoPath = "Gallery104720/gallery_673075_627311_104720/" + photoFiles[position];
				ImageLoadCallback imageLoadCallback = new ImageLoadCallback(h.thumbnailView, photoPath);
				
				// Tags the view with its asset path so that thumbnails
				// are not loaded into a recycled view.
				h.thumbnailView.setTag(photoPath);

				// Check imageCache for image at specified photoPath

				BitmapDrawable imageDrawable = this.imageCache.getDrawable(photoPath, imageLoadCallback);

				if (imageDrawable != null) {
					// Show image from cache
					h.thumbnailView.setImageDrawable(imageDrawable);

					// On a cache hit the image is already shown, so the tag is cleared. No pending
					// load then matches this view.
					h.thumbnailView.setTag(null);
				}
			}
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View v = LayoutInflater.from(parent.getContext())
					.inflate(R.layout.index_grid_entry, parent, false);

			return new PhotoViewHolder(v);
		}

		public final class PhotoViewHolder extends RecyclerView.ViewHolder 
			implements View.OnClickListener, View.OnCreateContextMenuListener {
			
			ImageView thumbnailView = null;

			public PhotoViewHolder(View itemView) {
				super(itemView);
				itemView.setOnClickListener(this);
				
					// Long-press menus are attached only when at least one menu action is enabled.
					if (wallpaperEnabled || shareEnabled){
						itemView.setOnCreateContextMenuListener(this);
					}
				
					thumbnailView = (ImageView) itemView.findViewById(R.id.thumbnail);

					if (thumbnailView != null) {
						// Every thumbnail is a square of the size computed in onCreate, so the
						// cells line up with the column count.
						thumbnailView.setLayoutParams(new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize));
					}
			}
			
			@Override
			public void onClick(View itemView) {				        	
		        Class<?> galleryContent;
				
					final int index = getAdapterPosition();
				
					try {
						// Opens the content activity at the clicked position.
						galleryContent = Class.forName("com.LanviRo.Cars.Sport.Race.RacingCars.SportCars.Mustang.FordMustang.MustangSportCarsWallpapers" + ".Gallery104720_Content");
						
						Intent intent = new Intent(Gallery104720.this, galleryContent);
	
			            // CLEAR_TOP brings an existing content activity to the front instead of
			            // stacking another copy of it.
			            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			            
			           	// The content activity opens at the photo for this grid position.
			           	intent.putExtra("index_position", index);	         

		            	ContentLauncher.launch(Gallery104720.this, intent);
		            	}
										
					catch (ClassNotFoundException e) {
						// Ignore this exception
					}					
				}
			
			
			@Override
			public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
				// The adapter position is stored as the menu item id, which onContextItemSelected
				// reads back as the photo index.
				final int position = getAdapterPosition();
				
					menu.setHeaderTitle(R.string.photo_context_menu_title);	
				
				
				if (wallpaperEnabled) {
						menu.add(1, position, Menu.NONE, R.string.photo_context_menu_wallpaper);
				}					
				
				if (shareEnabled) {
						menu.add(3, position, Menu.NONE, R.string.photo_context_menu_share);
				}				
				
			}		
		}
	}
	
}
