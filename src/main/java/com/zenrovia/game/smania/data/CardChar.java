/*
 * Keeps the card layout for five card-back slots: for each slot, which of 83 character images and
 * which pattern frame sit on each of 16 mark positions, tallies derived from them, and a chosen
 * card back, plus unlock flags for the 83 characters. Stored values are written through ClbUtil's
 * pack helpers keyed by Applet.testValue and read back through the matching unpack getters, so the
 * arrays should only be touched through the accessors at the bottom. Init allocates the arrays and
 * must run before Initialize, LoadData or any accessor. LoadResource must run before DrawCardChar,
 * which renders the current slot's 16 positions and its card back into the first bitmap of
 * imgCard. Copy_Send and Copy_Receive move the current slot's data to and from caller arrays, and
 * the array overloads of Reset and Calc work on plain, unpacked caller arrays.
 */
package com.zenrovia.game.smania.data;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.zenrovia.game.smania.Applet;
import com.zenrovia.game.smania.cons;
import com.zenrovia.game.smania.lib.ClbLoader;
import com.zenrovia.game.smania.lib.ClbRms;
import com.zenrovia.game.smania.lib.ClbUtil;
import com.zenrovia.game.smania.lib.Graph;
import com.zenrovia.game.smania.lib.ImgData;
import com.zenrovia.game.smania.lib.myImage;

public class CardChar
{
///////////////////////////////////////////////////////////////////////////
//
//		Define
//
///////////////////////////////////////////////////////////////////////////
	// cardBack
	static public final int CARD_BACK_CNT						= 5;
	
	// card char
	static public final int CARD_PATTERN_MAX 					= 7;
	/**
	 * Number of character images; cardOpen, imgCharCard and each cardMarkCnt row have this many
	 * entries, indexed by character number.
	 */
	static public final int CARD_CHAR_MAX		 				= 83;
	/**
	 * Number of mark positions per slot, drawn as four rows of four; also the upper clamp in
	 * GetCardPatternMark and the inclusive limit for count values in the copy methods.
	 */
	static public final int CARD_MARK_MAX	 					= 16;

	/**
	 * Clear-count thresholds checked per stage by LoadCardCharImageAll: reaching 60 unlocks one
	 * character, reaching 120 a second one.
	 */
	static public final int STAGE_CHAR_CLEAR_0					= 60;
	static public final int STAGE_CHAR_CLEAR_1					= 120;

	/**
	 * Row pitch of the drawn grid is SMALL_CARD_H + SMALL_CARD_GAP_H = 138 pixels, so row r starts
	 * at y = 138 * r.
	 */
	static public final int SMALL_CARD_H 						= 130;
	static public final int SMALL_CARD_GAP_H 					= 8;
	static public final int SMALL_CARD_BACK_X					= 98;
	static public final int SMALL_CARD_BACK_Y					= (SMALL_CARD_H + SMALL_CARD_GAP_H) * 4;	// 552
		
///////////////////////////////////////////////////////////////////////////
//
//		Data
//
///////////////////////////////////////////////////////////////////////////	
	// card
	private byte []selectCardBack;
	/**
	 * Unlock flag per character number, 1 meaning open; rebuilt from scratch on every
	 * LoadCardCharImageAll call and not written by SaveData.
	 */
	private byte []cardOpen;
	private short [][]cardCharMark;			// card char mark
	private byte [][]cardPatternMark;		// card pattern shape
	/**
	 * Indexed by character number: how many of a slot's 16 positions show that character, derived
	 * by Calc_CardMarkPattern.
	 */
	private byte [][]cardMarkCnt;			// card mark count
	/**
	 * Indexed by pattern number: how many of a slot's positions use that pattern frame.
	 */
	private byte [][]cardPatternCnt;		// card pattern count
	private byte curSelectCard;				// 현재 선택된 카드 번호 (0~4)
	public int applyCharCard = 0;			// 적용 중인 캐릭터
		
	
///////////////////////////////////////////////////////////////////////////
//
//		Function
//
///////////////////////////////////////////////////////////////////////////
	public void Initialize()
	{
		// Each of the five slots gets card back 0 and the default layout; Init must already have
		// allocated the arrays or this throws NullPointerException.
		for(int i = 0; i < CARD_BACK_CNT; i++)
		{
			SetSelectCardBack( i, (byte)0);
			
			ClbUtil.PackCipherShortArrayMemset( Applet.testValue, cardCharMark[i], (short)0, 0, cardCharMark[i].length );
			ClbUtil.PackCipherArrayMemset( Applet.testValue, cardPatternMark[i], (byte)0, 0, cardPatternMark[i].length );
			ClbUtil.PackCipherArrayMemset( Applet.testValue, cardMarkCnt[i], (byte)0, 0, cardMarkCnt[i].length );
			ClbUtil.PackCipherArrayMemset( Applet.testValue, cardPatternCnt[i], (byte)0, 0, cardPatternCnt[i].length );
	
			// Default layout: positions 1, 5, 9 and 13 show character 1, positions 2, 6, 10 and 14
			// show character 2, and all others stay at character 0.
			SetCardCharMark( i, 1, (short) 1 );
			SetCardCharMark( i, 5, (short) 1 );
			SetCardCharMark( i, 9, (short) 1 );
			SetCardCharMark( i, 13,(short) 1 );
			
			SetCardCharMark( i, 2, (short) 2 );
			SetCardCharMark( i, 6, (short) 2);
			SetCardCharMark( i, 10,(short) 2 );
			SetCardCharMark( i, 14,(short) 2 );
			
			// Writes the same defaults again and also derives the count arrays, which the memsets
			// above left at zero.
			Reset_CardMarkPattern(i);
		}		
	
		SetCurSelectCard( (byte) 0);
	}
	
