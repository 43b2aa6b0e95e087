// 대역(stand-in): Unity 엔진의 플레이어(com.unity3d.player.UnityPlayer).
// 엔진은 여기서 돌릴 수 없으므로, PayModule_GP 와 PopupReview 가 부르는 멤버만 두고
// 빈 화면 뷰를 보여주며, 받은 호출을 Log.d("UnityPlayer", …) 로 남긴다.
package com.unity3d.player;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout
{
	private static final String TAG = "UnityPlayer";

	private Bundle bundleSettings = new Bundle();

	public UnityPlayer(Activity activity)
	{
		super(activity);
		setFocusable(true);
	}

	// 게임(유니티 스크립트)으로 메시지 전달
	public static void UnitySendMessage(String strObject, String strMethod, String strArg)
	{
		// Only logs here, whereas Unity delivers the message to the named GameObject's method.
		Log.d(TAG, "UnitySendMessage(" + strObject + ", " + strMethod + ", " + strArg + ")");
	}

	public Bundle getSettings()
	{
		return bundleSettings;
	}

	public void init(int intGlesMode, boolean boolTrueColor8888)
	{
		Log.d(TAG, "init(" + intGlesMode + ", " + boolTrueColor8888 + ")");
	}

	public View getView()
	{
		return this;
	}

	public void quit()
	{
		Log.d(TAG, "quit");
	}

	public void pause()
	{
		Log.d(TAG, "pause");
	}

	public void resume()
	{
		Log.d(TAG, "resume");
	}

	public void configurationChanged(Configuration newConfig)
	{
		Log.d(TAG, "configurationChanged(" + newConfig.orientation + ")");
	}

	public void windowFocusChanged(boolean hasFocus)
	{
		Log.d(TAG, "windowFocusChanged(" + hasFocus + ")");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		Log.d(TAG, "onKeyDown(" + keyCode + ")");
		return true;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		Log.d(TAG, "onKeyUp(" + keyCode + ")");
		return true;
	}
}
