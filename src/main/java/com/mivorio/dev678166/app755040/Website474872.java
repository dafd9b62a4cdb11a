/*
 * Hosts a WebView page, loading an asset page named by an intent extra, else the saved WebView
 * state, else a URL from a string resource. UrlWebViewClient decides for each navigation whether
 * the WebView loads it or another app does, and lastUrl remembers the latest target so an
 * about:blank load can be redirected. ChromeWebClient answers geolocation prompts, parking the
 * callback in pendingGeoCallback and pendingGeoOrigin until onRequestPermissionsResult settles it.
 * pageLoading and refreshItem keep the refresh item's busy state in step with page loads.
 */
package com.mivorio.dev678166.app755040;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.lang.reflect.InvocationTargetException;

/**
 * Activity that displays a WebView.
 */
public class Website474872 extends MivorioActivity {

	/**
	 * Shared by all instances and queried only in isParentReachable.
	 */
	private static MivorioActivity.ThemeHelper themeHelper = new MivorioActivity.ThemeHelper();

	WebView webView;

	/**
	 * Both location permissions are requested together under request code 1, which
	 * onRequestPermissionsResult matches.
	 */
	private static String[] LOCATION_PERMISSIONS = { Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION };

	/**
	 * Holds -1 until onCreate fetches the mode from AdHelper, and a value already set is kept.
	 */
	int adMode = -1;

	private int lastState = -1;

	/**
	 * When true, non-internal links open in the browser, and SMS links skip their own branch to
	 * reach that one instead.
	 */
	private boolean openExternally = false;
	/**
	 * True between onPageStarted and onPageFinished, so a menu created mid-load starts out busy.
	 */
	private boolean pageLoading = false;
	/**
	 * Gates both WebView geolocation in onCreate and whether prompts lead to a permission request
	 * or a denial.
	 */
	private boolean geoEnabled = false;
	private boolean zoomEnabled = true;

	MenuItem refreshItem;

	/**
	 * Set when a location prompt needs the runtime permission; onRequestPermissionsResult answers
	 * it and clears it.
	 */
	private GeolocationPermissions.Callback pendingGeoCallback = null;
	private String pendingGeoOrigin = null;

	/**
	 * Calls a public no-argument WebView method by name through reflection, and does nothing when
	 * there is no WebView or the lookup or call fails.
	 */
	private void invokeWebViewMethod(final String methodName) {
		if (webView != null) {
			try {
				WebView.class
						.getMethod(methodName)
						.invoke(webView);

			} catch (NoSuchMethodException e) {
				// fail silently
			} catch (IllegalAccessException e) {
				// fail silently
			} catch (InvocationTargetException e) {
				// fail silently
			}
		}
	}

	/**
	 * Handles storage quota and geolocation prompts raised by page scripts.
	 */
	private final class ChromeWebClient extends WebChromeClient {

		@Override
		public void onExceededDatabaseQuota(
				String url,
				String databaseIdentifier,
				long currentQuota,
				long estimatedSize,
				long totalUsedQuota,
				WebStorage.QuotaUpdater quotaUpdater) {
			// Grants twice the estimated size, so an estimate of 5 MB yields a 10 MB quota.
			quotaUpdater.updateQuota(estimatedSize * 2);
		}

