/*
 * Base resource record of id, kind and end frame; the constructors narrow their ints, so an id of
 * 70000 is stored as 4464.
 */
package com.zenrovia.game.smania.lib;

public class myViewRes {
	public short id;
	public byte res_kind;
	public short end_frame;  //end frame
	public myViewRes(){};

	public myViewRes (int id_in,int res_kind_in,int end_frame_in)
	{
		id=(short)id_in;
		res_kind=(byte)res_kind_in;
		end_frame=(short)end_frame_in;

	}

	public myViewRes (int id_in,int res_kind_in)
	{
		id=(short)id_in;
		res_kind=(byte)res_kind_in;
		end_frame=0;
	}

}
