package com.htc.sense.browser;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of a grid item of a bookmarks-screen tab: a thumbnail with an optional icon over it,
 * and a label. It is the item view's tag.
 */
public class ThumbnailItem {

    /** The item's root view. */
    public View layout;
    /** The thumbnail image; its layout size is the size pictures are scaled to. */
    public View thumb;

    private final TextView mLabel;
    private final ImageView mIcon;

    public ThumbnailItem(View layout) {
        this.layout = layout;
        thumb = layout.findViewById(R.id.thumb);
        mLabel = (TextView) layout.findViewById(R.id.label);
        mIcon = (ImageView) layout.findViewById(R.id.icon);
    }

    public void setLabelText(String text) {
        mLabel.setText(text);
    }

    public void setThumbnailImage(int resId) {
        ((ImageView) thumb).setImageResource(resId);
    }

    public void setThumbnailImage(Bitmap bitmap) {
        ((ImageView) thumb).setImageBitmap(bitmap);
    }

    public void setThumbnailScaleType(ImageView.ScaleType scaleType) {
        ((ImageView) thumb).setScaleType(scaleType);
    }

    public void setIconResource(int resId) {
        mIcon.setImageResource(resId);
        mIcon.setVisibility(View.VISIBLE);
    }

    public void disableIcon() {
        mIcon.setVisibility(View.GONE);
    }
}