	public void Init()
	{
		// Only allocates; Initialize or LoadData fills the arrays afterwards.
		selectCardBack = new byte[CARD_BACK_CNT];
		cardOpen = new byte[CARD_CHAR_MAX];
	
		cardCharMark = new short[CARD_BACK_CNT][];
		cardPatternMark = new byte[CARD_BACK_CNT][];
		cardMarkCnt = new byte[CARD_BACK_CNT][];
		cardPatternCnt = new byte[CARD_BACK_CNT][];

		for(int i = 0; i < CARD_BACK_CNT; i++)
		{
			cardCharMark[i] = new short[CARD_MARK_MAX];
			cardPatternMark[i] = new byte[CARD_MARK_MAX];
			cardMarkCnt[i] = new byte[CARD_CHAR_MAX];
			cardPatternCnt[i] = new byte[CARD_PATTERN_MAX];
		}		
	}	
	
	public int SaveData()
	{
		// Records go out in a fixed sequence per slot, and LoadData reads them back in the same
		// sequence, including the whole selectCardBack array once per slot, so the stream stays
		// aligned only while both loops match.
		for(int i = 0; i < CARD_BACK_CNT; i++)
		{
			ClbRms.writeByteArray( selectCardBack, 0, selectCardBack.length );
			ClbRms.writeShortArray( cardCharMark[i],0 , cardCharMark[i].length );
			ClbRms.writeByteArray( cardPatternMark[i], 0, cardPatternMark[i].length );
			ClbRms.writeByteArray( cardMarkCnt[i], 0, cardMarkCnt[i].length );
			ClbRms.writeByteArray( cardPatternCnt[i], 0, cardPatternCnt[i].length );
		}
		
		// curSelectCard is written in its packed form and LoadData restores it raw, so no unpack
		// or repack happens across a save.
		ClbRms.writeByte( curSelectCard );
			
		return 1;
	}	
	
	public int LoadData()
	{
		// Must mirror SaveData field for field; arrays are filled in place, so Init must have
		// allocated them with the same lengths.
		for(int i = 0; i < CARD_BACK_CNT; i++)
		{
			ClbRms.readByteArray( selectCardBack, 0, selectCardBack.length );
			ClbRms.readShortArray( cardCharMark[i],0 , cardCharMark[i].length );
			ClbRms.readByteArray( cardPatternMark[i], 0, cardPatternMark[i].length );
			ClbRms.readByteArray( cardMarkCnt[i], 0, cardMarkCnt[i].length );
			ClbRms.readByteArray( cardPatternCnt[i], 0, cardPatternCnt[i].length );
		}
		
		curSelectCard = ClbRms.readByte();
			
		return 1;
	}		
	
