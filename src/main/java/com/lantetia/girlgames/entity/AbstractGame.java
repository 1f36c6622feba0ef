/*
 * Serializable base for games, carrying a subclass-set type tag.
 */
package com.lantetia.girlgames.entity;

import java.io.Serializable;

public abstract class AbstractGame implements Serializable {
    public enum GameType {
        GAME_TYPE_HTML5
    }
    protected GameType gameType;
}
