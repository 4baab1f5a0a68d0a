/*
 * Applies received gift entries from a GiftBox to the player's save data. ApplyGift checks the
 * index and the entry through CheckValidGift, then CashItemApply adds diamonds or coins and saves
 * file 3. On success it sets Applet.largyString to Applet.infoString followed by a fixed text.
 * GetGiftKindName and GiftString turn a kind and count into display text.
 */
package com.zenrovia.game.smania.game;

import com.zenrovia.game.smania.Applet;
import com.zenrovia.game.smania.data.GiftBox;

public class GameGiftBox {
	
	public final static int GIFT_CAT_KIND_DIA = 0;
	public final static int GIFT_CAT_KIND_COIN = 1;
	public final static int GIFT_CAT_KIND_TICKET = 2;
	public final static int GIFT_CAT_KIND_MAXNUM = 3;
	public final static int GIFT_SEND_MAXNUM = 10000;
	
	public static String[] GIFT_CAT_KIND_STR;
	
	public String GetGiftKindName(int kind)
	{
		if( kind < 0 || kind >= GIFT_CAT_KIND_MAXNUM ) return "";
		return GIFT_CAT_KIND_STR[kind];
	}

	
	/**
	 * Tickets pass CheckValidGift but are not applied, so ApplyGift returns false for them and
	 * leaves largyString unchanged. Only diamonds and coins return true.
	 */
	public boolean ApplyGift(GiftBox m_giftBox,int idx)
	{
		if( idx < 0 || idx >= m_giftBox.giftListCnt ) return false;
		
		Applet.tempString = "";
		
		byte kind = m_giftBox.giftData[idx].kind;
		byte catIdx = m_giftBox.giftData[idx].index;
		int cnt = m_giftBox.giftData[idx].cnt;
	
		boolean bOk = CheckValidGift( kind , catIdx , cnt );
		if( !bOk ) return false;
		
		if( kind == GIFT_CAT_KIND_DIA || kind == GIFT_CAT_KIND_COIN )
		{
			CashItemApply( kind , catIdx ,cnt );
		}
		else return false;
		
		Applet.largyString = Applet.infoString + "$y"
			+ LanguageGlobal.STR_SRC_ETC[4] + "$w";
		return true;
	}
	
	
	public boolean CashItemApply(int kind,int catIdx,int cnt)
	{
		if( kind == GIFT_CAT_KIND_DIA ) {
			int addCnt = cnt;
			Applet.sdata.AddDiaCnt( addCnt );
			Applet.SaveFile(3,0,0);
		}else if(kind == GIFT_CAT_KIND_COIN)
		{
			Applet.sdata.AddCoinCnt( cnt );
			Applet.SaveFile(3,0,0);
		}
		
		return true;
	}
	
	public boolean CheckValidGift(int kind,int catIdx,int cnt)
	{
		if( kind != GIFT_CAT_KIND_DIA 
				&& kind != GIFT_CAT_KIND_COIN 
				&& kind != GIFT_CAT_KIND_TICKET ) 
			return false;
		
		// Counts from 0 to 10000 inclusive are accepted. A zero-count gift is valid and adds
		// nothing.
		if( cnt < 0 || cnt > GameGiftBox.GIFT_SEND_MAXNUM )
		{
			return false;
		}
		return true;
	}

	
	public String GiftString(int kind,int catIdx,int cnt)
	{
		if( kind == GIFT_CAT_KIND_DIA)
		{
			// Only diamonds produce text: for example, cnt 50 gives "50 ", then STR_SRC_WORD[1],
			// then a newline. Every other kind gives "".
			String ment = String.format("%d %s \n" , cnt , LanguageGlobal.STR_SRC_WORD[1] );
			return ment;
		}  
		
		return "";
	}
	

}
