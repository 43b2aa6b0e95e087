// 대역(stand-in): 인앱 결제 구매 정보(Purchase). SKU와 개발자 payload만 담는다.
package com.example.android.trivialdrivesample.util;

public class Purchase
{
	private String strSku;
	private String strDeveloperPayload;

	/**
	 * Sample Purchase parses JSON; this takes fields directly.
	 */
	public Purchase(String sku, String developerPayload)
	{
		strSku = sku;
		strDeveloperPayload = developerPayload;
	}

	public String getSku()
	{
		return strSku;
	}

	public String getDeveloperPayload()
	{
		return strDeveloperPayload;
	}

	@Override
	public String toString()
	{
		return "Purchase(sku:" + strSku + ")";
	}
}
