/*
 * Checks the server for a popup in a background task, then, on the UI thread, shows the server
 * page in a full-screen WebView popup, asks whether to quit, or offers a retry. The constructor
 * only stores the Activity context, the root view and the request values. startPopupCrossAd must
 * run next, on the UI thread, because it shows the loading dialog and starts the task. dataPopupAd
 * is written by the task's background step and read in onPostExecute. Links in the popup page are
 * intercepted either to close it or to open a store page, and the quit dialog finishes the
 * Activity.
 */
package com.jalrorio.CrossPopup;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.jalrorio.ShootSam_1.R;
import com.jalrorio.ShootSam_1.SFV;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

public class PopupCrossAd 
{
	// -------------------- 변수 선언 --------------------
	// 클래스
	private Data_PopupCrossAd 	dataPopupAd; 						// 부가팝업 정보를 담고있다.
	
	// 특정 변수
	private final String 		int_PID_READ = "int_Pid_Read";  	// SharedPreferences Key
	private ArrayList<DataPopupNotice> 
							 	listDataPopupNotices; 				// 팝업 공지 PID를 담고있다.
	
	private View 		 		viewRoot; 							// rootView
	
	/**
	 * Treated as an Activity: the quit and update paths cast it to Activity and call finish, so
	 * any other Context fails there with ClassCastException.
	 */
	private Context 	 		contextActivity;  					// Activity의 context
	private ProgressDialog 		pdLoading; 							// 로딩바(ProgressDialog)
	/**
	 * asyncGetPopupAd is the running check task; finishAsyncTask cancels whichever of the two
	 * fields is set.
	 */
	private AsyncTask<Void, Void, Void>
								asyncGetPopupAd,
								asyncGetPopupInfo; 					// 서버에서 정보를 긁어오기 위한 AsyncTask 객체
	private PopupWindow 		popupWindow; 						// PopupWindow
	private SharedPreferences 	sharedPreferences; 					// SharedPreferences
	private SharedPreferences.Editor sharedEditor; 					// SharedPreferences의 Editor
	
	private AlertDialog.Builder alertDialogBuilder,					// 'OnEndApp'시에 알림창을 위한 다이얼로그 
								alertDialog;  						// 'goUrl'시에 단말에 App이 깔려있는지 체크하기 위한 다이얼로그
	
	// 팝업 UI
	private View 		popup_cross_ad_viewPopup; 									// 팝업 View
	private RelativeLayout popup_cross_ad_bg_RLayout; // 팝업 배경
	private WebView		popup_cross_ad_webview_WebView; 	// 팝업 WebView	
	
	private String 		strCatchedUrlUTF8 = "", 	// Url 디코딩을 위한 변수
						
