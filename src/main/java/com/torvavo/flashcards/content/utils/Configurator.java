/*
 * Keeps application settings as string pairs in one lazily created instance and tells registered
 * listeners of changes. setConfig notifies every listener right away, in the calling thread, on
 * every put. setInitialConfig stores the value without notifying anyone, which suits values set
 * before listeners care.
 */
package com.torvavo.flashcards.content.utils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class Configurator {
	
	public static interface ConfigurationChangeListener {
		void onConfigurationChanged();
	}
	
	private static Configurator instance;
	
	public static final String CONFIG_CARD_WIDTH = "cardWidth";
	public static final String CONFIG_CARD_HEIGHT = "cardHeight";
	public static final String CONFIG_SCREEN_WIDTH = "screenWidth";
	public static final String CONFIG_SCREEN_HEIGHT = "screenHeight";

	private Set<ConfigurationChangeListener> listeners = new HashSet<ConfigurationChangeListener>();
	private Map<String, String> configs = new HashMap<String, String>();
	
	private Configurator() {
		super();
	}
	
	public static Configurator getInstance() {
		if (instance == null) {
			instance = new Configurator();
		}
		return instance;
	}
	
	public void notifyChanged() {
		for(ConfigurationChangeListener listener : listeners) {
			listener.onConfigurationChanged();
		}
	}
	
	public void addListener(ConfigurationChangeListener listener) {
		// Null listeners are ignored, and adding the same listener twice keeps one entry.
		if (listener != null) {
			listeners.add(listener);
		}
	}
	
	public void removeListener(ConfigurationChangeListener listener) {
		listeners.remove(listener);
	}
	
	public void removeAllListeners() {
		listeners.clear();
	}
	
	public void setConfig(String key, String value) {
		configs.put(key, value);
		notifyChanged();
	}
	
	public void setInitialConfig(String key, String value) {
		configs.put(key, value);
	}
	
	/**
	 * Returns null for a key that was never set.
	 */
	public String getConfig(String key) {
		return configs.get(key);
	}
	
}