		@Override
		public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {

			if (geoEnabled) {

				// With both location permissions already granted, the origin is allowed at once;
				// the false argument tells WebView not to retain the decision.
				if (ContextCompat.checkSelfPermission(Website474872.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ContextCompat
						.checkSelfPermission
								(Website474872.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
					callback.invoke(origin, true, false);
				} else {
					// show prompt
					pendingGeoCallback = callback;
					pendingGeoOrigin = origin;

					// When no rationale is due for either permission, for instance on the first
					// request, the system dialog is shown directly.
					if (!ActivityCompat.shouldShowRequestPermissionRationale(Website474872.this, Manifest.permission.ACCESS_FINE_LOCATION) && !ActivityCompat.shouldShowRequestPermissionRationale
							(Website474872.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {

						ActivityCompat.requestPermissions(Website474872.this, LOCATION_PERMISSIONS, 1);

					} else {

						// Otherwise the app explains first: OK goes on to the request, while
						// Cancel or dismissing the dialog denies the origin.
						String message = getString(R.string.location_permission_request);

						DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								switch (which) {
								case DialogInterface.BUTTON_POSITIVE:
									//Yes button clicked
									ActivityCompat.requestPermissions(Website474872.this, LOCATION_PERMISSIONS, 1);
									break;

								case DialogInterface.BUTTON_NEGATIVE:
									pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
									break;

								default:
									break;
								}
							}
						};

						DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
							@Override
							public void onCancel(DialogInterface dialog) {
								pendingGeoCallback.invoke(pendingGeoOrigin, false, false);
							}
						};

						android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Website474872.this)
								.setMessage(message)
								.setPositiveButton(android.R.string.ok, dialogClickListener)
								.setNegativeButton(android.R.string.cancel, dialogClickListener);
						builder.setOnCancelListener(cancelListener);
						builder.create().show();
					}
				}

			} else {
				// With geolocation disabled, the origin is denied without the answer being
				// retained.
				callback.invoke(origin, false, false);
			}
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case 1: {

				// Without a parked callback, code 1 falls through to the default case and the
				// superclass handles it.
				if (pendingGeoCallback != null && pendingGeoOrigin != null) {

					boolean granted = false;
					// An empty result array counts as a denial, as when the request is
					// interrupted; otherwise every permission must be granted.
					if (grantResults.length > 0) {
						granted = true;
						for (int permissionGranted : grantResults) {
							if (permissionGranted != PackageManager.PERMISSION_GRANTED) {
								granted = false;
								break;
							}
						}
					}

					pendingGeoCallback.invoke(pendingGeoOrigin, granted, false);
					// Cleared so that a later result for code 1 cannot answer the same prompt
					// twice.
					pendingGeoCallback = null;
					pendingGeoOrigin = null;

					break;
				}

			}

			default: {
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
			}

		}
	}

	/**
	 * Routes every navigation through handleUri and mirrors page load progress in the refresh
	 * item.
	 */
	private final class UrlWebViewClient extends WebViewClient {
		/**
		 * Latest navigation target, stored after rewriting where a rewrite applied; it is read
		 * when about:blank loads.
		 */
		String lastUrl = "";

		/**
		 * Starts an activity for the action and data, shows the given message on any failure
		 * unless it is 0, and reports whether the start succeeded.
		 */
		private boolean startIntent(String action, Uri data, int noAppFoundMessage) {
			boolean success = false;
			lastUrl = data.toString();
			try {
				Intent intent = new Intent(action, data);
				startActivity(intent);
				success = true;
			} catch (Exception e) {
				if (noAppFoundMessage != 0) {
					Toast.makeText(getApplicationContext(), noAppFoundMessage, Toast.LENGTH_SHORT).show();
				}
			}
			return success;
		}

		/**
		 * Like startIntent, but the intent comes from IntentUtils.createIntent with the scheme,
		 * and any failure shows the no-app message.
		 */
		private boolean openExternalUri(Uri data, String scheme) {
			boolean success = false;
			lastUrl = data.toString();
			try {
				Intent intent = IntentUtils.createIntent(data, scheme);
				startActivity(intent);
				success = true;
			} catch (Exception e) {
				Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
			}
			return success;
		}

