/*
 * Downloads a KakaoLink settings XML document and parses it into one DataKakaoAppLink. The stored
 * base URL gets ostype, mtype and service query values appended, in that order, and the stream is
 * read with a pull parser. The text of each title, contents, iosurl, andurlex and andurlins
 * element is trimmed and copied to the matching field, and other elements are ignored. A URL,
 * network or XML error makes the method return null, and an opened stream is closed in finally.
 */
package com.jalrorio.KakaoAppLink;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class Xml_KakaoAppLink {
	private String strUrl, strOsType, strServiceNum, strMarketType;
	
	public Xml_KakaoAppLink() {
		this.strUrl = "";
		this.strOsType = "";
		this.strServiceNum = "";
		this.strMarketType = "";
	}
	
	public Xml_KakaoAppLink(String strUrl_Input, String strOsType_Input, String strServiceNum_Input, String strMarketType_Input) {
		strUrl = strUrl_Input;
		strOsType = strOsType_Input;
		strServiceNum = strServiceNum_Input;
		strMarketType = strMarketType_Input;
	}
		
	
	public DataKakaoAppLink parsing_XmlKakaoAppLink() {
		// Fields start as empty strings, so a tag missing from the feed leaves its field empty
		// rather than null.
		DataKakaoAppLink dataKakaoLink_parsed = new DataKakaoAppLink();
		InputStream isXml = null;
		
		try {
			StringBuffer strbUrl = new StringBuffer(strUrl);
			strbUrl.append("?ostype=");
			strbUrl.append(strOsType);
			strbUrl.append("&mtype=");
			strbUrl.append(strMarketType);
			strbUrl.append("&service=");
			strbUrl.append(strServiceNum);
			
			URL urlKakaoUrl = new URL(strbUrl.toString());
			XmlPullParserFactory xppf = XmlPullParserFactory.newInstance();
			XmlPullParser xpParser = xppf.newPullParser();

			isXml = urlKakaoUrl.openStream();
			xpParser.setInput(isXml, null);
			
			int intEventType = xpParser.getEventType();
			String strTextValue = "";
			
			while (intEventType != XmlPullParser.END_DOCUMENT)
			{
				switch (intEventType) 
				{
				case XmlPullParser.START_TAG:
					break;
				
				// Tag 사이값을 가져올 때 사용
				case XmlPullParser.TEXT:
					strTextValue = xpParser.getText();
					break;
				
				// TAG가 끝났을 때 실행
				case XmlPullParser.END_TAG:
					String strEndTagName = xpParser.getName();
		            
					// When a tag appears more than once, its last occurrence wins.
					if (strEndTagName.equals("title")) {
						dataKakaoLink_parsed.setStrTitle(strTextValue.trim());
					} else if (strEndTagName.equals("contents")) {
						dataKakaoLink_parsed.setStrText(strTextValue.trim());
					} else if (strEndTagName.equals("iosurl")) {
						dataKakaoLink_parsed.setStrUrlIos(strTextValue.trim());
					} else if (strEndTagName.equals("andurlex")) {
						dataKakaoLink_parsed.setStrUrlAnd_execute(strTextValue.trim());
					} else if (strEndTagName.equals("andurlins")) {
						dataKakaoLink_parsed.setStrUrlAnd_install(strTextValue.trim());
					}
					
					// Clearing after every end tag means an empty element such as <title/> stores
					// an empty string instead of text left over from an earlier element.
					strTextValue = "";
					break;
				}

				intEventType = xpParser.next();
			}
		} catch (XmlPullParserException e1) {
			dataKakaoLink_parsed = null;
		} catch (MalformedURLException ex) {
			dataKakaoLink_parsed = null;
		} catch (IOException e) {
			dataKakaoLink_parsed = null;
		} finally {
			// 스트림을 닫아 연결을 돌려준다.
			if (isXml != null) try { isXml.close(); } catch (IOException e) {}
		}
		
		return dataKakaoLink_parsed;
	}
}