						// 전달 받아야 할 Data Url
						strDeviceId = "", 				// 단말기 고유 값
						strUserIdx = "", 				// 유저 인덱스 값
						strApp_Os = "", 				// 단말기 OS Version ex) 10
						strApp_Market = "", 			// 단말기 가입 마켓 ex) 1
						strApp_ServiceNum = "", 		// 앱 ID, AppID, 서비스 번호 ex) 82
						strApp_VerCurrent = "", 		// 앱 버전 ex) 1.0.1
						strUrl_AddCheck = ""; 			// 마케팅 도메인 중 'Xml 부가팝업(전면)' Url
	
	
	// ==================================================================================================================================================>>
	// -------------------- 구성자 --------------------
	public PopupCrossAd() {}
	/**
	 * Only stores values; no network or UI work happens until startPopupCrossAd.
	 */
	public PopupCrossAd(	Context contextActivity_Input, View viewRoot_Input, 
							String strDeviceId_Input, String strUserIdx_Input, String strApp_Os_Input, 
							String strApp_Market_Input, String strApp_ServiceNum_Input,
							String strApp_VerCurrent_Input, String strUrl_AddCheck_Input) 
	{
		contextActivity = contextActivity_Input;
		viewRoot = viewRoot_Input;
		
		strDeviceId = strDeviceId_Input; 
		strUserIdx = strUserIdx_Input;
		strApp_Os = strApp_Os_Input;
		strApp_Market = strApp_Market_Input;
		strApp_ServiceNum = strApp_ServiceNum_Input; 
		strApp_VerCurrent = strApp_VerCurrent_Input; 
		strUrl_AddCheck = strUrl_AddCheck_Input;
	}
	// ==================================================================================================================================================>>
	// 부가팝업 체크 시작
	public void startPopupCrossAd()
	{
		// Must run on the UI thread, since parsingXmlPopupAd_Thread shows a dialog and creates the
		// AsyncTask; the builder is created here so a dialog builder exists before any result
		// arrives.
		sharedPreferences = contextActivity.getSharedPreferences( SFV.SHAREDPREFERENCES, Context.MODE_PRIVATE );
		sharedEditor = sharedPreferences.edit();
		alertDialogBuilder = new AlertDialog.Builder(contextActivity);
		
		parsingXmlPopupAd_Thread();
	}
	/********************************************************************************************************
	 * 
	 * 
	 * 부가팝업 체크 개체
	 * 
	 * 
	 ********************************************************************************************************/
	private void parsingXmlPopupAd_Thread() // 부가팝업 체크 스레드, 부가팝업 모두 from XML
	{
		// 시작 로딩바 출력
		pdLoading = ProgressDialog.show(contextActivity, "로딩중", "잠시만 기다려 주십시오...", true);
		// Being cancelable lets Back close the loading dialog, but the request keeps running and
		// its result is still handled in onPostExecute.
		pdLoading.setCancelable(true);
		
		// 스레드 실행
		asyncGetPopupAd =  new AsyncTask<Void, Void, Void>()
		{
			// 새로운 스레드 수행
			@Override
			protected Void doInBackground(Void... unused) 
			{
				// Runs on a worker thread; the blocking request and parse happen here, and the
				// outcome reaches the UI thread only through dataPopupAd.
				parsingXmlPopupAd();
				return null;
			}
			
			// 모든 스레드 일을 끝냈을 때
			@Override
			protected void onPostExecute(Void unused) 
			{
				// AsyncTask 종료
				checkPopupAdNetwork();
				// The result is handled first on the UI thread; cancel(true) then runs on a task
				// whose background work has already returned.
				cancel(true);
			}
			
			// 강제 종료 되었을 때
			@Override
			protected void onCancelled() 
			{
				super.onCancelled();
				cancel(true);
			}
		}.execute();
	}
	private void parsingXmlPopupAd() // 부가팝업 파싱 개체
	{
		// A fresh checker is built from the current fields on every attempt, so a retry resends
		// the same query.
		Network_XmlCrossPopupCheck xmlPopupAdCheck = new Network_XmlCrossPopupCheck(strUrl_AddCheck, strApp_ServiceNum, strApp_Os, strApp_Market);
		// Null means the request failed, while an object with popup number 0 means the server had
		// no popup to show.
		dataPopupAd = xmlPopupAdCheck.parsing_XmlCrossPopupCheck();
	}
	private void checkPopupAdNetwork() // 부가팝업 네트워크 체크 개체
	{
		// 로딩바 종료
		if(pdLoading != null)
			pdLoading.dismiss();
		
		// Three outcomes: null shows the retry dialog, a non-zero number such as 5 opens the
		// WebView popup, and 0 goes straight to the quit dialog.
		if(dataPopupAd != null)
		{
			if(dataPopupAd.getIntPopNum() != 0) // 팝업 존재
				showPopup_CrossAd(); // 부가팝업 전면 호출
			else // 팝업 미존재
				showFinishDialog(); // '종료하시겠습니까?' 다이얼로그 호출
		}
		else
		{
			alertDialogBuilder = new AlertDialog.Builder(contextActivity);
			alertDialogBuilder.setTitle("알림");
			alertDialogBuilder.setMessage("통신 연결에 실패했습니다. 다시 시도하시겠습니까?.");
			// Yes stops the old task and starts a new check with a new loading dialog; No only
			// closes the dialog, leaving neither popup nor quit prompt.
			alertDialogBuilder.setPositiveButton("예", new DialogInterface.OnClickListener() 
			{
				@Override
				public void onClick(DialogInterface dialog, int which) 
				{
					dialog.dismiss();
					finishAsyncTask();
					parsingXmlPopupAd_Thread();
				}
			});
			alertDialogBuilder.setNegativeButton("아니오", new DialogInterface.OnClickListener() 
			{
				@Override
				public void onClick(DialogInterface dialog, int which) 
				{
					dialog.dismiss();
				}
			}).create().show();
		}	
		
	}
	
