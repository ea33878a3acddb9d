/*
 * Setters for a remote display: menu mode, title and item indices, and lock, sound, shock and door
 * flags.
 */
package gui;

public interface IRemoteGui {
  void setMode(boolean isMenu);
  void setMenuTitle(int titleNum);
  void setMenuItem(int itemNum);
  void setLockState(boolean isLocked);
  void setSoundState(boolean isOn);
  void setShockState(boolean isShocked);
  void setDoorState(boolean isOpened);
}
