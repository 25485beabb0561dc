/* Stand-in for the time ruler library (com.hdl.ruler): told as the ruler is dragged, moves by itself, is zoomed to a limit, or passes the recorded span. */
package com.hdl.ruler.bean;

public interface OnBarMoveListener {

    void onDragBar(boolean isLeftDrag, long currentTime);

    void onBarMoving(long currentTime);

    void onMaxScale();

    void onMinScale();

    void onBarMoveFinish(long currentTime);

    void onMoveExceedStartTime();

    void onMoveExceedEndTime();
}
