/*
 * Wraps a game activity in static calls for Google Play Games sign-in, leaderboards and
 * achievements, and for the Play in-app review flow. onCreate must run first, because the other
 * calls that use the activity read it from the shared static field. Most actions check sign-in and
 * then post the Games API call to the UI thread, so they return before the call has run.
 * LoadAchievements fills a shared buffer and flag when its result comes back. GetCurrentSteps and
 * GetCurrentUnlockState read that cache and return the caller's default until a load has
 * succeeded.
 */
package com.vallenix.googleplayservice;

import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.games.achievement.Achievements.LoadAchievementsResult;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

public class GooglePlayGameService {

	// onActivityResult 에서 사용할 요청 코드
	public final static int REQUEST_CODE_LEADERBOARD = 2548;
	/**
	 * The request codes 2548 to 2552 are kept distinct so that onActivityResult can tell which
	 * screen returned.
	 */
	public final static int REQUEST_CODE_ACHIEVEMENT = 2549;
	public final static int SHOW_INBOX   			= 2550;
	public final static int SEND_GIFT_CODE   		= 2551;
	public final static int SEND_WISH_CODE   		= 2552;
	
	// 업적을 읽어들일 버퍼와 읽어들였는지 체크하는 변수
	public static AchievementBuffer m_AchievementBuffer;
	/**
	 * Set true only after a successful load and reset to false when a reload starts, so the
	 * readers return their defaults while a load is in flight.
	 */
	public static boolean m_bAchievementBufferLoad = false;
	
	// 사용자의 닉네임을 저장할 변수
	public static String m_sPlayerName;
	
	// 액티비티 객체
	public static BaseGameActivity m_Activity;
	
	/**
	 * Stores the activity before anything else. If another method runs before this, m_Activity is
	 * null and isLogin throws a NullPointerException.
	 */
	public static void onCreate( final BaseGameActivity thisActivity, final int clientMaskValue )
	{
		m_Activity = thisActivity;
		thisActivity.SetGameHelper( clientMaskValue );
	}

	// Login 하는 처리
	public static void Login()
	{
		// Does nothing when already signed in. The sign-in itself starts on the UI thread.
		if ( isLogin() == false )
		{
			m_Activity.runOnUiThread( new Runnable()
			{
				@Override
				public void run()
				{
					m_Activity.beginUserInitiatedSignIn();
				}
			} );
		}
	}

	// Logout 하는 처리
	public static void LogOut()
	{
		// Only signs out when signed in, so calling it twice in a row posts one sign-out.
		if ( isLogin() == true )
		{
			m_Activity.runOnUiThread( new Runnable()
			{
				@Override
				public void run()
				{
					m_Activity.signOut();
				}
			} );
		}
	}

	// 로그인 여부 리턴
	public static boolean isLogin()
	{
		return m_Activity.isSignedIn();
	}
	
	// Google API 클라이언트 리턴
	public static GoogleApiClient GetClient() 
	{
		return m_Activity.getApiClient();
	}

	// 리더 보드에 점수를 등록하는 처리
	public static boolean RegisterLeaderBoardScore( final String leaderboardid, final long score )
	{
		// A true result means only that the submit was posted to the UI thread. An exception
		// inside it is printed and never reaches the caller.
		if ( isLogin() == true )
		{
			m_Activity.runOnUiThread( new Runnable()
			{
				@Override
				public void run()
				{
					try
					{
						Games.Leaderboards.submitScore( m_Activity.getApiClient(), leaderboardid, score );
					}
					catch ( Exception e )
					{
						e.printStackTrace();
					}
				}
			} );

			return true;
		}
		else
		{
			return false;
		}
	}

	// 업적을 달성하는 처리
	public static boolean RegisterAchievementUnlock( final String achievementid )
	{
		if ( isLogin() == true )
		{
			m_Activity.runOnUiThread( new Runnable()
			{
				@Override
				public void run()
				{
					try
					{
						Games.Achievements.unlock( m_Activity.getApiClient(), achievementid );
					}
					catch ( Exception e )
					{
						e.printStackTrace();
					}
				}
			} );

			return true;
		}
		else
		{
			return false;
		}
	}

