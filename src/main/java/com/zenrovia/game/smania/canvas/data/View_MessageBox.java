/*
 * Shows a two-tab popup listing pending gifts, one tab for friend gifts and one for other gifts,
 * and turns a tapped entry into a reward through Applet.tempCompensation. View_MessageBox runs a
 * small state machine (start, run, end) driven by Update, which also times the slide-in and
 * slide-out that Paint draws. TouchSetting and TouchClick hand touch handling to whichever list
 * object matches the current tab. Each list keeps fixed pools of 100 preallocated entries plus a
 * count, and removes an entry by shifting later ones down. Entry fields and counts go through
 * ClbUtil pack/unpack calls keyed by Applet.testValue, and SaveData/LoadData move them through
 * ClbRms in a fixed field order.
 */
package com.zenrovia.game.smania.canvas.data;

import com.zenrovia.game.smania.Applet;
import com.zenrovia.game.smania.TouchScreen;
import com.zenrovia.game.smania.cons;
import com.zenrovia.game.smania.data.M_Compensation;
import com.zenrovia.game.smania.fbrconfig;
import com.zenrovia.game.smania.game.LanguageGlobal;
import com.zenrovia.game.smania.lib.ClbLoader;
import com.zenrovia.game.smania.lib.ClbRms;
import com.zenrovia.game.smania.lib.ClbTextData;
import com.zenrovia.game.smania.lib.ClbUtil;
import com.zenrovia.game.smania.lib.Graph;
import com.zenrovia.game.smania.lib.myImage;

public class View_MessageBox {
	/**
	 * Popup lifecycle states; ChangeState resets tick on every change, so each state times itself
	 * from zero.
	 */
	public static final int
	STATE_START = 0,
	STATE_RUN = 1,
	STATE_END = 7;

	/**
	 * Selects which inner list draws its rows and handles touches; set only through ChangeTab so
	 * the touch buttons are rebuilt with it.
	 */
	public int tab;
	public static final int
	TAB_FRIEND_GIFT = 0,
	TAB_GIFT = 1,
	TAB_MAXNUM = 2;

	/**
	 * Indices into giftFromString; Paint uses a gift's comp kind as the index, and
	 * GIFT_FROM_FRIEND_GIFT for friend rows that carry no message.
	 */
	public static final int
	GIFT_FROM_SHOP = 0,
	GIFT_FROM_OPERATOR = 1,
	GIFT_FROM_PLAY_RESULT = 2,
	GIFT_FROM_EVENT_RESULT = 3,
	GIFT_FROM_ENTER_ROOM = 4,
	GIFT_FROM_WORK_RESULT = 5,
	GIFT_FROM_WEEK_RESULT = 6,
	GIFT_FROM_FRIEND_GIFT = 7,
	GIFT_FROM_MAXNUM = 8;

	/**
	 * Caption per gift source, indexed by the GIFT_FROM_* values; Paint skips any row whose index
	 * is not below its length.
	 */
	public static String giftFromString[];

	public int state;
	public int tick;

	public int runState;

	/**
	 * Sprite sheet for the tab headers; created by Load only while null and released by Free, so
	 * Paint needs the START state to have run first.
	 */
	public myImage imgInner;

	public MessageBox_FriendGift friendGift = new MessageBox_FriendGift();
	public MessageBox_Gift gift = new MessageBox_Gift();

	/**
	 * Resets both lists to empty counts; init only resets layout values and touch state, so it
	 * leaves the lists' contents in place.
	 */
	public void Initialize(){
		friendGift.Initialize();
		gift.Initialize();
	}

	/**
	 * Tab first, then state: ChangeTab rebuilds the touch buttons for the tab, and
	 * ChangeState(STATE_START) loads imgInner before the first Paint.
	 */
	public void init(int tab){
		ChangeTab(tab);
		ChangeState(STATE_START);
		friendGift.Init();
		gift.Init();
	}

	/**
	 * The null check lets init be called again without creating a second image.
	 */
	public void Load(){
		if( imgInner==null ){
			imgInner = ClbLoader.CreateImage(10, 0, 0);
			ClbUtil.SystemGC();
		}
	}

	public void Free(){
		cons.SAFE_DELETE_IMAGE(imgInner);
		imgInner = null;
		ClbUtil.SystemGC();
	}
	
	/**
	 * Rebuilding touch areas here matters because the drag area and its scroll limits depend on
	 * which list is shown.
	 */
	public void ChangeTab(int tab){
		this.tab = tab;
		TouchSetting(0,0);
	}

	/**
	 * Clears all touch buttons, then registers the two tab buttons (id 1, param = tab index 0 or
	 * 1, centred at lcd_cw-135 and lcd_cw+135, 270 wide) and the back button (id 17) at the bottom
	 * right; the active list then adds its drag area as touch area 1.
	 */
	public void TouchSetting(int width, int height){
		TouchScreen.initTouch();

		for ( int i=0; i<TAB_MAXNUM; ++i ){
			TouchScreen.mButton[TouchScreen.button_count++].SetButton( 1, Graph.lcd_cw-135+(i*270), Graph.lcd_ch-450, 270, 85, 1, 2, 0, i );
		}
		TouchScreen.mButton[TouchScreen.button_count++].SetButton( 17, Graph.lcd_cw+260, Graph.lcd_ch+440, 80, 80, 1, 1, 0, 0 );

		if ( tab==TAB_FRIEND_GIFT ){
			friendGift.TouchSetting();
		}
		else{
			gift.TouchSetting();
		}
	}

	/**
	 * Forwards both ints to the active list, whose TouchClick reads them as x and y of the tap.
	 */
	public boolean TouchClick(int touchTab, int moveCheck){
		if( tab==TAB_FRIEND_GIFT ){
			return friendGift.TouchClick(touchTab, moveCheck);
		}
		return gift.TouchClick(touchTab, moveCheck);
	}
	
