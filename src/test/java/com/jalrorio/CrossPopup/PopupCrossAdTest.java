/*
 * Robolectric tests of the cross-promotion popup opened from PayModule_GP. Each test starts a
 * local answer server, starts the game, triggers the popup and waits for the loading dialog to
 * close. It then checks the request sent, the page the WebView loaded and how toApp: links are
 * handled. It also checks the exit or retry dialogs shown when the popup closes or the server
 * fails.
 */
package com.jalrorio.CrossPopup;

import static com.jalrorio.ShootSam_1.TestGame.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.jalrorio.PopupReview.Util_MD5;
import com.jalrorio.ShootSam_1.PayModule_GP;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import server.StudioServer;

@RunWith(RobolectricTestRunner.class)
public class PopupCrossAdTest
{
	private static final String POPUP_URL = "http://api.gamehost.example/crossad.php";

	private StudioServer server;
	private PayModule_GP activity;

	@After
	public void stopServer()
	{
		server.stop();
	}

	/**
	 * Requires server and activity to be set. It takes the newest PopupWindow the application has
	 * seen, which is the cross ad.
	 */
	private PopupWindow openCrossAd() throws Exception
	{
		activity.showPopup_CrossAd();
		waitLoading();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		return popup;
	}

	private WebView webView(PopupWindow popup)
	{
		return (WebView) popup.getContentView().findViewWithTag("popup_cross_ad_webview_WebView");
	}

	/**
	 * Checks that the newest AlertDialog is showing with exactly this message, and returns it so a
	 * test can click its buttons.
	 */
	private AlertDialog latestAlert(String strMessage)
	{
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(strMessage, shadowOf(dialog).getMessage().toString());
		return dialog;
	}

	@Test
	public void opensPageAndMovesToMarket() throws Exception
	{
		server = serveSamples();
		activity = startGame().get();
		PopupWindow popup = openCrossAd();

		WebView webView = webView(popup);
		assertTrue(server.getLastRequest().endsWith("/popupcheck.php?service=902&ostype=2&mtype=3"));
		// The page query repeats the check query and adds the user index, the MD5 of the test
		// device id, the app version and popnum.
		assertEquals(POPUP_URL + "?service=902&ostype=2&mtype=3&useridx=0&deviceuid=" + Util_MD5.makeMD5(DEVICE_ID) + "&appver=2.1.1&popnum=1",
				shadowOf(webView).getLastLoadedUrl());

		// Feeds the client a toApp: link the way the page would. The [EQ] marker must come out as
		// :// in the started market Intent, and the popup must close.
		shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "toApp:appMarketMove:market[EQ]details?id=x");
		assertFalse(popup.isShowing());
		assertEquals("market://details?id=x", shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void closingPageAsksToEnd() throws Exception
	{
		server = serveSamples();
		activity = startGame().get();

		PopupWindow popup = openCrossAd();
		// Tapping the root ImageView closes the popup and asks to end the game, just like the
		// page's appPopUpClose link below.
		popup.getContentView().findViewWithTag("popup_cross_ad_root_ImageView").performClick();
		assertFalse(popup.isShowing());
		latestAlert("'게임'을 종료합니까?");

		popup = openCrossAd();
		WebView webView = webView(popup);
		shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "toApp:appPopUpClose");
		assertFalse(popup.isShowing());
		latestAlert("'게임'을 종료합니까?");
	}

	@Test
	public void backWithoutPopupEndsGame() throws Exception
	{
		server = serve("popupcheck.php", "<popup><popnum>0</popnum><popurl></popurl></popup>");
		activity = startGame().get();
		activity.onBackPressed();
		waitLoading();

		latestAlert("'게임'을 종료합니까?").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The dialog button's listener is delivered through the main looper, so the looper must be
		// idled before isFinishing is checked.
		ShadowLooper.idleMainLooper();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void emptyPopnumOffersRetry() throws Exception
	{
		// An empty popnum is treated like a failed connection.
		server = serve("popupcheck.php", "<popup>\n<popnum></popnum></popup>");
		activity = startGame().get();
		activity.showPopup_CrossAd();
		waitLoading();
		latestAlert("통신 연결에 실패했습니다. 다시 시도하시겠습니까?.");
	}

	@Test
	public void noAnswerOffersRetry() throws Exception
	{
		server = serve();
		activity = startGame().get();
		activity.showPopup_CrossAd();
		waitLoading();
		AlertDialog retry = latestAlert("통신 연결에 실패했습니다. 다시 시도하시겠습니까?.");

		// 서버가 답을 갖게 된 뒤 '예'를 누르면 다시 요청해 팝업을 연다
		server.stop();
		server = serveSamples();
		retry.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		waitLoading();
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
	}
}
