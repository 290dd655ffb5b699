/*
 * Singleton CounterPrefs instance created with the key "GifProcess".
 */
package com.branerio.feature.gif

import com.branerio.manager.prefs.CounterPrefs

object GifProcessManager : CounterPrefs("GifProcess")
