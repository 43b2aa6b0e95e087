/*
 * Checks the static helpers of Utility and the two MD5 helpers against fixed inputs. Covered are
 * padding, number and id formatting, dates built from today's clock, salted and joined MD5 hashes,
 * and a seed-based round trip whose failures show up as the string none.
 */
package com.jalrorio.CrossPopup;

import static org.junit.Assert.*;

import com.jalrorio.PopupReview.Util_MD5;
import com.jalrorio.ShootSam_1.PayModule_GP;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class UtilityTest
{
	private static String md5(String str) throws Exception
	{
		// BigInteger(1, …) reads the digest as positive, and %032x restores the leading zeros that
		// plain hex conversion drops, giving the 32 digits the helpers must match.
		return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8"))));
	}

	@Test
	public void padsText()
	{
		assertEquals("ab   ", Utility.getRightPad("ab", 5));
		// null counts as empty. A string longer than the width, as in the next line, comes back
		// unchanged.
		assertEquals("   ", Utility.getRightPad(null, 3));
		assertEquals("abcdef", Utility.getRightPad("abcdef", 3));
		assertEquals("   ab", Utility.getLeftPad("ab", 5));
		assertEquals("   ", Utility.getLeftPad("", 3));
	}

	@Test
	public void formatsNumbersAndIds()
	{
		// A fraction shorter than three digits is padded with zeros. Longer fractions and whole
		// numbers pass through unchanged.
		assertEquals("1.500", Utility.getFromatLongType("1.5"));
		assertEquals("1.23456", Utility.getFromatLongType("1.23456"));
		assertEquals("12", Utility.getFromatLongType("12"));
		assertEquals("1,234,567", Utility.setComma(1234567));
		// A seven-letter local part keeps four letters and stars the other three, while a
		// two-letter one stays whole. Every domain letter becomes a star and the dots stay.
		assertEquals("abcd***@*****.***", Utility.getIdChangedString("abcdefg@naver.com"));
		assertEquals("ab@**.***", Utility.getIdChangedString("ab@cd.com"));
	}

	@Test
	public void formatsDates()
	{
		String strToday = new SimpleDateFormat("yyyyMMdd").format(new Date());
		assertEquals(strToday, Utility.getTodayToString(1));
		assertEquals(strToday, Utility.getDate(0));
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), Utility.getTodayToString(9));
		// getDate counts days from today, so an offset of -1 must match getYesterday in the same
		// pattern.
		assertEquals(Utility.getYesterday("yyyyMMdd"), Utility.getDate(-1));
		assertTrue(Utility.getCurrentTime(null).matches("\\d\\d:\\d\\d:\\d\\d"));
		assertEquals("2026\ufffd\ufffd 12\ufffd\ufffd 16\ufffd\ufffd", Utility.getDatePrint("20261216"));
		assertEquals("2026.12.16 (\ufffd\ufffd)", Utility.getserverTodayToString("20261216"));
		assertEquals("2026.12.15 (\u022d)", Utility.getserverTodayToString("20261215"));
	}

	@Test
	public void hashesTo32HexDigits() throws Exception
	{
		// getEncryptData_plus_key hashes the text with a fixed suffix appended.
		// getEncryptData_plus_String hashes its two arguments joined.
		assertEquals(md5("abcHASH_KEY_PLACEHOLDER"), Utility.getEncryptData_plus_key("abc"));
		assertEquals(md5("abc"), Utility.getEncryptData_plus_String("a", "bc"));
		// "27"의 MD5는 0으로 시작하므로 앞자리 채움을 확인
		assertEquals("02e74f10e0327ad868d138f2b4fdd6f0", Util_MD5.makeMD5("27"));
		assertEquals("02e74f10e0327ad868d138f2b4fdd6f0", PayModule_GP.makeMD5("27"));
		// 한글은 글자 수가 아니라 바이트 전체를 해시
		assertEquals(md5("슈팅 삼국지"), Util_MD5.makeMD5("슈팅 삼국지"));
		assertEquals(md5("슈팅 삼국지"), PayModule_GP.makeMD5("슈팅 삼국지"));
	}

	@Test
	public void decryptsWhatWasEncrypted()
	{
		String strEncrypted = Utility.getEncryptionString("seed", "슈팅 삼국지 1000");
		assertNotEquals("none", strEncrypted);
		assertEquals("슈팅 삼국지 1000", Utility.getDecryptionString("seed", strEncrypted));
		// A different seed cannot decrypt, and gives none instead of throwing an exception.
		assertEquals("none", Utility.getDecryptionString("other seed", strEncrypted));
	}
}