		/**
		 * Returns true when the navigation is handled here and the WebView must not load it, and
		 * false to let the WebView load it. Branches are tried in order, so app links win over the
		 * scheme checks, and the openExternally branch sees only schemes not matched before it.
		 */
		private boolean handleUri(WebView view, Uri uri) {

			boolean result = true;

			String scheme = uri.getScheme();
			String uriString = uri.toString();

			if (UriUtils.isAppLink(uri)) {
				boolean opened = IntentUtils.openUri(Website474872.this, uri);
				if (!opened) {
					Toast.makeText(getApplicationContext(),
							getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)),
							Toast.LENGTH_SHORT).show();
				}
				// lastUrl records the original URI even when opening fails.
				lastUrl = uri.toString();
			} else if ("tel".equals(scheme)) {
				// open phone
				startIntent(Intent.ACTION_DIAL, UriRewriter.rewrite(UriUtils.normalizeUri(uri), 5432), R.string.dialer_not_available);
			} else if (!openExternally && ("sms".equals(scheme) || "smsto".equals(scheme))) {
				openExternalUri(UriRewriter.rewrite(uri, 5432), scheme);
			} else if ("mailto".equals(scheme)) {
				// open mail client
				startIntent(Intent.ACTION_VIEW, UriRewriter.rewrite(uri, 5418), R.string.no_email_clients_configured);
			} else if ("geo".equals(scheme)) {
				// open geo location
				startIntent(Intent.ACTION_VIEW, UriRewriter.rewrite(uri, 5418), R.string.no_app_found_to_open_map_location);
			} else if ("market".equals(scheme)) {
				// open market link
				startIntent(Intent.ACTION_VIEW, UriRewriter.rewrite(uri, 5432), R.string.no_app_found_to_open_market_link);
			} else if ("vnd.youtube".equals(scheme)) {
				// open youtube app link
				startIntent(Intent.ACTION_VIEW, UriRewriter.rewrite(uri, 5383), R.string.no_app_found_to_open_url);
			} else if (openExternally) {

				Uri externalUri = null;
				String externalUriString = null;
				try {
					// Internal URIs stay in the WebView; anything else is rewritten for the
					// browser and sent there.
					if (!UriUtils.isInternal(uri)) {
						// open external browser
						externalUri = UriRewriter.rewriteForBrowser(uri);
						externalUriString = externalUri.toString();

						try {
							IntentUtils.openInBrowser(view.getContext(), externalUriString);
						} catch (ActivityNotFoundException e) {
							Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
						}
						lastUrl = externalUriString;
					} else {
						// let WebView process internally
						result = false;
						lastUrl = uriString;
					}
				} catch (Exception e) {
					// Any failure from rewriting or opening shows a toast naming the most specific
					// URI available and records it as lastUrl, and the navigation still counts as
					// handled.
					if (UriUtils.isInternal(uri)) {
						Toast.makeText(
								getApplicationContext(),
								getString(R.string.failed_to_open_url, UriUtils.cleanDisplayString(UriUtils.toDisplayString(uri))),
								Toast.LENGTH_SHORT).show();
						lastUrl = uriString;
					} else if (externalUri != null) {
						Toast.makeText(
								getApplicationContext(),
								getString(R.string.failed_to_open_url, UriUtils.toDisplayString(externalUri)),
								Toast.LENGTH_SHORT).show();
						lastUrl = externalUriString;
					} else {
						Toast.makeText(
								getApplicationContext(),
								getString(R.string.failed_to_open_url, UriUtils.toDisplayString(uri)),
								Toast.LENGTH_SHORT).show();
						lastUrl = uriString;
					}
				}
			} else if ("file:///android_asset/webkit/".equals(uriString)) {
				// let webview process internally
				result = false;
			} else if ("about:blank".equalsIgnoreCase(uriString)) {

				// re-handle the last URL if it used one of the externally handled schemes, otherwise reload it
				boolean isExternalUri = false;
				// For example, after a tel link lastUrl holds the dial URI, so a following
				// about:blank re-dispatches it instead of showing the blank page.
				Uri lastUri = Uri.parse(lastUrl);
				if (lastUri != null) {
					String lastScheme = lastUri.getScheme();
					isExternalUri = "mivorio".equals(lastScheme) ||
							"tel".equals(lastScheme) ||
							"mailto".equals(lastScheme) ||
							"geo".equals(lastScheme) ||
							"market".equals(lastScheme) ||
							"vnd.youtube".equals(lastScheme) ||
							"sms".equals(lastScheme) ||
							"smsto".equals(lastScheme);
				}

				if (isExternalUri) {
					handleUri(view, lastUri);
				} else {
					// attempt to replace url with last valid url
					view.loadUrl(lastUrl);
				}
			} else {
				// let webview process internally
				result = false;
				lastUrl = uriString;
			}

