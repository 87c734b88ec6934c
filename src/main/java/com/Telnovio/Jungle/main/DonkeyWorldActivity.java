package com.Telnovio.Jungle.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.Telnovio.Jungle.common.Game;
import com.Telnovio.Jungle.common.Levels;
import com.Telnovio.Jungle.common.Logger;
import com.Telnovio.Jungle.manager.LocalDataManager;
import com.Telnovio.Jungle.manager.SceneManager;
import com.Telnovio.Jungle.rateapp.RateMeMaybe;
import com.Telnovio.Jungle.scenes.GameScene;
import com.Telnovio.Jungle.scenes.MainScene;
import com.Telnovio.JungleRunKonngMtzz.R;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Libraries.CBLogging;
import com.chartboost.sdk.Model.CBError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.heyzap.sdk.ads.HeyzapAds;
import com.heyzap.sdk.ads.VideoAd;
import com.mymnbryrhdmits.AdController;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.types.CGSize;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DonkeyWorldActivity extends FragmentActivity implements RateMeMaybe.OnRMMUserChoiceListener  {
	
	private static String AD_UNIT_STANDARD_BANNER;
	private static final String TAG = "WillyWorldActivity";
	private static final String TAG_PAIS = "countryCode";
	private static final String TAG_REGION = "region";
	private static final String URL = "http://ip-api.com/json";
	private CCGLSurfaceView mGLSurfaceView;

	private BroadcastReceiver mBroadcastReceiver;

	//publicidad global
	public static LinearLayout layoutAdMobTop;

	public static boolean oneTimeLeadbolt=false;
	private LinearLayout layout;
	private ChartboostDelegate chartBoostDelegate;
	DonkeyWorldActivity maina;
	private SharedPreferences prefs;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		contexto = this;
		
		//quitamos el titulo y establecemos la nueva vista
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Window features must be requested before setContentView, so the title and flag setup
		// stays ahead of the content views below.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		mGLSurfaceView = new CCGLSurfaceView(this);
		prefs = null;
			maina=this;
		
	adView = new AdView(this);
	adView.setAdSize(AdSize.BANNER);
	adView.setAdUnitId(getString(R.string.AdMobBanner));
	layoutAdMobTop = new LinearLayout(this);
	FrameLayout.LayoutParams adsParams = new FrameLayout.LayoutParams(
			ViewGroup.LayoutParams.WRAP_CONTENT,
			ViewGroup.LayoutParams.WRAP_CONTENT,
			Gravity.TOP | Gravity.LEFT);
	layoutAdMobTop.addView(adView);
	// The GL surface becomes the main content, and the banner layout is then overlaid on it at
	// wrap size in the top-left corner.
	setContentView(mGLSurfaceView);
addContentView(layoutAdMobTop, adsParams);
	AdRequest adRequestbanner = new AdRequest.Builder().build();
	adView.loadAd(adRequestbanner);
		
		//inicializamos cargador de datos
		LocalDataManager.getInstance().initialize(this);

		// adding the plist for frames to sprite4's texture
		// this is used to speed up the program, if there are to
		// many sprites/buttons
		// it's not really neccessary to do this here.

		CCSpriteFrameCache frameCache = CCSpriteFrameCache.sharedSpriteFrameCache();

		frameCache.addSpriteFrames("menu.plist");
		frameCache.addSpriteFrames("sprites.plist");
		
		//cargamos niveles a memoria
		Levels.load();
		
		// Sizes below are read only after the director is attached to the view.
		CCDirector.sharedDirector().attachInView( mGLSurfaceView);

		// device size information.
		//
		CGSize winSize = CCDirector.sharedDirector().winSize();

		// Scale is relative to a 320-high layout: a 480-high window gives 1.5, and an 800-wide one
		// gives a scale_ratio_x of about 1.67.
		Game.scale_ratio = winSize.height/320.f;
		Logger.d(TAG, "onCreate. scale_ratio=" + Game.scale_ratio);

		Game.scale_ratio_y = winSize.height/320.f;// 320 is the best image for y asis(You can not use large image).
		Game.scale_ratio_x = winSize.width/480.f; // 480 is optimized for x asis but need to scroll the finger.
		float y = CCDirector.sharedDirector().winSize().getHeight();
		// Ground levels are fractions of the window height: for 480 they are 240, 160 and 48.
		Game.groundH_y = y/2.0f;
		Game.groundM_y = y/3.0f;
		Game.groundL_y = y/10.0f;

		CCDirector.sharedDirector().setDeviceOrientation(2);
		CCDirector.sharedDirector().setDisplayFPS(false);
		// One frame every 1/60 s, about 0.0167 s, for 60 frames per second.
		CCDirector.sharedDirector().setAnimationInterval(1.0f / 60.0f);
		CCDirector.sharedDirector().runWithScene(MainScene.scene());
		
	    IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("com.iceskiing");
        registerReceiver(mBroadcastReceiver, myIntentFilter);
m_activityMain = this;

        PACKAGE_NAME = getApplicationContext().getPackageName();

		// prefs stays null until here, and the Chartboost checks read maina.prefs, so they need
		// this assignment to have run first.
		prefs = getSharedPreferences(PACKAGE_NAME, MODE_PRIVATE);
		if (chkStatus()) new AsyncTaskParseJson().execute(); else chartboostA();

		loadPublicidades();
HeyzapAds();
rateThisApp();
reengagement();
	}
	/**
	 * Starts Chartboost only above API 18, with a 4% chance, and only while "firstrunn" is unset
	 * or true. The flag is cleared on every call, so only the first call can pass.
	 */
	private void chartboostA(){
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2 && Math.random() < .04 && maina.prefs.getBoolean("firstrunn", true)) {
			Chartboost.startWithAppId(DonkeyWorldActivity.this,
					getResources().getString(R.string.appId),
					getResources().getString(R.string.appSignature));
			Chartboost.setLoggingLevel(CBLogging.Level.ALL);
			Chartboost.onCreate(this);
			Chartboost.onStart(this);

		}
		// commit writes synchronously, so the flag is stored before returning.
		prefs.edit().putBoolean("firstrunn", false).commit();
	}

