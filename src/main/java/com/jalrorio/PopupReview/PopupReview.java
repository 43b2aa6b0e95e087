/*
 * Shows a full-screen review prompt over a given root view and remembers, per store market,
 * whether it should appear again. startPopupReview must be called first: it loads the market's
 * flag from SharedPreferences, inflates the popup and wires three controls. The check image
 * toggles boolShowReview, and the close button saves that flag and reports it to
 * PopupReviewListener. The write button notifies the Unity GameManager, turns the flag off and
 * opens the market's store page. A second path sends a checked GET through Http_ReviewInfo on an
 * AsyncTask and, back on the UI thread, treats the reply as failure, already credited, or a new
 * point total.
 */
package com.jalrorio.PopupReview;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.jalrorio.ShootSam_1.R;
import com.jalrorio.ShootSam_1.SFV;
import com.unity3d.player.UnityPlayer;

public class PopupReview
{
	//============================================
	// [멤버 변수]
	//============================================
	private Context						contextActivity;																				// 액티비티에 대한 컨텍스트

	/**
	 * Anchor for showAtLocation; the popup fills the parent and is centered on this view's window.
	 */
	private View						viewRoot;																						// 팝업을 띄울 루트 뷰
	private View						viewPopup;

	/**
	 * Holds one boolean per market telling whether the popup should still be shown; sharedEditor
	 * is created once in startPopupReview and reused by every handler below.
	 */
	private SharedPreferences			sharedPreferences;
	private SharedPreferences.Editor	sharedEditor;
	private int							intCurPoint;
	/**
	 * true means the popup should appear again; the check image is drawn ticked when this is
	 * false, so a tick means the user opted out.
	 */
	private boolean						boolShowReview;

	private PopupWindow					popupWindow;

	private RelativeLayout				popup_review_bg_RLayout;

	private ImageView					popup_review_check_ImageView;
	private ImageButton					popup_review_close_ImageButton;
	private ImageButton					popup_review_write_ImageButton;

	private AlertDialog.Builder			alertDialogBuilder;
	/**
	 * Progress dialog for the networked request; NetworkCharge_set dismisses it when a result
	 * arrives.
	 */
	private ProgressDialog				pdLoading						= null;

	/**
	 * Holds the current request task; finishAsyncThread cancels it before a retry builds a new
	 * one.
	 */
	private AsyncTask<Void, Void, Void>	asyncHttpCharge;


	// =========================================
	// [멤버 변수]
	// =========================================
	private String		strUrl_ReviewInfo;	// URL_FULL

	private String		strDeviceId;
	private String		strApp_Os;
	private String		strApp_ServiceNum;
	private String		strApp_Market;
	private String		strApp_SetUrl_SK;
	private String		strApp_SetUrl_Google;
	private String		strApp_SetUrl_KT;
	private String		strApp_SetUrl_LG;
	private String		strBonusPoint;

	/**
	 * Written on the worker thread in NetworkCharge_get and read in NetworkCharge_set, which
	 * AsyncTask runs only after doInBackground has returned.
	 */
	private String		strNetResult_Point;


	// ============================================
	// [멤버] : 위임자
	// ============================================
	private PopupReviewListener		popupReviewListener				= null;

	//============================================
	// [멤버 클래스] : 위임자 클래스
	//============================================
	public interface PopupReviewListener
	{
		/**
		 * Receives the final boolShowReview after the close button or the already-credited dialog;
		 * the write-review path never calls it.
		 */
		public void call_CrossAd(boolean boolShowReview);
	}

	/**
	 * Leaves contextActivity and viewRoot null, so startPopupReview cannot run on an instance
	 * built this way.
	 */
	public PopupReview()
	{
		contextActivity = null;
		viewRoot = null;
		strUrl_ReviewInfo = "";
		strDeviceId = "";
		strApp_Os = "";
		strApp_ServiceNum = "";
		strApp_Market = "";
		strApp_SetUrl_SK = "";
		strApp_SetUrl_Google = "";
		strApp_SetUrl_KT = "";
		strApp_SetUrl_LG = "";
		strBonusPoint = "";
	}