	/**
	 * Ignores empty input and the first 5 ticks after any state change, so a tap that opened the
	 * popup cannot also close it or switch tabs.
	 */
	public void InputKey(int key){
		if ( key==0 )
			return;
		if ( tick<5 )
			return;

		// Buttons are acted on only in STATE_RUN; id 17 starts the close animation, id 1 switches
		// to the tab stored in TouchScreen.paramStore (the param given in TouchSetting).
		if ( Applet.CheckTouchMenuPay()==false ){
			if ( state==STATE_RUN ){
				if ( Applet.KeyPressCheck(17) ){
					Applet.ChangeMoveTick(-5, 17);
					ChangeState(STATE_END);
				}
				else if ( Applet.KeyPressCheck(1) ){
					Applet.ChangeMoveTick(-5, 1, TouchScreen.paramStore, true);
					ChangeTab(TouchScreen.paramStore);
				}
			}
		}

		// Pressed keys are cleared on every pass that gets past the two early returns, even when
		// no button matched.
		Applet.KeyPressReset();
	}

	//------------------------------------------------------------------------------------
	public int Update(){
		// Returns 1 only on the frame the close animation finishes (tick 16 in STATE_END), after
		// freeing the image; the caller can use that to drop the popup, otherwise 0.
		++tick;

		switch ( state ){
		case STATE_START:
			// tick>15 means 16 Update calls after entering START, the same length Paint uses for
			// the slide offset.
			if ( tick>15 )
				ChangeState(STATE_RUN);
			break;
		case STATE_END:
			if ( tick>15 ){
				Free();
				return 1;
			}
			break;
		}
		return 0;
	}

	/**
	 * tick is reset before the switch so both the slide timing and InputKey's 5-tick guard restart
	 * at the new state.
	 */
	public void ChangeState(int state){
		this.state = state;
		tick = 0;
		switch ( state ){
		case STATE_START:
			Load();
			break;
		case STATE_RUN:
			Applet.TouchSetting( 0, 0 );
			break;
		}

	}

	//***************************************************************************************
	public void Paint(){
		// Layout is relative to the screen centre; in START and END the popup x is offset by
		// PopupMoveTick over 15 ticks, and all contents use the shifted dx so they move with the
		// frame.
		int dx = Graph.lcd_cw;
		int dy = Graph.lcd_ch;

		int h = 1050;
		int top = dy-550;

		int move_x = 0;
		
		switch( state ){
		case STATE_START:
			move_x = Applet.PopupMoveTick( 75, 15, tick, 1 );
			dx += move_x;
			break;
		case STATE_END:
			move_x = Applet.PopupMoveTick( 75, 15, tick, 2 );
			dx += move_x;
			break;
		}

		Applet.DrawWoodCommonPopup( dx, top, h, 1, 0, 1 );

		// The two branches swap header frames 0/1 and 2/5 vs 3/4, and give the active tab's label
		// the title-band colours and the other one fixed colours.
		if ( tab==TAB_FRIEND_GIFT ){
			Graph.DrawImage( imgInner, dx-135, dy-442, 0,0,0,1,2,0,null );
			Graph.DrawImage( imgInner, dx+135, dy-447, 1,0,0,1,2,0,null );
			Graph.DrawImage( imgInner, dx-210, dy-477, 2,0,0,1,1,0,null );
			Graph.DrawImage( imgInner, dx+ 70, dy-480, 5,0,0,1,1,0,null );

			Applet.DrawOutlineString( dx-180, dy-477, 0, 1, Applet.color_titleBand_txt, Applet.color_titleBand_outline, LanguageGlobal.STR_SRC_ETC_2[10], 2, 4);
			Applet.DrawOutlineString( dx+100, dy-480, 0, 1, -12779485L, -1342L, LanguageGlobal.STR_SRC_ETC_2[12], 1, 4);
		}
		else{
			Graph.DrawImage( imgInner, dx-135, dy-447, 1,0,0,1,2,0,null );
			Graph.DrawImage( imgInner, dx+135, dy-442, 0,0,0,1,2,0,null );
			Graph.DrawImage( imgInner, dx-210, dy-480, 3,0,0,1,1,0,null );
			Graph.DrawImage( imgInner, dx+ 70, dy-477, 4,0,0,1,1,0,null );

			Applet.DrawOutlineString( dx-180, dy-480, 0, 1, -12779485L, -1342L, LanguageGlobal.STR_SRC_ETC_2[10], 2, 4);
			Applet.DrawOutlineString( dx+100, dy-472, 0, 1, Applet.color_titleBand_txt, Applet.color_titleBand_outline, LanguageGlobal.STR_SRC_ETC_2[12], 1, 4);
		}

		// Clip matches the drag area registered in the lists' TouchSetting (630 by 814 from
		// dy-440), so rows scrolled outside it are cut off.
		Graph.SetClip( dx,dy-440, 630,814, 1, 0 );

		if ( tab==TAB_FRIEND_GIFT ){
			// An empty list draws only a centred notice text instead of rows.
			short cnt = friendGift.GetListCnt();
			if( cnt==0 ){
				Applet.DrawOutlineString( dx,dy+50, 1, 1, -1L, -16777216L, LanguageGlobal.STR_SRC_ETC[8], 4, 4);
			}
			else{
				int tmp;
				// A nonzero store_list_pos_y is a saved scroll offset used in place of the live
				// drag; TouchSetting copies it into the drag state and clears it.
				if ( friendGift.store_list_pos_y==0 ){
					tmp = friendGift.list_start_y + TouchScreen.mTouchArea[1].touchDragMove.y;
				}
				else{
					tmp = friendGift.list_start_y + friendGift.store_list_pos_y;
				}
	
				int x=dx-1, y;
	
				// Rows are laid out from the top at list_start_y plus the scroll offset, each
				// list_contents_height (125) below the previous; with offset 0, row 2 is drawn at
				// list_start_y+250.
				for ( int i=0; i<cnt; ++i ){
					y=tmp;
	
					Applet.DrawWoodCommonListBar( x,y, 120, 1, 1, Applet.imgWoodCommonListBar );
	
					int idx = friendGift.gifts[i].GetFriendIdx();
					int kind = friendGift.gifts[i].GetGiftKind();
					int param = friendGift.gifts[i].GetGiftParam();
					int cnt2 = friendGift.gifts[i].GetGiftCnt();
	
					// A message of at least 2 characters replaces the generic friend-gift caption
					// and is wrapped across lines starting left of centre.
					if ( friendGift.gifts[i].message!=null && friendGift.gifts[i].message.length()>=2 ){
						Graph.SetColor( -256 );
						ClbTextData.DrawMultiLineString( friendGift.gifts[i].message, dx-205, y-25, dx+70, 3, 0, -1, cons.TEXT_GAP_NORMAL, -1 );
					}
					else{
						int strY = -20;
						Applet.DrawShadowString( dx-205, y+strY, 0, 1, -256L, 0, giftFromString[GIFT_FROM_FRIEND_GIFT] );
					}
	
					Applet.DrawBtnCommString( dx+200,y, 1, LanguageGlobal.STR_SRC_WORD[28], 2, i, Applet.moveParam );
	
					tmp += friendGift.list_contents_height;
				}
			}
		}
		else{
			// The gift tab counts local and server entries together; row i reads gifts[i] while i
			// is below the local count, otherwise giftServer[i - local count].
			int cnt = gift.GetTotalGiftCnt();
			if ( cnt==0 ){
				Applet.DrawOutlineString( dx,dy+50, 1, 1, -1L, -16777216L, LanguageGlobal.STR_SRC_ETC[5], 4, 4 );
			}
			else{
				int tmp;
				if ( gift.store_list_pos_y==0 ){
					tmp = gift.list_start_y+TouchScreen.mTouchArea[1].touchDragMove.y;
				}
				else{
					tmp = gift.list_start_y+gift.store_list_pos_y;
				}
	
				int x=dx-1, y;
	
				for ( int i=0; i<cnt; ++i ){
					y=tmp;
	
					Applet.DrawWoodCommonListBar( x,y, 120, 1, 1, Applet.imgWoodCommonListBar );
	
					// local gifts are listed first, followed by the server gifts
					byte from = 0;
					byte kind = 0;
					int param = 0;
					int cnt2 = 0;
					if ( i < gift.GetListCnt() ){
						from = gift.gifts[i].GetCompKind();
						kind = gift.gifts[i].GetGiftKind();
						param = gift.gifts[i].GetGiftParam();
						cnt2 = gift.gifts[i].GetGiftCnt();
					}
					else {
						from = gift.giftServer[i-gift.GetListCnt()].GetCompKind();
						kind = gift.giftServer[i-gift.GetListCnt()].GetGiftKind();
						param = gift.giftServer[i-gift.GetListCnt()].GetGiftParam();
						cnt2 = gift.giftServer[i-gift.GetListCnt()].GetGiftCnt();
					}
	
					// Rows whose source index is not below giftFromString.length are neither drawn
					// nor advance tmp, so the next drawn row takes their slot.
					if( from < giftFromString.length ){
						Applet.DrawLargyShadowString( dx-270,y-20, 0, 1, -256L, 0, giftFromString[from] );
	
						Applet.tempString = M_Compensation.ToString( kind, param, cnt2, 1 );
						Applet.DrawShadowString( dx-270,y+25, 0, 1, Applet.color_titleBand_txt, 0, Applet.tempString );
	
						// Local gifts always get the plain button; a server gift gets it only when
						// netManager.CheckServerGiftRecieve() is true, otherwise the button is
						// drawn through Applet.gPixelOp_2.
						if ( i < gift.GetListCnt() || Applet.netManager.CheckServerGiftRecieve() ){
							Applet.DrawImageScaleByMoveTick( Applet.imgBtnComm, dx+200,y, 0, 1,0, 1,1, 0, null, 2,i, Applet.moveParam, 0 );
						}
						else {
							Applet.DrawImageScaleByMoveTick( Applet.imgBtnComm, dx+200,y, 0, 1,0, 1,1, 0, Applet.gPixelOp_2, 2,i, Applet.moveParam, 0 );
						}
						Applet.DrawOutlineString(dx+200, y+3, 1, 1, -1L, -16777216L, LanguageGlobal.STR_SRC_WORD[28], 2, 5);
	
						tmp += gift.list_contents_height;
					}
				}
			}

		}

		// Clip is reset before the scroll bar and back button so they draw outside the list area.
		Graph.ResetClip();
		TouchScreen.mTouchArea[1].DrawScrollBar( 0, 0, 1, true, true );

		// Back button is drawn at dx+260, dy+440 with id 17, matching the button InputKey checks;
		// it follows the popup's slide offset through dx.
		Applet.DrawImageScaleByMoveTick( Applet.imgBtnBack, dx+260,dy+440, 0, 0, 0, 1,1, 0, null, 17,0, 0, 0 );
	}

