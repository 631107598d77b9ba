/*
 * Bridges native game code and the Android side through static methods. Most public methods called
 * from native code put a HANDLER_ code in Message.what, and any payload in Message.obj, and send
 * it to AppActivity.m_NativeHandler. The matching underscore-prefixed method does the actual work,
 * reading the payload back from the Message where there is one. Results go back to native code
 * through the native methods at the end, some on a new thread. m_iGoogleLoginNext holds the action
 * to finish once a Google sign-in completes, and successGoogleLogin and failGoogleLogin use it up.
 */
package com.dalrilio.assist;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Message;
import android.os.Vibrator;
import android.util.Log;

import com.vallenix.googleplayservice.GooglePlayGameService;
import com.lanralor.gostop_play.R;
import com.dalrilio.ads.BannerAds;
import com.dalrilio.ads.InterstitialAds;
import com.dalrilio.framework.AppManager;

import java.io.File;

import org.cocos2dx.cpp.AppActivity;

/**
 * Bridge to Native C Code
 *
 */
public final class G {

	/**
	 * Values for m_iGoogleLoginNext. Leaderboard indices 0 to 255 are stored in the same field,
	 * and 1000 means the full leaderboard list, so the codes at 1000 and above cannot clash with
	 * an index below LEADER_MAX.
	 */
	public static final int	GOOGLE_LOGIN_NEXT_NONE	   = -1;
	public static final int	GOOGLE_LOGIN_NEXT_LEADER   = 1000;
	public static final int	GOOGLE_LOGIN_NEXT_ACHIEVE  = 1001;
	public static final int	GOOGLE_LOGIN_NEXT_GOOGLE_SAVE = 1002;
	public static final int	GOOGLE_LOGIN_NEXT_GOOGLE_LOAD = 1003;
	public static final int	GOOGLE_LOGIN_NEXT_LEADER_MAX = 256;

	/**
	 * Pending post-login action. _CallLeaderBoard, _googleSave and _googleLoad set it.
	 * successGoogleLogin, failGoogleLogin and openLeaderBoard reset it to NONE, and save/load also
	 * reset it when already signed in, so a stale value cannot fire on a later login.
	 */
	public static int m_iGoogleLoginNext = GOOGLE_LOGIN_NEXT_NONE;

	/**
	 * Message.what codes. Each posting method and its underscore counterpart must use the same
	 * code, and codes must not repeat, or the handler would run the wrong work.
	 */
	public static final int HANDLER_REQUESTAPPINFO			= 0;
	public static final int HANDLER_CALLVIBRATE				= 1;
	public static final int HANDLER_CALLSHOWTOAST			= 2;
	public static final int HANDLER_CALLMARKETBROWSER		= 3;
	public static final int HANDLER_CALLMOREPAGE			= 4;
	public static final int HANDLER_CALLURLBROWSER			= 5;
	public static final int HANDLER_PRIVACYPAGE				= 6;
	public static final int HANDLER_APPSHARE                = 7;
	public static final int HANDLER_APPSHARE_IMAGE                = 8;
	public static final int HANDLER_APPSHARE_STRING                = 9;
	public static final int HANDLER_CALL_NOTICE				= 10;
	public static final int HANDLER_CALL_CROSS				= 11;

	public static final int HANDLER_AD_LOAD_FULL			= 12;
	public static final int HANDLER_AD_SHOW_FULL			= 13;
	public static final int HANDLER_AD_LOAD_VIDEO			= 14;
	public static final int HANDLER_AD_SHOW_VIDEO			= 15;
	
	public static final int HANDLER_AD_BANNER_MAKE			= 16;
	public static final int HANDLER_AD_BANNER_SHOW			= 17;
	public static final int HANDLER_AD_BANNER_HIDE			= 18;
	
	public static final int HANDLER_AD_BANNER_MID_SHOW		= 19;
	public static final int HANDLER_AD_BANNER_MID_HIDE		= 20;
	
