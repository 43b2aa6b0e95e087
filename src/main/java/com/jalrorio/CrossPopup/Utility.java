package com.jalrorio.CrossPopup;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.NumberFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Utilite Class입니다.<br>
 * Utility(format변환, 문자열처리 등)관련으로 구현된 메소드를 다룹니다.<br>
 * 
 */
public class Utility {

	/**
	 * Utilite 클래스의 생성자입니다. 해당 클래스의 모든 메소드는 static입니다.<br>
	 * 하므로특별히 수행할 것이 없으므로 private로 구성합니다.
	 */
	private Utility() {
	}

	/**
	 * String을 RightPad 처리를 한다.
	 * @param 왼쪽정렬처리할 String
	 * @int 전체 길이
	 */
	public static String getRightPad(String strData, int len) {
		// An empty or null input is written as one space and counted as length 1, so it is still
		// padded out to len.
		StringBuffer result = new StringBuffer();
		int strLen = 1;
		
		// NULL Check
		if (strData == null || strData.equals(""))
			result.append(" ");
		else { 
			strLen = strData.length();
			result.append(strData);
		}		
		
		// Input already len or longer is returned unchanged and never truncated.
		for (int i = strLen; i < len; i++) { 
			result.append(" ");
		}
		
		return result.toString();
	}
		
	/**
	 * String을 LeftPad 처리를 한다.
	 * @param 오른쪽정렬처리할 String
	 * @int 전체 길이
	 */		
	public static String getLeftPad(String strData, int len) {
		StringBuffer result = new StringBuffer();
		int strLen = 0;

		// NULL Check		
		if (strData == null || strData.equals(""))
			strLen = 0;
		else 
			strLen = strData.length();

		// An empty input counts as length 0, so it yields exactly len spaces.
		for (int i = strLen; i < len; i++) {
			result.append(" ");
		}
		
		if (strData != null)
			result.append(strData);
		
		return result.toString();
	}
			
	/**
	 * 현재의 날짜를 String형태로 구하여 반환한다.<br>
	 * 날짜형식은 미리 정해져 있다. 추가로 다른 형식이 필요한 경우 아래와 같이 조건문을 추가하면 된다.
	 * 
	 */
	public static String getTodayToString(int dateType) {
		String dateFormat;

		// Any dateType other than 1, 2 or 3 falls back to yyyy-MM-dd.
		if (dateType == 1) {
			dateFormat = "yyyyMMdd";
		} else if (dateType == 2) {
			dateFormat = "yyyy\ufffd\ufffd MM\ufffd\ufffd dd\ufffd\ufffd";
		} else if (dateType ==3) {
			dateFormat = "yyyyMMddHHmmss";
		} else {
			dateFormat = "yyyy-MM-dd";
		}
		
		// Uses the device's default time zone and locale on every call.
		SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
		Date date = new Date();
		String strDate = sdf.format(date);
		return strDate;
	}

	/**
	 * yyyyMMdd 형식의 날짜를 yyyy.MM.dd 형식으로 바꾸고 getDay() 값에 따른 문자열을 붙인다.
	 * 
	 * @return 서버에서 받아온 날짜를 변환해서 반환
	 */
	public static String getserverTodayToString(String _date) {
		ParsePosition pp = new ParsePosition(0);
		SimpleDateFormat sdf = new SimpleDateFormat();
		sdf.applyPattern("yyyyMMdd");
		// The ParsePosition form reports a failed parse by returning null instead of throwing.
		Date date = sdf.parse(_date, pp);
		SimpleDateFormat fdm = new SimpleDateFormat("yyyy.MM.dd");
		String strDate = fdm.format(date);
		
		// Date.getDay() counts 0 as Sunday through 6 as Saturday, so every weekday gets a suffix.
		switch(date.getDay())
		{
		// 일요일 일경우
		case 0: strDate = strDate + " (\ufffd\ufffd)";
				break;
		// 월요일 일경우		
		case 1: strDate = strDate + " (\ufffd\ufffd)";
				break;
		// 화요일 일경우			
		case 2: strDate = strDate + " (\u022d)";
				break;
		// 수요일 일경우			
		case 3: strDate = strDate + " (\ufffd\ufffd)";
				break;
		// 목요일 일경우			
		case 4: strDate = strDate + " (\ufffd\ufffd)";
				break;
		// 금요일 일경우			
		case 5: strDate = strDate + " (\ufffd\ufffd)";
				break;	
		// 토요일 일경우			
		case 6: strDate = strDate + " (\ufffd\ufffd)";
				break;			
		}
		
		return strDate;
	}		
	
	
	
