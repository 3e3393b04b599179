package com.LanviRo.Cars.Sport.Race.RacingCars.SportCars.Mustang.FordMustang.MustangSportCarsWallpapers;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One page of the viewer: a photo with its title and its caption.
 */
public class PhotoViewerFragment extends Fragment {

	private static final String PATH = "path";
	private static final String TITLE = "title";
	private static final String CAPTION = "caption";
	private static final String CAPTION_VISIBLE = "captionVisible";

	private ThumbnailCache cache;
	private TextView captionView;

	public static PhotoViewerFragment newInstance(String path, String title, String caption, boolean captionVisible, ThumbnailCache cache) {
		PhotoViewerFragment fragment = new PhotoViewerFragment();
		Bundle args = new Bundle();
		args.putString(PATH, path);
		args.putString(TITLE, title);
		args.putString(CAPTION, caption);
		args.putBoolean(CAPTION_VISIBLE, captionVisible);
		fragment.setArguments(args);
		// The cache is not in the arguments, so it is lost when the system re-creates the
		// fragment; onCreateView fetches it again.
		fragment.cache = cache;
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Bundle args = getArguments();
		View page = inflater.inflate(R.layout.photo_viewer_page, container, false);

		// A page that the pager restores after re-creation is made without newInstance.
		if (cache == null) {
			cache = ThumbnailCache.getInstance(getActivity());
		}

		String path = args.getString(PATH);
		ImageView photoView = (ImageView) page.findViewById(R.id.photo);
		// The tag is set before loading: ImageLoadCallback sets the image later only while this
		// tag still equals the path.
		photoView.setTag(path);
		BitmapDrawable photo = cache.getDrawable(path, new ImageLoadCallback(photoView, path));
		// null means the image is still loading and the callback will set it.
		if (photo != null) {
			photoView.setImageDrawable(photo);
		}
		// A long press on the photo opens the viewer's context menu.
		getActivity().registerForContextMenu(photoView);

		((TextView) page.findViewById(R.id.title)).setText(args.getString(TITLE));
		captionView = (TextView) page.findViewById(R.id.caption);
		captionView.setText(args.getString(CAPTION));
		// Applied only after captionView is assigned, so the saved state reaches the new view.
		setCaptionVisible(args.getBoolean(CAPTION_VISIBLE), false);
		return page;
	}

	/**
	 * Shows or hides the caption. The state is kept in the arguments, so that a page made or
	 * restored later shows it the same way; the page in view (currentPage) changes like any other.
	 */
	public void setCaptionVisible(boolean visible, boolean currentPage) {
		// Written even before the view exists, so a call made before onCreateView still takes
		// effect when the page is built.
		getArguments().putBoolean(CAPTION_VISIBLE, visible);

		// captionView is null until onCreateView runs.
		if (captionView != null) {
			captionView.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}
}
