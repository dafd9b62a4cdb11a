/*
 * Base for interstitial ad helpers. A subclass supplies loading, showing and an AdState timing
 * value, and the base decides when a single queued action runs relative to the ad. runWhenReady
 * stores the action and runs it before or after the show attempt, or at once when showing fails.
 * onAdClosed and onAdFailed run it later for the close-based states.
 */
package com.mivorio.dev678166.app755040;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class InterstitialHelperBase {

	private Runnable pendingAction;
	boolean enabled = true;

	static AudioItem currentAudio;

	static boolean awaitingAudioItem;

	static Context context;

	static AudioServiceReceiver audioReceiver;

	public static class AudioServiceReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(final Context context, final Intent intent) {
			if (intent != null) {
				String action = intent.getAction();
				if ("".equals(action)) {
					String eventName = intent.getStringExtra("");
					AudioState.AudioEvent event = AudioState.AudioEvent.valueOf(eventName);
					switch (event) {
						case Paused:

							// Takes an item from only one Paused event per request, since the flag
							// is cleared straight after.
							if (awaitingAudioItem) {
								currentAudio = intent.getParcelableExtra("");
								awaitingAudioItem = false;
							}
							break;

						default:
							break;
					}
				}
			}
		}
	}

	private void runPendingAction() {
		if (pendingAction != null) {
			pendingAction.run();
			// Cleared after running, so later triggers find nothing; e.g. with IMMEDIATE and a
			// failed show, runPendingAction is called twice but the action runs once.
			pendingAction = null;
		}
	}

	protected abstract int getAdState();

	protected abstract boolean showInterstitial(final Activity activity);

	public final boolean runWhenReady(final Runnable action) {
		pendingAction = action;
		if (getAdState() == AdState.IMMEDIATE) {
			runPendingAction();
			AdBanner.onInterstitialFinished();
		}
		boolean ret = tryShow();
		// A failed show runs the action now; a successful show runs it at once only for
		// AFTER_SHOW, and otherwise waits for the close or fail callback.
		if (!ret || (getAdState() == AdState.AFTER_SHOW)) {
			runPendingAction();
			AdBanner.onInterstitialFinished();
		}
		return ret;
	}

	protected abstract boolean isLoaded();

	protected abstract boolean tryShow();

	protected abstract void loadAd();

	protected void onDismissed() {}

	protected final void onAdClosed() {
		// Closing triggers the action for ON_CLOSE and ON_CLOSE_OR_FAIL, while onAdFailed triggers
		// it only for ON_CLOSE_OR_FAIL.
		if ((getAdState() == AdState.ON_CLOSE) || (getAdState() == AdState.ON_CLOSE_OR_FAIL)) {
			runPendingAction();
		}
		AdBanner.onInterstitialFinished();
	}

	protected final void onAdFailed() {
		if (getAdState() == AdState.ON_CLOSE_OR_FAIL) {
			runPendingAction();
		}
		AdBanner.onInterstitialFinished();
	}
}