	//***************************************************************************************
	public class FriendGift{
		private short friend_idx;
		private byte giftKind;
		private int giftParam;
		private int giftCnt;

		private int seq;
		private long time;
		
		private byte comp_kind;
		
		public String fid;
		public String message;

		public short GetFriendIdx(){
			return ClbUtil.GetUnpackValueCipher(Applet.testValue,friend_idx);
		}
		public void SetFriendIdx(short idx){
			friend_idx = ClbUtil.PackValueCipher(Applet.testValue,idx);
		}

		public byte GetGiftKind(){
			return ClbUtil.GetUnpackValueCipher(Applet.testValue,giftKind);
		}
		public void SetGiftKind(byte kind){
			giftKind = ClbUtil.PackValueCipher(Applet.testValue,kind);
		}

		public int GetGiftParam(){
			return ClbUtil.GetUnpackValueCipher(Applet.testValue,giftParam);
		}
		public void SetGiftParam(int param){
			giftParam = ClbUtil.PackValueCipher(Applet.testValue,param);
		}

		public int GetGiftCnt(){
			return ClbUtil.GetUnpackValueCipher(Applet.testValue,giftCnt);
		}
		public void SetGiftCnt(int cnt){
			giftCnt = ClbUtil.PackValueCipher(Applet.testValue,cnt);
		}

		public byte GetCompKind(){
			return ClbUtil.GetUnpackValueCipher(Applet.testValue,comp_kind);
		}
		public void SetCompKind(byte kind){
			comp_kind = ClbUtil.PackValueCipher(Applet.testValue,kind);
		}

		public int GetSeq(){
			return ClbUtil.GetUnpackValueCipher(Applet.testValue,seq);
		}
		public void SetSeq(int value){
			seq = ClbUtil.PackValueCipher(Applet.testValue,value);
		}

