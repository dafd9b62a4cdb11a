/*
 * One page of the photo viewer. newInstance puts the photo path, title, caption and caption state
 * in the argument bundle and can pass in a BitmapCache. onCreateView builds the page from those
 * arguments, shows the cached photo at once, or leaves a ThumbnailTask to fill it in later.
 * setCaptionVisible updates the arguments and, once a view exists, the panel, so a page built
 * later or recreated shows the same state.
 */
package com.mivorio.dev678166.app755040;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One page of the photo viewer: the photo, and its title and caption in a sliding panel.
 */
public class PhotoViewerFragment extends Fragment {
    private BitmapCache bitmapCache;
    private SlidingPanel captionPanel;

    public static PhotoViewerFragment newInstance(String path, String title, String caption,
                                                  boolean captionVisible, BitmapCache bitmapCache) {
        PhotoViewerFragment f = new PhotoViewerFragment();
        // Kept as arguments, so a fragment restored after a recreate has them too.
        Bundle args = new Bundle();
        args.putString("path", path);
        args.putString("title", title);
        args.putString("caption", caption);
        args.putBoolean("captionVisible", captionVisible);
        f.setArguments(args);
        // The cache is a plain field and not an argument, so it is lost on recreate; onCreateView
        // then uses the shared instance.
        f.bitmapCache = bitmapCache;
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        View view = inflater.inflate(R.layout.photo_viewer, container, false);
        ImageView photo = (ImageView) view.findViewById(R.id.photo);
        String path = args.getString("path");
        // ThumbnailTask compares this tag with its path when it finishes, and sets the image only
        // if they still match.
        photo.setTag(path);
        if (bitmapCache == null) {
            bitmapCache = BitmapCache.getInstance(getActivity());
        }
        BitmapDrawable drawable = bitmapCache.getOrLoad(path, new ThumbnailTask(photo, path));
        // Null means the photo was not cached; the task just started sets the image once it is
        // decoded.
        if (drawable != null) {
            photo.setImageDrawable(drawable);
        }
        // The viewer's context menu acts on the photo shown.
        getActivity().registerForContextMenu(photo);
        ((TextView) view.findViewById(R.id.title)).setText(args.getString("title"));
        ((TextView) view.findViewById(R.id.caption)).setText(args.getString("caption"));
        captionPanel = (SlidingPanel) view.findViewById(R.id.caption_panel);
        // Not animated, because the page is only being built.
        captionPanel.setExpanded(args.getBoolean("captionVisible"), false);
        return view;
    }

    public void setCaptionVisible(boolean visible, boolean animate) {
        // Writing into the arguments lets the value outlive this view and a recreate of the
        // fragment.
        getArguments().putBoolean("captionVisible", visible);
        // Before onCreateView there is no panel yet; the argument alone carries the state into it.
        if (captionPanel != null) {
            captionPanel.setExpanded(visible, animate);
        }
    }
}