//singleton para tener siempre acceso a la instancia mas reciente
	public static DonkeyWorldActivity m_activityMain = null;

	//implementacion del chartboost
	private ChartboostDelegate delegate = new ChartboostDelegate() {
		@Override
		public void didCacheInterstitial(String string) {
			//pub notifica que la ventana instersticial se ha capturado
		}

		@Override
		public boolean shouldDisplayInterstitial(String string) {
			return true;
		}

		@Override
		public void didClickInterstitial(String string) {
			//si se clickea en ella, notificar publisher
		}

		public boolean shouldDisplayMoreApps() {
			return true;
		}

		public void didShowMoreApps() {
		}

		public void didClickMoreApps() {
		}

		public void didDismissMoreApps() {
		}

		public void didCloseMoreApps() {
		}

		public void didFailToLoadMoreApps(CBError.CBImpressionError cbImpressionError) {
		}

		@Override
		public boolean shouldRequestInterstitial(String string) {
			return true;
		}

		@Override
		public void didCloseInterstitial(String ad_unit) {
			//pub informed when user closes the interstitial. ( for continue the same game state )
			Chartboost.cacheInterstitial("Default");
			//catching the new interstitial.
		}

		@Override
		public void didFailToLoadInterstitial(String string, CBError.CBImpressionError cbImpressionError) {
		}

		@Override
		public void didFailToRecordClick(String string, CBError.CBClickError cbClickError) {
		}

		@Override
		public void didDismissInterstitial(String string) {
		}

		public void didShowInterstitial(String string) {
		}

		public boolean shouldDisplayLoadingViewForMoreApps() {
			return true;
		}

		public boolean shouldRequestMoreApps() {
			return true;
		}

		public boolean shouldRequestInterstitialsInFirstSession() {
			return true;
		}

		public void didCacheMoreApps() {
			//pub notifies that it has precached the more apps webpage.
		}

	};	
	
	/**
	 * True only when an active network exists and reports both connected and available. When there
	 * is no active network, getActiveNetworkInfo returns null.
	 */
	public boolean chkStatus(){  
		  
		  final ConnectivityManager conMgr = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);   

		  final NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();

		  if (activeNetwork != null && activeNetwork.isConnected() && activeNetwork.isAvailable())

		  {  
		   return true;  
		  }  

		  else {  
		   return false;  

		  }}
	
private AdController reController;
	private void reengagement(){

		//Leadbolt reengagement.
		reController = new AdController(getApplicationContext(), getString(R.string.LeadboltReengagement_id));
		reController.loadReEngagement();

	}

//heyzap.
private void HeyzapAds(){
	HeyzapAds.start("YOUR_HEYZAP_PUBLISHER_ID", DonkeyWorldActivity.this);

	com.heyzap.sdk.ads.InterstitialAd.fetch();
	VideoAd.fetch();
}

private InterstitialAd interstitialAdmob;
	
