package com.AlmeVex.omHamburgNew;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Activity holding a single interstitial ad: it requests one, and shows it as soon as it is loaded
 * while mShowInterstitialAd is 1.
 */
public class gameIAct extends Cocos2dxActivity {

    private static final int                ADS_STATUS_INIT =                       -1 ;
    private static final int                ADS_STATUS_onAdFailedToLoad =           0 ;
    private static final int                ADS_STATUS_onAdLoaded =                 1 ;
    private static final int                ADS_STATUS_onAdStartShowing =           2 ;
    private static final int                ADS_STATUS_onAdOpened =                 10 ;
    private static final int                ADS_STATUS_onAdClosed =                 20;
    private static final int                ADS_STATUS_onAdLeftApplication =        30;
    
    //Admob interstitial
    private Object                          adsLockObj = new Object();
    
	/**
	 * Each instance holds its own ad, bound to it; it is created on the first request and then reused.
	 */
	private InterstitialAd                  interstitialAd;
    protected int                           mAdsCurrentlyStatus = ADS_STATUS_INIT;
    protected long                          mPauseMs = 0;
    protected long                    		mTmpMs = 0;
    protected long                    		mAdsRequest = 0;
    
    private String                          myAdmobInterstitialid = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	
	
	
	protected class gameAdmobIAdLister extends AdListener{
	    
	    private Context mContext;
	    
		
		/**
		 * Every new request creates a new listener, so this resets the status to INIT even when an
		 * ad was already loaded.
		 */
		public gameAdmobIAdLister(Context context){
			
			super();
			mContext = context;
			
			//Init
			mAdsCurrentlyStatus = ADS_STATUS_INIT;
		}

        
        
        @Override
        public void onAdLoaded() {
        	// Code to be executed when an ad finishes loading.
        	
        	
        	//Admob has loaded.
        	mAdsCurrentlyStatus = ADS_STATUS_onAdLoaded;
        	
        	//Clear ads request.
        	mAdsRequest = 0;
        	
        	//If Game in Showing Activity
        	callShowAdsIAction();
        	
        }

        
        
        @Override
        public void onAdFailedToLoad(int errorCode) {
        	// Code to be executed when an ad request fails.
        	
        	
        	//Set ads error.
        	mAdsCurrentlyStatus = ADS_STATUS_onAdFailedToLoad;
        	
        	// Retries while mAdsRequest is at most 3. It goes up before every load, so the first
        	// request plus three retries make 4 loads. It only drops back to 0 on a successful
        	// load, so no later failure retries until one succeeds.
        	if(mAdsRequest<=3){
        		
        		//Send admob Requests
        		createAdmobInterstitialAdAndSendRequest();
        	
        	}
        	
        	
        	
        }

        
        
        @Override
        public void onAdOpened() {
        	// Code to be executed when an ad opens an overlay that
        	// covers the screen.
        	
        	
        	//Admob is on Showing.
        	mAdsCurrentlyStatus = ADS_STATUS_onAdOpened;
        
        }

        
        
        @Override
        public void onAdClosed() {
        	// Code to be executed when the user is about to return
        	// to the app after tapping on an ad.
        	
        	
        	//Admob is closed.
        	mAdsCurrentlyStatus = ADS_STATUS_onAdClosed;
        	
        }

        
        
        @Override
        public void onAdLeftApplication() {
        	// Code to be executed when the user has left the app.
        	
        	
        	//Click ads is left.
        	mAdsCurrentlyStatus = ADS_STATUS_onAdLeftApplication;
        }
	}
	

	
	//Create Admob Interstital Ads
	protected void addAdmobInterstitialAd(){
	
		// Create the interstitial.
	    interstitialAd = new InterstitialAd(this);
	    interstitialAd.setAdUnitId(myAdmobInterstitialid);
	
	
	}
	
	
    
	// Create send iad data.
	protected void createAdmobInterstitialAdAndSendRequest(){
		//Create the interstital we donot have.
		if(interstitialAd == null)
			addAdmobInterstitialAd();
		
	    // Create an ad request.
	    AdRequest adRequest = new AdRequest.Builder().build();
	    
	    // Begin loading your interstitial.
	    interstitialAd.setAdListener(new gameAdmobIAdLister(this));
	    
	    //Start Ads Requests times.
	    mAdsRequest++;
	    interstitialAd.loadAd(adRequest);
	    
	}
	
	
	
	//Check if show interstitial
	public int mShowInterstitialAd = 1;
	private void callShowAdsIAction(){
		synchronized(adsLockObj){
			if(mAdsCurrentlyStatus==ADS_STATUS_onAdLoaded && interstitialAd!=null && mShowInterstitialAd==1){
			
				//Show Admon.
				interstitialAd.show();
				// Moving off onAdLoaded keeps the same ad from being shown again by a later resume
				// or flag change.
				mAdsCurrentlyStatus = ADS_STATUS_onAdStartShowing;
			}
		}
	}
	
	//Set Interstitial Flag
	protected void setShowInterstitialAd(Boolean mOn){
		// mOn is unboxed here, so a null argument throws NullPointerException.
		if(mOn == true){
			mShowInterstitialAd = 1;
		}else{
			mShowInterstitialAd = 0;
		}
		
		callShowAdsIAction();
	}


	
	//Random & Start SmartWall Ads Admob ad if Needed(10%).
	private void randomStartSmartWallAdAdmob() {
		
		// The random value is 0 to 19; below 2 is 2 of 20 cases, 10%.
		if((int)((Math.random() * 20))<2){//10% Start Ads.
			
			//Send admob Requests
    		createAdmobInterstitialAdAndSendRequest();
		}
	}
	
	//Random & Start SmartWall Ads Admob.
	protected void randomStartSmartWallAd() {
		
		//Admob
		randomStartSmartWallAdAdmob(); //internal 10%.
	}
	
	//Random & Start SmartWall Ads Admob 2%.
	protected void randomStartSmartWallAdMin() {
		
		//Admob
		if((int)(Math.random()*10)<2)//20%
			randomStartSmartWallAdAdmob(); //internal 10%.
	}
	
	
	//Launch Interstitial Ad.
	protected void initInterstitialAds(){
		//Create & Send requests to Admob
		createAdmobInterstitialAdAndSendRequest();
	}

    
	
	@Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        //Init Ads time.
        mPauseMs = System.currentTimeMillis();
        
        
    }
	
	
	
	@Override
	protected void onPause() {
		super.onPause();
		
		mPauseMs = System.currentTimeMillis();
	}

	
	
	@Override
	protected void onResume() {
		//Check Ads staus.
		mTmpMs = System.currentTimeMillis();
		// A loaded ad that has not been shown yet is shown on resume. Otherwise a new request is
		// sent only when more than 600000 ms (10 minutes) have passed since the last pause or
		// resume.
		if(mAdsCurrentlyStatus==ADS_STATUS_onAdLoaded && interstitialAd!=null){
			//showAdsI
			callShowAdsIAction();
			mPauseMs = mTmpMs;
			super.onResume();
		}else{
			//time default = 10min
			if((mTmpMs-mPauseMs)>600000){
				createAdmobInterstitialAdAndSendRequest();
			}
			mPauseMs = mTmpMs;
			super.onResume();
		}
	} 
  
	
	
}
