// Stand-in for a platform class of API 36 that Robolectric's WallpaperManager shadow names and that
// the SDK 35 android-all jar lacks; without it WallpaperManager fails under Robolectric.
package android.app.wallpaper;

/**
 * Has no members, unlike the platform class.
 */
public final class WallpaperDescription {
}
