// 대역(stand-in): TNK 오퍼월 광고 서비스(TnkSession).
// 광고 서비스는 여기서 쓸 수 없으므로, PayModule_GP 가 부르는 멤버만 둔다.
// 사용자 이름은 Log.d("TnkSession", …) 로 남기고, 잔여 포인트는 테스트가 setPoint 로 정하지 않으면 0(인출하면 0이 됨),
// 광고 목록은 제목만 있는 빈 목록 다이얼로그로 연다.
package com.tnkfactory.ad;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

public class TnkSession
{
	private static int intPoint = 0;

	// 테스트 전용: 잔여 포인트 설정
	public static void setPoint(int point)
	{
		intPoint = point;
	}

	public static void setUserName(Context context, String strUserName)
	{
		Log.d("TnkSession", "setUserName(" + strUserName + ")");
	}

	// 잔여 포인트를 모두 인출하고 인출된 포인트를 돌려준다
	public static int withdrawPoints(Context context, String strDesc)
	{
		int intWithdrawn = intPoint;
		intPoint = 0;
		return intWithdrawn;
	}

	public static void showAdList(Activity activity, String strTitle)
	{
		new AlertDialog.Builder(activity)
			.setTitle(strTitle)
			.setItems(new String[0], null)
			.show();
	}
}
