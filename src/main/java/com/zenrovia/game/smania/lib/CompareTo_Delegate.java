/*
 * A comparison callback that ClbUtil.QuickSort calls on two elements.
 */
package com.zenrovia.game.smania.lib;

public interface CompareTo_Delegate {
    public int compareTo(Object a, Object b);
}
