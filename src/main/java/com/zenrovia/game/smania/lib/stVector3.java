package com.zenrovia.game.smania.lib;

/// <summary>
/// 3D vector
/// </summary>
public class stVector3
{

	public int x;
	public int y;
	public int z;


	// ctor

	public stVector3() {
		init();
	}
	public stVector3(int x_in, int y_in, int z_in) {
		init(x_in, y_in, z_in);
	}

	//functions
	//initialize using 0
	public void init() {

		x=0; y=0; z=0;
	}
	public void init(int x_in, int y_in, int z_in) {

		x=x_in; y=y_in; z=z_in;
	}

}
