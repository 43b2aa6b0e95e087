/*
 * Shared helpers for the Robolectric tests. They start PayModule_GP with a known device id and
 * read the calls the UnityPlayer stub logged. They also start a local answer server from a folder
 * of files, and wait on a loading dialog while the server's answer is handled.
 */
package com.jalrorio.ShootSam_1;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.telephony.TelephonyManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import server.StudioServer;

// 테스트 공용: 게임 Activity 띄우기, 유니티로 간 호출, 서버(대역) 띄우기, 로딩 대기
public class TestGame
{
	public static final String DEVICE_ID = "356938035643809";

	// 단말기 ID를 넣고 게임 Activity 를 띄운다.
	public static ActivityController<PayModule_GP> startGame()
	{
		TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setDeviceId(DEVICE_ID);
		return Robolectric.buildActivity(PayModule_GP.class).setup();
	}

	// 유니티 플레이어(대역)가 받은 호출 목록
	public static List<String> unityCalls()
	{
		List<String> list = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnityPlayer"))
			list.add(item.msg);
		return list;
	}

	// stubs/server 의 견본 답으로 답하는 서버
	public static StudioServer serveSamples() throws IOException
	{
		return StudioServer.start(new File("stubs/server"));
	}

	// 주어진 (파일 이름, 내용 …)으로만 답하는 서버. 없으면 모든 요청에 404.
	public static StudioServer serve(String... fileAndBody) throws IOException
	{
		File folder = Files.createTempDirectory("answers").toFile();
		// Arguments come in name and body pairs. An odd count throws on the missing body.
		for (int i = 0; i < fileAndBody.length; i += 2)
			Files.write(new File(folder, fileAndBody[i]).toPath(), fileAndBody[i + 1].getBytes("UTF-8"));
		return StudioServer.start(folder);
	}

	// 로딩 다이얼로그가 닫힐 때까지(서버 응답 처리까지) 메인 루퍼를 돌린다
	public static void waitLoading() throws InterruptedException
	{
		Dialog loading = ShadowDialog.getLatestDialog();
		// Polls up to 500 times at 10 ms, about five seconds, then returns even if the dialog is
		// still open. A dialog must already have been shown.
		for (int i = 0; i < 500 && loading.isShowing(); i++)
		{
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
