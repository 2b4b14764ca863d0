package org.cocos2dx.lib;

/**
 * Stand-in for the Cocos2d-x engine's Cocos2dxLocalStorage (the engine's key-value store).
 * The project only uses it as the type of zbMainActivity.localDb and calls none of its
 * members, so the stand-in has none.
 */
public class Cocos2dxLocalStorage {
}
