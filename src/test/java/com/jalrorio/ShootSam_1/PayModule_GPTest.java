/*
 * Tests PayModule_GP against the billing, offerwall and Unity stubs, which log what they receive.
 * It covers start-up and lifecycle forwarding to UnityPlayer, and purchases that succeed only for
 * SKUs marked paid. It also covers the TNK free-point flow with its user name, and a toast
 * requested by the game. A sample answer server runs for every test.
 */
package com.jalrorio.ShootSam_1;

import static com.jalrorio.ShootSam_1.TestGame.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.example.android.trivialdrivesample.util.IabHelper;
import com.jalrorio.PopupReview.Util_MD5;
import com.tnkfactory.ad.TnkSession;
import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

import server.StudioServer;

@RunWith(RobolectricTestRunner.class)
public class PayModule_GPTest
{
	private StudioServer server;

	@Before
	public void startServer() throws Exception
	{
		server = serveSamples();
	}

	@After
	public void stopServer()
	{
		server.stop();
		// TnkSession keeps its points in a static field, so they are reset for the next test.
		TnkSession.setPoint(0);
	}

	@Test
	public void startsGame()
	{
		// Marked before start-up, so the inventory check at launch finds the second SKU and
		// reports buckshot to the game.
		IabHelper.setPaid("shootsam_1_02");
		ActivityController<PayModule_GP> controller = startGame();
		PayModule_GP activity = controller.get();

		ViewGroup content = activity.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof UnityPlayer);
		assertTrue(unityCalls().contains("UnitySendMessage(GameManager, AndroidLog, buckshot)"));

		controller.pause().resume().windowFocusChanged(false);
		activity.onConfigurationChanged(new Configuration());
		activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		activity.onKeyUp(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP));
		controller.pause().stop().destroy();
		// A new Configuration has orientation 0 and KEYCODE_VOLUME_UP is 24, which explains the
		// logged values.
		assertTrue(unityCalls().containsAll(List.of("pause", "resume", "windowFocusChanged(false)", "configurationChanged(0)", "onKeyDown(24)", "onKeyUp(24)", "quit")));
	}

	@Test
	public void unpaidPurchaseShowsError()
	{
		PayModule_GP activity = startGame().get();
		// No SKU is marked paid, so the stub's purchase flow fails and the game gets no item.
		activity.call_IAB("barrier");

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(dialog).getMessage().toString().startsWith("Error: Error purchasing"));
		assertFalse(unityCalls().toString().contains("AndroidLog"));
	}

	@Test
	public void paidPurchaseReachesGame()
	{
		PayModule_GP activity = startGame().get();
		String[] items = {"barrier", "buckshot", "Ironshot", "Bomb", "Boomerang", "Kite", "Itemset1", "Itemset2", "Stage package"};
		for (int i = 0; i < items.length; i++)
		{
			// Item i maps to SKU shootsam_1_0 followed by i + 1, so barrier becomes 01 and Stage
			// package becomes 09.
			IabHelper.setPaid("shootsam_1_0" + (i + 1));
			activity.call_IAB(items[i]);
			List<String> calls = unityCalls();
			assertEquals("UnitySendMessage(GameManager, AndroidLog, " + items[i] + ")", calls.get(calls.size() - 1));
		}
		// A successful purchase shows no dialog at all.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void freePointsGoToGame()
	{
		TnkSession.setPoint(30);
		PayModule_GP activity = startGame().get();
		activity.call_TNK();

		String strMd5 = Util_MD5.makeMD5(DEVICE_ID);
		String strService = "d0f0b030-4011-037c-c730-110403040406";
		// valcheck is the MD5 of the hashed device id, the two codes and the service id joined,
		// plus a fixed suffix.
		String strValcheck = PayModule_GP.makeMD5(strMd5 + "2" + strService + "3" + "tjralsthsqkqh");
		assertEquals("setUserName(" + strMd5 + "|2|" + strService + "|3|" + strValcheck + ")", ShadowLog.getLogsForTag("TnkSession").get(0).msg);
		// 받은 포인트는 인출되므로 다시 불러도 또 주지 않는다
		activity.call_TNK();
		assertEquals(1, Collections.frequency(unityCalls(), "UnitySendMessage(GameManager, FreeCharge, 30)"));
		// call_TNK ends by opening the offerwall list, which the stub shows as a titled
		// AlertDialog.
		assertEquals("무료 포인트 받기", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}

	@Test
	public void noPointsSendNothing()
	{
		PayModule_GP activity = startGame().get();
		activity.call_TNK();
		assertFalse(unityCalls().toString().contains("FreeCharge"));

		// Clear the dialog from call_TNK so the check below sees only the one reCall_TNK opens.
		ShadowAlertDialog.reset();
		activity.reCall_TNK();
		assertEquals("무료 포인트 받기", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}

	@Test
	public void toastFromGame()
	{
		PayModule_GP activity = startGame().get();
		activity.ToastMessage("3");
		// The toast is posted to the main looper, so the looper runs before the text is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("아이템(BuckShot)이 3개 추가 되었습니다.", ShadowToast.getTextOfLatestToast());
	}
}
