/*
 * Keeps a compact array of draw objects, ordered by z, in slots 0..drawObjCount. Add inserts each
 * object at its sorted place, so paint walks the array from low to high z. Update lets each object
 * advance and removes those whose update returns a positive value. Every removal frees the
 * object's data through ResourceManager.imgResHashTable.
 */
package com.zenrovia.game.smania.lib;

import com.zenrovia.game.smania.ResourceManager;

// Draw 되는 객체를 관리하는 객체 , z값에 의해 그려지는 순서가 결정된다
public class DrawObjManager implements CompareTo_Delegate {
    public DrawObj[] drawObjList;
    /**
     * This is the index of the last filled slot, and -1 means empty. The array has a fixed 100
     * slots.
     */
    public int drawObjCount = -1;

    public DrawObjManager() {
        drawObjList = new DrawObj[100];
    }

    public void FreeAll(ClbHash pClbHash) {
        for (int i = 0; i <= drawObjCount; i++) {
            DrawObj pDrawObj = drawObjList[i];
            if (pDrawObj != null) {
                pDrawObj.FreeData(pClbHash);
                drawObjList[i] = null;
            }
        }

        // After this the array is gone, so the manager cannot be used again.
        drawObjList = null;
    }

    public void Add(DrawObj drawObj) // 추가 할때는 z값 기준으로 insert sorting 후 들어간다
    {
        short drawObj_z = drawObj.z;
        int i = drawObjCount;
        // Scans down from the end for the last entry whose z is not greater than the new one, so
        // equal z values keep their insertion order. Example: for z values [1,3,3,5], adding a 3
        // stops at i=2, shifts the 5 up and places the new object at index 3.
        for (; i >= 0; i--) {
            if (drawObj_z >= drawObjList[i].z) 
                break;
        }  

        if (i == drawObjCount)
            drawObjList[++drawObjCount] = drawObj;
        else {
            // insert after the last entry whose z is not greater
            System.arraycopy(drawObjList, i + 1, drawObjList, i + 2, drawObjCount - i);
            drawObjList[i + 1] = drawObj;
            drawObjCount++;
        }
    }

    public void Delete(DrawObj pDeleteDrawObj)
    {

        int i = 0;
        for (; i <= drawObjCount; i++) {
            if (pDeleteDrawObj == drawObjList[i])
                break;
        }
   
       
        if (i <= drawObjCount) {
        
            drawObjList[i].FreeData(ResourceManager.imgResHashTable);

            drawObjList[i] = null;
            // Closes the gap by moving the later entries down one slot, then clears the old last
            // slot.
            System.arraycopy(drawObjList, i + 1, drawObjList, i, drawObjCount - i);
            drawObjList[drawObjCount] = null;

            drawObjCount--;
        }
    }

    public void DeleteIndex(int index) {
        drawObjList[index].FreeData(ResourceManager.imgResHashTable);
        drawObjList[index] = null;

        System.arraycopy(drawObjList, index + 1, drawObjList, index, drawObjCount - index);
        drawObjList[drawObjCount] = null;

        drawObjCount--;
    }

    public void DeleteAll() {
        // Only resets the count. The old entries are neither freed nor cleared, and later Adds
        // overwrite their slots.
        drawObjCount = -1;
    }

    public void Sort() {
        ClbUtil.QuickSort(drawObjList, 0, drawObjCount, this);
    }

    public void Update() {
        for (int i = 0; i <= drawObjCount; i++) {
            DrawObj pDrawObj = drawObjList[i];
            if (pDrawObj != null && pDrawObj.update() > 0) {
                DeleteIndex(i);
                // Steps back because DeleteIndex shifted the next entry into slot i, so that entry
                // still gets its update.
                i--;
            }
        }
    }

    public void paint_index(int index) {
        if (index > drawObjCount)
            return;

        DrawObj pDrawObj = drawObjList[index];
        if (pDrawObj == null)
            return;

        pDrawObj.paint();
    }

    public void paint() {
        for (int i = 0; i <= drawObjCount; i++) {
            DrawObj pDrawObj = drawObjList[i];
            if (pDrawObj != null)
                pDrawObj.paint();
        }
    }

    public int compareTo(Object a, Object b) {
        DrawObj pA = (DrawObj) a;
        DrawObj pB = (DrawObj) b;
        // Returns only 1 or 0 and never a negative value, so equal z counts as "greater or equal".
        return (pA.z >= pB.z) ? 1 : 0;
    }

};