	// 업적을 차곡차곡 쌓아가는 처리
	public static boolean RegisterAchievementStep( final String achievementid, final int step )
	{
		// step is the amount added to the stored progress, not the new total. For example, step 3
		// on an achievement at 5 steps asks for 8.
		if ( isLogin() == true )
		{
			// 누적 업적인 경우
			m_Activity.runOnUiThread( new Runnable()
			{
				@Override
				public void run()
				{
					try
					{
						Games.Achievements.increment( m_Activity.getApiClient(), achievementid, step );
					}
					catch ( Exception e )
					{
						e.printStackTrace();
					}
				}
			} );

			return true;
		}
		else
		{
			return false;
		}
	}

	// 리더보드창 보여주기
	public static void ShowLeaderBoard()
	{
		if ( isLogin() == true )
		{
			m_Activity.runOnUiThread( new Runnable()
			{
				@Override
				public void run()
				{
					try
					{
						m_Activity
								.startActivityForResult(
										Games.Leaderboards.getAllLeaderboardsIntent( m_Activity.getApiClient() ),
										REQUEST_CODE_LEADERBOARD );
					}
					catch ( Exception e )
					{
						e.printStackTrace();
					}
				}
			} );
		}
	}

	/**
	 * Shows one leaderboard by id. It uses the same request code as the all-leaderboards screen,
	 * so both are handled alike on return.
	 */
	public static void ShowLeaderBoard( final String leaderboardid )
	{
		if ( isLogin() == true )
		{
			m_Activity.runOnUiThread( new Runnable()
			{
				@Override
				public void run()
				{
					try
					{
						m_Activity.startActivityForResult( Games.Leaderboards.getLeaderboardIntent(
								m_Activity.getApiClient(), leaderboardid ), REQUEST_CODE_LEADERBOARD );
					}
					catch ( Exception e )
					{
						e.printStackTrace();
					}
				}
			} );
		}
	}

	// 업적창 보여주기
	public static void ShowAchievement()
	{
		if ( isLogin() == true )
		{
			m_Activity.runOnUiThread( new Runnable()
			{
				@Override
				public void run()
				{
					try
					{
						m_Activity.startActivityForResult(
								Games.Achievements.getAchievementsIntent( m_Activity.getApiClient() ),
								REQUEST_CODE_ACHIEVEMENT );
					}
					catch ( Exception e )
					{
						e.printStackTrace();
					}
				}
			} );
		}
	}

	// 플레이어 닉네임 정보를 저장하는 처리
	public static void SetPlayerName()
	{
		if ( isLogin() == true )
		{
			m_Activity.runOnUiThread( new Runnable()
			{
				@Override
				public void run()
				{
					try
					{
						// The name is written later on the UI thread, so reading m_sPlayerName
						// right after SetPlayerName can still give the old value or null.
						m_sPlayerName = Games.Players.getCurrentPlayer( m_Activity.getApiClient() ).getDisplayName();
					}
					catch ( Exception e )
					{
						e.printStackTrace();
					}
				}
			} );
		}
	}

	// 업적 리스트를 읽어서 저장하는 처리
	public static void LoadAchievements( final CompleteListener listener )
	{
		if ( isLogin() == true)
		{
			m_Activity.runOnUiThread( new Runnable()
			{
				@Override
				public void run()
				{
					try
					{
						// Cleared before the load is requested, so a failed load leaves the flag
						// false and the getters fall back to their defaults.
						m_bAchievementBufferLoad = false;
						PendingResult<LoadAchievementsResult> rs = Games.Achievements.load( m_Activity.getApiClient(),
								true );
						rs.setResultCallback( new ResultCallback<LoadAchievementsResult>()
						{
							@Override
							public void onResult( final LoadAchievementsResult loadResult )
							{
								Status st = loadResult.getStatus();
								// On any status other than OK, the buffer and flag are left as
								// they are and the listener is not called.
								if ( st.getStatusCode() == GamesStatusCodes.STATUS_OK )
								{
									// The buffer of an earlier load is released before it is replaced.
									if ( m_AchievementBuffer != null ) m_AchievementBuffer.release();
									m_bAchievementBufferLoad = true;
									m_AchievementBuffer = loadResult.getAchievements();

									if ( listener != null )
									{
										listener.onComplete();
									}
								}
							}
						} );
					}
					catch ( Exception e )
					{
						e.printStackTrace();
					}
				}
			} );
		}
	}