	public static final int HANDLER_GOOGLE_LOGIN			= 21;
	public static final int HANDLER_GOOGLE_LOGOUT			= 22;
	
	public static final int HANDLER_CALLLEADERBOARD			= 23;
	public static final int HANDLER_SENDLEADERBOARD			= 24;
	public static final int HANDLER_CALLACHIEVEMENT			= 25;
	public static final int HANDLER_SENDACHIEVEMENT			= 26;
	
	public static final int HANDLER_GOOGLESAVE				= 27;
	public static final int HANDLER_GOOGLELOAD				= 28;
	public static final int HANDLER_STARTPURCHASE			= 29;
	
	public static final int HANDLER_SET_CAPTURE_PERMISSION	= 30;
	public static final int HANDLER_STARTFIREBASE	= 31;
	public static final int HANDLER_CALL_CROSS_POP	= 33;
	
	/**
	 * Reports a failed purchase at once through EndPurchaseFail. iPurchaseIndex never reaches the
	 * callback, which always gets index -1.
	 */
	public static void StartPurchase(int iPurchaseIndex)
	{
		EndPurchaseFail();
	}
	public static void EndPurchaseFail()
	{
		// The native callback runs on a fresh thread, so this returns to the caller before native
		// code sees the result: error code 0, index -1, receipt "0", bDefaultCall false.
		Runnable runnableCallJava = new Runnable() {
			public void run() {
				nativeEndPurchase(0, -1, "0", false);
			}
		};

		new Thread( runnableCallJava ).start();
	}
	public static void EndPurchase()
	{
	}
	
    /**
     * Runs synchronously on the calling thread and sends "000" as the device id. Country and
     * language come from U as ints.
     */
    public static void CallAppInfo()
    {
    	nativeCallAppInfo( AppConfig.BUILD.APPID, AppConfig.GetMarketCode(), 
				AppConfig.GetVersionCode(), AppConfig.GetVersionString(), "000", 
							AppManager.MODEL,
							U.GetInstance().getCountry(),
							U.GetInstance().getLanguage());
    }
    /**
     * Same data as CallAppInfo, but sent from a new thread and with a null device id, so native
     * code must accept null there.
     */
    public static void _CallAppInfo()
    {
    	Runnable runnableCallJava = new Runnable() {
			public void run() {
		    	nativeCallAppInfo( AppConfig.BUILD.APPID, AppConfig.GetMarketCode(), 
					AppConfig.GetVersionCode(), AppConfig.GetVersionString(), null, 
								AppManager.MODEL,
								U.GetInstance().getCountry(),
								U.GetInstance().getLanguage());
			}
    	};

    	new Thread( runnableCallJava ).start();
    }
    
    /**
     * Calls nativeAppFinish on a separate thread rather than the caller's.
     */
    public static void NativeAppFinishCall()
    {
    	Runnable runnableCallJava = new Runnable() {
			public void run() {

				nativeAppFinish();
			}
    	};

    	new Thread( runnableCallJava ).start();
    }

    public static void Vibrate(int iDuration)
	{
		Message message = new Message();
		message.what = HANDLER_CALLVIBRATE;
		// The int is autoboxed to Integer, the type a reader of msg.obj would have to cast to.
		message.obj = iDuration;
		AppActivity.m_NativeHandler.sendMessage(message);
	}

    public static void _Vibrate(Message msg)
	{
		Vibrator vibrator = (Vibrator)AppManager.GetMainContext().getSystemService(Context.VIBRATOR_SERVICE);

		// 20ms duration
		vibrator.vibrate(20);
	}

    public static void ShowToast(String sMessage)
    {
    	Message message = new Message();
    	message.what = HANDLER_CALLSHOWTOAST;
    	message.obj = sMessage;
    	AppActivity.m_NativeHandler.sendMessage(message);
    }
    public static void _ShowToast(Message msg)
    {
    	// The cast requires ShowToast to have stored a String in obj, or it throws
    	// ClassCastException.
    	String sMessage = (String) msg.obj;
    	U.GetInstance().ToastMessage(sMessage);
    }