	public void LoadResource()
	{
		// imgCard serves as the loaded flag: when it is non-null the other images are assumed
		// present and nothing is reloaded.
		if(imgCard == null)
		{
			// Only imgCard is created with bImmutableImage set; the flag is cleared right after so
			// the following loads go back to the default.
			ClbLoader.bImmutableImage = true;
			imgCard = ClbLoader.CreateImage( 800 );
			ClbLoader.bImmutableImage = false;
			
			imgCardPattern = ClbLoader.CreateImage( 600, 255, 0 );
			imgBigCardPattern = ClbLoader.CreateImage( 400, 255, 0 );
			imgCardBack = ClbLoader.CreateImage( 817, 255, 0 );
			imgCardMark = ClbLoader.CreateImage( 808, 65535, 0 );
			imgCardShape = ClbLoader.CreateImage( 816, 255, 0 );
		
			ClbUtil.SystemGC();
		}
	}
		
	public void FreeResource()
	{
		// Each image is released and nulled, which lets the next LoadResource call reload them
		// since it tests imgCard for null.
		cons.SAFE_DELETE_IMAGE(imgCard);
		imgCard = null;	
		
		cons.SAFE_DELETE_IMAGE(imgCardPattern);
		imgCardPattern = null;
		
		cons.SAFE_DELETE_IMAGE(imgBigCardPattern);
		imgBigCardPattern = null;
			
		cons.SAFE_DELETE_IMAGE(imgCardBack);
		imgCardBack = null;	
		
		cons.SAFE_DELETE_IMAGE(imgCardMark);
		imgCardMark = null;	
		
		cons.SAFE_DELETE_IMAGE(imgCardShape);
		imgCardShape = null;	
		
		ClbUtil.SystemGC();		
	}
	
	 
	public boolean ChangeCardChar()
	{
		// change char card
		Applet.SaveFile(14,0,0);				
	
		DrawCardChar();

		return true;
	}

	// 해당 카드 오픈 체크
	public boolean CheckCardOpen(int cardNo )
	{
		if(GetCardOpen( cardNo ) == 1)
			return true;
		else
			return false;
	}	
	 
	public boolean LoadCardCharImageAll()
	{
		// 기본 가지고 있는 카드 (default)
		ClbUtil.PackCipherArrayMemset( Applet.testValue, cardOpen, (byte)0, 0, cardOpen.length );
		
		// Characters 0 to 3 are open by default.
		for(int i = 0; i < 4; i++)
		{
			SetCardOpen( i, (byte)1 );			
		}
		
		// 스테이지 클리어 수에 따라 카드 오픈
		for(int i = 0 ; i < CARD_PATTERN_MAX * CARD_PATTERN_MAX - 9; i++)
		{
			// The loop covers 7 * 7 - 9 = 40 stages. Stage i unlocks character i + 3 at 60 clears
			// and character i + 43 at 120, so stage 0 maps to 3 and 43 and stage 39 to 42 and 82,
			// the last valid index.
			int clearCnt = Applet.themaManager.GetStageClearCnt( i );
			
			if(clearCnt >= STAGE_CHAR_CLEAR_0) 
				SetCardOpen( i + 3, (byte)1 );
			
			if(clearCnt >= STAGE_CHAR_CLEAR_1)
				SetCardOpen( i + 43, (byte)1 );
		}

		// Unlock flags are refreshed on every call, but images load only while imgCharCard[0] is
		// empty; character 0 is always open, so that entry marks a completed load, and a later
		// call returns false and leaves the loaded set unchanged.
		if(imgCharCard[0] != null)
			return false;
		
		for(int i = 0; i < CARD_CHAR_MAX; i++)
		{
			// Locked characters keep a null image; resource ids run from 601 for character 0 to
			// 683 for character 82.
			if( GetCardOpen(i) == 1)
				imgCharCard[i] = ClbLoader.CreateImage(601+i);				

		}
				
		ClbUtil.SystemGC();
	
		return true;
	}
	
