/*
 * Ties a rectangular screen area to an IReactable: process reacts only when the point is inside,
 * react always does.
 */
package gui.panels;

import java.awt.Point;

import main.IReactable;

public class MouseAreaWatcher {

  private final Point myTopLeft;
  private final Point myBottomRight;
  private final IReactable myReactable;

  public MouseAreaWatcher(Point topLeft, Point bottomRight, IReactable reactable) {
    myTopLeft = topLeft;
    myBottomRight = bottomRight;
    myReactable = reactable;
  }

  public boolean isPointOver(Point p) {
    // A coordinate is inside when its offsets to the two edges have opposite signs or one is zero,
    // so corner order does not matter: with x edges 10 and 50, x 30 gives 20·(-20) ≤ 0 (inside), x
    // 60 gives 50·10 > 0 (outside), and x 10 on the edge counts.
    boolean activeX = ((p.getX()-myTopLeft.getX())*(p.getX()-myBottomRight.getX()) <= 0);
    boolean activeY = ((p.getY()-myTopLeft.getY())*(p.getY()-myBottomRight.getY()) <= 0);
    return activeX && activeY;
  }

  public void react() {
    myReactable.react();
  }

  public boolean process(Point p) {
    boolean isOver = isPointOver(p);
    if (isOver) {
      myReactable.react();
    }
    return isOver;
  }
}