    public static void CallMarketBrowser()
    {
    	Message message = new Message();
    	message.what = HANDLER_CALLMARKETBROWSER;
    	AppActivity.m_NativeHandler.sendMessage(message);
    }
    /**
     * Opens the review URL; _CallMorePage below opens the market URL instead.
     */
    public static void _CallMarketBrowser()
    {
    	U.GetInstance().CallWebBrowser(AppConfig.GetReviewURL());
    }

    public static void CallMorePage()
    {
    	Message message = new Message();
    	message.what = HANDLER_CALLMOREPAGE;
    	AppActivity.m_NativeHandler.sendMessage(message);
    }
    public static void _CallMorePage()
    {
    	U.GetInstance().CallWebBrowser(AppConfig.GetMarketUrl());
    }

    public static void CallUrlBrowser(String sUrl)
    {
    	Message message = new Message();
    	message.what = HANDLER_CALLURLBROWSER;
    	message.obj = sUrl;
    	AppActivity.m_NativeHandler.sendMessage(message);
    }
    public static void _CallUrlBrowser(Message msg)
    {
    	// obj holds the String posted by CallUrlBrowser.
    	String sUrl = (String) msg.obj;
    	U.GetInstance().CallWebBrowser(sUrl);
    }

    public static void CallPrivacy()
    {
    	Message message = new Message();
    	message.what = HANDLER_PRIVACYPAGE;
    	AppActivity.m_NativeHandler.sendMessage(message);
    }
    public static void _CallPrivacy()
    {
    	U.GetInstance().CallWebBrowser("https://privacy.example/");
    }
    
    // 공유하기
   	public static void CallAppShare() {

   		Message message = new Message();
    	message.what = HANDLER_APPSHARE;
    	AppActivity.m_NativeHandler.sendMessage(message);
   	}
   	/**
   	 * Shares plain text made of the app name, a newline, then the share URL.
   	 */
   	public static void _CallAppShare() {
		String sAppName;
		String content = "";
		
		sAppName = AppManager.GetMainActivity().getResources().getString(R.string.app_name);
		content = sAppName + "\n" + AppConfig.GetShareURL();
		
		sendAppShare(content);
	} 
   	