	/**
	 * The four SetUrl values are store links; goMarket opens only the one matching strApp_Market.
	 */
	public PopupReview(Context _contextActivity
					   , View _viewRoot
					   , String _strUrl_ReviewInfo
					   , String _strDeviceId
					   , String _strApp_Os
					   , String _strApp_ServiceNum
					   , String _strApp_Market
					   , String _strApp_SetUrl_SK
					   , String _strApp_SetUrl_Google
					   , String _strApp_SetUrl_KT
					   , String _strApp_SetUrl_LG
					   , String _strBonusPoint)
	{
		contextActivity = _contextActivity;
		viewRoot = _viewRoot;
		strUrl_ReviewInfo = _strUrl_ReviewInfo;
		strDeviceId = _strDeviceId;
		strApp_Os = _strApp_Os;
		strApp_ServiceNum = _strApp_ServiceNum;
		strApp_Market = _strApp_Market;
		strApp_SetUrl_SK = _strApp_SetUrl_SK;
		strApp_SetUrl_Google = _strApp_SetUrl_Google;
		strApp_SetUrl_KT = _strApp_SetUrl_KT;
		strApp_SetUrl_LG = _strApp_SetUrl_LG;
		strBonusPoint = _strBonusPoint;
	}

	/**
	 * 팝업 띄우기
	 */
	public void startPopupReview()
	{
		// Must run before any handler fires, since it creates sharedEditor, alertDialogBuilder and
		// popupWindow, which the close, write and network paths all use.
		sharedPreferences = contextActivity.getSharedPreferences(SFV.SHAREDPREFERENCES
																 , Activity.MODE_PRIVATE);
		sharedEditor = sharedPreferences.edit();

		alertDialogBuilder = new AlertDialog.Builder(contextActivity);

		LayoutInflater		liInflater = (LayoutInflater) contextActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		popupWindow = new PopupWindow(liInflater.inflate(R.layout.popup_review, null, false)
									  , WindowManager.LayoutParams.MATCH_PARENT
									  , WindowManager.LayoutParams.MATCH_PARENT
									  , true);
		// The last constructor argument makes the popup focusable so it takes touch and key input;
		// it is then centered with no offset.
		popupWindow.showAtLocation(viewRoot
								   , Gravity.CENTER
								   , 0
								   , 0);

		viewPopup = popupWindow.getContentView();

		popup_review_bg_RLayout = (RelativeLayout) viewPopup.findViewById(R.id.popup_review_bg_RLayout);

		popup_review_check_ImageView = (ImageView) viewPopup.findViewById(R.id.popup_review_check_ImageView);
		popup_review_close_ImageButton = (ImageButton) viewPopup.findViewById(R.id.popup_review_close_ImageButton);
		popup_review_write_ImageButton = (ImageButton) viewPopup.findViewById(R.id.popup_review_write_ImageButton);

		// A missing key defaults to true, so the first display shows the check unticked. A market
		// matching none of the four leaves boolShowReview at its previous value, false on a new
		// instance, and no flag is ever saved.
		if (strApp_Market.equals(SFV.APP_MARKET_SK))
		{
			boolShowReview = sharedPreferences.getBoolean(SFV.bool_ShowPopup_Review_SK
														  , true);
		}
		else if (strApp_Market.equals(SFV.APP_MARKET_GOOGLE))
		{
			boolShowReview = sharedPreferences.getBoolean(SFV.bool_ShowPopup_Review_Google
														  , true);
		}
		else if (strApp_Market.equals(SFV.APP_MARKET_KT))
		{
			boolShowReview = sharedPreferences.getBoolean(SFV.bool_ShowPopup_Review_KT
														  , true);
		}
		else if (strApp_Market.equals(SFV.APP_MARKET_LG))
		{
			boolShowReview = sharedPreferences.getBoolean(SFV.bool_ShowPopup_Review_LG
														  , true);
		}

		// Draws the check image for the loaded state before any tap can toggle it.
		setLayoutCheckText();

		// [ 레이아웃 리스너 ]

		// 닫기 버튼을 클릭
		popup_review_close_ImageButton.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// Saves the current choice under this market's key; commit writes synchronously,
				// so the value is stored before the listener is called.
				if (strApp_Market.equals(SFV.APP_MARKET_SK))
				{
					sharedEditor.putBoolean(SFV.bool_ShowPopup_Review_SK
											, boolShowReview);
				}
				else if (strApp_Market.equals(SFV.APP_MARKET_GOOGLE))
				{
					sharedEditor.putBoolean(SFV.bool_ShowPopup_Review_Google
											, boolShowReview);
				}
				else if (strApp_Market.equals(SFV.APP_MARKET_KT))
				{
					sharedEditor.putBoolean(SFV.bool_ShowPopup_Review_KT
											, boolShowReview);
				}
				else if (strApp_Market.equals(SFV.APP_MARKET_LG))
				{
					sharedEditor.putBoolean(SFV.bool_ShowPopup_Review_LG
											, boolShowReview);
				}
				sharedEditor.commit();

				popupWindow.dismiss();

				if (popupReviewListener != null)
				{
					popupReviewListener.call_CrossAd(boolShowReview);
				}
			}
		});

		// 체크 이미지를 클릭하면 다시 보기 여부를 전환
		popup_review_check_ImageView.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// Each tap only flips the flag in memory; nothing is stored until close or write.
				if (boolShowReview)
				{
					boolShowReview = false;
				}
				else
				{
					boolShowReview = true;
				}

				setLayoutCheckText();
			}
		});

		// 리뷰 작성 버튼을 클릭
		popup_review_write_ImageButton.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View arg0)
			{
				// 네트워크 연결 없이 적립
				saveBonusInfo_NoNetwork();
			}
		});
	}

	private void setLayoutCheckText()
	{
		// true gets the "off" image and false the "on" image, matching the opt-out meaning of the
		// tick.
		if (boolShowReview)
		{
			popup_review_check_ImageView.setBackgroundResource(R.drawable.popup_review_check_off_img);
		}
		else
		{
			popup_review_check_ImageView.setBackgroundResource(R.drawable.popup_review_check_on_img);
		}
	}

	/************** 네트워크없이 적립하기 *******************/
	private void saveBonusInfo_NoNetwork()
	{
		// 유니티 GameManager에 리뷰 작성을 알림
		UnityPlayer.UnitySendMessage("GameManager"
									 , "Review"
									 , "t2");

		// Writing a review always turns the popup off for this market, whatever the check image
		// shows.
		if (strApp_Market.equals(SFV.APP_MARKET_SK))
		{
			sharedEditor.putBoolean(SFV.bool_ShowPopup_Review_SK
									, false);
		}
		else if (strApp_Market.equals(SFV.APP_MARKET_GOOGLE))
		{
			sharedEditor.putBoolean(SFV.bool_ShowPopup_Review_Google
									, false);
		}
		else if (strApp_Market.equals(SFV.APP_MARKET_KT))
		{
			sharedEditor.putBoolean(SFV.bool_ShowPopup_Review_KT
									, false);
		}
		else if (strApp_Market.equals(SFV.APP_MARKET_LG))
		{
			sharedEditor.putBoolean(SFV.bool_ShowPopup_Review_LG
									, false);
		}
		sharedEditor.commit();

		popupWindow.dismiss();

		// 마켓 Open
		goMarket();
	}

	/******************** 네트워크 연결 관련 ********************/
	// =====================================================================
	// Request Thread
	private void NetworkCharge_thread()
	{
		// progressDialog 열기
		pdLoading = ProgressDialog.show(contextActivity
										, "\ufffd\u03b5\ufffd\ufffd\ufffd"
										, "\ufffd\ufffd\u00f8\ufffd \ufffd\ufffd\u0677\ufffd \ufffd\u05bd\u02bd\u00ff\ufffd..."
										, true);
		// The back key may dismiss the progress dialog, but no cancel listener is set, so the
		// request keeps running and NetworkCharge_set still runs.
		pdLoading.setCancelable(true);

		asyncHttpCharge = new AsyncTask<Void, Void, Void>()
		{

			// 백그라운드 스레드 함수
			@Override
			protected Void doInBackground(Void... params)
			{

				// Runs on a worker thread because parsing_HttpReviewInfo blocks on the network.
				NetworkCharge_get();

				return null;
			}

			// 백그라운드 스레드를 다루는 함수가 끝나고 UI메소드를 다루는 함수
			@Override
			protected void onPostExecute(Void v)
			{

				// onPostExecute runs on the UI thread, so the dialogs and the popup can be touched
				// here.
				NetworkCharge_set();

				cancel(true);

			}

			@Override
			protected void onCancelled()
			{
				super.onCancelled();
				cancel(true);
			}
		};

		// An AsyncTask may be executed only once, so a retry goes through NetworkCharge_thread to
		// get a fresh task.
		asyncHttpCharge.execute();
	}

	private void NetworkCharge_get()
	{
		// A new Http_ReviewInfo is built per request from the current fields; its null result on
		// failure is stored as is.
		Http_ReviewInfo		http_ReviewInfo = new Http_ReviewInfo(strUrl_ReviewInfo
																  , strDeviceId
																  , strApp_Os
																  , strApp_ServiceNum
																  , strApp_Market
																  , strBonusPoint);
		strNetResult_Point = http_ReviewInfo.parsing_HttpReviewInfo();
	}

	private void NetworkCharge_set()
	{
		// progressDialog 닫기
		if (pdLoading != null)
		{
			// Dismissed first so the result dialog is not left under the progress dialog.
			pdLoading.dismiss();
		}

		// A null reply (no answer), "-1" and an empty body all count as failure and offer a retry;
		// any other body counts as success. For example, "-1" shows the retry dialog, "0" shows
		// the already-credited dialog, and "150" stores 150 as the point total and opens the
		// store.
		if ((strNetResult_Point == null) || (strNetResult_Point.equals("-1")) || (strNetResult_Point.equals("")))
		{
			// 네트워크 오류나 결과 값이 없을 경우
			alertDialogBuilder = new AlertDialog.Builder(contextActivity);

			alertDialogBuilder.setTitle("\ufffd\u02f8\ufffd");
			alertDialogBuilder.setMessage("\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\u1fe1 \ufffd\ufffd\ufffd\ufffd\ufffd\u07fd\ufffd\ufffd\u03f4\ufffd. \ufffd\u067d\ufffd \ufffd\u00f5\ufffd\ufffd\u03fd\u00f0\u06bd\ufffd\ufffd\u03f1\ufffd?.");

			alertDialogBuilder.setPositiveButton("\ufffd\ufffd"
												 , new DialogInterface.OnClickListener()
												 {
													 @Override
													 public void onClick(DialogInterface dialog
																		 , int which)
													 {
														 dialog.dismiss();

														 // thread 종료 후 다시 작업을 시작
														 finishAsyncThread();
														 // finishAsyncThread runs first so the old task is
														 // cancelled before a new task and progress dialog
														 // are created.
														 NetworkCharge_thread();
													 }
												 });
			alertDialogBuilder.setNegativeButton("\ufffd\u01b4\u03ff\ufffd"
												 , new DialogInterface.OnClickListener()
												 {
													 @Override
													 public void onClick(DialogInterface dialog
																		 , int which)
													 {

														 // thread 종료
														 finishAsyncThread();

														 dialog.dismiss();
													 }
												 });

			alertDialogBuilder.create().show();
		}
		else
		{
			// 네트워크에서 정상적으로 값을 가져온 경우 해당 값들을 재정의
			boolShowReview = false;
			
			// Any successful reply switches the popup off for this market before the body is
			// examined further.
			if (strApp_Market.equals(SFV.APP_MARKET_SK))
			{
				sharedEditor.putBoolean(SFV.bool_ShowPopup_Review_SK
										, boolShowReview);
			}
			else if (strApp_Market.equals(SFV.APP_MARKET_GOOGLE))
			{
				sharedEditor.putBoolean(SFV.bool_ShowPopup_Review_Google
										, boolShowReview);
			}
			else if (strApp_Market.equals(SFV.APP_MARKET_KT))
			{
				sharedEditor.putBoolean(SFV.bool_ShowPopup_Review_KT
										, boolShowReview);
			}
			else if (strApp_Market.equals(SFV.APP_MARKET_LG))
			{
				sharedEditor.putBoolean(SFV.bool_ShowPopup_Review_LG
										, boolShowReview);
			}
			sharedEditor.commit();

			// 이미 적립된 경우
			if (strNetResult_Point.equals("0"))
			{
				// 제대로 요청되면 팝업창을 닫기
				popupWindow.dismiss();

				// The listener is told the result only from this dialog's button, not here.
				showDialog_ChargeAlready();
			}
			else
			{
				// 적립
				intCurPoint = Integer.valueOf(strNetResult_Point);

				// The body must be a decimal integer at this point; its value replaces the stored
				// point total rather than adding to it.
				sharedEditor.putInt(SFV.PrefTitle_Point_int
									, intCurPoint);
				sharedEditor.commit();

				// 제대로 요청되면 팝업창을 닫기
				popupWindow.dismiss();

				// 마켓 Open
				goMarket();
			}
		}
	}

	/**
	 * Cancels only when a task exists and is not already cancelled; passing true allows a blocked
	 * worker thread to be interrupted.
	 */
	private void finishAsyncThread()
	{
		if ((asyncHttpCharge != null) && (asyncHttpCharge.isCancelled() != true))
		{
			asyncHttpCharge.cancel(true);
		}
	}

	// =====================================================================

	private void goMarket()
	{
		// Stays empty when the market matches none of the four, so the intent carries an empty
		// URI.
		String		strGoUrl = "";

		if (strApp_Market.equals(SFV.APP_MARKET_SK))
		{
			strGoUrl = strApp_SetUrl_SK;
		}
		else if (strApp_Market.equals(SFV.APP_MARKET_GOOGLE))
		{
			strGoUrl = strApp_SetUrl_Google;
		}
		else if (strApp_Market.equals(SFV.APP_MARKET_KT))
		{
			strGoUrl = strApp_SetUrl_KT;
		}
		else if (strApp_Market.equals(SFV.APP_MARKET_LG))
		{
			strGoUrl = strApp_SetUrl_LG;
		}

		try
		{
			Intent		intent = new Intent(Intent.ACTION_VIEW, Uri.parse(strGoUrl));
			// NEW_TASK lets the start succeed even when contextActivity is not an Activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			contextActivity.startActivity(intent);
		}
		catch (Exception e)
		{

			// Any exception lands here, such as no installed app handling the URI. The URL prefix
			// picks which notice to show, and a prefix matching none of the four shows nothing.
			if (strGoUrl.startsWith("tstore"))
			{// 티스토어
				alertDialogBuilder.setTitle("\ufffd\u02f8\ufffd");
				alertDialogBuilder.setMessage("T-store\ufffd\ufffd \ufffd\ufffd\u0121\ufffd\ufffd\ufffd\ufffd \ufffd\u02be\u04b0\u0173\ufffd T-store \ufffd\ufffd\ufffd\ufffd 2.06  \ufffd\u033b\ufffd\ufffd\ufffd \ufffd\u01b4\u0574\u03f4\ufffd. \ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd\ufffd\u0338\ufffd \ufffd\ufffd\ufffd\u05f7\ufffd\ufffd\u0335\u5e26 \ufffd\ufffd\ufffd\u05bc\ufffd\ufffd\ufffd.");

				// The first button only closes this notice; the second opens a web page in the
				// browser instead of the store app.
				alertDialogBuilder.setPositiveButton("\u022e\ufffd\ufffd"
													 , new DialogInterface.OnClickListener()
													 {
														 @Override
														 public void onClick(DialogInterface dialog
																			 , int which)
														 {

															 dialog.dismiss();
														 }
													 })
								  .setNegativeButton("T-store \ufffd\ufffd\u0121"
													 , new DialogInterface.OnClickListener()
													 {
														 @Override
														 public void onClick(DialogInterface dialog
																			 , int which)
														 {
															 Intent		intent =
																					new Intent(Intent.ACTION_VIEW
																							   , Uri.parse("http://m.tstore.co.kr"));
															 intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
															 contextActivity.startActivity(intent);
														 }
													 })
								  .create()
								  .show();

			}
			else if (strGoUrl.startsWith("market.android"))
			{
				// 구글마켓
				alertDialogBuilder.setTitle("\ufffd\u02f8\ufffd");
				alertDialogBuilder.setMessage("GooglePlay \ufffd\ufffd\ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\u0121\ufffd\ufffd\ufffd\ufffd \ufffd\u02be\u04bd\ufffd\ufffd\u03f4\ufffd.");
				// This notice has a single neutral button that only closes it.
				alertDialogBuilder.setNeutralButton("\u022e\ufffd\ufffd"
													, new DialogInterface.OnClickListener()
													{
														@Override
														public void onClick(DialogInterface dialog
																			, int which)
														{
															dialog.dismiss();
														}
													}).create().show();
			}
			else if (strGoUrl.startsWith("cstore"))
			{
				// 올레마켓
				alertDialogBuilder.setTitle("\ufffd\u02f8\ufffd");
				alertDialogBuilder.setMessage("olleh \ufffd\ufffd\ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\u0121\ufffd\ufffd\ufffd\ufffd \ufffd\u02be\u04bd\ufffd\ufffd\u03f4\ufffd.");
				// As in the first branch, the second button opens a web page for the store.
				alertDialogBuilder.setPositiveButton("\u022e\ufffd\ufffd"
													 , new DialogInterface.OnClickListener()
													 {
														 @Override
														 public void onClick(DialogInterface dialog
																			 , int which)
														 {
															 dialog.dismiss();
														 }
													 })
								  .setNegativeButton("olleh \ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\u0121"
													 , new DialogInterface.OnClickListener()
													 {
														 @Override
														 public void onClick(DialogInterface dialog
																			 , int which)
														 {
															 Intent		intent =
																					new Intent(Intent.ACTION_VIEW
																							   , Uri.parse("http://olleh.kr/m"));
															 intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
															 contextActivity.startActivity(intent);
														 }
													 })
								  .create()
								  .show();

			}
			else if (strGoUrl.startsWith("ozstore"))
			{
				// U+ 마켓
				alertDialogBuilder.setTitle("\ufffd\u02f8\ufffd");
				alertDialogBuilder.setMessage("U+ \ufffd\ufffd\ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\u0121\ufffd\ufffd\ufffd\ufffd \ufffd\u02be\u04bd\ufffd\ufffd\u03f4\ufffd.");
				alertDialogBuilder.setNeutralButton("\u022e\ufffd\ufffd"
													, new DialogInterface.OnClickListener()
													{
														@Override
														public void onClick(DialogInterface dialog
																			, int which)
														{
															dialog.dismiss();
														}
													}).create().show();
			}

		}

	}

	/************** 이미 적립한 유저인 경우 *******************/
	private void showDialog_ChargeAlready()
	{
		// A new builder keeps buttons set on the shared builder elsewhere from carrying over into
		// this dialog.
		alertDialogBuilder = new AlertDialog.Builder(contextActivity);

		alertDialogBuilder.setTitle("\ufffd\u02f8\ufffd");
		alertDialogBuilder.setMessage("\ufffd\u0339\ufffd \ufffd\ufffd\ufffd\u4fb2\ufffd\ufffd \ufffd\ufffd\ufffd\u02bd\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd\ufffd\u033d\ufffd\ufffd\u03f4\ufffd.");
		alertDialogBuilder.setNeutralButton("\u022e\ufffd\ufffd"
											, new DialogInterface.OnClickListener()
											{
												@Override
												public void onClick(DialogInterface dialog
																	, int which)
												{

													dialog.dismiss();
													
													// Reports the stored state, which NetworkCharge_set
													// has just set to false.
													if (popupReviewListener != null)
													{
														popupReviewListener.call_CrossAd(boolShowReview);
													}
												}
											}).create().show();

	}

	// ===============================================
	// [메소드] : 위임자를 등록 함수
	// ===============================================
	@SuppressWarnings("static-access")
	public void setPopupReviewListener(PopupReviewListener popupreviewListener_Input)
	{
		// May be set before or after startPopupReview; it is read only when the close button or
		// the already-credited dialog finishes.
		popupReviewListener = popupreviewListener_Input;

		Log.d("ReviewPopup"
			  , "PopupReview.java\ufffd\ufffd setPopupReviewListener() \ufffd\ufffd\ufffd\ufffd");
	}

}
