/*
 * Mutable holder for one popup read from the server: its number and the page URL to show. The
 * empty constructor starts at number 0 and an empty URL, and a server reply that lacks either
 * element leaves that default in place.
 */
package com.jalrorio.CrossPopup;

public class Data_PopupCrossAd 
{
	// -------------------- default 설정 --------------------
	private int 			intPopNum; 			// 팝업 번호
	private String 			strPopUrl; 			// 팝업 페이지 Url
	
	
	// -------------------- 구성자 --------------------
	public Data_PopupCrossAd() 
	{
		this.intPopNum = 0;
		this.strPopUrl = "";
	}
	public Data_PopupCrossAd(int intPopNum_Input, String strPopUrl_Input) 
	{
		this.intPopNum = intPopNum_Input;
		this.strPopUrl = strPopUrl_Input;
	}
	
	
	// -------------------- Get/Set 모음 --------------------
	public int getIntPopNum() {
		return intPopNum;
	}
	public void setIntPopNum(int intPopNum) {
		this.intPopNum = intPopNum;
	}
	public String getStrPopUrl() {
		return strPopUrl;
	}
	public void setStrPopUrl(String strPopUrl) {
		this.strPopUrl = strPopUrl;
	}
	
}