	public boolean FreeCardCharImageAll()
	{
		// Every entry is nulled, so the next LoadCardCharImageAll call loads the images again.
		for(int i = 0; i < CARD_CHAR_MAX; i++)
		{
			cons.SAFE_DELETE_IMAGE( imgCharCard[i] );
			imgCharCard[i] = null;			
		}
		
		ClbUtil.SystemGC();
		
		return true;
	}
	
	public boolean Copy_Receive(short []cardCharMark,byte []cardPatternMark, byte []cardMarkCnt, byte []cardPatternCnt)
	{
		// Data goes into the currently selected slot. Caller arrays may be longer than the slot
		// arrays and extra entries are ignored, but one shorter array rejects the whole copy
		// before anything is written.
		byte curSelect = GetCurSelectCard();
		
		if(cardCharMark == null || cardPatternMark == null || cardMarkCnt == null || cardPatternCnt == null )
			return false;
		
		if(cardCharMark.length < this.cardCharMark[curSelect].length 		|| 
		   cardPatternMark.length < this.cardPatternMark[curSelect].length	||
		   cardMarkCnt.length < this.cardMarkCnt[curSelect].length			||
		   cardPatternCnt.length < this.cardPatternCnt[curSelect].length)
			return false;
		

		for(int i = 0; i < this.cardCharMark[curSelect].length; i++)
		{
			// An out-of-range entry is skipped, so that position keeps its previous value rather
			// than being cleared.
			if(cardCharMark[i] < 0 || cardCharMark[i] >= CARD_CHAR_MAX)
				continue;
			
			SetCardCharMark( curSelect, i, cardCharMark[i] );
		}

		for(int i = 0; i < this.cardPatternMark[curSelect].length; i++)
		{
			if(cardPatternMark[i] < 0 || cardPatternMark[i] >= CARD_PATTERN_MAX)
				continue;
			
			SetCardPatternMark( curSelect, i, cardPatternMark[i] );
		}
			
		for(int i = 0; i < this.cardMarkCnt[curSelect].length; i++)
		{
			// Counts accept 0 to 16 inclusive, since one character can fill at most all 16
			// positions.
			if(cardMarkCnt[i] < 0 || cardMarkCnt[i] > CARD_MARK_MAX)
				continue;
			
			SetCardMarkCnt( curSelect, i, cardMarkCnt[i] );
		}

		for(int i = 0; i < this.cardPatternCnt[curSelect].length; i++)
		{
			if(cardPatternCnt[i] < 0 || cardPatternCnt[i] > CARD_MARK_MAX)
				continue;
			
			SetCardPatternCnt( curSelect, i, cardPatternCnt[i] );
		}		
		
		return true;
	}
	
	public boolean Copy_Send(short []cardCharMark,byte []cardPatternMark, byte []cardMarkCnt, byte []cardPatternCnt)
	{
		// Reverse of Copy_Receive: reads the current slot through the unpacking getters into the
		// caller's plain arrays.
		byte curSelect = GetCurSelectCard();
		
		if(cardCharMark == null || cardPatternMark == null || cardMarkCnt == null || cardPatternCnt == null )
			return false;
		
		if(cardCharMark.length < this.cardCharMark[curSelect].length 		|| 
		   cardPatternMark.length < this.cardPatternMark[curSelect].length	||
		   cardMarkCnt.length < this.cardMarkCnt[curSelect].length			||
		   cardPatternCnt.length < this.cardPatternCnt[curSelect].length)
			return false;
		

		for(int i = 0; i < this.cardCharMark[curSelect].length; i++)
		{
			if(GetCardCharMark( curSelect, i ) < 0 || GetCardCharMark( curSelect, i ) >= CARD_CHAR_MAX)
				continue;
			
			cardCharMark[i] = GetCardCharMark( curSelect, i );
		}

		for(int i = 0; i < this.cardPatternMark[curSelect].length; i++)
		{
			// GetCardPatternMark clamps to 0..15, so values 7 to 15 are the ones skipped here,
			// leaving the caller's entry unchanged.
			if(GetCardPatternMark( curSelect, i ) < 0 || GetCardPatternMark( curSelect, i ) >= CARD_PATTERN_MAX)
				continue;
			
			cardPatternMark[i] = GetCardPatternMark( curSelect, i );
		}
			
		for(int i = 0; i < this.cardMarkCnt[curSelect].length; i++)
		{
			if(GetCardMarkCnt( curSelect, i ) < 0 || GetCardMarkCnt( curSelect, i ) > CARD_MARK_MAX)
				continue;
			
			cardMarkCnt[i] = GetCardMarkCnt( curSelect, i );
		}

		for(int i = 0; i < this.cardPatternCnt[curSelect].length; i++)
		{
			if(GetCardPatternCnt( curSelect, i ) < 0 || GetCardPatternCnt( curSelect, i ) > CARD_MARK_MAX)
				continue;
			
			cardPatternCnt[i] = GetCardPatternCnt( curSelect, i );
		}

		return true;
	}