		public long GetTime(){
			return ClbUtil.GetUnpackValueCipher(Applet.testValue,time);
		}
		public void SetTime(long value){
			time = ClbUtil.PackValueCipher(Applet.testValue,value);
		}

		/**
		 * Narrows friend_idx to short and giftKind and compKind to byte before packing, so values
		 * outside those ranges wrap under Java's narrowing rules.
		 */
		public void Set(int friend_idx, int giftKind, int giftParam, int giftCnt, int compKind, int seq, long time, String fid, String message){
			SetFriendIdx((short)friend_idx);
			SetGiftKind((byte)giftKind);
			SetGiftParam(giftParam);
			SetGiftCnt(giftCnt);
			SetCompKind((byte)compKind);
			SetSeq(seq);
			SetTime(time);
			this.fid = fid;
			this.message = message;
		}

		/**
		 * Writes fields as held, without the Get/Set conversion, in a fixed order (short, byte,
		 * int, int, byte, int, long, then two length-prefixed strings) that LoadData must read in
		 * the same order.
		 */
		public void SaveData() {
			ClbRms.writeShort(friend_idx);
			ClbRms.writeByte(giftKind);
			ClbRms.writeInt(giftParam);
			ClbRms.writeInt(giftCnt);
			ClbRms.writeByte(comp_kind);
			ClbRms.writeInt(seq);
			ClbRms.writeLong(time);
			// Strings use the platform default charset and are cut to 255 bytes so the length fits
			// the single prefix byte.
			byte[] byteStr = fid.getBytes();
			int len = Math.min(byteStr.length, 255);
			ClbRms.writeByte((byte)len);
			ClbRms.writeByteArray(byteStr, 0, len);
			byteStr = message.getBytes();
			len = Math.min(byteStr.length, 255);
			ClbRms.writeByte((byte)len);
			ClbRms.writeByteArray(byteStr, 0, len);
		}
		public void LoadData() {
			friend_idx = ClbRms.readShort();
			giftKind = ClbRms.readByte();
			giftParam = ClbRms.readInt();
			giftCnt = ClbRms.readInt();
			comp_kind = ClbRms.readByte();
			seq = ClbRms.readInt();
			time = ClbRms.readLong();
			// Masking with 0xFF turns the signed prefix byte back into 0..255, matching the
			// lengths SaveData can write.
			int nSize = ClbRms.readByte() & 0xFF;
			byte[] nick = new byte[nSize];
			ClbRms.readByteArray(nick, 0, nSize);
			fid = new String(nick);
			nSize = ClbRms.readByte() & 0xFF;
			nick = new byte[nSize];
			ClbRms.readByteArray(nick, 0, nSize);
			message = new String(nick);
		}

		/**
		 * Copies held field values directly, so no unpack/pack round trip; the strings are shared
		 * by reference.
		 */
		public void Copy(FriendGift data) {
			friend_idx = data.friend_idx;
			giftKind = data.giftKind;
			giftParam = data.giftParam;
			giftCnt = data.giftCnt;
			comp_kind = data.comp_kind;
			seq = data.seq;
			time = data.time;
			fid = data.fid;
			message = data.message;
		}
	}

	/**
	 * Friend-gift list: a pool of 100 preallocated entries with a packed count; only indices below
	 * the count are live.
	 */
	public class MessageBox_FriendGift{
		public static final int LIST_MAXNUM = 100;

		public int list_start_y;
		public int store_list_pos_y;
		public int list_contents_height;

		private short listCnt;

		public int curSelect;

		/**
		 * All slots are filled in the constructor, so LoadData and Copy can write into any index
		 * below LIST_MAXNUM without allocating.
		 */
		public FriendGift gifts[] = new FriendGift[LIST_MAXNUM];

		public MessageBox_FriendGift() {
			for(int i=0; i<LIST_MAXNUM; i++ )
				gifts[i] = new FriendGift();
		}

		public short GetListCnt(){ return ClbUtil.GetUnpackValueCipher(Applet.testValue,listCnt); }
		public void SetListCnt(short value){ listCnt = ClbUtil.PackValueCipher(Applet.testValue,value); }

		public void Initialize(){
			SetListCnt((short)0);
		}
		/**
		 * Layout values also set again in TouchSetting; Paint and TouchClick both rely on
		 * list_start_y and the 125 row height.
		 */
		public void Init(){
			list_start_y = Graph.lcd_ch-370;
			list_contents_height = 125;
		}
		/**
		 * Writes the count as a short, then each live entry; LoadData mirrors this and returns 1
		 * in every case.
		 */
		public int SaveData() {
			short cnt = GetListCnt();
			ClbRms.writeShort(cnt);
			for( int i=0; i<cnt ; ++i ){
				gifts[i].SaveData();
			}

			return 1;
		}
		public int LoadData() {
			// The count is set before reading so the loop reads exactly as many records as were
			// written.
			short cnt = ClbRms.readShort();
			SetListCnt(cnt);
			for( int i=0; i<cnt ; ++i ){
				gifts[i].LoadData();
			}

			return 1;
		}

		/**
		 * Returns 0 for an index outside the live range; otherwise grants the reward through
		 * Applet.tempCompensation, removes the entry and returns 1.
		 */
		public int ApplyGift( int order ){
			if( order<0 || order>=GetListCnt() )
				return 0;

			byte giftKind = gifts[order].GetGiftKind();
			int giftParam = gifts[order].GetGiftParam();
			int giftCnt = gifts[order].GetGiftCnt();

			Applet.tempCompensation.Set(giftKind, giftParam, giftCnt);
			Applet.tempCompensation.Apply(true, true);

			// Removal comes after Apply so the values read above stay valid; it shifts later
			// entries down, so indices after order drop by one.
			DeleteGift(order);

			return 1;
		}

		/**
		 * Grants every entry with Apply(true, false) rather than the single-gift Apply(true,
		 * true), then empties the list by setting the count to 0 without touching the slots.
		 */
		public int ApplyGiftAll(){
			short cnt = GetListCnt();
			if ( cnt<=0 )
				return 0;

			for( int order=0; order<cnt; ++order ){
				byte giftKind = gifts[order].GetGiftKind();
				int giftParam = gifts[order].GetGiftParam();
				int giftCnt = gifts[order].GetGiftCnt();

				Applet.tempCompensation.Set(giftKind, giftParam, giftCnt);
				Applet.tempCompensation.Apply(true, false);
			}

			SetListCnt((short)0);

			return 1;
		}

