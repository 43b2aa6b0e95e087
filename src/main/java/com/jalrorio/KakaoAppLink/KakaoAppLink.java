/*
 * Fetches link details on a background task and then opens a KakaoLink share built from them.
 * network_KakaoAppLinkInfo_Thread shows a progress dialog and starts an AsyncTask whose background
 * step fills dataKakaoAppLink through Xml_KakaoAppLink. Its onPostExecute, on the UI thread,
 * dismisses the dialog and then either builds the link or asks whether to retry. The fields
 * dataKakaoAppLink, pdLoading and asyncXmlKakao carry state between these steps. The no-argument
 * constructor leaves the Context null, so only the full constructor is usable for starting a
 * fetch.
 */
package com.jalrorio.KakaoAppLink;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;

public class KakaoAppLink {
	private Context contextActivity;
	private String strUrl_parsingKakaoInfo, strApp_Os, strApp_ServiceNum, strApp_Market;
	private String strUrl_KakaoUrlLink, strApp_Version, strApp_Package, strApp_Name;
	private DataKakaoAppLink dataKakaoAppLink;
	private ProgressDialog pdLoading = null;
	private AlertDialog.Builder alertDialogBuilder;
	/**
	 * Current fetch task, kept so that a retry can cancel it before starting another.
	 */
	private AsyncTask<Void, Void, Void> asyncXmlKakao;
	
	public KakaoAppLink() {
		contextActivity = null;
		strUrl_parsingKakaoInfo = "";
		strApp_Os = "";
		strApp_ServiceNum = "";
		strApp_Market = "";
		strUrl_KakaoUrlLink = "";
		strApp_Version = "";
		strApp_Package = "";
		strApp_Name = "";
	}
	
	public KakaoAppLink(Context contextActivity_Input, String strUrlparsingKakaoInfo_Input, String strOsType_Input, String strServiceNum_Input, String strMarketType_Input, String strUrl_KakaoUrlLink_Input, String strApp_Version_Input, String strApp_Package_Input, String strApp_Name_Input) {
		this.contextActivity = contextActivity_Input;
		this.strUrl_parsingKakaoInfo = strUrlparsingKakaoInfo_Input;
		this.strApp_Os = strOsType_Input;
		this.strApp_ServiceNum = strServiceNum_Input;
		this.strApp_Market = strMarketType_Input;
		this.strUrl_KakaoUrlLink = strUrl_KakaoUrlLink_Input;
		this.strApp_Version = strApp_Version_Input;
		this.strApp_Package = strApp_Package_Input;
		this.strApp_Name = strApp_Name_Input;
	}
	
	// 1. Thread 돌리는함수 
	public void network_KakaoAppLinkInfo_Thread()
	{
		// Must run on the UI thread, since it shows a dialog and starts an AsyncTask. Because the
		// dialog is cancelable, a back press closes it, but the task keeps running and still
		// reaches network_KakaoAppLinkInfo_Set.
		pdLoading = ProgressDialog.show(contextActivity, "로딩중", "잠시만 기다려 주십시오...", true);
		pdLoading.setCancelable(true);
		asyncXmlKakao = new AsyncTask<Void, Void, Void>() {
			
			@Override
			protected Void doInBackground(Void... unused) {
				// Runs off the UI thread, so it only stores the parse result; all dialog and
				// activity work waits for onPostExecute.
				network_KakaoAppLinkInfo_Get();
				
				return null;
			}
			
			@Override
			protected void onPostExecute(Void unused) {
				network_KakaoAppLinkInfo_Set();
				cancel(true);
			}
			
			@Override
			protected void onCancelled() {
				super.onCancelled();
				cancel(true);
			}
		}.execute();
	}
	