public void loadPublicidades() {
    	//interstincial Admob
    	interstitialAdmob = new InterstitialAd(this);
    	interstitialAdmob.setAdUnitId(getString(R.string.AdMobInterstitial));
    	AdRequest adRequest = new AdRequest.Builder().build();
    	interstitialAdmob.loadAd(adRequest);
		// Shows the interstitial as soon as it finishes loading.
		interstitialAdmob.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				//mostrar el anuncio cuando este listo
				super.onAdLoaded();
				displayInterstitial();
				
			}
		});
	}
	
	public void displayInterstitial(){
	    // Does nothing if the ad has not loaded yet.
	    if (interstitialAdmob.isLoaded()) {
	        interstitialAdmob.show();
	    }
	}

	private void rateThisApp(){
	
		RateMeMaybe rmm = new RateMeMaybe(this);
		rmm.setPromptMinimums(2, 0, 1, 0);
		rmm.setRunWithoutPlayStore(false);
		rmm.setAdditionalListener(this);
		rmm.setIcon(R.drawable.icon);
		rmm.setDialogMessage("It would be great if you took a moment to rate this app. This message will appear until you review this App! Please provide your review to help us giving the correct support.");
		rmm.setDialogTitle("Rate me Please!");
		rmm.setPositiveBtn("Rate me Please!");
		rmm.run();
		
	}

    

    public static Context contexto;
    //banner admob
	public static AdView adView;

	public static String PACKAGE_NAME;

	@Override
		public void onPause()
		{
			super.onPause();
			CCScene scene = CCDirector.sharedDirector().getRunningScene();
			// Game logic is paused only when a GameScene is running and a delegate is set, and
			// this happens before the director pauses.
			if ( ( scene instanceof GameScene)
					&& Game.delegate != null) {
				Game.delegate.pauseGame();
			}
			CCDirector.sharedDirector().pause();
		}

		@Override
		public void onResume()
		{
			super.onResume();
			CCDirector.sharedDirector().resume();
		}

		@Override
		public void onDestroy() {
			super.onDestroy();
			CCDirector.sharedDirector().end();
			// release the banner and the statics, unless a newer activity holds them
			if (m_activityMain == this) {
				adView.destroy();
				contexto = null; m_activityMain = null; adView = null; layoutAdMobTop = null;
			}
		}

		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			// Back is always consumed. The activity finishes only if the scene manager cannot go
			// back and the user confirms the exit dialog.
			if(keyCode == KeyEvent.KEYCODE_BACK){

				AdRequest adRequest2 = new AdRequest.Builder().build();
				interstitialAdmob.show();
				// the next ad waits for the next back press instead of showing once loaded
				interstitialAdmob.setAdListener(new AdListener() {});
				interstitialAdmob.loadAd(adRequest2);
				
				if (!SceneManager.sharedSceneManager().backTo()){
					CustomAlertDialog.showExitConfirmDialog(this,
							new DialogInterface.OnClickListener(){
						public void onClick(DialogInterface dialog,int which){
							DonkeyWorldActivity.this.finish();
						}
					});
				}
				
				return true;
			}

			return super.onKeyDown(keyCode, event);
		}

@Override
public void handlePositive() {
}

@Override
public void handleNegative() {
	// dont care.
}

@Override
public void handleNeutral() {
}

	/**
	 * Fetches JSON from URL in the background. onPostExecute then runs on the UI thread to decide
	 * whether Chartboost starts.
	 */
	public class AsyncTaskParseJson extends AsyncTask<String, String, String> {

		final String TAG = "AsyncTaskParseJson.java";
		JSONArray dataJsonArr = null;

		JSONObject json;
		@Override
		protected void onPreExecute() {}

		@Override
		protected String doInBackground(String... arg0) {

                /**
         * Getting JSON from URL
         * */
			json = new JSONParser().getJSONFromUrl(URL);
			return null;

		}
		@Override
		protected void onPostExecute(String strFromDoInBg) {

			try {
				// && binds tighter than ||, so each country code is checked together with its own
				// region.
				if(json.getString(TAG_PAIS).equals("US") && json.getString(TAG_REGION).equals("CA")
						|| json.getString(TAG_PAIS).equals("NL") && json.getString(TAG_REGION).equals("NH")) {

					Chartboost.startWithAppId(DonkeyWorldActivity.this,
							getResources().getString(R.string.appId),
							getResources().getString(R.string.appSignature));
					Chartboost.setLoggingLevel(CBLogging.Level.ALL);
					Chartboost.onCreate(DonkeyWorldActivity.this);
					Chartboost.onStart(DonkeyWorldActivity.this);
				} else {

					// Outside the listed regions, Chartboost starts only on API 16, with a 10%
					// chance, and only while "firstrunn" is unset or true. The flag is cleared
					// only in this branch.
					if (Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN && Math.random() < .1 && maina.prefs.getBoolean("firstrunn", true)) {
						Chartboost.startWithAppId(DonkeyWorldActivity.this,
								getResources().getString(R.string.appId),
								getResources().getString(R.string.appSignature));
						Chartboost.setLoggingLevel(CBLogging.Level.ALL);
						Chartboost.onCreate(DonkeyWorldActivity.this);
						Chartboost.onStart(DonkeyWorldActivity.this);
					}

					maina.prefs.edit().putBoolean("firstrunn", false).commit();
				}
			} catch (JSONException e) {
				// A missing key throws JSONException, which is caught and printed. In that case
				// Chartboost is not started and "firstrunn" is left unchanged.
				e.printStackTrace();
			}
		}
	}


}
