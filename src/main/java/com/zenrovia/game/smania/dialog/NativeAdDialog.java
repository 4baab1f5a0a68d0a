/*
 * Shows a two-button confirmation dialog that either closes the app or leaves play for screen 5,
 * with a native ad placed under the text. MakeTowBtnDialog only posts a message, and the
 * main-looper handler then builds a TwoBtnDialog and shows it, so the dialog is always created on
 * the UI thread. The dialog borrows one shared AppLovin ad view from Applet.netManager.adControl
 * and falls back to the Google template when that view or its container is missing. ResetView
 * detaches the shared view on create and on stop so that a later dialog can attach it again.
 */
package com.zenrovia.game.smania.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.zenrovia.game.smania.Applet;
import com.zenrovia.game.smania.R;
import com.zenrovia.game.smania.cdata.Sound;
import com.zenrovia.game.smania.game.Game_Popup;
import com.zenrovia.game.smania.game.LanguageGlobal;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.nativead.NativeAd;

public class NativeAdDialog{

	public static final int TYPE_BTN_TWO = 0;
	public static final int TYPE_BTN_OK = 1;
	
	public static final int KIND_EXIT = 0;
	public static final int KIND_GOMENU = 1;
	
	/**
	 * Bound to the main looper, so the dialog is constructed and shown on the UI thread whichever
	 * thread sent the message. The dialog kind travels in arg1.
	 */
	private Handler mUiHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case TYPE_BTN_TWO:
				final TwoBtnDialog dlg = new TwoBtnDialog(msg.arg1);
				dlg.ShowDialog();
				break;
			case TYPE_BTN_OK:
			}
		}
	};
	

	/**
	 * Only queues the request and returns before anything is shown. The kind should be KIND_EXIT
	 * or KIND_GOMENU.
	 */
	public void MakeTowBtnDialog(int kind)
	{
    	Message msg = mUiHandler.obtainMessage();
		msg.what = TYPE_BTN_TWO;
		msg.arg1 = kind;
		mUiHandler.sendMessage(msg);
	}

    public class TwoBtnDialog extends Dialog {

    	/**
    	 * Any value other than KIND_EXIT or KIND_GOMENU leaves the layout's own texts in place,
    	 * and the yes button then only dismisses.
    	 */
    	public int dialogType;
    	
        public TwoBtnDialog(int type) {            
        	// Uses Applet.mainApp as the context, so it must be set before the first dialog is
        	// requested.
        	super(Applet.mainApp);
        	dialogType = type;
        }
        
        @Override
        protected void onStop() {
        	super.onStop();
        	// Releases the shared AppLovin view from this dialog's container when the dialog
        	// stops, so the next dialog can add it to its own layout.
        	ResetView();
        }
        
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.exit_dialog);
            Button yes_btn = (Button)findViewById(R.id.exit_btn_yes);
            Button no_btn = (Button)findViewById(R.id.exit_btn_no);
            TextView main_text = (TextView)findViewById(R.id.exit_text_title);
            TextView sub_text = (TextView)findViewById(R.id.exit_text_content);
            
            // The go-menu variant leaves the title empty and reuses Game_Popup.warnString[1], so
            // warnString must be loaded before this dialog is created.
            if (dialogType == KIND_EXIT)
            {
	            main_text.setText(LanguageGlobal.STR_SRC_NET[10]);
	            sub_text.setText(LanguageGlobal.STR_SRC_NET[11]);
	    		yes_btn.setText(LanguageGlobal.STR_SRC_WORD[30]);
	    		no_btn.setText(LanguageGlobal.STR_SRC_WORD[29]);
            }
            else if (dialogType == KIND_GOMENU)
            {
	            main_text.setText("");
	            sub_text.setText(Game_Popup.warnString[1]);
	    		yes_btn.setText(LanguageGlobal.STR_SRC_WORD[30]);
	    		no_btn.setText(LanguageGlobal.STR_SRC_WORD[29]);
            }
            
    		yes_btn.setOnClickListener(new View.OnClickListener() {
    			@Override
    			public void onClick(View v) {
    				if (dialogType == KIND_EXIT) Applet.postCloseApplet();
    				else if (dialogType == KIND_GOMENU)
    				{
                        // Tears down the running game before switching screens. It reports the
                        // stage end to the ad control, finishes play, clears every canvas, then
                        // pushes screen 5 with a black effect and sound. This is close to warnKind
                        // 1 in Game_Popup.inputProcess.
                        Applet.netManager.adControl.StageClear();
                        Applet.GamePlayFinish();            	
                		Applet.popCanvasStackAll();	// 모든 캔버스 제거. 
                		Applet.postScreenPush(5,0,1,0);              
                		Applet.AddEffectList(0,0, 0, 1, 0xff000000, 0);
    					Sound.SetEf(4,0);
    				}
    				dismiss();
    			}
    		});
    		
    		no_btn.setOnClickListener(new View.OnClickListener() {
    			@Override
    			public void onClick(View v) {
    				dismiss();
    			}
    		});
    		
            // Runs before attaching, because the shared ad view may still sit in an earlier
            // dialog's container. Android's addView throws if the child already has a parent.
            ResetView();
            
            // max lovin native ad, google native ad as fallback
            FrameLayout nativeLayout = (FrameLayout)findViewById(R.id.exit_ads_lovin);        	
            MaxNativeAdView nativeAd = Applet.netManager.adControl.GetNativeLovinAds();
            // When the container or the AppLovin view is missing, the Google template is used
            // instead. If neither ad is available, the template stays GONE as ResetView left it.
            if (nativeLayout != null && nativeAd != null)
            {
            	nativeLayout.addView(nativeAd);
            	nativeAd.setVisibility(View.VISIBLE);
            }
            else
            {
	            NativeAd googleNativeAd = Applet.netManager.adControl.GetNativeGoogleAds();
                TemplateView template = (TemplateView)findViewById(R.id.exit_ads_template);
                if (googleNativeAd != null && template != null)
                {
                	template.setVisibility(View.VISIBLE);
        			template.setNativeAd(googleNativeAd);
                }
            }
        }
        
        public void ShowDialog()
        {
        	this.show();
            // Applied after show(), once the content exists, so the dialog spans the full width
            // and wraps its height.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }        
        public void ResetView()
        {
            // Hides the Google template, empties the AppLovin container, and removes the shared
            // AppLovin view from whichever parent still holds it.
            TemplateView template = (TemplateView)findViewById(R.id.exit_ads_template);
            if (template != null)
            {
            	template.setVisibility(View.GONE);
            }
            FrameLayout nativeLayout = (FrameLayout)findViewById(R.id.exit_ads_lovin);
            if (nativeLayout != null)
            {
            	nativeLayout.removeAllViews();
                MaxNativeAdView nativeAd = Applet.netManager.adControl.GetNativeLovinAds();
                if(nativeAd != null) {
	                ViewGroup nativeAdParent = (ViewGroup)nativeAd.getParent();
	                if (nativeAdParent != null)
	                {
			        	nativeAdParent.removeView(nativeAd);
	                }
                }
            }        	
        }

    }
	

}
