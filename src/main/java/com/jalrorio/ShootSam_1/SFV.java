/*
 * Compile-time string constants: app version and OS code, store market codes with their store
 * links, service numbers, server URLs, and preference key names. Nothing here reads them; they are
 * reached only through their static names.
 */
package com.jalrorio.ShootSam_1;

public class SFV {

	public final static String App_Version = "2.1.1";
	public final static String App_Os = "2";

	// SKT : 2 GOOGLE : 3
	public final static String App_Market_type = "3";

	// 각 마켓별 번호
	public final static String APP_MARKET_SK = "2";
	/**
	 * App_Market_type above holds this same value, so it points at this market's entries.
	 */
	public final static String APP_MARKET_GOOGLE = "3";
	public final static String APP_MARKET_KT = "4";
	public final static String APP_MARKET_LG = "5";

	/**
	 * Each store link pairs with the market code that has the same suffix. These are store
	 * deep-link URIs, not web addresses.
	 */
	public final static String App_SetUrl_SK = "tstore://PRODUCT_VIEW/0000338878/0";
	public final static String App_SetUrl_Google = "market://details?id=com.jalrorio.ShootSam_1";
	public final static String App_SetUrl_KT = "cstore://detail?CONTENT_TYPE=APPLICATION&P_TYPE=c&P_ID=51200013099571&N_ID=MG000";
	public final static String App_SetUrl_LG = "ozstore://STORE/PID=Q02010448096";
	
	public final static String App_ServiceNum = "902";
	/**
	 * Both service numbers hold the same value, but as separate fields either can change without
	 * touching the other.
	 */
	public final static String App_ServiceNum_PopupAd = "902";
	
	public final static String URL_Popup_Review_Info = "http://games.studio.example/sexyRPS/reviewcharge.php";
	
	public final static String URL_CrossPopup_Check = "http://games.studio.example/popupcheck.php";

	// myPreference 키값 설정
	public final static String str_PackageName = "com.jalrorio.ShootSam_1";
	
	public final static String PrefTitle_Point_int = "int_Point";	

	public final static String SHAREDPREFERENCES = "SharedPreferences";
	
	public final static String Review_BonusItem = "BuckShot_1000";	
	
	/**
	 * 리뷰 팝업 관련 세팅값
	 * */	
	public static final String bool_ShowPopup_Review_SK = "bool_ShowPopup_Review_SK";
	/**
	 * Each review-popup key string equals its field name, one per market. Changing a value changes
	 * the stored key, so flags saved under the old key would no longer be found.
	 */
	public static final String bool_ShowPopup_Review_Google = "bool_ShowPopup_Review_Google";
	public static final String bool_ShowPopup_Review_LG = "bool_ShowPopup_Review_LG";
	public static final String bool_ShowPopup_Review_KT = "bool_ShowPopup_Review_KT";
	
}