	public void Reset_CardMarkPattern(int send)
	{
		// An out-of-range slot number is ignored without any signal.
		if(send < 0 || send >= CARD_BACK_CNT)
			return;

		byte curSelect = (byte) send;

		ClbUtil.PackCipherShortArrayMemset( Applet.testValue, cardCharMark[curSelect], (short)0, 0, cardCharMark[curSelect].length );
		ClbUtil.PackCipherArrayMemset( Applet.testValue, cardPatternMark[curSelect], (byte)0, 0, cardPatternMark[curSelect].length );
		ClbUtil.PackCipherArrayMemset( Applet.testValue, cardMarkCnt[curSelect], (byte)0, 0, cardMarkCnt[curSelect].length );
		ClbUtil.PackCipherArrayMemset( Applet.testValue, cardPatternCnt[curSelect], (byte)0, 0, cardPatternCnt[curSelect].length );

		SetCardCharMark( curSelect, 1, (short) 1 );
		SetCardCharMark( curSelect, 5, (short) 1 );
		SetCardCharMark( curSelect, 9, (short) 1 );
		SetCardCharMark( curSelect, 13,(short) 1 );
		
		SetCardCharMark( curSelect, 2, (short) 2 );
		SetCardCharMark( curSelect, 6, (short) 2);
		SetCardCharMark( curSelect, 10,(short) 2 );
		SetCardCharMark( curSelect, 14,(short) 2 );
		
		// Recomputes the tallies from the defaults: eight positions show character 0, four show 1,
		// four show 2, and all sixteen use pattern 0, giving cardMarkCnt[0] = 8, [1] = 4, [2] = 4
		// and cardPatternCnt[0] = 16.
		Calc_CardMarkPattern(curSelect);
	}
	
	public boolean Reset_CardMarkPattern(short cardCharMark[], byte []cardPatternMark, byte []cardMarkCnt, byte []cardPatternCnt)
	{
		// Works on the caller's plain arrays, not on the packed slot data; the current slot is
		// used only for the minimum-length check.
		byte curSelect = GetCurSelectCard();
		
		if(cardCharMark == null || cardPatternMark == null || cardMarkCnt == null || cardPatternCnt == null )
			return false;
		
		if(cardCharMark.length < this.cardCharMark[curSelect].length 		|| 
		   cardPatternMark.length < this.cardPatternMark[curSelect].length	||
		   cardMarkCnt.length < this.cardMarkCnt[curSelect].length			||
		   cardPatternCnt.length < this.cardPatternCnt[curSelect].length)
			return false;	
	
		// Plain memset here because these arrays hold raw values, unlike the slot arrays cleared
		// with PackCipherArrayMemset.
		ClbUtil.memset( cardCharMark, (short)0, 0, cardCharMark.length );
		ClbUtil.memset( cardPatternMark, (byte)0, 0, cardPatternMark.length );
		ClbUtil.memset( cardMarkCnt, (byte)0, 0, cardMarkCnt.length );
		ClbUtil.memset( cardPatternCnt, (byte)0, 0, cardPatternCnt.length );		
		
		cardCharMark[1] = 1;
		cardCharMark[5] = 1;
		cardCharMark[9] = 1;
		cardCharMark[13] = 1;
		
		cardCharMark[2] = 2;
		cardCharMark[6] = 2;
		cardCharMark[10] = 2;
		cardCharMark[14] = 2;
		
		// Same defaults as the slot version; the counts are then derived into the caller's arrays
		// and that call's result is returned.
		return Calc_CardMarkPattern(cardCharMark,cardPatternMark,cardMarkCnt,cardPatternCnt);		
	}
	