	/**
	 * 현재의 날짜를 String형태로 구하여 반환한다.<br>
	 * 파라미터로 넘어오는 날짜형식을 적용하여 String으로 반환한다.
	 * 
	 * @param dateFormat
	 *            날짜 형식(비워두거나 null일 경우 "yyyy-MM-dd" 적용)
	 */
	public static String getTodayToString(String dateFormat) {
		if (dateFormat == null || dateFormat.equals("")) {
			dateFormat = "yyyy-MM-dd";
		}
		SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
		Date date = new Date();
		String strDate = sdf.format(date);
		return strDate;
	}

	/**
	 * yyyyMMdd 형식의 날짜를 프린트 형태로 변환하여 반환한다.<br>
	 * 
	 * @param yyyymmdd
	 *            - 날짜
	 */
	public static String getDatePrint(String yyyymmdd) {
		int startIndex = 0;
		StringBuffer strPrint = new StringBuffer();
		// The input needs at least 8 characters: year is 0..4, month 4..6 and day 6..8. A shorter
		// input throws StringIndexOutOfBoundsException.
		strPrint.append(yyyymmdd.substring(startIndex, startIndex += 4));
		strPrint.append("\ufffd\ufffd ");
		strPrint.append(yyyymmdd.substring(startIndex, startIndex += 2));
		strPrint.append("\ufffd\ufffd ");
		strPrint.append(yyyymmdd.substring(startIndex, startIndex += 2));
		strPrint.append("\ufffd\ufffd");
		return strPrint.toString();
	}

	/**
	 * 날짜 변경하여 문자열로 반환한다. 예) 오늘로부터 일주일전의 날짜 반환 => 일주일전의 날짜 yyyymmdd
	 * 
	 * @param iDay
	 *            - iDay만큼 + 또는 - (일)
	 * 
	 */
	public static String getDate(int iDay) {
		Calendar temp = Calendar.getInstance();
		StringBuffer sbDate = new StringBuffer();

		// Calendar.add rolls over month and year, so -1 on the first of a month gives the last day
		// of the previous month.
		temp.add(Calendar.DAY_OF_MONTH, iDay);
		int nYear = temp.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, so January reads 0 and needs +1.
		int nMonth = temp.get(Calendar.MONTH) + 1;
		int nDay = temp.get(Calendar.DAY_OF_MONTH);

		sbDate.append(nYear);
		// Month and day are zero-padded to two digits to keep the yyyyMMdd layout fixed at 8
		// characters.
		if (nMonth < 10)
			sbDate.append("0");
		sbDate.append(nMonth);
		if (nDay < 10)
			sbDate.append("0");
		sbDate.append(nDay);

		return sbDate.toString();
	}
	
	/**
	 * 오늘의 전날을 String형태로 구하여 반환한다.<br>
	 * 파라미터로 넘어오는 날짜형식을 적용하여 String으로 반환한다.
	 * 
	 * @param dateFormat
	 *            날짜 형식(비워두거나 null일 경우 "yyyy-MM-dd" 적용)
	 */
	public static String getYesterday(String dateFormat) {
		if (dateFormat == null || dateFormat.equals("")) {
			dateFormat = "yyyy-MM-dd";
		}

		Date today = new Date();
		Date yesterday = new Date();

		// 1000 * 60 * 60 * 24 = 86,400,000 ms, which still fits in an int.
		yesterday.setTime(today.getTime() - (1000 * 60 * 60 * 24));

		SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
		String strDate = sdf.format(yesterday);
		return strDate;				
	}

	/**
	 * 현재 시간을 String형태로 구하여 반환한다.<br>
	 * 파라미터로 넘어오는 시간형식을 적용하여 String으로 반환한다.
	 * 
	 * @param timeFormat
	 *            시간 형식(비워두거나 null일 경우 "HH:mm:ss" 적용)
	 */
	public static String getCurrentTime(String timeFormat) {
		if (timeFormat == null || timeFormat.equals("")) {
			timeFormat = "HH:mm:ss";
		}

		SimpleDateFormat sdf = new SimpleDateFormat(timeFormat);
		Date date = new Date();
		String strDate = sdf.format(date);
		return strDate;						

		
	}	
	 /**
     * 소숫점 3자리로 형식에 맞게 반환한다.<br>
     */
    public static String getFromatLongType(String strData) {
		int formatLen = 3;
    	StringBuffer result = new StringBuffer(strData);
    	
    	int strLen = strData.length();
		// Example: "1.5" gives strLen 3, commaPosition 2, loopCnt 2, so two zeros are added and
		// "1.500" is returned.
		int commaPosition = strData.indexOf(".") + 1;
		// 소숫점이 없는 정수는 소숫점 자리가 없는 것으로 보고 그대로 둔다.
		if (commaPosition == 0)
			commaPosition = strLen;
		int loopCnt = formatLen - (strLen - commaPosition);
		
		// When there are more than three decimals, loopCnt is negative, nothing is appended, and
		// the digits are not cut off.
		if (loopCnt < formatLen) {
			for (int i = 0; i < loopCnt; i++) {
				result.append("0");
			}
		}
    	
    	return result.toString();
    }	
	
