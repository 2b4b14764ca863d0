/*
 * GL surface view type that zbMainActivity builds for cocos2d-x; it adds nothing to its parent
 * class.
 */
package com.alsatro.activity;

import android.content.Context;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

class LuaGLSurfaceView extends Cocos2dxGLSurfaceView
{
    public LuaGLSurfaceView(Context context) 
    {
        super(context);
    }
 }
