// Test helper: Robolectric 4.18.1's WallpaperManager shadow names this API 36 class, which the
// SDK 35 framework jar lacks; this empty class lets the shadow load under SDK 35.
package android.app.wallpaper;

/**
 * Must stay in this package and keep this exact name.
 */
public final class WallpaperDescription {
}
