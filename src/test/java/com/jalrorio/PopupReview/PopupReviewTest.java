/*
 * Tests the review popup of PayModule_GP. The check box toggles its image, closing stores a flag
 * in SharedPreferences and shows a loading dialog, and writing a review tells the game and opens
 * the market. A restarted activity reads the stored flag into boolPopup_Review.
 */
package com.jalrorio.PopupReview;

import static com.jalrorio.ShootSam_1.TestGame.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.PopupWindow;

import com.jalrorio.ShootSam_1.PayModule_GP;
import com.jalrorio.ShootSam_1.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import server.StudioServer;

@RunWith(RobolectricTestRunner.class)
public class PopupReviewTest
{
	private SharedPreferences prefs()
	{
		return RuntimeEnvironment.getApplication().getSharedPreferences("SharedPreferences", Context.MODE_PRIVATE);
	}

	private PopupWindow showReview(PayModule_GP activity)
	{
		activity.showPopup_Review();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		return popup;
	}

	private int checkImage(View viewPopup)
	{
		// Returns the resource id the check box's background was inflated from, which tells the on
		// and off images apart.
		return shadowOf(viewPopup.findViewById(R.id.popup_review_check_ImageView).getBackground()).getCreatedFromResId();
	}

	@Test
	public void closeStoresFlagAndHandsOnToCrossAd() throws Exception
	{
		StudioServer server = serveSamples();
		ActivityController<PayModule_GP> controller = startGame();
		assertTrue((Boolean) ReflectionHelpers.getField(controller.get(), "boolPopup_Review"));

		PopupWindow popup = showReview(controller.get());
		View viewPopup = popup.getContentView();
		assertEquals(R.drawable.popup_review_check_off_img, checkImage(viewPopup));
		// Each tap flips the image, so after the three taps here the box ends up on.
		viewPopup.findViewById(R.id.popup_review_check_ImageView).performClick();
		assertEquals(R.drawable.popup_review_check_on_img, checkImage(viewPopup));
		viewPopup.findViewById(R.id.popup_review_check_ImageView).performClick();
		viewPopup.findViewById(R.id.popup_review_check_ImageView).performClick();

		viewPopup.findViewById(R.id.popup_review_close_ImageButton).performClick();
		assertFalse(popup.isShowing());
		assertFalse(prefs().getBoolean("bool_ShowPopup_Review_Google", true));
		// Closing moves on to the cross ad, which shows a loading dialog while it asks the answer
		// server.
		ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(loading.isShowing());

		// 재시작하면 onResume 이 저장된 값을 읽는다
		controller.pause().stop().destroy();
		assertFalse((Boolean) ReflectionHelpers.getField(startGame().get(), "boolPopup_Review"));
		// This class has no @After, so the server is stopped by hand.
		server.stop();
	}

	@Test
	public void writeSendsReviewAndOpensMarket()
	{
		PayModule_GP activity = startGame().get();
		PopupWindow popup = showReview(activity);

		popup.getContentView().findViewById(R.id.popup_review_write_ImageButton).performClick();
		// UnityPlayer logs each message it receives, so the review message with argument t2 shows
		// up in unityCalls.
		assertTrue(unityCalls().contains("UnitySendMessage(GameManager, Review, t2)"));
		assertFalse(prefs().getBoolean("bool_ShowPopup_Review_Google", true));
		assertFalse(popup.isShowing());
		assertEquals("market://details?id=com.jalrorio.ShootSam_1", shadowOf(activity).getNextStartedActivity().getDataString());
	}
}