	// 2-1. Thread를 통해서 온 정보를 가져오는 함수
	private void network_KakaoAppLinkInfo_Get()
	{
		Xml_KakaoAppLink xml_KakaoAppLink = new Xml_KakaoAppLink(strUrl_parsingKakaoInfo, strApp_Os, strApp_ServiceNum, strApp_Market);
		// Null here means a URL, network or XML failure, and it leads to the retry prompt.
		dataKakaoAppLink = xml_KakaoAppLink.parsing_XmlKakaoAppLink();
	}
	
	// 2-2. 가져온 정보로 카카오링크를 실행하거나, 실패시 다시 시도할 건지 묻는 함수
	private void network_KakaoAppLinkInfo_Set()
	{
		// 프로그래스 다이얼로그 삭제
		if (pdLoading != null) pdLoading.dismiss();
		
		
		// 실패시 다시 시도할 건지 묻기
		alertDialogBuilder = new AlertDialog.Builder(contextActivity);
		
		// On null, Yes cancels any earlier task and starts a whole new fetch with a fresh progress
		// dialog, while No only closes the prompt.
		if (dataKakaoAppLink == null)
		{
			alertDialogBuilder.setTitle(strApp_Name);
			alertDialogBuilder.setMessage("통신 연결에 실패했습니다. 다시 시도하시겠습니까?.");
			alertDialogBuilder.setPositiveButton("예", 
					new DialogInterface.OnClickListener() {
					public void onClick(
							DialogInterface dialog, int which) {
						
						dialog.dismiss();
						
						finish_AsyncThread();
						
						network_KakaoAppLinkInfo_Thread();
					}
				});
			alertDialogBuilder.setNegativeButton("아니오", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).create().show();	
		}
		
		else
		{
			go_KakaoAppLink();
		}
	}

	private void go_KakaoAppLink()
	{
		String strUrl_And_ex, strUrl_And_ins, strUrl_Ios;
		
		strUrl_And_ex = dataKakaoAppLink.getStrUrlAnd_execute();
        strUrl_And_ins = dataKakaoAppLink.getStrUrlAnd_install();
        strUrl_Ios = dataKakaoAppLink.getStrUrlIos();
        
        // 카카오톡 !!
        try {
            ArrayList<Map<String, String>> arrMetaInfo = new ArrayList<Map<String, String>>();

            // For Android
            Map<String, String> metaInfoAndroid = new Hashtable<String, String>(1);
            metaInfoAndroid.put("os", "android");
            metaInfoAndroid.put("devicetype", "phone");
            metaInfoAndroid.put("installurl", strUrl_And_ins);		
            metaInfoAndroid.put("executeurl", strUrl_And_ex);

            arrMetaInfo.add(metaInfoAndroid);

            // For iOS
            Map<String, String> metaInfoIOS = new Hashtable<String, String>(1);
            metaInfoIOS.put("os", "ios");
            metaInfoIOS.put("devicetype", "phone");
            metaInfoIOS.put("installurl", strUrl_Ios);
            // iOS gets the same URL for both install and execute, because only one iOS URL is
            // parsed.
            metaInfoIOS.put("executeurl", strUrl_Ios);
            arrMetaInfo.add(metaInfoIOS);

            // KakaoTalk Link 호출
            KakaoLink link = new KakaoLink(contextActivity, strUrl_KakaoUrlLink, strApp_Package, strApp_Version, dataKakaoAppLink.getStrText().replace("[NL]", "\n"), dataKakaoAppLink.getStrTitle(), arrMetaInfo, "UTF-8");
            
            if (link.isAvailable()) {
                contextActivity.startActivity(link
                        .getIntent());
            } else {
                Toast.makeText(contextActivity, "카카오톡이 설치되어 있지 않습니다", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
		
	}
	
	private void finish_AsyncThread()
	{
		// AsyncTask 취소
        if ( !(asyncXmlKakao == null) )
        {
        	if ( !(asyncXmlKakao.isCancelled()) )
        	{
        		asyncXmlKakao.cancel(true);
        	}
        }
	}
}
