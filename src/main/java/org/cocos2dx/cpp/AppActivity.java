/*
 * onCreate makes a handler on the main looper, then sets up AppManager, the Play Games client, the
 * three ad singletons and AppSet, so requests posted to m_NativeHandler from any thread run one at
 * a time on the UI thread in onNativeMessage. Values go back to the game through
 * G.nativeOnSendIntValue: the rewarded zone or -1 for videos, and GOOGLE_SAVE_LOAD_FAIL on the
 * cloud paths. Sign-in results from BaseGameActivity are passed on to G, and cloud saves move the
 * file SAVE_FILE_NAME to and from the snapshot SNAPSHOT_NAME.
 */
package org.cocos2dx.cpp;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dalrilio.ads.BannerAds;
import com.dalrilio.ads.InterstitalAdsListener;
import com.dalrilio.ads.InterstitialAds;
import com.dalrilio.ads.VideoAds;
import com.dalrilio.ads.VideoAdsListener;
import com.dalrilio.assist.AppSet;
import com.dalrilio.assist.G;
import com.dalrilio.assist.U;
import com.dalrilio.framework.AppManager;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.games.snapshot.Snapshots;
import com.vallenix.googleplayservice.BaseGameActivity;
import com.vallenix.googleplayservice.GooglePlayGameService;

/**
 * The start of the app. The game reaches Android through G, whose messages this activity's
 * handler runs on the main thread.
 */
public class AppActivity extends BaseGameActivity {

	/**
	 * Each key is handed unchanged to its ad singleton's onCreate below as the ad unit id.
	 */
	public static final String ADMOB_INTERSTITIAL_KEY	= "ADMOB_INTERSTITIAL_AD_UNIT_ID";	// PLEASE CUSTOMIZE YOUR ADMOB INTERSTITIAL AD UNIT ID HERE
	public static final String ADMOB_VIDEO_KEY			= "ADMOB_REWARDED_AD_UNIT_ID";		// PLEASE CUSTOMIZE YOUR ADMOB REWARDED AD UNIT ID HERE
	public static final String ADMOB_BANNER_KEY			= "ADMOB_BANNER_AD_UNIT_ID";		// PLEASE CUSTOMIZE YOUR ADMOB BANNER AD UNIT ID HERE

	/** The game's save file in the app's internal storage, and its saved-games snapshot. */
	public static final String SAVE_FILE_NAME	= "save.dat";
	public static final String SNAPSHOT_NAME	= "save";

	/** Sent to the game when a cloud save or load fails, as G.failGoogleLogin does. */
	public static final int GOOGLE_SAVE_LOAD_FAIL = -100;

