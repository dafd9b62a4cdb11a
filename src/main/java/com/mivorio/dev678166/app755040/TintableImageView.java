/*
 * Image view that colours its drawable through a colour filter picked from a ColorStateList for
 * the current drawable state, using SRC_IN unless setTint passes another mode. The list comes from
 * the tint attribute at construction or from setTint, and stateful lists are re-applied whenever
 * the drawable state changes.
 */
package com.mivorio.dev678166.app755040;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.support.v7.widget.TintTypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

public class TintableImageView extends ImageView {

	private ColorStateList tint;
	private PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;

	public TintableImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		loadAttributes(context, attrs, 0);
	}

	public TintableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		loadAttributes(context, attrs, defStyleAttr);
	}

	private void loadAttributes(Context context, AttributeSet attrs, int defStyle) {
		// If a referenced resource is missing, construction carries on with no tint applied.
		try {
			if (context != null) {
			    // The tint is given as a resource reference or as an inline colour.
			    TintTypedArray a = TintTypedArray.obtainStyledAttributes(context, attrs, R.styleable.TintableImageView, defStyle, 0);
				// A non-zero id is resolved through AppCompatResources, which also inflates colour
				// state list resources; zero means the attribute held no reference.
				int tintColorRes = a.getResourceId(R.styleable.TintableImageView_tint, 0);
				if (tintColorRes != 0) {
					tint = android.support.v7.content.res.AppCompatResources.getColorStateList(context, tintColorRes);
				} else {
					tint = a.getColorStateList(R.styleable.TintableImageView_tint);
				}
				a.recycle();

				applyTint();
			}
		} catch (Resources.NotFoundException e) {
		}
	}

	public final void setTint(ColorStateList tint, PorterDuff.Mode tintMode) {
		this.tint = tint;
		this.tintMode = tintMode;
		if (tint != null) {
			// Colour 0 is used when the list has no entry for the current state.
			super.setColorFilter(tint.getColorForState(getDrawableState(), 0), tintMode);
			invalidate();
		} else {
			super.clearColorFilter();
		}
	}

    private void applyTint() {
		if (tint != null) {
			setColorFilter(tint.getColorForState(getDrawableState(), 0), tintMode);
		}
	}

    @Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		// Only stateful lists can change colour when the view is, for example, pressed, so other
		// lists skip the re-application.
		if (tint != null && tint.isStateful()) {
			applyTint();
		}
	}

}