	/**
	* 문자열에 키 문자열을 더하여 암호화 처리한다. (MD5 이용)<br>
	* 
	*/	
	public static String getEncryptData_plus_key(String str) {

		// A fixed suffix is added before hashing, so the same str always gives the same hex.
		String newstr = str + "HASH_KEY_PLACEHOLDER";
		StringBuffer md5 = new StringBuffer();
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			// getBytes() uses the platform default charset, so non-ASCII input hashes differently
			// under another charset.
			byte[] buffer = newstr.getBytes();
			md.update(buffer);
			byte[] digest = md.digest();
			
			for (int i = 0; i < digest.length; i++) {
				// Each byte is split into its high and low nibble so it always gives two hex
				// digits, including a leading zero. The 16-byte digest gives 32 characters.
				md5.append(Integer.toString((digest[i] & 0xf0) >> 4, 16));
				md5.append(Integer.toString(digest[i] & 0xf, 16));
			}
		} catch (NoSuchAlgorithmException ne) {
			ne.printStackTrace();
		}
		// If MD5 is unavailable, an empty string is returned.
		return md5.toString();
	}
	
	/**
	* 문자열(str)과 새로운 문자열(plus_String)을 더하여 암호화 처리한다. (MD5 이용)<br>
	* 
	*/		
	public static String getEncryptData_plus_String(String str, String plus_String) {
		
		String newstr = str + plus_String;
		StringBuffer md5 = new StringBuffer();
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] buffer = newstr.getBytes();
			md.update(buffer);
			byte[] digest = md.digest();
			
			for (int i = 0; i < digest.length; i++) {
				md5.append(Integer.toString((digest[i] & 0xf0) >> 4, 16));
				md5.append(Integer.toString(digest[i] & 0xf, 16));
			}
		} catch (NoSuchAlgorithmException ne) {
			ne.printStackTrace();
		}
		
		return md5.toString();
	}		
	
	/**
	* 스트링을 암호화 처리한다.
	* 
	*/
	public static String getEncryptionString(String seed, String _con) {
		// "none" is returned when DataCrypto throws, so callers must treat it as failure.
		String ret = "none";
		try {
			ret = DataCrypto.encrypt(seed, _con);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}	
	
	/**
	* 스트링을 복호화 처리한다.
	* 
	*/
	public static String getDecryptionString(String seed, String _con) {
		// "none" is returned when DataCrypto throws, so callers must treat it as failure.
		String ret = "none";
		try {
			ret = DataCrypto.decrypt(seed, _con);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ret;
	}	
	
	/**
	* userId 중 앞 4자리 이후의 문자와 '@' 뒤의 문자를 '*' 처리한다.
	* '@'와 '.'는 그대로 표시
	*/
	public static String getIdChangedString(String _id) {
		int len = 3;
		char[] arrChangedID = _id.toCharArray();

		StringBuilder sb = new StringBuilder();

		boolean at_flag = false;

		for (int i = 0; i < arrChangedID.length; i++) {
			// '@' itself is never masked. Every non-'.' character after it is masked, whatever its
			// index.
			if (arrChangedID[i] == '@') {
				at_flag = true;
			} else {
				if (i > len || at_flag) {
					if (arrChangedID[i] != '.')
						arrChangedID[i] = '*';
				}
			}
			sb.append(arrChangedID[i]);
		}
		return sb.toString();
	}	
	
	/**
	* 큰 수가 되었을 때 콤마 찍어주기 함수 
	*/	
	public static String setComma(int num)
	{ 
		// Grouping follows the default locale. Where commas group digits, 1234567 gives
		// "1,234,567".
		NumberFormat nf = NumberFormat.getNumberInstance();
		return nf.format(num);
	}	
	
}