	// 해당 업적 아이디로 현재 달성한 스텝을 리턴하는 처리
	public static int GetCurrentSteps( final String achievementid, int currStep )
	{
		// Returns the caller's value unchanged when nothing is loaded or the id is not found. For
		// example, GetCurrentSteps("a", 0) before any load gives 0, while a loaded incremental
		// achievement at 5 steps gives 5.
		if ( m_bAchievementBufferLoad == false )
			return currStep;

		if ( m_AchievementBuffer == null )
			return currStep;

		for ( Achievement ac : m_AchievementBuffer )
		{
			if ( ac.getAchievementId().equals( achievementid ) == true )
			{
				// A matching achievement that is not incremental only logs, and the caller's value
				// is returned.
				if ( ac.getType() == Achievement.TYPE_INCREMENTAL )
					currStep = ac.getCurrentSteps();
				else
					Log.d( "palways", "achievement id (" + achievementid + ") type error..." );

				// Ids are compared until the first match, so only that entry is used.
				break;
			}
		}

		return currStep;
	}

	// 해당 업적 아이디의 현재 달성 여부를 리턴하는 처리
	public static boolean GetCurrentUnlockState( final String achievementid, boolean currState )
	{
		if ( m_bAchievementBufferLoad == false )
			return currState;

		if ( m_AchievementBuffer == null )
			return currState;

		for ( Achievement ac : m_AchievementBuffer )
		{
			if ( ac.getAchievementId().equals( achievementid ) == true )
			{
				// Any state other than unlocked, such as revealed or hidden, gives false and
				// overrides the caller's value.
				if ( ac.getState() == Achievement.STATE_UNLOCKED )
					currState = true;
				else
					currState = false;

				break;
			}
		}

		return currState;
	}
	
	public static void ShowInBox()
	{
		if ( isLogin() == true )
		{
			m_Activity.runOnUiThread( new Runnable()
			{
				@Override
				public void run()
				{
				}
			} );
		}
	}
	

	public static void SendGift( final int day, final int itemtype, final int iconresid, final String description )
	{
		if ( isLogin() == true )
		{
			m_Activity.runOnUiThread( new Runnable()
			{
				@Override
				public void run()
				{
				}
			} );
		}
	}
	
	public static void SendWish( final int itemtype, final int iconresid, final String description )
	{
		if ( isLogin() == true )
		{
			m_Activity.runOnUiThread( new Runnable()
			{
				@Override
				public void run()
				{
				}
			} );
		}
	}

	/**
	 * Created on the first ShowInappReview and reused after that.
	 */
	static ReviewManager m_ReviewManager;

	public static void ShowInappReview()
	{
		if(m_ReviewManager == null){
			m_ReviewManager = ReviewManagerFactory.create(m_Activity);
		}
		// The review runs in two steps: this request yields a ReviewInfo, which is then passed to
		// launchReviewFlow. If the request fails, nothing is shown and nothing is reported.
		Task<ReviewInfo> request = m_ReviewManager.requestReviewFlow();
		request.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
			@Override
			public void onComplete(Task<ReviewInfo> task) {
				if (task.isSuccessful()) {
					// We can get the ReviewInfo object
					ReviewInfo reviewInfo = task.getResult();
					// Launching needs the same activity that onCreate stored. The sign-in state is
					// not checked on this path.
					Task<Void> flow = m_ReviewManager.launchReviewFlow(m_Activity, reviewInfo);
					flow.addOnCompleteListener(new OnCompleteListener<Void>() {
						@Override
						public void onComplete(Task<Void> task) {
							// The flow has finished; the result is only printed.
							System.out.println(task);
						}
					});
				}
			}
		});

	}

}
