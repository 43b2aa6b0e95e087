/*
 * Builds a kakaolink view Intent. The constructor URL-encodes the message, link, app details and a
 * JSON array of meta entries into one query string. getIntent wraps that string in a new
 * ACTION_VIEW Intent on each call, and isAvailable asks the package manager whether any activity
 * takes that Intent.
 */
package com.jalrorio.KakaoAppLink;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Map;

/**
 * 카카오톡 앱링크 전송용 Intent 를 만든다.<br>
 * kakaolink://sendurl?... 형식의 URI에 각 값을 지정된 인코딩으로 실어 보낸다.
 */
public class KakaoLink {
	private static final String strKakaoLinkUri = "kakaolink://sendurl";

	private Context contextActivity;
	private String strUri;

	public KakaoLink(Context contextActivity_Input, String strUrl, String strAppId, String strAppVer, String strMsg, String strAppName, ArrayList<Map<String, String>> arrMetaInfo, String strEncoding) throws UnsupportedEncodingException {
		contextActivity = contextActivity_Input;

		// metaInfo 는 JSON 배열로 전달
		JSONArray jsonMetaInfo = new JSONArray();
		// Each map becomes one JSON object, so the array keeps the list's order.
		for (Map<String, String> metaInfo : arrMetaInfo) {
			jsonMetaInfo.put(new JSONObject(metaInfo));
		}

		StringBuffer strbUri = new StringBuffer(strKakaoLinkUri);
		strbUri.append("?msg=").append(URLEncoder.encode(strMsg, strEncoding));
		strbUri.append("&url=").append(URLEncoder.encode(strUrl, strEncoding));
		strbUri.append("&appid=").append(URLEncoder.encode(strAppId, strEncoding));
		strbUri.append("&appver=").append(URLEncoder.encode(strAppVer, strEncoding));
		strbUri.append("&appname=").append(URLEncoder.encode(strAppName, strEncoding));
		strbUri.append("&type=app");
		// The JSON text is URL-encoded like every other value. A null value makes URLEncoder throw
		// NullPointerException, and an unknown encoding name throws UnsupportedEncodingException.
		strbUri.append("&metainfo=").append(URLEncoder.encode(jsonMetaInfo.toString(), strEncoding));
		strUri = strbUri.toString();
	}

	public Intent getIntent() {
		return new Intent(Intent.ACTION_VIEW, Uri.parse(strUri));
	}

	// 카카오톡(이 Intent 를 받을 앱)이 설치되어 있는지 여부
	public boolean isAvailable() {
		// MATCH_DEFAULT_ONLY counts only activities whose intent filter has CATEGORY_DEFAULT.
		return !contextActivity.getPackageManager().queryIntentActivities(getIntent(), PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
	}
}
