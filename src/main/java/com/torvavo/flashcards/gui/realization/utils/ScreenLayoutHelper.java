package com.torvavo.flashcards.gui.realization.utils;

/**
 * Интерфейс хелпера текущей вьюшки
 */
public interface ScreenLayoutHelper
{
    /**
     * Перерисовать вьюху в зависимости от ориентации устройства и типа устройства
     * @param isPortrait портретная ориентация
     * @param isTablet устройство является планшетом
     */
    public void relayout(boolean isPortrait, boolean isTablet);
}
