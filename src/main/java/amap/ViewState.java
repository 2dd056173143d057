/*
 * Plain holder for an anchor view, a content view, an int time and a mode that the constructor
 * sets to 2; getTime widens the int time to long.
 */
package amap;

import android.view.View;

public class ViewState{

    public View anchor;
    public View content;
    public int time;
    public int mode;
    public ViewState() {
        mode = 2;
    }

    public View getContent() {
        return content;
    }

    public View getAnchor() {
        return anchor;
    }

    public int getMode() {
        return mode;
    }

    public long getTime() {
        return time;
    }

    public void setAnchor(View anchor) {
        this.anchor = anchor;
    }
    public void setMode(int mode) {
        this.mode = mode;
    }
}
