/*
 * Formats ranking data held in a GameRank for display, choosing the board by gameRank.menuTap.
 * GetRankString formats one entry through Applet.ConvertNumberDotString, and GetUserRankString
 * builds the player's own line.
 */
package com.zenrovia.game.smania.game;

import com.zenrovia.game.smania.Applet;
import com.zenrovia.game.smania.cdata.GameRank;

public class GameRankConnect {

	public static final byte RANK_SCORE 		= 0;
	public static final byte RANK_STAR			= 1;
	public static final byte RANK_MAXNUMBER 	= 1;
	
	static String[] rank_name = {"ANIMAL","STAR"};
	
	public String GetRankCatName(int kind)
	{
		// Accepts kinds from 0 up to, but not including, RANK_MAXNUMBER; anything outside gives
		// "".
		if( kind < 0 || kind >= RANK_MAXNUMBER) return "";
		return rank_name[kind];
	}
	
	public String GetRankString(GameRank gameRank,int idx)
	{
		int type = gameRank.menuTap;
		if( type == GameRankConnect.RANK_SCORE ) 			return ""+Applet.ConvertNumberDotString( gameRank.rank_score[gameRank.menuTap][idx] );
		else if( type == GameRankConnect.RANK_STAR ) 		return ""+Applet.ConvertNumberDotString( gameRank.rank_score[gameRank.menuTap][idx] );
		return "";
	}
	
	public String GetUserRankString(GameRank gameRank)
	{
		int type = gameRank.menuTap;
		if( type == RANK_SCORE ) 			Applet.infoString = ""+gameRank.my_score[gameRank.menuTap];
		else if( type == RANK_STAR ) 		Applet.infoString = ""+gameRank.my_score[gameRank.menuTap];
		else Applet.infoString = "";
		// The result has the form "order. (score)"; for example, order 12 and score 3400 give "12.
		// (3400)". Applet.infoString is left holding the score text.
		String ret = ""+gameRank.my_order[gameRank.menuTap] + ". " + "(" + Applet.infoString + ")";
		return ret;
	}
	
}
