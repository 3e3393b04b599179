/*
 * Shows a swipeable gallery of photos stored as app assets, with captions, sharing and a
 * set-as-wallpaper action. onCreate builds a PhotoPagerAdapter over three parallel string arrays
 * of file names, titles and captions. Each page is a PhotoViewerFragment, and pager callbacks and
 * the captions menu item push the shared captionsVisible flag into those fragments. The wallpaper
 * path runs checkStoragePermission, then setWallpaper, then exportWallpaperFile, which copies the
 * asset to public storage, then a MediaStore lookup and a "set as" chooser, with a direct
 * WallpaperManager write as fallback. wallpaperSetPending links those direct writes to the
 * WallpaperSetReceiver toast, and the caption flag survives recreation under the "CaptionState"
 * key.
 */
package com.LanviRo.Cars.Sport.Race.RacingCars.SportCars.Mustang.FordMustang.MustangSportCarsWallpapers;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class Gallery104720_Content extends AndromoActivity implements ViewPager.OnPageChangeListener
{
	/**
	 * Listens for the wallpaper-changed broadcast registered in onCreate. It shows the success
	 * toast only while wallpaperSetPending is set, which happens only for a direct
	 * WallpaperManager write from this activity. It then clears the flag, so later wallpaper
	 * changes made elsewhere stay silent.
	 */
	private final class WallpaperSetReceiver extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			if (wallpaperSetPending)
			{
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				wallpaperSetPending = false;
			}
		}
	}
	
	/**
	 * Page count and page content come from the photo file, title and caption string arrays. The
	 * adapter also keeps a weak reference per position, so the caption toggle can reach pages that
	 * still exist without keeping destroyed fragments alive.
	 */
	public final class PhotoPagerAdapter extends FragmentStatePagerAdapter
	{
        public PhotoPagerAdapter(FragmentManager fm)
		{
            super(fm);
        }
		
		/**
		 * Filled in instantiateItem and cleared in destroyItem. Keys are never removed, only their
		 * references cleared, so a lookup can return a reference whose get() is null.
		 */
		Map<Integer, WeakReference<Fragment>> pageFragments = new HashMap<Integer, WeakReference<Fragment>>();

		@Override
		public void destroyItem(ViewGroup container, int position, Object object)
		{
			super.destroyItem(container, position, object);
			// The key stays in the map; clearing the reference is what hides this page from the
			// caption loop in onOptionsItemSelected.
			WeakReference<Fragment> frag = pageFragments.get(position);
			
			if (frag != null)
			{
				frag.clear();
			}
		}
		
        @Override
        public int getCount()
		{
            // The count is the length of the file array, so the title and caption arrays must be
            // at least as long, or getItem indexes past their end.
            return getResources().getStringArray(R.array.Gallery104720_photo_files).length;
        }

		@Override
        public Fragment getItem(int position)
		{
			PhotoViewerFragment f = null;
			final Resources res = getResources();
			
			if (res != null)
			{
				String[] photos = res.getStringArray(R.array.Gallery104720_photo_files);
				String[] titles = res.getStringArray(R.array.Gallery104720_photo_titles);
				String[] captions = res.getStringArray(R.array.Gallery104720_photo_captions);
				
				if (photos != null && titles != null && captions != null)
				{
					// Builds the asset path from the same gallery folder prefix that getPhotoPath
					// uses. The current caption flag and the shared imageCache are handed to each
					// new fragment.
					f = PhotoViewerFragment.newInstance("Gallery104720/gallery_673075_627311_104720/" + photos[position], titles[position], captions[position], captionsVisible, imageCache);
				}
			}
			
			// Stays null only when the resources or one of the arrays are unavailable.
			return f;
		}
		
        @Override
        public Object instantiateItem(ViewGroup container, int position)
		{
			// The base class reuses the fragment it already holds for this position, or else calls
			// getItem. refreshFragment relies on this to fetch a live page.
			Object frag = super.instantiateItem(container, position);
			if (frag != null)
			{
				PhotoViewerFragment photoFrag = (PhotoViewerFragment)frag;
				WeakReference<Fragment> oldFrag = pageFragments.get(position);
				
				if (oldFrag != null)
				{
					// Clears any earlier reference before replacing it, so each position keeps at
					// most one entry.
					oldFrag.clear();
				}
				
				pageFragments.put(position, new WeakReference<Fragment>(photoFrag));
			}

            return frag;
        }
    }
	
	PhotoPagerAdapter photoAdapter;
	int currentIndex = -1;
	PhotoViewPager viewPager;
	/**
	 * When true, onCreate opens the pager at the "index_position" extra of the launch intent.
	 */
	private boolean restoreIndexFromExtras = true;
	
	// Control whether the actions in the context menu are available.
	private boolean wallpaperAllowed = !AdConfig.isWallpaperDisabled();
	private boolean shareAllowed = true;
	
	// Control whether or not captions are visible by default when the gallery is opened
	private boolean captionsByDefault = true;
	
	/**
	 * Always set to 2 before a request; onRequestPermissionsResult matches the same literal 2.
	 */
	private int permissionRequestCode;
	
	/**
	 * Both wallpaper menu actions enter here, because the exported copy is written to external
	 * storage. With the permission granted, the wallpaper is set at once. Without it, a request
	 * goes out, preceded by a rationale dialog when the system asks for one, and
	 * onRequestPermissionsResult finishes the job if the user grants it.
	 */
	private void checkStoragePermission()
	{
		permissionRequestCode = 2;
		
		if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
		{
			if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE))
			{
				// User has previously denied the permission but we'll ask again.
				DialogInterface.OnClickListener listen = new DialogInterface.OnClickListener()
				{
					public final void onClick(DialogInterface dialog, int which)
					{
						// Only OK sends the request; Cancel just dismisses the dialog, and nothing
						// happens until the action is picked again.
						switch (which)
						{
							case DialogInterface.BUTTON_POSITIVE:
								ActivityCompat.requestPermissions(Gallery104720_Content.this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
							break;
							
							case DialogInterface.BUTTON_NEGATIVE:
							break;
						}
					}
				};
				
				new android.support.v7.app.AlertDialog.Builder(this).setMessage(getString(R.string.file_save_permission_request)).setPositiveButton(android.R.string.ok, listen).setNegativeButton(android.R.string.cancel, listen).create().show();
			}
			else
			{
				// No explanation needed, we can request the permission.
				ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, permissionRequestCode);
			}
		}
		else
		{
			setWallpaper(viewPager.getCurrentItem());
		}
	}
	
	/**
	 * Builds the chooser for sharing the image at the specified index.
	 * 
	 * @return the chooser intent, or {@code null} if there is no image to share.
	 */
	private Intent createShareIntent(int index)
	{
		Intent sendIntent = null;
		Intent wrapIntent = null;
		
		if (shareAllowed)
		{
			wrapIntent = new Intent(Intent.ACTION_SEND);
			wrapIntent.setType("image/jpeg");
			String fileName = getPhotoPath(index);
			
			if (fileName != "")
			{
				// The content URI is this package's provider authority with the asset-relative
				// path appended, so the receiving app opens the image through that provider and
				// not from a file.
				Uri uri = Uri.parse("content://com.LanviRo.Cars.Sport.Race.RacingCars.SportCars.Mustang.FordMustang.MustangSportCarsWallpapers.provider.FileAssetProvider/" + fileName);
				wrapIntent.putExtra(Intent.EXTRA_STREAM, uri);
				sendIntent = wrapIntent;
			}
		}
		
		if (sendIntent != null)
		{
			// The chooser makes the system ask which app to share with. When sharing is off or the
			// path is empty, the method returns null instead.
			sendIntent = Intent.createChooser(sendIntent, getString(R.string.share_using));
		}
		
		return sendIntent;
	}
	
	/**
	 * Exports an image from the application's assets to a wallpaper file in
	 * the public Pictures folder, making it available to other applications.
	 * 
	 * @param index a {@code string} array index that identifies the item to export
	 * @return a {@code file} URI pointing to the location of the exported wallpaper
	 */
	private Uri exportWallpaperFile(int index, boolean wallpaper)
	{
		
		Uri fileUri = null;
		File outputFile = null;
		String wallpaperFile = getPhotoPath(index);
		
		if (wallpaperFile != "")
		{
			fileUri = Uri.parse(wallpaperFile);
			
			if (fileUri != null)
			{
				// For an asset like ".../photo.jpg" the last segment is "photo.jpg", and the
				// extension is taken from the last dot, giving ".jpg".
				String baseName = fileUri.getLastPathSegment();
				String extension = baseName.substring(baseName.lastIndexOf("."));
				
				// Attempt to set a good base name and presume a .jpg extension if none was detected.
				if (wallpaper)
				{
					// Wallpaper exports are always named "wallpaper" and keep the detected
					// extension; an empty segment falls back to ".jpg".
					if (baseName != null && !"".equals(baseName))
					{
						baseName = "wallpaper";
					}
					else
					{
						baseName = "wallpaper";
						extension = ".jpg";
					}
				}
				else // Handle the export to share resources.
				{
					// Share exports keep the source name, and fall back to "image.jpg" only when
					// the segment is empty.
					if (baseName == null || "".equals(baseName))
					{
						baseName = "image";
						extension = ".jpg";
					}
				}

				File outputImageDir = null;
				
				// API 8 and later ask for the public Pictures directory; older versions build the
				// same location by hand from the external storage root. Both end in the app's
				// named subfolder.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
				{
					outputImageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Mustang Sport Cars Wallpapers");
				}
				else
				{
					outputImageDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Mustang Sport Cars Wallpapers");
				}

				if (!outputImageDir.exists())
				{
					// The mkdirs result is ignored; if the folder cannot be made, the later copy
					// fails and shows the failure toast.
					outputImageDir.mkdirs();
				}
				
				String outputFilePath = outputImageDir.getAbsolutePath();
				
				if (outputFilePath != null)
				{
					// Picks a name that does not exist yet, so earlier exports are never
					// overwritten.
					outputFilePath = uniqueFilePath(outputFilePath, baseName, extension);
				}
				
				if (outputFilePath != null)
				{
					fileUri = Uri.parse(outputFilePath);
					
					if (fileUri != null)
					{
						outputFile = new File(fileUri.getPath());
					}
				}
				else
				{
					fileUri = null;
				}
				
				// Copy the resource file if all steps to create the destination file were successful.
				if (outputFile != null)
				{
					try
					{
						// openFd works only for assets stored uncompressed; otherwise it throws,
						// and the catch below handles it like any copy failure.
						copyAsset(getResources().getAssets().openFd(wallpaperFile), outputFile);
						// The scan request is asynchronous. setWallpaper therefore inserts a
						// MediaStore row itself when its query finds none yet.
						Intent scanner = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri);
						sendBroadcast(scanner);
					}
					catch (IOException e)
					{
						e.printStackTrace();
						// Removes any partial file, so a failed copy leaves nothing behind.
						outputFile.delete();
						Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
					}
				}
			}
		}
		
		// If the copy failed this is still the intended output URI, but its failure toast has
		// been shown and no file is left there.
		return fileUri;
	}

	private static String uniqueFilePath(String opath, String basename, String extension)
	{
		int index = 0;
		String filename = basename + extension;
		File ofile = new File(opath, filename);
		
		while (ofile.exists())
		{
			index++;
			filename = basename + index + extension;
			ofile = new File(opath, filename);
		}
		
		return "file://" + opath + File.separator + filename;
	}

	@Override
	public void onPageScrollStateChanged(int state)
	{
	}
	
	/**
	 * During a drag, both the page at position and the one entering from the right get the current
	 * caption state, so a neighbour shown mid-swipe matches. Passing false for page matches how
	 * the toggle updates pages other than the current one.
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
		refreshFragment(position, captionsVisible, false);
		refreshFragment(position + 1, captionsVisible, false);
	}
	
	
	private void refreshFragment(int index, boolean captions, boolean page)
	{	
		// Skips positions outside the adapter, which onPageScrolled reaches with position + 1 on
		// the last page.
		if (index >= 0 && index < photoAdapter.getCount())
		{
			PhotoViewerFragment frag = (PhotoViewerFragment)photoAdapter.instantiateItem(viewPager, index);
			
			if (frag != null)
			{
				frag.setCaptionVisible(captions, page);
			}
		}
	}
	
	@Override
	protected final boolean isContentActivity()
	{
		return true;
	}
	
	/**
	* Copies the data associated with an {@link android.content.res.AssetFileDescriptor} instance to the destination file.
	*
	* @param descriptor    the file resource to copy
	* @param destination    the destination resource to overwrite with the asset
	* @throws IOException    if an exception occurs
	*/
	private static void copyAsset(AssetFileDescriptor descriptor, File destination) throws IOException
	{
		// Copies in 8 KB chunks until read returns -1, overwriting the destination. Any
		// IOException is logged and rethrown, so exportWallpaperFile can delete the partial file
		// and show its toast.
		InputStream is = null;
		OutputStream os = null;
		
		try
		{
			final byte[] buf = new byte[8192];
			int len;
			is = new BufferedInputStream(descriptor.createInputStream());
			os = new BufferedOutputStream(new FileOutputStream(destination));

			while ((len = is.read(buf)) != -1)
			{
				os.write(buf, 0, len);
			}

			is.close();
			os.close();
		}
		catch (IOException e)
		{
			e.printStackTrace();
			throw e;
		}
		finally
		{
			try
			{
				if (is != null)
				{
					is.close();
				}
				
				if (os != null)
				{
					os.close();
				}
			}
			catch (IOException er)
			{
				er.printStackTrace();
				throw er;
			}
		}
	}

	@Override
	public final void onPageSelected(int position)
	{
		viewPager.n = null;
		// Reapplies the caption state to the newly selected page.
		refreshFragment(position, captionsVisible, false);
	}

	@Override
    public final String[] getActivityClasses()
	{
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	/**
	 * Obtains the relative path to the asset file corresponding to the specified {@code photoIndex}.
	 */
	private String getPhotoPath(int photoIndex)
	{
		// Returns "" when the index is out of range or the entry is empty, and callers check for
		// "" before using the path. Otherwise it returns the asset path under the gallery folder.
		String retval = "";
		final Resources res = getResources();
		String[] photoFiles = res.getStringArray(R.array.Gallery104720_photo_files);
		
		if (photoIndex >= 0 && photoIndex < photoFiles.length)
		{
			if (photoFiles[photoIndex] != "")
			{
				retval = "Gallery104720/gallery_673075_627311_104720/" + photoFiles[photoIndex];
			}
		}
		
		return retval;
	}
	
	/**
	* Sets the currently active photo as the device wallpaper.
	*/
	private void setWallpaper(int currentIndex)
	{
		// Takes one of two routes. On Gingerbread and later, or when WallpaperHelper prefers a
		// chooser, the asset is exported to a public file, mapped to a MediaStore content URI and
		// offered to a "set as" chooser. Otherwise the asset stream goes straight to
		// WallpaperManager. The parameter hides the field of the same name; callers pass the
		// pager's current item.
		if (wallpaperAllowed)
		{
			// Export the image and let the user pick how to set it
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.isChooserPreferred())
			{
				if (wallpaperAllowed)
				{
					String wallpaperFile = getPhotoPath(currentIndex);
					
					if (wallpaperFile != "")
					{
						File outputFile = null;
						Uri fileUri = exportWallpaperFile(currentIndex, wallpaperAllowed);
						outputFile = new File(fileUri.getPath());
						String outputPath = outputFile.getAbsolutePath();
						String imagePath = null;
						ContentResolver resolver = getContentResolver();
						String[] sourceColumns = {MediaStore.Images.Media._ID};
						// Looks up the exported file by its absolute path in the DATA column, to
						// get a content URI that other apps can open.
						Cursor images = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, sourceColumns, MediaStore.Images.Media.DATA + "=? ", new String[]{outputPath}, null);
						
						if (images != null && images.moveToFirst())
						{
							int columnIndex = images.getColumnIndex(MediaStore.Images.Media._ID);
							int imageId = images.getInt(columnIndex);
							fileUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(imageId));
							imagePath = fileUri.toString();
						}
						else
						{
							// No row exists yet, since the scan runs asynchronously. If the file
							// exists, a row holding just its path is inserted, and the returned
							// URI is used instead.
							if (outputFile.exists())
							{
								ContentValues media = new ContentValues();
								media.put(MediaStore.Images.Media.DATA, outputPath);
								Uri newUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, media);
								
								if (newUri != null)
								{
									imagePath = newUri.toString();
								}
							}
						}
						
						if (images != null)
						{
							// Closed on both paths once the ID has been read.
							images.close();
						}
						
						if (imagePath != null)
						{
							// ACTION_ATTACH_DATA with an image type asks the system for apps that
							// can use the picture; the chooser lets the user choose among them.
							Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
							intent.setDataAndType(Uri.parse(imagePath), "image/*");
							intent.putExtra("mimeType", "image/*");
							String title = getString(R.string.set_as_chooser_title);
							Intent chooser = Intent.createChooser(intent, title);
							chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					
							try
							{
								// Show the "Set wallpaper as" dialog to the user so they can customize it according to the device's capabilities.
								startActivity(chooser);
							}
							catch(android.content.ActivityNotFoundException ex)
							{
								// Show help for setting the wallpaper.
								if (WallpaperHelper.isHelpAvailable())
								{
									WallpaperHelper.showHelp(this);
								}
								else
								{
									try
									{
										// Reached when no app handles the chooser and
										// WallpaperHelper has no help to show. The asset stream is
										// then written straight to WallpaperManager, as in the
										// direct branch below.
										if (wallpaperFile != "")
										{
											InputStream is = null;
												
											try
											{
												// Set before writing, so the wallpaper-changed
												// broadcast finds it set. It is reset on
												// IOException, since no change will arrive then.
												wallpaperSetPending = true;
												is = getResources().getAssets().open(wallpaperFile);
												WallpaperManager wpm = WallpaperManager.getInstance(this);
												try
												{
													wpm.setStream(is);
												}
												finally
												{
													is.close();
												}
											}
											catch (IOException e)
											{
												wallpaperSetPending = false;
												Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
											}
										}
									}
									catch (NullPointerException exc)
									{
									}
								}
							}
						}
					}
				}
			}
			else // Set the wallpaper directly from the asset
			{
				String wallpaperFile = getPhotoPath(currentIndex);

				if (wallpaperFile != "")
				{
					InputStream is = null;
						
					try
					{
						// Same pending-flag handling as the fallback above. The finally closes the
						// asset stream whether setStream succeeds or throws.
						wallpaperSetPending = true;
						is = getResources().getAssets().open(wallpaperFile);
						WallpaperManager wpm = WallpaperManager.getInstance(this);
						try
						{
							wpm.setStream(is);
						}
						finally
						{
							is.close();
						}
					}
					catch (IOException e)
					{
						wallpaperSetPending = false;
						Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
					}
				}
			}
		}
	}
	
	/**
	 * Static, so one helper serves every instance of this activity.
	 */
	private static AndromoActivity.LicenseHelper appHelper = new AndromoActivity.LicenseHelper();

	@Override
	protected final boolean isActivityLicensed()
	{
		return appHelper.checkLicense(this, "none");
	}
	
	// Set while a wallpaper change started by this activity is awaiting confirmation.
	private boolean wallpaperSetPending = false;
	/**
	 * Registered in onCreate and unregistered in onDestroy; each activity instance owns its own
	 * receiver.
	 */
	private final BroadcastReceiver wallpaperChangeReceiver = new WallpaperSetReceiver();
	/**
	 * Starts from captionsByDefault; onCreate overwrites it from the saved state when there is
	 * one.
	 */
	private boolean captionsVisible = captionsByDefault;
	/**
	 * Set in onCreate from ThumbnailCache.getInstance and passed to every page fragment.
	 */
	private ThumbnailCache imageCache = null;

	@Override
	protected final void setContentLayout()
	{
		setContentView(R.layout.photo_main);
	}

	@Override
    public void onBackPressed()
	{
    		super.onBackPressed();
    }

	@Override
	public boolean onContextItemSelected(MenuItem item)
	{
		boolean handled = false;
		// The action applies to the pager's current item, whatever view opened the menu.
		int index = viewPager.getCurrentItem();
		
		if (index != -1)
		{
			switch (item.getGroupId())
			{
				// Group IDs match onCreateContextMenu: 1 sets the wallpaper and 3 shares. Group 2
				// is consumed with no action.
				case 1: // Set as wallpaper.
				{
					if (wallpaperAllowed)
					{
						checkStoragePermission();
					}
				}
				
				handled = true;
				break;
				
				case 2:
				handled = true;
				break;
				
				case 3: // Share (Send to)
				{
					if (shareAllowed)
					{
						Intent sendToIntent = createShareIntent(index);
						
						if (sendToIntent != null)
						{
							startActivity(sendToIntent);
						}
					}
				}
				
				handled = true;
				break;
				
				default:
				{
					handled = super.onContextItemSelected(item);
				}
			}
		}
		else
		{
			handled = super.onContextItemSelected(item);
		}
		
		return handled;
	}

	@Override
    public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
    		setupContent();
    		
		if (savedInstanceState != null)
		{
			// A saved caption state takes precedence over the default; a missing key yields true.
			captionsVisible = savedInstanceState.getBoolean("CaptionState", true);
		}
		else
		{
			captionsVisible = captionsByDefault;
		}
		
		imageCache = ThumbnailCache.getInstance(this);
		
		// Set up the broadcast receiver for wallpaper intents
		IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		// Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
		// this activity instance.
		registerReceiver(wallpaperChangeReceiver, filter);
		photoAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
		viewPager = (PhotoViewPager)findViewById(R.id.pager);
		// Converts 20 dp to pixels for the screen density; at density 2.0 this gives 40 px between
		// pages.
		int pageMargin = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
		viewPager.setPageMargin(pageMargin);
		viewPager.setAdapter(photoAdapter);
		viewPager.setOnPageChangeListener(this);
        
        // The launcher can pass "index_position"; -1 or missing extras leave the pager on its
        // first page.
        if (restoreIndexFromExtras)
        {
            Bundle extras = getIntent().getExtras();
            int startIndex = -1;
            
            if (extras != null)
            {
				// Restore the current viewed index.
                startIndex = extras.getInt("index_position", -1);
            }
            
            if (startIndex != -1)
            {
                viewPager.setCurrentItem(startIndex, false);
            }
        }
		
		AdBannerHelper.loadBanner(this, (LinearLayout)findViewById(R.id.contentAdLayout), AdSettings.Placement.CONTENT);
    }
    
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
	{
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderTitle(R.string.photo_context_menu_title);
		// Adds items only for allowed actions, with groups 1 and 3 as the IDs
		// onContextItemSelected switches on.
		if (wallpaperAllowed) menu.add(1, Menu.NONE, Menu.NONE, R.string.photo_context_menu_wallpaper);
		if (shareAllowed) menu.add(3, Menu.NONE, Menu.NONE, R.string.photo_context_menu_share);
    }
	
	@Override
    public boolean onCreateOptionsMenu(Menu menu)
	{
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.photo_viewer_options_menu, menu);
		
		if (menu != null)
		{
			if (!captionsByDefault)
			{
				// If captions are not enabled by default then do not allow them.
				menu.removeItem(R.id.captions);
			}
			
			if (!wallpaperAllowed)
			{
				// If setting the image as a wallpaper is not allowed, remove this item from the menu.
				menu.removeItem(R.id.set_as_wallpaper);
			}
		}
		
		if (shareAllowed)
		{
			// The share item is added in code rather than in the menu resource, and is pinned to
			// the action bar with its icon.
			MenuItem shareItem = menu.add(Menu.NONE, R.id.share, Menu.NONE, R.string.options_menu_share);
			
			if (shareItem != null)
			{
				shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
			}
			
			if (shareItem != null)
			{
				shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
				shareItem.setIcon(R.drawable.ic_share_black_24dp);
			}
		}
		
		return super.onCreateOptionsMenu(menu);
	}

    @Override
    public void onDestroy()
	{
        super.onDestroy();
		// Pairs with registerReceiver in onCreate; unregistering a receiver that was never
		// registered would throw IllegalArgumentException.
		unregisterReceiver(wallpaperChangeReceiver);
    }
	
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean handled = true;
		
        switch (item.getItemId())
		{
        	case R.id.set_as_wallpaper:
			{
				checkStoragePermission();
			}
        	break;
        	
        	case R.id.share:
        	{
        		startActivity(createShareIntent(viewPager.getCurrentItem()));
        	}
        	break;
        
        	case R.id.captions:
        	{
				// Toggle the global caption state.
				captionsVisible = !captionsVisible;
				// The current page is updated first with page set to true; the loop below then
				// updates the other pages with false.
				int index = viewPager.getCurrentItem();
				// Update the current page first.
				refreshFragment(index, captionsVisible, true);
				
				// Walks every position but touches only fragments still reachable through the weak
				// map, skipping the current page that was already updated.
				for (int fi = 0; fi < photoAdapter.getCount(); ++fi)
				{
					WeakReference<Fragment> weakFrag = photoAdapter.pageFragments.get(fi);
					PhotoViewerFragment frag = (PhotoViewerFragment)((weakFrag != null) ? weakFrag.get() : null);
					
					if (fi != index && frag != null)
					{
						frag.setCaptionVisible(captionsVisible, false);
					}
				}
			}
        	break;
        	
        	default:
        	{
        		handled = super.onOptionsItemSelected(item);
        	}
        }
        
        return handled;
    }
    
    @Override
    protected void onPause()
	{
        super.onPause();
    }
    
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults)
	{
		switch (requestCode)
		{
			case 2:
			{
				// An empty result array means the request was interrupted, so the wallpaper is set
				// only when the permission was actually granted.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
				{
					// Save the wallpaper file now, then start the chooser.
					setWallpaper(viewPager.getCurrentItem());
				}
				
				return;
			}
			
			default:
			{
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
			}
		}
	}
	
	@Override
    protected void onRestoreInstanceState(Bundle savedState)
	{
    		if (savedState != null)
		{
			// Restores the caption state before the base class restores fragments; true is the
			// default when the key is missing.
			captionsVisible = savedState.getBoolean("CaptionState", true);
		}
		
		super.onRestoreInstanceState(savedState);
    }
    
    @Override
    protected void onResume()
	{
        super.onResume();
    }
    
    @Override
    public void onSaveInstanceState(Bundle savedState)
	{
        super.onSaveInstanceState(savedState);
		
		if (savedState != null)
		{
			// The same key is read back in onCreate and in onRestoreInstanceState.
			savedState.putBoolean("CaptionState", captionsVisible);
		}
    }
    
    @Override
    protected void onStart()
	{
        super.onStart();
    }
    
    @Override
    protected void onStop()
	{
        super.onStop();
    }
}
