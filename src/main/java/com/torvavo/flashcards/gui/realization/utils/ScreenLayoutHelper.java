package com.torvavo.flashcards.gui.realization.utils;

/**
 * Интерфейс хелпера текущей вьюшки
 */
public interface ScreenLayoutHelper
{
    /**
     * Перерисовать вьюху в зависимости от ориентации устройства и типа устройства
     * @param landscape альбомная ориентация
     * @param tablet устройство является планшетом
     */
    public void relayout(boolean landscape, boolean tablet);
}
