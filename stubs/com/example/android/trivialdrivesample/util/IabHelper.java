// 대역(stand-in): Google Play 인앱 결제 도우미(IabHelper).
// 실제 결제 서비스는 여기서 쓸 수 없으므로, PayModule_GP 가 부르는 멤버만 두고 결과를 바로 돌려준다.
// 설정은 성공, 구매는 미결제(실패)로 답한다. 테스트가 setPaid(sku)로 표시한 SKU만
// 결제된(보유한) 것으로 인벤토리와 구매 흐름에 나타나며, 소비(consumeAsync)하면 보유가 풀린다.
package com.example.android.trivialdrivesample.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashSet;
import java.util.Set;

public class IabHelper
{
	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
	public static final int BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED = 8;

	// 결제(보유)된 SKU 목록 - 테스트만 채운다
	private static final Set<String> setPaidSku = new HashSet<String>();

	public interface OnIabSetupFinishedListener
	{
		public void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener
	{
		public void onQueryInventoryFinished(IabResult result, Inventory inv);
	}

	public interface OnIabPurchaseFinishedListener
	{
		public void onIabPurchaseFinished(IabResult result, Purchase info);
	}

	public interface OnConsumeFinishedListener
	{
		public void onConsumeFinished(Purchase purchase, IabResult result);
	}

	public IabHelper(Context context, String strBase64PublicKey)
	{
	}

	// 테스트 전용: 해당 SKU를 결제된(보유) 상태로 표시
	public static void setPaid(String strSku)
	{
		setPaidSku.add(strSku);
	}

	public void enableDebugLogging(boolean enable)
	{
	}

	/**
	 * Calls the listener at once on the caller's thread, whereas the sample helper binds to the
	 * billing service and answers later.
	 */
	public void startSetup(OnIabSetupFinishedListener listener)
	{
		listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
	}

	public void queryInventoryAsync(QueryInventoryFinishedListener listener)
	{
		Inventory inventory = new Inventory();
		for (String strSku : setPaidSku)
			inventory.addPurchase(new Purchase(strSku, ""));
		listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."), inventory);
	}

	public void launchPurchaseFlow(Activity act, String strSku, int requestCode,
			OnIabPurchaseFinishedListener listener, String strPayload)
	{
		if (setPaidSku.contains(strSku))
			listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Success"), new Purchase(strSku, strPayload));
		else
			listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_USER_CANCELED, "Not paid"), null);
	}

	public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener)
	{
		if (setPaidSku.remove(purchase.getSku()))
			listener.onConsumeFinished(purchase, new IabResult(BILLING_RESPONSE_RESULT_OK, "Successful consume of sku " + purchase.getSku()));
		else
			listener.onConsumeFinished(purchase, new IabResult(BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED, "Item not owned"));
	}

	// 구매 흐름은 바로 끝나므로 처리할 액티비티 결과가 없다
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Always false here, whereas the sample helper returns true for its own request code and
		// finishes the purchase there.
		return false;
	}
}