		/**
		 * Linear search for the first entry with a matching seq; returns ApplyGift's result, or 0
		 * when none matches.
		 */
		public int ApplyGiftBySeq( int seq ){
			final short cnt = GetListCnt();
			for( int i=0 ; i<cnt ; ++i ){
				if( gifts[i].GetSeq() == seq ){
					return ApplyGift(i);
				}
			}
			return 0;
		}

		public int RecieveGift( int order ){
			if( order<0
					|| order>=GetListCnt() )
				return 0;

			int seq = gifts[order].GetSeq();

			return 1;
		}

		public int RecieveGiftAll(){
			short cnt = GetListCnt();
			if ( cnt<=0 )
				return 0;

			return 1;
		}

		/**
		 * Keeps the non-null entries of orgGifts in order, storing the same objects rather than
		 * copies; the count becomes the number of non-null entries.
		 */
		public boolean SetGifts( FriendGift orgGifts[] ){
			if ( orgGifts==null )
				return false;

			int cnt = 0;
			for ( int i=0; i<orgGifts.length; ++i ){
				if ( orgGifts[i]!=null ){
					gifts[cnt++] = orgGifts[i];
				}
			}

			SetListCnt((short)cnt);
			return true;
		}

		/**
		 * Stores the given object itself in slot cnt, replacing the preallocated entry there.
		 */
		public boolean AddGift( FriendGift gift ){
			if ( gift==null )
				return false;

			short cnt = GetListCnt();

			gifts[cnt] = gift;
			SetListCnt((short)(cnt+1));

			return true;
		}

		public boolean AddGift( int friend_idx, int giftKind, int giftParam, int giftCnt, int compKind, String fid, String message ){
			return AddGift(friend_idx, giftKind, giftParam, giftCnt, compKind, ClbUtil.CurrentTimeMs(), fid, message);
		}

		public boolean AddGift( int friend_idx, int giftKind, int giftParam, int giftCnt, int compKind, long time, String fid, String message ){
			if( GetListCnt() >= LIST_MAXNUM ){
				return false;
			}
			return true;
		}

		/**
		 * Shifts by copying each following entry into the slot before it; e.g. with 3 entries,
		 * deleting 0 copies 1→0 and 2→1 and sets the count to 2. The last old slot keeps its
		 * content but lies beyond the count.
		 */
		public boolean DeleteGift( int order ){
			short cnt = GetListCnt();

			if ( order<0 || cnt<=order )
				return false;

			for ( ; order<cnt-1; ++order ){
				gifts[order].Copy(gifts[order+1]);
			}

			SetListCnt((short)(cnt-1));

			return true;
		}

		/**
		 * Registers the scrolling list as touch area 1 with the same rectangle Paint clips to, and
		 * sets the area count to 2.
		 */
		public void TouchSetting(){
			TouchScreen.mTouchArea[1].SetTouchDragArea( 1, Graph.lcd_cw,Graph.lcd_ch-440, 630,814, 1, 0, 0, 0 );
			TouchScreen.dragTime = 50;

			TouchScreen.touchArea_count = 2;
			// Six rows scroll without limit room; each row beyond six adds 125 px of upward drag,
			// e.g. 10 gifts give a minimum of -500 and 4 or fewer give 0.
			int max = GetListCnt() - 6;
			if ( max<0 )
				max = 0;

			list_start_y = Graph.lcd_ch-370;
			list_contents_height = 125;

			TouchScreen.mTouchArea[1].minmax_height.x = -( list_contents_height * max );
			TouchScreen.mTouchArea[1].minmax_height.y = 0;

			// Restores a saved scroll position once, then clears it so later Paint calls follow
			// the live drag again.
			if ( store_list_pos_y!=0 ){
				TouchScreen.mTouchArea[1].touchDragMove.y = TouchScreen.mTouchArea[1].curDrag.y = store_list_pos_y;
				store_list_pos_y=0;
			}
		}

		/**
		 * Hit-tests only while touch area 1 (the list) is active and x lies in the button column
		 * (lcd_cw+115 to lcd_cw+285, about the button drawn at +200).
		 */
		public boolean TouchClick( int x, int y ){
			if ( TouchScreen.touchArea_value==1 ){
				// Row index from the y distance to half a row above row 0's centre; e.g. with no
				// drag and y = list_start_y+140, (140+62)/125 gives row 1.
				int idx = ( (y-(list_start_y-(list_contents_height>>1)+TouchScreen.mTouchArea[1].curDrag.y)) / list_contents_height );

				if ( idx>=0 && idx<GetListCnt()
						&&  x>Graph.lcd_cw+115
						&&  x<Graph.lcd_cw+285
						){
					// tmp is the tap's offset from that row's centre; only taps within 40 px of it
					// count, which also drops taps just above row 0 that integer division still
					// maps to index 0.
					int tmp = (y-list_contents_height*idx) - ( list_start_y + TouchScreen.mTouchArea[1].curDrag.y );
					if ( tmp>-40 && tmp<40 ){
						Applet.ChangeMoveTick( -5, 2, idx );

						RecieveGift(idx);

						Applet.KeyPressReset();
						return true;
					}
				}
			}
			return false;
		}
	}

	//***************************************************************************************
	public class Gift{
		private short order;
		private byte giftKind;
		private int giftParam;
		private int giftCnt;

		private long time;
		
		private byte comp_kind;
		
		public String nickName;

		public short GetOrder(){ return ClbUtil.GetUnpackValueCipher(Applet.testValue,order); }
		public void SetOrder(short value){ order = ClbUtil.PackValueCipher(Applet.testValue,value); }

		public byte GetGiftKind(){ return ClbUtil.GetUnpackValueCipher(Applet.testValue,giftKind); }
		public void SetGiftKind(byte kind){ giftKind = ClbUtil.PackValueCipher(Applet.testValue,kind); }

		public int GetGiftParam(){ return ClbUtil.GetUnpackValueCipher(Applet.testValue,giftParam); }
		public void SetGiftParam(int param){ giftParam = ClbUtil.PackValueCipher(Applet.testValue,param); }

