/*
 * Mutable integer x, y point; the no-argument constructor starts it at zero.
 */
package com.zenrovia.game.smania.lib;

public class stPoint {
	 public int x,y;
	 public stPoint()
	 {
		 x=0; y=0;
	 }
	 public stPoint( int x_in, int y_in ){
		 x=x_in; y=y_in;
	 }
}