	public boolean Calc_CardMarkPattern(int send)
	{
		// Rebuilds both tally arrays of one slot from its 16 positions; they are cleared first
		// because the Add calls below accumulate onto existing values.
		if(send < 0 || send >= CARD_BACK_CNT)
			return false;

		byte curSelect = (byte) send;
		
		// 모두 0으로 세팅하고
		ClbUtil.PackCipherArrayMemset( Applet.testValue, cardMarkCnt[curSelect], (byte)0, 0, cardMarkCnt[curSelect].length );
		ClbUtil.PackCipherArrayMemset( Applet.testValue, cardPatternCnt[curSelect], (byte)0, 0, cardPatternCnt[curSelect].length );

		for(int i =0 ; i < CARD_MARK_MAX; i++)
		{
			if(GetCardCharMark( curSelect, i ) < 0 || GetCardCharMark( curSelect, i ) >= CARD_CHAR_MAX)
				continue;
			
			// Each position adds one to the count of the character it shows; the byte cast in
			// AddCardMarkCnt is harmless here since 16 positions give a count of at most 16.
			AddCardMarkCnt(curSelect,GetCardCharMark( curSelect, i ), (byte) 1);
		}

		for(int i =0 ; i < CARD_MARK_MAX; i++)
		{
			if(GetCardPatternMark( curSelect, i ) < 0 || GetCardPatternMark( curSelect, i ) >= CARD_PATTERN_MAX)
				continue;
				
			AddCardPatternCnt(curSelect, GetCardPatternMark( curSelect, i ), (byte) 1);
		}
		
		return true;
	}
	
	public boolean Calc_CardMarkPattern(short cardCharMark[], byte []cardPatternMark, byte []cardMarkCnt, byte []cardPatternCnt)
	{
		// Caller arrays must be at least as long as the slot arrays; cardMarkCnt needs 83 entries
		// because it is indexed by character number.
		byte curSelect = GetCurSelectCard();
		
		if(cardCharMark == null || cardPatternMark == null || cardMarkCnt == null || cardPatternCnt == null )
			return false;
		
		if(cardCharMark.length < this.cardCharMark[curSelect].length 		|| 
		   cardPatternMark.length < this.cardPatternMark[curSelect].length	||
		   cardMarkCnt.length < this.cardMarkCnt[curSelect].length			||
		   cardPatternCnt.length < this.cardPatternCnt[curSelect].length)
			return false;
		
		// 모두 0으로 세팅하고
		ClbUtil.memset( cardMarkCnt, (byte)0, 0, cardMarkCnt.length );
		ClbUtil.memset( cardPatternCnt, (byte)0, 0, cardPatternCnt.length );

		for(int i =0 ; i < CARD_MARK_MAX; i++)
		{
			if(cardCharMark[i] < 0 || cardCharMark[i] >= CARD_CHAR_MAX)
				continue;
			
			// The range test above keeps this index inside 0..82.
			cardMarkCnt[cardCharMark[i]]++;
		}

		for(int i =0 ; i < CARD_MARK_MAX; i++)
		{
			if(cardPatternMark[i] < 0 || cardPatternMark[i] >= CARD_PATTERN_MAX)
				continue;
				
			cardPatternCnt[cardPatternMark[i]]++;
		}
		
		return true;
	}
	
	public boolean DrawCardChar_LoadFree()
	{
		// Character images are loaded only for this draw and freed afterwards, so none stay in
		// memory; LoadResource must already have loaded imgCard and the frame sheets.
		LoadCardCharImageAll();
		DrawCardChar();
		FreeCardCharImageAll();
		
		return true;
	}
	
