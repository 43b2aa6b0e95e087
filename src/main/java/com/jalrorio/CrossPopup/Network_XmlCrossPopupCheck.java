/*
 * Asks a server whether a popup should be shown and reads the answer from XML. The constructor
 * stores the base URL and three query values. parsing_XmlCrossPopupCheck builds the request URL,
 * opens a blocking stream, walks the pull-parser events and fills one Data_PopupCrossAd from the
 * popnum and popurl elements. Any URL, network, XML or number failure returns null, so callers
 * must treat null as a failed request and not as "no popup". The call blocks on network I/O, so
 * the caller runs it in a background task.
 */
package com.jalrorio.CrossPopup;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class Network_XmlCrossPopupCheck 
{
	// -------------------- default 설정 --------------------
	private String strUrl; // 통신할 서버 Url
	private String strServiceNum; // 앱 Service Number
	private String strApp_Os; // OS 버전
	private String strApp_Market; // 마켓 번호
	
	
	// -------------------- 구성자 --------------------
	public Network_XmlCrossPopupCheck() 
	{
		// With everything empty, the built URL has no protocol, so new URL throws
		// MalformedURLException and the parse returns null.
		this.strUrl = "";
		this.strServiceNum = "";
		this.strApp_Os = "";
		this.strApp_Market = "";
	}
	public Network_XmlCrossPopupCheck(String strUrl_Input, String strServiceNum_Input, String strApp_Os_Input, String strApp_Market_Input) 
	{
		strUrl = strUrl_Input;
		strServiceNum = strServiceNum_Input;
		strApp_Os = strApp_Os_Input;
		strApp_Market = strApp_Market_Input;
	}
	
	
	// ------------------------------------------------------------------------------------------
	// ======================================= XmlCrossPopupCheck 파싱 ======================================
	// ------------------------------------------------------------------------------------------
	public Data_PopupCrossAd parsing_XmlCrossPopupCheck()
	{
		InputStream isXml = null;
		try 
		{
			// -------------------- String 버퍼로 쿼리 날리기 --------------------
			StringBuffer strbUrl = new StringBuffer(strUrl);
			// Values are appended exactly as given, with no URL encoding, so callers must pass
			// query-safe text; with base B, service 82, ostype 10 and mtype 1 the result is
			// B?service=82&ostype=10&mtype=1.
			strbUrl.append("?service=");
			strbUrl.append(strServiceNum);
			strbUrl.append("&ostype=");
			strbUrl.append(strApp_Os);
			strbUrl.append("&mtype=");
			strbUrl.append(strApp_Market);
			
			Log.d("CrossPopup", "parsing_XmlCrossPopupCheck()의 Full Url = " + strbUrl.toString());
			
			
			// -------------------- xml 파싱 --------------------
			URL urlCrossPopupCheck = new URL(strbUrl.toString());
			XmlPullParserFactory xppf = XmlPullParserFactory.newInstance();
			XmlPullParser parser = xppf.newPullParser();
			isXml = urlCrossPopupCheck.openStream();
			// A null encoding lets the parser take the character set from the XML declaration or
			// fall back to its default.
			parser.setInput(isXml, null);
			
			// Holds only the latest text event, so each closing tag reads the text just before it;
			// an empty element therefore reads whatever text came earlier, often whitespace.
			String strValueParsed = "";
			int intEventType = parser.getEventType();
			Data_PopupCrossAd dataPopupAd = new Data_PopupCrossAd();
			
			while(intEventType != XmlPullParser.END_DOCUMENT)
			{
				switch(intEventType)
				{
				case XmlPullParser.TEXT:
					strValueParsed = parser.getText();
					break;
					
				case XmlPullParser.END_TAG:
					String strEndTag = parser.getName();
					// Only popnum and popurl are read, and other end tags are ignored; a reply
					// missing an element keeps the default 0 or empty string.
					if(strEndTag.equals("popnum")) 
					{
						Log.d("CrossPopup", "parsing_XmlCrossPopupCheck()의 popnum = " + strValueParsed.trim());
						// Trimming first lets padded text parse, e.g. " 5 " becomes popup number
						// 5; empty or non-numeric text throws NumberFormatException below.
						dataPopupAd.setIntPopNum(Integer.parseInt(strValueParsed.trim()));
					}
					else if(strEndTag.equals("popurl")) 
					{
						Log.d("CrossPopup", "parsing_XmlCrossPopupCheck()의 popurl = " + strValueParsed.trim());
						dataPopupAd.setStrPopUrl(strValueParsed.trim());
					}
					break;
				}
				
				// The loop stops only at END_DOCUMENT, so the object is returned after the whole
				// reply has been read.
				intEventType = parser.next();
			}
			
			return dataPopupAd;
		}
		catch (XmlPullParserException e) 
		{
			Log.d("CrossPopup", "parsing_XmlCrossPopupCheck()의 XmlPullParserException e = " + e.getMessage());
			// Each failure path discards the partly filled object and returns null, which the
			// caller turns into a retry prompt.
			return null;
		}
		catch (MalformedURLException e) 
		{
			Log.d("CrossPopup", "parsing_XmlCrossPopupCheck()의 MalformedURLException e = " + e.getMessage());
			return null;
		}
		catch (IOException e) 
		{
			Log.d("CrossPopup", "parsing_XmlCrossPopupCheck()의 IOException e = " + e.getMessage());
			return null;
		} 
		catch (NumberFormatException e) 
		{
			// popnum 이 비었거나 숫자가 아닌 경우
			Log.d("CrossPopup", "parsing_XmlCrossPopupCheck()의 NumberFormatException e = " + e.getMessage());
			return null;
		} 
		finally 
		{
			// 스트림을 닫아 연결을 돌려준다.
			if (isXml != null) try { isXml.close(); } catch (IOException e) {}
		}
		
	}
		
}
