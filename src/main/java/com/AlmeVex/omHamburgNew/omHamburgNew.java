/*
 * Runs the game's Cocos2d-x activity: it loads the native "game" library, starts an interstitial
 * ad request on create, and turns status codes passed to the static callBackPlayerStatus into
 * messages for a Handler. The Handler then finishes the activity, opens a share chooser, or
 * re-enables ad showing with a small chance of a new request. onCreate must run before
 * callBackPlayerStatus, because the Handler it sends through is created there.
 */
package com.AlmeVex.omHamburgNew;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

public class omHamburgNew extends gameIAct {

	static {
        System.loadLibrary("game");
	}

	private static Handler handler = null;
	
	private static final int HANDLER_FINISH = 200;
	private static final int HANDLER_GOTO_LD_ALERT = 10;
	private static final int HANDLER_GOTO_LD_APPWALL = 11;
	private static final int HANDLER_GOTO_LD_INTERSTITIAL = 12;
	private static final int HANDLER_GOTO_OTHER = 2;
	private static final int HANDLER_GOTO_ADMOB = 1;
	private static final int HANDLER_SHARE = 1000;
	
	//create Handler
	private void createHandle(){
		
		
		handler = new Handler() {

			public void handleMessage(Message msg) {

				switch (msg.what) {
				case HANDLER_FINISH: {
					omHamburgNew.this.finish();
				}
					break;
				case HANDLER_GOTO_LD_INTERSTITIAL: {
					
					// randomStartSmartWallAdMin sends a request about 2% of the time: a 20% gate,
					// then its internal 10%.
					randomStartSmartWallAdMin();
					
					setShowInterstitialAd(true);
					}
					break;
					
				case HANDLER_SHARE: {
					
					shareOther();
					
				}
					break;
				case HANDLER_GOTO_OTHER: {

					// The flag is set first, so an ad that has already loaded is shown at once.
					setShowInterstitialAd(true);
					
					randomStartSmartWallAdMin();

				}
					break;
				default:
					break;
				}
			}

		};
		
		
	} 
	
	//Share other..
	private void shareOther(){
		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		sendIntent.putExtra(Intent.EXTRA_SUBJECT,
				"One of my favorite Android App:" + getString(R.string.app_name));
		sendIntent
				.putExtra(
						Intent.EXTRA_TEXT,
						"This is one of my favorite app download recently, I highly recommend it to you."
								+ "https://play.google.com/store/apps/details?id="
								+ getPackageName());
		startActivity(Intent.createChooser(sendIntent, getTitle()));
	}
	
	@Override 
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		
		//Load Admob Interstitial.
		initInterstitialAds();
		
		//Set Handler
		createHandle();
	}
	
	// Maps a status reported by the game to a handler message.
	private static void callBackPlayerStatus(int handlerStatus) {

		Message msg = new Message();
		// For example, 0 finishes the activity, 10 shares, and 5 falls through to
		// HANDLER_GOTO_OTHER.
		if(handlerStatus == 8)
			msg.what = HANDLER_GOTO_LD_APPWALL;
		else if(handlerStatus == 0){
			msg.what = HANDLER_FINISH;
		}else if(handlerStatus == 10){
			msg.what = HANDLER_SHARE;
		}else{
			msg.what = HANDLER_GOTO_OTHER;
		}
		
		handler.sendMessage(msg);
	}
	
}
