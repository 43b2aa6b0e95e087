// 대역(stand-in): 인앱 결제 인벤토리(Inventory). 보유 중인 구매를 SKU로 찾는다.
package com.example.android.trivialdrivesample.util;

import java.util.HashMap;
import java.util.Map;

public class Inventory
{
	private Map<String, Purchase> mapPurchase = new HashMap<String, Purchase>();

	public Purchase getPurchase(String strSku)
	{
		return mapPurchase.get(strSku);
	}

	void addPurchase(Purchase purchase)
	{
		mapPurchase.put(purchase.getSku(), purchase);
	}
}
