/*
 * Checks XmlPopupNotice against a local answer server. It covers the request query the class
 * builds, one DataPopupNotice per item, an empty list when the answer has no items, and null for a
 * bad value, broken XML or no server.
 */
package com.jalrorio.CrossPopup;

import static com.jalrorio.ShootSam_1.TestGame.*;
import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import server.StudioServer;

@RunWith(RobolectricTestRunner.class)
public class XmlPopupNoticeTest
{
	private static final String URL_NOTICE = "http://api.gamehost.example/popupnotice.php";

	private StudioServer server;

	@After
	public void stopServer()
	{
		server.stop();
	}

	private ArrayList<DataPopupNotice> parse()
	{
		// The arguments are sent as ostype, appver and odate, in that order.
		return new XmlPopupNotice(URL_NOTICE, "2", "2.1.1", "20261216").parsingXmlPopupNotice();
	}

	@Test
	public void readsOneNoticePerItem() throws Exception
	{
		server = serveSamples();
		ArrayList<DataPopupNotice> list = parse();

		assertEquals(URL_NOTICE + "?ostype=2&appver=2.1.1&odate=20261216", server.getLastRequest());
		assertEquals(2, list.size());
		assertEquals(11, list.get(0).getIntPid());
		assertEquals(3, list.get(0).getIntMtype());
		assertEquals(12, list.get(1).getIntPid());
		assertEquals(2, list.get(1).getIntMtype());
	}

	@Test
	public void noItemsGiveEmptyList() throws Exception
	{
		server = serve("popupnotice.php", "<notice></notice>");
		assertTrue(parse().isEmpty());
	}

	@Test
	public void badXmlOrNoServerGiveNull() throws Exception
	{
		// An empty pid fails the whole parse rather than skipping that item.
		server = serve("popupnotice.php", "<notice>\n<item><pid></pid></item></notice>");
		assertNull(parse());
		server.stop();
		server = serve("popupnotice.php", "<notice><item></notice>");
		assertNull(parse());
		server.stop();
		// With the server stopped the connection fails, which also gives null.
		assertNull(parse());
	}
}
