package com.zenrovia.game.smania.lib;

/// <summary>
/// 2D vector
/// </summary>
public class stVector2
{

	public int x;
	public int y;


	// ctor

	public stVector2() {	
		init();
	}
	public stVector2(int x_in, int y_in) {	
		x = x_in; y = y_in;
	}

	//functions
	//initialize using 0
	public void init() 	{
	
		x=0; y=0;	
	}
	public static void init(stVector2 vec_in) 	{
	
		vec_in.x=0; vec_in.y=0;	
	}

	//copy using source value
	public void copy(stVector2 src){
	
		x=src.x;y=src.y;
	}
	public static void copy(stVector2 dest,stVector2 src){
	
		dest.x=src.x;dest.y=src.y;
	}

}
