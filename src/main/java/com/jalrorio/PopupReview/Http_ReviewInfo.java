/*
 * Builds a GET request carrying a device id, OS type, service number, market type, bonus point and
 * an MD5 check value, sends it, and returns the response body as text. The constructor stores the
 * values. parsing_HttpReviewInfo then hashes them with Util_MD5, appends them to the base URL,
 * reads the whole body and disconnects. It blocks until the server answers or a timeout fires,
 * which is why PopupReview calls it from AsyncTask.doInBackground.
 */
package com.jalrorio.PopupReview;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class Http_ReviewInfo
{
	// 멤버 변수 생성
	private String		strUrl;
	/**
	 * The five request values go into the query string unchanged and, in the same order, into the
	 * MD5 input, so changing any one of them changes the check value.
	 */
	private String		strDeviceId;
	private String		strOsType;
	private String		strServiceNum;
	private String		strMarketType;
	private String		strBonusPoint;

	//============================================
	// 설명   : 인터넷 연결관련 객체 생성
	//============================================
	public Http_ReviewInfo()
	{
		strUrl = "";
		strDeviceId = "";
		strOsType = "";
		strServiceNum = "";
		strMarketType = "";
		strBonusPoint = "";
	}
	
	public Http_ReviewInfo(String _strUrl
						   , String _strDeviceId
						   , String _strOsType
						   , String _strServiceNum
						   , String _strMarketType
						   , String _strBonusPoint)
	{
		strUrl = _strUrl;
		strDeviceId = _strDeviceId;
		strOsType = _strOsType;
		strServiceNum = _strServiceNum;
		strMarketType = _strMarketType;
		strBonusPoint = _strBonusPoint;
	}
	
	//============================================
	// [메소드]
	// 설명   : 인터넷 연결 메소드(GET 방식)
	//============================================
	public String parsing_HttpReviewInfo()
	{
		// Returned when the URL is malformed or any I/O fails, so null means no answer;
		// PopupReview treats it the same as an error reply.
		String			strFailed = null;
		// Appended last to the hashed text but never put in the query, so the check value depends
		// on it while the URL does not carry it.
		String			strCheckParam = "CHECK_PARAM_PLACEHOLDER";
		String			strValcheck_MD5 = "";
		HttpURLConnection	conn = null;
		
		strValcheck_MD5 = Util_MD5.makeMD5(strDeviceId
										   + strOsType
										   + strServiceNum
										   + strMarketType
										   + strBonusPoint
										   + strCheckParam);
		
		try
		{
			// URL 설정
			StringBuffer		strbUrl = new StringBuffer(strUrl);
			
			strbUrl.append("?device_uid=");
			strbUrl.append(strDeviceId);
			
			strbUrl.append("&ostype=");
			strbUrl.append(strOsType);
			
			strbUrl.append("&service=");
			strbUrl.append(strServiceNum);
			
			strbUrl.append("&mtype=");
			strbUrl.append(strMarketType);
			
			strbUrl.append("&point=");
			strbUrl.append(strBonusPoint);
			
			strbUrl.append("&valcheck=");
			strbUrl.append(strValcheck_MD5);
			
			Log.d("ReviewPopup", "Http_ReviewInfo.parsing_HttpReviewInfo()의  strbUrl = " + strbUrl);
			
			// 인터넷 연결
			URL								urlReviewInfo =
					new URL(strbUrl.toString());
			conn = (HttpURLConnection) urlReviewInfo.openConnection();
			// Both limits are in milliseconds; a stalled connect or read throws a timeout
			// exception, which is an IOException, so the method then returns null.
			conn.setReadTimeout(10000);	// 10초
			conn.setConnectTimeout(10000);	// 10초
			
			// 스트림 설정
			BufferedReader					br =
					new BufferedReader(new InputStreamReader(conn.getInputStream()));
			StringBuffer					sb = new StringBuffer();
			
			// 한 글자씩 읽어서 결과 값에 저장
			while (true)
			{
				// Reads one char at a time until -1 marks the end of the stream; the reader
				// decodes with the platform default charset.
				int					data = br.read();	// 단위 : 글자
				if (data == -1)
				{
					break;
				}
				sb.append((char) data);
			}
			
			String					strResult = sb.toString();
			Log.d("ReviewPopup", "Http_ReviewInfo.parsing_HttpReviewInfo()의 strResult = " + strResult);
			
			// The finally block still runs after this return, so the connection is disconnected on
			// success as well as on failure.
			return strResult;
		}
		catch (MalformedURLException e)
		{
			Log.d("ReviewPopup", "Http_ReviewInfo.parsing_HttpReviewInfo()의 MalformedURLException e = " + e.getMessage());
		}
		catch (IOException e)
		{
			Log.d("ReviewPopup", "Http_ReviewInfo.parsing_HttpReviewInfo()의 IOException e = " + e.getMessage());
		}
		finally
		{
			// 연결을 끊어 스트림과 함께 돌려준다.
			if (conn != null)
				conn.disconnect();
		}
		
		return strFailed;
	}
}