	/********************************************************************************************************
	 * 
	 * 
	 * 부가팝업 전면 개체
	 * 
	 * 
	 ********************************************************************************************************/
	// 부가팝업 전면 Show
	@SuppressWarnings("deprecation")
	private void showPopup_CrossAd() 
	{
		LayoutInflater liInflater = (LayoutInflater)contextActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE); 
		// A focusable full-screen window centered on viewRoot, which must already be attached to a
		// window for showAtLocation to place it.
		popupWindow = new PopupWindow(liInflater.inflate(R.layout.popup_cross_ad, null, false), LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true); 
		popupWindow.showAtLocation(viewRoot, Gravity.CENTER, 0, 0);
		popup_cross_ad_viewPopup = popupWindow.getContentView();
		
		// Views are found by tag, not by id, so the popup_cross_ad layout must carry these exact
		// tags; a missing tag gives null and a NullPointerException a few lines later.
		popup_cross_ad_bg_RLayout = (RelativeLayout) popup_cross_ad_viewPopup.findViewWithTag("popup_cross_ad_bg_RLayout");
		popup_cross_ad_webview_WebView = (WebView)popup_cross_ad_viewPopup.findViewWithTag("popup_cross_ad_webview_WebView");
		
		View popup_ad_root_ImageView = popup_cross_ad_viewPopup.findViewWithTag("popup_cross_ad_root_ImageView");
		// Tapping this view closes the popup the same way as the page's close link: dismiss, stop
		// the tasks, then ask whether to quit.
		popup_ad_root_ImageView.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View v) 
			{
				popupWindow.dismiss();
				finishAsyncTask();
				
				showFinishDialog(); // '종료하시겠습니까?' 다이얼로그 호출
			}
		});
		
		// PopupAd WebView_Setting
		popup_cross_ad_webview_WebView.setWebViewClient(new urlCatchForPopup());
		popup_cross_ad_webview_WebView.clearView();
		popup_cross_ad_webview_WebView.clearCache(true);
		popup_cross_ad_webview_WebView.clearHistory();
		popup_cross_ad_webview_WebView.getSettings().setJavaScriptEnabled(true);
		popup_cross_ad_webview_WebView.setBackgroundColor(Color.TRANSPARENT);
		
		popup_cross_ad_webview_WebView.setVerticalScrollbarOverlay(true);
		
		// 팝업 배경 사이즈 조정(단말별)
		int intDevice_Width = 480, intDevice_Height = 320;
		RelativeLayout.LayoutParams param_popup_ad_bg_RLayout = (RelativeLayout.LayoutParams)popup_cross_ad_bg_RLayout.getLayoutParams();
		// The value is set to 3 here, so the third case runs and the background is sized to 480 by
		// 320 dp; cases 1 and 2 hold smaller sizes.
		int intDeviceCase = 3; // 1 > 소형, 2 > 중형, 3 > 대형
		
		switch(intDeviceCase)
		{
		case 1:
			Log.d("CrossPopup", "case 1 실행");
			param_popup_ad_bg_RLayout.width = dipToPixels(266);
			param_popup_ad_bg_RLayout.height = dipToPixels(100);
			break;
		case 2:
			Log.d("CrossPopup", "case 2 실행");
			param_popup_ad_bg_RLayout.width = dipToPixels(266);
			param_popup_ad_bg_RLayout.height = dipToPixels(186);
			break;
		case 3:
			Log.d("CrossPopup", "case 3 실행");
			// Dividing and multiplying by 1 leaves 480 and 320 unchanged; at density 2.0 the
			// background becomes 960 by 640 pixels.
			param_popup_ad_bg_RLayout.width = dipToPixels(intDevice_Width / 1 * 1);
			param_popup_ad_bg_RLayout.height = dipToPixels(intDevice_Height / 1 * 1);
			Log.d("CrossPopup", "width = " + dipToPixels(intDevice_Width / 1 * 1));
			Log.d("CrossPopup", "height = " + dipToPixels(intDevice_Height / 1 * 1));
			break;
		}
		
		popup_cross_ad_bg_RLayout.setLayoutParams(param_popup_ad_bg_RLayout);
		
		// String 버퍼로 쿼리 날리기
		StringBuffer strbUrl = new StringBuffer(dataPopupAd.getStrPopUrl());
		strbUrl.append("?service=");
		strbUrl.append(strApp_ServiceNum);
		strbUrl.append("&ostype=");
		strbUrl.append(strApp_Os);
		strbUrl.append("&mtype=");
		strbUrl.append(strApp_Market);
		strbUrl.append("&useridx=");
		strbUrl.append(strUserIdx);
		strbUrl.append("&deviceuid=");
		strbUrl.append(strDeviceId);
		strbUrl.append("&appver=");
		strbUrl.append(strApp_VerCurrent);
		strbUrl.append("&popnum=");
		strbUrl.append(dataPopupAd.getIntPopNum());
		
		Log.d("CrossPopup", "showPopupAd()의 WebView Full Url = " + strbUrl.toString());
		
		// FullUrl 로드
		popup_cross_ad_webview_WebView.loadUrl(strbUrl.toString());
	}
	
	/********************************************************************************************************
	 * 
	 * 
	 * WebView 개체
	 * 
	 * 
	 ********************************************************************************************************/
	// WebView Setting을 위한 WebView 객체
	private static class popupWebViewClient extends WebViewClient 
	{
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) 
		{
			// Loading the URL and returning true keeps every navigation inside the same WebView.
			view.loadUrl(url);
			return true;
		}

	}
	
	// Url Catch 객체
	private class urlCatchForPopup extends WebViewClient 
	{
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String strCatchedUrl) 
		{
			try 
			{
				// Decoding first lets percent-encoded markers match, e.g. toApp%3AappPopUpClose
				// becomes toApp:appPopUpClose.
				strCatchedUrlUTF8 = URLDecoder.decode(strCatchedUrl, "UTF-8");
				Log.d("CrossPopup", "urlCatchForPopup에서의 strCatchedUrlUTF8 = " + strCatchedUrlUTF8);
			} 
			catch (UnsupportedEncodingException e1) 
			{
				Log.d("CrossPopup", "urlCatchForPopup에서의 UnsupportedEncodingException e = " + e1.getMessage());
			}
			
			// 종료시에
			if(strCatchedUrlUTF8.contains("toApp:appPopUpClose") || strCatchedUrlUTF8.contains("toapp:appPopUpClose"))
			{
				Log.d("CrossPopup", " X 버튼 클릭 ");
				popupWindow.dismiss();
				finishAsyncTask();
				
				showFinishDialog(); // '종료하시겠습니까?' 다이얼로그 호출
			}
			// 마켓 이동시에
			else if(strCatchedUrlUTF8.contains("toApp:appMarketMove:") || strCatchedUrlUTF8.contains("toapp:appMarketMove:"))
			{
				popupWindow.dismiss();
				finishAsyncTask();
				
				String strTempUrl = "";
				if(strCatchedUrlUTF8.contains("toApp:appMarketMove:"))
				{
					strTempUrl = strCatchedUrlUTF8.replace("toApp:appMarketMove:", "");
				}
				else if(strCatchedUrlUTF8.contains("toapp:appMarketMove:"))
				{
					strTempUrl = strCatchedUrlUTF8.replace("toapp:appMarketMove:", "");
				}
				
				String strGoUrl = strTempUrl.replace("[EQ]", "://");
				Log.d("CrossPopup", "urlCatchForPopup에서의 strGoUrl = " + strGoUrl);
				
				try
				{
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(strGoUrl));
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					contextActivity.startActivity(intent);
				}
				catch(Exception e) 
				{
					// Reached when no installed app can open strGoUrl. The popup is already gone
					// and the quit dialog is not shown on this path. A substring of the URL picks
					// the message, two cases add a button that opens a web page instead, and a URL
					// matching none of the cases shows nothing.
					alertDialog = new AlertDialog.Builder(contextActivity);
					
					if (strGoUrl.contains("tstore"))
					{
						alertDialog.setTitle("알림");
						alertDialog.setMessage("T-store가 설치되지 않았거나 T-store 버전 2.06  이상이 아닙니다. 하위 버전이면 업그레이드를 해주세요.");
						alertDialog.setPositiveButton("확인", new DialogInterface.OnClickListener() 
					    {
					        @Override
					        public void onClick(DialogInterface dialog, int which) 
					        {
					        	dialog.dismiss();
					        }
					    }).setNegativeButton("T-store 설치", new DialogInterface.OnClickListener() 
					    {
					        @Override
					        public void onClick(DialogInterface dialog, int which) 
					        {
					        	Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://m.tstore.co.kr"));
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					        	contextActivity.startActivity(intent);
					        }
					    }).create().show();
					}
					else if (strGoUrl.contains("market.android"))
					{
						alertDialog.setTitle("알림");
						alertDialog.setMessage("GooglePlay 마켓이 설치되지 않았습니다.");
						alertDialog.setNeutralButton("확인", new DialogInterface.OnClickListener() 
					    {
					        @Override
					        public void onClick(DialogInterface dialog, int which) 
					        {
					        	dialog.dismiss();
					        }
					    }).create().show();
					}
					else if (strGoUrl.contains("cstore"))
					{
						alertDialog.setTitle("알림");
						alertDialog.setMessage("olleh 마켓이 설치되지 않았습니다.");
						alertDialog.setPositiveButton("확인", new DialogInterface.OnClickListener() 
					    {
					        @Override
					        public void onClick(DialogInterface dialog, int which) 
					        {
					        	dialog.dismiss();
					        }
					    }).setNegativeButton("olleh 마켓 설치", new DialogInterface.OnClickListener() 
					    {
					        @Override
					        public void onClick(DialogInterface dialog, int which) 
					        {
					        	Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://olleh.kr/m"));
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					        	contextActivity.startActivity(intent);
					        }
					    }).create().show();
					}
					else if (strGoUrl.contains("ozstore"))
					{
						alertDialog.setTitle("알림");
						alertDialog.setMessage("U+ 마켓이 설치되지 않았습니다.");
						alertDialog.setNeutralButton("확인", new DialogInterface.OnClickListener() 
					    {
					        @Override
					        public void onClick(DialogInterface dialog, int which) 
					        {
					        	dialog.dismiss();
					        }
					    }).create().show();
					}	
				}
			} 

			// Always true, so the WebView never follows a link by itself; links matching neither
			// marker are consumed with no effect.
			return true;
		}
	}

	
	/********************************************************************************************************
	 * 
	 * 
	 * 부가 정보 개체
	 * 
	 * 
	 ********************************************************************************************************/
	private void goUpdate() // 업데이트 동작
	{
		// Opens the update screen of the market that strApp_Market equals among the SFV constants,
		// then finishes the Activity; an unmatched market does nothing and keeps the Activity
		// open.
		if(strApp_Market.equals(SFV.APP_MARKET_SK)) // T-store
		{
			String strMsg = "PRODUCT_UPDATE/YOUR_TSTORE_APP_ID/0";
			Intent intent = new Intent();
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
							Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
			intent.setClassName("com.skt.skaf.A000Z00040", "com.skt.skaf.A000Z00040.A000Z00040");
			intent.setAction("COLLAB_ACTION");
			intent.putExtra("com.skt.skaf.COL.URI", strMsg.getBytes());
			intent.putExtra("com.skt.skaf.COL.REQUESTER", "YOUR_TSTORE_APP_ID");
			contextActivity.startActivity(intent);
			((Activity)contextActivity).finish();
		} 
		else if(strApp_Market.equals(SFV.APP_MARKET_GOOGLE)) // GooglePlay
		{
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.jalrorio.CheerBaseball_GP"));
			contextActivity.startActivity(intent);
			((Activity)contextActivity).finish();
		}
		else if(strApp_Market.equals(SFV.APP_MARKET_KT)) // Olleh
		{
			Intent intent = new Intent("com.kt.olleh.intent.action.UPDATE");
			intent.putExtra("type", "APP");
			intent.putExtra("package_name", contextActivity.getPackageName());
			contextActivity.startActivity(intent);
			((Activity)contextActivity).finish();
		}
		else if(strApp_Market.equals(SFV.APP_MARKET_LG)) // U+
		{
			Intent intent = new Intent();
			intent.setClassName("android.lgt.appstore", "android.lgt.appstore.ExternalUpdate");
			intent.putExtra("PID", "YOUR_UPLUS_PID"); // 자신의 PID
			contextActivity.startActivity(intent);
			((Activity)contextActivity).finish();
		}	
	}
	private void showFinishDialog() // '종료하시겠습니까?' 다이얼로그 호출
	{
		// Stops any running task before asking; Yes finishes the Activity, while No only closes
		// the dialog and leaves the game running without a popup.
		finishAsyncTask();
		alertDialogBuilder = new AlertDialog.Builder(contextActivity);
		alertDialogBuilder.setTitle("알림");
		alertDialogBuilder.setMessage("'게임'을 종료합니까?");
		alertDialogBuilder.setPositiveButton("예", new DialogInterface.OnClickListener() 
		{
	        @Override
	        public void onClick(DialogInterface dialog, int which) 
	        {
	        	dialog.dismiss();
	        	((Activity)contextActivity).finish();
	        }
	    });
		alertDialogBuilder.setNegativeButton("아니오", new DialogInterface.OnClickListener() 
	    {
	        @Override
	        public void onClick(DialogInterface dialog, int which) 
	        {
	        	dialog.dismiss();
	        }
	    }).create().show();
	}
	private void finishAsyncTask() // Task 종료
	{
		// The null and isCancelled checks let this be called repeatedly; after the first call,
		// later calls do nothing.
		if(asyncGetPopupInfo != null && !asyncGetPopupInfo.isCancelled() )
		{
			asyncGetPopupInfo.cancel(true);
		}
		
		// 부가팝업 전면
		if(asyncGetPopupAd != null && !asyncGetPopupAd.isCancelled() )
		{
			asyncGetPopupAd.cancel(true);
		}
	}
	private int dipToPixels(int dip) // dip -> pixel
	{
		Resources r = contextActivity.getResources();
		// applyDimension scales by display density, and the int cast drops the fraction: 266 dp at
		// density 1.5 gives 399.0, returned as 399.
		float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, r.getDisplayMetrics());
		return (int)px;
	}
	
}