	private boolean DrawCardChar()
	{	
		// imgCard must be loaded and backed by ImgData; this cast and access sit outside the try,
		// so a null or different image type throws to the caller instead of being swallowed.
		Bitmap img = ((ImgData)imgCard).imgs[0];
		
		if(img == null)
			return false;

		try
		{
			// Every Graph.DrawImage call below renders into imgCard's bitmap through this canvas
			// until EndDrawImgBuffer.
			Graph.gg = new Canvas(img);
		
		
			byte cardNo = GetCurSelectCard();
			
			for(int i = 0; i < CARD_MARK_MAX; i++)
			{
				byte patternMark = GetCardPatternMark(cardNo, i);
				int charMark = GetCardCharMark(cardNo, i);
				
				if(patternMark < 0 || patternMark >= CARD_PATTERN_MAX)
					patternMark = 0;
				
				// An invalid value falls back to character 0, 1 or 2 depending on the position.
				if(charMark < 0 || charMark >= CARD_CHAR_MAX)
					charMark = i % 3;
			
				// Positions 3, 7, 11 and 15 are drawn at x = 0 on row i / 4, so position 7 lands
				// at (0, 138); there, characters 0 to 2 are replaced by the shape frame for that
				// row.
				if(i % 4 == 3) {
					int x = 0;
					int y = i / 4 * (SMALL_CARD_H + SMALL_CARD_GAP_H);
					
					Graph.DrawImage(imgCardPattern, x, y, 0, patternMark, 0, 0, 0, 0,null);
					
					if(charMark < 3)
						Graph.DrawImage(imgCardShape, x, y, 0, i / 4, 0, 0, 0, 0,null);
					else
						Graph.DrawImage(imgCharCard[charMark], x, y, 0, 0, 0, 0, 0, 0,null);				
					
					// The mark frame is chosen by position, not by character.
					Graph.DrawImage(imgCardMark, x, y, 0, i, 0, 0, 0, 0,null);
				}
				else {
					// Other positions sit right of x = 980 in 98-pixel steps: position 5 gives x =
					// 1 * 98 + 980 = 1078 and y = 1 * 138 = 138.
					int x = i % 4 * 98 + 980;
					int y = i / 4 * (SMALL_CARD_H + SMALL_CARD_GAP_H);
					
					Graph.DrawImage(imgCardPattern, x, y, 0, patternMark, 0, 0, 0, 0,null);					
					Graph.DrawImage(imgCharCard[charMark], x, y, 0, 0, 0, 0, 0, 0,null);
					Graph.DrawImage(imgCardMark, x, y, 0, i, 0, 0, 0, 0,null);	
				}
			}
			
			// cardback
			byte cardBack = GetSelectCardBack(cardNo);
			// The card back goes below the four rows at (98, 552), using the frame stored for the
			// current slot.
			Graph.DrawImage(imgCardBack, SMALL_CARD_BACK_X, SMALL_CARD_BACK_Y, 0, cardBack, 0,0, 0, 0, null);
		
			Graph.EndDrawImgBuffer();	
		}
		catch(Exception e)
		{
			// Any drawing exception is swallowed and the method still returns true; false only
			// means the bitmap was missing.
			e.toString();
		}
		
		return true;
	}
	
	
///////////////////////////////////////////////////////////////////////////
//
//		Set Get
//
///////////////////////////////////////////////////////////////////////////	
	public short GetCardCharMark(int cardNo, int markNo)
	{
		short mark = ClbUtil.GetUnpackCipherByShortArrayIndex( Applet.testValue, this.cardCharMark[cardNo], markNo );

		// Clamps to a valid character number: negatives read as 0, values from 83 up as 82.
		if(mark < 0) return 0;
		if(mark >= CARD_CHAR_MAX)	return CARD_CHAR_MAX - 1;
			
		return mark;
	}
	
	public void SetCardCharMark(int cardNo, int markNo, short value)
	{
		ClbUtil.SetPackCipherByShortArrayIndex( Applet.testValue, cardCharMark[cardNo], markNo, value );
	}
	
	public void AddCardCharMark(int cardNo, int markNo, short value)
	{
		// Reads the clamped value, adds, and narrows the sum to short before storing.
		SetCardCharMark( cardNo, markNo, (short) (GetCardCharMark( cardNo, markNo ) + value) );
	}
	
	public byte GetCardPatternMark(int cardNo, int markNo)
	{
		byte mark = ClbUtil.GetUnpackCipherByArrayIndex( Applet.testValue, this.cardPatternMark[cardNo], markNo );

		// Clamped to 0..15 using CARD_MARK_MAX; callers that need a pattern number range-check
		// against CARD_PATTERN_MAX themselves.
		if(mark < 0) return 0;
		if(mark >= CARD_MARK_MAX) return CARD_MARK_MAX - 1;
			
		return mark;		
	}
	
