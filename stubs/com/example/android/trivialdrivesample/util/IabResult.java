// 대역(stand-in): 인앱 결제 결과(IabResult). 응답 코드와 메시지만 담는다.
package com.example.android.trivialdrivesample.util;

public class IabResult
{
	private int intResponse;
	private String strMessage;

	public IabResult(int response, String message)
	{
		intResponse = response;
		// Stores the message as given, while the real class appends a description of the response.
		strMessage = message;
	}

	public boolean isSuccess()
	{
		return intResponse == IabHelper.BILLING_RESPONSE_RESULT_OK;
	}

	public boolean isFailure()
	{
		return !isSuccess();
	}

	@Override
	public String toString()
	{
		return "IabResult: " + strMessage + " (response: " + intResponse + ")";
	}
}
