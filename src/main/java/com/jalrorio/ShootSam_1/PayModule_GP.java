/*
 * Hosts the Unity game view as a full-screen activity and connects the game to in-app billing, a
 * reward-point offer list, review and cross-promotion popups, and toast messages. onCreate builds
 * the UnityPlayer, loads preferences, hashes the device id and starts billing setup. Once setup
 * succeeds, its callback queries inventory and consumes any still-owned items. A purchase started
 * by call_IAB comes back through onActivityResult to the helper, then through the purchase and
 * consume listeners, which tell Unity the granted item by name. The popups and the offer list
 * reuse the device-id hash computed in onCreate, so they must run after it.
 */
package com.jalrorio.ShootSam_1;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.example.android.trivialdrivesample.util.IabHelper;
import com.example.android.trivialdrivesample.util.IabResult;
import com.example.android.trivialdrivesample.util.Inventory;
import com.example.android.trivialdrivesample.util.Purchase;
import com.jalrorio.CrossPopup.Data_PopupCrossAd;
import com.jalrorio.CrossPopup.PopupCrossAd;
import com.jalrorio.KakaoAppLink.KakaoAppLink;
import com.jalrorio.PopupReview.PopupReview;
import com.jalrorio.PopupReview.Util_MD5;
import com.tnkfactory.ad.TnkSession;
import com.unity3d.player.UnityPlayer;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class PayModule_GP extends Activity{ 
	/**
	 * The handler is created on the thread that constructs the activity, so toasts queued from any
	 * thread by ToastMessage are shown on that thread's looper; only TOAST_TEST messages are acted
	 * on.
	 */
	private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) { 
            case TOAST_TEST:  
                    ToastShow(msg);   
            break;
            default:
            	break;
            }
        }
	};
	/**
	 * Equals the default what value of a new Message, which is why ToastMessage does not set what.
	 */
	protected static final int TOAST_TEST = 0; //토스트 표시하기 위한 핸들러용 변수.	
	
	private String strDeviceId;
	/**
	 * Stays "0" until onCreate_02_defineVariable stores the hash; the popups and call_TNK send
	 * this value.
	 */
	private String strDeviceId_Md5 = "0";
	private String strCatchedUrlUTF8 = "";
	private String strOsType = SFV.App_Os;
	private String strServiceNum = "d0f0b030-4011-037c-c730-110403040406";
	private String strMarketType = SFV.App_Market_type;
	
	private boolean boolFinishDialog_isShowing = false;		//다이얼로그 출력 여부
	
	/**
	 * Opened in onCreate_01_initializeVariable and read in onResume_01_getPopupInfo, which works
	 * because onCreate always runs before the first onResume.
	 */
	private SharedPreferences sharedPreferences;		//환경변수 불러오기용 변수. 
	private SharedPreferences.Editor sharedEditor;	//환경변수 수정하기용 변수.
	
	//1.팝업: 리뷰
	private boolean boolPopup_Review;					//리뷰 팝업 노출 상태 설정값.
	private PopupReview popupReview		;						//리뷰 팝업 클래스.
	
	//2.팝업: 크로스광고
	private boolean boolCrossPopupAd_isShowing = false;		//크로스광고 팝업 노출 여부.
	
	private Data_PopupCrossAd data_CrossPopup;					//팝업 내용 데이터용.
	private PopupCrossAd popupCrossAd;							//팝업 클래스.

	//=======다이얼로그용 멤버변수 정의
	private static final int DIALOG_CANNOT_CONNECT_ID = 1;
	private static final int DIALOG_BILLING_NOT_SUPPORTED_ID = 2;	
	private static final String DB_INITIALIZED = "db_initialized";
	
    private String strItemName;//현재 구매하려 하는 아이템의 이름.
    private int intItemNo;
	
    /**
     * Owns the game's view and receives every lifecycle, focus, configuration and key event
     * forwarded below; it is created in onCreate before anything else uses it.
     */
    private UnityPlayer mUnityPlayer;
    
	private AlertDialog.Builder alertDialogBuilder;//다이얼로그 출력용 변수.
	private enum Managed { MANAGED, UNMANAGED };
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 

		setTheme(android.R.style.Theme_NoTitleBar_Fullscreen); 
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		// The player must exist and be initialized before its view is set as content; gles_mode
		// falls back to 1 when the settings lack it, and 32-bit colour is turned off.
		mUnityPlayer = new UnityPlayer(this);
		int glesMode = mUnityPlayer.getSettings().getInt("gles_mode", 1 );
		boolean trueColor8888 = false;
		mUnityPlayer.init(glesMode, trueColor8888);
		View playerView = mUnityPlayer.getView();
		setContentView(playerView);
		playerView.requestFocus();
		
		// Preferences and then the device hash must be ready before billing setup starts and
		// before onResume reads the popup setting.
		onCreate_01_initializeVariable();	//각 환경 변수 초기화.
		onCreate_02_defineVariable();		//각 필드 값 정의.
		onCreate_04_bindLayoutID();			//레이아웃 내 UI와 레이아웃ID 바인딩.

		// Setup is asynchronous, so inventory consumption happens later in the listeners, not
		// before onCreate returns.
		InAppInit();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Asks the activity manager to restart this package, then shuts the Unity player down.
		ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		am.restartPackage(getPackageName());
		
		mUnityPlayer.quit();
	}
	
	@Override protected void onPause()
	{
		super.onPause();
		mUnityPlayer.pause();
		// A finishing activity, for example after the exit dialog's confirm button, has its player
		// quit here rather than only paused.
		if(isFinishing())
			mUnityPlayer.quit();
	}
	@Override protected void onResume()
	{
		super.onResume();
		// The popup setting is reloaded on every resume, so a value saved while the activity was
		// in the background is picked up.
		onResume_01_getPopupInfo();
		mUnityPlayer.resume();
	}
	@Override public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		mUnityPlayer.configurationChanged(newConfig);
	}
	@Override public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);
		mUnityPlayer.windowFocusChanged(hasFocus);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Key events go to Unity, and its return value decides whether the system treats the key
		// as handled.
		return mUnityPlayer.onKeyDown(keyCode, event); 
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		return mUnityPlayer.onKeyUp(keyCode, event);
	}	
	
	// The request code must be 0 or greater.
	static final int RC_REQUEST = 10001;
	
	/**
	 * Creates the billing helper with the app's public key and starts its setup. On success, the
	 * setup callback queries inventory with mGotInventoryListener; on failure, complain shows a
	 * dialog and nothing further runs. The two guard checks throw a RuntimeException for a
	 * placeholder key or a package under com.example, which aborts onCreate.
	 */
	public void InAppInit() {
		/*base64EncodedPublicKey should be YOUR APPLICATION'S PUBLIC KEY
		(that you got from the Google Play developer console). This is not your
		developer public key, it's the *app-specific* public key.

		Instead of just storing the entire literal string here embedded in the
		program,  construct the key at runtime from pieces or
		use bit manipulation (for example, XOR with some other string) to hide
		the actual key.  The key itself is not secret information, but we don't
		want to make it easy for an attacker to replace the public key with one
		of their own and then fake messages from the server. */
		
		String base64EncodedPublicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAoQ3IYDJXjzLtU/a4a4CLHaBrrY19KDMs8Xsifww94OYQ0W4EQYr8Zvf45yr5ZWkSamSzq3wyEbeguHlJEgb39YPo0PhJjUOpxaDlrncPIXykGG21l7y2vkRAO36UkeqJTWSaOyUz16x/dx+nosrnIbMfdKryAMdDA1CESFk4T1hpfuZ4taIbbuEh8nCnSULXAMa3/4IktbdyA7W43hINVoPQKMMzYFoSCN3MuPMwFq6qtfDnYE4RhXxAWF4AZOohcR/sXtrhbQEYSfH32k1RjOenLB5ULNEh3NWfUHc0wULJGsfrJuBk0WNJiVvghiNO5iecRCf2KnCItqupUUgTrQIDAQAB";
		// Some sanity checks to see if the developer (that's you!) really followed the
		// instructions to run this sample (don't put these checks on your app!)
		if (base64EncodedPublicKey.contains("CONSTRUCT_YOUR")) {
			throw new RuntimeException("Please put your app's public key in MainActivity.java. See README.");
		}
		if (getPackageName().startsWith("com.example")) {
			throw new RuntimeException("Please change the sample's package name! See README.");
		}

		// Create the helper, passing it our context and the public key to verify signatures with
		Log.d("[InApp]", "Creating IAB helper.");
		mHelper = new IabHelper(this, base64EncodedPublicKey);

		// enable debug logging (for a production application, you should set this to false).
		mHelper.enableDebugLogging(true);

		// Start setup. This is asynchronous and the specified listener
		// will be called once setup completes.
		Log.d("[InApp]", "Starting setup.");
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {
				Log.d("[InApp]", "Setup finished.");

				if (!result.isSuccess()) {
					// Oh no, there was a problem.
					complain("Problem setting up in-app billing: " + result);
					return;
				}

				// Have we been disposed of in the meantime? If so, quit.
				if (mHelper == null) return;

				// IAB is fully set up. Now, let's get an inventory of stuff we own.
				Log.d("[InApp]", "Setup successful. Querying inventory.");
				mHelper.queryInventoryAsync(mGotInventoryListener);
			}
		});
	}
	
	// Listener that's called when we finish querying the items and subscriptions we own
	IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
		// Runs after setup; any of the nine SKUs that is still owned is consumed, which leads to
		// mConsumeFinishedListener granting it to the game.
		public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
			Log.d("[InApp]", "Query inventory finished.");

			// Have we been disposed of in the meantime? If so, quit.
			if (mHelper == null) return;

			// Is it a failure?
			if (result.isFailure()) {
				complain("Failed to query inventory: " + result);
				return;
			}

			Log.d("[InApp]", "Query inventory was successful.");

			/*
			 * Check for items we own. Notice that for each purchase, we check
			 * the developer payload to see if it's correct! See
			 * verifyDeveloperPayload().
			 */
			for(int cntCheck = 1; cntCheck <= 9; cntCheck++)
			{
				// Is this item still owned (not yet consumed)?
				Purchase Check = inventory.getPurchase(("shootsam_1_0"+cntCheck));

				// The prefix plus cntCheck yields shootsam_1_01 through shootsam_1_09; for
				// example, cntCheck 3 gives shootsam_1_03. A tenth item would produce
				// shootsam_1_010 and would not match the SKUs used by call_IAB.
				if (Check != null && verifyDeveloperPayload(Check))
				{
					Log.d("[InApp]", "We have Inventory. Consuming it.");				
					mHelper.consumeAsync(inventory.getPurchase(("shootsam_1_0" + cntCheck)), mConsumeFinishedListener);
				}				
			}

			Log.d("[InApp]", "Initial inventory query finished; enabling main UI.");
		}
	};
	
	// Callback for when a purchase is finished
	IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
		// Only a successful purchase that passes verifyDeveloperPayload is consumed; every other
		// outcome just shows a dialog through complain.
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			Log.d("[InApp]", "Purchase finished: " + result + ", purchase: " + purchase);

			// if we were disposed of in the meantime, quit.
			if (mHelper == null) return;

			if (result.isFailure())
			{
				complain("Error purchasing: " + result);
			}
			else if (!verifyDeveloperPayload(purchase))
			{
				complain("Error purchasing. Authenticity verification failed.");
			}
			else
			{
				Log.d("[InApp]", "Purchase successful.");				
				mHelper.consumeAsync(purchase, mConsumeFinishedListener);
			}
		}
	};
	
	// Called when consumption is complete
    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
	   	// Consumption is the point at which the game is told to grant the item: the SKU is mapped
	   	// back to its item name and sent to the GameManager object's AndroidLog method. A failed
	   	// consume shows a dialog and grants nothing.
	   	public void onConsumeFinished(Purchase purchase, IabResult result) {
	   		Log.d("[InApp]", "Consumption finished. Purchase: " + purchase + ", result: " + result);
	   			
	   		// if we were disposed of in the meantime, quit.
	   		if (mHelper == null) return;

	   		if (result.isSuccess())
	   		{
	   			// successfully consumed, so tell the game which item to provide
	   			Log.d("[InApp]", "Consumption successful. Provisioning.");
	   			//여기서 아이템 지급 로직 추가
	   			UnityPlayer.UnitySendMessage("GameManager", "AndroidLog", PurchaseIDToItemName(purchase.getSku()));
	   		}
	   		else
	   		{
	   			complain("Error while consuming: " + result);
	   		}
	   		Log.d("[InApp]", "End consumption flow.");
	   	}
	};
	
	/**
	 * Maps a game item name to its SKU and starts the purchase flow. Matching is exact and
	 * case-sensitive, so "ironshot" would not map to shootsam_1_03, and a name outside the list
	 * leaves mSku empty. The result arrives through onActivityResult and then
	 * mPurchaseFinishedListener. mHelper must already exist, which InAppInit ensures from
	 * onCreate.
	 */
	public void call_IAB(String ItemName)
	{
		strItemName = ItemName;
		
		String mSku = "";
		
		if(strItemName.equals("barrier"))
			mSku = "shootsam_1_01";
		else if(strItemName.equals("buckshot"))
			mSku = "shootsam_1_02";
		else if(strItemName.equals("Ironshot"))
			mSku = "shootsam_1_03";
		else if(strItemName.equals("Bomb"))
			mSku = "shootsam_1_04";
		else if(strItemName.equals("Boomerang"))
			mSku = "shootsam_1_05";
		else if(strItemName.equals("Kite"))
			mSku = "shootsam_1_06";
		else if(strItemName.equals("Itemset1"))
			mSku = "shootsam_1_07";
		else if(strItemName.equals("Itemset2"))
			mSku = "shootsam_1_08";
		else if(strItemName.equals("Stage package"))
			mSku = "shootsam_1_09";
				
		/* TODO: for security, generate your payload here for verification. See the comments on
		*        verifyDeveloperPayload() for more info. An empty string is used here,
		*        but on a production app you should carefully generate this.
		*        선택옵션[임의의 텍스트 입력 가능] */
        String payload = "";
		// RC_REQUEST is the code the helper matches in handleActivityResult to recognise this
		// flow's result.
		mHelper.launchPurchaseFlow(this, mSku, RC_REQUEST,
				mPurchaseFinishedListener, payload);
		
		
	}
	
	
	/**
	 * The purchase screen's result must reach the helper here, otherwise mPurchaseFinishedListener
	 * never fires; results the helper does not claim go to the default handling.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d("[InApp]", "onActivityResult(" + requestCode + "," + resultCode + "," + data);
		if (mHelper == null) return;

		// Pass on the activity result to the helper for handling
		if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
			// not handled, so handle it ourselves (here's where you'd
			// perform any handling of activity results not related to in-app
			// billing...
			super.onActivityResult(requestCode, resultCode, data);
		}
		else {
			Log.d("InApp", "onActivityResult handled by IABUtil.");
		}
	}
	
	// ******* 결제 유틸함수
	// 결제 오류를 로그로 남기고 알림 다이얼로그를 띄운다.
	void complain(String message) {
		// Every billing failure is both logged and shown in a dialog through alert.
		Log.e("[InApp]", "**** TrivialDrive Error: " + message);
		alert("Error: " + message);
	}

	void alert(String message) {
		AlertDialog.Builder bld = new AlertDialog.Builder(this);
		bld.setMessage(message);
		// A neutral OK button with no listener simply closes the dialog.
		bld.setNeutralButton("OK", null);
		Log.d("[InApp]", "Showing alert dialog: " + message);
		bld.create().show();
	}
	
	/**
	 * Set once in InAppInit; each callback returns early when it is null, so billing work stops if
	 * the helper has been cleared.
	 */
	IabHelper mHelper;
	
	/** Verifies the developer payload of a purchase. */
	boolean verifyDeveloperPayload(Purchase p) {
		// Returns true for any purchase, so both the inventory pass and the purchase listener
		// always go on to consume.
		String payload = p.getDeveloperPayload();
		
		return true;
	}
	
	/**
	 * Reverses the mapping in call_IAB, so the two lists must be kept in step, since the name
	 * returned here is what Unity receives. An unknown SKU yields an empty name.
	 */
	String PurchaseIDToItemName(String mSKU)
	{
		String itemName = "";
		
		if(mSKU.equals("shootsam_1_01"))
			itemName = "barrier";
		else if(mSKU.equals("shootsam_1_02"))
			itemName = "buckshot";
		else if(mSKU.equals("shootsam_1_03"))
			itemName = "Ironshot";
		else if(mSKU.equals("shootsam_1_04"))
			itemName = "Bomb";
		else if(mSKU.equals("shootsam_1_05"))
			itemName = "Boomerang";
		else if(mSKU.equals("shootsam_1_06"))
			itemName = "Kite";
		else if(mSKU.equals("shootsam_1_07"))
			itemName = "Itemset1";
		else if(mSKU.equals("shootsam_1_08"))
			itemName = "Itemset2";
		else if(mSKU.equals("shootsam_1_09"))
			itemName = "Stage package";
		
		return itemName;
	}
	
	//게임 초반 카카오앱링크 광고 팝업 노출.
	public void goKaKaoLinkAd()
	{
		// The app-link object is built on the calling thread, and its network call is started from
		// the UI thread.
		final KakaoAppLink kakaoAppLink = new KakaoAppLink(this,
				"http://api.gamehost.example/kko_info.php",
				SFV.App_Os, SFV.App_ServiceNum, SFV.App_Market_type,
				"http://www.gamestudio.example/", "1.0", "com.jalrorio.shootsam",
				getString(R.string.app_name));
		
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				kakaoAppLink.network_KakaoAppLinkInfo_Thread();
			}
		});
	}
	
	//뒤로가기 버튼 눌렀을때 팝업 노출 여부.
	@Override
	public void onBackPressed()
	{
		//현재 전면 크로스 프로모션 광고 팝업이  미노출된 상태인 경우.
		if(boolCrossPopupAd_isShowing == false)	
		{
			// Back presses show the cross-ad popup instead of finishing the activity, because
			// super.onBackPressed is never called; while the flag is true, back does nothing.
			showPopup_CrossAd();
		}
	}
		
	private void onCreate_01_initializeVariable()
	{
		// Preferences are opened in private mode under SFV.SHAREDPREFERENCES, and the editor is
		// kept for later writes.
		sharedPreferences = getSharedPreferences(SFV.SHAREDPREFERENCES, Context.MODE_PRIVATE);
		sharedEditor = sharedPreferences.edit();
	}
	
	private void onCreate_02_defineVariable()
	{
		//전화통신 제공자 어댑터 정의.
		TelephonyManager telephonyManager = 
				(TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
		
		// The raw id is read from the telephony service, and only its MD5 form from Util_MD5 is
		// kept for the popups and call_TNK.
		strDeviceId = telephonyManager.getDeviceId();
		strDeviceId_Md5 = Util_MD5.makeMD5(strDeviceId);
	}
	
	private void onCreate_04_bindLayoutID()
	{
	}
	
	//팝업 노출 여부 정보 가져오기.
	private void onResume_01_getPopupInfo()
	{	
		// The market type picks which stored flag to read: SK, GOOGLE, KT and LG each have their
		// own key, and a flag that was never saved reads as true. An unrecognised market type also
		// gives true.
		boolPopup_Review		
			= SFV.App_Market_type.equals(SFV.APP_MARKET_SK) ?	//안드로이드SK이면.
				//SK전용 리뷰 팝업 비노출 상태 설정값 불러오기.
				sharedPreferences.getBoolean(SFV.bool_ShowPopup_Review_SK,		true) : 
				( SFV.App_Market_type.equals(SFV.APP_MARKET_GOOGLE) ?
						//GOOGLE 리뷰 팝업 비노출 상태 설정값 불러오기.
						sharedPreferences.getBoolean(SFV.bool_ShowPopup_Review_Google, 	true) :
						( SFV.App_Market_type.equals(SFV.APP_MARKET_KT) ?
								//KT 리뷰 팝업 비노출 상태 설정값 불러오기.
								sharedPreferences.getBoolean(SFV.bool_ShowPopup_Review_KT, 		true) :
								( SFV.App_Market_type.equals(SFV.APP_MARKET_LG) ?
										//LG 리뷰 팝업 비노출 상태 설정값 불러오기.
										sharedPreferences.getBoolean(SFV.bool_ShowPopup_Review_LG, 		true) : 
										true)));
	}
	
	private void showDialog_Finish()
	{
		Log.d("#$%@#^@#^@#$^", "!!!!!!!!!!tester!!!!!!!");
		
		// Confirm dismisses the dialog and finishes the activity, which makes onPause quit the
		// Unity player; cancel only dismisses.
		alertDialogBuilder = new AlertDialog.Builder(this);
		
		alertDialogBuilder
		.setTitle("슈팅 삼국지")
		.setMessage("게임을 종료하겠습니까?")
		.setPositiveButton("확인",
				new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						dialog.dismiss();
						PayModule_GP.this.finish();
					}
		})
		.setNegativeButton("취소", 
				new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						dialog.dismiss();
					}
		}).create().show();
	}
	
	//1.팝업: 리뷰 출력.
	public void showPopup_Review()
	{
		// The popup is built with the current device hash and each market's URL, so
		// strDeviceId_Md5 must be set first; its listener receives the user's review choice
		// afterwards.
		popupReview = new PopupReview(this,
				 mUnityPlayer.getView(),
				 "http://api.gamehost.example/sexyRPS/reviewcharge.php"
				,strDeviceId_Md5, SFV.App_Os, SFV.App_ServiceNum, SFV.App_Market_type
				,SFV.App_SetUrl_SK
				,SFV.App_SetUrl_Google
				,SFV.App_SetUrl_KT
				,SFV.App_SetUrl_LG
				,SFV.Review_BonusItem);
		popupReview.setPopupReviewListener(popupReviewListener);
		
		// Starting the popup through runOnUiThread lets this public method be called from a non-UI
		// thread.
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() { 
				popupReview.startPopupReview();
			}
		});
	}
	PopupReview.PopupReviewListener popupReviewListener
	= new PopupReview.PopupReviewListener() {
		// Called back by the review popup: the user's choice replaces boolPopup_Review for this
		// session, and then the cross-ad popup follows, so the two popups appear in sequence.
		@Override public void call_CrossAd(boolean boolShowReview_Input) {
			Log.d("ReviewPopup", "MainActivity.java의 popupReviewListener.call_CrossAd() 실행");
			boolPopup_Review = boolShowReview_Input;
			showPopup_CrossAd();
		}
	};
	
	public void showPopup_CrossAd()
	{
		// A new popup object is created on every call, using the device hash and the popup-ad
		// service number.
		popupCrossAd = new PopupCrossAd(this,
				mUnityPlayer.getView(),
				strDeviceId_Md5, "0"
				,SFV.App_Os, SFV.App_Market_type, SFV.App_ServiceNum_PopupAd, SFV.App_Version
				,"http://api.gamehost.example/popupcheck.php");
		
		this.runOnUiThread(new Runnable() { 
			@Override
			public void run() { 
				popupCrossAd.startPopupCrossAd();
			}
		});
	}
	
	public void call_TNK()
	{
		TelephonyManager telephonyManager = 
				(TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
		strDeviceId = telephonyManager.getDeviceId();
		String strCheckParam = "tjralsthsqkqh";
		
		// The check value is the MD5 of the device hash, OS type, service number, market type and
		// a fixed suffix, joined with no separator. The user name below repeats the first four
		// fields separated by "|" and appends this check value, as in
		// hash|os|service|market|check.
		String strValcheck
		= makeMD5(
				strDeviceId_Md5	+ strOsType + strServiceNum + strMarketType+ strCheckParam
				);
		
		StringBuffer strbUserName = new StringBuffer();
		strbUserName.append(strDeviceId_Md5);strbUserName.append("|");
		strbUserName.append(strOsType);strbUserName.append("|");
		strbUserName.append(strServiceNum);strbUserName.append("|");
		strbUserName.append(strMarketType);strbUserName.append("|");
		strbUserName.append(strValcheck);
		TnkSession.setUserName(this, strbUserName.toString());
		
		//========잔여포인트 인출하는 부분 (sync), 인출된 포인트만 게임에 준다.
		int point = TnkSession.withdrawPoints(this, "FreeCharge");
		
		//잔여포인트가 0보다 클때
		if(point > 0){
			// Points are withdrawn synchronously on this thread, and only a positive amount is
			// passed through FreeCharge to Unity; zero or a negative result grants nothing.
			FreeCharge(point);
		}
		
		//========참여형관리자 모듈
		TnkSession.showAdList(this, "무료 포인트 받기");
	}
	
	/**
	 * Reopens only the offer list; unlike call_TNK, it neither sets the user name nor withdraws
	 * points.
	 */
	public void reCall_TNK(){
		TnkSession.showAdList(this, "무료 포인트 받기");
	}
	
	public void FreeCharge(int point)
	{
		// The amount is sent as a decimal string to the GameManager object's FreeCharge method;
		// for example, 150 points becomes "150".
		UnityPlayer.UnitySendMessage("GameManager", "FreeCharge", Integer.toString(point));
	}
	/**
	 * Returns the MD5 of the input's bytes in the platform default encoding as lowercase hex.
	 * BigInteger drops leading zero digits, so the switch pads the result back to 32 characters: a
	 * digest whose hex form is 30 digits long gets "00" prepended.
	 */
	public static String makeMD5(String strInput)
	{
		String strOutputMD5 = null;
		//MD5 해쉬를 수행하는 부분
		
		try{
			MessageDigest messageDigest = MessageDigest.getInstance("MD5");
			messageDigest.update(strInput.getBytes());
			// Signum 1 makes the digest read as a positive number, so no minus sign appears even
			// when the first byte is 0x80 or above.
			strOutputMD5 = new BigInteger(1, messageDigest.digest()).toString(16);
		} catch (NoSuchAlgorithmException e)
		{
			e.printStackTrace();
		}
		
		switch(32-strOutputMD5.length())
		{
			case 1: strOutputMD5 = "0"+strOutputMD5;
			break;
			case 2: strOutputMD5 = "00"+strOutputMD5;
			break;
			case 3: strOutputMD5 = "000"+strOutputMD5;
			break;
			case 4: strOutputMD5 = "0000"+strOutputMD5;
			break;
			case 5: strOutputMD5 = "00000"+strOutputMD5;
			break;
			case 6: strOutputMD5 = "000000"+strOutputMD5;
			break;
			case 7: strOutputMD5 = "0000000"+strOutputMD5;
			break;
			case 8: strOutputMD5 = "00000000"+strOutputMD5;
			break;
			case 9: strOutputMD5 = "000000000"+strOutputMD5;
			break;
			case 10: strOutputMD5 = "0000000000"+strOutputMD5;
			break;
		}
		
		return strOutputMD5;
	}
	
	public void ToastMessage(String str)
	{
		// The new Message keeps what at 0, which is TOAST_TEST, so the handler routes it to
		// ToastShow on the handler's thread.
		Message msg = new Message();
		msg.obj = str;
		handler.sendMessage(msg);
	}
	
	public void ToastShow(Message msg)
	{
		String text = (String) msg.obj;
		// The string passed to ToastMessage is shown as a count inside a fixed message about the
		// BuckShot item.
		Toast toast = Toast.makeText(getApplicationContext(),
		"아이템(BuckShot)이 " + text + "개 추가 되었습니다.", Toast.LENGTH_LONG);
		toast.show();
	}
}