			return result;
		}

		@Override
		@TargetApi(24)
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			// The API 24 callback feeds the same routing as the string variant.
			return handleUri(view, request.getUrl());
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// A null or empty URL is blocked and recorded as lastUrl.
			if (url != null && !url.equals("")) {
				return handleUri(view, Uri.parse(url));
			} else {
				lastUrl = url;
				return true;
			}

		}

		@Override
		public void onLoadResource(WebView view, String url) {

		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			pageLoading = true;
			// Shows the refresh item as busy until onPageFinished collapses it.
			setRefreshBusy();
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			pageLoading = false;
			if (refreshItem != null) {
				android.support.v4.view.MenuItemCompat.collapseActionView(refreshItem);
			}
			// Flushes cookies to storage after each page, using the instance created in onCreate.
			CookieSyncManager.getInstance().sync();
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

		}

		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			return super.shouldInterceptRequest(view, url);
		}
	}

	/**
	 * Expands the refresh item's action view as the busy indicator, and does nothing before the
	 * menu exists.
	 */
	protected final void setRefreshBusy() {
		if (refreshItem != null) {
            android.support.v4.view.MenuItemCompat.expandActionView(refreshItem);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		if (adMode == -1) {
			adMode = AdHelper.getAdMode(this);
		}

		setToolbarTitle(R.string.Website474872_activity_title);

		// Must come before the getInstance calls in onPageFinished, onResume and onPause, which
		// throw if no instance exists.
		CookieSyncManager.createInstance(this);

		webView = (WebView) findViewById(R.id.webView1);

		webView.setWebChromeClient(new ChromeWebClient());

		// Only switches on WebView geolocation; the prompt handling in ChromeWebClient checks the
		// same flag.
		if (geoEnabled) {
			// enable geolocation
			webView.getSettings().setGeolocationEnabled(true);
		}

		webView.setWebViewClient(new UrlWebViewClient());
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		webView.getSettings().setLightTouchEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		// Database storage goes under the app's own databases directory, derived from the package
		// name.
		webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
		webView.getSettings().setDomStorageEnabled(true);

		// Both calls need API 21: mixed content is allowed in compatibility mode, and third-party
		// cookies are accepted for this WebView.
		if (Build.VERSION.SDK_INT >= 21) {
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
			CookieManager cookieManager = CookieManager.getInstance();
			cookieManager.setAcceptThirdPartyCookies(webView, true);
		}

		if (Build.VERSION.SDK_INT > 7) {
			webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		}

		// Pinch zoom follows zoomEnabled, while the on-screen zoom buttons stay hidden.
		webView.getSettings().setBuiltInZoomControls(zoomEnabled);
		webView.getSettings().setDisplayZoomControls(false);
		webView.getSettings().setSupportZoom(zoomEnabled);
		webView.getSettings().setLoadWithOverviewMode(zoomEnabled);
		webView.getSettings().setUseWideViewPort(zoomEnabled);

		// Downloads go to an app that can view the URL with its MIME type, else to the browser,
		// else to a toast.
		webView.setDownloadListener(new DownloadListener() {
			public void onDownloadStart(String url, String userAgent,
										String contentDisposition, String mimetype,
										long contentLength) {

				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(Uri.parse(url), mimetype);
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException e) {
					try {
						IntentUtils.openInBrowser(webView.getContext(), url);
					} catch (ActivityNotFoundException e2) {
						Toast.makeText(getApplicationContext(), R.string.no_app_found_to_open_url, Toast.LENGTH_SHORT).show();
					}
				}
			}
		});

		String navigationPage = "";

		Intent intent = getIntent();
		if (intent != null) {

			navigationPage = intent.getStringExtra("com.mivorio.dev678166.app755040.NAVIGATION_PAGE");
		}

		if (navigationPage != null && !navigationPage.equals("")) {
			String loadUrl = "file:///android_asset/Website474872" + navigationPage;
			webView.loadUrl(loadUrl);
		} else if (savedInstanceState != null) {
			// Restores the history saved in onSaveInstanceState.
			webView.restoreState(savedInstanceState);
		} else {
			webView.loadUrl(getString(R.string.Website474872_webview_content));
		}

		// show content ad banner
		LinearLayout adLayout = (LinearLayout) findViewById(R.id.contentAdLayout);
		AdBanner.show(this, adLayout, AdConfig.Placement.CONTENT);
	}

	@Override
	protected boolean getHandleCustomWindowColor() {
		return false;
	}

	@Override
	protected boolean isDetailActivity() {
		return false;
	}

	@Override
	protected String getActivityTypeForAnalytics() {
		return "Website";
	}

	@Override
	protected boolean isParentReachable() {
		// Parent navigation is offered only while themeHelper reports the theme named material as
		// active.
		return themeHelper.isThemeActive(this, "material");
	}

	@Override
	protected boolean isToolbarEnabled() {
	    return true;
	}

	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Website474872_activity_title);
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.webview_main);
	}

	@Override
	public String[] getParentClassNamesArray() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected void onResume() {

		super.onResume();
		// Resumes the WebView and cookie syncing along with the activity, and onPause reverses
		// both.
		invokeWebViewMethod("onResume");
		CookieSyncManager.getInstance().startSync();

	}

	@Override
	protected void onPause() {

		super.onPause();
		invokeWebViewMethod("onPause");
		CookieSyncManager.getInstance().stopSync();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Stores the WebView history so onCreate can restore it when no navigation extra is given.
		webView.saveState(outState);
	}

	@Override
	public void onBackPressed() {

		super.onBackPressed();

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean result = false;
		// The refresh item reloads the current page and consumes the event, and other items go to
		// the superclass.
		switch (item.getItemId()) {
			case R.id.refresh:

				result = true;
				if (webView != null) {
					webView.reload();
				}
				break;
			default:
				result = super.onOptionsItemSelected(item);
		}

		return result;

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean result;

		// Back walks the WebView history first and reaches the default handling only when there is
		// no earlier page.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}

		return result;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.webview_options_menu, menu);
		// The menu can be built after a page has started loading, so the busy state is reapplied
		// here.
		refreshItem = menu.findItem(R.id.refresh);
		if (pageLoading) {
			setRefreshBusy();
		}
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
	}

}
