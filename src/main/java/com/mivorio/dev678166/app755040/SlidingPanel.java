package com.mivorio.dev678166.app755040;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Parcel;
import android.util.AttributeSet;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * Panel that slides up from the bottom of a RelativeLayout parent when shown, and slides down
 * while fading when hidden.
 */
public class SlidingPanel extends LinearLayout {
	// duration of the animation
	private int duration = 300;
	// is the view currently expanded
	private boolean expanded = false;
	// fade animation played while hiding
	private Animation fadeAnimation = null;

	public SlidingPanel(Context context, AttributeSet attrs) {
		super(context, attrs);

		// load the styled attributes and set their properties
		TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.SlidingPanel, 0, 0);
		// 300 ms is used when the duration is not set, the same as the field default.
		duration = attributes.getInt(R.styleable.SlidingPanel_duration, 300);
		attributes.recycle();

		// Loaded once and reused; it is added only to the hide animation.
		fadeAnimation = AnimationUtils.loadAnimation(context, R.anim.fade);
	}

	/* set whether the view is expanded and whether to animate the transition. Does nothing if
	 * current state is already set to the state passed. */
	public final void setExpanded(boolean open, boolean animate) {
		// do nothing if the state isn't changed
		if (open == expanded) {
			return;
		}

		// True when any part of the panel is on screen. Hiding animates only then; otherwise the
		// panel goes straight to GONE.
		boolean onScreen = getLocalVisibleRect(new Rect());
		Animation translateAnimation = null;

		AnimationSet animationSet = new AnimationSet(true);

		// The state changes before any animation starts, so a repeat call with the same value
		// while animating returns early.
		expanded = open;
		if (expanded) {

			// align at the bottom of the parent
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			// Replaces any existing layout params, so the bottom rule only takes effect under a
			// RelativeLayout parent.
			layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			setLayoutParams(layoutParams);

			setVisibility(VISIBLE);
			if (animate) {
				// Starts one full height below the resting place and slides up. Before the first
				// layout getHeight() is 0, so the slide covers no distance.
				translateAnimation = new TranslateAnimation(0, 0, getHeight(), 0);
			}

		} else {

			if (animate && onScreen) {
				translateAnimation = new TranslateAnimation(0, 0, 0, getHeight());
				// GONE is set only when the animation ends, so the panel stays visible while it
				// slides out.
				translateAnimation.setAnimationListener(hideListener);
				animationSet.addAnimation(fadeAnimation);
			} else {
				setVisibility(GONE);
			}
		}

		// translateAnimation stays null when hiding an off-screen panel, so nothing plays in that
		// case.
		if (animate && translateAnimation != null) {
			animationSet.addAnimation(translateAnimation);
			animationSet.setDuration(duration);
			// The slide and the fade share this duration and interpolator.
			animationSet.setInterpolator(new AccelerateInterpolator(1.0f));
			startAnimation(animationSet);
		}

	}

	// listener for the hiding animation
	Animation.AnimationListener hideListener = new Animation.AnimationListener() {
		@Override
		public final void onAnimationStart(Animation animation) {
		}

		@Override
		public final void onAnimationEnd(Animation animation) {
			setVisibility(GONE);
		}

		@Override
		public final void onAnimationRepeat(Animation animation) {
		}
	};

	/**
	 * Stores one int after the superclass state; the constructor must read fields in the same
	 * order writeToParcel writes them.
	 */
	static class SavedState extends BaseSavedState {
		int savedValue;

		private SavedState(Parcel source) {
			super(source);
			savedValue = source.readInt();
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			super.writeToParcel(dest, flags);
			dest.writeInt(savedValue);
		}

		public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
			@Override
			public SavedState createFromParcel(Parcel source) {
				return new SavedState(source);
			}

			@Override
			public SavedState[] newArray(int size) {
				return new SavedState[size];
			}
		};
	}

}
