/*
 * Tests the invite flow started by goKaKaoLinkAd. The game asks the answer server for link data
 * and builds a KakaoLink from it. It starts the kakaolink Intent when an activity can take it,
 * shows a toast when none can, and offers a retry dialog when the server gives no answer.
 */
package com.jalrorio.KakaoAppLink;

import static com.jalrorio.ShootSam_1.TestGame.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

import com.jalrorio.ShootSam_1.PayModule_GP;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import server.StudioServer;

@RunWith(RobolectricTestRunner.class)
public class KakaoAppLinkTest
{
	private StudioServer server;

	@After
	public void stopServer()
	{
		server.stop();
	}

	// 카카오톡 설치: kakaolink 링크를 받는 앱을 등록
	private void installKakaoTalk()
	{
		ComponentName kakaoTalk = new ComponentName("com.kakao.talk", "com.kakao.talk.activity.SplashActivity");
		// The filter needs CATEGORY_DEFAULT because KakaoLink.isAvailable queries with
		// MATCH_DEFAULT_ONLY. Without it the game acts as if the app were missing.
		IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataScheme("kakaolink");
		ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		pm.addActivityIfNotPresent(kakaoTalk);
		pm.addIntentFilterForActivity(kakaoTalk, filter);
	}

	/**
	 * Starts the game, sends the invite and waits for the loading dialog, so the started Intent or
	 * the toast is ready to check.
	 */
	private PayModule_GP invite() throws Exception
	{
		PayModule_GP activity = startGame().get();
		activity.goKaKaoLinkAd();
		waitLoading();
		return activity;
	}

	@Test
	public void invitesThroughKakaoTalk() throws Exception
	{
		server = serveSamples();
		installKakaoTalk();
		Intent intent = shadowOf(invite()).getNextStartedActivity();

		assertTrue(server.getLastRequest().endsWith("/kko_info.php?ostype=2&mtype=3&service=902"));
		Uri uri = intent.getData();
		assertEquals("kakaolink", uri.getScheme());
		// getQueryParameter decodes the values KakaoLink URL-encoded, so the Korean text must come
		// back unchanged.
		assertEquals("슈팅 삼국지", uri.getQueryParameter("appname"));
		assertEquals("삼국지 영웅들과 함께하는 슈팅 게임!\n지금 같이 해요.", uri.getQueryParameter("msg"));
		JSONArray metaInfo = new JSONArray(uri.getQueryParameter("metainfo"));
		// Entry 0 carries the market install link and the execute link, and entry 1 carries the
		// second install link, in the order the game listed them.
		assertEquals("market://details?id=com.jalrorio.ShootSam_1", metaInfo.getJSONObject(0).getString("installurl"));
		assertEquals("shootsam://start", metaInfo.getJSONObject(0).getString("executeurl"));
		assertEquals("http://www.gamestudio.example/ios", metaInfo.getJSONObject(1).getString("installurl"));
	}

	@Test
	public void withoutKakaoTalkShowsToast() throws Exception
	{
		server = serveSamples();
		PayModule_GP activity = invite();
		assertEquals("카카오톡이 설치되어 있지 않습니다", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void noAnswerOffersRetry() throws Exception
	{
		server = serve();
		invite();
		AlertDialog retry = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(retry.isShowing());
		// The retry dialog is titled with the app name.
		assertEquals("슈팅 삼국지", shadowOf(retry).getTitle());
		assertEquals("통신 연결에 실패했습니다. 다시 시도하시겠습니까?.", shadowOf(retry).getMessage().toString());
	}
}
