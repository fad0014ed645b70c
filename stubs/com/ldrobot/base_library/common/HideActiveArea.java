// Stand-in for the ldrobot vendor map SDK's HideActiveArea (com.ldrobot.base_library, not served):
// which areas the map view shows as active.
package com.ldrobot.base_library.common;

public enum HideActiveArea { NONE, AREA, ALL }