		public int GetGiftCnt(){ return ClbUtil.GetUnpackValueCipher(Applet.testValue,giftCnt); }
		public void SetGiftCnt(int cnt){ giftCnt = ClbUtil.PackValueCipher(Applet.testValue,cnt); }

		public byte GetCompKind(){ return ClbUtil.GetUnpackValueCipher(Applet.testValue,comp_kind); }
		public void SetCompKind(byte kind){ comp_kind = ClbUtil.PackValueCipher(Applet.testValue,kind); }

		public long GetTime(){ return ClbUtil.GetUnpackValueCipher(Applet.testValue,time); }
		public void SetTime(long value){ time = ClbUtil.PackValueCipher(Applet.testValue,value); }

		public void Set(int order, int giftKind, int giftParam, int giftCnt, int compKind, long time, String nickName){
			SetOrder((short)order);
			SetGiftKind((byte)giftKind);
			SetGiftParam(giftParam);
			SetGiftCnt(giftCnt);
			SetCompKind((byte)compKind);
			SetTime(time);
			this.nickName = nickName;
		}

		/**
		 * Field order (short, byte, int, int, byte, long, length-prefixed nickname) must match
		 * LoadData exactly; the nickname is cut to 255 default-charset bytes.
		 */
		public void SaveData() {
			ClbRms.writeShort(order);
			ClbRms.writeByte(giftKind);
			ClbRms.writeInt(giftParam);
			ClbRms.writeInt(giftCnt);
			ClbRms.writeByte(comp_kind);
			ClbRms.writeLong(time);

			byte[] byteStr = nickName.getBytes();
			int len = Math.min(byteStr.length, 255);
			ClbRms.writeByte((byte)len);
			ClbRms.writeByteArray(byteStr, 0, len);
		}
		public void LoadData() {
			order = ClbRms.readShort();
			giftKind = ClbRms.readByte();
			giftParam = ClbRms.readInt();
			giftCnt = ClbRms.readInt();
			comp_kind = ClbRms.readByte();
			time = ClbRms.readLong();

			// Masked to 0..255 so a prefix written from a length above 127 is not read as
			// negative.
			int nSize = ClbRms.readByte() & 0xFF;
			byte[] nick = new byte[nSize];
			ClbRms.readByteArray(nick, 0, nSize);
			nickName = new String(nick);
		}

		/**
		 * Copies held field values and the nickname reference directly, as DeleteGift needs for
		 * its shift.
		 */
		public void Copy(Gift data) {
			order = data.order;
			giftKind = data.giftKind;
			giftParam = data.giftParam;
			giftCnt = data.giftCnt;
			comp_kind = data.comp_kind;
			time = data.time;
			nickName = data.nickName;
		}
	}

	//***************************************************************************************
	public class GiftServer{
		private short order;
		private byte giftKind;
		private int giftParam;
		private int giftCnt;

		private int seq;
		private byte cat;
		private long time;
		
		private byte comp_kind;
		
		public String nickName;

		public short GetOrder(){ return ClbUtil.GetUnpackValueCipher(Applet.testValue,order); }
		public void SetOrder(short value){ order = ClbUtil.PackValueCipher(Applet.testValue,value); }

		public byte GetGiftKind(){ return ClbUtil.GetUnpackValueCipher(Applet.testValue,giftKind); }
		public void SetGiftKind(byte kind){ giftKind = ClbUtil.PackValueCipher(Applet.testValue,kind); }

		public int GetGiftParam(){ return ClbUtil.GetUnpackValueCipher(Applet.testValue,giftParam); }
		public void SetGiftParam(int param){ giftParam = ClbUtil.PackValueCipher(Applet.testValue,param); }

		public int GetGiftCnt(){ return ClbUtil.GetUnpackValueCipher(Applet.testValue,giftCnt); }
		public void SetGiftCnt(int cnt){ giftCnt = ClbUtil.PackValueCipher(Applet.testValue,cnt); }

		public byte GetCompKind(){ return ClbUtil.GetUnpackValueCipher(Applet.testValue,comp_kind); }
		public void SetCompKind(byte kind){ comp_kind = ClbUtil.PackValueCipher(Applet.testValue,kind); }

		public int GetSeq(){ return ClbUtil.GetUnpackValueCipher(Applet.testValue,seq); }
		public void SetSeq(int value){ seq = ClbUtil.PackValueCipher(Applet.testValue,value); }

		public byte GetCat(){ return ClbUtil.GetUnpackValueCipher(Applet.testValue,cat); }
		public void SetCat(byte value){ cat = ClbUtil.PackValueCipher(Applet.testValue,value); }
		
		public long GetTime(){ return ClbUtil.GetUnpackValueCipher(Applet.testValue,time); }
		public void SetTime(long value){ time = ClbUtil.PackValueCipher(Applet.testValue,value); }

		public void Set(int order, int giftKind, int giftParam, int giftCnt, int compKind, int seq, int cat, long time, String nickName){
			SetOrder((short)order);
			SetGiftKind((byte)giftKind);
			SetGiftParam(giftParam);
			SetGiftCnt(giftCnt);
			SetCompKind((byte)compKind);
			SetSeq(seq);
			SetCat((byte)cat);
			SetTime(time);

			this.nickName = nickName;
		}

		/**
		 * Adds seq (int) and cat (byte) between comp_kind and time, so its layout differs from
		 * Gift's and the two cannot be read with each other's LoadData.
		 */
		public void SaveData() {
			ClbRms.writeShort(order);
			ClbRms.writeByte(giftKind);
			ClbRms.writeInt(giftParam);
			ClbRms.writeInt(giftCnt);
			ClbRms.writeByte(comp_kind);
			ClbRms.writeInt(seq);
			ClbRms.writeByte(cat);
			ClbRms.writeLong(time);

			byte[] byteStr = nickName.getBytes();
			int len = Math.min(byteStr.length, 255);
			ClbRms.writeByte((byte)len);
			ClbRms.writeByteArray(byteStr, 0, len);
		}
		public void LoadData() {
			order = ClbRms.readShort();
			giftKind = ClbRms.readByte();
			giftParam = ClbRms.readInt();
			giftCnt = ClbRms.readInt();
			comp_kind = ClbRms.readByte();
			seq = ClbRms.readInt();
			cat = ClbRms.readByte();
			time = ClbRms.readLong();

			int nSize = ClbRms.readByte() & 0xFF;
			byte[] nick = new byte[nSize];
			ClbRms.readByteArray(nick, 0, nSize);
			nickName = new String(nick);
		}

