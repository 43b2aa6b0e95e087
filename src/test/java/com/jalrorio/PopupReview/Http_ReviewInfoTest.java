/*
 * Checks that Http_ReviewInfo sends its arguments as query parameters with an MD5 check value, and
 * returns the server's answer. When the server cannot be reached it returns null.
 */
package com.jalrorio.PopupReview;

import static com.jalrorio.ShootSam_1.TestGame.*;
import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StudioServer;

@RunWith(RobolectricTestRunner.class)
public class Http_ReviewInfoTest
{
	private static final String URL_REVIEW = "http://api.gamehost.example/sexyRPS/reviewcharge.php";

	private String request()
	{
		return new Http_ReviewInfo(URL_REVIEW, "abc", "2", "902", "3", "BuckShot_1000").parsing_HttpReviewInfo();
	}

	@Test
	public void sendsReviewAndReadsAnswer() throws Exception
	{
		StudioServer server = serveSamples();
		assertEquals("1000", request());
		// valcheck is the MD5 of all five values joined in order, plus a fixed suffix.
		String strValcheck = Util_MD5.makeMD5("abc" + "2" + "902" + "3" + "BuckShot_1000" + "CHECK_PARAM_PLACEHOLDER");
		assertEquals(URL_REVIEW + "?device_uid=abc&ostype=2&service=902&mtype=3&point=BuckShot_1000&valcheck=" + strValcheck,
				server.getLastRequest());

		// 서버에 닿지 않으면 null
		server.stop();
		assertNull(request());
	}
}
