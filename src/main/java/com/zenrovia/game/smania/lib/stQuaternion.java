/*
 * Plain holder for four integer components x, y, z and w, with no behaviour.
 */
package com.zenrovia.game.smania.lib;

public class stQuaternion{	
	public int x, y, z, w;	
}