		public void Copy(GiftServer data) {
			order = data.order;
			giftKind = data.giftKind;
			giftParam = data.giftParam;
			giftCnt = data.giftCnt;
			comp_kind = data.comp_kind;
			seq = data.seq;
			cat = data.cat;
			time = data.time;
			nickName = data.nickName;
		}
	}

	/**
	 * Gift-tab list with two pools: local gifts in gifts and server gifts in giftServer, each with
	 * its own packed count; Paint and TouchClick number local entries first, then server ones.
	 */
	public class MessageBox_Gift{
		public static final int LIST_MAXNUM = 100;

		public int list_start_y;
		public int store_list_pos_y;
		public int list_contents_height;

		private short listCnt;
		private short listServerCnt;

		public int curSelect;

		public Gift gifts[] = new Gift[LIST_MAXNUM];
		public GiftServer giftServer[] = new GiftServer[LIST_MAXNUM];

		public MessageBox_Gift() {
			for(int i=0; i<LIST_MAXNUM; i++ ) {
				gifts[i] = new Gift();
				giftServer[i] = new GiftServer();
			}

		}

		public short GetListCnt(){ return ClbUtil.GetUnpackValueCipher(Applet.testValue,listCnt); }
		public void SetListCnt(short value){ listCnt = ClbUtil.PackValueCipher(Applet.testValue,value); }

		public short GetListServerCnt(){ return ClbUtil.GetUnpackValueCipher(Applet.testValue,listServerCnt); }
		public void SetListServerCnt(short value){ listServerCnt = ClbUtil.PackValueCipher(Applet.testValue,value); }

		/**
		 * Total row count for the tab; a row index at or above GetListCnt() refers to
		 * giftServer[index - GetListCnt()].
		 */
		public int GetTotalGiftCnt(){ return GetListCnt()+GetListServerCnt(); }

		public void Initialize(){
			SetListCnt((short)0);
			SetListServerCnt((short)0);
		}

		public void Init(){
			list_start_y = Graph.lcd_ch-370;
			list_contents_height = 125;
		}

		/**
		 * Persists only the local list; server entries and their count are not written here.
		 */
		public int SaveData() {
			short cnt = GetListCnt();
			ClbRms.writeShort(cnt);
			for( int i=0; i<cnt ; ++i ){
				gifts[i].SaveData();
			}

			return 1;
		}

		public int LoadData() {
			short cnt = ClbRms.readShort();
			SetListCnt(cnt);
			for( int i=0; i<cnt ; ++i ){
				gifts[i].LoadData();
			}

			return 1;
		}

		/**
		 * After granting the reward and removing the entry, Applet.SaveFile(10, 0, 0) runs, so the
		 * saved state already lacks the taken gift.
		 */
		public int ApplyMessageGift( int order ){
			if( order<0 || order>=GetListCnt() )
				return 0;

			byte giftKind = gifts[order].GetGiftKind();
			int giftParam = gifts[order].GetGiftParam();
			int giftCnt = gifts[order].GetGiftCnt();

			Applet.tempCompensation.Set(giftKind, giftParam, giftCnt);
			Applet.tempCompensation.Apply(true, true);

			DeleteGift(order);

			Applet.SaveFile(10, 0, 0);

			return 1;
		}

		/**
		 * Grants a server gift; when fbrconfig.getGIFT_ACCEPT_ADS() ends in digit 1 (value % 10 ==
		 * 1) a full ad is shown before the entry is removed. No save call is made here.
		 */
		public int ApplyMessageServerGift( int order ){
			if( order<0 || order>=GetListServerCnt() )
				return 0;

			byte giftKind = giftServer[order].GetGiftKind();
			int giftParam = giftServer[order].GetGiftParam();
			int giftCnt = giftServer[order].GetGiftCnt();

			Applet.tempCompensation.Set(giftKind, giftParam, giftCnt);
			Applet.tempCompensation.Apply(true, true);

			if ( fbrconfig.getGIFT_ACCEPT_ADS()%10 == 1 )
				Applet.netManager.adControl.ShowFullAd(1, 0, 1);

			DeleteGiftServer(order);

			return 1;
		}

		/**
		 * When no server entry has the seq, netManager.EndServerGiftRecieve() is called and 0
		 * returned; on a match the result of ApplyMessageServerGift is returned without that call.
		 */
		public int ApplyServerGiftBySeq( int seq ){
			final short cnt = GetListServerCnt();
			for( int i=0 ; i<cnt ; ++i ){
				if( giftServer[i].GetSeq() == seq ){
					return ApplyMessageServerGift(i);
				}
			}

			Applet.netManager.EndServerGiftRecieve();
			return 0;
		}

		/**
		 * Applies the server gift only when fbrconfig.CheckDayGiftAccept accepts its kind, param,
		 * count and seq, looking it up again by seq; returns 1 for any in-range order whether or
		 * not it was applied.
		 */
		public int SendGoogleConfigGift( int order ){
			if( order<0 || order>=GetListServerCnt() )
				return 0;

			byte giftKind = giftServer[order].GetGiftKind();
			int giftParam = giftServer[order].GetGiftParam();
			int giftCnt = giftServer[order].GetGiftCnt();
			int seq = giftServer[order].GetSeq();

			if( fbrconfig.CheckDayGiftAccept( giftKind, giftParam, giftCnt, seq ) ){
				ApplyServerGiftBySeq(seq);
			}

			return 1;
		}

		/**
		 * Sets each local entry's order to its current index, e.g. after deleting index 1 of 4 the
		 * remaining entries hold 0, 1, 2.
		 */
		public void RefreshOrder(){
			short cnt = GetListCnt();
			for( int i=0; i<cnt; ++i ){
				gifts[i].SetOrder((short)i);
			}
		}

		public void RefreshOrderServer(){
			short cnt = GetListServerCnt();
			for( int i=0; i<cnt; ++i ){
				giftServer[i].SetOrder((short)i);
			}
		}

