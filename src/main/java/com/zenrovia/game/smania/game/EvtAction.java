/*
 * Runs short timed event effects stored in a GameEvtAction. Set fills the next of at most three
 * EvtActionPart slots and starts it in run state 1. Run is called per frame to advance every
 * slot's ticks and free slots as they finish. Draw paints the stage-clear animation and moves its
 * slot to state 3 when the animation completes. Kinds other than EVEACT_STAGE_CLEAR are freed
 * after three ticks; a stage-clear slot switches to state 2 after maxTick ticks.
 */
package com.zenrovia.game.smania.game;

import com.zenrovia.game.smania.Applet;
import com.zenrovia.game.smania.cdata.EvtActionPart;
import com.zenrovia.game.smania.cdata.GameEvtAction;
import com.zenrovia.game.smania.lib.AniContainer;
import com.zenrovia.game.smania.lib.Graph;
import com.zenrovia.game.smania.lib.KeyAniManager;
import com.zenrovia.game.smania.lib.PixelOp;

public class EvtAction {
	public final static int GAME_EVENT_MAXNUM	=	10;
	
	public final static int EVEACT_NONE			=	0;
	public final static int EVEACT_MAXNUMBER	=	4;
	public final static int EVEACT_STAGE_CLEAR	=	3;
	
	// ==============-----------------------------------------------------------------------------------------------
	// 이벤트효과 가동출력
	// ==============-----------------------------------------------------------------------------------------------
	public void Set(GameEvtAction evtD,int eventUser,int eventKind,int eventType,int id,
			int param1,int param2,int param3,int param4,int param5)
	{
		// At most three slots are used. A request made while eventCnt is 3 or more is dropped.
		if( evtD.eventCnt >= 3 ) return;
		// Releases images still held by the slot being reused, before its parameters are
		// overwritten.
		evtD.ImgRelease( evtD.eventCnt );
		EvtActionPart ep = evtD.eventPart[evtD.eventCnt];
		ep.mEventKind = eventKind;
		ep.mEventUser = eventUser;
		// Parameters shift by one field: eventType goes to mEventParam, id to _2, and param1 to
		// param5 into _3 to _7.
		ep.mEventParam = eventType;
		ep.mEventParam_2 = id;
		ep.mEventParam_3 = param1;
		ep.mEventParam_4 = param2;
		ep.mEventParam_5 = param3;
		ep.mEventParam_6 = param4;
		ep.mEventParam_7 = param5;
		ep.mTick = 0;
		ep.mStackTick = 0;
		evtD.ChangeRunState( evtD.eventCnt , 1);
		evtD.bAction = true;
		ep.bGamePause = false;
	
		// Stage clear lasts 65 ticks and restarts the shared Applet.aniStageClear from tick 0, so
		// Draw plays it from the beginning.
		if( eventKind == EVEACT_STAGE_CLEAR )
		{
			ep.skipOutTick = 65;
			ep.maxTick = 65;
			Applet.aniStageClear.tick = 0;
		}
		
		// eventCnt now points at the next unused slot.
		evtD.eventCnt++;
	}

	
	
	public void _ChangeRunState(GameEvtAction act, int id, int runState){}
	public void _ImgRelease(EvtActionPart ep){}
	
	
	public boolean InputKey(GameEvtAction evt,int key)
	{
		if( key == 0 ) return false;
		
		for( int i = 0 ; i < evt.eventCnt ; i++ )
		{
			if( evt.eventPart[i].runState == 2 ) continue;
			if( evt.eventPart[i].runState == 3 ) continue;
			if( evt.eventPart[i].runState == 1 ) continue;
				
			int kind = evt.eventPart[i].mEventKind;
		}
		return false;
	}
	
	
	/**
	 * Marks each slot not already in state 2 as exiting, so that Run frees it once its tick
	 * exceeds 5.
	 */
	public void _ForceExit(GameEvtAction evt)
	{
		for( int i = 0 ; i < evt.eventCnt ; i++ )
		{
			if( evt.eventPart[i].runState == 2 ) continue;
			
			int kind = evt.eventPart[i].mEventKind;
			evt.ChangeRunState(i, 2);
		}
	}
	
	
	public boolean CheckAutoProcess(GameEvtAction evt)
	{
		return true;
	}
	
	
	/**
	 * Returns true when at least one slot was freed during this call.
	 */
	public boolean Run(GameEvtAction evt)
	{
		boolean bAction = false;
		for( int i = 0 ; i < evt.eventCnt ; i++ )
		{
			EvtActionPart evp = evt.eventPart[i];
			evp.mTick++;
			evp.mStackTick++;
		
			if( evp.mEventKind == EVEACT_STAGE_CLEAR )
			{
				// With maxTick 65, the slot switches to state 2 on its 66th Run call.
				if(evp.mTick > evp.maxTick) {
					evt.ChangeRunState(i,2);
				}
			}
			else
			{
				// Other kinds are not drawn here and are freed on their fourth Run call, when
				// mTick reaches 4.
				if(evp.mTick > 3 ) {
					evt.Free(i);
					bAction = true;
				}
			}
			
			// State 3 is set by Draw when the animation finishes, and the slot is freed here.
			if( evp.runState == 3 ) {
				evt.Free(i);
				bAction = true;
				continue;
			}
			if( evp.runState != 2 ) {
				// State 1, the start state from Set, becomes 0 once mTick passes 5. Only state 2
				// reaches the timed free below.
				if( evp.runState == 1 ) 
				{
					if(evp.mTick > 5 ) {
						evp.runState = 0;
					}
				}
				continue;
			}
			if( evp.mTick <= 5 ) {
				continue;
			}
			evt.Free(i);
			bAction = true;
		}
		return bAction;
	}
	
	
	public void Draw(GameEvtAction evt)
	{
		int _lcdCw = Graph.lcd_cw;
		int _lcdCh = Graph.lcd_ch;
		
		for( int i = 0 ; i < evt.eventCnt ; i++ )
		{
			EvtActionPart ep = evt.eventPart[i];
			
			if( ep.mEventKind == EVEACT_STAGE_CLEAR )
			{
				if( ep.runState == 2 )
				{
					// fade out while exiting
					Applet.gPixelOp.kind = 0;
					// Alpha is (5 - mTick) * 50; for example, mTick 2 gives 150 and mTick 5 gives
					// 0.
					PixelOp.set( Applet.gPixelOp , 1 ,(5-ep.mTick)*50 , 0xFF000000L );
				}
				AniContainer.Update(Applet.aniStageClear);
				// A positive return means the animation is complete, so the slot moves to state 3
				// and the next Run frees it.
				if( KeyAniManager.Paint_OP_Container_Ani( Applet.aniStageClear, Applet.aniStageClear.tick,
						Graph.lcd_cw,Graph.lcd_ch,0,100,100,0,0,0,0,0xFF000000L) > 0 ) {
					evt.ChangeRunState(i, 3 );
				}
			}
		} 
	}
	

}