	/**
	 * Static so other classes can post to it; it is null until the first onCreate and replaced by
	 * each later one.
	 */
	public static Handler m_NativeHandler;

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );

		// Bound to the main looper explicitly, so messages sent from the game's own thread still
		// run where views, dialogs and ads may be touched.
		m_NativeHandler = new Handler( Looper.getMainLooper() ) {
			@Override
			public void handleMessage( Message msg )
			{
				onNativeMessage( msg );
			}
		};

		// Set before the other setup calls; ResourcesManager reads its display data through
		// AppManager.GetMainContext.
		AppManager.SetMainContext( this );
		AppManager.DeviceInfoSet();
		AppManager.onRequestPermission();

		GooglePlayGameService.onCreate( this, CLIENT_GAMES );
		// Test and log flags are false for all three ad types.
		InterstitialAds.GetInstance().onCreate( this, ADMOB_INTERSTITIAL_KEY, false, false );
		VideoAds.GetInstance().onCreate( this, ADMOB_VIDEO_KEY, false, false );
		BannerAds.GetInstance().onCreate( this, ADMOB_BANNER_KEY, false, false );
		AppSet.GetInstance().onCreate( this );
	}

	private void onNativeMessage( Message msg )
	{
		// A code with no case falls through and is ignored.
		switch ( msg.what )
		{
		case G.HANDLER_CALLVIBRATE:				G._Vibrate( msg ); break;
		case G.HANDLER_CALLSHOWTOAST:			G._ShowToast( msg ); break;
		case G.HANDLER_CALLMARKETBROWSER:		G._CallMarketBrowser(); break;
		case G.HANDLER_CALLMOREPAGE:			G._CallMorePage(); break;
		case G.HANDLER_CALLURLBROWSER:			G._CallUrlBrowser( msg ); break;
		case G.HANDLER_PRIVACYPAGE:				G._CallPrivacy(); break;
		case G.HANDLER_APPSHARE:				G._CallAppShare(); break;
		case G.HANDLER_APPSHARE_IMAGE:			G._CallAppShareWithImage( msg ); break;
		case G.HANDLER_APPSHARE_STRING:			G._CallAppShareWithString( msg ); break;
		case G.HANDLER_CALL_NOTICE:				G._CallNotice(); break;
		case G.HANDLER_AD_LOAD_FULL:			G._LoadADFront(); break;
		case G.HANDLER_AD_SHOW_FULL:
			InterstitialAds.GetInstance().ShowAD( new InterstitalAdsListener() {
				@Override
				public void onClosed()
				{
					// Posted, so the ad is released before the next one is requested.
					G.LoadADFront();
				}
			} );
			break;
		case G.HANDLER_AD_LOAD_VIDEO:			VideoAds.GetInstance().LoadVideoAD(); break;
		case G.HANDLER_AD_SHOW_VIDEO:
			// msg.obj must be a boxed Integer: another type throws ClassCastException and null
			// throws NullPointerException on unboxing.
			final int iZone = (Integer) msg.obj;
			int iResult = VideoAds.GetInstance().Play( iZone, new VideoAdsListener() {
				@Override
				public void onVideoView( boolean bReward )
				{
					// The zone doubles as the reward result: with zone 3, a rewarded view sends 3
					// and an unrewarded close sends -1.
					G.nativeOnSendIntValue( bReward ? iZone : -1 );
				}
			} );
			// A non-zero code from Play means no video started, and the game gets -1 at once;
			// AdsTest expects 100 when there is no network.
			if ( iResult != 0 ) G.nativeOnSendIntValue( -1 );
			break;
		case G.HANDLER_AD_BANNER_SHOW:			G._ShowBannerAd(); break;
		case G.HANDLER_AD_BANNER_HIDE:			G._HideBannerAd(); break;
		case G.HANDLER_AD_BANNER_MID_SHOW:		G._ShowBannerMidAd(); break;
		case G.HANDLER_AD_BANNER_MID_HIDE:		G._HideBannerMidAd(); break;
		case G.HANDLER_GOOGLE_LOGIN:			G._GoogleLogin(); break;
		case G.HANDLER_GOOGLE_LOGOUT:			G._GoogleLogOut(); break;
		case G.HANDLER_CALLLEADERBOARD:			G._CallLeaderBoard( msg ); break;
		case G.HANDLER_SENDLEADERBOARD:			G._SendLeaderBoard( msg ); break;
		case G.HANDLER_CALLACHIEVEMENT:			G._CallAchievement(); break;
		case G.HANDLER_SENDACHIEVEMENT:			G._SendAchievement( msg ); break;
		case G.HANDLER_GOOGLESAVE:				G._googleSave(); break;
		case G.HANDLER_GOOGLELOAD:				G._googleLoad(); break;
		case G.HANDLER_CALL_CROSS_POP:			G._CallCrossPop(); break;
		}
	}

	@Override
	public void onSignInSucceeded()
	{
		G.successGoogleLogin();
	}

	@Override
	public void onSignInFailed()
	{
		G.failGoogleLogin();
	}

	/**
	 * Writes the game's save file to the saved-games snapshot, created when missing.
	 */
	public void GoogleGamesSave()
	{
		// Read before the open so the whole file is captured in data; a null result is sent as a
		// failure without opening anything.
		final byte[] data = U.GetInstance().LoadFile( SAVE_FILE_NAME );
		if ( data == null ) {
			G.nativeOnSendIntValue( GOOGLE_SAVE_LOAD_FAIL );
			return;
		}

		// The third argument true lets the open create the snapshot; the callback runs once the
		// open returns a result.
		Games.Snapshots.open( getApiClient(), SNAPSHOT_NAME, true ).setResultCallback( new ResultCallback<Snapshots.OpenSnapshotResult>() {
			@Override
			public void onResult( Snapshots.OpenSnapshotResult result )
			{
				// Any status other than STATUS_OK, a snapshot conflict included, is treated as
				// failure.
				if ( result.getStatus().getStatusCode() != GamesStatusCodes.STATUS_OK ) {
					G.nativeOnSendIntValue( GOOGLE_SAVE_LOAD_FAIL );
					return;
				}
				Snapshot snapshot = result.getSnapshot();
				// writeBytes replaces the snapshot's contents with the whole file.
				snapshot.getSnapshotContents().writeBytes( data );
				// Nothing is sent to the game after the commit; only the failure branches send a
				// value.
				Games.Snapshots.commitAndClose( getApiClient(), snapshot, SnapshotMetadataChange.EMPTY_CHANGE );
			}
		} );
	}

	/**
	 * Hands the snapshot's bytes to the game; a missing snapshot is a failure.
	 */
	public void GoogleGamesLoad()
	{
		Games.Snapshots.open( getApiClient(), SNAPSHOT_NAME, false ).setResultCallback( new ResultCallback<Snapshots.OpenSnapshotResult>() {
			@Override
			public void onResult( Snapshots.OpenSnapshotResult result )
			{
				if ( result.getStatus().getStatusCode() != GamesStatusCodes.STATUS_OK ) {
					G.nativeOnSendIntValue( GOOGLE_SAVE_LOAD_FAIL );
					return;
				}
				// readFully gives the whole content as one byte array, passed straight on.
				G.nativeCallLoadGoogle( result.getSnapshot().getSnapshotContents().readFully() );
			}
		} );
	}

	@Override
	public void onRequestPermissionsResult( int requestCode, String[] permissions, int[] grantResults )
	{
		super.onRequestPermissionsResult( requestCode, permissions, grantResults );
		// Both requested permissions must be granted; an empty result from a cancelled request or
		// a partial grant leaves permissionCheck as it was.
		if ( requestCode == AppManager.REQUEST_EXTERNAL_STORAGE_CODE && grantResults.length == 2
				&& grantResults[0] == PackageManager.PERMISSION_GRANTED
				&& grantResults[1] == PackageManager.PERMISSION_GRANTED ) {
			AppManager.permissionCheck = true;
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// AppManager's cleanup runs after the framework's own teardown in super.onDestroy.
		AppManager.Destroy();
	}
}