		/**
		 * Keeps non-null entries of orgGifts in order as the same objects; the count is the number
		 * kept.
		 */
		public boolean SetGifts( Gift orgGifts[] ){
			if ( orgGifts==null )
				return false;

			int cnt = 0;
			for ( int i=0; i<orgGifts.length; ++i ){
				if ( orgGifts[i]!=null ){
					gifts[cnt++] = orgGifts[i];
				}
			}

			SetListCnt((short)cnt);
			return true;
		}

		public boolean AddGift( Gift gift ){
			if ( gift==null )
				return false;

			short cnt = GetListCnt();

			gifts[cnt] = gift;
			SetListCnt((short)(cnt+1));

			return true;
		}

		public boolean AddGift( int order, int giftKind, int giftParam, int giftCnt, int compKind, String nickName ){
			return AddGift(order, giftKind, giftParam, giftCnt, compKind, ClbUtil.CurrentTimeMs(), nickName);
		}

		/**
		 * Returns false once 100 entries exist; otherwise fills the preallocated slot at the end
		 * in place and grows the count by one.
		 */
		public boolean AddGift( int order, int giftKind, int giftParam, int giftCnt, int compKind, long time, String nickName ){
			short cnt = GetListCnt();

			if( cnt >= LIST_MAXNUM ){
				return false;
			}

			gifts[cnt].Set(order, giftKind, giftParam, giftCnt, compKind, time, nickName);
			SetListCnt((short)(cnt+1));

			return true;
		}

		/**
		 * Shifts later entries down by copying, then renumbers order so each entry's order again
		 * equals its index.
		 */
		public boolean DeleteGift( int order ){
			short cnt = GetListCnt();

			if ( order<0 || cnt<=order )
				return false;

			for ( ; order<cnt-1; ++order ){
				gifts[order].Copy(gifts[order+1]);
			}

			SetListCnt((short)(cnt-1));

			RefreshOrder();

			return true;
		}

		/**
		 * Keeps non-null server entries in order as the same objects and sets the server count to
		 * how many there were.
		 */
		public boolean SetGiftServer( GiftServer orgGifts[] ){
			if ( orgGifts==null )
				return false;

			int cnt = 0;
			for ( int i=0; i<orgGifts.length; ++i ){
				if ( orgGifts[i]!=null ){
					giftServer[cnt++] = orgGifts[i];
				}
			}

			SetListServerCnt((short)cnt);
			return true;
		}

		public boolean AddGiftServer( GiftServer gift ){
			if ( gift==null )
				return false;

			short cnt = GetListServerCnt();

			giftServer[cnt] = gift;
			SetListServerCnt((short)(cnt+1));

			return true;
		}

		public boolean AddGiftServer( int order, int giftKind, int giftParam, int giftCnt, int compKind, int seq, int cat, String nickName ){
			return AddGiftServer(order, giftKind, giftParam, giftCnt, compKind, seq, cat, ClbUtil.CurrentTimeMs(), nickName);
		}

		/**
		 * Fills the next preallocated server slot in place; returns false and changes nothing once
		 * 100 server entries exist.
		 */
		public boolean AddGiftServer( int order, int giftKind, int giftParam, int giftCnt, int compKind, int seq, int cat, long time, String nickName ){
			short cnt = GetListServerCnt();

			if( cnt >= LIST_MAXNUM ){
				return false;
			}

			giftServer[cnt].Set(order, giftKind, giftParam, giftCnt, compKind, seq, cat, time, nickName);
			SetListServerCnt((short)(cnt+1));

			return true;
		}

		/**
		 * Same shift as DeleteGift on the server pool, followed by RefreshOrderServer.
		 */
		public boolean DeleteGiftServer( int order ){
			short cnt = GetListServerCnt();

			if ( order<0 || cnt<=order )
				return false;

			for ( ; order<cnt-1; ++order ){
				giftServer[order].Copy(giftServer[order+1]);
			}

			SetListServerCnt((short)(cnt-1));

			RefreshOrderServer();

			return true;
		}

		public void TouchSetting(){
			TouchScreen.mTouchArea[1].SetTouchDragArea( 1, Graph.lcd_cw,Graph.lcd_ch-440, 630,814, 1, 0, 0, 0 );
			TouchScreen.dragTime = 50;

			TouchScreen.touchArea_count = 2;
			// Scroll range covers local and server rows together, so 4 local plus 5 server gifts
			// give max 3 and a minimum drag of -375.
			int max = GetListCnt() + GetListServerCnt() - 6;
			if ( max<0 )
				max = 0;

			list_start_y = Graph.lcd_ch-370;
			list_contents_height = 125;

			TouchScreen.mTouchArea[1].minmax_height.x = -( list_contents_height * max );
			TouchScreen.mTouchArea[1].minmax_height.y = 0;

			if ( store_list_pos_y!=0 ){
				TouchScreen.mTouchArea[1].touchDragMove.y = TouchScreen.mTouchArea[1].curDrag.y = store_list_pos_y;
				store_list_pos_y=0;
			}
		}

		public boolean TouchClick( int x, int y ){
			if ( TouchScreen.touchArea_value==1 ){
				// Same row maths as the friend list; idx counts across both pools because Paint
				// draws server rows after the local ones.
				int idx = ( (y-(list_start_y-(list_contents_height>>1)+TouchScreen.mTouchArea[1].curDrag.y)) / list_contents_height );

				if ( idx>=0 && idx<GetListCnt()+GetListServerCnt()
						&&  x>Graph.lcd_cw+115
						&&  x<Graph.lcd_cw+285
						){
					int tmp = (y-list_contents_height*idx) - ( list_start_y + TouchScreen.mTouchArea[1].curDrag.y );
					if ( tmp>-40 && tmp<40 ){
						Applet.ChangeMoveTick( -5, 2, idx );
						// Local rows are applied straight away; server rows go through
						// SendGoogleConfigGift with the index moved into the server pool, e.g. idx
						// 5 with 3 local gifts becomes server index 2.
						if( idx < GetListCnt() )
							ApplyMessageGift(idx);
						else
							SendGoogleConfigGift(idx - GetListCnt());
						Applet.KeyPressReset();
						return true;
					}
				}
			}
			return false;
		}
	}

}
