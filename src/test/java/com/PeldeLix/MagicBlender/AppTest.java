/*
 * Checks the built app under Robolectric against its generated resources and manifest. All tests
 * share one application context and query its resources, package manager and package name
 * independently, in no set order. They cover resource ids, the views the ad layouts must hold, the
 * push permission, and the launch activity's title, full-screen theme and Play Games metadata.
 */
package com.PeldeLix.MagicBlender;

import static com.PeldeLix.MagicBlender.R.id.*;
import static org.junit.Assert.*;

import android.content.*;
import android.content.pm.*;
import android.content.res.*;
import android.view.*;
import android.widget.VideoView;
import com.unity3d.player.UnityPlayerActivity;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
	Context context = RuntimeEnvironment.getApplication();
	Resources res = context.getResources();
	PackageManager pm = context.getPackageManager();
	String pkg = context.getPackageName();

	@Test
	public void everyIdNamesItsResourceAndLoads() throws Exception {
		for (Class<?> type : R.class.getClasses()) {
			for (var f : type.getFields()) {
				int id = f.getInt(null);
				// Each static id is read with getInt(null) and must map back to its exact name, so
				// R.id.unityAdsPauseButton must give pkg:id/unityAdsPauseButton.
				assertEquals(pkg + ":" + type.getSimpleName() + "/" + f.getName(), res.getResourceName(id));
				// Drawables must also load; other non-style ids must resolve through getValue,
				// which throws when the value is missing.
				if (type == R.drawable.class) assertNotNull(res.getDrawable(id, null));
				else if (type != R.style.class) res.getValue(id, new android.util.TypedValue(), true);
			}
		}
	}

	@Test
	public void screensHoldTheirViews() {
		int[][] screens = {
			{R.layout.modal_overlay_container, modal_overlay_container},
			{R.layout.unityads_button_audio_toggle, unityAdsMuteButtonSpeakerWaves, unityAdsMuteButtonSpeakerX},
			{R.layout.unityads_button_pause, unityAdsPauseButton},
			{R.layout.unityads_view_video_paused},
			{R.layout.unityads_view_video_play, unityAdsVideoSkipText, unityAdsVideoBufferingText,
				unityAdsVideoCountDown, unityAdsVideoTimeLeftPrefix, unityAdsVideoTimeLeftText, unityAdsVideoTimeLeftSuffix, unityAdsAudioToggleView}};
		// Declared outside the loop so that afterwards it holds the last layout, the video play
		// screen, whose video view is then type-checked.
		View view = null;
		for (int[] screen : screens) {
			view = LayoutInflater.from(context).inflate(screen[0], null);
			for (int i = 1; i < screen.length; i++) assertNotNull(view.findViewById(screen[i]));
		}
		assertTrue(view.findViewById(unityAdsVideoView) instanceof VideoView);
	}

	@Test
	public void packageDeclaresAndRequestsPushPermission() throws Exception {
		// Manifest is the app's own generated class here, so the permission must be defined by
		// this package and also requested by it.
		assertEquals(pkg, pm.getPermissionInfo(Manifest.permission.C2D_MESSAGE, 0).packageName);
		var requested = pm.getPackageInfo(pkg, PackageManager.GET_PERMISSIONS).requestedPermissions;
		assertTrue(Arrays.asList(requested).contains(Manifest.permission.C2D_MESSAGE));
	}

	@Test
	public void launchIntentStartsThePlayer() throws Exception {
		var launch = pm.getLaunchIntentForPackage(pkg);
		assertEquals(UnityPlayerActivity.class.getName(), launch.getComponent().getClassName());
		// setup runs create, start and resume; both theme flags default to false, so a missing
		// attribute fails.
		var player = Robolectric.buildActivity(UnityPlayerActivity.class, launch).setup().get();
		assertEquals(res.getString(R.string.app_name), player.getTitle());
		var theme = player.obtainStyledAttributes(new int[] {android.R.attr.windowNoTitle, android.R.attr.windowFullscreen});
		assertTrue(theme.getBoolean(0, false) && theme.getBoolean(1, false));
		var meta = pm.getApplicationInfo(pkg, PackageManager.GET_META_DATA).metaData;
		assertEquals(res.getString(R.string.app_id), meta.get("com.google.android.gms.games.APP_ID"));
		assertEquals(res.getInteger(R.integer.google_play_services_version), meta.get("com.google.android.gms.version"));
	}
}
