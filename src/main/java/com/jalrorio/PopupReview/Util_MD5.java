/*
 * Returns the MD5 digest of a string as lowercase hex padded toward 32 digits, and Http_ReviewInfo
 * uses it as its request check value. The input itself is never logged.
 */
package com.jalrorio.PopupReview;

import android.util.Log;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Util_MD5
{
	public static String makeMD5(String strInput)
	{
		// 입력값에는 검증용 비밀 값이 포함되므로 로그에 남기지 않음
		Log.d("NETWORKERROR", "HttpNetwork.getMD5() called");

		MessageDigest		md;
		String				strOutputMD5 = null;

		try
		{
			md = MessageDigest.getInstance("MD5");
			md.update(strInput.getBytes());
			// Signum 1 makes the 16 digest bytes a non-negative number, so toString(16) has no
			// minus sign but drops leading zero digits.
			strOutputMD5 = new BigInteger(1
										  , md.digest()).toString(16);
		}
		catch (NoSuchAlgorithmException e)
		{
			e.printStackTrace();
		}

		// BigInteger 변환 시 앞자리 0이 빠지므로, 32자리가 되도록 앞을 0으로 채운다.
		switch (32 - strOutputMD5.length())
		{
			// For example, a digest starting with byte 0x0a gives 31 digits, so this case adds one
			// zero; a difference of zero matches no case and leaves the text unchanged.
			case 1: {
				strOutputMD5 = "0" + strOutputMD5;
				break;
			}
			case 2: {
				strOutputMD5 = "00" + strOutputMD5;
				break;
			}
			case 3: {
				strOutputMD5 = "000" + strOutputMD5;
				break;
			}
			case 4: {
				strOutputMD5 = "0000" + strOutputMD5;
				break;
			}
			case 5: {
				strOutputMD5 = "00000" + strOutputMD5;
				break;
			}
			case 6: {
				strOutputMD5 = "000000" + strOutputMD5;
				break;
			}
			case 7: {
				strOutputMD5 = "0000000" + strOutputMD5;
				break;
			}
			case 8: {
				strOutputMD5 = "00000000" + strOutputMD5;
				break;
			}
			case 9: {
				strOutputMD5 = "000000000" + strOutputMD5;
				break;
			}
			case 10: {
				strOutputMD5 = "0000000000" + strOutputMD5;
				break;
			}
		}

		Log.d("NETWORKERROR", "HttpNetwork.getMD5()의 strOutputMD5 = " + strOutputMD5);

		return strOutputMD5;
	}
}