    public static void CallAppShareWithImage(String sImagePath) {
   		Message message = new Message();
    	message.what = HANDLER_APPSHARE_IMAGE;
    	message.obj = sImagePath;
    	AppActivity.m_NativeHandler.sendMessage(message);
    }
   	/**
   	 * Opens a chooser carrying a JPEG file URI, the app name as subject and the share URL as text.
   	 * If the file at the given path does not exist, it only logs and nothing is shown.
   	 */
   	public static void _CallAppShareWithImage(Message msg) {
 		String share_title = AppManager.GetMainActivity().getResources().getString(R.string.app_name);
		
		Intent intent = new Intent(android.content.Intent.ACTION_SEND);
		
		String sImagePath = (String) msg.obj; 
		File fileAtt = new File(sImagePath);
		
		if(fileAtt.exists() == false) {
			Log.d("share image dalrilio", "no share image file");
		}
		else {
			intent.putExtra(android.content.Intent.EXTRA_SUBJECT, share_title );
			intent.putExtra(android.content.Intent.EXTRA_TEXT, AppConfig.GetShareURL() );
			// add image			
			intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(fileAtt)); 
			intent.setType("image/jpeg") ;			
			AppManager.GetMainActivity().startActivity( Intent.createChooser(intent, share_title) );
		}       	
	}
   	
   	public static void CallAppShareWithString(String sData) {
   		Message message = new Message();
    	message.what = HANDLER_APPSHARE_STRING;
    	message.obj = sData;
    	AppActivity.m_NativeHandler.sendMessage(message);
    }
   	/**
   	 * Puts the app_share_msg text, a blank line, then the caller's data. For example, sData "score
   	 * 300" gives the message text followed by "\n\nscore 300".
   	 */
   	public static void _CallAppShareWithString(Message msg) {
   		String content = AppManager.GetMainActivity().getResources().getString(R.string.app_share_msg);
		String sData = (String) msg.obj;
		
		content += "\n\n" + sData;
		sendAppShare(content);
	}
   	
	   	
	/**
	 * Shared by the two text-share paths. It wraps a text/plain ACTION_SEND in a chooser titled
	 * with the app name and starts it from the main activity.
	 */
	private static void sendAppShare(String content) {
		String share_title = AppManager.GetMainActivity().getResources().getString(R.string.app_name);
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_SEND);
		intent.putExtra(Intent.EXTRA_TEXT, content);
		intent.setType("text/plain");
		AppManager.GetMainActivity().startActivity( Intent.createChooser(intent, share_title) );
	}
	
	/**
	 * Uses external storage when it is mounted and otherwise the system root directory. It creates
	 * the app folder if it is missing and returns the path with a trailing slash.
	 */
	private static String getExternalPath() {
		String ROOT_DIR;
		String state = Environment.getExternalStorageState();
		if(state.equals(Environment.MEDIA_MOUNTED)) {
			ROOT_DIR = Environment.getExternalStorageDirectory().getAbsolutePath();
		} else {
			ROOT_DIR = Environment.getRootDirectory().getAbsolutePath();
		}

		String strFolderPath = ROOT_DIR + "/com.example.gostop_play/";
		File f = new File(strFolderPath);
		
		if(!f.exists()) {
			f.mkdirs();
		}
		
		return strFolderPath;
	}
	
	private static String getSharedPath() {
		// The app cache directory; the returned path has no trailing slash, unlike
		// getExternalPath.
		File dir = AppManager.GetMainContext().getCacheDir();
		if(!dir.exists()) dir.mkdirs();
		
		return dir.getAbsolutePath();
	}
	
	/// <cross
	public static void CallCrossPop()
	{
		Message message = new Message();
    	message.what = HANDLER_CALL_CROSS_POP;
    	AppActivity.m_NativeHandler.sendMessage(message);
	}
	public static void CallCross(int iID)
	{
	}

	public static void _CallCross(Message msg)
	{
	}
	public static void _CallCrossPop()
	{
		// Runs on the handler thread, since it is reached only through the HANDLER_CALL_CROSS_POP
		// message.
		AppSet.GetInstance().showCross();
	}
	public static int GetCrossID()
	{
		// Reads directly on the caller's thread without going through the handler.
		return AppSet.GetInstance().GetCrossID();
	}
	/// cross>
	
	
	/// <공지
	public static void CallNotice()
	{
		Message message = new Message();
    	message.what = HANDLER_CALL_NOTICE;
    	AppActivity.m_NativeHandler.sendMessage(message);
	}
	public static void _CallNotice()
	{
		// Shows notices through AppSet; reached through HANDLER_CALL_NOTICE.
		AppSet.GetInstance().fn_공지사항보기();
	}
	/// 공지>
	
	/// <광고
	public static void LoadADFront()
	{
		Message message = new Message();
		message.what = HANDLER_AD_LOAD_FULL;
		AppActivity.m_NativeHandler.sendMessage(message);
	}
	public static void _LoadADFront()
	{
		InterstitialAds.GetInstance().LoadAD();
	}
	public static void ShowADFront()
	{
		Message message = new Message();
		message.what = HANDLER_AD_SHOW_FULL;
		AppActivity.m_NativeHandler.sendMessage(message);
	}
	public static void LoadVideoAD(final int iADId)
	{
		Message message = new Message();
		message.what = HANDLER_AD_LOAD_VIDEO;
		// The ad id is boxed to Integer in obj; the show request below carries it the same way.
		message.obj = iADId;
		AppActivity.m_NativeHandler.sendMessage(message);
	}
	public static void ShowVideoAD(final int iADId)
	{
		Message message = new Message();
		message.what = HANDLER_AD_SHOW_VIDEO;
		message.obj = iADId;
		AppActivity.m_NativeHandler.sendMessage(message);
	}
	
	public static boolean isADFront()
	{
		// Queried directly on the caller's thread, so it reflects load state at the moment of the
		// call.
		return InterstitialAds.GetInstance().isLoadedAds();
	}
	public static void ShowBannerAd()
	{
		Message message = new Message();
		message.what = HANDLER_AD_BANNER_SHOW;
		AppActivity.m_NativeHandler.sendMessage(message);
	}
	public static void _ShowBannerAd()
	{
		// Banner show/hide work runs on the handler thread, reached through the matching post
		// methods.
		BannerAds.GetInstance().showBannerAd();
	}
	public static void HideBannerAd()
	{
		Message message = new Message();
		message.what = HANDLER_AD_BANNER_HIDE;
		AppActivity.m_NativeHandler.sendMessage(message);
	}
	public static void _HideBannerAd()
	{
		BannerAds.GetInstance().hideBannerAd();
	}
	
	public static void ShowBannerMidAd()
	{
		Message message = new Message();
		message.what = HANDLER_AD_BANNER_MID_SHOW;
		AppActivity.m_NativeHandler.sendMessage(message);
	}
	public static void _ShowBannerMidAd()
	{
		BannerAds.GetInstance().showBannerMidAd();
	}
	public static void HideBannerMidAd()
	{
		Message message = new Message();
		message.what = HANDLER_AD_BANNER_MID_HIDE;
		AppActivity.m_NativeHandler.sendMessage(message);
	}
	public static void _HideBannerMidAd()
	{
		BannerAds.GetInstance().hideBannerMidAd();
	}
	/// 광고>
	
	
	/// < 구글 인증
	public static void GoogleLogin()
	{
		Message message = new Message();
		message.what = HANDLER_GOOGLE_LOGIN;
		AppActivity.m_NativeHandler.sendMessage(message);
	}	
	public static void _GoogleLogin()
	{
		// Starts sign-in only when not already signed in, so repeated calls while signed in do
		// nothing.
		if( !GooglePlayGameService.isLogin() ) {
			GooglePlayGameService.Login();
		}
	}
	
	public static void GoogleLogOut()
	{
		Message message = new Message();
		message.what = HANDLER_GOOGLE_LOGOUT;
		AppActivity.m_NativeHandler.sendMessage(message);
	}	
	public static void _GoogleLogOut()
	{
		if( GooglePlayGameService.isLogin() ) {
			GooglePlayGameService.LogOut();
		}
	}
	
	public static boolean isGoogleLogin()
	{
		// Checked directly on the caller's thread, unlike the login and logout requests.
		return GooglePlayGameService.isLogin();
	}
		
	/**
	 * Notifies native code first, then finishes the pending action. ACHIEVE does nothing, SAVE and
	 * LOAD run the main activity's save or load, and values 0 to 1000 go to openLeaderBoard.
	 * Example: _CallLeaderBoard with 3 while signed out stores 3 and starts login, and on success
	 * this opens leaderboard ID GetLeaderBoardID(3). The field is then reset either way.
	 */
	public static void successGoogleLogin(){
		nativeGoogleLoginSuccess();
		
		if( m_iGoogleLoginNext == GOOGLE_LOGIN_NEXT_ACHIEVE ) {
			// achievements need no follow-up action
		}
		else if( m_iGoogleLoginNext == GOOGLE_LOGIN_NEXT_GOOGLE_SAVE ) {
			AppManager.GetMainActivity().GoogleGamesSave();
		}
		else if( m_iGoogleLoginNext == GOOGLE_LOGIN_NEXT_GOOGLE_LOAD ){
			AppManager.GetMainActivity().GoogleGamesLoad();
		}
		else if( m_iGoogleLoginNext >= 0 && m_iGoogleLoginNext <= GOOGLE_LOGIN_NEXT_LEADER ){
			openLeaderBoard();
		}
		
		m_iGoogleLoginNext = GOOGLE_LOGIN_NEXT_NONE;
	}
	
	/**
	 * Only a pending save or load sends -100 to native code. A pending leaderboard request is
	 * dropped silently, and the field is reset in every case.
	 */
	public static void failGoogleLogin(){
		if( m_iGoogleLoginNext == GOOGLE_LOGIN_NEXT_GOOGLE_SAVE ||
			m_iGoogleLoginNext == GOOGLE_LOGIN_NEXT_GOOGLE_LOAD	){
			
			nativeOnSendIntValue( -100 );
		}
		
		m_iGoogleLoginNext = GOOGLE_LOGIN_NEXT_NONE;
	}
	// > 
	
	// < 리더 보드
	public static void CallLeaderBoard(int iIndex)
	{
		Message message = new Message();
    	message.what = HANDLER_CALLLEADERBOARD;
    	message.obj = iIndex;
    	AppActivity.m_NativeHandler.sendMessage(message);
	}
	
	public static void _CallLeaderBoard(Message msg)
	{
		// The cast requires CallLeaderBoard to have boxed an int. The index is stored before any
		// login so that successGoogleLogin can finish the request.
		int iIndex = (Integer) msg.obj;
		m_iGoogleLoginNext = iIndex;
		
		if( !GooglePlayGameService.isLogin() ) {
			GooglePlayGameService.Login();
		}
		else {
			openLeaderBoard();
		}
	}
	
	/**
	 * Reads the pending value set by _CallLeaderBoard. 1000 shows every leaderboard, and 0 to 255
	 * shows the one whose ID AppConfig.GetLeaderBoardID returns. The pending value is always cleared
	 * afterwards, even when nothing opened.
	 */
	public static void openLeaderBoard(){
		
		if( m_iGoogleLoginNext == GOOGLE_LOGIN_NEXT_LEADER ) {
			GooglePlayGameService.ShowLeaderBoard();
		}
		else if( m_iGoogleLoginNext >= 0 &&
				 m_iGoogleLoginNext < GOOGLE_LOGIN_NEXT_LEADER_MAX ){
			GooglePlayGameService.ShowLeaderBoard( AppConfig.GetLeaderBoardID( m_iGoogleLoginNext ) );
		}
		
		m_iGoogleLoginNext = GOOGLE_LOGIN_NEXT_NONE;
	}

	/**
	 * Bundles index and score into the single obj slot a Message offers.
	 */
	static class SendLeaderBoardMessage
	{
		public int				iIndex;
		public long				llScore;
		public SendLeaderBoardMessage(int _iIndex, long _llScore)
		{
			iIndex	= _iIndex;
			llScore	= _llScore;
		}
	}
	
	public static void SendLeaderBoard(int iIndex, long llScore)
	{
		Message message = new Message();
		message.what = HANDLER_SENDLEADERBOARD;
		message.obj = new SendLeaderBoardMessage(iIndex, llScore);
		AppActivity.m_NativeHandler.sendMessage(message);
	}
	
	public static void _SendLeaderBoard(Message msg)
	{
		// Scores posted while signed out are discarded. Nothing is queued in m_iGoogleLoginNext,
		// so they are not resent after login.
		if( !GooglePlayGameService.isLogin() ) return;
		
		SendLeaderBoardMessage message = (SendLeaderBoardMessage) msg.obj;
		int iIndex = message.iIndex;
		long llScore = message.llScore;

		String sID = AppConfig.GetLeaderBoardID(iIndex);
		
		// An index with no configured ID, null or empty, submits nothing.
		if( sID == null )return;
		if( sID.isEmpty() )return;
		GooglePlayGameService.RegisterLeaderBoardScore( sID, llScore );
	}
	
	
	// < 구글 저장/복구
	 
	public static void googleSave() {
		Message message = new Message();
		message.what = HANDLER_GOOGLESAVE;
		AppActivity.m_NativeHandler.sendMessage(message);
	}
	public static void _googleSave() {
		// Set before the login check so that, if login starts, successGoogleLogin runs the save.
		// When already signed in, it is cleared again and the save runs now.
		m_iGoogleLoginNext = GOOGLE_LOGIN_NEXT_GOOGLE_SAVE;
		if( !GooglePlayGameService.isLogin() ) {
			GooglePlayGameService.Login();
		}
		else {
			m_iGoogleLoginNext = GOOGLE_LOGIN_NEXT_NONE;
			AppManager.GetMainActivity().GoogleGamesSave();
		}
	}
	public static void googleLoad() {
		Message message = new Message();
		message.what = HANDLER_GOOGLELOAD;
		AppActivity.m_NativeHandler.sendMessage(message);
	}	
	public static void _googleLoad() {
		// Same flow as _googleSave: LOAD is pending while login runs, and is cleared at once when
		// already signed in.
		m_iGoogleLoginNext = GOOGLE_LOGIN_NEXT_GOOGLE_LOAD;
		if( !GooglePlayGameService.isLogin() ) {
			GooglePlayGameService.Login();
		}
		else {
			m_iGoogleLoginNext = GOOGLE_LOGIN_NEXT_NONE;
			AppManager.GetMainActivity().GoogleGamesLoad();
		}
	}	
	

	/**
	 * Bundles achievement index and value into the single Message.obj slot.
	 */
	static class SendAchievementMessage
	{
		public int				iIndex;
		public int				iValue;
		public SendAchievementMessage(int _iIndex, int _iValue)
		{
			iIndex	= _iIndex;
			iValue	= _iValue;
		}
	}
	
	public static void openAchievement() { 
	}
	
	public static void CallAchievement()
	{
		Message message = new Message();
    	message.what = HANDLER_CALLACHIEVEMENT;
    	AppActivity.m_NativeHandler.sendMessage(message);
	}
	public static void _CallAchievement()
	{
	}
	
	public static void SendAchievement( int iIndex, int iValue )
	{
		Message message = new Message();
		message.what = HANDLER_SENDACHIEVEMENT;
		// Posts to HANDLER_SENDACHIEVEMENT; _SendAchievement below has an empty body.
		message.obj = new SendAchievementMessage( iIndex, iValue );
		AppActivity.m_NativeHandler.sendMessage(message);
	}
	
	public static void _SendAchievement( Message msg )
	{
	}
	public static void SyncAchievementSteps()
	{
	}
	// > 구글 저장/복구
	
	/// 구매
	public static void _StartPurchase( Message msg )
	{
	}
	
	
	/**
	 * Implemented in the native library. Callers in this class invoke them from the handler, the
	 * caller's thread or a new thread, depending on the method.
	 */
	public static native void nativeCallAppInfo(String gid, String marketCode, String version_code, String version_name, String device_id, String device_model, int country_code, int lang_code);
	public static native void nativeCallLoadGoogle(byte[] resultData);
	public static native void nativeGoogleLoginSuccess();
	public static native void nativeAppFinish();
	public static native int nativeGetIntValue(int iKey);
	public static native void nativeEndPurchase(int iErrorCode, int iPurchaseIndex, String iReceipt, boolean bDefaultCall);
	public static native void nativeAchieveSyncComplete(int iAchieveIndex, int iAchieveValue);
	/**
	 * failGoogleLogin sends -100 here when a pending save or load cannot proceed.
	 */
	public static native void nativeOnSendIntValue(int value);
	
}