	public void SetCardPatternMark(int cardNo, int markNo,byte value)
	{
		ClbUtil.SetPackCipherByArrayIndex( Applet.testValue, cardPatternMark[cardNo], markNo, value );
	}
	
	public void AddCardPatternMark(int cardNo, int markNo,byte value)
	{
		SetCardPatternMark( cardNo, markNo, (byte) (GetCardPatternMark( cardNo, markNo ) + value));
	}
	
	public byte GetCardMarkCnt(int cardNo, int markNo)
	{
		// Returned unclamped, unlike the mark getters.
		byte mark = ClbUtil.GetUnpackCipherByArrayIndex( Applet.testValue, this.cardMarkCnt[cardNo], markNo );

		return mark;		
	}
	
	public void SetCardMarkCnt(int cardNo, int markNo,byte value)
	{
		ClbUtil.SetPackCipherByArrayIndex( Applet.testValue, cardMarkCnt[cardNo], markNo, value );
	}
	
	public void AddCardMarkCnt(int cardNo, int markNo,byte value)
	{
		// The sum is narrowed to byte, so a count past 127 would wrap negative.
		SetCardMarkCnt( cardNo, markNo, (byte) (GetCardMarkCnt( cardNo, markNo ) + value));
	}
	
	public byte GetCardPatternCnt(int cardNo, int markNo)
	{
		byte mark = ClbUtil.GetUnpackCipherByArrayIndex( Applet.testValue, this.cardPatternCnt[cardNo], markNo );

		return mark;		
	}
	
	public void SetCardPatternCnt(int cardNo, int markNo,byte value)
	{
		ClbUtil.SetPackCipherByArrayIndex( Applet.testValue, cardPatternCnt[cardNo], markNo, value );
	}
	
	public void AddCardPatternCnt(int cardNo, int markNo,byte value)
	{
		SetCardPatternCnt( cardNo, markNo, (byte) (GetCardPatternCnt( cardNo, markNo ) + value));
	}
	
	public byte GetCurSelectCard()
	{
		// curSelectCard holds one packed value; an unpacked result outside 0..4 reads as slot 0,
		// which keeps array indexing by slot in range.
		byte value = ClbUtil.GetUnpackValueCipher(Applet.testValue, curSelectCard);
	
		if(value < 0 || value >= CARD_BACK_CNT)
			return 0;
		
		return value;
	}
	
	public void SetCurSelectCard(byte select)
	{
		curSelectCard = ClbUtil.PackValueCipher( Applet.testValue, select );
	}
	
	public byte GetSelectCardBack(int backIdx)
	{
		byte value = ClbUtil.GetUnpackCipherByArrayIndex( Applet.testValue, this.selectCardBack, backIdx );

		// Frame numbers outside 0..6 read as 0.
		if(value < 0 || value >= 7 ) return 0;
		
		return value;
	}
	
	public void SetSelectCardBack(int backIdx,byte value)
	{
		ClbUtil.SetPackCipherByArrayIndex( Applet.testValue, selectCardBack, backIdx, value );
	}
	
	public byte GetCardOpen(int index)
	{
		byte value = ClbUtil.GetUnpackCipherByArrayIndex( Applet.testValue, this.cardOpen, index );

		return value;
	}
	
	public void SetCardOpen(int index,byte value)
	{
		ClbUtil.SetPackCipherByArrayIndex( Applet.testValue, cardOpen, index, value );
	}
	
///////////////////////////////////////////////////////////////////////////
//
//		Image
//
///////////////////////////////////////////////////////////////////////////
	public myImage imgCard;
	/**
	 * Frame sheets used by DrawCardChar: pattern frames by pattern number, mark frames by
	 * position, shape frames by row and back frames by card-back number.
	 */
	public myImage imgCardPattern;
	public myImage imgBigCardPattern;
	public myImage imgCardBack;
	public myImage imgCardMark;
	public myImage imgCardShape;
	
	/**
	 * Indexed by character number; entries stay null for locked characters and after
	 * FreeCardCharImageAll.
	 */
	public myImage []imgCharCard = new myImage[CARD_CHAR_MAX];
	
}
