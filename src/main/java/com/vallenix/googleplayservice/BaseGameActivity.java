package com.vallenix.googleplayservice;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

/**
 * An activity that holds the Play Games client and reports the outcome of each sign-in.
 */
public abstract class BaseGameActivity extends Activity
		implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

	/**
	 * Bit flag for SetGameHelper's mask. No other bit adds an API.
	 */
	public static final int CLIENT_GAMES = 0x01;

	GoogleApiClient m_ApiClient;

	/**
	 * Builds the client with the APIs of the clients in the mask. It is not connected until
	 * beginUserInitiatedSignIn.
	 */
	public void SetGameHelper( int clientMask )
	{
		// This activity takes both the connection callbacks and the failure callback.
		GoogleApiClient.Builder builder = new GoogleApiClient.Builder( this, this, this );
		// Without this bit the client is built with no Games API.
		if ( ( clientMask & CLIENT_GAMES ) != 0 )
			builder.addApi( Games.API );
		m_ApiClient = builder.build();
	}

	public void beginUserInitiatedSignIn()
	{
		// SetGameHelper must have run first. The outcome arrives later through onConnected or
		// onConnectionFailed.
		m_ApiClient.connect();
	}

	public void signOut()
	{
		// Disconnecting calls neither onSignInSucceeded nor onSignInFailed.
		m_ApiClient.disconnect();
	}

	public boolean isSignedIn()
	{
		return m_ApiClient.isConnected();
	}

	public GoogleApiClient getApiClient()
	{
		return m_ApiClient;
	}

	public abstract void onSignInSucceeded();

	public abstract void onSignInFailed();

	@Override
	public void onConnected( Bundle connectionHint )
	{
		onSignInSucceeded();
	}

	@Override
	public void onConnectionFailed( ConnectionResult result )
	{
		onSignInFailed();
	}
}
