/*
 * Turns diamond-pack store purchases and in-game item buys into save-data changes. BuyLink fills a
 * GameNet's purchase fields through BuySet and opens the purchase dialog. BuyApplyByProductid maps
 * a product id back to its pack index, and CashBuyApply credits that pack and saves file 3.
 * CashBuyApply also charges diamonds or coins for in-game items. Position i in PAYMENT_ID_CHIP
 * matches position i in the SkillBox diamond tables.
 */
package com.zenrovia.game.smania.game;

import com.zenrovia.game.smania.Applet;
import com.zenrovia.game.smania.cdata.GameNet;
import com.zenrovia.game.smania.game.puzzle.GameMain;

import java.util.ArrayList;

public class GameNetConnect {
	
	public static String AppID = "com.zenrovia.game.smania";

	public final static short BUY_KIND_DIA		=	0;
	public final static short BUY_KIND_GAMEITEM	=	2;

	
	public static int bander_kind = 1;	 
	public static String ONE_KEY = "";
	public static String ACTUAL_BUY_MENT = "";
	
	// store product ids
	public final static String[] PAYMENT_ID_CHIP = {  
		"smania.001",
		"smania.002",
		"smania.003",
		"smania.004",
		"smania.005",
	};
	
	// - - - - -  -  -  -  -  -  -  -  -  - -  - -  - -  - -  - -  - -  - -  - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
	// Base64 Key. 
	// - - - - -  -  -  -  -  -  -  -  -  - -  - -  - -  - -  - -  - -  - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
	public static final String base64EncodedPublicKey = 
	"YOUR_BASE64_ENCODED_PUBLIC_KEY";
	// - - - - -  -  -  -  -  -  -  -  -  - -  - -  - -  - -  - -  - -  - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - - -
	
	
	public boolean BuyApplyByProductid( String paymentInfo)
	{
		Applet.gameNet.payCount = 0;
		// For example, "smania.003" matches index 2, so pack 2 is set up and credited. An
		// unmatched id returns false and changes nothing.
		for(int i = 0; i< PAYMENT_ID_CHIP.length; ++i) {
			if(paymentInfo.equals(PAYMENT_ID_CHIP[i])) {
				int storeKind = 1;		/* Cash 상품 */
				int storeSub = 0;		/* Dia */
				int storeParam = i;		/* TARGET ITEM */
				int storeparam2 = 0;	/* TARGET ITEM PARAM */
				BuySet( Applet.gameNet,storeKind, storeSub, storeParam, storeparam2 );
				CashBuyApply( Applet.gameNet);
				return true;
			} 
		}
		return false;
	}
	
	public boolean BuyLink( GameNet gameNet, int storeKind, int storeSub, int storeParam, int storeParam2 )
	{
		boolean bOk = BuySet( gameNet, storeKind, storeSub, storeParam, storeParam2);
		if( bOk == false ) return false;
		
		gameNet.buyResult = 0;
		// buyResult is cleared before the dialog opens. The dialog receives the product id, pack
		// name, sub-kind, pack index and price.
		Applet.mainApp.IAP_popPurchaseDlg(gameNet.payCodeId, gameNet.bp_pay_name, storeSub, storeParam, gameNet.pay_money);
		
		return true;
	}

	
	public boolean BuySet( GameNet gameNet, int storeKind, int storeSub, int storeParam, int storeParam2 )
	{
		Applet.gameNet.payCount = 0;
		// only dia can be bought with real money
		if( storeSub != BUY_KIND_DIA ) {
			gameNet.SetMessage(10,0);
			return false;
		}
		// storeParam indexes PAYMENT_ID_CHIP (0 to 4) and the SkillBox diamond tables without a
		// range check. The price row comes from Applet.language.
		gameNet.payCodeId = PAYMENT_ID_CHIP[storeParam];
		gameNet.bp_pay_name = SkillBox.CASH_DIA_NAME[storeParam];
		gameNet.pay_money = SkillBox.CASH_DIA_MONEY[Applet.language][storeParam];
		gameNet.bp_pay_money = gameNet.pay_money+ "";
		gameNet.storeKind = storeKind;
		gameNet.storeSub = storeSub;
		gameNet.storeParam = storeParam;
		gameNet.storeParam2 = storeParam2;
		
		return true;
	}
	
	public boolean CashBuyApply(GameNet gameNet)
	{
		return CashBuyApply( gameNet , gameNet.storeSub , gameNet.storeParam , gameNet.storeParam2  );
	}
	
	public boolean CashBuyApply(GameNet gameNet,int storeSub,int storeParam,int storeParam2)
	{	// 구매 성공하면. 

		if( storeSub == BUY_KIND_GAMEITEM )
		{
			// 스킬 구매. 
			if( storeParam < 0 || storeParam >= (SkillBox.CASH_GAMEITEM_MAXNUM+1) ) return false;
			if( storeParam < SkillBox.CASH_GAMEITEM_MAXNUM ) 
			{
				Applet.sdata.AddDiaCnt( - SkillBox.CASH_GAMEITEM_MONEY[storeParam2][storeParam] );
			}
			else 
			{
				Applet.sdata.AddCoinCnt( -SkillBox.CASH_GAMEITEM_MONEY[storeParam2][storeParam] );
			}
			
			// storeParam2 chooses which play item is increased; storeParam chooses the amount from
			// CASH_GAMITEM_CNT.
			Applet.sdata.AddPlayItemCnt( storeParam2 , SkillBox.CASH_GAMITEM_CNT[storeParam] );
			
			Applet.SaveFile(3,0,0);
		}
		else if( storeSub == BUY_KIND_DIA )
		{	// 구매성공. 
			if( storeParam < 0 || storeParam >= SkillBox.CASH_DIA_MAXNUM ) return false;
			Applet.sdata.AddDiaCnt( SkillBox.CASH_DIA_CNT[storeParam] );
			Applet.SaveFile(3,0,0);
		}
		
		// The voice sound plays for any storeSub that passes the checks above, including one that
		// matches neither branch.
		GameMain.SetVoiceSound(0,4,0,0,0,0);
		
		return false;
	}

	
	/**
	 * Builds a new list on each call, so callers can change it without touching PAYMENT_ID_CHIP.
	 */
	public static ArrayList<String> GetAllInappName()
	{
		ArrayList<String> ls = new ArrayList<String>();
		
		for( int i = 0; i < PAYMENT_ID_CHIP.length ; i++ )
		{
			ls.add( PAYMENT_ID_CHIP[i]);
		}
		return ls;
	}
	public float CheckPurchaseMoney(int storeKind,int storeSub,int storeParam)
	{
		float money = 0;
		return money;
	}
	
}
