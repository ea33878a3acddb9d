package car;

/**
 * Интерфейс машины.
 */
public interface ICar {
    /**
     * Установить состояние передней двери. Если {@code isOpened} равно {@code true}, передняя дверь открыта,
     * закрыта в противном случае.
     */
    public void setFrontDoorState(boolean isOpened);

    /**
     * Установить состояние задней двери. Если {@code isOpened} равно {@code true}, задняя дверь открыта,
     * закрыта в противном случае.
     */
    public void setRearDoorState(boolean isOpened);

    /**
     * Установить состояние капота. Если {@code isOpened} равно {@code true}, капот открыт,
     * закрыт в противном случае.
     */
    public void setHoodState(boolean isOpened);

    /**
     * Установить состояние багажника. Если {@code isOpened} равно {@code true}, багажник открыт,
     * закрыт в противном случае.
     */
    public void setBootState(boolean isOpened);

    /**
     * Установить состояние зажигания. Если {@code isOn} равно {@code true}, зажигание включено,
     * выключено в противном случае.
     */
    public void setIgnitionState(boolean isOn);

    /**
     * Установить состояние центрального замка. Если {@code isLocked} равно {@code true}, замок закрыт,
     * открыт в противном случае.
     */
    public void setCentralLockState(boolean isLocked);

    /**
     * Сообщить об ударе. Если {@code isLight} равно {@code true}, удар слабый,
     * сильный в противном случае.
     */

    public void setShock(boolean isLight);
}
