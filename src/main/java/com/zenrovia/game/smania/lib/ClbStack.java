/*
 * Fixed-capacity LIFO of objects whose size is set at construction: Push silently drops items when
 * full, and Pop and Peek return null when empty. topIndex is -1 when empty and positions count up
 * from the bottom, which is also how PeekIndex and Delete index.
 */
package com.zenrovia.game.smania.lib;

public class ClbStack {
    public int      itemMaxNum;
    public Object[] items;
    public int      topIndex;

    public ClbStack(int n_) {
        itemMaxNum = n_;
        topIndex   = -1;

        items = new Object[itemMaxNum];
    }

    // 삽입
    public void Push(Object item_) {
         if(topIndex + 1 == itemMaxNum) return;
         items[++topIndex] = item_;
    }

    // 꺼냄
    public Object Pop() {
        if(topIndex < 0) return null;
        return items[topIndex--];
    }

    /**
     * Removes the item at a bottom-based position and shifts the ones above it down, keeping their
     * order; out-of-range positions return false.
     */
    public boolean Delete(int index_) {
         if(index_ < 0) return false;
         if(index_ > topIndex) return false;

         int     i;
         for(i = index_; i < topIndex; i++) {
              items[i] = items[i+1];
         }

        items[topIndex] = null;
        topIndex--;

         return true;
    }

    public Object Peek() {
         if(topIndex < 0) return null;
         else return items[topIndex];
    }

    // 특정 인덱스 아이템 리턴 (푸쉬 순서대로 - 아래부터 + 상대)
    public Object PeekIndex(int index) {
        if(index <= topIndex) return items[index];
        else return null;
    }

    public int GetCount() {
        return topIndex + 1;
    }

    public boolean Empty() {
         return (topIndex < 0);
    }

    public boolean Full() {
         return (topIndex+1 == itemMaxNum);
    }
}
