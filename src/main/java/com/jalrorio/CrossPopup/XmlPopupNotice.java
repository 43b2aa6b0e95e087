/*
 * Fetches a popup-notice XML feed over the network and turns it into a list of DataPopupNotice
 * objects. The constructor stores a base URL and three query values. parsingXmlPopupNotice appends
 * them to the URL, opens the stream and walks the pull-parser events. It starts a new notice at
 * each item start tag, fills pid and mtype from the last text seen, and adds the notice to the
 * list when its item closes. Each call opens its own connection, which is closed in finally.
 */
package com.jalrorio.CrossPopup;

import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 팝업 공지 데이터를 XML로부터 Parsing하고 리턴하는 역할.<br>
 * 데이터를 네트워크로부터 가져오는 작업이 본 클래스의 작업.<br>
 * 
 */
public class XmlPopupNotice {
	/**
	 * Base address; parsingXmlPopupNotice appends "?ostype=..." directly after it.
	 */
	private String strUrl;
	private String strApp_Os;
	private String strApp_VerCurrent;
	private String strOdate;
	
	/**
	 * Leaves every field empty, so a later parse builds a URL with no protocol, hits
	 * MalformedURLException and returns null.
	 */
	public XmlPopupNotice() {
		this.strUrl = "";
		this.strApp_Os = "";
		this.strApp_VerCurrent = "";
		this.strOdate = "";
	}
	
	public XmlPopupNotice(String strUrl_Input, String strAppOs_Input, String strApp_VerCurrent_Input, String strOdate_Input) {
		this.strUrl = strUrl_Input;
		this.strApp_Os = strAppOs_Input;
		this.strApp_VerCurrent = strApp_VerCurrent_Input;
		this.strOdate = strOdate_Input;
	}
	
	/**
	 * Returns null on URL, network or XML errors or an empty or non-numeric pid or mtype, and an
	 * empty list when the feed has no item elements.
	 */
	public ArrayList<DataPopupNotice> parsingXmlPopupNotice() {
		ArrayList<DataPopupNotice> listDataPopupNotices = new ArrayList<DataPopupNotice>();
		InputStream isXml = null;
		
		try {
			// Values are appended as given: with base U, OS "A", version "1.2" and odate "D", the
			// request is U?ostype=A&appver=1.2&odate=D.
			StringBuffer strbUrl = new StringBuffer(strUrl);
			strbUrl.append("?ostype=");
			strbUrl.append(strApp_Os);
			strbUrl.append("&appver=");
			strbUrl.append(strApp_VerCurrent);
			strbUrl.append("&odate=");
			strbUrl.append(strOdate);
			
			Log.d("CrossPopup", "parsingXmlPopupNotice()의 Full Url = "+strbUrl.toString());
			
			URL urlNoticeCheck = new URL(strbUrl.toString());
			XmlPullParserFactory xppf = XmlPullParserFactory.newInstance();
			XmlPullParser parser = xppf.newPullParser();

			isXml = urlNoticeCheck.openStream();
			// A null encoding lets the parser detect the encoding from the stream or the XML
			// declaration.
			parser.setInput(isXml, null);
			
			String strValueParsed = "";
			int intEventType = parser.getEventType();
	        // Created before the loop so a pid or mtype that closes outside any item still has an
	        // object to write into; that object is never added to the list.
	        DataPopupNotice dataPopupNotice = new DataPopupNotice();
			
	        while (intEventType != XmlPullParser.END_DOCUMENT){
	            switch (intEventType){
		             case XmlPullParser.START_DOCUMENT:
		                 break;
		            case XmlPullParser.START_TAG:
		                 if (parser.getName().equals("item")) 
		                 {
		                	 dataPopupNotice = new DataPopupNotice();
		                 } 
		                 break;
		             case XmlPullParser.TEXT:
		                 // Keeps only the most recent text event, which is what the next pid or
		                 // mtype end tag reads; it is not cleared after use.
		                 strValueParsed = parser.getText();
		                 break;
		            case XmlPullParser.END_TAG:
		                 String strEndTag = parser.getName();
		                 if (strEndTag.equals("item")) {
		                	 listDataPopupNotices.add(dataPopupNotice);
		                 } 
		                 else if (strEndTag.equals("pid")) 
		                 {
		                	 // Empty or non-numeric pid or mtype text throws NumberFormatException,
		                	 // which gives null below.
		                	 dataPopupNotice.setIntPid(Integer.parseInt(strValueParsed.trim()));
		                 }
		                 else if (strEndTag.equals("mtype")) 
		                 {
		                	 dataPopupNotice.setIntMtype(Integer.parseInt(strValueParsed.trim()));
		                 }
		                 
		                 break;
		            }
		            intEventType = parser.next();
		        }
			
		} // EOF: try
		catch (XmlPullParserException e) {
			Log.d("CrossPopup", "parsingXmlPopupNotice()의 XmlPullParserException e = "+e.getMessage());
			// Every handled failure replaces the partial list with null, so callers must tell null
			// (failure) apart from an empty list (no items).
			listDataPopupNotices = null;
		} catch (MalformedURLException e) {
			Log.d("CrossPopup", "parsingXmlPopupNotice()의 MalformedURLException e = "+e.getMessage());
			listDataPopupNotices = null;
		} catch (IOException e) {
			Log.d("CrossPopup", "parsingXmlPopupNotice()의 IOException e = "+e.getMessage());
			listDataPopupNotices = null;
		} catch (NumberFormatException e) {
			Log.d("CrossPopup", "parsingXmlPopupNotice()의 NumberFormatException e = "+e.getMessage());
			listDataPopupNotices = null;
		} finally {
			// 스트림을 닫아 연결을 돌려준다.
			if (isXml != null) try { isXml.close(); } catch (IOException e) {}
		}
		return listDataPopupNotices;
	} // EOF: parsingXmlPopupNotice()
} // EOF: XmlPopupNotice
